/*
 * Connects MyVedioStatusDialog's button and two text views by id and sends clicks on the button
 * and the cancel text to onViewClicked. The clicked views are kept in fields so unbind can detach
 * their listeners as well as clear the dialog's fields. Lookups fail with an exception if an id is
 * missing or has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.hd.chinesesocial.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class MyVedioStatusDialog_ViewBinding implements Unbinder {
  private MyVedioStatusDialog target;

  /**
   * Kept so that unbind can remove the click listeners from these exact views.
   */
  private View startVedioBtnView;
  private View cancelTvView;

  @UiThread
  public MyVedioStatusDialog_ViewBinding(MyVedioStatusDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVedioStatusDialog_ViewBinding(final MyVedioStatusDialog target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, which is why the description
    // mentions both.
    view = Utils.findRequiredView(source, R.id.start_vedio_btn, "field 'startVedioBtn' and method 'onViewClicked'");
    target.startVedioBtn = Utils.castView(view, R.id.start_vedio_btn, "field 'startVedioBtn'", Button.class);
    startVedioBtnView = view;
    // The debouncing listener ignores quick repeated taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message view is bound without a click handler, so it needs no stored view reference.
    target.failMsgTv = Utils.findRequiredViewAsType(source, R.id.fail_msg_text, "field 'failMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVedioStatusDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw at the null check above.
    this.target = null;

    target.startVedioBtn = null;
    target.cancelTv = null;
    target.failMsgTv = null;

    // Detaching the listeners drops their references to the dialog through the anonymous classes.
    startVedioBtnView.setOnClickListener(null);
    startVedioBtnView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
