package com.belmevik.library.utils;

/**
 * This interface should be implemented by custom views, e.g. a chronometer.
 */
public interface PlaybackStateView {


    /**
     * Restart any playback state e.g. countdowns timer.
     */
    void restart();

    /**
     * Reset any playback state.
     */
    void reset();

    /**
     * Resume any playback state.
     */
    void resume();

    /**
     * Pause any playback state.
     */
    void pause();


}
