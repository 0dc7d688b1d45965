/*
 * Full-screen dimmed dialog with two option buttons and a cancel button, labelled by the caller
 * through chained setters. Taps go to a DialogItemClickListener as codes 1, 2 and 3, together with
 * the dialog. Without a listener, any tap just closes it. The labels are copied into the views in
 * onCreate, so they must be set before the dialog is first shown.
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

public class ChoicePhotoWayDialog extends Dialog {

    @BindView(R.id.button1) TextView tv_button1;
    @BindView(R.id.button2) TextView tv_button2;
    @BindView(R.id.cancel) TextView tv_cancel;

    /**
     * Labels for button1, button2 and cancel, in that order. A label left unset stays null, which
     * the TextView shows as empty text.
     */
    private String textOne, textTwo, textThree;

    private DialogItemClickListener listener;

    public ChoicePhotoWayDialog(@NonNull Context context) {
        super(context);
    }

    public ChoicePhotoWayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChoicePhotoWayDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choicephotoway);
        ButterKnife.bind(this);
        tv_button1.setText(textOne);
        tv_button2.setText(textTwo);
        tv_cancel.setText(textThree);
        tv_button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a listener is set, the dialog does not close on its own, even for the
                // cancel code 3. The listener decides whether to dismiss.
                if (listener != null) {
                    listener.click(1, ChoicePhotoWayDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        tv_button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click(2, ChoicePhotoWayDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click(3, ChoicePhotoWayDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        // Makes the window fill the screen and dims the background to 0.6.
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.6f;
        win.setAttributes(lp);
    }

    public ChoicePhotoWayDialog setClickListener(DialogItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each setter returns this so calls can chain, for example
     * setTextOne(a).setTextTwo(b).setTextThree(c).setClickListener(l) and then show().
     */
    public ChoicePhotoWayDialog setTextOne(String text) {
        this.textOne = text;
        return this;
    }

    public ChoicePhotoWayDialog setTextTwo(String text) {
        this.textTwo = text;
        return this;
    }

    public ChoicePhotoWayDialog setTextThree(String text) {
        this.textThree = text;
        return this;
    }
}
