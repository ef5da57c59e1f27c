package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import com.belmevik.library.activity.quizRoom.fragments.QuizPreIntroFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizQuestionFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizQuestionResultFragment;
import com.belmevik.library.activity.winner.WinnerActivity;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.SharedPrefController;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.LiveQuizzes;
import quizserver.QuizServerRule;

/**
 * Playing a live quiz from the dashboard against the quiz server stand-in: joined on the
 * dashboard, the room that opens by itself at the start, a wrong answer that costs a life and its
 * coins, a right last answer with the final submission, the rewarded video offer, and the winners
 * with the prize the stand-in worked out, and from them the user's own performance; then,
 * in the next quiz, no answer in time.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveQuizPlayTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void joinedQuizPlaysToItsWinners() {
        // Each quiz runs on the app's fixed timetable: a minute's waiting room, then 36 seconds a
        // question. The first opens its waiting room in a minute, for the app to reach it and the
        // user to join; the free one after it begins just after the first one's winners.
        long start = System.currentTimeMillis() + 60_000L;
        LiveQuizzes.LiveQuiz quiz = serverRule.server().liveQuizzes().add("Noon Trivia", "REGULAR", start, 10, 1000, false, 2);
        LiveQuizzes.LiveQuiz next = serverRule.server().liveQuizzes().add("Quick Trivia", "REGULAR", start + 107_000L, 0, 500, false, 1);
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");
        serverRule.server().accounts().addCoins(user.getId(), 100, "Welcome bonus");

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);
        driver.waitFor("quiz to join", () -> dashboard.findViewById(R.id.rl_quizPaidEntry).isShown());
        dashboard.findViewById(R.id.btn_joinQuiz).performClick();
        driver.waitFor("join", () -> quiz.joins.containsKey(user.getId()));

        // Joined within two minutes of the start, the app opens the room at once, which goes back
        // to the dashboard as the quiz has not started. The dashboard opens the room by itself at
        // the start (a room opened before it would go back too, and leave the user waiting): the
        // waiting room, where the room's warning sheet stays hidden.
        driver.waitFor("quiz's start", () -> System.currentTimeMillis() >= start);
        FragmentActivity room = driver.next(QuizRoomActivity.class);
        driver.waitFor("waiting room", () -> shown(room, QuizPreIntroFragment.class) != null);
        assertEquals(View.GONE, room.findViewById(R.id.rl_bottomMessageSheet).getVisibility());

        // Question 1, the red planet (B): a wrong answer costs a life, 30 coins (the life's screen
        // shows only when the result comes within its 3 seconds, else the life is taken at once).
        answer(driver, room, R.id.radioBtn_optionOne);
        driver.waitFor("life", () -> SharedPrefController.getSharedPreferencesController(room)
                .getLongValue("com.belmevik.library.Coins") == 60);

        // Question 2, the continents (A): a right answer.
        answer(driver, room, R.id.radioBtn_optionOne);
        driver.waitFor("right answer's result", () -> shown(room, QuizQuestionResultFragment.class) != null
                && shown(room, QuizQuestionResultFragment.class).findViewById(R.id.rl_resultCorrect).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, room.findViewById(R.id.rl_bottomMessageSheet).getVisibility());
        assertEquals("A", quiz.answers.get(quiz.questions.get(0).get("id").getAsLong()).get(user.getId()));
        assertTrue(quiz.finals.containsKey(user.getId()));

        // The main quiz's rewarded video offer for this quiz, above game over; then the winners:
        // this user, with the prize the server shared out. Of the 100 coins the entry fee and the
        // life took 40.
        Activity rewardedVideo = driver.next(MainQuizRewardedVideoActivity.class);
        assertEquals(quiz.quiz.getId(), rewardedVideo.getIntent().getLongExtra("QuizID", 0));
        rewardedVideo.finish();
        assertEquals(GameOverActivity.class, driver.uncover().getClass());
        Activity winners = driver.next(WinnerActivity.class);
        driver.waitFor("own prize", () -> quiz.winners != null && !quiz.winners.isEmpty()
                && winners.getString(R.string.sdk_price, AndroidUtils.formatDoubleData(Double.parseDouble(
                        quiz.winners.get(0).get("money").getAsString()))).equals(text(winners, R.id.tv_OwnWinnerMoney)));
        assertEquals(1, quiz.winners.size());
        assertEquals(user.getId(), quiz.winners.get(0).getAsJsonObject("user").get("id").getAsString());
        assertEquals(60, serverRule.server().accounts().coins(user.getId()));

        // From the winners, the own performance: question 1 wrong, question 2 right.
        Activity performance = ReturningUser.openPastAd(driver, winners, winners.findViewById(R.id.tv_checkYouPerformance));
        assertEquals(UserQuizPerformanceActivity.class, performance.getClass());
        driver.waitFor("own answers", () -> performance.findViewById(R.id.rvQuestions) != null
                && ((RecyclerView) performance.findViewById(R.id.rvQuestions)).getAdapter() != null
                && ((RecyclerView) performance.findViewById(R.id.rvQuestions)).getAdapter().getItemCount() == 2);
        RecyclerView answers = performance.findViewById(R.id.rvQuestions);
        assertEquals(View.VISIBLE, driver.row(answers, 0).findViewById(R.id.tvInCorrect).getVisibility());
        assertEquals(View.VISIBLE, driver.row(answers, 1).findViewById(R.id.tvCorrect).getVisibility());

        // Back on the dashboard, the next quiz, its only question left unanswered: time is up,
        // and the game ends there with nothing sent to the server. When the dashboard's timer
        // opened the first room twice (two ticks at once, on a busy machine), the second room is
        // beneath the winners and opens the quiz on now itself.
        performance.finish();
        driver.uncover().finish();
        Activity beneath = driver.uncover();
        if (beneath == dashboard) {
            dashboard.findViewById(R.id.rl_openOrJoinQuizNow).performClick();
            beneath = driver.next(QuizRoomActivity.class);
        }
        FragmentActivity nextRoom = (QuizRoomActivity) beneath;
        driver.waitFor("its question", () -> shown(nextRoom, QuizQuestionFragment.class) != null);
        driver.waitFor("time up", () -> nextRoom.findViewById(R.id.rl_questionTimeUp).getVisibility() == View.VISIBLE);
        driver.waitFor("elimination", () -> shown(nextRoom, QuizEliminationFragment.class) != null);
        assertEquals(View.VISIBLE, nextRoom.findViewById(R.id.rl_bottomMessageSheet).getVisibility());
        assertEquals(nextRoom.getString(R.string.sdk_you_are_eliminated), ((TextView) nextRoom.findViewById(R.id.tv_warningTag)).getText().toString());
        driver.waitFor("its time-out result", () -> shown(nextRoom, QuizQuestionResultFragment.class) != null
                && nextRoom.getString(R.string.sdk_timeout).equals(((TextView) shown(nextRoom, QuizQuestionResultFragment.class)
                        .findViewById(R.id.tv_timeIncorrect)).getText().toString()));
        assertTrue(next.answers.isEmpty() && next.finals.isEmpty());
    }

    /** The text of the screen's view, or null while the view is not there. */
    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Answers the question on show with the option once its answering window opens. */
    private static void answer(AppDriver driver, FragmentActivity room, int option) {
        driver.waitFor("question to answer", () -> {
            View question = shown(room, QuizQuestionFragment.class);
            return question != null && question.findViewById(R.id.view_disable).getVisibility() == View.INVISIBLE;
        });
        shown(room, QuizQuestionFragment.class).findViewById(option).performClick();
    }

    /** The view of the room's page of the given kind, once it is up; else null. */
    private static View shown(FragmentActivity room, Class<? extends Fragment> screen) {
        for (Fragment shown : room.getSupportFragmentManager().getFragments()) {
            if (screen.isInstance(shown) && shown.isResumed()) {
                return shown.getView();
            }
        }
        return null;
    }
}
