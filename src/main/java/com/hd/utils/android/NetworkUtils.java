/*
 * Answers connectivity questions through ConnectivityManager: whether Wi-Fi or mobile data is
 * connected, whether the active network is available, and which class of network is active.
 * isNetworkAvailable combines the two per-transport checks with the private active-network check.
 * It is therefore true only when Wi-Fi or mobile is connected and the active network reports
 * itself available. getNetworkType reads the active network directly and maps it to an integer
 * code.
 */
package com.hd.utils.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    private NetworkUtils(){
    }

    /**
     * 判断是否是WIFI连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result for this transport is treated as not connected.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(networkInfo != null){
            return networkInfo.isConnected();
        }else {
            return false;
        }
    }

    /**
     * 判断是否是手机流量连接
     */
    public static boolean isMobileConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(networkInfo != null){
            return networkInfo.isConnected();
        }else {
            return false;
        }
    }

    /**
     * 判断网络是否连接
     */
    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks at the active network only, and checks isAvailable rather than isConnected.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Any network other than Wi-Fi or mobile, such as Ethernet, gives false here even if it is
        // active and available.
        if(!isWifiConnected(context) && !isMobileConnected(context)){
            return false;
        }else {
            if(isNetworkConnected(context)){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * 获取网络类型
     * 0：没有网络
     * 1：WIFI
     * 2：2G
     * 3：3G
     * 4：4G
     * -1：未知网络类型
     */
    public static int getNetworkType(Context context) {
        int netWorkType = 0;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isAvailable()) {
            netWorkType = 0;
        } else {
            // An active type other than Wi-Fi or mobile matches neither branch and leaves the code
            // at 0, the same as no network.
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netWorkType = 1;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                // Mobile subtypes are grouped by generation: GPRS, EDGE, CDMA, 1xRTT and iDEN
                // count as 2, the UMTS, HSPA, EVDO and eHRPD family as 3, and LTE as 4.
                if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                        || nSubType == TelephonyManager.NETWORK_TYPE_CDMA || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || nSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    netWorkType = 2;
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP || nSubType == TelephonyManager.NETWORK_TYPE_UMTS) {
                    netWorkType = 3;
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                    netWorkType = 4;
                } else {
                    // Any mobile subtype not listed above, including an unknown one, gives -1.
                    netWorkType = -1;
                }
            }
        }
        return netWorkType;
    }

}
