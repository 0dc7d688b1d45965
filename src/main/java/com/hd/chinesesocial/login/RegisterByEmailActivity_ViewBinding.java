/*
 * Wires the views of a RegisterByEmailActivity layout into that activity's fields and sends clicks
 * on seven of them to its onViewClicked method, then undoes all of it in unbind. The constructor
 * looks up each view by id under a root view, assigns it to the matching field on the target, and
 * attaches a click listener where one is needed. It also keeps its own reference to every
 * clickable view, so unbind can still detach listeners after it has cleared the target's fields.
 * unbind may run only once per instance. Both the constructor and unbind are marked for the UI
 * thread.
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

public class RegisterByEmailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It is set to null by unbind, and that null is what lets a second
   * unbind call be detected.
   */
  private RegisterByEmailActivity target;

  /**
   * These seven references duplicate the clickable target fields because unbind nulls the target's
   * fields before it removes listeners, and it still needs to reach those views.
   */
  private View backBtnView;

  private View emailDeleteBtnView;

  private View passwordDeleteBtnView;

  private View lookPasswordBtnView;

  private View emailRegisterBtnView;

  private View phoneRegisterBtnView;

  private View agreementBtnView;

  @UiThread
  public RegisterByEmailActivity_ViewBinding(RegisterByEmailActivity target) {
    // Uses the window's decor view as the search root so every view in the activity's content can
    // be found, which means the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterByEmailActivity_ViewBinding(final RegisterByEmailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error Butter Knife raises when the id is absent from
    // the layout or the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener filters rapid repeated clicks, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same activity method, which tells the sources apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call, and no extra reference to
    // them is kept here.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.peopleView = Utils.findRequiredViewAsType(source, R.id.people_view, "field 'peopleView'", ImageView.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.email_delete_view, "field 'emailDeleteView' and method 'onViewClicked'");
    target.emailDeleteView = Utils.castView(view, R.id.email_delete_view, "field 'emailDeleteView'", ImageView.class);
    emailDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailRightLayout = Utils.findRequiredViewAsType(source, R.id.email_right_layout, "field 'emailRightLayout'", LinearLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.email_register_btn, "field 'emailRegisterBtn' and method 'onViewClicked'");
    target.emailRegisterBtn = Utils.castView(view, R.id.email_register_btn, "field 'emailRegisterBtn'", Button.class);
    emailRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_register_btn, "field 'phoneRegisterBtn' and method 'onViewClicked'");
    target.phoneRegisterBtn = Utils.castView(view, R.id.phone_register_btn, "field 'phoneRegisterBtn'", TextView.class);
    phoneRegisterBtnView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterByEmailActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a repeated call is rejected even if something
    // below throws.
    this.target = null;

    target.backBtn = null;
    target.titleLayout = null;
    target.peopleView = null;
    target.emailEdit = null;
    target.emailDeleteView = null;
    target.emailRightLayout = null;
    target.emailLayout = null;
    target.lockView = null;
    target.passwordEdit = null;
    target.passwordDeleteView = null;
    target.lookPasswordBtn = null;
    target.passwordRightLayout = null;
    target.passwordLayout = null;
    target.emailRegisterBtn = null;
    target.phoneRegisterBtn = null;
    target.agreementBtn = null;

    // Removing each listener drops the anonymous listener, which holds the activity, so the views
    // no longer reach the activity through it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    emailDeleteBtnView.setOnClickListener(null);
    emailDeleteBtnView = null;
    passwordDeleteBtnView.setOnClickListener(null);
    passwordDeleteBtnView = null;
    lookPasswordBtnView.setOnClickListener(null);
    lookPasswordBtnView = null;
    emailRegisterBtnView.setOnClickListener(null);
    emailRegisterBtnView = null;
    phoneRegisterBtnView.setOnClickListener(null);
    phoneRegisterBtnView = null;
    agreementBtnView.setOnClickListener(null);
    agreementBtnView = null;
  }
}
