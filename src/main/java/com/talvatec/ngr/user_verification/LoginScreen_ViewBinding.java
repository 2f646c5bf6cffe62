/*
 * Binds and releases LoginScreen's view fields. The constructors look up each required view by id
 * and assign it to the matching field, and unbind clears them again. The one-argument form
 * searches the activity's decor view, so setContentView must have run first.
 */
package com.talvatec.ngr.user_verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class LoginScreen_ViewBinding implements Unbinder {
  private LoginScreen target;

  @UiThread
  public LoginScreen_ViewBinding(LoginScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginScreen_ViewBinding(LoginScreen target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.tvForgot = Utils.findRequiredViewAsType(source, R.id.tvForgot, "field 'tvForgot'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    target.linkText = Utils.findRequiredViewAsType(source, R.id.linkText, "field 'linkText'", TextView.class);
    target.contact_us = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contact_us'", TextView.class);
    target.tvDifferentUser = Utils.findRequiredViewAsType(source, R.id.tvDifferentUser, "field 'tvDifferentUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginScreen target = this.target;
    // A second unbind throws, because target is cleared on the first call and checked here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops this activity's references to its views.
    target.tvRegister = null;
    target.tvForgot = null;
    target.etUserName = null;
    target.etPassword = null;
    target.btnSubmit = null;
    target.loading = null;
    target.linkText = null;
    target.contact_us = null;
    target.tvDifferentUser = null;
  }
}
