/*
 * Wires a fragment's layout views into its fields and later clears them. The constructor takes the
 * fragment and the inflated root view, looks up each child view by resource id and stores it in
 * the matching fragment field. unbind reverses this by nulling every one of those fields and
 * forgetting the fragment. The calls must come in that order, once each: the fields hold views
 * only between construction and unbind, and a second unbind fails.
 */
package com.hd.chinesesocial.dynamic;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allure.lbanners.LMBanners;
import com.flyco.tablayout.CommonTabLayout;
import com.hd.chinesesocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements the Unbinder contract so the owner can release all of these view references with a
 * single call.
 */
public class DynamicFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value here means the bindings are already
   * cleared.
   */
  private DynamicFragment target;

  /**
   * Must run on the UI thread with a source view whose tree holds every id below. Each lookup is
   * required, so a missing id or a view of an incompatible type makes construction fail, and the
   * quoted field name is used to word that error.
   */
  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    // Kept so that unbind knows which fragment's fields to clear.
    this.target = target;

    // Lookups run in this order, so a failure part way through leaves the earlier fields of the
    // fragment already assigned.
    target.checkFailText = Utils.findRequiredViewAsType(source, R.id.check_fail_text, "field 'checkFailText'", TextView.class);
    target.faceCheckBtn = Utils.findRequiredViewAsType(source, R.id.face_check_btn, "field 'faceCheckBtn'", Button.class);
    target.faceCheckFailLayout = Utils.findRequiredViewAsType(source, R.id.face_check_fail_layout, "field 'faceCheckFailLayout'", LinearLayout.class);
    target.rl_titleContainer = Utils.findRequiredViewAsType(source, R.id.titlecontainer, "field 'rl_titleContainer'", RelativeLayout.class);
    target.rl_loadingContainer = Utils.findRequiredViewAsType(source, R.id.loadingcontainer, "field 'rl_loadingContainer'", RelativeLayout.class);
    target.rl_netErrorContainer = Utils.findRequiredViewAsType(source, R.id.neterrorcontainer, "field 'rl_netErrorContainer'", RelativeLayout.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'btn_refresh'", Button.class);
    target.ll_dynamicContainer = Utils.findRequiredViewAsType(source, R.id.dynamiccontainer, "field 'll_dynamicContainer'", LinearLayout.class);
    target.tv_locationName = Utils.findRequiredViewAsType(source, R.id.locationname, "field 'tv_locationName'", TextView.class);
    target.rl_tagContainer1 = Utils.findRequiredViewAsType(source, R.id.tagcontainer1, "field 'rl_tagContainer1'", RelativeLayout.class);
    target.iv_tagIcon1 = Utils.findRequiredViewAsType(source, R.id.tagicon1, "field 'iv_tagIcon1'", ImageView.class);
    target.tv_tagText1 = Utils.findRequiredViewAsType(source, R.id.tagtext1, "field 'tv_tagText1'", TextView.class);
    target.rl_tagContainer2 = Utils.findRequiredViewAsType(source, R.id.tagcontainer2, "field 'rl_tagContainer2'", RelativeLayout.class);
    target.iv_tagIcon2 = Utils.findRequiredViewAsType(source, R.id.tagicon2, "field 'iv_tagIcon2'", ImageView.class);
    target.tv_tagText2 = Utils.findRequiredViewAsType(source, R.id.tagtext2, "field 'tv_tagText2'", TextView.class);
    target.rl_tagContainer3 = Utils.findRequiredViewAsType(source, R.id.tagcontainer3, "field 'rl_tagContainer3'", RelativeLayout.class);
    target.iv_tagIcon3 = Utils.findRequiredViewAsType(source, R.id.tagicon3, "field 'iv_tagIcon3'", ImageView.class);
    target.tv_tagText3 = Utils.findRequiredViewAsType(source, R.id.tagtext3, "field 'tv_tagText3'", TextView.class);
    target.rl_allContainer = Utils.findRequiredViewAsType(source, R.id.allcontainer, "field 'rl_allContainer'", RelativeLayout.class);
    target.iv_allIcon = Utils.findRequiredViewAsType(source, R.id.allicon, "field 'iv_allIcon'", ImageView.class);
    target.tv_allText = Utils.findRequiredViewAsType(source, R.id.alltext, "field 'tv_allText'", TextView.class);
    // The tab menu, list, refresh layout and banner use library view types, so the layout must
    // declare these classes or subclasses of them for the cast to succeed.
    target.ctl_menu = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'ctl_menu'", CommonTabLayout.class);
    target.rv_dynamic = Utils.findRequiredViewAsType(source, R.id.dynamiclist, "field 'rv_dynamic'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ll_noDyanmicContainer = Utils.findRequiredViewAsType(source, R.id.nodyanmiccontainer, "field 'll_noDyanmicContainer'", LinearLayout.class);
    target.tv_prompt1 = Utils.findRequiredViewAsType(source, R.id.prompt1, "field 'tv_prompt1'", TextView.class);
    target.tv_prompt2 = Utils.findRequiredViewAsType(source, R.id.prompt2, "field 'tv_prompt2'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.root, "field 'rl_root'", RelativeLayout.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.location, "field 'll_location'", LinearLayout.class);
    target.lmBanners = Utils.findRequiredViewAsType(source, R.id.banner, "field 'lmBanners'", LMBanners.class);
  }

  /**
   * Subclasses that override this must call it, so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be reached after this.target is reset below.
    DynamicFragment target = this.target;
    // Guards against a second call: once cleared, unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference marks this binder as spent before any field is touched.
    this.target = null;

    // Nulling each view field lets the views be released while the fragment object lives on;
    // fragment code that reads these fields after unbind sees null.
    target.checkFailText = null;
    target.faceCheckBtn = null;
    target.faceCheckFailLayout = null;
    target.rl_titleContainer = null;
    target.rl_loadingContainer = null;
    target.rl_netErrorContainer = null;
    target.btn_refresh = null;
    target.ll_dynamicContainer = null;
    target.tv_locationName = null;
    target.rl_tagContainer1 = null;
    target.iv_tagIcon1 = null;
    target.tv_tagText1 = null;
    target.rl_tagContainer2 = null;
    target.iv_tagIcon2 = null;
    target.tv_tagText2 = null;
    target.rl_tagContainer3 = null;
    target.iv_tagIcon3 = null;
    target.tv_tagText3 = null;
    target.rl_allContainer = null;
    target.iv_allIcon = null;
    target.tv_allText = null;
    target.ctl_menu = null;
    target.rv_dynamic = null;
    target.smartRefreshLayout = null;
    target.ll_noDyanmicContainer = null;
    target.tv_prompt1 = null;
    target.tv_prompt2 = null;
    target.rl_root = null;
    target.ll_location = null;
    // Every field assigned in the constructor has a matching null here; adding a binding there
    // needs a matching line in this list.
    target.lmBanners = null;
  }
}
