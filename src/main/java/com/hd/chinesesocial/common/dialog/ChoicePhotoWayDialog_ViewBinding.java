/*
 * Assigns ChoicePhotoWayDialog's two option fields and its cancel field to views found by id, and
 * nulls them on unbind. A lookup throws if the id is absent or the view is not a TextView.
 */
package com.hd.chinesesocial.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class ChoicePhotoWayDialog_ViewBinding implements Unbinder {
  private ChoicePhotoWayDialog target;

  @UiThread
  public ChoicePhotoWayDialog_ViewBinding(ChoicePhotoWayDialog target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoicePhotoWayDialog_ViewBinding(ChoicePhotoWayDialog target, View source) {
    this.target = target;

    target.tv_button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'tv_button1'", TextView.class);
    target.tv_button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'tv_button2'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicePhotoWayDialog target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_button1 = null;
    target.tv_button2 = null;
    target.tv_cancel = null;
  }
}
