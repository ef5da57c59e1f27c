package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.dialog.DialogOopsNoEnoughCoins;
import com.belmevik.library.dialog.DialogSuperbGameJoined;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.SharedPrefController;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import quizserver.LiveQuizzes;
import quizserver.QuizServerRule;

/**
 * Joining a live quiz from the dashboard: with enough coins the server takes the join and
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
        LiveQuizzes.LiveQuiz noon = serverRule.server().liveQuizzes().add("Noon Trivia", "REGULAR", now + 50 * 60_000L, 15, 3000, false);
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

        // The quiz offered next asks 15 coins; its dialog says so, and the join is stored.
        closeAfterReading(driver);
        driver.waitFor("noon quiz's offer", () -> dashboard.findViewById(R.id.scrollerJoinNow).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.scrollerJoinNow).performClick();
        driver.waitFor("second join", () -> noon.joins.containsKey(user.getId()) && ShadowDialog.getLatestDialog() instanceof DialogSuperbGameJoined);
        assertEquals("Joined successfully for 15 coins",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_superb_joinSuccess)).getText().toString());
        ExecutorService database = Executors.newSingleThreadExecutor();
        driver.waitFor("stored join", () -> stored(database, noon.quiz.getId()));

        // The next offer asks more than the 5 coins left.
        closeAfterReading(driver);
        driver.waitFor("later quiz's offer", () -> dashboard.findViewById(R.id.scrollerJoinNow).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.scrollerJoinNow).performClick();
        driver.waitFor("not enough coins", () -> ShadowDialog.getLatestDialog() instanceof DialogOopsNoEnoughCoins);
        assertTrue(evening.joins.isEmpty());
        assertEquals(5, serverRule.server().accounts().coins(user.getId()));
    }

    /**
     * The user reads the joined dialog a second, then closes it: the dashboard answers no tap with
     * a dialog within a second of the last one it showed.
     */
    private static void closeAfterReading(AppDriver driver) {
        driver.run(1);
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Whether the app's database stores the quiz as joined (Room reads off the main thread). */
    private static boolean stored(ExecutorService database, long quizId) {
        try {
            return database.submit(() -> LocalCacheManager.getInstance().getAppDatabase().getQuizDao()
                    .getQuizById(quizId).isUserJoinedThisGame()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
