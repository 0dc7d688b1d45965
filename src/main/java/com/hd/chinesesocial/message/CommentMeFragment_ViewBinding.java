/*
 * Binds CommentMeFragment's eight annotated fields to views in the fragment layout, looking each
 * up by id and casting it, and fails if any is missing or has the wrong type. The retry button
 * also gets a DebouncingOnClickListener that calls onViewClicked, which merges rapid repeat taps
 * into one. The button view is kept in refreshView so that unbind can remove that listener. unbind
 * sets every field to null and clears the target, and calling it a second time throws.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CommentMeFragment_ViewBinding implements Unbinder {
  private CommentMeFragment target;

  private View refreshView;

  @UiThread
  public CommentMeFragment_ViewBinding(CommentMeFragment target, View source) {
    this.target = target;

    target.praiseRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'praiseRecycler'", RecyclerView.class);
    target.noCommentLayout = Utils.findRequiredViewAsType(source, R.id.no_comment_layout, "field 'noCommentLayout'", RelativeLayout.class);
    target.neterrorimg = Utils.findRequiredViewAsType(source, R.id.neterrorimg, "field 'neterrorimg'", ImageView.class);
    target.neterrorprompt = Utils.findRequiredViewAsType(source, R.id.neterrorprompt, "field 'neterrorprompt'", TextView.class);
    // The lookup and the cast are done in two steps because the same view needs both the field
    // assignment and the click listener.
    View view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", Button.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.neterrorcontainer = Utils.findRequiredViewAsType(source, R.id.neterrorcontainer, "field 'neterrorcontainer'", RelativeLayout.class);
    target.refreshfooter = Utils.findRequiredViewAsType(source, R.id.refreshfooter, "field 'refreshfooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.praiseRecycler = null;
    target.noCommentLayout = null;
    target.neterrorimg = null;
    target.neterrorprompt = null;
    target.refresh = null;
    target.neterrorcontainer = null;
    target.refreshfooter = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the fragment, so a tap after unbind no longer
    // calls onViewClicked.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
