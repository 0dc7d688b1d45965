package com.hd.chinesesocial.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Status bar helpers for screens drawn under a translucent status bar.
 */
public class StatusBarCompat {

    private StatusBarCompat() {
    }

    /**
     * The system status bar height in pixels; 25dp when the system does not name one.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return (int) (25 * resources.getDisplayMetrics().density + 0.5f);
    }
}
