package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.userProfile.UserProfileActivity;
import com.belmevik.library.appOpenAd.BeforeSplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quizserver.QuizServerRule;

/**
 * Job 24, ads at their places through the ad stand-ins: a returning user's start shows the app
 * open ad with its countdown, and closing the ad opens the dashboard; the drawer's edit profile
 * shows an interstitial, and closing it opens the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlacesTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void appOpenAdGoesOnToTheDashboardAndAnInterstitialToItsScreen() {
        AppDriver driver = new AppDriver();
        ReturningUser.comeBack(serverRule.server(), "Asha");
        Activity splash = driver.launch();
        driver.run(6);
        driver.follow(splash).finish();
        Activity appOpenAd = driver.uncover();
        assertEquals(BeforeSplashActivity.class, appOpenAd.getClass());
        driver.run(2);
        TextView countdown = appOpenAd.findViewById(R.id.timer);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(countdown.getText().toString().startsWith("Redirecting in"));
        closeAd("AdMob app open ad");
        driver.run(1);
        Activity dashboard = driver.follow(appOpenAd);
        assertEquals(BelmevikDashboard.class, dashboard.getClass());
        driver.run(3);

        dashboard.findViewById(R.id.ll_editProfile).performClick();
        driver.run(3);
        closeAd("AdMob interstitial");
        driver.run(1);
        assertEquals(UserProfileActivity.class, driver.follow(dashboard).getClass());
    }

    /** Taps the full-screen ad on show, as a user closes it. */
    private static void closeAd(String label) {
        TextView ad = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (dialog.isShowing() && content instanceof TextView
                    && ((TextView) content).getText().toString().startsWith(label)) {
                ad = (TextView) content;
            }
        }
        assertNotNull(label, ad);
        ad.performClick();
    }
}
