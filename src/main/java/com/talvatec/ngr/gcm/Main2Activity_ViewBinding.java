/*
 * Binds the drawer and header views of Main2Activity to its fields and releases them on unbind.
 * Each view is found by id and cast to the field's type; all eleven must exist or binding throws.
 * unbind drops the screen reference first and then nulls every field, so a binding can be cleared
 * only once.
 */
package com.talvatec.ngr.gcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.ngr.R;

public class Main2Activity_ViewBinding implements Unbinder {
  private Main2Activity target;

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target) {
    // The one-argument form searches the whole window through its decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2Activity_ViewBinding(Main2Activity target, View source) {
    this.target = target;

    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    // Two fields are bound to ids with different names: drawerLayout to drawer_layout and
    // mDrawerList_Left to drawer_list_left.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mDrawerList_Left = Utils.findRequiredViewAsType(source, R.id.drawer_list_left, "field 'mDrawerList_Left'", RecyclerView.class);
    target.layoutLeftDrawer = Utils.findRequiredViewAsType(source, R.id.layoutLeftDrawer, "field 'layoutLeftDrawer'", RelativeLayout.class);
    target.layoutRightDrawer = Utils.findRequiredViewAsType(source, R.id.layoutRightDrawer, "field 'layoutRightDrawer'", RelativeLayout.class);
    target.txtData = Utils.findRequiredViewAsType(source, R.id.txtData, "field 'txtData'", TextView.class);
    target.linear_layoutDrawer = Utils.findRequiredViewAsType(source, R.id.linear_layoutDrawer, "field 'linear_layoutDrawer'", LinearLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.txtData1 = Utils.findRequiredViewAsType(source, R.id.txtData1, "field 'txtData1'", TextView.class);
    target.layoutDrawers = Utils.findRequiredViewAsType(source, R.id.layoutDrawers, "field 'layoutDrawers'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Main2Activity target = this.target;
    // A second unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to these views after unbinding.
    target.user_name = null;
    target.drawerLayout = null;
    target.mDrawerList_Left = null;
    target.layoutLeftDrawer = null;
    target.layoutRightDrawer = null;
    target.txtData = null;
    target.linear_layoutDrawer = null;
    target.imgView = null;
    target.txtData1 = null;
    target.layoutDrawers = null;
    target.layout = null;
  }
}
