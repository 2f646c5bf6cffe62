/*
 * Binds ContactUs's seven @BindView fields to the inflated contact layout and releases them on
 * unbind. ButterKnife.bind in ContactUs.onCreateView creates an instance. Every lookup is
 * required, so the layout must hold each id with the matching view type.
 */
package com.talvatec.ngr.left_sliding_items;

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

public class ContactUs_ViewBinding implements Unbinder {
  private ContactUs target;

  @UiThread
  public ContactUs_ViewBinding(ContactUs target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when a view is missing or has
    // another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    // The error view is also required, so the layout must contain it even though ContactUs only
    // stores the reference.
    target.tvErrorView = Utils.findRequiredViewAsType(source, R.id.tvErrorView, "field 'tvErrorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUs target = this.target;
    // Calling unbind twice throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment stops referencing views from a destroyed layout.
    target.etName = null;
    target.etEmail = null;
    target.etSubject = null;
    target.etMessage = null;
    target.btnSubmit = null;
    target.loading = null;
    target.tvErrorView = null;
  }
}
