// Stand-in: replaces com.google.android.ads.nativetemplates.TemplateView from Google's native ad
// templates (not on any served package). Only the members this project calls.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import standin.StandIn;

/**
 * A ready-made native ad layout, as layouts declare it. The stand-in shows the ad's headline in a
 * plain placeholder, styled with the given text size and background, and records the impression.
 */
public class TemplateView extends FrameLayout {
    private NativeTemplateStyle styles;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        TextView placeholder = StandIn.placeholder(getContext(), nativeAd.getHeadline());
        if (styles != null) {
            if (styles.getPrimaryTextSize() > 0) {
                placeholder.setTextSize(styles.getPrimaryTextSize());
            }
            if (styles.getMainBackgroundColor() != null) {
                placeholder.setBackground(styles.getMainBackgroundColor());
            }
        }
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nativeAd.recordImpression();
    }
}
