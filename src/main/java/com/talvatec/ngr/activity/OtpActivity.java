/*
 * Screen where the user enters a one-time code, sends it to the server for checking, and may
 * request a new code once a countdown ends. It reads the extras "type", "remainingseconds" and
 * "refid" from the starting intent. The countdown keeps the resend button hidden until it
 * finishes, and a successful resend restarts it with the server's new number of seconds. Both
 * requests send MyFunctions.shacheck of a fixed prefix joined with the values being submitted.
 * After a successful verification and a tap on Ok, the screen returns RESULT_OK to its caller and
 * closes.
 */
package com.talvatec.ngr.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.response_model.Login_and_RegisterResponse;
import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends BaseActivity {
    EditText etOtp;
    Button btnResend;
    ProgressBar loading_bar;
    TextView verify_text, tvResendTimer;
    /**
     * Holds the latest countdown so it can be cancelled when the screen closes.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_layout);
        loading_bar = findViewById(R.id.loading_bar);
        Button subBtn = findViewById(R.id.btnSubmitt);
        verify_text = findViewById(R.id.verify_text);
        tvResendTimer = findViewById(R.id.time_bending);
        btnResend = findViewById(R.id.btn_reset);
        etOtp = findViewById(R.id.etEmail);
        // Resending is hidden until the countdown's onFinish shows it.
        btnResend.setVisibility(View.GONE);
        loading_bar.setVisibility(View.GONE);
        // The "type" extra must be present, because calling equals on a null extra throws. Types
        // "1" and "2" start the countdown, "2" also retitles the screen, and "3" closes it at
        // once.
        if (getIntent().getStringExtra("type").equals("1")) {
            String time = getIntent().getStringExtra("remainingseconds");
            // The value is parsed and then turned back into a string, so a missing or non-numeric
            // "remainingseconds" fails here with an exception.
            long rem_sec = Long.parseLong(time);
            startResendTimer(String.valueOf(rem_sec));

        } else if (getIntent().getStringExtra("type").equals("2")) {
            verify_text.setText("Email Verification");
            String time = getIntent().getStringExtra("remainingseconds");
            long rem_sec = Long.parseLong(time);
            startResendTimer(String.valueOf(rem_sec));
        } else if (getIntent().getStringExtra("type").equals("3")) {
            finish();
            if (timer != null)
                timer.cancel();
        }
        subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyFunctions.isNetworkAvailable(OtpActivity.this)) {
                    // Accepts a code of 1 to 7 characters. An empty or longer entry only marks the
                    // field with an error and sends nothing.
                    if (etOtp.getText().toString().length() <= 7 && !etOtp.getText().toString().equals("")) {
                        callVerifyOtp();
                    } else {
                        etOtp.setError("Enter Correct OTP");
                    }
                }
            }
        });
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyFunctions.isNetworkAvailable(OtpActivity.this))
                    callotpResend();
            }
        });
    }

    private void callotpResend() {
        String user_id = getIntent().getStringExtra("refid");
        loading_bar.setVisibility(View.VISIBLE);
        // The same "type" extra is passed back with the user id, together with the hash computed
        // over the fixed prefix and that id.
        MyFunctions.getApi().getotpresend(user_id, MyFunctions.shacheck("SECURITY_KEY_PLACEHOLDER" + user_id), getIntent().getStringExtra("type")).enqueue(new Callback<Login_and_RegisterResponse>() {
            @Override
            public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {
                loading_bar.setVisibility(View.GONE);
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    // The server's new remaining seconds start a fresh countdown, and the timer
                    // text replaces the resend button again.
                    String resending = String.valueOf(response.body().getremainingseconds());
                    startResendTimer(resending);
                    tvResendTimer.setVisibility(View.VISIBLE);
                    btnResend.setVisibility(View.GONE);
                    Toast.makeText(OtpActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    MyFunctions.toastAlert(OtpActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {
                // A network failure only prints the stack trace and shows the user no message.
                t.printStackTrace();
            }
        });
    }

    private void callVerifyOtp() {
        String user_id = getIntent().getStringExtra("refid");
        loading_bar.setVisibility(View.VISIBLE);
        // The hash covers the fixed prefix, the entered code and the user id, in that order.
        MyFunctions.getApi().getotpresponse(user_id, etOtp.getText().toString(), MyFunctions.shacheck("SECURITY_KEY_PLACEHOLDER" + etOtp.getText().toString() + user_id), getIntent().getStringExtra("type")).enqueue(new Callback<Login_and_RegisterResponse>() {
            @Override
            public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {
                loading_bar.setVisibility(View.GONE);
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    new AlertDialog.Builder(OtpActivity.this)
                            .setTitle("Alert Message")
                            .setMessage(response.body().getMsg())
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The fields are updated only when the user taps Ok: the entry
                                    // is cleared, RESULT_OK is set for the caller, the screen
                                    // finishes and the countdown stops.
                                    etOtp.setText("");
                                    setResult(RESULT_OK, new Intent());
                                    finish();
                                    timer.cancel();
                                }
                            })
                            .show();
                } else {
                    new AlertDialog.Builder(OtpActivity.this)
                            .setTitle("Alert Message")
                            .setMessage(response.body().getMsg())
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void startResendTimer(String remainingseconds) {
        long secondsLeft = Long.parseLong(remainingseconds);
        // Counts down secondsLeft × 1000 ms in steps of one second.
        timer = new CountDownTimer(secondsLeft * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished;
                // Example: millisUntilFinished 125000 gives 125 seconds, which is 2 minutes and 5
                // seconds, shown as "2:5" because the seconds are not zero-padded.
                long totalSeconds = millis / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;
                Log.e("sec", minutes + " " + seconds);
                tvResendTimer.setText("You can resend OTP after " + minutes + ":" + seconds + " Minutes");
            }

            @Override
            public void onFinish() {
                // When time runs out, the countdown text gives way to the resend button.
                tvResendTimer.setVisibility(View.GONE);
                btnResend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

}
