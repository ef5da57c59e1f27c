// Stand-in: replaces com.ironsource.mediationsdk.logger.IronSourceError from the IronSource
// mediation SDK (not served). Only the members this project calls.
package com.ironsource.mediationsdk.logger;

/** Why a rewarded video could not be shown. */
public class IronSourceError {
    public static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
