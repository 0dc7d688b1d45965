/*
 * Connects the views of the phone authentication screen to the activity's fields and routes their
 * clicks to the activity. The constructor finds each view by id under a root view, casts it to the
 * field's type and assigns it. Five clickable views also get a debouncing listener that forwards
 * to the activity's single onViewClicked handler, and this binder keeps those five in its own
 * fields. unbind reverses the constructor: it drops the activity reference, nulls every view field
 * and detaches the five listeners, and it can succeed only once per binding.
 */
package com.hd.chinesesocial.me.authenticateCenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class PhoneAuthenticateActivity_ViewBinding implements Unbinder {
  private PhoneAuthenticateActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so that unbind can still
   * remove their listeners after it has nulled the activity's references.
   */
  private View backBtnView;
  private View areaLayoutView;
  private View phoneRightIconView;
  private View getCodeBtnView;
  private View submitBtnView;

  @UiThread
  public PhoneAuthenticateActivity_ViewBinding(PhoneAuthenticateActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAuthenticateActivity_ViewBinding(final PhoneAuthenticateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, and the description string
    // names the field and method in that error. The view is first found untyped because it serves
    // both as the cast field and as the click target.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a rapid double tap reaches onViewClicked once. All five listeners call the same method,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call; a view of the wrong type in
    // the layout fails here with an error naming the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.areaIconView = Utils.findRequiredViewAsType(source, R.id.area_icon_view, "field 'areaIconView'", ImageView.class);
    target.areaNumberView = Utils.findRequiredViewAsType(source, R.id.area_number_view, "field 'areaNumberView'", TextView.class);
    target.areaRightIcon = Utils.findRequiredViewAsType(source, R.id.area_right_icon, "field 'areaRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onViewClicked'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", RelativeLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneIconView = Utils.findRequiredViewAsType(source, R.id.phone_icon_view, "field 'phoneIconView'", ImageView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_right_icon, "field 'phoneRightIcon' and method 'onViewClicked'");
    target.phoneRightIcon = Utils.castView(view, R.id.phone_right_icon, "field 'phoneRightIcon'", ImageView.class);
    phoneRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    target.codeIconView = Utils.findRequiredViewAsType(source, R.id.code_icon_view, "field 'codeIconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onViewClicked'");
    target.getCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'getCodeBtn'", TextView.class);
    getCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.country_text_view, "field 'countryTextView'", TextView.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'codeEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAuthenticateActivity target = this.target;
    // A second call to unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.backBtn = null;
    target.titleView = null;
    target.titleLayout = null;
    target.areaIconView = null;
    target.areaNumberView = null;
    target.areaRightIcon = null;
    target.areaLayout = null;
    target.phoneIconView = null;
    target.phoneEdit = null;
    target.phoneRightIcon = null;
    target.phoneLayout = null;
    target.codeIconView = null;
    target.getCodeBtn = null;
    target.codeLayout = null;
    target.submitBtn = null;
    target.countryTextView = null;
    target.codeEdit = null;

    // After the activity's fields are cleared, each listener is detached and its view field
    // dropped, so the binding holds no views afterwards.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    phoneRightIconView.setOnClickListener(null);
    phoneRightIconView = null;
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
