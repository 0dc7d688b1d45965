package com.hd.chinesesocial.me.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds the views of PrivacyPermissionActivity by id and sends clicks on one view to
 * target.onViewClicked. The clicked view is kept in a field so unbind can detach its listener.
 */
public class PrivacyPermissionActivity_ViewBinding implements Unbinder {
  private PrivacyPermissionActivity target;

  private View backBtnClickView;

  @UiThread
  public PrivacyPermissionActivity_ViewBinding(PrivacyPermissionActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPermissionActivity_ViewBinding(final PrivacyPermissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titlecontainer = Utils.findRequiredViewAsType(source, R.id.titlecontainer, "field 'titlecontainer'", FrameLayout.class);
    target.dynamicSwitchBtn = Utils.findRequiredViewAsType(source, R.id.dynamic_switch_btn, "field 'dynamicSwitchBtn'", SwitchButton.class);
    target.nearSwitchBtn = Utils.findRequiredViewAsType(source, R.id.near_switch_btn, "field 'nearSwitchBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPermissionActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.titlecontainer = null;
    target.dynamicSwitchBtn = null;
    target.nearSwitchBtn = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
  }
}
