package com.belmevik.library.ad.mobvista;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belmevik.library.utils.Logger;

/**
 * Hears app installs while MobvistaInstallationTrackerForgroundService runs after the user opened
 * the Mintegral (Mobvista) app wall. It is registered at run time because from Android O on a
 * receiver in the manifest no longer gets this implicit broadcast. A fresh install (not an update
 * of an installed app) starts MobvistaAppWallUpdateCoinForegroundService, which credits the app
 * wall coins.
 */
public class MobvistaAppWallInstallationOeroTrackerReceiver extends BroadcastReceiver {
    private String TAG = MobvistaAppWallInstallationOeroTrackerReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        Logger.e(TAG, "installed " + intent.getData());
        Intent serviceIntent = new Intent(context, MobvistaAppWallUpdateCoinForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
