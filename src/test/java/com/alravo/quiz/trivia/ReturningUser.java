package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AppPreferenceManager;

import org.robolectric.shadows.ShadowDialog;

/**
 * A user registered at the quiz server stand-in who comes back to the app: the start opens the
 * dashboard with the tutorial above it, as StartTest shows.
 */
final class ReturningUser {

    private ReturningUser() {
    }

    /** Starts the app for the server's user and gives the dashboard once the tutorial is done. */
    static BelmevikDashboard dashboard(AppDriver driver, String userId, String mobile) {
        User user = new User();
        user.setId(userId);
        user.setMobileno(mobile);
        AppPreferenceManager.getManager().putObject("Sdk_user", user);
        AppPreferenceManager.getManager().putInt("signUpStatus", 7);
        Activity splash = driver.launch();
        driver.run(6);
        driver.follow(splash).finish();
        Activity dashboard = driver.uncover();
        assertEquals(BelmevikDashboard.class, dashboard.getClass());
        driver.run(3);
        return (BelmevikDashboard) dashboard;
    }

    /** Closes the full-screen ad a stand-in put up (a plain dialog), with a tap as the user does. */
    static void closeAd() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getClass() == Dialog.class && dialog.isShowing()) {
                ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
                return;
            }
        }
        throw new AssertionError("no ad is showing");
    }
}
