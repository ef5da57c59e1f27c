// Stand-in: replaces com.google.android.ads.nativetemplates.NativeTemplateStyle from Google's
// native ad templates (not on any served package). Only the members this project calls.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/** Styling of a TemplateView: text sizes and background. */
public class NativeTemplateStyle {
    private final float primaryTextSize;
    /**
     * This stub keeps the tertiary size but has no getter for it, unlike the library class, so
     * setting it changes nothing shown.
     */
    private final float tertiaryTextSize;
    private final ColorDrawable mainBackgroundColor;

    NativeTemplateStyle(Builder builder) {
        this.primaryTextSize = builder.primaryTextSize;
        this.tertiaryTextSize = builder.tertiaryTextSize;
        this.mainBackgroundColor = builder.mainBackgroundColor;
    }

    public float getPrimaryTextSize() {
        return primaryTextSize;
    }

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {
        private float primaryTextSize;
        private float tertiaryTextSize;
        private ColorDrawable mainBackgroundColor;

        public Builder withPrimaryTextSize(float size) {
            this.primaryTextSize = size;
            return this;
        }

        public Builder withTertiaryTextSize(float size) {
            this.tertiaryTextSize = size;
            return this;
        }

        public Builder withMainBackgroundColor(ColorDrawable color) {
            this.mainBackgroundColor = color;
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(this);
        }
    }
}
