/*
 * Checks that installing apps earns coins, first through a listed install campaign and then
 * through the app wall. A user is registered on the class's quiz server, and the app is driven
 * from the dashboard through the earning wallet to the install-campaign screen. Coin totals are
 * read from the server's accounts, not from the phone. Each reward is checked against the balance
 * taken just before the first install, so the two waits are cumulative. The helper counts app-wall
 * dialogs that are still on screen.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * Earning coins by installing apps, from the dashboard's earning wallet: a listed
 * campaign's app, then an app from the app wall.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallCampaignTest {

    /**
     * As a class rule, one server serves every test in this class, so accounts registered here
     * persist for the whole class.
     */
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
        // The button is found by its label text; get(0) throws if no view carries that text.
        earningWallet.getWindow().getDecorView().findViewsWithText(getFreeCoins,
                earningWallet.getString(R.string.lbl_get_free_coins), View.FIND_VIEWS_WITH_TEXT);
        getFreeCoins.get(0).performClick();
        Activity earnCoins = driver.next(earningWallet);
        assertEquals(EarnCoinInstallCampaignActivity.class, earnCoins.getClass());
        RecyclerView campaigns = earnCoins.findViewById(R.id.rvWatchInstall);
        // Campaigns arrive after the screen opens, so this polls until the list has rows before
        // the first row is read.
        driver.waitFor("campaigns", () -> campaigns.getChildCount() > 0);

        View campaign = campaigns.getChildAt(0);
        String label = ((TextView) campaign.findViewById(R.id.tvItemWatchInstall)).getText().toString();
        // The label is passed as the failure message, so a mismatch prints the actual text.
        assertTrue(label, label.endsWith("get 50 Coins"));
        campaign.findViewById(R.id.btnItemWatch).performClick();
        // The button leaves the app; the intent that goes outside must be the store link for the
        // campaign's package.
        assertEquals("market://details?id=com.example.partnergame", driver.nextOutside().getDataString());
        // Taken before any install, e.g. 0, so the next wait expects 50 and the app-wall wait
        // expects 60.
        long before = accounts.coins(user.id);
        driver.install("com.example.partnergame");
        driver.waitFor("campaign coins", () -> accounts.coins(user.id) == before + 50);

        earnCoins.findViewById(R.id.btnItemAppWall).performClick();
        driver.waitFor("app wall", () -> ReturningUser.adShowing("Mintegral app wall"));
        // Exactly one: a second wall opened by the same tap fails here.
        assertEquals(1, appWallsShowing());
        ReturningUser.closeAd();
        driver.install("com.example.wallgame");
        driver.waitFor("app wall coins", () -> accounts.coins(user.id) == before + 50 + 10);
    }

    /**
     * Shown dialogs include dismissed ones, hence the isShowing check; a dialog counts when its
     * content's first child is a TextView whose text starts with the wall's label, and a null
     * child fails instanceof.
     */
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
