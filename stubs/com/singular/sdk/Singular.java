// Stand-in: replaces com.singular.sdk.Singular from the Singular attribution SDK (not served).
// Only the members this project calls.
package com.singular.sdk;

import android.content.Context;

/** Attribution and event reporting; the stand-in accepts every call and sends nothing. */
public class Singular {
    private Singular() {
    }

    public static boolean init(Context context, SingularConfig config) {
        return true;
    }

    public static boolean event(String name) {
        return true;
    }

    public static boolean event(String name, Object... args) {
        return true;
    }

    public static void adRevenue(SingularAdData adData) {
    }
}
