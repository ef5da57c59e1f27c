/*
 * Checks and requests Android runtime permissions for an activity. Each getRuntime* method refills
 * one shared list with the missing permissions of its group and requests them together under
 * MY_PERMISSIONS_REQUEST_CODE; camera and calendar requests use their own codes. The activity must
 * pass the grant results it receives to permissionResult or permissionResultForCamera to get a yes
 * or no. The *13 variants ask for media image and video permissions in place of external storage.
 * The is* methods report the current state.
 */
package com.belmevik.library.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissonHelper {
    /**
     * These codes let the result methods tell which request a callback answers, so they must
     * differ from each other and from any other request code the activity uses.
     */
    public static final int MY_PERMISSIONS_REQUEST_CODE = 1002;

    public static final int CAMERA_PERMISSION_REQUEST_CODE = 2004;

    public static final int CALENDAR_PERMISSION_REQUEST_CODE = 2005;
    private String TAG = PermissonHelper.class.getSimpleName();
    private Context context;
    private Activity activity;

    /**
     * Shared by all getRuntime* methods and cleared at the start of each, so it holds only the
     * missing permissions of the most recent group.
     */
    private ArrayList<String> permissionsList = new ArrayList<>();

    /**
     * The context is cast to Activity, so a context that is not an activity throws
     * ClassCastException here; requests go through the activity, while checks use the context.
     */
    public PermissonHelper(Context context) {
        this.context = context;
        this.activity = (Activity) context;
    }

    public void getRuntimePermissions() {

        permissionsList.clear();

        if (!isPermissionGranted(Manifest.permission.GET_ACCOUNTS)) {
            permissionsList.add(Manifest.permission.GET_ACCOUNTS);
        }

        if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // A request is made only when at least one permission is missing, so calling this with
        // everything granted shows no prompt.
        if (null != permissionsList && permissionsList.size() > 0) {
            requestPermissions();
        }

    }


    /**
     * Same as getRuntimePermissions, but with the media image and video permissions in place of
     * the two storage ones; it does not check the API level, so the caller picks the variant.
     */
    public void getRuntimePermissions13() {

        permissionsList.clear();

        if (!isPermissionGranted(Manifest.permission.GET_ACCOUNTS)) {
            permissionsList.add(Manifest.permission.GET_ACCOUNTS);
        }

        if (!isPermissionGranted(Manifest.permission.READ_MEDIA_VIDEO)) {
            permissionsList.add(Manifest.permission.READ_MEDIA_VIDEO);
        }

        if (!isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        if (null != permissionsList && permissionsList.size() > 0) {
            requestPermissions();
        }

    }




    public void getRuntimeMediaPermissions() {

        permissionsList.clear();

        if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (null != permissionsList && permissionsList.size() > 0) {
            requestPermissions();
        }

    }


    public void getRuntimeMediaPermissions13() {

        permissionsList.clear();

        if (!isPermissionGranted(Manifest.permission.READ_MEDIA_VIDEO)) {
            permissionsList.add(Manifest.permission.READ_MEDIA_VIDEO);
        }

        if (!isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
            permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }

        if (null != permissionsList && permissionsList.size() > 0) {
            requestPermissions();
        }

    }

    public void getRuntimeAccountPermissions() {

        permissionsList.clear();

        if (!isPermissionGranted(Manifest.permission.GET_ACCOUNTS)) {
            permissionsList.add(Manifest.permission.GET_ACCOUNTS);
        }

        if (null != permissionsList && permissionsList.size() > 0) {
            requestPermissions();
        }

    }


    /**
     * Returns true when there is no context or the device is below API 23, where permissions are
     * granted at install time; otherwise it asks the context.
     */
    public boolean isPermissionGranted(String permission) {
        return context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks a group of permissions. On API 33 and up it needs accounts, media images and media
     * video; below that it needs accounts and write storage, and read storage is not checked. A
     * null context gives false here, while the single-permission overload gives true.
     */
    public boolean isPermissionGranted() {

        if (null != context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return isPermissionGranted(Manifest.permission.GET_ACCOUNTS) &&
                        isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES) &&
                        isPermissionGranted(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                // For lower versions, check the account and storage permissions
                return (isPermissionGranted(Manifest.permission.GET_ACCOUNTS)
                        && isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        } else {
            return false;
        }
    }



    public boolean isStoragePermissionGranted() {
        if (null != context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Check for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO permissions
                return isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES) &&
                        isPermissionGranted(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                return (isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }
        } else {
            return false;
        }
    }

    public boolean isAccountsPermissionGranted() {

        if (null != context) {
            return isPermissionGranted(Manifest.permission.GET_ACCOUNTS);
        } else {
            return false;
        }
    }


    /**
     * Copies the list into an array and requests every entry in one prompt; when there is no
     * activity, as with a null context, nothing is requested.
     */
    private void requestPermissions() {
        String[] myPermissions = new String[permissionsList.size()];

        for (int index = 0; index < permissionsList.size(); index++) {
            myPermissions[index] = permissionsList.get(index);
        }

        if (null != activity) {
            activity.requestPermissions(myPermissions, MY_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Other request codes give false. For MY_PERMISSIONS_REQUEST_CODE the result starts true, and
     * the first denied entry makes it false. Either one of the rechecks, in the order accounts,
     * write storage, media images, media video, returns false and logs which one failed, or the
     * loop breaks with false. So any denial gives false, while all granted or an empty results
     * array gives true.
     */
    public boolean permissionResult(int requestCode, String[] permisssions, int[] grantresults) {

        boolean permissionGranted = false;
        if (requestCode == MY_PERMISSIONS_REQUEST_CODE) {
            permissionGranted = true;
            for (int grantResult : grantresults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    if (!isPermissionGranted(Manifest.permission.GET_ACCOUNTS)) {
                        Logger.e(TAG, "Account persmission is not given");
                        return false;
                    }

                    if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Logger.e(TAG, "write external stroage is not given");
                        return false;
                    }

                    if (!isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                        Logger.e(TAG, "READ_MEDIA_IMAGES is not given");
                        return false;
                    }

                    if (!isPermissionGranted(Manifest.permission.READ_MEDIA_VIDEO)) {
                        Logger.e(TAG, "READ_MEDIA_VIDEO is not given");
                        return false;
                    }
                    permissionGranted = false;
                    break;
                }
            }
        }

        return permissionGranted;
    }


    public boolean isCameraPermissionGiven() {
        return isPermissionGranted(Manifest.permission.CAMERA);
    }

    public boolean isCalandarPermissionGiven() {
        return isPermissionGranted(android.Manifest.permission.READ_CALENDAR);
    }


    public void requestCalendarPermission() {
        if (null != activity) {
            // Requests both read and write calendar, while isCalandarPermissionGiven checks only
            // read.
            activity.requestPermissions(new String[]{Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR}, CALENDAR_PERMISSION_REQUEST_CODE);

        }
    }

    public void requestCameraPermission() {
        if (null != activity) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);

        }
    }

    /**
     * Same pattern as permissionResult for CAMERA_PERMISSION_REQUEST_CODE: any denied entry or
     * another code gives false, and all granted or empty results give true.
     */
    public boolean permissionResultForCamera(int requestCode, String[] permisssions, int[] grantresults) {

        boolean permissionGranted = false;
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionGranted = true;
            for (int grantResult : grantresults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    if (!isPermissionGranted(Manifest.permission.CAMERA)) {
                        Logger.e(TAG, "is done");
                        return false;
                    }
                    permissionGranted = false;
                    break;
                }
            }
        }

        return permissionGranted;
    }
}
