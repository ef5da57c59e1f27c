/*
 * Makes the image round by drawing it into an offscreen layer and then erasing every pixel outside
 * a centred circle before compositing the layer back.
 */
package com.belmevik.library.widget.circleindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to the largest circle centred in the view (avatars).
 */
public class CircleImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // DST_OUT removes the layer's pixels wherever the mask paints, and the mask's own colour
        // does not matter.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Erasing happens only inside this layer, so the view's surroundings are kept.
        int save = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        // Clear everything outside the circle.
        path.reset();
        // For a 200x100 view the circle is centred at (100, 50) with radius 50, so the wider side
        // is cropped.
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // The inverse fill covers everything outside the circle, so drawing it erases exactly
        // those pixels.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, maskPaint);
        canvas.restoreToCount(save);
    }
}
