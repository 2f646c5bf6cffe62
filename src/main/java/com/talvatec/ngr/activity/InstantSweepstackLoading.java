/*
 * Waiting screen for one instant sweepstake: it shows the title, name and picture from the
 * launching Intent, a countdown, a progress bar and a two-column grid of bidders. Two
 * CountDownTimers run off the same remainingseconds extra. One writes mm:ss into timerValue; the
 * other fills the bar, refreshes bidders every fifth second and on finish opens SpinWheel and
 * closes this screen. Bidders live in AppGlobal.listing, which the adapter shares and each refresh
 * refills in place.
 */
package com.talvatec.ngr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.ContestMemberAdapter;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.response_model.InstantBitters;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.AppGlobal;
import com.talvatec.ngr.utils.HorizontalBarView;
import com.talvatec.ngr.utils.MyFunctions;
import com.talvatec.ngr.utils.RoundedImageView;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstantSweepstackLoading extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_one)
    HorizontalBarView layout_one;
    @BindView(R.id.image_prof)
    RoundedImageView image_prof;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.timerValue)
    TextView timerValue;
    @BindView(R.id.recycler_view_list)
    RecyclerView recycler_view_list;
    String token;
    ContestMemberAdapter memberAdapter;
    CountDownTimer barCountDownTimer, timeCountDownTimer;
    /**
     * Set from the Intent before the tick timer starts, so every loadBidders call sends it.
     */
    String instantsweepstakeid;
    /**
     * Ticks elapsed, starting at 1; it drives the bar percentage.
     */
    int count = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.instant_sweepstack_loading);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>Instant Sweepstakes</font>"));
        token = MyFunctions.getSharedPrefs(this, "Token", "");

        // remainingseconds must be present and numeric, otherwise parseLong throws and onCreate
        // fails; the value is in seconds.
        String remaining_time=getIntent().getStringExtra("remainingseconds");
        long seconds = Long.parseLong(remaining_time);
        time(String.valueOf(seconds));

        instantsweepstakeid=getIntent().getStringExtra("instantsweepstakeid");
        title.setText(getIntent().getStringExtra("title"));
        name.setText(getIntent().getStringExtra("name"));
        // The picture address is a fixed base with the imgpath extra appended.
        Picasso.with(this).load("https://images.example/app/" + getIntent().getStringExtra("imgpath")).into(image_prof);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recycler_view_list.setLayoutManager(mLayoutManager);
        // The adapter wraps AppGlobal.listing itself, so refreshes must refill that same list
        // rather than replace it.
        memberAdapter = new ContestMemberAdapter(this, AppGlobal.listing);
        recycler_view_list.setAdapter(memberAdapter);

        try {
            // Length is remainingseconds times 1000 ms with one-second ticks; any exception while
            // building the timer is logged, and neither the bar nor the move to SpinWheel then
            // happens.
            barCountDownTimer = new CountDownTimer(Integer.parseInt(getIntent().getStringExtra("remainingseconds"))*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Integer division runs before the float conversion: with 60 seconds, tick 1
                    // gives 100/60 = 1 and tick 30 gives 3000/60 = 50.
                    layout_one.setPercentage(Float.parseFloat(String.valueOf((count*100 / Integer.parseInt(getIntent().getStringExtra("remainingseconds"))))));
                    layout_one.setmFillColor(getResources().getColor(R.color.blue));

                    // Refresh the bidder list every five seconds
                    long secondsLeft=millisUntilFinished / 1000;
                    if(secondsLeft%5==0)
                    {
                        loadBidders();
                    }
                    count++;
                }

                @Override
                public void onFinish() {
                    layout_one.setPercentage(Float.parseFloat("100"));
                    layout_one.setmFillColor(getResources().getColor(R.color.red));
                    // Forwards title, name and sweepstake id to SpinWheel, and finish() keeps Back
                    // from returning here.
                    startActivity(new Intent(InstantSweepstackLoading.this, SpinWheel.class)
                            .putExtra("title",getIntent().getStringExtra("title"))
                            .putExtra("name",getIntent().getStringExtra("name"))
                            .putExtra("instantsweepstakeid",getIntent().getStringExtra("instantsweepstakeid"))
                    );
                    finish();
                }
            }.start();
        } catch (Exception e) {
            Log.e("Time Errror", String.valueOf(e));
        }


        loadBidders();
    }

    /**
     * Counts down remaining_time seconds and shows the minutes and seconds each tick, so 3700
     * seconds left displays as 01:40.
     */
    private void time(String remaining_time) {
        long remainingSeconds = Long.parseLong(remaining_time);

        timeCountDownTimer = new CountDownTimer( remainingSeconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                long totalSeconds = millisUntilFinished / 1000;
                long hours = totalSeconds / 3600;
                long minutes = (totalSeconds % 3600) / 60;
                long seconds = totalSeconds % 60;
                timerValue.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));

            }
            public void onFinish() {
                timerValue.setText("00:00:00");

            }
        }.start();

    }
    /**
     * Back is swallowed, so the user stays here until the countdown opens SpinWheel.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Stops both countdowns, so a destroyed screen neither ticks nor opens SpinWheel.
     */
    @Override
    protected void onDestroy() {
        if (barCountDownTimer != null) barCountDownTimer.cancel();
        timeCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Fetches the current bidders for instantsweepstakeid. Status 1 replaces the contents of
     * AppGlobal.listing and refreshes the grid, status -1 clears the token and restarts at
     * LoginScreen, and a null status is ignored.
     */
    private void loadBidders() {
        Call<InstantBitters> call = MyFunctions.getApi().getinstantsweepstakebidders(token,instantsweepstakeid);
        call.enqueue(new Callback<InstantBitters>() {
            @Override
            public void onResponse(Call<InstantBitters> call, Response<InstantBitters> response) {

                if (response.body() == null) return;
                if (response.body().getStatus() != null) {

                    if (response.body().getStatus() == 1) {

                        // Clear followed by addAll keeps the adapter's list object unchanged.
                        AppGlobal.listing.clear();
                        AppGlobal.listing.addAll(response.body().getInstantsweepstakebidders());
                        memberAdapter.notifyDataSetChanged();

                    } else if (response.body().getStatus() == -1) {
                        MyFunctions.toastShort(InstantSweepstackLoading.this, response.body().getMsg());
                        MyFunctions.setSharedPrefs(InstantSweepstackLoading.this, "Token", "");
                        startActivity(new Intent(InstantSweepstackLoading.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));

                    }
                }
            }

            @Override
            public void onFailure(Call<InstantBitters> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

}
