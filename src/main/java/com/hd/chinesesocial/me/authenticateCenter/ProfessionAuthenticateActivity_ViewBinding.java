package com.hd.chinesesocial.me.authenticateCenter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of ProfessionAuthenticateActivity by id and sends clicks on its four clickable
 * views to target.onViewClicked. The clicked views are kept in fields so unbind can detach their
 * listeners.
 */
public class ProfessionAuthenticateActivity_ViewBinding implements Unbinder {
  private ProfessionAuthenticateActivity target;

  private View backBtnClickView;

  private View professionPositiveClickView;

  private View professionBackClickView;

  private View sureBtnClickView;

  @UiThread
  public ProfessionAuthenticateActivity_ViewBinding(ProfessionAuthenticateActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionAuthenticateActivity_ViewBinding(final ProfessionAuthenticateActivity target, View source) {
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
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.profession_positive_view, "field 'professionPositiveView' and method 'onViewClicked'");
    target.professionPositiveView = Utils.castView(view, R.id.profession_positive_view, "field 'professionPositiveView'", ImageView.class);
    professionPositiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profession_back_view, "field 'professionBackView' and method 'onViewClicked'");
    target.professionBackView = Utils.castView(view, R.id.profession_back_view, "field 'professionBackView'", ImageView.class);
    professionBackClickView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionAuthenticateActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleView = null;
    target.titleLayout = null;
    target.professionPositiveView = null;
    target.professionBackView = null;
    target.sureBtn = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    professionPositiveClickView.setOnClickListener(null);
    professionPositiveClickView = null;
    professionBackClickView.setOnClickListener(null);
    professionBackClickView = null;
    sureBtnClickView.setOnClickListener(null);
    sureBtnClickView = null;
  }
}
