// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
// (exoplayer is not served). Only the constructor VideoController calls.
package com.google.android.exoplayer2.extractor;

/**
 * Chooses the container readers of a media file; the stand-in player reads no container.
 */
public final class DefaultExtractorsFactory {
}
