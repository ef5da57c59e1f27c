package com.belmevik.library.activity.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Follows the dashboard activity's lifecycle, so the dashboard and its quiz fragment can tell
 * whether the dashboard is on screen (started) or has gone to the background (stopped) before
 * opening the quiz room or an alarm's game.
 */
public class LifeCycleQuizHelper implements LifecycleObserver {

    private boolean dashboardStarted;
    private boolean dashboardStoped;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        dashboardStarted = true;
        dashboardStoped = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        dashboardStarted = false;
        dashboardStoped = true;
    }

    public boolean isDashboardStarted() {
        return dashboardStarted;
    }

    public boolean isDashboardStoped() {
        return dashboardStoped;
    }
}
