package com.alravo.quiz.trivia;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import quizserver.QuizServer;

/**
 * The app's start (README): the quiz server stand-in, then BelmevikApplication and the launcher
 * activity as the phone would start them; each screen the app opens by itself is written as a PNG
 * under target/screens. Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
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
        Activity screen = driver.launch();
        for (int i = 1; screen != null && i <= 5; i++) {
            driver.run(6);
            driver.screenshot(screen, i + "-" + screen.getClass().getSimpleName());
            System.out.println("Screen " + i + ": " + screen.getClass().getName());
            screen = driver.follow(screen);
        }
    }
}
