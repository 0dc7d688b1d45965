/*
 * Binds PicViewActivity's lmBanners field to the banner view, searching under the window's decor
 * view by default. unbind clears it, and a second unbind throws IllegalStateException because the
 * target is already gone.
 */
package com.hd.chinesesocial.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allure.lbanners.LMBanners;
import com.hd.chinesesocial.R;

public class PicViewActivity_ViewBinding implements Unbinder {
  private PicViewActivity target;

  @UiThread
  public PicViewActivity_ViewBinding(PicViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicViewActivity_ViewBinding(PicViewActivity target, View source) {
    this.target = target;

    // The lookup throws, naming lmBanners, if the banner view is missing or is not an LMBanners.
    target.lmBanners = Utils.findRequiredViewAsType(source, R.id.banner, "field 'lmBanners'", LMBanners.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lmBanners = null;
  }
}
