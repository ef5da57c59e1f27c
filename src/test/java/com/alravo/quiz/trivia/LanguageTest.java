/*
 * Checks a first start: the language screen picks Hindi and four favourite topics, then registers
 * a guest on the server. On tapping Hindi, the language section gives way to the topic section,
 * and Continue stays disabled after two topics but is enabled after four. Continue opens the
 * tutorial above the dashboard. The guest's server record is then checked for name, language and a
 * first wallet entry of the welcome bonus.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.utils.AndroidUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * A new user chooses a language and favourite topics on the language screen and registers
 * as a guest, with the master data's welcome bonus.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void guestChoosesHindiAndFourTopicsAndGetsTheWelcomeBonus() {
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch();
        Activity language = driver.next(splash);
        assertEquals(View.VISIBLE, language.findViewById(R.id.ll_selectlanguage).getVisibility());
        assertEquals(View.GONE, language.findViewById(R.id.ll_selectfavouritetopic).getVisibility());

        language.findViewById(R.id.btn_hindi).performClick();
        RecyclerView topics = language.findViewById(R.id.rv_topic);
        // Topics load after the tap, so this waits for both the adapter and four laid-out rows;
        // findViewHolderForAdapterPosition returns null for rows not yet bound.
        driver.waitFor("topics", () -> topics.getAdapter() != null && topics.getChildCount() == 4);
        assertEquals(View.GONE, language.findViewById(R.id.ll_selectlanguage).getVisibility());
        assertEquals(View.VISIBLE, language.findViewById(R.id.ll_selectfavouritetopic).getVisibility());
        assertEquals(4, topics.getAdapter().getItemCount());
        View continueButton = language.findViewById(R.id.btncontinue);

        // Two topics are not enough: Continue stays off.
        tapTopic(topics, 0);
        tapTopic(topics, 1);
        assertFalse(continueButton.isEnabled());
        // Row 1's label is in Hindi, so the topics came in the chosen language.
        assertEquals("खेल", ((TextView) topics.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvfavourite)).getText().toString());

        tapTopic(topics, 2);
        tapTopic(topics, 3);
        assertTrue(continueButton.isEnabled());
        continueButton.performClick();

        Activity tutorial = driver.next(language);
        assertEquals(TutorialActivity.class, tutorial.getClass());
        tutorial.finish();
        // Finishing the tutorial must uncover the dashboard, so the tutorial was started on top of
        // it.
        assertEquals(BelmevikDashboard.class, driver.uncover().getClass());
        // The guest's id comes from the user the app stored, then is looked up on the server.
        Accounts.User guest = serverRule.server().accounts().user(AndroidUtils.getUser(language).getId());
        // The bonus can be credited after registration, so this waits before reading get(0).
        driver.waitFor("welcome bonus", () -> !guest.coinWallet.isEmpty());
        assertEquals("Guest User", guest.firstName);
        assertEquals("hi", guest.lang);
        assertEquals("WELCOME_BONUS", guest.coinWallet.get(0).reason);
        // Zero delta means the amount must be exactly 50.
        assertEquals(50, guest.coinWallet.get(0).amount, 0);
    }

    /**
     * Taps the row's label view; throws if the row at that position is not bound.
     */
    private static void tapTopic(RecyclerView topics, int position) {
        topics.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvfavourite).performClick();
    }
}
