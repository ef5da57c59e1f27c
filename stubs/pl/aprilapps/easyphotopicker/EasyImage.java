// Stand-in: replaces pl.aprilapps.easyphotopicker.EasyImage from the EasyImage photo picker
// library (not served). Only the members this project calls. The picked image is the one the run
// supplies as the picker's result (the result Intent's data Uri); it is copied to a file in the
// app's cache and handed to the callback. Nothing is picked without such a result.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Opens a gallery picker and turns its result into an image file. */
public class EasyImage {

    /** Request code of the picker started here; distinct from the image cropper's codes. */
    private static final int REQ_PICK_PICTURE = 7459;

    private static String imagesFolderName = "EasyImage";
    private static int pickType;

    public enum ImageSource {
        GALLERY
    }

    public static Configuration configuration(Context context) {
        return new Configuration();
    }

    /** Starts a chooser for an image; its result comes back through handleActivityResult. */
    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        pickType = type;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, chooserTitle), REQ_PICK_PICTURE);
    }

    /**
     * Handles the picker's result: an OK result whose data holds an image Uri gives the callback
     * a copy of that image in the cache folder. Other results are ignored.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        if (requestCode != REQ_PICK_PICTURE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = copyToCache(activity, data.getData());
        if (file != null) {
            callback.onImagePicked(file, ImageSource.GALLERY, pickType);
        }
    }

    private static File copyToCache(Context context, Uri uri) {
        File folder = new File(context.getCacheDir(), imagesFolderName);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }

    /** Picker settings. */
    public static class Configuration {
        /** Names the cache folder the picked images are copied into. */
        public Configuration setImagesFolderName(String folderName) {
            imagesFolderName = folderName;
            return this;
        }
    }
}
