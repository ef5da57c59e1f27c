// Stand-in: replaces com.google.android.play.core.install.model.AppUpdateType from Google Play
// Core (play core is not served). Only the members this project calls.
package com.google.android.play.core.install.model;

/** Kinds of in-app update flow, with the library's values. */
public final class AppUpdateType {
    public static final int FLEXIBLE = 0;

    private AppUpdateType() {
    }
}
