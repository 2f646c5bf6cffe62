/*
 * Shows a web page in a WebView for a limited time and reports to the server how long the user
 * stayed. onCreate records a start timestamp and loads the "url" extra. When "maxallowedseconds"
 * is also present, it starts a one-shot Timer for the hard limit and a 10-second inactivity
 * countdown, and any user interaction restarts that countdown. When the countdown runs out, an
 * idle dialog appears; if it is left unanswered, mHandler closes the activity 10 seconds later.
 * Each onPause stamps an end time and posts the visit with a hash, and on success refreshes the
 * points shown on Main2Activity.
 */
package com.talvatec.ngr.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.response_model.MyInfoDetailsResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.AppGlobal;
import com.talvatec.ngr.utils.MyFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebActivity extends AppCompatActivity implements View.OnTouchListener {
    public static String date = "";
    /**
     * The idle and time-limit dialogs; the two open flags below record which ones mHandler must
     * dismiss before finishing.
     */
    AlertDialog idleDialog, timeLimitDialog;
    /**
     * Runs idleTask when the countdown ends; stopHandler removes a pending idleTask from this
     * handler.
     */
    Handler handler = new Handler();
    Runnable idleTask;
    /**
     * Set to null by cancelCountDown, so a null value means no countdown is running.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Becomes true the first time the page reaches 100% progress and stays true for later
     * navigations.
     */
    boolean isCompleted = false;
    boolean idleDialogOpen = false, timeLimitDialogOpen = false;
    private Boolean dialogShownOnce = false;
    String token;
    String url;
    String websiteId;
    /**
     * The hard browsing limit in milliseconds, for example "30" seconds gives 30000.
     */
    int milli_time_out;
    static final int MSG_DISMISS_DIALOG = 0;
    /**
     * Used for two things: the length of the inactivity countdown and the delay after which an
     * unanswered idle dialog closes the activity.
     */
    static final int TIME_OUT = 10000;
    Timer timeLimitTimer;
    /**
     * Parsed with Integer.parseInt in onCreate, so a non-numeric extra throws there.
     */
    String maxallowedseconds = "";
    /**
     * Both timestamps use "yyyy-MM-dd HH:mm:ss" and go into the tracking request and its hash as
     * text.
     */
    String startTime;
    String endTime;
    String deviceIp;

    /**
     * Handles the delayed message queued by showIdleDialog. It acts only while the idle dialog is
     * still showing and the activity is not destroyed, so a message that arrives after the user
     * answered the dialog does nothing.
     */
    private Handler mHandler = new Handler() {
        // isDestroyed() requires API 17, hence the annotation.
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_DISMISS_DIALOG && idleDialog != null
                    && idleDialog.isShowing() && !isDestroyed()) {

                if (timeLimitDialog != null && timeLimitDialog.isShowing()) {
                    idleDialog.dismiss();
                }

                // Stops the countdown first so it cannot raise another idle dialog while the
                // activity is finishing.
                cancelCountDown();

                // Dismisses whichever dialogs are flagged open and clears their references before
                // finish().
                if (timeLimitDialogOpen && idleDialogOpen) {
                    timeLimitDialog.dismiss();
                    idleDialog.dismiss();
                    timeLimitDialog = null;
                    idleDialog = null;
                } else if (timeLimitDialogOpen) {
                    timeLimitDialog.dismiss();
                    timeLimitDialog = null;
                } else if (idleDialogOpen) {
                    idleDialog.dismiss();
                    idleDialog = null;
                }

                finish();


            }
        }
    };

    /**
     * Back steps through the WebView history first. Only when there is no history does it blank
     * the page, leave the activity and stop the inactivity countdown.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.loadUrl("about:blank");
            super.onBackPressed();
            countDownTimer.cancel();

        }


    }

    /**
     * Releases the WebView and cancels both timers so neither one fires a dialog after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        Log.e("Destroy", "hgdafuh");
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();

        }
        if (timeLimitTimer != null) {
            timeLimitTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Binding must come before any use of webView, which stays null until then.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        // Tints the up arrow red before it is installed as the home indicator.
        upArrow.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Token and device IP come from shared preferences and default to an empty string when
        // absent.
        token = MyFunctions.getSharedPrefs(getApplicationContext(), "Token", "");
        deviceIp = MyFunctions.getSharedPrefs(getApplicationContext(), "DeviceIp", "");

        // The start time is taken when the activity is created, not when the page finishes
        // loading.
        getStartTime();

        if (getIntent().hasExtra("url"))
        {
            url = getIntent().getStringExtra("url");
            if (getIntent().hasExtra("maxallowedseconds")) {
                maxallowedseconds = getIntent().getStringExtra("maxallowedseconds");
                Log.e("maxallowedseconds", "" + maxallowedseconds);

                startCountDown();

                // Parses the limit after startCountDown, so the countdown is already running if
                // the parse throws.
                milli_time_out = (Integer.parseInt(maxallowedseconds)) * 1000;
                MyFunctions.sop("Time out " + milli_time_out);
                Log.e("milli_time_out", "" + milli_time_out);

                timeLimitTimer = new Timer();
                timeLimitTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        MyFunctions.sop("Executed");
                        // TimerTask runs on a background thread, and dialogs must be shown on the
                        // UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                showTimeLimitDialog();
                                Log.e("Timeout", "Timeout");
                            }

                        });
                    }



                }, milli_time_out);
            }

            // Posted by the countdown's onFinish. Keeping it as a field lets stopHandler remove it
            // if the user interacts first.
            idleTask = new Runnable() {
                @Override
                public void run() {
                    showIdleDialog();

                }
            };

            webView.getSettings().setJavaScriptEnabled(true);
            webView.setFocusableInTouchMode(true);
            webView.requestFocus();
            // While loading, the title shows the percentage; at 100% it switches back to the app
            // name. isCompleted keeps the completion log to one entry even when later pages reach
            // 100% again.
            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    setScreenTitle("Loading " + progress + "%");

                    if (progress == 100) {
                        setScreenTitle(getString(R.string.app_name));

                        if (!isCompleted) {
                            MyFunctions.sop("Loading complete");
                            isCompleted = true;
                            Log.e("Loading","Complete");
                        }
                    }
                }
            });
            webView.loadUrl(url);
        }

        // websiteId stays null when the extra is absent, and it then appears as "null" in the
        // tracking request.
        if (getIntent().hasExtra("websiteId")) {
            websiteId = getIntent().getStringExtra("websiteId");
        }

        // Returning true after loading the link keeps every navigation inside this WebView instead
        // of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               view.loadUrl(url);
               return true;
            }
        });

    }

    /**
     * The flag is set before the dialog is built so mHandler knows to dismiss it as well. The OK
     * button stops the countdown and closes the activity.
     */
    public void showTimeLimitDialog()
    {
        timeLimitDialogOpen = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Timeout")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("You have exceeded the number of seconds allowed to browse on this web page, please chose another webpage or reopen the same to keep earning points.")
                .setPositiveButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                cancelCountDown() ;
                                timeLimitDialogOpen = false;
                                finish();

                            }
                        });

        timeLimitDialog = builder.create();
        timeLimitDialog.show();
        timeLimitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        timeLimitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.green));
        // Not cancelable, so back or an outside touch cannot close it without pressing OK.
        timeLimitDialog.setCancelable(false);


    }


    /**
     * Sets the plain title, then replaces it with a copy wrapped in a font tag that colors it.
     */
    private void setScreenTitle(String title) {
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>" + title + "</font>"));
    }

    /**
     * Routes the toolbar home arrow through onBackPressed so it behaves like the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Undoes onPause; pauseTimers and resumeTimers act on every WebView in the process.
     */
    @Override
    protected void onResume() {
        Log.e("calltttttl", "calling");
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        Log.e("calll", "calling");
    }

    Date convertedStartDate, convertedEndDate;

    /**
     * Formats the current time and parses it back, which drops the milliseconds (12:00:05.900
     * becomes 12:00:05), so the difference computed in onPause matches the sent strings.
     */
    private void getStartTime() {
        Calendar currentDate = Calendar.getInstance(); //Get the current date
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //format it as per your requirement
        startTime = formatter.format(currentDate.getTime());
        convertedStartDate = new Date();

        try {
            convertedStartDate = formatter.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        MyFunctions.sop("Start is " + startTime);


    }

    /**
     * Runs on every pause. startTime is never reset, so each report covers the time from creation
     * up to this pause.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
        Log.e("Mycall", "Called");

        try {
            Calendar currentDate = Calendar.getInstance(); //Get the current date
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //format it as per your requirement
            endTime = formatter.format(currentDate.getTime());
            convertedEndDate = new Date();


            try {
                convertedEndDate = formatter.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Whole seconds between the two truncated dates, for example 3725 seconds formats as
            // "1:2:5".
            long elapsedSeconds = (convertedEndDate.getTime() - convertedStartDate.getTime()) / 1000;

            String elapsed = elapsedSeconds / 3600 + ":" + (elapsedSeconds % 3600) / 60 + ":" + (elapsedSeconds % 3600) % 60;
            MyFunctions.sop("End is " + endTime);
            MyFunctions.sop("Difference is " + elapsed);

            callPostTrackingTime();
        } catch (Exception e) {

        }

    }

    /**
     * The hash is MyFunctions.shacheck over a fixed prefix followed by token, websiteId, startTime
     * and endTime. The same concatenation is logged and sent.
     */
    private void callPostTrackingTime() {
        Log.e("MMEESSAAGGEE", websiteId+" "+startTime+" "+endTime+"  "+deviceIp+" "+
                MyFunctions.shacheck("VERIFICATION_KEY_PLACEHOLDER" + token + websiteId + startTime + endTime));
        MyFunctions.getApi().postActiveTrackingTime(token, websiteId, startTime, endTime,deviceIp,
                MyFunctions.shacheck("VERIFICATION_KEY_PLACEHOLDER" + token + websiteId + startTime + endTime))
                .enqueue(new Callback<GenericResponse>() {
                    @Override
                    public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {

                        try {
                            // Status 1 with a message shows it and refreshes the user info; status
                            // 1 without a message does nothing. Status -1 sends the user to the
                            // login screen in a fresh task; any other status just shows the
                            // message. A null body throws, and the catch below ignores it.
                            if (response.body().getStatus() == 1) {
                                if(response.body().getMsg()!=null)
                                {
                                    MyFunctions.toastShort(getApplicationContext(),response.body().getMsg());
                                    Log.e("MMEESSAAGGEE",response.body().getMsg());
                                    getmyinfo();
                                }
                            } else if (response.body().getStatus() == -1) {
                                MyFunctions.toastShort(getApplicationContext(), response.body().getMsg());
                                startActivity(new Intent(getApplicationContext(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } else {
                                MyFunctions.toastShort(getApplicationContext(), response.body().getMsg());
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

    /**
     * Refreshes the static views on Main2Activity from the server.
     */
    private void getmyinfo() {
        MyFunctions.getApi().getmyinfo(token).enqueue(new Callback<MyInfoDetailsResponse>() {
            @Override
            public void onResponse(Call<MyInfoDetailsResponse> call, Response<MyInfoDetailsResponse> response) {
                // A null body, for example from an error response, leaves the views unchanged.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    Main2Activity.bartext.setText(response.body().getbartext());
                    Main2Activity.points.setText(response.body().getavailablepoints());
                    AppGlobal.Available_Points = response.body().getavailablepoints();
                    // barwidth must be a numeric string; Float.parseFloat throws on anything else.
                    Main2Activity.layout_one.setPercentage(Float.parseFloat(response.body().getbarwidth()));
                    String memberType = response.body().getmembertype();
                    // "1" maps to Platinum and "2" to Gold; any other non-empty code maps to
                    // Silver, and an empty code hides the label.
                    if (!memberType.equals("")) {
                        if (memberType.equals("1")) {
                            Main2Activity.member_type.setText("Platinum Member");
                        } else if (memberType.equals("2")) {
                            Main2Activity.member_type.setText("Gold Member");
                        } else {
                            Main2Activity.member_type.setText("Silver Member");
                        }
                    } else {
                        Main2Activity.member_type.setVisibility(View.GONE);
                    }

                } else if (response.body().getStatus() == -1) {
                    // Logout the user
                    MyFunctions.toastShort(WebActivity.this, response.body().getMsg());
                    // Clears the stored token before opening the login screen so the next launch
                    // does not reuse it.
                    MyFunctions.setSharedPrefs(WebActivity.this, "Token", "");
                    startActivity(new Intent(WebActivity.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }

            @Override
            public void onFailure(Call<MyInfoDetailsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Starts a 10-second countdown that does nothing on each tick. On finish it posts idleTask
     * with zero delay rather than calling it directly, so stopHandler can still remove it before
     * it runs. The method does not cancel an existing countdown itself.
     */
    private void startCountDown() {

        countDownTimer = new CountDownTimer(TIME_OUT, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                handler.postDelayed(idleTask, 0);
            }
        }.start();

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Reports every touch as consumed.
        return true;
    }

    /**
     * "Yes" restarts the countdown and closes the dialog. "No" stops the countdown, dismisses a
     * showing time-limit dialog and finishes the activity.
     */
    public void showIdleDialog() {

        idleDialogOpen = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Timeout")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("You have not touched the screen for 10 seconds, so your session going to expire." +
                        " do you want to extend the session?")
                .setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                idleDialogOpen = false;
                                startCountDown();
                                dialog.dismiss();


                            }
                        })
                .setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                idleDialogOpen = false;
                                cancelCountDown();
                                if (timeLimitDialog != null && timeLimitDialog.isShowing()) {
                                    timeLimitDialog.dismiss();
                                }

                                if (timeLimitDialogOpen && timeLimitDialog != null && timeLimitDialog.isShowing()) {
                                    timeLimitDialog.dismiss();
                                }

                                finish();

                            }
                        });

        idleDialog = builder.create();
        idleDialog.show();
        idleDialog.setCancelable(false);
        idleDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        idleDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.green));


        // If neither button is pressed within TIME_OUT, mHandler closes the activity.
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, TIME_OUT);

    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Called for every touch, key or trackball event. It restarts the 10-second window and drops
     * any idleTask that is queued but has not yet run.
     */
    @Override
    public void onUserInteraction() {
        cancelCountDown();
        startCountDown();
        stopHandler();
    }

    private void stopHandler() {
        handler.removeCallbacks(idleTask);
    }

}
