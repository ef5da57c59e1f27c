/*
 * Queues coin additions and deductions as work items and handles them in onHandleWork. Both start
 * methods put the arguments in a bundle under ARG_BUNDLE, set the DEDUCT_DATA action and enqueue
 * with one fixed job id. The 5-second gates, the LIFE_USED check, the random delay and the latch
 * wait are the same as in QuizAddDeductCoinService, and they use the same preference keys, so
 * stamps and flags written by either class gate the other. Exceptions thrown while handling are
 * caught and printed rather than propagated.
 */
package com.belmevik.library.quizService;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.MyJobIntentService;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import retrofit2.Response;

/**
 * Has its own static pending set, so a quiz id in flight in QuizAddDeductCoinService is not seen
 * as pending here; only the shared preferences link the two.
 */
public class QuizAddDeductionCoinJobService  extends MyJobIntentService {
    private static final String TAG = QuizAddDeductionCoinJobService.class.getName();
    public static final String ARG_BUNDLE = "BUNDLE";
    /**
     * Both start methods set this action on every intent; onHandleWork ignores any intent whose
     * action differs.
     */
    public static final String DEDUCT_DATA = "action.AddDeduct_DATA";
    /**
     * One job id for both adds and deductions, passed to every enqueueWork call.
     */
    static int DOWNLOAD_JOB_ID = 66608;

    public static final String ARG_COIN = "ARG_Coin";
    public static final String ARG_REASON = "ARG_REASON";
    public static final String ARG_DEDUCT = "ARG_ADD_DEDUCT";
    public static final String ARG_QUIZ_ID = "ARG_QuizID";
    /**
     * Public instance copies of the persisted stamps, reloaded from preferences on each work item.
     */
    public long lastTimeCoinDeduct = 0;
    public long lastTimeCoinAdd = 0;
    /**
     * Starts false in each new instance and is set only by a deduct success with a non-null,
     * non-negative body.
     */
    public boolean currentQuizRequestDone;
    /**
     * A synchronized set, because ids are added on the work thread and removed from the deduct
     * callbacks.
     */
    private static final Set<Long> pendingDeductQuizIds = Collections.synchronizedSet(new HashSet<Long>());
    Handler handler;
    public static final int GAME_TYPE = 1;


