package com.belmevik.library.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class ScopedStorageUtils {

    //Used to get storage information.
    private final String[] downProjection = {
            MediaStore.MediaColumns._ID
            , MediaStore.MediaColumns.DISPLAY_NAME
            , MediaStore.MediaColumns.RELATIVE_PATH
    };

    private final String[] imageProjection = {
            MediaStore.Images.ImageColumns._ID
            , MediaStore.Images.ImageColumns.DISPLAY_NAME
            , MediaStore.Images.ImageColumns.RELATIVE_PATH
    };

    /**
     * Android Q(API 29) Scoped storage.
     *
     * @return True if scoped storage is required.
     */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P;
    }


    /**
     * Pass in the MediaStore image Id to get the corresponding image Uri.
     *
     * @param imageId MediaStore image id.
     * @return Image Uri generated from imageId.
     */
    public static Uri getFileUri(String imageId) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(imageId));
    }

    /**
     * Check whether the path or Uri is a content Uri or a local contact Uri as per
     * {@link UriUtil#isLocalContactUri(android.net.Uri)}.
     *
     * @param pathOrUri The path or Uri to be checked
     * @return True if the input is a content or local contact Uri, otherwise false.
     */
    public static boolean isLocalContentUri(String pathOrUri) {
        return pathOrUri.startsWith("content://") || UriUtil.isLocalContactUri(Uri.parse(pathOrUri));
    }

    /**
     * Check if local file exists via Path/Uri
     *
     * @param localPathOrUri Path/Uri.
     * @param contentResolver ContentResolver.
     * @return Returns true if the corresponding file exists, otherwise returns false.
     */
    public static boolean localFileExist(String localPathOrUri, ContentResolver contentResolver) {
        if (!TextUtils.isEmpty(localPathOrUri) && !localPathOrUri.equals("")) {
            File localFile = new File(localPathOrUri);
            if (localFile.exists()) {
                return true;
            } else {
                Uri uri = Uri.parse(localPathOrUri);
                try {
                    InputStream is = contentResolver.openInputStream(uri);
                    if (is != null) {
                        is.close();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }



    private static Uri getDownloadURI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        } else {
            return MediaStore.Files.getContentUri("external");
        }
    }
    public static File commonDocumentDirPath(String FolderName) {
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FolderName);
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/" + FolderName);
        }
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        return file;
    }


}
