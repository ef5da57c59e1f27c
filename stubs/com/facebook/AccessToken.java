// Stand-in: replaces com.facebook.AccessToken from the Facebook login SDK (its Graph server can't
// be had here; see login/LoginManager). Only the members this project calls.
package com.facebook;

import java.util.Collections;
import java.util.Map;

/**
 * The access token of a Facebook login. Facebook's Graph server answers "me" with the profile of
 * the account behind the token; with no such server the token carries that profile itself.
 */
public class AccessToken {
    private final String token;
    private final Map<String, String> profile;

    public AccessToken(String token, Map<String, String> profile) {
        this.token = token;
        this.profile = Collections.unmodifiableMap(profile);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return profile.get("id");
    }

    /** The signed-in account's profile fields (id, name, email...). */
    Map<String, String> getProfile() {
        return profile;
    }
}
