// Stand-in: replaces com.facebook.GraphRequest from the Facebook login SDK (its Graph server can't
// be had here; see login/LoginManager). Only the members this project calls.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Graph "me" request: answered later on the main thread with the fields asked for (the
 * "fields" parameter) of the account the token was given for; an error when the token carries
 * none of them.
 */
public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = new JSONObject();
            try {
                for (String field : parameters.getString("fields", "id").split(",")) {
                    if (accessToken != null && accessToken.getProfile().containsKey(field.trim())) {
                        me.put(field.trim(), accessToken.getProfile().get(field.trim()));
                    }
                }
            } catch (JSONException e) {
                me = new JSONObject();
            }
            if (me.length() == 0) {
                callback.onCompleted(null, new GraphResponse(null, new FacebookRequestError("No such account")));
            } else {
                callback.onCompleted(me, new GraphResponse(me, null));
            }
        });
    }
}
