package com.belmevik.library.launchQuizGame;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.utils.Logger;

/**
 * Registered by the screens opened over the dashboard while they are in front (the profile, the
 * menu pages, earning coins). When the live quiz starts ({@link #START_GAME}, sent by
 * GameLaunchService), it brings the user back to the dashboard, which takes them into the game;
 * the screens above the dashboard are closed.
 */
public class GameStartReciever extends BroadcastReceiver {

    public static final String START_GAME = "com.belmevik.library.launchQuizGame.START_GAME";

    private static final String TAG = "GameStartReciever";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !START_GAME.equals(intent.getAction())) {
            return;
        }
        Logger.d(TAG, "live quiz started, opening the dashboard");
        Intent dashboard = new Intent(context, BelmevikDashboard.class);
        dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The receiver is registered on an activity, so its context is normally that activity; a
        // start from any other context needs a task of its own.
        if (!(context instanceof Activity)) {
            dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(dashboard);
    }
}
