/*
 * Collects a mobile number and a location for an account the login screen sent here with a
 * reference id. The location text comes from place suggestions; picking one stores it and geocodes
 * it into the lat and lng fields. Submitting checks the network and the fields, then posts the
 * reference, a hashed auth code, the number and the location to the API. On status 1 it opens
 * OtpActivity in mobile mode with the same reference and countdown, then finishes.
 */
package com.talvatec.ngr.user_verification;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.OtpActivity;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.utils.MyFunctions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileVerification extends AppCompatActivity {

    AutoCompleteTextView autocompleteView;
    EditText mob_no;
    Button btnSubmit;
    TextView tvErrorView;
    ProgressBar loading;

    /**
     * These stay empty until a suggestion is picked. geolocation is set even when geocoding fails,
     * so lat and lng may still be empty when the request is sent.
     */
    String geolocation = "";
    String lat = "";
    String lng = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verification);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        autocompleteView = findViewById(R.id.autocomplete);
        mob_no = findViewById(R.id.mob_no);
        tvErrorView = findViewById(R.id.tvErrorView);
        loading = findViewById(R.id.loading_bar);
        btnSubmit = findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyFunctions.isNetworkAvailable(MobileVerification.this)) {

                    if (validateFields()) {
                        sendMobileNumber();
                    }
                }
            }
        });



        autocompleteView = findViewById(R.id.autocomplete);
        // Suggestions come from PlacesAutoCompleteAdapter. Typing alone never sets geolocation;
        // only picking an item does.
        autocompleteView.setAdapter(new PlacesAutoCompleteAdapter(this, R.layout.autocomplete_list_item));
        autocompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String selection = (String) adapterView.getItemAtPosition(position);
                getLocationFromAddress(selection);
            }
        });
    }


    /**
     * Sends the refid from the launching intent and an auth code from MyFunctions.shacheck over a
     * fixed prefix, the number and the refid in that order. It then sends the number, the location
     * text, lat and lng.
     */
    private void sendMobileNumber() {
        loading.setVisibility(View.VISIBLE);

        MyFunctions.getApi().getmobilenumber(getIntent().getStringExtra("refid"),
                                        MyFunctions.shacheck("AUTH_SALT_PLACEHOLDER" + mob_no.getText().toString()+getIntent().getStringExtra("refid")),
                                        mob_no.getText().toString(),geolocation,lat,lng)
                                        .enqueue(new Callback<GenericResponse>() {
                                        @Override
                                        public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                                        loading.setVisibility(View.GONE);
                                        if (response.body() != null) {
                                            // On status 1 the message is shown briefly, and the
                                            // original refid and remainingseconds extras are
                                            // passed on with act "mobile". This screen then
                                            // closes, so back does not return to it. Other
                                            // statuses show the server message, or a generic one
                                            // when it is empty.
                                            String msg = response.body().getMsg();
                                            if (response.body().getStatus() == 1) {
                                                MyFunctions.toastShort(MobileVerification.this, msg);
                                                Intent intent = new Intent(MobileVerification.this, OtpActivity.class);
                                                intent.putExtra("refid", getIntent().getStringExtra("refid"));
                                                intent.putExtra("act", "mobile");
                                                intent.putExtra("type", "1");
                                                intent.putExtra("remainingseconds", getIntent().getStringExtra("remainingseconds"));
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                if (!msg.equals("")) {
                                                    MyFunctions.toastAlert(MobileVerification.this, msg);
                                                } else {
                                                    MyFunctions.toastAlert(MobileVerification.this, "Error Occured");
                                                }
                                            }

                                        }

                                        }

                                        @Override
                                        public void onFailure(Call<GenericResponse> call, Throwable t) {
                                        // Failures only hide the spinner, and the entered data
                                        // stays for another try.
                                        loading.setVisibility(View.GONE);
                                        }
                                        });
        }

    /**
     * Stores the chosen text first, then asks the Geocoder for up to five matches and uses the
     * first one's coordinates. Example: a match at 6.5, 3.3 sets lat to "6.5" and lng to "3.3". No
     * match, an IOException, or a later pick leaves lat and lng at their previous values. The
     * lookup blocks on the network, so it runs on its own thread and the coordinates are set back
     * on the main thread.
     */
    public void getLocationFromAddress(final String strAddress) {
        final Geocoder coder = new Geocoder(this, Locale.getDefault());
        geolocation = strAddress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // May throw an IOException
                    final List<Address> address = coder.getFromLocationName(strAddress, 5);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (address == null || address.isEmpty() || !strAddress.equals(geolocation)) {
                                return;
                            }
                            Address location = address.get(0);


                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            lat = String.valueOf(latitude);
                            lng = String.valueOf(longitude);
                        }
                    });

                } catch (IOException ex) {

                    ex.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public boolean onSupportNavigateUp() {

        // The toolbar up arrow just closes this screen, returning to the login screen beneath it.
        finish();
        return true;
    }

    /**
     * Checks in order: a non-empty number, exactly 11 characters, then a picked location. Example:
     * "0801234567" has 10 characters and is rejected as invalid. An 11-character number with no
     * picked suggestion gets the prompt to select a location.
     */
    private boolean validateFields() {

        if (MyFunctions.isEditTextEmpty(mob_no, "Mobile Number")) {
            return false;
        } else if (!(mob_no.getText().toString().length() == 11)) {
            Toast.makeText(getApplicationContext(), "Invalid Mobile Number", Toast.LENGTH_SHORT).show();
            return false;
        } else if (geolocation.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Select Location", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
