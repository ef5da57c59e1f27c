/*
 * Shows text in the Kanit Bold asset font: each constructor, after the superclass applies the XML
 * attributes, calls init with its context.
 */
package com.belmevik.library.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the Kanit Bold font (assets "fonts/Kanit-Bold.ttf").
 */
public class KanitBoldTextView extends AppCompatTextView {

    public KanitBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public KanitBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KanitBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The font comes from the shared ViewFonts cache; if it cannot load or the view runs in
        // the layout editor, the default typeface stays.
        ViewFonts.apply(this, ViewFonts.asset(context, ViewFonts.KANIT_BOLD));
    }
}
