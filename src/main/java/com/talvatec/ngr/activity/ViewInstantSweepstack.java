/*
 * Shows one instant sweepstake product, picked by the "productid" intent extra, and lets the
 * signed-in user join it. onCreate binds the views and fires two independent Retrofit calls. The
 * product-detail call fills the texts and image list, decides the button label and then calls
 * init, which builds an auto-advancing image pager. The account-info call fills in the available
 * points. The button label decides what a tap does: the join label leads through a confirmation
 * dialog to the participate call, whose success hands off to InstantSweepstackLoading, and every
 * status of -1 clears the stored token and restarts at the login screen.
 */
package com.talvatec.ngr.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.SlidingImage_Adapter;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.response_model.InstantSweepParticipate;
import com.talvatec.ngr.response_model.MyInfoDetailsResponse;
import com.talvatec.ngr.response_model.SweepProductDetailResponse;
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

public class ViewInstantSweepstack extends BaseActivity {

    ImageView decrease, increase, img_goal;
    TextView available_point, need_points, title, prod_desc, prod_type, qty, risky, pre_points, already_bit,tvHighestBid,tvMinReqPoints;
    EditText buy_points;
    /**
     * Public and static, so this field refers to the end-date view of whichever instance ran
     * onCreate most recently.
     */
    public static TextView end_date;
    Button buy;
    /**
     * token comes from the "Token" shared preference, and prod_id from the launching intent; both
     * are sent with the detail and participate calls.
     */
    String token = "", requiredPoints = "", prod_id = "";
    ViewPager mPager;
    /**
     * Static, so these values are shared by all instances of this activity; currentPage is the
     * index the next timer tick will show and NUM_PAGES is the image count.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /**
     * Image paths for the pager, cleared and refilled from each successful detail response before
     * the adapter is built.
     */
    private List<String> imageModelArrayList ;
    LinearLayout watchgoal, points;
    TextView set_watch;
    ProgressBar loading;
    View view;
    TextView show_highest;
    LinearLayout highest_bit;
    /**
     * Created in init and cancelled in onDestroy.
     */
    Timer swipeTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_instant_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        // Replaces the icon set just above with a red-tinted copy; SRC_ATOP keeps the icon's shape
        // and paints it in the red colour.
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Html.fromHtml turns the font tag into a coloured span, so the action bar title shows in
        // that colour.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>Instant Sweepstakes</font>"));
        imageModelArrayList=new ArrayList<>();
        decrease = findViewById(R.id.decrease);
        increase = findViewById(R.id.increase);
        img_goal = findViewById(R.id.img_goal);
        available_point = findViewById(R.id.available_point);
        view =  findViewById(R.id.view);
        need_points = findViewById(R.id.need_points);
        title = findViewById(R.id.title);
        prod_desc = findViewById(R.id.prod_desc);
        prod_type = findViewById(R.id.prod_type);
        end_date = findViewById(R.id.end_date);
        risky = findViewById(R.id.risky);
        pre_points = findViewById(R.id.pre_points);
        show_highest = findViewById(R.id.show_highest);
        tvHighestBid = findViewById(R.id.tvHighestBid);
        tvMinReqPoints = findViewById(R.id.tvMinReqPoints);
        qty = findViewById(R.id.qty);
        buy_points = findViewById(R.id.buy_points);
        loading = findViewById(R.id.loading_bar);
        already_bit = findViewById(R.id.already_bit);
        set_watch = findViewById(R.id.set_watch);
        buy = findViewById(R.id.buy);
        watchgoal = findViewById(R.id.watchgoal);
        points = findViewById(R.id.points);
        highest_bit = findViewById(R.id.highest_bit);
        available_point.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        end_date.setVisibility(View.VISIBLE);
        // Falls back to an empty string when no token is stored, and that empty value is still
        // sent to the API.
        token = MyFunctions.getSharedPrefs(this, "Token", "");
        prod_type.setVisibility(View.GONE);
        watchgoal.setVisibility(View.GONE);
        // getStringExtra returns null when the extra is absent, and the value is passed on
        // unchanged.
        prod_id = getIntent().getStringExtra("productid");

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action depends on the visible label, so this string must match the labels
                // set below and in the detail response exactly.
                if (buy.getText().toString().equals("JOIN THIS SWEEPSTAKE")) {
                    BuyshowDialog();
                } else {
                    // Any other label, such as "GO BACK", sets MyFunctions.s to "1" and closes the
                    // screen.
                    MyFunctions.s = "1";
                    finish();
                }
            }
        });


        // Default label, so the button offers joining until the detail response says otherwise.
        buy.setText("JOIN THIS SWEEPSTAKE");
        prod_type.setText("Sweepstacks Products");

        // MyFunctions.s is set to "2" before timertest runs; any exception is only logged, and the
        // screen keeps loading.
        try {
            MyFunctions.s = "2";
            MyFunctions.timertest(this);
        } catch (Exception e) {
            Log.e("Time Errror", String.valueOf(e));
        }

        Call<SweepProductDetailResponse> call = MyFunctions.getApi().getinstantsweepstakeproductdetail(token, prod_id);
        // The spinner stays visible until either callback hides it.
        loading.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<SweepProductDetailResponse>() {
            @Override
            public void onResponse(Call<SweepProductDetailResponse> call, Response<SweepProductDetailResponse> response) {
                loading.setVisibility(View.GONE);
                // Retrofit gives a null body for unsuccessful HTTP responses, so those end here
                // with nothing shown.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    if (response.body().getProduct() != null) {
                        title.setText(response.body().getProduct().getTitle());
                        prod_desc.setText(response.body().getProduct().getDescription());
                        need_points.setText(response.body().getProduct().getRequiredpoints() + " Points");
                        imageModelArrayList.clear();
                        imageModelArrayList.addAll(response.body().getProduct().getImagepath());
                        requiredPoints = response.body().getProduct().getRequiredpoints();
                        // A usercanbid value of 1 keeps the join label; any other value switches
                        // to "GO BACK" and shows the server's message in already_bit.
                        if (response.body().getProduct().getUsercanbid() == 1) {
                            buy.setText("JOIN THIS SWEEPSTAKE");
                        } else {
                            buy.setText("GO BACK");
                            already_bit.setVisibility(View.VISIBLE);
                            already_bit.setText(response.body().getProduct().getDisplaymessage());
                        }
                        // The pager is built only after the image list is filled, because init
                        // reads its size for NUM_PAGES.
                        init();
                    }
                } else if (response.body().getStatus() == -1) {
                    MyFunctions.toastShort(ViewInstantSweepstack.this, response.body().getMsg());
                    MyFunctions.setSharedPrefs(ViewInstantSweepstack.this, "Token", "");
                    // These flags clear the task, so Back from the login screen cannot return to
                    // this screen with its cleared token.
                    startActivity(new Intent(ViewInstantSweepstack.this, LoginScreen.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    MyFunctions.toastAlert(ViewInstantSweepstack.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<SweepProductDetailResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // A network failure only hides the spinner and logs the error; the screen keeps
                // its layout defaults.
                t.printStackTrace();
            }
        });
        // Runs in parallel with the detail call, so the two responses can arrive in either order.
        getmyinfo();

    }


    @Override
    public void onBackPressed() {
        // Sets the same value the "GO BACK" button sets before leaving.
        MyFunctions.s = "1";
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation follows the same exit path as Back.
        MyFunctions.s = "1";
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so it no longer posts page changes for this pager after the
        // activity is gone.
        if (swipeTimer != null) swipeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Fetches the user's account info only to show the available points.
     */
    private void getmyinfo() {
        Call<MyInfoDetailsResponse> myinfo = MyFunctions.getApi().getmyinfo(token);
        myinfo.enqueue(new Callback<MyInfoDetailsResponse>() {
            @Override
            public void onResponse(Call<MyInfoDetailsResponse> call, Response<MyInfoDetailsResponse> response) {
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    available_point.setText("Available Points : " + response.body().getavailablepoints());
                } else if (response.body().getStatus() == -1) {
                    MyFunctions.toastShort(ViewInstantSweepstack.this, response.body().getMsg());
                    MyFunctions.setSharedPrefs(ViewInstantSweepstack.this, "Token", "");
                    startActivity(new Intent(ViewInstantSweepstack.this, LoginScreen.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }

            // Failures are ignored, and the points label keeps its layout text.
            @Override
            public void onFailure(Call<MyInfoDetailsResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Attaches the image adapter and indicator and starts the auto-scroll timer; called from the
     * detail callback once the images are known.
     */
    private void init() {
        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(ViewInstantSweepstack.this, imageModelArrayList));
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mPager);

        final float density = getResources().getDisplayMetrics().density;
        // Converts a radius of 5 dp to pixels; for example, a density of 2.0 gives 10 px.
        indicator.setRadius(5 * density);

        NUM_PAGES = imageModelArrayList.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps after the last image: with three images, the ticks show 0, 1 and 2, then
                // currentPage reaches 3, equals NUM_PAGES and resets to 0.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                // Post-increment: the current index is shown, then currentPage moves on to the
                // next one.
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // Timer runs on its own thread, with the first tick after 3000 ms and then one every 4000
        // ms; each tick posts to the Handler so the pager is changed on the thread that created
        // it.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 4000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with the page the indicator reports as selected,
                // including manual swipes.
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });

    }

    /**
     * Asks for confirmation before joining; only the positive button starts the participate call.
     */
    private void BuyshowDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Confirmation to Participate")
                .setMessage("Are you sure to Participate this Sweepstake?")
                .setIcon(getResources().getDrawable(R.drawable.warning))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Starts the participate request, then closes the dialog without waiting
                        // for the reply.
                        joinsweepstakes();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
        // getButton returns the buttons only after show(), so the colours are applied after the
        // dialog is shown.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.green));

    }

    /**
     * Sends the participate request for prod_id and routes the reply by its status.
     */
    private void joinsweepstakes() {
        Call<InstantSweepParticipate> sweepParticipateCall = MyFunctions.getApi().participateinstantsweepstake(token, prod_id);
        sweepParticipateCall.enqueue(new Callback<InstantSweepParticipate>() {
            @Override
            public void onResponse(Call<InstantSweepParticipate> call, Response<InstantSweepParticipate> response) {
                loading.setVisibility(View.GONE);
                if (response.body() == null) return;
                // A null status skips every branch, so nothing is shown.
                if (response.body().getStatus() != null) {
                    if (response.body().getStatus() == 1) {
                        // Success leads to the loading screen only when a message is present as
                        // well.
                        if (response.body().getMsg() != null) {
                            // Clears MyFunctions.check_timer before leaving this screen.
                            MyFunctions.check_timer = false;
                            // Finishing first removes this screen from the back stack, so Back
                            // from the loading screen skips it.
                            finish();
                            // Passes the returned sweepstake id, product title, name, image path,
                            // remaining seconds and bid id to the loading screen as extras.
                            startActivity(new Intent(ViewInstantSweepstack.this,InstantSweepstackLoading.class)
                                    .putExtra("instantsweepstakeid",response.body().getInstantsweepstakeid())
                                    .putExtra("title",response.body().getProduct().getTitle())
                                    .putExtra("name",response.body().getName())
                                    .putExtra("imgpath",response.body().getImgpath())
                                    .putExtra("remainingseconds",response.body().getRemainingseconds())
                                    .putExtra("bidid",response.body().getBidid()));
                        }
                    } else if (response.body().getStatus() == -1) {
                        MyFunctions.toastShort(ViewInstantSweepstack.this, response.body().getMsg());
                        MyFunctions.setSharedPrefs(ViewInstantSweepstack.this, "Token", "");
                        startActivity(new Intent(ViewInstantSweepstack.this, LoginScreen.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        // Any other status shows the server message as an alert and leaves the
                        // user on this screen.
                        MyFunctions.toastAlert(ViewInstantSweepstack.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<InstantSweepParticipate> call, Throwable t) {
                // A failed participate call only hides the spinner and logs the error, with no
                // message to the user.
                loading.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });


    }

}
