/*
 * Links Forum's bound fields to views in the inflated layout and sends clicks on the thread button
 * to Forum.thread(). unbind clears the fields and the listener again, so a binding can be undone
 * only once.
 */
package com.talvatec.ngr.left_sliding_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class Forum_ViewBinding implements Unbinder {
  private Forum target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View threadButtonView;

  @UiThread
  public Forum_ViewBinding(final Forum target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type. The message names the field that
    // failed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    target.tvErrorView = Utils.findRequiredViewAsType(source, R.id.tvErrorView, "field 'tvErrorView'", TextView.class);
    target.tvAutocomplete = Utils.findRequiredViewAsType(source, R.id.tvAutocomplete, "field 'tvAutocomplete'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.threadButton, "field 'threadButton' and method 'thread'");
    target.threadButton = Utils.castView(view, R.id.threadButton, "field 'threadButton'", TextView.class);
    threadButtonView = view;
    // A debouncing listener drops repeat clicks that arrive before the first one is handled.
    // Forum's own buttonstatus flag then guards the one-second delay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thread();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Forum target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loading = null;
    target.tvErrorView = null;
    target.tvAutocomplete = null;
    target.threadButton = null;

    // Removing the listener stops clicks from reaching Forum after unbinding.
    threadButtonView.setOnClickListener(null);
    threadButtonView = null;
  }
}
