// Stand-in: replaces com.google.android.play.core.tasks.OnSuccessListener from Google Play Core
// (play core is not served). Only the members this project calls.
package com.google.android.play.core.tasks;

/** Hears the result of a Play Core task that succeeded. */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
