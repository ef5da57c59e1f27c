// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.source.TrackGroupArray (exoplayer is
// not served). Only the type, which VideoController's listener names.
package com.google.android.exoplayer2.source;

/**
 * The tracks of the prepared media; the stand-in reports none.
 */
public final class TrackGroupArray {
    private TrackGroupArray() {
    }
}
