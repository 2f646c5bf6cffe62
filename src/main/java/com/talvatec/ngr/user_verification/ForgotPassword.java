/*
 * Takes an email and posts it to the forgot-password endpoint, showing a progress bar while the
 * call runs. Submit needs network access and a non-empty email. A status-1 reply is shown with
 * toastactAlert and any other status with toastAlert; both use "Error Occured" when msg is empty.
 * Up navigation finishes the activity.
 */
package com.talvatec.ngr.user_verification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends BaseActivity implements View.OnClickListener {

   @BindView(R.id.btnSubmit) Button btnSubmit;
   @BindView(R.id.loading_bar) ProgressBar loading;
   @BindView(R.id.etEmail) EditText etEmail;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_forgot);
      ButterKnife.bind(this);
      Toolbar toolbar = findViewById(R.id.toolbar);
      // The getSupportActionBar calls below rely on this toolbar being set first.
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);

      loading.setVisibility(View.GONE);
      btnSubmit.setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      if(v.getId()==R.id.btnSubmit) {
         // Because && short-circuits, the email check runs only when the network check passes.
         if(MyFunctions.isNetworkAvailable(this) && validateFields())
            callForgotPassword();
      }
   }

   private void callForgotPassword()
   {
      loading.setVisibility(View.VISIBLE);

      MyFunctions.getApi().postForgotPassword(etEmail.getText().toString())
              .enqueue(new Callback<GenericResponse>() {
                 @Override
                 public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                    String message = "";
                    loading.setVisibility(View.GONE);

                    // A null body, as on an HTTP error status, shows nothing; only the bar is
                    // hidden.
                    if (response.body() != null) {

                       if (response.body().getMsg() != null)
                          message = response.body().getMsg();
                       // Even with status 1, an empty msg shows "Error Occured" through the same
                       // toastactAlert.
                       if (response.body().getStatus() == 1) {
                          if (!message.equals(""))
                             MyFunctions.toastactAlert(ForgotPassword.this, message);
                          else
                              MyFunctions.toastactAlert(ForgotPassword.this, "Error Occured");
                       } else {
                          if (!message.equals(""))
                              MyFunctions.toastAlert(ForgotPassword.this, message);
                          else
                              MyFunctions.toastAlert(ForgotPassword.this, "Error Occured");
                       }
                    }
                 }

                 // A network failure gives no feedback beyond hiding the progress bar.
                 @Override
                 public void onFailure(Call<GenericResponse> call, Throwable t) {
                    loading.setVisibility(View.GONE);
                 }
              });
   }

   /**
    * Only emptiness is checked; any non-empty text is sent as the email.
    */
   private boolean validateFields()
   {
      if(MyFunctions.isEditTextEmpty(etEmail,"Email")) return false;

      return true;
   }

   @Override
   public boolean onSupportNavigateUp() {
      // finish the activity
      finish();
      return super.onSupportNavigateUp();
   }
}
