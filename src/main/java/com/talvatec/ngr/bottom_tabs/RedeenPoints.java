/*
 * Lets the user redeem points for currency. On creation it binds the views, reads the token and
 * requests settings that supply the currency, a message and the points-per-currency divisor. A
 * text watcher previews the payout as points divided by that divisor. Submit checks the field,
 * requires a multiple of the divisor and posts the points. Until the settings arrive the divisor
 * is 0, so the preview stays unchanged and submit shows a settings-not-loaded toast.
 */
package com.talvatec.ngr.bottom_tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.RedeemPointsHistory;
import com.talvatec.ngr.base_classes.BaseFragment;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.response_model.MultiplesOfPoints;
import com.talvatec.ngr.utils.MyFunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeenPoints extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.etCouponCode)
    EditText etPoints;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.total_amount)
    TextView total_amount;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.point_mul_of)
    TextView point_mul_of;

    @BindView(R.id.view_redeem_points)
    TextView view_redeem_points;

    @BindView(R.id.onclick)
    LinearLayout onclick;
    String token = "";
    String currency = "";
    /**
     * Stays 0 until callpointsmulof parses the server value; both modulo checks depend on it.
     */
    int redeempointpercurrency = 0;
    String msg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater li, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = li.inflate(R.layout.activity_redeem_points, container, false);

        ButterKnife.bind(this, view);

        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");
        btnSubmit.setOnClickListener(this);

        view_redeem_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RedeemPointsHistory.class));
            }
        });

        // Setting a listener, even an empty one, makes the layout clickable, so taps on it are
        // consumed here.
        onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        etPoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!etPoints.getText().toString().equals("")) {
                        // Example: with a divisor of 50, input 200 gives 200 % 50 == 0 and the
                        // text "You will be paid <currency> 4 for your 200 Points"; input 210
                        // leaves 10 and hides both views. Exceptions from a 0 divisor or
                        // unparsable text are swallowed.
                        if (Integer.parseInt(etPoints.getText().toString()) % redeempointpercurrency == 0) {
                            total_amount.setVisibility(View.VISIBLE);
                            // Unlike the donation screen, this screen shows the settings message
                            // next to the payout.
                            message.setVisibility(View.VISIBLE);
                            message.setText(msg);
                            total_amount.setText("You will be paid " + currency + " " + (Integer.parseInt(etPoints.getText().toString()) / redeempointpercurrency) + " for your " + etPoints.getText().toString() + " Points");
                        } else {
                            total_amount.setVisibility(View.GONE);
                            message.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        callpointsmulof();
        return view;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                if (MyFunctions.isNetworkAvailable(getActivity())) {
                    if (validateFields()) {
                        try {
                            // The catches map a 0 divisor to the settings-not-loaded toast and
                            // non-int text to the invalid-number toast.
                            if (Integer.parseInt(etPoints.getText().toString()) % redeempointpercurrency == 0) {
                                callRedeemPoints();
                            } else {
                                MyFunctions.toastAlert(getActivity(), "Please enter your points in multiples of " + redeempointpercurrency);
                            }
                        } catch (ArithmeticException e) {
                            MyFunctions.toastAlert(getActivity(), "The points settings are not loaded, please try again later");
                        } catch (NumberFormatException e) {
                            MyFunctions.toastAlert(getActivity(), "Please enter a valid number of points");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only the points field is checked; it is the only input on this screen.
     */
    private boolean validateFields() {
        if (MyFunctions.isEditTextEmpty(etPoints, "Points")) {
            return false;
        } else {
            return true;
        }
    }

    private void callRedeemPoints() {
        MyFunctions.getApi().redeempoints(token, etPoints.getText().toString()).enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                // Skips responses that have no body or that arrive after the fragment has left its
                // activity.
                if (response.body() == null || getActivity() == null) return;
                if (response.body().getMsg() != null) {
                    if (response.body().getStatus() == 1) {
                        MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                        // Only a status of 1 clears the input; any other status keeps the entry so
                        // the user can adjust it.
                        etPoints.setText("");
                    } else {
                        MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void callpointsmulof() {
        MyFunctions.getApi().getmlzsettings(token).enqueue(new Callback<MultiplesOfPoints>() {
            @Override
            public void onResponse(Call<MultiplesOfPoints> call, Response<MultiplesOfPoints> response) {
                if (response.body() == null) return;
                // A non-null message is taken as success; the status is not read.
                if (response.body().getMsg() != null) {
                    currency = response.body().getCurrency();
                    msg = response.body().getRedeempointmsg();
                    // Reads the redeem divisor, where the donation screen reads
                    // getDonationpointpercurrency from the same response type.
                    redeempointpercurrency = Integer.parseInt(response.body().getRedeempointpercurrency());
                    point_mul_of.setText("Points* (points should be in multiples of " + response.body().getRedeempointpercurrency() + ")");
                }
            }

            @Override
            public void onFailure(Call<MultiplesOfPoints> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
