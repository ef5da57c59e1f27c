package com.belmevik.library.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the font of the SDK's current language (Belmevik.getTypeface: "hindi.ttf" for Hindi,
 * "others.ttf" otherwise), keeping any bold or italic style set on it.
 */
public class AppTextView extends AppCompatTextView {

    public AppTextView(Context context) {
        super(context);
        init();
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ViewFonts.apply(this, ViewFonts.language());
    }
}
