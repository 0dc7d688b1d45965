/*
 * Binds the five views of one comment row to the matching fields of MyViewHolder. The constructor
 * looks up each view by id in the row layout and casts it; if a view is missing or has the wrong
 * type, the lookup fails at once. unbind clears those fields and the target, so a later use of the
 * binding does not touch stale views.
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

public class CommentMeFragment$PraiseMeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommentMeFragment.PraiseMeAdapter.MyViewHolder target;

  @UiThread
  public CommentMeFragment$PraiseMeAdapter$MyViewHolder_ViewBinding(
      CommentMeFragment.PraiseMeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.userHeaderView = Utils.findRequiredViewAsType(source, R.id.user_header_view, "field 'userHeaderView'", ImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMeFragment.PraiseMeAdapter.MyViewHolder target = this.target;
    // The target is cleared by the first call, so a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderView = null;
    target.userNameView = null;
    target.typeView = null;
    target.contentView = null;
    target.timeView = null;
  }
}
