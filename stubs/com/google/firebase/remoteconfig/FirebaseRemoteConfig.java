// Stand-in: replaces com.google.firebase.remoteconfig.FirebaseRemoteConfig from Firebase Remote
// Config (firebase-config is not served). Only the members this project calls.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Remote settings with in-app defaults. The stand-in has no server: fetches succeed with nothing
 * new, so every value is the default the app set last, as Firebase serves it before any fetch.
 * Setting defaults (from a map or from a defaults XML resource) replaces the earlier defaults, as
 * in Firebase, and takes effect at once. A key with no default reads as "" or false.
 */
public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    /** Values Firebase reads as true; anything else is false. */
    private static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        defaults = values;
        return Tasks.forResult(null);
    }

    /** Reads a defaults XML resource: a defaultsMap of entry elements with a key and a value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = application().getResources().getXml(resourceId)) {
            String element = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    element = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(element)) {
                        key = parser.getText();
                    } else if ("value".equals(element)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            values.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                    element = null;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Could not read the defaults resource", e);
            return Tasks.forException(e);
        }
        defaults = values;
        return Tasks.forResult(null);
    }

    /** Succeeds; nothing new comes from a server, so false (no new values were activated). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE_PATTERN.matcher(getString(key)).matches();
    }

    /**
     * The app whose resources hold the defaults. Firebase takes it from the default FirebaseApp,
     * which this app cannot set up without its Firebase project values; the running application
     * is the same one.
     */
    private static Application application() throws ReflectiveOperationException {
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
