/*
 * Static helpers shared across the app. They build one Retrofit API per base URL, store strings in
 * the default SharedPreferences and check connectivity. They also show toasts and alerts, validate
 * fields, hash text and find a local IPv4 address. The fragment helpers always work on
 * R.id.container. The instant-sweepstake grace countdown keeps its state in static fields here and
 * in AppGlobal. s chooses which screen's static TextView each tick writes to. Because of this, a
 * screen must set s and its TextView before timertest runs.
 */
package com.talvatec.ngr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.InstantSweepstackList;
import com.talvatec.ngr.activity.ViewInstantSweepstack;
import com.talvatec.ngr.api.ApiInterface;
import com.talvatec.ngr.gcm.Main2Activity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFunctions {

    // "1" while the grace timer writes into InstantSweepstackList, "2" into ViewInstantSweepstack.
    public static String s = "1";
    // True while the user may still join; when the grace time runs out the instant screens close.
    public static boolean check_timer;
    /**
     * The single shared countdown. timertest cancels and replaces it in mode "1", and reuses it in
     * mode "2".
     */
    public static CountDownTimer count_timer;

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static String apiUrl;
    private static ApiInterface api;

    // Server address setting, shared with rest.ApiClient.
    public static String baseUrl() {
        // Read on every call, so changing the property takes effect at the next getApi. Retrofit
        // requires the URL to end with "/".
        return System.getProperty("ngr.base_url", "http://localhost:8080/");
    }

    public static synchronized ApiInterface getApi() {
        String url = baseUrl();
        // Rebuilt only on the first call or after the URL changes. Synchronization keeps
        // concurrent callers on one instance.
        if (api == null || !url.equals(apiUrl)) {
            api = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiInterface.class);
            apiUrl = url;
        }
        return api;
    }

    public static String getSharedPrefs(Context context, String key, String defValue) {
        // Every key lives in the app's default preferences file as a String.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setSharedPrefs(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is visible at once to the next
        // getSharedPrefs.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isNetworkpresent(Context context) {
        return isNetworkAvailable(context);
    }

    public static void toastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void toastAlert(Context context, String msg) {
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("OK", null).show();
    }

    // Alert whose OK closes the screen it was shown on.
    public static void toastactAlert(final Activity activity, String msg) {
        // Not cancelable, so back or an outside tap cannot dismiss the alert without also
        // finishing the activity.
        new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                }).show();
    }

    public static boolean isEditTextEmpty(EditText editText, String label) {
        // Whitespace-only text counts as empty. The error reads "Enter " plus the label, for
        // example "Enter User Name".
        if (editText.getText().toString().trim().length() == 0) {
            editText.setError("Enter " + label);
            editText.requestFocus();
            return true;
        }
        return false;
    }

    public static boolean emailValidator(String email) {
        return EMAIL.matcher(email).matches();
    }

    // Lowercase hex SHA-256 of the UTF-8 bytes.
    public static String shacheck(String text) {
        try {
            // The result is always 64 lowercase hex characters. The checked exception for an
            // unknown algorithm is rethrown unchecked.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // %02x formats a negative byte as its unsigned value, so -1 becomes "ff" and 5
                // becomes "05".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in enumeration order. The result is ""
            // when there is none or the lookup throws.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void sop(String text) {
        System.out.println(text);
    }

    public static void addFragment(FragmentActivity activity, Fragment fragment) {
        // Adds on top of the current fragment and records the step, so back removes the new
        // fragment again.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment).addToBackStack(null).commit();
    }

    public static void replaceFragment(FragmentActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    public static void replaceFragmentwithoutBack(FragmentActivity activity, Fragment fragment) {
        // No back-stack entry is made, so back does not bring the replaced fragment back.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).commit();
    }

    public static void replaceFragmentWithType(FragmentActivity activity, Fragment fragment, String type) {
        Bundle arguments = new Bundle();
        // Any arguments the fragment already had are replaced by a bundle holding only "type".
        arguments.putString("type", type);
        fragment.setArguments(arguments);
        replaceFragment(activity, fragment);
    }

    /**
     * With s "1" builds count_timer (the caller starts it) over AppGlobal.millisUntiltime seconds,
     * tied to the list screen. With s "2" the running timer is kept and only shows its time in the
     * detail screen at once. Each tick shows mm:ss in the screen s names; at the end, if the user
     * has not joined (check_timer), the instant screens give way to the dashboard.
     */
    public static void timertest(final Activity activity) {
        if ("2".equals(s)) {
            // Mode "2" never restarts the timer. It only paints the current remaining time once.
            // Later ticks reach the detail screen because showTime follows s.
            if (count_timer != null && AppGlobal.millisUntilFinished > 0) {
                showTime(AppGlobal.millisUntilFinished);
            }
            return;
        }
        // The old timer is cancelled so two countdowns never write into the same views or finish
        // twice.
        if (count_timer != null) {
            count_timer.cancel();
        }
        // Seconds are multiplied as a long, so 90 becomes 90000 ms.
        final long total = AppGlobal.millisUntiltime * 1000L;
        count_timer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppGlobal.millisUntilFinished = millisUntilFinished;
                // Whole seconds used so far. With a total of 90000 and 60500 left, that is 29.
                AppGlobal.time_minus = (total - millisUntilFinished) / 1000;
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                AppGlobal.millisUntilFinished = 0;
                showTime(0);
                // Runs only if the user has not joined and the screen is still open. check_timer
                // is cleared so the jump happens at most once.
                if (check_timer && !activity.isFinishing()) {
                    check_timer = false;
                    // CLEAR_TASK with NEW_TASK empties the task, so back cannot return to the
                    // instant screens.
                    activity.startActivity(new Intent(activity, Main2Activity.class).putExtra("Name", "")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                }
            }
        };
    }

    private static void showTime(long millis) {
        // The target view is chosen again on every call. If that screen has not set its view,
        // nothing is drawn. For example, 125000 ms shows "02:05".
        TextView view = "2".equals(s) ? ViewInstantSweepstack.end_date : InstantSweepstackList.timer;
        if (view != null) {
            long seconds = millis / 1000;
            view.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
    }
}
