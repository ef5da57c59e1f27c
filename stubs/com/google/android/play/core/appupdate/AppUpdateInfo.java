// Stand-in: replaces com.google.android.play.core.appupdate.AppUpdateInfo from Google Play Core
// (play core is not served). Only the members this project calls.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * What the Play Store says about updates when asked: whether it has an update for the app, which
 * either flow may then install, and whether a flexible update has finished downloading.
 */
public class AppUpdateInfo {
    private final boolean available;
    private final boolean downloaded;

    AppUpdateInfo(boolean available, boolean downloaded) {
        this.available = available;
        this.downloaded = downloaded;
    }

    public int updateAvailability() {
        return available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public int installStatus() {
        return downloaded ? InstallStatus.DOWNLOADED : InstallStatus.UNKNOWN;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return available;
    }
}
