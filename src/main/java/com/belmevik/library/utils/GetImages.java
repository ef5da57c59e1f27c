package com.belmevik.library.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Downloads a profile image in the background and saves it through ImageStorage under the given
 * name (e.g. "google" or "facebook"), so it can be uploaded later. Failures leave nothing saved.
 */
public class GetImages extends AsyncTask<Void, Void, String> {

    private final String requestUrl;
    private final String imageName;

    public GetImages(String requestUrl, String imageName) {
        this.requestUrl = requestUrl;
        this.imageName = imageName;
    }

    /**
     * Returns the saved file's path, or null if nothing was saved.
     */
    @Override
    protected String doInBackground(Void... params) {
        if (requestUrl == null || imageName == null) {
            return null;
        }
        Bitmap bitmap = GetBitmapFromUrl.download(requestUrl);
        if (bitmap == null) {
            return null;
        }
        return ImageStorage.saveToSdCard(bitmap, imageName);
    }
}
