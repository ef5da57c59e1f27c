// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.trackselection.DefaultTrackSelector
// (exoplayer is not served). Only the constructor VideoController calls.
package com.google.android.exoplayer2.trackselection;

/**
 * Chooses which tracks to play; the stand-in player has no tracks to choose.
 */
public final class DefaultTrackSelector {
}
