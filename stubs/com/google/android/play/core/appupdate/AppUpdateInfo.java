// Stand-in: replaces com.google.android.play.core.appupdate.AppUpdateInfo from Google Play Core
// (play core is not served). Only the members this project calls.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * What the Play Store says about updates. Without the Play Store behind it the stand-in never
 * knows of an update: none available, no install under way, no flow allowed.
 */
public class AppUpdateInfo {
    AppUpdateInfo() {
    }

    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public int installStatus() {
        return InstallStatus.UNKNOWN;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
