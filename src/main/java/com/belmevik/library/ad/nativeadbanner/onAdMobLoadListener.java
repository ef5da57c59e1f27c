/*
 * Callbacks through which AdmobHelperBackFill reports a loaded native ad or returns the backfill
 * list on failure.
 */
package com.belmevik.library.ad.nativeadbanner;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public interface onAdMobLoadListener {
    void onAdMobLoad(NativeAd nativeAd);
    void onAdMobLoadOpenBidding(NativeAd nativeAd);
    void onAdMobError(ArrayList<String> backFill);
}
