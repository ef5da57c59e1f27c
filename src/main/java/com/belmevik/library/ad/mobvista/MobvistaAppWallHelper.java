/*
 * Wraps the Mintegral offer wall. The static initMobvistaSdk configures the SDK against the shared
 * application object, and instances open a wall for a given type string. Opening records an open
 * time and a pending-open flag in AppPreferenceManager, and takes a rotating placement id from
 * MobvistaAppWallIdHelper. For every type except ExamPrep it starts
 * MobvistaInstallationTrackerForgroundService before showing the wall. initMobvistaSdk is a
 * separate static step that nothing in this class calls.
 */
package com.belmevik.library.ad.mobvista;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgWallHandler;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;

import java.util.Map;

public class MobvistaAppWallHelper {
    private Context context;
    private Bitmap bitmap;
    public MobvistaAppWallHelper(Context context)
    {
        this.context = context;
        // context.getDrawable(int) exists only from API 21, so on older devices bitmap stays null
        // and openAppWall sets no title logo text.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initDrawable();
        }
    }

    public static void initMobvistaSdk()
    {
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, String> maps = sdk.getMTGConfigurationMap("YOUR_APP_ID",
                "YOUR_APP_KEY");
        sdk.init(maps, Belmevik.getInstance().application);
    }

    public void openAppWall(String appWallType)
    {
        // This timestamp and the lastOpenAppWall flag written below are what
        // MobvistaAppWallUpdateCoinForegroundService.UpdateCoin reads to decide whether to award
        // coins.
        AppPreferenceManager.getManager().putLong("lastOpenTimeAppWall", System.currentTimeMillis());
        // getAppWallId advances the stored rotation index for rotating types, so consecutive opens
        // of the same type use different placement ids.
        Map<String, Object> properties = MtgWallHandler.getWallProperties("Mobvista_Belmevik",
                new MobvistaAppWallIdHelper(context).getAppWallId(appWallType));

        MtgWallHandler wall = new MtgWallHandler(properties, context);

        // The bitmap itself is never handed to the wall; it only decides whether the title text
        // property is added.
        if(bitmap!=null) {
            properties.put("wall_title_logo_text", "Belmevik");
        }

        AppPreferenceManager.getManager().putBoolean("lastOpenAppWall" , true);
        // appWallType must not be null here, since equalsIgnoreCase is called on it and would
        // throw NullPointerException.
        if(!appWallType.equalsIgnoreCase(MobvistaAppWallIdHelper.AppWallType.EXAMPREP.getType()))
            callCoinUpdateForgroundService();
        wall.startWall();
    }

    public void initDrawable()
    {
        Drawable drawable = context.getDrawable(R.drawable.sdk_icon_large);
        bitmap = AndroidUtils.drawableToBitmap(drawable);
    }

    private void callCoinUpdateForgroundService() {
        Intent serviceIntent = new Intent(context, MobvistaInstallationTrackerForgroundService.class);
        // From API 26, background starts need startForegroundService, and the started service
        // calls startForeground in its onCreate to satisfy that requirement.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            if(context!=null) {
                context.startForegroundService(serviceIntent);
            }
        }
        else
        {
            context.startService(serviceIntent);
        }
    }
}
