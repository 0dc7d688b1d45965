/*
 * Binds the fragment's five view fields from the inflated layout by id, and each lookup fails if
 * the view is missing or of another type. unbind sets those fields and its own target to null, so
 * a second call throws IllegalStateException.
 */
package com.hd.chinesesocial.me.myIndex;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDynamicFragment_ViewBinding implements Unbinder {
  private MyDynamicFragment target;

  @UiThread
  public MyDynamicFragment_ViewBinding(MyDynamicFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when that id is missing or of the
    // wrong type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.myDynamicRecycler = Utils.findRequiredViewAsType(source, R.id.my_dynamic_recycler, "field 'myDynamicRecycler'", RecyclerView.class);
    target.nsv_noData = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nsv_noData'", NestedScrollView.class);
    target.tv_prompt1 = Utils.findRequiredViewAsType(source, R.id.prompt1, "field 'tv_prompt1'", TextView.class);
    target.tv_prompt2 = Utils.findRequiredViewAsType(source, R.id.prompt2, "field 'tv_prompt2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicFragment target = this.target;
    // Clearing target first makes unbind run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.myDynamicRecycler = null;
    target.nsv_noData = null;
    target.tv_prompt1 = null;
    target.tv_prompt2 = null;
  }
}
