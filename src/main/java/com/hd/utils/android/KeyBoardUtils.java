/*
 * Shows and hides the soft keyboard through the system InputMethodManager, and detects the
 * keyboard by watching the window's visible height. listenKeyBoard attaches a
 * CustomOnGlobalLayoutListener to the view's tree observer and keeps it in the view's tag.
 * clearKeyBoardListener later reads that tag to detach the listener, so the same view must be
 * passed to both and its tag must not be replaced in between. On each layout pass the listener
 * compares the visible height with the last one and reports the difference to an
 * OnKeyBoardListener.
 */
package com.hd.utils.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘工具类
 */
public class KeyBoardUtils {
    private KeyBoardUtils() {
    }

    /**
     * 显示软键盘
     */
    public static void showKeyBoard(View view, Context context) {
        // Lets the view take focus while in touch mode, so requestFocus can succeed and
        // showSoftInput has a focused target.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(Activity context) {
        // Uses the focused view's window token; with nothing focused the call does nothing.
        View focusView = context.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(Context context, View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 监听软键盘事件
     */
    public static void listenKeyBoard(View focusView, OnKeyBoardListener onKeyBoardListener) {
        CustomOnGlobalLayoutListener layoutListener = new CustomOnGlobalLayoutListener(focusView, onKeyBoardListener);
        focusView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The tag is what clearKeyBoardListener looks up; setting it replaces any tag the view
        // already had.
        focusView.setTag(layoutListener);
    }

    /**
     * 清除软键盘监听
     */
    public static void clearKeyBoardListener(View focusView) {
        if (focusView.getTag() != null && focusView.getTag() instanceof CustomOnGlobalLayoutListener) {
            focusView.getViewTreeObserver().removeGlobalOnLayoutListener((CustomOnGlobalLayoutListener) focusView.getTag());
        }
    }

    public interface OnKeyBoardListener {
        void onKeyBoardShow(int softKeyBoardHeight);

        void onKeyBoardHide();
    }

    public static class CustomOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private OnKeyBoardListener mOnKeyBoardListener;
        private View mFocusView;
        private int mSoftKeyBoardHeight = 0;
        private int mLastVisibleHeight = 0;

        public CustomOnGlobalLayoutListener(View focusView, OnKeyBoardListener onKeyBoardListener) {
            this.mFocusView = focusView;
            this.mOnKeyBoardListener = onKeyBoardListener;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mFocusView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();

            // The first layout pass only records a baseline height and reports nothing.
            if (mLastVisibleHeight == 0 ) {
                mLastVisibleHeight = visibleHeight;
                return;
            }
            if(mLastVisibleHeight == visibleHeight){
                return;
            }

            // A positive difference means the visible area shrank: e.g. 1920 to 1200 gives 720 and
            // onKeyBoardShow(720), while returning to 1920 gives -720 and onKeyBoardHide.
            mSoftKeyBoardHeight = mLastVisibleHeight - visibleHeight;
            mLastVisibleHeight = visibleHeight;
            if (mSoftKeyBoardHeight > 0){
                if(mOnKeyBoardListener != null){
                    mOnKeyBoardListener.onKeyBoardShow(mSoftKeyBoardHeight);
                }
            }else {
                if (mOnKeyBoardListener != null) {
                    mOnKeyBoardListener.onKeyBoardHide();
                }
            }
        }
    }
}
