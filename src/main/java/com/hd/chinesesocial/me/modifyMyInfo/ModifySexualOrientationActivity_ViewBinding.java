package com.hd.chinesesocial.me.modifyMyInfo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of ModifySexualOrientationActivity by id and sends clicks on its five clickable
 * views to target.onViewClicked. The clicked views are kept in fields so unbind can detach their
 * listeners.
 */
public class ModifySexualOrientationActivity_ViewBinding implements Unbinder {
  private ModifySexualOrientationActivity target;

  private View backBtnClickView;

  private View homosexualLayoutClickView;

  private View heterosexualLayoutClickView;

  private View unlimitedLayoutClickView;

  private View sureBtnClickView;

  @UiThread
  public ModifySexualOrientationActivity_ViewBinding(ModifySexualOrientationActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySexualOrientationActivity_ViewBinding(final ModifySexualOrientationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.homosexual_layout, "field 'homosexualLayout' and method 'onViewClicked'");
    target.homosexualLayout = Utils.castView(view, R.id.homosexual_layout, "field 'homosexualLayout'", FrameLayout.class);
    homosexualLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heterosexual_layout, "field 'heterosexualLayout' and method 'onViewClicked'");
    target.heterosexualLayout = Utils.castView(view, R.id.heterosexual_layout, "field 'heterosexualLayout'", FrameLayout.class);
    heterosexualLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlimited_layout, "field 'unlimitedLayout' and method 'onViewClicked'");
    target.unlimitedLayout = Utils.castView(view, R.id.unlimited_layout, "field 'unlimitedLayout'", FrameLayout.class);
    unlimitedLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homosexualRightView = Utils.findRequiredViewAsType(source, R.id.homosexual_right_view, "field 'homosexualRightView'", ImageView.class);
    target.heterosexualRightView = Utils.findRequiredViewAsType(source, R.id.heterosexual_right_view, "field 'heterosexualRightView'", ImageView.class);
    target.unlimitedRightView = Utils.findRequiredViewAsType(source, R.id.unlimited_right_view, "field 'unlimitedRightView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySexualOrientationActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleLayout = null;
    target.homosexualLayout = null;
    target.heterosexualLayout = null;
    target.unlimitedLayout = null;
    target.sureBtn = null;
    target.homosexualRightView = null;
    target.heterosexualRightView = null;
    target.unlimitedRightView = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    homosexualLayoutClickView.setOnClickListener(null);
    homosexualLayoutClickView = null;
    heterosexualLayoutClickView.setOnClickListener(null);
    heterosexualLayoutClickView = null;
    unlimitedLayoutClickView.setOnClickListener(null);
    unlimitedLayoutClickView = null;
    sureBtnClickView.setOnClickListener(null);
    sureBtnClickView = null;
  }
}
