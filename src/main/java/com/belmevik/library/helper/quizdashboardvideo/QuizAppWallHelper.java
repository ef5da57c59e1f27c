/*
 * Opens an app wall: it first resets the shared isMatchStarted flag to false, then initialises the
 * SDK through a static call, and then asks a new wall helper to show the given wall id.
 */
package com.belmevik.library.helper.quizdashboardvideo;

import android.content.Context;

import com.belmevik.library.ad.mobvista.MobvistaAppWallHelper;
import com.belmevik.library.utils.AppPreferenceManager;

public class QuizAppWallHelper {

    private Context context;

    public QuizAppWallHelper(Context context) {
        this.context = context;
    }


    public void openAppWall(String appWall) {
        AppPreferenceManager.getManager().putBoolean("isMatchStarted", false);
        MobvistaAppWallHelper mobvistaAppWallHelper = new MobvistaAppWallHelper(context);
        MobvistaAppWallHelper.initMobvistaSdk();
        mobvistaAppWallHelper.openAppWall(appWall);
    }
}
