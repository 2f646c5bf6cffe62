/*
 * Signs a user in. It pre-fills the user name from the launching intent or from saved preferences,
 * and skips straight to the main screen when a token is already stored. Otherwise it posts the
 * name, password, device id, local IP, push registration id and a hashed auth code to the login
 * API. The server's status picks the next step: 1 stores the token and opens the main or
 * instant-sweepstake list screen, 2 asks the user to pick a verification channel and then opens
 * the OTP screen, and 3 opens mobile verification. A local broadcast receiver handles push
 * registration and incoming push messages; it is registered in onResume and removed in onPause, so
 * it only runs while the screen is visible.
 */
package com.talvatec.ngr.user_verification;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.CuntactUS;
import com.talvatec.ngr.activity.InstantSweepstackList;
import com.talvatec.ngr.activity.OtpActivity;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.Login_and_RegisterResponse;
import com.talvatec.ngr.utils.MyFunctions;
import com.talvatec.ngr.utils.NotificationUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginScreen extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvForgot)
    TextView tvForgot;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.loading_bar)
    ProgressBar loading;
    @BindView(R.id.linkText)
    TextView linkText;
    @BindView(R.id.contact_us)
    TextView contact_us;
    @BindView(R.id.tvDifferentUser)
    TextView tvDifferentUser;

    /**
     * Filled from preferences in onCreate: token is the saved session token, and savedUserName,
     * differentUserName and lastLoginName hold the Username, Diffname and Prefname keys. username
     * comes from the usernamee extra. deviceId, deviceIp and registrationId are only filled when a
     * login is sent.
     */
    String token, username, differentUserName, savedUserName, deviceId, deviceIp, registrationId,lastLoginName;
    /**
     * Sent as the device type on every login request, and always "1" here.
     */
    String devicetype = "1";
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * These are instance fields rather than locals because the anonymous dialog and callback
     * listeners reassign them. refid and remainingseconds carry the server's verification
     * reference into the next screen, and type holds the chosen channel code.
     */
    String remainingseconds ="0", type = "", refid = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The spinner stays hidden until a request starts, and every response and failure path
        // hides it again.
        loading.setVisibility(View.GONE);

        Intent intent = getIntent();
        linkText.setText("By downloading and using this app, you agree to the policy, privacy terms and conditions of use specified by www.terms-site.example(" + "v" + "2.0.10" + ")");
        // An empty token means there is no session; see the check further down.
        token = MyFunctions.getSharedPrefs(getApplicationContext(), "Token", "");
        savedUserName = MyFunctions.getSharedPrefs(this, "Username", "");
        differentUserName = MyFunctions.getSharedPrefs(this, "Diffname", "");
        lastLoginName = MyFunctions.getSharedPrefs(this, "Prefname", "");
        username = intent.getStringExtra("usernamee");


        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startActivity(new Intent(LoginScreen.this, CuntactUS.class));
            }
        });


        tvDifferentUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SigninDifferentUser.class);
            }
        });

        // Pre-fill priority is the usernamee extra first, then the saved Username, Diffname and
        // Prefname preferences. Whenever a name is pre-filled, the field is made non-focusable and
        // registration is hidden. Example: with no extra but Username = "sam", the field shows
        // "sam" and the different-user link is visible. With only Diffname set, the name is filled
        // but the link is INVISIBLE, which keeps its layout space, unlike GONE.
        if(username != null && !username.equals("")){
            etUserName.setFocusable(false);
            etUserName.setText(username);
            tvRegister.setVisibility(View.GONE);
            tvDifferentUser.setVisibility(View.VISIBLE);

            // Stores the passed name so that the next launch without the extra takes the Username
            // branch.
            MyFunctions.setSharedPrefs(this,"Username",username);
        }else if (savedUserName != null && !savedUserName.equals("")) {

            etUserName.setFocusable(false);
            etUserName.setText(savedUserName);
            tvRegister.setVisibility(View.GONE);
            tvDifferentUser.setVisibility(View.VISIBLE);

        } else if (differentUserName != null && !differentUserName.equals("")) {
            etUserName.setFocusable(false);
            tvRegister.setVisibility(View.GONE);
            etUserName.setText(differentUserName);
            tvDifferentUser.setVisibility(View.INVISIBLE);

        } else if(lastLoginName != null && !lastLoginName.equals("")){
            etUserName.setFocusable(false);
            etUserName.setText(lastLoginName);
            tvRegister.setVisibility(View.GONE);
            tvDifferentUser.setVisibility(View.VISIBLE);

        }
        else {
            // With nothing to pre-fill, the field stays editable, registration stays visible and
            // the different-user link is removed.
            tvDifferentUser.setVisibility(View.GONE);
        }

        // An existing token skips login entirely. finish() does not return from onCreate, so the
        // listeners and receiver below are still created for the closing activity.
        if (token != null && !token.equals("")) {
            openActivity(Main2Activity.class, "");
            finish();


        }

        tvRegister.setOnClickListener(this);
        tvForgot.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // One receiver serves both local actions registered in onResume. On registrationComplete
        // it subscribes to the global topic and re-logs the registration id. On pushNotification
        // it shows the message extra as a long toast and logs it.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // gcm successfully registered
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                    Log.e("mRegisttnBrdastReceiver", message);

                }
            }
        };

        // Logs whether a registration id was already stored before any broadcast arrives.
        displayFirebaseRegId();

    }

    /**
     * Fetching the firebase registration id from shared preferences
     */
    private void displayFirebaseRegId() {
        // Reads regId from the ah_firebase preferences in MODE_PRIVATE. Only its presence is
        // logged, and an absent id prints as null in the second log line.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e("Login", "Firebase reg id present: " + !TextUtils.isEmpty(regId));

        if (!TextUtils.isEmpty(regId))
            Log.e("Firebase Reg Id: ", "received");
        else
            Log.e("Firebase Reg Id ", "is not received yet!" + regId);
    }

    @Override
    public void onClick(View view) {

        // Register and forgot open their own screens. Submit only sends a login when the network
        // check passes and both fields are non-empty.
        switch (view.getId()) {
            case R.id.tvRegister:
                openActivity(RegisterScreen.class);
                break;

            case R.id.tvDifferentUser:
                openActivity(SigninDifferentUser.class);
                break;
            case R.id.tvForgot:
                openActivity(ForgotPassword.class);
                break;

            case R.id.btnSubmit:
                if (MyFunctions.isNetworkAvailable(this)) {

                    if (validateFields()) {
                        callPostLogin();
                    }
                }

                break;
        }
    }

    /**
     * Sends the login request asynchronously and branches on the response status. Retrofit
     * delivers callbacks on the Android main thread, so the callbacks can update views directly.
     */
    private void callPostLogin() {
        loading.setVisibility(View.VISIBLE);
        // ANDROID_ID and the local IP are read fresh on every attempt, and the IP is also saved
        // under DeviceIp.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceIp = MyFunctions.getLocalIpAddress();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        registrationId = pref.getString("regId", null);
        MyFunctions.setSharedPrefs(getApplicationContext(), "DeviceIp", deviceIp);

        // The trimmed name is saved under prefTokenName and Prefname before the request, so it is
        // kept even if login fails. Prefname is what onCreate later pre-fills when no other name
        // is stored.
        MyFunctions.setSharedPrefs(getApplicationContext(),"prefTokenName",etUserName.getText().toString().trim());
        MyFunctions.setSharedPrefs(getApplicationContext(),"Prefname",etUserName.getText().toString().trim());
        // Captured as final so the callbacks can rebuild the same auth code and token name even if
        // the field changes later.
        final String name = etUserName.getText().toString().trim();
        // Arguments in order: the saved IMEI (empty if never stored), the trimmed name, the
        // untrimmed password, the device type, ANDROID_ID, the local IP, a fixed 1, the push
        // registration id (null if none yet), and an auth code from MyFunctions.shacheck over a
        // fixed prefix, the device id and the trimmed name.
        MyFunctions.getApi().postLogin(MyFunctions.getSharedPrefs(this, "IMEI", ""), etUserName.getText().toString().trim(), etPassword.getText().toString(), devicetype, deviceId, deviceIp, 1, registrationId, MyFunctions.shacheck("AUTH_SALT_PLACEHOLDER" + deviceId + etUserName.getText().toString().trim())).enqueue(new Callback<Login_and_RegisterResponse>() {
            @Override
            public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {
                loading.setVisibility(View.GONE);
                // A null body, as Retrofit gives for a non-2xx reply, only hides the spinner and
                // shows nothing.
                if (response.body() != null) {
                    // Status 1 means success. The token saved here is what makes the next onCreate
                    // skip this screen.
                    if (response.body().getStatus() == 1) {
                        String token = response.body().getToken();
                        MyFunctions.setSharedPrefs(getApplicationContext(), "Token", token);
                        MyFunctions.setSharedPrefs(getApplicationContext(),"prefTokenName",name);

                        // An allowinstantsweepstake value of "1" (in any letter case) opens the
                        // instant sweepstake list, and anything else opens the main screen. Either
                        // way this screen closes.
                        if(response.body().getAllowinstantsweepstake().equalsIgnoreCase("1")){
                            openActivity(InstantSweepstackList.class,"");
                        }else{
                            openActivity(Main2Activity.class, "");
                        }
                        finish();
                    }


                    else if (response.body().getStatus() == 2) {

                        // Status 2 means the account needs verification. refid and
                        // remainingseconds are kept for the OTP screen, and a dialog offers the
                        // available channels.
                        refid = response.body().getrefid();
                        remainingseconds = response.body().getremainingseconds();
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = inflater.inflate(R.layout.alert_verify_type, null);

                        ImageView close = view.findViewById(R.id.close);
                        RadioButton type_sms = view.findViewById(R.id.type_sms);
                        RadioButton type_email = view.findViewById(R.id.type_email);
                        RadioButton type_signin = view.findViewById(R.id.type_signin);
                        Button submit= view.findViewById(R.id.submit);

                        // The dialog is built on this activity, so it shows over the login screen.
                        final Dialog dialog = new Dialog(LoginScreen.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(view);
                        // Back, an outside touch or the close icon all dismiss the dialog, leaving
                        // the login screen as it was.
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();

                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Maps the checked radio button to a channel code: sms 1, email 2,
                                // sign-in 3. If none is checked, type keeps its last value, which
                                // starts out empty.
                                if (type_sms.isChecked()){
                                    type="1";
                                }else if (type_email.isChecked()){
                                    type="2";
                                }else if(type_signin.isChecked()){
                                    type="3";
                                }

                                if (MyFunctions.isNetworkAvailable(LoginScreen.this)) {
                                    // Sends the reference and the chosen code. The dialog closes
                                    // as soon as any response arrives.
                                    MyFunctions.getApi().verifymethod(refid, type).enqueue(new Callback<Login_and_RegisterResponse>() {
                                        @Override
                                        public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {
                                            loading.setVisibility(View.GONE);
                                            dialog.dismiss();
                                            if (response.body() != null) {
                                                if (response.body().getStatus() == 1) {

                                                    // On success, the newer refid and countdown replace
                                                    // the login ones and go to OtpActivity. The extras
                                                    // are act "login", the typed user name, the chosen
                                                    // type, and an auth code rebuilt from the same
                                                    // device id and captured name as the login request.
                                                    refid = response.body().getrefid();
                                                    remainingseconds = response.body().getremainingseconds();
                                                    startActivity(new Intent(LoginScreen.this,OtpActivity.class).putExtra("refid",refid)
                                                            .putExtra("remainingseconds",remainingseconds)
                                                            .putExtra("act", "login")
                                                            .putExtra("username",etUserName.getText().toString())
                                                            .putExtra("authcode",MyFunctions.shacheck("AUTH_SALT_PLACEHOLDER" + deviceId + name))
                                                            .putExtra("type",type));

                                                }else{
                                                    // Other statuses show the server message only when
                                                    // there is one.
                                                    if (response.body().getMsg() != null){
                                                        MyFunctions.toastAlert(LoginScreen.this,response.body().getMsg());
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {
                                            // On failure the dialog stays open, so the user can
                                            // submit again.
                                            loading.setVisibility(View.GONE);
                                        }
                                    });
                                }


                            }
                        });

                    }

                    else if (response.body().getStatus() == 3) {
                        // Status 3 means the account needs a mobile number. The reference,
                        // countdown and typed user name go to MobileVerification, and this screen
                        // stays underneath in the back stack.
                        refid = response.body().getrefid();
                        remainingseconds = response.body().getremainingseconds();
                        startActivity(new Intent(LoginScreen.this,MobileVerification.class)
                                .putExtra("refid",refid)
                                .putExtra("remainingseconds",remainingseconds)
                                .putExtra("username",etUserName.getText().toString()));

                    }

                    else {
                        // Any other status shows the server message only if it is present.
                        if (response.body().getMsg() != null) {
                            MyFunctions.toastAlert(LoginScreen.this, response.body().getMsg());
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {
                // Network or parse failures only hide the spinner, and no message is shown.
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The user name is checked first, so if both fields are empty only the user name check runs
     * and the password is not examined.
     */
    private boolean validateFields() {

        if (MyFunctions.isEditTextEmpty(etUserName, "User Name")) {
            return false;
        }

        return !MyFunctions.isEditTextEmpty(etPassword, "Password");
    }

    @Override
    protected void onResume() {
        // Runs each time the screen becomes visible and is paired with the removal in onPause. It
        // also clears shown notifications.
        super.onResume();

        // register GCM registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A single unregister call removes the receiver for both filters registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

}
