/*
 * Looks up ADActivity's skip label and ad image by id and stores them in its fields; the
 * one-argument constructor searches the window's decor view. unbind nulls the stored target first,
 * so a second call throws IllegalStateException. It then clears both fields.
 */
package com.hd.chinesesocial.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class ADActivity_ViewBinding implements Unbinder {
  private ADActivity target;

  @UiThread
  public ADActivity_ViewBinding(ADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ADActivity_ViewBinding(ADActivity target, View source) {
    this.target = target;

    target.tv_jump = Utils.findRequiredViewAsType(source, R.id.jump, "field 'tv_jump'", TextView.class);
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.adimage, "field 'iv_ad'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_jump = null;
    target.iv_ad = null;
  }
}
