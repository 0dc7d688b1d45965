/*
 * Connects a MyPraiseFragment to its layout: the recycler, the no-praise placeholder, the
 * network-error image, prompt, container and refresh button, the refresh footer and the
 * SmartRefreshLayout. Refresh clicks go to the fragment's onViewClicked(). A missing id or
 * mismatched widget type makes the constructor throw, and unbind reverses the binding once.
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

public class MyPraiseFragment_ViewBinding implements Unbinder {
  private MyPraiseFragment target;

  private View refreshView;

  @UiThread
  public MyPraiseFragment_ViewBinding(final MyPraiseFragment target, View source) {
    this.target = target;

    View view;
    // Unlike the comment binding, the recycler here comes from praise_recycler; the error and
    // refresh ids have the same names in both layouts.
    target.praiseRecycler = Utils.findRequiredViewAsType(source, R.id.praise_recycler, "field 'praiseRecycler'", RecyclerView.class);
    target.noPraiseLayout = Utils.findRequiredViewAsType(source, R.id.no_praise_layout, "field 'noPraiseLayout'", RelativeLayout.class);
    target.neterrorimg = Utils.findRequiredViewAsType(source, R.id.neterrorimg, "field 'neterrorimg'", ImageView.class);
    target.neterrorprompt = Utils.findRequiredViewAsType(source, R.id.neterrorprompt, "field 'neterrorprompt'", TextView.class);
    // The view is looked up untyped first so the same object can be cast into the field and also
    // kept in refreshView for listener removal.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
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
    MyPraiseFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.praiseRecycler = null;
    target.noPraiseLayout = null;
    target.neterrorimg = null;
    target.neterrorprompt = null;
    target.refresh = null;
    target.neterrorcontainer = null;
    target.refreshfooter = null;
    target.refreshLayout = null;

    // The listener held the fragment through the captured target parameter; removing it keeps the
    // button from holding on to the fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
