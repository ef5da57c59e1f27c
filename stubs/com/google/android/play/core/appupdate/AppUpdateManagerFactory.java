// Stand-in: replaces com.google.android.play.core.appupdate.AppUpdateManagerFactory from Google
// Play Core (play core is not served). Only the members this project calls.
package com.google.android.play.core.appupdate;

import android.content.Context;

/** Hands out the AppUpdateManager. */
public class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context);
    }
}
