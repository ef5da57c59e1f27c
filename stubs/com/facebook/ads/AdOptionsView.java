// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.AdOptionsView
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The AdChoices icon of a native ad; the stand-in's is an empty view. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
