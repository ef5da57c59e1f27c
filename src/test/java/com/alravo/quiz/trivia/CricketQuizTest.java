package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmevik.library.R;
import com.belmevik.library.cricketQuiz.CricketQuizActivity;
import com.belmevik.library.cricketQuiz.CricketQuizOverActivity;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.CricketQuizzes;
import quizserver.QuizServerRule;

/**
 * The cricket quiz: joined from the dashboard's cricket page for its entry coins and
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
        // Launches past the master data's y: every other quiz tap shows an interstitial first.
        serverRule.server().accounts().user(user.getId()).launches = 20;

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);
        ((ViewPager) dashboard.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView list = cricketQuizzes(driver, dashboard);
        list.getChildAt(0).findViewById(R.id.playNowTextView).performClick();

        // Eleven players (B) right, six balls (A) answered B, a century (C) and three stumps (C)
        // right: 20 - 10 + 20 + 20.
        Activity play = driver.next(dashboard);
        assertEquals(CricketQuizActivity.class, play.getClass());
        assertTrue(quiz.joins.contains(user.getId()));
        assertEquals(45, serverRule.server().accounts().coins(user.getId()));
        Activity over = play(driver, play, R.id.radioBtn_optionTwo, R.id.radioBtn_optionTwo, R.id.radioBtn_optionThree, R.id.radioBtn_optionThree);
        assertEquals(CricketQuizOverActivity.class, over.getClass());
        TextView rank = over.findViewById(R.id.hourlyQuizCurrentRankTextView);
        driver.waitFor("rank", () -> rank.getText().toString().equals("2"));
        assertEquals("50", quiz.scores.get(user.getId()).get("score").getAsString().trim());
        assertEquals("50", ((TextView) over.findViewById(R.id.hourlyQuizScoreTextView)).getText().toString().trim());

        // Played once: past the interstitial, the same quiz opens its result again and takes no
        // more coins.
        over.finish();
        driver.uncover();
        driver.waitFor("launch count", () -> AndroidUtils.getUserLaunchCount() > 20);
        View playAgain = cricketQuizzes(driver, dashboard).getChildAt(0).findViewById(R.id.playNowTextView);
        assertEquals(CricketQuizOverActivity.class, ReturningUser.openPastAd(driver, dashboard, playAgain).getClass());
        assertEquals(45, serverRule.server().accounts().coins(user.getId()));
    }

    /** The dashboard's cricket page's list of quizzes, once it has come. */
    static RecyclerView cricketQuizzes(AppDriver driver, Activity dashboard) {
        driver.waitFor("cricket quizzes", () -> {
            RecyclerView list = dashboard.findViewById(R.id.cricketQuizRecyclerView);
            return list != null && list.getChildCount() > 0;
        });
        return dashboard.findViewById(R.id.cricketQuizRecyclerView);
    }

    /**
     * Answers the cricket quiz's questions with the options, each once it shows, closes the ad
     * after them, and gives the screen that follows.
     */
    static Activity play(AppDriver driver, Activity play, int... options) {
        for (int i = 0; i < options.length; i++) {
            String count = (i + 1) + "/" + options.length;
            driver.waitFor("question " + count, () -> question(play, count) != null);
            question(play, count).findViewById(options[i]).performClick();
        }
        driver.waitFor("ad after the questions", () -> ReturningUser.adShowing(""));
        ReturningUser.closeAd();
        return driver.next(play);
    }

    /** The view of the question whose count reads so, once it is up; else null. */
    private static View question(Activity play, String count) {
        for (Fragment fragment : ((FragmentActivity) play).getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            TextView shown = view == null ? null : view.findViewById(R.id.tv_questionCountDisplay);
            if (fragment.isResumed() && shown != null && shown.getText().toString().equals(count)) {
                return view;
            }
        }
        return null;
    }
}
