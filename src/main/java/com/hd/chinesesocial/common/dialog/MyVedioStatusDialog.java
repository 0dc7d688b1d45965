/*
 * Shows a centered dialog with a message passed in by the caller, offering to start a video
 * recording or to cancel. The layout is inflated and bound in the constructor, so failMsgTv exists
 * right away and the message is set there. Both clickable views route to onViewClicked, which
 * branches on the view id.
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

public class MyVedioStatusDialog extends Dialog {

    @BindView(R.id.start_vedio_btn)
    Button startVedioBtn;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.fail_msg_text)
    TextView failMsgTv;

    /**
     * Kept as an Activity, not a plain Context, because TakeMediaActivity.launch is called with
     * it.
     */
    private Activity mContext;

    public MyVedioStatusDialog(Activity context, String msg, int themeResId) {
        super(context, themeResId);
        mContext = context;
        View view = View.inflate(mContext, R.layout.dialog_my_vedio_status, null);
        Window window = getWindow();
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        // Binding against the inflated view, not the window, works because it happens before the
        // dialog is shown.
        ButterKnife.bind(this, view);
        failMsgTv.setText(msg);
    }

    @OnClick({R.id.cancel_tv, R.id.start_vedio_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.start_vedio_btn:
                // The dialog closes first, then the media screen opens with the flag true.
                dismiss();
                TakeMediaActivity.launch(mContext, true);
                break;
        }
    }
}
