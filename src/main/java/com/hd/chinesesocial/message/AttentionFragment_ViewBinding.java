/*
 * Connects the fragment's layout views to its fields and routes taps on the retry button to
 * onViewClicked. The constructor resolves each id in the root view and casts it to the field's
 * type. unbind nulls the fields and removes the button's listener, and it may run only once per
 * binding.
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

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * Kept separately from target.refresh, so unbind can still detach the listener after that field
   * is nulled.
   */
  private View refreshView;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    target.attentionRecycler = Utils.findRequiredViewAsType(source, R.id.attention_recycler, "field 'attentionRecycler'", RecyclerView.class);
    target.noAttentionLayout = Utils.findRequiredViewAsType(source, R.id.no_attention_layout, "field 'noAttentionLayout'", RelativeLayout.class);
    target.neterrorimg = Utils.findRequiredViewAsType(source, R.id.neterrorimg, "field 'neterrorimg'", ImageView.class);
    target.neterrorprompt = Utils.findRequiredViewAsType(source, R.id.neterrorprompt, "field 'neterrorprompt'", TextView.class);
    // Looked up uncast first, because this one view gets both the field assignment and the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", Button.class);
    refreshView = view;
    // The debouncing listener drops rapid repeat taps, so a quick burst of taps on retry starts a
    // single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.neterrorcontainer = Utils.findRequiredViewAsType(source, R.id.neterrorcontainer, "field 'neterrorcontainer'", RelativeLayout.class);
    target.refreshfooter = Utils.findRequiredViewAsType(source, R.id.refreshfooter, "field 'refreshfooter'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionRecycler = null;
    target.noAttentionLayout = null;
    target.neterrorimg = null;
    target.neterrorprompt = null;
    target.refresh = null;
    target.neterrorcontainer = null;
    target.refreshfooter = null;
    target.refreshLayout = null;

    // Detaching the listener releases the anonymous callback, which refers to the fragment.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
