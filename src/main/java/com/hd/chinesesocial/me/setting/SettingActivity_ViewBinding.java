package com.hd.chinesesocial.me.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of SettingActivity by id and sends clicks on its five clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View backBtnClickView;

  private View accountSecurityLayoutClickView;

  private View privacyRightsLayoutClickView;

  private View blacklistLayoutClickView;

  private View logoutLayoutClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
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
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.account_security_layout, "field 'accountSecurityLayout' and method 'onViewClicked'");
    target.accountSecurityLayout = Utils.castView(view, R.id.account_security_layout, "field 'accountSecurityLayout'", RelativeLayout.class);
    accountSecurityLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountSecurityView = Utils.findRequiredViewAsType(source, R.id.account_security_view, "field 'accountSecurityView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacy_rights_layout, "field 'privacyRightsLayout' and method 'onViewClicked'");
    target.privacyRightsLayout = Utils.castView(view, R.id.privacy_rights_layout, "field 'privacyRightsLayout'", RelativeLayout.class);
    privacyRightsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.privacyRightsView = Utils.findRequiredViewAsType(source, R.id.privacy_rights_view, "field 'privacyRightsView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.blacklist_layout, "field 'blacklistLayout' and method 'onViewClicked'");
    target.blacklistLayout = Utils.castView(view, R.id.blacklist_layout, "field 'blacklistLayout'", RelativeLayout.class);
    blacklistLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.blacklistView = Utils.findRequiredViewAsType(source, R.id.blacklist_view, "field 'blacklistView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.logout_layout, "field 'logoutLayout' and method 'onViewClicked'");
    target.logoutLayout = Utils.castView(view, R.id.logout_layout, "field 'logoutLayout'", RelativeLayout.class);
    logoutLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logoutView = Utils.findRequiredViewAsType(source, R.id.logout_view, "field 'logoutView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.titleLayout = null;
    target.accountSecurityLayout = null;
    target.accountSecurityView = null;
    target.privacyRightsLayout = null;
    target.privacyRightsView = null;
    target.blacklistLayout = null;
    target.blacklistView = null;
    target.logoutLayout = null;
    target.logoutView = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    accountSecurityLayoutClickView.setOnClickListener(null);
    accountSecurityLayoutClickView = null;
    privacyRightsLayoutClickView.setOnClickListener(null);
    privacyRightsLayoutClickView = null;
    blacklistLayoutClickView.setOnClickListener(null);
    blacklistLayoutClickView = null;
    logoutLayoutClickView.setOnClickListener(null);
    logoutLayoutClickView = null;
  }
}
