/*
 * Binds the seven Faqs views named by @BindView to the inflated list layout, and clears them on
 * unbind. ButterKnife.bind in Faqs.onCreateView creates the instance. Each lookup is required, so
 * the layout must contain every id, including views Faqs only stores or hides.
 */
package com.talvatec.ngr.left_sliding_items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class Faqs_ViewBinding implements Unbinder {
  private Faqs target;

  @UiThread
  public Faqs_ViewBinding(Faqs target, View source) {
    this.target = target;

    // The list and refresh layout must exist with these types, or construction fails naming the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    target.tvErrorView = Utils.findRequiredViewAsType(source, R.id.tvErrorView, "field 'tvErrorView'", TextView.class);
    // The autocomplete field is required here even though Faqs never reads it after binding.
    target.tvAutocomplete = Utils.findRequiredViewAsType(source, R.id.tvAutocomplete, "field 'tvAutocomplete'", AutoCompleteTextView.class);
    target.threadButton = Utils.findRequiredViewAsType(source, R.id.threadButton, "field 'threadButton'", TextView.class);
    target.faq_layout = Utils.findRequiredViewAsType(source, R.id.faq_layout, "field 'faq_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Faqs target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the old view tree.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loading = null;
    target.tvErrorView = null;
    target.tvAutocomplete = null;
    target.threadButton = null;
    target.faq_layout = null;
  }
}
