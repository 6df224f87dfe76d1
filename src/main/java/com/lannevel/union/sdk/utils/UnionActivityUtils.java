/*
 * Tracks activities through the application's lifecycle callbacks. The last resumed activity is
 * the current one, and the app's activity that shows an ad is recorded separately by
 * setCurrentNotAdActivity. Both are held by weak references, so tracking never keeps an activity
 * alive, and the getters return null once it has been collected.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 当前Activity Follows the app's activities: the current one is the last resumed, which is the
 * ad's own while an ad plays. The app's activity that showed the ad is kept apart.
 */
public class UnionActivityUtils implements Application.ActivityLifecycleCallbacks {
    private static final UnionActivityUtils instance = new UnionActivityUtils();
    private WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);
    /**
     * Written only by setCurrentNotAdActivity. No lifecycle callback clears it, so it lasts until
     * it is replaced or collected.
     */
    private WeakReference<Activity> notAdActivity = new WeakReference<Activity>(null);

    public static UnionActivityUtils getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * The app's activity that shows an ad.
     */
    public void setCurrentNotAdActivity(Activity activity) {
        notAdActivity = new WeakReference<Activity>(activity);
    }

    public Activity getCurrentNotAdActivity() {
        return notAdActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Every resume replaces the current activity, so while an ad's activity is on top, it is
        // the current one.
        currentActivity = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one; destroying an activity
        // behind it leaves the current one as it is.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<Activity>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
