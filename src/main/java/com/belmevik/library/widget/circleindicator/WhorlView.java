/*
 * Draws three arcs whose angles come from the elapsed time since start, and not from a stored
 * angle. While circling, each onDraw requests the next animation frame, so the spinner runs until
 * stop clears the flag. A stopped view draws the arcs at fixed starting angles. The view measures
 * itself to a default size, and the arc radii come from the padded area.
 */
package com.belmevik.library.widget.circleindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate progress spinner: three concentric arcs of different colours turning at
 * different speeds. {@link #start()} and {@link #stop()} run and halt it;
 * {@link #isCircling()} tells whether it runs.
 */
public class WhorlView extends View {

    /**
     * Index 0 is the outer arc; SPEEDS and these colours are read together by index, so the two
     * arrays must have the same length.
     */
    private static final int[] COLORS = {0xFFF44336, 0xFF4CAF50, 0xFF5677FC};
    /** Degrees per second of each arc, outer to inner. */
    private static final float[] SPEEDS = {360f, 480f, 600f};
    /**
     * Each arc covers a quarter of its circle.
     */
    private static final float SWEEP_ANGLE = 90f;
    private static final float STROKE_DP = 4f;
    private static final float GAP_DP = 4f;
    /**
     * The view asks for this size, 48px at density 1, unless the parent's measure spec forces
     * another.
     */
    private static final int DEFAULT_SIZE_DP = 48;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float stroke;
    private final float gap;
    private boolean circling;
    /**
     * Uptime in milliseconds when the current run began.
     */
    private long startTime;

    public WhorlView(Context context) {
        this(context, null);
    }

    public WhorlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhorlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        stroke = STROKE_DP * density;
        gap = GAP_DP * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(stroke);
    }

    public void start() {
        if (!circling) {
            circling = true;
            // Restarting resets the clock, so the arcs begin again from their starting angles.
            startTime = SystemClock.uptimeMillis();
            postInvalidateOnAnimation();
        }
    }

    public void stop() {
        circling = false;
        // A final redraw is needed so the arcs settle at their fixed starting angles.
        invalidate();
    }

    public boolean isCircling() {
        return circling;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // resolveSize lets an exact spec win and caps the default at an at-most limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When stopped, the elapsed time is zero, so each arc sits at its starting angle.
        float elapsedSeconds = circling ? (SystemClock.uptimeMillis() - startTime) / 1000f : 0f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The smaller side of the padded area sets the rings' size, so they stay circular in a
        // non-square view.
        float size = Math.min(right - left, bottom - top);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        for (int i = 0; i < COLORS.length; i++) {
            // With size 48px, stroke 4 and gap 4, the radii are 22, 14 and 6; each is inset by
            // half a stroke so the stroke stays inside.
            float radius = size / 2f - stroke / 2f - i * (stroke + gap);
            // If the view is too small, for example size 20 where the second radius is 0, the
            // inner rings are left out.
            if (radius <= 0) {
                break;
            }
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setColor(COLORS[i]);
            // The arcs start 120 degrees apart; at 0.5s the angles are 180, 0 (360 % 360) and 180
            // (540 % 360).
            float startAngle = (elapsedSeconds * SPEEDS[i] + i * 120f) % 360f;
            canvas.drawArc(oval, startAngle, SWEEP_ANGLE, false, paint);
        }
        if (circling) {
            // Asks for the next frame only while circling, so a stopped view stops redrawing
            // itself.
            postInvalidateOnAnimation();
        }
    }
}
