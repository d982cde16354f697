/*
 * Follows activity lifecycle events to keep the latest created or resumed activity, and clears it
 * when that activity is destroyed. One shared instance is registered by App, so getCurrentActivity
 * is null before any activity is created and after the tracked one is destroyed.
 */
package com.garrilix.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows the activity in front: registered by App as its activity lifecycle callbacks.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private Activity currentActivity;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one; for example, with A resumed
        // and B destroyed, A is kept.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
}
