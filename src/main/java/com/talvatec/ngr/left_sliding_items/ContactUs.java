/*
 * Sends a contact message built from name, email, subject and message, with no session token
 * attached. onClick requires a network and passing validation before it calls callContactUs. The
 * progress bar is visible only between enqueue and the callback. Server status 1 closes the
 * screen, -1 clears the saved token and restarts at login, and any other status shows the server's
 * message.
 */
package com.talvatec.ngr.left_sliding_items;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class ContactUs extends BaseFragment implements View.OnClickListener {


    private static final int FOLDING_CIRCLES = 0;
    private static final int MUSIC_DICES = 1;
    private static final int NEXUS_CROSS_ROTATION = 2;
    private static final int CHROME_FLOATING_CIRCLES = 3;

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

    /**
     * Bound from the layout; this class holds the reference but never changes it.
     */
    @BindView(R.id.tvErrorView)
    TextView tvErrorView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_contact_us, container, false);
        ButterKnife.bind(this, view);

        // Hidden until callContactUs starts a request.
        loading.setVisibility(View.GONE);

        btnSubmit.setOnClickListener(this);

        return view;
    }

    private int[] getProgressDrawableColors() {
        int[] colorRes = new int[4];

        // Reads four colors from the default shared preferences. Each falls back to a color
        // resource when its key is not set.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        colorRes[0] = sharedPrefs.getInt(getString(R.string.firstcolor_pref_key), getResources().getColor(R.color.red));
        colorRes[1] = sharedPrefs.getInt(getString(R.string.secondcolor_pref_key), getResources().getColor(R.color.blue));
        colorRes[2] = sharedPrefs.getInt(getString(R.string.thirdcolor_pref_key), getResources().getColor(R.color.yellow));
        colorRes[3] = sharedPrefs.getInt(getString(R.string.fourthcolor_pref_key), getResources().getColor(R.color.green));

        return colorRes;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit: {
                if (MyFunctions.isNetworkAvailable(getActivity())) {
                    if (validateFields()) {
                        callContactUs();
                    }
                }
            }
            break;
        }
    }

    /**
     * Runs only after validateFields passed, and sends the four field texts in the order name,
     * email, subject, message.
     */
    private void callContactUs() {
        loading.setVisibility(View.VISIBLE);

        Call<GenericResponse> call = MyFunctions.getApi().postContactUs(etName.getText().toString(), etEmail.getText().toString(), etSubject.getText().toString(), etMessage.getText().toString());
        call.enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                loading.setVisibility(View.GONE);
                // For a null body, which Retrofit returns on non-success HTTP codes, the method
                // returns early with only the bar hidden.
                if (response.body() == null) {
                    return;
                }
                // A non-empty message is shown before the status is checked, so the -1 and
                // fallback branches repeat it.
                if (response.body().getMsg() != null && !response.body().getMsg().equals("")) {
                    MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                }
                if (response.body().getStatus() == 1) {
                    getActivity().onBackPressed();
                } else {
                    if (response.body().getStatus() == -1) {
                        // Session expired: clear the token and return to the login screen
                        MyFunctions.toastShort(getActivity(), response.body().getMsg());
                        // Clearing the token and starting login with these flags drops the current
                        // task, so Back cannot return here.
                        MyFunctions.setSharedPrefs(getActivity(), "Token", "");
                        startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                // A failure only logs the stack trace; the user sees nothing but the bar
                // disappearing.
                t.printStackTrace();
            }
        });
    }

    /**
     * Empty checks run in the order name, email, message, subject, not screen order, and the first
     * empty field ends the check. Each label is passed to isEditTextEmpty. The email format is
     * checked only after all four are filled. For example, "a@b" with the other fields filled
     * reaches emailValidator, and a false result puts the error on the email field.
     */
    private boolean validateFields() {
        if (MyFunctions.isEditTextEmpty(etName, "UserName")) {
            return false;
        }
        if (MyFunctions.isEditTextEmpty(etEmail, "Email")) {
            return false;
        }
        if (MyFunctions.isEditTextEmpty(etMessage, "Message")) {
            return false;
        }
        if (MyFunctions.isEditTextEmpty(etSubject, "Subject")) {
            return false;
        }

        // Unlike the empty checks, this one sets the error text here but does not move focus.
        if (!MyFunctions.emailValidator(etEmail.getText().toString())) {
            etEmail.setError("Enter Valid Email ID");
            return false;
        }
        return true;
    }
}
