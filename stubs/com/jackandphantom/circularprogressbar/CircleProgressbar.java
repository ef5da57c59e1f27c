// Stand-in: replaces com.jackandphantom.circularprogressbar.CircleProgressbar from the
// circularprogressbar library (not served). Only what the quiz timers and their layouts use.
package com.jackandphantom.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view drawing a grey ring and, over it, an arc for the progress (0 to 100), starting at
 * the top and running clockwise.
 */
public class CircleProgressbar extends View {

    private static final float MAX_PROGRESS = 100f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(Color.LTGRAY);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
    }

    /**
     * Sets the progress in percent; values outside 0 to 100 are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = foregroundPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, backgroundPaint);
        canvas.drawArc(bounds, -90f, 360f * progress / MAX_PROGRESS, false, foregroundPaint);
    }
}
