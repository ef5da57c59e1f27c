/*
 * Tracks app installs for a limited window after a campaign tap. onCreate registers the package
 * receiver once per service instance; each onStartCommand (re)enters the foreground and restarts
 * the countdown. A matching install marks the campaigns in preferences and hands them to
 * CampaignCompletedService; either that match or the countdown ending calls stopTracking, and
 * onDestroy undoes the registration.
 */
package com.belmevik.library.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.belmevik.library.R;
import com.belmevik.library.activity.SplashActivity;
import com.belmevik.library.campaign.Campaign;
import com.belmevik.library.campaign.CampaignCompletedService;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;

/**
 * Foreground service started when the user taps an install campaign (Android 8.0 and later). For
 * five minutes it listens for app installs, which from Android O only a receiver registered at run
 * time gets. When an installed package is the app of a started campaign (the ids under
 * "campaignInitiator", each campaign stored under its id), that campaign is marked completed and
 * CampaignCompletedService is started to save it and credit the user.
 */
public class StartForgroundInstallationsService extends Service {

    private static final String TAG = StartForgroundInstallationsService.class.getSimpleName();
    private static final String CHANNEL_ID = "SDKBelmevikInstall";
    private static final int NOTIFICATION_ID = 124;
    /**
     * 5 * 60 * 1000 = 300000 ms, the five minutes the countdown runs.
     */
    private static final long TRACKING_TIME = 5 * 60 * 1000;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * service instance.
     */
    private BroadcastReceiver installReceiver;
    /**
     * Replaced on every start; the old one is cancelled first so only one countdown can end the
     * service.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An update of an installed app is no new install.
                if (intent == null || intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return;
                }
                // The data is a "package:" URI; its scheme-specific part is the bare package name
                // that is compared with the campaign app ids.
                onAppInstalled(intent.getData().getSchemeSpecificPart());
            }
        };
        // The "package" scheme is needed, or no ACTION_PACKAGE_ADDED broadcast matches the filter.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        registerReceiver(installReceiver, intentFilter);
    }

    /**
     * Each tap on a campaign starts the service again: it goes to the foreground again and the
     * five minutes start over.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist only from O, so both the channel and the foreground call are
        // skipped below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every second but onTick does nothing; only onFinish matters.
        countDownTimer = new CountDownTimer(TRACKING_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                stopTracking();
            }
        };
        countDownTimer.start();
        // If the process is killed the service is not recreated, so the tracking window simply
        // ends.
        return START_NOT_STICKY;
    }

    private void onAppInstalled(String packageName) {
        Logger.e(TAG, "installed " + packageName);
        AppPreferenceManager appPreferenceManager = AppPreferenceManager.getManager();
        ArrayList<Integer> campaignIds = appPreferenceManager.getListInt("campaignInitiator");
        boolean campaignCompleted = false;
        // Every started campaign is checked, so two campaigns for the same app are both marked
        // completed by one install.
        for (Integer campaignId : campaignIds) {
            // Each campaign is stored under its id turned into a string key.
            Campaign campaign = (Campaign) appPreferenceManager.getObject(campaignId + "", Campaign.class);
            if (campaign != null && campaign.getAppId() != null && campaign.getAppId().equalsIgnoreCase(packageName)) {
                campaign.setCompleted(true);
                appPreferenceManager.putObject(campaign.getId() + "", campaign);
                campaignCompleted = true;
            }
        }
        // CampaignCompletedService is started once, however many campaigns matched, and tracking
        // stops early instead of waiting out the countdown.
        if (campaignCompleted) {
            startService(new Intent(this, CampaignCompletedService.class));
            stopTracking();
        }
    }

    private Notification buildNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // IMPORTANCE_LOW keeps the ongoing notification silent; the same channel id is reused
            // on each start.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        // Tapping the notification opens SplashActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentText(getText(R.string.sdk_coin_earning_mob_2))
                .setSmallIcon(R.drawable.sdk_icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    private void stopTracking() {
        // STOP_FOREGROUND_REMOVE needs N; older releases use the boolean form, where true also
        // removes the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(installReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
