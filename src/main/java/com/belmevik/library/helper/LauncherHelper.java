/*
 * Compares the user's launch count from AndroidUtils with the X, Y and Z thresholds in the master
 * data's prediction settings to choose an ad stage. getStageOfAd checks Z, then Y, then X, and
 * returns the first one met, falling back to stage 0. Missing master data or prediction surfaces
 * as a NullPointerException, which each check turns into false.
 */
package com.belmevik.library.helper;

import android.content.Context;

import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.SharedPrefController;

public class LauncherHelper {
    private static final String TAG = "LauncherHelper";
    SharedPrefController sharedPrefController;

    /**
     * Y and X use >=, while Z uses a strict >. With y = 5, a launch count of 5 already passes.
     */
    public boolean isY_LaunchesExceeds(Context context) {
        int y = -10;
        try {
            y = AndroidUtils.getMasterData(context).getPrediction().getY();
            int launchCount = AndroidUtils.getUserLaunchCount();
            if (launchCount >= y) {
                return true;
            }
        }catch (NullPointerException e){
            return false;
        }
        return false;
    }

    /**
     * The same as the Y check, but it also requires the stored "is_alternet" flag to be true.
     */
    public boolean isY_LaunchesExceedsAlternet(Context context) {
        int y = -10;
        try {
            y = AndroidUtils.getMasterData(context).getPrediction().getY();
            sharedPrefController = SharedPrefController.getSharedPreferencesController(context);
            boolean is_alternet = sharedPrefController.getIsAlternet("is_alternet");
            int launchCount = AndroidUtils.getUserLaunchCount();
            if (launchCount >= y && is_alternet) {
                return true;
            }
        }catch (NullPointerException e){
            return false;
        }
        return false;
    }
    public static boolean isAlternet(Context context) {
        try {
            SharedPrefController sharedPrefController = SharedPrefController.getSharedPreferencesController(context);
            boolean is_alternet = sharedPrefController.getIsAlternet("is_alternet");
            if (is_alternet) {
                return true;
            }
        }catch (NullPointerException e){
            return false;
        }
        return false;
    }

    public boolean isX_LaunchesExceeds(Context context) {
        int x = -10;
        try {
            x = AndroidUtils.getMasterData(context).getPrediction().getX();
            int launchCount = AndroidUtils.getUserLaunchCount();
            if (launchCount >= x) {
                return true;
            }
        }catch (NullPointerException e){
            return false;
        }
        return false;
    }

    public boolean isZ_LaunchesExceeds(Context context) {
        int z = -10;
        try {
            z = AndroidUtils.getMasterData(context).getPrediction().getZ();
            int launchcount = AndroidUtils.getUserLaunchCount();
            // Strict comparison: with z = 10, a count of 10 is not past Z, and 11 is.
            if (launchcount > z) {
                return true;
            }
        }catch (NullPointerException e){
            return false;
        }
        return false;
    }
    /**
     * Example with x = 2, y = 5, z = 10: a count of 7 fails Z, passes Y and returns 2; a count of
     * 1 fails all three and returns 0.
     */
    public int getStageOfAd(Context context){
        if(isZ_LaunchesExceeds(context)) {
            return ADSTAGE.Z.stage;
        }
       else if(isY_LaunchesExceeds(context)){
            return ADSTAGE.Y.stage;
        }
       else if(isX_LaunchesExceeds(context)){
            return ADSTAGE.X.stage;
        }
            return ADSTAGE.W.stage;
    }

    /**
     * Stage numbers rise W 0, X 1, Y 2, Z 3, even though the constants are declared in a different
     * order.
     */
    public enum ADSTAGE {
        X(1), Y(2), Z(3), W(0);
        public int stage;

        ADSTAGE(int stage) {
            this.stage = stage;
        }
    }

}
