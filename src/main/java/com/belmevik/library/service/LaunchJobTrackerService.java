package com.belmevik.library.service;

import android.content.Intent;

import androidx.core.app.MyJobIntentService;

/**
 * Job form of LaunchTrackerService for Android 8.0 and later, queued with enqueueWork under
 * LAUNCJOBID.
 */
public class LaunchJobTrackerService extends MyJobIntentService {
    public static final int LAUNCJOBID = 1011;

    @Override
    protected void onHandleWork(Intent intent) {
        LaunchTrackerService.trackLaunch(getApplicationContext());
    }
}
