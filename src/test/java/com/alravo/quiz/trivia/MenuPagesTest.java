/*
 * Drives the dashboard's drawer menu for a returning user, through feedback and then a change of
 * language. An empty feedback is refused with a toast, and nothing reaches the server. A typed one
 * arrives as a single entry pairing the user's id with the text. Choosing Hindi on the language
 * page leads to a new dashboard whose master data and drawer titles are in Hindi. Menu items are
 * found by their item id, never by a fixed position.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.menu.ChangeLanguageActivity;
import com.belmevik.library.dialog.DialogFeedback;
import com.belmevik.library.model.NavDrawerItem;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServerRule;

/**
 * The drawer menu's pages: feedback reaches the server (an empty one is refused on the
 * phone), and a change of language to Hindi reopens the dashboard in Hindi.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuPagesTest {

    /**
     * Drawer item ids, matched against NavDrawerItem.getId, not list positions.
     */
    private static final int FEEDBACK = 60;
    private static final int LANGUAGE = 50;

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void sendsFeedbackAndChangesLanguageToHindi() {
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);

        tapMenuItem(dashboard, FEEDBACK);
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof DialogFeedback);
        feedback.findViewById(R.id.tvSubmit).performClick();
        // The refusal is checked at once, with no wait, so it is decided on the phone; the empty
        // server list below confirms nothing was sent.
        assertEquals(dashboard.getString(R.string.sdk_feedback_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(serverRule.server().accounts().feedback().isEmpty());
        ((EditText) feedback.findViewById(R.id.etFeedBack)).setText("More cricket quizzes, please");
        feedback.findViewById(R.id.tvSubmit).performClick();
        // Sending is asynchronous, so this polls until the server holds an entry.
        driver.waitFor("feedback", () -> !serverRule.server().accounts().feedback().isEmpty());
        assertEquals(1, serverRule.server().accounts().feedback().size());
        // Each feedback entry is an array: the user id at index 0, the text at index 1.
        assertEquals(user.getId(), serverRule.server().accounts().feedback().get(0)[0]);
        assertEquals("More cricket quizzes, please", serverRule.server().accounts().feedback().get(0)[1]);

        tapMenuItem(dashboard, LANGUAGE);
        Activity language = driver.follow(dashboard);
        assertEquals(ChangeLanguageActivity.class, language.getClass());
        language.findViewById(R.id.btn_hindi).performClick();
        Activity hindiDashboard = driver.follow(language);
        assertEquals(BelmevikDashboard.class, hindiDashboard.getClass());
        assertEquals("hi", Belmevik.getInstance().getBelmevikLanguage().codeStr);
        // The Hindi master data loads after the dashboard opens, so this polls for it.
        driver.waitFor("Hindi master data", () -> "hi".equals(AndroidUtils.getMasterData(hindiDashboard).getPrediction().getLang()));
        // The drawer's "Language" item, in Hindi.
        ListView menu = hindiDashboard.findViewById(R.id.left_drawer);
        assertEquals("\u092d\u093e\u0937\u093e", ((NavDrawerItem) menu.getItemAtPosition(position(menu, LANGUAGE))).getTitle());
    }

    /**
     * A linear search by id; the AssertionError names the missing id instead of tapping a wrong
     * row.
     */
    private static int position(ListView menu, int id) {
        for (int position = 0; position < menu.getCount(); position++) {
            if (((NavDrawerItem) menu.getItemAtPosition(position)).getId() == id) {
                return position;
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    /** Opens the drawer and taps the item, as a user does. */
    private static void tapMenuItem(Activity dashboard, int id) {
        // The drawer is opened first, as a user would open it before tapping an item.
        dashboard.findViewById(R.id.iv_dashboardMenu).performClick();
        ListView menu = dashboard.findViewById(R.id.left_drawer);
        int position = position(menu, id);
        // getChildAt counts laid-out rows, so it matches the adapter position only while the list
        // shows from its first item; the position doubles as the row id.
        menu.performItemClick(menu.getChildAt(position), position, position);
    }
}
