// Stand-in: replaces com.facebook.FacebookCallback from the Facebook login SDK (its Graph server
// can't be had here; see login/LoginManager). Only the members this project calls.
package com.facebook;

/** Hears how a Facebook login ended. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
