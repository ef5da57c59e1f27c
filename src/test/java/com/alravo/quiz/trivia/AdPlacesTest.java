package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.userProfile.UserProfileActivity;
import com.belmevik.library.appOpenAd.BeforeSplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.QuizServerRule;

/**
 * Ads at their places through the ad stand-ins: a returning user's start shows the app
 * open ad with its countdown, which opens the dashboard; the ad closes with its screen, and a
 * later start shows it again; the drawer's edit profile shows an interstitial, and closing it
 * opens the profile.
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
        driver.next(splash).finish();
        Activity appOpenAd = driver.uncover();
        assertEquals(BeforeSplashActivity.class, appOpenAd.getClass());
        TextView countdown = appOpenAd.findViewById(R.id.timer);
        driver.waitFor("countdown", () -> countdown.getVisibility() == View.VISIBLE);
        assertTrue(countdown.getText().toString().startsWith("Redirecting in"));
        assertTrue(ReturningUser.adShowing("AdMob app open ad"));
        // The user waits: the countdown opens the dashboard, and the ad closes with the ad's
        // screen without opening the dashboard a second time.
        Activity dashboard = driver.next(appOpenAd);
        assertEquals(BelmevikDashboard.class, dashboard.getClass());
        driver.waitFor("ad closed", () -> !ReturningUser.adShowing("AdMob app open ad"));

        Activity profile = ReturningUser.openPastAd(driver, dashboard, dashboard.findViewById(R.id.ll_editProfile));
        assertEquals(UserProfileActivity.class, profile.getClass());
        // The dashboard that the countdown opened is the only one: no second one replaced it.
        assertFalse(dashboard.isFinishing());

        // A later start shows the app open ad again.
        ReturningUser.startToDashboard(driver);
    }
}
