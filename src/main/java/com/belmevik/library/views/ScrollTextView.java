package com.belmevik.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line ticker: after {@link #startScroll()} the text runs in from the right edge, out to
 * the left at a steady speed, and starts again, for as long as the view is attached.
 */
public class ScrollTextView extends AppCompatTextView {

    /** Scrolling speed in dp per second. */
    private static final float SPEED_DP_PER_SECOND = 60f;

    private Scroller scroller;
    private boolean scrolling;

    public ScrollTextView(Context context) {
        super(context);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(null);
        setHorizontallyScrolling(true);
    }

    /**
     * (Re)starts the ticker from the right edge. Before the first layout it waits for one.
     */
    public void startScroll() {
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        startScroll();
                    }
                }
            });
            return;
        }
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        int start = -getWidth();
        int distance = scrollingLength();
        float pixelsPerSecond = SPEED_DP_PER_SECOND * getResources().getDisplayMetrics().density;
        int duration = (int) (distance * 1000f / pixelsPerSecond);
        scrolling = true;
        scroller.startScroll(start, 0, distance, 0, Math.max(duration, 1));
        invalidate();
    }

    /**
     * From text fully off the right edge to fully off the left edge.
     */
    private int scrollingLength() {
        CharSequence text = getText();
        float textWidth = text == null ? 0 : getPaint().measureText(text, 0, text.length());
        return (int) Math.ceil(textWidth) + getWidth();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null && scrolling && scroller.isFinished() && isAttachedToWindow()) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scrolling = false;
        if (scroller != null) {
            scroller.abortAnimation();
        }
        super.onDetachedFromWindow();
    }
}
