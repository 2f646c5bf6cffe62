/*
 * Runs a started Android service that, while the app is in the foreground and a network is
 * available, starts a timer that reports an app-open status to the server once per second. The
 * Timer thread only posts work to a main-thread Handler. That Handler re-checks connectivity and
 * calls sendAppOpenStatus(), and Retrofit then sends the request asynchronously. The token read
 * from shared preferences identifies the caller in each request. The reply is read, but it
 * changes no field of the service.
 */
package com.talvatec.ngr.left_sliding_items;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.talvatec.ngr.gcm.NotificationHandler;
import com.talvatec.ngr.response_model.Login_and_RegisterResponse;
import com.talvatec.ngr.rest.ApiClient;
import com.talvatec.ngr.rest.ApiInterface;
import com.talvatec.ngr.utils.MyFunctions;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateLocationAndPrayerTimes extends Service {

    Context context;
    SharedPreferences myPrefs;
    Timer timer;
    TimerTask timerTask;
    /**
     * The Handler is created with the service, so it binds to the Looper of the thread that builds
     * the service, which is the main thread for Android services. Posting to it moves each tick's
     * work off the Timer thread.
     */
    final Handler handler = new Handler();
    int count = 0;
    int id = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it runs only through
        // startService and onStartCommand.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The timer starts only when isAppInBackground reports false and the network check
        // passes. Otherwise the command returns without scheduling anything.
        if (!NotificationHandler.isAppInBackground(context)) {
            if (!NotificationHandler.isAppInBackground(context)) {
                if (MyFunctions.isNetworkpresent(context)) {
                    startTimer();
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and repeats these checks.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * Each call builds a fresh Timer and TimerTask, because a TimerTask instance can be scheduled
     * only once.
     */
    public void startTimer() {
        //set a new Timer
        if (timer != null) timer.cancel();
        timer = new Timer();

        //initialize the TimerTask's job
        createTimerTask();

        //schedule the timer, after the first 1000ms the TimerTask will run every 1000ms
        timer.schedule(timerTask, 1000, 1000);
    }

    private void createTimerTask() {

        timerTask = new TimerTask() {
            public void run() {
                //use a handler to report the app-open status on the main thread
                handler.post(new Runnable() {
                    public void run() {

                        // Connectivity is checked again on every tick, so a tick that finds no
                        // network sends nothing and the next tick tries again.
                        if (MyFunctions.isNetworkpresent(context) == true) {
                            sendAppOpenStatus();
                        }
                    }
                });
            }
        };
    }

    private void sendAppOpenStatus() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Reads the session token saved under "Token" (the one logout also sends through this
        // interface), or the supplied default when none is stored.
        String token = MyFunctions.getSharedPrefs(UpdateLocationAndPrayerTimes.this, "Token", "");

        // Sends the token with the fixed value "1" through appopenstatus. enqueue runs the call
        // off the main thread, and Retrofit on Android delivers the callbacks back on the main
        // thread.
        Call<Login_and_RegisterResponse> call = apiService.appopenstatus(token, "1");

        call.enqueue(new Callback<Login_and_RegisterResponse>() {
            @Override
            public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {
                try {
                    if (response.body() != null) {

                        if (response.body().getStatus() == 1) {
                            String locationDetails = response.body().getMsg();
                        }
                        int status = response.body().getStatus();
                    }

                    int status = response.body().getStatus();
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {

            }
        });
    }
}
