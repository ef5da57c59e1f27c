package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.MainQuizRewardedVideoActivity;
import com.belmevik.library.activity.dashboard.QuizDashboardFragment;
import com.belmevik.library.activity.quizRoom.GameOverActivity;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.winner.QuizResultListActivity;
import com.belmevik.library.activity.winner.WinnerActivity;
import com.belmevik.library.activity.winner.fragment.RecentFinishQuizListFragment;
import com.belmevik.library.activity.winner.fragment.ReferralWinnerFragment;
import com.belmevik.library.activity.winner.fragment.WinnerFragment;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.LiveQuizzes;
import quizserver.QuizServerRule;

/**
 * The winners: the live quiz on now ends in the room the dashboard opens, and its winners
 * show as the stand-in worked them out; the referral winners page lists who earned most from
 * referrals; back from the winners, the dashboard opens on its cricket page, and its quiz page's
 * recent winners list the finished quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class WinnersTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void aFinishedQuizShowsItsWinnersAndTheReferralWinners() {
        // In its third question: the quiz (five questions, no videos) ends a minute and a half on,
        // time enough for a busy machine to reach its room.
        LiveQuizzes.LiveQuiz quiz = serverRule.server().liveQuizzes().add("Morning Trivia", "REGULAR",
                System.currentTimeMillis() - 150_000L, 10, 1000, false);
        for (String name : new String[]{"Ravi", "Meena"}) {
            String player = serverRule.server().accounts().register(name).id;
            JsonObject result = new JsonObject();
            result.addProperty("userId", player);
            result.addProperty("isLastAnsweredCorrect", true);
            result.addProperty("totalCorrectAnsweres", name.length());
            result.addProperty("averageTime", 3);
            quiz.finals.put(player, result);
        }
        serverRule.server().accounts().creditReferralWallet(serverRule.server().accounts().register("Kiran").id, 40, "Friends' games");
        serverRule.server().accounts().creditReferralWallet(serverRule.server().accounts().register("Dev").id, 15, "Friends' games");
        ReturningUser.comeBack(serverRule.server(), "Asha");

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);
        Activity room = driver.next(dashboard);
        assertEquals(QuizRoomActivity.class, room.getClass());
        // The rewarded video offer comes first, above game over, at the quiz's end; the user
        // passes it.
        driver.next(MainQuizRewardedVideoActivity.class).finish();
        Activity over = driver.uncover();
        assertEquals(GameOverActivity.class, over.getClass());
        Activity winners = driver.next(over);
        assertEquals(WinnerActivity.class, winners.getClass());

        // Meena answered more questions right than Ravi; they share the prize.
        driver.waitFor("winners", () -> winners.findViewById(R.id.tv_quizWinnerCount) != null
                && ((TextView) winners.findViewById(R.id.tv_quizWinnerCount)).getText().toString().equals("2"));
        RecyclerView quizWinners = page(winners, WinnerFragment.class).findViewById(R.id.recyclerView);
        assertEquals("Meena", name(quizWinners, 0, driver));
        assertEquals("Ravi", name(quizWinners, 1, driver));
        assertEquals(500.0, serverRule.server().accounts().wallet(quiz.finals.keySet().iterator().next()), 0.001);

        winners.findViewById(R.id.rbtn_quizReferralWinner).performClick();
        RecyclerView referralWinners = page(winners, ReferralWinnerFragment.class).findViewById(R.id.recyclerView);
        driver.waitFor("referral winners", () -> referralWinners.getAdapter() != null
                && referralWinners.getAdapter().getItemCount() == 2);
        assertEquals("Kiran", name(referralWinners, 0, driver));
        assertEquals("Dev", name(referralWinners, 1, driver));

        // Back from the winners, the dashboard opens on its cricket page.
        winners.onBackPressed();
        Activity home = driver.next(BelmevikDashboard.class);
        ViewPager pages = home.findViewById(R.id.viewPager);
        assertEquals("cricket", pages.getAdapter().getPageTitle(pages.getCurrentItem()).toString());

        // On the quiz page, "Recent winners" lists the finished quiz with its winners and prize.
        pages.setCurrentItem(0);
        page(home, QuizDashboardFragment.class).findViewById(R.id.btn_openRecentWinner).performClick();
        Activity recent = driver.next(home);
        assertEquals(QuizResultListActivity.class, recent.getClass());
        driver.waitFor("recent quizzes", () -> {
            View page = page(recent, RecentFinishQuizListFragment.class);
            RecyclerView list = page == null ? null : page.findViewById(R.id.recyclerView);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        View finished = driver.row(page(recent, RecentFinishQuizListFragment.class).findViewById(R.id.recyclerView), 0);
        assertEquals("2", ((TextView) finished.findViewById(R.id.tv_quizWinnerCount)).getText().toString());
        assertEquals(recent.getString(R.string.sdk_prizeMoney, "1000"), ((TextView) finished.findViewById(R.id.tv_quizPrizeMoney)).getText().toString());
    }

    /** The view of the screen's page of the given kind, or null while it has none. */
    private static View page(Activity winners, Class<? extends Fragment> kind) {
        for (Fragment fragment : ((FragmentActivity) winners).getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** The winner's name in the list's row at the position, scrolled into sight as a user does. */
    private static String name(RecyclerView list, int position, AppDriver driver) {
        return ((TextView) driver.row(list, position).findViewById(R.id.tv_winnerName)).getText().toString();
    }
}
