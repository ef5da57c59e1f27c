// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.upstream.DataSpec (exoplayer is not
// served). Only the constructor VideoController calls and the URI FileDataSource reads.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/**
 * Where to read data from.
 */
public final class DataSpec {

    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
