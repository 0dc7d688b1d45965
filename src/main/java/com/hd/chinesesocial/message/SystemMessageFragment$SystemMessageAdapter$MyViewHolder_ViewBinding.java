/*
 * Finds the four text views of one system-message list row and stores them in that row's holder;
 * unbind clears those references and throws if it has already run.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class SystemMessageFragment$SystemMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SystemMessageFragment.SystemMessageAdapter.MyViewHolder target;

  @UiThread
  public SystemMessageFragment$SystemMessageAdapter$MyViewHolder_ViewBinding(SystemMessageFragment.SystemMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the row layout lacks the id or holds
    // a different view type. This happens instead of leaving a null for onBindViewHolder to hit.
    target.systemMessageIconView = Utils.findRequiredViewAsType(source, R.id.system_message_icon_view, "field 'systemMessageIconView'", TextView.class);
    target.systemMessageTitle = Utils.findRequiredViewAsType(source, R.id.system_message_title, "field 'systemMessageTitle'", TextView.class);
    target.systemMessageContent = Utils.findRequiredViewAsType(source, R.id.system_message_content, "field 'systemMessageContent'", TextView.class);
    target.systemMessageTime = Utils.findRequiredViewAsType(source, R.id.system_message_time, "field 'systemMessageTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment.SystemMessageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any second unbind throw at the check above.
    this.target = null;

    target.systemMessageIconView = null;
    target.systemMessageTitle = null;
    target.systemMessageContent = null;
    target.systemMessageTime = null;
  }
}
