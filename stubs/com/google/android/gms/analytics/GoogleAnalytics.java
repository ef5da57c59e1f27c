// Stand-in: replaces com.google.android.gms.analytics.GoogleAnalytics from Google Analytics for
// Android (play-services-analytics is not served). Only the members this project calls.
package com.google.android.gms.analytics;

import android.content.Context;

/** Google Analytics entry point; the stand-in accepts the call and sends nothing. */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }
}
