// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.PlaybackParameters (exoplayer is
// not served). Only the type, which VideoController's listener names.
package com.google.android.exoplayer2;

/**
 * Playback speed and pitch; the stand-in always plays at normal speed and reports no change.
 */
public final class PlaybackParameters {
    private PlaybackParameters() {
    }
}
