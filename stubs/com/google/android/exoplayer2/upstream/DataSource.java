// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.upstream.DataSource (exoplayer is not
// served). Only the members VideoController uses.
package com.google.android.exoplayer2.upstream;

/**
 * Something media bytes are read from.
 */
public interface DataSource {

    /** Makes data sources for a media source. */
    interface Factory {
        DataSource createDataSource();
    }
}
