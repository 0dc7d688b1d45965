/*
 * Connects ModifyEmotionActivity's annotated fields to views by id and routes clicks on nine views
 * to onViewClicked, matching the ids in that method's @OnClick list. The two-argument constructor
 * finds each required view, casts it to the field's type and stores it on the activity. For each
 * clickable view it also keeps a private copy and sets a debouncing listener. unbind reverses
 * this: it nulls every activity field, removes each listener and clears the private copies.
 * Construct once per view hierarchy, after the content view exists, and unbind at most once.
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

public class ModifyEmotionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which makes a repeated unbind call throw.
   */
  private ModifyEmotionActivity target;

  /**
   * This and the eight view fields below hold the clickable views apart from the activity's
   * fields, so unbind can still remove their listeners after those fields are nulled.
   */
  private View viewBackBtn;

  private View viewUnmarriedLayout;

  private View viewMarriedLayout;

  private View viewDivorcedLayout;

  private View viewEmotion4Layout;

  private View viewEmotion5Layout;

  private View viewEmotion6Layout;

  private View viewEmotion7Layout;

  private View viewSureBtn;

  @UiThread
  public ModifyEmotionActivity_ViewBinding(ModifyEmotionActivity target) {
    // Searches from the window's decor view, so setContentView must have run first. Any missing id
    // then throws with the quoted field description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEmotionActivity_ViewBinding(final ModifyEmotionActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing back_btn is reported
    // for both uses at once.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    // A view of another type makes castView throw here, instead of failing later when the field is
    // used.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one. Every listener here forwards the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title layout and each right-side mark are bound without listeners. The activity only
    // toggles the marks' visibility and never handles clicks on them.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.unmarriedRightView = Utils.findRequiredViewAsType(source, R.id.unmarried_right_view, "field 'unmarriedRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unmarried_layout, "field 'unmarriedLayout' and method 'onViewClicked'");
    target.unmarriedLayout = Utils.castView(view, R.id.unmarried_layout, "field 'unmarriedLayout'", FrameLayout.class);
    viewUnmarriedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.marriedRightView = Utils.findRequiredViewAsType(source, R.id.married_right_view, "field 'marriedRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.married_layout, "field 'marriedLayout' and method 'onViewClicked'");
    target.marriedLayout = Utils.castView(view, R.id.married_layout, "field 'marriedLayout'", FrameLayout.class);
    viewMarriedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divorcedRightView = Utils.findRequiredViewAsType(source, R.id.divorced_right_view, "field 'divorcedRightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.divorced_layout, "field 'divorcedLayout' and method 'onViewClicked'");
    target.divorcedLayout = Utils.castView(view, R.id.divorced_layout, "field 'divorcedLayout'", FrameLayout.class);
    viewDivorcedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is bound between the divorced row and the emotion_4 row. Each lookup is
    // independent, so this order has no effect on behavior.
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", Button.class);
    viewSureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four numbered options follow the same pattern: the mark view is found first, then the
    // row is found, cast, kept and given the shared click handler.
    target.emotion4RightView = Utils.findRequiredViewAsType(source, R.id.emotion_4_right_view, "field 'emotion4RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.emotion_4_layout, "field 'emotion4Layout' and method 'onViewClicked'");
    target.emotion4Layout = Utils.castView(view, R.id.emotion_4_layout, "field 'emotion4Layout'", FrameLayout.class);
    viewEmotion4Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emotion5RightView = Utils.findRequiredViewAsType(source, R.id.emotion_5_right_view, "field 'emotion5RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.emotion_5_layout, "field 'emotion5Layout' and method 'onViewClicked'");
    target.emotion5Layout = Utils.castView(view, R.id.emotion_5_layout, "field 'emotion5Layout'", FrameLayout.class);
    viewEmotion5Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emotion6RightView = Utils.findRequiredViewAsType(source, R.id.emotion_6_right_view, "field 'emotion6RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.emotion_6_layout, "field 'emotion6Layout' and method 'onViewClicked'");
    target.emotion6Layout = Utils.castView(view, R.id.emotion_6_layout, "field 'emotion6Layout'", FrameLayout.class);
    viewEmotion6Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emotion7RightView = Utils.findRequiredViewAsType(source, R.id.emotion_7_right_view, "field 'emotion7RightView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.emotion_7_layout, "field 'emotion7Layout' and method 'onViewClicked'");
    target.emotion7Layout = Utils.castView(view, R.id.emotion_7_layout, "field 'emotion7Layout'", FrameLayout.class);
    viewEmotion7Layout = view;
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
    ModifyEmotionActivity target = this.target;
    // Throws on a second call, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as used, even if a later step fails.
    this.target = null;

    // After this point, any activity code that reads these fields gets null, so the activity must
    // not touch its views once unbound.
    target.backBtn = null;
    target.titleLayout = null;
    target.unmarriedRightView = null;
    target.unmarriedLayout = null;
    target.marriedRightView = null;
    target.marriedLayout = null;
    target.divorcedRightView = null;
    target.divorcedLayout = null;
    target.sureBtn = null;
    target.emotion4RightView = null;
    target.emotion4Layout = null;
    target.emotion5RightView = null;
    target.emotion5Layout = null;
    target.emotion6RightView = null;
    target.emotion6Layout = null;
    target.emotion7RightView = null;
    target.emotion7Layout = null;

    // Each listener captured target, so removing it drops the view's reference back to the
    // activity. These nine fields are non-null here because the constructor assigned every one of
    // them, and only unbind clears them.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewUnmarriedLayout.setOnClickListener(null);
    viewUnmarriedLayout = null;
    viewMarriedLayout.setOnClickListener(null);
    viewMarriedLayout = null;
    viewDivorcedLayout.setOnClickListener(null);
    viewDivorcedLayout = null;
    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
    viewEmotion4Layout.setOnClickListener(null);
    viewEmotion4Layout = null;
    viewEmotion5Layout.setOnClickListener(null);
    viewEmotion5Layout = null;
    viewEmotion6Layout.setOnClickListener(null);
    viewEmotion6Layout = null;
    viewEmotion7Layout.setOnClickListener(null);
    viewEmotion7Layout = null;
  }
}
