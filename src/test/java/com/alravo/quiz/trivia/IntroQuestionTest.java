package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.alravo.quiz.trivia.newflowIntro.IntroQuestionActivity;
import com.belmevik.library.sociallogin.SocialLoginActivity;
import com.belmevik.library.utils.AppPreferenceManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quizserver.QuizServerRule;

/**
 * Job 4: a new user who chose a language and left without registering gets the intro questions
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
        Activity splash = driver.launch();
        driver.run(6);
        driver.follow(splash).findViewById(R.id.btn_english).performClick();
        driver.run(2);

        splash = driver.launch();
        driver.run(6);
        Activity intro = driver.follow(splash);
        assertEquals(IntroQuestionActivity.class, intro.getClass());
        driver.run(2);
        assertEquals("1/2 - Which planet is known as the Red Planet?",
                ((TextView) intro.findViewById(R.id.tv_questionText)).getText().toString());
        intro.findViewById(R.id.radioBtn_optionTwo).performClick();
        driver.run(3);
        assertEquals("2/2 - How many continents are there on Earth?",
                ((TextView) intro.findViewById(R.id.tv_questionText)).getText().toString());
        intro.findViewById(R.id.radioBtn_optionThree).performClick();
        driver.run(3);

        // The rewarded ad after the second question; the user closes it.
        ShadowDialog.getLatestDialog().dismiss();
        driver.run(1);
        Activity signIn = driver.follow(intro);
        assertEquals(SocialLoginActivity.class, signIn.getClass());
        assertEquals(8, AppPreferenceManager.getManager().getInt("signUpStatus"));
        assertEquals("You got 1 questions right",
                ((TextView) signIn.findViewById(R.id.tv_correctQuestion)).getText().toString());
        assertEquals("You have 50 coins", ((TextView) signIn.findViewById(R.id.tv_coin)).getText().toString());
    }
}
