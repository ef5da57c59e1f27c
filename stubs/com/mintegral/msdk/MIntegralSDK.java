// Stand-in: replaces com.mintegral.msdk.MIntegralSDK from the Mintegral SDK (not served). Only the
// members this project calls.
package com.mintegral.msdk;

import android.content.Context;

import java.util.Map;

/** The Mintegral SDK, as MIntegralSDKFactory hands it out. */
public interface MIntegralSDK {
    Map<String, String> getMTGConfigurationMap(String appId, String appKey);

    void init(Map<String, String> configuration, Context context);
}
