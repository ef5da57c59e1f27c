/*
 * IntentService version of the intro-card image cache. It takes a parent intro-card id from a
 * "bundle" extra and reads that parent's cards for the current language from the local database.
 * It then downloads each uncached card image through Glide, one at a time, marking each card
 * cached in the database as it completes.
 */
package com.belmevik.library.activity.quizRoom.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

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

public class IntroCardCacheService extends IntentService {
    public static final String ARG_QUIZ_INTRO_CARD_ID = "arg_quiz_intro_card_id";
    public static final String ACTION_QUIZ_INTRO_CARD_IMAGE = "action_quiz_intro_card_id";
    public static String TAG = IntroCardCacheService.class.getSimpleName();
    List<IntroCard> introCardList = new ArrayList<>();

    public IntroCardCacheService() {
        super(IntroCardCacheService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Logger.e(TAG, "on Handle intent");

        // Without an intent or extras there is no parent id to look up, so the work ends early.
        if (intent == null) {
            return;
        }

        if (intent.getExtras() == null) {
            return;
        }

        Bundle bundle = intent.getBundleExtra("bundle");

        long parentId = bundle.getLong(ARG_QUIZ_INTRO_CARD_ID, 0);

        // Zero is the default for a missing id and ends the work without a query.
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

    }

    /**
     * Picks the first uncached card. A successful loadImage re-enters here, so cards are processed
     * in list order until none remain uncached or a download fails.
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
     * Waits up to 10 seconds on the Glide download, then sets the cached flag and writes the card
     * back before continuing. Interrupted, failed or timed-out downloads are printed and stop the
     * chain.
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
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }

    }


}
