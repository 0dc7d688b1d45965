/*
 * Shows a centered dialog that offers to start a video recording or to cancel. The layout is
 * inflated and bound in the constructor. Both clickable views route to onViewClicked, which either
 * just closes the dialog or closes it and opens the media screen.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hd.chinesesocial.R;
import com.hd.chinesesocial.publish.TakeMediaActivity;

/**
 * @录制视频对话框
 **/

public class TakeVedioDialog extends Dialog {

    @BindView(R.id.start_vedio_btn)
    Button startVedioBtn;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    /**
     * Stored as an Activity because TakeMediaActivity.launch is called with it.
     */
    private Activity mContext;

    public TakeVedioDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        View view = View.inflate(mContext, R.layout.dialog_take_vedio, null);
        Window window = getWindow();
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.cancel_tv, R.id.start_vedio_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.start_vedio_btn:
                // The dialog is dismissed before the media screen is launched with the flag true.
                dismiss();
                TakeMediaActivity.launch(mContext, true);
                break;
        }
    }
}
