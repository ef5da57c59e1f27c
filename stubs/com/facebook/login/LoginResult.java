// Stand-in: replaces com.facebook.login.LoginResult from the Facebook login SDK (its Graph server
// can't be had here; see LoginManager). Only the members this project calls.
package com.facebook.login;

import com.facebook.AccessToken;

/** A successful login: its access token. */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
