/*
 * Bottom-anchored, full-width menu dialog for a visitor entry, with follow, chat, profile and
 * cancel buttons. The constructor builds the window, binds views and relabels buttons from a
 * status code; each click except cancel posts a Message to the caller's Handler, then closes the
 * dialog.
 */
package com.hd.chinesesocial.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.R;

public class VisitorListMenuDialog extends Dialog {
    @BindView(R.id.attention_btn)
    TextView attentionBtn;
    @BindView(R.id.chat_btn)
    TextView chatBtn;
    @BindView(R.id.other_index_btn)
    TextView otherIndexBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;


    private Activity mContext;
    private Handler mHandler;


    /**
     * concern_status 200 and 203 show the unfollow label, with chat or greet as the chat text; 201
     * and 202 show follow and hide the chat button; any other value keeps the layout's own texts.
     */
    public VisitorListMenuDialog(Activity context, int themeResId, Handler hander, int concern_status) {
        super(context, themeResId);
        mContext = context;
        mHandler = hander;
        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.dialog_visitor_list_menu, null);
        Window window = getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setGravity(Gravity.BOTTOM);
        // Width is forced to MATCH_PARENT after setContentView so the sheet spans the screen while
        // its height wraps the buttons.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Binding must come before the switch below, which writes to the bound TextViews.
        ButterKnife.bind(this, view);
        switch (concern_status) {
            case 200:
                attentionBtn.setText("取消关注");
                chatBtn.setText("聊天");
                break;
            case 201:
                attentionBtn.setText("关注");
                chatBtn.setVisibility(View.GONE);
                break;
            case 202:
                attentionBtn.setText("关注");
                chatBtn.setVisibility(View.GONE);
                break;
            case 203:
                attentionBtn.setText("取消关注");
                chatBtn.setText("打招呼");
                break;
        }
    }

    @OnClick({R.id.attention_btn, R.id.chat_btn, R.id.cancel_btn, R.id.other_index_btn})
    public void onViewClicked(View view) {
        // what codes: 1 for the follow button, 2 for chat, 3 for the profile button; cancel only
        // dismisses. A null Handler skips the post but still dismisses.
        Message message = new Message();
        switch (view.getId()) {
            case R.id.attention_btn:
                message.what = 1;
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
                dismiss();
                break;
            case R.id.chat_btn:
                message.what = 2;
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.other_index_btn:
                message.what = 3;
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
                dismiss();
                break;
        }
    }


}
