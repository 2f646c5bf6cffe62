/*
 * A contact form screen: the user fills in name, email, subject and message, and tapping submit
 * sends them to the server in one asynchronous request. onCreate binds the views, styles the
 * action bar with a red-tinted back arrow and hides the progress bar. A click passes a network
 * check and then field validation before callContactUs posts the form. Its callback shows the
 * server message, closes the screen on status 1, or on status -1 clears the saved token and
 * restarts at the login screen with the task cleared.
 */
package com.talvatec.ngr.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CuntactUS extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etSubject)
    EditText etSubject;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.loading_bar)
    ProgressBar loading;
    @BindView(R.id.tvErrorView)
    TextView tvErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuntact_us);
        // Must follow setContentView, since binding looks the annotated ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        upArrow.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        // Replaces the untinted arrow set two lines above, so only the red-tinted copy is shown.
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#DD3B50'>Contact US</font>"));
        // Hidden until a request is in flight.
        loading.setVisibility(View.GONE);

        btnSubmit.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnSubmit:

                // The && short-circuits, so with no network the fields are not validated at all.
                if (MyFunctions.isNetworkAvailable(this) && validateFields()) {

                    callContactUs();
                }

                break;


        }

    }

    private void callContactUs() {
        // Stays visible until one of the two callbacks runs.
        loading.setVisibility(View.VISIBLE);
        MyFunctions.getApi().postContactUs(etName.getText().toString()
                , etEmail.getText().toString(),
                etSubject.getText().toString(),
                etMessage.getText().toString()).enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                loading.setVisibility(View.GONE);
                // A null body, as Retrofit gives for a non-success HTTP status, ends here silently
                // after hiding the progress bar.
                if (response.body() == null) return;

                // Any non-empty server message is shown first, whatever the status turns out to
                // be.
                if (response.body().getMsg() != null && !response.body().getMsg().equals(""))

                    MyFunctions.toastAlert(CuntactUS.this, response.body().getMsg());


                // Status 1 means the message was accepted, so the screen closes.
                if (response.body().getStatus() == 1) {
                    onBackPressed();

                } else if (response.body().getStatus() == -1) {
                    MyFunctions.toastShort(CuntactUS.this, response.body().getMsg());
                    // Status -1 is treated as an ended session: the stored token is blanked and
                    // the login screen opens with the old task cleared, so back cannot return
                    // here.
                    MyFunctions.setSharedPrefs(CuntactUS.this, "Token", "");
                    startActivity(new Intent(CuntactUS.this, LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                }

                else {
                    MyFunctions.toastAlert(CuntactUS.this, response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // A network failure only hides the progress bar and logs; no message reaches the
                // user.
                t.printStackTrace();
            }
        });
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so one problem is reported per
     * tap; e.g. an empty name plus a malformed email reports only the name. The email format is
     * checked only after all four fields are non-empty.
     */
    private boolean validateFields() {
        if (MyFunctions.isEditTextEmpty(etName, "UserName"))
            return false;
        else if (MyFunctions.isEditTextEmpty(etEmail, "Email"))
            return false;
        else if (MyFunctions.isEditTextEmpty(etMessage, "Message"))

            return false;
        else if (MyFunctions.isEditTextEmpty(etSubject, "Subject"))
            return false;
        else if (!MyFunctions.emailValidator(etEmail.getText().toString())) {
            etEmail.setError("Enter Valid Email ID");
            return false;

        }

        return true;
    }

}
