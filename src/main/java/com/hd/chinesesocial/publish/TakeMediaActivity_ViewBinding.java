/*
 * Connects TakeMediaActivity's views to its fields and sends clicks from three views to its
 * onViewClicked(View). Each clickable view is first found as a plain view, then cast and stored,
 * and kept in a private field so unbind can later remove its listener. The two text views are only
 * assigned, with no listener. unbind nulls every field it set; calling it a second time throws.
 */
package com.hd.chinesesocial.publish;

import android.view.View;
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
 * Binds TakeMediaActivity's views and sends clicks on the back button and the photo and video
 * layouts to onViewClicked(View). unbind undoes both.
 */
public class TakeMediaActivity_ViewBinding implements Unbinder {
  private TakeMediaActivity target;

  private View backBtnView;

  private View takePhotoLayoutView;

  private View takeVideoLayoutView;

  @UiThread
  public TakeMediaActivity_ViewBinding(TakeMediaActivity target) {
    // Uses the decor view as the lookup root for all of these views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeMediaActivity_ViewBinding(final TakeMediaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of these views fails as
    // soon as binding runs.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, which onViewClicked switches on by id; the three
        // listeners differ only in which view they are attached to.
        target.onViewClicked(p0);
      }
    });
    // Assigned directly, since the title and tips views only receive text and take no clicks.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.take_photo_layout, "field 'takePhotoLayout' and method 'onViewClicked'");
    // castView throws if the view is not a LinearLayout, naming the field in the message.
    target.takePhotoLayout = Utils.castView(view, R.id.take_photo_layout, "field 'takePhotoLayout'", LinearLayout.class);
    takePhotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_video_layout, "field 'takeVideoLayout' and method 'onViewClicked'");
    target.takeVideoLayout = Utils.castView(view, R.id.take_video_layout, "field 'takeVideoLayout'", LinearLayout.class);
    takeVideoLayoutView = view;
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
    TakeMediaActivity target = this.target;
    // The target is taken and nulled first, so a second unbind call fails here before touching any
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.tipsView = null;
    target.takePhotoLayout = null;
    target.takeVideoLayout = null;

    // Listeners are removed through the saved views, because the target's fields have already been
    // nulled above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    takePhotoLayoutView.setOnClickListener(null);
    takePhotoLayoutView = null;
    takeVideoLayoutView.setOnClickListener(null);
    takeVideoLayoutView = null;
  }
}
