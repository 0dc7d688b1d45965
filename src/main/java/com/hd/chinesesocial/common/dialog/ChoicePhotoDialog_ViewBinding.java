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
 * Binds the views of ChoicePhotoDialog by id and sends clicks on its three clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class ChoicePhotoDialog_ViewBinding implements Unbinder {
  private ChoicePhotoDialog target;

  private View takePhotoBtnClickView;

  private View localPhotoBtnClickView;

  private View cancelBtnClickView;

  @UiThread
  public ChoicePhotoDialog_ViewBinding(ChoicePhotoDialog target) {
    // Lookups search the dialog window's decor view, so its content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoicePhotoDialog_ViewBinding(final ChoicePhotoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.take_photo_btn, "field 'takePhotoBtn' and method 'onViewClicked'");
    target.takePhotoBtn = Utils.castView(view, R.id.take_photo_btn, "field 'takePhotoBtn'", TextView.class);
    takePhotoBtnClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_photo_btn, "field 'localPhotoBtn' and method 'onViewClicked'");
    target.localPhotoBtn = Utils.castView(view, R.id.local_photo_btn, "field 'localPhotoBtn'", TextView.class);
    localPhotoBtnClickView = view;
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
    ChoicePhotoDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePhotoBtn = null;
    target.localPhotoBtn = null;
    target.cancelBtn = null;

    // Each listener captures target; removing it drops the view's reference to the dialog.
    takePhotoBtnClickView.setOnClickListener(null);
    takePhotoBtnClickView = null;
    localPhotoBtnClickView.setOnClickListener(null);
    localPhotoBtnClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
  }
}
