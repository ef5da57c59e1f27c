package com.belmevik.library.helper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spins a view (the quiz room's loading logo) round and round until cancelled.
 */
public class RotateAnimationHelper {

    /**
     * One full turn takes this long, in milliseconds.
     */
    private static final long TURN_DURATION = 2000L;

    private final Activity activity;
    private ObjectAnimator rotateAnimator;

    public RotateAnimationHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts turning the view about its centre; a view of null is ignored. A rotation already
     * running from this helper is cancelled first.
     */
    public void rotateImage(View view) {
        if (view == null || activity.isFinishing()) {
            return;
        }
        cancelAnimation();
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotateAnimator.setDuration(TURN_DURATION);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.start();
    }

    public void cancelAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
    }
}
