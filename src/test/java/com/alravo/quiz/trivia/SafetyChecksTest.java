package com.alravo.quiz.trivia;

import android.app.Activity;

import com.belmevik.library.dialog.DialogIncorrectTime;
import com.belmevik.library.helper.ForceUpdateHelper;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quizserver.QuizServer;
import quizserver.QuizServerRule;

/**
 * The safety checks against the quiz server and Play Core stand-ins: the server's clock
 * ten minutes off the phone's brings up the time dialog on the dashboard; a version the server no
 * longer supports, with an update the store offers, leads the quiz list to Play's update flow.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyChecksTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @AfterClass
    public static void clearStoreUpdate() {
        System.clearProperty("play.update");
    }

    @Test
    public void wrongTimeShowsItsDialogAndAnUnsupportedVersionTheUpdateFlow() {
        QuizServer server = serverRule.server();
        server.setClockOffset(10 * 60 * 1000);
        server.setAppVersion("TriviaQuiz1.0", false, false);
        server.setAppVersion("TriviaQuiz2.0", true, true);
        System.setProperty("play.update", "2");
        AppDriver driver = new AppDriver();
        ReturningUser.comeBack(server, "Asha");
        Activity dashboard = ReturningUser.startToDashboard(driver);
        driver.waitFor("time dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog instanceof DialogIncorrectTime && dialog.isShowing()));

        // The quiz list asks the server's app version list; when the user comes back, it reads
        // the forced update and opens Play's immediate flow.
        driver.waitFor("forced update", () -> new ForceUpdateHelper(dashboard).isForceUpdate());
        ReturningUser.startToDashboard(driver);
        driver.waitFor("Play's update flow", () -> ReturningUser.adShowing("Play Store update (stand-in)\nversion 2"));
    }
}
