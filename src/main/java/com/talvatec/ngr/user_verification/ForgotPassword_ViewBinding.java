/*
 * Wires ForgotPassword's email field, submit button and progress bar by id and nulls them on
 * unbind. The one-argument constructor searches the decor view, so the layout must already be set.
 */
package com.talvatec.ngr.user_verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds a view of a different class.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.btnSubmit = null;
    target.loading = null;
  }
}
