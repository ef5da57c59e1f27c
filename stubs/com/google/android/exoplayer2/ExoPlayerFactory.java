// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.ExoPlayerFactory (exoplayer is not
// served). Only the member VideoController calls.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Builds players.
 */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** A new player; the track selector has nothing to choose in the stand-in. */
    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
