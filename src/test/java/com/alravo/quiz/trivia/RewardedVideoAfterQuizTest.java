package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.MainQuizRewardedVideoActivity;
import com.belmevik.library.database.entity.Quiz;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * After a main quiz the rewarded video screen offers a video that adds coins. The quiz
 * room's end (QuizRoomActivity.openNextActivity) opens the screen with the quiz's id and type;
 * the test opens it the same way from the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoAfterQuizTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void videoAfterAMainQuizAddsCoins() {
        Accounts accounts = serverRule.server().accounts();
        Accounts.User user = accounts.register("Anil");
        Quiz played = serverRule.server().liveQuizzes().add("Daily Trivia", "REGULAR",
                System.currentTimeMillis() - 60 * 60 * 1000L, 10, 1000, false).quiz;
        AppDriver driver = new AppDriver();
        BelmevikDashboard dashboard = ReturningUser.dashboard(driver, user.id, null);

        Activity afterQuiz = driver.open(new Intent(dashboard, MainQuizRewardedVideoActivity.class)
                .putExtra("QuizID", played.getId()).putExtra("quizType", played.getQuizType()));
        long before = accounts.coins(user.id);
        driver.waitFor("watch video", () -> afterQuiz.findViewById(R.id.tvWatchVideo).isShown());
        afterQuiz.findViewById(R.id.tvWatchVideo).performClick();
        driver.waitFor("video", () -> ReturningUser.adShowing(""));
        ReturningUser.closeAd();
        driver.waitFor("coins", () -> accounts.coins(user.id) == before + 10);
        driver.waitFor("the screen's end", afterQuiz::isFinishing);
    }
}
