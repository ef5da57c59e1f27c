/*
 * Broadcast receiver that, for every broadcast it gets, logs it and asks a registered
 * CricketQuizBannerNotificationListener to show the next quiz banner; the intent's action and
 * extras are never read.
 */
package com.belmevik.library.cricketQuiz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belmevik.library.cricketQuiz.listener.CricketQuizBannerNotificationListener;
import com.belmevik.library.utils.Logger;

public class CricketQuizBannerNotificationReceiver extends BroadcastReceiver {
    /**
     * Only set through the setter, so an instance the system creates from a manifest entry has
     * none, and its broadcasts are only logged.
     */
    private CricketQuizBannerNotificationListener cricketQuizBannerNotificationListener;
    private String TAG=""+CricketQuizBannerNotificationReceiver.class.getSimpleName();

    public void setCricketQuizBannerNotificationListener(CricketQuizBannerNotificationListener cricketQuizBannerNotificationListener) {
        this.cricketQuizBannerNotificationListener = cricketQuizBannerNotificationListener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG,"onReceive "+"BroadCast Received");

        if (cricketQuizBannerNotificationListener!=null)
            cricketQuizBannerNotificationListener.showNextQuizBanner();
    }
}
