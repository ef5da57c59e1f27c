package com.belmevik.library.ad.banner;

import java.util.ArrayList;

/**
 * Outcome of a Facebook native banner load: loaded, or failed with the ids left to try as
 * back-fill.
 */
public interface FanNativeBannerListener {
    void onFanAdError(ArrayList<String> backFillList);

    void onFanAdLoadded();
}
