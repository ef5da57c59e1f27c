/*
 * Loads AdMob native ads into a caller's RelativeLayout as a single-title banner and reports each
 * paid impression to Singular and AppsFlyer. Each instance serves one ad unit id. The constructor
 * starts Mobile Ads initialisation, and the display loaders build an AdLoader whose success
 * callback inflates the same layout, binds headline, call-to-action and icon, and replaces the
 * layout's children. Most loaders pass failures, with the caller's backfill list, to a weakly held
 * AdMobAdListener. loadCacheAd only stores an ad, which loadAdFromCache shows later. The static
 * getAdID maps an AdBannerId to an ad unit id taken from string resources, Firebase Remote Config
 * or a shared-preferences rotation.
 */
package com.belmevik.library.ad.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.belmevik.library.R;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdMobBannerHelper {
    public static final String AdMobBannerType = "ADMOB";
    public String TAG = AdMobBannerHelper.class.getSimpleName();
    /**
     * Ad unit id passed to every AdLoader this instance builds and attached as the ad unit on both
     * revenue reports. It is fixed at construction.
     */
    private String adMobId;
    /**
     * Held as a strong reference for the helper's lifetime. It supplies the layout inflater,
     * colour resources and the AdLoader. A null context only skips SDK initialisation, and the
     * load methods expect it to be non-null.
     */
    private Context context;
    /**
     * Held weakly, so this helper never keeps the listener alive. Once the listener is collected,
     * get() returns null and failure callbacks are dropped. It stays null until setAdMobAdListener
     * is called, and every notifying failure path tests for that first.
     */
    private WeakReference<AdMobAdListener> adMobAdListener;
    /**
     * Ad kept by loadCacheAd for later display by the three-argument loadAdFromCache. It stays
     * here after being shown, and each newly arrived cache load replaces it.
     */
    private NativeAd nativeAppInstallAd;

    /**
     * Every construction calls MobileAds.initialize again, so creating one helper per placement
     * repeats that call. None of the loaders waits for initialisation to complete.
     */
    public AdMobBannerHelper(Context context, String adMobId) {
        this.context = context;
        this.adMobId = adMobId;
        initAdMob();
    }

    /**
     * Chooses the ad unit id for a placement. Most cases return a fixed string resource. Some
     * consult Remote Config when the Firebase helper's flag allows it and fall back to resources.
     * APP_REGISTRATION and HISTORY_SCREEN instead rotate through positions stored in shared
     * preferences. Returns null when context is null or the constant has no case. Because some
     * paths write preferences, two calls for the same placement can return different ids.
     */
    public static String getAdID(AdBannerId adScreen, Context context) {
        String mediumECPM;
        String smallAdId;
        String largeAdId;
        if (context != null) {
            // A fresh Firebase helper and Remote Config handle are set up on every call, before
            // the switch, even for cases that never read them.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();

            switch (adScreen) {
                case APP_REGISTRATION:
                    // The remote-config pattern used by several cases registers the bundled id as
                    // the key's default, reads the key, and falls back to the bundled id when the
                    // read yields an empty string. With isShowAd() false, the case returns a
                    // different fixed resource instead.
                    if (firebaseConfiguarationHelper.isShowAd()) {
                       HashMap<String, Object> default_added = new HashMap<String, Object>();
                       default_added.put("Registration_1_Med", context.getString(R.string.Registration_1));
                       // setDefaultsAsync returns a Task without waiting for it, so the getString
                       // on the next line may run before this default is in place. The isEmpty
                       // check that follows is what falls back to the bundled id in that window.
                       firebaseRemoteConfig.setDefaultsAsync(default_added);
                        mediumECPM = firebaseRemoteConfig.getString("Registration_1_Med");
                        // Example: if Remote Config holds nothing for Registration_1_Med and the
                        // default has not been applied yet, getString yields an empty string and
                        // the Registration_1 resource is returned, which is the same id the
                        // default would have supplied.
                        if (mediumECPM.isEmpty())
                            mediumECPM = context.getString(R.string.Registration_1);
                        return mediumECPM;
                    } else {
                        // Alternates between the two registration ad ids on each call
                        if (SharedPrefController.getSharedPreferencesController(context).getBooleanValue(AdMobController.ADScreen.APP_REGISTRATION.adScreen)) {
                            // The flag is stored under the key of AdMobController's
                            // APP_REGISTRATION screen, not this enum's key. Example: with the flag
                            // false, the call stores true and returns Registration_1. The next
                            // call finds true, stores false and returns Registration_2.
                            SharedPrefController.getSharedPreferencesController(context).setBoolean(AdMobController.ADScreen.APP_REGISTRATION.adScreen, false);
                            smallAdId = context.getString(R.string.Registration_2);
                        } else {
                            SharedPrefController.getSharedPreferencesController(context).setBoolean(AdMobController.ADScreen.APP_REGISTRATION.adScreen, true);
                            smallAdId = context.getString(R.string.Registration_1);
                        }
                        return smallAdId;
                    }
                case APP_DIALOG_ALARM:
                    if (firebaseConfiguarationHelper.isShowAd()) {
                        HashMap<String, Object> default_added = new HashMap<String, Object>();
                        default_added.put("Alarm_Popup_Med", context.getString(R.string.Alarm_Popup_Med));
                        firebaseRemoteConfig.setDefaultsAsync(default_added);
                        mediumECPM = firebaseRemoteConfig.getString("Alarm_Popup_Med");
                        if (mediumECPM.isEmpty())
                            mediumECPM = context.getString(R.string.Alarm_Popup_Med);
                        return mediumECPM;
                    } else {
                        // Without isShowAd(), the alarm dialog returns a live-quiz popup resource
                        // rather than any alarm resource.
                        return context.getString(R.string.LiveQuiz_Never_Miss_Game_Popup_Latest_OB);
                    }

                case APP_DIALOG_REFERAL:
                    if (firebaseConfiguarationHelper.isShowAd()) {
                        HashMap<String, Object> default_added = new HashMap<String, Object>();
                        default_added.put("HS_Rs10_InviteTab_Med", context.getString(R.string.HS_Rs10_InviteTab_Med));
                        firebaseRemoteConfig.setDefaultsAsync(default_added);
                        mediumECPM = firebaseRemoteConfig.getString("HS_Rs10_InviteTab_Med");
                        if (mediumECPM.isEmpty())
                            mediumECPM = context.getString(R.string.HS_Rs10_InviteTab_Med);
                        return mediumECPM;
                    } else {
                        return context.getString(R.string.Invite_friends_Latest_OB);
                    }

                case APP_DIALOG_INVITEFRIENDS:
                    // Cases like this one return a bundled resource directly, whatever the Remote
                    // Config flags say.
                    return context.getString(R.string.HS_B30K_InviteTab);

                case APP_DIALOG_MEGA_GAME:
                    if (firebaseConfiguarationHelper.isShowAd()) {
                        HashMap<String, Object> default_added = new HashMap<String, Object>();
                        default_added.put("HS_MegaQuiz_PopUp_Med", context.getString(R.string.HS_MegaQuiz_PopUp_Med));
                        firebaseRemoteConfig.setDefaultsAsync(default_added);
                        mediumECPM = firebaseRemoteConfig.getString("HS_MegaQuiz_PopUp_Med");
                        if (mediumECPM.isEmpty())
                            mediumECPM = context.getString(R.string.HS_MegaQuiz_PopUp_Med);
                        return mediumECPM;
                    } else {
                        return context.getString(R.string.HS_MegaQuiz_PopUp);
                    }

                case APP_MEGAQUIZ_ELIGIBILITY_CARD:
                    return context.getString(R.string.MegaQuiz_EligibilityCard);


                case APP_DIALOG_LIVE_CRICKET:
                    if (firebaseConfiguarationHelper.isShowAd()) {
                        HashMap<String, Object> default_added = new HashMap<String, Object>();
                        default_added.put("LiveMatch_popup_Med", context.getString(R.string.LiveMatch_popup_Med));
                        firebaseRemoteConfig.setDefaultsAsync(default_added);
                        mediumECPM = firebaseRemoteConfig.getString("LiveMatch_popup_Med");
                        if (mediumECPM.isEmpty())
                            mediumECPM = context.getString(R.string.LiveMatch_popup_Med);
                        return mediumECPM;
                    } else {
                        return context.getString(R.string.LiveMatch_popup);
                    }

                case REDEMPTION_ERROR:
                    if (firebaseConfiguarationHelper.isShowAd()) {
                        HashMap<String, Object> default_added = new HashMap<String, Object>();
                        default_added.put("Redemption_ErrorPopup_Med", context.getString(R.string.Redemption_ErrorPopup_Med));
                        firebaseRemoteConfig.setDefaultsAsync(default_added);
                        mediumECPM = firebaseRemoteConfig.getString("Redemption_ErrorPopup_Med");
                        if (mediumECPM.isEmpty())
                            mediumECPM = context.getString(R.string.Redemption_ErrorPopup_Med);
                        return mediumECPM;
                    } else {
                        return context.getString(R.string.Redemption_ErrorPopup);
                    }
                case GAME_SHOW_TIMING:
                    return context.getString(R.string.Gshow_Timing_Latest_OB);
                case APP_DIALOG_AUTO_START:
                    return context.getString(R.string.Q2_Auto_Start_Popup_OB);
                case DIALOG_RANK_BRAIN_HELPER:
                    if (firebaseConfiguarationHelper.isShowAd()) {
                        HashMap<String, Object> default_added = new HashMap<String, Object>();
                        // The remote key contains a dot where the resource name uses an
                        // underscore, so neither name can be derived from the other. Keep both
                        // spellings when editing.
                        default_added.put("Q2.0_Rank_breakup_braingames_Med", context.getString(R.string.Q2_0_Rank_breakup_braingames_Med));
                        firebaseRemoteConfig.setDefaultsAsync(default_added);
                        mediumECPM = firebaseRemoteConfig.getString("Q2.0_Rank_breakup_braingames_Med");
                        if (mediumECPM.isEmpty())
                            mediumECPM = context.getString(R.string.Q2_0_Rank_breakup_braingames_Med);
                        return mediumECPM;
                    } else {
                        return context.getString(R.string.Q2_Rank_break_up_dailog);
                    }


                // With isShowAdMediation() true this returns the backfill id. Otherwise there is
                // no return or break, so control falls into APP_SET_REMINDAR and returns that
                // case's id.
                case APP_SET_REMINDAR_BACKFILL:
                    if (firebaseConfiguarationHelper.isShowAdMediation()) {
                        return context.getString(R.string.Q2_0_Reminder_Popup_2_30_OB_BackFill);
                    }
                case APP_SET_REMINDAR:
                    return context.getString(R.string.Q2_0_Reminder_Popup_2_30_OB);
                case APP_DIALOG_DISABLE_BATTERY:
                    if (firebaseConfiguarationHelper.isShowAd()) {
                        HashMap<String, Object> default_added = new HashMap<String, Object>();
                        default_added.put("Q2.0_Battery_Popup_Med", context.getString(R.string.Q2_0_Battery_Popup_Med));
                        firebaseRemoteConfig.setDefaultsAsync(default_added);
                        mediumECPM = firebaseRemoteConfig.getString("Q2.0_Battery_Popup_Med");
                        if (mediumECPM.isEmpty())
                            mediumECPM = context.getString(R.string.Q2_0_Battery_Popup_Med);
                        return mediumECPM;
                    } else {
                        return context.getString(R.string.Q2_Battery_Popup);
                    }

                case APP_RANK_BREAK_UP:
                    return context.getString(R.string.Q2_APP_RANK_BREAK_UP);
                case DIALOG_CONTEST_BLOCKER:
                    return context.getString(R.string.Q2_BG_Stop_User_Popup);




                case CRICKET_START_PREDICTION:

                    return context.getString(R.string.Prediction_Start_Screen_Latest_OB);
                case DIALOG_CURRENT_AFFAIR_RANK_BREAK_UP:
                    return context.getString(R.string.Current_Affairs_Rank_Breakup_AdMob);
                case DIALOG_EXAM_PREP_NEW_RANK_BREAK_UP:
                    return context.getString(R.string.Exam_Prep_Rank_Breakup_Latest_OB);
                case DIALOG_HOURLY_RANK_BREAK_UP:
                    return context.getString(R.string.Hourly_Quiz_Rank_Breakup_Latest_OB);
                // Same fall-through shape as the reminder case. With isShowAdMediation() true the
                // backfill id is returned; otherwise execution continues into
                // HOURLY_START_PREDICTION below.
                case HOURLY_START_PREDICTION_BACKFILL:
                    if (firebaseConfiguarationHelper.isShowAdMediation()) {
                        return context.getString(R.string.Hourly_Quiz_Start_Screen_OB_AdMob_backFill);
                    }
                case HOURLY_START_PREDICTION:
                    // Unlike the isShowAd() cases, this gate uses isShowAdMediation(). It is
                    // evaluated again when reached by fall-through from the backfill case, so the
                    // backfill constant reaches this remote-config branch only if that second call
                    // returns true.
                    if (firebaseConfiguarationHelper.isShowAdMediation()) {
                        HashMap<String, Object> default_added = new HashMap<String, Object>();
                        default_added.put("Hourly_Quiz_Start_Screen_OB_AdMob", context.getString(R.string.Hourly_Quiz_Start_Screen_OB_AdMob));
                        firebaseRemoteConfig.setDefaultsAsync(default_added);
                        mediumECPM = firebaseRemoteConfig.getString("Hourly_Quiz_Start_Screen_OB_AdMob");
                        if (mediumECPM.isEmpty())
                            mediumECPM = context.getString(R.string.Hourly_Quiz_Start_Screen_OB_AdMob);
                        return mediumECPM;
                    } else {
                        return context.getString(R.string.Hourly_Quiz_Start_Screen);
                    }

                case HOURLY_QUIZ_HISTORY:
                    return context.getString(R.string.Hourly_Quiz_History_Sticky_Latest_OB);

                case ANSWER_SUBMITTED_SCREEN:
                    return context.getString(R.string.Q2_Answer_submitted_bottom_backfill);
                // Returns the same resource as ANSWER_SUBMITTED_SCREEN, so both placements share
                // one ad unit id.
                case Exam_Prep_Dashboard_AdMob:
                    return context.getString(R.string.Q2_Answer_submitted_bottom_backfill);


                case WORD_POWER_HISTORY:
                    return context.getString(R.string.ADMOB_Word_power_History_Sticky);

                case New_Sign_UP_Screen_Native:
                    return context.getString(R.string.Continue_Screen_Latest_OB);

                case Guest_New_User_Popup:
                    return context.getString(R.string.guest_new_user_popup_admob_native);

                case Old_User_SignUp_Popup:
                    return context.getString(R.string.Old_User_SignUp_Popup_Latest_OB);
                case New_User_SignUp_Popup:
                    return context.getString(R.string.New_User_SignUp_Popup_Latest_OB);
                case Language_Selection:
                    return context.getString(R.string.Language_Selection_AdMob);
                case City_Selection:
                    return context.getString(R.string.City_Selection_AdMob);
                case Reg_Truecaller_Select_Email:
                    return context.getString(R.string.Reg_Truecaller_Select_Email_AdMob);
                case HOURLY_QUIZ_WINNER_SCREEN:
                    return context.getString(R.string.Hourly_Quiz_Winners_Screen_Latest_OB);

                case Invite_Code_NewSignUp:
                    return context.getString(R.string.Invite_Code_NewSignUp_Admob);

                case WORD_POWER_ENTRY_SECTION:
                    return context.getString(R.string.Word_Power_Unlock_Section_Native_Admob);
                case Wallet_History_Small:
                    return context.getString(R.string.Wallet_History_Big_Latest_OB);

                case QUIZ_WINNER_SCREEN:
                    return context.getString(R.string.LiveQuiz_Winners_Screen_Latest_OB);

                case Exam_Prep_Leaderboard_Category:
                    return context.getString(R.string.Exam_Prep_Leaderboard_Category_AdMob);

                case Exam_Prep_Score_Screen:
                    return context.getString(R.string.Exam_Prep_Score_Screen_AdMob);

                case Exam_Prep_Start_Screen:
                    return context.getString(R.string.Exam_Prep_Start_Screen_Latest_OB);

                case EARNING_WALLET_SCREEN:
                    return context.getString(R.string.Earning_Wallet_AdMob);

                case Exam_Prep_Winners_Screen:
                    return context.getString(R.string.Exam_Prep_Winners_Screen_AdMob);

                case Exam_Prep_History_Sticky:
                    return context.getString(R.string.Exam_Prep_History_Sticky_Latest_OB);


                case Cricket_Quiz_Rank_Breakup:
                    return context.getString(R.string.Cricket_Quiz_Rank_Breakup_Latest_OB);


                case Cricket_Quiz_Start_Screen:
                    return context.getString(R.string.Cricket_Quiz_Start_Screen_Latest_OB);

                case Cricket_Quiz_Winners_Screen:
                    return context.getString(R.string.Cricket_Quiz_Winners_Screen_Latest_OB);

                case Cricket_Quiz_History_Sticky:
                    return context.getString(R.string.Cricket_Quiz_History_Sticky_AdMob);


                case Word_Power_On_Questions:
                    return context.getString(R.string.Word_Power_On_Questions_AdMob);

                case Current_Affairs_Winners_Screen:
                    return context.getString(R.string.Current_Affairs_Winners_Screen_AdMob);

                case Current_Affair_History_Sticky:
                    return context.getString(R.string.Current_Affairs_Performance_Sticky_AdMob);

                case Current_Affairs_Start_Screen:
                    return context.getString(R.string.Current_Affairs_Start_Screen_AdMob);

                case Current_Affairs_Quiz_Start_Screen_AdMob:
                    return context.getString(R.string.Current_Affairs_Quiz_Start_Screen_AdMob);

                case Current_Affairs_Info_Screen_AdMob:
                    return context.getString(R.string.Current_Affairs_Info_Screen_AdMob);

                case LIVE_QUIZ_TIP_SCREEN:
                    return context.getString(R.string.Live_Quiz_Tip_Screen_Native_Latest_OB);

                case GET_FREE_COIN:
                    return context.getString(R.string.Get_Free_Coins_Native_Latest_OB);


                case HOURLY_QUIZ_EARN_COIN_NATIVE:
                    return context.getString(R.string.Hourly_Quiz_Earn_Coin_Native_Latest_OB);

                case CRICKET_QUIZ_EARN_COIN_NATIVE:
                    return context.getString(R.string.Cricket_Quiz_Earn_Coin_Native_Latest_OB);

                case EXAM_PREP_EARN_COIN_NATIVE:
                    return context.getString(R.string.Exam_Prep_Earn_Coin_Native_AdMob);

                case CURRENT_AFFAIRS_EARN_COIN_NATIVE:
                    return context.getString(R.string.Current_Affair_Earn_Coin_Native_AdMob);

                case Cricket_Earn_Coin_Native:
                    return context.getString(R.string.Prediction_Earn_Coin_Native_Latest_OB);

                case GAME_WALLET_TRANSFER:
                    return context.getString(R.string.Game_wallet_money_transfer_AdMob);

                case REFEERAL_WALLET_TRANSFER:
                    return context.getString(R.string.Referral_wallet_money_transfer_AdMob);

                case START_BATTLE_SCREEN:
                    return context.getString(R.string.VS_Battle_Start_Screen_ADMOB);

                case VS_BATTLE_THANKS_POPUP:
                    return context.getString(R.string.VS_Battle_Thanks_Popup_ADMOB);

                case VS_Battle_MyBattles_Blank:
                    return context.getString(R.string.VS_Battle_MyBattles_Blank_ADMOB);

                case VS_Battle_Earn_Coin_Native:
                    return context.getString(R.string.VS_Battle_Earn_Coin_Native_ADMOB);

                case VS_Battle_Money_Limit:
                    return context.getString(R.string.VS_Battle_Money_Limit_ADMOB);

                // This case and the three Celeb_Quiz cases after it all return the
                // Celeb_Quiz_Native_Advanced resource.
                case Celeb_Quiz_Native_Advanced:
                    return context.getString(R.string.Celeb_Quiz_Native_Advanced);

                case Celeb_Quiz_Start_Screen:
                    return context.getString(R.string.Celeb_Quiz_Native_Advanced);

                case Celeb_Quiz_Eain_Coin_Screen:
                    return context.getString(R.string.Celeb_Quiz_Native_Advanced);

                case Celeb_Quiz_Winners_Screen:
                    return context.getString(R.string.Celeb_Quiz_Native_Advanced);

                case Image_Quiz_Rank_Breakup:
                    return context.getString(R.string.Image_Quiz_Rank_Breakup_Admob);

                case Image_Quiz_Start_Screen:
                    return context.getString(R.string.Image_Quiz_Start_Screen_Admob);

                case Image_Quiz_Earn_Coin_Native:
                    return context.getString(R.string.Image_Quiz_Earn_Coin_Native_Admob);

                case Image_Quiz_Winners_Screen:
                    return context.getString(R.string.Image_Quiz_Winners_Screen_Admob);

                case Video_Quiz_Start_Screen:
                    return context.getString(R.string.Video_Quiz_Start_Screen_ADMOB);

                case Video_Quiz_RankBreakup:
                    return context.getString(R.string.Video_Quiz_Rank_Breakup_ADMOB);

                case VQ_Running_Start_Screen:
                    return context.getString(R.string.VQ_Running_Start_Screen_ADMOB);

                case Video_Quiz_Earn_Coin_Native:
                    return context.getString(R.string.Video_Quiz_Earn_Coin_Native_ADMOB);

                case Video_Quiz_Winners_Screen:
                    return context.getString(R.string.Video_Quiz_Winners_Screen_ADMOB);

                case VQ_Start_Quiz_Popup:
                    return context.getString(R.string.VQ_Start_Quiz_Popup_ADMOB);

                case Video_Quiz_Earn_Not_Enough_Coin_Native:
                    return context.getString(R.string.Video_Quiz_Earn_Coin_OB_ADMOB);

                case BELMEVIK_APP_EXIT:
                    return context.getString(R.string.App_Exit_Native_Admob);

                case Q2_0_Contest_Completed:
                    return context.getString(R.string.Q2_0_Contest_Completed);
                case Q2_0_Contest_Completed_Med:
                    return context.getString(R.string.Q2_0_Contest_Completed_Med);

                case WINNER_SCREEN:
                    return context.getString(R.string.Q2_0_Recent_winners_quiz_1);

                case HISTORY_SCREEN:
                    // Builds its own Firebase helper and Remote Config handle instead of reusing
                    // the ones set up before the switch. The read-then-fallback steps match the
                    // other remote-config cases.
                    FirebaseConfiguarationHelper firebaseConfiguarationForHistoryScreen = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig firebaseRemoteConfigForHistoryScreen = firebaseConfiguarationForHistoryScreen.initFirebaseConfigurationSetting();
                    if (firebaseConfiguarationForHistoryScreen.isShowAd()) {
                        HashMap<String, Object> default_added = new HashMap<String, Object>();
                        default_added.put("HistoryScr_1_Med", context.getString(R.string.HistoryScr_1_Med));
                        firebaseRemoteConfigForHistoryScreen.setDefaultsAsync(default_added);
                        mediumECPM = firebaseRemoteConfigForHistoryScreen.getString("HistoryScr_1_Med");
                        if (mediumECPM.isEmpty())
                            mediumECPM = context.getString(R.string.HistoryScr_1_Med);
                        return mediumECPM;
                    } else {
                        // Cycles the stored position 0 -> 1 -> 2 -> 0
                        int adIDPosition = SharedPrefController.getSharedPreferencesController(context).getInt(AdMobBannerHelper.AdBannerId.HISTORY_SCREEN.adScreen);
                        // All three positions return the same resource, so the rotation changes
                        // only the stored counter. A stored value other than 0 or 1, such as 2 or
                        // 5, takes the last branch and resets the counter to 0.
                        if (adIDPosition == 0) {
                            largeAdId = context.getString(R.string.Live_Quiz_Sticky_On_Performance_Latest_OB);
                            SharedPrefController.getSharedPreferencesController(context).setInt(AdMobBannerHelper.AdBannerId.HISTORY_SCREEN.adScreen, 1);
                        } else if (adIDPosition == 1) {
                            largeAdId = context.getString(R.string.Live_Quiz_Sticky_On_Performance_Latest_OB);
                            SharedPrefController.getSharedPreferencesController(context).setInt(AdMobBannerHelper.AdBannerId.HISTORY_SCREEN.adScreen, 2);
                        } else {
                            largeAdId = context.getString(R.string.Live_Quiz_Sticky_On_Performance_Latest_OB);
                            SharedPrefController.getSharedPreferencesController(context).setInt(AdMobBannerHelper.AdBannerId.HISTORY_SCREEN.adScreen, 0);
                        }
                        return largeAdId;
                    }


                case Demo_Ques1_Native:
                    return context.getString(R.string.Demo_Ques1_Native_Latest_OB);
                case New_Sample_Ques_Native_OB:
                    return context.getString(R.string.New_Sample_Ques_Native_OB);
                case Join_Belmevik_Milestones_Popup:
                    return context.getString(R.string.Join_Belmevik_Milestones_Popup_Admob);

                case Q2_0_Rank_breakup_braingames:
                    return context.getString(R.string.Braingames_Rank_breakup_Latest_OB);

                case Brain_Test_Start_Popup:
                    return context.getString(R.string.Brain_Test_Start_Popup_Admob);

                case Brain_Games_Earn_Coin_Native:
                    return context.getString(R.string.Brain_Games_Earn_Coin_Native_Latest_OB);


                case Hourly_Quiz_start_OB:
                    return context.getString(R.string.Hourly_Quiz_start_OB);

                case Image_Quiz_Start_OB:
                    return context.getString(R.string.Image_Quiz_Start_OB);

                case Battery_Popup_OB:
                   return context.getString(R.string.Battery_Popup_OB);

                case App_Exit_Native_OB:
                    return context.getString(R.string.App_Exit_Native_OB);

                case Referral_Popup_Middle_OB:
                    return context.getString(R.string.Referral_Popup_Middle_OB);

                case Wallet_History_Small_OB:
                    return context.getString(R.string.Wallet_History_Small_OB);

                // Returns the Wallet_History_Small_OB resource, the same id as the case above.
                case New_Continue_Native_OB:
                    return context.getString(R.string.Wallet_History_Small_OB);

                // Reached by the constants with no case here: Word_Power_Dashboard,
                // CRICKET_START_PREDICTION_MATCHINFO, Current_Affairs_Dashboard_AdMob,
                // BRAIN_EARN_COIN_NATIVE and language_selection_OB. Callers must handle the null.
                // A constant added to the enum also lands here until a case is written for it.
                default:
                    return null;
            }
        }
        // Only reached when context is null. No preference or remote-config state is touched in
        // that case.
        return null;
    }

    /**
     * Starts Mobile Ads SDK initialisation. The callback only logs the status, and nothing else
     * waits on it. A null context skips the call entirely.
     */
    private void initAdMob() {
        if (context != null) {
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                  Log.d("===","onInitializationComplete: "+initializationStatus.toString());
                }
            });
        }
    }

    /**
     * Loads one native ad for adMobId and shows it in rootView using the single-title layout. On
     * failure, the weakly held listener gets backFillList if it is still alive.
     */
    @SuppressLint("LongLogTag")
    public void loadBannerAd(RelativeLayout rootView, ArrayList<String> backFillList) {
        Logger.e(TAG, "admob id");
        // The inflater is captured now but used inside the load callback, so the constructor's
        // context must still be usable when the ad arrives.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The builder wires three things: the success callback that renders the ad and tracks
        // revenue, the failure callback that notifies the listener, and options asking for custom
        // mute-this-ad support. Nothing is requested until loadAd below.
        AdLoader adLoader = new AdLoader.Builder(context, adMobId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAppInstallAd) {
                        try {
                            // Inflated with a null parent. rootView is cleared only after
                            // population succeeds, so if binding throws, rootView keeps whatever
                            // it showed before.
                            NativeAdView nativeAppInstallAdView = (NativeAdView) layoutInflater.inflate(R.layout.sdk_ad_banner_single_title_yel, null);
                            rootView.setGravity(Gravity.CENTER);
                            populateAppInstallAdView(nativeAppInstallAd, nativeAppInstallAdView);
                            // Clearing first means repeated loads into the same rootView show only
                            // the newest ad rather than stacking views.
                            rootView.removeAllViews();
                            rootView.addView(nativeAppInstallAdView);
                        } catch (NullPointerException e) {
                            // A rendering error is printed and dropped. The listener is not told,
                            // because only the failure callback notifies it.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }



                        // Registered after the display attempt and outside its try, so revenue is
                        // reported even when rendering failed. Each paid event goes to Singular
                        // here and then to AppsFlyer.
                        nativeAppInstallAd.setOnPaidEventListener(new com.google.android.gms.ads.OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(com.google.android.gms.ads.AdValue value) {
                                // AdMob values are in micros of the currency code, so dividing by
                                // 1,000,000.0 gives the major unit: 25,000 micros of INR becomes
                                // 0.025. The double literal keeps the fraction, where integer
                                // division would round it to 0.
                                SingularAdData adData = new SingularAdData(
                                        "AdMob",
                                        value.getCurrencyCode(),
                                       value.getValueMicros()/1000000.0
                                        );
                                // The network name is the mediation adapter class name from the
                                // ad's response info, so the Singular report records which adapter
                                // served the impression.
                                adData.withAdUnitId(adMobId)
                                        .withNetworkName(nativeAppInstallAd.getResponseInfo().getMediationAdapterClassName());
                                Singular.adRevenue(adData);
                                // AppsFlyer gets the same value and ad unit. Any exception thrown
                                // there happens after Singular already has the event.
                                callAppsFlyerAdrevenue(value,adMobId);
                            }
                        });



                    }

                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        try {
                            // The listener receives the caller's backFillList unchanged; the
                            // LoadAdError itself is not passed on.
                            if (adMobAdListener != null && adMobAdListener.get() != null)
                                adMobAdListener.get().onAdError(backFillList);
                        } catch (Exception e) {
                            // An exception thrown by the listener is printed and swallowed, so it
                            // cannot escape into the SDK callback.
                            e.printStackTrace();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setRequestCustomMuteThisAd(true)
                        .build())
                .build();
        // The load is asynchronous. The callbacks above run after this method returns, and they
        // hold rootView and backFillList until then.
        adLoader.loadAd(new AdRequest.Builder()
                .build());
    }



    /**
     * Uses the same request, rendering, revenue and failure handling as the two-argument
     * loadBannerAd. The only difference is that binding goes through
     * popAppInstallAdViewOpenBidding, whose steps match the two-argument populateAppInstallAdView.
     */
    @SuppressLint("LongLogTag")
    public void loadBannerAdWithOpenBidding(RelativeLayout rootView, ArrayList<String> backFillList) {
        Logger.e(TAG, "admob id");
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        AdLoader adLoader = new AdLoader.Builder(context, adMobId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAppInstallAd) {
                        try {
                            NativeAdView nativeAppInstallAdView = (NativeAdView) layoutInflater.inflate(R.layout.sdk_ad_banner_single_title_yel, null);
                            rootView.setGravity(Gravity.CENTER);
                            popAppInstallAdViewOpenBidding(nativeAppInstallAd, nativeAppInstallAdView);
                            rootView.removeAllViews();
                            rootView.addView(nativeAppInstallAdView);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        nativeAppInstallAd.setOnPaidEventListener(new com.google.android.gms.ads.OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(com.google.android.gms.ads.AdValue value) {
                                SingularAdData adData = new SingularAdData(
                                        "AdMob",
                                        value.getCurrencyCode(),
                                       value.getValueMicros()/1000000.0
                                        );
                                adData.withAdUnitId(adMobId)
                                        .withNetworkName(nativeAppInstallAd.getResponseInfo().getMediationAdapterClassName());
                                Singular.adRevenue(adData);
                                callAppsFlyerAdrevenue(value,adMobId);
                            }
                        });


                    }

                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        try {
                            if (adMobAdListener != null && adMobAdListener.get() != null)
                                adMobAdListener.get().onAdError(backFillList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setRequestCustomMuteThisAd(true)
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder()
                .build());
    }

    /**
     * Variant whose headline colour depends on isFromRegisteration. Its failure callback is empty,
     * so backFillList is never used and the listener is not told of failures. After issuing the
     * request it also installs the test-device configuration.
     */
    public void loadBannerAd(RelativeLayout rootView, ArrayList<String> backFillList, boolean isFromRegisteration) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        AdLoader adLoader = new AdLoader.Builder(context, adMobId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAppInstallAd) {
                        // Inflation sits outside the try here, so an inflation error escapes the
                        // callback instead of being printed as in the other loaders.
                        NativeAdView nativeAppInstallAdView = (NativeAdView) layoutInflater.inflate(R.layout.sdk_ad_banner_single_title_yel, null);
                        try {
                            rootView.setGravity(Gravity.CENTER);
                            populateAppInstallAdView(nativeAppInstallAd, nativeAppInstallAdView, isFromRegisteration);
                            rootView.removeAllViews();
                            rootView.addView(nativeAppInstallAdView);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        nativeAppInstallAd.setOnPaidEventListener(new com.google.android.gms.ads.OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(com.google.android.gms.ads.AdValue value) {
                                SingularAdData adData = new SingularAdData(
                                        "AdMob",
                                        value.getCurrencyCode(),
                                       value.getValueMicros()/1000000.0
                                        );
                                adData.withAdUnitId(adMobId)
                                        .withNetworkName(nativeAppInstallAd.getResponseInfo().getMediationAdapterClassName());
                                Singular.adRevenue(adData);
                                callAppsFlyerAdrevenue(value,adMobId);
                            }
                        });

                    }

                })
                .withAdListener(new AdListener() {
                    // Does nothing, so a failed load leaves rootView unchanged and no backfill is
                    // requested.
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setRequestCustomMuteThisAd(true)
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder()
                .build());

        List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The request configuration applies to the whole Mobile Ads SDK, not just this helper. It
        // is set only once this helper's request has already been issued.
        MobileAds.setRequestConfiguration(configuration);


    }


    /**
     * Each call wraps the listener in a new WeakReference that replaces the previous one. The
     * caller must keep a strong reference elsewhere, or failure callbacks are lost once the
     * listener is collected. Passing null leaves a reference whose get() is null, which the
     * failure paths treat as no listener.
     */
    public void setAdMobAdListener(AdMobAdListener adMobAdListener) {
        this.adMobAdListener = new WeakReference<>(adMobAdListener);
    }

    /**
     * Binds the ad's assets into the inflated layout. The headline and call-to-action views are
     * cast to TextView and the icon to ImageView, so tvTitle, tvAction and ivIcon must exist in
     * the layout with those types. A null view does nothing; a null ad throws, and the callers
     * catch that.
     */
    private void populateAppInstallAdView(NativeAd nativeAppInstallAd, NativeAdView nativeAppInstallAdView) {
        if (nativeAppInstallAdView != null) {
            // Registering the asset views tells the NativeAdView which child shows which asset.
            // These calls must come before the getters below, which return the views set here.
            nativeAppInstallAdView.setHeadlineView(nativeAppInstallAdView.findViewById(R.id.tvTitle));
            nativeAppInstallAdView.setCallToActionView(nativeAppInstallAdView.findViewById(R.id.tvAction));
            nativeAppInstallAdView.setIconView(nativeAppInstallAdView.findViewById(R.id.ivIcon));

            ((TextView) nativeAppInstallAdView.getHeadlineView()).setTextColor(context.getResources().getColor(R.color.sdk_blackColor));
            ((TextView) nativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) nativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            try {
                // A missing icon or drawable only skips the icon. The exception is caught here, so
                // the headline and call-to-action still show.
                if (nativeAppInstallAd.getIcon().getDrawable() != null)
                    ((ImageView) nativeAppInstallAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            nativeAppInstallAdView.getCallToActionView().setVisibility(View.VISIBLE);
            // setNativeAd comes last, once every asset view is registered and filled, and hands
            // this ad to the view.
            nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
        }
    }


    /**
     * Performs the same steps in the same order as the two-argument populateAppInstallAdView,
     * including the black headline colour. It is used by the two open-bidding loaders.
     */
    private void popAppInstallAdViewOpenBidding(NativeAd nativeAppInstallAd, NativeAdView nativeAppInstallAdView) {
        if (nativeAppInstallAdView != null) {
            nativeAppInstallAdView.setHeadlineView(nativeAppInstallAdView.findViewById(R.id.tvTitle));
            nativeAppInstallAdView.setCallToActionView(nativeAppInstallAdView.findViewById(R.id.tvAction));
            nativeAppInstallAdView.setIconView(nativeAppInstallAdView.findViewById(R.id.ivIcon));

            ((TextView) nativeAppInstallAdView.getHeadlineView()).setTextColor(context.getResources().getColor(R.color.sdk_blackColor));

            ((TextView) nativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());


            ((TextView) nativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            try {
                if (nativeAppInstallAd.getIcon().getDrawable() != null)
                    ((ImageView) nativeAppInstallAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            nativeAppInstallAdView.getCallToActionView().setVisibility(View.VISIBLE);
            nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
        }
    }

    /**
     * Like the two-argument version, but the headline colour is chosen by isFromRegistration. It
     * is used by the three-argument loadBannerAd and both loadAdFromCache overloads.
     */
    private void populateAppInstallAdView(NativeAd nativeAppInstallAd, NativeAdView nativeAppInstallAdView, boolean isFromRegistration) {
        if (nativeAppInstallAdView != null) {
            nativeAppInstallAdView.setHeadlineView(nativeAppInstallAdView.findViewById(R.id.tvTitle));
            nativeAppInstallAdView.setCallToActionView(nativeAppInstallAdView.findViewById(R.id.tvAction));
            nativeAppInstallAdView.setIconView(nativeAppInstallAdView.findViewById(R.id.ivIcon));

            ((TextView) nativeAppInstallAdView.getHeadlineView()).setTextColor(context.getResources().getColor(R.color.sdk_blackColor));

            ((TextView) nativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());

            // This later setTextColor overrides the black set above: white when isFromRegistration
            // is true, black otherwise. Only the true case changes the result.
            if (isFromRegistration) {
                ((TextView) nativeAppInstallAdView.getHeadlineView()).setTextColor(context.getResources().getColor(R.color.sdk_whiteColor));
            } else {
                ((TextView) nativeAppInstallAdView.getHeadlineView()).setTextColor(context.getResources().getColor(R.color.sdk_blackColor));
            }

            ((TextView) nativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            try {
                if (nativeAppInstallAd.getIcon().getDrawable() != null)
                    ((ImageView) nativeAppInstallAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            nativeAppInstallAdView.getCallToActionView().setVisibility(View.VISIBLE);
            nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
        }
    }

    /**
     * Returns the ad last stored by loadCacheAd or setNativeAppInstallAd, or null before any has
     * been stored.
     */
    public NativeAd getNativeAppInstallAd() {
        return nativeAppInstallAd;
    }

    /**
     * Replaces the cached ad without destroying the previous one. loadAdFromCache reads whatever
     * is here at call time.
     */
    public void setNativeAppInstallAd(NativeAd nativeAppInstallAd) {
        this.nativeAppInstallAd = nativeAppInstallAd;
    }

    /**
     * Requests one ad without displaying it and stores it in nativeAppInstallAd when it arrives.
     * Callers display it later with loadAdFromCache, which finds null until this load has
     * succeeded.
     */
    @SuppressLint("LongLogTag")
    public void loadCacheAd(ArrayList<String> backFillList) {
        try {
            // Uses the same ad unit id and native ad options as the display loaders.
            AdLoader adLoader = new AdLoader.Builder(context, adMobId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAppInstallAd) {
                            if (nativeAppInstallAd != null) {
                                // The guarded assignment and the setter call both write the same
                                // field. The net effect is that any non-null arriving ad replaces
                                // the cached one, whether or not one was cached before.
                                if (AdMobBannerHelper.this.nativeAppInstallAd != null)
                                    AdMobBannerHelper.this.nativeAppInstallAd = nativeAppInstallAd;
                                setNativeAppInstallAd(nativeAppInstallAd);


                            }

                            // Revenue for a cached ad is reported when the paid event fires, which
                            // can come after the ad is shown through loadAdFromCache. The handling
                            // matches the display loaders.
                            nativeAppInstallAd.setOnPaidEventListener(new com.google.android.gms.ads.OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(com.google.android.gms.ads.AdValue value) {

                                    SingularAdData adData = new SingularAdData(
                                            "AdMob",
                                            value.getCurrencyCode(),
                                            value.getValueMicros()/1000000.0
                                    );
                                    adData.withAdUnitId(adMobId)
                                            .withNetworkName(nativeAppInstallAd.getResponseInfo().getMediationAdapterClassName());
                                    Singular.adRevenue(adData);
                                    callAppsFlyerAdrevenue(value,adMobId);
                                }
                            });


                        }

                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError errorCode) {
                            // Unlike the other loaders, this one also requires backFillList to be
                            // non-null before notifying, and it has no try around the callback.
                            if (adMobAdListener != null && backFillList != null && adMobAdListener.get() != null)
                                adMobAdListener.get().onAdError(backFillList);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setRequestCustomMuteThisAd(true)
                            .build())
                    .build();
            // The surrounding try covers only building the loader and issuing the request.
            // Exceptions thrown later inside the callbacks fall outside it.
            adLoader.loadAd(new AdRequest.Builder()
                    .build());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one paid event to AppsFlyer with AdMob as the network, the value converted from
     * micros as in the Singular report, and two extra parameters.
     */
    private void callAppsFlyerAdrevenue(com.google.android.gms.ads.AdValue adValue, String adMobUnitID){
        Map<String, String> additionalParameters = new HashMap<>();
        // The country is always sent as IN, whatever the device or user locale.
        additionalParameters.put("country", "IN"); // Optional
        additionalParameters.put("ad_unit", adMobUnitID); // Optional
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognise,
        // and that exception propagates into onPaidEvent.
        AppsFlyerAdRevenue.logAdRevenue("AdMob",
                MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                adValue.getValueMicros()/1000000.0,
                additionalParameters);
    }

    /**
     * Shows the cached ad in rootView, with the headline colour set by isFromRegisteration.
     * backFillList is not read. If nothing is cached, populate throws on the null ad, the
     * exception is printed and rootView keeps its old children, though its gravity has already
     * been set.
     */
    public void loadAdFromCache(RelativeLayout rootView,
                                ArrayList<String> backFillList, boolean isFromRegisteration) {


        // Inflation and the gravity change happen outside the try, so an inflation error
        // propagates to the caller while binding errors are caught.
        NativeAdView nativeAppInstallAdView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.sdk_ad_banner_single_title_yel, null);
        rootView.setGravity(Gravity.CENTER);
        try {
            populateAppInstallAdView(getNativeAppInstallAd(), nativeAppInstallAdView, isFromRegisteration);
            rootView.removeAllViews();
            rootView.addView(nativeAppInstallAdView);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the overload above, but it shows the ad passed in and leaves the cached field
     * untouched.
     */
    public void loadAdFromCache(RelativeLayout rootView,
                                ArrayList<String> backFillList, boolean isFromRegisteration,NativeAd nativeAppInstall) {

        NativeAdView nativeAppInstallAdView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.sdk_ad_banner_single_title_yel, null);
        rootView.setGravity(Gravity.CENTER);
        try {
            populateAppInstallAdView(nativeAppInstall, nativeAppInstallAdView, isFromRegisteration);
            rootView.removeAllViews();
            rootView.addView(nativeAppInstallAdView);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same request, rendering, revenue and failure handling as
     * loadBannerAdWithOpenBidding, without its log line.
     */
    @SuppressLint("LongLogTag")
    public void loadNativeAdWithOpenBidding(RelativeLayout rootView, ArrayList<String> backFillList) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        AdLoader adLoader = new AdLoader.Builder(context, adMobId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAppInstallAd) {
                        try {
                            NativeAdView nativeAppInstallAdView = (NativeAdView) layoutInflater.inflate(R.layout.sdk_ad_banner_single_title_yel, null);
                            rootView.setGravity(Gravity.CENTER);
                            popAppInstallAdViewOpenBidding(nativeAppInstallAd, nativeAppInstallAdView);
                            rootView.removeAllViews();
                            rootView.addView(nativeAppInstallAdView);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        nativeAppInstallAd.setOnPaidEventListener(new com.google.android.gms.ads.OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(com.google.android.gms.ads.AdValue value) {
                                SingularAdData adData = new SingularAdData(
                                        "AdMob",
                                        value.getCurrencyCode(),
                                        value.getValueMicros()/1000000.0
                                );
                                adData.withAdUnitId(adMobId)
                                        .withNetworkName(nativeAppInstallAd.getResponseInfo().getMediationAdapterClassName());
                                Singular.adRevenue(adData);
                                callAppsFlyerAdrevenue(value,adMobId);
                            }
                        });


                    }

                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        try {
                            if (adMobAdListener != null && adMobAdListener.get() != null)
                                adMobAdListener.get().onAdError(backFillList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setRequestCustomMuteThisAd(true)
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder()
                .build());
    }


    /**
     * Placement keys accepted by getAdID. Each constant carries a string in adScreen. Within this
     * file only HISTORY_SCREEN's string is read, as the shared-preferences key for its rotation.
     * Five constants have no case in getAdID and yield null.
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
        APP_DIALOG_AUTO_START("APP_DIALOG_AUTO_START"),
        DIALOG_RANK_BRAIN_HELPER("DIALOG_RANK_BRAIN_HELPER"),
        APP_DIALOG_DISABLE_BATTERY("APP_DIALOG_DISABLE_BATTERY"),
        APP_SET_REMINDAR("APP_SET_REMINDAR"),
        APP_SET_REMINDAR_BACKFILL("APP_SET_REMINDAR_BACKFILL"),
        /**
         * The key string differs from the constant name, so anything stored under this key uses
         * APP_RANK_BREAK_UP_Screen.
         */
        APP_RANK_BREAK_UP("APP_RANK_BREAK_UP_Screen"),
        DIALOG_CONTEST_BLOCKER("DIALOG_CONTEST_BLOCKER"),
        APP_MEGAQUIZ_ELIGIBILITY_CARD("APP_MEGAQUIZ_ELIGIBILITY_CARD"),
        CRICKET_START_PREDICTION("CRICKET_START_PREDICTION"),
        ANSWER_SUBMITTED_SCREEN("ANSWER_SUBMITTED_SCREEN"),
        HOURLY_QUIZ_HISTORY("HOURLY_QUIZ_HISTORY"),
        HOURLY_START_PREDICTION_BACKFILL("HOURLY_START_PREDICTION_BACKFILL"),
        HOURLY_START_PREDICTION("HOURLY_START_PREDICTION"),
        DIALOG_HOURLY_RANK_BREAK_UP("DIALOG_HOURLY_RANK_BREAK_UP"),
        WORD_POWER_HISTORY("WORD_POWER_HISTORY"),
        Word_Power_Dashboard("Word_Power_Dashboard"),
        Language_Selection("Language_Selection"),
        City_Selection("City_Selection"),
        New_Sign_UP_Screen_Native("New_Sign_UP_Screen_Native"),
        Guest_New_User_Popup("Guest_New_User_Popup"),
        Old_User_SignUp_Popup("Old_User_SignUp_Popup"),
        New_User_SignUp_Popup("New_User_SignUp_Popup"),
        Invite_Code_NewSignUp("Invite_Code_NewSignUp_Fan"),
        Reg_Truecaller_Select_Email("Reg_Truecaller_Select_Email"),
        CRICKET_START_PREDICTION_MATCHINFO(""),
        HOURLY_QUIZ_WINNER_SCREEN("HOURLY_QUIZ_WINNER_SCREEN"),
        QUIZ_WINNER_SCREEN("QUIZ_WINNER_SCREEN"),
        WORD_POWER_ENTRY_SECTION("Word_power_entry_section"),
        Wallet_History_Small("Wallet_History_Small"),
        Exam_Prep_Score_Screen("Exam_Prep_Score_Screen"),
        Exam_Prep_Leaderboard_Category("Exam_Prep_Leaderboard_Category"),
        Exam_Prep_Start_Screen("Exam_Prep_Start_Screen"),
        Exam_Prep_Dashboard_AdMob("Exam_Prep_Dashboard_AdMob"),
        Exam_Prep_Winners_Screen("Exam_Prep_Winners_Screen"),
        Exam_Prep_History_Sticky("Exam_Prep_History_Sticky"),
        Cricket_Quiz_Rank_Breakup("Cricket_Quiz_Rank_Breakup"),
        Cricket_Quiz_History_Sticky("Cricket_Quiz_History_Sticky"),
        DIALOG_EXAM_PREP_NEW_RANK_BREAK_UP("DIALOG_EXAM_PREP_NEW_RANK_BREAK_UP"),
        Cricket_Quiz_Winners_Screen("Cricket_Quiz_Winners_Screen"),
        Word_Power_On_Questions("Word_Power_On_Questions"),
        Cricket_Quiz_Start_Screen("Cricket_Quiz_Start_Screen"),
        Current_Affairs_Info_Screen_AdMob("Current_Affairs_Info_Screen_AdMob"),
        Current_Affairs_Quiz_Start_Screen_AdMob("Current_Affairs_Quiz_Start_Screen_AdMob"),
        Current_Affairs_Dashboard_AdMob("Current_Affairs_Dashboard_AdMob"),
        Current_Affairs_Start_Screen("Current_Affairs_Start_Screen"),
        Current_Affairs_Winners_Screen("Current_Affairs_Winners_Screen"),
        DIALOG_CURRENT_AFFAIR_RANK_BREAK_UP("DIALOG_CURRENT_AFFAIR_RANK_BREAK_UP"),
        Current_Affair_History_Sticky("Current_Affair_History_Sticky"),
        GAME_WALLET_TRANSFER("GAME_WALLET_TRANSFER"),
        REFEERAL_WALLET_TRANSFER("REFEERAL_WALLET_TRANSFER"),
        LIVE_QUIZ_TIP_SCREEN("LIVE_QUIZ_TIP_SCREEN"),
        GET_FREE_COIN("GET_FREE_COIN"),
        HOURLY_QUIZ_EARN_COIN_NATIVE("HOURLY_QUIZ_EARN_COIN_NATIVE"),
        BRAIN_EARN_COIN_NATIVE("BRAIN_EARN_COIN_NATIVE"),
        CRICKET_QUIZ_EARN_COIN_NATIVE("CRICKET_QUIZ_EARN_COIN_NATIVE"),
        EXAM_PREP_EARN_COIN_NATIVE("EXAM_PREP_EARN_COIN_NATIVE"),
        CURRENT_AFFAIRS_EARN_COIN_NATIVE("CURRENT_AFFAIRS_EARN_COIN_NATIVE"),
        Cricket_Earn_Coin_Native("Cricket_Earn_Coin_Native"),
        EARNING_WALLET_SCREEN("Earning_Wallet_Screen"),
        START_BATTLE_SCREEN("Start_Battle_Screen"),
        VS_BATTLE_THANKS_POPUP("VS_Battle_Thanks_Popup"),
        VS_Battle_MyBattles_Blank("VS_Battle_MyBattles_Blank"),
        VS_Battle_Earn_Coin_Native("VS_Battle_Earn_Coin_Native"),
        VS_Battle_Money_Limit("VS_Battle_Money_Limit"),
        Celeb_Quiz_Native_Advanced("Celeb_Quiz_Native_Advanced"),
        Celeb_Quiz_Start_Screen("Celeb_Quiz_Start_Screen"),
        Celeb_Quiz_Eain_Coin_Screen("Celeb_Quiz_Eain_Coin_Screen"),
        Celeb_Quiz_Winners_Screen("Celeb_Quiz_Winners_Screen"),
        Image_Quiz_Rank_Breakup("Image_Quiz_Rank_Breakup"),
        Image_Quiz_Start_Screen("Image_Quiz_Start_Screen"),
        Image_Quiz_Earn_Coin_Native("Image_Quiz_Earn_Coin_Native"),
        Image_Quiz_Winners_Screen("Image_Quiz_Winners_Screen"),
        Video_Quiz_Start_Screen("Video_Quiz_Start_Screen"),
        Video_Quiz_RankBreakup("Video_Quiz_RankBreakup"),
        VQ_Running_Start_Screen("VQ_Running_Start_Screen"),
        VQ_Start_Quiz_Popup("VQ_Start_Quiz_Popup"),
        Video_Quiz_Winners_Screen("Video_Quiz_Winners_Screen"),
        Video_Quiz_Earn_Coin_Native("Video_Quiz_Earn_Coin_Native"),
        Video_Quiz_Earn_Not_Enough_Coin_Native("Video_Quiz_Earn_Not_Enough_Coin_Native"),
        Q2_0_Contest_Completed("Q2_0_Contest_Completed"),
        Q2_0_Contest_Completed_Med("Q2_0_Contest_Completed_Med"),
        WINNER_SCREEN("WINNER_SCREEN"),
        HISTORY_SCREEN("HISTORY_SCREEN"),
        BELMEVIK_APP_EXIT("BELMEVIK_APP_EXIT"),
        Q2_0_Rank_breakup_braingames("Q2_0_Rank_breakup_braingames"),
        Brain_Test_Start_Popup("Brain_Test_Start_Popup"),
        Brain_Games_Earn_Coin_Native("Brain_Games_Earn_Coin_Native"),
        Demo_Ques1_Native("Demo_Ques1_Native"),
        New_Sample_Ques_Native_OB("New_Sample_Ques_Native_OB"),
        Join_Belmevik_Milestones_Popup("Join_Belmevik_Milestones_Popup"),
        Hourly_Quiz_start_OB("Hourly_Quiz_start_OB"),
        Image_Quiz_Start_OB("Image_Quiz_Start_OB"),
        Battery_Popup_OB("Battery_Popup_OB"),
        App_Exit_Native_OB("App_Exit_Native_OB"),
        Wallet_History_Small_OB("Wallet_History_Small_OB"),
        New_Continue_Native_OB("New_Continue_Native_OB"),
        Referral_Popup_Middle_OB("Referral_Popup_Middle_OB"),
        /**
         * Shares its key string with New_Continue_Native_OB, so anything stored under that key is
         * seen by both constants. getAdID has no case for this constant.
         */
        language_selection_OB("New_Continue_Native_OB");

        /**
         * Package-private and mutable. It is set once by the enum constructor and used as a
         * storage key.
         */
        String adScreen;

        AdBannerId(String adScreen) {
            this.adScreen = adScreen;
        }
    }
}
