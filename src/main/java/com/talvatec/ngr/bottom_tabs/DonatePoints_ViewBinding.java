/*
 * Connects the DonatePoints view fields to the inflated layout and releases them again. The
 * constructor looks up each id in the source view and casts it to the field's type, throwing if a
 * required view is absent. unbind nulls every field once and throws IllegalStateException on a
 * second call.
 */
package com.talvatec.ngr.bottom_tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;
import com.talvatec.ngr.utils.NoDefaultSpinner;

public class DonatePoints_ViewBinding implements Unbinder {
  private DonatePoints target;

  @UiThread
  public DonatePoints_ViewBinding(DonatePoints target, View source) {
    this.target = target;

    // The points field is the view with id etCouponCode, the same id RedeenCouponCode uses for its
    // coupon input.
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.etCouponCode, "field 'etPoints'", EditText.class);
    target.charity = Utils.findRequiredViewAsType(source, R.id.charity, "field 'charity'", NoDefaultSpinner.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.point_mul_of = Utils.findRequiredViewAsType(source, R.id.point_mul_of, "field 'point_mul_of'", TextView.class);
    target.view_redeem_points = Utils.findRequiredViewAsType(source, R.id.view_redeem_points, "field 'view_redeem_points'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DonatePoints target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail fast at the check above.
    this.target = null;

    target.etPoints = null;
    target.charity = null;
    target.total_amount = null;
    target.message = null;
    target.btnSubmit = null;
    target.point_mul_of = null;
    target.view_redeem_points = null;
  }
}
