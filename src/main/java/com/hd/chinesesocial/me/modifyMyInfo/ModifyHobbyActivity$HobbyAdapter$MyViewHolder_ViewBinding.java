/*
 * Binds the hobby grid row's TextView into a HobbyAdapter.MyViewHolder and clears it again. The
 * constructor finds R.id.position_view inside the row view and stores it in the holder's
 * positionView, and unbind sets that field back to null.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class ModifyHobbyActivity$HobbyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ModifyHobbyActivity.HobbyAdapter.MyViewHolder target;

  @UiThread
  public ModifyHobbyActivity$HobbyAdapter$MyViewHolder_ViewBinding(
      ModifyHobbyActivity.HobbyAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the row lacks this id or the
    // view is not a TextView.
    target.positionView = Utils.findRequiredViewAsType(source, R.id.position_view, "field 'positionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyHobbyActivity.HobbyAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
  }
}
