// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.initialization.InitializationStatus
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** The mediation adapters after initialisation, by adapter class name. */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
