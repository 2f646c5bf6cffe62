/*
 * Fills the RegisterScreen activity's view fields from its layout and connects the referrer-id
 * checkbox's click to chkCheck; unbind later clears all of that. The constructor looks up each
 * view by id under the source view. ButterKnife's Utils lookups throw when an id is absent or the
 * view has another class, so a layout mismatch fails at bind time rather than later. The binding
 * holds the target and the one clickable view until unbind. unbind may run only once.
 */
package com.talvatec.ngr.user_verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class RegisterScreen_ViewBinding implements Unbinder {
  private RegisterScreen target;

  /**
   * Kept so unbind can remove the click listener; this is the only bound view given one.
   */
  private View chkReferreridView;

  @UiThread
  public RegisterScreen_ViewBinding(RegisterScreen target) {
    // The window's decor view is the search root, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterScreen_ViewBinding(final RegisterScreen target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // is not an EditText.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.etRePassword, "field 'etRePassword'", EditText.class);
    target.etRefererId = Utils.findRequiredViewAsType(source, R.id.etRefererId, "field 'etRefererId'", EditText.class);
    target.etRefererName = Utils.findRequiredViewAsType(source, R.id.etRefererName, "field 'etRefererName'", EditText.class);
    target.radioM = Utils.findRequiredViewAsType(source, R.id.radioM, "field 'radioM'", RadioButton.class);
    target.radioF = Utils.findRequiredViewAsType(source, R.id.radioF, "field 'radioF'", RadioButton.class);
    target.chkTermsConditions = Utils.findRequiredViewAsType(source, R.id.chk_termsConditions, "field 'chkTermsConditions'", CheckBox.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", EditText.class);
    target.dobb = Utils.findRequiredViewAsType(source, R.id.dobb, "field 'dobb'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.layoutt = Utils.findRequiredViewAsType(source, R.id.layoutt, "field 'layoutt'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    target.refText = Utils.findRequiredViewAsType(source, R.id.refText, "field 'refText'", TextView.class);
    // Looked up as a plain View first because the same view feeds both the field and the click
    // listener, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.chk_referrerid, "field 'referredIdcheckBox' and method 'chkCheck'");
    target.referredIdcheckBox = Utils.castView(view, R.id.chk_referrerid, "field 'referredIdcheckBox'", CheckBox.class);
    chkReferreridView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap does not run chkCheck twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chkCheck();
      }
    });
    target.contact_us = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contact_us'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterScreen target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws here instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer reaches its views through this
    // binding after unbind.
    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.mobile = null;
    target.etPassword = null;
    target.etRePassword = null;
    target.etRefererId = null;
    target.etRefererName = null;
    target.radioM = null;
    target.radioF = null;
    target.chkTermsConditions = null;
    target.dob = null;
    target.dobb = null;
    target.btnSubmit = null;
    target.layoutt = null;
    target.loading = null;
    target.refText = null;
    target.referredIdcheckBox = null;
    target.contact_us = null;

    // Without this the checkbox would keep the listener, and through it the target activity.
    chkReferreridView.setOnClickListener(null);
    chkReferreridView = null;
  }
}
