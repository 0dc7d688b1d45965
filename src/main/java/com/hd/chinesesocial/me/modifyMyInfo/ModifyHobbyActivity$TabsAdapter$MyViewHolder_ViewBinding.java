/*
 * Binds the category tab's TextView into a TabsAdapter.MyViewHolder and releases it. The
 * constructor finds R.id.tabs_view in the item view and stores it in tabsView, and unbind nulls
 * that field.
 */
package com.hd.chinesesocial.me.modifyMyInfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class ModifyHobbyActivity$TabsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ModifyHobbyActivity.TabsAdapter.MyViewHolder target;

  @UiThread
  public ModifyHobbyActivity$TabsAdapter$MyViewHolder_ViewBinding(
      ModifyHobbyActivity.TabsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // If the tab layout lacks this id or the view is not a TextView, the error message names field
    // 'tabsView'.
    target.tabsView = Utils.findRequiredViewAsType(source, R.id.tabs_view, "field 'tabsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyHobbyActivity.TabsAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsView = null;
  }
}
