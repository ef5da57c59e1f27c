/*
 * Declares operations for reading calendar events, keeping a reminder timestamp and loading
 * today's quizzes.
 */
package com.belmevik.library.calender;

import android.database.Cursor;

public interface CalenderContract {

    void saveEventToPreferences();

    Cursor getCalenderEvents();

    boolean isEventSaveToPreference();

    void getAllQuizOfToday();
}
