/*
 * Stand-in for ActiveAndroid's Cache (com.activeandroid, not served by any registry): where
 * ActiveAndroid keeps the application context for code that has none at hand.
 */
package com.activeandroid;

import android.app.ActivityThread;
import android.content.Context;

public final class Cache {

    private Cache() {
    }

    /** The running process's Application. */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
