// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.AdValue
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

/** The value of a paid event. A stand-in ad earns nothing: zero micros. */
public class AdValue {
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(String currencyCode, long valueMicros) {
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /** The stand-in's paid event value: nothing earned, in US dollars. */
    public static AdValue none() {
        return new AdValue("USD", 0L);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
