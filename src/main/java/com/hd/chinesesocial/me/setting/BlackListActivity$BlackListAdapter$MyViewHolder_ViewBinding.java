/*
 * ButterKnife binding for the blacklist row holder: the constructor finds the avatar, name and
 * menu button views in the row and assigns them to the holder, and unbind nulls those three
 * fields.
 */
package com.hd.chinesesocial.me.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class BlackListActivity$BlackListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BlackListActivity.BlackListAdapter.MyViewHolder target;

  @UiThread
  public BlackListActivity$BlackListAdapter$MyViewHolder_ViewBinding(
      BlackListActivity.BlackListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.userHeaderView = Utils.findRequiredViewAsType(source, R.id.user_header_view, "field 'userHeaderView'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.menu_btn, "field 'menuBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity.BlackListAdapter.MyViewHolder target = this.target;
    // A second unbind, or one after the target was cleared, throws instead of silently doing
    // nothing; the local copy lets the fields be nulled after this.target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderView = null;
    target.userNameView = null;
    target.menuBtn = null;
  }
}
