/*
 * Wires the two views of a category row into its holder, both found by id under the row's root
 * view. The constructor stores them, and unbind nulls both fields and drops the holder reference.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class ModifyProfessionActivity$ProfessionTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ModifyProfessionActivity.ProfessionTypeAdapter.MyViewHolder target;

  @UiThread
  public ModifyProfessionActivity$ProfessionTypeAdapter$MyViewHolder_ViewBinding(
      ModifyProfessionActivity.ProfessionTypeAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The plain findRequiredView is used because lineView is declared as View and needs no cast,
    // unlike positionTypeView below.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.positionTypeView = Utils.findRequiredViewAsType(source, R.id.position_type_view, "field 'positionTypeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyProfessionActivity.ProfessionTypeAdapter.MyViewHolder target = this.target;
    // Because the reference is nulled first, a repeated unbind throws here instead of silently
    // clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.positionTypeView = null;
  }
}
