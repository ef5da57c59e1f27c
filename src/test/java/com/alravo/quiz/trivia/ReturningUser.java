package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AppPreferenceManager;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import quizserver.QuizServer;

/**
 * A user registered at the quiz server stand-in who comes back to the app, as StartTest sets one
 * up, and that user's start: splash, tutorial, the app open ad until its countdown ends, dashboard.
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

    /** Starts the app and goes on to the dashboard, which it hands back settled. */
    static Activity startToDashboard(AppDriver driver) {
        Activity splash = driver.launch();
        driver.run(6);
        driver.follow(splash).finish();
        Activity appOpenAd = driver.uncover();
        driver.run(8);
        Activity dashboard = driver.follow(appOpenAd);
        driver.run(3);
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

    /** Closes the latest full-screen ad a stand-in put up (a plain dialog), with a tap as the user does. */
    static void closeAd() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.getClass() == Dialog.class && dialog.isShowing()) {
                ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
                return;
            }
        }
        throw new AssertionError("no ad is showing");
    }

    /**
     * Taps a view whose screen opens behind a full-screen ad, closes the ad, and gives that
     * screen, opened from the given one.
     */
    static Activity openPastAd(AppDriver driver, Activity from, View tapped) {
        tapped.performClick();
        driver.run(3);
        closeAd();
        driver.run(1);
        return driver.follow(from);
    }

    private static void keep(User user) {
        AppPreferenceManager.getManager().putObject("Sdk_user", user);
        AppPreferenceManager.getManager().putInt("signUpStatus", 7);
    }
}
