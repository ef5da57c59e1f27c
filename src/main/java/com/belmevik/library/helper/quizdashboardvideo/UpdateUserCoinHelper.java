/*
 * Handles the server reply to a reward-coin update as an RxJava observer. On HTTP 200 it saves the
 * returned coin balance and the current time as the last video watch, then tells the listener that
 * coins were added. Error and completion events do nothing, so a failed request triggers no
 * callback.
 */
package com.belmevik.library.helper.quizdashboardvideo;

import android.content.Context;

import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class UpdateUserCoinHelper implements Observer<Response<ResponseBody>> {

    Context context;
    private QuizDashboardVideoContract.QuizDashboardVideoListener quizDashboardVideoListener;

    public UpdateUserCoinHelper(Context context, QuizDashboardVideoContract.QuizDashboardVideoListener quizDashboardVideoListener) {
        this.quizDashboardVideoListener = quizDashboardVideoListener;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Response<ResponseBody> data) {
        // A non-numeric body throws NumberFormatException, which is caught here, so nothing is
        // saved and the listener is not called.
        try {
            if (data.code() == 200) {
                String onlyCoin = data.body().string();  //store response
                if (onlyCoin != null) {
                    // A negative balance such as -5 is not stored, but the watch time and the
                    // listener call still follow.
                    if (Long.parseLong(onlyCoin.trim()) >= 0) {
                        SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins",
                                Long.parseLong(onlyCoin.trim()));
                    }
                    long watchTime = System.currentTimeMillis();
                    AppPreferenceManager.getManager().putLong("lastVideoWatimeDashQuiz", watchTime);
                }
                quizDashboardVideoListener.coinAddedToUser();// coin add in user wallet
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }


}
