// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.RequestConfiguration
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Global request settings; the stand-in keeps the test device ids and uses them for nothing. */
public class RequestConfiguration {
    private final List<String> testDeviceIds;

    RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds.clear();
            if (testDeviceIds != null) {
                this.testDeviceIds.addAll(testDeviceIds);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
