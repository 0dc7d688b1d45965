package com.hd.chinesesocial.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of InterceptDialog by id. Every lookup is required: a missing id or a view of
 * another type fails at bind time.
 */
public class InterceptDialog_ViewBinding implements Unbinder {
  private InterceptDialog target;

  @UiThread
  public InterceptDialog_ViewBinding(InterceptDialog target) {
    // Lookups search the dialog window's decor view, so its content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterceptDialog_ViewBinding(InterceptDialog target, View source) {
    this.target = target;

    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tips_text_view, "field 'tipsTextView'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterceptDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsTextView = null;
    target.cancelBtn = null;
    target.sureBtn = null;
  }
}
