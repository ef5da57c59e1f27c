// Stand-in: replaces com.google.android.gms.ads.identifier.AdvertisingIdClient from Google Play
// services (play-services-ads-identifier is not on the class path). Only the members this project
// calls.
package com.google.android.gms.ads.identifier;

import android.content.Context;

/**
 * Reads the advertising id. The stand-in has no Play services to ask, so it answers as for a user
 * who opted out of personalised ads: the all-zero id.
 */
public class AdvertisingIdClient {
    private static final String OPTED_OUT_ID = "00000000-0000-0000-0000-000000000000";

    private AdvertisingIdClient() {
    }

    public static AdInfo getAdvertisingIdInfo(Context context) {
        return new AdInfo(OPTED_OUT_ID);
    }

    public static final class AdInfo {
        private final String advertisingId;

        AdInfo(String advertisingId) {
            this.advertisingId = advertisingId;
        }

        public String getId() {
            return advertisingId;
        }
    }
}
