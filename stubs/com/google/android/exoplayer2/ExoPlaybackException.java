// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.ExoPlaybackException (exoplayer is
// not served). Only the members VideoController uses, and the factory the stand-in player needs.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * A failure reported to Player.EventListener.onPlayerError.
 */
public final class ExoPlaybackException extends Exception {

    /** The media could not be read. */
    public static final int TYPE_SOURCE = 0;

    /** Kind of failure; always TYPE_SOURCE here. */
    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    /** A failure to read the media, such as a missing file. */
    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }
}
