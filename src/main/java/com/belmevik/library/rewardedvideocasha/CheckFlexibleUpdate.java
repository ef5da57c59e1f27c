/*
 * Runs Google Play in-app updates for one Activity: it checks for an update, starts a flexible or
 * immediate flow, completes a downloaded flexible update, and resumes a flow when the app returns.
 * checkForUpdate requests fresh update info. When an update is available and the requested type is
 * allowed, it records the type, registers the install listener for flexible updates, and starts
 * the flow on a new thread. The install listener and resumeUpdate both call completeUpdate once
 * the status is DOWNLOADED, and that call then unregisters the listener.
 */
package com.belmevik.library.rewardedvideocasha;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

public class CheckFlexibleUpdate {


    private AppUpdateManager mAppUpdateManager;
    /**
     * Request code passed with every flow start, so the Activity can tell this result apart by the
     * value 999.
     */
    private int RC_APP_UPDATE = 999;
    public String TAG = "CheckFlexibleUpdate";
    Activity activity;
    Context context;

    private Task<AppUpdateInfo> appUpdateInfoTask;

    private InstallStateUpdatedListener installStateUpdatedListener;

    // Shared by all instances: the dashboard's own instance resumes the flow that another one
    // started. 0 is AppUpdateType.FLEXIBLE, until checkForUpdate starts a flow.
    private static int inAppUpdateType;

    /**
     * context must be an Activity, because it is cast here and that Activity is the one each
     * update flow is started from.
     */
    public CheckFlexibleUpdate(Context context){
        this.context = context;
        activity = (Activity) context;
        mAppUpdateManager = AppUpdateManagerFactory.create(context);
        // Update info is requested here and requested again by each checkForUpdate call on this
        // instance.
        appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();
        // Registered only when a flexible flow starts; an immediate flow never sets it up.
        installStateUpdatedListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // Calls completeUpdate as soon as the download finishes; no snackbar or prompt is
                // shown first.
                popupSnackbarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLING) {
                Log.d(TAG, "CheckFlexibleUpdate: ");
            }
        };
    }


    /**
     * type is an AppUpdateType value. If no update is available or the type is not allowed,
     * nothing happens, and a failed info request is only logged.
     */
    public void checkForUpdate(final int type) {
        try {
            Log.d("checkForUpdate111","checkForUpdate111: "+type);
            // A fresh task is requested so each call sees the current availability, not the state
            // from construction.
            appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();
                appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {

                        Log.d("raonSuccess","onSuccess: "+appUpdateInfo.updateAvailability());
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                                appUpdateInfo.isUpdateTypeAllowed(type)) {

                            // Stored before the flow starts so resumeUpdate restarts with the same
                            // type.
                            inAppUpdateType = type;
                            if (type == AppUpdateType.FLEXIBLE){
                                // The listener is registered before the flow starts, so the
                                // DOWNLOADED state that leads to completion is not missed.
                                mAppUpdateManager.registerListener(installStateUpdatedListener);
                                startFlexibleUpdate(appUpdateInfo, type);
                            }else
                                startImmediateUpdate(appUpdateInfo, type);

                        }
                    }
                });

            appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.d("onFailure","onFailure: "+e.getMessage());
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the listeners land here; asynchronous
            // failures go to the failure listener above.
            e.printStackTrace();
        }
    }

    private void startFlexibleUpdate(final AppUpdateInfo appUpdateInfo, final int appUpdateType){
        // The flow is started on a new background thread, not on the calling thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, activity, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void startImmediateUpdate(final AppUpdateInfo appUpdateInfo, final int appUpdateType){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("startImmediateUpdate","run: ");
                    mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, activity, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Installs the downloaded update and then unregisters the install listener. Only
     * Resources.NotFoundException is caught.
     */
    private void popupSnackbarForCompleteUpdate() {

        try {
            if (mAppUpdateManager != null){
                mAppUpdateManager.completeUpdate();
            }
            destroyListener();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends two separate info requests. One restarts an update flow that is still in progress,
     * using the shared type; the other completes an update that has already downloaded.
     */
    public void resumeUpdate(){
        try {
            mAppUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(
                            info -> {
                                // This state means a flow started by the app has not finished, so
                                // it is started again with the saved type.
                                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                    try {
                                        mAppUpdateManager.startUpdateFlowForResult(info, inAppUpdateType, activity, RC_APP_UPDATE);
                                    } catch (IntentSender.SendIntentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

            mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                    info -> {
                        if (info.installStatus() == InstallStatus.DOWNLOADED) {
                            popupSnackbarForCompleteUpdate();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops install-state callbacks. popupSnackbarForCompleteUpdate also calls it after completing
     * an update.
     */
    public void destroyListener() {
        if (mAppUpdateManager != null && installStateUpdatedListener != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }
}
