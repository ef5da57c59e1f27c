/*
 * Job that pre-downloads the images of every intro card under a parent id into Glide's cache.
 * enqueueWork packs the id into a "bundle" extra and queues the job. onHandleWork loads the
 * parent's cards for the current language from the local database into introCardList. startCaching
 * and loadImage then alternate, downloading one uncached card at a time and saving its cached flag
 * before moving on.
 */
package com.belmevik.library.activity.quizRoom.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.MyJobIntentService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.belmevik.library.Belmevik;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.IntroCard;
import com.belmevik.library.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class IntroCardCacheJobService extends MyJobIntentService {
    public static final String ARG_QUIZ_INTRO_CARD_ID = "arg_quiz_intro_card_id";
    public static final String ACTION_QUIZ_INTRO_CARD_IMAGE = "action_quiz_intro_card_id";
    public static final String QUIZ_INTRO_CARD_CACHE_DATA = "action.Quiz_Intro_Cache_DATA";
    private static final String TAG = IntroCardCacheJobService.class.getName();
    /**
     * One fixed job id is shared by every enqueue of this service.
     */
    private static int DOWNLOAD_INTRO_JOB_ID = 53423;
    /**
     * Kept on the instance and refilled for each work item. Cards already marked cached are
     * skipped.
     */
    List<IntroCard> introCardList = new ArrayList<>();
    static boolean force;

    /**
     * Any exception while building or queuing the intent is printed and swallowed, so callers get
     * no signal that queuing did not happen.
     */
    public static void enqueueWork(Context context, boolean forceWork, long id) {
        force = forceWork;
        try {
            Intent intent = new Intent(Belmevik.getInstance().application, IntroCardCacheJobService.class);
            intent.setAction(QUIZ_INTRO_CARD_CACHE_DATA);
            Bundle bundle = new Bundle();
            bundle.putLong(ARG_QUIZ_INTRO_CARD_ID, id);
            bundle.putBoolean("force", forceWork);
            intent.putExtra("bundle", bundle);
            enqueueWork(context, IntroCardCacheJobService.class, DOWNLOAD_INTRO_JOB_ID, intent);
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

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            Logger.e(TAG, "on Handle intent");

            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle == null) {
                return;
            }

            long parentId = bundle.getLong(ARG_QUIZ_INTRO_CARD_ID, 0);

            // Zero is the bundle default, so a missing id ends the work item before any database
            // query.
            if (parentId == 0) {
                return;
            }

            Logger.e(TAG, "on Handle intent parent id is " + parentId);

            List<IntroCard> introCards = LocalCacheManager.getInstance().getAppDatabase().getIntroCardDao().getIntroCards(parentId, Belmevik.getInstance().getBelmevikLanguage().codeStr);
            if (introCards != null && introCards.size() != 0) {
                Logger.e(TAG, "on Handle intent parent id is " + introCards.toString());
                introCardList.clear();
                introCardList.addAll(introCards);
                startCaching();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first card not yet marked cached and loads it. A successful loadImage calls back
     * here, so the scan restarts and skips cards just marked: with A cached and B, C not, it loads
     * B, rescans, loads C, rescans and stops. Recursion depth grows with the number of uncached
     * cards.
     */
    void startCaching() {
        for (IntroCard introCard : introCardList) {
            if (!introCard.isCached()) {
                loadImage(introCard);
                break;
            }
        }
    }

    /**
     * Blocks the worker thread for up to 10 seconds while Glide downloads the image at 500x500,
     * and marks and saves the card only after that succeeds. Any caught exception ends the chain,
     * so the remaining cards stay uncached until a later work item.
     */
    void loadImage(IntroCard introCard) {
        FutureTarget<File> futureTarget =
                Glide.with(Belmevik.getInstance().application)
                        .load(introCard.getCardImage())
                        .downloadOnly(500, 500);
        try {
            futureTarget.get(10, TimeUnit.SECONDS);
            introCard.setCached(true);
            LocalCacheManager.getInstance().getAppDatabase().getIntroCardDao().updateIntroCard(introCard);
            startCaching();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }

    }

}
