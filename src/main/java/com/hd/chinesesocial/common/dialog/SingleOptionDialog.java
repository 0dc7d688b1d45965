/*
 * Shows a full-screen, dimmed dialog with a title and a single tappable option. The title, option
 * text and listener come from chained setters that must run before the first show, because
 * onCreate copies them into the views just once. Tapping the option hands control to the listener
 * with the code 1 and the dialog itself; without a listener the tap only closes the dialog.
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

public class SingleOptionDialog extends Dialog {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.option)
    TextView tv_option;

    /**
     * Both default to empty strings, so the views show no text when a setter was never called.
     */
    private String title = "";
    private String option = "";
    private DialogItemClickListener listener;

    public SingleOptionDialog(@NonNull Context context) {
        super(context);
    }

    public SingleOptionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SingleOptionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_singleoption);
        // Binding must follow setContentView so that tv_title and tv_option exist.
        ButterKnife.bind(this);
        tv_title.setText(title);
        tv_option.setText(option);
        tv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a listener is set, the dialog is not closed here; the listener receives the
                // dialog and decides whether to dismiss it.
                if (listener != null){
                    listener.click(1,SingleOptionDialog.this);
                }else{
                    dismiss();
                }
            }
        });

        //全屏显示并设置背景暗度
        Window win = this.getWindow();
        // The window fills the screen in both directions, with a 0.6 dim over whatever lies behind
        // it.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height=WindowManager.LayoutParams.MATCH_PARENT;
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.6f;
        win.setAttributes(lp);
    }

    /**
     * A String argument selects this overload rather than Dialog.setTitle(CharSequence), so only
     * the text for tv_title is stored.
     */
    public SingleOptionDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public SingleOptionDialog setOption(String option){
        this.option = option;
        return this;
    }

    public SingleOptionDialog setListener(DialogItemClickListener listener){
        this.listener = listener;
        return this;
    }
}
