/*
 * Adds two upcoming live quizzes, twenty and eighty minutes from now, and a returning user with 75
 * coins, then starts the app to the dashboard. Once the next-quiz panel shows, the show timings
 * button lists both quizzes, each with its start time formatted as the app would, and the coin
 * balance reads 75. The drawer menu is then searched by item id, and tapping the matching item
 * must open the menu helper page.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.menu.MenuHelperActivity;
import com.belmevik.library.helper.DateUtil;
import com.belmevik.library.model.NavDrawerItem;
import com.belmevik.library.model.User;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import quizserver.QuizServerRule;

/**
 * The dashboard: the quizzes at the quiz server stand-in show on the dashboard's quiz page
 * with the coin balance, and the drawer menu opens a page.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The drawer item is found by its NavDrawerItem id rather than its position, so the test
     * reaches it wherever the menu places it.
     */
    private static final int SECURITY_MEASURES = 180;

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void quizzesShowWithTheBalanceAndTheDrawerOpensAPage() {
        long now = System.currentTimeMillis();
        // The expected time comes from the Date the server stored for the quiz, so it matches what
        // the app receives to the millisecond.
        Date morning = serverRule.server().liveQuizzes().add("Morning Trivia", "REGULAR", now + 20 * 60_000L, 10, 1000, false).quiz.getStartTime();
        Date evening = serverRule.server().liveQuizzes().add("Evening Trivia", "REGULAR", now + 80 * 60_000L, 20, 5000, false).quiz.getStartTime();
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");
        serverRule.server().accounts().addCoins(user.getId(), 75, "Welcome bonus");

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);
        assertEquals(BelmevikDashboard.class, dashboard.getClass());
        driver.waitFor("next quiz", () -> dashboard.findViewById(R.id.rl_quizPaidEntry).isShown());

        dashboard.findViewById(R.id.btn_viewShowTiming).performClick();
        RecyclerView upcoming = dashboard.findViewById(R.id.hourlyQuizRecyclerView);
        // Exactly two rows, one for each quiz added above; the morning quiz is expected first.
        driver.waitFor("upcoming quizzes", () -> upcoming.getChildCount() == 2);
        // "hh:mm a" is a twelve-hour clock with an AM/PM marker; a start at 14:05 reads "02:05
        // PM".
        assertEquals(DateUtil.getFormattedDate(morning, "hh:mm a"),
                ((TextView) upcoming.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals(DateUtil.getFormattedDate(evening, "hh:mm a"),
                ((TextView) upcoming.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        TextView balance = dashboard.findViewById(R.id.tv_coinnewWalletAmount);
        driver.waitFor("balance", () -> balance.getText().toString().equals("75"));

        // The menu icon opens the drawer; its Security Measures item opens that page.
        dashboard.findViewById(R.id.iv_dashboardMenu).performClick();
        ListView menu = dashboard.findViewById(R.id.left_drawer);
        // The loop does not stop at the first match, so each item carrying the id gets a click.
        for (int position = 0; position < menu.getCount(); position++) {
            if (((NavDrawerItem) menu.getItemAtPosition(position)).getId() == SECURITY_MEASURES) {
                menu.performItemClick(menu.getChildAt(position), position, position);
            }
        }
        // The next activity started from the dashboard must be the menu helper page.
        assertEquals(MenuHelperActivity.class, driver.next(dashboard).getClass());
    }
}
