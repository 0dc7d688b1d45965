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

/**
 * Binds the views of TakeVedioDialog by id and sends clicks on its two clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class TakeVedioDialog_ViewBinding implements Unbinder {
  private TakeVedioDialog target;

  private View startVedioBtnClickView;

  private View cancelTvClickView;

  @UiThread
  public TakeVedioDialog_ViewBinding(TakeVedioDialog target) {
    // Lookups search the dialog window's decor view, so its content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeVedioDialog_ViewBinding(final TakeVedioDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_vedio_btn, "field 'startVedioBtn' and method 'onViewClicked'");
    target.startVedioBtn = Utils.castView(view, R.id.start_vedio_btn, "field 'startVedioBtn'", Button.class);
    startVedioBtnClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvClickView = view;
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
    TakeVedioDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startVedioBtn = null;
    target.cancelTv = null;

    // Each listener captures target; removing it drops the view's reference to the dialog.
    startVedioBtnClickView.setOnClickListener(null);
    startVedioBtnClickView = null;
    cancelTvClickView.setOnClickListener(null);
    cancelTvClickView = null;
  }
}
