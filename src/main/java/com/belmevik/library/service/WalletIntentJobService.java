/*
 * Refreshes the user's wallet from the server in the background, as work queued through
 * MyJobIntentService. enqueueWork queues the job at once when it is manual, and otherwise only
 * when the stored last-refresh time is more than twenty minutes old. onHandleWork first asks the
 * local cache for the live quiz, and getWalletDetails fetches the wallet only when no quiz is
 * close to starting. A response with a body stores the wallet, the coin balance and the refresh
 * time, and then ACTION_WALLET_REFRESHED is broadcast. A one-count latch, replaced at the start of
 * each run, keeps onHandleWork blocked until the lookup and any fetch have ended.
 */
package com.belmevik.library.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.MyJobIntentService;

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

public class WalletIntentJobService extends MyJobIntentService {
    /**
     * Job id passed with each enqueue of this service's work; both enqueue paths use the same one.
     */
    static int DOWNLOAD_JOB_ID = 55508;
    public static final String ACTION_WALLET_REFRESHED = "ACTION_WALLET_REFRESHED";
    /**
     * Throttle for non-manual refreshes: 20 * 60 * 1000 = 1,200,000 ms, which is twenty minutes.
     */
    private static long WALLET_LAST_REFRESH_INTERVAL = 20 * 60 * 1000;
    /**
     * Preference key holding the wall-clock time in ms of the last wallet response that had a
     * body; WalletIntentService reads and writes the same key.
     */
    public static String WALLET_LAST_REFRESH_TIME = "LAST_REFRESH_TIME";
    private Context context;
    // Counted down when the wallet fetch has ended, or at once when none starts.
    private CountDownLatch done;
    private static final String TAG = WalletIntentJobService.class.getName();
    public static final String Wallet_DATA = "action.Wallet_DATA";


    /**
     * isManual skips the throttle. Otherwise a refresh stored 25 minutes ago gives an interval of
     * 1,500,000 ms, which is more than 1,200,000, so the job is queued; one stored 15 minutes ago
     * gives 900,000 and nothing happens. Any exception thrown while queuing is printed and
     * swallowed, so callers never see a failure.
     */
    public static void enqueueWork(Context context, boolean isManual) {

        try {
            if (isManual) {

                // The intent targets the application context, while the work is queued through the
                // caller's context.
                Intent intent = new Intent(Belmevik.getInstance().application, WalletIntentJobService.class);
                intent.setAction(Wallet_DATA);
                enqueueWork(context, WalletIntentJobService.class, DOWNLOAD_JOB_ID, intent);

            } else {
                long lastUpdateMs = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application)
                        .getLongValue(WALLET_LAST_REFRESH_TIME);
                long currentMs = System.currentTimeMillis();
                long interval = currentMs - lastUpdateMs;
                if (interval > WALLET_LAST_REFRESH_INTERVAL) {

                    Intent intent = new Intent(Belmevik.getInstance().application, WalletIntentJobService.class);
                    intent.setAction(Wallet_DATA);
                    enqueueWork(context, WalletIntentJobService.class, DOWNLOAD_JOB_ID, intent);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Kept in a field so the callbacks below, which run later, can use this service as a
        // Context.
        context = this;
        // A fresh latch for each run. Every path through loadQuizFromDb and getWalletDetails must
        // count it down, or await never returns.
        done = new CountDownLatch(1);
        loadQuizFromDb();
        // The work ends only when the lookup and the fetch that it starts have, so the service
        // holds the process until then.
        try {
            done.await();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the run ends at once, even while a fetch is still in
            // flight.
            e.printStackTrace();
        }
    }


    private void loadQuizFromDb() {
        // refresh the wallet only when no quiz starts within the next 10 minutes
        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {

                if (quiz != null) {
                    // A quiz starting in 15 minutes gives a timediff of 900,000 ms, which is at
                    // least 600,000, so the wallet is fetched. A quiz starting in 5 minutes, or
                    // one that has already started and gives a negative timediff, falls through to
                    // the countdown with no fetch.
                    long startMs = quiz.getStartTime().getTime();
                    long currentMs = System.currentTimeMillis();
                    long timediff = startMs - currentMs;

                    //ten mint
                    if (timediff >= 10 * 60 * 1000) {
                        getWalletDetails();
                        // Returning here leaves the latch for doFinally in getWalletDetails to
                        // count down.
                        return;
                    }
                }
                // Reached for a null quiz or for one starting too soon; no fetch runs, so the
                // latch is released here.
                done.countDown();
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
        // Without a user id, no request is made and the else branch releases the latch at once.
        String userId = AndroidUtils.getUserId(context);

        if (userId != null) {

            // The request runs on the io scheduler and delivers its results on the main thread,
            // while the worker thread of onHandleWork stays parked on the latch.
            ApiClient.get(Belmevik.getInstance().BASE_URL)
                    .create(ApiClient.ApiInterface.class).getWallet(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            // doFinally runs after onError, after onComplete or on disposal, so a
                            // failed request still releases the latch.
                            done.countDown();
                        }
                    })
                    .subscribe(new Observer<Response<UserWallet>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<UserWallet> response) {
                            // The refresh time is saved only for a response with a body, so an
                            // empty body leaves the throttle open for the next non-manual call;
                            // the broadcast below is sent either way.
                            if (response.body() != null) {
                                SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application)
                                        .setLongValue(WALLET_LAST_REFRESH_TIME, System.currentTimeMillis());
                                UserWallet userWallet = response.body();
                                AndroidUtils.saveUserWallet(userWallet, context);
                                Logger.e(TAG, "on next " + response.body());
                                // A negative coin balance is not written, so the previously stored
                                // value remains.
                                if (userWallet.getCoinBalance() >= 0) {
                                    SharedPrefController.getSharedPreferencesController(context)
                                            .setLongValue("com.belmevik.library.Coins", userWallet.getCoinBalance());
                                }

                            }

                            broadcast(Belmevik.getInstance().application);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged: there is no broadcast and no refresh time,
                            // so the next call tries again.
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

        // The broadcast names no package or component, so any receiver registered for
        // ACTION_WALLET_REFRESHED gets it.
        context.sendBroadcast(new Intent(ACTION_WALLET_REFRESHED));

    }
}
