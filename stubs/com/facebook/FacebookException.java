// Stand-in: replaces com.facebook.FacebookException from the Facebook login SDK (its Graph server
// can't be had here; see login/LoginManager). Only the members this project calls.
package com.facebook;

/** A failed Facebook login or Graph request. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
