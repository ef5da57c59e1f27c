package com.belmevik.library.activity.userProfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.belmevik.library.Belmevik;
import com.belmevik.library.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shrinks a chosen (cropped) profile picture for upload: decodes the image at the Uri scaled down
 * to at most {@link #MAX_SIDE} pixels a side, writes it as a JPEG in the app's cache and hands the
 * file to the listener on the main thread, or reports that the image could not be read.
 */
public class ImageCompressTask extends AsyncTask<Void, Void, File> {

    private static final String TAG = "ImageCompressTask";
    private static final int MAX_SIDE = 720;
    private static final int JPEG_QUALITY = 80;
    private static final String FOLDER = "profile_upload";

    private final Uri imageUri;
    private final ImageCompressListener listener;
    private final Context context;

    public ImageCompressTask(Uri imageUri, ImageCompressListener listener) {
        this.imageUri = imageUri;
        this.listener = listener;
        this.context = Belmevik.getInstance().application;
    }

    @Override
    protected File doInBackground(Void... voids) {
        if (imageUri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (Math.max(width, height) > MAX_SIDE) {
                float scale = (float) MAX_SIDE / Math.max(width, height);
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            File folder = new File(context.getCacheDir(), FOLDER);
            clearFolder(folder);
            // A new name each time, so an image view caching by file path shows the new picture.
            File out = new File(folder, "profile_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
                stream.flush();
            } finally {
                bitmap.recycle();
            }
            return out;
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            Logger.e(TAG, "compress failed " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (listener == null) {
            return;
        }
        if (file != null) {
            listener.onImageCompressCompleted(file);
        } else {
            listener.onImageCompressFailed();
        }
    }

    /**
     * The largest power of two that keeps the longer side at or above MAX_SIDE.
     */
    private static int sampleSize(int width, int height) {
        int sample = 1;
        int longer = Math.max(width, height);
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Removes earlier compressed pictures; creates the folder when missing.
     */
    private static void clearFolder(File folder) {
        if (!folder.exists()) {
            folder.mkdirs();
            return;
        }
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public interface ImageCompressListener {
        void onImageCompressCompleted(File compressImage);

        void onImageCompressFailed();
    }
}
