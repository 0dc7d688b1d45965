/*
 * Holds the access token for the whole process in one eagerly created instance, loaded from and
 * saved to a private preferences file. refreshToken and removeToken write it with a blocking
 * commit, while cacheToken changes only the in-memory value. Each of the three then hands the new
 * value to every registered IObserver in registration order.
 */
package com.hd.utils.Account;

import android.content.Context;
import android.content.SharedPreferences;

import com.hd.utils.base.BaseApplication;

import java.util.ArrayList;

public class AccessTokenUtil {
    /**
     * Built when the class loads, so BaseApplication.getInstance() must already return the
     * application by then.
     */
    private static AccessTokenUtil accessTokenUtil = new AccessTokenUtil();
    private String accessToken;
    private SharedPreferences sharedPreferences;
    private ArrayList<IObserver> observers = new ArrayList<>();

    private AccessTokenUtil() {
        sharedPreferences = BaseApplication.getInstance().getApplicationContext().getSharedPreferences("chinese_social_client", Context.MODE_PRIVATE);
        accessToken = sharedPreferences.getString("access_token", "");
    }

    public static AccessTokenUtil getInitialize() {
        return accessTokenUtil;
    }

    /**
     * 设置观察者
     */
    public void setObserver(IObserver ob) {
        observers.add(ob);
    }

    /**
     * 删除观察者
     */
    public void removeObserver(IObserver ob) {
        observers.remove(ob);
    }

    /**
     * 刷新登录token
     */
    public void refreshToken(String token) {
        this.accessToken = token;
        sharedPreferences.edit().putString("access_token", this.accessToken).commit();
        notifyObservers();
    }

    /**
     * 缓存token
     */
    public void cacheToken(String token) {
        // Not persisted: after a restart getToken returns the last value saved by refreshToken.
        this.accessToken = token;
        notifyObservers();
    }

    public void removeToken() {
        this.accessToken = "";
        sharedPreferences.edit().putString("access_token", "").commit();
        notifyObservers();
    }

    public String getToken() {
        return this.accessToken;
    }

    private void notifyObservers() {
        if (observers.size() > 0) {
            for (int i = 0; i < observers.size(); i++) {
                observers.get(i).refreshToken(this.accessToken);
            }
        }
    }
}
