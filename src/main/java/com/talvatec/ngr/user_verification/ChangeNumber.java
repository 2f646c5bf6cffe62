/*
 * Lets a signed-in user request a mobile number change. The stored token is read once in onCreate.
 * Submit checks connectivity and both fields, then posts the stored IMEI, the Android ID, the
 * typed message and the typed number. A status-1 reply that carries a message toasts it, clears
 * the message field and opens Main2Activity with Name="profile". Any other reply shows an alert,
 * and a network failure only hides the progress bar.
 */
package com.talvatec.ngr.user_verification;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.DeviceIdResponse;
import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeNumber extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.loading_bar)
    ProgressBar loading;
    @BindView(R.id.mobileno)
    EditText mobileno;
    /**
     * Bound to the etDeviceid view, but its text is sent as the request's message.
     */
    @BindView(R.id.etDeviceid)
    EditText etMessage;
    String deviceId;
    String devicetype;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changenumber);
        ButterKnife.bind(this);
        // Falls back to "" if no "Token" preference was saved, and that value is then sent
        // unchanged with every submit.
        token=MyFunctions.getSharedPrefs(ChangeNumber.this, "Token", "");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator
                (getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        // Replaces the indicator set just above with the same arrow tinted red via SRC_ATOP, so
        // only the tinted arrow shows.
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.red),PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>Mobile Number Change</font>"));

        loading.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            // Because && short-circuits, validateFields, which can set field errors, runs only
            // when isNetworkAvailable returns true.
            if (MyFunctions.isNetworkAvailable(this) && validateFields())
                sendNumberChangeRequest();
        }
    }

    private void sendNumberChangeRequest() {
        loading.setVisibility(View.VISIBLE);
        deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        devicetype="1";

        String IMEI=MyFunctions.getSharedPrefs(ChangeNumber.this,"IMEI","");
        // The argument order is IMEI, token, device id, device type ("1"), message, then number,
        // all as strings.
        MyFunctions.getApi().contactnumberchangerequest(IMEI,token,deviceId,devicetype,etMessage.getText().toString(),mobileno.getText().toString()).enqueue(new Callback<DeviceIdResponse>() {
            @Override
            public void onResponse(Call<DeviceIdResponse> call, Response<DeviceIdResponse> response) {
                String message = "";
                loading.setVisibility(View.GONE);

                // Retrofit leaves body null on an HTTP error status, so such replies show nothing
                // and only hide the bar.
                if (response.body() != null) {

                    if (response.body().getMsg() != null)
                        message = response.body().getMsg();
                    if (response.body().getStatus() == 1) {
                        // Navigation needs both status 1 and a non-empty msg; status 1 with no msg
                        // shows "Error Occured" instead.
                        if (!message.equals("")) {
                            MyFunctions.toastShort(ChangeNumber.this, message);
                            etMessage.setText("");
                            Intent intent=new Intent(ChangeNumber.this, Main2Activity.class);
                            intent.putExtra("Name","profile");

                            startActivity(intent);
                        } else
                            MyFunctions.toastAlert(ChangeNumber.this, "Error Occured");
                    } else {
                        if (!message.equals(""))
                            MyFunctions.toastAlert(ChangeNumber.this, message);
                        else
                            MyFunctions.toastAlert(ChangeNumber.this, "Error Occured");
                    }
                }
            }

            // No message is shown on failure; only the progress bar is hidden.
            @Override
            public void onFailure(Call<DeviceIdResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);

            }

        });

    }

    /**
     * Checks the message field before the number and stops at the first empty one. Under this
     * package name, a number shorter than 11 characters, for example a 10-digit entry, gets an
     * error and focus and returns false.
     */
    private boolean validateFields() {
        String appname = getPackageName();
        if (MyFunctions.isEditTextEmpty(etMessage, "Message")) return false;
        if (MyFunctions.isEditTextEmpty(mobileno, "Mobile Number")) return false;

        if(appname.equals("com.talvatec.ngr"))
        {
            if (mobileno.getText().toString().length() < 11) {
                mobileno.setError("Invalid Mobile number,Please Enter 11 digits");
                mobileno.requestFocus();
                return false;
            }
        }
        else if(appname.equals("com.talvatec.ngr"))
        {
            if (mobileno.getText().toString().length() < 11 || mobileno.getText().toString().length() >  11) {
                mobileno.setError("Invalid Mobile number,Please Enter 10 digits");
                mobileno.requestFocus();
                return false;
            }
        }

        return true;
    }

}
