/*
 * Shows a full-screen, dimmed confirmation dialog with a message, a cancel label and a confirm
 * label. The six-argument constructor supplies these along with the confirm button's click
 * listener, and onCreate applies them once. Cancel always closes the dialog, while confirm only
 * runs the caller's listener, so that listener must dismiss the dialog itself if needed.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.R;

/**
 * @提示对话框
 */

public class TipsDialog extends Dialog {

    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.tips_text_view)
    TextView tipsTextView;
    private String mTitle;
    private String mSureTips;
    private String mCancelTips;
    /**
     * Attached unchanged to the confirm button; it receives the clicked view, not the dialog.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * This constructor and the protected one leave every text and the listener null, so the views
     * show empty text and confirm does nothing.
     */
    public TipsDialog(@NonNull Context context) {
        super(context);
    }

    public TipsDialog(@NonNull Context context, int themeResId, String tipsTitle, String cancelTips, String sureTips, View.OnClickListener listener) {
        super(context, themeResId);
        mTitle = tipsTitle;
        mCancelTips = cancelTips;
        mSureTips = sureTips;
        mOnClickListener = listener;
    }

    protected TipsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        // Binding must follow setContentView so the three text views exist.
        ButterKnife.bind(this);
        //全屏显示并设置背景暗度
        Window win = this.getWindow();
        // The window fills the screen, and the background is dimmed by a factor of 0.6.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.6f;
        win.setAttributes(lp);
        tipsTextView.setText(mTitle);
        cancelBtn.setText(mCancelTips);
        sureBtn.setText(mSureTips);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // No dismiss is added here, so the dialog stays open unless the listener closes it.
        sureBtn.setOnClickListener(mOnClickListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
