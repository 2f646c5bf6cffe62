/*
 * Butter Knife binder for WinnableProducts: the constructor looks up six "nodata" TextViews and
 * six loading ProgressBars by id in the inflated source and assigns them to the target's fields,
 * pairing them by category prefix. unbind clears the reference to the target and then nulls every
 * bound field, so the views can be released after the view hierarchy goes away. A lookup fails
 * with the quoted field name if the layout lacks an id or the view has a different type.
 */
package com.talvatec.ngr.bottom_tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class WinnableProducts_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private WinnableProducts target;

  @UiThread
  public WinnableProducts_ViewBinding(WinnableProducts target, View source) {
    this.target = target;

    // The six TextViews, one per category prefix, are presumably shown when their section has
    // nothing to show.
    target.sweep_nodata = Utils.findRequiredViewAsType(source, R.id.sweep_nodata, "field 'sweep_nodata'", TextView.class);
    target.pre_sweep_nodata = Utils.findRequiredViewAsType(source, R.id.pre_sweep_nodata, "field 'pre_sweep_nodata'", TextView.class);
    target.auction_nodata = Utils.findRequiredViewAsType(source, R.id.auction_nodata, "field 'auction_nodata'", TextView.class);
    target.risk_auction_nodata = Utils.findRequiredViewAsType(source, R.id.risk_auction_nodata, "field 'risk_auction_nodata'", TextView.class);
    target.sales_nodata = Utils.findRequiredViewAsType(source, R.id.sales_nodata, "field 'sales_nodata'", TextView.class);
    target.ref_nodata = Utils.findRequiredViewAsType(source, R.id.ref_nodata, "field 'ref_nodata'", TextView.class);
    // Loading indicators using the same prefixes as the TextViews above.
    target.sweep_loading = Utils.findRequiredViewAsType(source, R.id.sweep_loading, "field 'sweep_loading'", ProgressBar.class);
    target.pre_sweep_loading = Utils.findRequiredViewAsType(source, R.id.pre_sweep_loading, "field 'pre_sweep_loading'", ProgressBar.class);
    target.auction_loading = Utils.findRequiredViewAsType(source, R.id.auction_loading, "field 'auction_loading'", ProgressBar.class);
    target.risk_auction_loading = Utils.findRequiredViewAsType(source, R.id.risk_auction_loading, "field 'risk_auction_loading'", ProgressBar.class);
    target.sales_loading = Utils.findRequiredViewAsType(source, R.id.sales_loading, "field 'sales_loading'", ProgressBar.class);
    target.ref_loading = Utils.findRequiredViewAsType(source, R.id.ref_loading, "field 'ref_loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnableProducts target = this.target;
    // A second unbind call throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sweep_nodata = null;
    target.pre_sweep_nodata = null;
    target.auction_nodata = null;
    target.risk_auction_nodata = null;
    target.sales_nodata = null;
    target.ref_nodata = null;
    target.sweep_loading = null;
    target.pre_sweep_loading = null;
    target.auction_loading = null;
    target.risk_auction_loading = null;
    target.sales_loading = null;
    target.ref_loading = null;
  }
}
