/*
 * Finds five of HomeFragment's views by resource id inside the fragment's inflated layout and
 * assigns them to its fields, then nulls them on unbind. The horizontal products list is not among
 * them; HomeFragment looks that one up itself. Unbinding twice throws because the first call drops
 * the target.
 */
package com.talvatec.ngr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has a different view type, so the
    // fragment's layout must contain all five.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    target.tvErrorView = Utils.findRequiredViewAsType(source, R.id.tvErrorView, "field 'tvErrorView'", TextView.class);
    target.sweep_nodata = Utils.findRequiredViewAsType(source, R.id.sweep_nodata, "field 'sweep_nodata'", TextView.class);
    target.all_prod = Utils.findRequiredViewAsType(source, R.id.all_prod, "field 'all_prod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind after the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading = null;
    target.tvErrorView = null;
    target.sweep_nodata = null;
    target.all_prod = null;
  }
}
