package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alravo.quiz.trivia.newflowIntro.IntroQuestionActivity;
import com.belmevik.library.sociallogin.SocialLoginActivity;
import com.belmevik.library.utils.AppPreferenceManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.QuizServerRule;

/**
 * A new user who chose a language and left without registering gets the intro questions
 * on the next start; after them, and the rewarded ad, the sign-in screen shows the score and the
 * welcome bonus.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroQuestionTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void oneRightAndOneWrongAnswerLeadToSignIn() {
        AppDriver driver = new AppDriver();
        Activity intro = intro(driver);
        assertEquals(IntroQuestionActivity.class, intro.getClass());
        assertEquals("1/2 - Which planet is known as the Red Planet?", question(intro));
        intro.findViewById(R.id.radioBtn_optionTwo).performClick();
        driver.waitFor("question 2", () -> question(intro).startsWith("2/2"));
        assertEquals("2/2 - How many continents are there on Earth?", question(intro));
        intro.findViewById(R.id.radioBtn_optionThree).performClick();

        // The rewarded ad after the second question; the user closes it.
        driver.waitFor("rewarded ad", () -> ReturningUser.adShowing(""));
        ReturningUser.closeAd();
        Activity signIn = driver.next(intro);
        assertEquals(SocialLoginActivity.class, signIn.getClass());
        assertEquals(8, AppPreferenceManager.getManager().getInt("signUpStatus"));
        assertEquals("You got 1 questions right",
                ((TextView) signIn.findViewById(R.id.tv_correctQuestion)).getText().toString());
        assertEquals("You have 50 coins", ((TextView) signIn.findViewById(R.id.tv_coin)).getText().toString());
    }

    /**
     * A new user's start: English on the language screen, then on the next start the intro
     * questions, given once the first has come.
     */
    static Activity intro(AppDriver driver) {
        Activity language = driver.next(driver.launch());
        language.findViewById(R.id.btn_english).performClick();
        driver.waitFor("topics", () -> language.findViewById(R.id.ll_selectfavouritetopic).getVisibility() == View.VISIBLE);
        Activity intro = driver.next(driver.launch());
        driver.waitFor("question 1", () -> question(intro).startsWith("1/2"));
        return intro;
    }

    /** The intro question on show (each comes in a view of its own), or "" before the first. */
    static String question(Activity intro) {
        TextView question = intro.findViewById(R.id.tv_questionText);
        return question == null ? "" : question.getText().toString();
    }
}
