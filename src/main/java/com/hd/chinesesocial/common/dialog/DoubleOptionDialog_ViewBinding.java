/*
 * Fills DoubleOptionDialog's three text fields from a view tree and clears them again on unbind.
 * The one-argument constructor searches the dialog's decor view, so the content must already be
 * set. Each lookup fails with an error if its id is missing or has the wrong type.
 */
package com.hd.chinesesocial.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class DoubleOptionDialog_ViewBinding implements Unbinder {
  private DoubleOptionDialog target;

  @UiThread
  public DoubleOptionDialog_ViewBinding(DoubleOptionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoubleOptionDialog_ViewBinding(DoubleOptionDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.right, "field 'tv_right'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.left, "field 'tv_left'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleOptionDialog target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.tv_left = null;
  }
}
