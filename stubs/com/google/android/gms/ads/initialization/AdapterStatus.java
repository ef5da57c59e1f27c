// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.initialization.AdapterStatus
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.initialization;

/** The state of one mediation adapter after initialisation. */
public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
