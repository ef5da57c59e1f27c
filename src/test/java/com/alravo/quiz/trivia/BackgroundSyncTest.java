/*
 * Starts the app as a returning user and checks that the dashboard's wallets and launch count
 * match what the quiz server holds. The first start must show both wallets and bring the local and
 * the server's launch counts to one. A second start, made at once, must raise only the local count
 * to two, while the server's count stays at one.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.QuizServerRule;

/**
 * Background sync: the app's start brings the wallets and the user's launch count from
 * the quiz server stand-in; a start within ten minutes counts the launch without asking again.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    /**
     * Declared as a static ClassRule, so JUnit builds one server for the whole class, not one per
     * test.
     */
    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void theStartBringsTheWalletsAndTheLaunchCount() {
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");
        serverRule.server().accounts().addCoins(user.getId(), 75, "Welcome bonus");
        serverRule.server().accounts().creditWallet(user.getId(), 120, "Quiz prize");

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);

        TextView gameWallet = dashboard.findViewById(R.id.tv_gameWalletAmount);
        // The wallets fill after the app starts, so the test polls the game wallet; the 120
        // credited reads "₹120.00", with two decimals. The coin wallet is then read without its
        // own wait.
        driver.waitFor("wallets", () -> gameWallet.getText().toString().equals("₹120.00"));
        assertEquals("75", ((TextView) dashboard.findViewById(R.id.tv_coinWalletAmount)).getText().toString());
        driver.waitFor("launch count", () -> AndroidUtils.getUserLaunchCount() == 1);
        assertEquals(1, serverRule.server().accounts().user(user.getId()).launches);

        ReturningUser.startToDashboard(driver);
        driver.waitFor("second launch", () -> AndroidUtils.getUserLaunchCount() == 2);
        // The server's count is still one after the second start, so the app counted this launch
        // without reporting it.
        assertEquals(1, serverRule.server().accounts().user(user.getId()).launches);
    }
}
