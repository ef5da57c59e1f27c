// Stand-in: replaces com.google.android.play.core.tasks.Task from Google Play Core (play core is
// not served). Only the members this project calls.
package com.google.android.play.core.tasks;

import standin.StandIn;

/**
 * The result of a Play Core call. Every stand-in task has already succeeded; a success listener
 * hears the result later on the main thread, as the library reports it.
 */
public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(final OnSuccessListener<? super ResultT> listener) {
        StandIn.post(() -> listener.onSuccess(result));
        return this;
    }

    /** The task cannot fail, so the listener is never called. */
    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
