package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.belmevik.library.helper.quiztwominutesnotification.QuizTwoMinutesNotificationHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import quizserver.QuizServerRule;

/**
 * Quiz reminders: the dashboard's quiz refresh sets an alarm before the quiz still to
 * start, and at it the two-minute notification comes.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizReminderTest {

    @ClassRule
    public static final QuizServerRule serverRule = new QuizServerRule();

    @Test
    public void anAlarmBeforeTheNextQuizPostsItsNotification() {
        long now = System.currentTimeMillis();
        serverRule.server().liveQuizzes().add("Morning Trivia", "REGULAR", now - 60_000L, 10, 5000, false);
        long eveningStart = serverRule.server().liveQuizzes()
                .add("Evening Trivia", "REGULAR", now + 2 * 60_000L + 45_000L, 10, 5000, false).quiz.getStartTime().getTime();
        ReturningUser.comeBack(serverRule.server(), "Asha");

        AppDriver driver = new AppDriver();
        ReturningUser.startToDashboard(driver);

        // The started quiz gets no alarm; the other one alarm before its start (the tutorial's
        // referral reminder comes an hour on).
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> beforeEvening = new ArrayList<>();
        driver.waitFor("alarm before the evening quiz", () -> {
            beforeEvening.clear();
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (alarm.getTriggerAtMs() < eveningStart) {
                    beforeEvening.add(alarm);
                }
            }
            return !beforeEvening.isEmpty();
        });
        assertEquals(1, beforeEvening.size());

        // The notification is for a user who last signed up (the tutorial marks each start as
        // one) more than two days ago and played within three.
        QuizTwoMinutesNotificationHelper rule = new QuizTwoMinutesNotificationHelper(null);
        rule.saveTimeOfRegistration(now - 60 * 60 * 60_000L);
        rule.saveQuizPlayedTime(now - 60 * 60 * 60_000L);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        driver.waitFor("notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("sdkBelmevikStartTwoMin", shadowOf(posted.get(0).contentIntent).getSavedIntent().getStringExtra("tag"));
    }
}
