// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.ResponseInfo
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

/** Details of an ad response. No mediation adapter serves a stand-in ad, so the name is null. */
public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
