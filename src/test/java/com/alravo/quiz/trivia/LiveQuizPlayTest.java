package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.activity.MainQuizRewardedVideoActivity;
import com.belmevik.library.activity.history.UserQuizPerformanceActivity;
import com.belmevik.library.activity.quizRoom.GameOverActivity;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.quizRoom.fragments.QuizEliminationFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizLifeFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizPreIntroFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizQuestionFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizQuestionResultFragment;
import com.belmevik.library.activity.winner.WinnerActivity;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import quizserver.LiveQuizzes;
import quizserver.QuizServerRule;

/**
 * Job 10, playing a live quiz from the dashboard against the quiz server stand-in: joined in the
 * waiting room, the intro clip, a wrong answer that costs a life and its coins, the final
 * question's clip, a right last answer with the final submission, the rewarded video offer, and the
 * winners with the prize the stand-in worked out; then, in the next quiz, no answer in time; and
 * from the first quiz's winners the user's own performance (job 18).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveQuizPlayTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void joinedQuizPlaysToItsWinners() {
        // Each quiz runs on the app's fixed timetable: a minute's waiting room, then 36 seconds a
        // question. The first has some 20 seconds of waiting room left when the app reaches it;
        // the free one after it begins just after the first one's winners.
        long start = System.currentTimeMillis() - 15_000L;
        LiveQuizzes.LiveQuiz quiz = serverRule.server().liveQuizzes().add("Noon Trivia", "REGULAR", start, 10, 1000, false, 2);
        LiveQuizzes.LiveQuiz next = serverRule.server().liveQuizzes().add("Quick Trivia", "REGULAR", start + 107_000L, 0, 500, false, 1);
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");
        serverRule.server().accounts().addCoins(user.getId(), 100, "Welcome bonus");

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);
        dashboard.findViewById(R.id.btn_joinQuiz).performClick();
        driver.run(5);
        FragmentActivity room = (FragmentActivity) driver.follow(dashboard);
        assertEquals(QuizRoomActivity.class, room.getClass());

        // The waiting room, where the quiz is joined; the room's warning sheet stays hidden.
        waitFor(driver, "the waiting room", () -> shows(room, QuizPreIntroFragment.class));
        room.findViewById(R.id.btnJoinNow).performClick();
        driver.run(2);
        assertTrue(quiz.joins.containsKey(user.getId()));
        assertEquals(View.GONE, room.findViewById(R.id.rl_bottomMessageSheet).getVisibility());
        waitFor(driver, "the intro clip", () -> room.findViewById(R.id.player_view).getVisibility() == View.VISIBLE);

        // Question 1, the red planet (B): a wrong answer costs a life.
        waitFor(driver, "question 1", () -> shows(room, QuizQuestionFragment.class));
        driver.run(2);
        room.findViewById(R.id.radioBtn_optionOne).performClick();
        waitFor(driver, "the life", () -> shows(room, QuizLifeFragment.class));

        // The final question's clip, then question 2, the continents (A): a right answer.
        waitFor(driver, "the final question's clip", () -> room.findViewById(R.id.player_view).getVisibility() == View.VISIBLE);
        waitFor(driver, "question 2", () -> shows(room, QuizQuestionFragment.class));
        driver.run(2);
        room.findViewById(R.id.radioBtn_optionOne).performClick();
        waitFor(driver, "the result", () -> shows(room, QuizQuestionResultFragment.class));
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_resultCorrect).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.rl_bottomMessageSheet).getVisibility());
        assertEquals("A", quiz.answers.get(quiz.questions.get(0).get("id").getAsLong()).get(user.getId()));
        assertTrue(quiz.finals.containsKey(user.getId()));

        // The main quiz's rewarded video offer for this quiz, above game over; then the winners:
        // this user, with the prize the server shared out. Of the 100 coins the entry fee and the
        // life took 40.
        waitFor(driver, "the end of the quiz", room::isFinishing);
        Activity rewardedVideo = opened(driver, MainQuizRewardedVideoActivity.class);
        assertEquals(quiz.quiz.getId(), rewardedVideo.getIntent().getLongExtra("QuizID", 0));
        rewardedVideo.finish();
        opened(driver, GameOverActivity.class);
        driver.run(4);
        Activity winners = opened(driver, WinnerActivity.class);
        driver.run(3);
        assertEquals(1, quiz.winners.size());
        assertEquals(winners.getString(R.string.sdk_price, AndroidUtils.formatDoubleData(
                        Double.parseDouble(quiz.winners.get(0).get("money").getAsString()))),
                ((TextView) winners.findViewById(R.id.tv_OwnWinnerMoney)).getText().toString());
        assertEquals(user.getId(), quiz.winners.get(0).getAsJsonObject("user").get("id").getAsString());
        assertEquals(60, serverRule.server().accounts().coins(user.getId()));

        // The next quiz, its only question left unanswered: time is up, and the game ends there
        // with nothing sent to the server.
        dashboard.findViewById(R.id.rl_openOrJoinQuizNow).performClick();
        driver.run(5);
        FragmentActivity nextRoom = (FragmentActivity) opened(driver, QuizRoomActivity.class);
        waitFor(driver, "its question", () -> shows(nextRoom, QuizQuestionFragment.class));
        driver.run(12);
        assertEquals(View.VISIBLE, nextRoom.findViewById(R.id.rl_questionTimeUp).getVisibility());
        waitFor(driver, "the elimination", () -> shows(nextRoom, QuizEliminationFragment.class));
        assertEquals(View.VISIBLE, nextRoom.findViewById(R.id.rl_bottomMessageSheet).getVisibility());
        assertEquals(nextRoom.getString(R.string.sdk_you_are_eliminated), ((TextView) nextRoom.findViewById(R.id.tv_warningTag)).getText().toString());
        waitFor(driver, "its result", () -> shows(nextRoom, QuizQuestionResultFragment.class));
        assertEquals(nextRoom.getString(R.string.sdk_timeout), ((TextView) nextRoom.findViewById(R.id.tv_timeIncorrect)).getText().toString());
        assertTrue(next.answers.isEmpty() && next.finals.isEmpty());

        // Job 18, back on the first quiz's winners, the own performance: question 1 wrong,
        // question 2 right.
        winners.findViewById(R.id.tv_checkYouPerformance).performClick();
        driver.run(3);
        ReturningUser.closeAd();
        driver.run(1);
        Activity performance = opened(driver, UserQuizPerformanceActivity.class);
        driver.run(2);
        RecyclerView answers = performance.findViewById(R.id.rvQuestions);
        assertEquals(2, answers.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, driver.row(answers, 0).findViewById(R.id.tvInCorrect).getVisibility());
        assertEquals(View.VISIBLE, driver.row(answers, 1).findViewById(R.id.tvCorrect).getVisibility());
    }

    /** Runs the app a second at a time until the condition holds, for at most a minute. */
    private static void waitFor(AppDriver driver, String what, BooleanSupplier condition) {
        for (int second = 0; !condition.getAsBoolean(); second++) {
            if (second == 60) {
                throw new AssertionError("no " + what);
            }
            driver.run(1);
        }
    }

    private static boolean shows(FragmentActivity room, Class<? extends Fragment> screen) {
        for (Fragment shown : room.getSupportFragmentManager().getFragments()) {
            if (screen.isInstance(shown)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the screen of the given kind that the app started last; screens of other kinds
     * started since are dropped. The dashboard beneath the room is not stopped in this host, so
     * its own start of the next quiz's room may come in between.
     */
    private static Activity opened(AppDriver driver, Class<? extends Activity> screen) {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (started.getComponent().getClassName().equals(screen.getName())) {
                return driver.open(started);
            }
        }
        throw new AssertionError("no " + screen.getSimpleName());
    }
}
