/*
 * Shows and edits the user's profile in a fragment. On creation it fills the form from getProfile
 * and then loads the state list, so the saved state can be selected. Submitting sends every field,
 * plus alternate phone and location values that are kept from the fetched profile but never shown.
 * Tapping the picture picks an image and uploads it, then refreshes this screen and the shared
 * picture in Main2Activity. Each callback treats status 1 as success and -1 as an expired session.
 * The token is read once in onCreateView.
 */
package com.talvatec.ngr.left_sliding_items;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.talvatec.ngr.R;
import com.talvatec.ngr.base_classes.BaseFragment;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.response_model.GenericResponse;
import com.talvatec.ngr.response_model.GetProfileResponse;
import com.talvatec.ngr.response_model.StateListResponse;
import com.talvatec.ngr.user_verification.ChangeNumber;
import com.talvatec.ngr.user_verification.LoginScreen;
import com.talvatec.ngr.utils.MyFunctions;
import com.talvatec.ngr.utils.NoDefaultSpinner;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileScreen extends BaseFragment implements View.OnClickListener {

    /**
     * Request code used to recognise the image picker's result in onActivityResult.
     */
    private static final int PICK_IMAGE = 5;
    /**
     * Prefix for profile image paths; the server returns only a file name, which is appended to
     * this.
     */
    private static final String IMAGE_URL = "https://rewards-app.example/ngr/";

    @BindView(R.id.etFirstName)
    EditText etFirstName;
    @BindView(R.id.etLastName)
    EditText etLastName;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etProfession)
    EditText etProfession;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etCountry)
    EditText etCountry;
    @BindView(R.id.etPincode)
    EditText etPincode;
    @BindView(R.id.gender)
    NoDefaultSpinner gender;
    @BindView(R.id.dob)
    EditText dob;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.loading_bar)
    ProgressBar loading;
    @BindView(R.id.spnStates)
    SearchableSpinner spnStates;
    @BindView(R.id.ph_text)
    TextView ph_text;
    @BindView(R.id.etReferrerid)
    EditText etReferrerid;
    @BindView(R.id.h)
    RelativeLayout h;
    @BindView(R.id.profile_pic)
    ImageView profile_pic;

    /**
     * state_sel holds the profile's state name until the state list arrives. gendercode is "1" or
     * "2" from the spinner and stays empty until an item is chosen.
     */
    String token, state_sel = "", gendercode = "";
    /**
     * These values are never edited here. They are copied from the fetched profile and resent
     * unchanged by callUpdateProfile, and they stay empty if the fetch never succeeded.
     */
    String altphone = "", geolocation = "", latitude = "", longitude = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_profile, container, false);
        // Binds the @BindView fields to this fragment's inflated view; this must happen before any
        // field below is used.
        ButterKnife.bind(this, view);
        token = MyFunctions.getSharedPrefs(getActivity(), "Token", "");
        loading.setVisibility(View.GONE);

        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new String[]{"Male", "Female"});
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gender.setPrompt("Gender");
        gender.setAdapter(genderAdapter);
        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 (Male) maps to "1" and position 1 (Female) to "2", the same codes
                // callGetProfile maps back to spinner positions.
                gendercode = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Making these fields non-focusable means a tap does not open the keyboard and only
        // triggers the click handler.
        dob.setFocusable(false);
        etMobile.setFocusable(false);
        dob.setOnClickListener(this);
        etMobile.setOnClickListener(this);
        ph_text.setOnClickListener(this);
        profile_pic.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Shows the cached picture name right away while the profile is still loading.
        if (Main2Activity.prof_pic != null && !Main2Activity.prof_pic.equals(""))
            Picasso.with(getActivity()).load(IMAGE_URL + Main2Activity.prof_pic).into(profile_pic);
        if (MyFunctions.isNetworkAvailable(getActivity()))
            callGetProfile();
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dob:
                showDatePicker();
                break;
            case R.id.etMobile:
            case R.id.ph_text:
                // The mobile number can only be changed through ChangeNumber, never by typing
                // here.
                openActivity(ChangeNumber.class);
                break;
            case R.id.profile_pic:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
                break;
            case R.id.btnSubmit:
                if (MyFunctions.isNetworkAvailable(getActivity()) && validateFields())
                    callUpdateProfile();
                break;
        }
    }

    private void showDatePicker() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                // For example, 5 March 1990 becomes "05-MAR-1990". Locale.US keeps the month in
                // English, and the dashes let callUpdateProfile split the date into three parts.
                dob.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(picked.getTime()).toUpperCase());
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so dates after today cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    private boolean validateFields() {
        if (MyFunctions.isEditTextEmpty(etFirstName, "First name")) return false;
        if (MyFunctions.isEditTextEmpty(etLastName, "Last name")) return false;
        if (MyFunctions.isEditTextEmpty(etMobile, "Mobile Number")) return false;
        // Only when the app's package name equals this value must the mobile number be exactly 11
        // characters long. Otherwise any non-empty number passes.
        if (getActivity().getPackageName().equals("com.talvatec.ngr") && etMobile.getText().toString().length() != 11) {
            etMobile.setError("Invalid Mobile number,Please Enter 11 digits");
            etMobile.requestFocus();
            return false;
        }
        if (MyFunctions.isEditTextEmpty(etAddress, "Address")) return false;
        if (MyFunctions.isEditTextEmpty(etCity, "City")) return false;
        if (MyFunctions.isEditTextEmpty(etCountry, "Country")) return false;
        if (MyFunctions.isEditTextEmpty(etPincode, "Pin code")) return false;
        return true;
    }

    private void sessionExpired(String msg) {
        MyFunctions.toastShort(getActivity(), msg);
        MyFunctions.setSharedPrefs(getActivity(), "Token", "");
        startActivity(new Intent(getActivity(), LoginScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Maps null to an empty string so setText and equals never receive null from the profile.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    private void callGetProfile() {
        loading.setVisibility(View.VISIBLE);
        MyFunctions.getApi().getProfile(token).enqueue(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                loading.setVisibility(View.GONE);
                // A null activity means the fragment is detached, so the method returns before
                // touching anything that needs the activity. The progress bar is hidden first in
                // every case.
                if (response.body() == null || getActivity() == null) return;
                if (response.body().getStatus() == 1 && response.body().getProfile() != null) {
                    GetProfileResponse.Profile p = response.body().getProfile();
                    etFirstName.setText(text(p.getFirstname()));
                    etLastName.setText(text(p.getLastname()));
                    etMobile.setText(text(p.getMobile()));
                    etProfession.setText(text(p.getProfession()));
                    etAddress.setText(text(p.getAddress()));
                    etCity.setText(text(p.getCity()));
                    etCountry.setText(text(p.getCountry()));
                    etPincode.setText(text(p.getZipcode()));
                    etReferrerid.setText(text(p.getReferreremail()));
                    // The date of birth is set only when a birth year exists. The three parts are
                    // joined with dashes so callUpdateProfile can split them again.
                    if (!text(p.getBirthyear()).equals(""))
                        dob.setText(text(p.getBirthdate()) + "-" + text(p.getBirthmonth()) + "-" + p.getBirthyear());
                    // Only "1" and "2" are accepted, which also keeps parseInt from failing. Any
                    // other value leaves the spinner as it was.
                    if ("1".equals(p.getGender()) || "2".equals(p.getGender()))
                        gender.setSelection(Integer.parseInt(p.getGender()) - 1);
                    altphone = text(p.getAltphone());
                    geolocation = text(p.getGeolocation());
                    latitude = text(p.getLatitude());
                    longitude = text(p.getLongitude());
                    state_sel = text(p.getState());
                    // The states are requested only after state_sel is set, so the saved state can
                    // be matched when the list arrives.
                    loadStatesList();
                } else if (response.body().getStatus() == -1) {
                    sessionExpired(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    private void loadStatesList() {
        MyFunctions.getApi().getStatesList(token).enqueue(new Callback<StateListResponse>() {
            @Override
            public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
                if (response.body() == null || getActivity() == null) return;
                if (response.body().getStatus() == 1 && response.body().getStatelist() != null) {
                    List<String> statelist = response.body().getStatelist();
                    spnStates.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, statelist));
                    // indexOf needs an exact string match; a state that is not in the list leaves
                    // the spinner unselected.
                    int i = statelist.indexOf(state_sel);
                    if (i >= 0) spnStates.setSelection(i);
                } else if (response.body().getStatus() == -1) {
                    sessionExpired(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<StateListResponse> call, Throwable t) {
            }
        });
    }

    private void callUpdateProfile() {
        loading.setVisibility(View.VISIBLE);
        // Splits the date of birth on "-". Anything other than exactly three parts, such as an
        // empty field, sends three empty strings.
        String[] dateParts = dob.getText().toString().split("-");
        String date = dateParts.length == 3 ? dateParts[0] : "", month = dateParts.length == 3 ? dateParts[1] : "", year = dateParts.length == 3 ? dateParts[2] : "";
        // Null when nothing is selected, for example if the state list never loaded; it is then
        // sent as an empty string.
        Object state = spnStates.getSelectedItem();
        MyFunctions.getApi().updateProfile(token, etFirstName.getText().toString(), etLastName.getText().toString(), gendercode,
                date, month, year, etMobile.getText().toString(), altphone, etProfession.getText().toString(),
                etAddress.getText().toString(), etCity.getText().toString(), etPincode.getText().toString(),
                etCountry.getText().toString(), state == null ? "" : state.toString(), etReferrerid.getText().toString(),
                geolocation, latitude, longitude).enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() == null || getActivity() == null) return;
                if (response.body().getStatus() == 1) {
                    MyFunctions.toastShort(getActivity(), response.body().getMsg());
                } else if (response.body().getStatus() == -1) {
                    sessionExpired(response.body().getMsg());
                } else {
                    MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploads only for this request code, with an OK result, a non-null Uri and an available
        // network.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                && MyFunctions.isNetworkAvailable(getActivity()))
            uploadImage(data.getData());
    }

    private void uploadImage(Uri uri) {
        byte[] bytes;
        // Reads the whole image into memory in 8 KB chunks. try-with-resources closes the stream,
        // and the loop stops when read returns -1 at the end of the data.
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            // A null stream ends the method without an upload or a message.
            if (in == null) return;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            bytes = out.toByteArray();
        } catch (IOException e) {
            MyFunctions.toastShort(getActivity(), "Unable to read the image");
            return;
        }
        String type = getActivity().getContentResolver().getType(uri);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "profile.jpg",
                RequestBody.create(MediaType.parse(type == null ? "image/*" : type), bytes));
        loading.setVisibility(View.VISIBLE);
        // The token goes as a text/plain part next to the image part rather than as a plain string
        // argument.
        MyFunctions.getApi().getupdateprofileimage(image, RequestBody.create(MediaType.parse("text/plain"), token)).enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.body() == null || getActivity() == null) return;
                if (response.body().getStatus() == 1) {
                    MyFunctions.toastShort(getActivity(), response.body().getMsg());
                    // The new name is stored in Main2Activity.prof_pic so other screens pick it
                    // up, and the drawer image is reloaded if that view exists.
                    if (response.body().getprofileimg() != null) {
                        Main2Activity.prof_pic = response.body().getprofileimg();
                        Picasso.with(getActivity()).load(IMAGE_URL + Main2Activity.prof_pic).into(profile_pic);
                        if (Main2Activity.profimgView != null)
                            Picasso.with(getActivity()).load(IMAGE_URL + Main2Activity.prof_pic).into(Main2Activity.profimgView);
                    }
                } else if (response.body().getStatus() == -1) {
                    sessionExpired(response.body().getMsg());
                } else {
                    MyFunctions.toastAlert(getActivity(), response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
            }
        });
    }
}
