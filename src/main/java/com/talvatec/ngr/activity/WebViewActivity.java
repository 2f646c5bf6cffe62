/*
 * Shows a web page with a hard time limit and an inactivity prompt, and records the visit length
 * only in local logs and a toast. The start time and the 10-second inactivity countdown are reset
 * on each onResume and again when the page first finishes loading. onPause stamps the end time and
 * logs the elapsed hours, minutes and seconds. The idle dialog offers to continue; left
 * unanswered, mHandler dismisses it after 5 seconds, runs the pause logging and backs out. No
 * server calls are made.
 */
package com.talvatec.ngr.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.utils.MyFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class WebViewActivity extends AppCompatActivity implements View.OnTouchListener {
    public static String date = "";
    AlertDialog idleDialog;
    Handler handler = new Handler();
    Runnable idleTask;
    CountDownTimer countDownTimer;
    @BindView(R.id.webView)
    WebView webView;
    boolean isCompleted=false;
    private Boolean dialogShownOnce = false;
    String token;
    String url;
    String websiteId;
    /**
     * The hard browsing limit in milliseconds, for example "45" seconds gives 45000.
     */
    int milli_time_out;
    static final int MSG_DISMISS_DIALOG = 0;
   /**
    * The delay before an unanswered idle dialog is dismissed; the inactivity countdown itself uses
    * its own 10000 ms value.
    */
   static final int TIME_OUT = 5000;
    Timer timeLimitTimer;
    String maxallowedseconds="";
    String startTime;
    String endTime;
    String deviceIp;

    /**
     * Acts only while the idle dialog is showing. It dismisses the dialog, calls onPause() to
     * record the end time, stops the countdown, then goes back a page or leaves the activity.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_DISMISS_DIALOG && idleDialog != null
                    && idleDialog.isShowing()) {
                idleDialog.dismiss();
                onPause();
                dialogShownOnce = false;
                cancelCountDown();
                onBackPressed();

                Log.e("Dialog","Dismissedd");
                Toast.makeText(getApplicationContext(),"Dialog dismissed",Toast.LENGTH_SHORT).show();

            }
        }
    };

    /**
     * Steps back through the WebView history first, and leaves the activity only when there is
     * none.
     */
    @Override
    public void onBackPressed() {
        if(webView!=null && webView.canGoBack())
        {
            webView.goBack();
        }else {
            super.onBackPressed();
        }





    }

    /**
     * Cancels the limit timer, the countdown and any queued dismiss message so none of them fire
     * after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timeLimitTimer != null) {
            timeLimitTimer.cancel();
        }
        cancelCountDown();
        mHandler.removeMessages(MSG_DISMISS_DIALOG);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        token = MyFunctions.getSharedPrefs(getApplicationContext(), "Token", "");
        deviceIp = MyFunctions.getSharedPrefs(getApplicationContext(), "DeviceIp", "");

        if(getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            if(getIntent().hasExtra("maxallowedseconds")) {
                maxallowedseconds =  getIntent().getStringExtra("maxallowedseconds");

                // A non-numeric extra throws NumberFormatException here.
                milli_time_out=(Integer.parseInt(maxallowedseconds))*1000;
                MyFunctions.sop("Time out "+milli_time_out);
                timeLimitTimer = new Timer();
                timeLimitTimer.schedule(new TimerTask() {
                     @Override
                     public void run() {
                         MyFunctions.sop("Executed");
                         // The Timer thread cannot show dialogs, so the alert is posted to the UI
                         // thread.
                         runOnUiThread(new Runnable() {
                             public void run() {
                                 callTimeOutAlert();
                             }
                         });
                     }
                 }, milli_time_out);
            }

            idleTask = new Runnable() {
                @Override
                public void run() {

                }
            };

            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient(){
                public void onProgressChanged(WebView view, int progress) {
                    setScreenTitle("Loading "+progress + "%");

                    if (progress == 100)
                    {
                        setScreenTitle(getString(R.string.app_name));

                        // The first completed load resets the start time and the countdown, so
                        // timing counts from the loaded page; isCompleted stops later loads from
                        // resetting them again.
                        if(!isCompleted) {
                            MyFunctions.sop("Loading complete");
                            isCompleted = true;
                            getStartTime();
                            startCountDown();

                            Log.e("Loading","Complete");
                        }
                    }
                }
            });
            webView.loadUrl(url);
        }

        if(getIntent().hasExtra("websiteId"))
        {
            websiteId = getIntent().getStringExtra("websiteId");
        }

        // Loading each link here and returning true keeps navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    /**
     * A non-cancelable alert whose only button closes the activity.
     */
    private void callTimeOutAlert() {
       AlertDialog alertDialog= new AlertDialog.Builder(this)
                .setTitle("Timeout")
                .setMessage("You have exceeded the number of seconds allowed to browse on this web page, please chose another webpage or reopen the same to keep earning points.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        finish();
                    }
                })
                .setCancelable(false)
               .show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.green));
    }




    private void setScreenTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Calls finish() after onBackPressed, so the home arrow leaves the activity even when back
     * only stepped the WebView back a page.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each return to the foreground starts a new timed span and a fresh countdown. On first launch
     * this runs before the page loads, and the completed load resets both again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getStartTime();
        startCountDown();

    }
    Date convertedStartDate,convertedEndDate;

    /**
     * Formats the current time and parses it back, dropping the milliseconds so the elapsed
     * seconds match the logged strings.
     */
    private void getStartTime() {
        Calendar currentDate = Calendar.getInstance(); //Get the current date
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //format it as per your requirement
        startTime = formatter.format(currentDate.getTime());
        convertedStartDate = new Date();

        try {
            convertedStartDate = formatter.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        MyFunctions.sop("Start is "+startTime);


    }


    /**
     * convertedStartDate is always set here, because onResume runs before any onPause. For
     * example, 75 seconds formats as "0:1:15".
     */
    @Override
    protected void onPause() {
        super.onPause();

        Calendar currentDate = Calendar.getInstance(); //Get the current date
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //format it as per your requirement
        endTime = formatter.format(currentDate.getTime());
        convertedEndDate = new Date();


        try {
            convertedEndDate = formatter.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long elapsedSeconds = (convertedEndDate.getTime()-convertedStartDate.getTime())/1000;

        long hours = elapsedSeconds/3600;
        long minutes = (elapsedSeconds%3600)/60;
        long seconds = (elapsedSeconds%3600)%60;

        String elapsed = hours+":"+minutes+":"+seconds;
        MyFunctions.sop("End is "+endTime);
        MyFunctions.sop("Difference is "+elapsed);
        Log.e("Difference",elapsed);
        Toast.makeText(getApplicationContext(),endTime+"",Toast.LENGTH_SHORT).show();
        Log.e("EndTme",endTime);
        Log.e("startTime",startTime);
    }





    /**
     * Cancels any running countdown first, so only one is ever live. On finish it posts idleTask
     * and shows the idle dialog.
     */
    private void startCountDown() {

        cancelCountDown();
        countDownTimer =  new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                handler.postDelayed(idleTask,0);

                showIdleDialog();
            }
        }.start();

    }

    /**
     * "Yes" restarts the countdown. "No" records the end time, stops the countdown and backs out.
     */
    public void showIdleDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(" Your session has been Expired Do you want to  Continue ")
                .setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startCountDown();
                                dialog.dismiss();

                            }
                        })
                .setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                onPause();
                                cancelCountDown();
                                onBackPressed();

                            }
                        });
        idleDialog = builder.create();
        idleDialog.show();
        idleDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.red));
        idleDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.green));


        // Queues the auto-dismiss that mHandler runs if the dialog is still showing after
        // TIME_OUT.
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, TIME_OUT);

    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
    /**
     * Every touch or key event restarts the 10-second window and removes a pending idleTask.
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

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
