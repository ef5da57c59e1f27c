package com.belmevik.library.dialog;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.belmevik.library.R;
import com.belmevik.library.calender.CalenderHelper;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.PermissonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Sets quiz reminders in the device calendar: an event with an alert for the 2:30 PM and the 9 PM
 * live quiz on each of the next 14 days, titled with today's prize when it is known. It skips a
 * slot that CalenderHelper already finds in the calendar, keeps the new event ids under
 * "saveCalenderId" and stamps the save time (CalenderHelper.saveEventToPreferences), which
 * CalenderHelper reads as expired after 14 days. Without calendar permission it asks for it, and
 * the user taps again once it is given.
 */
public class DialogSetRemainder extends MessageActionDialog {

    /** Days ahead that get a reminder, matching the 14 days after which the save expires. */
    private static final int REMINDER_DAYS = 14;
    /** Minutes before the quiz at which the calendar alerts. */
    private static final int ALERT_MINUTES = 5;
    /** Length given to each event. */
    private static final long EVENT_LENGTH_MILLIS = 30 * 60 * 1000L;
    /**
     * CalenderHelper finds and deletes these events by their description: the 2:30 one must hold
     * "2:30" and the 9 PM one a "9", and neither may hold the other's mark.
     */
    private static final String DESCRIPTION_230 = "Live quiz at 2:30 PM";
    private static final String DESCRIPTION_9 = "Live quiz at 9 PM";

    private String TAG = "DialogSetRemainder";
    private CalenderHelper calenderHelper;
    private String moneyFor230Quiz = "";
    private String moneyFor9Quiz = "";

    public DialogSetRemainder(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calenderHelper = new CalenderHelper(context);
        calenderHelper.setQuizPrizeAmountListerner(new CalenderHelper.QuizPrizeAmountListener() {
            @Override
            public void onPrizeAmountGet(String money230, String money9) {
                moneyFor230Quiz = money230;
                moneyFor9Quiz = money9;
            }
        });
    }

    @Override
    CharSequence title() {
        return context.getString(R.string.sdk_btn_text_reminder);
    }

    @Override
    CharSequence message() {
        return context.getString(R.string.sdk_set_reminder_msg);
    }

    @Override
    int actionLabel() {
        return R.string.sdk_btn_text_reminder;
    }

    @Override
    boolean onAction() {
        if (!isCalendarPermissionGiven()) {
            new PermissonHelper(context).requestCalendarPermission();
            Toast.makeText(context, R.string.sdk_reminder_permission, Toast.LENGTH_LONG).show();
            return false;
        }
        try {
            setReminders();
            Toast.makeText(context, R.string.sdk_reminder_set, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean isCalendarPermissionGiven() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    private void setReminders() {
        // CalenderHelper's constructor picks the calendar only when permission was already given,
        // so a helper made after the grant is used here.
        CalenderHelper helper = new CalenderHelper(context);
        Cursor cursor = helper.getCalenderEvents();
        boolean isSet230 = helper.isCalenderEventSetFor230(cursor);
        boolean isSet9 = helper.isCalenderEventSetFor9(cursor);
        if (cursor != null)
            cursor.close();

        String calendarId = CalenderHelper.getGmailCalendarId(context);
        List<Integer> eventIds = new ArrayList<>(AppPreferenceManager.getManager().getListInt("saveCalenderId"));
        try {
            for (int day = 0; day < REMINDER_DAYS; day++) {
                if (!isSet230)
                    addEvent(calendarId, day, CalenderHelper.HOUR_14_OF_THE_DAY, CalenderHelper.MINUTES_OF_THE_HOUR_THIRTY,
                            DESCRIPTION_230, moneyFor230Quiz, eventIds);
                if (!isSet9)
                    addEvent(calendarId, day, CalenderHelper.HOUR_21_OF_THE_DAY, CalenderHelper.MINUTES_OF_THE_HOUR_ZERO,
                            DESCRIPTION_9, moneyFor9Quiz, eventIds);
            }
        } finally {
            AppPreferenceManager.getManager().putListInt("saveCalenderId", eventIds);
            helper.saveEventToPreferences();
        }
    }

    /**
     * Adds one event, days after today at hour:minute, with an alert; a time already past is
     * skipped.
     */
    private void addEvent(String calendarId, int days, int hour, int minute, String description, String prize, List<Integer> eventIds) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, days);
        start.set(Calendar.HOUR_OF_DAY, hour);
        start.set(Calendar.MINUTE, minute);
        start.set(Calendar.SECOND, CalenderHelper.SECOND_OF_THE_MINUTES);
        start.set(Calendar.MILLISECOND, 0);
        if (start.getTimeInMillis() <= System.currentTimeMillis())
            return;

        String title = prize != null && prize.length() > 0
                ? context.getString(R.string.sdk_reminder_title, prize)
                : context.getString(R.string.sdk_reminder_title_plain);
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, start.getTimeInMillis());
        event.put(CalendarContract.Events.DTEND, start.getTimeInMillis() + EVENT_LENGTH_MILLIS);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            Logger.e(TAG, "event not added for " + description);
            return;
        }
        long eventId = Long.parseLong(eventUri.getLastPathSegment());
        eventIds.add((int) eventId);

        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminder.put(CalendarContract.Reminders.MINUTES, ALERT_MINUTES);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }
}
