/*
 * Connects the fragment's five view fields to views in the inflated layout, and sets the same
 * fields back to null on unbind.
 */
package com.talvatec.ngr.dashboard_classes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class HistoryByBrowsing_ViewBinding implements Unbinder {
  private HistoryByBrowsing target;

  @UiThread
  public HistoryByBrowsing_ViewBinding(HistoryByBrowsing target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    target.tvErrorView = Utils.findRequiredViewAsType(source, R.id.tvErrorView, "field 'tvErrorView'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryByBrowsing target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields ends the fragment's references to the bound views.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loading = null;
    target.tvErrorView = null;
    target.spinner = null;
  }
}
