/*
 * Connects seventeen views of LoginByCodeActivity's layout to the activity's fields by id, and
 * routes clicks on eight of them into its single onViewClicked. Clickable views are stored twice,
 * on the activity and in a ...ClickView field here. The nine listener-less views (five layouts,
 * two ImageViews and the phone and code EditTexts) are stored only on the activity. Use the fields
 * only between construction and unbind; afterwards every bound activity field is null.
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

/**
 * Binds the views of LoginByCodeActivity by id and sends clicks on its eight clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class LoginByCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; every listener below also captures this
   * activity through the final constructor parameter.
   */
  private LoginByCodeActivity target;

  /**
   * Same object as target.backBtn; unbind clears that field first, so it detaches the listener
   * through this one.
   */
  private View backBtnClickView;

  /**
   * Holds the view with id get_area_no, bound on the activity as getAreaNo.
   */
  private View getAreaNoClickView;

  private View phoneDeleteClickView;

  /**
   * Holds the view with id getcode, which the activity receives as tv_getCode.
   */
  private View getcodeClickView;

  private View codeDeleteClickView;

  private View loginByCodeBtnClickView;

  private View loginByAccountBtnClickView;

  private View agreementBtnClickView;

  @UiThread
  public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByCodeActivity_ViewBinding(final LoginByCodeActivity target, View source) {
    this.target = target;

    // One variable serves every clickable lookup; each result must reach its ...ClickView field
    // before the next findRequiredView call replaces it.
    View view;
    // If source has no back_btn, findRequiredView throws an IllegalStateException carrying this
    // description, so a layout mismatch stops construction.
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
    // titleLayout, peopleView and phoneView take no clicks, so findRequiredViewAsType checks their
    // types and nothing about them is kept here.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.peopleView = Utils.findRequiredViewAsType(source, R.id.people_view, "field 'peopleView'", ImageView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.get_area_no, "field 'getAreaNo' and method 'onViewClicked'");
    // getAreaNo is a TextView with a click listener; the type passed to castView must match the
    // activity's field or binding fails.
    target.getAreaNo = Utils.castView(view, R.id.get_area_no, "field 'getAreaNo'", TextView.class);
    getAreaNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_delete_view, "field 'phoneDeleteView' and method 'onViewClicked'");
    target.phoneDeleteView = Utils.castView(view, R.id.phone_delete_view, "field 'phoneDeleteView'", ImageView.class);
    phoneDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both phone containers are plain lookups; phoneRightLayout uses the same id,
    // phone_right_layout, that ForgetPasswordActivity binds as areaCodeContainer.
    target.phoneRightLayout = Utils.findRequiredViewAsType(source, R.id.phone_right_layout, "field 'phoneRightLayout'", LinearLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    // The field string names tv_getCode while the id is getcode; the string only feeds the
    // exception message.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'tv_getCode' and method 'onViewClicked'");
    target.tv_getCode = Utils.castView(view, R.id.getcode, "field 'tv_getCode'", TextView.class);
    getcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // codeEdit, codeRightLayout and codeLayout match the phone row's EditText and containers and
    // take no clicks.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_delete_view, "field 'codeDeleteView' and method 'onViewClicked'");
    target.codeDeleteView = Utils.castView(view, R.id.code_delete_view, "field 'codeDeleteView'", ImageView.class);
    codeDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeRightLayout = Utils.findRequiredViewAsType(source, R.id.code_right_layout, "field 'codeRightLayout'", LinearLayout.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", RelativeLayout.class);
    // loginByCodeBtn is the only Button here; loginByAccountBtn and agreementBtn, which follow,
    // are TextViews that still route clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_by_code_btn, "field 'loginByCodeBtn' and method 'onViewClicked'");
    target.loginByCodeBtn = Utils.castView(view, R.id.login_by_code_btn, "field 'loginByCodeBtn'", Button.class);
    loginByCodeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_account_btn, "field 'loginByAccountBtn' and method 'onViewClicked'");
    target.loginByAccountBtn = Utils.castView(view, R.id.login_by_account_btn, "field 'loginByAccountBtn'", TextView.class);
    loginByAccountBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_btn, "field 'agreementBtn' and method 'onViewClicked'");
    target.agreementBtn = Utils.castView(view, R.id.agreement_btn, "field 'agreementBtn'", TextView.class);
    agreementBtnClickView = view;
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
    // Kept in a local so the activity's fields can still be cleared after this.target becomes
    // null.
    LoginByCodeActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen activity fields are cleared, including the nine with no listener, before any
    // listener is detached.
    target.backBtn = null;
    target.titleLayout = null;
    target.peopleView = null;
    target.phoneView = null;
    target.getAreaNo = null;
    target.phoneEdit = null;
    target.phoneDeleteView = null;
    target.phoneRightLayout = null;
    target.phoneLayout = null;
    target.tv_getCode = null;
    target.codeEdit = null;
    target.codeDeleteView = null;
    target.codeRightLayout = null;
    target.codeLayout = null;
    target.loginByCodeBtn = null;
    target.loginByAccountBtn = null;
    target.agreementBtn = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    backBtnClickView.setOnClickListener(null);
    // Nulling each stored view straight after removing its listener leaves this binding holding no
    // views once unbind returns.
    backBtnClickView = null;
    getAreaNoClickView.setOnClickListener(null);
    getAreaNoClickView = null;
    phoneDeleteClickView.setOnClickListener(null);
    phoneDeleteClickView = null;
    getcodeClickView.setOnClickListener(null);
    getcodeClickView = null;
    codeDeleteClickView.setOnClickListener(null);
    codeDeleteClickView = null;
    loginByCodeBtnClickView.setOnClickListener(null);
    loginByCodeBtnClickView = null;
    loginByAccountBtnClickView.setOnClickListener(null);
    loginByAccountBtnClickView = null;
    agreementBtnClickView.setOnClickListener(null);
    agreementBtnClickView = null;
  }
}
