/*
 * Registers a user with one coin credit and one deduction, opens the coin wallet from the
 * dashboard past an ad, and checks the titles its earning and use tabs list. It then taps watch
 * video, closes the ad that shows, and expects both the balance on screen and the server's coin
 * count to rise by ten. The titles helper walks the wallet's fragments and gathers the row titles
 * of each fragment of the chosen class.
 */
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
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.wallet.CoinWalletActivity;
import com.belmevik.library.activity.wallet.coinWallet.CoinEarningFragment;
import com.belmevik.library.activity.wallet.coinWallet.CoinUseFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * The coin wallet from the dashboard lists the coins earned and used, and its watch video
 * adds coins.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinWalletTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void coinWalletListsEarnedAndUsedCoinsAndItsVideoAddsCoins() {
        Accounts accounts = serverRule.server().accounts();
        Accounts.User user = accounts.register("Kiran");
        accounts.addCoins(user.id, 75, "Welcome bonus");
        accounts.deductCoins(user.id, 20, "Lifeline");
        AppDriver driver = new AppDriver();
        BelmevikDashboard dashboard = ReturningUser.dashboard(driver, user.id, null);

        Activity wallet = ReturningUser.openPastAd(driver, dashboard, dashboard.findViewById(R.id.ll_coinWallet));
        assertEquals(CoinWalletActivity.class, wallet.getClass());
        // The lists fill after the screen opens, so the test waits until the use tab lists
        // something; the earning tab is then read without a wait of its own.
        driver.waitFor("coins used", () -> !titles(wallet, CoinUseFragment.class).isEmpty());
        assertTrue(titles(wallet, CoinEarningFragment.class).contains("Welcome bonus"));
        // A one-element list prints as "[Lifeline]", so this also proves the use tab lists nothing
        // besides the deduction.
        assertEquals("[Lifeline]", titles(wallet, CoinUseFragment.class).toString());

        // The server's balance is read just before the click, so the plus-ten check holds whatever
        // the earlier credits and deductions came to.
        long before = accounts.coins(user.id);
        wallet.findViewById(R.id.watch_video_rl).performClick();
        driver.waitFor("video", () -> ReturningUser.adShowing(""));
        ReturningUser.closeAd();
        TextView balance = wallet.findViewById(R.id.tv_walletAmount);
        // The coin balance shows as a bare number, with no currency sign and no decimals.
        driver.waitFor("new balance", () -> balance.getText().toString().equals(String.valueOf(before + 10)));
        assertEquals(before + 10, accounts.coins(user.id));
    }

    /** The titles of the entries a wallet tab lists. */
    private static List<String> titles(Activity wallet, Class<? extends Fragment> tab) {
        List<String> titles = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) wallet).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == tab) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                // getChildCount counts only the rows the RecyclerView has laid out, not all of the
                // adapter's items.
                for (int i = 0; i < list.getChildCount(); i++) {
                    View title = list.getChildAt(i).findViewById(R.id.tv_walletItemTitle);
                    titles.add(((TextView) title).getText().toString());
                }
            }
        }
        // Empty when no fragment of the class is attached or its list has no rows yet, which is
        // what the coins-used wait polls on.
        return titles;
    }
}
