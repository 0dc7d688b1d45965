/*
 * Binds the views of a MessageFragment layout to the fragment's fields, routes clicks on five row
 * layouts to the fragment's single onViewClicked(View) handler, and undoes both in unbind. The
 * constructor looks up each id in the given source view and throws at once if a required view is
 * missing or has the wrong type. The clickable rows are also kept in private fields so unbind can
 * detach their listeners after clearing the fragment's fields. unbind may run only once per
 * binding.
 */
package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Each of these five holds the same view object assigned to the matching fragment field; it is
   * kept here because unbind nulls the fragment's fields before it removes the click listeners.
   */
  private View attentionLayoutView;

  private View chatLayoutView;

  private View lookingForGreetingLayoutView;

  private View systemLayoutView;

  private View dynamicLayoutView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description if the id is
    // absent from source, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.attention_layout, "field 'attentionLayout' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws if the layout uses another
    // widget type for this id; the other four rows are cast to RelativeLayout instead.
    target.attentionLayout = Utils.castView(view, R.id.attention_layout, "field 'attentionLayout'", LinearLayout.class);
    attentionLayoutView = view;
    // Every row listener passes on the clicked view, so onViewClicked must tell the five rows
    // apart by view id; the debouncing base class ignores a quick second tap, so the fragment sees
    // only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatIconView = Utils.findRequiredViewAsType(source, R.id.chat_icon_view, "field 'chatIconView'", ImageView.class);
    target.chatTextView = Utils.findRequiredViewAsType(source, R.id.chat_text_view, "field 'chatTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_layout, "field 'chatLayout' and method 'onViewClicked'");
    target.chatLayout = Utils.castView(view, R.id.chat_layout, "field 'chatLayout'", RelativeLayout.class);
    chatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lookingForGreetingIconView = Utils.findRequiredViewAsType(source, R.id.looking_for_greeting_icon_view, "field 'lookingForGreetingIconView'", ImageView.class);
    target.lookingForGreetingTextView = Utils.findRequiredViewAsType(source, R.id.looking_for_greeting_text_view, "field 'lookingForGreetingTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.looking_for_greeting_layout, "field 'lookingForGreetingLayout' and method 'onViewClicked'");
    target.lookingForGreetingLayout = Utils.castView(view, R.id.looking_for_greeting_layout, "field 'lookingForGreetingLayout'", RelativeLayout.class);
    lookingForGreetingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.systemIconView = Utils.findRequiredViewAsType(source, R.id.system_icon_view, "field 'systemIconView'", ImageView.class);
    target.systemTextView = Utils.findRequiredViewAsType(source, R.id.system_text_view, "field 'systemTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.system_layout, "field 'systemLayout' and method 'onViewClicked'");
    target.systemLayout = Utils.castView(view, R.id.system_layout, "field 'systemLayout'", RelativeLayout.class);
    systemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dynamicIconView = Utils.findRequiredViewAsType(source, R.id.dynamic_icon_view, "field 'dynamicIconView'", ImageView.class);
    target.dynamicTextView = Utils.findRequiredViewAsType(source, R.id.dynamic_text_view, "field 'dynamicTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_layout, "field 'dynamicLayout' and method 'onViewClicked'");
    target.dynamicLayout = Utils.castView(view, R.id.dynamic_layout, "field 'dynamicLayout'", RelativeLayout.class);
    dynamicLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The frame layouts, the ViewFlipper and the four red-point TextViews get fields but no
    // listener, so unbind only nulls them.
    target.chatFramelayout = Utils.findRequiredViewAsType(source, R.id.chat_framelayout, "field 'chatFramelayout'", FrameLayout.class);
    target.greetingFramelayout = Utils.findRequiredViewAsType(source, R.id.greeting_framelayout, "field 'greetingFramelayout'", FrameLayout.class);
    target.systemFramelayout = Utils.findRequiredViewAsType(source, R.id.system_framelayout, "field 'systemFramelayout'", FrameLayout.class);
    target.dynamicFramelayout = Utils.findRequiredViewAsType(source, R.id.dynamic_framelayout, "field 'dynamicFramelayout'", FrameLayout.class);
    target.messageSwitcher = Utils.findRequiredViewAsType(source, R.id.message_switcher, "field 'messageSwitcher'", ViewFlipper.class);
    target.chatRedPoint = Utils.findRequiredViewAsType(source, R.id.chat_red_point, "field 'chatRedPoint'", TextView.class);
    target.greetRedPoint = Utils.findRequiredViewAsType(source, R.id.greet_red_point, "field 'greetRedPoint'", TextView.class);
    target.systemRedPoint = Utils.findRequiredViewAsType(source, R.id.system_red_point, "field 'systemRedPoint'", TextView.class);
    target.dynamicRedPoint = Utils.findRequiredViewAsType(source, R.id.dynamic_red_point, "field 'dynamicRedPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // target also marks whether the binding is live: the first unbind clears it, so a second call
    // throws here instead of reaching the listener views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the old view tree be collected while the fragment instance lives
    // on; a later use of a stale field then fails with a NullPointerException instead of touching
    // detached views.
    target.attentionLayout = null;
    target.chatIconView = null;
    target.chatTextView = null;
    target.chatLayout = null;
    target.lookingForGreetingIconView = null;
    target.lookingForGreetingTextView = null;
    target.lookingForGreetingLayout = null;
    target.systemIconView = null;
    target.systemTextView = null;
    target.systemLayout = null;
    target.dynamicIconView = null;
    target.dynamicTextView = null;
    target.dynamicLayout = null;
    target.chatFramelayout = null;
    target.greetingFramelayout = null;
    target.systemFramelayout = null;
    target.dynamicFramelayout = null;
    target.messageSwitcher = null;
    target.chatRedPoint = null;
    target.greetRedPoint = null;
    target.systemRedPoint = null;
    target.dynamicRedPoint = null;

    // Removing the listeners drops the anonymous listener objects, each of which captured the
    // fragment through the final target parameter.
    attentionLayoutView.setOnClickListener(null);
    attentionLayoutView = null;
    chatLayoutView.setOnClickListener(null);
    chatLayoutView = null;
    lookingForGreetingLayoutView.setOnClickListener(null);
    lookingForGreetingLayoutView = null;
    systemLayoutView.setOnClickListener(null);
    systemLayoutView = null;
    dynamicLayoutView.setOnClickListener(null);
    dynamicLayoutView = null;
  }
}
