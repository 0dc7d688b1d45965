/*
 * Shows a small transparent popup below an anchor view as soon as it is constructed, and lets the
 * caller close it through dismiss.
 */
package com.hd.chinesesocial.common.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.hd.chinesesocial.R;
import com.hd.utils.android.ScreenUtils;

public class PublishRangeWindow {
    private View rootview;
    private View popupview;
    private PopupWindow popupWindow;
    private Context context;
    private DismissListener dismissListener;


    public PublishRangeWindow(Context context, View view, DismissListener dismissListener) {
        this.context = context;
        this.rootview = view;
        this.dismissListener = dismissListener;
        popupview = LayoutInflater.from(context).inflate(R.layout.popup_publishrange, null, false);
        // Size is fixed at 120 by 126 dp, converted to pixels, whatever the inflated layout
        // measures.
        popupWindow = new PopupWindow(popupview, ScreenUtils.dp2px(context, 120), ScreenUtils.dp2px(context, 126));
        initpopupWindow();
    }


    /**
     * Called from the constructor, so creating an instance displays the popup; there is no
     * separate show step.
     */
    private void initpopupWindow() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A transparent background with focusable and outside-touchable set lets a tap outside or
        // the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.update();
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom-left corner of rootview.
        popupWindow.showAsDropDown(rootview);
        popupWindow.update();
    }


    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface DismissListener {
        void dismiss(int index, boolean isCancel);
    }
}
