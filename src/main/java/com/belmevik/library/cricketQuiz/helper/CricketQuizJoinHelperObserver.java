/*
 * Handles the server's reply to a request to join a cricket quiz and turns it into listener calls.
 * A 200, or a 208 whose body reads false, leads to onUpdateCoin with the entry amount when the
 * entry is positive and the device is online, or straight to onSuccessResult for a free quiz. A
 * paid join while offline only shows a toast. Other codes report onError and dismissProgress, 403
 * only dismisses the progress, and stream errors and body-read failures go to onApiError.
 */
package com.belmevik.library.cricketQuiz.helper;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.utils.AndroidUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CricketQuizJoinHelperObserver implements Observer<Response<ResponseBody>> {
    private CricketQuiz cricketDetailData;
    private Context context;
    /**
     * Must not be null, since every branch calls it without a check.
     */
    private CricketQuizJoinListener cricketQuizJoinListener;

    public CricketQuizJoinHelperObserver(CricketQuiz cricketDetailData, Context context, CricketQuizJoinListener cricketQuizJoinListener) {
        this.cricketDetailData = cricketDetailData;
        this.context = context;
        this.cricketQuizJoinListener = cricketQuizJoinListener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        cricketQuizJoinListener.onApiError(e);
    }

    @Override
    public void onNext(Response<ResponseBody> responsebodyResponse) {

        try {
            if (responsebodyResponse != null) {
                Log.e("****", "" + responsebodyResponse);
                if (responsebodyResponse.code() == 200) {

                    // A positive entry means coins must be charged before play, and onUpdateCoin
                    // receives the entry cast to int.
                    if (cricketDetailData.getEntry() > 0) {    //if quiz is paid.. on success update user coins

                        // Connectivity is checked before charging. Offline, only a toast appears
                        // and no listener method is called, so the progress stays as the caller
                        // left it.
                        if (AndroidUtils.isInternetOn(context)) {
                            cricketQuizJoinListener.onUpdateCoin((int) cricketDetailData.getEntry()); //update coin api
                        } else {
                            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                        }
                    } else {//if quiz is free start quiz
                        cricketQuizJoinListener.onSuccessResult();
                    }

                } else if (responsebodyResponse.code() == 208) {
                    // Reading the body with string() can throw IOException, which the catch below
                    // handles.
                    String result = responsebodyResponse.body().string();

                    // A case-insensitive match on false means the user has not played yet; any
                    // other body, e.g. true, counts as already played and is reported as error
                    // 208.
                    if (result.equalsIgnoreCase("false")) {    //if user has not played this quiz yet
                        if (cricketDetailData.getEntry() > 0) {    //if quiz is paid.. on success update user coins
                            if (AndroidUtils.isInternetOn(context)) {
                                cricketQuizJoinListener.onUpdateCoin((int) cricketDetailData.getEntry()); //update coin api
                            } else {
                                Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                            }
                        } else {//if quiz is free start quiz
                            cricketQuizJoinListener.onSuccessResult();
                        }

                    } else {//if user has already played this quiz
                        cricketQuizJoinListener.onError(208);
                        cricketQuizJoinListener.dismissProgress();

                    }

                } else if (responsebodyResponse.code() == 403) {   //user is banned
                    // For 403 the listener gets no error callback, only the progress dismissal.
                    cricketQuizJoinListener.dismissProgress();

                } else {
                    cricketQuizJoinListener.onError(responsebodyResponse.code());
                    cricketQuizJoinListener.dismissProgress();
                }
            } else {
                cricketQuizJoinListener.onError(responsebodyResponse.code());
                cricketQuizJoinListener.dismissProgress();

            }

        } catch (IOException e) {
            // Covers a failure while reading the 208 body; the listener gets it as an API error
            // and the progress is dismissed.
            e.printStackTrace();
            cricketQuizJoinListener.onApiError(e);
            cricketQuizJoinListener.dismissProgress();
        }

    }
}
