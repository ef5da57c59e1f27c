// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.source.MediaSource (exoplayer is not
// served). Only the type VideoController names.
package com.google.android.exoplayer2.source;

/**
 * Media that a player can prepare.
 */
public interface MediaSource {
}
