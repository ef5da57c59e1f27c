// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.nativead.NativeAd
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

/**
 * A native ad whose assets are a plain placeholder: a headline naming the stand-in, no body or
 * call to action, and grey icon and image. Once a view shows it (NativeAdView.setNativeAd or the
 * template's setNativeAd) it records its impression and, later on the main thread, reports a paid
 * event.
 */
public class NativeAd {
    private final String adUnitId;
    private final Image placeholderImage = new Image() {
        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(Color.LTGRAY);
        }
    };
    private OnPaidEventListener onPaidEventListener;

    public NativeAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "AdMob native ad (stand-in)";
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return placeholderImage;
    }

    public List<Image> getImages() {
        return Collections.singletonList(placeholderImage);
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Called by the view that shows the ad: the paid event follows later on the main thread. */
    public void recordImpression() {
        StandIn.post(() -> {
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(AdValue.none());
            }
        });
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
