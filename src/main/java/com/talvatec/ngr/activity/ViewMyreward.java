/*
 * Shows the details of one of the user's rewards and lets the user withdraw it. onCreate binds the
 * views, reads the saved token and, when the network is available, calls loadRewardDetail with the
 * "rewardid" intent extra. That callback fills the labels according to the reward type, stores
 * reward_id and calls init, which builds the image pager and a timer that advances it. The
 * withdraw button calls callWithdraw, which sends whatever reward_id holds at that moment. Both
 * request callbacks treat status -1 the same way: they clear the token and restart at LoginScreen.
 */
package com.talvatec.ngr.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.SlidingImage_Adapter;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.response_model.MyRewardsDetailResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Activity to show the details of the Rewards Item
public class ViewMyreward extends BaseActivity {

    /**
     * Read from shared prefs in onCreate. It is empty when no token is saved, and both requests
     * send it.
     */
    String token = "";
    /**
     * Set only by a successful detail response. callWithdraw sends it, so it stays an empty string
     * until that response has arrived.
     */
    String reward_id = "";
    TextView title, prod_desc, pre_points, show_highest, category, prod_type, qty, used_points, courierstatus, tvHighestBid, tvMinReqPoints,
    req_points;
    ProgressBar loading;
    Button buy;
    TextView address;
    TextView buy_points;
    LinearLayout points, courierStatusRow;
    LinearLayout address_layout;
    LinearLayout highest_bit;
    /**
     * Static, so the value outlives any single instance of this activity. The timer runnable and
     * the page listener in init both read and write it.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    ViewPager mPager;
    /**
     * Image paths for the pager. Each successful detail load clears and refills this list before
     * init hands it to the adapter.
     */
    private List<String> imageModelArrayList = new ArrayList<>();
    /**
     * Created in init and cancelled in onDestroy.
     */
    Timer swipeTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_myrewards_details);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        // The indicator set here replaces the one set just above with a copy of the same icon
        // tinted red using SRC_ATOP.
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The action bar title gets its colour from an HTML font tag parsed by Html.fromHtml.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>Product Details</font>"));


        title = findViewById(R.id.title);
        courierstatus = findViewById(R.id.courierstatus);
        req_points = findViewById(R.id.reqpoints);
        prod_desc = findViewById(R.id.prod_desc);
        prod_type = findViewById(R.id.prod_type);
        pre_points = findViewById(R.id.pre_points);
        show_highest = findViewById(R.id.show_highest);
        tvHighestBid = findViewById(R.id.tvHighestBid);
        tvMinReqPoints = findViewById(R.id.tvMinReqPoints);
        category = findViewById(R.id.Category);
        used_points = findViewById(R.id.used_points);
        qty = findViewById(R.id.qty);

        buy_points = findViewById(R.id.buy_points);
        loading = findViewById(R.id.loading_bar);
        buy = findViewById(R.id.buy);
        address = findViewById(R.id.address);
        courierStatusRow = findViewById(R.id.courierstatuss);
        points = findViewById(R.id.points);
        address_layout = findViewById(R.id.address_layout);
        highest_bit = findViewById(R.id.highest_bit);
        token = MyFunctions.getSharedPrefs(this, "Token", "");
        // The detail request is made only when isNetworkAvailable returns true. Otherwise the
        // views keep their layout defaults.
        if (MyFunctions.isNetworkAvailable(this)) {
            loadRewardDetail();
        }

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyFunctions.isNetworkAvailable(ViewMyreward.this)) {
                    callWithdraw();
                }
            }
        });
    }

    /**
     * Requests the reward detail and, on status 1, fills every label and starts the image slider.
     * Status -1 ends the session, and any other status shows the server message.
     */
    private void loadRewardDetail() {
        loading.setVisibility(View.VISIBLE);
        // The reward id comes straight from the intent extra; a missing extra is passed on as
        // null.
        MyFunctions.getApi().getmyrewardsdetail(token, getIntent().getStringExtra("rewardid"))
                .enqueue(new Callback<MyRewardsDetailResponse>() {
                    @Override
                    public void onResponse(Call<MyRewardsDetailResponse> call, Response<MyRewardsDetailResponse> response) {
                        // The spinner is hidden before any check, so it disappears on every
                        // response path, including a null body.
                        loading.setVisibility(View.GONE);
                        // A response without a parsed body returns without any message to the
                        // user.
                        if (response.body() == null) return;
                        if (response.body().getStatus() == 1) {
                            // The fields are filled only when the message is non-null, even though
                            // status is already 1.
                            if (response.body().getMsg() != null) {
                                reward_id = response.body().getMyrewarddetail().getRewardid();
                                title.setText(response.body().getMyrewarddetail().getTitle());
                                String sweepstaketype = response.body().getMyrewarddetail().getSweepstaketype();

                                // Labels depend on rewardtype. "1" is a sweepstake (Open when
                                // sweepstaketype is "1", else Premium), "2" is an auction (Normal
                                // when auctiontype is "1", else Risky), and "3" and "4" are Open
                                // and Elite Sales. "5" is following, "6" is an instant sweepstake,
                                // and any other value leaves the labels as they were.
                                String rewardtype = response.body().getMyrewarddetail().getRewardtype();
                                if (rewardtype.equalsIgnoreCase("1")) {
                                    courierstatus.setVisibility(View.GONE);
                                    courierStatusRow.setVisibility(View.GONE);
                                    // Only the Open branch makes category visible. The Premium
                                    // branch sets its text but keeps its current visibility.
                                    if (sweepstaketype.equalsIgnoreCase("1")) {
                                        category.setVisibility(View.VISIBLE);
                                        prod_type.setText("Open Sweepstack");
                                        category.setText("Open Sweepstack");
                                    } else {
                                        prod_type.setText("Premium Sweepstack");
                                        category.setText("Premium Sweepstack");
                                    }
                                } else if (rewardtype.equals("2")) {
                                    category.setVisibility(View.VISIBLE);
                                    courierstatus.setVisibility(View.GONE);
                                    courierStatusRow.setVisibility(View.GONE);
                                    if (response.body().getMyrewarddetail().getAuctiontype().equalsIgnoreCase("1")) {
                                        prod_type.setText("Normal auction");
                                        category.setText("Normal auction");
                                    } else {
                                        prod_type.setText("Risky auction");
                                        category.setText("Risky auction");
                                    }
                                } else if (rewardtype.equals("3")) {
                                    courierstatus.setVisibility(View.GONE);
                                    courierStatusRow.setVisibility(View.GONE);
                                    category.setVisibility(View.GONE);
                                    prod_type.setText("Open Sales");
                                } else if (rewardtype.equals("4")) {
                                    courierstatus.setVisibility(View.GONE);
                                    courierStatusRow.setVisibility(View.GONE);
                                    category.setVisibility(View.GONE);
                                    prod_type.setText("Elite Sales");
                                } else if (rewardtype.equals("5")) {

                                    courierstatus.setVisibility(View.GONE);
                                    courierStatusRow.setVisibility(View.GONE);
                                    category.setVisibility(View.GONE);
                                    // Any exception here, for example a null followingtype, is
                                    // swallowed and leaves prod_type unchanged.
                                    try {
                                        if (response.body().getMyrewarddetail().getFollowingtype().equals("1")) {
                                            prod_type.setText("Watching");
                                        } else {
                                            prod_type.setText("On Goal");
                                        }
                                    } catch (Exception e) {

                                    }

                                } else if (rewardtype.equals("6")) {
                                    // Type 6 is the only branch that shows the courier status row,
                                    // filled from the response.
                                    courierstatus.setVisibility(View.VISIBLE);
                                    courierStatusRow.setVisibility(View.VISIBLE);
                                    courierstatus.setText(response.body().getMyrewarddetail().getCourierstatus());
                                    category.setVisibility(View.VISIBLE);
                                    category.setText("Instant Sweepstake");
                                    prod_type.setText("Instant Sweepstake");

                                }

                                // For example, requiredpoints 500 shows as "500 Points", and
                                // points 200 below shows as "200 Points Used".
                                req_points.setText(response.body().getMyrewarddetail().getRequiredpoints() + " Points");
                                prod_desc.setText(response.body().getMyrewarddetail().getDescription());
                                used_points.setText(response.body().getMyrewarddetail().getPoints() + " Points Used");
                                // The withdraw button is shown only when canwithdraw equals 1.
                                if (response.body().getMyrewarddetail().getCanwithdraw() == 1) {
                                    buy.setVisibility(View.VISIBLE);
                                } else {
                                    buy.setVisibility(View.GONE);
                                }
                                // The address section is hidden only for a null address; an empty
                                // string still shows it.
                                if (response.body().getMyrewarddetail().getShippingaddress() != null) {
                                    address_layout.setVisibility(View.VISIBLE);
                                    address.setText(response.body().getMyrewarddetail().getShippingaddress());
                                } else {
                                    address_layout.setVisibility(View.GONE);
                                }
                                // Clearing first keeps a repeated load from duplicating images in
                                // the pager.
                                imageModelArrayList.clear();
                                imageModelArrayList.addAll(response.body().getMyrewarddetail().getImagepath());
                                init();
                            }


                        } else if (response.body().getStatus() == -1) {
                            MyFunctions.toastShort(ViewMyreward.this, response.body().getMsg());
                            MyFunctions.setSharedPrefs(ViewMyreward.this, "Token", "");
                            startActivity(new Intent(ViewMyreward.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else {
                            MyFunctions.toastAlert(ViewMyreward.this, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<MyRewardsDetailResponse> call, Throwable t) {
                        // On a network or parsing failure the spinner is hidden and the error is
                        // only logged.
                        loading.setVisibility(View.GONE);
                        t.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the background timer posting page changes to the pager after the
        // activity is destroyed.
        if (swipeTimer != null) swipeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Attaches the image list to the pager and the circle indicator, then starts a slide every
     * four seconds. It runs from the detail callback, after imageModelArrayList has been filled.
     */
    private void init() {
        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(ViewMyreward.this, imageModelArrayList));

        CirclePageIndicator indicator = findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        // The indicator radius is 5 dp in pixels. At density 2.0, for example, it is 10 px.
        final float density = getResources().getDisplayMetrics().density;

//Set circle indicator radius
        indicator.setRadius(5 * density);

        // The runnable below uses this as its wrap-around bound.
        NUM_PAGES = imageModelArrayList.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Shows currentPage, then advances it, returning to 0 once it reaches NUM_PAGES. With 3
        // images the pages go 0, 1, 2, then currentPage reaches 3, is reset, and page 0 shows
        // again.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // TimerTask runs on a background thread, so each tick posts Update to the handler to
        // change the page on the main thread. The first tick comes after 4000 ms, then one every
        // 4000 ms.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 4000, 4000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // This keeps currentPage in step with manual swipes, so the next automatic slide
            // continues from the page the user chose. The listener is registered on the indicator,
            // which setViewPager has attached to the pager.
            @Override
            public void onPageSelected(int position) {
                currentPage = position;

            }

            // Empty method required by the OnPageChangeListener interface.
            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            // Empty method required by the OnPageChangeListener interface.
            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

    }

    /**
     * Asks the server to withdraw the reward identified by reward_id, using the saved token.
     */
    private void callWithdraw() {

        loading.setVisibility(View.VISIBLE);
        MyFunctions.getApi().getwithdrawbid(token, reward_id).enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() == null) return;
                // A response with a null status is ignored with no message.
                if (response.body().getStatus() != null) {
                    if (response.body().getStatus() == 1) {
                        // On success with a message, this activity is finished and Main2Activity
                        // opens with Name "reward". The server message is then shown as a long
                        // toast.
                        if (response.body().getMsg() != null) {
                            finish();
                            startActivity(new Intent(ViewMyreward.this, Main2Activity.class).putExtra("Name", "reward"));
                            MyFunctions.toastLong(ViewMyreward.this, response.body().getMsg());

                        }

                    } else if (response.body().getStatus() == -1) {

                        // Same session-expiry handling as in loadRewardDetail: clear the token and
                        // restart at LoginScreen.
                        MyFunctions.toastShort(ViewMyreward.this, response.body().getMsg());
                        MyFunctions.setSharedPrefs(ViewMyreward.this, "Token", "");
                        startActivity(new Intent(ViewMyreward.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        MyFunctions.toastAlert(ViewMyreward.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // On a network or parsing failure the spinner is hidden and the error is only
                // logged.
                loading.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }


}
