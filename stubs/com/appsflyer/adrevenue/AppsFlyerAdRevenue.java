// Stand-in: replaces com.appsflyer.adrevenue.AppsFlyerAdRevenue from the AppsFlyer ad revenue SDK
// (not served; af-android-sdk 6.9.0 does not hold it). Only the members this project calls.
package com.appsflyer.adrevenue;

import android.app.Application;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

/** Ad revenue reporting to AppsFlyer; the stand-in accepts every call and sends nothing. */
public class AppsFlyerAdRevenue {
    private AppsFlyerAdRevenue() {
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency eventRevenueCurrency,
                                    Double eventRevenue, Map<String, String> nonMandatory) {
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
