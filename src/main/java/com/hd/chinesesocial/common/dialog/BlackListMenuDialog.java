/*
 * Bottom dialog with three buttons that reports the choice to the caller's Handler. The attention
 * button sends a message with what 1, the other index button sends what 2, and cancel sends
 * nothing. The layout is inflated and bound in the constructor, so the views exist before the
 * dialog is shown.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.R;

public class BlackListMenuDialog extends Dialog {

    @BindView(R.id.attention_btn) TextView attentionBtn;
    @BindView(R.id.other_index_btn) TextView otherIndexBtn;
    @BindView(R.id.cancel_btn) TextView cancelBtn;
    private Activity mContext;
    private Handler mHandler;

    public BlackListMenuDialog(Activity context, int theme, Handler handler) {
        super(context, theme);
        mContext = context;
        mHandler = handler;
        // The view goes straight into the window, which is full width, wraps its height, sits at
        // the bottom edge and uses the dialogWindowAnim style for its animations.
        View view = View.inflate(mContext, R.layout.dialog_black_list_menu, null);
        Window window = getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mLayoutParams);

        ButterKnife.bind(this, view);

    }

    @OnClick({R.id.attention_btn, R.id.cancel_btn, R.id.other_index_btn})
    public void onViewClicked(View view) {
        // A new Message is made on every click. It is sent before dismiss, and when the handler is
        // null the dialog only closes.
        Message msg = new Message();
        switch (view.getId()) {
            case R.id.attention_btn:
                msg.what = 1;
                if(mHandler != null){
                    mHandler.sendMessage(msg);
                }
                dismiss();
                break;

            case R.id.other_index_btn:
                msg.what = 2;
                if(mHandler != null){
                    mHandler.sendMessage(msg);
                }
                dismiss();
                break;

            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }
}
