package com.belmevik.library.ad.nativeadbanner;

import java.util.ArrayList;

/**
 * Outcome of a Facebook native ad load in FanNativeAdHelper: loaded, or failed with the back-fill
 * list.
 */
public interface onFanAdLoadListener {
    void onFanAdLoad();

    void onFanAdError(ArrayList<String> backFill);
}
