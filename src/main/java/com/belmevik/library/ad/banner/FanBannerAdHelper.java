/*
 * Loads one Audience Network native banner ad for a single placement id, renders it into a
 * LinearLayout the caller supplies, and resolves placement ids for app screens. The constructor
 * starts the SDK and creates the ad object. loadBannerAd stores the container and backfill list.
 * setFanAdListener stores the caller's callback and starts the load with this object as the SDK
 * listener. The SDK then calls back either onAdLoaded, which renders and swaps the view and then
 * notifies the caller, or onError, which logs and hands the backfill list over. The static getAdID
 * maps an AdBannerId to a string resource, and one case alternates between two ids using a stored
 * preference flag.
 */
package com.belmevik.library.ad.banner;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.belmevik.library.R;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;

/**
 * Binds one Audience Network native banner to a screen. Loading starts when callers supply the
 * listener through setFanAdListener; they supply the target container and backfill list
 * through loadBannerAd. The error and loaded callbacks use both of these.
 */
public class FanBannerAdHelper implements NativeAdListener {

    /**
     * <p>
     * This Class Communicate with the fan library for the Native Ads/Banner showing in
     * whole application on different fragments.
     */
    private String TAG = "FanBannerAdHelper";
    /**
     * Used both to create the ad in initAd and to render the view in onAdLoaded, so it must stay
     * valid until the ad's callbacks have run.
     */
    public Context context;
    /**
     * Placement id passed to the NativeBannerAd; callers normally get it from getAdID.
     */
    private String fanAdId;
    /**
     * Created once in the constructor and reused for both loadAd and render, so the loaded ad is
     * the exact instance that onAdLoaded draws.
     */
    private NativeBannerAd nativeAd;
    /**
     * Public string label; nothing in this class reads it.
     */
    public static final String FanBannerType = "FANAD";
    /**
     * Receives the result callbacks; onError and onAdLoaded dereference it, so it must be set
     * before any SDK callback arrives, which setFanAdListener guarantees by assigning it before
     * calling loadAd.
     */
    private FanNativeBannerListener fanNativeBannerListener;
    /**
     * Target view for the rendered banner; while it is still null, onAdLoaded discards the loaded
     * ad without notifying anyone.
     */
    private LinearLayout nativeBannerAdContainer;
    /**
     * Starts as an empty list so that onError's size check has a list to read even if loadBannerAd
     * was never called; in that case the error is only logged.
     */
    private ArrayList<String> backFillList = new ArrayList<>();

    /**
     * Creating the helper does not load anything yet; the load starts only in setFanAdListener.
     */
    public FanBannerAdHelper(Context context, String fanAdId) {
        this.context = context;
        this.fanAdId = fanAdId;
        // Must run in the constructor, because setFanAdListener calls methods on nativeAd and
        // would fail if the ad object did not exist yet.
        initAd();
    }

    /**
     * Initialize the Ad.
     */
    private void initAd() {
        // Starts the Audience Network SDK with this context, and does so once for every helper
        // that is constructed.
        AudienceNetworkAds.initialize(context);
        // Binds the placement id to the ad object now; changing fanAdId afterwards would not
        // affect this instance.
        nativeAd = new NativeBannerAd(context, fanAdId);
    }

    /**
     * Set fan listener, build the ad config and load the ad with it
     */
    public void setFanAdListener(FanNativeBannerListener fanNativeBannerListener) {
        // Assigned before loadAd so the listener is already present if the SDK reports back, since
        // both result callbacks call it without a null check.
        this.fanNativeBannerListener = fanNativeBannerListener;
        // Registers this helper, not the caller's listener, as the SDK listener, so every SDK
        // event passes through onError or onAdLoaded here first. To avoid losing the result, call
        // loadBannerAd before this method, because the callbacks read the container and the
        // backfill list.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(this).build());
    }

    /**
     * Stores the container the banner is rendered into and the backfill list used on error.
     */
    public void loadBannerAd(LinearLayout nativeBannerAdContainer, ArrayList<String> backFillList) {
        // Only stored here, no view work is done; the container is filled later on the callback
        // path in onAdLoaded.
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        // Replaces the default empty list with the caller's list object, so later edits the caller
        // makes to that list are seen by onError.
        this.backFillList = backFillList;
    }


