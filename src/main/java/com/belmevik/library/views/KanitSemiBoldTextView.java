/*
 * Shows text in the Kanit SemiBold asset font: each constructor, after the superclass applies the
 * XML attributes, calls init with its context.
 */
package com.belmevik.library.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the Kanit SemiBold font (assets "fonts/Kanit-SemiBold.ttf").
 */
public class KanitSemiBoldTextView extends AppCompatTextView {

    public KanitSemiBoldTextView(Context context) {
        super(context);
        init(context);
    }

    public KanitSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KanitSemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The font comes from the shared ViewFonts cache; if it cannot load or the view runs in
        // the layout editor, the default typeface stays, keeping any bold style.
        ViewFonts.apply(this, ViewFonts.asset(context, ViewFonts.KANIT_SEMI_BOLD));
    }
}
