/*
 * Makes sure a quiz's intro cards are stored locally, then signals that they are ready.
 * enqueueWork queues a job carrying the intro-card id, quiz id and force flag. onHandleWork checks
 * the local database and, when forced or nothing is stored, fetches the cards from the API, saves
 * them, starts image caching and broadcasts success. It waits on a latch so it does not return
 * while the request is running. broadcastSuccess sends an action-only broadcast.
 */
package com.belmevik.library.activity.quizRoom.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.MyJobIntentService;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.quizRoom.model.QuizIntroCard;
import com.belmevik.library.client.MDisposableSingleObserver;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.client.RxApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.IntroCard;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class QuizIntroJobService extends MyJobIntentService {
    public static final String ARG_QUIZ_ID = "arg_quiz_id";
    public static final String ARG_QUIZ_INTRO_CARD_ID = "arg_quiz_intro_card_id";
    public static final String QUIZ_INTRO_DATA = "action.Quiz_Intro_DATA";
    private static final String TAG = QuizIntroJobService.class.getName();
    public static final String ACTION_QUIZ_INTRO_CARD_ID = "action_quiz_intro_card_id";
    public static final String ACTION_USER_UPDATE = "ACTION_USER_UPDATE";
    /**
     * One fixed job id is shared by all enqueues of this service.
     */
    static int DOWNLOAD_INTRO_JOB_ID = 19323;
    static boolean force;

    /**
     * quiz supplies the intro-card id used as the parent id, and its own id is used for the
     * download flag key. Exceptions while queuing are printed and swallowed.
     */
    public static void enqueueWork(Context context, boolean forceWork, Quiz quiz) {
        force = forceWork;
        try {
            Intent intent = new Intent(Belmevik.getInstance().application, QuizIntroJobService.class);
            intent.setAction(QUIZ_INTRO_DATA);
            Bundle bundle = new Bundle();
            bundle.putLong(ARG_QUIZ_INTRO_CARD_ID, quiz.getIntroCardId());
            bundle.putLong(ARG_QUIZ_ID, quiz.getId());
            bundle.putBoolean("force", forceWork);
            intent.putExtra("bundle", bundle);
            Logger.e(TAG, "bundle");
            Logger.e(TAG, "force" + force);
            enqueueWork(context, QuizIntroJobService.class, DOWNLOAD_INTRO_JOB_ID, intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            Logger.e(TAG, "on Handle intent");
            // Reading the extra is guarded separately, so a failure there ends the work as if no
            // bundle had been sent.
            Bundle bundle = null;
            try {
                bundle = intent.getBundleExtra("bundle");
            } catch (Exception e) {
            }
            if (bundle == null) {
                return;
            }

            long parentId = bundle.getLong(ARG_QUIZ_INTRO_CARD_ID, 0);
            long quizId = bundle.getLong(ARG_QUIZ_ID, 0);
            // This local force, read from the bundle, shadows the static field and decides whether
            // to refetch.
            boolean force = bundle.getBoolean("force");
            Logger.e(TAG, "ARG_QUIZ_INTRO_CARD_ID" + parentId);
            Logger.e(TAG, "force" + force);

            if (parentId == 0) {
                return;
            }

            // This local check queries the current language code, the same one the fetch below uses.
            List<IntroCard> introCards = LocalCacheManager.getInstance().getAppDatabase().getIntroCardDao().getIntroCards(parentId, Belmevik.getInstance().getBelmevikLanguage().codeStr);
            // Refetches when forced or when nothing is stored for this parent; otherwise the
            // stored cards are used and success is broadcast without a network call.
            if (force || introCards == null || introCards.size() == 0) {
                Logger.e(TAG, "introCardList null");
                // The latch holds onHandleWork on the worker thread until doFinally counts down,
                // so the method does not return while the request is still running.
                final CountDownLatch latch = new CountDownLatch(1);
                RxApiClient.getClient(this).create(QuizApiService.class).getQuizIntroById(parentId, Belmevik.getInstance().getBelmevikLanguage().codeStr)
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
                        .map(new Function<QuizIntroCard, QuizIntroCard>() {
                            @Override
                            public QuizIntroCard apply(QuizIntroCard quizIntroCard) {
                                // Runs on the computation scheduler. The per-quiz flag is written
                                // before the response is inspected, so any response that reaches
                                // this step sets it; quiz id 42 writes introQuizDownload42.
                                AppPreferenceManager.getManager().putBoolean("introQuizDownload" + quizId, true);
                                if (quizIntroCard != null && quizIntroCard.getIntroCards().size() > 0) {
                                    for (IntroCard introCard : quizIntroCard.getIntroCards()) {
                                        // Each card is tagged with the response id as its parent,
                                        // which is the value getIntroCards matches on later
                                        // lookups.
                                        introCard.setParentId(quizIntroCard.getId());
                                    }
                                    Logger.e(TAG, "quizIntroCards list " + quizIntroCard.getIntroCards().toString());
                                }
                                Logger.e(TAG, "quizIntroCard  id" + quizIntroCard.getId());

                                //Save Intro Cards in DB
                                LocalCacheManager.getInstance().insertAllIntroCards(quizIntroCard.getIntroCards());
                                return quizIntroCard;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() {
                                // Counting down in doFinally releases the latch on success,
                                // failure and network failure alike.
                                latch.countDown();
                            }
                        })
                        .subscribe(new MDisposableSingleObserver<QuizIntroCard>() {
                            @Override
                            public void success(QuizIntroCard quizIntroCard) {
                                // Image caching starts for the id returned by the server, and
                                // success is broadcast only on this path. The failure callbacks
                                // just log, so a failed fetch produces no broadcast.
                                startCaching(quizIntroCard.getId());
                                Logger.e(TAG, "Start Caching");
                                broadcastSuccess();
                            }

                            @Override
                            public void failure(String errorStr, int code) {
                                Logger.d("Intro_card", "" + errorStr);
                            }

                            @Override
                            public void onNetworkFail(String errorMessage) {
                                Logger.d("Intro_card", "" + errorMessage);
                            }
                        });
                latch.await();
            } else {
                Logger.e(TAG, "introCardList  not null" + introCards.toString());
                broadcastSuccess();
            }

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 26 and above the job-based cache service is queued; older versions start the plain
     * IntentService. Both services read the same "arg_quiz_intro_card_id" key from a "bundle"
     * extra.
     */
    public void startCaching(long cardId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IntroCardCacheJobService.enqueueWork(Belmevik.getInstance().application, false, cardId);
        } else {
            Intent intent = new Intent(Belmevik.getInstance().application, IntroCardCacheService.class);
            Bundle bundle = new Bundle();
            bundle.putLong(ARG_QUIZ_INTRO_CARD_ID, cardId);
            intent.putExtra("bundle", bundle);
            startService(intent);
        }
    }

    /**
     * The broadcast carries only an action and no extras, so receivers cannot tell which quiz it
     * concerns.
     */
    public void broadcastSuccess() {
        Intent intent = new Intent();
        intent.setAction(ACTION_QUIZ_INTRO_CARD_ID);
        sendBroadcast(intent);
    }

}
