// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.MediaView
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view an Audience Network native ad's icon or media goes into, as layouts declare it. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
