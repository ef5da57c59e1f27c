/*
 * A Chronometer that also implements PlaybackStateView. It saves the elapsed time when paused, so
 * that resume continues from it rather than from the original start.
 */
package com.belmevik.library.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class PausableChronometer extends Chronometer implements PlaybackStateView {

	private long mTimeWhenPaused = 0;

	public PausableChronometer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void restart() {
		reset();
		start();
	}

	@Override
	public void reset() {
		stop();
		setBase(SystemClock.elapsedRealtime());
		mTimeWhenPaused = 0;
	}

	@Override
	public void resume() {
		// Moving the base back by the saved elapsed time continues the display: paused at 5000 ms,
		// the base becomes now minus 5000.
		setBase(SystemClock.elapsedRealtime() - mTimeWhenPaused);
		start();
	}

	@Override
	public void pause() {
		stop();
		mTimeWhenPaused = SystemClock.elapsedRealtime() - getBase();
	}

}
