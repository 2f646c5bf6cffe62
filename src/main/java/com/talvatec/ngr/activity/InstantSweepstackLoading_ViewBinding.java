/*
 * ButterKnife binding for InstantSweepstackLoading: the constructor looks up six views by id under
 * a root view and assigns them to the activity's fields, and unbind nulls those fields again.
 * findRequiredViewAsType fails when a view is missing or of the wrong type, and its message names
 * the field. The one-argument constructor uses the window's decor view as the root.
 */
package com.talvatec.ngr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;
import com.talvatec.ngr.utils.HorizontalBarView;
import com.talvatec.ngr.utils.RoundedImageView;

public class InstantSweepstackLoading_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind relies on null to detect a repeated call.
   */
  private InstantSweepstackLoading target;

  @UiThread
  public InstantSweepstackLoading_ViewBinding(InstantSweepstackLoading target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstantSweepstackLoading_ViewBinding(InstantSweepstackLoading target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layout_one = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layout_one'", HorizontalBarView.class);
    target.image_prof = Utils.findRequiredViewAsType(source, R.id.image_prof, "field 'image_prof'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.timerValue = Utils.findRequiredViewAsType(source, R.id.timerValue, "field 'timerValue'", TextView.class);
    target.recycler_view_list = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'recycler_view_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstantSweepstackLoading target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's views be released after unbinding.
    target.title = null;
    target.layout_one = null;
    target.image_prof = null;
    target.name = null;
    target.timerValue = null;
    target.recycler_view_list = null;
  }
}
