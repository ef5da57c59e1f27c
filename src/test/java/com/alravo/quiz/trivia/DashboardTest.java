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
 * Job 7, the dashboard: the quizzes at the quiz server stand-in show on the dashboard's quiz page
 * with the coin balance, and the drawer menu opens a page.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static final int SECURITY_MEASURES = 180;

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void quizzesShowWithTheBalanceAndTheDrawerOpensAPage() {
        long now = System.currentTimeMillis();
        Date morning = serverRule.server().liveQuizzes().add("Morning Trivia", "REGULAR", now + 20 * 60_000L, 10, 1000, false).quiz.getStartTime();
        Date evening = serverRule.server().liveQuizzes().add("Evening Trivia", "REGULAR", now + 80 * 60_000L, 20, 5000, false).quiz.getStartTime();
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");
        serverRule.server().accounts().addCoins(user.getId(), 75, "Welcome bonus");

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);
        assertEquals(BelmevikDashboard.class, dashboard.getClass());
        driver.run(1);

        dashboard.findViewById(R.id.btn_viewShowTiming).performClick();
        driver.run(2);
        RecyclerView upcoming = dashboard.findViewById(R.id.hourlyQuizRecyclerView);
        assertEquals(2, upcoming.getChildCount());
        assertEquals(DateUtil.getFormattedDate(morning, "hh:mm a"),
                ((TextView) upcoming.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals(DateUtil.getFormattedDate(evening, "hh:mm a"),
                ((TextView) upcoming.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("75", ((TextView) dashboard.findViewById(R.id.tv_coinnewWalletAmount)).getText().toString());

        // The menu icon opens the drawer; its Security Measures item opens that page.
        dashboard.findViewById(R.id.iv_dashboardMenu).performClick();
        ListView menu = dashboard.findViewById(R.id.left_drawer);
        for (int position = 0; position < menu.getCount(); position++) {
            if (((NavDrawerItem) menu.getItemAtPosition(position)).getId() == SECURITY_MEASURES) {
                menu.performItemClick(menu.getChildAt(position), position, position);
            }
        }
        driver.run(1);
        assertEquals(MenuHelperActivity.class, driver.follow(dashboard).getClass());
    }
}
