package com.hd.chinesesocial.login;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of AccountIsExistTipsActivity by id and sends clicks on its two clickable views
 * to target.onViewClicked. The clicked views are kept in fields so unbind can detach their
 * listeners.
 */
public class AccountIsExistTipsActivity_ViewBinding implements Unbinder {
  private AccountIsExistTipsActivity target;

  private View backBtnClickView;

  private View goToLoginBtnClickView;

  @UiThread
  public AccountIsExistTipsActivity_ViewBinding(AccountIsExistTipsActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountIsExistTipsActivity_ViewBinding(final AccountIsExistTipsActivity target, View source) {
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
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_to_login_btn, "field 'goToLoginBtn' and method 'onViewClicked'");
    target.goToLoginBtn = Utils.castView(view, R.id.go_to_login_btn, "field 'goToLoginBtn'", Button.class);
    goToLoginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountIsExistTipsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleView = null;
    target.titleLayout = null;
    target.tipsView = null;
    target.goToLoginBtn = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    goToLoginBtnClickView.setOnClickListener(null);
    goToLoginBtnClickView = null;
  }
}
