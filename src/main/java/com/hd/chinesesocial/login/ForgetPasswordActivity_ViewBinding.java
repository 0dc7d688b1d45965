/*
 * Connects fourteen views of ForgetPasswordActivity's layout to the activity's fields by id, and
 * routes clicks on nine of them into its single onViewClicked. The two-argument constructor
 * accepts any source view, so the same lookups can run against a view other than the decor view.
 * Each clickable view goes both to the activity and to a ...ClickView field here; the five
 * listener-less views (four EditTexts and areaCodeContainer) go only to the activity. After
 * unbind, all fourteen activity fields are null, so the activity must not read them from then on.
 */
package com.hd.chinesesocial.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of ForgetPasswordActivity by id and sends clicks on its nine clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads the activity through it and treats null
   * as already released.
   */
  private ForgetPasswordActivity target;

  /**
   * Same object as target.psdDelete; unbind nulls that field before detaching, so it reaches the
   * view through this one.
   */
  private View passwordDeleteClickView;

  private View lookPasswordBtnClickView;

  private View checkPasswordDeleteClickView;

  private View checkLookPasswordBtnClickView;

  private View sureBtnClickView;

  private View accountEditDeleteBtnClickView;

  private View codeDeleteClickView;

  /**
   * Holds the view with id getcode, which the activity receives as getCode.
   */
  private View getcodeClickView;

  /**
   * Holds the view with id isonum, which the activity receives under the same name.
   */
  private View isonumClickView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup, so each result is copied to its ...ClickView field before
    // the next lookup overwrites it.
    View view;
    // The description names the field and the handler; findRequiredView puts it in the
    // IllegalStateException thrown when source lacks this id.
    view = Utils.findRequiredView(source, R.id.password_delete_view, "field 'psdDelete' and method 'onViewClicked'");
    // castView fails at bind time if the view is not an ImageView, rather than later inside the
    // activity.
    target.psdDelete = Utils.castView(view, R.id.password_delete_view, "field 'psdDelete'", ImageView.class);
    passwordDeleteClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; psdEdit gets no
    // listener, so nothing of it is kept here.
    target.psdEdit = Utils.findRequiredViewAsType(source, R.id.new_password_edit_view, "field 'psdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.look_password_btn, "field 'lookPsd1' and method 'onViewClicked'");
    target.lookPsd1 = Utils.castView(view, R.id.look_password_btn, "field 'lookPsd1'", ImageView.class);
    lookPasswordBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rePsdEdit = Utils.findRequiredViewAsType(source, R.id.check_password_edit_view, "field 'rePsdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_password_delete_view, "field 'checkPsdDelete' and method 'onViewClicked'");
    target.checkPsdDelete = Utils.castView(view, R.id.check_password_delete_view, "field 'checkPsdDelete'", ImageView.class);
    checkPasswordDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lookPsd1 and lookPsd2 come from different ids, so onViewClicked can tell them apart even
    // though both are ImageViews.
    view = Utils.findRequiredView(source, R.id.check_look_password_btn, "field 'lookPsd2' and method 'onViewClicked'");
    target.lookPsd2 = Utils.castView(view, R.id.check_look_password_btn, "field 'lookPsd2'", ImageView.class);
    checkLookPasswordBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is sure_btn while the activity field is named sure; only the field name in the string
    // and the Button type must match the activity.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure_btn, "field 'sure'", Button.class);
    sureBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.account_edit_view, "field 'accountEdit'", EditText.class);
    // accountDelete is bound from id account_edit_delete_btn and forwards clicks, unlike
    // accountEdit just above.
    view = Utils.findRequiredView(source, R.id.account_edit_delete_btn, "field 'accountDelete' and method 'onViewClicked'");
    target.accountDelete = Utils.castView(view, R.id.account_edit_delete_btn, "field 'accountDelete'", ImageView.class);
    accountEditDeleteBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit_view, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_delete_view, "field 'codeDelete' and method 'onViewClicked'");
    target.codeDelete = Utils.castView(view, R.id.code_delete_view, "field 'codeDelete'", ImageView.class);
    codeDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // getCode and isonum are cast to TextView, not Button; any View can take a click listener, so
    // the type only has to match the activity's fields.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.getcode, "field 'getCode'", TextView.class);
    getcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isonum, "field 'isonum' and method 'onViewClicked'");
    target.isonum = Utils.castView(view, R.id.isonum, "field 'isonum'", TextView.class);
    isonumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // areaCodeContainer is found by id phone_right_layout and gets no listener, so the constructor
    // ends without storing a view for it.
    target.areaCodeContainer = Utils.findRequiredViewAsType(source, R.id.phone_right_layout, "field 'areaCodeContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the activity stays reachable for the clearing below after this.target
    // is set to null.
    ForgetPasswordActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen activity fields are nulled, the listener-less views included, so the activity
    // holds no view of the old layout through them.
    target.psdDelete = null;
    target.psdEdit = null;
    target.lookPsd1 = null;
    target.rePsdEdit = null;
    target.checkPsdDelete = null;
    target.lookPsd2 = null;
    target.sure = null;
    target.accountEdit = null;
    target.accountDelete = null;
    target.codeEdit = null;
    target.codeDelete = null;
    target.getCode = null;
    target.isonum = null;
    target.areaCodeContainer = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    passwordDeleteClickView.setOnClickListener(null);
    // Each stored view is nulled right after its listener is removed, so this binding object also
    // lets go of the views.
    passwordDeleteClickView = null;
    lookPasswordBtnClickView.setOnClickListener(null);
    lookPasswordBtnClickView = null;
    checkPasswordDeleteClickView.setOnClickListener(null);
    checkPasswordDeleteClickView = null;
    checkLookPasswordBtnClickView.setOnClickListener(null);
    checkLookPasswordBtnClickView = null;
    sureBtnClickView.setOnClickListener(null);
    sureBtnClickView = null;
    accountEditDeleteBtnClickView.setOnClickListener(null);
    accountEditDeleteBtnClickView = null;
    codeDeleteClickView.setOnClickListener(null);
    codeDeleteClickView = null;
    getcodeClickView.setOnClickListener(null);
    getcodeClickView = null;
    isonumClickView.setOnClickListener(null);
    isonumClickView = null;
  }
}
