package com.hd.chinesesocial;

import android.content.Context;

import com.hd.chinesesocial.common.Location.LocationBean;
import com.hd.utils.android.LocalPreferencesHelper;
import com.hd.utils.base.BaseApplication;

/**
 * The application: the global context, local storage and the current position.
 */
public class ChineseSocialApplication extends BaseApplication {
    public static Context context;
    public static LocalPreferencesHelper localPreferencesHelper;
    /** The current position, written by LocationUtil on a successful fix. */
    public static LocationBean aMapLocation = new LocationBean();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        localPreferencesHelper = new LocalPreferencesHelper(context, LocalPreferencesHelper.DB_NAME);
    }
}
