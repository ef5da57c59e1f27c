// Stand-in: replaces com.mintegral.msdk.out.MIntegralSDKFactory from the Mintegral SDK (not
// served). Only the members this project calls.
package com.mintegral.msdk.out;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the Mintegral SDK. The stand-in SDK builds the configuration map from the app id and
 * key and has nothing to start on init.
 */
public class MIntegralSDKFactory {
    private static final MIntegralSDK SDK = new MIntegralSDK() {
        @Override
        public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
            Map<String, String> configuration = new HashMap<>();
            configuration.put("appId", appId);
            configuration.put("appKey", appKey);
            return configuration;
        }

        @Override
        public void init(Map<String, String> configuration, Context context) {
        }
    };

    private MIntegralSDKFactory() {
    }

    public static MIntegralSDK getMIntegralSDK() {
        return SDK;
    }
}
