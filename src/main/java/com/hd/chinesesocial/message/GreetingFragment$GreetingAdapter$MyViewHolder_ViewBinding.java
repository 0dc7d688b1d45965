/*
 * Connects a greeting row holder to its four row views and later clears those references.
 * ButterKnife.bind on a MyViewHolder builds this binding, whose constructor finds each view by id
 * in the row's root view and casts it to the field's type. It fails at once if an id is missing or
 * of another type. unbind can run only once per binding.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class GreetingFragment$GreetingAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GreetingFragment.GreetingAdapter.MyViewHolder target;

  @UiThread
  public GreetingFragment$GreetingAdapter$MyViewHolder_ViewBinding(
      GreetingFragment.GreetingAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.systemGreetingIconView = Utils.findRequiredViewAsType(source, R.id.system_greeting_icon_view, "field 'systemGreetingIconView'", ImageView.class);
    target.systemGreetingTitle = Utils.findRequiredViewAsType(source, R.id.system_greeting_title, "field 'systemGreetingTitle'", TextView.class);
    target.systemGreetingContent = Utils.findRequiredViewAsType(source, R.id.system_greeting_content, "field 'systemGreetingContent'", TextView.class);
    target.systemGreetingTime = Utils.findRequiredViewAsType(source, R.id.system_greeting_time, "field 'systemGreetingTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetingFragment.GreetingAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's fields are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemGreetingIconView = null;
    target.systemGreetingTitle = null;
    target.systemGreetingContent = null;
    target.systemGreetingTime = null;
  }
}
