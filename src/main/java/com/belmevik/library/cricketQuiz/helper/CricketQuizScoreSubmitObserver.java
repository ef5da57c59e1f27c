/*
 * Maps the status code of a score-submission response onto a listener. Both 200 and 208 count as a
 * submitted score, and 400 counts as a cancel.
 */
package com.belmevik.library.cricketQuiz.helper;

import com.belmevik.library.cricketQuiz.listener.CricketQuizSubmitScoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CricketQuizScoreSubmitObserver implements Observer<Response<ResponseBody>> {
    CricketQuizSubmitScoreListener cricketQuizSubmitScoreListener;

    public CricketQuizScoreSubmitObserver(CricketQuizSubmitScoreListener cricketQuizSubmitScoreListenerl){
        this.cricketQuizSubmitScoreListener = cricketQuizSubmitScoreListenerl;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Response<ResponseBody> responseBodyResponse) {

        // Codes other than 200, 208 and 400 produce no callback, so a 500 is dropped. The response
        // itself must not be null, since code() is called on it directly.
        if(responseBodyResponse.code() == 200){
            if(cricketQuizSubmitScoreListener!=null){
                cricketQuizSubmitScoreListener.onScoreSubmit();
            }

        }else if(responseBodyResponse.code() == 208){
            if(cricketQuizSubmitScoreListener!=null){
                cricketQuizSubmitScoreListener.onScoreSubmit();
            }

        }else if(responseBodyResponse.code() == 400){
            if(cricketQuizSubmitScoreListener!=null){
                cricketQuizSubmitScoreListener.onCancel();
            }

        }
    }

    /**
     * Stream errors end here without any listener call, so neither onScoreSubmit nor onCancel
     * fires on a network failure.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
