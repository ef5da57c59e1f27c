// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.source.ExtractorMediaSource
// (exoplayer is not served). Only the constructor VideoController calls, and the accessor the
// stand-in player reads.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * A media file at a URI, read through data sources from the factory.
 */
public final class ExtractorMediaSource implements MediaSource {

    /** Hears load errors of the source; the stand-in has none to report. */
    public interface EventListener {
    }

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
    }

    /** The media's URI, which the stand-in player plays. */
    public Uri getUri() {
        return uri;
    }
}
