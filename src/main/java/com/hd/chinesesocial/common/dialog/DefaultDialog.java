package com.hd.chinesesocial.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.hd.chinesesocial.R;

/**
 * A plain prompt: a title, a message and one button, made by its Builder.
 */
public class DefaultDialog extends AppCompatDialog {

    private DefaultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mMessage;
        private String mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * The button's text and its listener. A tap calls the listener with
         * DialogInterface.BUTTON_NEGATIVE and then closes the dialog.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        /**
         * Builds the dialog; it is not shown yet. An empty title or message is hidden, and the
         * button is hidden when no text was given for it.
         */
        public DefaultDialog create() {
            final DefaultDialog dialog = new DefaultDialog(mContext, R.style.dialog);
            dialog.setContentView(R.layout.dialog_default);
            TextView titleView = dialog.findViewById(R.id.default_dialog_title);
            TextView messageView = dialog.findViewById(R.id.default_dialog_message);
            TextView negativeView = dialog.findViewById(R.id.default_dialog_negative);

            titleView.setText(mTitle);
            titleView.setVisibility(mTitle == null || mTitle.isEmpty() ? View.GONE : View.VISIBLE);
            messageView.setText(mMessage);
            messageView.setVisibility(mMessage == null || mMessage.isEmpty() ? View.GONE : View.VISIBLE);
            if (mNegativeText == null || mNegativeText.isEmpty()) {
                negativeView.setVisibility(View.GONE);
            } else {
                negativeView.setText(mNegativeText);
                final DialogInterface.OnClickListener listener = mNegativeListener;
                negativeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        dialog.dismiss();
                    }
                });
            }
            return dialog;
        }
    }
}
