package com.belmevik.library.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText in the font of the SDK's current language (Belmevik.getTypeface: "hindi.ttf" for Hindi,
 * "others.ttf" otherwise), keeping any bold or italic style set on it.
 */
public class AppEditText extends AppCompatEditText {

    public AppEditText(Context context) {
        super(context);
        init();
    }

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ViewFonts.apply(this, ViewFonts.language());
    }
}
