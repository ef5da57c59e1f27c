package com.alravo.quiz.trivia;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import quizserver.QuizServer;

/**
 * The app's start (README): the quiz server stand-in, then BelmevikApplication and the launcher
 * activity as the phone would start them; the splash and the screen it opens by itself for a new
 * user are written as PNGs under target/screens. Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static {
        try {
            System.setProperty("quiz.server", QuizServer.start(0).url());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch();
        show(driver, splash, 1);
        // The splash opens the language screen for a new user, who goes on from there.
        show(driver, driver.next(splash), 2);
    }

    private static void show(AppDriver driver, Activity screen, int number) throws Exception {
        driver.waitFor("drawn " + screen.getClass().getSimpleName(), () -> screen.getWindow().getDecorView().getWidth() > 0);
        driver.screenshot(screen, number + "-" + screen.getClass().getSimpleName());
        System.out.println("Screen " + number + ": " + screen.getClass().getName());
    }
}
