/*
 * Lets a signed-in user change their password. onCreateView inflates the form and reads the saved
 * session token once, so every later request reuses that value. A tap on submit goes to the
 * request only when onClick sees a network and validateFields passes. callPostChangePassword shows
 * the progress bar until Retrofit's callback runs. The server status then decides the outcome: 1
 * closes the screen, -1 treats the session as expired and sends the user to login, and any other
 * value only shows the server's message.
 */
package com.talvatec.ngr.left_sliding_items;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseFragment;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;

    @BindView(R.id.etNewPassword)
    EditText etNewPassword;

    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.loading_bar)
    ProgressBar loading;

    /**
     * Session token stored under "Token" in shared preferences, or an empty string when none is
     * stored. It is passed as the first argument of postChangePassword.
     */
    String token;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_change_password, container, false);
        ButterKnife.bind(this, view);

        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");

        // The progress bar starts hidden and is shown only while a request is in flight.
        loading.setVisibility(View.GONE);

        btnSubmit.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit: {
                // When isNetworkAvailable returns false, this method neither validates nor sends
                // anything.
                if (MyFunctions.isNetworkAvailable(getActivity())) {
                    if (validateFields()) {
                        callPostChangePassword();
                    }
                }
            }
            break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which sets that field's error and
     * focuses it. For example, old "abc", new "abc", confirm "abc" passes the three empty checks
     * but fails the same-as-old check, so the match check is never reached. Comparisons use exact
     * string equality, so case and spaces count.
     */
    private boolean validateFields() {

        if (MyFunctions.isEditTextEmpty(etOldPassword, "Old Password")) {
            etOldPassword.requestFocus();
            etOldPassword.setError("Old Password cannot be empty");
            return false;
        }

        if (MyFunctions.isEditTextEmpty(etNewPassword, "New Password")) {
            etNewPassword.requestFocus();
            etNewPassword.setError("New Password cannot be empty");
            return false;
        }

        if (MyFunctions.isEditTextEmpty(etConfirmPassword, "Confirm Password")) {
            etConfirmPassword.setError("Confirm Password cannot be empty");
            etConfirmPassword.requestFocus();
            return false;
        }

        if (etOldPassword.getText().toString().equals(etNewPassword.getText().toString())) {
            etNewPassword.setError("New password same as old password, try another");
            etNewPassword.requestFocus();
            return false;
        }

        if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            etConfirmPassword.setError("Password not matched");
            etConfirmPassword.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Called only after validateFields returned true. All three field texts go in the request,
     * including the confirmation.
     */
    private void callPostChangePassword() {
        loading.setVisibility(View.VISIBLE);

        Call<GenericResponse> call = MyFunctions.getApi().postChangePassword(token, etOldPassword.getText().toString(), etNewPassword.getText().toString(), etConfirmPassword.getText().toString());
        call.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                // The bar is hidden before the body is checked, so it also disappears when the
                // body is null.
                loading.setVisibility(View.GONE);

                // Retrofit gives a null body for non-success HTTP codes, and in that case nothing
                // more happens.
                if (response.body() != null) {

                    // A non-empty message is shown for every status, so the -1 and fallback
                    // branches below show it a second time with their own toast.
                    if (response.body().getMsg() != null && !response.body().getMsg().equals("")) {
                        MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                    }

                    if (response.body().getStatus() == 1) {
                        // On success the fragment is popped by simulating a back press on the
                        // hosting activity.
                        getActivity().onBackPressed();
                    } else {
                        if (response.body().getStatus() == -1) {
                            // Session expired: clear the token and return to the login screen
                            try {
                                MyFunctions.toastShort(getActivity(), response.body().getMsg());
                                MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                                // These flags clear the existing task, so Back cannot return to
                                // this screen after the token is wiped. Any exception in this
                                // block is caught and discarded, which leaves the user where they
                                // are.
                                startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            } catch (Exception e) {
                            }
                        } else {
                            MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // On a transport failure only the bar is hidden; no message appears and the fields
                // keep their text.
                loading.setVisibility(View.GONE);
            }
        });
    }
}
