/*
 * Shows one rewards website's details from the API. Depending on the content type, it shows either
 * a browse button that opens the site in WebActivity or an inline video player that reports watch
 * time. onCreateView reads the token, website id and referral type from shared preferences and
 * starts two independent requests. One is the detail request that fills the header, points text
 * and player. The other is a paged suggested-products request that feeds a horizontal list; later
 * pages come from the scroll listener. Finishing a started video posts start and stop times, and a
 * success reply refreshes the member bar shown by Main2Activity through getmyinfo.
 */
package com.talvatec.ngr.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.MainAdapter;
import com.talvatec.ngr.adapter.SinglewebProductListAdapter;
import com.talvatec.ngr.base_classes.BaseFragment;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.response_model.Login_and_RegisterResponse;
import com.talvatec.ngr.response_model.MyInfoDetailsResponse;
import com.talvatec.ngr.response_model.ReferralProductsResponse;
import com.talvatec.ngr.response_model.SingleWebsiteDetailResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.AppGlobal;
import com.talvatec.ngr.utils.GPSTracker;
import com.talvatec.ngr.utils.MyFunctions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the browse button; the play button, the dialogs and the
 * list use their own anonymous listeners.
 */
public class SingleWebsiteDetail extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tvViewPoints)
    TextView tvViewPoints;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.browse)
    Button browse;

    @BindView(R.id.browse_week)
    TextView browse_week;

    @BindView(R.id.tvErrorView)
    TextView tvErrorView;

    @BindView(R.id.title_tt)
    TextView title_tt;

    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    /**
     * Both values are read once in onCreateView and reused by every request in this fragment, so a
     * later change in shared preferences is not seen until the view is recreated.
     */
    String token,websiteId;
    @BindView(R.id.imgLogo12)
    ImageView imgLogo12;
    @BindView(R.id.like)
    TextView like;

    @BindView(R.id.play)
    ImageView play;

    @BindView(R.id.layout_video)
    RelativeLayout layout_video;

    /**
     * Looked up with findViewById instead of ButterKnife, after the bind call in onCreateView.
     */
    VideoView videoView;


    /**
     * Holds the first entry of the website's url list once the detail reply arrives; until then it
     * is null, which callViewStatus rejects.
     */
    String url;



    /**
     * Created on the first successful page and reused afterwards, because it wraps
     * suggestedProducts itself and only needs notifyDataSetChanged after new items are appended.
     */
    SinglewebProductListAdapter productListAdapter;

    @BindView(R.id.loading_bar)
    ProgressBar loading;


    MainAdapter mainAdap;

    String reftype;


    /**
     * An empty string means play has not been tapped yet; the completion listener posts tracking
     * time only when this has been filled.
     */
    String startTime="";
    @BindView(R.id.tot_time)
    TextView tot_time;
    @BindView(R.id.run_time)
    TextView run_time;


    /**
     * Set true when a products request starts or the scroll threshold is crossed, and false when a
     * reply or failure arrives, so scrolling cannot start overlapping page requests.
     */
    private boolean isAlreadyLoading;
    private int MAX_SCROLLING_LIMIT = 10;
    /**
     * Threshold on the last visible item position that triggers the next page. It rises by 10 each
     * time it is crossed, so the first trigger comes when position 9 is visible (9 + 2 > 10) and
     * the next when position 19 is visible.
     */
    private int MAX_PRODUCTS_SCROLLING_LIMIT = 10;
    /**
     * Pages start at 1; after each successful reply the server's current page number overwrites
     * this counter.
     */
    int currentPageNumber = 1;
    /**
     * Stays 0 until the first page arrives, so the scroll listener's totalPages >
     * currentPageNumber test cannot request more before then.
     */
    int totalPages;


    /**
     * Accumulates the items of every loaded page in arrival order; the adapter displays this same
     * list.
     */
    List<ReferralProductsResponse.Refsalesproductlist> suggestedProducts = new ArrayList<>();

    LinearLayoutManager layoutManager;
    RecyclerView productsRecyclerView;

    /**
     * Left as empty strings when location is unavailable, and sent to the products request as they
     * are.
     */
    String lat="",lng = "";

    /**
     * Kept as the server's string and handed unchanged to WebActivity when browsing starts.
     */
    String maxallowedseconds;
    Handler handler = new Handler();
    /**
     * Created only for video content and kept hidden; the custom seek bar and time labels show
     * progress instead.
     */
    MediaController mController;
    SeekBar simpleSeekBar;
    /**
     * Volatile so the worker loop sees the main thread replacing or nulling it. The loop keeps
     * running only while this field still refers to the running thread.
     */
    volatile Thread seekBarThread;
    /**
     * Video length in milliseconds, set when the player is prepared; the seek-bar loop stops once
     * the position reaches it.
     */
    int duration;

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_websitedetail, container, false);

        // Must run before any @BindView field is touched below, such as browse, play and loading.
        ButterKnife.bind(this, view);

        // Defaults to an empty token when none is stored; the requests are still sent with it.
        token=MyFunctions.getSharedPrefs(getActivity(), "Token", "");

        websiteId=MyFunctions.getSharedPrefs(getActivity(), "WebsiteId", "");
        reftype=MyFunctions.getSharedPrefs(getActivity(), "reftype", "");

        videoView = view.findViewById(R.id.video);
        // Browse and play stay hidden until the detail reply says which content type the website
        // has.
        browse.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        browse.setOnClickListener(this);

        productsRecyclerView = view.findViewById(R.id.linear_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        // Products scroll sideways, which is why the scroll listener looks at the last visible
        // position rather than vertical offset.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productsRecyclerView.setLayoutManager(layoutManager);


        // When location is unavailable, the settings alert is shown but nothing waits for it; both
        // requests below go out with empty coordinates.
        GPSTracker gpsTracker = new GPSTracker(getActivity());
        if (!gpsTracker.canGetLocation()) {
            gpsTracker.showSettingsAlert();
        } else {
            lat = String.valueOf(gpsTracker.getLatitude());
            lng = String.valueOf(gpsTracker.getLongitude());
        }
        // The products and detail requests are both asynchronous, so their replies can arrive in
        // either order.
        callGetSuggestedProducts();

        callGetWebsiteDetail();
        // Attached after the first page request has set isAlreadyLoading, so an early scroll
        // cannot request page 1 a second time.
        scrollFunction();

        // Assigned here, before any detail reply can reach the onPrepared callback that uses it.
        simpleSeekBar = view.findViewById(R.id.simpleSeekBar);

        return view;
    }

    private void scrollFunction() {
        productsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the position of the last visible item as the measure. For example, with the
                // threshold at 10, seeing position 8 gives 10, which does not trigger, and seeing
                // position 9 gives 11, which does.
                int visibleCount = layoutManager.findLastVisibleItemPosition();
                if (!isAlreadyLoading)
                    if (visibleCount + 2 > MAX_PRODUCTS_SCROLLING_LIMIT) {
                        isAlreadyLoading = true;
                        // The threshold is raised before checking for more pages. When no page
                        // remains, isAlreadyLoading is left true, so the listener stops requesting
                        // from then on.
                        MAX_PRODUCTS_SCROLLING_LIMIT = MAX_PRODUCTS_SCROLLING_LIMIT + 10;
                        if (recyclerView != null) {
                            // totalPages comes from the last successful reply, and
                            // currentPageNumber is advanced before the request so that request
                            // fetches the next page.
                            if (totalPages > currentPageNumber) {
                                currentPageNumber++;
                                Log.e("haiii22", "haiii");
                                callGetSuggestedProducts();
                            }
                        }

                    }

            }
        });
    }


    private void callGetWebsiteDetail() {
        loading.setVisibility(View.VISIBLE);
        // Fallback text is set before the reply; this method never changes the error view's
        // visibility.
        tvErrorView.setText("Details not available");
       MyFunctions.getApi().getSingleWebsiteDetail(
                token,
                websiteId)
                .enqueue(new Callback<SingleWebsiteDetailResponse>() {
                    @Override
                    public void onResponse(Call<SingleWebsiteDetailResponse> call, final Response<SingleWebsiteDetailResponse> response) {
                        loading.setVisibility(View.GONE);
                        // A reply with no body leaves the screen as laid out, with only the
                        // spinner hidden.
                        if (response.body() == null) return;

                        if (response.body().getStatus() == 1) {

                           // Read once and reused in the points label and in both browse texts
                           // below.
                           String pointsPerSecond = response.body().getWebsite().getPointspersecond();

                            if (response.body().getWebsite().getTitle() != null) {

                                String title = response.body().getWebsite().getTitle();
                                title_tt.setText(title);

                            }
                            if (response.body().getWebsite().getDescription() != null) {

                                String description = response.body().getWebsite().getDescription();
                                 // The description is rendered as HTML, so markup from the server
                                 // shows as formatting.
                                 tvDescription.setText(Html.fromHtml(description));

                            }

                            // Gated on the logo path, yet both images load only when the cover
                            // path is also non-empty: the cover goes into imgLogo and the logo
                            // into imgLogo12, each under the same host prefix.
                            if (response.body().getWebsite().getLogopath() != null) {

                                String coverImagePath = response.body().getWebsite().getCoverImagepath();

                                if (coverImagePath != null && !coverImagePath.equals("")) {
                                    // Any exception from starting either image load, including a
                                    // null activity after the fragment is detached, is swallowed
                                    // so the remaining fields still get filled.
                                    try {
                                        Glide.with(getActivity().getApplicationContext()).load("https://rewards-host.example/ngr/" + coverImagePath).into(imgLogo);
                                        Glide.with(getActivity().getApplicationContext()).load("https://rewards-host.example/ngr/" + response.body().getWebsite().getLogopath()).into(imgLogo12);
                                    } catch (Exception e) {
                                    }
                                }

                            }

                            if (response.body().getWebsite().getPointspersecond() != null) {

                                tvViewPoints.setText("Get " +pointsPerSecond + " Point(s)/second");

                            }


                            if (response.body().getWebsite().getUrl() != null) {

                               // Only the first entry of the url list is kept; it is the page
                               // WebActivity is later opened with.
                               url = response.body().getWebsite().getUrl().get(0);



                            }
                             maxallowedseconds = response.body().getWebsite().getMaxallowedseconds();


                            // Content type "2" sets up the video player and "1" shows the browse
                            // button; any other value leaves both hidden.
                            if (response.body().getWebsite().getcontenttype().equals("2")) {

                                browse.setVisibility(View.GONE);
                                layout_video.setVisibility(View.VISIBLE);
                                // The video path is the fixed host prefix followed by
                                // websiteimagepath; the play and completion listeners re-check
                                // that same path before playing or posting time.
                                String urlPath = "https://rewards-host.example/ngr/"+response.body().getWebsite().getwebsiteimagepath();
                                videoView.setVideoPath(urlPath);



                                mController = new MediaController(getActivity());
                                videoView.setMediaController(mController);
                                videoView.requestFocus();
                                videoView.seekTo(100);
                                mController.setVisibility(View.GONE);
                                // Shared by the play and completion listeners so that start and
                                // stop times use the same pattern and the device's local time
                                // zone.
                                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                play.setVisibility(View.VISIBLE);

                                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(final MediaPlayer mp) {
                                        // The seek bar counts whole seconds, for example 95,400 ms
                                        // gives a maximum of 95, matching the per-second progress
                                        // set in the loop.
                                        simpleSeekBar.setMax(mp.getDuration()/1000);
                                        duration = mp.getDuration();
                                        final Boolean[] running = {true};

                                        TimeZone tz = TimeZone.getTimeZone("UTC");
                                        SimpleDateFormat df = new SimpleDateFormat("mm:ss");
                                        df.setTimeZone(tz);
                                        // Formatting in UTC makes a Date built from a millisecond
                                        // count read as elapsed time. For example, 95,400 ms shows
                                        // "01:35"; beyond an hour the minutes wrap, so 3,700,000
                                        // ms shows "01:40".
                                        String totalTime = df.format(new Date(mp.getDuration()));
                                        tot_time.setText(totalTime);
                                        // Refresh the seek bar and elapsed time once a second until playback reaches the end,
                                        // the video is prepared again or the view is destroyed
                                        seekBarThread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A new prepare replaces seekBarThread and
                                                // onDestroyView nulls it, so an older thread fails
                                                // this identity test on its next pass and ends.
                                                while (running[0] && seekBarThread == Thread.currentThread()) {
                                                    // View updates are posted to the main thread through
                                                    // tvViewPoints, because this worker thread must not
                                                    // touch views directly.
                                                    tvViewPoints.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                // timevalue is only logged; the seek bar and label
                                                                // use the VideoView position alone.
                                                                int timevalue = ((mp.getCurrentPosition()- videoView.getCurrentPosition())/1000);
                                                                // Progress is in whole seconds to match the maximum
                                                                // set from the duration.
                                                                simpleSeekBar.setProgress(videoView.getCurrentPosition()/1000);

                                                                Log.e("duration : ",String.valueOf(timevalue));

                                                                TimeZone tz = TimeZone.getTimeZone("UTC");
                                                                SimpleDateFormat df = new SimpleDateFormat("mm:ss");
                                                                df.setTimeZone(tz);
                                                                String runTime = df.format(new Date(videoView.getCurrentPosition()));
                                                                Log.e("strt : ",String.valueOf(runTime));
                                                                run_time.setText(runTime);

                                                            } catch (Exception e) {

                                                            }
                                                        }
                                                    });
                                                    try {
                                                        // One tick per second; an interrupt is printed and
                                                        // the loop carries on.
                                                        Thread.sleep(1000);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }

                                                    // Ends the loop once playback reaches the prepared
                                                    // duration, so the thread does not outlive a
                                                    // finished video.
                                                    if (videoView.getCurrentPosition() >= duration)
                                                        break;
                                                }
                                            }
                                        });
                                        seekBarThread.start();




                                    }
                                });


                                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // The duration in seconds is only logged here.
                                        String durationSeconds = String.valueOf(mp.getDuration()/1000);
                                        Log.e("idd",durationSeconds);
                                        Calendar now = Calendar.getInstance();
                                       final String stopTime = sdf.format(now.getTime());
                                        // Tracking is posted only if play was tapped, and only
                                        // when the video path is usable. The literal string "null"
                                        // counts as missing, the same as null or empty.
                                        if(!startTime.equals("")) {
                                            String path = response.body().getWebsite().getwebsiteimagepath();

                                            if (path != null && !path.isEmpty()&& !path.equals("null")) {
                                                callPostTrackingTime(startTime,stopTime);
                                            }


                                        }
                                        // Dims the finished video.
                                        videoView.setAlpha(0.5f);
                                        TimeZone tz = TimeZone.getTimeZone("UTC");
                                        SimpleDateFormat df = new SimpleDateFormat("mm:ss");
                                        df.setTimeZone(tz);
                                        // Sets the elapsed label to the full length so it matches
                                        // the total even if the last one-second tick never ran.
                                        String runTime = df.format(new Date(mp.getDuration()));
                                        run_time.setText(runTime);
                                    }
                                });

                                play.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Calendar now = Calendar.getInstance();
                                        // The start time is taken at the tap, in the shared
                                        // pattern, and sent later as the start of the tracked
                                        // period.
                                        startTime = sdf.format(now.getTime());
                                        Log.e("start time : ",String.valueOf(startTime));

                                        String path = response.body().getWebsite().getwebsiteimagepath();

                                       // Uses the same path test as the completion listener, so a
                                       // video that cannot start never reaches the tracking post.
                                       if(path != null && !path.isEmpty() && !path.equals("null")){
                                            videoView.start();
                                        }else{
                                            MyFunctions.toastShort(getActivity(),"No Video Found!");
                                        }
                                        // Play is hidden after any tap, including when no video
                                        // was found, so each screen allows one start.
                                        play.setVisibility(View.GONE);
                                    }
                                });
                                // The text is filled but kept hidden for video content; only
                                // content type "1" shows it.
                                browse_week.setText("Browse this week's deals to earn up to " + pointsPerSecond + " Point(s)/second");
                                browse_week.setVisibility(View.GONE);


                            } else if (response.body().getWebsite().getcontenttype().equals("1")) {

                                // Browse content shows the button and the points text; the video
                                // layout keeps its layout visibility.
                                browse.setVisibility(View.VISIBLE);
                                browse_week.setVisibility(View.VISIBLE);
                                browse_week.setText("Browse this week's deals to earn up to "+pointsPerSecond + " Point(s)/second");
                            }

                        } else if (response.body().getStatus() == -1) {
                            MyFunctions.toastShort(getActivity(), response.body().getMsg());
                            // The stored token is cleared, then login opens with NEW_TASK,
                            // CLEAR_TOP and CLEAR_TASK so back navigation cannot return to this
                            // screen.
                            MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                            startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else {
                            // The dialog's OK button pops this screen through the activity's back
                            // handling.
                            loading.setVisibility(View.GONE);
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Alert Message")
                                    .setMessage("" + response.body().getMsg())
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            getActivity().onBackPressed();
                                        }
                                    }).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SingleWebsiteDetailResponse> call, Throwable t) {
                        // On failure the placeholder content stays and only the spinner is hidden.
                        loading.setVisibility(View.GONE);
                        t.printStackTrace();
                    }
                });
    }

    private void callPostTrackingTime(final String startTime, String stopTime) {
        // The device IP comes from shared preferences and is empty when none was stored.
        final String deviceIp = MyFunctions.getSharedPrefs(getActivity(), "DeviceIp", "");

        // The last argument is what shacheck returns for a fixed prefix followed by the token,
        // websiteId, start time and stop time in that order; changing any of these values or their
        // order changes it.
        MyFunctions.getApi().postActiveTrackingTime(token, websiteId,startTime,stopTime, deviceIp,
                MyFunctions.shacheck("API_SALT_PLACEHOLDER" + token + websiteId +startTime+stopTime))
                .enqueue(new Callback<GenericResponse>() {
                    @Override
                    public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                        // The whole reply handler is inside try, so a null body or a detached
                        // fragment during the dialog ends the handling without a crash.
                        try {
                            if (response.body().getStatus() == 1) {

                                // The success dialog and the points refresh happen only when the
                                // server sends a message.
                                if (response.body().getMsg() != null) {
                                    new AlertDialog.Builder(getActivity())
                                            .setIcon(R.drawable.greenmark)
                                            .setMessage(response.body().getMsg())
                                            .setTitle("Success")
                                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }).show().getButton(DialogInterface.BUTTON_POSITIVE)
                                            .setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                    // Refreshes the member bar so newly earned points appear at
                                    // once.
                                    getmyinfo();
                                }

                            } else if (response.body().getStatus() == -1) {
                                MyFunctions.toastShort(getActivity(), response.body().getMsg());
                                // Unlike the other -1 branches, this one opens login without
                                // clearing the stored token.
                                startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } else {
                                MyFunctions.toastShort(getActivity(), response.body().getMsg());
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<GenericResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }


    private void callGetSuggestedProducts() {
        // Set before the call is queued so the scroll listener cannot start a second request while
        // this one is pending.
        isAlreadyLoading = true;
        MyFunctions.getApi().getlistproductssuggested(
                token, currentPageNumber,lat,lng,websiteId,reftype)
                .enqueue(new Callback<ReferralProductsResponse>() {
                    @Override
                    public void onResponse(Call<ReferralProductsResponse> call, Response<ReferralProductsResponse> response) {
                        // Cleared on any reply, even one without a body, so scrolling can request
                        // again.
                        isAlreadyLoading = false;
                        if (response.body() == null) return;
                        if (response.body().getStatus() == 1) {
                            totalPages = response.body().getTotalpages();
                            // The server's page number, parsed from a string, replaces the local
                            // counter; a non-numeric value throws NumberFormatException inside the
                            // callback.
                            currentPageNumber = Integer.valueOf(response.body().getCurrentpageno());
                            // Items are appended and never cleared, so the list grows page by page
                            // for the life of the view.
                            suggestedProducts.addAll(response.body().getRefsalesproductlist());
                            if (productListAdapter == null) {
                                // The adapter keeps this same list, so later pages only need
                                // notifyDataSetChanged.
                                productListAdapter = new SinglewebProductListAdapter(getActivity(), suggestedProducts,"");
                                productsRecyclerView.setAdapter(productListAdapter);
                            } else {
                                productListAdapter.notifyDataSetChanged();
                            }

                        }else if(response.body().getStatus() == -1) {
                            // Exceptions from the toast or from starting login, such as after the
                            // fragment has detached, are ignored.
                            try {
                                MyFunctions.toastShort(getActivity(), response.body().getMsg());
                                MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                                startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }catch (Exception e){ }
                        }
                    }

                    @Override
                    public void onFailure(Call<ReferralProductsResponse> call, Throwable t) {
                        // A failure only releases the loading flag; currentPageNumber keeps the
                        // value it was given before the call.
                        isAlreadyLoading = false;

                    }
                });
    }



    /**
     * Writes straight into Main2Activity's static views and AppGlobal.Available_Points, so those
     * views must already exist when a reply arrives.
     */
    private void getmyinfo() {
        MyFunctions.getApi().getmyinfo(token).enqueue(new Callback<MyInfoDetailsResponse>() {
            @Override
            public void onResponse(Call<MyInfoDetailsResponse> call, Response<MyInfoDetailsResponse> response) {
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    Main2Activity.bartext.setText(response.body().getbartext());
                    Main2Activity.points.setText(response.body().getavailablepoints());
                    AppGlobal.Available_Points = response.body().getavailablepoints();
                    // The bar width string is parsed as a float percentage, for example "42.5"
                    // gives 42.5f.
                    Main2Activity.layout_one.setPercentage(Float.parseFloat(response.body().getbarwidth()));
                    String memberType = response.body().getmembertype();
                    // "1" shows Platinum, "2" shows Gold and any other non-empty value shows
                    // Silver; an empty type hides the label.
                    if (!memberType.equals("")) {
                        if (memberType.equals("1")) {
                            Main2Activity.member_type.setText("Platinum Member");
                        } else if (memberType.equals("2")) {
                            Main2Activity.member_type.setText("Gold Member");
                        } else {
                            Main2Activity.member_type.setText("Silver Member");
                        }
                    }else{
                        Main2Activity.member_type.setVisibility(View.GONE);
                    }

                }else if(response.body().getStatus() == -1) {
                        MyFunctions.toastShort(getActivity(), response.body().getMsg());
                        MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                        startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                }
            }

            @Override
            public void onFailure(Call<MyInfoDetailsResponse> call, Throwable t) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the browse button is registered with this listener.
        switch (v.getId()) {
            case R.id.browse:
                callViewStatus();
                // The spinner is shown once the check has started; callStatusservice's reply hides
                // it.
                loading.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Browsing needs a non-null, non-empty url from the detail reply; otherwise only a toast is
     * shown.
     */
    private void callViewStatus() {
        if(url!= null&& !url.equals("")) {
            callStatusservice();
        }else{
            MyFunctions.toastAlert(getActivity(),"Not a valid url");
        }
    }
    /**
     * Asks the server about this user's view status for the website before opening it; only status
     * 1 opens WebActivity.
     */
    private void callStatusservice() {
        MyFunctions.getApi()
                .checkuserwebsiteviewstatus(
                        token,
                        websiteId)
                .enqueue(new Callback<Login_and_RegisterResponse>() {
                    @Override
                    public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {
                        loading.setVisibility(View.GONE);
                        if (response.body() == null) return;
                        if (response.body().getStatus() == 1) {
                            // The url, the maximum allowed seconds and the website id are passed
                            // as extras under these keys.
                            startActivity(new Intent(getActivity(), WebActivity.class)
                                    .putExtra("url",url)
                                    .putExtra("maxallowedseconds",maxallowedseconds)
                                    .putExtra("websiteId",websiteId));

                        }else if(response.body().getStatus() == -1) {
                            MyFunctions.toastShort(getActivity(), response.body().getMsg());
                            MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                            startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else {
                            loading.setVisibility(View.GONE);
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Alert Message")
                                    .setMessage("" + response.body().getMsg())
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            getActivity().onBackPressed();
                                        }
                                    }).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }


    @Override
    public void onResume() {
        // Refreshes the member bar each time the fragment resumes, for example on return from
        // WebActivity.
        getmyinfo();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Clearing the field makes the seek-bar thread leave its loop at its next check, within
        // about one second, though it may still post one last update.
        seekBarThread = null;
        super.onDestroyView();
    }
}
