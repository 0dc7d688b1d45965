/*
 * Builds a styled Dialog from R.layout.dialog through chained setters that fill its title,
 * message, two buttons, a checkbox, a custom view or a list. Text arguments are String values or
 * Integer string resource ids, resolved by parseParam. The caller finishes with create(), which
 * drops the button row unless setButtons ran, and then shows the returned Dialog. Every button or
 * list click dismisses the dialog before reporting to its listener, and button listeners also
 * receive dialogId, so one listener can serve several dialogs.
 */
package com.hd.utils.android;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.utils.R;

public class DialogUtils {
    /**
     * Values for position, compared in setMessage. Any other value leaves the message gravity as
     * the layout sets it.
     */
    public static String LAYOUT_LEFT = "left";
    public static String LAYOUT_CENTER = "center";

    private String position = "";
    Dialog dialog;
    /**
     * Set only by setButtons. create treats null as no buttons configured.
     */
    Button left;
    /**
     * Passed back to button listeners to tell dialogs apart; the shorter constructor uses 0.
     */
    int dialogId;
    Context context;

    public interface OnDialogButtonClickListener {
        int BUTTON_LEFT = 0;
        int BUTTON_RIGHT = 1;

        void onDialogButtonClick(Context context, DialogUtils dialogUtils, Dialog dialog,
                                 int dialogId, int whichButton);
    }

    public interface OnDialogItemClickListener {
        void OnDialogItemClick(Context context, DialogUtils dialogUtils, Dialog dialog, int position);
    }

    /**
     * position must be non-null if setMessage is later given a non-null message, since it calls
     * position.equals.
     */
    public DialogUtils(Context context, int dialogId, String position, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCancelable(cancelable);

        this.dialog = dialog;
        this.context = context;
        this.dialogId = dialogId;
        this.position = position;
    }

    public DialogUtils(Context context, String position, boolean cancelable) {
        this(context, 0, position, cancelable);
    }

    public DialogUtils setTitle(Object title) {
        TextView tvTitle = getView(R.id.title);
        tvTitle.setText(parseParam(title));
        tvTitle.setVisibility(View.VISIBLE);

        return this;
    }

    public DialogUtils setTitleColor(int color) {
        TextView tvTitle = getView(R.id.title);
        tvTitle.setTextColor(color);

        return this;
    }

    /**
     * A null message hides the text, while a value that is neither String nor Integer sets null
     * text instead. The size is 16 in scaled pixels, the default unit of setTextSize.
     */
    public DialogUtils setMessage(Object message) {
        TextView tvMessage = getView(R.id.message);
        if (message == null) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(parseParam(message));
            tvMessage.setTextSize(16.0F);
            if (position.equals(LAYOUT_LEFT)) {
                tvMessage.setGravity(android.view.Gravity.LEFT);
            } else if (position.equals(LAYOUT_CENTER)) {
                tvMessage.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
            }
        }

        return this;
    }

    /**
     * A label that is neither String nor Integer, null included, hides its button, but a click
     * listener is still attached. The listener may be null, in which case clicks only dismiss the
     * dialog.
     */
    public DialogUtils setButtons(Object leftBtn, Object rightBtn,
                                  final OnDialogButtonClickListener listener) {
        Button buttonLeft = getView(R.id.left);
        String textl = parseParam(leftBtn);
        if (textl == null) {
            buttonLeft.setVisibility(View.GONE);
        } else {
            buttonLeft.setText(textl);
        }
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null)
                    listener.onDialogButtonClick(context, DialogUtils.this, dialog,
                            dialogId, OnDialogButtonClickListener.BUTTON_LEFT);
            }
        });
        // Marks buttons as configured even if both were hidden, so create then keeps the button
        // row.
        left = buttonLeft;

        Button buttonRight = getView(R.id.right);
        String textr = parseParam(rightBtn);
        if (textr == null) {
            buttonRight.setVisibility(View.GONE);
        } else {
            buttonRight.setText(textr);
        }
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null)
                    listener.onDialogButtonClick(context, DialogUtils.this, dialog,
                            dialogId, OnDialogButtonClickListener.BUTTON_RIGHT);
            }
        });

        return this;
    }

    /**
     * Shows the extra row and resets the box to unchecked on each call; isCheck reads its state.
     */
    public DialogUtils setCheckBox(Object tips) {
        LinearLayout ll_extra = getView(R.id.ll_extra);
        CheckBox cb_extra = getView(R.id.cb_extra);
        ll_extra.setVisibility(View.VISIBLE);
        cb_extra.setText(parseParam(tips));
        cb_extra.setChecked(false);
        return this;
    }

    public boolean isCheck() {
        CheckBox cb_extra = getView(R.id.cb_extra);
        return cb_extra.isChecked();
    }

    /**
     * Unchecked cast: a view of another type fails with ClassCastException where the result is
     * assigned.
     */
    public <T extends View> T getView(int viewId) {
        return (T) dialog.findViewById(viewId);
    }

    /**
     * An Integer is looked up as a string resource id with context.getString, and a String is used
     * as is. Anything else, null included, gives null.
     */
    private String parseParam(Object param) {
        String text = null;
        if (param instanceof Integer) {
            text = context.getString(((Integer) param).intValue());
        } else if (param instanceof String) {
            text = param.toString();
        }

        return text;
    }

    /**
     * Call after the setters: with no setButtons call, the button row is removed from root, so
     * only the content shows.
     */
    public Dialog create() {
        if (left == null) {
            ViewGroup btnsLayout = (ViewGroup) getView(R.id.btns_layout);
            ViewGroup root = (ViewGroup) getView(R.id.root);
            root.removeView(btnsLayout);
        }

        return dialog;
    }

    /**
     * Replaces whatever message_layout held, including the message text, with the view at full
     * width.
     */
    public DialogUtils setView(View view) {
        LinearLayout messageLayout = getView(R.id.message_layout);

        messageLayout.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        messageLayout.addView(view);

        return this;
    }

    /**
     * Inflates against the parent only to get layout params, without attaching, then delegates to
     * setView(View).
     */
    public DialogUtils setView(int layout) {
        ViewGroup parent = getView(R.id.message_layout);

        parent.removeAllViews();
        View view = LayoutInflater.from(context).inflate(layout, parent, false);

        return setView(view);
    }

    public DialogUtils setItems(int arrayId, OnDialogItemClickListener lister) {
        String[] items = context.getResources().getStringArray(arrayId);
        return setItems(items, lister);
    }

    /**
     * The list comes from R.layout.dialog_list_view under android.R.id.list and replaces the
     * message area. With more than 4 items, its height is fixed to 8 rows: for example, a 48 px
     * row plus a 1 px divider gives 392 px.
     */
    public DialogUtils setItems(String[] items, final OnDialogItemClickListener lister) {
        final ListView listview = (ListView) setView(R.layout.dialog_list_view).getView(android.R.id.list);
        listview.setSelector(R.drawable.selector_list_bg);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.dialog_item_text_listview, items);
        listview.setAdapter(adapter);

        if (items.length > 4) {
            try {
                // measure(0, 0) uses UNSPECIFIED in both directions, giving the row's natural
                // height. On any exception, the layout height stays unchanged.
                View listItem = adapter.getView(0, null, listview);
                listItem.measure(0, 0);
                int totalHeight = (listItem.getMeasuredHeight() + listview.getDividerHeight()) * 8;
                listview.getLayoutParams().height = totalHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                dialog.dismiss();

                if (lister != null)
                    lister.OnDialogItemClick(context, DialogUtils.this, dialog, arg2);
            }
        });

        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
