package com.belmevik.library.helper.cricketquizwatchvideo;

import android.content.Context;

/**
 * Rewarded video of the dashboard's cricket quiz section (BelmevikDashboard's
 * loadCricketRewardVideoQuiz). The cricket strip's video is the one the image-quiz helper already
 * plays ("dashboardCricketQuiz"), so this is that helper under this package.
 */
public class QuizCricketWatchVideoHelper extends com.belmevik.library.imagequizwatchvideo.QuizCricketWatchVideoHelper {

    public QuizCricketWatchVideoHelper(Context context) {
        super(context);
    }
}
