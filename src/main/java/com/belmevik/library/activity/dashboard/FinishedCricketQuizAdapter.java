/*
 * Reuses RecentFinishQuizAdapter unchanged, passing the activity and list straight through; its
 * list holds FinishedQuiz, not FinishedCricketQuiz.
 */
package com.belmevik.library.activity.dashboard;

import android.app.Activity;

import com.belmevik.library.activity.winner.fragment.RecentFinishQuizAdapter;
import com.belmevik.library.activity.winner.models.FinishedQuiz;

import java.util.List;

public class FinishedCricketQuizAdapter extends RecentFinishQuizAdapter {


    public FinishedCricketQuizAdapter(Activity activity, List<FinishedQuiz> recentMovies) {
        super(activity, recentMovies);
    }
}
