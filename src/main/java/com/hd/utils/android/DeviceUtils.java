/*
 * Static helpers that read device identifiers, network state, app version and display metrics from
 * Android system services. String results that can hold arbitrary characters are URL-encoded as
 * UTF-8. Several lookups fall back to fixed values: the text "null", an empty string or version 1.
 */
package com.hd.utils.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceUtils {

    /**
     * Returns the four-letter string "null", not a null reference, when there is no telephony
     * service or no id. Reading the id needs the READ_PHONE_STATE permission.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "null";
        }
        String deviceid = tm.getDeviceId();
        if (deviceid == null) {
            return "null";
        }
        return deviceid;
    }

    /**
     * The manager is used without a null check, and a missing subscriber id becomes an empty
     * string.
     */
    public static String getIMSI(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();
        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }

    /**
     * Returns ANDROID_ID URL-encoded. If the encoding name is rejected, it falls back to
     * "UnknowDevice:" plus the encoded model.
     */
    public static String getUUID(Context context) {
        String id = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            id = java.net.URLEncoder.encode(id, "utf8");
        } catch (UnsupportedEncodingException e) {
            id = "UnknowDevice:" + getDeviceModel();
        }
        return id;
    }

    /**
     * A null context gives false, and a network that is still connecting already counts as on.
     */
    public static boolean isNetworkOn(Context context) {
        if (null == context)
            return false;

        boolean ret = false;
        ConnectivityManager connMng = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connMng.getActiveNetworkInfo();
        if (null != activeNetworkInfo && activeNetworkInfo.isConnectedOrConnecting())
            ret = true;
        return ret;
    }

    /**
     * Yields the package versionCode, or 1 if the package info cannot be found.
     */
    public static int getAppVersion(Context context) {
        int ret = 1;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            ret = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ret;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Formats width, height and scaled density, then URL-encodes the result. For example, 1080,
     * 1920 and 3.0 give "1080X1920/3.0", encoded as "1080X1920%2F3.0". If encoding fails, the
     * unencoded string is returned.
     */
    public static String getDeviceDisplay(Context context) {
        WindowManager wMng = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wMng.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        String dd = metrics.widthPixels + "X" + metrics.heightPixels + "/" + metrics.scaledDensity;
        try {
            dd = URLEncoder.encode(dd, "utf8");
        } catch (UnsupportedEncodingException e) {
        }
        return dd;
    }

    /**
     * Pixel width of the default display, widened from int to double.
     */
    public static double getDeviceDisplayWidth(Activity context) {
        WindowManager wMng = context.getWindowManager();
        Display display = wMng.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static double getDeviceDisplayHeight(Activity context) {
        WindowManager wMng = context.getWindowManager();
        Display display = wMng.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static String getDeviceModel() {
        String str = Build.MODEL;
        try {
            str = java.net.URLEncoder.encode(str, "utf8");
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

    /**
     * Returns the density in dots per inch of the default display.
     */
    public static int getDeivceMetrics(Activity context) {
        DisplayMetrics disMtr = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(disMtr);
        return disMtr.densityDpi;
    }
}
