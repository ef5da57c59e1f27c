/*
 * Handles the server's reply to a rewarded-video coin update. On HTTP 200 it notifies the
 * listener, saves the returned coin balance locally, and records the current time as the last
 * watch time. The other observer callbacks are empty, so errors and non-200 replies are silently
 * ignored.
 */
package com.belmevik.library.helper.allgamevideoappwall;

import android.content.Context;

import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AllBrainGameUpdateUserCoinHelper implements Observer<Response<ResponseBody>> {

    /**
     * Used only to reach the shared-preferences controller when saving the balance.
     */
    Context context;
    private AllBrainGameVideoContract.AllBrainGameVideoListener quizDashboardVideoListener;

    public AllBrainGameUpdateUserCoinHelper(Context context, AllBrainGameVideoContract.AllBrainGameVideoListener quizDashboardVideoListener) {
        this.quizDashboardVideoListener = quizDashboardVideoListener;
        this.context = context;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Response<ResponseBody> responseBody) {

        try {
            if (responseBody.code() == 200) {

                // The listener is called before the body is read, so the toast and broadcast
                // happen even if parsing below fails.
                quizDashboardVideoListener.coinAddedToUser();
                String res = responseBody.body().string();
                if (res != null) {
                    // The body is parsed as a long after trimming. For example, " 150\n" stores
                    // 150, while "-1" is skipped. Non-numeric text throws, which jumps to the
                    // catch and also skips saving the timestamp below.
                    if (Long.parseLong(res.trim()) >= 0) {
                        long coins = Long.parseLong(res.trim());
                        SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", coins);
                    }
                }
                // This key is what the watch-video helper reads to enforce the cooldown between
                // rewarded videos.
                AppPreferenceManager.getManager().putLong("lastVideoWatimeDashAllGame", System.currentTimeMillis()); // save watching time for coins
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
