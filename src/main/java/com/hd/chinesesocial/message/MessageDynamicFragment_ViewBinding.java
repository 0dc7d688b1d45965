package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of MessageDynamicFragment by id and sends clicks on its three clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class MessageDynamicFragment_ViewBinding implements Unbinder {
  private MessageDynamicFragment target;

  private View fansLayoutClickView;

  private View priaseLayoutClickView;

  private View commentLayoutClickView;

  @UiThread
  public MessageDynamicFragment_ViewBinding(final MessageDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.fansIconView = Utils.findRequiredViewAsType(source, R.id.fans_icon_view, "field 'fansIconView'", ImageView.class);
    target.fansTipsView = Utils.findRequiredViewAsType(source, R.id.fans_tips_view, "field 'fansTipsView'", TextView.class);
    target.fansRedPointView = Utils.findRequiredViewAsType(source, R.id.fans_red_point_view, "field 'fansRedPointView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onViewClicked'");
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", RelativeLayout.class);
    fansLayoutClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.priaseIconView = Utils.findRequiredViewAsType(source, R.id.priase_icon_view, "field 'priaseIconView'", ImageView.class);
    target.priaseTipsView = Utils.findRequiredViewAsType(source, R.id.priase_tips_view, "field 'priaseTipsView'", TextView.class);
    target.priaseRedPointView = Utils.findRequiredViewAsType(source, R.id.priase_red_point_view, "field 'priaseRedPointView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.priase_layout, "field 'priaseLayout' and method 'onViewClicked'");
    target.priaseLayout = Utils.castView(view, R.id.priase_layout, "field 'priaseLayout'", RelativeLayout.class);
    priaseLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentIconView = Utils.findRequiredViewAsType(source, R.id.comment_icon_view, "field 'commentIconView'", ImageView.class);
    target.commentTipsView = Utils.findRequiredViewAsType(source, R.id.comment_tips_view, "field 'commentTipsView'", TextView.class);
    target.commentRedPointView = Utils.findRequiredViewAsType(source, R.id.comment_red_point_view, "field 'commentRedPointView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = Utils.castView(view, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
    commentLayoutClickView = view;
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
    MessageDynamicFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansIconView = null;
    target.fansTipsView = null;
    target.fansRedPointView = null;
    target.fansLayout = null;
    target.priaseIconView = null;
    target.priaseTipsView = null;
    target.priaseRedPointView = null;
    target.priaseLayout = null;
    target.commentIconView = null;
    target.commentTipsView = null;
    target.commentRedPointView = null;
    target.commentLayout = null;

    // Each listener captures target; removing it drops the view's reference to the fragment.
    fansLayoutClickView.setOnClickListener(null);
    fansLayoutClickView = null;
    priaseLayoutClickView.setOnClickListener(null);
    priaseLayoutClickView = null;
    commentLayoutClickView.setOnClickListener(null);
    commentLayoutClickView = null;
  }
}
