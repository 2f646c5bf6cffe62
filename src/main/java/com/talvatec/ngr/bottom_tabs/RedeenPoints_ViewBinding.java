/*
 * Connects the seven RedeenPoints view fields to the inflated layout and releases them again. The
 * constructor finds each id in the source view and casts it, throwing when a required view is
 * missing. unbind clears target and every field, and a second call throws IllegalStateException.
 */
package com.talvatec.ngr.bottom_tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class RedeenPoints_ViewBinding implements Unbinder {
  private RedeenPoints target;

  @UiThread
  public RedeenPoints_ViewBinding(RedeenPoints target, View source) {
    this.target = target;

    target.etPoints = Utils.findRequiredViewAsType(source, R.id.etCouponCode, "field 'etPoints'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.view_redeem_points = Utils.findRequiredViewAsType(source, R.id.view_redeem_points, "field 'view_redeem_points'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.point_mul_of = Utils.findRequiredViewAsType(source, R.id.point_mul_of, "field 'point_mul_of'", TextView.class);
    // The onclick layout is bound like the other views, so the layout must contain that id or
    // construction fails.
    target.onclick = Utils.findRequiredViewAsType(source, R.id.onclick, "field 'onclick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeenPoints target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means the check above rejects any later unbind.
    this.target = null;

    target.etPoints = null;
    target.btnSubmit = null;
    target.view_redeem_points = null;
    target.total_amount = null;
    target.message = null;
    target.point_mul_of = null;
    target.onclick = null;
  }
}
