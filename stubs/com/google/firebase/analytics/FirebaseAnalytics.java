// Stand-in: replaces com.google.firebase.analytics.FirebaseAnalytics from Firebase Analytics
// (firebase-analytics is not served). Only the members this project calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/** Event logging; the stand-in accepts every call and sends nothing. */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";

        private Param() {
        }
    }
}
