package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;

import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.utils.AndroidUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.QuizServerRule;

/**
 * From the intro questions' "existing user" link: signing in with the Google account the
 * phone's Google screen hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void signInWithGoogle() {
        AppDriver driver = new AppDriver();
        // The intro questions' link answers once the questions have come.
        Activity intro = IntroQuestionTest.intro(driver);
        intro.findViewById(R.id.tv_Existinguser).performClick();
        Activity signIn = driver.follow(intro);
        signIn.findViewById(R.id.tv_google).performClick();
        // Google's screen, which hands back the account the user picks.
        Intent googleScreen = driver.nextOutside();
        shadowOf(signIn).receiveResult(googleScreen, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("meera@example.com", "com.google"))));
        Activity tutorial = driver.next(signIn);
        assertEquals(TutorialActivity.class, tutorial.getClass());
        tutorial.finish();
        assertEquals(BelmevikDashboard.class, driver.uncover().getClass());
        assertEquals("meera@example.com", serverRule.server().accounts().user(AndroidUtils.getUser(signIn).getId()).email);
    }
}
