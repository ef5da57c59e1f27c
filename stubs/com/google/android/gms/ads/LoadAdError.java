// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.LoadAdError
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

/** Why a load failed. The stand-in fails a load only for a missing ad unit id. */
public class LoadAdError extends AdError {
    /** Error code of an invalid request, as the SDK numbers it. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The stand-in's error for a request with no ad unit id. */
    public static LoadAdError invalidAdUnit() {
        return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit id", "com.google.android.gms.ads");
    }

    /** Mediation details of the failed response; the stand-in has no response. */
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
