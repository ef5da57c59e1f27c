/*
 * Holds the string keys, flags and labels used across the library, grouped in three places:
 * top-level fields, request parameter names in NetworkConstant, and ad network labels in ADS.
 * Nothing here runs logic; each value is only compared or passed along by the code that reads it.
 * Changing a value changes the key that every user of that field reads and writes. Some top-level
 * fields are final and some are not, so the non-final ones can be reassigned at run time.
 * Reassigning one changes it for every class in the same process.
 */
package com.belmevik.library.utils;

public class Constants {
    public static final String MATCH_PARCE="match_parce";
    public static final String SHOW_INTERSTITIAL="Interstitial";
    public static final String NAME="name";
    public static final String PAN="pan";
    public static final String CITY="city";
    /**
     * Not final, so any caller can replace this key, and all later readers in the process see the
     * new value.
     */
    public static String comingActivity="comingActivity";
    public static String userProfile="userProfile";

    public static String matchesLive="matchesLive";

    public static final String INCOMPLETE_MATCHES = "not_yet_played";
    public static final String ALREADY_PLAYED_MATCHES = "already_played";
    public static final String COMING_ACTIVITY = "coming_activity";
    public static final String PLEASE_CHECK_INTERNET = "Please check your internet connection.";
    public static final String HIDE_BATTERY_OPTIMIZATION = "hidebattery";
    /**
     * A boxed Boolean that starts false and is shared by the whole process. If something stores
     * null here, unboxing it into a boolean throws a NullPointerException.
     */
    public static Boolean isSplash=false;
    public static String Already_seen_ad="Already_seen_ad";
    public static String Already_seen_ad_GameWallet="Already_seen_ad_GameWallet";
    public static String Already_seen_ad_dialog_result="Already_seen_ad_dialog_result";
    public static String REWARDED_VIDEO_WATCHED="rewarded_video";
    public static final String WATCH_REWARDED_VIDEOS_TIME = "watch_rewarded_videos_time";
    /**
     * The trailing underscore is part of the stored value, so it differs from
     * WATCH_REWARDED_VIDEOS_TIME only in its ending.
     */
    public static final String WATCH_REWARDED_VIDEOS_ = "watch_rewarded_videos_";
    public static String Winner="winner";
    public static final String VIDEOCOINS="VideoCoins";
    public static final String EXAM_PREP_NEW_APPINSTALL_DONE = "EXAM_PREP_NEW_APPINSTALL_DONE";
    public static String MATCH_APPINSTALL_DONE= "match_appinstall_done";
    public static String Hourly_APPINSTALL_DONE= "hourly_appinstall_done";
    public static String Cricket_APPINSTALL_DONE= "cricket_appinstall_done";
    public static String CONTEST_APPINSTALL_DONE= "contest_appinstall_done";
    public static String CRICKET_QUIZ = "cricket_quiz";
    public static String HOURLY_QUIZ = "hourly_quiz";
    public static final String FCM_TOKEN = "fcm_token";
    public static String CRICKET_QUIZ_TIMESTAMP= "cricket_quiz_timestamp";
    public static String HOURLY_QUIZ_TIMESTAMP= "hourly_quiz_timestamp";
    public static String VIDEO_QUIZ_TIMESTAMP= "video_quiz_timestamp";
    public static String TODAY_WINNER_TIMESTAMP= "today_winner_timestamp";
    public static String VIDEO_QUIZ = "video_quiz";
    public static String DECREMENT_COIN = "decrement_coin";
    public static String WINNERLIST = "winner_list";
    public static final String IS_FCM_UPDATED = "fcm_updated";
    public static String ISPREDICTION = "isprediction";
    public static final String CRICKET_PREDICTION_TIMESTAMP= "cricket_prediction_timestamp";
    public static String QuePref = "Question";
    public static String DECREMENT_COIN_HOURLY = "decrement_coin_hourly";
    public static String Hourly_WATCH_REWARD_Video_DONE= "hourly_watch_reward_video_done";
    public static String Hourly_WATCH_REWARD_Interstitial_DONE= "hourly_watch_reward_video_done";
    public static String Cricket_WATCH_REWARD_Video_DONE= "cricket_watch_reward_video_done";
    public static String Cricket_WATCH_REWARD_Interstitial_DONE= "cricket_watch_reward_video_done";
    public static String BRAIN_GAME_CONTEST_TIMESTAMP = "brain_game_contest_timestamp";
    public static final String RULE_DONE = "Rule_DONE";


    /**
     * Nested static class, reached as Constants.NetworkConstant.X. Its PAN has the same value as
     * the outer PAN but is a separate constant.
     */
    public static class NetworkConstant {
        public static final String USER_ID = "userId";
        public static final String GAMETYPE = "gameType";
        public static final String MOBILE = "mobile";
        public static final String PAN = "pan";
        public static final String FILE = "file";
        public static final String RECHARGE_AMOUNT = "amount";
        public static final String RECHARGE_MOBILE = "mobileno";
        public static final String CODEINVITE = "code";
        public static final String COIN = "coins";
        public static final String MAPPED_BY = "mappedBy";
        public static final String QUIZ_ID = "quizId";
        public static final String REASON = "reason";
        public static final String APPNAME = "appName";
        public static final String CAMPAIGN_ID = "campaignId";
        public static final String GAID = "gaId";
    }

    /**
     * Fields declared in an interface are implicitly public static final, so these labels are
     * compile-time constants even without modifiers.
     */
    public interface ADS {
        String ADMOB = "AdMob";
        String INMOB = "InMobi";
        String FAN = "Fan";
        String IRONSOURCE = "IronSource";
        String MOBVISTA = "Mobvista";
        String UNITY = "Unity";
        String POKKT = "Pokkt";
    }
}
