// Stand-in: replaces com.facebook.FacebookRequestError from the Facebook login SDK (its Graph
// server can't be had here; see login/LoginManager). Only the members this project calls.
package com.facebook;

/** Why a Graph request failed. */
public class FacebookRequestError {
    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
