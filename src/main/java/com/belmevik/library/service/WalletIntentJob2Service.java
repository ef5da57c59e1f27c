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

/**
 * Fetches the signed-in user's wallet as queued job work, saves it and the coin count, and
 * broadcasts ACTION_WALLET_REFRESHED. enqueueWork either queues unconditionally or only once
 * twenty minutes have passed since the stored refresh time. onHandleWork records the context, then
 * getWalletDetails posts the request and waits on a latch until the stream finishes. It shares its
 * refresh key and broadcast action string with WalletIntent2Service, so a fetch by either counts
 * for both.
 */
public class WalletIntentJob2Service extends MyJobIntentService {
    public final static String ACTION_WALLET_REFRESHED = "ACTION_WALLET_REFRESHED";
    /**
     * Every wallet work item is enqueued under this one id.
     */
    static int DOWNLOAD_JOB_ID = 5550823;
    private final static String TAG = WalletIntentJob2Service.class.getName();
    /**
     * 1,200,000 ms; a refresh 19 minutes old (1,140,000 ms) blocks an unforced enqueue, while one
     * 21 minutes old allows it.
     */
    private static long WALLET_LAST_REFRESH_INTERVAL = 1000 * 60 * 20; // 20 minutes
    public static String WALLET_LAST_REFRESH_TIME = "LAST_REFRESH_TIME";
    public final static String Wallet_DATA = "action.Wallet_DATA";
    private Context context;

    /**
     * With async true the work is always queued; otherwise it is queued only after the interval
     * has elapsed since WALLET_LAST_REFRESH_TIME. Every exception is printed and dropped, so
     * callers never see a failure to enqueue.
     */
    public static void enqueueWork(Context context, boolean async) {
        try {
            if(async) {
                Intent serviceIntent = new Intent(Belmevik.getInstance().application,WalletIntentJob2Service.class);
                serviceIntent.setAction(Wallet_DATA);
                enqueueWork(context, WalletIntentJob2Service.class, DOWNLOAD_JOB_ID, serviceIntent);
            }else {
                long lastRefresh = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue(WALLET_LAST_REFRESH_TIME);
                if((System.currentTimeMillis() - lastRefresh) >  WALLET_LAST_REFRESH_INTERVAL) {
                    Intent serviceIntent = new Intent(Belmevik.getInstance().application, WalletIntentJob2Service.class);
                    serviceIntent.setAction(Wallet_DATA);
                    enqueueWork(context, WalletIntentJob2Service.class, DOWNLOAD_JOB_ID, serviceIntent);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }catch (IllegalStateException is){
            is.printStackTrace();
        }catch (Exception eB){
            eB.printStackTrace();
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // getWalletDetails reads this field, so it is assigned first.
        context = this;
        getWalletDetails();
    }

    private void loadQuizFromDb() {
        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallback() {
            @Override
            public void onQuizInsertOrUpdate() {

            }

            @Override
            public void onQuiz(Quiz qz) {
                // Quizzes starting in under 600,000 ms (10 minutes) suppress the fetch; a null
                // quiz does too, while noQuiz always fetches.
                if ((qz != null) && ((qz.getStartTime().getTime() - System.currentTimeMillis()) >= 600000L)){
                    getWalletDetails();
                }
            }

            @Override
            public void noQuiz() {
                getWalletDetails();

            }

            @Override
            public void onQuizList(List<Quiz> quizList) {

            }

            @Override
            public void onTotalPrizeMoney(Long totalPrize) {

            }
        });
    }

    private void getWalletDetails(){
        // A missing user id ends the work at once, with no request and no broadcast.
        String user_id = AndroidUtils.getUserId(context);
        if(user_id != null){

            // Callbacks run on the main thread, and the work ends only when the fetch has. onError
            // only logs, so a failed fetch neither broadcasts nor moves the timestamp.
            final CountDownLatch latch = new CountDownLatch(1);
            ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class).getWallet(user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            latch.countDown();
                        }
                    }).subscribe(new Observer<Response<UserWallet>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<UserWallet> wallet) {

                    // Only a non-null body stamps the refresh time and saves the wallet.
                    if(wallet.body() != null){
                        SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue(WALLET_LAST_REFRESH_TIME,System.currentTimeMillis());
                        UserWallet userWallet = wallet.body();
                        AndroidUtils.saveUserWallet(userWallet,context);
                        Logger.e(TAG,"on next " + String.valueOf(wallet.body()));
                        // Coins are stored only for a balance of zero or more.
                        if(userWallet.getCoinBalance() >= 0) {
                            SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", userWallet.getCoinBalance());
                        }
                    }

                    // Reached for every onNext, even with a null body, so listeners may hear of a
                    // refresh that saved nothing.
                    broadcast(Belmevik.getInstance().application);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e(TAG,"on err " + e.getLocalizedMessage());

                }

                @Override
                public void onComplete() {
                    Logger.e(TAG,"oncomplete");
                }
            });
            try {
                // Holds the work open until doFinally counts down on the main thread. An interrupt
                // re-sets the flag and ends the wait early.
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void broadcast(Context context){
        Intent intent = new Intent(ACTION_WALLET_REFRESHED);
        context.sendBroadcast(intent);
    }
}
