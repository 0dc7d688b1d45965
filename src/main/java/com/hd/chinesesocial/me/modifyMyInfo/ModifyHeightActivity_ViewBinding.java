/*
 * Finds the back button, title bar, confirm button and seven height rows, each row with its check
 * image, in ModifyHeightActivity's layout, and stores them in the activity's fields. Clicks on the
 * nine clickable views all go to the one handler, onViewClicked. The constructor runs on the UI
 * thread once the layout exists. unbind nulls the activity's fields first and then removes each
 * listener through the View fields kept here, so those saved copies are the only way back to the
 * clicked views.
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

/**
 * Binds ModifyHeightActivity's views by id and sends clicks on the back button, the seven height
 * rows and the confirm button to onViewClicked(View). unbind undoes both.
 */
public class ModifyHeightActivity_ViewBinding implements Unbinder {
  /**
   * Holds a value from construction until unbind, which sets it to null to mark the binding as
   * used up.
   */
  private ModifyHeightActivity target;

  /**
   * The nine clicked views are kept apart from target's fields because unbind nulls those fields
   * before it detaches the listeners.
   */
  private View backBtnView;
  private View sureBtnView;
  private View height1LayoutView;
  private View height2LayoutView;
  private View height3LayoutView;
  private View height4LayoutView;
  private View height5LayoutView;
  private View height6LayoutView;
  private View height7LayoutView;

  @UiThread
  public ModifyHeightActivity_ViewBinding(ModifyHeightActivity target) {
    // Lookups start at the window's decor view, so the content view must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyHeightActivity_ViewBinding(final ModifyHeightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if no view has this id, and the description
    // text is used only in that error's message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change to the view type
    // fails here at bind time and not later in the activity.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // ButterKnife's debouncing listener ignores a click that comes in before the main thread has
    // finished dispatching an earlier one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped. All nine listeners call the same method, so the handler
        // can tell the views apart only through p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // The title layout takes no clicks, so it is found and cast in one call and is not saved for
    // unbind.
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
    // From here on each of the seven rows repeats one pattern. The row's check image is bound
    // without a listener, then the row layout is bound, saved and given a click listener.
    target.height1RightView = Utils.findRequiredViewAsType(source, R.id.height1_right_view, "field 'height1RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.height1_layout, "field 'height1Layout' and method 'onViewClicked'");
    target.height1Layout = Utils.castView(view, R.id.height1_layout, "field 'height1Layout'", FrameLayout.class);
    height1LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.height2RightView = Utils.findRequiredViewAsType(source, R.id.height2_right_view, "field 'height2RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.height2_layout, "field 'height2Layout' and method 'onViewClicked'");
    target.height2Layout = Utils.castView(view, R.id.height2_layout, "field 'height2Layout'", FrameLayout.class);
    height2LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.height3RightView = Utils.findRequiredViewAsType(source, R.id.height3_right_view, "field 'height3RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.height3_layout, "field 'height3Layout' and method 'onViewClicked'");
    target.height3Layout = Utils.castView(view, R.id.height3_layout, "field 'height3Layout'", FrameLayout.class);
    height3LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.height4RightView = Utils.findRequiredViewAsType(source, R.id.height4_right_view, "field 'height4RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.height4_layout, "field 'height4Layout' and method 'onViewClicked'");
    target.height4Layout = Utils.castView(view, R.id.height4_layout, "field 'height4Layout'", FrameLayout.class);
    height4LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.height5RightView = Utils.findRequiredViewAsType(source, R.id.height5_right_view, "field 'height5RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.height5_layout, "field 'height5Layout' and method 'onViewClicked'");
    target.height5Layout = Utils.castView(view, R.id.height5_layout, "field 'height5Layout'", FrameLayout.class);
    height5LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.height6RightView = Utils.findRequiredViewAsType(source, R.id.height6_right_view, "field 'height6RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.height6_layout, "field 'height6Layout' and method 'onViewClicked'");
    target.height6Layout = Utils.castView(view, R.id.height6_layout, "field 'height6Layout'", FrameLayout.class);
    height6LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.height7RightView = Utils.findRequiredViewAsType(source, R.id.height7_right_view, "field 'height7RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.height7_layout, "field 'height7Layout' and method 'onViewClicked'");
    target.height7Layout = Utils.castView(view, R.id.height7_layout, "field 'height7Layout'", FrameLayout.class);
    height7LayoutView = view;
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
    ModifyHeightActivity target = this.target;
    // A second unbind ends here with an exception instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a failure further down still leaves the binding
    // marked as spent.
    this.target = null;

    target.backBtn = null;
    target.titleLayout = null;
    target.sureBtn = null;
    target.height1RightView = null;
    target.height1Layout = null;
    target.height2RightView = null;
    target.height2Layout = null;
    target.height3RightView = null;
    target.height3Layout = null;
    target.height4RightView = null;
    target.height4Layout = null;
    target.height5RightView = null;
    target.height5Layout = null;
    target.height6RightView = null;
    target.height6Layout = null;
    target.height7RightView = null;
    target.height7Layout = null;

    // Each listener object holds target, so removing it drops the view's reference to the activity
    // and stops later taps from reaching onViewClicked after unbind.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    height1LayoutView.setOnClickListener(null);
    height1LayoutView = null;
    height2LayoutView.setOnClickListener(null);
    height2LayoutView = null;
    height3LayoutView.setOnClickListener(null);
    height3LayoutView = null;
    height4LayoutView.setOnClickListener(null);
    height4LayoutView = null;
    height5LayoutView.setOnClickListener(null);
    height5LayoutView = null;
    height6LayoutView.setOnClickListener(null);
    height6LayoutView = null;
    height7LayoutView.setOnClickListener(null);
    height7LayoutView = null;
  }
}
