/*
 * Binds the seven views of the contact form to the fields of a CuntactUS and clears them again on
 * unbind. The constructor taking only the target searches the activity's window decor view; the
 * other searches any given root. Each required lookup throws if its id is missing or the view has
 * another type. No listeners are set here, so unbind only nulls the fields, and a second unbind
 * throws.
 */
package com.talvatec.ngr.activity;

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

public class CuntactUS_ViewBinding implements Unbinder {
  private CuntactUS target;

  @UiThread
  public CuntactUS_ViewBinding(CuntactUS target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuntactUS_ViewBinding(CuntactUS target, View source) {
    // Kept non-null until unbind; its null value marks the binding as cleared.
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    target.tvErrorView = Utils.findRequiredViewAsType(source, R.id.tvErrorView, "field 'tvErrorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuntactUS target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etEmail = null;
    target.etSubject = null;
    target.etMessage = null;
    target.btnSubmit = null;
    target.loading = null;
    target.tvErrorView = null;
  }
}
