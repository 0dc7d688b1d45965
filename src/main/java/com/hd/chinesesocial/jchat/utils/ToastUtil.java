/*
 * Wraps Toast.makeText with the short duration and shows it at once; the private constructor
 * blocks instances.
 */
package com.hd.chinesesocial.jchat.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the chat screens.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
