// Stand-in: replaces ExoPlayer's com.google.android.exoplayer2.upstream.FileDataSource (exoplayer
// is not served). Only the members VideoController uses.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a local file.
 */
public final class FileDataSource implements DataSource {

    /** A failure to open the file. */
    public static final class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }

    private Uri uri;

    /**
     * Takes the spec's URI and checks that its file can be opened for reading. Returns the file's
     * length in bytes. The URI is kept even when opening fails, as with the real source.
     */
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        uri = dataSpec.uri;
        String path = uri != null ? uri.getPath() : null;
        if (path == null) {
            throw new FileDataSourceException(new FileNotFoundException(String.valueOf(uri)));
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            return file.length();
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    public Uri getUri() {
        return uri;
    }

    /** Closes the source; as with the real source, its URI is then null. */
    public void close() throws FileDataSourceException {
        uri = null;
    }
}
