// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.admanager.AdManagerAdView
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.admanager;

/**
 * An Ad Manager banner view. The app only declares a field of this type and pauses, resumes and
 * destroys it when set; the stand-in has nothing to pause, resume or release.
 */
public class AdManagerAdView {
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
