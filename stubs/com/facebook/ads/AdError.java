// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.AdError
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

/** Why a load or a show failed. */
public class AdError {
    /** Code of a request with no placement id, or a show with nothing to show over. */
    public static final int INTERNAL_ERROR_CODE = 2001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
