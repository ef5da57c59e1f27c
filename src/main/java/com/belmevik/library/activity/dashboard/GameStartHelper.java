package com.belmevik.library.activity.dashboard;

import android.content.Context;
import android.content.Intent;

import com.belmevik.library.launchQuizGame.GameStartReciever;

/**
 * Tells the app's other screens about the live quiz: that its countdown has started, and that
 * it is starting now (GameStartReciever.START_GAME, heard by the screens that registered a
 * GameStartReciever).
 */
public class GameStartHelper {
    private static final String GAME_COUNT_DOWN_START = "com.belmevik.library.GAME_COUNT_DOWN_START";

    private final Context context;

    public GameStartHelper(Context context) {
        this.context = context;
    }

    public void sendGameCountDownTimeStartBroadCast() {
        if (context != null) {
            context.sendBroadcast(new Intent(GAME_COUNT_DOWN_START));
        }
    }

    public void sendGameStartedBroadCast() {
        if (context != null) {
            context.sendBroadcast(new Intent(GameStartReciever.START_GAME));
        }
    }
}
