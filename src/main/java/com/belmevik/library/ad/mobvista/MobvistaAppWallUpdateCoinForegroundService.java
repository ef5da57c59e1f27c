/*
 * Awards app wall coins as a short-lived started service. onCreate goes foreground on API 26 and
 * above. If a brain game contest, hourly quiz or match flag is set, it clears that flag and exits.
 * Otherwise UpdateCoin checks open and award times and the lastOpenAppWall flag set by
 * MobvistaAppWallHelper.openAppWall. It then posts the reward to the server, stores the returned
 * balance, notifies the user and stops itself. A transport error triggers a single retry through
 * UpdateCoinRetry.
 */
package com.belmevik.library.ad.mobvista;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.SplashActivity;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.notification.NotificationHandler;
import com.belmevik.library.notification.NotificationModel;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MobvistaAppWallUpdateCoinForegroundService extends Service {

    /**
     * Sent as the reason argument of every UpdateCoinOnServer call made by this service.
     */
    public static final String REASON_APP_WALL = "APP_WALL-2019";
    private String TAG = MobvistaAppWallUpdateCoinForegroundService.class.getSimpleName();
    /**
     * Reward amount sent to the server; it stays 0 unless the master data supplies an app wall
     * amount.
     */
    long coinT = 0L;
    @Override
    public void onCreate() {
        super.onCreate();
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            onSetNotification();
        }
        // Flags are checked in the order brain game, hourly quiz, match, and only the first one
        // found set is cleared; the others stay set for later runs.
        boolean isMatchStart = AppPreferenceManager.getManager().getBoolean("isMatchStarted");
        boolean gameContest = AppPreferenceManager.getManager().getBoolean("ISBRAINGAMECONTESTSTARTED");
        boolean hourlyQuiz=AppPreferenceManager.getManager().getBoolean("isHourlyQuizStarted");
        if(gameContest)
        {
            AppPreferenceManager.getManager().putBoolean("ISBRAINGAMECONTESTSTARTED", false);
            stopForeground(true);
            stopSelf();
        }
        else if(hourlyQuiz)
        {
            AppPreferenceManager.getManager().putBoolean("isHourlyQuizStarted", false);
            stopForeground(true);
            stopSelf();
        }
        else if(!isMatchStart)
        {
            UpdateCoin();
        }
        else {
            AppPreferenceManager.getManager().putBoolean("isMatchStarted", false);
            stopForeground(true);
            stopSelf();
        }
    }

    public void UpdateCoin()
    {
        boolean lastOpenAppWall = AppPreferenceManager.getManager().getBoolean("lastOpenAppWall");
        long lastOpenTime = AppPreferenceManager.getManager().getLong("lastOpenTimeAppWall", 0);
        long currentTime = System.currentTimeMillis();
        // Worked example: the wall was opened at T and the service runs at T+3 min, so interval is
        // 180000 ms, not above 300000, and the check passes. If the last award was at T-4 min,
        // difference is 240000 ms, below 300000, and the run stops without an award.
        long interval = currentTime - lastOpenTime;
        long LastCoinGiven = AppPreferenceManager.getManager().getLong("LastCoinGiven", 0);
        long difference = currentTime - LastCoinGiven;
        // A stored open time of zero means no record. It is set to now and the checks continue
        // instead of stopping.
        if(lastOpenTime == 0)
        {
            AppPreferenceManager.getManager().putLong("lastOpenTimeAppWall", System.currentTimeMillis());
        }
        else if(interval > 5*60*1000)
        {
            stopForeground(true);
            stopSelf();
            return;
        }


        // This caps awards at one per five minutes, measured from LastCoinGiven, which is written
        // only after a 200 response.
        if(difference < 5*60*1000)
        {
            stopForeground(true);
            stopSelf();
            return;
        }
        // openAppWall sets this flag, and it is cleared before the request, so a later run for the
        // same wall open stops here.
        if(!lastOpenAppWall)
        {
            stopForeground(true);
            stopSelf();
            return;
        }
        AppPreferenceManager.getManager().putBoolean("lastOpenAppWall", false);
        MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(this);
        // Each link is null-checked, so missing master data leaves coinT at its previous value,
        // initially 0.
        if(masterDataHolder!=null && masterDataHolder.getQuiz()!=null && masterDataHolder.getQuiz().getMobvistaAppWallAmount()!=null)
        {
            coinT = masterDataHolder.getQuiz().getMobvistaAppWallAmount();
        }
        String id = AndroidUtils.getUserId(this);
        // Without a user id, no request is sent and the service stops.
        if (id != null && id.length() > 0) {
            ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            String appCode = getString(R.string.sdk_app_name_service);
            // Both subscription and observation use the io scheduler, so onNext runs on a
            // background thread; the retry below observes on the main thread instead.
            apiInterface.UpdateCoinOnServer(id, String.valueOf(coinT),REASON_APP_WALL, appCode).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<Response<ResponseBody>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<ResponseBody> response) {
                    try {

                        if (response.code() == 200) {
                            Logger.e(TAG, "response 200");
                            String rawCoins = response.body().string();
                            if (rawCoins != null) {
                                // The body is read as the user's new coin total in plain integer
                                // form. A non-numeric body throws NumberFormatException, which is
                                // caught below and stops the service without a notification. A
                                // negative total is not stored, but it still triggers the
                                // notification and the award timestamp.
                                int coins = Integer.parseInt(rawCoins.trim());
                                if (coins >= 0) {
                                    SharedPrefController.getSharedPreferencesController(MobvistaAppWallUpdateCoinForegroundService.this).setLongValue("com.belmevik.library.Coins", Long.parseLong(rawCoins.trim()));
                                }
                                sendCoinNotification(coinT);
                                AppPreferenceManager.getManager().putLong("LastCoinGiven", System.currentTimeMillis());
                            }
                        } else {
                            stopForeground(true);
                            stopSelf();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopForeground(true);
                        stopSelf();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any transport error triggers one retry with the same amount; errors in the
                    // retry only stop the service.
                    UpdateCoinRetry(coinT);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            stopForeground(true);
            stopSelf();
        }

    }
    /**
     * Repeats the award request without re-checking times or flags, because UpdateCoin has already
     * passed those checks and cleared lastOpenAppWall. Unlike UpdateCoin, it writes LastCoinGiven
     * before sending the notification.
     */
    public void UpdateCoinRetry(final long coinT)
    {
        String id = AndroidUtils.getUserId(this);

        if (id != null && id.length() > 0) {
            ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            String appCode = getString(R.string.sdk_app_name_service);
            apiInterface.UpdateCoinOnServer(id, String.valueOf(coinT), REASON_APP_WALL, appCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>()
            {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<ResponseBody> response) {
                    try {

                        if (response.code() == 200) {
                            Logger.e(TAG, "response 200");
                            String rawCoins = response.body().string();
                            if (rawCoins != null) {
                                int coins = Integer.parseInt(rawCoins.trim());
                                if (coins >= 0) {
                                    SharedPrefController.getSharedPreferencesController(MobvistaAppWallUpdateCoinForegroundService.this).setLongValue("com.belmevik.library.Coins", Long.parseLong(rawCoins.trim()));
                                }
                                AppPreferenceManager.getManager().putLong("LastCoinGiven", System.currentTimeMillis());
                                sendCoinNotification(coinT);
                            }
                        } else {
                            stopForeground(true);
                            stopSelf();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopForeground(true);
                        stopSelf();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    stopForeground(true);
                    stopSelf();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            stopForeground(true);
            stopSelf();
        }
    }


    private void sendCoinNotification(final long coin)
    {
        postCoinNotification(coin);

    }

    /**
     * The notification shows the requested amount coin, not the server total. Posting it is the
     * last step of a successful award, so the service stops afterwards.
     */
    private void postCoinNotification(long coin)
    {
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setHeading(getString(R.string.sdk_notification_header));
        notificationModel.setCategory("sdkBelmevikCoinsWinner");
        notificationModel.setContent(getString(R.string.sdk_notification_body, "" + coin));
        NotificationHandler.onHandleNotification(notificationModel);
        stopForeground(true);
        stopSelf();
    }




    /**
     * NotificationChannel requires API 26, which is why onCreate calls this only on O and above.
     * It shares the SDKBelmevikInstall channel id with the tracker service, but uses notification
     * id 201 instead of 123, so the two foreground notifications stay separate.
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
        notificationBuilder.setContentText(getText(R.string.sdk_coin_earning_mob));
        notificationBuilder.setSmallIcon(R.drawable.sdk_icon);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setPriority(Notification.PRIORITY_LOW);
        startForeground(getNotificationID(), notificationBuilder.build());
    }

    private static int getNotificationID()
    {
        return 201;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
