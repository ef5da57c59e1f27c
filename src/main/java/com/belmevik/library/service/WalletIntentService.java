/*
 * Refreshes the user's wallet from the server inside an IntentService, which runs onHandleIntent
 * on its own worker thread, one intent at a time. startService starts it unconditionally when the
 * refresh is manual, and otherwise only when the stored last-refresh time is over twenty minutes
 * old. Each run looks up the live quiz in the local cache and then calls getWalletDetails. A
 * response with a body stores the wallet, the coin balance and the refresh time, and
 * ACTION_WALLET_REFRESHED is broadcast. A one-count latch keeps onHandleIntent from returning, and
 * so keeps the service from stopping, until the lookup and any fetch have ended.
 */
package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Response;

public class WalletIntentService extends IntentService {

    private String TAG = WalletIntentService.class.getSimpleName();
    private Context context;
    // Counted down when the wallet fetch has ended, or at once when none starts.
    private CountDownLatch done;
    public static final String ACTION_WALLET_REFRESHED = "ACTION_WALLET_REFRESHED";
    /**
     * Twenty minutes in ms, 1,200,000. This service uses the same throttle and the same preference
     * key as WalletIntentJobService, so a refresh by either one delays the other's non-manual
     * start.
     */
    private static long WALLET_LAST_REFRESH_INTERVAL = 20 * 60 * 1000;
    public static String WALLET_LAST_REFRESH_TIME = "LAST_REFRESH_TIME";

    /**
     * IntentService uses this name for its worker thread.
     */
    public WalletIntentService() {
        super("WalletIntentService");
    }


    /**
     * The service is started through the application context, so no caller context is needed. Only
     * IllegalStateException is caught, which Android can throw when a service is started while the
     * app is in the background; any other exception reaches the caller.
     */
    public static void startService(boolean isManual) {

        if (isManual) {
            try {

                Intent intent = new Intent(Belmevik.getInstance().application, WalletIntentService.class);
                Belmevik.getInstance().application.startService(intent);

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            try {
                long lastUpdateMs = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application)
                        .getLongValue(WALLET_LAST_REFRESH_TIME);
                long currentMs = System.currentTimeMillis();
                // A refresh stored 30 minutes ago gives 1,800,000 ms, which is more than
                // 1,200,000, so the service starts; one stored 10 minutes ago gives 600,000 and
                // the service does not start.
                long interval = currentMs - lastUpdateMs;
                if (interval > WALLET_LAST_REFRESH_INTERVAL) {

                    Intent intent = new Intent(Belmevik.getInstance().application, WalletIntentService.class);
                    Belmevik.getInstance().application.startService(intent);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Kept in a field so the callbacks below, which run later, can use this service as a
        // Context.
        context = this;
        // A fresh latch for each intent. Every path through loadQuizFromDb and getWalletDetails
        // must count it down, or the worker thread waits forever.
        done = new CountDownLatch(1);
        loadQuizFromDb();
        // The work ends only when the lookup and the fetch that it starts have, so the service
        // holds the process until then.
        try {
            done.await();
        } catch (InterruptedException e) {
            // An interrupt ends the run without waiting for a fetch that is in flight.
            e.printStackTrace();
        }
    }


    private void loadQuizFromDb() {

        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {

                // Any non-null quiz leads to a fetch, whatever its start time; only a null quiz
                // ends the run with no fetch.
                if (quiz != null) {
                    long startMs = quiz.getStartTime().getTime();
                    long currentMs = System.currentTimeMillis();
                    long timediff = startMs - currentMs;

                    getWalletDetails();
                } else {
                    done.countDown();
                }
            }

            @Override
            public void noQuiz() {
                // With no live quiz, the wallet is always fetched.
                getWalletDetails();
            }

            // These callbacks belong to other lookups and do nothing here.
            @Override
            public void onQuizList(List<Quiz> quizzes) {

            }

            @Override
            public void onTotalPrizeMoney(Long aLong) {

            }

            @Override
            public void onQuizInsertOrUpdate() {

            }
        });
    }

    private void getWalletDetails() {
        // With a null user id, no request is made and the latch is released in the else branch.
        String userId = AndroidUtils.getUserId(context);

        if (userId != null) {

            // The request is made on the io scheduler and handled on the main thread, so the latch
            // is counted down from a different thread than the one waiting.
            ApiClient.get(Belmevik.getInstance().BASE_URL)
                    .create(ApiClient.ApiInterface.class).getWallet(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            // doFinally runs after success, after error or on disposal, so the
                            // latch is released whatever the outcome.
                            done.countDown();
                        }
                    })
                    .subscribe(new Observer<Response<UserWallet>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<UserWallet> response) {
                            // Only a response with a body updates the refresh time and the stored
                            // wallet; the broadcast below is sent even for an empty body.
                            if (response.body() != null) {
                                SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application)
                                        .setLongValue(WALLET_LAST_REFRESH_TIME, System.currentTimeMillis());
                                UserWallet userWallet = response.body();
                                AndroidUtils.saveUserWallet(userWallet, context);
                                Logger.e(TAG, "on next " + response.body());
                                // A negative coin balance is skipped, so the stored coin count
                                // keeps its old value.
                                if (userWallet.getCoinBalance() >= 0) {
                                    SharedPrefController.getSharedPreferencesController(context)
                                            .setLongValue("com.belmevik.library.Coins", userWallet.getCoinBalance());
                                }

                            }

                            broadcast(Belmevik.getInstance().application);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error is only logged; no broadcast is sent, and since the refresh
                            // time is unchanged, the next non-manual start is not throttled by it.
                            Logger.e(TAG, "on err " + e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            Logger.e(TAG, "oncomplete");
                        }
                    });
        } else {
            done.countDown();
        }
    }

    private static void broadcast(Context context) {

        // The intent has no package or component set, so any receiver registered for this action
        // gets it.
        context.sendBroadcast(new Intent(ACTION_WALLET_REFRESHED));

    }

}
