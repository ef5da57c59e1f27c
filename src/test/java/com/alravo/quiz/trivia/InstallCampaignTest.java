package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * Job 23: earning coins by installing apps, from the dashboard's earning wallet: a listed
 * campaign's app, then an app from the app wall.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallCampaignTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void installedCampaignAppAndAppWallAppAddCoins() {
        Accounts accounts = serverRule.server().accounts();
        Accounts.User user = accounts.register("Divya");
        AppDriver driver = new AppDriver();
        BelmevikDashboard dashboard = ReturningUser.dashboard(driver, user.id, null);

        Activity earningWallet = ReturningUser.openPastAd(driver, dashboard, dashboard.findViewById(R.id.ll_earningWallet));
        ArrayList<View> getFreeCoins = new ArrayList<>();
        earningWallet.getWindow().getDecorView().findViewsWithText(getFreeCoins,
                earningWallet.getString(R.string.lbl_get_free_coins), View.FIND_VIEWS_WITH_TEXT);
        getFreeCoins.get(0).performClick();
        driver.run(2);
        Activity earnCoins = driver.follow(earningWallet);
        assertEquals(EarnCoinInstallCampaignActivity.class, earnCoins.getClass());
        driver.run(2);

        View campaign = ((RecyclerView) earnCoins.findViewById(R.id.rvWatchInstall)).getChildAt(0);
        String label = ((TextView) campaign.findViewById(R.id.tvItemWatchInstall)).getText().toString();
        assertTrue(label, label.endsWith("get 50 Coins"));
        campaign.findViewById(R.id.btnItemWatch).performClick();
        driver.run(3);
        assertEquals("market://details?id=com.example.partnergame",
                shadowOf(earnCoins).getNextStartedActivity().getDataString());
        long before = accounts.coins(user.id);
        driver.install("com.example.partnergame");
        driver.run(3);
        assertEquals(before + 50, accounts.coins(user.id));

        earnCoins.findViewById(R.id.btnItemAppWall).performClick();
        driver.run(6);
        assertEquals(1, appWallsShowing());
        ReturningUser.closeAd();
        driver.install("com.example.wallgame");
        driver.run(3);
        assertEquals(before + 50 + 10, accounts.coins(user.id));
    }

    private static int appWallsShowing() {
        int walls = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (dialog.isShowing() && content instanceof TextView
                    && ((TextView) content).getText().toString().startsWith("Mintegral app wall")) {
                walls++;
            }
        }
        return walls;
    }
}
