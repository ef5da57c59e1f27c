// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.Timeline (exoplayer is not served).
// Only the type, which VideoController's listener names.
package com.google.android.exoplayer2;

/**
 * The structure of the prepared media; the stand-in reports none.
 */
public final class Timeline {
    private Timeline() {
    }
}
