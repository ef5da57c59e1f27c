/*
 * Reads and deletes device calendar events for two daily quiz slots, 14:30 and 21:00, and tracks
 * when reminders were last saved. The constructor resolves CALENDARID from the device calendars
 * when calendar permission is held, and event queries and deletes are filtered by it.
 * getAllQuizOfToday fills the two prize strings from the local quiz cache by matching each quiz's
 * hour and minute to a slot, then passes them to the registered listener. A timestamp under the
 * preference key "CalenderSavedTime" is written by saveEventToPreferences, reset by
 * checkEventsOnCalender when no upcoming events remain, and aged by isEventSaveToPreference.
 * Deletes are limited to event ids stored under "saveCalenderId".
 */
package com.belmevik.library.calender;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.ActivityCompat;

import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.PermissonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class CalenderHelper implements CalenderContract {
    /**
     * Request code sent with the READ_CALENDAR permission request in getCalenderEvents.
     */
    private static final int MY_CAL_REQ = 2002;

    /**
     * Slot times as 24-hour clock fields: 21:00 and 14:30, used by the slot builders and when
     * matching quiz start times.
     */
    public static final int HOUR_21_OF_THE_DAY = 21;
    public static final int HOUR_14_OF_THE_DAY = 14;
    public static final int MINUTES_OF_THE_HOUR_ZERO = 0;
    public static final int MINUTES_OF_THE_HOUR_THIRTY = 30;
    public static final int SECOND_OF_THE_MINUTES = 0;
    private Context context;
    private String CALENDARID = "3";
    private String TAG = "CalenderHelper";
    /**
     * Format string whose %s takes a prize amount.
     */
    String header = "It's Quizzo Time! Play for Rs.%s now";
    /**
     * Prize amounts as text, empty until onQuizList finds a quiz at 14:30 or 21:00; a later load
     * with no match keeps the previous value.
     */
    public String moneyFor230Quiz = "";
    public String moneyFor9Quiz = "";
    private CalenderHelper.QuizPrizeAmountListener quizPrizeAmountListener;


    /**
     * The calendar provider is queried only when calendar permission is reported as given;
     * otherwise CALENDARID keeps its default.
     */
    public CalenderHelper(Context context) {
        this.context = context;
        PermissonHelper permissonHelper = new PermissonHelper(context);
        if (permissonHelper.isCalandarPermissionGiven()) {
            CALENDARID = getGmailCalendarId(context);
        }
    }

    /**
     * Returns the first account AccountManager lists, or null when there is none.
     */
    public Account getAccount() {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        AccountManager accountManager = AccountManager.get(context);

        Account[] accounts = accountManager.getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                String possibleEmail = account.name;
            }
        }

        return accounts.length > 0 ? accounts[0] : null;
    }

    /**
     * Stores the current time in milliseconds under "CalenderSavedTime"; isEventSaveToPreference
     * measures age from it and checkEventsOnCalender can reset it to 0.
     */
    @Override
    public void saveEventToPreferences() {
        long timeStamp = System.currentTimeMillis();
        AppPreferenceManager appPreferenceManager = AppPreferenceManager.getManager();
        appPreferenceManager.putLong("CalenderSavedTime", timeStamp);

    }


    /**
     * Returns upcoming events of CALENDARID (DTSTART at or after the moment of the query), or null
     * after requesting READ_CALENDAR when it is missing. The logging loop walks the cursor to its
     * end, so callers receive it positioned past the last row and must move it back before
     * reading, as the isCalenderEventSetFor methods do. The caller owns closing it.
     */
    @Override
    public Cursor getCalenderEvents() {


        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

            // The cast requires context to be an Activity whenever the permission is missing; any
            // other Context type throws ClassCastException here.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CALENDAR}, MY_CAL_REQ);

            return null;
        }


        ContentResolver cr = context.getContentResolver();

        String[] mProjection =
                {
                        CalendarContract.Events.CALENDAR_ID,
                        CalendarContract.Events.TITLE,
                        CalendarContract.Events.EVENT_LOCATION,
                        CalendarContract.Events.DTSTART,
                        CalendarContract.Events.DTEND,
                        CalendarContract.Events.DESCRIPTION


                };

