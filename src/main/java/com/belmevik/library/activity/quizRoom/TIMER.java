package com.belmevik.library.activity.quizRoom;

/**
 * Lengths, in milliseconds, of the parts of a live quiz that the dashboard works with. A quiz's
 * stored end time is the end of its outro, so a quiz can still be joined until OUTRO.timer
 * before that end.
 */
public enum TIMER {
    OUTRO(10 * 1000L);

    public final long timer;

    TIMER(long timer) {
        this.timer = timer;
    }
}
