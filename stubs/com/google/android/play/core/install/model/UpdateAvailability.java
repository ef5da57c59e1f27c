// Stand-in: replaces com.google.android.play.core.install.model.UpdateAvailability from Google
// Play Core (play core is not served). Only the members this project calls.
package com.google.android.play.core.install.model;

/** Whether an update is available, with the library's values. */
public final class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public static final int DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3;

    private UpdateAvailability() {
    }
}
