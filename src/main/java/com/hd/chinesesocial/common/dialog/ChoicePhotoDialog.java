/*
 * Bottom dialog with take photo, local photo and cancel buttons that signals the choice through
 * the caller's Handler. The take photo button sends what 2, the local photo button sends what 3,
 * and cancel only closes. The constructor inflates, places and binds the layout immediately: full
 * width at the bottom edge, with the dialogWindowAnim animation.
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

public class ChoicePhotoDialog extends Dialog {

    @BindView(R.id.take_photo_btn) TextView takePhotoBtn;
    @BindView(R.id.local_photo_btn) TextView localPhotoBtn;
    @BindView(R.id.cancel_btn) TextView cancelBtn;
    private Activity mContext;
    private Handler mHandler;

    public ChoicePhotoDialog(Activity context, int theme, Handler handler) {
        super(context, theme);
        mContext = context;
        mHandler = handler;
        View view = View.inflate(mContext, R.layout.dialog_choice_photo, null);
        Window window = getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mLayoutParams);

        ButterKnife.bind(this, view);

        // Fixed labels are set in code after binding and replace any text in the layout.
        takePhotoBtn.setText("拍照");
        localPhotoBtn.setText("相册");
        cancelBtn.setText("取消");
    }

    @OnClick({R.id.take_photo_btn, R.id.local_photo_btn, R.id.cancel_btn})
    public void onViewClicked(View view) {
        // The Handler must switch on codes 2 and 3. The message is posted before the dialog
        // closes, and a null handler skips sending it.
        Message msg = new Message();
        switch (view.getId()) {
            case R.id.take_photo_btn:
                msg.what = 2;
                if(mHandler != null){
                    mHandler.sendMessage(msg);
                }
                dismiss();
                break;
            case R.id.local_photo_btn:
                msg.what = 3;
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
