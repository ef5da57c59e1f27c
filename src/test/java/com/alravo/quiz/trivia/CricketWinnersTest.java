package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmevik.library.R;
import com.belmevik.library.cricketQuiz.CricketQuizHistoryActivity;
import com.belmevik.library.cricketQuiz.CricketQuizRecentWinnerActivity;
import com.belmevik.library.cricketQuiz.CricketQuizWinnersActivity;
import com.belmevik.library.model.User;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.CricketQuizzes;
import quizserver.QuizServerRule;

/**
 * The cricket quiz's winners: once a cricket quiz the user played has closed, the
 * dashboard's recent winners lead to its full list of winners with the user's own prize, and on
 * to the user's own answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CricketWinnersTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void recentWinnersLeadToTheFullListAndTheOwnAnswers() {
        long now = System.currentTimeMillis();
        // It can be joined until two minutes before it closes; the user has a minute and a half to
        // join.
        CricketQuizzes.CricketQuiz quiz = serverRule.server().cricket().add("Evening Cricket", 0, now, now + 210_000L, new long[]{500, 200});
        // The next live quiz starts in an hour: no quiz room opens during this test.
        serverRule.server().liveQuizzes().add("Evening Trivia", "REGULAR", now + 60 * 60_000L, 10, 1000, false);
        String rival = serverRule.server().accounts().register("Ravi").id;
        JsonObject rivalScore = new JsonObject();
        rivalScore.addProperty("userId", rival);
        rivalScore.addProperty("score", "60");
        quiz.joins.add(rival);
        quiz.scores.put(rival, rivalScore);
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);
        ((ViewPager) dashboard.findViewById(R.id.viewPager)).setCurrentItem(1);
        CricketQuizTest.cricketQuizzes(driver, dashboard).getChildAt(0).findViewById(R.id.playNowTextView).performClick();
        // Eleven players (B) right, six balls (A) answered B, then a century (C) and three stumps
        // (C) right.
        Activity play = driver.next(dashboard);
        CricketQuizTest.play(driver, play, R.id.radioBtn_optionTwo, R.id.radioBtn_optionTwo, R.id.radioBtn_optionThree, R.id.radioBtn_optionThree).finish();
        driver.uncover();

        // Once the quiz has closed, the cricket page's own recent winners button (the quiz page
        // has one too).
        driver.run((int) (quiz.end.getTime() - System.currentTimeMillis()) / 1000 + 2);
        View cricketPage = (View) dashboard.findViewById(R.id.cricketQuizRecyclerView).getParent();
        Activity recent = ReturningUser.openPastAd(driver, dashboard, cricketPage.findViewById(R.id.btn_openRecentWinner));
        assertEquals(CricketQuizRecentWinnerActivity.class, recent.getClass());
        driver.waitFor("recent winners", () -> recent.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) recent.findViewById(R.id.recyclerView)).getChildCount() > 0);
        View row = ((RecyclerView) recent.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_quizWinnerCount)).getText().toString());
        row.findViewById(R.id.btn_viewFullList).performClick();

        Activity winners = driver.follow(recent);
        assertEquals(CricketQuizWinnersActivity.class, winners.getClass());
        RecyclerView list = winners.findViewById(R.id.recyclerView);
        driver.waitFor("winners", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Ravi", ((TextView) driver.row(list, 0).findViewById(R.id.tv_winnerName)).getText().toString());
        assertEquals("Asha", ((TextView) driver.row(list, 1).findViewById(R.id.tv_winnerName)).getText().toString());
        assertEquals("Rs 200.0", ((TextView) winners.findViewById(R.id.tv_OwnWinnerMoney)).getText().toString());
        assertEquals(200.0, serverRule.server().accounts().wallet(user.getId()), 0.001);

        Activity history = ReturningUser.openPastAd(driver, winners, winners.findViewById(R.id.tv_checkYouPerformance));
        assertEquals(CricketQuizHistoryActivity.class, history.getClass());
        RecyclerView answers = history.findViewById(R.id.rvQuestions);
        driver.waitFor("own answers", () -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, driver.row(answers, 0).findViewById(R.id.tvCorrect).getVisibility());
        assertEquals(View.VISIBLE, driver.row(answers, 1).findViewById(R.id.tvInCorrect).getVisibility());
        assertEquals(View.GONE, driver.row(answers, 1).findViewById(R.id.tvCorrect).getVisibility());
    }
}
