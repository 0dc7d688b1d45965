/*
 * Shows a full-screen, dimmed prompt with a title and two option buttons, and passes taps to a
 * DialogItemClickListener. The fluent setters only store the text and the listener. onCreate
 * copies them into the views, so the setters must be called before the dialog is first shown. When
 * a listener is set, closing the dialog is left to it; without one, either button just dismisses.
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

public class DoubleOptionDialog extends Dialog {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right)
    TextView tv_right;
    @BindView(R.id.left)
    TextView tv_left;
    private DialogItemClickListener listener;
    /**
     * These are empty by default, so an unset label shows blank text rather than null.
     */
    private String title = "";
    private String right = "";
    private String left = "";

    public DoubleOptionDialog(@NonNull Context context) {
        super(context);
    }

    public DoubleOptionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DoubleOptionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_doubleoption);
        // Binding needs the content view, so it has to follow setContentView.
        ButterKnife.bind(this);

        tv_title.setText(title);
        tv_right.setText(right);
        tv_left.setText(left);

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The right button reports position 1, and the left button below reports
                    // position 0.
                    listener.click(1, DoubleOptionDialog.this);
                } else {
                    dismiss();
                }

            }
        });

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.click(0, DoubleOptionDialog.this);
                } else {
                    dismiss();
                }

            }
        });
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A dim of 0.6 darkens whatever lies behind the full-screen window to 60 percent.
        lp.dimAmount = 0.6f;
        win.setAttributes(lp);
    }

    public DoubleOptionDialog setTitle(String title) {
        this.title = title;
        // Returning this allows chained calls such as setTitle(...).setRight(...).setListener(...)
        // before show().
        return this;
    }

    public DoubleOptionDialog setRight(String right) {
        this.right = right;
        return this;
    }

    public DoubleOptionDialog setleft(String left) {
        this.left = left;
        return this;
    }

    public DoubleOptionDialog setListener(DialogItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
