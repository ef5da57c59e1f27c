package com.belmevik.library.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Library-wide constants: preference keys, coin amounts and a few process-wide flags that
 * screens and dialogs share while the app runs.
 */
public class AppConstant {

    /**
     * Coins per unit of reward (per question, per watched video). Replaced at start-up by the
     * server's rewardedCoins value in SplashActivity.
     */
    public static int COIN_MULTIPLE = 10;

    /**
     * Coins taken for one life in a quiz. The quiz room checks for exactly this drop (30) in the
     * stored balance, which is 3 * the default COIN_MULTIPLE.
     */
    public static final long LIFE_USED_COIN = 30;

    /**
     * A quiz needs at least this many questions before playing all of them earns coins.
     */
    public static final int QUESTIONS_REQUIRED_TO_EARN_COIN_REWARD = 10;

    /**
     * Quizzes whose prize money is at least this get the two-minutes-before notification.
     */
    public static final long NOTIFICATION_TWO_MINUTES_QUIZ_PRIZE_MONEY = 2000;

    /**
     * Selects the dynamic-key encryption of request bodies. Some requests (cricket quiz join,
     * questions and score) carry a body only on this path.
     */
    public static boolean IsTestingOn = true;

    /** Set when the social login dialog was closed without logging in; read once by the caller. */
    public static boolean isDialogClosed = false;

    /** Set once the OTP step of the social login has succeeded. */
    public static boolean isOtpVerified = false;

    /** Whether the rewarded-quiz dialog may be shown after the web page returns. */
    public static boolean showDialog = false;

    /** The click event last passed to OpenWebApi ("Earncoin", "PlayQuiz", "cricketQuiz"...). */
    public static String clickEvent = "";

    /** Handshake key (md5 of a timestamp) sent with the last opened web page. */
    public static String timestampmd5 = "";

    /** Status code of the last rewarded-quiz check: "200" when a reward dialog is due. */
    public static String dialogopenresponse = "";

    /** Status code of the last open-sdk call. */
    public static String opensdkresponse = "";

    /** Analytics SDK key and secret (placeholders: no keys ship with the source). */
    public static final String APPSALARKEY = "";
    public static final String APPSALARSECRET = "";

    // Preference keys.
    public static final String UserCountLaunch = "UserCountLaunch";
    public static final String lifeline = "lifeline";
    public static final String rewardedCoins = "rewardedCoins";
    public static final String preDashboardCoins = "preDashboardCoins";
    public static final String LIFE_USED = "LIFE_USED_";
    public static final String MATCHESLIST = "MATCHESLIST";
    public static final String BGAMELIST = "BGAMELIST";
    public static final String BRAINGAMELIST = "BRAINGAMELIST";
    public static final String GAMECONTESTSLIST = "GAMECONTESTSLIST";
    public static final String GAMERANKLIST = "GAMERANKLIST";
    public static final String CAMPAIGNLISTID = "CAMPAIGNLISTID";
    public static final String CRICKET_QUIZ_LIST = "CRICKET_QUIZ_LIST";
    public static final String CRICKET_QUIZ_LIST_COUNT = "CRICKET_QUIZ_LIST_COUNT";
    public static final String RATING_TAKEN_COUNT = "RATING_TAKEN_COUNT";

    /**
     * Lower-case hex MD5 of the string's bytes, or "" if MD5 is unavailable.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(s.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
