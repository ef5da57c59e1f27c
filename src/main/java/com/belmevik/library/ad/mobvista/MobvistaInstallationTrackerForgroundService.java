/*
 * Runs as a foreground service, started by MobvistaAppWallHelper.openAppWall, that listens for
 * package-install broadcasts for five minutes and then stops itself. onCreate goes foreground on
 * API 26 and above, registers a MobvistaAppWallInstallationOeroTrackerReceiver and starts a
 * countdown. onDestroy unregisters that receiver and cancels the timer. onStartCommand returns
 * START_STICKY.
 */
package com.belmevik.library.ad.mobvista;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.SplashActivity;
import com.belmevik.library.utils.Logger;

public class MobvistaInstallationTrackerForgroundService extends Service {


    /**
     * START_STICKY asks the system to recreate the service if it is killed. Recreation reruns
     * onCreate, which registers a new receiver and restarts the full five-minute countdown.
     */
    int startMode = START_STICKY;
    private MobvistaAppWallInstallationOeroTrackerReceiver installApplicationReceiver;
    private CountDownTimer countDownTimer;
    private String TAG = MobvistaInstallationTrackerForgroundService.class.getSimpleName();
    @Override
    public void onCreate() {
        super.onCreate();
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            onSetNotification();
        }
        registerReciverGet();
        startCountDownTimer();
    }



    private void registerReciverGet()
    {
        installApplicationReceiver = new MobvistaAppWallInstallationOeroTrackerReceiver();

        // Package-added broadcasts carry a package: URI, so the filter matches them only because
        // of the addDataScheme call below. Priority 1000 places this receiver early among
        // ordered-broadcast receivers.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.INSTALL_PACKAGE");
        intentFilter.setPriority(1000);
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        registerReceiver(installApplicationReceiver, intentFilter);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return startMode;
    }


    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; onCreate registers this one unconditionally before the countdown starts.
        unregisterReceiver(installApplicationReceiver);
        if(countDownTimer!=null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Same channel as the coin service; recreating an existing channel id does not add a second
     * channel.
     */
    private void onSetNotification()
    {
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,notificationIntent,0);
        NotificationManager notificationManager;
        notificationManager = (NotificationManager) Belmevik.getInstance().application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("SDKBelmevikInstall",
                "SDKBelmevikInstall",
                NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder notificationBuilder;
        notificationBuilder = new NotificationCompat.Builder(this, "SDKBelmevikInstall");
        notificationBuilder.setContentText(getText(R.string.sdk_coin_earning_mob_2));
        notificationBuilder.setSmallIcon(R.drawable.sdk_icon);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setPriority(Notification.PRIORITY_LOW);
        startForeground(getNotificationID(), notificationBuilder.build());
    }

    /**
     * 123 differs from the 201 used by the coin award service, so the two foreground notifications
     * do not replace each other.
     */
    private static int getNotificationID()
    {
        return 123;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void startCountDownTimer()
    {
        // 5 * 60 * 1000 = 300000 ms in total, ticking every 1000 ms. onTick only logs whole
        // seconds left, so 299500 ms remaining logs 299.
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secnds = (millisUntilFinished / 1000);
                Logger.e(TAG, "installation time " + (secnds));
            }

            @Override
            public void onFinish() {
                // stopSelf leads to onDestroy, which unregisters the install receiver and cancels
                // this timer.
                stopForeground(true);
                stopSelf();
            }
        };
        countDownTimer.start();
    }
}
