/*
 * Binds the views of an AddThreadactivity screen to its fields and wires the post-comment button,
 * then clears them again in unbind. The two-argument constructor looks up each view under the
 * given root, casts it to the field's type and stores it on the target; the one-argument form uses
 * the activity window's decor view as that root. The button view is also kept in a private field
 * so unbind can still detach its click listener. unbind may run only once per binding; a second
 * call throws.
 */
package com.talvatec.ngr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class AddThreadactivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private AddThreadactivity target;

  /**
   * Keeps the button so unbind can remove its listener, because the target's own field is nulled
   * before that step.
   */
  private View view2131296538;

  @UiThread
  public AddThreadactivity_ViewBinding(AddThreadactivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddThreadactivity_ViewBinding(final AddThreadactivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout lacking any of these views cannot be bound.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    target.tvErrorView = Utils.findRequiredViewAsType(source, R.id.tvErrorView, "field 'tvErrorView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.resolved = Utils.findRequiredViewAsType(source, R.id.resolved, "field 'resolved'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tvComments, "field 'tvComments'", TextView.class);
    target.tvAswerTitle = Utils.findRequiredViewAsType(source, R.id.tvAswerTitle, "field 'tvAswerTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.etLeavecomment = Utils.findRequiredViewAsType(source, R.id.etLeavecomment, "field 'etLeavecomment'", EditText.class);
    // Looked up as a plain view first because the same view serves both the field and the click
    // handler; the cast to Button follows separately.
    view = Utils.findRequiredView(source, R.id.postcomment, "field 'postcomment' and method 'postComment'");
    target.postcomment = Utils.castView(view, R.id.postcomment, "field 'postcomment'", Button.class);
    view2131296538 = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // processed, so a quick double tap calls postComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddThreadactivity target = this.target;
    // The target is nulled right after this check, so it passes only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tvErrorView = null;
    target.recyclerView = null;
    target.tvUsername = null;
    target.resolved = null;
    target.tvDate = null;
    target.tvComments = null;
    target.tvAswerTitle = null;
    target.webView = null;
    target.etLeavecomment = null;
    target.postcomment = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
