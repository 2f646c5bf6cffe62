/*
 * Shows the detail screen for one product of six listing kinds, chosen by the "type" extra ("1" to
 * "6"), and lets the signed-in user bid, buy, watch it or set a goal on it. onCreate wires the
 * points/quantity field and the buttons, then Check_acc fetches the account status and hands it to
 * prod_details. prod_details loads the type-specific detail, fills the views, starts a countdown
 * and finally calls init to run the image slider. Bids go through showDialog and
 * placeOrder, and purchases go through BuyshowDialog, an address bottom sheet prefilled
 * by callGetProfileDetails and loadStatesList, and then the same response handler. Unverified
 * accounts get a verify button that leads to OtpActivity, whose result reloads the details.
 */
package com.talvatec.ngr.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvatec.ngr.R;
import com.talvatec.ngr.adapter.SlidingImage_Adapter;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.AuctionProductDetailResponse;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.response_model.GetProfileResponse;
import com.talvatec.ngr.response_model.Login_and_RegisterResponse;
import com.talvatec.ngr.response_model.ReferralProductDetailResponse;
import com.talvatec.ngr.response_model.SalesProductDetailResponse;
import com.talvatec.ngr.response_model.StateListResponse;
import com.talvatec.ngr.response_model.SweepProductDetailResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.AppGlobal;
import com.talvatec.ngr.utils.MyFunctions;
import com.talvatec.ngr.utils.NoDefaultSpinner;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All screen state lives in instance fields because every click listener and Retrofit callback
 * below reads or rewrites them. Each server response is handled the same way: status 1 is success,
 * status -1 clears the stored token and sends the user to LoginScreen, and any other status shows
 * the server message.
 */
public class ViewProduct extends BaseActivity {
    /**
     * Text views of the detail layout. risky and risky_act show server display messages or the
     * risky-auction warning. pre_points, tvHighestBid, tvMinReqPoints and show_highest are filled
     * only by the auction branches "3" and "4". set_watch's text also acts as state, because the
     * watchgoal click handler dispatches on it.
     */
    TextView prod_type, end_date, title, prod_desc, need_points, qty, min_required_participants, participants_so_far,
            remaining_participants,already_bit,set_watch,risky,risky_act,pre_points,show_highest,tvHighestBid,tvMinReqPoints;
    /**
     * decrease and increase step the number in buy_points by one. img_goal is the icon next to
     * set_watch, switched between the eye and goal drawables. Change is looked up inside the
     * address sheet and only ever hidden there.
     */
    ImageView decrease, increase,img_goal,Change;
    Button buy,verify_acc;
    /**
     * type is the listing code from the intent and drives every switch below. min_req_points means
     * two things. For auctions ("3", "4") it is the user's minimum bid and acts as a floor for
     * buy_points. For sales and referral ("5", "6") it holds the allowed quantity and acts as a
     * ceiling. verify_type starts at "1" and changes only in the verification dialog. state_sel
     * carries the profile's state from callGetProfileDetails to loadStatesList. requiredPoints receives
     * the required or minimum points from each detail response.
     */
    String token = "",cat_id = "", requiredPoints = "", prod_id = "", type = "", verify_type = "1",state_sel="",min_req_points = "0";
    /**
     * Fields of the address bottom sheet, bound each time Addresspage inflates it. They are null
     * before the first Addresspage call. That is why both confirmation dialogs call Addresspage
     * before callGetProfileDetails, which writes into them, and why validateFields only runs from
     * the sheet's own submit button.
     */
    EditText buy_points,dob,etFirstName, etLastName, etMobile, etAddress,
            etCity, etCountry, etPincode,etReferrerid,etProfession;
    /**
     * Holds the most recently shown address sheet so its close button can dismiss it; each
     * Addresspage call replaces it with a new dialog.
     */
    BottomSheetDialog bottomdialog;
    SearchableSpinner spnStates;
    Button btnSubmit;
    ProgressBar loading;
    NoDefaultSpinner gender;
    /**
     * Static, so the slider position is shared by every instance of this activity. init rewrites
     * NUM_PAGES on each call but leaves currentPage where it was.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    /**
     * Image entries for the slider. The same list object is passed to SlidingImage_Adapter in
     * init, so every detail response clears and refills it before init is called.
     */
    private List<String> imageModelArrayList = new ArrayList<>();
    ViewPager mPager;
    List<String> statelist=new ArrayList<>();
    LinearLayout watchgoal,points,highest_bit;
    /**
     * Two-digit (or longer) countdown parts rebuilt on every tick and joined into the "ENDS IN
     * ..." text of end_date.
     */
    String elapsedDay = "", elapsedHour = "", elapsedMinute = "", elapsedSecond = "";
    /**
     * Number of countdown ticks since the current countdown started. Each tick subtracts it from
     * the server's remaining seconds and then increments it. Every prod_details branch resets it
     * to 0 before its request.
     */
    int time_minus = 0;
    /**
     * The running countdown and slider timer, kept so that a reload or onDestroy can stop them.
     */
    CountDownTimer countDown;
    Timer swipeTimer;
    /**
     * refid first comes from the account-status response when the account status is "-1", and
     * verifymethod replaces it on success. remainingseconds is only filled by verifymethod and is
     * forwarded to OtpActivity along with refid.
     */
    String refid = "",remainingseconds="0";



