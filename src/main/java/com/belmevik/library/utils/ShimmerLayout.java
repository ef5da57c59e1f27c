/*
 * Sweeps a translucent band across the children by redrawing them into an offscreen layer on every
 * animation frame and painting a diagonal gradient over it. startShimmerAnimation creates a
 * ValueAnimator that writes the offset field and invalidates, and dispatchDraw reads that offset
 * to place the band. Detaching from the window drops the animator, and the animationRequested flag
 * lets reattaching start a new one.
 */
package com.belmevik.library.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * FrameLayout that sweeps a bright diagonal band across its children, repeatedly, to draw the
 * eye ("shimmer"). The band is painted only where the children drew something.
 * {@link #setShimmerColor(int)} sets the band's colour; {@link #startShimmerAnimation()} runs the
 * sweep while the layout is attached to a window.
 */
public class ShimmerLayout extends FrameLayout {

    /**
     * One sweep, from fully off the left edge to fully off the right edge, lasts this many
     * milliseconds before the animator repeats.
     */
    private static final int DEFAULT_DURATION = 1500;
    /**
     * The band is half the layout's width, for example 200px on a 400px-wide layout.
     */
    private static final float BAND_WIDTH_RATIO = 0.5f;

    private final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shimmerColor = 0x80FFFFFF;
    private ValueAnimator animator;
    private float offset = -1f;
    private boolean animationRequested;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // SRC_ATOP keeps the band's pixels only where the layer already holds the children's
        // pixels, so empty areas stay untouched.
        shimmerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
        invalidate();
    }

    /**
     * Starts the endless sweep; it waits for a laid-out size if there is none yet.
     */
    public void startShimmerAnimation() {
        // This stays true after a detach, so onAttachedToWindow can start the sweep again.
        animationRequested = true;
        // A second call while the sweep runs keeps the current animator instead of stacking
        // another.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // Offset -1 puts the band wholly left of the view and 1 wholly right, through the formula
        // in dispatchDraw.
        animator = ValueAnimator.ofFloat(-1f, 1f);
        animator.setDuration(DEFAULT_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // When there is no running sweep or no size, the children draw plainly without the cost of
        // an offscreen layer.
        if (animator == null || !animator.isRunning() || getWidth() <= 0 || getHeight() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer isolates the children's pixels so SRC_ATOP tests against them and not against
        // whatever lies behind this layout.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        float width = getWidth();
        float band = width * BAND_WIDTH_RATIO;
        // With width 400 and band 200, offset -1 gives start -600 and offset 1 gives 600, so the
        // band enters and leaves fully outside the view.
        float start = offset * (width + band);
        // The colour with its alpha cleared keeps the same RGB, so the gradient fades only in
        // opacity toward the band's edges.
        int transparent = shimmerColor & 0x00FFFFFF;
        // The gradient runs from start to start + band and drops a quarter of the height, which
        // tilts the band; CLAMP extends the transparent end colours beyond it.
        shimmerPaint.setShader(new LinearGradient(start, 0, start + band, getHeight() * 0.25f,
                new int[]{transparent, shimmerColor, transparent}, new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, getHeight(), shimmerPaint);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This restarts a sweep that was requested before attach or cancelled by an earlier
        // detach.
        if (animationRequested && (animator == null || !animator.isRunning())) {
            startShimmerAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops the update listener from invalidating a detached view; nulling the
            // field lets dispatchDraw fall back to plain drawing.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
