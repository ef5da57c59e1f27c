// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.AdError
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

/** An error of a load or a show: code, message and the domain it came from. */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
