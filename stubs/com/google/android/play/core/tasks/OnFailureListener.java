// Stand-in: replaces com.google.android.play.core.tasks.OnFailureListener from Google Play Core
// (play core is not served). Only the members this project calls.
package com.google.android.play.core.tasks;

/** Hears why a Play Core task failed. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
