/*
 * Registers a user with game wallet credits of 18 and 12, a referral credit of 20 and a mobile
 * number, then opens the dashboard and goes past ads into the earning wallet, where the total of
 * 50 is 30 from the game wallet plus 20 from the referral wallet. The server holds back the wallet
 * details request until the game wallet's earning page has laid out; once released, the earning
 * history must list both credits. The recent winners screen and the referral wallet follow. The
 * transfer screen rejects an empty amount and one above the balance, then sends 15, which leaves
 * 5. Small helpers read a view's text and find the resumed earning page.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.EarningWalletActivity;
import com.belmevik.library.activity.wallet.GameWalletActivity;
import com.belmevik.library.activity.wallet.ReferralWalletActivity;
import com.belmevik.library.activity.wallet.gameWallet.GameEarningFragment;
import com.belmevik.library.activity.wallet.TransferActivity;
import com.belmevik.library.activity.wallet.TransferResultActivity;
import com.belmevik.library.activity.winner.QuizResultListActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * From the dashboard's earning wallet to the game wallet with its earning history, the
 * referral wallet and the recent winners, and a transfer of referral money to the user's mobile
 * number.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningWalletTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void earningWalletLeadsToBothWalletsAndTransfersReferralMoney() {
        Accounts accounts = serverRule.server().accounts();
        Accounts.User user = accounts.register("Ravi");
        // Set before the dashboard opens, since it is passed to the dashboard and is the number
        // the transfer screen shows.
        user.mobile = "9876543210";
        accounts.creditWallet(user.id, 18, "Quiz prize");
        accounts.creditWallet(user.id, 12, "Cricket prize");
        accounts.creditReferralWallet(user.id, 20, "Friend joined");
        AppDriver driver = new AppDriver();
        BelmevikDashboard dashboard = ReturningUser.dashboard(driver, user.id, user.mobile);

        Activity earningWallet = ReturningUser.openPastAd(driver, dashboard, dashboard.findViewById(R.id.ll_earningWallet));
        assertEquals(EarningWalletActivity.class, earningWallet.getClass());
        // The test waits on the total, then reads the two parts directly: 18 + 12 = 30 for games
        // plus 20 for referrals gives ₹50.00.
        driver.waitFor("balances", () -> text(earningWallet, R.id.tv_wallet_amnt).equals("₹50.00"));
        assertEquals("₹30.00", text(earningWallet, R.id.game_amount_tv));
        assertEquals("₹20.00", text(earningWallet, R.id.referral_amount_tv));
        assertEquals("₹50.00", text(earningWallet, R.id.tv_wallet_amnt));

        // The game wallet, its tabs up before its history comes, as on a slow network; then its
        // earning history lists the two credits the server holds.
        Runnable history = serverRule.server().hold("POST /api/v1/user/walletDetails");
        Activity gameWallet = ReturningUser.openPastAd(driver, earningWallet, earningWallet.findViewById(R.id.game_view_detail_tv));
        assertEquals(GameWalletActivity.class, gameWallet.getClass());
        driver.waitFor("game wallet", () -> text(gameWallet, R.id.tv_walletAmount).equals("₹30.00"));
        // earnings gives null until the earning page is resumed, so the null check keeps the wait
        // from throwing.
        driver.waitFor("earning page", () -> earnings(gameWallet) != null && earnings(gameWallet).isLaidOut());
        history.run();
        driver.waitFor("earning history", () -> earnings(gameWallet) != null && earnings(gameWallet).getAdapter() != null
                && earnings(gameWallet).getAdapter().getItemCount() == 2);
        RecyclerView earnings = earnings(gameWallet);
        // Compared as sets, so the test does not depend on the order of the two rows. Row amounts
        // show one decimal ("₹18.0"), unlike the two-decimal wallet totals.
        assertEquals(new HashSet<>(Arrays.asList("₹18.0", "₹12.0")), new HashSet<>(Arrays.asList(
                text(driver.row(earnings, 0), R.id.tv_itemWalletAmount), text(driver.row(earnings, 1), R.id.tv_itemWalletAmount))));
        // The game wallet is finished and the driver uncovers the screen beneath it before the
        // next button on the earning wallet is tapped.
        gameWallet.finish();
        driver.uncover();

        Activity recentWinners = ReturningUser.openPastAd(driver, earningWallet, earningWallet.findViewById(R.id.btn_openRecentWinner));
        assertEquals(QuizResultListActivity.class, recentWinners.getClass());
        recentWinners.finish();
        driver.uncover();

        Activity referralWallet = ReturningUser.openPastAd(driver, earningWallet, earningWallet.findViewById(R.id.referral_view_detail_tv));
        assertEquals(ReferralWalletActivity.class, referralWallet.getClass());
        driver.waitFor("referral wallet", () -> text(referralWallet, R.id.tv_walletAmount).equals("₹20.00"));

        referralWallet.findViewById(R.id.tv_Referal_Transfer).performClick();
        Activity transfer = driver.follow(referralWallet);
        assertEquals(TransferActivity.class, transfer.getClass());
        EditText amount = transfer.findViewById(R.id.etAmount);
        // The server pays the account's own number, so the number shown cannot be edited.
        assertFalse(transfer.findViewById(R.id.etMobile).isEnabled());
        transfer.findViewById(R.id.btnRecharge).performClick();
        // An empty amount raises a toast with the library's please-enter-amount string, not an
        // error on the field.
        assertEquals(transfer.getString(R.string.sdk_please_enter_amount), ShadowToast.getTextOfLatestToast());
        amount.setText("25");
        transfer.findViewById(R.id.btnRecharge).performClick();
        // 25 is more than the 20 in the referral wallet, so the amount field carries the low
        // balance error.
        assertEquals("you have low balance", amount.getError().toString());

        amount.setText("15");
        transfer.findViewById(R.id.btnRecharge).performClick();
        Activity result = driver.next(transfer);
        assertEquals(TransferResultActivity.class, result.getClass());
        assertEquals("15", text(result, R.id.tv_transferredAmount));
        // 20 − 15 = 5 remains on the server; the delta of 0 asks for an exact match.
        assertEquals(5, accounts.referralWallet(user.id), 0);
    }

    /**
     * Searches the activity's whole window through its decor view; the View form below searches
     * one row, as for the earning history.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        // The cast fails with ClassCastException if the id names a view that is not a TextView,
        // and a missing id gives NullPointerException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The game wallet's earning history on show, or null while its page is not up. */
    private static RecyclerView earnings(Activity gameWallet) {
        for (Fragment page : ((FragmentActivity) gameWallet).getSupportFragmentManager().getFragments()) {
            // Only a resumed GameEarningFragment counts, so a page that is created but not shown
            // yields null; the first match is returned.
            if (page instanceof GameEarningFragment && page.isResumed()) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }
}
