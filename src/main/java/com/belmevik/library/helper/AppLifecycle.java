/*
 * Follows activity callbacks to tell whether the app is visible. Resume adds and pause removes the
 * activity, so isAppRunning is true only while some activity sits between those two callbacks.
 * Only the counter's moves from 0 to 1 and from 1 to 0 write iaAppState: false on entering the
 * foreground, true on leaving it.
 */
package com.belmevik.library.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.belmevik.library.Belmevik;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks foreground state two ways. A resumed-activity list backs isAppRunning, and a
 * started-activity count drives Belmevik.iaAppState.
 */
public class AppLifecycle implements Application.ActivityLifecycleCallbacks{

    List<Activity> activityList = new ArrayList<>();
    /**
     * Guards only activityList. The counter and the configuration flag are read and written
     * without it.
     */
    final Object lock = new Object();
    private int activityReferences = 0;
    private boolean isActivityChangingConfigurations = false;

    private void addActivity(Activity activity) {
        synchronized (lock) {
            activityList.add(activity);
        }
    }

    private void removeActivity(Activity activity) {
        synchronized (lock) {
            activityList.remove(activity);
        }
    }

    public boolean isAppRunning() {
        synchronized (lock) {
            return activityList.size() != 0;
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d("ss","onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {

        // Pre-increment makes the first start after all activities stopped hit 1. If the last stop
        // was a configuration change, the flag is still true, so the recreated activity's start
        // reports no foreground, matching the stop that reported no background.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            Log.d("forground","App enters foreground");
            // App enters foreground
            Belmevik.iaAppState = false;
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {

        addActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

        removeActivity(activity);
    }

    @Override

    public void onActivityStopped(Activity activity) {

        // The flag is read from the activity being stopped before the count check, so a
        // configuration change that stops the last activity leaves iaAppState unchanged.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        // Check if there is no further activities in the foreground
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            // App enters background
            Log.d("background","App enters background");
            Belmevik.iaAppState = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d("ww","onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d("ww","onActivityDestroyed");
    }
}
