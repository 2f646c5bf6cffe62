/*
 * Connects the view fields of SingleWebsiteDetail to the views under a root view and releases them
 * again. The constructor looks up each view by its id and casts it to the field's type. unbind
 * drops the reference to the screen and sets every field back to null, after which this binding
 * object cannot be used again.
 */
package com.talvatec.ngr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class SingleWebsiteDetail_ViewBinding implements Unbinder {
  private SingleWebsiteDetail target;

  @UiThread
  public SingleWebsiteDetail_ViewBinding(SingleWebsiteDetail target, View source) {
    this.target = target;

    target.tvViewPoints = Utils.findRequiredViewAsType(source, R.id.tvViewPoints, "field 'tvViewPoints'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.browse = Utils.findRequiredViewAsType(source, R.id.browse, "field 'browse'", Button.class);
    target.browse_week = Utils.findRequiredViewAsType(source, R.id.browse_week, "field 'browse_week'", TextView.class);
    target.tvErrorView = Utils.findRequiredViewAsType(source, R.id.tvErrorView, "field 'tvErrorView'", TextView.class);
    target.title_tt = Utils.findRequiredViewAsType(source, R.id.title_tt, "field 'title_tt'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.imgLogo12 = Utils.findRequiredViewAsType(source, R.id.imgLogo12, "field 'imgLogo12'", ImageView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.layout_video = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layout_video'", RelativeLayout.class);
    // The loading field is bound to the view with id loading_bar, not to an id named loading.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading'", ProgressBar.class);
    target.tot_time = Utils.findRequiredViewAsType(source, R.id.tot_time, "field 'tot_time'", TextView.class);
    target.run_time = Utils.findRequiredViewAsType(source, R.id.run_time, "field 'run_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleWebsiteDetail target = this.target;
    // Calling unbind a second time throws instead of doing nothing, because the target was cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped first, so a failure below cannot leave it pointing at
    // the screen.
    this.target = null;

    // Nulling each field leaves the screen holding no references to views of a layout it no longer
    // uses.
    target.tvViewPoints = null;
    target.tvDescription = null;
    target.browse = null;
    target.browse_week = null;
    target.tvErrorView = null;
    target.title_tt = null;
    target.imgLogo = null;
    target.imgLogo12 = null;
    target.like = null;
    target.play = null;
    target.layout_video = null;
    target.loading = null;
    target.tot_time = null;
    target.run_time = null;
  }
}
