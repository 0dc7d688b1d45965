package com.hd.utils.base;

import android.app.Application;

/**
 * Base of the app's Application. The running instance is kept once onCreate has run, so helpers
 * without a Context (AccessTokenUtil, UserInfoUtil) can reach the application.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null before the application's onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }
}
