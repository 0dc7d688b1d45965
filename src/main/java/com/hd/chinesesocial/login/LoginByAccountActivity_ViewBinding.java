/*
 * Binds the login-by-account screen's views into fields of a LoginByAccountActivity and routes
 * clicks from eight of them to the activity's single onViewClicked handler, which must tell them
 * apart by the clicked view's id. The constructor looks each view up by id under a root view and
 * fails if one is absent or of the wrong type. It also keeps a reference to every view that got a
 * listener. unbind must run once, after binding: it nulls every field it filled on the activity
 * and detaches those listeners, so neither side keeps the other reachable.
 */
package com.hd.chinesesocial.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class LoginByAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields and click callbacks; unbind sets it to null, which is
   * also how a second unbind call is detected.
   */
  private LoginByAccountActivity target;

  /**
   * Each of these click-view fields keeps the view that got a listener, so unbind can still detach
   * it after the activity's matching field has been nulled.
   */
  private View backBtnClickView;

  private View phoneDeleteClickView;

  private View passwordDeleteClickView;

  private View lookPasswordClickView;

  private View forgetPasswordClickView;

  private View loginByAccountClickView;

  private View loginByCodeClickView;

  private View agreementClickView;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's content
   * hierarchy can be found by id.
   */
  @UiThread
  public LoginByAccountActivity_ViewBinding(LoginByAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source, with the quoted string naming
   * the field and method in the error. A failure stops binding partway, leaving fields assigned
   * before it in place.
   */
  @UiThread
  public LoginByAccountActivity_ViewBinding(final LoginByAccountActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched once and then cast to the field's type, so the same View object
    // is both the activity field and the owner of the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnClickView = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the rest to doClick; every
    // handler passes the view straight on, so all eight views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.peopleView = Utils.findRequiredViewAsType(source, R.id.people_view, "field 'peopleView'", ImageView.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.account_edit, "field 'accountEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_delete_view, "field 'phoneDeleteView' and method 'onViewClicked'");
    target.phoneDeleteView = Utils.castView(view, R.id.phone_delete_view, "field 'phoneDeleteView'", ImageView.class);
    phoneDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountRightLayout = Utils.findRequiredViewAsType(source, R.id.account_right_layout, "field 'accountRightLayout'", LinearLayout.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'", RelativeLayout.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", ImageView.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_delete_view, "field 'passwordDeleteView' and method 'onViewClicked'");
    target.passwordDeleteView = Utils.castView(view, R.id.password_delete_view, "field 'passwordDeleteView'", ImageView.class);
    passwordDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_password_btn, "field 'lookPasswordBtn' and method 'onViewClicked'");
    target.lookPasswordBtn = Utils.castView(view, R.id.look_password_btn, "field 'lookPasswordBtn'", ImageView.class);
    lookPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_btn, "field 'forgetPasswordBtn' and method 'onViewClicked'");
    target.forgetPasswordBtn = Utils.castView(view, R.id.forget_password_btn, "field 'forgetPasswordBtn'", TextView.class);
    forgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordRightLayout = Utils.findRequiredViewAsType(source, R.id.password_right_layout, "field 'passwordRightLayout'", LinearLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_by_account_btn, "field 'loginByAccountBtn' and method 'onViewClicked'");
    target.loginByAccountBtn = Utils.castView(view, R.id.login_by_account_btn, "field 'loginByAccountBtn'", Button.class);
    loginByAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_code_btn, "field 'loginByCodeBtn' and method 'onViewClicked'");
    target.loginByCodeBtn = Utils.castView(view, R.id.login_by_code_btn, "field 'loginByCodeBtn'", TextView.class);
    loginByCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_btn, "field 'agreementBtn' and method 'onViewClicked'");
    target.agreementBtn = Utils.castView(view, R.id.agreement_btn, "field 'agreementBtn'", TextView.class);
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callers must call this on a bound instance, and overrides must call super; a second call
   * throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginByAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later call fails the check above.
    this.target = null;

    target.backBtn = null;
    target.titleLayout = null;
    target.peopleView = null;
    target.accountEdit = null;
    target.phoneDeleteView = null;
    target.accountRightLayout = null;
    target.accountLayout = null;
    target.lockView = null;
    target.passwordEdit = null;
    target.passwordDeleteView = null;
    target.lookPasswordBtn = null;
    target.forgetPasswordBtn = null;
    target.passwordRightLayout = null;
    target.passwordLayout = null;
    target.loginByAccountBtn = null;
    target.loginByCodeBtn = null;
    target.agreementBtn = null;

    // Listeners are removed through the stored views, not the activity fields nulled just above;
    // each stored view is then dropped so this object no longer holds it.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    phoneDeleteClickView.setOnClickListener(null);
    phoneDeleteClickView = null;
    passwordDeleteClickView.setOnClickListener(null);
    passwordDeleteClickView = null;
    lookPasswordClickView.setOnClickListener(null);
    lookPasswordClickView = null;
    forgetPasswordClickView.setOnClickListener(null);
    forgetPasswordClickView = null;
    loginByAccountClickView.setOnClickListener(null);
    loginByAccountClickView = null;
    loginByCodeClickView.setOnClickListener(null);
    loginByCodeClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
  }
}
