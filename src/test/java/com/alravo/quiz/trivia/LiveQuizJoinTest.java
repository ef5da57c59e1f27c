package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belmevik.library.R;
import com.belmevik.library.dialog.DialogOopsNoEnoughCoins;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.SharedPrefController;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quizserver.LiveQuizzes;
import quizserver.QuizServerRule;

/**
 * Job 8, joining a live quiz from the dashboard: with enough coins the server takes the join and
 * the entry fee; with too few the app says so and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveQuizJoinTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void joinsWithCoinsAndNotWithTooFew() {
        long now = System.currentTimeMillis();
        LiveQuizzes.LiveQuiz morning = serverRule.server().liveQuizzes().add("Morning Trivia", "REGULAR", now + 20 * 60_000L, 10, 1000, false);
        LiveQuizzes.LiveQuiz evening = serverRule.server().liveQuizzes().add("Evening Trivia", "REGULAR", now + 80 * 60_000L, 50, 5000, false);
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");
        serverRule.server().accounts().addCoins(user.getId(), 30, "Welcome bonus");

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);

        // The next quiz's card asks 10 coins; the user has 30.
        driver.waitFor("next quiz", () -> dashboard.findViewById(R.id.rl_quizPaidEntry).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.btn_joinQuiz).performClick();
        driver.waitFor("coins after the join", () -> SharedPrefController.getSharedPreferencesController(dashboard)
                .getLongValue("com.belmevik.library.Coins") == 20);
        assertTrue(morning.joins.containsKey(user.getId()));
        assertEquals(20, serverRule.server().accounts().coins(user.getId()));

        // The later quiz, offered next, asks 50 coins.
        driver.waitFor("later quiz's offer", () -> dashboard.findViewById(R.id.scrollerJoinNow).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.scrollerJoinNow).performClick();
        driver.waitFor("not enough coins", () -> ShadowDialog.getLatestDialog() instanceof DialogOopsNoEnoughCoins);
        assertTrue(evening.joins.isEmpty());
        assertEquals(20, serverRule.server().accounts().coins(user.getId()));
    }
}
