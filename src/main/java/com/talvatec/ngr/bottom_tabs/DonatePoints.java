/*
 * Lets the user donate a number of points to a chosen charity. On view creation it binds the
 * views, reads the saved token and sends two independent requests: one fills the charity spinner,
 * the other loads the currency, a message and the points-per-currency divisor. A text watcher
 * previews the payout as points divided by that divisor. The submit button validates the input,
 * checks that it is a multiple of the divisor and posts the donation. Until the settings response
 * arrives the divisor is 0, and both modulo checks rely on their exception handling for that case.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.DonatePointsHistory;
import com.talvatec.ngr.base_classes.BaseFragment;
import com.talvatec.ngr.response_model.CharityResponse;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.response_model.MultiplesOfPoints;
import com.talvatec.ngr.utils.MyFunctions;
import com.talvatec.ngr.utils.NoDefaultSpinner;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonatePoints extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.etCouponCode)
    EditText etPoints;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.charity)
    NoDefaultSpinner charity;

    @BindView(R.id.total_amount)
    TextView total_amount;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.point_mul_of)
    TextView point_mul_of;

    @BindView(R.id.view_redeem_points)
    TextView view_redeem_points;

    /**
     * Built once the charity list arrives and null until then; it is reused after a successful
     * donation to reset the spinner.
     */
    private ArrayAdapter<String> charityAdapter;
    /**
     * Spinner labels, kept in the same order as charityListBeans; a selected label is mapped back
     * to its bean by name.
     */
    ArrayList<String> charityNames = new ArrayList<String>();
    ArrayList<CharityResponse.CharitylistBean> charityListBeans = new ArrayList<>();

    String token;
    /**
     * Id of the selected charity; empty means none is chosen, which validateFields rejects.
     */
    String charity_id = "";
    String currency = "";
    /**
     * Points per unit of currency from the settings call; it stays 0 until that response is
     * parsed, so a modulo by it throws ArithmeticException.
     */
    int donationpointpercurrency = 0;
    /**
     * Message from the settings response (getRedeempointmsg); null until that response is loaded.
     */
    String msg;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater li, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = li.inflate(R.layout.activity_donate_points, container, false);

        // Must run before any bound view is touched below, because it fills the @BindView fields
        // from the inflated view.
        ButterKnife.bind(this, view);

        // The token is read before the two requests below because each request sends it.
        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");
        callGetCharities();
        btnSubmit.setOnClickListener(this);
        charity.setPrompt("Select");
        // perform when charity is selected
        charity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                String selectedItem = parent.getItemAtPosition(position).toString();
                // The "Select" label clears the choice, so submit is blocked until a real charity
                // is picked.
                if (selectedItem.equals("Select")) {
                    charity_id = "";
                } else {
                    // Linear search by display name with no break, so if two charities share a
                    // name the later one's id wins; a name with no match leaves the previous id in
                    // place.
                    for (int i = 0; i < charityListBeans.size(); i++) {
                        if (selectedItem.equals(charityListBeans.get(i).getCharityname())) {
                            charity_id = charityListBeans.get(i).getCharityid();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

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
                        // Example: with a divisor of 100, entering 500 gives 500 % 100 == 0 and
                        // shows "You will be paid <currency> 5 for your 500 Points"; entering 250
                        // leaves 50 and hides the preview. A divisor of 0 or non-numeric text
                        // throws, and the catch below swallows it, leaving the views as they were.
                        if (Integer.parseInt(etPoints.getText().toString()) % donationpointpercurrency == 0) {
                            total_amount.setVisibility(View.VISIBLE);
                            // The message view stays hidden on this screen, although its text is
                            // still refreshed from the settings response.
                            message.setVisibility(View.GONE);
                            message.setText(msg);
                            total_amount.setText("You will be paid " + currency + " " + (Integer.parseInt(etPoints.getText().toString()) / donationpointpercurrency) + " for your " + etPoints.getText().toString() + " Points");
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

        view_redeem_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DonatePointsHistory.class));
            }
        });

        // Runs after the watcher is attached; its result may arrive before or after the
        // callGetCharities result.
        callpointsmulof();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Submission goes ahead only when MyFunctions reports a network connection.
                if (MyFunctions.isNetworkAvailable(getActivity())) {
                    if (validateFields()) {
                        try {
                            // An ArithmeticException here means the divisor is still 0 because the
                            // settings call has not completed. A NumberFormatException covers text
                            // that is not an int, such as digits beyond Integer.MAX_VALUE.
                            if (Integer.parseInt(etPoints.getText().toString()) % donationpointpercurrency == 0) {
                                callDonatePoints();
                            } else {
                                MyFunctions.toastAlert(getActivity(), "Please enter your points in multiples of " + donationpointpercurrency);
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
     * Checks that the points field is filled first, then that a charity is selected, and returns
     * on the first failure, so at most one check reports.
     */
    private boolean validateFields() {
        if (MyFunctions.isEditTextEmpty(etPoints, "Points")) {
            return false;
        } else if (charity_id.equals("")) {
            Toast.makeText(getActivity(), "Select Charity", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private void callDonatePoints() {
        // Sends the raw text of the points field, not the parsed int, along with the token and the
        // charity id.
        MyFunctions.getApi().donatepoints(token, etPoints.getText().toString(), charity_id).enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                // The fragment may be detached by the time the response arrives; without the
                // getActivity() check the toasts below would get a null context.
                if (response.body() == null || getActivity() == null) return;
                if (response.body().getMsg() != null) {
                    if (response.body().getStatus() == 1) {
                        // On status 1 the form is reset: the text is cleared, charity_id is
                        // emptied and the adapter is reassigned to the spinner to reset its
                        // displayed choice.
                        etPoints.setText("");
                        charity_id = "";
                        charity.setAdapter(charityAdapter);
                        MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                    } else {
                        MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                // Transport failures are only logged; the user gets no toast.
                t.printStackTrace();
            }
        });
    }

    // Get charity dropdown

    private void callGetCharities() {
        MyFunctions.getApi().listallcharities(token).enqueue(new Callback<CharityResponse>() {
            @Override
            public void onResponse(Call<CharityResponse> call, Response<CharityResponse> response) {
                try {
                    // A null body throws a NullPointerException here, which the catch below logs
                    // instead of crashing.
                    if (response.body().getStatus() == 1) {
                        charityNames.clear();
                        for (int i = 0; i < response.body().getCharitylist().size(); i++) {
                            charityNames.add(response.body().getCharitylist().get(i).getCharityname());
                        }
                        // The beans are appended in the same order as the names, which keeps the
                        // name lookup in onItemSelected valid.
                        charityListBeans.addAll(response.body().getCharitylist());
                        charityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, charityNames);
                        charityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        charity.setAdapter(charityAdapter);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }


            }

            @Override
            public void onFailure(Call<CharityResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });

    }

    private void callpointsmulof() {
        MyFunctions.getApi().getmlzsettings(token).enqueue(new Callback<MultiplesOfPoints>() {
            @Override
            public void onResponse(Call<MultiplesOfPoints> call, Response<MultiplesOfPoints> response) {
                // The status is not checked; a non-null message alone is taken as a loaded
                // settings response.
                if (response.body() == null) return;
                if (response.body().getMsg() != null) {
                    currency = response.body().getCurrency();
                    msg = response.body().getRedeempointmsg();
                    // The divisor arrives as a string and is parsed here; until this line runs,
                    // both the watcher and submit see 0.
                    donationpointpercurrency = Integer.parseInt(response.body().getDonationpointpercurrency());
                    point_mul_of.setText("Points* (points should be in multiples of " + response.body().getDonationpointpercurrency() + ")");
                }
            }

            @Override
            public void onFailure(Call<MultiplesOfPoints> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
