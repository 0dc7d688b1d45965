package com.hd.chinesesocial.jchat.utils;

import android.content.res.Resources;

/**
 * Screen size without a Context, from the system's display metrics.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Display width in pixels.
     */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Display height in pixels.
     */
    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
