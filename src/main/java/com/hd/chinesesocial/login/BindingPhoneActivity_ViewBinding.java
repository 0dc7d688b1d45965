/*
 * Finds every view field of BindingPhoneActivity by id and wires the back and confirm buttons to
 * the activity's onViewClicked. The views that get click listeners are also kept in this binder's
 * own fields. unbind then removes their listeners after nulling the activity's fields. Fields must
 * match the layout ids, or construction throws.
 */
package com.hd.chinesesocial.login;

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

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  /**
   * Views held here so unbind can still reach them after the activity's fields are set to null.
   */
  private View backBtnView;
  private View sureBtnView;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Uses the window's decor view as the search root, so all views in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message names both the field and the click method bound to
    // it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // castView checks the found view against the declared ImageView type and throws with the field
    // name if it does not match.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so the activity's switch on its id picks the case.
        target.onViewClicked(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.areaIconView = Utils.findRequiredViewAsType(source, R.id.area_icon_view, "field 'areaIconView'", ImageView.class);
    target.areaTextView = Utils.findRequiredViewAsType(source, R.id.area_text_view, "field 'areaTextView'", TextView.class);
    target.areaNumberTextView = Utils.findRequiredViewAsType(source, R.id.area_number_text_view, "field 'areaNumberTextView'", TextView.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    target.peopleIconView = Utils.findRequiredViewAsType(source, R.id.people_icon_view, "field 'peopleIconView'", ImageView.class);
    target.peopleEditView = Utils.findRequiredViewAsType(source, R.id.people_edit_view, "field 'peopleEditView'", EditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    target.phoneIconView = Utils.findRequiredViewAsType(source, R.id.phone_icon_view, "field 'phoneIconView'", ImageView.class);
    target.codeEditView = Utils.findRequiredViewAsType(source, R.id.code_edit_view, "field 'codeEditView'", EditText.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_code_btn, "field 'getCodeBtn'", TextView.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", RelativeLayout.class);
    // Confirm button is wired the same way as back: a required lookup, a type check, and a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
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
    BindingPhoneActivity target = this.target;
    // target is cleared at the start, so calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views from a torn-down layout.
    target.backBtn = null;
    target.titleView = null;
    target.titleLayout = null;
    target.areaIconView = null;
    target.areaTextView = null;
    target.areaNumberTextView = null;
    target.countryLayout = null;
    target.peopleIconView = null;
    target.peopleEditView = null;
    target.phoneLayout = null;
    target.phoneIconView = null;
    target.codeEditView = null;
    target.getCodeBtn = null;
    target.codeLayout = null;
    target.sureBtn = null;

    // Listeners are removed through the views saved in this binder, because the activity's fields
    // are already null at this point.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
