/*
 * Connects the single TextView of a profession grid cell to its holder and later disconnects it.
 * The constructor does a required lookup of R.id.position_view under the cell's root view, casts
 * it to TextView and stores it in positionView. unbind clears that field.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class ModifyProfessionActivity$ProfessionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ModifyProfessionActivity.ProfessionAdapter.MyViewHolder target;

  @UiThread
  public ModifyProfessionActivity$ProfessionAdapter$MyViewHolder_ViewBinding(
      ModifyProfessionActivity.ProfessionAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.positionView = Utils.findRequiredViewAsType(source, R.id.position_view, "field 'positionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyProfessionActivity.ProfessionAdapter.MyViewHolder target = this.target;
    // Clearing this.target before nulling the view means a second unbind finds null and throws, so
    // each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
  }
}
