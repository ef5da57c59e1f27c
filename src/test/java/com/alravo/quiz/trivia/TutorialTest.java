package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.model.User;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * Job 5: the tutorial over the dashboard of a returning user; at its end the user watches the
 * rewarded video and earns its coins.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void pagesThenTheRewardedVideoEarnCoins() {
        AppDriver driver = new AppDriver();
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");
        Activity splash = driver.launch();
        driver.run(6);
        Activity tutorial = driver.follow(splash);
        assertEquals(TutorialActivity.class, tutorial.getClass());

        tutorial.findViewById(R.id.tvNext).performClick();
        tutorial.findViewById(R.id.tvNext).performClick();
        driver.run(1);
        tutorial.findViewById(R.id.tv_watchVideo).performClick();
        driver.run(3);
        // The rewarded video plays; the user closes it at its end.
        ShadowDialog.getLatestDialog().dismiss();
        driver.run(2);

        assertTrue(tutorial.isFinishing());
        Accounts.Entry reward = serverRule.server().accounts().user(user.getId()).coinWallet.get(0);
        assertEquals("Rewarded Videos-1", reward.reason);
        assertEquals(10, reward.amount, 0);
    }
}
