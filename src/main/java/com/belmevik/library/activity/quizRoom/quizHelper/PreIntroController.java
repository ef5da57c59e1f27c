package com.belmevik.library.activity.quizRoom.quizHelper;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.IntroCard;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a quiz's intro cards on the pre-intro screen while the players wait for the start: each
 * card's text and image in turn, one card every CARD_TIME ms, over and over, until stopped. The
 * cards are the ones QuizIntroService cached for the quiz's intro id in the current language; with
 * none cached the screen keeps its own instruction text.
 */
public class PreIntroController {

    /**
     * How long one card stays on screen, in milliseconds.
     */
    private static final long CARD_TIME = 5000L;

    private final TextView instructionText;
    private final ImageView instructionImage;
    private final Activity activity;
    private final Handler handler = new Handler();
    private final List<IntroCard> introCards = new ArrayList<>();
    private int cardIndex;
    private Disposable disposable;
    private final String TAG = PreIntroController.class.getSimpleName();

    private final Runnable showNextCard = new Runnable() {
        @Override
        public void run() {
            if (introCards.isEmpty() || activity == null || activity.isFinishing()) {
                return;
            }
            IntroCard card = introCards.get(cardIndex % introCards.size());
            cardIndex++;
            if (instructionText != null && card.getCardName() != null) {
                instructionText.setText(card.getCardName());
            }
            if (card.getCardImage() != null && card.getCardImage().length() > 0) {
                GlideHelper.setImageWithURl(activity, card.getCardImage(), instructionImage);
            }
            handler.postDelayed(this, CARD_TIME);
        }
    };

    public PreIntroController(TextView instructionText, ImageView instructionImage, Activity activity) {
        this.instructionText = instructionText;
        this.instructionImage = instructionImage;
        this.activity = activity;
    }

    /**
     * Loads the cards of the intro id off the main thread and starts showing them from the first.
     * An id of 0 means the quiz has no intro cards.
     */
    public void startText(long introCardId) {
        stopText();
        if (introCardId == 0) {
            return;
        }
        String language = Belmevik.getInstance().getBelmevikLanguage().codeStr;
        disposable = LocalCacheManager.getInstance().getAppDatabase().getIntroCardDao()
                .getIntroCardList(introCardId, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IntroCard>>() {
                    @Override
                    public void accept(List<IntroCard> cards) {
                        introCards.clear();
                        if (cards != null) {
                            introCards.addAll(cards);
                        }
                        cardIndex = 0;
                        showNextCard.run();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e(TAG, "intro cards not loaded " + throwable.getMessage());
                    }
                });
    }

    /**
     * Stops the cards and any load still running.
     */
    public void stopText() {
        handler.removeCallbacks(showNextCard);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
