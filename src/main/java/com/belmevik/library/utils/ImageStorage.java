package com.belmevik.library.utils;

import android.graphics.Bitmap;

import com.belmevik.library.Belmevik;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps downloaded profile images as JPEG files in the app's private "profile_images" folder,
 * named after their source (e.g. "/google.jpg").
 */
public class ImageStorage {

    private static final String FOLDER = "profile_images";

    private ImageStorage() {
    }

    private static File getDirectory() {
        File dir = new File(Belmevik.getInstance().application.getFilesDir(), FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Writes the bitmap as imageName + ".jpg"; returns the file's path, or "" if writing failed.
     */
    public static String saveToSdCard(Bitmap bitmap, String imageName) {
        File file = new File(getDirectory(), imageName + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The file for a relative name such as "/google.jpg" (it may not exist).
     */
    public static File getImage(String imageName) {
        return new File(getDirectory().getAbsolutePath() + imageName);
    }

    /**
     * Whether an image was saved under imageName (without the ".jpg").
     */
    public static boolean checkifImageExists(String imageName) {
        File file = getImage("/" + imageName + ".jpg");
        return file.exists();
    }
}
