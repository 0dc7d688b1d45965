package com.hd.chinesesocial.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of UploadPhotoActivity by id and sends clicks on its four clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class UploadPhotoActivity_ViewBinding implements Unbinder {
  private UploadPhotoActivity target;

  private View retryBtnClickView;

  private View faceHeaderClickView;

  private View goOnBtnClickView;

  private View successBtnClickView;

  @UiThread
  public UploadPhotoActivity_ViewBinding(UploadPhotoActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPhotoActivity_ViewBinding(final UploadPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onViewClicked'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", Button.class);
    retryBtnClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_header_view, "field 'faceHeaderView' and method 'onViewClicked'");
    target.faceHeaderView = Utils.castView(view, R.id.face_header_view, "field 'faceHeaderView'", ImageView.class);
    faceHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_on_btn, "field 'goOnBtn' and method 'onViewClicked'");
    target.goOnBtn = Utils.castView(view, R.id.go_on_btn, "field 'goOnBtn'", Button.class);
    goOnBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_btn, "field 'successBtn' and method 'onViewClicked'");
    target.successBtn = Utils.castView(view, R.id.success_btn, "field 'successBtn'", Button.class);
    successBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_uploadPhoto = Utils.findRequiredViewAsType(source, R.id.uploadphoto, "field 'll_uploadPhoto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPhotoActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failLayout = null;
    target.retryBtn = null;
    target.faceHeaderView = null;
    target.errorText = null;
    target.goOnBtn = null;
    target.successBtn = null;
    target.ll_uploadPhoto = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    retryBtnClickView.setOnClickListener(null);
    retryBtnClickView = null;
    faceHeaderClickView.setOnClickListener(null);
    faceHeaderClickView = null;
    goOnBtnClickView.setOnClickListener(null);
    goOnBtnClickView = null;
    successBtnClickView.setOnClickListener(null);
    successBtnClickView = null;
  }
}
