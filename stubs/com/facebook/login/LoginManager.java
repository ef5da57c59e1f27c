// Stand-in: replaces com.facebook.login.LoginManager from the Facebook login SDK
// (facebook-login is served, but its Graph server can't be had here, and the SDK reaches it only
// at https://graph.<Facebook's domain>). Only the members this project calls. The login is
// Facebook's screen, started for a result: the account is the one the run hands back as that
// result, never a fixed one.
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts Facebook's login screen for a result (the Facebook app's login, as the SDK's native
 * login does) and turns the result into the callback's outcome: an OK result that names the
 * signed-in account (extras "access_token" and the profile fields "id", "name", "email") is a
 * login with a token for that account; any other result is a cancelled login.
 */
public class LoginManager {

    /** The SDK's request code for its login screen. */
    public static final int LOGIN_REQUEST_CODE = 64206;
    private static final String[] PROFILE_FIELDS = {"id", "name", "email"};
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Registry) callbackManager).register(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(callback, resultCode, data));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent login = new Intent().setClassName("com.facebook.katana", "com.facebook.katana.ProxyAuth")
                .putExtra("scope", String.join(",", permissions));
        try {
            activity.startActivityForResult(login, LOGIN_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            throw new FacebookException("Facebook is not installed");
        }
    }

    private static void onLoginResult(FacebookCallback<LoginResult> callback, int resultCode, Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        if (resultCode != Activity.RESULT_OK || extras == null || extras.getString("access_token") == null) {
            callback.onCancel();
            return;
        }
        Map<String, String> profile = new HashMap<>();
        for (String field : PROFILE_FIELDS) {
            if (extras.getString(field) != null) {
                profile.put(field, extras.getString(field));
            }
        }
        callback.onSuccess(new LoginResult(new AccessToken(extras.getString("access_token"), profile)));
    }
}
