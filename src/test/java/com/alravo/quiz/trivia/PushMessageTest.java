package com.alravo.quiz.trivia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push notifications: each data message the app's messaging service gets becomes a
 * notification whose tap opens the dashboard with the message's tag and ids; one without a
 * category posts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void messagesBecomeNotificationsThatOpenTheirPage() {
        AppDriver driver = new AppDriver();
        // The one without a category comes first: had it posted one, three would be up by the time
        // the other two are.
        driver.push(message("heading", "No category"));
        driver.push(message("category", "cricketQuiz", "heading", "Cricket quiz is live", "hourlyQuiz_id", "501"));
        driver.push(message("category", "sdkBelmevikPaytmTransferSuccess", "content", "Transfer done", "wallet", "120.00"));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        driver.waitFor("notifications", () -> shadowOf(notifications).getAllNotifications().size() >= 2);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(2, posted.size());
        Intent cricket = tap(posted, "cricketQuiz");
        assertEquals(501L, cricket.getLongExtra("cricketQuizId", 0));
        assertEquals("120.00", tap(posted, "sdkBelmevikPaytmTransferSuccess").getStringExtra("rechargeTAG"));
    }

    private static Map<String, String> message(String... namesAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            data.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return data;
    }

    /** The screen the notification with this tag opens when tapped. */
    private static Intent tap(List<Notification> posted, String tag) {
        for (Notification notification : posted) {
            Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
            if (tag.equals(intent.getStringExtra("tag"))) {
                return intent;
            }
        }
        throw new AssertionError("no notification tagged " + tag);
    }
}