    /**
     * An exception from enqueueWork is caught and printed, so the add is not queued and the caller
     * is not told.
     */
    public static void startAddCoin(long coin, String reason) {
        Intent intent = new Intent(Belmevik.getInstance().application, QuizAddDeductionCoinJobService.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_DEDUCT, false);
        bundle.putString(ARG_REASON, reason);
        bundle.putLong(ARG_COIN, coin);
        intent.putExtra(ARG_BUNDLE, bundle);
        intent.setAction(DEDUCT_DATA);
        try {
            MyJobIntentService.enqueueWork(Belmevik.getInstance().application, QuizAddDeductionCoinJobService.class, DOWNLOAD_JOB_ID, intent);
        }catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * Same packing as startAddCoin, plus the quiz id that keys LIFE_USED and the pending set.
     * Enqueue failures are likewise only printed.
     */
    public static void startDeductCoin(long coin, String reason, long currentQuiz) {
        Logger.d("Quiz_Hits", "Quiz_Hits_0" + new Date());
        Intent intent = new Intent(Belmevik.getInstance().application, QuizAddDeductionCoinJobService.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_DEDUCT, true);
        bundle.putLong(ARG_COIN, coin);
        bundle.putString(ARG_REASON, reason);
        bundle.putLong(ARG_QUIZ_ID, currentQuiz);
        intent.putExtra(ARG_BUNDLE, bundle);
        intent.setAction(DEDUCT_DATA);
        try {
            MyJobIntentService.enqueueWork(Belmevik.getInstance().application, QuizAddDeductionCoinJobService.class, DOWNLOAD_JOB_ID, intent);
        }catch (Exception e) {
            e.printStackTrace();
        }


    }



    /**
     * SecurityException, IllegalArgumentException, IllegalStateException and any other Exception
     * are each caught and printed, so nothing thrown while handling leaves onHandleWork.
     */
    @Override
    protected void onHandleWork(Intent intent) {

        try {
            if (intent.getAction() != null && intent.getAction().equals(DEDUCT_DATA)) {
                // Read before the bundle check; the add branch reads its own "coinAdditions" stamp
                // further down.
                lastTimeCoinDeduct = AppPreferenceManager.getManager().getLong("coinDeductions", 0);
                Bundle bundle = intent.getBundleExtra(ARG_BUNDLE);
                if (bundle == null) { // the job may arrive without its bundle
                    return;
                }
                boolean isDeductOperation = bundle.getBoolean(ARG_DEDUCT);

                if (isDeductOperation) {
                    long currentQuizId = bundle.getLong(ARG_QUIZ_ID);
                    Logger.d("Quiz_Hits", "Quiz_Hits_1" + new Date());
                    // Written by deductCoin's success callback in either class, since both build
                    // the key as LIFE_USED plus the quiz id.
                    boolean isCurrentQuizLifeUsed = AppPreferenceManager.getManager().getBoolean(AppConstant.LIFE_USED + currentQuizId);
                    // currentQuizRequestDone starts at false in each new instance. The persisted
                    // LIFE_USED flag keyed by quiz id, together with the pending set while a
                    // deduction is in flight, is what blocks repeat deductions.
                    if (!currentQuizRequestDone && !isCurrentQuizLifeUsed && !pendingDeductQuizIds.contains(currentQuizId)) {
                        Logger.d("Quiz_Hits", "Quiz_Hits_2" + new Date());
                        // skip if a deduction was scheduled within the last 5 seconds
                        if ((lastTimeCoinDeduct == 0) || ((System.currentTimeMillis() - lastTimeCoinDeduct) > 5000)) {
                            // Reached only when the "coinDeductions" stamp is 0 or more than 5000
                            // ms old. A stamp of 20,000 against 24,500 gives 4,500 and drops the
                            // item; 25,001 passes.
                            long randomTime = getRandomDelay();
                            // Added before scheduling. startCountDownTimer blocks this work item
                            // until deductCoin has run, and the callbacks remove the id.
                            pendingDeductQuizIds.add(currentQuizId);
                            Logger.e("random_delay", "the random delay" + randomTime);
                            startCountDownTimer(randomTime, bundle);
                        }
                    }
                } else {
                    // Add path: the same 5-second rule against "coinAdditions", which addCoin
                    // stamps before sending.
                    lastTimeCoinAdd = AppPreferenceManager.getManager().getLong("coinAdditions", 0);
                    if ((lastTimeCoinAdd == 0) || ((AndroidUtils.getMobileTimeInMillis() - lastTimeCoinAdd) > 5000)) {
                        addCoin(bundle);
                    }

                }

            }
        }catch (SecurityException se){
            se.printStackTrace();
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Stamps "coinAdditions", then sends addCoins with the user id, coin, reason and app name. A
     * network failure leads to a single addCoinRetry, and a failure() response is only logged.
     */
    private void addCoin(final Bundle bundle) {
        AppPreferenceManager.getManager().putLong("coinAdditions", AndroidUtils.getMobileTimeInMillis());
        final long coin = bundle.getLong(ARG_COIN);
        final String reason = bundle.getString(ARG_REASON);
        String app = getString(R.string.sdk_app_name_service);
        String url = Belmevik.getInstance().BASE_URL;

        ApiClient.getTimeoutAdapter(url, 6L)
                .create(QuizApiService.class)
                .addCoins(Belmevik.getInstance().getUser().getId(), coin, reason, app)
                .enqueue(new Callback<Long>() {
                    @Override
                    public void success(Response<Long> response) {
                        Logger.d("COIN_UPDATE", "Updated");
                        // A null or negative body leaves the stored Coins balance unchanged.
                        if (response.body() != null && response.body() >= 0) {
                            SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue("com.belmevik.library.Coins", response.body());
                        }
                        if (reason != null && reason.length() > 0) {
                            reason.contains("REWARD_QUIZ-");
                        }
                    }

                    @Override
                    public void failure(String message, int code) {
                        Logger.d("COIN_UPDATE", "Failed" + message);
                    }

                    @Override
                    public void onNetworkFail(String string) {
                        Logger.d("COIN_UPDATE", "Failed" + string);
                        addCoinRetry(coin, reason);
                    }
                });
    }


    /**
     * Sends the same add once more without restamping. Its failure callbacks do nothing, so each
     * add gets at most one retry.
     */
    private void addCoinRetry(final long coin, final String reason) {
        String app = getString(R.string.sdk_app_name_service);
        String url = Belmevik.getInstance().BASE_URL;

        ApiClient.getTimeoutAdapter(url, 6L)
                .create(QuizApiService.class)
                .addCoins(Belmevik.getInstance().getUser().getId(), coin, reason, app)
                .enqueue(new Callback<Long>() {
                    @Override
                    public void success(Response<Long> response) {
                        if (response.body() != null && response.body() >= 0) {
                            SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue("com.belmevik.library.Coins", response.body());
                        }
                        if (reason != null && reason.length() > 0) {
                            reason.contains("REWARD_QUIZ-");
                        }
                    }

                    @Override
                    public void failure(String message, int code) {

                    }

                    @Override
                    public void onNetworkFail(String string) {

                    }
                });
    }

    /**
     * Called on the main looper from startCountDownTimer. The quiz id leaves the pending set in
     * every callback, and LIFE_USED is set only on success.
     */
    private void deductCoin(final Bundle bundle) {
        final long coin = bundle.getLong(ARG_COIN);
        final String reason = bundle.getString(ARG_REASON);
        final long currentQuizId = bundle.getLong(ARG_QUIZ_ID);
        String app = getString(R.string.sdk_app_name_service);

        try {
            if (handler != null) {
                Logger.e(TAG, "handler is removed ");
                handler.removeCallbacks(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL + QuizAddDeductCoinService.WRONG, 6L)
                .create(QuizApiService.class)

                .deductCoin(Belmevik.getInstance().getUser().getId(), coin, reason, GAME_TYPE, app)
                .enqueue(new Callback<Long>() {
                    @Override
                    public void success(Response<Long> response) {
                        try {
                            Logger.d("COIN_UPDATE", "Updated+DEDUCT" + response.body());
                            if (response.body() != null && response.body() >= 0) {
                                // Set only for a non-null, non-negative body, while LIFE_USED
                                // below is set for any success response.
                                currentQuizRequestDone = true;
                            }
                            AppPreferenceManager.getManager().putBoolean(AppConstant.LIFE_USED + currentQuizId, true);
                            pendingDeductQuizIds.remove(currentQuizId);
                            if (response.body() != null && response.body() >= 0) {
                                SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue("com.belmevik.library.Coins", response.body());
                            }
                        }catch (Exception e) {
                        }
                    }

                    @Override
                    public void failure(String message, int code) {
                        Logger.d("COIN_UPDATE", "Failed+DEDUCT" + message);
                        // LIFE_USED stays unset, so this quiz can be deducted again after the
                        // 5-second window.
                        pendingDeductQuizIds.remove(currentQuizId);
                    }

                    @Override
                    public void onNetworkFail(String message) {
                        Logger.d("COIN_UPDATE", "Failed+DEDUCT" + message);
                        pendingDeductQuizIds.remove(currentQuizId);
                        // Only this message, compared ignoring case, triggers the retry; other
                        // network failures end the attempt with the id released.
                        if (message != null && message.equalsIgnoreCase(Callback.SOME_THING_WENT_WRONG)) {
                            deductCoinRetry(coin, reason);
                        }
                    }
                });
    }



    /**
     * Resends once with the fixed reason "quiz_liferetry". It does not set LIFE_USED or touch the
     * pending set, and it never retries further.
     */
    private void deductCoinRetry(final long coin, final String reason) {

        String app = getString(R.string.sdk_app_name_service);

        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL + QuizAddDeductCoinService.WRONG, 6L)
                .create(QuizApiService.class)

                .deductCoin(Belmevik.getInstance().getUser().getId(), coin, "quiz_liferetry", GAME_TYPE, app)
                .enqueue(new Callback<Long>() {
                    @Override
                    public void success(Response<Long> response) {
                        Logger.d("COIN_UPDATE", "Updated+DEDUCT");

                        if (response.body() != null && response.body() >= 0) {
                            SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue("com.belmevik.library.Coins", response.body());
                        }
                    }

                    @Override
                    public void failure(String message, int code) {
                        Logger.d("COIN_UPDATE", "Failed+DEDUCT" + message);


                    }

                    @Override
                    public void onNetworkFail(String message) {
                        Logger.d("COIN_UPDATE", "Failed+DEDUCT" + message);

                    }
                });
    }

    /**
     * nextInt(15) gives 0 to 14, so the delay is 0 to 14,000 ms in whole seconds; for example, i =
     * 3 gives 3,000 ms.
     */
    private long getRandomDelay() {
        int i;
        try {
            Random rn = new Random();
            int range = 15;
            i = rn.nextInt(range);
            return (i * 1000L);
        } catch (Exception e) {
            return 1000;
        }
    }

    /**
     * delayMillis goes to postDelayed. Stamping "coinDeductions" here starts the 5-second window
     * when the deduction is scheduled, before the random delay has passed.
     */
    private void startCountDownTimer(long delayMillis, final Bundle bundle) {

        lastTimeCoinDeduct = AndroidUtils.getMobileTimeInMillis();
        AppPreferenceManager.getManager().putLong("coinDeductions", lastTimeCoinDeduct);
        // deductCoin runs on the main thread, and this work item waits until it has run.
        handler = new Handler(Looper.getMainLooper());
        // Counted down in finally, so this work item is released even if deductCoin throws.
        final CountDownLatch done = new CountDownLatch(1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.e("random_delay", "ended ");
                    deductCoin(bundle);
                } finally {
                    done.countDown();
                }
            }
        }, delayMillis);
        try {
            // Returns once deductCoin has returned; the server's answer is handled afterwards by
            // its callback.
            done.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns. The posted deduction still runs when its
            // delay ends.
            Thread.currentThread().interrupt();
        }
    }
}
