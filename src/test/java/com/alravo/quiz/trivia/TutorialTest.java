package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AppPreferenceManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * The tutorial over the dashboard of a returning user; at its end the user watches the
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
        Activity tutorial = driver.next(driver.launch());
        assertEquals(TutorialActivity.class, tutorial.getClass());

        tutorial.findViewById(R.id.tvNext).performClick();
        tutorial.findViewById(R.id.tvNext).performClick();
        driver.waitFor("watch video", () -> tutorial.findViewById(R.id.tv_watchVideo).isShown());
        tutorial.findViewById(R.id.tv_watchVideo).performClick();
        // The rewarded video plays; the user closes it at its end.
        driver.waitFor("rewarded video", () -> ReturningUser.adShowing(""));
        ReturningUser.closeAd();
        driver.waitFor("the tutorial's end", tutorial::isFinishing);
        Accounts.User rewarded = serverRule.server().accounts().user(user.getId());
        driver.waitFor("reward", () -> !rewarded.coinWallet.isEmpty());
        Accounts.Entry reward = rewarded.coinWallet.get(0);
        assertEquals("Rewarded Videos-1", reward.reason);
        assertEquals(10, reward.amount, 0);

        // A later start, once the first has reached the dashboard, closes the tutorial at once and
        // leaves the user's registration as it was.
        driver.next(BelmevikDashboard.class);
        AppPreferenceManager prefs = AppPreferenceManager.getManager();
        prefs.putBoolean("isUserUpdatedComeFromTutorial", false);
        prefs.putLong("timeAfterRegisterations", 1L);
        Activity splash = driver.launch();
        driver.waitFor("the splash's end", splash::isFinishing);
        assertFalse(prefs.getBoolean("isUserUpdatedComeFromTutorial"));
        assertEquals(1L, prefs.getLong("timeAfterRegisterations", 0));
    }
}
