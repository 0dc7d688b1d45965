/*
 * Binds the ten view fields of DynamicListActivity to views in its layout by id and clears them
 * again. The one-argument constructor searches under the activity window's decor view, so it must
 * run after the content view is set. unbind may run only once, and after it the binding holds no
 * target.
 */
package com.hd.chinesesocial.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.hd.chinesesocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicListActivity_ViewBinding implements Unbinder {
  private DynamicListActivity target;

  @UiThread
  public DynamicListActivity_ViewBinding(DynamicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicListActivity_ViewBinding(DynamicListActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type, so a layout change fails at bind time rather than as a later null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
    target.rv_dynamicList = Utils.findRequiredViewAsType(source, R.id.dynamiclist, "field 'rv_dynamicList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.location, "field 'll_location'", LinearLayout.class);
    target.tv_locationName = Utils.findRequiredViewAsType(source, R.id.locationname, "field 'tv_locationName'", TextView.class);
    target.ll_noDyanmicContainer = Utils.findRequiredViewAsType(source, R.id.nodyanmiccontainer, "field 'll_noDyanmicContainer'", LinearLayout.class);
    target.tv_prompt1 = Utils.findRequiredViewAsType(source, R.id.prompt1, "field 'tv_prompt1'", TextView.class);
    target.tv_prompt2 = Utils.findRequiredViewAsType(source, R.id.prompt2, "field 'tv_prompt2'", TextView.class);
    target.ctl_menu = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'ctl_menu'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicListActivity target = this.target;
    // The target reference is cleared by the first unbind, so a second call fails here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once the bindings are
    // cleared.
    target.tv_title = null;
    target.iv_back = null;
    target.rv_dynamicList = null;
    target.smartRefreshLayout = null;
    target.ll_location = null;
    target.tv_locationName = null;
    target.ll_noDyanmicContainer = null;
    target.tv_prompt1 = null;
    target.tv_prompt2 = null;
    target.ctl_menu = null;
  }
}
