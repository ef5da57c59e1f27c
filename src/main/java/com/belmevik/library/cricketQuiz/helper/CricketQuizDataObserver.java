/*
 * Receives the result of the request for all cricket quizzes and routes it. A 200 response stores
 * the list in TemporaryCache and records the fetch time in shared preferences. It then either
 * passes the list to the listener or, when there is no listener, starts a user-count request
 * through UserCountCricketQuizHelper. Non-200 responses and stream errors reach the listener only
 * as onCricketQuizFailedToLoad.
 */
package com.belmevik.library.cricketQuiz.helper;

import com.belmevik.library.Belmevik;
import com.belmevik.library.cricketQuiz.listener.CricketQuizDataListener;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.Response;

public class CricketQuizDataObserver implements Observer<Response<List<CricketQuiz>>> {

    private String TAG = CricketQuizDataObserver.class.getSimpleName();
    /**
     * May be null; a null listener turns the success path into the user-count request and means
     * failures are only logged.
     */
    private CricketQuizDataListener cricketQuizDataListener;

    public CricketQuizDataObserver(CricketQuizDataListener cricketQuizDataListener) {
        this.cricketQuizDataListener = cricketQuizDataListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Logger.d(TAG, "onSubscribe");
    }

    @Override
    public void onNext(Response<List<CricketQuiz>> listResponse) {
        Logger.d(TAG, "onNext");
        // Only HTTP 200 counts as data. A null response or any other code is logged, and reported
        // to the listener as a failure when one was supplied.
        if (listResponse != null && listResponse.code() == 200) {
            Logger.d(TAG, "" + listResponse.toString());
            TemporaryCache.getInstance().setCricketQuizData(listResponse.body());
            // The key is CRICKET_QUIZ_TIMESTAMP with a trailing underscore, and the value is the
            // wall-clock time in milliseconds when the response arrived.
            SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue(Constants.CRICKET_QUIZ_TIMESTAMP+"_", System.currentTimeMillis());
            if (cricketQuizDataListener != null) {
                cricketQuizDataListener.onCricketQuizLoaded(listResponse.body());
            } else {
                UserCountCricketQuizHelper countCricketQuizHelper = new UserCountCricketQuizHelper();
                countCricketQuizHelper.getUserCount();
            }
        } else {
            Logger.d(TAG, "List Is Null");
            if (cricketQuizDataListener != null) {
                cricketQuizDataListener.onCricketQuizFailedToLoad();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Failures that produce no Response at all, such as network errors, arrive here instead of
        // onNext, so the listener gets the same failure callback for both.
        Logger.d(TAG, "onError " + e.getLocalizedMessage());
        if (cricketQuizDataListener != null) {
            cricketQuizDataListener.onCricketQuizFailedToLoad();
        }
    }

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete");
    }
}
