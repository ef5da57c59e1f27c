package com.belmevik.library.admob;

import java.util.ArrayList;

/**
 * Outcome of an AdMob banner or native load: loaded, or failed with the ids left to try as
 * back-fill.
 */
public interface AdMobAdListener {
    void onAdError(ArrayList<String> backFillList);

    void onAdSuccess();
}
