package com.belmevik.library.activity.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belmevik.library.utils.SharedPrefController;

/**
 * Listens for COIN_UPDATE_NOTIFICATION_TAG, which the watch-video helpers and the dashboard send
 * once coins were added on the server, and shows the stored coin balance in the dashboard's coin
 * text.
 */
public class BelmevikDashboardCoinReciver extends BroadcastReceiver {
    public static final String COIN_UPDATE_NOTIFICATION_TAG = "com.belmevik.library.COIN_UPDATE_NOTIFICATION";

    private TextView tvCoin;

    public void initTextCoin(TextView tvCoin) {
        this.tvCoin = tvCoin;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (tvCoin == null) {
            return;
        }
        // The senders store the server's new total under COIN_WALLET_KEY before this runs.
        long coins = SharedPrefController.getSharedPreferencesController(context).getLongValue(SharedPrefController.COIN_WALLET_KEY);
        tvCoin.setText("" + Math.max(coins, 0));
    }
}
