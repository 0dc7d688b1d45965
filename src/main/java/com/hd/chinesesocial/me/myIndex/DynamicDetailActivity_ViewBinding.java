/*
 * Fills DynamicDetailActivity's view fields from its layout by id and clears them again. It
 * attaches no listeners and keeps no views of its own, so unbind only has to null the activity's
 * fields. Field names differ from the ids, for example rl_root is bound from rootview.
 */
package com.hd.chinesesocial.me.myIndex;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Searches the whole activity window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not of
    // the requested class.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rl_root'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'iv_back'", ImageView.class);
    target.iv_headIcon = Utils.findRequiredViewAsType(source, R.id.headicon, "field 'iv_headIcon'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.username, "field 'tv_userName'", TextView.class);
    target.ll_commentContainer = Utils.findRequiredViewAsType(source, R.id.commentcontainer, "field 'll_commentContainer'", LinearLayout.class);
    target.et_commentInput = Utils.findRequiredViewAsType(source, R.id.commentinput, "field 'et_commentInput'", EditText.class);
    target.tv_sendComment = Utils.findRequiredViewAsType(source, R.id.sendbtn, "field 'tv_sendComment'", TextView.class);
    target.rv_detail = Utils.findRequiredViewAsType(source, R.id.detaillist, "field 'rv_detail'", RecyclerView.class);
    target.tv_unnameTitle = Utils.findRequiredViewAsType(source, R.id.unnametitle, "field 'tv_unnameTitle'", TextView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'iv_menu'", ImageView.class);
    // The refresh layout and footer casts succeed only if the layout declares these library
    // classes or their subclasses at these ids.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.refreshfooter = Utils.findRequiredViewAsType(source, R.id.refreshfooter, "field 'refreshfooter'", ClassicsFooter.class);
    target.tv_unname = Utils.findRequiredViewAsType(source, R.id.unname, "field 'tv_unname'", TextView.class);
    target.ll_noDyanmicContainer = Utils.findRequiredViewAsType(source, R.id.nodyanmiccontainer, "field 'll_noDyanmicContainer'", LinearLayout.class);
    target.tv_prompt1 = Utils.findRequiredViewAsType(source, R.id.prompt1, "field 'tv_prompt1'", TextView.class);
    target.tv_prompt2 = Utils.findRequiredViewAsType(source, R.id.prompt2, "field 'tv_prompt2'", TextView.class);
    target.iv_chooseLocalImg = Utils.findRequiredViewAsType(source, R.id.choose_local_img, "field 'iv_chooseLocalImg'", ImageView.class);
    target.ll_imgcontainer = Utils.findRequiredViewAsType(source, R.id.imgcontainer, "field 'll_imgcontainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbind.
    target.rl_root = null;
    target.iv_back = null;
    target.iv_headIcon = null;
    target.tv_userName = null;
    target.ll_commentContainer = null;
    target.et_commentInput = null;
    target.tv_sendComment = null;
    target.rv_detail = null;
    target.tv_unnameTitle = null;
    target.iv_menu = null;
    target.smartRefreshLayout = null;
    target.refreshfooter = null;
    target.tv_unname = null;
    target.ll_noDyanmicContainer = null;
    target.tv_prompt1 = null;
    target.tv_prompt2 = null;
    target.iv_chooseLocalImg = null;
    target.ll_imgcontainer = null;
  }
}
