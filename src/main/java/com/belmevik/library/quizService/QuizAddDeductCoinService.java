/*
 * Adds or deducts the user's coins through QuizApiService, taking the arguments from a bundle that
 * the static start methods build and onHandleIntent unpacks. Adds and deductions each pass a
 * 5-second gate kept in preferences. Deductions are also gated per quiz id by a persisted
 * LIFE_USED flag and by a static set of ids that are still in flight. A deduction that passes is
 * stamped and then run after a random whole-second delay. Each success response with a non-null,
 * non-negative body is written to the shared "com.belmevik.library.Coins" preference.
 */
package com.belmevik.library.quizService;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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
 * Runs each start request on a worker thread, one at a time. A deduction is scheduled here and
 * sent from the main looper while onHandleIntent waits for it. The preference keys
 * "coinDeductions" and "coinAdditions" are the same as in QuizAddDeductionCoinJobService, so the
 * 5-second windows span both services.
 */
public class QuizAddDeductCoinService extends IntentService {

    /**
     * Key under which both start methods store the bundle; onHandleIntent reads every argument
     * from that bundle, not from the intent's own extras.
     */
    public static final String ARG_BUNDLE = "BUNDLE";

    public static final String ARG_COIN = "ARG_Coin";
    public static final String ARG_REASON = "ARG_REASON";
    /**
     * true selects the deduct path; a bundle without this key reads as false through getBoolean
     * and so takes the add path.
     */
    public static final String ARG_DEDUCT = "ARG_ADD_DEDUCT";
    public static final String ARG_QUIZ_ID = "ARG_QuizID";
    private String TAG = "QuizAddDeductCoinService";
    /**
     * Instance copies of the persisted "coinDeductions" and "coinAdditions" stamps. They are
     * reloaded from preferences on each request, so the stored value, not this field, decides the
     * window.
     */
    private long lastTimeCoinDeduct = 0;
    private long lastTimeCoinAdd = 0;
    /**
     * Instance state only, and a new service instance starts it at false. The persisted LIFE_USED
     * flag per quiz id, together with the pending set while a deduction is in flight, is what
     * blocks a second deduction across instances.
     */
    public boolean currentQuizRequestDone;
    /**
     * Static, so it is shared by every instance of this class in the process. A quiz id is added
     * before the delayed post and removed in each of deductCoin's three callbacks; the retry path
     * never touches it.
     */
    private static final Set<Long> pendingDeductQuizIds = Collections.synchronizedSet(new HashSet<Long>());
    private Handler handler;
    public static int TIMEOUT = 2;
    public static String WRONG = "";
    /**
     * Passed unchanged as the game-type argument of every deductCoin call, including the retry.
     */
    public static final int GAME_TYPE = 1;


    /**
     * Add requests carry no quiz id, so they are gated only by the 5-second "coinAdditions"
     * window, not by LIFE_USED or the pending set.
     */
    public static void startAddCoin(long coin, String reason) {
        Intent intent = new Intent(Belmevik.getInstance().application, QuizAddDeductCoinService.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_DEDUCT, false);
        bundle.putString(ARG_REASON, reason);
        bundle.putLong(ARG_COIN, coin);
        intent.putExtra(ARG_BUNDLE, bundle);
        Belmevik.getInstance().application.startService(intent);


    }

    /**
     * currentQuiz becomes both the LIFE_USED key suffix and the pending-set entry, so later calls
     * for the same quiz are dropped while the first is in flight or after a success response has
     * marked it used.
     */
    public static void startDeductCoin(long coin, String reason, long currentQuiz) {
        Logger.d("Quiz_Hits", "Quiz_Hits_0" + new Date());
        Intent intent = new Intent(Belmevik.getInstance().application, QuizAddDeductCoinService.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_DEDUCT, true);
        bundle.putLong(ARG_COIN, coin);
        bundle.putString(ARG_REASON, reason);
        bundle.putLong(ARG_QUIZ_ID, currentQuiz);
        intent.putExtra(ARG_BUNDLE, bundle);
        Belmevik.getInstance().application.startService(intent);


    }

