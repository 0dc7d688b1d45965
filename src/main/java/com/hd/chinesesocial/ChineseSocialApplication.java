package com.hd.chinesesocial;

import android.content.Context;

import com.hd.chinesesocial.common.Location.LocationBean;
import com.hd.utils.android.LocalPreferencesHelper;
import com.hd.utils.base.BaseApplication;

/**
 * 应用入口：全局 context、本地存储与当前位置
 */
public class ChineseSocialApplication extends BaseApplication {
    public static Context context;
    public static LocalPreferencesHelper localPreferencesHelper;
    /** 当前位置，LocationUtil 定位成功后写入 */
    public static LocationBean aMapLocation = new LocationBean();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        localPreferencesHelper = new LocalPreferencesHelper(context, LocalPreferencesHelper.DB_NAME);
    }
}
