package com.belmevik.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image URL and decodes it to a Bitmap off the main thread (used for notification
 * images). The result is null if the download or the decoding fails.
 */
public class GetBitmapFromUrl extends AsyncTask<String, Void, Bitmap> {

    private static final String TAG = GetBitmapFromUrl.class.getSimpleName();
    private final Context context;

    public GetBitmapFromUrl(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        if (params == null || params.length == 0 || params[0] == null) {
            return null;
        }
        return download(params[0]);
    }

    /**
     * Fetches and decodes the image at url on the calling thread; null on any failure.
     */
    static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "image download failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
