/*
 * Shows a bottom-anchored, full-width sheet offering to ring the support number from
 * Constant.CONTACT_SERVICE_TEL, plus a cancel button. The constructor inflates, styles and binds
 * the view and labels the button with that number. Tapping the button closes the sheet and opens
 * the phone dialer prefilled with the number, without placing the call.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
import com.hd.network_library.Constant;

public class ContactServiceDialog extends Dialog {
    @BindView(R.id.contact_service_btn)
    TextView contactServiceBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    /**
     * The activity used both to inflate the layout and to start the dialer.
     */
    private Activity mContext;

    public ContactServiceDialog(Activity context,int style) {
        super(context,style);
        mContext=context;
        View mView=View.inflate(mContext, R.layout.dialog_contact_service,null);
        Window window=getWindow();
        window.setContentView(mView);
        window.setWindowAnimations(R.style.dialogWindowAnim);//设置窗口弹出动画
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lps=window.getAttributes();
        lps.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lps.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lps);

        ButterKnife.bind(this,mView);
        // Binding must run before this line, or contactServiceBtn would still be null here.
        contactServiceBtn.setText("拨打 "+Constant.CONTACT_SERVICE_TEL);

    }



    @OnClick({R.id.cancel_btn, R.id.contact_service_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.contact_service_btn:
                dismiss();
                // ACTION_DIAL only fills in the dialer, so the user still has to confirm the call
                // there.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+Constant.CONTACT_SERVICE_TEL));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
        }
    }
}
