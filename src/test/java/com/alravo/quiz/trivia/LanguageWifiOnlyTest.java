/*
 * Repeats the guest sign-up from the language screen on a device with no mobile network entry and
 * an active connected Wi-Fi network. The connectivity shadow is set before the app launches, so
 * the app sees this setup from its first screen. Picking Hindi and all four topics, then Continue,
 * must still reach the tutorial.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.activity.TutorialActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import quizserver.QuizServerRule;

/**
 * On a device with no mobile radio, online over Wi-Fi: the guest registers from the language
 * screen too.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageWifiOnlyTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void guestRegistersOnAWifiOnlyDevice() {
        // Done before AppDriver launches the app, so every connectivity query made by the app sees
        // this setup.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A null entry for TYPE_MOBILE means a request for the mobile network's info gets null.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        AppDriver driver = new AppDriver();
        Activity language = driver.next(driver.launch());
        language.findViewById(R.id.btn_hindi).performClick();
        RecyclerView topics = language.findViewById(R.id.rv_topic);
        driver.waitFor("topics", () -> topics.getAdapter() != null && topics.getChildCount() == 4);
        // All four topics are tapped, enough to enable Continue as LanguageTest shows.
        for (int position = 0; position < 4; position++) {
            topics.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvfavourite).performClick();
        }
        language.findViewById(R.id.btncontinue).performClick();
        assertEquals(TutorialActivity.class, driver.next(language).getClass());
    }
}
