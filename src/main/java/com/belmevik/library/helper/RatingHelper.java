/*
 * Shows DialogLikeBelmevik when the activity is not finishing, the "doNotShowRatingPO" preference
 * is not set, and the "lowRatingPopUpTime" stamp is unset or at least a day old. fragmentcall
 * starts BelmevikDashboard. The context must be an Activity, because showLikePopUp casts it before
 * anything else.
 */
package com.belmevik.library.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.dialog.DialogLikeBelmevik;
import com.belmevik.library.utils.AppPreferenceManager;

public class RatingHelper {
    private Context context;

    public RatingHelper(Context context) {
        this.context = context;
    }

    public void showLikePopUp() {
        // The cast sits outside the try, so a non-Activity context throws a ClassCastException to
        // the caller.
        Activity activity = (Activity) context;
        boolean isDoNotShow = AppPreferenceManager.getManager().getBoolean("doNotShowRatingPO");
        try {

            if (context != null && !activity.isFinishing() && !isDoNotShow) {
                boolean isOneDayOld = isOneDayOld();
                if (isOneDayOld){
                    new DialogLikeBelmevik(context).show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when less than 86,400,000 ms have passed; exactly one day falls through
     * to the final true. This method only reads the stamp and never writes it.
     */
    private boolean isOneDayOld(){
        long popUpShowTime = AppPreferenceManager.getManager().getLong("lowRatingPopUpTime", 0);
        long currentTime = System.currentTimeMillis();
        if(popUpShowTime == 0){
            return true;
        }else if((currentTime-popUpShowTime)>86400000L){
            return true;
        }
        else if((currentTime - popUpShowTime)<86400000L ){
           return false;
        }
        return true;
    }

    public void fragmentcall(){
        Intent intent = new Intent(context, BelmevikDashboard.class);
        context.startActivity(intent);
    }

}
