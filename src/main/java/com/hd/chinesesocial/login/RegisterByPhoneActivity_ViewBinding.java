/*
 * Binds the phone-registration screen's views into the activity's fields, routes clicks on ten of
 * them to the activity's single onViewClicked handler, and undoes all of it in unbind. The
 * two-argument constructor looks up each id under the source view and casts it to the widget type
 * the field expects. For each clickable view it keeps the View in a private field so unbind can
 * later detach its listener. unbind may run only once: it nulls target first, so a second call
 * throws IllegalStateException.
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

public class RegisterByPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written; it stays non-null from construction until unbind, and a
   * null value marks the bindings as already cleared.
   */
  private RegisterByPhoneActivity target;

  /**
   * This and the other nine View fields are kept apart from the target's fields because unbind
   * nulls the target's fields first and still needs these views to remove their click listeners.
   */
  private View backBtnView;

  private View phoneDeleteBtnView;

  private View codeDeleteBtnView;

  private View getCodeView;

  private View passwordDeleteBtnView;

  private View lookPasswordBtnView;

  private View phoneRegisterBtnView;

  private View emailRegisterBtnView;

  private View agreementBtnView;

  private View isoNumView;

  @UiThread
  public RegisterByPhoneActivity_ViewBinding(RegisterByPhoneActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set with
    // setContentView or every required lookup will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterByPhoneActivity_ViewBinding(final RegisterByPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error, so a layout that lacks any of these ids fails here rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // castView also throws if the found view is not an ImageView, so changing the widget type in
    // the layout requires changing the field type as well.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so the activity must tell
        // them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one step, and no View reference is kept
    // for them because unbind has no listener to remove.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.peopleView = Utils.findRequiredViewAsType(source, R.id.people_view, "field 'peopleView'", ImageView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_delete_view, "field 'phoneDeleteView' and method 'onViewClicked'");
    target.phoneDeleteView = Utils.castView(view, R.id.phone_delete_view, "field 'phoneDeleteView'", ImageView.class);
    phoneDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneRightLayout = Utils.findRequiredViewAsType(source, R.id.phone_right_layout, "field 'phoneRightLayout'", LinearLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", ImageView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_delete_view, "field 'codeDeleteView' and method 'onViewClicked'");
    target.codeDeleteView = Utils.castView(view, R.id.code_delete_view, "field 'codeDeleteView'", ImageView.class);
    codeDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeRightLayout = Utils.findRequiredViewAsType(source, R.id.code_right_layout, "field 'codeRightLayout'", LinearLayout.class);
    // The layout id getcode is bound to the field tv_getCode, so the id and the field name differ
    // here.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'tv_getCode' and method 'onViewClicked'");
    target.tv_getCode = Utils.castView(view, R.id.getcode, "field 'tv_getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", RelativeLayout.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", ImageView.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_delete_view, "field 'passwordDeleteView' and method 'onViewClicked'");
    target.passwordDeleteView = Utils.castView(view, R.id.password_delete_view, "field 'passwordDeleteView'", ImageView.class);
    passwordDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_password_btn, "field 'lookPasswordBtn' and method 'onViewClicked'");
    target.lookPasswordBtn = Utils.castView(view, R.id.look_password_btn, "field 'lookPasswordBtn'", ImageView.class);
    lookPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordRightLayout = Utils.findRequiredViewAsType(source, R.id.password_right_layout, "field 'passwordRightLayout'", LinearLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phone_register_btn, "field 'phoneRegisterBtn' and method 'onViewClicked'");
    target.phoneRegisterBtn = Utils.castView(view, R.id.phone_register_btn, "field 'phoneRegisterBtn'", Button.class);
    phoneRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_register_btn, "field 'emailRegisterBtn' and method 'onViewClicked'");
    target.emailRegisterBtn = Utils.castView(view, R.id.email_register_btn, "field 'emailRegisterBtn'", TextView.class);
    emailRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_btn, "field 'agreementBtn' and method 'onViewClicked'");
    target.agreementBtn = Utils.castView(view, R.id.agreement_btn, "field 'agreementBtn'", TextView.class);
    agreementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id isonum feeds tv_isoNum, and it is the last of the ten views that route clicks
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.isonum, "field 'tv_isoNum' and method 'onViewClicked'");
    target.tv_isoNum = Utils.castView(view, R.id.isonum, "field 'tv_isoNum'", TextView.class);
    isoNumView = view;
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
    // Copies the target into a local so the field can be cleared right after the check while the
    // fields below are still reachable.
    RegisterByPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the view tree once the
    // bindings are cleared.
    target.backBtn = null;
    target.titleLayout = null;
    target.peopleView = null;
    target.phoneEdit = null;
    target.phoneDeleteView = null;
    target.phoneRightLayout = null;
    target.phoneLayout = null;
    target.phoneView = null;
    target.codeEdit = null;
    target.codeDeleteView = null;
    target.codeRightLayout = null;
    target.tv_getCode = null;
    target.codeLayout = null;
    target.lockView = null;
    target.passwordEdit = null;
    target.passwordDeleteView = null;
    target.lookPasswordBtn = null;
    target.passwordRightLayout = null;
    target.passwordLayout = null;
    target.phoneRegisterBtn = null;
    target.emailRegisterBtn = null;
    target.agreementBtn = null;
    target.tv_isoNum = null;

    // Each anonymous listener captures the final target parameter, so removing the listener breaks
    // the path from a view back to the activity before the View reference itself is dropped.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    phoneDeleteBtnView.setOnClickListener(null);
    phoneDeleteBtnView = null;
    codeDeleteBtnView.setOnClickListener(null);
    codeDeleteBtnView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    passwordDeleteBtnView.setOnClickListener(null);
    passwordDeleteBtnView = null;
    lookPasswordBtnView.setOnClickListener(null);
    lookPasswordBtnView = null;
    phoneRegisterBtnView.setOnClickListener(null);
    phoneRegisterBtnView = null;
    emailRegisterBtnView.setOnClickListener(null);
    emailRegisterBtnView = null;
    agreementBtnView.setOnClickListener(null);
    agreementBtnView = null;
    isoNumView.setOnClickListener(null);
    isoNumView = null;
  }
}
