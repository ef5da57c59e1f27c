/*
 * Rounds the image's corners by drawing it into an offscreen layer and then erasing the pixels
 * outside a rounded-rectangle path from that layer.
 */
package com.belmevik.library.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to a rectangle with rounded (10dp) corners.
 */
public class RoundRectCornerImageView extends AppCompatImageView {

    private static final float CORNER_RADIUS_DP = 10f;

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;

    public RoundRectCornerImageView(Context context) {
        super(context);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRectCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // At density 2 the radius is 20px.
        radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        // DST_OUT removes the layer's pixels wherever the mask paints, and the mask's own colour
        // does not matter.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A view with no size draws nothing and allocates no layer.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Erasing happens only inside this layer, so pixels behind the view are kept when it is
        // composited back.
        int save = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        // Clear everything outside the rounded rectangle.
        rect.set(0, 0, width, height);
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The inverse fill paints everything outside the rounded rectangle, which is exactly the
        // set of corner pixels to erase.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, maskPaint);
        canvas.restoreToCount(save);
    }
}
