// Stand-in: replaces com.mintegral.msdk.out.MtgWallHandler from the Mintegral SDK (not served).
// Only the members this project calls.
package com.mintegral.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

/** The Mintegral app wall; the stand-in's wall is the plain placeholder screen. */
public class MtgWallHandler {
    private final Map<String, Object> properties;
    private final Context context;

    public MtgWallHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    /** The wall's settings for a placement and unit; callers may add their own before startWall. */
    public static Map<String, Object> getWallProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void startWall() {
        StandIn.showScreen(context, "Mintegral app wall (stand-in)\n" + properties.get("unit_id"), () -> {
        }, () -> {
        });
    }
}
