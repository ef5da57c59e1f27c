// Stand-in: replaces com.google.android.play.core.install.InstallState from Google Play Core
// (play core is not served). Only the members this project calls.
package com.google.android.play.core.install;

/** A state of an update install, as InstallStateUpdatedListener hears it. */
public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
