/*
 * Adapts RxJava events from a Retrofit call that returns recent-winners data into callbacks on a
 * listener passed to the constructor. Each emitted response hands its body to the listener's
 * loaded callback. A stream error maps to the failed-to-load callback. Subscribe and complete only
 * log.
 */
package com.belmevik.library.cricketQuiz.helper;

import com.belmevik.library.cricketQuiz.listener.CricketQuizRecentWinnerListener;
import com.belmevik.library.cricketQuiz.model.CricketQuizWinnersData;
import com.belmevik.library.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public class CricketQuizRecentWinnersObserver implements Observer<Response<CricketQuizWinnersData>> {

    private String TAG = CricketQuizRecentWinnersObserver.class.getSimpleName();
    private CricketQuizRecentWinnerListener cricketQuizRecentWinnerListener;

    public CricketQuizRecentWinnersObserver(CricketQuizRecentWinnerListener cricketQuizRecentWinnerListener) {
        this.cricketQuizRecentWinnerListener = cricketQuizRecentWinnerListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Logger.d(TAG, "onSubscribe");
    }

    @Override
    public void onNext(Response<CricketQuizWinnersData> listResponse) {
        Logger.d(TAG, "onNext");
        // A null listener or a null response drops the emission with no callback at all. The
        // status code is not consulted, so the body is forwarded exactly as body() returns it.
        if (cricketQuizRecentWinnerListener != null && listResponse != null) {
            Logger.d(TAG, "" + listResponse.body());
            cricketQuizRecentWinnerListener.onHourlyQuizRecentWinnerListLoaded(listResponse.body());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is only logged by its message before the listener is told that loading failed.
        Logger.d(TAG, "onError " +e.getLocalizedMessage());
        if (cricketQuizRecentWinnerListener != null) {
            cricketQuizRecentWinnerListener.onHourlyQuizRecentWinnerListFailedToLoad();
        }
    }

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete");
    }
}
