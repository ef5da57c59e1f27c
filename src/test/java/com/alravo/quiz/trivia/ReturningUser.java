package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.appOpenAd.BeforeSplashActivity;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AppPreferenceManager;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import quizserver.QuizServer;

/**
 * A user registered at the quiz server stand-in who comes back to the app, as StartTest sets one
 * up, and that user's start: splash, tutorial, the app open ad, which the user closes, dashboard.
 */
final class ReturningUser {

    private ReturningUser() {
    }

    /** Registers the user at the server and keeps them in the app as a signed-up user. */
    static User comeBack(QuizServer server, String firstName) {
        User user = new User();
        user.setId(server.accounts().register(firstName).id);
        user.setFirstName(firstName);
        keep(user);
        return user;
    }

    /**
     * Starts the app and goes on to the dashboard: the user closes the tutorial (it shows on the
     * first start only), and the app open ad once it shows. Hands back the dashboard with its quiz
     * page up.
     */
    static Activity startToDashboard(AppDriver driver) {
        Activity shown = driver.next(driver.launch());
        if (shown instanceof TutorialActivity) {
            shown.finish();
        }
        Activity appOpenAd = driver.next(BeforeSplashActivity.class);
        driver.waitFor("app open ad", () -> adShowing("AdMob app open ad"));
        ad("AdMob app open ad").performClick();
        Activity dashboard = driver.next(appOpenAd);
        driver.waitFor("quiz page", () -> dashboard.findViewById(R.id.rl_openOrJoinQuizNow) != null);
        return dashboard;
    }

    /** Starts the app for the server's user and gives the dashboard. */
    static BelmevikDashboard dashboard(AppDriver driver, String userId, String mobile) {
        User user = new User();
        user.setId(userId);
        user.setMobileno(mobile);
        keep(user);
        Activity dashboard = startToDashboard(driver);
        assertEquals(BelmevikDashboard.class, dashboard.getClass());
        return (BelmevikDashboard) dashboard;
    }

    /** Whether a full-screen ad whose label starts so is on show. */
    static boolean adShowing(String label) {
        return ad(label) != null;
    }

    /** Closes the latest full-screen ad a stand-in put up (a plain dialog), with a tap as the user does. */
    static void closeAd() {
        View ad = ad("");
        if (ad == null) {
            throw new AssertionError("no ad is showing");
        }
        ad.performClick();
    }

    /**
     * Taps a view whose screen opens behind a full-screen ad, closes the ad once it shows, and
     * gives that screen, opened from the given one.
     */
    static Activity openPastAd(AppDriver driver, Activity from, View tapped) {
        tapped.performClick();
        driver.waitFor("ad", () -> adShowing(""));
        closeAd();
        return driver.next(from);
    }

    /** The latest full-screen ad on show whose label starts so, or null. */
    private static TextView ad(String label) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            View content = dialog.getClass() == Dialog.class
                    ? ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) : null;
            if (dialog.isShowing() && content instanceof TextView
                    && ((TextView) content).getText().toString().startsWith(label)) {
                return (TextView) content;
            }
        }
        return null;
    }

    private static void keep(User user) {
        AppPreferenceManager.getManager().putObject("Sdk_user", user);
        AppPreferenceManager.getManager().putInt("signUpStatus", 7);
    }
}
