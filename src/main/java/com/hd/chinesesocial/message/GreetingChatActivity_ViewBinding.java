package com.hd.chinesesocial.message;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hd.chinesesocial.R;

/**
 * Binds the views of GreetingChatActivity by id and sends clicks on its four clickable views to
 * target.onViewClicked. The clicked views are kept in fields so unbind can detach their listeners.
 */
public class GreetingChatActivity_ViewBinding implements Unbinder {
  private GreetingChatActivity target;

  private View backBtnClickView;

  private View attentionBtnClickView;

  private View userHeaderClickView;

  private View btnSendClickView;

  @UiThread
  public GreetingChatActivity_ViewBinding(GreetingChatActivity target) {
    // Lookups search the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreetingChatActivity_ViewBinding(final GreetingChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.attention_btn, "field 'attentionBtn' and method 'onViewClicked'");
    target.attentionBtn = Utils.castView(view, R.id.attention_btn, "field 'attentionBtn'", Button.class);
    attentionBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_header_view, "field 'userHeaderView' and method 'onViewClicked'");
    target.userHeaderView = Utils.castView(view, R.id.user_header_view, "field 'userHeaderView'", ImageView.class);
    userHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
    target.attentionTipsView1 = Utils.findRequiredViewAsType(source, R.id.attention_tips_view_1, "field 'attentionTipsView1'", TextView.class);
    target.attentionTipsView2 = Utils.findRequiredViewAsType(source, R.id.attention_tips_view_2, "field 'attentionTipsView2'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.recyclerGreeting = Utils.findRequiredViewAsType(source, R.id.recycler_greeting, "field 'recyclerGreeting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentEditView = Utils.findRequiredViewAsType(source, R.id.content_edit_view, "field 'contentEditView'", EditText.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetingChatActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.titleLayout = null;
    target.attentionBtn = null;
    target.userHeaderView = null;
    target.nickNameView = null;
    target.attentionTipsView1 = null;
    target.attentionTipsView2 = null;
    target.tipsLayout = null;
    target.recyclerGreeting = null;
    target.btnSend = null;
    target.contentEditView = null;
    target.bottomLayout = null;

    // Each listener captures target; removing it drops the view's reference to the activity.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    attentionBtnClickView.setOnClickListener(null);
    attentionBtnClickView = null;
    userHeaderClickView.setOnClickListener(null);
    userHeaderClickView = null;
    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
  }
}
