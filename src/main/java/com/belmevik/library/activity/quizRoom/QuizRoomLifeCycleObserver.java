package com.belmevik.library.activity.quizRoom;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Follows the quiz room's lifecycle so the room knows whether it is in the foreground: a video is
 * started only while the room is resumed.
 */
public class QuizRoomLifeCycleObserver implements LifecycleObserver {

    private boolean quizRoomResume;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        quizRoomResume = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        quizRoomResume = false;
    }

    public boolean isQuizRoomResume() {
        return quizRoomResume;
    }
}
