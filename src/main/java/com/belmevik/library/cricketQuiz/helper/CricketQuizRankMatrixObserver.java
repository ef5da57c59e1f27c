/*
 * Passes the rank breakdown returned by the server to a CricketQuizRankBreakUpCallback, or reports
 * failure through it when the request errors. The callback is optional: the no-argument
 * constructor leaves it null, and then responses are only logged. Any body is passed on, including
 * the null body Retrofit gives for a non-2xx response.
 */
package com.belmevik.library.cricketQuiz.helper;

import com.belmevik.library.cricketQuiz.listener.CricketQuizRankBreakUpCallback;
import com.belmevik.library.cricketQuiz.model.CricketQuizRankMatrix;
import com.belmevik.library.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public class CricketQuizRankMatrixObserver implements Observer<Response<CricketQuizRankMatrix>> {

    private String TAG = CricketQuizRankMatrixObserver.class.getSimpleName();
    private CricketQuizRankBreakUpCallback cricketQuizRankBreakUpCallback;

    public CricketQuizRankMatrixObserver() {
    }

    public CricketQuizRankMatrixObserver(CricketQuizRankBreakUpCallback cricketQuizRankBreakUpCallback) {
        this.cricketQuizRankBreakUpCallback = cricketQuizRankBreakUpCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Logger.d(TAG, "onSubscribe");
    }

    @Override
    public void onNext(Response<CricketQuizRankMatrix> listResponse) {
        Logger.d(TAG, "onNext");
        if (listResponse != null) {
            Logger.d(TAG, "onNext " + listResponse.body());
        }

        // No status code is checked; the body is handed on as it is, so the callback must cope
        // with null.
        if (cricketQuizRankBreakUpCallback != null) {
            cricketQuizRankBreakUpCallback.loadHourlyQuizRankBreakUp(listResponse.body());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Runs for failures that produce no Response, such as network errors, and maps them to the
        // failed-to-load callback.
        Logger.d(TAG, "onError " + e.getLocalizedMessage());
        if (cricketQuizRankBreakUpCallback != null) {
            cricketQuizRankBreakUpCallback.onFailedToLoadHourlyQuizRankMatrix();
        }
    }

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete");
    }
}