    /**
     * Builds the screen and wires every control before any network call. The token and productid
     * extra are read here because every request issued later uses token and prod_id. Check_acc
     * runs last, so all listeners exist before any response can change labels or visibility.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_product_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        // The first setHomeAsUpIndicator call installs the plain arrow. It is then replaced by the
        // same drawable with a red SRC_ATOP color filter, which keeps the arrow's shape and paints
        // its opaque pixels red.
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The title is set as an HTML font span, so the action bar shows it in that color without
        // a custom title view.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>Product Details</font>"));

        decrease = findViewById(R.id.decrease);
        increase = findViewById(R.id.increase);
        img_goal = findViewById(R.id.img_goal);
        need_points = findViewById(R.id.need_points);
        title = findViewById(R.id.title);
        prod_desc = findViewById(R.id.prod_desc);
        prod_type = findViewById(R.id.prod_type);
        end_date = findViewById(R.id.end_date);
        risky = findViewById(R.id.risky);
        risky_act = findViewById(R.id.risky_act);
        pre_points = findViewById(R.id.pre_points);
        show_highest = findViewById(R.id.show_highest);
        tvHighestBid = findViewById(R.id.tvHighestBid);
        tvMinReqPoints = findViewById(R.id.tvMinReqPoints);
        qty = findViewById(R.id.qty);
        buy_points = findViewById(R.id.buy_points);
        loading = findViewById(R.id.loading_bar);
        already_bit = findViewById(R.id.already_bit);
        set_watch = findViewById(R.id.set_watch);
        min_required_participants = findViewById(R.id.min_required_participants);
        participants_so_far = findViewById(R.id.participants_so_far);
        remaining_participants = findViewById(R.id.remaining_participants);
        buy = findViewById(R.id.buy);
        verify_acc = findViewById(R.id.verify_acc);
        watchgoal = findViewById(R.id.watchgoal);
        points = findViewById(R.id.points);
        highest_bit = findViewById(R.id.highest_bit);


        // Shows the prodtype extra until a prod_details branch overwrites it with the label for
        // its type. The referral branch sets its label only after the response, from the sales
        // type.
        prod_type.setText(getIntent().getStringExtra("prodtype"));
        type = getIntent().getStringExtra("type");
        Log.e("type", type);

        // Reads the stored session token with an empty default. Every status -1 handler below
        // overwrites this preference with an empty string before opening LoginScreen.
        token = MyFunctions.getSharedPrefs(this, "Token", "");
        prod_id = getIntent().getStringExtra("productid");
        // Rechecks buy_points on every edit against AppGlobal.Available_Points and min_req_points.
        // When the listener itself calls setText, the listener fires again with the new text. That
        // re-entry is how a reset value gets checked once more.
        buy_points.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //check entered amount against the available points
                if (!buy_points.getText().toString().equals("")) {
                    // The typed number is compared with the available points first. For example,
                    // with 50 available points, typing 60 goes to the else branch: it shows
                    // "Available Points : 50" and resets the field to "0".
                    if (Integer.valueOf(AppGlobal.Available_Points) >= Integer.valueOf(buy_points.getText().toString())) {
                        // For sales and referral types the value is capped at the allowed
                        // quantity. With min_req_points "3", typing 5 shows the toast and rewrites
                        // the field to "3". The re-entered check then sees 3, which is not above
                        // 3, and stops.
                        if (type.equals("5") || type.equals("6")) {
                            if (!buy_points.getText().toString().equals("") && Integer.parseInt(buy_points.getText().toString()) > Integer.parseInt(min_req_points)) {
                                Toast.makeText(ViewProduct.this, "you are Enter above Allowed Qty", Toast.LENGTH_SHORT).show();
                                buy_points.setText(min_req_points);
                            }
                        } else {
                            // For the other types a value below the minimum only produces a
                            // warning. The text is left as typed, and the buy button repeats the
                            // check before bidding.
                            if (!buy_points.getText().toString().equals("") && Integer.parseInt(buy_points.getText().toString()) < Integer.parseInt(min_req_points)) {
                                Toast.makeText(ViewProduct.this, "Enter above Minimum Required Points", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(ViewProduct.this, "Available Points : " + AppGlobal.Available_Points, Toast.LENGTH_SHORT).show();
                        // Setting "0" re-enters this listener. For example, with type "3" and
                        // min_req_points "20", the second pass passes the points check but 0 < 20,
                        // so the minimum-points toast follows the available-points toast.
                        buy_points.setText("0");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Steps buy_points down by one. An empty field is ignored, so neither button ever parses
        // an empty string.
        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!buy_points.getText().toString().equals("")) {
                    // For types "5" and "6" the value is a quantity, so it drops by one only while
                    // it is above 1. At 1, a toast is shown and the text is left unchanged.
                    if (type.equals("5") || type.equals("6")) {
                        if (Integer.parseInt(buy_points.getText().toString()) > 1) {
                            buy_points.setText(String.valueOf(Integer.parseInt(buy_points.getText().toString()) - 1));
                        } else {
                            Toast.makeText(ViewProduct.this, "Minimum Allowed Qty is 1", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // For the other types the value may drop only while it stays above the
                        // minimum. For example, with a minimum of 20, pressing at 21 gives 20.
                        // Pressing at 20 shows the toast and rewrites "20", so the field never
                        // goes below the floor through this button.
                        if (Integer.parseInt(buy_points.getText().toString()) > Integer.parseInt(min_req_points)) {
                            buy_points.setText(String.valueOf(Integer.parseInt(buy_points.getText().toString()) - 1));
                        } else {
                            Toast.makeText(ViewProduct.this, "Enter above Highest Bit Points", Toast.LENGTH_SHORT).show();
                            buy_points.setText(min_req_points);
                        }
                    }
                }
            }
        });

        // Steps buy_points up by one; empty text is ignored, just as in the decrement handler.
        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!buy_points.getText().toString().equals("")) {
                    // For types "5" and "6" the quantity grows only while it is below the allowed
                    // quantity. With an allowed quantity of 3, presses at 1 and 2 reach 3, and a
                    // press at 3 only shows the toast.
                    if (type.equals("5") || type.equals("6")) {
                        if (Integer.parseInt(buy_points.getText().toString()) < Integer.parseInt(min_req_points)) {
                            buy_points.setText(String.valueOf(Integer.parseInt(buy_points.getText().toString()) + 1));
                        } else {
                            Toast.makeText(ViewProduct.this, "you are Enter above Allowed Qty", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // For the other types an increment is allowed from the minimum upward. A
                        // value below the minimum, for example 15 against 20, is not incremented;
                        // it is snapped back to "20" with a toast.
                        if (Integer.parseInt(buy_points.getText().toString()) >= Integer.parseInt(min_req_points)) {
                            buy_points.setText(String.valueOf(Integer.parseInt(buy_points.getText().toString()) + 1));
                        } else {
                            Toast.makeText(ViewProduct.this, "Enter above Minimum Required Points", Toast.LENGTH_SHORT).show();
                            buy_points.setText(min_req_points);
                        }
                    }
                }
            }
        });

        // Sends a watch or goal request for this product, depending on the current label.
        watchgoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatching on the visible label keeps this handler in step with prod_details,
                // which sets "WATCH" when the user may bid or buy and "SET GOAL" otherwise. Once a
                // follow status turns the label into "WATCHING" or "ON GOAL", neither branch
                // matches, so further clicks do nothing.
                if (set_watch.getText().toString().equalsIgnoreCase("WATCH")) {
                    Log.e("watch","watch");
                    callGoal("1");

                } else if (set_watch.getText().toString().equalsIgnoreCase("SET GOAL")) {
                    Log.e("goal","goal");
                    callGoal("2");

                }
            }
        });

        // Performs whatever the button's current label says. prod_details chooses the label from
        // the server response, so the label is the only state this handler reads besides type and
        // buy_points.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Earn More Points" and "Refer Now" open Main2Activity with a Name extra of
                // "earn" or "share" instead of placing an order.
                if(buy.getText().toString().equalsIgnoreCase("Earn More Points"))
                {
                    startActivity(new Intent(ViewProduct.this, Main2Activity.class).putExtra("Name", "earn"));
                }
                else if(buy.getText().toString().equalsIgnoreCase("Refer Now"))
                {
                    startActivity(new Intent(ViewProduct.this, Main2Activity.class).putExtra("Name", "share"));
                }
                else if(buy.getText().toString().equalsIgnoreCase("BID NOW") ||buy.getText().toString().equalsIgnoreCase("BUY NOW"))
                {
                    // Sales and referral purchases skip the points check and go straight to the
                    // purchase confirmation, because for them buy_points is a quantity rather than
                    // a bid.
                    if(type.equals("5") ||type.equals("6"))
                    {
                        BuyshowDialog();
                    }
                    else
                    {
                        if(type.equals("3") ||type.equals("4"))
                        {
                            // Auction bids must be at least the user's minimum. For example, with
                            // min_req_points "20", a field showing 19 or nothing gets a toast and no
                            // dialog, while 20 opens the bid confirmation.
                            if (!buy_points.getText().toString().equals("") && Integer.parseInt(buy_points.getText().toString()) >= Integer.parseInt(min_req_points)) {
                                showDialog();
                            } else {
                                Toast.makeText(ViewProduct.this, "Enter above Minimum Required Points", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            // Sweepstakes types "1" and "2" send no points with the bid, so they
                            // need no field check.
                            showDialog();
                        }
                    }

                }
            }
        });
        // Starts the loading chain: account status first, then the product detail chosen by type.
        Check_acc();

    }

    /**
     * Asks the server for the account status and passes the status and message on to prod_details,
     * which uses them to decide whether purchase controls stay visible. When the body is null or
     * the status is not 1, prod_details is never called and the screen stays unfilled.
     */
    private void Check_acc() {
        final Call<Login_and_RegisterResponse> accountStatusCall = MyFunctions.getApi().getuseraccountstatus(token);
        accountStatusCall.enqueue(new Callback<Login_and_RegisterResponse>() {
            @Override
            public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        // Statuses "1" and "0" both load the details. The message is passed along
                        // so that for "0" it can replace the purchase controls.
                        if (response.body().getAccountstatus().equals("1")) {
                            prod_details(response.body().getAccountstatus(),response.body().getMsg());
                        } else if (response.body().getAccountstatus().equals("0")) {
                            prod_details(response.body().getAccountstatus(),response.body().getMsg());
                        } else if (response.body().getAccountstatus().equals("-1")) {
                            // Status "-1" also shows the verify button at once. It stores refid
                            // for the later verifymethod call; because prod_details only enqueues
                            // a request, refid is set before any of its results arrive.
                            verify_acc.setVisibility(View.VISIBLE);
                            prod_details(response.body().getAccountstatus(),response.body().getMsg());
                            refid = response.body().getrefid();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {
                // On failure the spinner is hidden and nothing else is loaded or shown.
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads and renders the detail for the current type. acc_status is the account status from
     * Check_acc, or "1" after a successful verification, and accountMessage is the server text shown
     * to unverified accounts. Every branch resets time_minus, requests its own endpoint with token
     * and prod_id, and on success fills the views. It then starts a countdown, chooses the buy
     * label, applies the follow status and the account status, and calls init last.
     */
    private void prod_details(final String acc_status,final String accountMessage) {
        // Without a network connection nothing is requested and no message is shown.
        if (MyFunctions.isNetworkAvailable(ViewProduct.this)) {
            if (countDown != null) countDown.cancel();
            switch (type) {
                // Sweepstakes ("1") and premium sweepstakes ("2") show the three participant rows
                // and never use buy_points.
                case "1":
                    time_minus = 0;
                    end_date.setVisibility(View.GONE);
                    min_required_participants.setVisibility(View.VISIBLE);
                    participants_so_far.setVisibility(View.VISIBLE);
                    remaining_participants.setVisibility(View.VISIBLE);
                    prod_type.setText("Sweepstacks Products");

                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // The sweepstakes detail request; the spinner stays visible until one of the
                    // callbacks hides it.
                    Call<SweepProductDetailResponse> sweep_call = MyFunctions.getApi().getSweepProductDetail(token, prod_id);
                    loading.setVisibility(View.VISIBLE);
                    sweep_call.enqueue(new Callback<SweepProductDetailResponse>() {
                        @Override
                        public void onResponse(Call<SweepProductDetailResponse> call, final Response<SweepProductDetailResponse> response) {
                            loading.setVisibility(View.GONE);
                            // Touch blocking is cleared on every response, so a window blocked
                            // with FLAG_NOT_TOUCHABLE becomes usable again even when the status is
                            // not 1.
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            if (response.body() == null) return;
                            if (response.body().getStatus() == 1) {
                                if (response.body().getProduct() != null) {
                                    buy.setVisibility(View.VISIBLE);
                                    // Html.fromHtml renders only the numeric value in the font
                                    // color, leaving the label text in the default color.
                                    min_required_participants.setText(Html.fromHtml("Minimum no.of participants required : " + "<font color='#f92a15'>" + response.body().getProduct().getMin_required_participants() + "</font>"));
                                    participants_so_far.setText(Html.fromHtml("No.of participants so far : " + "<font color='#f92a15'>" + response.body().getProduct().getParticipants_so_far() + "</font>"));
                                    remaining_participants.setText(Html.fromHtml("No.of participants to go : " + "<font color='#f92a15'>" + response.body().getProduct().getRemaining_participants() + "</font>"));
                                    title.setText(response.body().getProduct().getTitle());
                                    prod_desc.setText(response.body().getProduct().getDescription());
                                    need_points.setText(response.body().getProduct().getRequiredpoints() + " Points");
                                    try {
                                        // Ticks every 1000 ms for a fixed 392345 ms, no matter how
                                        // much time the server reported. Each tick recomputes the
                                        // display from the server's remaining seconds, and
                                        // onFinish then writes all zeros.
                                        countDown = new CountDownTimer(392345, 1000) {
                                            public void onTick(long millisUntilFinished) {
                                                // Worked example: with remainingseconds "90061" and
                                                // time_minus 0, totalsec is 90061. That gives 1 day,
                                                // 3661 left, so 1 hour, 61 left, so 1 minute and 1
                                                // second, shown as "ENDS IN 01 Days * 01 Hours * 01
                                                // Minutes * 01 Secs". The next tick uses 90060.
                                                long totalsec = Integer.parseInt(response.body().getProduct().getRemainingseconds()) - time_minus;
                                                elapsedDay = String.valueOf(totalsec / 86400);
                                                long day_sec = totalsec % 86400;
                                                // Pads single digits only, so 5 days becomes "05",
                                                // while 123 days stays "123". The hour, minute and
                                                // second parts below are always below 24, 60 and 60,
                                                // so they end up exactly two digits.
                                                if (elapsedDay.length() == 1)
                                                    elapsedDay = "0" + elapsedDay;
                                                elapsedHour = String.valueOf(day_sec / 3600);
                                                long hr_sec = day_sec % 3600;
                                                if (elapsedHour.length() == 1)
                                                    elapsedHour = "0" + elapsedHour;
                                                elapsedMinute = String.valueOf(hr_sec / 60);
                                                long min_sec = hr_sec % 60;
                                                if (elapsedMinute.length() == 1)
                                                    elapsedMinute = "0" + elapsedMinute;
                                                elapsedSecond = String.valueOf(min_sec / 1);
                                                if (elapsedSecond.length() == 1)
                                                    elapsedSecond = "0" + elapsedSecond;

                                                end_date.setText("ENDS IN " + elapsedDay + " Days * " + elapsedHour + " Hours * " + elapsedMinute + " Minutes * " + elapsedSecond + " Secs");
                                                time_minus++;
                                            }

                                            // Replaces the running text with zeros once the fixed
                                            // timer duration has elapsed.
                                            public void onFinish() {
                                                end_date.setText("00 Days * 00 Hours * 00 Minutes * 00 Secs");
                                            }
                                        }.start();
                                    } catch (Exception e) {
                                        Log.e("Time Errror", String.valueOf(e));
                                    }
                                    // Bidding is offered only when the server allows it and the
                                    // user has at least one bid left. Otherwise the watch control
                                    // switches to goal mode.
                                    if(response.body().getProduct().getUsercanbid() ==1 && response.body().getProduct().getUserremainingbid() >= 1){
                                        buy.setText("BID NOW");
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCH");
                                    }
                                    else {
                                        // Both the buy button and already_bit are hidden. The
                                        // display message, if not empty, is shown in risky
                                        // instead.
                                        buy.setVisibility(View.GONE);
                                        already_bit.setVisibility(View.GONE);
                                        already_bit.setText(response.body().getProduct().getDisplaymessage());
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("SET GOAL");
                                        if (!response.body().getProduct().getDisplaymessage().equals("")) {
                                            risky.setVisibility(View.VISIBLE);
                                            risky.setText(response.body().getProduct().getDisplaymessage());
                                        }
                                    }
                                    // Clears the list before adding so that a reload, for example
                                    // after verification, does not duplicate images.
                                    imageModelArrayList.clear();
                                    imageModelArrayList.addAll(response.body().getProduct().getImagepath());
                                    requiredPoints = response.body().getProduct().getRequiredpoints();
                                    Log.e("hiii", response.body().getProduct().getImagepath().toString());
                                    // A follow status overrides the label chosen above: "1" shows
                                    // "WATCHING" and "2" shows "ON GOAL". Both labels make the
                                    // watchgoal click handler match nothing, and the background
                                    // color marks the control as taken.
                                    if (response.body().getProduct().getFollowstatus().equals("1")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCHING");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    } else if (response.body().getProduct().getFollowstatus().equals("2")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("ON GOAL");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    }
                                    // Applied after all other view setup, so an unverified
                                    // account's message and hidden controls win over the
                                    // visibility chosen above. Status "-1" also wires the verify
                                    // dialog; status "0" only shows the message.
                                    if(acc_status.equals("-1")){
                                        not_verify_acc(accountMessage);
                                        show_alert_verify();
                                    }
                                    else if(acc_status.equals("0")){
                                        not_verify_acc(accountMessage);
                                    }
                                    // Runs the slider only after imageModelArrayList has been
                                    // refilled, because init hands that list to the adapter and
                                    // sizes the page loop from it.
                                    init();
                                }
                            } else if (response.body().getStatus() == -1) {
                                // Status -1 ends the session: the server message is shown, the
                                // stored token is emptied and LoginScreen is opened with CLEAR_TOP
                                // and NEW_TASK.
                                MyFunctions.toastShort(ViewProduct.this, response.body().getMsg());
                                MyFunctions.setSharedPrefs(ViewProduct.this, "Token", "");
                                startActivity(new Intent(ViewProduct.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                MyFunctions.toastactAlert(ViewProduct.this, response.body().getMsg());
                            }

                        }

                        @Override
                        public void onFailure(Call<SweepProductDetailResponse> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                            t.printStackTrace();
                        }
                    });
                    break;

                // Premium sweepstakes mirror case "1" with a different endpoint. Touches stay
                // blocked from here until the response callback clears the flag.
                case "2":
                    time_minus = 0;
                    end_date.setVisibility(View.GONE);
                    min_required_participants.setVisibility(View.VISIBLE);
                    participants_so_far.setVisibility(View.VISIBLE);
                    remaining_participants.setVisibility(View.VISIBLE);
                    Call<SweepProductDetailResponse> premiumSweepProductDetail = MyFunctions.getApi().getPremiumSweepProductDetail(token, prod_id);
                    prod_type.setText("Premium Sweepstacks Products");
                    loading.setVisibility(View.VISIBLE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    premiumSweepProductDetail.enqueue(new Callback<SweepProductDetailResponse>() {
                        @Override
                        public void onResponse(Call<SweepProductDetailResponse> call, final Response<SweepProductDetailResponse> response) {
                            loading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            if (response.body() == null) return;
                            if (response.body().getStatus() == 1) {
                                if (response.body().getProduct() != null) {
                                    buy.setVisibility(View.VISIBLE);
                                    min_required_participants.setText(Html.fromHtml("Minimum no.of participants required : " + "<font color='#f92a15'>" + response.body().getProduct().getMin_required_participants() + "</font>"));
                                    participants_so_far.setText(Html.fromHtml("No.of participants so far : " + "<font color='#f92a15'>" + response.body().getProduct().getParticipants_so_far() + "</font>"));
                                    remaining_participants.setText(Html.fromHtml("No.of participants to go : " + "<font color='#f92a15'>" + response.body().getProduct().getRemaining_participants() + "</font>"));

                                    title.setText(response.body().getProduct().getTitle());
                                    prod_desc.setText(response.body().getProduct().getDescription());
                                    need_points.setText(response.body().getProduct().getRequiredpoints() + " Points");
                                    try {
                                        countDown = new CountDownTimer(392345, 1000) {
                                            public void onTick(long millisUntilFinished) {

                                                long totalsec = Integer.parseInt(response.body().getProduct().getRemainingseconds()) - time_minus;
                                                elapsedDay = String.valueOf(totalsec / 86400);
                                                long day_sec = totalsec % 86400;
                                                if (elapsedDay.length() == 1)
                                                    elapsedDay = "0" + elapsedDay;
                                                elapsedHour = String.valueOf(day_sec / 3600);
                                                long hr_sec = day_sec % 3600;
                                                if (elapsedHour.length() == 1)
                                                    elapsedHour = "0" + elapsedHour;
                                                elapsedMinute = String.valueOf(hr_sec / 60);
                                                long min_sec = hr_sec % 60;
                                                if (elapsedMinute.length() == 1)
                                                    elapsedMinute = "0" + elapsedMinute;
                                                elapsedSecond = String.valueOf(min_sec / 1);
                                                if (elapsedSecond.length() == 1)
                                                    elapsedSecond = "0" + elapsedSecond;

                                                end_date.setText("ENDS IN " + elapsedDay + " Days * " + elapsedHour + " Hours * " + elapsedMinute + " Minutes * " + elapsedSecond + " Secs");
                                                time_minus++;

                                            }

                                            public void onFinish() {
                                                end_date.setText("00 Days * 00 Hours * 00 Minutes * 00 Secs");
                                            }
                                        }.start();
                                    } catch (Exception e) {
                                        Log.e("Time Errror", String.valueOf(e));
                                    }
                                    // Same bid condition as case "1". The else branch below
                                    // differs: when the server message contains "more referrals",
                                    // the button stays visible as "Refer Now", which the buy
                                    // handler routes to the share screen.
                                    if(response.body().getProduct().getUsercanbid() ==1 && response.body().getProduct().getUserremainingbid() >= 1){
                                        buy.setText("BID NOW");
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCH");
                                    }
                                    else {
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("SET GOAL");
                                        if (!response.body().getProduct().getDisplaymessage().equals("")) {
                                            risky.setVisibility(View.VISIBLE);
                                            risky.setText(response.body().getProduct().getDisplaymessage());
                                        }
                                        if(response.body().getProduct().getDisplaymessage().contains("more referrals")){
                                            buy.setText("Refer Now");
                                        }
                                        else {
                                            // Any other refusal hides the buy button, as in case
                                            // "1".
                                            buy.setVisibility(View.GONE);
                                            already_bit.setVisibility(View.GONE);
                                            already_bit.setText(response.body().getProduct().getDisplaymessage());
                                        }
                                    }
                                    imageModelArrayList.clear();
                                    imageModelArrayList.addAll(response.body().getProduct().getImagepath());
                                    requiredPoints = response.body().getProduct().getRequiredpoints();
                                    Log.e("hiii", response.body().getProduct().getImagepath().toString());
                                    if (response.body().getProduct().getFollowstatus().equals("1")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCHING");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    } else if (response.body().getProduct().getFollowstatus().equals("2")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("ON GOAL");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    }
                                    if(acc_status.equals("-1")){
                                        not_verify_acc(accountMessage);
                                        show_alert_verify();
                                    }
                                    else if(acc_status.equals("0")){
                                        not_verify_acc(accountMessage);
                                    }
                                    init();
                                }
                            } else if (response.body().getStatus() == -1) {
                                MyFunctions.toastShort(ViewProduct.this, response.body().getMsg());
                                MyFunctions.setSharedPrefs(ViewProduct.this, "Token", "");
                                startActivity(new Intent(ViewProduct.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                MyFunctions.toastactAlert(ViewProduct.this, response.body().getMsg());
                            }

                        }

                        @Override
                        public void onFailure(Call<SweepProductDetailResponse> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            t.printStackTrace();
                        }
                    });
                    break;

                // Auction products. The user bids a number of points typed into buy_points, and
                // touches stay blocked until the response arrives.
                case "3":
                    time_minus = 0;
                    loading.setVisibility(View.VISIBLE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Call<AuctionProductDetailResponse> call = MyFunctions.getApi().getAuctionProductDetail(token, prod_id);
                    call.enqueue(new Callback<AuctionProductDetailResponse>() {
                        @Override
                        public void onResponse(Call<AuctionProductDetailResponse> call, final Response<AuctionProductDetailResponse> response) {
                            loading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            if (response.body() == null) return;
                            if (response.body().getStatus() == 1) {
                                if (response.body().getProduct() != null) {
                                    buy.setVisibility(View.VISIBLE);
                                    title.setText(response.body().getProduct().getTitle());
                                    prod_desc.setText(response.body().getProduct().getDescription());
                                    // Auctions show the product's minimum required points rather
                                    // than a fixed price.
                                    need_points.setText(response.body().getProduct().getMinimumrequiredpoints() + " Points");
                                    try {
                                        countDown = new CountDownTimer(392345, 1000) {
                                            public void onTick(long millisUntilFinished) {

                                                long totalsec = Integer.parseInt(response.body().getProduct().getRemainingseconds()) - time_minus;
                                                elapsedDay = String.valueOf(totalsec / 86400);
                                                long day_sec = totalsec % 86400;
                                                if (elapsedDay.length() == 1)
                                                    elapsedDay = "0" + elapsedDay;
                                                elapsedHour = String.valueOf(day_sec / 3600);
                                                long hr_sec = day_sec % 3600;
                                                if (elapsedHour.length() == 1)
                                                    elapsedHour = "0" + elapsedHour;
                                                elapsedMinute = String.valueOf(hr_sec / 60);
                                                long min_sec = hr_sec % 60;
                                                if (elapsedMinute.length() == 1)
                                                    elapsedMinute = "0" + elapsedMinute;
                                                elapsedSecond = String.valueOf(min_sec / 1);
                                                if (elapsedSecond.length() == 1)
                                                    elapsedSecond = "0" + elapsedSecond;

                                                end_date.setText("ENDS IN " + elapsedDay + " Days * " + elapsedHour + " Hours * " + elapsedMinute + " Minutes * " + elapsedSecond + " Secs");
                                                time_minus++;

                                            }

                                            public void onFinish() {
                                                end_date.setText("00 Days * 00 Hours * 00 Minutes * 00 Secs");
                                            }
                                        }.start();
                                    } catch (Exception e) {
                                        Log.e("Time Errror", String.valueOf(e));
                                    }
                                    // When bidding is allowed, the points and highest-bid rows are
                                    // shown. buy_points is preset to the user's own minimum bid,
                                    // which becomes the floor for the field and both step buttons.
                                    if(response.body().getProduct().getUsercanbid() ==1 ) {
                                        buy.setText("BID NOW");
                                        points.setVisibility(View.VISIBLE);
                                        highest_bit.setVisibility(View.VISIBLE);
                                        min_req_points = String.valueOf(response.body().getProduct().getUserminrequiredpoint());
                                        // This setText runs the TextWatcher. For example, with 100
                                        // available points and a minimum of 20, the field shows 20
                                        // silently. With 10 available points it is reset to "0"
                                        // with the available-points toast.
                                        buy_points.setText(min_req_points);
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCH");
                                        pre_points.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        // When the user cannot bid, the points row and buy button
                                        // are hidden, but the highest-bid row stays visible so the
                                        // current state of the auction remains readable.
                                        already_bit.setVisibility(View.GONE);
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("SET GOAL");
                                        buy.setVisibility(View.GONE);
                                        points.setVisibility(View.GONE);
                                        highest_bit.setVisibility(View.VISIBLE);
                                        if (!response.body().getProduct().getDisplaymessage().equals("")) {
                                            risky.setVisibility(View.VISIBLE);
                                            risky.setText(response.body().getProduct().getDisplaymessage());

                                        }
                                    }
                                    // The previous, highest and minimum values are rendered
                                    // through toString, so the response model holds them as
                                    // objects rather than primitives.
                                    pre_points.setText("(your previous bit point : "+response.body().getProduct().getUserpreviousbidpoint().toString()+")");
                                    tvHighestBid.setText("Highest Bid point so far : "+response.body().getProduct().getHighestbidpointsofar().toString());
                                    tvMinReqPoints.setText("Min Required Points      : "+response.body().getProduct().getMinimumrequiredpoints().toString());
                                    // show_highest is shown only when the server marks this user
                                    // as the current highest bidder.
                                    if(response.body().getProduct().getIsthisuserhighestbid() == 1){
                                        buy.setText("BID NOW");
                                        show_highest.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        show_highest.setVisibility(View.GONE);
                                    }
                                    imageModelArrayList.clear();
                                    imageModelArrayList.addAll(response.body().getProduct().getImagepath());
                                    requiredPoints = response.body().getProduct().getMinimumrequiredpoints();
                                    Log.e("hiii", response.body().getProduct().getImagepath().toString());
                                    if (response.body().getProduct().getFollowstatus().equals("1")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCHING");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    } else if (response.body().getProduct().getFollowstatus().equals("2")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("ON GOAL");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    }
                                    if(acc_status.equals("-1")){
                                        not_verify_acc(accountMessage);
                                        show_alert_verify();
                                    }
                                    else if(acc_status.equals("0")){
                                        not_verify_acc(accountMessage);
                                    }
                                    init();
                                }
                            } else if (response.body().getStatus() == -1) {
                                MyFunctions.toastShort(ViewProduct.this, response.body().getMsg());
                                MyFunctions.setSharedPrefs(ViewProduct.this, "Token", "");
                                startActivity(new Intent(ViewProduct.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                MyFunctions.toastactAlert(ViewProduct.this, response.body().getMsg());
                            }

                        }

                        @Override
                        public void onFailure(Call<AuctionProductDetailResponse> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            t.printStackTrace();
                        }
                    });
                    // Runs right after enqueue, not in the callback, so the label appears while
                    // the request is still in flight.
                    prod_type.setText("Auction Products");
                    break;

                // Risky auctions show the fixed warning before the request. Server display
                // messages in this branch go to risky_act instead, so they do not overwrite the
                // warning. not_verify_acc still writes into risky for unverified accounts.
                case "4":
                    time_minus = 0;
                    risky.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    risky.setText("This product is offered as a \"Risky Auction\"! Your bid points will not be returned to you once you bid for this product even when someone else outbids you.");
                    Call<AuctionProductDetailResponse> call_risky = MyFunctions.getApi().getRiskyAuctionProductDetail(token, prod_id);
                    call_risky.enqueue(new Callback<AuctionProductDetailResponse>() {
                        @Override
                        public void onResponse(Call<AuctionProductDetailResponse> call, final Response<AuctionProductDetailResponse> response) {
                            loading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            if (response.body() == null) return;
                            if (response.body().getStatus() == 1) {
                                if (response.body().getProduct() != null) {
                                    buy.setVisibility(View.VISIBLE);
                                    title.setText(response.body().getProduct().getTitle());
                                    prod_desc.setText(response.body().getProduct().getDescription());
                                    need_points.setText(response.body().getProduct().getMinimumrequiredpoints() + " Points");
                                    try {
                                        countDown = new CountDownTimer(392345, 1000) {
                                            public void onTick(long millisUntilFinished) {

                                                long totalsec = Integer.parseInt(response.body().getProduct().getRemainingseconds()) - time_minus;
                                                elapsedDay = String.valueOf(totalsec / 86400);
                                                long day_sec = totalsec % 86400;
                                                if (elapsedDay.length() == 1)
                                                    elapsedDay = "0" + elapsedDay;
                                                elapsedHour = String.valueOf(day_sec / 3600);
                                                long hr_sec = day_sec % 3600;
                                                if (elapsedHour.length() == 1)
                                                    elapsedHour = "0" + elapsedHour;
                                                elapsedMinute = String.valueOf(hr_sec / 60);
                                                long min_sec = hr_sec % 60;
                                                if (elapsedMinute.length() == 1)
                                                    elapsedMinute = "0" + elapsedMinute;
                                                elapsedSecond = String.valueOf(min_sec / 1);
                                                if (elapsedSecond.length() == 1)
                                                    elapsedSecond = "0" + elapsedSecond;

                                                end_date.setText("ENDS IN " + elapsedDay + " Days * " + elapsedHour + " Hours * " + elapsedMinute + " Minutes * " + elapsedSecond + " Secs");
                                                time_minus++;

                                            }

                                            public void onFinish() {
                                                end_date.setText("00 Days * 00 Hours * 00 Minutes * 00 Secs");
                                            }
                                        }.start();
                                    } catch (Exception e) {
                                        Log.e("Time Errror", String.valueOf(e));
                                    }
                                    // Same bid setup as case "3": rows shown and buy_points preset
                                    // to the user's minimum, which runs the TextWatcher once.
                                    if(response.body().getProduct().getUsercanbid() ==1 ) {
                                        buy.setText("BID NOW");
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCH");
                                        highest_bit.setVisibility(View.VISIBLE);
                                        points.setVisibility(View.VISIBLE);
                                        pre_points.setVisibility(View.VISIBLE);
                                        min_req_points = String.valueOf(response.body().getProduct().getUserminrequiredpoint());
                                        buy_points.setText(min_req_points);
                                    }
                                    else {
                                        buy.setVisibility(View.GONE);
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("SET GOAL");
                                        points.setVisibility(View.GONE);
                                        highest_bit.setVisibility(View.VISIBLE);
                                        if (!response.body().getProduct().getDisplaymessage().equals("")) {
                                            risky_act.setVisibility(View.VISIBLE);
                                            risky_act.setText(response.body().getProduct().getDisplaymessage());

                                        }
                                    }
                                    pre_points.setText("(your previous bit point : "+response.body().getProduct().getUserpreviousbidpoint().toString()+")");
                                    tvHighestBid.setText("Highest Bid point so far : "+response.body().getProduct().getHighestbidpointsofar().toString());
                                    tvMinReqPoints.setText("Min Required Points : "+response.body().getProduct().getMinimumrequiredpoints().toString());
                                    if(response.body().getProduct().getIsthisuserhighestbid() == 1){

                                        show_highest.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        show_highest.setVisibility(View.GONE);
                                    }
                                    imageModelArrayList.clear();
                                    imageModelArrayList.addAll(response.body().getProduct().getImagepath());
                                    requiredPoints = response.body().getProduct().getMinimumrequiredpoints();
                                    Log.e("hiii", response.body().getProduct().getImagepath().toString());
                                    if (response.body().getProduct().getFollowstatus().equals("1")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCHING");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    } else if (response.body().getProduct().getFollowstatus().equals("2")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("ON GOAL");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    }
                                    if(acc_status.equals("-1")){
                                        not_verify_acc(accountMessage);
                                        show_alert_verify();
                                    }
                                    else if(acc_status.equals("0")){
                                        not_verify_acc(accountMessage);
                                    }
                                    init();
                                }
                            } else if (response.body().getStatus() == -1) {
                                MyFunctions.toastShort(ViewProduct.this, response.body().getMsg());
                                MyFunctions.setSharedPrefs(ViewProduct.this, "Token", "");
                                startActivity(new Intent(ViewProduct.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                MyFunctions.toastactAlert(ViewProduct.this, response.body().getMsg());
                            }

                        }

                        @Override
                        public void onFailure(Call<AuctionProductDetailResponse> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            t.printStackTrace();
                        }
                    });
                    prod_type.setText("Risky Auction Products");
                    break;

                // Sales products: buy_points is a purchase quantity, and the points row is hidden.
                // This branch does not set FLAG_NOT_TOUCHABLE, so the screen stays touchable
                // during the request.
                case "5":
                    time_minus = 0;
                    points.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                    Call<SalesProductDetailResponse> call_sales = MyFunctions.getApi().getSalesProductDetail(token, prod_id);
                    call_sales.enqueue(new Callback<SalesProductDetailResponse>() {
                        @Override
                        public void onResponse(Call<SalesProductDetailResponse> call, final Response<SalesProductDetailResponse> response) {
                            loading.setVisibility(View.GONE);
                            if (response.body() == null) return;
                            if (response.body().getStatus() == 1) {
                                if (response.body().getProduct() != null) {
                                    buy.setVisibility(View.VISIBLE);
                                    title.setText(response.body().getProduct().getTitle());
                                    prod_desc.setText(response.body().getProduct().getDescription());
                                    need_points.setText(response.body().getProduct().getRequiredpoints() + " Points");
                                    try {
                                        countDown = new CountDownTimer(392345, 1000) {
                                            public void onTick(long millisUntilFinished) {

                                                // Same countdown arithmetic as the other branches;
                                                // this one also logs the computed total on every
                                                // tick.
                                                long totalsec = Integer.parseInt(response.body().getProduct().getRemainingseconds()) - time_minus;
                                                Log.e("total sec ", String.valueOf(totalsec));
                                                elapsedDay = String.valueOf(totalsec / 86400);
                                                long day_sec = totalsec % 86400;
                                                if (elapsedDay.length() == 1)
                                                    elapsedDay = "0" + elapsedDay;
                                                elapsedHour = String.valueOf(day_sec / 3600);
                                                long hr_sec = day_sec % 3600;
                                                if (elapsedHour.length() == 1)
                                                    elapsedHour = "0" + elapsedHour;
                                                elapsedMinute = String.valueOf(hr_sec / 60);
                                                long min_sec = hr_sec % 60;
                                                if (elapsedMinute.length() == 1)
                                                    elapsedMinute = "0" + elapsedMinute;
                                                elapsedSecond = String.valueOf(min_sec / 1);
                                                if (elapsedSecond.length() == 1)
                                                    elapsedSecond = "0" + elapsedSecond;

                                                end_date.setText("ENDS IN " + elapsedDay + " Days * " + elapsedHour + " Hours * " + elapsedMinute + " Minutes * " + elapsedSecond + " Secs");
                                                time_minus++;

                                            }

                                            public void onFinish() {
                                                end_date.setText("00 Days * 00 Hours * 00 Minutes * 00 Secs");
                                            }
                                        }.start();
                                    } catch (Exception e) {
                                        Log.e("Time Errror", String.valueOf(e));
                                    }
                                    // In the sales model getAllowedtobuy is compared as the string
                                    // "1"; the referral branch compares its model's value with the
                                    // number 1.
                                    if (response.body().getProduct().getAllowedtobuy().equals("1")) {
                                        buy.setText("Buy Now");
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCH");
                                        qty.setText("Quantity : ");
                                        // The quantity starts at 1, and the label switches the row
                                        // to a quantity field.
                                        min_req_points = String.valueOf(response.body().getProduct().getAllowedqty());
                                        buy_points.setText("1");
                                    } else {
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("SET GOAL");
                                        // Refusals are checked in order: missing points first
                                        // ("Earn More Points"), then missing referrals ("Refer
                                        // Now"). Only when both are satisfied is the button
                                        // hidden. In every case a non-empty display message goes
                                        // to risky.
                                        if(response.body().getProduct().getHaveenoughpoints() == 0){
                                            buy.setText("Earn More Points");
                                            if (!response.body().getProduct().getDisplaymessage().equals("")) {
                                                risky.setVisibility(View.VISIBLE);
                                                risky.setText(response.body().getProduct().getDisplaymessage());
                                            }
                                        }
                                        else if(response.body().getProduct().getHaveenoughreferrals().equals("0")){
                                            buy.setText("Refer Now");
                                            if (!response.body().getProduct().getDisplaymessage().equals("")) {
                                                risky.setVisibility(View.VISIBLE);
                                                risky.setText(response.body().getProduct().getDisplaymessage());
                                            }
                                        }
                                        else {
                                            buy.setVisibility(View.GONE);
                                            if (!response.body().getProduct().getDisplaymessage().equals("")) {
                                                risky.setVisibility(View.VISIBLE);
                                                risky.setText(response.body().getProduct().getDisplaymessage());
                                            }
                                        }
                                    }
                                    // Stores the allowed quantity as the ceiling that the
                                    // TextWatcher and step buttons enforce for this type.
                                    min_req_points = String.valueOf(response.body().getProduct().getAllowedqty());
                                    imageModelArrayList.clear();
                                    imageModelArrayList.addAll(response.body().getProduct().getImagepath());
                                    requiredPoints = response.body().getProduct().getRequiredpoints();
                                    Log.e("hiii", response.body().getProduct().getImagepath().toString());
                                    if (response.body().getProduct().getFollowstatus().equals("1")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCHING");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    } else if (response.body().getProduct().getFollowstatus().equals("2")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("ON GOAL");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    }
                                    if(acc_status.equals("-1")){
                                        not_verify_acc(accountMessage);
                                        show_alert_verify();
                                    }
                                    else if(acc_status.equals("0")){
                                        not_verify_acc(accountMessage);
                                    }
                                    init();
                                }
                            } else if (response.body().getStatus() == -1) {
                                MyFunctions.toastShort(ViewProduct.this, response.body().getMsg());
                                MyFunctions.setSharedPrefs(ViewProduct.this, "Token", "");
                                startActivity(new Intent(ViewProduct.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                MyFunctions.toastactAlert(ViewProduct.this, response.body().getMsg());
                            }

                        }

                        @Override
                        public void onFailure(Call<SalesProductDetailResponse> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                            t.printStackTrace();
                        }
                    });
                    prod_type.setText("Sales Products");
                    break;

                // Referral products: quantity-based like sales, with the quantity label set before
                // the request and touches blocked until it answers.
                case "6":
                    time_minus = 0;
                    points.setVisibility(View.GONE);
                    qty.setText("Quantity : ");
                    loading.setVisibility(View.VISIBLE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    Call<ReferralProductDetailResponse> referralProductDetails = MyFunctions.getApi().getReferralProductDetails(token, prod_id);
                    referralProductDetails.enqueue(new Callback<ReferralProductDetailResponse>() {
                        @Override
                        public void onResponse(Call<ReferralProductDetailResponse> call, final Response<ReferralProductDetailResponse> response) {
                            loading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            if (response.body() == null) return;
                            if (response.body().getStatus() == 1) {
                                if (response.body().getProduct() != null) {
                                    buy.setVisibility(View.VISIBLE);
                                    title.setText(response.body().getProduct().getTitle());
                                    prod_desc.setText(response.body().getProduct().getDescription());
                                    need_points.setText(response.body().getProduct().getRequiredpoints() + " Points");
                                    try {
                                        countDown = new CountDownTimer(392345, 1000) {
                                            public void onTick(long millisUntilFinished) {

                                                long totalsec = Integer.parseInt(response.body().getProduct().getRemainingseconds()) - time_minus;
                                                elapsedDay = String.valueOf(totalsec / 86400);
                                                long day_sec = totalsec % 86400;
                                                if (elapsedDay.length() == 1)
                                                    elapsedDay = "0" + elapsedDay;
                                                elapsedHour = String.valueOf(day_sec / 3600);
                                                long hr_sec = day_sec % 3600;
                                                if (elapsedHour.length() == 1)
                                                    elapsedHour = "0" + elapsedHour;
                                                elapsedMinute = String.valueOf(hr_sec / 60);
                                                long min_sec = hr_sec % 60;
                                                if (elapsedMinute.length() == 1)
                                                    elapsedMinute = "0" + elapsedMinute;
                                                elapsedSecond = String.valueOf(min_sec / 1);
                                                if (elapsedSecond.length() == 1)
                                                    elapsedSecond = "0" + elapsedSecond;

                                                end_date.setText("ENDS IN " + elapsedDay + " Days * " + elapsedHour + " Hours * " + elapsedMinute + " Minutes * " + elapsedSecond + " Secs");
                                                time_minus++;

                                            }

                                            public void onFinish() {
                                                end_date.setText("00 Days * 00 Hours * 00 Minutes * 00 Secs");
                                            }
                                        }.start();
                                    } catch (Exception e) {
                                        Log.e("Time Errror", String.valueOf(e));
                                    }
                                    // Same label rules as sales, but this model returns
                                    // allowedtobuy and haveenoughreferrals as numbers.
                                    if (response.body().getProduct().getAllowedtobuy() == 1) {
                                        buy.setText("Buy Now");
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCH");
                                        min_req_points = String.valueOf(response.body().getProduct().getAllowedqty());
                                        buy_points.setText("1");
                                    } else {
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("SET GOAL");
                                        if (response.body().getProduct().getHaveenoughpoints() == 0) {
                                            buy.setText("Earn More Points");
                                            if (!response.body().getProduct().getDisplaymessage().equals("")) {
                                                risky.setVisibility(View.VISIBLE);
                                                risky.setText(response.body().getProduct().getDisplaymessage());
                                            }
                                        } else if (response.body().getProduct().getHaveenoughreferrals() == 0) {
                                            buy.setText("Refer Now");
                                            if (!response.body().getProduct().getDisplaymessage().equals("")) {
                                                risky.setVisibility(View.VISIBLE);
                                                risky.setText(response.body().getProduct().getDisplaymessage());
                                            }
                                        } else {
                                            buy.setVisibility(View.GONE);
                                            if (!response.body().getProduct().getDisplaymessage().equals("")) {
                                                risky.setVisibility(View.VISIBLE);
                                                risky.setText(response.body().getProduct().getDisplaymessage());
                                            }
                                        }
                                    }
                                    min_req_points = String.valueOf(response.body().getProduct().getAllowedqty());


                                    // The label depends on the sales type: "1" is platinum, "2" is
                                    // gold, and any other value, including unexpected ones, falls
                                    // through to silver.
                                    if (response.body().getProduct().getSalestype().equals("1")) {
                                        prod_type.setText("Platinum Elite Product");
                                    } else if (response.body().getProduct().getSalestype().equals("2")) {
                                        prod_type.setText("Gold Elite Product");

                                    } else
                                        prod_type.setText("Silver Elite Product");
                                    imageModelArrayList.clear();

                                    imageModelArrayList.addAll(response.body().getProduct().getImagepath());
                                    requiredPoints = response.body().getProduct().getRequiredpoints();
                                    Log.e("hiii", response.body().getProduct().getImagepath().toString());
                                    if (response.body().getProduct().getFollowstatus().equals("1")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.eye));
                                        set_watch.setText("WATCHING");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    } else if (response.body().getProduct().getFollowstatus().equals("2")) {
                                        watchgoal.setBackgroundColor(getResources().getColor(R.color.watchgoal));
                                        img_goal.setImageDrawable(getResources().getDrawable(R.drawable.goal));
                                        set_watch.setText("ON GOAL");
                                        watchgoal.setFocusableInTouchMode(false);
                                        watchgoal.setFocusable(false);
                                    }
                                    if(acc_status.equals("-1")){
                                        not_verify_acc(accountMessage);
                                        show_alert_verify();
                                    }
                                    else if(acc_status.equals("0")){
                                        not_verify_acc(accountMessage);
                                    }
                                    init();
                                }
                            } else if (response.body().getStatus() == -1) {
                                MyFunctions.toastShort(ViewProduct.this, response.body().getMsg());
                                MyFunctions.setSharedPrefs(ViewProduct.this, "Token", "");
                                startActivity(new Intent(ViewProduct.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                MyFunctions.toastactAlert(ViewProduct.this, response.body().getMsg());
                            }

                        }
                        @Override
                        public void onFailure(Call<ReferralProductDetailResponse> call, Throwable t) {
                            loading.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            t.printStackTrace();
                        }
                    });
                    break;
            }
        }

    }

    /**
     * Hides every purchase and bid control and shows the server message in risky. prod_details
     * uses it for accounts whose status is "0" or "-1".
     */
    private void not_verify_acc(String message) {
        buy.setVisibility(View.GONE);
        pre_points.setVisibility(View.GONE);
        show_highest.setVisibility(View.GONE);
        highest_bit.setVisibility(View.GONE);
        already_bit.setVisibility(View.GONE);
        points.setVisibility(View.GONE);
        risky.setVisibility(View.VISIBLE);
        risky.setText(message);
    }

    /**
     * Shows the verify button and binds a click that opens the verification-method dialog. Because
     * it is called from each successful detail response, the click listener is replaced with an
     * identical one on every reload.
     */
    private void show_alert_verify() {
        verify_acc.setVisibility(View.VISIBLE);
        verify_acc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View inflate = li.inflate(R.layout.alert_verify_type, null);
                ImageView close_alt= inflate.findViewById(R.id.close);
                final RadioButton type_sms= inflate.findViewById(R.id.type_sms);
                final RadioButton type_email= inflate.findViewById(R.id.type_email);
                RadioButton type_signin= inflate.findViewById(R.id.type_signin);
                Button btn_submit_otp= inflate.findViewById(R.id.submit);

                // Only SMS and email are offered; the sign-in option in the shared layout is
                // hidden.
                type_signin.setVisibility(View.GONE);
                final Dialog dialog = new Dialog(ViewProduct.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(inflate);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                dialog.show();
                close_alt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btn_submit_otp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // SMS selects "1" and email selects "2". With neither checked, verify_type
                        // keeps its previous value, which is "1" on first use.
                        if (type_sms.isChecked()) {
                            verify_type= "1";
                        } else if (type_email.isChecked()) {
                            verify_type= "2";
                        }


                        if(MyFunctions.isNetworkAvailable(ViewProduct.this)){
                            // Requests a verification code for the refid stored by Check_acc,
                            // using the chosen channel. Without a network connection nothing
                            // happens after the dialog closes.
                            Call<Login_and_RegisterResponse> call= MyFunctions.getApi().verifymethod(refid, verify_type);
                            call.enqueue(new Callback<Login_and_RegisterResponse>() {
                                @Override
                                public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {
                                    loading.setVisibility(View.GONE);
                                    if(response.body()!=null){
                                        if(response.body().getStatus() == 1){
                                            // Both refid and remainingseconds are replaced from
                                            // this response because OtpActivity receives them, not
                                            // the values from the account check.
                                            refid= response.body().getrefid();
                                            remainingseconds=response.body().getremainingseconds();
                                            new AlertDialog.Builder(ViewProduct.this).setTitle("Success").setMessage(response.body().getMsg()).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Request code 10 is what onActivityResult checks
                                                    // before reloading the product as verified. The act
                                                    // extra "view_prod" and the type extra tell
                                                    // OtpActivity where it was started from and which
                                                    // channel was used.
                                                    startActivityForResult(new Intent(ViewProduct.this,OtpActivity.class).putExtra("refid",refid).putExtra("remainingseconds",remainingseconds).putExtra("act","view_prod").putExtra("type",verify_type), 10);
                                                }
                                            }).show();

                                        }
                                        else if(response.body().getMsg()!=null){
                                            // Non-success statuses only show the server message,
                                            // and only when one is present.
                                            MyFunctions.toastAlert(ViewProduct.this,response.body().getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {
                                    loading.setVisibility(View.GONE);
                                }
                            });

                        }
                    }
                });

            }
        });
    }

    /**
     * Shared handler for every bid and purchase request. Success with a message closes this
     * screen, opens Main2Activity with an empty Name extra and shows the message as a long toast.
     * A success without a message leaves the screen open with the spinner hidden.
     */
    private void placeOrder(Call<GenericResponse> call) {
        call.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                loading.setVisibility(View.GONE);

                // A null body or status is ignored, so such a response only hides the spinner.
                if (response.body() == null) return;
                if (response.body().getStatus() != null) {
                    if (response.body().getStatus() == 1) {
                        if (response.body().getMsg() != null){
                            finish();
                            startActivity(new Intent(ViewProduct.this, Main2Activity.class).putExtra("Name", ""));
                            MyFunctions.toastLong(ViewProduct.this, response.body().getMsg());
                        }


                    } else if (response.body().getStatus() == -1) {
                        MyFunctions.toastShort(ViewProduct.this, response.body().getMsg());
                        MyFunctions.setSharedPrefs(ViewProduct.this, "Token", "");
                        startActivity(new Intent(ViewProduct.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        MyFunctions.toastactAlert(ViewProduct.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends a follow request for this product. The parameter shadows the listing type field: "1"
     * comes from the WATCH label and "2" from the SET GOAL label. Success only shows the server
     * message; the label is not changed here.
     */
    private void callGoal(String type) {
        Call<GenericResponse> call = MyFunctions.getApi().callGoal(token, prod_id, type);
        call.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                loading.setVisibility(View.GONE);

                if (response.body() == null) return;
                if (response.body().getStatus() != null) {
                    if (response.body().getStatus() == 1) {
                        if (response.body().getMsg() != null)
                            MyFunctions.toastAlert(ViewProduct.this, response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        MyFunctions.toastShort(ViewProduct.this, response.body().getMsg());
                        MyFunctions.setSharedPrefs(ViewProduct.this, "Token", "");
                        startActivity(new Intent(ViewProduct.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        MyFunctions.toastAlert(ViewProduct.this, response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });

    }

    /**
     * Asks for confirmation before bidding, then issues the request for the current type.
     * Sweepstakes send no points, auctions send the text of buy_points as the bid, and sales or
     * referral types open the address sheet exactly as BuyshowDialog does.
     */
    private void showDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Confirmation to Bid")
                .setMessage("Are you sure you want to bid this product?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The spinner is shown before the request. For types "5" and "6",
                        // Addresspage hides the activity's spinner again and then points loading
                        // at the sheet's own bar.
                        loading.setVisibility(View.VISIBLE);
                        switch (type){
                            case "1":
                                Call<GenericResponse> sweepBid = MyFunctions.getApi().bidSweepProducts(token,prod_id);
                                placeOrder(sweepBid);
                                break;
                            case "2":
                                Call<GenericResponse> premiumSweepBid = MyFunctions.getApi().bidpremiumSweepProducts(token,prod_id);
                                placeOrder(premiumSweepBid);
                                break;
                            case "3":
                                // Sent as raw text; the buy handler has already checked that it is
                                // at least min_req_points.
                                Call<GenericResponse> auctionBid = MyFunctions.getApi().bidAuctionProducts(token,prod_id,buy_points.getText().toString());
                                placeOrder(auctionBid);
                                break;
                            case "4":
                                Call<GenericResponse> riskyAuctionBid = MyFunctions.getApi().bidRiskyAuctionProducts(token,prod_id,buy_points.getText().toString());
                                placeOrder(riskyAuctionBid);
                                break;
                            case "5":
                                if (MyFunctions.isNetworkAvailable(ViewProduct.this)) {
                                    // The sheet is inflated before the profile request so that
                                    // callGetProfileDetails has fields to fill when its response
                                    // arrives. The argument "1" selects the sales purchase
                                    // endpoint.
                                    Addresspage("1");
                                    callGetProfileDetails();
                                }
                                break;
                            case "6":
                                if (MyFunctions.isNetworkAvailable(ViewProduct.this)) {
                                    Addresspage("2");
                                    callGetProfileDetails();
                                }
                                break;

                        }

                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

        // AlertDialog buttons exist only after show(), so the red negative and green positive
        // colors are applied to the dialog returned by show().
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Purchase confirmation for sales ("5") and referral ("6") products. Any other type only shows
     * the spinner and closes the dialog.
     */
    private void BuyshowDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Confirmation to Buy")
                .setMessage("Are you sure you want to Purchase this product?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        loading.setVisibility(View.VISIBLE);
                        switch (type){
                            case "5":
                                if (MyFunctions.isNetworkAvailable(ViewProduct.this)) {
                                    Addresspage("1");
                                    callGetProfileDetails();
                                }
                                break;
                            case "6":
                                if (MyFunctions.isNetworkAvailable(ViewProduct.this)) {
                                    Addresspage("2");
                                    callGetProfileDetails();
                                }
                                break;


                        }

                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Shows a bottom sheet that reuses the profile layout as an address form. type "1" sends the
     * order to the sales purchase endpoint and "2" to the referral purchase endpoint, both with
     * buy_points as the quantity. Fields the address does not need are hidden, and the form is
     * filled later by callGetProfileDetails.
     */
    private void Addresspage(final String type) {
        loading.setVisibility(View.GONE);
        final View view = View.inflate(this, R.layout.activity_profile, null);
        bottomdialog = new BottomSheetDialog(this);
        bottomdialog.setContentView(view);
        bottomdialog.setCancelable(true);
        bottomdialog.show();
        // A local view that shadows the activity's title field; the text set at the end of this
        // method goes to the sheet's title view, which is hidden here.
        TextView title= view.findViewById(R.id.title);
        RelativeLayout rel= view.findViewById(R.id.rel);
        etFirstName = view. findViewById(R.id.etFirstName);
        etLastName = view. findViewById(R.id.etLastName);
        etMobile = view. findViewById(R.id.etMobile);
        etProfession= view. findViewById(R.id.etProfession);
        etAddress = view. findViewById(R.id.etAddress);
        etCity = view. findViewById(R.id.etCity);
        etCountry = view. findViewById(R.id.etCountry);
        etPincode = view. findViewById(R.id.etPincode);
        dob = view. findViewById(R.id.dob);
        etReferrerid= view. findViewById(R.id.etReferrerid);
        Change= view.findViewById(R.id.Changepwd);
        ImageView close= view.findViewById(R.id.close);
        btnSubmit = view. findViewById(R.id.btnSubmit);
        // From here on the loading field refers to the sheet's progress bar. callGetProfileDetails
        // and placeOrder then show and hide that bar rather than the one in the detail
        // layout.
        loading= view. findViewById(R.id.loading_bar);
        spnStates = view. findViewById(R.id.spnStates);
        gender = view.findViewById(R.id.gender);
        LinearLayout gen= view.findViewById(R.id.gen);
        LinearLayout prof= view.findViewById(R.id.prof);
        LinearLayout layout1= view.findViewById(R.id.layout1);
        LinearLayout layout2= view.findViewById(R.id.layout2);
        LinearLayout loc_lay= view.findViewById(R.id.loc_lay);
        RelativeLayout layout_title= view.findViewById(R.id.layout_title);

        // Hides the profile-only parts (password change, referrer id, birth date, gender,
        // profession and other sections), leaving name, mobile, address, city, state, country and
        // pin code.
        rel.setVisibility(View.GONE);
        etProfession.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        gender.setVisibility(View.GONE);
        Change.setVisibility(View.GONE);
        etReferrerid.setVisibility(View.GONE);
        dob.setVisibility(View.GONE);
        gen.setVisibility(View.GONE);
        prof.setVisibility(View.GONE);
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        loc_lay.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        layout_title.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomdialog.dismiss();
            }
        });
        // The shared layout's submit button is relabelled and rebound to place the order instead
        // of saving a profile.
        btnSubmit.setText("Submit Address");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyFunctions.isNetworkAvailable(ViewProduct.this)) {
                    // Nothing is sent offline or while a field fails validation. The address is
                    // built as first and last name separated by a space, then street, city,
                    // selected state, country, pin code and mobile separated by commas, for
                    // example "First Last,Street,City,State,Country,PIN,Mobile".
                    if (validateFields()) {
                        //Post request to API
                        String addr= etFirstName.getText().toString()+" "+etLastName.getText().toString()+","+etAddress.getText().toString()+","+etCity.getText().toString()+","+(spnStates.getSelectedItem() == null ? "" : spnStates.getSelectedItem().toString())+","+etCountry.getText().toString()+","+etPincode.getText().toString()+","+etMobile.getText().toString();
                        Log.e("haii addr",addr);
                        // The type passed to Addresspage picks the endpoint; both results go
                        // through placeOrder, which closes the screen on success.
                        if(type.equals("1")){
                            loading.setVisibility(View.VISIBLE);
                            Call<GenericResponse> call= MyFunctions.getApi().getPurchasesalrsProducts(token,addr,prod_id,buy_points.getText().toString());
                            placeOrder(call);
                        }
                        else if(type.equals("2")){
                            loading.setVisibility(View.VISIBLE);
                            Call<GenericResponse> call= MyFunctions.getApi().getPurchaseProducts(token,addr,prod_id,buy_points.getText().toString());
                            placeOrder(call);
                        }
                    }

                }
            }
        });

        title.setText("Buy a Product");
    }
    /**
     * Loads the user's profile to prefill the address sheet. Non-empty values overwrite the
     * fields, while empty or null values leave the user's own input in place. Any status other
     * than 1 and -1 is ignored.
     */
    private void callGetProfileDetails() {
        loading.setVisibility(View.VISIBLE);
        Call<GetProfileResponse> call = MyFunctions.getApi().getProfile(token);

        call.enqueue(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        GetProfileResponse.Profile profileDetails = response.body().getProfile();
                        //bind values to view
                        if (profileDetails != null) {
                            String firstName = profileDetails.getFirstname();
                            if (firstName != null && !firstName.equals(""))
                                etFirstName.setText(firstName);

                            String lastName = profileDetails.getLastname();
                            if (lastName != null && !lastName.equals(""))
                                etLastName.setText(lastName);
                            // The state is kept rather than shown, because the spinner has no
                            // items until loadStatesList fills it. It is stored before
                            // loadStatesList is called so that the match there can use it.
                            state_sel= profileDetails.getState();

                            String mobile = profileDetails.getMobile();
                            if (mobile != null && !mobile.equals(""))
                                etMobile.setText(mobile);

                            String address = profileDetails.getAddress();
                            if (address != null && !address.equals(""))
                                etAddress.setText(address);

                            String city = profileDetails.getCity();
                            if (city != null && !city.equals(""))
                                etCity.setText(city);

                            String zipcode = profileDetails.getZipcode();
                            if (zipcode != null && !zipcode.equals(""))
                                etPincode.setText(zipcode);

                            String country = profileDetails.getCountry();
                            if (country != null && !country.equals(""))
                                etCountry.setText(country);

                            //get states list
                            loadStatesList();
                        }
                    } else if (response.body().getStatus() == -1) {

                        // This response model carries its text in getMessage rather than getMsg.
                        MyFunctions.toastShort(ViewProduct.this, response.body().getMessage());
                        MyFunctions.setSharedPrefs(ViewProduct.this, "Token", "");
                        startActivity(new Intent(ViewProduct.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);

            }
        });


    }
    /**
     * Checks the address fields in display order and stops at the first problem, so only one error
     * is flagged at a time. Empty-field handling for each field is done by
     * MyFunctions.isEditTextEmpty.
     */
    private boolean validateFields() {
        // The mobile length rule below applies only when the running package name equals
        // "com.talvatec.ngr".
        String packagename=getPackageName();

        if (MyFunctions.isEditTextEmpty(etFirstName, "First name"))
            return false;
        if (MyFunctions.isEditTextEmpty(etLastName, "Last name"))
            return false;

        if (MyFunctions.isEditTextEmpty(etMobile, "Mobile Number"))
            return false;

        // The mobile text must be exactly 11 characters when the field is visible in that package.
        // For example, both 10 and 12 characters return false with the field error set and focus
        // moved back to the field.
        if (etMobile.getVisibility() == View.VISIBLE && packagename.equals("com.talvatec.ngr") &&  (etMobile.getText().toString().length() < 11 || etMobile.getText().toString().length() > 11)) {
            etMobile.setError("Invalid Mobile number,Please Enter 10 digits");
            etMobile.requestFocus();
            return false;
        }

        if (MyFunctions.isEditTextEmpty(etAddress, "Address"))
            return false;
        if (MyFunctions.isEditTextEmpty(etCity, "City"))
            return false;
        if (MyFunctions.isEditTextEmpty(etCountry, "Country"))
            return false;
        if(MyFunctions.isEditTextEmpty(etPincode, "Pin code"))
            return false;

        return true;
    }

    /**
     * Fills the state spinner from the server and selects the state saved from the profile. If no
     * entry equals state_sel exactly, the spinner keeps its default selection. A failed request
     * leaves the spinner empty.
     */
    private void loadStatesList(){
        Call<StateListResponse> call= MyFunctions.getApi().getStatesList(token);
        call.enqueue(new Callback<StateListResponse>() {
            @Override
            public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
                if(response.body() == null) return;
                if(response.body().getStatus() == 1){
                    StateListResponse serverresponse= response.body();
                    if(serverresponse!=null){
                        if(serverresponse.getStatelist()!=null){
                            statelist = serverresponse.getStatelist();
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ViewProduct.this,
                                    android.R.layout.simple_list_item_1, statelist);
                            spnStates.setAdapter(adapter);
                            // Selects the first exact, case-sensitive match and stops. For
                            // example, with the list [A, B, C] and state_sel "B", index 1 is
                            // selected.
                            for(int i=0;i<statelist.size();i++){

                                if(statelist.get(i).equals(state_sel)){
                                    spnStates.setSelection(i);
                                    break;
                                }
                            }
                        }
                    }

                }
                else if (response.body().getStatus() == -1) {
                    MyFunctions.toastShort(ViewProduct.this, response.body().getMsg());
                    MyFunctions.setSharedPrefs(ViewProduct.this, "Token", "");
                    startActivity(new Intent(ViewProduct.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }

            @Override
            public void onFailure(Call<StateListResponse> call, Throwable t) {

            }
        });


    }

    /**
     * Binds the slider to imageModelArrayList, attaches the circle indicator and starts automatic
     * paging. It must run on the main thread after the list is filled, because the Handler created
     * here posts the page changes back to that thread.
     */
    private void init() {

        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new SlidingImage_Adapter(ViewProduct.this, imageModelArrayList));

        CirclePageIndicator indicator =
                findViewById(R.id.indicator);

        indicator.setViewPager(mPager);
        final float density = getResources().getDisplayMetrics().density;
        // The indicator radius is 5 dp converted to pixels; for example, a density of 2.0 gives a
        // radius of 10 px.
        indicator.setRadius(5 * density);
        NUM_PAGES = imageModelArrayList.size();
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps before moving. With 3 images, successive runs show pages 0, 1 and 2. When
                // currentPage reaches 3 it resets to 0, so the slider loops.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        if (swipeTimer != null) swipeTimer.cancel();
        swipeTimer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it only posts Update to the Handler. It
        // fires first after 3000 ms and then every 4000 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 4000);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the auto-advance counter with manual swipes, so the next automatic step
                // continues from the page the user chose.
                currentPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Stops the countdown and the slider timer, which would otherwise keep running after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDown != null) countDown.cancel();
        if (swipeTimer != null) swipeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Handles the return from OtpActivity, which was started with request code 10.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 10) && (resultCode == RESULT_OK)) {
            // Reloads the product as if the account status were "1". not_verify_acc is therefore
            // skipped and the purchase controls return, while the verify button and the old
            // message are hidden.
            prod_details("1","");
            verify_acc.setVisibility(View.GONE);
            risky.setVisibility(View.GONE);
        }

    }

}