    public QuizAddDeductCoinService() {
        super("QuizAddDeductCoinService");


    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(ARG_BUNDLE);
            boolean isDeductOperation = bundle.getBoolean(ARG_DEDUCT);

            if (isDeductOperation) {
                // Read fresh on every request, so a stamp written by the job service under the
                // same key also counts here.
                lastTimeCoinDeduct = AppPreferenceManager.getManager().getLong("coinDeductions", 0);
                long currentQuizId = bundle.getLong(ARG_QUIZ_ID);
                Logger.d("Quiz_Hits", "Quiz_Hits_1" + new Date());
                // deductCoin's success callback sets this flag whatever the body holds, so a quiz
                // the server has answered for is blocked here; failure and network-failure
                // callbacks leave it unset.
                boolean isCurrentQuizLifeUsed = AppPreferenceManager.getManager().getBoolean(AppConstant.LIFE_USED + currentQuizId);
                if (!currentQuizRequestDone && !isCurrentQuizLifeUsed && !pendingDeductQuizIds.contains(currentQuizId)) {
                    Logger.d("Quiz_Hits", "Quiz_Hits_2" + new Date());
                    // skip if a deduction was scheduled within the last 5 seconds
                    if ((lastTimeCoinDeduct == 0) || ((AndroidUtils.getMobileTimeInMillis() - lastTimeCoinDeduct) > 5000)) {
                        // Reached only when the stamp is 0 or more than 5000 ms old. With a stamp
                        // of 10,000 and a time of 14,000 the gap is 4,000, and the request is
                        // dropped without being queued; at 15,001 it gets here. Exactly 5,000 is
                        // also dropped.
                        long randomTime = getRandomDelay();
                        // Added before the post. The worker then blocks until deductCoin has run,
                        // so the entry matters while the network call is still waiting for its
                        // callback.
                        pendingDeductQuizIds.add(currentQuizId);
                        Logger.e(TAG ,"the random delay" +randomTime);
                        startCountDownTimer(randomTime, bundle);
                    }
                }
            } else {
                // Add path: the same 5-second rule, checked against "coinAdditions". addCoin
                // stamps that key before it sends, so a second add within the window is dropped
                // even if the first one failed.
                lastTimeCoinAdd = AppPreferenceManager.getManager().getLong("coinAdditions", 0);
                if ((lastTimeCoinAdd == 0) || ((AndroidUtils.getMobileTimeInMillis() - lastTimeCoinAdd) > 5000)) {
                    addCoin(bundle);
                }

            }
        }

    }

    /**
     * Stamps "coinAdditions" first, then sends addCoins with the user id, coin, reason and the
     * app-name string, through an adapter given 6L as its timeout argument. A network failure
     * leads to one addCoinRetry; a failure() response is only logged.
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
     * Sends the same add once more. It does not restamp "coinAdditions", and its failures are
     * silent, so each add gets at most one retry.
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
     * Runs on the main looper from startCountDownTimer. The callbacks release the quiz id from the
     * pending set in every outcome, and they set LIFE_USED only on success.
     */
    private void deductCoin(final Bundle bundle) {

        final long coin = bundle.getLong(ARG_COIN);
        final String reason = bundle.getString(ARG_REASON);
        final long currentQuizId = bundle.getLong(ARG_QUIZ_ID);
        String app = getString(R.string.sdk_app_name_service);
        try {
            if (handler != null) {
                Logger.e(TAG ,"handler is removed ");
                handler.removeCallbacks(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL + WRONG, 6L)
                .create(QuizApiService.class)

                .deductCoin(Belmevik.getInstance().getUser().getId(), coin, reason, GAME_TYPE, app)
                .enqueue(new Callback<Long>() {
                    @Override
                    public void success(Response<Long> response) {
                        Logger.d("COIN_UPDATE", "Updated+DEDUCT" + response.body());
                        if (response.body() != null && response.body() >= 0) {
                            // Set only for a non-null, non-negative body, while LIFE_USED below is
                            // set for any success response.
                            currentQuizRequestDone = true;
                        }
                        AppPreferenceManager.getManager().putBoolean(AppConstant.LIFE_USED + currentQuizId, true);
                        // Removed only after LIFE_USED is written, so the id stays blocked by one
                        // check or the other throughout.
                        pendingDeductQuizIds.remove(currentQuizId);
                        if (response.body() != null && response.body() >= 0) {
                            SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue("com.belmevik.library.Coins", response.body());
                        }
                    }

                    @Override
                    public void failure(String message, int code) {
                        Logger.d("COIN_UPDATE", "Failed+DEDUCT" + message);
                        // LIFE_USED stays unset here, so the same quiz can be deducted again once
                        // the 5-second window has passed.
                        pendingDeductQuizIds.remove(currentQuizId);

                    }

                    @Override
                    public void onNetworkFail(String message) {
                        Logger.d("COIN_UPDATE", "Failed+DEDUCT" + message);
                        pendingDeductQuizIds.remove(currentQuizId);
                        // Only this message, compared ignoring case, leads to a retry; other
                        // network failures end the attempt with the id released and LIFE_USED
                        // unset.
                        if (message != null && message.equalsIgnoreCase(Callback.SOME_THING_WENT_WRONG)) {
                            deductCoinRetry(coin, reason);
                        }

                    }
                });
    }


    /**
     * Resends once with the fixed reason "quiz_liferetry" in place of the caller's reason. It
     * neither sets LIFE_USED nor touches the pending set, and it never retries again.
     */
    private void deductCoinRetry(final long coin, final String reason) {


        String app = getString(R.string.sdk_app_name_service);

        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL + WRONG, 6L)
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
     * nextInt(15) yields 0 to 14, so the delay is a whole number of seconds from 0 to 14,000 ms;
     * for example, i = 7 gives 7,000 ms.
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

    private void startCountDownTimer(long delayMillis, final Bundle bundle) {
        // Stamped before the post, so the 5-second window starts at scheduling. With a 14-second
        // delay, the job service can pass the gate after 5 seconds while this deduction is still
        // waiting.
        lastTimeCoinDeduct = AndroidUtils.getMobileTimeInMillis();
        AppPreferenceManager.getManager().putLong("coinDeductions", lastTimeCoinDeduct);
        // deductCoin runs on the main thread, and this intent waits until it has run.
        handler = new Handler(Looper.getMainLooper());
        // Counted down in finally, so the worker is released even if deductCoin throws.
        final CountDownLatch done = new CountDownLatch(1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.e("random_delay","ended ");
                    deductCoin(bundle);
                } finally {
                    done.countDown();
                }
            }
        }, delayMillis);
        try {
            // Returns once deductCoin has returned; the server's answer is handled later by its
            // callback.
            done.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns. The posted deduction still runs on the main
            // looper when its delay ends.
            Thread.currentThread().interrupt();
        }
    }


}
