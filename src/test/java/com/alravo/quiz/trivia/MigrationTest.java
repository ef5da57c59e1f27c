/*
 * Puts an earlier session and its kept user details in place, launches the app, follows the
 * screens it opens, and then reads the account the server holds. Everything the launch needs is
 * written first: the session through SessionManager, and each detail as a key/value insert into
 * the app's content provider. The start therefore finds them on its first read. The server lives
 * in a class rule, and the final check goes from the id the app stored back to the server's user.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.helper.migration.MigrationOldUserActivity;
import com.belmevik.library.helper.migration.SessionManager;
import com.belmevik.library.utils.AndroidUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quizserver.Accounts;
import quizserver.QuizServerRule;

/**
 * The app's earlier version left a signed-in session; the start signs its user up with
 * the details it kept and opens the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void oldSessionIsSignedUpAndReachesTheDashboard() {
        AppDriver driver = new AppDriver();
        Application app = RuntimeEnvironment.getApplication();
        // Written before driver.launch so the start already sees a signed-in session.
        new SessionManager(app).createLoginSession("old-token", "77");
        String[][] kept = {{"USER_NAME", "Kiran"}, {"USER_MOBILE", "9876501234"}, {"USER_EMAIL", "kiran@example.com"}};
        for (String[] row : kept) {
            ContentValues values = new ContentValues();
            values.put("key", row[0]);
            values.put("value", row[1]);
            // One insert per row, so the three rows give three key/value inserts at the setPValue
            // path.
            app.getContentResolver().insert(Uri.parse("content://com.alravo.quiz.trivia/prefTable/setPValue"), values);
        }

        Activity migration = driver.next(driver.launch());
        assertEquals(MigrationOldUserActivity.class, migration.getClass());
        assertEquals(BelmevikDashboard.class, driver.next(migration).getClass());
        // A hidden card tells the fallback timer that the flow is done, so it opens no registration.
        assertEquals(View.GONE, migration.findViewById(R.id.whorlView_card).getVisibility());
        Accounts.User user = serverRule.server().accounts().user(AndroidUtils.getUser(migration).getId());
        assertEquals("Kiran", user.firstName);
        assertEquals("9876501234", user.mobile);
    }
}
