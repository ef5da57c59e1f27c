package com.belmevik.library.activity.dashboard;

/**
 * Keys and values for opening the dashboard and for the stage it keeps in the preferences: the
 * tab an Intent asks it to open, and whether the user is on the quiz or the game part.
 */
public class BelmevikDashboardOpenHelper {
    /** Intent extra naming the tab to open. */
    public static final String TAG_OPEN_TAB = "openTab";
    /** Intent extra asking the dashboard to open the cricket tab (value TAG_CRICKET). */
    public static final String TAG_OPEN_CRICKET_TAB = "openCricketTab";
    public static final String TAG_CRICKET = "cricket";
    /** Dashboard stages, stored under "userPresentInDashboard". */
    public static final String TAG_QUIZ = "quiz";
    public static final String TAG_GAME = "game";
}
