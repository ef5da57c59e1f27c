/*
 * Calls the library's start entry point first with a short mobile number, which must throw
 * IllegalArgumentException and start no activity, and then with a ten-digit number in Hindi. The
 * activity it starts leads through the migration screen to the dashboard. The server's account for
 * the signed-in user must hold the given mobile and email, and the library must report the
 * language code "hi".
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.helper.migration.MigrationOldUserActivity;
import com.belmevik.library.utils.AndroidUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * A host app starts the quiz library for its user with Belmevik.startBelmevik; the user's
 * mobile and email sign them up, and the dashboard opens. A bad mobile number opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppStartTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void startBelmevikSignsUpTheHostUserAndOpensTheDashboard() {
        AppDriver driver = new AppDriver();
        Application app = RuntimeEnvironment.getApplication();
        assertThrows(IllegalArgumentException.class,
                () -> Belmevik.getInstance().startBelmevik("98123", "neha@example.com", Belmevik.BelmevikLanguage.ENGLISH));
        // The rejected call must start nothing, so the first start is the one the library makes
        // for the valid number.
        assertNull(shadowOf(app).getNextStartedActivity());

        Belmevik.getInstance().startBelmevik("9812345670", "neha@example.com", Belmevik.BelmevikLanguage.HINDI);
        // The library starts its first screen through the application, so the test takes that
        // intent from the application's shadow and has the driver open it.
        Activity splash = driver.open(shadowOf(app).getNextStartedActivity());
        Activity migration = driver.next(splash);
        assertEquals(MigrationOldUserActivity.class, migration.getClass());
        assertEquals(BelmevikDashboard.class, driver.next(migration).getClass());
        // The user id comes from the user the app stored locally, and the server's account found
        // by that id must carry the host's details.
        Accounts.User user = serverRule.server().accounts().user(AndroidUtils.getUser(migration).getId());
        assertEquals("9812345670", user.mobile);
        assertEquals("neha@example.com", user.email);
        assertEquals("hi", Belmevik.getInstance().getBelmevikLanguage().codeStr);
    }
}
