/*
 * Fills ProfileScreen's form fields, the text inputs, two spinners, submit button, progress bar,
 * label, layout and picture, from views in the layout. unbind sets them all back to null. The
 * fields must be filled before ProfileScreen reads any of them, and unbind may be called only
 * once.
 */
package com.talvatec.ngr.left_sliding_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;
import com.talvatec.ngr.utils.NoDefaultSpinner;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class ProfileScreen_ViewBinding implements Unbinder {
  /**
   * Holds the screen whose fields are filled. Set to null by unbind to mark the binding as
   * cleared.
   */
  private ProfileScreen target;

  /**
   * Runs on the UI thread, since it looks up views from source.
   */
  @UiThread
  public ProfileScreen_ViewBinding(ProfileScreen target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type. The message names the
    // field, so a layout change fails at binding time rather than later with a null field.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etProfession = Utils.findRequiredViewAsType(source, R.id.etProfession, "field 'etProfession'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", EditText.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
    // The gender field is bound as the project's NoDefaultSpinner type, so the layout must declare
    // that class for the type check to pass.
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", NoDefaultSpinner.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    // The state field must be a SearchableSpinner from the searchable spinner library, or the
    // lookup throws.
    target.spnStates = Utils.findRequiredViewAsType(source, R.id.spnStates, "field 'spnStates'", SearchableSpinner.class);
    target.ph_text = Utils.findRequiredViewAsType(source, R.id.ph_text, "field 'ph_text'", TextView.class);
    target.etReferrerid = Utils.findRequiredViewAsType(source, R.id.etReferrerid, "field 'etReferrerid'", EditText.class);
    target.h = Utils.findRequiredViewAsType(source, R.id.h, "field 'h'", RelativeLayout.class);
    target.profile_pic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profile_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally before the field is cleared, so the fields below can still be
    // reset through it.
    ProfileScreen target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null lets the old views be released once the screen no longer holds
    // them.
    target.etFirstName = null;
    target.etLastName = null;
    target.etMobile = null;
    target.etProfession = null;
    target.etAddress = null;
    target.etCity = null;
    target.etCountry = null;
    target.etPincode = null;
    target.gender = null;
    target.dob = null;
    target.btnSubmit = null;
    target.loading = null;
    target.spnStates = null;
    target.ph_text = null;
    target.etReferrerid = null;
    target.h = null;
    target.profile_pic = null;
  }
}
