// Stand-in: replaces com.google.android.gms.analytics.Tracker from Google Analytics for Android
// (play-services-analytics is not served). The app only declares a field of this type.
package com.google.android.gms.analytics;

/** A Google Analytics tracker; nothing in the app calls it. */
public class Tracker {
    private Tracker() {
    }
}
