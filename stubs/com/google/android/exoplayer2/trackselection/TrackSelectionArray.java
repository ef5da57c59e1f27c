// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.trackselection.TrackSelectionArray
// (exoplayer is not served). Only the type, which VideoController's listener names.
package com.google.android.exoplayer2.trackselection;

/**
 * The selected tracks; the stand-in reports none.
 */
public final class TrackSelectionArray {
    private TrackSelectionArray() {
    }
}
