/*
 * Makes sure the intro cards for one intro id and the current language are in the local database,
 * then sends the ACTION_QUIZ_INTRO_CARD_ID broadcast. onHandleIntent first reads the ids from a
 * nested "bundle" extra and queries the cached cards. If the cache is empty, or "force" is set, an
 * Rx single fetches the cards on the io scheduler. The map step runs on the computation scheduler
 * and writes them to the database. The observer on the main thread then calls startCaching and
 * broadcastSuccess. A CountDownLatch released in doFinally blocks the worker thread until the
 * request has ended.
 */
package com.belmevik.library.activity.quizRoom.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.quizRoom.model.QuizIntroCard;
import com.belmevik.library.client.MDisposableSingleObserver;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.client.RxApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.IntroCard;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class QuizIntroService extends IntentService {
    /**
     * The argument keys are read from the Bundle stored under "bundle", not from the intent's own
     * extras.
     */
    public static final String ARG_QUIZ_INTRO_CARD_ID = "arg_quiz_intro_card_id";
    public static final String ARG_QUIZ_ID = "arg_quiz_id";
    /**
     * This action is broadcast on a cache hit and after a successful fetch, never after a failed
     * one.
     */
    public static final String ACTION_QUIZ_INTRO_CARD_ID = "action_quiz_intro_card_id";
    public static String TAG = "QuizIntroService";

    public QuizIntroService() {
        super("QuizIntroService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.e(TAG, "on Handle intent");
        Bundle bundle = null;
        try {
            // A null intent makes this call throw; the catch leaves bundle null, and the check
            // below then drops the intent.
            bundle = intent.getBundleExtra("bundle");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bundle == null) {
            return;
        }
        // A missing key reads as 0, and the check below treats a card id of 0 as nothing to load,
        // so no broadcast is sent.
        final long quizIntroCardId = bundle.getLong(ARG_QUIZ_INTRO_CARD_ID, 0);
        final long quizId = bundle.getLong(ARG_QUIZ_ID, 0);
        final boolean isForce = bundle.getBoolean("force");
        Logger.e(TAG, "ARG_QUIZ_INTRO_CARD_ID"+quizIntroCardId);
        Logger.e(TAG, "force"+isForce);

        if (quizIntroCardId == 0) {
            return;
        }
        // The lookup is keyed by the card id and the current language code, so a language switch
        // reads as a cache miss and triggers a fetch.
        List<IntroCard> introCardList = LocalCacheManager.getInstance().getAppDatabase().getIntroCardDao().getIntroCards(quizIntroCardId, Belmevik.getInstance().getBelmevikLanguage().codeStr);

        // isForce is checked first, so a forced refresh goes to the network even when cards are
        // already cached.
        if (isForce ||introCardList ==null || introCardList.size() == 0) {
            Logger.e(TAG, "introCardList null" );
            // A count of one is enough because doFinally releases it exactly once, whether the
            // single succeeds, fails or is disposed.
            final CountDownLatch latch = new CountDownLatch(1);
            RxApiClient.getClient(this).create(QuizApiService.class)
                    .getQuizIntroById(quizIntroCardId,Belmevik.getInstance().getBelmevikLanguage().codeStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map(new Function<QuizIntroCard, QuizIntroCard>() {
                        @Override
                        public QuizIntroCard apply(QuizIntroCard quizIntroCard) {
                            // The flag is set for any response before its cards are checked; a
                            // missing quiz id gives the key "introQuizDownload0", and quiz id 7
                            // gives "introQuizDownload7".
                            AppPreferenceManager.getManager().putBoolean("introQuizDownload" + quizId, true);
                            if (quizIntroCard != null && quizIntroCard.getIntroCards().size() > 0) {
                                for(IntroCard introCard: quizIntroCard.getIntroCards()) {
                                    // Each card is stamped with the response's id as its parent
                                    // before the cards are inserted.
                                    introCard.setParentId(quizIntroCard.getId());
                                 }
                                Logger.e(TAG, "quizIntroCards list "+quizIntroCard.getIntroCards().toString());
                            }
                            Logger.e(TAG, "quizIntroCard  id" + quizIntroCard.getId() );
                            // The insert runs on the computation thread, which keeps the database
                            // write off the main thread.
                            LocalCacheManager.getInstance().insertAllIntroCards(quizIntroCard.getIntroCards());
                            return quizIntroCard;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            // doFinally sits above subscribe, so it runs only after the observer's
                            // callback returns; startCaching and the broadcast therefore happen
                            // before the latch opens.
                            latch.countDown();
                        }
                    })
                    .subscribe(new MDisposableSingleObserver<QuizIntroCard>() {
                        @Override
                        public void success(QuizIntroCard quizIntroCard) {
                            // Caching uses the id from the response, not the id that was
                            // requested.
                            startCaching(quizIntroCard.getId());
                            Logger.e(TAG, "Start Caching" );
                            broadcastSuccess();
                        }
                        @Override
                        public void failure(String errorStr, int code) {
                            // Failures are only logged; listeners get no broadcast.
                            Logger.d("Intro_card", "" + errorStr);
                        }

                        @Override
                        public void onNetworkFail(String errorMessage) {
                            Logger.d("Intro_card", "" + errorMessage);
                        }
                    });
            // The intent ends only when the request has, so the service holds the process until
            // then.
            try {
                // The worker thread waits here while the callbacks run on the main thread, so the
                // wait cannot block them.
                latch.await();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the intent may then finish before the
                // request does.
                e.printStackTrace();
            }
        } else {
            // On a cache hit there is no network call and no startCaching; only the broadcast is
            // sent.
            Logger.e(TAG, "introCardList  not null"+introCardList.toString() );
            broadcastSuccess();
        }
    }

    public void startCaching(long quizIntroId) {

        // From Android 8.0 on, where starting background services is restricted, the id is queued
        // on IntroCardCacheJobService; older versions start IntroCardCacheService directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            IntroCardCacheJobService.enqueueWork(
                    Belmevik.getInstance().application, false, quizIntroId);
        } else {
            Intent intent = new Intent(Belmevik.getInstance().application, IntroCardCacheService.class);
            Bundle bundle = new Bundle();
            // The id goes under the literal key "arg_quiz_rule_id" inside a "bundle" extra, the
            // same shape that this service reads.
            bundle.putLong("arg_quiz_rule_id", quizIntroId);
            intent.putExtra("bundle", bundle);

            startService(intent);
        }
    }

    public void broadcastSuccess() {
        // The broadcast carries only the action and no extras, so receivers cannot tell which
        // intro id finished.
        Intent intent = new Intent();
        intent.setAction(ACTION_QUIZ_INTRO_CARD_ID);
        sendBroadcast(intent);
    }
}
