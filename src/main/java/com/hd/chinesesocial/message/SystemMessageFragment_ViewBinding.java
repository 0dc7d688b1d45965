/*
 * Attaches a SystemMessageFragment to the views of its layout. Each required view is found by id,
 * cast to its field's type and stored. The retry button's clicks are routed to onViewClicked
 * through a debouncing listener. unbind, allowed once, clears every stored view and detaches that
 * listener, and the fragment's null checks on refreshLayout rely on this after onDestroyView.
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

public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  /**
   * Holds the retry button apart from the fragment's own field so its listener can still be
   * removed in unbind.
   */
  private View view7f0903fb;

  @UiThread
  public SystemMessageFragment_ViewBinding(final SystemMessageFragment target, View source) {
    this.target = target;

    View view;
    target.systemMessageRecycler = Utils.findRequiredViewAsType(source, R.id.system_message_recycler, "field 'systemMessageRecycler'", RecyclerView.class);
    target.noSystemMsgLayout = Utils.findRequiredViewAsType(source, R.id.no_system_msg_layout, "field 'noSystemMsgLayout'", RelativeLayout.class);
    target.neterrorimg = Utils.findRequiredViewAsType(source, R.id.neterrorimg, "field 'neterrorimg'", ImageView.class);
    target.neterrorprompt = Utils.findRequiredViewAsType(source, R.id.neterrorprompt, "field 'neterrorprompt'", TextView.class);
    // Fetched untyped so that the same view can be both cast into the refresh field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", Button.class);
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.neterrorcontainer = Utils.findRequiredViewAsType(source, R.id.neterrorcontainer, "field 'neterrorcontainer'", RelativeLayout.class);
    target.refreshfooter = Utils.findRequiredViewAsType(source, R.id.refreshfooter, "field 'refreshfooter'", ClassicsFooter.class);
    // This fragment's refresh layout is looked up by the id refreshLayout, so its layout must
    // declare exactly that id or the lookup fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a second call into an IllegalStateException at the check
    // above instead of a repeat clear.
    this.target = null;

    target.systemMessageRecycler = null;
    target.noSystemMsgLayout = null;
    target.neterrorimg = null;
    target.neterrorprompt = null;
    target.refresh = null;
    target.neterrorcontainer = null;
    target.refreshfooter = null;
    target.refreshLayout = null;

    // After this, a late tap on the released button can no longer reach the fragment's
    // onViewClicked.
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
  }
}
