package com.hd.chinesesocial.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of ContactServiceDialog by id and sends clicks on its two clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class ContactServiceDialog_ViewBinding implements Unbinder {
  private ContactServiceDialog target;

  private View contactServiceBtnClickView;

  private View cancelBtnClickView;

  @UiThread
  public ContactServiceDialog_ViewBinding(ContactServiceDialog target) {
    // Lookups search the dialog window's decor view, so its content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactServiceDialog_ViewBinding(final ContactServiceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.contact_service_btn, "field 'contactServiceBtn' and method 'onViewClicked'");
    target.contactServiceBtn = Utils.castView(view, R.id.contact_service_btn, "field 'contactServiceBtn'", TextView.class);
    contactServiceBtnClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnClickView = view;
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
    ContactServiceDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactServiceBtn = null;
    target.cancelBtn = null;

    // Each listener captures target; removing it drops the view's reference to the dialog.
    contactServiceBtnClickView.setOnClickListener(null);
    contactServiceBtnClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
  }
}
