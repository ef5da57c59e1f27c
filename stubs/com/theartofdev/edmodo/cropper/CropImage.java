// Stand-in: replaces com.theartofdev.edmodo.cropper.CropImage from the Android Image Cropper
// library (not served). Only the members this project calls. There is no crop screen: the pick and
// the crop are requests for a result, and the image is the one the run supplies as that result
// (the result Intent's data Uri). The crop request carries the source image as its data and the
// aspect ratio as extras.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Entry point of the image cropper: picking an image, cropping it and reading the results. */
public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private static final String ACTION_CROP = "com.theartofdev.edmodo.cropper.CROP_IMAGE";
    private static final String EXTRA_ASPECT_X = "aspectX";
    private static final String EXTRA_ASPECT_Y = "aspectY";

    private CropImage() {
    }

    /** Asks for an image; the result comes back under PICK_IMAGE_CHOOSER_REQUEST_CODE. */
    public static void startPickImageActivity(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, null), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /** The picked image's Uri, or null when the result holds none. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop's result, or null when the result Intent is missing. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? new ActivityResult(data.getData()) : null;
    }

    /** Builds the crop request for one image. */
    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectRatioX;
        private int aspectRatioY;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.aspectRatioX = aspectRatioX;
            this.aspectRatioY = aspectRatioY;
            return this;
        }

        /** Requests the crop; the result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity) {
            Intent crop = new Intent(ACTION_CROP);
            crop.setDataAndType(source, "image/*");
            crop.putExtra(EXTRA_ASPECT_X, aspectRatioX);
            crop.putExtra(EXTRA_ASPECT_Y, aspectRatioY);
            activity.startActivityForResult(crop, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** A crop's outcome: the cropped image's Uri. */
    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
