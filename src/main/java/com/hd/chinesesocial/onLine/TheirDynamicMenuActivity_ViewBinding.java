/*
 * Binds six views of TheirDynamicMenuActivity by resource id and clears them again. The
 * constructor finds each view in source, checks its type, and stores it in the matching field of
 * the target. unbind nulls those fields and drops the target; a second call throws.
 */
package com.hd.chinesesocial.onLine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.kyleduo.switchbutton.SwitchButton;

public class TheirDynamicMenuActivity_ViewBinding implements Unbinder {
  private TheirDynamicMenuActivity target;

  @UiThread
  public TheirDynamicMenuActivity_ViewBinding(TheirDynamicMenuActivity target) {
    // With no explicit root, the window's decor view is searched, so every bound view must be in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TheirDynamicMenuActivity_ViewBinding(TheirDynamicMenuActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up here.
    target.ll_blackContainer = Utils.findRequiredViewAsType(source, R.id.blackcontainer, "field 'll_blackContainer'", RelativeLayout.class);
    target.ll_reportContainer = Utils.findRequiredViewAsType(source, R.id.reportcontainer, "field 'll_reportContainer'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
    target.tv_black = Utils.findRequiredViewAsType(source, R.id.black, "field 'tv_black'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchbutton, "field 'switchButton'", SwitchButton.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'tv_attention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheirDynamicMenuActivity target = this.target;
    // Clearing target first marks this binder as used, so a repeated unbind fails here rather than
    // later on a null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_blackContainer = null;
    target.ll_reportContainer = null;
    target.iv_back = null;
    target.tv_black = null;
    target.switchButton = null;
    target.tv_attention = null;
  }
}
