/*
 * Binds the coupon code field and the submit button of RedeenCouponCode from a root view the
 * caller supplies, and clears both on unbind. Unbinding twice throws.
 */
package com.talvatec.ngr.bottom_tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class RedeenCouponCode_ViewBinding implements Unbinder {
  private RedeenCouponCode target;

  @UiThread
  public RedeenCouponCode_ViewBinding(RedeenCouponCode target, View source) {
    this.target = target;

    target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.etCouponCode, "field 'etCouponCode'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeenCouponCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a later unbind call fails at the
    // check above.
    this.target = null;

    target.etCouponCode = null;
    target.btnSubmit = null;
  }
}
