package com.belmevik.library.sociallogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Facebook sign-in for the sign-in screens: {@link #connect()} starts the Facebook login asking
 * for the public profile and email, and once the user is signed in the profile (id, name, email)
 * is read with a Graph "me" request and handed to the listener. A cancelled or failed login
 * reaches the listener with a null response and the reason, and is shown to the user. The host
 * activity forwards its onActivityResult here.
 */
public class FacebookHelper {

    private static final String PERMISSION_PROFILE = "public_profile";
    private static final String PERMISSION_EMAIL = "email";
    private static final String PROFILE_FIELDS = "id,name,email";

    private final Activity activity;
    private final OnFbSignInListener listener;
    private final CallbackManager callbackManager;
    private boolean callbackRegistered;

    public FacebookHelper(Activity activity, OnFbSignInListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The login manager is first touched when the user asks for a Facebook login, not when
        // the screen opens.
        this.callbackManager = CallbackManager.Factory.create();
    }

    public void connect() {
        try {
            if (!callbackRegistered) {
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        requestProfile(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        complete(null, "Facebook login cancelled");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        complete(null, error.getMessage() != null ? error.getMessage() : "Facebook login failed");
                    }
                });
                callbackRegistered = true;
            }
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(PERMISSION_PROFILE, PERMISSION_EMAIL));
        } catch (FacebookException e) {
            // e.g. Facebook is not installed
            complete(null, e.getMessage() != null ? e.getMessage() : "Facebook login unavailable");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void requestProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (response != null && response.getError() == null && object != null) {
                    complete(response, null);
                } else {
                    String error = response != null && response.getError() != null
                            ? response.getError().getErrorMessage() : null;
                    complete(response, error != null ? error : "Facebook profile unavailable");
                }
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", PROFILE_FIELDS);
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void complete(GraphResponse response, String error) {
        // The sign-in screens act only on a profile, so a failure is shown here, as
        // GoogleSignInHelper shows a failed Google sign-in.
        if (error != null) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            listener.OnFbSignInComplete(response, error);
        }
    }

    public interface OnFbSignInListener {
        void OnFbSignInComplete(GraphResponse graphResponse, String error);
    }
}
