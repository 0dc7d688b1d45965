/*
 * Implements ButterKnife's Unbinder for AttentionActivity. The constructor finds each view by id
 * in the source view, casts it to its field's type and assigns it to the activity. It also hooks
 * the back button and the three tab headers to the activity's onViewClicked. The clickable views
 * are kept in this object so that unbind can remove their listeners, clear every bound field and
 * leave the binding unusable.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class AttentionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already gone.
   */
  private AttentionActivity target;

  /**
   * Clickable views are held here as well as in the target's fields so their listeners can still
   * be removed after those fields are nulled.
   */
  private View backBtnView;

  private View attentionLayoutView;

  private View friendLayoutView;

  private View fansLayoutView;

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target) {
    // Binds against the window's decor view, so any id in the activity's layout is found;
    // setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionActivity_ViewBinding(final AttentionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, using this description, which names both the
    // field and the click method, in its message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores clicks that come in right after one it has passed on, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step for views that need no
    // listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.attentionCountView = Utils.findRequiredViewAsType(source, R.id.attention_count_view, "field 'attentionCountView'", TextView.class);
    target.attentionTipsView = Utils.findRequiredViewAsType(source, R.id.attention_tips_view, "field 'attentionTipsView'", TextView.class);
    // The underline fields are typed as plain View, so no cast is needed.
    target.attentionLine = Utils.findRequiredView(source, R.id.attention_line, "field 'attentionLine'");
    view = Utils.findRequiredView(source, R.id.attention_layout, "field 'attentionLayout' and method 'onViewClicked'");
    target.attentionLayout = Utils.castView(view, R.id.attention_layout, "field 'attentionLayout'", RelativeLayout.class);
    attentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.friendCountView = Utils.findRequiredViewAsType(source, R.id.friend_count_view, "field 'friendCountView'", TextView.class);
    target.friendTipsView = Utils.findRequiredViewAsType(source, R.id.friend_tips_view, "field 'friendTipsView'", TextView.class);
    target.friendLine = Utils.findRequiredView(source, R.id.friend_line, "field 'friendLine'");
    view = Utils.findRequiredView(source, R.id.friend_layout, "field 'friendLayout' and method 'onViewClicked'");
    target.friendLayout = Utils.castView(view, R.id.friend_layout, "field 'friendLayout'", RelativeLayout.class);
    friendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fansCountView = Utils.findRequiredViewAsType(source, R.id.fans_count_view, "field 'fansCountView'", TextView.class);
    target.fansTipsView = Utils.findRequiredViewAsType(source, R.id.fans_tips_view, "field 'fansTipsView'", TextView.class);
    target.fansLine = Utils.findRequiredView(source, R.id.fans_line, "field 'fansLine'");
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onViewClicked'");
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", RelativeLayout.class);
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.attentionViewpager = Utils.findRequiredViewAsType(source, R.id.attention_viewpager, "field 'attentionViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that any later call is caught by the check above.
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.titleLayout = null;
    target.attentionCountView = null;
    target.attentionTipsView = null;
    target.attentionLine = null;
    target.attentionLayout = null;
    target.friendCountView = null;
    target.friendTipsView = null;
    target.friendLine = null;
    target.friendLayout = null;
    target.fansCountView = null;
    target.fansTipsView = null;
    target.fansLine = null;
    target.fansLayout = null;
    target.attentionViewpager = null;

    // The listeners come off the kept views, which still exist, so taps no longer call into the
    // activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    attentionLayoutView.setOnClickListener(null);
    attentionLayoutView = null;
    friendLayoutView.setOnClickListener(null);
    friendLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
  }
}
