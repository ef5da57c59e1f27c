/*
 * Fetches the signed-in user's wallet from the server on an IntentService worker thread, stores it
 * and the coin balance locally, and broadcasts ACTION_WALLET_REFRESHED. startService either forces
 * a fetch or skips it while the last successful fetch is under twenty minutes old. onHandleIntent
 * sets the context that getWalletDetails reads, then blocks on a latch until the network stream
 * ends. The timestamp key and broadcast action are the same strings WalletIntentJob2Service uses,
 * so a refresh by either service throttles the other's unforced start.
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

public class WalletIntent2Service extends IntentService {

    public final static String ACTION_WALLET_REFRESHED = "ACTION_WALLET_REFRESHED";
    /**
     * 1000 * 60 * 20 = 1,200,000 ms.
     */
    private static long WALLET_LAST_REFRESH_INTERVAL = 1000 * 60 * 20; // 20 minutes
    /**
     * Written only when a reply has a body, so failed fetches leave the throttle open.
     */
    public static String WALLET_LAST_REFRESH_TIME = "LAST_REFRESH_TIME";
    private Context context;
    private String TAG = WalletIntent2Service.class.getSimpleName();


    public WalletIntent2Service() {
        super(WalletIntent2Service.class.getSimpleName());
    }

    /**
     * With force false and a last refresh 15 minutes ago (900,000 ms), nothing starts. At 25
     * minutes (1,500,000 ms, above 1,200,000), the service starts. Only IllegalStateException from
     * startService is caught.
     */
    public static void startService(boolean force){
        if(force) {
            try {
                Intent intent = new Intent(Belmevik.getInstance().application, WalletIntent2Service.class);
                Belmevik.getInstance().application.startService(intent);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }else {
            try {
                long lastRefresh = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue(WALLET_LAST_REFRESH_TIME);
                if((System.currentTimeMillis() - lastRefresh) >  WALLET_LAST_REFRESH_INTERVAL) {
                    Intent intent = new Intent(Belmevik.getInstance().application, WalletIntent2Service.class);
                    Belmevik.getInstance().application.startService(intent);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Must be set before getWalletDetails, which reads this field for the user id and the
        // saved wallet.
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
                // Fetches only when the live quiz starts at least 600,000 ms (10 minutes) from
                // now. For example, a start 12 minutes away gives 720,000 and fetches; one 5
                // minutes away is skipped.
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
        // Without a user id nothing is fetched and no broadcast is sent.
        String user_id = AndroidUtils.getUserId(context);
        if(user_id != null){

            // Callbacks run on the main thread, and the intent ends only when the fetch has.
            // onError only logs and sends no broadcast.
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

                    // A reply with no body skips the timestamp and storage, yet still broadcasts
                    // below.
                    if(wallet.body() != null){
                        SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue(WALLET_LAST_REFRESH_TIME,System.currentTimeMillis());
                        UserWallet userWallet = wallet.body();
                        AndroidUtils.saveUserWallet(userWallet,context);
                        Logger.e(TAG,"on next " + String.valueOf(wallet.body()));
                        // A negative balance leaves the previously stored coin value in place.
                        if(userWallet.getCoinBalance() >= 0) {
                            SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", userWallet.getCoinBalance());
                        }
                    }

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
                // Blocks this worker thread until doFinally runs on the main thread after
                // onComplete or onError. On interrupt, the flag is restored and the method returns
                // without waiting.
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
