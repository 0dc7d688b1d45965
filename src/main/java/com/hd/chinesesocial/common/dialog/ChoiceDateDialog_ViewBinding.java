/*
 * Assigns ChoiceDateDialog's three wheel fields and two button fields to views found by id, and
 * releases them on unbind. A missing id or a view of the wrong type makes the lookup throw with
 * the field name, so the layout must contain all five.
 */
package com.hd.chinesesocial.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.pl.wheelview.WheelView;

public class ChoiceDateDialog_ViewBinding implements Unbinder {
  private ChoiceDateDialog target;

  @UiThread
  public ChoiceDateDialog_ViewBinding(ChoiceDateDialog target) {
    // Uses the dialog window's decor view as the search root, which requires the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDateDialog_ViewBinding(ChoiceDateDialog target, View source) {
    this.target = target;

    target.wv_year = Utils.findRequiredViewAsType(source, R.id.year, "field 'wv_year'", WheelView.class);
    target.wv_month = Utils.findRequiredViewAsType(source, R.id.month, "field 'wv_month'", WheelView.class);
    target.wv_date = Utils.findRequiredViewAsType(source, R.id.date, "field 'wv_date'", WheelView.class);
    target.tv_define = Utils.findRequiredViewAsType(source, R.id.define, "field 'tv_define'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDateDialog target = this.target;
    // Calling unbind twice throws. Otherwise the target is forgotten first, then each field is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_year = null;
    target.wv_month = null;
    target.wv_date = null;
    target.tv_define = null;
    target.tv_cancel = null;
  }
}
