// Stand-in: replaces com.google.android.play.core.appupdate.AppUpdateManager from Google Play Core
// (play core is not served). Only the members this project calls.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandIn;

/**
 * In-app updates through the Play Store. The stand-in's store offers the version code that the
 * play.update setting names (e.g. -Dplay.update=2); one above the installed app's is an update.
 * A flow puts up a plain screen over the activity. Closing a flexible flow's screen accepts the
 * update: its download is done at once and the listeners hear so. Closing an immediate flow's
 * screen leaves it, since the stand-in cannot replace the running app. Completing a downloaded
 * update counts it as installed.
 */
public class AppUpdateManager {
    /** The store's side, one for every manager as on a phone. */
    private static final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean downloaded;
    private static int installedUpdate;

    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(offeredVersionCode() > installedVersionCode(), downloaded));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** Returns whether a flow was started: only for an update of a type the store allows. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, final int appUpdateType, final Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        final boolean flexible = appUpdateType == AppUpdateType.FLEXIBLE;
        final String label = "Play Store update (stand-in)\nversion " + offeredVersionCode()
                + (flexible ? ", downloaded in the background" : ", installed now");
        StandIn.post(() -> StandIn.showScreen(activity, label, () -> {
        }, () -> {
            if (flexible) {
                downloaded = true;
                for (InstallStateUpdatedListener listener : listeners) {
                    listener.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
                }
            }
        }));
        return true;
    }

    public Task<Void> completeUpdate() {
        if (downloaded) {
            downloaded = false;
            installedUpdate = offeredVersionCode();
        }
        return new Task<>(null);
    }

    private static int offeredVersionCode() {
        return Integer.getInteger("play.update", 0);
    }

    private int installedVersionCode() {
        try {
            return Math.max(installedUpdate, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return installedUpdate;
        }
    }
}
