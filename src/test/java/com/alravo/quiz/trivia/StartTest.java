package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.SplashActivity;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AppPreferenceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quizserver.QuizServer;

/**
 * Job 1, the start: BelmevikApplication, then the launcher activity, against the quiz server
 * stand-in. A new user goes on to the language screen, a returning user to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static QuizServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = QuizServer.start(0);
        System.setProperty("quiz.server", server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("quiz.server");
        server.shutdown();
    }

    @Test
    public void newUserReachesLanguageScreenAndReturningUserTheDashboard() {
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        driver.run(6);
        assertEquals(LanguageActivity.class, driver.follow(splash).getClass());

        // Registered at the server, the user comes back to the app later.
        User user = new User();
        user.setId(server.accounts().register("Asha").id);
        AppPreferenceManager.getManager().putObject("Sdk_user", user);
        AppPreferenceManager.getManager().putInt("signUpStatus", 7);
        splash = driver.launch();
        driver.run(6);
        assertEquals(BelmevikDashboard.class, driver.follow(splash).getClass());
    }
}
