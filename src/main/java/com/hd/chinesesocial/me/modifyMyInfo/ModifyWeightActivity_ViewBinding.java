/*
 * Wires ModifyWeightActivity's annotated view fields and its click handler to views in the
 * inflated layout, and later undoes that wiring. The constructor finds each view by id and casts
 * it to the field's type. For the seven clickable views (back, confirm and the five rows), it
 * attaches a listener that forwards to onViewClicked, which then switches on the view id. It keeps
 * those seven views in its own fields so that unbind can detach their listeners after nulling the
 * activity's fields.
 */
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

public class ModifyWeightActivity_ViewBinding implements Unbinder {
  private ModifyWeightActivity target;

  /**
   * These references exist only so unbind can remove listeners; they are separate from the
   * target's fields, which unbind nulls on its own.
   */
  private View backBtnView;
  private View sureBtnView;
  private View weight1LayoutView;
  private View weight2LayoutView;
  private View weight3LayoutView;
  private View weight4LayoutView;
  private View weight5LayoutView;

  @UiThread
  public ModifyWeightActivity_ViewBinding(ModifyWeightActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyWeightActivity_ViewBinding(final ModifyWeightActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error that names this field and method if the id is missing from the layout;
    // the description string only feeds that message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // Checks that the found view is an ImageView and fails with a message naming the field if it
    // is not.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not run
    // onViewClicked twice, for example finishing twice on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title layout is bound for access only; it gets no listener and no stored view.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Check-mark views are display-only: they are bound without a click listener, since the
    // surrounding row layout takes the tap.
    target.weight1RightView = Utils.findRequiredViewAsType(source, R.id.weight1_right_view, "field 'weight1RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weight1_layout, "field 'weight1Layout' and method 'onViewClicked'");
    target.weight1Layout = Utils.castView(view, R.id.weight1_layout, "field 'weight1Layout'", FrameLayout.class);
    weight1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weight2RightView = Utils.findRequiredViewAsType(source, R.id.weight2_right_view, "field 'weight2RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weight2_layout, "field 'weight2Layout' and method 'onViewClicked'");
    target.weight2Layout = Utils.castView(view, R.id.weight2_layout, "field 'weight2Layout'", FrameLayout.class);
    weight2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weight3RightView = Utils.findRequiredViewAsType(source, R.id.weight3_right_view, "field 'weight3RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weight3_layout, "field 'weight3Layout' and method 'onViewClicked'");
    target.weight3Layout = Utils.castView(view, R.id.weight3_layout, "field 'weight3Layout'", FrameLayout.class);
    weight3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weight4RightView = Utils.findRequiredViewAsType(source, R.id.weight4_right_view, "field 'weight4RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weight4_layout, "field 'weight4Layout' and method 'onViewClicked'");
    target.weight4Layout = Utils.castView(view, R.id.weight4_layout, "field 'weight4Layout'", FrameLayout.class);
    weight4LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weight5RightView = Utils.findRequiredViewAsType(source, R.id.weight5_right_view, "field 'weight5RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weight5_layout, "field 'weight5Layout' and method 'onViewClicked'");
    target.weight5Layout = Utils.castView(view, R.id.weight5_layout, "field 'weight5Layout'", FrameLayout.class);
    weight5LayoutView = view;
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
    ModifyWeightActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleLayout = null;
    target.sureBtn = null;
    target.weight1RightView = null;
    target.weight1Layout = null;
    target.weight2RightView = null;
    target.weight2Layout = null;
    target.weight3RightView = null;
    target.weight3Layout = null;
    target.weight4RightView = null;
    target.weight4Layout = null;
    target.weight5RightView = null;
    target.weight5Layout = null;

    // Clearing the listeners drops the anonymous listeners, which reference the activity, from
    // views that may outlive the binding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    weight1LayoutView.setOnClickListener(null);
    weight1LayoutView = null;
    weight2LayoutView.setOnClickListener(null);
    weight2LayoutView = null;
    weight3LayoutView.setOnClickListener(null);
    weight3LayoutView = null;
    weight4LayoutView.setOnClickListener(null);
    weight4LayoutView = null;
    weight5LayoutView.setOnClickListener(null);
    weight5LayoutView = null;
  }
}
