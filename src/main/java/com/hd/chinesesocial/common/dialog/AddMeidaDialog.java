/*
 * Full-screen dimmed dialog that offers three media actions. The takephoto, takevideo and
 * choicemedia views report codes 1, 2 and 3, together with the dialog, to a
 * DialogItemClickListener. With no listener, any of these taps just closes the dialog, as does a
 * touch that reaches the root layout.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.R;

public class AddMeidaDialog extends Dialog {

    private DialogItemClickListener listener;
    @BindView(R.id.takephoto) TextView tv_takePhoto;
    @BindView(R.id.takevideo) TextView tv_takeVideo;
    @BindView(R.id.choicemedia) TextView tv_choiceMedia;
    @BindView(R.id.root) RelativeLayout rl_root;

    public AddMeidaDialog(@NonNull Context context) {
        super(context);
    }

    public AddMeidaDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AddMeidaDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addmedia);
        ButterKnife.bind(this);
        // Touches that no child consumes reach the root and close the dialog. Returning true
        // consumes the event, so nothing else handles it.
        rl_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });
        tv_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a listener is set, the dialog stays open and the listener receives the
                // dialog itself. The listener must call dismiss if it wants the dialog closed.
                if (listener != null) {
                    listener.click(1, AddMeidaDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        tv_takeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click(2, AddMeidaDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        tv_choiceMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click(3, AddMeidaDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        // Stretches the window to fill the screen in both directions and dims what lies behind it
        // to 0.6.
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.6f;
        win.setAttributes(lp);
    }

    /**
     * Returns the dialog so the call can be chained with show(). The field is read when a tap
     * happens, so a listener set after showing is still used.
     */
    public AddMeidaDialog setClickListener(DialogItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
