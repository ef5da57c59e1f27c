// Stand-in: replaces com.google.android.play.core.install.InstallStateUpdatedListener from Google
// Play Core (play core is not served). Only the members this project calls.
package com.google.android.play.core.install;

/** Hears the states of an update install. */
public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
