package com.belmevik.library.videoQuizWatchVideo;

import android.content.Context;

/**
 * Rewarded video of the dashboard's video quiz section (BelmevikDashboard's
 * VideoQuizWatchVideoClick): the same watch-video helper as the image quiz's, under this package.
 */
public class QuizCricketWatchVideoHelper extends com.belmevik.library.imagequizwatchvideo.QuizCricketWatchVideoHelper {

    public QuizCricketWatchVideoHelper(Context context) {
        super(context);
    }
}
