// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.NativeBannerAdView
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

/** Renders a native banner ad; the stand-in renders a plain placeholder of the type's height. */
public class NativeBannerAdView {
    private NativeBannerAdView() {
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        View view = StandIn.placeholder(context, "Audience Network native banner (stand-in)");
        int height = (int) (type.getHeight() * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        nativeBannerAd.recordImpression();
        return view;
    }

    public enum Type {
        HEIGHT_100(100);

        private final int height;

        Type(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
