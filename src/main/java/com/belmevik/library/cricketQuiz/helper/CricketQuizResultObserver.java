/*
 * Converts RxJava events from a Retrofit call returning a list of quiz results into score-and-rank
 * callbacks on a listener given at construction. A response with status 200 delivers its body to
 * the loaded callback. A null response, any other status or a stream error reaches the
 * failed-to-load callback instead.
 */
package com.belmevik.library.cricketQuiz.helper;

import com.belmevik.library.cricketQuiz.listener.CricketQuizResultListener;
import com.belmevik.library.cricketQuiz.model.CricketQuizResult;
import com.belmevik.library.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.Response;

public class CricketQuizResultObserver implements Observer<Response<List<CricketQuizResult>>> {

    private String TAG = CricketQuizResultObserver.class.getSimpleName();
    private CricketQuizResultListener cricketQuizResultListener;
    public CricketQuizResultObserver(CricketQuizResultListener cricketQuizResultListener) {
        this.cricketQuizResultListener = cricketQuizResultListener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        Logger.d(TAG, "onSubscribe");
    }

    @Override
    public void onNext(Response<List<CricketQuizResult>> listResponse) {
        // Only exactly 200 counts as success: a 201 or 204 falls to the else branch and is
        // reported as a failure.
        if (listResponse != null && listResponse.code() == 200) {
            if (cricketQuizResultListener != null) {
                // Logs the body at error level before delivering it, which requires body() to be
                // non-null for a 200 response.
                Logger.e(TAG,listResponse.body().toString());
                cricketQuizResultListener.onUserScoreAndRankLoaded(listResponse.body());
            }
        }else{
            if (cricketQuizResultListener != null) {
                cricketQuizResultListener.onUserScoreAndRankFailedToLoad();
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        Logger.d(TAG, "onError " +e.getLocalizedMessage());
        if (cricketQuizResultListener != null) {
            cricketQuizResultListener.onUserScoreAndRankFailedToLoad();
        }
    }

    @Override
    public void onComplete() {
        Logger.d(TAG, "onComplete");
    }
}
