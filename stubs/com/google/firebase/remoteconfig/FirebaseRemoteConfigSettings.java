// Stand-in: replaces com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings from Firebase
// Remote Config (firebase-config is not served). Only the members this project calls.
package com.google.firebase.remoteconfig;

/** Fetch settings; the stand-in never fetches, so there is nothing to set. */
public class FirebaseRemoteConfigSettings {
    FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
