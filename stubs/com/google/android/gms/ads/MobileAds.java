// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.MobileAds
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

import standin.StandIn;

/**
 * SDK entry point. Initialising has nothing to start in the stand-in: the listener hears, later on
 * the main thread, that it is done, with no mediation adapters.
 */
public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        StandIn.post(() -> listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        }));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Lets ads in the web view use the SDK; nothing to link in the stand-in. */
    public static void registerWebView(WebView webView) {
    }
}
