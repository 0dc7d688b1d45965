package com.hd.utils.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in the order they were created. BaseActivity adds each
 * activity in onCreate and removes it in onDestroy.
 */
public class ActivitiesHelper {

    private static final ActivitiesHelper instance = new ActivitiesHelper();

    private final List<Activity> activities = new ArrayList<>();

    private ActivitiesHelper() {
    }

    public static ActivitiesHelper getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every kept activity whose class is not cls. An activity started just before this
     * call has not reached onCreate yet, so it is not kept and stays open.
     */
    public void closeExcept(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() != cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every kept activity of class cls.
     */
    public void closeTarget(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * True when an activity of class cls is kept and not finishing.
     */
    public boolean isExistTarget(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * finish() can reach onDestroy, and so removeActivity, while the list is walked: the walk
     * goes over a copy.
     */
    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }
}
