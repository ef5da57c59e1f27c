/*
 * Keeps a row of dot views in step with a ViewPager. setViewPager unhooks any previous pager,
 * registers a page listener and an adapter observer, and builds the dots. Any adapter change
 * rebuilds all dots through createDots, and each page change goes through select, which repaints
 * only the old and new dot. The selected field is the index of the highlighted dot and is shared
 * between those two paths.
 */
package com.belmevik.library.widget.circleindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots, one per page of a ViewPager, with the current page's dot highlighted. Bind it with
 * {@link #setViewPager(ViewPager)} after the pager has its adapter; it follows page changes and
 * the adapter's page count.
 */
public class CircleIndicator extends LinearLayout {

    private static final int DOT_SIZE_DP = 7;
    private static final int DOT_MARGIN_DP = 4;
    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int UNSELECTED_COLOR = 0x80FFFFFF;

    private ViewPager viewPager;
    /**
     * -1 means that no dot is highlighted.
     */
    private int selected = -1;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    /**
     * On every adapter change the dots are rebuilt from scratch, so a changed page count always
     * gives the right number of dots.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            createDots();
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows one dot per page of the pager's adapter and tracks its current page.
     */
    public void setViewPager(ViewPager viewPager) {
        // Unhooks the previous pager first, so its page changes and adapter changes no longer
        // repaint this row.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            PagerAdapter old = this.viewPager.getAdapter();
            if (old != null) {
                // The pager may now hold a different adapter than the one the observer was
                // registered on at bind time.
                try {
                    old.unregisterDataSetObserver(dataSetObserver);
                } catch (IllegalStateException ignored) {
                    // was not registered
                }
            }
        }
        this.viewPager = viewPager;
        // Passing null unbinds the row and leaves it empty.
        if (viewPager == null) {
            removeAllViews();
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter yet, no observer is registered and no dots are shown; calling
        // setViewPager again binds a later adapter.
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        createDots();
    }

    private void createDots() {
        removeAllViews();
        // The new dots are all unselected, so this reset keeps select from skipping the current
        // page; otherwise, if page 2 was selected before a rebuild, select(2) would return early
        // and no dot would be highlighted.
        selected = -1;
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        // At density 2 each dot is 14px with 8px margins on both sides, so each dot takes 30px of
        // the row.
        int size = Math.round(DOT_SIZE_DP * density);
        int margin = Math.round(DOT_MARGIN_DP * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(UNSELECTED_COLOR);
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(dot, params);
        }
        if (count > 0) {
            // After a rebuild, the pager's current page is highlighted again.
            select(viewPager.getCurrentItem());
        }
    }

    private void select(int position) {
        // The check skips a repaint for the page already shown and ignores positions that have no
        // dot, for example a page reported before the dots were rebuilt.
        if (position == selected || position < 0 || position >= getChildCount()) {
            return;
        }
        // The previous dot returns to the normal colour and size.
        if (selected >= 0 && selected < getChildCount()) {
            paint(getChildAt(selected), UNSELECTED_COLOR, 1f);
        }
        // Scaling enlarges the dot about its centre without changing the row's layout, so the dots
        // do not shift.
        paint(getChildAt(position), SELECTED_COLOR, 1.3f);
        selected = position;
    }

    private static void paint(View dot, int color, float scale) {
        ((GradientDrawable) dot.getBackground()).setColor(color);
        dot.setScaleX(scale);
        dot.setScaleY(scale);
    }
}
