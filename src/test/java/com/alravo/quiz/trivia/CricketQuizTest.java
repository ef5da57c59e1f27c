package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmevik.library.R;
import com.belmevik.library.cricketQuiz.CricketQuizActivity;
import com.belmevik.library.cricketQuiz.CricketQuizOverActivity;
import com.belmevik.library.model.User;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.CricketQuizzes;
import quizserver.QuizServerRule;

/**
 * Job 15, the cricket quiz: joined from the dashboard's cricket page for its entry coins and
 * played with right and wrong answers, its score and rank come from the server; joining it again
 * opens the result and takes no coins.
 */
@RunWith(RobolectricTestRunner.class)
public class CricketQuizTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void playsForTheScoreAndRankAndJoinsOnlyOnce() {
        CricketQuizzes.CricketQuiz quiz = serverRule.server().cricket().get(501);
        String rival = serverRule.server().accounts().register("Ravi").id;
        JsonObject rivalScore = new JsonObject();
        rivalScore.addProperty("userId", rival);
        rivalScore.addProperty("score", "60");
        quiz.joins.add(rival);
        quiz.scores.put(rival, rivalScore);
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");
        serverRule.server().accounts().addCoins(user.getId(), 50, "Welcome bonus");

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);
        driver.run(1);
        ((ViewPager) dashboard.findViewById(R.id.viewPager)).setCurrentItem(1);
        driver.run(2);
        RecyclerView list = dashboard.findViewById(R.id.cricketQuizRecyclerView);
        list.getChildAt(0).findViewById(R.id.playNowTextView).performClick();
        driver.run(4);
        assertTrue(quiz.joins.contains(user.getId()));
        assertEquals(45, serverRule.server().accounts().coins(user.getId()));

        // Eleven players (B) right, six balls (A) answered B, a century (C) and three stumps (C)
        // right: 20 - 10 + 20 + 20.
        Activity play = driver.follow(dashboard);
        assertEquals(CricketQuizActivity.class, play.getClass());
        driver.run(3);
        for (int option : new int[]{R.id.radioBtn_optionTwo, R.id.radioBtn_optionTwo, R.id.radioBtn_optionThree, R.id.radioBtn_optionThree}) {
            play.findViewById(option).performClick();
            driver.run(3);
        }
        driver.run(4);
        ReturningUser.closeAd();
        driver.run(1);
        Activity over = driver.follow(play);
        assertEquals(CricketQuizOverActivity.class, over.getClass());
        driver.run(2);
        assertEquals("50", quiz.scores.get(user.getId()).get("score").getAsString().trim());
        assertEquals("50", ((TextView) over.findViewById(R.id.hourlyQuizScoreTextView)).getText().toString().trim());
        assertEquals("2", ((TextView) over.findViewById(R.id.hourlyQuizCurrentRankTextView)).getText().toString());

        // Played once: the same quiz opens its result again and takes no more coins.
        over.finish();
        list.getChildAt(0).findViewById(R.id.playNowTextView).performClick();
        driver.run(3);
        assertEquals(CricketQuizOverActivity.class, driver.follow(dashboard).getClass());
        assertEquals(45, serverRule.server().accounts().coins(user.getId()));
    }
}
