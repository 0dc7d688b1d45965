/*
 * Stand-in for ActiveAndroid's Cache (com.activeandroid, not served by any registry): where
 * ActiveAndroid keeps the application context for code that has none at hand.
 */
package com.activeandroid;

import android.app.ActivityThread;
import android.content.Context;

public final class Cache {

    private static Context sContext;

    private Cache() {
    }

    /** Keeps context's application context (ActiveAndroid does this when it is initialized). */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /**
     * The application context given to initialize; before any initialize, the running process's
     * Application.
     */
    public static synchronized Context getContext() {
        return sContext != null ? sContext : ActivityThread.currentApplication();
    }
}
