// Stand-in: replaces com.ironsource.mediationsdk.integration.IntegrationHelper from the IronSource
// mediation SDK (not served). Only the members this project calls.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

/** Checks and logs the SDK's integration; the stand-in has nothing to check. */
public class IntegrationHelper {
    private IntegrationHelper() {
    }

    public static void validateIntegration(Activity activity) {
    }
}
