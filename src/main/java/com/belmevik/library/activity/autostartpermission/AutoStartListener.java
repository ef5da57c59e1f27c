package com.belmevik.library.activity.autostartpermission;

/**
 * Told when the user taps Next on DialogAutoStart, after the dialog has closed, so the caller can
 * go on to the device's auto-start settings.
 */
public interface AutoStartListener {

    void onAutoStartClick();
}
