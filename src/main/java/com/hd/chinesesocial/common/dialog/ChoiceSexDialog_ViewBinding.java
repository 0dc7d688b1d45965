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
 * Binds the views of ChoiceSexDialog by id and sends clicks on its three clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class ChoiceSexDialog_ViewBinding implements Unbinder {
  private ChoiceSexDialog target;

  private View manBtnClickView;

  private View maleBtnClickView;

  private View cancelBtnClickView;

  @UiThread
  public ChoiceSexDialog_ViewBinding(ChoiceSexDialog target) {
    // Lookups search the dialog window's decor view, so its content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceSexDialog_ViewBinding(final ChoiceSexDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.man_btn, "field 'manBtn' and method 'onViewClicked'");
    target.manBtn = Utils.castView(view, R.id.man_btn, "field 'manBtn'", TextView.class);
    manBtnClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.male_btn, "field 'maleBtn' and method 'onViewClicked'");
    target.maleBtn = Utils.castView(view, R.id.male_btn, "field 'maleBtn'", TextView.class);
    maleBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    ChoiceSexDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manBtn = null;
    target.maleBtn = null;
    target.cancelBtn = null;

    // Each listener captures target; removing it drops the view's reference to the dialog.
    manBtnClickView.setOnClickListener(null);
    manBtnClickView = null;
    maleBtnClickView.setOnClickListener(null);
    maleBtnClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
  }
}