// Submit the query and get a Cursor object back.
        Cursor cur = cr.query(CalendarContract.Events.CONTENT_URI, mProjection, CalendarContract.Events.CALENDAR_ID + " = ?"
                + " AND " + CalendarContract.Events.DTSTART + " >= " + System.currentTimeMillis(), new String[]{CALENDARID + ""}, null);


        while (cur != null && cur.moveToNext()) {


            String title = cur.getString(cur.getColumnIndex(CalendarContract.Events.TITLE));
            String descreiption = cur.getString(cur.getColumnIndex(CalendarContract.Events.DESCRIPTION));
            String dtStart = cur.getString(cur.getColumnIndex(CalendarContract.Events.DTSTART));
            Logger.e(TAG, "cursor" + title);
            Logger.e(TAG, "DESCRIPTION" + descreiption);
            Logger.e(TAG, "cursor columnn count" + cur.getColumnCount());
            Logger.e(TAG, "cursor columnn count DTSTART" + dtStart);


        }


        return cur;
    }

    /**
     * True only when a timestamp was saved and it is at least 14 days old. For example, saved 15
     * days ago gives true, saved 3 days ago gives false, and a stored 0 (never saved or reset)
     * gives false.
     */
    @Override
    public boolean isEventSaveToPreference() {
        long lastSavedTime = AppPreferenceManager.getManager().getLong("CalenderSavedTime", (long) 0);

        long thenTime = System.currentTimeMillis() - lastSavedTime;
        // 0 marks "no timestamp" and must be checked apart from the age test, because now minus 0
        // would always exceed 14 days.
        if (lastSavedTime == 0)
            return false;

        if (thenTime >= (TimeUnit.DAYS.toMillis(14)))
            return true;

        return false;
    }

    /**
     * Asks the local cache for its quiz list; only onQuizList acts, and the other callbacks are
     * left empty.
     */
    @Override
    public void getAllQuizOfToday() {

        LocalCacheManager.getInstance().getQuizList(new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {

            }

            @Override
            public void noQuiz() {
            }

            @Override
            public void onQuizList(List<Quiz> quizzes) {
                // The first quiz starting at 14:30 supplies the 2:30 prize and the first at 21:00
                // the 9 prize; two separate loops let each slot stop at its own first match. Prize
                // money becomes text by string concatenation.
                for (Quiz quiz : quizzes) {
                    if (isQuiz2_30BigCash(quiz)) {
                        moneyFor230Quiz = quiz.getPrizeMoney() + "";
                        break;
                    }
                }
                for (Quiz quiz : quizzes) {
                    if (isQuiz9BigCash(quiz)) {
                        moneyFor9Quiz = quiz.getPrizeMoney() + "";
                        break;
                    }
                }
                // The listener receives both strings even when one slot had no quiz; that string
                // then keeps its earlier value, empty at first.
                if (quizPrizeAmountListener != null)
                    quizPrizeAmountListener.onPrizeAmountGet(moneyFor230Quiz, moneyFor9Quiz);
            }

            @Override
            public void onQuizInsertOrUpdate() {

            }

            @Override
            public void onTotalPrizeMoney(Long prize) {

            }
        });
    }

    /**
     * Depends only on the 21:00 prize: true once a 21:00 quiz has been found, whatever the 14:30
     * result.
     */
    public boolean isTextForCalender() {
        if (moneyFor9Quiz.length() > 0)
            return true;

        return false;
    }


    /**
     * Returns today's time at the given hour and minute with seconds zeroed; dividing and
     * multiplying by 1000 drops leftover milliseconds, e.g. 1700000000123 becomes 1700000000000.
     */
    private long getNinepmMillis(int hour, int minute) {

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        long longTime = calendar.getTimeInMillis();
        longTime = (longTime / 1000) * 1000;
        return longTime;
    }


    /**
     * Compares only hour and minute in the default time zone, so a quiz at 14:30 on any date
     * matches; the date part of both values is ignored.
     */
    public boolean isQuiz2_30BigCash(Quiz quiz) {
        long quizStartTime = quiz.getStartTime().getTime();

        Calendar quizTimeNow = Calendar.getInstance();
        quizTimeNow.setTimeInMillis(quizStartTime);

        Calendar quiz2_30 = get2_30QuizStartTime();

        if (quizTimeNow.get(Calendar.HOUR_OF_DAY) == quiz2_30.get(Calendar.HOUR_OF_DAY) &&
                quizTimeNow.get(Calendar.MINUTE) == quiz2_30.get(Calendar.MINUTE)) {
            Logger.e(TAG, "non zero");
            return true;
        }
        return false;
    }

    /**
     * This yields 14:30:00 today; milliseconds are left from the current time.
     */
    private Calendar get2_30QuizStartTime() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, HOUR_14_OF_THE_DAY);
        calendar.set(Calendar.MINUTE, MINUTES_OF_THE_HOUR_THIRTY);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Same hour-and-minute test as isQuiz2_30BigCash, against 21:00; a start at 21:00:45 matches,
     * while 21:01 does not.
     */
    public boolean isQuiz9BigCash(Quiz quiz) {
        long quizStartTime = quiz.getStartTime().getTime();
        Calendar quizTimeNow = Calendar.getInstance();
        quizTimeNow.setTimeInMillis(quizStartTime);

        Calendar quiz9 = get9QuizStartTime();

        if (quizTimeNow.get(Calendar.HOUR_OF_DAY) == quiz9.get(Calendar.HOUR_OF_DAY) && quizTimeNow.get(Calendar.MINUTE) == quiz9.get(Calendar.MINUTE)) {
            Logger.e(TAG, "non zerp");
            return true;
        }
        return false;
    }

    /**
     * Gives 21:00:00 today; milliseconds are left from the current time.
     */
    private Calendar get9QuizStartTime() {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, HOUR_21_OF_THE_DAY);
        calendar.set(Calendar.MINUTE, MINUTES_OF_THE_HOUR_ZERO);
        calendar.set(Calendar.SECOND, 0);
        return calendar;

    }

    /**
     * Receives the 14:30 and 21:00 prize amounts as text; either may be empty.
     */
    public interface QuizPrizeAmountListener {
        void onPrizeAmountGet(String money230, String money9);
    }

    /**
     * Stores the listener before starting the quiz load, so the result of this load can reach it;
     * a null listener still triggers the load and only the notification is skipped.
     */
    public void setQuizPrizeAmountListerner(CalenderHelper.QuizPrizeAmountListener quizPrizeAmountListener) {
        this.quizPrizeAmountListener = quizPrizeAmountListener;
        getAllQuizOfToday();
    }

    /**
     * When CALENDARID has no upcoming events, resets the saved timestamp to 0 so
     * isEventSaveToPreference returns false. A null cursor (permission missing) leaves the
     * timestamp untouched. The cursor obtained here is closed.
     */
    public void checkEventsOnCalender() {
        Cursor cursor = getCalenderEvents();
        if (cursor == null)
            return;
        if (cursor.getCount() <= 0)
            AppPreferenceManager.getManager().putLong("CalenderSavedTime", (long) 0);
        cursor.close();
    }

    /**
     * Deletes every saved event in CALENDARID whose description contains "2:30". It does nothing
     * without WRITE_CALENDAR, and exceptions are printed and swallowed.
     */
    public void deleteCalendaerEvent230() {
        try {

        List<Integer> calenderIds = new ArrayList<>();
        List<Integer> calederIdFromPref = AppPreferenceManager.getManager().getListInt("saveCalenderId");
        calenderIds.addAll(calederIdFromPref);
        Uri EVENTS_URI = CalendarContract.Events.CONTENT_URI;

        // One placeholder is built per stored event id: with ids 5 and 8 the clause ends in "IN
        // (?,?)" and the arguments are CALENDARID, "5", "8". The calendar id comes first because
        // it binds the CALENDAR_ID placeholder.
        String selection = CalendarContract.Events.CALENDAR_ID + " = ?"

                + " AND " + CalendarContract.Events.DESCRIPTION

                + " LIKE '%2:30%'"

                + " AND " + CalendarContract.Events._ID + " IN ("
                + TextUtils.join(",", Collections.nCopies(calenderIds.size(), "?")) + ")";

        // Only the events that the app saved itself are deleted.
        List<String> selArgs = new ArrayList<>();
        selArgs.add(CALENDARID + "");
        for (Integer eventId : calenderIds) {
            selArgs.add(eventId + "");
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        int rowsDeleted = context.getContentResolver().
                delete(EVENTS_URI, selection, selArgs.toArray(new String[0]));
        // The count covers only rows matching all three conditions; 0 is returned when none of the
        // stored ids remain in CALENDARID with a matching description.
        Logger.e(TAG, "rows deleted" + rowsDeleted);


        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes saved events in CALENDARID whose description contains the character "9" anywhere.
     * This method has no try/catch, so provider exceptions reach the caller.
     */
    public void deleteCalendaerEvent9() {
        List<Integer> calenderIds = new ArrayList<>();
        List<Integer> calederIdFromPref = AppPreferenceManager.getManager().getListInt("saveCalenderId");
        calenderIds.addAll(calederIdFromPref);


        Uri EVENTS_URI = CalendarContract.Events.CONTENT_URI;

        // Same id-limited selection and argument order as deleteCalendaerEvent230; only the LIKE
        // pattern differs.
        String selection = CalendarContract.Events.CALENDAR_ID + " = ? "

                + " AND " + CalendarContract.Events.DESCRIPTION

                + " LIKE '%9%'"

                + " AND " + CalendarContract.Events._ID + " IN ("
                + TextUtils.join(",", Collections.nCopies(calenderIds.size(), "?")) + ")";

        // Only the events that the app saved itself are deleted.
        List<String> selArgs = new ArrayList<>();
        selArgs.add(CALENDARID + "");
        for (Integer eventId : calenderIds) {
            selArgs.add(eventId + "");
        }

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        int rowsDeleted = context.getContentResolver().
                delete(EVENTS_URI, selection, selArgs.toArray(new String[0]));
        Logger.e(TAG, "rows deleted" + rowsDeleted);

    }


    /**
     * Builds 21:00:00 on the given day of month in the current year; month follows Calendar.MONTH,
     * so 0 is January. Calendar is lenient by default, so an out-of-range day rolls over, e.g. day
     * 31 with month 1 lands in March.
     */
    private Calendar get9QuizStartTime(int date, int month) {

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.DATE, date);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.HOUR_OF_DAY, HOUR_21_OF_THE_DAY);
        calendar.set(Calendar.MINUTE, MINUTES_OF_THE_HOUR_ZERO);
        calendar.set(Calendar.SECOND, 0);

        return calendar;
    }

    /**
     * Same as the dated 21:00 builder, but at 14:30:00; the year and milliseconds come from the
     * current time.
     */
    private Calendar get230QuizStartTime(int date, int month) {

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, date);
        calendar.set(Calendar.HOUR_OF_DAY, HOUR_14_OF_THE_DAY);
        calendar.set(Calendar.MINUTE, MINUTES_OF_THE_HOUR_THIRTY);
        calendar.set(Calendar.SECOND, 0);

        return calendar;
    }


    /**
     * True if any row's description contains "2:30". The scan visits every row without stopping
     * early, so the cursor ends past its last row. A null or empty cursor gives false, and the
     * cursor must include the DESCRIPTION column, as getCalenderEvents provides.
     */
    public boolean isCalenderEventSetFor230(Cursor cursor) {

        boolean isSet = false;
        if (cursor != null && cursor.getCount() > 0) {
            // rewind before the first row so the loop visits every event
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {

                String description = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                if (description != null && description.contains("2:30")) {

                    isSet = true;
                }
            }
        }


        return isSet;

    }

    /**
     * Same scan as isCalenderEventSetFor230, using the substring "9", which matches a description
     * holding that digit anywhere in its text.
     */
    public boolean isCalenderEventSetFor9(Cursor cursor) {

        boolean isSet = false;
        if (cursor != null && cursor.getCount() > 0) {
            // rewind before the first row so the loop visits every event
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {

                String description = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
                if (description != null && description.contains("9")) {
                    isSet = true;

                }
            }
        }
        return isSet;

    }

    public static String getGmailCalendarId(Context mContext) {
        String calendarId = "3";
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME};
        Uri calendars = Uri.parse("content://com.android.calendar/calendars");

        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor managedCursor = contentResolver.query(calendars, projection, null, null, null);


        if (managedCursor != null && managedCursor.moveToFirst()) {
            String calName;
            String calID;
            int nameCol = managedCursor.getColumnIndex(projection[1]);
            int idCol = managedCursor.getColumnIndex(projection[0]);
            do {
                calName = managedCursor.getString(nameCol);
                calID = managedCursor.getString(idCol);

                if (calName != null && calName.contains("@gmail")) {

                    calendarId = calID;
                }
            } while (managedCursor.moveToNext());
        }
        if (managedCursor != null)
            managedCursor.close();
        return calendarId;
    }


}
