package com.hd.chinesesocial.me.authenticateCenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of VedioAuthenticateActivity by id and sends clicks on its three clickable views
 * to target.onViewClicked. The clicked views are kept in fields so unbind can detach their
 * listeners.
 */
public class VedioAuthenticateActivity_ViewBinding implements Unbinder {
  private VedioAuthenticateActivity target;

  private View videoClickView;

  private View retryBtnClickView;

  private View sureBtnClickView;

  @UiThread
  public VedioAuthenticateActivity_ViewBinding(VedioAuthenticateActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioAuthenticateActivity_ViewBinding(final VedioAuthenticateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.video_view, "field 'videoIv' and method 'onViewClicked'");
    target.videoIv = Utils.castView(view, R.id.video_view, "field 'videoIv'", ImageView.class);
    videoClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onViewClicked'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", Button.class);
    retryBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.sure_btn, "field 'submitBtn'", Button.class);
    sureBtnClickView = view;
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
    VedioAuthenticateActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoIv = null;
    target.retryBtn = null;
    target.submitBtn = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    retryBtnClickView.setOnClickListener(null);
    retryBtnClickView = null;
    sureBtnClickView.setOnClickListener(null);
    sureBtnClickView = null;
  }
}
