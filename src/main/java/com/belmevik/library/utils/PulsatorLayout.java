/*
 * Builds a set of full-size child rings and one AnimatorSet that scales each ring from 0 to 1
 * while fading it from opaque to clear, repeating without end. Each ring's three animators share a
 * start delay that grows with its index, so the rings trail one another evenly. onMeasure records
 * a centre and radius that every ring reads when it draws. The started flag carries the request to
 * pulse across rebuilds and across detaching and re-attaching to a window.
 */
package com.belmevik.library.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RelativeLayout that draws expanding, fading circles behind its children (a "live" pulse).
 * {@link #setCount(int)} sets how many rings run at once, {@link #setDuration(int)} how long one
 * ring takes to grow and fade; {@link #start()} begins the endless animation.
 */
public class PulsatorLayout extends RelativeLayout {

    private static final int DEFAULT_COUNT = 4;
    private static final int DEFAULT_DURATION = 7000;
    private static final int DEFAULT_COLOR = 0xFF0099CC;

    private final List<View> pulseViews = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = DEFAULT_COUNT;
    private int duration = DEFAULT_DURATION;
    private AnimatorSet animatorSet;
    /**
     * Set by start and cleared only by stop, so detaching, which cancels the set, keeps it true
     * for the restart in onAttachedToWindow.
     */
    private boolean started;
    /**
     * Zero until the first measure pass.
     */
    private float radius;
    private float centerX;
    private float centerY;

    public PulsatorLayout(Context context) {
        this(context, null);
    }

    public PulsatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulsatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DEFAULT_COLOR);
        // Rings exist from construction, so start can run them without any setter being called
        // first.
        build();
    }

    /**
     * Starts (or restarts) the pulse.
     */
    public synchronized void start() {
        started = true;
        // A set that is already running is left alone, so a second call does not reset the rings
        // mid-pulse.
        if (animatorSet != null && !animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    private synchronized void stop() {
        started = false;
        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    /**
     * Number of rings; the pulse is rebuilt and keeps running if it was started.
     */
    public void setCount(int count) {
        // A count of 0 is accepted and builds an empty set with no rings.
        if (count < 0) {
            throw new IllegalArgumentException("Count cannot be negative");
        }
        // Setting the current value again skips the rebuild and leaves a running pulse
        // undisturbed.
        if (count != this.count) {
            this.count = count;
            rebuild();
        }
    }

    /**
     * Time in milliseconds for one ring to grow and fade.
     */
    public void setDuration(int millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("Duration cannot be negative");
        }
        if (millis != this.duration) {
            this.duration = millis;
            rebuild();
        }
    }

    private synchronized void rebuild() {
        // Read before clear, because clear calls stop, which resets started to false.
        boolean wasStarted = started;
        clear();
        build();
        if (wasStarted) {
            start();
        }
    }

    private void build() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        List<Animator> animators = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            View pulseView = new PulseView(getContext());
            pulseView.setScaleX(0);
            pulseView.setScaleY(0);
            pulseView.setAlpha(1);
            // Rings take the first child positions, so they are drawn before, and thus beneath,
            // the layout's other children.
            addView(pulseView, index, layoutParams);
            pulseViews.add(pulseView);

            // With count 4 and duration 7000, the four rings start after 0, 1750, 3500 and 5250
            // ms, a quarter cycle apart.
            long delay = count == 0 ? 0 : (long) index * duration / count;

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(pulseView, "ScaleX", 0f, 1f);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.RESTART);
            scaleX.setStartDelay(delay);
            animators.add(scaleX);

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(pulseView, "ScaleY", 0f, 1f);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatMode(ValueAnimator.RESTART);
            scaleY.setStartDelay(delay);
            animators.add(scaleY);

            ObjectAnimator alpha = ObjectAnimator.ofFloat(pulseView, "Alpha", 1f, 0f);
            alpha.setRepeatCount(ValueAnimator.INFINITE);
            alpha.setRepeatMode(ValueAnimator.RESTART);
            alpha.setStartDelay(delay);
            animators.add(alpha);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The set's duration and interpolator are applied to every child animator, so one
        // setDuration value governs each ring.
        animatorSet.setDuration(duration);
    }

    private void clear() {
        stop();
        for (View view : pulseViews) {
            removeView(view);
        }
        pulseViews.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a 400 by 300 area after padding, the centre is (200, 150) and the radius 150, so
        // the full-size circle fits the shorter side.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        centerX = width * 0.5f;
        centerY = height * 0.5f;
        radius = Math.min(width, height) * 0.5f;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            // Only cancelled, not cleared: the views and the set stay in place for a restart on
            // re-attach.
            animatorSet.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && animatorSet != null && !animatorSet.isRunning()) {
            animatorSet.start();
        }
    }

    /** One ring: a filled circle centred in the layout, scaled and faded by the animators. */
    private class PulseView extends View {

        PulseView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle is always drawn at full radius; the animated scale and alpha on this view
            // make it look like it grows and fades.
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
