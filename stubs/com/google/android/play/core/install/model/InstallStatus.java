// Stand-in: replaces com.google.android.play.core.install.model.InstallStatus from Google Play
// Core (play core is not served). Only the members this project calls.
package com.google.android.play.core.install.model;

/** States of an update install, with the library's values. */
public final class InstallStatus {
    public static final int UNKNOWN = 0;
    public static final int INSTALLING = 3;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
