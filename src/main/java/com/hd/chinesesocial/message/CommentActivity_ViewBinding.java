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

/**
 * Binds the views of CommentActivity by id and sends clicks on its three clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View backBtnClickView;

  private View commentMeLayoutClickView;

  private View myCommentLayoutClickView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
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
    target.commentMeTextView = Utils.findRequiredViewAsType(source, R.id.comment_me_text_view, "field 'commentMeTextView'", TextView.class);
    target.commentMeLine = Utils.findRequiredView(source, R.id.comment_me_line, "field 'commentMeLine'");
    view = Utils.findRequiredView(source, R.id.comment_me_layout, "field 'commentMeLayout' and method 'onViewClicked'");
    target.commentMeLayout = Utils.castView(view, R.id.comment_me_layout, "field 'commentMeLayout'", RelativeLayout.class);
    commentMeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCommentTextView = Utils.findRequiredViewAsType(source, R.id.my_comment_text_view, "field 'myCommentTextView'", TextView.class);
    target.myCommentLine = Utils.findRequiredView(source, R.id.my_comment_line, "field 'myCommentLine'");
    view = Utils.findRequiredView(source, R.id.my_comment_layout, "field 'myCommentLayout' and method 'onViewClicked'");
    target.myCommentLayout = Utils.castView(view, R.id.my_comment_layout, "field 'myCommentLayout'", RelativeLayout.class);
    myCommentLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentViewpager = Utils.findRequiredViewAsType(source, R.id.comment_viewpager, "field 'commentViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleLayout = null;
    target.commentMeTextView = null;
    target.commentMeLine = null;
    target.commentMeLayout = null;
    target.myCommentTextView = null;
    target.myCommentLine = null;
    target.myCommentLayout = null;
    target.commentViewpager = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    commentMeLayoutClickView.setOnClickListener(null);
    commentMeLayoutClickView = null;
    myCommentLayoutClickView.setOnClickListener(null);
    myCommentLayoutClickView = null;
  }
}
