/*
 * Detects repeated clicks on a view by keeping the last click time, in milliseconds, in the view's
 * tag and comparing it with the current time.
 */
package com.hd.utils.android.utils;

import android.view.View;

/**
 * 点击工具类
 */

public class ClickUtils {
    /**
     * 是否快速双击了<br/>
     * 特点：快速双击有反应，过慢双击无反应
     */
    public static boolean isFastDoubleClick(View v) {
        long time = System.currentTimeMillis();
        // The tag must be absent or a Long; any other tag type makes this cast fail.
        long lastClickTime = v.getTag() != null ? (long) v.getTag() : 0;
        if (lastClickTime <= 0) {
            v.setTag(System.currentTimeMillis());
            return false;
        } else if (time - lastClickTime <= 500) {
            v.setTag(System.currentTimeMillis());
            return true;
        } else {
            v.setTag(System.currentTimeMillis());
            return false;
        }
    }


    /**
     * 是否快速双击了<br/>
     * 特点：快速双击无反应，过慢双击有反应
     */
    public static boolean isFastDoubleClick2(View v) {
        long time = System.currentTimeMillis();
        if (v.getTag() != null) {
            long lastClickTime = (long) v.getTag();
            v.setTag(System.currentTimeMillis());
            return time - lastClickTime <= 500;
        } else {
            v.setTag(System.currentTimeMillis());
            return false;
        }
    }
}
