package com.belmevik.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.belmevik.library.activity.wallet.recharge.helper.RechargeUserRedeemStatusHelper;

/**
 * Started by the splash screen for a signed-in user: fetches the user's redemption state, so the
 * recharge screen knows whether this is the user's first recharge. RechargeUserRedeemStatusHelper
 * does the request and keeps the state (TemporaryCache and the "isUserRedeemOnce" count); the
 * service stops once the request is sent.
 */
public class FirstRechargeService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread: the helper sends the request on its own scheduler and may show
        // a toast when there is no network.
        new RechargeUserRedeemStatusHelper(getApplicationContext()).callRedeemStatusFromServer();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
