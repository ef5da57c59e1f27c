package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.SplashActivity;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.appOpenAd.BeforeSplashActivity;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.SharedPrefController;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.QuizServerRule;

/**
 * The start: BelmevikApplication, then the launcher activity, against the quiz server
 * stand-in. A new user goes on to the language screen, a returning user through the app open ad to
 * the dashboard, with the tutorial above the ad's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void newUserReachesLanguageScreenAndReturningUserTheDashboard() {
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        assertEquals(LanguageActivity.class, driver.next(splash).getClass());

        // Registered at the server, the user comes back to the app later.
        User user = new User();
        user.setId(serverRule.server().accounts().register("Asha").id);
        serverRule.server().accounts().addCoins(user.getId(), 75, "Welcome bonus");
        AppPreferenceManager.getManager().putObject("Sdk_user", user);
        AppPreferenceManager.getManager().putInt("signUpStatus", 7);
        splash = driver.launch();
        Activity tutorial = driver.next(splash);
        assertEquals(TutorialActivity.class, tutorial.getClass());
        tutorial.finish();
        Activity appOpenAd = driver.uncover();
        assertEquals(BeforeSplashActivity.class, appOpenAd.getClass());
        // The app open ad's countdown opens the dashboard.
        assertEquals(BelmevikDashboard.class, driver.next(appOpenAd).getClass());

        // The app's own services fetch the keys and fill the wallet.
        driver.waitFor("keys", () -> AppPreferenceManager.getManager().getLong("keyEncryptionResponseTime", 0) > 0);
        driver.waitFor("coins", () -> SharedPrefController.getSharedPreferencesController(appOpenAd)
                .getLongValue("com.belmevik.library.Coins") == serverRule.server().accounts().coins(user.getId()));
    }
}