    /**
     * Required by NativeAdListener; media download is ignored because onAdLoaded already renders
     * the banner.
     */
    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * Invoked when the ad fails to load
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // The message and the code are logged on separate lines, so both are kept even when one of
        // them is blank.
        Logger.e(TAG, "Fanaderror " + adError.getErrorMessage());
        Logger.e(TAG, "aderror " + adError.getErrorCode());
        // The caller is told about the failure only when there is something to fall back to. With
        // an empty list, which is the default before loadBannerAd, the error is silent and no
        // callback fires.
        if (backFillList.size() > 0) {
            // Passes the same list object the caller supplied, for example a list holding one
            // alternative network key, so the caller decides which fallback to try next.
            fanNativeBannerListener.onFanAdError(backFillList);
        }
    }

    /**
     * Invoked when the ad got loaded
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Uses the SDK's built-in template with the HEIGHT_100 type instead of a custom layout.
        // The view is built even when there is no container, in which case it is then dropped.
        View adView = NativeBannerAdView.render(context, nativeAd, NativeBannerAdView.Type.HEIGHT_100);
        // A null container means loadBannerAd was not called before the load finished, so the ad
        // is not shown and the listener is not notified.
        if (nativeBannerAdContainer != null) {
            // Clears the container first so that a second successful load replaces the earlier
            // banner instead of adding another view next to it.
            nativeBannerAdContainer.removeAllViews();
            nativeBannerAdContainer.addView(adView);
            // Called only after the view is attached, so the listener can assume the banner is
            // already in the layout.
            fanNativeBannerListener.onFanAdLoadded();
        }
    }


    /**
     * Required by NativeAdListener; clicks are left to the SDK and not reported to the caller.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Required by NativeAdListener; impressions are not reported to the caller.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Resolves a screen key to a placement id string resource. It returns null when the context is
     * null, and also for keys without a case, such as Current_Affairs_Dashboard_Fan and
     * BRAIN_EARN_COIN_NATIVE. adScreen must not be null, because switching on a null enum throws
     * NullPointerException. Only HOURLY_START_PREDICTION has a side effect, which is writing a
     * preference flag.
     */
    public static String getAdID(AdBannerId adScreen, Context context) {
        // getString needs a context, so with no context the switch is skipped and the method falls
        // through to the final null.
        if (context != null) {
            // Several keys map to the same resource, so editing one of those strings changes every
            // key that shares it. For example, APP_REGISTRATION and EARNING_WALLET_SCREEN share
            // one, and APP_DIALOG_REFERAL and Invite_Code_NewSignUp share another.
            switch (adScreen) {
                case REFEERAL_WALLET_TRANSFER:
                    return context.getString(R.string.Referral_wallet_money_transfer_Fan);
                case GAME_WALLET_TRANSFER:
                    return context.getString(R.string.Game_wallet_money_transfer_Fan);
                case GAME_SHOW_TIMING:
                    return context.getString(R.string.Gshow_Timing_Fan);
                case DIALOG_CONTEST_BLOCKER:
                    return context.getString(R.string.Q2_BG_Stop_User_Popup_FAN);
                case APP_DIALOG_DISABLE_BATTERY:
                    return context.getString(R.string.FAN_Q2_Battery_Popup);
                case APP_RANK_BREAK_UP:
                    return context.getString(R.string.Q2_APP_RANK_BREAK_UP_Fan);
                case WINNER_SCREEN:
                    return context.getString(R.string.Q2_Recent_Winners_Quiz_backfill);
                case APP_DIALOG_AUTO_START:
                    return context.getString(R.string.FAN_Q2_Auto_Start_Popup);
                case APP_DIALOG_INVITEFRIENDS:
                    return context.getString(R.string.FAN_30000_popup_backfill);
                case APP_SET_REMINDAR_BACKFILL:
                    return context.getString(R.string.Q2_0_Reminder_Popup_2_30_OB_BackFill);
                case APP_SET_REMINDAR:
                    return context.getString(R.string.Q2_Reminder_Popup_2_30_fan_OB);
                // Returns a different resource from the backfill branch of HOURLY_START_PREDICTION
                // below, so the two keys are not interchangeable.
                case HOURLY_START_PREDICTION_BACKFILL:
                    return context.getString(R.string.Hourly_Quiz_Start_Screen_OB_AdMob_backFill);
                case APP_DIALOG_REFERAL:
                    return context.getString(R.string.FAN_10_popup_backfill);
                case APP_DIALOG_ALARM:
                    return context.getString(R.string.LiveQuiz_Never_Miss_Game_Popup);
                case APP_DIALOG_MEGA_GAME:
                    return context.getString(R.string.Mega_Quiz_Popup_Native);
                case APP_MEGAQUIZ_ELIGIBILITY_CARD:
                    return context.getString(R.string.Q2_Mega_Quiz_Eligibilty_card_backfill);
                case APP_DIALOG_LIVE_CRICKET:
                    return context.getString(R.string.Q2_Live_cricket_match_popup_backfill);

                case APP_REGISTRATION:
                    return context.getString(R.string.Q2_Registration_backfill);
                case REDEMPTION_ERROR:
                    return context.getString(R.string.Redemption_ErrorPopup_Fan);
                case CRICKET_START_PREDICTION:
                    // Same resource as RECENT_WINNER_CRICKET_PREDICTION further down.
                    return context.getString(R.string.Q2_History_Cricket_Sticky_backfill);
                case CRICKET_START_PREDICTION_MATCHINFO:
                    return context.getString(R.string.Q2_CricStart_Prediction_Native);
                case RECENT_WINNER_CRICKET_PREDICTION:
                    return context.getString(R.string.Q2_History_Cricket_Sticky_backfill);
                case ANSWER_SUBMITTED_SCREEN:
                    return context.getString(R.string.Game_AfterAll_Answer_Native);
                case HOURLY_QUIZ_HISTORY:
                    return context.getString(R.string.FAN_Hourly_Quiz_History_Sticky);
                case HOURLY_START_PREDICTION:
                    // Alternates between the primary id and the backfill id on each call
                    if (!AppPreferenceManager.getManager().getBoolean("IS_WATERFALL_AD")) {

                        // The flag is stored through AppPreferenceManager, not in this object, so
                        // the alternation is shared by every caller. A trace: the flag is false,
                        // so it is set to true and the primary id is returned; on the next call
                        // the flag is true, so it is set back to false and the backfill id is
                        // returned.
                        AppPreferenceManager.getManager().putBoolean("IS_WATERFALL_AD", true);
                        // The primary id is returned in the branch that has just set the flag to
                        // true, so the next call takes the backfill branch.
                        return context.getString(R.string.Hourly_Quiz_Start_Screen_OB_Fan);


                    } else {
                        // Resetting the flag to false here is what brings the following call back
                        // to the primary id; without it every later call would return the
                        // backfill.
                        AppPreferenceManager.getManager().putBoolean("IS_WATERFALL_AD", false);
                        // The backfill is the same resource that APP_REGISTRATION and
                        // EARNING_WALLET_SCREEN return.
                        return context.getString(R.string.Q2_Registration_backfill);
                    }


                case DIALOG_HOURLY_RANK_BREAK_UP:
                    return context.getString(R.string.Hourly_Quiz_Rank_Breakup_Fan);
                case WORD_POWER_HISTORY:
                    return context.getString(R.string.FAN_Word_power_History_Sticky);
                case Word_Power_Dashboard_WaterFall:
                    return context.getString(R.string.Word_Power_Dashboard_Waterfall);
                case Word_Power_Dashboard:
                    return context.getString(R.string.Word_Power_Dashboard_FAN);
                case Language_Selection:
                    return context.getString(R.string.Language_Selection_FAN);
                case City_Selection:
                    return context.getString(R.string.City_Selection_FAN);
                case Reg_Truecaller_Select_Email:
                    return context.getString(R.string.Reg_Truecaller_Select_Email_FAN);
                case New_Sign_UP_Screen_Native:
                    return context.getString(R.string.new_signup_screen_fan_native);
                case Guest_New_User_Popup:
                    return context.getString(R.string.guest_new_user_popup_fan_native);
                case Old_User_SignUp_Popup:
                    return context.getString(R.string.old_user_signup_popup_fan_native);
                case New_User_SignUp_Popup:
                    return context.getString(R.string.new_user_signup_popup_fan_native);
                case HOURLY_QUIZ_WINNER_SCREEN:
                    return context.getString(R.string.HOURLY_QUIZ_WINNER_FAN);

                case QUIZ_WINNER_SCREEN:
                    return context.getString(R.string.LiveQuiz_Winners_Screen_FAN);
                case Invite_Code_NewSignUp:
                    return context.getString(R.string.FAN_10_popup_backfill);
                case WORD_POWER_ENTRY_SECTION:
                    return context.getString(R.string.Word_Power_Unlock_Section_Native_Fan);
                case Wallet_History_Small:
                    return context.getString(R.string.Wallet_History_Small_FAN);
                case Exam_Prep_Score_Screen:
                    return context.getString(R.string.Exam_Prep_Score_Screen_FAN);
                case Exam_Prep_Leaderboard_Category:
                    return context.getString(R.string.Exam_Prep_Leaderboard_Category_FAN);
                case Exam_Prep_Start_Screen:
                    // Same resource as VS_BATTLE_THANKS_POPUP. This resource name has no _FAN
                    // suffix, so it differs from the one used by Reg_Truecaller_Select_Email.
                    return context.getString(R.string.Reg_Truecaller_Select_Email);
                case Exam_Prep_Winners_Screen:
                    return context.getString(R.string.Exam_Prep_Winners_Screen_Fan_ID);
                case Exam_Prep_History_Sticky:
                    return context.getString(R.string.Exam_Prep_History_Sticky_Latest_OB);
                case DIALOG_EXAM_PREP_NEW_RANK_BREAK_UP:
                    return context.getString(R.string.dialog_exam_prep_new_rank_break_up_Fan);
                case Cricket_Quiz_Rank_Breakup:
                    // Same resource as CRICKET_QUIZ_EARN_COIN_NATIVE.
                    return context.getString(R.string.Cricket_Quiz_Earn_Coin_Native_Fan);
                case Cricket_Quiz_History_Sticky:
                    return context.getString(R.string.Cricket_Quiz_History_Sticky_FAN);
                case Cricket_Quiz_Winners_Screen:
                    return context.getString(R.string.Cricket_Quiz_Winners_Screen_FAN);
                case Word_Power_On_Questions:
                    return context.getString(R.string.Word_Power_On_Questions_FAN);
                case Cricket_Quiz_Start_Screen:
                    return context.getString(R.string.Cricket_Quiz_Start_Screen_FAN);
                case Current_Affairs_Info_Screen_Fan:
                    return context.getString(R.string.Current_Affairs_Info_Screen_FAN);
                case Current_Affairs_Start_Screen:
                    return context.getString(R.string.Current_Affairs_Start_Screen_FAN);
                case Current_Affairs_Quiz_Start_Screen_Fan:
                    return context.getString(R.string.Current_Affairs_Quiz_Start_Screen_Fan);
                case Current_Affairs_Winners_Screen:
                    return context.getString(R.string.Current_Affairs_Winners_Screen_Fan);
                case Current_Affairs_Completed_Quiz_Native:
                    return context.getString(R.string.Current_Affairs_Completed_Quiz_Native_Fan);
                case DIALOG_CURRENT_AFFAIR_RANK_BREAK_UP:
                    return context.getString(R.string.Current_Affairs_Rank_Breakup_Fan);
                case Current_Affair_History_Sticky:
                    return context.getString(R.string.Current_Affairs_Performance_Sticky_Fan);
                case LIVE_QUIZ_TIP_SCREEN:
                    return context.getString(R.string.Live_Quiz_Tip_Screen_Native_Fan);
                case GET_FREE_COIN:
                    return context.getString(R.string.Get_Free_Coins_Native_Fan);
                case GET_FREE_COIN_ALT:
                    return context.getString(R.string.Get_Free_Coins_Native_Fan_ALT);
                case HOURLY_QUIZ_EARN_COIN_NATIVE:
                    return context.getString(R.string.Hourly_Quiz_Earn_Coin_Native_Fan);
                case CRICKET_QUIZ_EARN_COIN_NATIVE:
                    return context.getString(R.string.Cricket_Quiz_Earn_Coin_Native_Fan);
                case EXAM_PREP_EARN_COIN_NATIVE:
                    return context.getString(R.string.Exam_Prep_Earn_Coin_Native_Fan);
                case CURRENT_AFFAIRS_EARN_COIN_NATIVE:
                    return context.getString(R.string.Current_Affair_Earn_Coin_Native_Fan);
                case Cricket_Earn_Coin_Native:
                    return context.getString(R.string.Cricket_Earn_Coin_Native_Fan);
                case Image_Quiz_Rank_Breakup:
                    return context.getString(R.string.Image_Quiz_Rank_Breakup_Fan);
                case Image_Quiz_Start_Screen:
                    return context.getString(R.string.Image_Quiz_Start_Screen_Fan);
                case Image_Quiz_Earn_Coin_Native:
                    return context.getString(R.string.Image_Quiz_Earn_Coin_Native_Fan);
                case Image_Quiz_Winners_Screen:
                    return context.getString(R.string.Image_Quiz_Winners_Screen_Fan);
                case Image_Quiz_Recent_Winners_Native:
                    return context.getString(R.string.Image_Quiz_Recent_Winners_Native_Fan);
                // This key and the three Celeb_Quiz keys after it all return this one resource.
                case Celeb_Quiz_Native_Banner:
                    return context.getString(R.string.Celeb_Quiz_Native_Banner);
                case Celeb_Quiz_Eain_Coin_Screen:
                    return context.getString(R.string.Celeb_Quiz_Native_Banner);
                case Celeb_Quiz_Start_Screen:
                    return context.getString(R.string.Celeb_Quiz_Native_Banner);
                case Celeb_Quiz_Winners_Screen:
                    return context.getString(R.string.Celeb_Quiz_Native_Banner);
                case EARNING_WALLET_SCREEN:
                    return context.getString(R.string.Q2_Registration_backfill);
                case START_BATTLE_SCREEN:
                    return context.getString(R.string.VS_Battle_Start_Screen_FAN);
                case START_VIDEO_ENTRY_SCREEN:
                    return context.getString(R.string.Video_Quiz_Video_Entry_OB_FAN);
                case VS_BATTLE_THANKS_POPUP:
                    return context.getString(R.string.Reg_Truecaller_Select_Email);
                case VS_Battle_MyBattles_Blank:
                    return context.getString(R.string.VS_Battle_MyBattles_Blank_FAN);
                case VS_Battle_Earn_Coin_Native:
                    return context.getString(R.string.VS_Battle_Earn_Coin_Native_FAN);
                case VS_Battle_Money_Limit:
                    return context.getString(R.string.VS_Battle_Money_Limit_FAN);
                case Video_Quiz_Start_Screen:
                    return context.getString(R.string.Video_Quiz_Start_Screen_FAN);
                case Video_Quiz_RankBreakup:
                    return context.getString(R.string.Video_Quiz_Rank_Breakup_FAN);
                case VQ_Running_Start_Screen:
                    return context.getString(R.string.VQ_Running_Start_Screen_FAN);
                case VQ_Start_Quiz_Popup:
                    return context.getString(R.string.VQ_Start_Quiz_Popup_FAN);
                case Video_Quiz_Winners_Screen:
                    return context.getString(R.string.Video_Quiz_Winners_Screen_FAN);
                case Video_Quiz_Earn_Coin_Native:
                    return context.getString(R.string.Video_Quiz_Earn_Coin_Native_FAN);
                case Video_Quiz_Earn_Not_Enough_Coin_Native:
                    return context.getString(R.string.Video_Quiz_Earn_Coin_OB_FAN);
                case Video_Quiz_Recent_Winners_Native:
                    return context.getString(R.string.Video_Quiz_Recent_Winners_Native_FAN);
                // Both contest-completed keys resolve to the same resource.
                case Q2_0_Contest_Completed_Med:
                    return context.getString(R.string.Brain_Test_MyContest_Championship);
                case Q2_0_Contest_Completed:
                    return context.getString(R.string.Brain_Test_MyContest_Championship);
                case HISTORY_SCREEN:
                    return context.getString(R.string.Live_Quiz_Sticky_On_Performance);
                case Cricket_Live_Match_Popup:
                    return context.getString(R.string.Cricket_Live_Match_Popup);
                case BELMEVIK_APP_EXIT:
                    return context.getString(R.string.App_Exit_Native_Fan);
                case Q2_0_Rank_breakup_braingames:
                    return context.getString(R.string.Q2_0_Rank_breakup_braingames_FAN);
                case Brain_Test_Start_Popup:
                    return context.getString(R.string.Brain_Test_Start_Popup_FAN);
                case BG_Recent_winners_Native:
                    return context.getString(R.string.BG_Recent_winners_Native_FAN);
                case Brain_Games_Earn_Coin_Native:
                    return context.getString(R.string.Brain_Games_Earn_Coin_Native_FAN);
                case Brain_Test_MyContest_Live:
                    return context.getString(R.string.Brain_Test_MyContest_Live_FAN);
                case Brain_Test_MyContest_Championship:
                    return context.getString(R.string.Brain_Test_MyContest_Championship_FAN);
                case Demo_Ques1_Native:
                    return context.getString(R.string.Demo_Ques1_Native_Latest_OB);
                case New_Sample_Ques_Native_OB:
                    return context.getString(R.string.New_Sample_Ques_Native_OB);
                case Join_Belmevik_Milestones_Popup:
                    return context.getString(R.string.Join_Belmevik_Milestones_Popup_Fan);
                // Keys with no case end up here and return null, so callers must handle a null id
                // before building a helper with it.
                default:
                    return null;
            }
        }
        // Reached only when the context is null.
        return null;
    }

    /**
     * Keys for the app screens that can show a banner; getAdID switches on the constant itself.
     * Each constant also carries a string label that can differ from name().
     */
    public enum AdBannerId {
        APP_REGISTRATION("APP_REGISTRATION"),
        APP_DIALOG_ALARM("APP_DIALOG_ALARM"),
        APP_DIALOG_REFERAL("APP_DIALOG_REFERAL"),
        APP_DIALOG_INVITEFRIENDS("APP_DIALOG_INVITEFRIENDS"),
        APP_DIALOG_MEGA_GAME("APP_DIALOG_MEGA_GAME"),
        APP_DIALOG_LIVE_CRICKET("APP_DIALOG_LIVE_CRICKET"),
        REDEMPTION_ERROR("REDEMPTION_ERROR"),
        GAME_SHOW_TIMING("GAME_SHOW_TIMING"),
        APP_MEGAQUIZ_ELIGIBILITY_CARD("APP_MEGAQUIZ_ELIGIBILITY_CARD"),
        WINNER_SCREEN("WINNER_SCREEN"),
        APP_SET_REMINDAR("APP_SET_REMINDAR"),
        RECENT_WINNER_CRICKET_PREDICTION("RECENT_WINNER_CRICKET_PREDICTION"),
        ANSWER_SUBMITTED_SCREEN("ANSWER_SUBMITTED_SCREEN"),
        APP_DIALOG_AUTO_START("APP_DIALOG_AUTO_START"),
        APP_DIALOG_DISABLE_BATTERY("APP_DIALOG_DISABLE_BATTERY"),
        CRICKET_START_PREDICTION("CRICKET_START_PREDICTION"),
        DIALOG_CONTEST_BLOCKER("DIALOG_CONTEST_BLOCKER"),
        /**
         * The label is "APP_RANK_BREAK_UP_screen", not the constant name. WORD_POWER_ENTRY_SECTION
         * and EARNING_WALLET_SCREEN also have labels that differ from their names.
         */
        APP_RANK_BREAK_UP("APP_RANK_BREAK_UP_screen"),
        HOURLY_QUIZ_HISTORY("HOURLY_QUIZ_HISTORY"),
        HOURLY_START_PREDICTION("HOURLY_START_PREDICTION"),
        DIALOG_HOURLY_RANK_BREAK_UP("DIALOG_HOURLY_RANK_BREAK_UP"),
        WORD_POWER_HISTORY("WORD_POWER_HISTORY"),
        Word_Power_Dashboard("Word_Power_Dashboard"),
        Word_Power_Dashboard_WaterFall("Word_Power_Dashboard_Waterfall"),
        Language_Selection("Language_Selection"),
        City_Selection("City_Selection"),
        Reg_Truecaller_Select_Email("Reg_Truecaller_Select_Email"),
        New_Sign_UP_Screen_Native("New_Sign_UP_Screen_Native"),
        Guest_New_User_Popup("Guest_New_User_Popup"),
        Old_User_SignUp_Popup("Old_User_SignUp_Popup"),
        New_User_SignUp_Popup("New_User_SignUp_Popup"),
        CRICKET_START_PREDICTION_MATCHINFO("CRICKET_START_PREDICTION_MATCHINFO"),
        HOURLY_QUIZ_WINNER_SCREEN("HOURLY_QUIZ_WINNER_SCREEN"),
        QUIZ_WINNER_SCREEN("QUIZ_WINNER_SCREEN"),
        Invite_Code_NewSignUp("Invite_Code_NewSignUp"),
        WORD_POWER_ENTRY_SECTION("Word_power_entry_section"),
        Wallet_History_Small("Wallet_History_Small"),
        Exam_Prep_Score_Screen("Exam_Prep_Score_Screen"),
        Exam_Prep_Leaderboard_Category("Exam_Prep_Leaderboard_Category"),
        Exam_Prep_Start_Screen("Exam_Prep_Start_Screen"),
        Exam_Prep_Winners_Screen("Exam_Prep_Winners_Screen"),
        Exam_Prep_History_Sticky("Exam_Prep_History_Sticky"),
        Cricket_Quiz_Rank_Breakup("Cricket_Quiz_Rank_Breakup"),
        Cricket_Quiz_History_Sticky("Cricket_Quiz_History_Sticky"),
        DIALOG_EXAM_PREP_NEW_RANK_BREAK_UP("DIALOG_EXAM_PREP_NEW_RANK_BREAK_UP"),
        Cricket_Quiz_Winners_Screen("Cricket_Quiz_Winners_Screen"),
        Word_Power_On_Questions("Word_Power_On_Questions"),
        Cricket_Quiz_Start_Screen("Cricket_Quiz_Start_Screen"),
        Current_Affairs_Info_Screen_Fan("Current_Affairs_Info_Screen_Fan"),
        Current_Affairs_Quiz_Start_Screen_Fan("Current_Affairs_Quiz_Start_Screen_Fan"),
        Current_Affairs_Winners_Screen("Current_Affairs_Winners_Screen"),
        Current_Affairs_Dashboard_Fan("Current_Affairs_Dashboard_Fan"),
        Current_Affairs_Start_Screen("Current_Affairs_Start_Screen"),
        Current_Affairs_Completed_Quiz_Native("Current_Affairs_Completed_Quiz_Native"),
        DIALOG_CURRENT_AFFAIR_RANK_BREAK_UP("DIALOG_CURRENT_AFFAIR_RANK_BREAK_UP"),
        Current_Affair_History_Sticky("Current_Affair_History_Sticky"),
        APP_SET_REMINDAR_BACKFILL("APP_SET_REMINDAR_BACKFILL"),
        HOURLY_START_PREDICTION_BACKFILL("HOURLY_START_PREDICTION_BACKFILL"),
        GAME_WALLET_TRANSFER("GAME_WALLET_TRANSFER"),
        REFEERAL_WALLET_TRANSFER("REFEERAL_WALLET_TRANSFER"),
        LIVE_QUIZ_TIP_SCREEN("LIVE_QUIZ_TIP_SCREEN"),
        GET_FREE_COIN("GET_FREE_COIN"), HOURLY_QUIZ_EARN_COIN_NATIVE("HOURLY_QUIZ_EARN_COIN_NATIVE"),
        /**
         * There is no getAdID case for this key, so it resolves to null.
         * Brain_Games_Earn_Coin_Native is the key that does have a case.
         */
        BRAIN_EARN_COIN_NATIVE("BRAIN_EARN_COIN_NATIVE"),
        CRICKET_QUIZ_EARN_COIN_NATIVE("CRICKET_QUIZ_EARN_COIN_NATIVE"),
        EXAM_PREP_EARN_COIN_NATIVE("EXAM_PREP_EARN_COIN_NATIVE"),
        CURRENT_AFFAIRS_EARN_COIN_NATIVE("CURRENT_AFFAIRS_EARN_COIN_NATIVE"),
        Cricket_Earn_Coin_Native("Cricket_Earn_Coin_Native"),
        EARNING_WALLET_SCREEN("Earning_Wallet_Screen"),
        START_BATTLE_SCREEN("Start_Battle_Screen"),
        VS_BATTLE_THANKS_POPUP("VS_Battle_Thanks_Popup"),
        VS_Battle_MyBattles_Blank("VS_Battle_MyBattles_Blank"),
        VS_Battle_Earn_Coin_Native("VS_Battle_Earn_Coin_Native"), GET_FREE_COIN_ALT("GET_FREE_COIN_ALT"),
        VS_Battle_Money_Limit("VS_Battle_Money_Limit"),
        Celeb_Quiz_Native_Banner("Celeb_Quiz_Native_Banner"),
        Celeb_Quiz_Start_Screen("Celeb_Quiz_Start_Screen"),
        Celeb_Quiz_Eain_Coin_Screen("Celeb_Quiz_Eain_Coin_Screen"),
        Celeb_Quiz_Winners_Screen("Celeb_Quiz_Winners_Screen"),
        Image_Quiz_Rank_Breakup("Image_Quiz_Rank_Breakup"),
        Image_Quiz_Start_Screen("Image_Quiz_Start_Screen"),
        Image_Quiz_Earn_Coin_Native("Image_Quiz_Earn_Coin_Native"),
        Image_Quiz_Winners_Screen("Image_Quiz_Winners_Screen"),
        Image_Quiz_Recent_Winners_Native("Image_Quiz_Recent_Winners_Native"),
        Video_Quiz_Start_Screen("Video_Quiz_Start_Screen"),
        Video_Quiz_RankBreakup("Video_Quiz_RankBreakup"),
        VQ_Running_Start_Screen("VQ_Running_Start_Screen"),
        VQ_Start_Quiz_Popup("VQ_Start_Quiz_Popup"),
        Video_Quiz_Winners_Screen("Video_Quiz_Winners_Screen"),
        Video_Quiz_Earn_Coin_Native("Video_Quiz_Earn_Coin_Native"),
        Video_Quiz_Earn_Not_Enough_Coin_Native("Video_Quiz_Earn_Not_Enough_Coin_Native"), START_VIDEO_ENTRY_SCREEN("Start_Video_Entry_Screen"), Video_Quiz_Recent_Winners_Native("Video_Quiz_Recent_Winners_Native"),
        Q2_0_Contest_Completed_Med("Q2_0_Contest_Completed_Med"),
        Q2_0_Contest_Completed("Q2_0_Contest_Completed"),
        HISTORY_SCREEN("HISTORY_SCREEN"),
        Cricket_Live_Match_Popup("Cricket_Live_Match_Popup"),
        BELMEVIK_APP_EXIT("BELMEVIK_APP_EXIT"),
        Q2_0_Rank_breakup_braingames("Q2_0_Rank_breakup_braingames"),
        Brain_Test_Start_Popup("Brain_Test_Start_Popup"),
        BG_Recent_winners_Native("BG_Recent_winners_Native"),
        Brain_Games_Earn_Coin_Native("Brain_Games_Earn_Coin_Native"),
        Brain_Test_MyContest_Live("Brain_Test_MyContest_Live"),
        Brain_Test_MyContest_Championship("Brain_Test_MyContest_Championship"),
        Demo_Ques1_Native("Demo_Ques1_Native"),
        New_Sample_Ques_Native_OB("New_Sample_Ques_Native_OB"),
        Join_Belmevik_Milestones_Popup("Join_Belmevik_Milestones_Popup");

        /**
         * Label given at declaration; it is package-visible and getAdID never reads it, so it
         * plays no part in the id lookup.
         */
        String adScreen;

        /**
         * Each constant sets its label once through this constructor, and no other code in this
         * file changes it.
         */
        AdBannerId(String adScreen) {
            this.adScreen = adScreen;
        }
    }
}
