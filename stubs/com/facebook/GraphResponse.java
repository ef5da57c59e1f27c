// Stand-in: replaces com.facebook.GraphResponse from the Facebook login SDK (its Graph server
// can't be had here; see login/LoginManager). Only the members this project calls.
package com.facebook;

import org.json.JSONObject;

/** A Graph request's answer: the object asked for, or the error. */
public class GraphResponse {
    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    public GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public final JSONObject getJSONObject() {
        return jsonObject;
    }

    public final FacebookRequestError getError() {
        return error;
    }
}
