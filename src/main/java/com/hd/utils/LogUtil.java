package com.hd.utils;

import android.util.Log;

/**
 * 日志工具类, a thin front over android.util.Log. A null message is logged as "null", where Log
 * itself would throw.
 */
public class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
