/*
 * Binds a fan list row's avatar ImageView and name TextView from the inflated row view into its
 * MyViewHolder, and clears them on unbind.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class FansActivity$FansListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FansActivity.FansListAdapter.MyViewHolder target;

  @UiThread
  public FansActivity$FansListAdapter$MyViewHolder_ViewBinding(
      FansActivity.FansListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup uses a view id in the row layout; the quoted field name is used in the error
    // raised when the view is missing or has the wrong type.
    target.userHeaderView = Utils.findRequiredViewAsType(source, R.id.user_header_view, "field 'userHeaderView'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity.FansListAdapter.MyViewHolder target = this.target;
    // The target is nulled before its fields, so a second unbind call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderView = null;
    target.userNameView = null;
  }
}
