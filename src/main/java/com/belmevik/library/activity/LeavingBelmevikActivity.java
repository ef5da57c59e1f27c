package com.belmevik.library.activity;

import android.os.Bundle;

/**
 * Opened when the user leaves the app through the exit interstitial (the "Interstitial"
 * preference path of AdmobIntersitialLaunch): it closes every screen of the app's task, so the
 * app ends once the ad is dismissed.
 */
public class LeavingBelmevikActivity extends BelmevikActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
