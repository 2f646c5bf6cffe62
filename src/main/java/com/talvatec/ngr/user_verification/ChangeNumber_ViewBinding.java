/*
 * Wires ChangeNumber's four view fields to views looked up by id and nulls them again on unbind.
 * The one-argument constructor searches the activity's decor view, so setContentView must already
 * have run.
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

public class ChangeNumber_ViewBinding implements Unbinder {
  private ChangeNumber target;

  @UiThread
  public ChangeNumber_ViewBinding(ChangeNumber target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNumber_ViewBinding(ChangeNumber target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so the
    // layout must keep these ids and types.
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etDeviceid, "field 'etMessage'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    target.mobileno = Utils.findRequiredViewAsType(source, R.id.mobileno, "field 'mobileno'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNumber target = this.target;
    // Since target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMessage = null;
    target.btnSubmit = null;
    target.loading = null;
    target.mobileno = null;
  }
}
