/*
 * Checks that the cricket quiz screen plays its background music only while it is in front. A
 * returning user with coins reaches the dashboard through AppDriver and taps play on a cricket
 * quiz row, which opens the quiz screen. A creation listener collects every MediaPlayer the app
 * makes, and playingMusic counts those started on the sdk_bg_music sound. That count must reach
 * one, and fall to zero once the screen is paused.
 */
package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.belmevik.library.R;
import com.belmevik.library.cricketQuiz.CricketQuizActivity;
import com.belmevik.library.model.User;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import quizserver.QuizServerRule;

/**
 * Background music: the cricket quiz screen plays its music while in front and stops it
 * when it goes to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void theCricketQuizPlaysMusicWhileInFront() {
        User user = ReturningUser.comeBack(serverRule.server(), "Asha");
        serverRule.server().accounts().addCoins(user.getId(), 75, "Welcome bonus");
        // The phone plays the app's sound files; here each plays for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The listener must be set before the driver starts the app, or players created during
        // start-up would be missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        AppDriver driver = new AppDriver();
        Activity dashboard = ReturningUser.startToDashboard(driver);
        ((ViewPager) dashboard.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView cricketQuizzes = CricketQuizTest.cricketQuizzes(driver, dashboard);
        // Only rows already laid out are looked at, and rows without a play button are skipped;
        // next then takes whichever screen comes on top.
        for (int row = 0; row < cricketQuizzes.getChildCount(); row++) {
            View playNow = cricketQuizzes.getChildAt(row).findViewById(R.id.playNowTextView);
            if (playNow != null) {
                playNow.performClick();
            }
        }
        Activity cricketQuiz = driver.next(dashboard);
        assertEquals(CricketQuizActivity.class, cricketQuiz.getClass());

        // Exactly one is required, so two copies of the music playing at once keep the wait going
        // until its ceiling fails the test.
        driver.waitFor("music", () -> playingMusic(players) == 1);
        // The pause goes straight to the activity, outside the driver's task bookkeeping, so only
        // the screen's own reaction to going to the background is tested.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cricketQuiz);
        driver.waitFor("silence", () -> playingMusic(players) == 0);
    }

    /** How many of the players play the background music. */
    private static int playingMusic(List<MediaPlayer> players) {
        int playing = 0;
        for (MediaPlayer player : players) {
            // A player that is prepared but not started, or one playing another sound, is not
            // counted.
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED
                    && shadowOf(player).getSourceUri().toString().endsWith("/raw/sdk_bg_music")) {
                playing++;
            }
        }
        return playing;
    }
}
