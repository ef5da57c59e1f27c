package com.belmevik.library.mediation;

import android.content.Context;

import com.belmevik.library.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * The app's reader of the remote settings that pick its ad path. isShowAd says whether screens use
 * the AdMob mediation ad units (read from Remote Config, with the string resources as defaults)
 * rather than the fixed and Audience Network ones; isShowAdMediation says the same for the screens
 * that follow the mediation flag. Both come from Firebase Remote Config, whose in-app defaults are
 * res/xml/remote_config_defaults.xml.
 */
public class FirebaseConfiguarationHelper {
    private static final String SHOW_AD = "is_show_ad";
    private static final String SHOW_AD_MEDIATION = "is_show_ad_mediation";

    public FirebaseConfiguarationHelper(Context context) {
    }

    /**
     * Remote Config with the app's in-app defaults set, ready to read or fetch. Setting defaults
     * replaces those a caller set before, so callers set their own map after this.
     */
    public FirebaseRemoteConfig initFirebaseConfigurationSetting() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        return remoteConfig;
    }

    public boolean isShowAd() {
        return initFirebaseConfigurationSetting().getBoolean(SHOW_AD);
    }

    public boolean isShowAdMediation() {
        return initFirebaseConfigurationSetting().getBoolean(SHOW_AD_MEDIATION);
    }
}
