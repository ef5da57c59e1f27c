/*
 * Turns RxJava events from a Retrofit winners request into listener callbacks. Responses with
 * status 200 or 208 pass their body to the loaded callback, and a stream error calls the failure
 * callback. Other statuses and a null response reach neither callback. Subscribe and complete only
 * log.
 */
package com.belmevik.library.cricketQuiz.helper;

import com.belmevik.library.activity.winner.models.WinnerData;
import com.belmevik.library.cricketQuiz.listener.CricketQuizWinnerListener;
import com.belmevik.library.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public class CricketQuizWinnerObserver implements Observer<Response<WinnerData>> {

    private String TAG = CricketQuizWinnerObserver.class.getSimpleName();
    private CricketQuizWinnerListener cricketQuizWinnerListener;

    public CricketQuizWinnerObserver(CricketQuizWinnerListener cricketQuizWinnerListener) {

        this.cricketQuizWinnerListener = cricketQuizWinnerListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Logger.d(TAG, "onSubscribe");
    }

    @Override
    public void onNext(Response<WinnerData> winnerDataResponse) {
        Logger.d(TAG, "onNext");
        // 208 is accepted alongside 200. A 404, for example, logs only "onNext" and triggers
        // neither the loaded nor the failed callback.
        if (winnerDataResponse != null && (winnerDataResponse.code() == 200 || winnerDataResponse.code() == 208)) {
            Logger.d(TAG, "Data Received : " + winnerDataResponse.body());
            if (cricketQuizWinnerListener != null) {
                // The body is passed on even if it is null. The null check above covers only the
                // response object.
                cricketQuizWinnerListener.onHourlyQuizWinnersLoaded(winnerDataResponse.body());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.d(TAG, "onError " +e.getLocalizedMessage());
        if (cricketQuizWinnerListener != null) {
            cricketQuizWinnerListener.onHourlyQuizWinnersFailedToLoad();
        }
    }

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete");
    }
}
