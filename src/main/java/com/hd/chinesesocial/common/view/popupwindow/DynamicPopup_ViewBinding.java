/*
 * Connects DynamicPopup's rv_tagList field to the view with id taglist when constructed, and
 * clears that field on unbind. A second unbind throws IllegalStateException because the target has
 * already been set to null.
 */
package com.hd.chinesesocial.common.view.popupwindow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class DynamicPopup_ViewBinding implements Unbinder {
  private DynamicPopup target;

  @UiThread
  public DynamicPopup_ViewBinding(DynamicPopup target, View source) {
    this.target = target;

    // Throws if the source view has no taglist child or that child is not a RecyclerView.
    target.rv_tagList = Utils.findRequiredViewAsType(source, R.id.taglist, "field 'rv_tagList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field is nulled, so any repeated unbind call fails at the
    // check above.
    this.target = null;

    target.rv_tagList = null;
  }
}
