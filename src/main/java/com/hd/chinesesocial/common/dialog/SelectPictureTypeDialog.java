/*
 * Shows a bottom-anchored dialog for choosing a picture type. It spans the full screen width,
 * wraps its content in height, and slides in with the dialogWindowAnim style. The constructor
 * stores the Activity and Handler in fields and binds the inflated layout.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.hd.chinesesocial.R;

/**
 * @对话框：选择照片类型对话框
 **/

public class SelectPictureTypeDialog extends Dialog {

    private Activity mContext;
    private Handler mHandler;

    public SelectPictureTypeDialog(Activity mContext, int themeResId, Handler mHandler) {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.mHandler = mHandler;
        View inflateLayout = View.inflate(mContext, R.layout.dialog_select_picture_type, null);
        // The window is set up in the constructor, so the layout and size are fixed before the
        // first show.
        Window window = this.getWindow();
        window.setContentView(inflateLayout);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setGravity(Gravity.BOTTOM);
        // Full width with wrapped height makes the dialog a strip along the bottom edge rather
        // than a centered box.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        ButterKnife.bind(this, inflateLayout);
    }
}
