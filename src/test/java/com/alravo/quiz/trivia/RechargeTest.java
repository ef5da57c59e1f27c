/*
 * Gives a registered user a mobile number and 30 in the wallet, starts at the dashboard, and walks
 * to the recharge screen through the earning wallet and game wallet, each opened past a
 * full-screen ad. It then checks the three rows of amounts, asks for more than the balance and
 * then for less, and compares the result screen with the server's wallet. Row labels are read
 * through labels, which flattens a row into one string.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.wallet.TransferResultActivity;
import com.belmevik.library.activity.wallet.recharge.RechargeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * A recharge of the user's mobile from the game wallet, with the amounts the server's
 * redemption master offers a user who never redeemed.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void gameWalletRechargesTheMobileWithinTheBalance() {
        Accounts accounts = serverRule.server().accounts();
        Accounts.User user = accounts.register("Meera");
        user.mobile = "9123456780";
        // 30 sits between the two amounts tried below: 50 is refused and 20 goes through.
        accounts.creditWallet(user.id, 30, "Quiz prize");
        AppDriver driver = new AppDriver();
        BelmevikDashboard dashboard = ReturningUser.dashboard(driver, user.id, user.mobile);

        Activity earningWallet = ReturningUser.openPastAd(driver, dashboard, dashboard.findViewById(R.id.ll_earningWallet));
        Activity gameWallet = ReturningUser.openPastAd(driver, earningWallet, earningWallet.findViewById(R.id.game_view_detail_tv));
        gameWallet.findViewById(R.id.tv_Game_Transfer).performClick();
        Activity recharge = driver.next(gameWallet);
        assertEquals(RechargeActivity.class, recharge.getClass());

        // Never redeemed, no games played: the first row's amounts are open, the others locked.
        // The amounts' page comes once the recharge master data has.
        driver.waitFor("amounts", () -> recharge.findViewById(R.id.rdgOne) != null
                && labels(recharge.findViewById(R.id.rdgOne)).equals("Rs 10 Rs 20 Rs 50"));
        RadioGroup open = recharge.findViewById(R.id.rdgOne);
        assertEquals("Rs 75 Rs 100 Rs 150", labels(recharge.findViewById(R.id.rdgTwo)));
        assertEquals("Rs 200 Rs 250 Rs 300", labels(recharge.findViewById(R.id.rdgThree)));

        ((RadioButton) open.getChildAt(2)).setChecked(true);
        // Child 2 is Rs 50, above the balance of 30, so the tap ends in the low-balance toast.
        recharge.findViewById(R.id.tv_Game_Transfer).performClick();
        assertEquals("Low Balance", ShadowToast.getTextOfLatestToast());

        ((RadioButton) open.getChildAt(1)).setChecked(true);
        // Child 1 is Rs 20, within the balance.
        recharge.findViewById(R.id.tv_Game_Transfer).performClick();
        Activity result = driver.next(recharge);
        assertEquals(TransferResultActivity.class, result.getClass());
        assertEquals("20", ((TextView) result.findViewById(R.id.tv_transferredAmount)).getText().toString());
        // 30 less the 20 sent leaves 10; the delta of 0 asks for an exact match.
        assertEquals(10, accounts.wallet(user.id), 0);
    }

    /**
     * Joins the row's button texts with one space between them and none before the first, so
     * buttons reading Rs 10, Rs 20 and Rs 50 give "Rs 10 Rs 20 Rs 50", and a row with no children
     * gives an empty string. Each child is cast to RadioButton.
     */
    private static String labels(RadioGroup row) {
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            labels.append(i == 0 ? "" : " ").append(((RadioButton) row.getChildAt(i)).getText());
        }
        return labels.toString();
    }
}
