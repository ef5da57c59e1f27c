/*
 * RxJava observer for a Retrofit response to a coin update. On HTTP 200 it first tells the
 * listener that coins were added, which in ContestGameWatchVideoApi shows a toast and broadcasts.
 * It then parses the trimmed body as a long, stores it as the coin balance when it is not
 * negative, and stamps the all-game last-watch time. Any exception, including one from a null
 * body, is caught and printed. Other status codes, errors and completion are ignored.
 */
package com.belmevik.library.helper.contestjoinhelper;

import android.content.Context;

import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Response;

@SuppressWarnings({"SENSELESS_COMPARISON", "ConstantConditions", "MismatchedReadAndWriteOfArray"})
public class ContestJoinGameUpdateUserCoinHelper implements Observer<Response<ResponseBody>> {


    private ContestGameVideoContract.ContestGameVideoListener quizDashboardVideoListener;
    Context context;

    public ContestJoinGameUpdateUserCoinHelper(Context context, ContestGameVideoContract.ContestGameVideoListener quizDashboardVideoListener) {
        this.quizDashboardVideoListener = quizDashboardVideoListener;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Response<ResponseBody> response) {
        try {
            if (response.code() == 200) {
                // Runs before the body is read, so the listener is notified even when parsing
                // fails afterwards.
                quizDashboardVideoListener.coinAddedToUser();
                String myResponse = response.body().string();
                // The response body is the user's updated coin balance
                if (myResponse != null && Long.parseLong(myResponse.trim()) >= 0) {

                    // The check trims the body and parses it as a long, like the stored value. A
                    // non-numeric body throws, and neither this store nor
                    // the timestamp runs.
                    SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", Long.parseLong(myResponse.trim()));
                }
                AppPreferenceManager.getManager().putLong("lastVideoWatimeDashAllGame", System.currentTimeMillis());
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
