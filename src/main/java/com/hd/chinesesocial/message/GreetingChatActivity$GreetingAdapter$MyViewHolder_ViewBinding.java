/*
 * Wires a greeting row's view holder to the views inside its item layout and later releases them.
 * The constructor looks up seven views by id in the given source view and stores each on the
 * holder, and it fails if any view is missing or has the wrong type. unbind clears the same seven
 * fields. One binding serves one holder, and unbind may run only once.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class GreetingChatActivity$GreetingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GreetingChatActivity.GreetingAdapter.MyViewHolder target;

  @UiThread
  public GreetingChatActivity$GreetingAdapter$MyViewHolder_ViewBinding(GreetingChatActivity.GreetingAdapter.MyViewHolder target, View source) {
    // Kept so that unbind can reach the holder. It is nulled on unbind, which marks this binding
    // as spent.
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.leftUserHeaderView = Utils.findRequiredViewAsType(source, R.id.left_user_header_view, "field 'leftUserHeaderView'", ImageView.class);
    target.leftJmuiMsgContent = Utils.findRequiredViewAsType(source, R.id.left_jmui_msg_content, "field 'leftJmuiMsgContent'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    target.rightUserHeaderView = Utils.findRequiredViewAsType(source, R.id.right_user_header_view, "field 'rightUserHeaderView'", ImageView.class);
    target.rightJmuiMsgContent = Utils.findRequiredViewAsType(source, R.id.right_jmui_msg_content, "field 'rightJmuiMsgContent'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetingChatActivity.GreetingAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so a double release is reported
    // rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.leftUserHeaderView = null;
    target.leftJmuiMsgContent = null;
    target.leftLayout = null;
    target.rightUserHeaderView = null;
    target.rightJmuiMsgContent = null;
    target.rightLayout = null;
  }
}
