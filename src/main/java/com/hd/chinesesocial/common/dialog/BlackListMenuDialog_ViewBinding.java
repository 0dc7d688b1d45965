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
 * Binds the views of BlackListMenuDialog by id and sends clicks on its three clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class BlackListMenuDialog_ViewBinding implements Unbinder {
  private BlackListMenuDialog target;

  private View attentionBtnClickView;

  private View otherIndexBtnClickView;

  private View cancelBtnClickView;

  @UiThread
  public BlackListMenuDialog_ViewBinding(BlackListMenuDialog target) {
    // Lookups search the dialog window's decor view, so its content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListMenuDialog_ViewBinding(final BlackListMenuDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.attention_btn, "field 'attentionBtn' and method 'onViewClicked'");
    target.attentionBtn = Utils.castView(view, R.id.attention_btn, "field 'attentionBtn'", TextView.class);
    attentionBtnClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_index_btn, "field 'otherIndexBtn' and method 'onViewClicked'");
    target.otherIndexBtn = Utils.castView(view, R.id.other_index_btn, "field 'otherIndexBtn'", TextView.class);
    otherIndexBtnClickView = view;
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
    BlackListMenuDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionBtn = null;
    target.otherIndexBtn = null;
    target.cancelBtn = null;

    // Each listener captures target; removing it drops the view's reference to the dialog.
    attentionBtnClickView.setOnClickListener(null);
    attentionBtnClickView = null;
    otherIndexBtnClickView.setOnClickListener(null);
    otherIndexBtnClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
  }
}
