/*
 * Screen where a user asks for the account to be moved to this device. The user name and message
 * are checked first. Then a device-change request is posted with the stored IMEI, the Android ID,
 * the fixed value "1" and the message. Only when the reply has status 1 is the typed name stored
 * under "Diffname", the reply's message toasted and LoginScreen brought forward. Any other status
 * shows the server message in an alert. The progress bar is visible only while the request runs.
 */
package com.talvatec.ngr.user_verification;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.response_model.DeviceIdResponse;
import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SigninDifferentUser extends BaseActivity implements View.OnClickListener {

    EditText etUserName, etMessage;
    Button btnSubmit;
    ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_different_user);
        setTitle("Sign in as a different user");
        etUserName = findViewById(R.id.etUserName);
        etMessage = findViewById(R.id.etMessage);
        btnSubmit = findViewById(R.id.btnSubmit);
        loading = findViewById(R.id.loading_bar);
        // Hidden at start and shown only while a request is in flight.
        loading.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Network is checked before the fields. Without a connection the click does nothing and
        // shows no message.
        if (v.getId() == R.id.btnSubmit && MyFunctions.isNetworkAvailable(this) && validateFields())
            callDeviceChange();
    }

    private boolean validateFields() {
        // Checking stops at the first empty field, so only that field gets the error text and
        // focus.
        if (MyFunctions.isEditTextEmpty(etUserName, "User Name")) return false;
        if (MyFunctions.isEditTextEmpty(etMessage, "Message")) return false;
        return true;
    }

    private void callDeviceChange() {
        loading.setVisibility(View.VISIBLE);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Defaults to "" when no IMEI was ever stored. The user name is not part of the request
        // and is only saved locally on success.
        String imei = MyFunctions.getSharedPrefs(this, "IMEI", "");
        MyFunctions.getApi().postdeviceidchange(imei, deviceId, "1", etMessage.getText().toString()).enqueue(new Callback<DeviceIdResponse>() {
            @Override
            public void onResponse(Call<DeviceIdResponse> call, Response<DeviceIdResponse> response) {
                loading.setVisibility(View.GONE);
                // Retrofit gives a null body on an HTTP error status, so that case ends here
                // silently once the bar is hidden.
                if (response.body() == null) return;
                if (response.body().getStatus() == 1) {
                    MyFunctions.setSharedPrefs(SigninDifferentUser.this, "Diffname", etUserName.getText().toString().trim());
                    MyFunctions.toastShort(SigninDifferentUser.this, response.body().getMsg());
                    // CLEAR_TOP removes any activities above an existing LoginScreen in the back
                    // stack, so the user lands on that login instance.
                    startActivity(new Intent(SigninDifferentUser.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } else {
                    MyFunctions.toastAlert(SigninDifferentUser.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<DeviceIdResponse> call, Throwable t) {
                // A network failure only hides the bar. No message is shown.
                loading.setVisibility(View.GONE);
            }
        });
    }
}
