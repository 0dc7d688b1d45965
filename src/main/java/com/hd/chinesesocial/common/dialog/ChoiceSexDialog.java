/*
 * Shows a bottom-anchored, full-width sheet with two choice buttons and a cancel button, and
 * reports the choice to the caller through a Handler. The constructor inflates, styles and binds
 * the view itself, so the dialog is ready as soon as it is constructed. Each choice tap then sends
 * a Message and dismisses.
 */
package com.hd.chinesesocial.common.dialog;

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

public class ChoiceSexDialog extends Dialog {
    @BindView(R.id.man_btn)
    TextView manBtn;
    @BindView(R.id.male_btn)
    TextView maleBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;

    private Activity mContext;
    /**
     * Receives the choice; it may be null, in which case the choice buttons only dismiss the
     * dialog.
     */
    private Handler mHandler;

    public ChoiceSexDialog(Activity context, int style, Handler handler) {
        super(context, style);
        mContext = context;
        mHandler=handler;
        View mView = View.inflate(mContext, R.layout.dialog_choice_sex, null);
        Window window = getWindow();
        window.setContentView(mView);
        window.setWindowAnimations(R.style.dialogWindowAnim);//设置窗口弹出动画
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lps);

        ButterKnife.bind(this, mView);

    }



    @OnClick({R.id.cancel_btn, R.id.male_btn, R.id.man_btn})
    public void onViewClicked(View view) {
        // The Message's what value carries the choice: 1 for man_btn and 2 for male_btn. The
        // cancel button sends nothing.
        Message message = new Message();
        switch (view.getId()) {
            case R.id.man_btn:
                message.what=1;
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
                // The message is queued before the dialog closes, so the handler still receives it
                // after the dismiss.
                dismiss();
                break;
            case R.id.male_btn:
                message.what=2;
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
                dismiss();
                break;
            case R.id.cancel_btn:
                dismiss();
                break;
        }
    }
}
