/*
 * Saves one UserInfoBean as Gson JSON under the USER_INFO key of a LocalPreferencesHelper and
 * reads it back. All three data methods use the static helper that the constructor creates, so
 * getInstance must run before any of them.
 */
package com.hd.network_library.beanUtil;

import android.content.Context;

import com.google.gson.Gson;
import com.hd.network_library.bean.UserInfoBean;
import com.hd.utils.android.LocalPreferencesHelper;
import com.hd.utils.base.BaseApplication;

public class UserInfoUtil {

    private static LocalPreferencesHelper localPreferencesHelper;

    private static UserInfoUtil userInfoUtil = null;

    public UserInfoUtil(Context context) {
        localPreferencesHelper = new LocalPreferencesHelper(context, LocalPreferencesHelper.DB_NAME);
    }

    public static UserInfoUtil getInstance(Context context) {
        if (userInfoUtil == null) {
            synchronized (UserInfoUtil.class) {
                if (userInfoUtil == null) {
                    // The caller's context argument is not used; the helper is always built from
                    // BaseApplication.getInstance().
                    userInfoUtil = new UserInfoUtil(BaseApplication.getInstance());
                }
            }
        }
        return userInfoUtil;
    }

    public void setUserInfo(UserInfoBean userInfoBean){
        Gson gson = new Gson();
        localPreferencesHelper.saveOrUpdate(LocalPreferencesHelper.USER_INFO, gson.toJson(userInfoBean));
    }

    public void clearUserInfo(){
        localPreferencesHelper.saveOrUpdate(LocalPreferencesHelper.USER_INFO, "");
    }

    public UserInfoBean getUserInfo() {
        Gson gson = new Gson();
        // After clearUserInfo the stored value is an empty string, for which Gson returns null, so
        // callers must handle a null bean.
        UserInfoBean userInfoBean =  gson.fromJson(localPreferencesHelper.getString(LocalPreferencesHelper.USER_INFO), UserInfoBean.class);
        return userInfoBean;
    }
}
