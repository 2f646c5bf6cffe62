/*
 * Runs the sign-up screen. It collects name, email, mobile, password, gender, a year-and-month
 * birth date, a location picked from a places autocomplete and an optional referrer, checks them,
 * and posts them to the registration API. On start it fetches the terms and privacy texts, so the
 * two links in the agreement checkbox can show them. A referrer is confirmed through a managed
 * dialog, and its lookup fills a hidden referrer field that the registration call later reads.
 * After a successful registration a second dialog asks how to verify the account, and the chosen
 * type and returned refid are passed to OtpActivity before this screen closes.
 */
package com.talvatec.ngr.user_verification;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvatec.ngr.R;
import com.talvatec.ngr.activity.CuntactUS;
import com.talvatec.ngr.activity.OtpActivity;
import com.talvatec.ngr.base_classes.BaseActivity;
import com.talvatec.ngr.dialog.TermsDialog;
import com.talvatec.ngr.response_model.Login_and_RegisterResponse;
import com.talvatec.ngr.response_model.MlzInfoResponse;
import com.talvatec.ngr.utils.MyFunctions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterScreen extends BaseActivity implements View.OnClickListener {

    String deviceId;

    /**
     * Both start empty and are filled only by a successful getMlzInfo response; until then tapping
     * the matching link in the agreement text does nothing.
     */
    String terms="",disclaimer="";

    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etRePassword)
    EditText etRePassword;
    @BindView(R.id.etRefererId)
    EditText etRefererId;
    @BindView(R.id.etRefererName)
    EditText etRefererName;
    @BindView(R.id.radioM)
    RadioButton radioM;
    @BindView(R.id.radioF)
    RadioButton radioF;
    @BindView(R.id.chk_termsConditions)
    CheckBox chkTermsConditions;

    @BindView(R.id.dob)
    EditText dob;

    @BindView(R.id.dobb)
    EditText dobb;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.layoutt)
    LinearLayout layoutt;
    @BindView(R.id.loading_bar)
    ProgressBar loading;
    @BindView(R.id.refText)
    TextView refText;

    @BindView(R.id.chk_referrerid)
    CheckBox referredIdcheckBox;

    @BindView(R.id.contact_us)
    TextView contact_us;


    String devicetype = "1";
    /**
     * refid and remainingseconds come first from the registration response, then are replaced by
     * the verification response before being passed to OtpActivity.
     */
    String refid = "";

    String remainingseconds = "";

    AutoCompleteTextView autocompleteView;
    EditText referrerid;
    ProgressBar indicatorView;
    Handler mThreadHandler;
    HandlerThread mHandlerThread;
    String refEmail;
    String refName;

    /**
     * geolocation holds the text of the last chosen autocomplete entry and is the only location
     * value validateFields checks; lat and lng stay empty, or keep earlier values, when the
     * geocoder finds nothing.
     */
    String geolocation = "", lat = "", lng = "";


    Dialog dialog1;

    AlertDialog alertDialog;


    /**
     * Serves both as the date picker's start position and as the store for the chosen date, so
     * reopening the picker starts on the last chosen day; it begins at the current time.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * Id of the managed referrer dialog, used with showDialog, onCreateDialog and onPrepareDialog.
     */
    private static final int DIALOG_REFERRER = 1;

    private static final int DIALOG_LOGIN2 = 2;

    /**
     * Gender code sent to the server: "1" when radioM is tapped, "2" for radioF; the default "1"
     * applies if neither is tapped.
     */
    String gender = "1";

    /**
     * Verification type chosen in the post-registration dialog: "1" for type_sms, "2" for
     * type_email, "3" for type_signin, empty until one is chosen.
     */
    String type = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must run right after setContentView, because every @BindView field and the
        // @OnClick handler for the referrer checkbox are wired here and used by the steps below.
        ButterKnife.bind(this);
        dialog1 = new Dialog(this);

        // The bar is hidden at start; getMlzInfo only hides it, and callPostRegister shows it
        // while the registration request runs.
        loading.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(this);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        // The terms fetch is skipped when offline, which leaves terms and disclaimer empty for the
        // life of this screen.
        if (MyFunctions.isNetworkAvailable(RegisterScreen.this))
            getMlzInfo();

        prepareTerms();

        //Places api
        autocompleteView = findViewById(R.id.autocomplete);
        // Each pick stores the chosen text and tries to geocode it into lat and lng.
        autocompleteView.setAdapter(new PlacesAutoCompleteAdapter(RegisterScreen.this, R.layout.autocomplete_list_item));
        autocompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String selection = (String) adapterView.getItemAtPosition(position);
                getLocationFromAddress(selection);
            }
        });

        //special date picker

        dobb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });
        // Both birth-date fields open the same picker, and the picked value is always written into
        // dob, never into dobb.
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });

        radioM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = "1";
            }
        });
        radioF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = "2";
            }
        });

        contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RegisterScreen.this, CuntactUS.class));
            }
        });
    }

    /**
     * Builds a picker seeded from myCalendar. On selection it stores year, month and day in that
     * calendar but writes only the year and short month name into dob.
     */
    private void setDateTimeField() {

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Example: picking 12 May 1990 gives month index 4 and the text "1990/May", which
                // callPostRegister later splits on the slash. Locale.US keeps the month names in
                // English whatever the device language.
                String myFormat = "yyyy/MMM";


                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                dob.setText(sdf.format(myCalendar.getTime()));
            }

        };


        DatePickerDialog datePickerDialog = new DatePickerDialog(RegisterScreen.this, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        // Caps the picker at one second before now, so no future date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);


        datePickerDialog.show();
    }


    //this method is used to convert location into geo coordinates

    public void getLocationFromAddress(final String strAddress) {

        // Asks the geocoder for up to five matches and keeps only the first. geolocation is set
        // before the lookup, so validation passes even when no coordinates are found or the lookup
        // throws. The lookup blocks on the network, so it runs on its own thread and lat and lng
        // are set back on the main thread.
        final Geocoder coder = new Geocoder(this, Locale.getDefault());
        geolocation = strAddress;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Address> address = coder.getFromLocationName(strAddress, 5);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No match, or a later pick, leaves lat and lng unchanged.
                            if (address == null || address.isEmpty() || !strAddress.equals(geolocation)) {
                                return;
                            }
                            Address location = address.get(0);
                            location.getLatitude();
                            location.getLongitude();

                            lat = String.valueOf(location.getLatitude());
                            lng = String.valueOf(location.getLongitude());
                        }
                    });

                } catch (IOException e) {
                    // A network or service failure is only logged.
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * Checking the box opens the referrer dialog through managed-dialog id 1. Unchecking hides and
     * clears both referrer fields and the shown referrer name, so callPostRegister then sends an
     * empty referrer.
     */
    @OnClick(R.id.chk_referrerid)
    public void chkCheck() {
        if (referredIdcheckBox.isChecked()) {
            showDialog(DIALOG_REFERRER);
        }
        if (referredIdcheckBox.isChecked() == false) {

            etRefererId.setVisibility(View.GONE);
            etRefererName.setVisibility(View.GONE);
            etRefererId.setText("");
            etRefererName.setText("");

            refText.setText("");
            refText.setVisibility(View.GONE);


        }
    }


    /**
     * Runs asynchronously. The terms and privacy texts are copied only when a body arrives with
     * status 1; any other outcome leaves them empty.
     */
    private void getMlzInfo() {
        Call<MlzInfoResponse> call = MyFunctions.getApi().getMlzInfo();
        call.enqueue(new Callback<MlzInfoResponse>() {
            @Override
            public void onResponse(Call<MlzInfoResponse> call, Response<MlzInfoResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {

                        terms = response.body().getTermsofservice();
                        disclaimer = response.body().getPrivacypolicy();
                    }
                }
            }

            @Override
            public void onFailure(Call<MlzInfoResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }



    /**
     * Makes two parts of the agreement text tappable. Offsets are counted on the fixed sentence:
     * characters 15 to 30 are "Terms of Service" and 36 to 49 are "Privacy Policy". The end index
     * of setSpan is exclusive, hence 31 and 50, so changing the sentence means recounting them.
     */
    private void prepareTerms() {
        SpannableString ss = new SpannableString("I agree to the Terms of Service and Privacy Policy");
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("get", "get");
                if (!terms.equals("")) {
                    new TermsDialog(RegisterScreen.this, "Terms of Service", terms,"").show();
                }
            }
        };
        ss.setSpan(termsSpan, 15, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!disclaimer.equals("")) {
                    new TermsDialog(RegisterScreen.this, "Privacy Policy", disclaimer,"").show();
                }
            }
        };
        ss.setSpan(privacySpan, 36, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chkTermsConditions.setText(ss);
        // Without LinkMovementMethod the spans would not receive taps.
        chkTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Only the submit button is handled; when the device is offline or a field fails validation,
     * nothing is sent and no message explains the offline case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnSubmit:
                if (MyFunctions.isNetworkAvailable(RegisterScreen.this)) {
                    if (validateFields()) {
                        callPostRegister();
                    }

                }
        }


    }

    /**
     * Called by the Activity the first time showDialog(1) runs. It only inflates the referrer
     * layout into an AlertDialog, and it returns null for any other id.
     */
    protected Dialog onCreateDialog(int id) {
        AlertDialog dialog = null;
        // Building a dialog box with layout design.
        if (id == DIALOG_REFERRER) {

            Context context = this;
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.activity_referrerid, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("");
            builder.setView(view);
            dialog = builder.create();

        }


        return dialog;
    }

    /**
     * Called before each showing of the managed dialog, so the cancel and submit listeners and the
     * referrerid, indicatorView and alertDialog fields are rebound every time it opens.
     * callRefService relies on these fields being set here first.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {
        if (id == DIALOG_REFERRER) {
            alertDialog = (AlertDialog) dialog;
            Button btnsubmit = alertDialog.findViewById(R.id.btnSubmitt);
            ImageView cancel = alertDialog.findViewById(R.id.cancel);
            // Closing the dialog also unchecks the referrer box and clears the lookup input and
            // any referrer name already shown.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    referredIdcheckBox.setChecked(false);
                    referrerid.setText("");
                    refText.setText("");
                    refText.setVisibility(View.GONE);
                }
            });
            indicatorView = alertDialog.findViewById(R.id.loading_bar);
            indicatorView.setVisibility(View.GONE);
            referrerid = alertDialog.findViewById(R.id.etEmail);
            //this code is for changing the field hint at runtime
            referrerid.setHint("Enter Referrer Email");
            btnsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lookup runs only for non-empty text in email form while a network is
                    // present; any failed condition, being offline included, shows the same email
                    // error.
                    boolean isRefLength = referrerid.length() != 0 && !referrerid.getText().equals("");
                    if (!isRefLength || !MyFunctions.isNetworkAvailable(RegisterScreen.this) || !MyFunctions.emailValidator(referrerid.getText().toString())) {
                        referrerid.setError("Enter valid Emailid");
                        return;
                    }
                    // The progress indicator is shown after the request is queued and is hidden
                    // again by the response handler.
                    callRefService();
                    indicatorView.setVisibility(View.VISIBLE);
                }
            });
            alertDialog.show();// showing the dialog

        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler work is dropped and the thread stopped only when mThreadHandler is set;
        // mHandlerThread is expected to be set whenever it is.
        if (mThreadHandler != null) {
            mThreadHandler.removeCallbacksAndMessages(null);
            mHandlerThread.quit();
        }
    }

    /**
     * Sends the entered referrer email for lookup. On status 1 the returned name is shown in
     * refText and the returned email is copied into the hidden etRefererId, which is the value
     * callPostRegister sends, and the dialog then closes. Otherwise the server message is toasted
     * and the dialog stays open for another try.
     */
    private void callRefService() {

        Call<Login_and_RegisterResponse> call = MyFunctions.getApi().callreferrer(referrerid.getText().toString());
        call.enqueue(new Callback<Login_and_RegisterResponse>() {
            @Override
            public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {
                if (response.body() == null) { onFailure(call, new IOException("HTTP " + response.code())); return; }
                if (response.body().getStatus() == 1) {
                    indicatorView.setVisibility(View.GONE);
                    referrerid.setText("");
                    // An empty name leaves refText as it was and clears refName.
                    if (!response.body().getReferrername().equals("")) {
                        refName = response.body().getReferrername();
                        etRefererName.setVisibility(View.GONE);
                        refText.setVisibility(View.VISIBLE);
                        etRefererName.setFocusable(false);
                        refText.setText("Referrer_name : " + response.body().getReferrername());
                    } else {
                        refName = "";
                    }
                    if (!response.body().getReferreremailid().equals("")) {
                        refEmail = response.body().getReferreremailid();
                        etRefererId.setVisibility(View.GONE);
                        etRefererId.setText(response.body().getReferreremailid());
                    } else {
                        refEmail = "";
                    }
                    referrerid.setText("");
                    alertDialog.dismiss();


                } else {
                    MyFunctions.toastAlert(RegisterScreen.this, response.body().getMsg() + "");
                    indicatorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {
                // A transport failure is only logged.
                t.printStackTrace();
            }
        });
    }

    /**
     * Shows the loading bar, gathers the form and device data and posts the registration. The date
     * is split on the slash: for "1990/May" birthYear is "1990" and birthMonth is "May", sent as
     * "MAY" and "1990" in the last two arguments; with no date picked both go empty, as the birth
     * date is optional. The IMEI preference defaults to an empty string, and deviceId is the
     * ANDROID_ID setting.
     */
    private void callPostRegister() {

        loading.setVisibility(View.VISIBLE);

        deviceId = Settings.Secure.getString(RegisterScreen.this.getContentResolver(), Settings.Secure.ANDROID_ID);

        String dateOfBirth=dob.getText().toString();
        String[] parts = dateOfBirth.split("/");
        String birthYear = parts[0];
        String birthMonth = parts.length > 1 ? parts[1] : "";

        MyFunctions.getApi().postRegister(MyFunctions.getSharedPrefs(this, "IMEI", ""),
                etFirstName.getText().toString(), etLastName.getText().toString(), etEmail.getText().toString(), etPassword.getText().toString(),
                etRefererId.getText().toString(), deviceId, mobile.getText().toString(), 1,geolocation,lat,lng, gender, birthMonth.toUpperCase(), birthYear).enqueue(new Callback<Login_and_RegisterResponse>() {
            @Override
            public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        String token = response.body().getToken();

                        // The returned token is stored under "Token" for later requests.
                        MyFunctions.setSharedPrefs(getApplicationContext(), "Token", token);
                        response.body().getMsg();

                        refid = response.body().getrefid();
                        remainingseconds = response.body().getremainingseconds();


                        // On success a verification-type dialog is built from alert_verify_type.
                        // It can be dismissed by the close icon or by tapping outside, which
                        // leaves the user on this screen with the account already registered.
                        LayoutInflater factory = (LayoutInflater) RegisterScreen.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View alertDialogView = factory.inflate(R.layout.alert_verify_type, null);
                        ImageView close = alertDialogView.findViewById(R.id.close);
                        RadioButton sms = alertDialogView.findViewById(R.id.type_sms);
                        RadioButton email = alertDialogView.findViewById(R.id.type_email);
                        RadioButton signin = alertDialogView.findViewById(R.id.type_signin);
                        Button submit = alertDialogView.findViewById(R.id.submit);
                        final Dialog mDialog = new Dialog(RegisterScreen.this);
                        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        mDialog.setContentView(alertDialogView);
                        mDialog.setCancelable(true);
                        mDialog.setCanceledOnTouchOutside(true);
                        mDialog.show();
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialog.dismiss();
                            }
                        });

                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If no option is checked, type keeps its previous value, empty on
                                // first use, and is sent as it is.
                                if (sms.isChecked()) {
                                    type = "1";
                                } else if (email.isChecked()) {
                                    type = "2";
                                } else if (signin.isChecked()) {
                                    type = "3";
                                }

                                // Taps made while offline do nothing and leave the dialog open.
                                if (MyFunctions.isNetworkAvailable(RegisterScreen.this)) {
                                    MyFunctions.getApi().verifymethod(refid,type).enqueue(new Callback<Login_and_RegisterResponse>() {
                                        @Override
                                        public void onResponse(Call<Login_and_RegisterResponse> call, Response<Login_and_RegisterResponse> response) {

                                            loading.setVisibility(View.GONE);
                                            mDialog.dismiss();
                                            if (response.body() != null) {

                                                int status = response.body().getStatus();

                                                // Any exception raised while reading the response or
                                                // starting the next screen is ignored, leaving the
                                                // user on this screen.
                                                try{
                                                    // On success the newer refid and remainingseconds
                                                    // replace those from registration. OtpActivity
                                                    // receives them with act "signup", the trimmed email
                                                    // as username and the chosen type, and this screen
                                                    // finishes so that back does not return to the form.
                                                    if (status == 1) {
                                                        refid = response.body().getrefid();
                                                        remainingseconds = response.body().getremainingseconds();

                                                        startActivity(new Intent(RegisterScreen.this, OtpActivity.class)
                                                                .putExtra("refid", refid)
                                                                .putExtra("remainingseconds", remainingseconds)
                                                                .putExtra("act", "signup")
                                                                .putExtra("username", etEmail.getText().toString().trim())
                                                                .putExtra("type",type));
                                                        finish();
                                                    } else {

                                                        if (response.body().getMsg() != null) {
                                                            MyFunctions.toastAlert(RegisterScreen.this, response.body().getMsg());
                                                        }
                                                    }
                                                }catch (Exception e){

                                                }

                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {
                                            loading.setVisibility(View.GONE);
                                        }
                                    });


                                }
                            }
                        });


                    } else {

                        // Failure messages are shown only when present and non-empty.
                        if (response.body().getMsg() != null && !response.body().getMsg().equals("")) {
                            MyFunctions.toastAlert(RegisterScreen.this, response.body().getMsg());
                        }
                    }
                }

            }


            @Override
            public void onFailure(Call<Login_and_RegisterResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so one problem is reported per
     * tap: empty fields from first name to repeated password, then a chosen location, then the
     * agreement box, and finally that both passwords match.
     */
    private boolean validateFields() {
        if (MyFunctions.isEditTextEmpty(etFirstName, "First Name"))
            return false;
        if (MyFunctions.isEditTextEmpty(etLastName, "Last Name"))
            return false;
        if (MyFunctions.isEditTextEmpty(etEmail, "Email"))
            return false;
        if (MyFunctions.isEditTextEmpty(mobile, "Mobile Number"))
            return false;
        if (MyFunctions.isEditTextEmpty(etPassword, "Password"))
            return false;
        // The repeated password is also labelled "Password" in its message.
        if (MyFunctions.isEditTextEmpty(etRePassword, "Password"))
            return false;
        if (geolocation.equals("")) {
            // The error is placed on the autocomplete field, because geolocation is only filled by
            // picking one of its suggestions.
            autocompleteView.setError("Select Location");
            return false;
        }

        if (!chkTermsConditions.isChecked()) {
            MyFunctions.toastShort(this, "Please accept the terms and conditions");
            return false;
        }
        if (!etPassword.getText().toString().equals(etRePassword.getText().toString())) {
            etRePassword.setError("Password not matched");
            return false;
        }

        return true;
    }


    /**
     * Shows a success dialog whose ok button opens LoginScreen and closes this screen.
     */
    public void alert(String msg) {
        new AlertDialog.Builder(RegisterScreen.this)
                .setTitle("Success")
                .setMessage(msg)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        openActivity(LoginScreen.class);
                        finish();

                    }
                })

                .setIcon(R.mipmap.success)
                .show();
    }


    /**
     * The toolbar up arrow closes this screen, returning to whatever started it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }



}
