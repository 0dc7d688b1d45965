/*
 * Fills a visitor row's MyViewHolder with its seven views, looked up by ID inside the row's root
 * view and checked against each field's type, and lets unbind clear them again.
 */
package com.hd.chinesesocial.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class MyVisitorActivity$MyVisitorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyVisitorActivity.MyVisitorAdapter.MyViewHolder target;

  @UiThread
  public MyVisitorActivity$MyVisitorAdapter$MyViewHolder_ViewBinding(MyVisitorActivity.MyVisitorAdapter.MyViewHolder target,
      View source) {
    // Kept so unbind can reach the holder and detect a second call.
    this.target = target;

    // Each lookup throws at once if the ID is absent from the row layout or the view has a
    // different type, so a layout mismatch fails when the holder is created rather than on first
    // use.
    target.userHeaderView = Utils.findRequiredViewAsType(source, R.id.user_header_view, "field 'userHeaderView'", ImageView.class);
    target.redPointView = Utils.findRequiredViewAsType(source, R.id.red_point_view, "field 'redPointView'", ImageView.class);
    target.userHeaderLayout = Utils.findRequiredViewAsType(source, R.id.user_header_layout, "field 'userHeaderLayout'", RelativeLayout.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.lookDynamicBtn = Utils.findRequiredViewAsType(source, R.id.look_dynamic_btn, "field 'lookDynamicBtn'", TextView.class);
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'menuBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVisitorActivity.MyVisitorAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderView = null;
    target.redPointView = null;
    target.userHeaderLayout = null;
    target.userNameView = null;
    target.timeView = null;
    target.lookDynamicBtn = null;
    target.menuBtn = null;
  }
}
