/*
 * Broadcast receiver that takes a quiz id from the intent, marks that quiz's flag in shared
 * preferences, loads the quiz from CricketQuizHelper's temporary store and joins it through
 * CricketQuizJoinHelper. It is also the join listener, and all its callbacks are empty, so
 * progress, success, errors and coin updates from the join are ignored here.
 */
package com.belmevik.library.cricketQuiz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.helper.CricketQuizJoinListener;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.helper.CricketQuizJoinHelper;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

public class CricketQuizMovistaNotificationReceiver extends BroadcastReceiver implements CricketQuizJoinListener {
    /**
     * Serves both as the intent extra key and as the log tag; it is public and not final, so
     * assigning it elsewhere changes the key read in onReceive.
     */
    public static String Cricket_ID_TAG = "movieId";


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e(Cricket_ID_TAG, "send2MinutesNotificationHourly");
        // The intent must carry extras for the next line to work; a bundle lacking the key gives 0
        // from getLong, which then flows on as the quiz id.
        Bundle bundle = intent.getExtras();
        long cricketQuizId = bundle.getLong(Cricket_ID_TAG);

        markInstallDoneAndJoin(cricketQuizId, context);

    }

    /**
     * The flag is written before the join starts, under Constants.Cricket_APPINSTALL_DONE followed
     * by the id digits, and nothing here clears it if the join later fails.
     */
    private void markInstallDoneAndJoin(final long movieId, final Context context) {
        Logger.e(Cricket_ID_TAG, "send2MinutesNotificationHourly");
        SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.Cricket_APPINSTALL_DONE + movieId, true);
        CricketQuizHelper cricketQuizHelper = new CricketQuizHelper();
        CricketQuiz model = cricketQuizHelper.getHourlyQuizFromTemporary(movieId);
        CricketQuizJoinHelper mCricketQuizJoinHelper = new CricketQuizJoinHelper(model, context, this);
        mCricketQuizJoinHelper.joinHourlyQuiz();


    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onSuccessResult() {

    }

    @Override
    public void onApiError(Throwable e) {

    }

    @Override
    public void onError(int ErrorCode) {

    }

    @Override
    public void onUpdateCoin(int coin) {

    }
}
