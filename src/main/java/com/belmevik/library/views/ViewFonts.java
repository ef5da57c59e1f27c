package com.belmevik.library.views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.belmevik.library.Belmevik;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and caches the asset fonts of the library's text views, and applies them keeping the
 * view's own bold/italic style.
 */
final class ViewFonts {

    static final String KANIT_LIGHT = "fonts/Kanit-Light.ttf";
    static final String KANIT_REGULAR = "fonts/Kanit-Regular.ttf";
    static final String KANIT_MEDIUM = "fonts/Kanit-Medium.ttf";
    static final String KANIT_SEMI_BOLD = "fonts/Kanit-SemiBold.ttf";
    static final String KANIT_BOLD = "fonts/Kanit-Bold.ttf";

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private ViewFonts() {
    }

    /**
     * The font at assetPath, loaded once; null if it cannot be loaded.
     */
    static Typeface asset(Context context, String assetPath) {
        synchronized (CACHE) {
            Typeface typeface = CACHE.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
                    CACHE.put(assetPath, typeface);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }

    /**
     * The font of the SDK's current language ("hindi.ttf" for Hindi, else "others.ttf"), or null
     * before Belmevik is initialised or if the font cannot be loaded.
     */
    static Typeface language() {
        try {
            Belmevik belmevik = Belmevik.getInstance();
            String font = belmevik.getBelmevikLanguage() == Belmevik.BelmevikLanguage.HINDI
                    ? "hindi.ttf" : "others.ttf";
            return belmevik.getTypeface(font);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /**
     * Sets typeface on the view, keeping the style (bold, italic) the view already has.
     */
    static void apply(TextView view, Typeface typeface) {
        if (typeface == null || view.isInEditMode()) {
            return;
        }
        Typeface current = view.getTypeface();
        view.setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
    }
}
