package com.belmevik.library.activity.lifecycle;

import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.belmevik.library.launchQuizGame.GameStartReciever;

/**
 * Ties a GameStartReciever to an activity's lifecycle: once {@link #registerGameReciever()} is
 * called, the receiver listens for GameStartReciever.START_GAME while the activity is started
 * and is unregistered when it stops.
 */
public class LifeCycleHelper implements LifecycleObserver {

    private final AppCompatActivity activity;
    private GameStartReciever gameStartReciever;

    public LifeCycleHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts following the activity's lifecycle; if it is already started, the receiver is
     * registered at once.
     */
    public void registerGameReciever() {
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (gameStartReciever == null) {
            gameStartReciever = new GameStartReciever();
            IntentFilter filter = new IntentFilter(GameStartReciever.START_GAME);
            activity.registerReceiver(gameStartReciever, filter);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (gameStartReciever != null) {
            try {
                activity.unregisterReceiver(gameStartReciever);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            gameStartReciever = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        activity.getLifecycle().removeObserver(this);
    }
}
