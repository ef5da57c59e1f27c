// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.nativead.MediaView
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad's media goes into, as layouts declare it. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
