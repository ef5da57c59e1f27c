/*
 * Fetches Google Mobile Ads native ads, binds them into inflated NativeAdView layouts or native
 * template views, and reports each paid impression from an instance loader to both Singular and
 * AppsFlyer. The instance loaders use the Context given to a constructor. They either pass the
 * loaded ad to a weakly held listener or put it straight into a container the caller supplies. The
 * static helpers fill views the caller already owns. getAdID turns an ADScreen into an ad unit id,
 * taken from a string resource, from Firebase Remote Config when the helper reports ads enabled,
 * or from counters in shared preferences that rotate between ids on each call.
 */
package com.belmevik.library.admob;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.belmevik.library.R;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds one Context. The paid-event handlers registered by its load methods all call
 * Singular.adRevenue and then callAppsFlyerAdrevenue with the same AdValue and ad unit id.
 */
public class AdMobController {

    /**
     * When true, populateAppInstallAdView paints the headline with the library black colour. Only
     * the three-argument constructor sets it, so controllers built with the one-argument
     * constructor or by initializer leave it false.
     */
    boolean colorChange;
    /**
     * Each loadNativeAdvance call replaces this field, and it is read only when an ad arrives. A
     * second request made before the first ad loads therefore sends both ads to the newer
     * listener. The weak reference lets an activity or fragment listener be collected; the load
     * callback then logs and drops the ad.
     */
    WeakReference<AdMobControllerListener> listenerWeakReference;
    /**
     * Filled only by the three-argument constructor and left null by the other construction paths.
     * It is held weakly, so it does not keep its target reachable.
     */
    WeakReference<AdMobAdListener> adMobAdListener;
    /**
     * Used by loadNativeAdvance, loadBannerAd and loadstickyBannerAd to build the AdLoader and
     * inflate layouts, and by populateAppInstallAdView for the headline colour. The template
     * methods take their own Context parameter instead.
     */
    private Context context;
    /**
     * Tag for both the Android Log calls and the library Logger call in displayBannerAd.
     */
    public static final String TAG = "AdMobController";
    public static String TESTINGDEVICEID = "EA6564767407AF25FAA71AB2AFA7BD60";

    /**
     * Callback for loadNativeAdvance. It receives the ad only after a paid-event listener has been
     * attached, so revenue is still reported when the receiver just stores or shows the ad.
     */
    public interface AdMobControllerListener {
        void onNativeInstallAdLoaded(NativeAd nativeAd);
    }

    /**
     * Leaves colorChange false and adMobAdListener null. This is the form that initializer builds.
     */
    public AdMobController(Context context) {
        this.context = context;
    }

    /**
     * The only constructor that sets colorChange, which decides whether populateAppInstallAdView
     * recolours the banner headline.
     */
    public AdMobController(Context context, AdMobAdListener amobAdListener, boolean colorChange) {
        this.context = context;
        this.colorChange = colorChange;
        adMobAdListener = new WeakReference<AdMobAdListener>(amobAdListener);

    }

    /**
     * Returns null for a null context instead of throwing, so callers must check the result.
     * Otherwise it builds a one-argument controller and starts MobileAds.initialize, which
     * completes asynchronously. Ads requested right after this returns may be issued before
     * initialization ends.
     */
    public static AdMobController initializer(Context context) {
        AdMobController controller = null;
        if (context != null) {
            controller = new AdMobController(context);
            MobileAds.initialize(context);
        }
        return controller;
    }

    /**
     * The layout must contain appinstall_headline and appinstall_body as TextViews,
     * appinstall_call_to_action as a Button and appinstall_app_icon as an ImageView. There are no
     * null checks on the views, so a missing view or a wrong view type throws to the caller.
     */
    private static void displayNativeInstallAd(NativeAd nativeAppInstallAd, NativeAdView nativeAdView, String adpId) {
        // Each asset view is registered with the NativeAdView before its content is set. The
        // registration tells the SDK which child views belong to the ad, for click and impression
        // handling.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        // Only the icon is null-checked here. The headline, body and call to action are passed to
        // setText whatever the ad returns, while a null icon would throw on getDrawable.
        if (nativeAppInstallAd.getIcon() != null)
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        // setNativeAd runs last, so the ad is attached only after every asset view has been
        // registered and filled.
        nativeAdView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * The layout resource must have a NativeAdView root or the cast throws ClassCastException.
     * Inflation passes no parent, so the new view stays detached until it is added to the frame
     * below.
     */
    public static void displayNativeInstallAd(final Context context, NativeAd nativeAppInstallAd, FrameLayout frameLayout, int nativeLayoutID, final String adpId) {
        NativeAdView inAdView = (NativeAdView) LayoutInflater.from(context)
                .inflate(nativeLayoutID, null);
        displayNativeInstallAd(nativeAppInstallAd, inAdView, adpId);
        // Clearing first means the frame holds only this ad. Calling again with a new ad replaces
        // the old view instead of stacking a second one.
        frameLayout.removeAllViews();
        frameLayout.addView(inAdView);
    }

    /**
     * Displays native banner ad
     *
     * @param nativeAppInstallAd
     * @param adContainer
     */
    public static void displayBannerAd(final Context context, NativeAd nativeAppInstallAd, RelativeLayout adContainer) {
        // Logged at error level on every call, including successful ones.
        Logger.e(TAG, "displayBannerAd displayBannerAd ");
        try {

            // Uses a fixed layout. Its root must be a NativeAdView, and
            // populateAppVideoInstallAdView looks up the appinstall_* views in it, including
            // appinstall_media and appinstall_image.
            NativeAdView inAdView = (NativeAdView) LayoutInflater.from(context)
                    .inflate(R.layout.sdk_admob_single_pre_ques_title, null);
            // The checks on the container and on the ad are independent. A null ad still puts the
            // empty inflated layout into the container, and a null container still fills the ad
            // view, which is then not attached anywhere.
            if (adContainer != null) {
                adContainer.setGravity(Gravity.CENTER);
            }
            // The null check on the ad matters because populateAppVideoInstallAdView reads the
            // ad's media content before any check of its own.
            if (nativeAppInstallAd != null) {
                populateAppVideoInstallAdView(nativeAppInstallAd, inAdView);
            }
            // The old children are removed only after the view has been filled, so an exception
            // while filling leaves the container's previous contents in place.
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.addView(inAdView);
            }

        } catch (Exception e) {

        }

    }

    /**
     * New Native Ad - Open Bidding
     *
     * @param nativeAppInstallAd
     * @param adView
     */
    public static void populateAppVideoInstallAdViewOpenBidding(NativeAd nativeAppInstallAd, NativeAdView adView) {
        // The video controller is read before the adView check and outside the try block.
        // nativeAppInstallAd must therefore be non-null and have media content, or this line
        // throws to the caller. A null adView returns early only after the lifecycle callback has
        // been installed.
        VideoController vc = nativeAppInstallAd.getMediaContent().getVideoController();

        // The callback only calls the base onVideoEnd and changes no state in this class.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });
        // Returning here skips every view lookup, so a null adView leaves the ad unbound with only
        // its video callback set.
        if (adView == null) {
            return;
        }
        // An exception from any step below, such as a missing view or a failed cast, is caught at
        // the end. The remaining steps, including setNativeAd, are then skipped.
        try {
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
            // Each text asset is set only when the ad supplies it. A view whose asset is missing
            // keeps whatever text the layout gave it.
            if (nativeAppInstallAd != null) {
                if (nativeAppInstallAd.getHeadline() != null)
                    ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
                if (nativeAppInstallAd.getBody() != null)
                    ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
                if (nativeAppInstallAd.getCallToAction() != null)
                    ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
                // The icon needs both an Image object and a drawable. If either is null, the icon
                // view keeps its inflated state.
                if (nativeAppInstallAd.getIcon() != null) {
                    if (nativeAppInstallAd.getIcon().getDrawable() != null) {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
                    }
                }


                // Both views are looked up whichever branch runs, because the branch that is not
                // chosen still hides its view. A layout without either id therefore throws here or
                // in the branch, and the catch stops the binding.
                MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
                ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);
                // Picks one creative surface. With video content, the MediaView is registered and
                // the static image is hidden. Otherwise the ImageView is registered, the MediaView
                // is hidden and the first entry of getImages is shown; an ad with three images and
                // no video shows only images.get(0).
                if (vc.hasVideoContent()) {
                    adView.setMediaView(mediaView);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView);
                    mediaView.setVisibility(View.GONE);
                    List<NativeAd.Image> images = nativeAppInstallAd.getImages();
                    // A null or empty image list leaves the ImageView registered but showing
                    // whatever drawable the layout set.
                    if (images != null && images.size() > 0)
                        mainImageView.setImageDrawable(images.get(0).getDrawable());
                }

                // Attached after the media choice, so the SDK sees the final set of registered
                // views.
                adView.setNativeAd(nativeAppInstallAd);
            }


        } catch (Exception e) {

        }

    }

    /**
     * New Native Ad
     *
     * @param nativeAppInstallAd
     * @param adView
     */
    public static void populateAppVideoInstallAdView(NativeAd nativeAppInstallAd, NativeAdView adView) {
        // Same steps as populateAppVideoInstallAdViewOpenBidding. The controller read comes first,
        // so a null ad throws before the adView check; displayBannerAd avoids that by testing the
        // ad before calling.
        VideoController vc = nativeAppInstallAd.getMediaContent().getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // A null adView returns after the video callback is set and before any view lookup.
        if (adView == null) {
            return;
        }
        // Exceptions from lookups, casts or setters below are caught and dropped at the end,
        // stopping the binding at the failing step. The caller gets no sign that setNativeAd was
        // not reached.
        try {
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
            if (nativeAppInstallAd != null) {
                if (nativeAppInstallAd.getHeadline() != null)
                    ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
                if (nativeAppInstallAd.getBody() != null)
                    ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
                if (nativeAppInstallAd.getCallToAction() != null)
                    ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
                // Both the Image object and its drawable must exist before the icon view is
                // touched.
                if (nativeAppInstallAd.getIcon() != null) {
                    if (nativeAppInstallAd.getIcon().getDrawable() != null) {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
                    }
                }


                MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
                ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);
                // The layout must contain both appinstall_media and appinstall_image, because the
                // view not chosen is still dereferenced to set its visibility to GONE.
                if (vc.hasVideoContent()) {
                    adView.setMediaView(mediaView);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView);
                    mediaView.setVisibility(View.GONE);
                    List<NativeAd.Image> images = nativeAppInstallAd.getImages();
                    // With no images, the registered ImageView keeps the drawable from the layout.
                    if (images != null && images.size() > 0)
                        mainImageView.setImageDrawable(images.get(0).getDrawable());
                }

                // Binds the ad only after the media surface is chosen and registered.
                adView.setNativeAd(nativeAppInstallAd);
            }


        } catch (Exception e) {

        }
    }

    /**
     * Each constant carries the string that getAdID uses as its shared-preferences key for the
     * rotating and alternating screens. Renaming one of those strings starts that screen's counter
     * from its stored default. Several strings differ from the constant names, as with
     * APP_DIALOG_FIRST_RECHARGE_POP_UP and START_BATTLE_SCREEN, so code that needs the key must
     * read adScreen, not name().
     */
    public enum ADScreen {
        APP_EXIT("APP_EXIT"),
        GET_FREE_COINS("GET_FREE_COINS"),
        APP_REGISTRATION("APP_REGISTRATION"),
        GAME_SHOW_TIMING("GAME_SHOW_TIMING"),
        WINNER_SCREEN("WINNER_SCREEN"),
        APP_DIALOG_RESULT("APP_DIALOG_RESULT"),
        APP_DIALOG_WINNER_RESULT("APP_DIALOG_WINNER_RESULT"),
        APP_DIALOG_REFERAL("APP_DIALOG_REFERAL"),
        APP_DIALOG_INVITEFRIENDS("APP_DIALOG_INVITEFRIENDS"),
        APP_DIALOG_ALARM("APP_DIALOG_ALARM"),
        APP_DIALOG_MEGA_GAME("APP_DIALOG_MEGA_GAME"),
        APP_MEGAQUIZ_ELIGIBILITY_CARD("APP_MEGAQUIZ_ELIGIBILITY_CARD"),
        APP_GAME_WALLET("APP_GAME_WALLET"),
        APP_DIALOG_COINENTRY_GAME("APP_DIALOG_COINENTRY_GAME"),
        APP_DIALOG_LIVE_CRICKET("APP_DIALOG_LIVE_CRICKET"),
        APP_REFERRAL_WALLET("APP_REFERRAL_WALLET"),
        APP_COIN_WALLET("APP_COIN_WALLET"),
        APP_DIALOG_SET_REM("APP_DIALOG_SET_REM"),
        APP_DIALOG_ALREADY_JOINED("APP_DIALOG_SET_REM"),
        HISTORY_SCREEN("HISTORY_SCREEN"),
        WELCOME_POPUP("WELCOME_POPUP"),
        INVITE_POPUP("INVITE_POPUP"),
        WATCH_EARN("WATCH_EARN"),
        CRICKET_START_PREDICTION("CRICKET_START_PREDICTION"),
        ANSWER_SUBMITTED_SCREEN("ANSWER_SUBMITTED_SCREEN"),
        PERFORMANCE_SCREEN_PREDICTION("PERFORMANCE_SCREEN_PREDICTION"),
        CRICKET_DASHBOARD("CRICKET_DASHBOARD"),
        APP_QUES_SUBMIT("APP_QUES_SUBMIT"),
        RECENT_WINNER_CRICKET_PREDICTION("RECENT_WINNER_CRICKET_PREDICTION"),
        REDEMPTION_ERROR("REDEMPTION_ERROR"),
        FRESH_APP_EXIT("FRESH_APP_EXIT"),
        Q2_0_HS_Lollipop_popup_secondary_OB_FAN("Q2_0_HS_Lollipop_popup_secondary_OB_FAN"),
        Q2_0_HS_Lollipop_popup_secondary("Q2_0_HS_Lollipop_popup_secondary"),
        APP_DIALOG_FIRST_RECHARGE_POP_UP("first_Recharge_POP_UP"),
        DIALOG_CONTEST_DETAILS("DIALOG_CONTEST_DETAILS"),
        BELMEVIK_DASHBOARD_COIN_WALLET("BELMEVIK_DASHBOARD_COIN_WALLET"),
        BELMEVIK_DASHBOARD_REFERRAL_WALLET("BELMEVIK_DASHBOARD_REFERRAL_WALLET"),
        BELMEVIK_DASHBOARD_REFERRAL_WALLET_OB_BACKFILL("BELMEVIK_DASHBOARD_REFERRAL_WALLET_OB_BACKFILL"),
        BELMEVIK_DASHBOARD_GAME_WALLET("BELMEVIK_DASHBOARD_GAME_WALLET"),
        BELMEVIK_DASHBOARD_EARNING_WALLET("BELMEVIK_DASHBOARD_EARNING_WALLET"),
        BELMEVIK_DASHBOARD_GAME_WALLET_OB_BACKFILL("BELMEVIK_DASHBOARD_GAME_WALLET_OB_BACKFILL"),
        LOLLIPOP_SCREEN("LOLLIPOP_SCREEN"),
        WINNER_COMPAT_ACTIVITY("WINNER_COMPAT_ACTIVITY"),
        Word_Power_Completed("Word_Power_Completed"),
        WINNER_FRAGMENT("WINNER_FRAGMENT"),
        QUIZDASHBOARD_FRGAMENT("QUIZDASHBOARD_FRGAMENT"),
        CRICKET_PREDICTION_RECENT_WINNER("CRICKET_PREDICTION_RECENT_WINNER"),
        PRE_GAME_FINISHED_FRAGMENT("PRE_GAME_FINISHED_FRAGMENT"),
        BRAINGAMES_RECENTWINNER("BRAINGAMES_RECENTWINNER"),
        BRAINGAMES_RECENTWINNER_FAN("BRAINGAMES_RECENTWINNER_FAN"),
        CRICKET_PREDIC_PERFORMANCE_WINNER("CRICKET_PREDIC_PERFORMANCE_WINNER"),
        SPLASH_DUMMY_SCREEN("SPLASH_DUMMY_SCREEN"),
        RANK_BREAK_UP_BACK("RANK_BREAK_UP_BACK"),
        BRAINGAMES_MYGAMES("BRAINGAMES_MYGAMES"),
        HOURLY_QUIZ_OVER_START("HOURLY_QUIZ_OVER_START"),
        HOURLY_QUIZ_OVER("HOURLY_QUIZ_OVER"),
        WORD_POWER_PERFORMANCE("WORD_POWER_PERFORMANCE"),
        GAME_OVER_MINI_QUIZ("GAME_OVER_MINI_QUIZ"),
        GAME_OVER_MINI_QUIZ_BACK_FILL_OB("GAME_OVER_MINI_QUIZ_BACK_FILL_OB"),
        GAME_OVER_MAIN_QUIZ("GAME_OVER_MAIN_QUIZ"),
        WORD_POWER_ENTRY("WORD_POWER_ENTRY"),
        BRAIN_GAME_CONTEST("BRAIN_GAME_CONTEST"),
        Wallet_History_Big("Wallet_History_Big"),
        EXAM_PREP_OVER("EXAM_PREP_OVER"),
        EXAM_PREP_NEW_OVER_START("EXAM_PREP_NEW_OVER_START"),
        Exam_Prep_View_Performance("Exam_Prep_View_Performance"),
        Exam_Prep_View_Leaderboard("Exam_Prep_View_Leaderboard"),
        Exam_Prep_Set_Over("Exam_Prep_Set_Over"),
        Exam_Prep_View_Leaderboard_Dash("Exam_Prep_View_Leaderboard_Dash"),
        CRIC_QUIZ_VIEW_PERFORMANCE("CRIC_QUIZ_VIEW_PERFORMANCE"),
        Cricket_Quiz_Recent_Winners("Cricket_Quiz_Recent_Winners"),
        Cricket_Quiz_Completed("Cricket_Quiz_Completed"),
        CURRENT_AFFAIR_OVER("CURRENT_AFFAIR_OVER"),
        Current_Affairs_End_Info_Screen("Current_Affairs_End_Info_Screen"),
        Current_Affairs_Recent_Winners("Current_Affairs_Recent_Winners"),
        Current_Affairs_Winners_Screen("Current_Affairs_Winners_Screen"),
        Current_Affairs_Completed_Quiz_Native("Current_Affairs_Completed_Quiz_Native"),
        CURRENT_AFFAIR_VIEW_PERFORMANCE("CURRENT_AFFAIR_VIEW_PERFORMANCE"),
        Live_Quiz_Rules_Screen("Live_Quiz_Rules_Screen"),
        OPEN_HOPURLY_APP_PLAY("OPEN_HOPURLY_APP_PLAY"),
        COINS_ADDED("COINS_ADDED"),
        EARN_COIN_INFO("EARN_COIN_INFO"),
        START_BATTLE_SCREEN("Start_Battle_Screen"),
        VS_Battle_MyBattles_Int_OB("VS_Battle_MyBattles_Int_OB"),
        VS_Battle_Completed_OB("VS_Battle_Completed_OB"),
        VS_Battle_Performance_OB("VS_Battle_Performance_OB"),
        VS_Battle_Check_Winner_OB("VS_Battle_Check_Winner_OB"),
        VS_Battle_Alternate_PlayNow_OB("VS_Battle_Alternate_PlayNow_OB"),
        VS_Battle_Alternate_EarnCoin_OB("VS_Battle_Alternate_EarnCoin_OB"),
        VS_Battle_MyBattles_Blank("VS_Battle_MyBattles_Blank"),
        IPL_CompletedMatches_OB("IPL_CompletedMatches_OB"),
        IPL_PointsTable_OB("IPL_PointsTable_OB"),
        IPL_ScoreCard_OB("IPL_ScoreCard_OB"),
        Celeb_Quiz_Recent_Winners("Celeb_Quiz_Recent_Winners"),
        Celeb_Quiz_Check_your_performance("Celeb_Quiz_Check_your_performance"),
        CELEB_Play_Now("CELEB_Play_Now"),
        EARN_COIN_Celeb_Quiz("EARN_COIN_Celeb_Quiz"),
        user_quits_Celeb_Quiz("user_quits_Celeb_Quiz"),
        Image_Quiz_Recent_Winners("Image_Quiz_Recent_Winners"),
        Image_Quiz_Performance_OB("Image_Quiz_Performance_OB"),
        Image_Quiz_Alternate_EarnCoin_OB("Image_Quiz_Alternate_EarnCoin_OB"),
        Image_Quiz_Alternate_PlayNow_OB("Image_Quiz_Alternate_PlayNow_OB_Fan"),
        Image_Quiz_Completed_OB("Image_Quiz_Completed_OB"),
        Image_Quiz_Recent_Winners_Native("Image_Quiz_Recent_Winners_Native"),
        Menu_Manage_Alarm_Int_OB("Menu_Manage_Alarm_Int_OB"),
        Menu_Profile_Edit_Int_OB("Menu_Profile_Edit_Int_OB"),
        Reminder_icon_Int_OB("Reminder_icon_Int_OB"),
        Prediction_Rank_Breakup_Int_OB("Prediction_Rank_Breakup_Int_OB"),
        BELMEVIK_GAME_WALLET_VIEW_DETAILS("BELMEVIK_GAME_WALLET_VIEW_DETAILS"),
        BELMEVIK_REFERRAL_WALLET_VIEW_DETAILS("BELMEVIK_REFERRAL_WALLET_VIEW_DETAILS"),
        VIDEO_QUIZ_RECENT_WINNER("VIDEO_QUIZ_RECENT_WINNER"),
        VIDEO_QUIZ_COMPLETED("VIDEO_QUIZ_COMPLETED"),
        VIDEO_QUIZ_PERFORMANCE("VIDEO_QUIZ_PERFORMANCE"),
        Video_Quiz_Recent_Winners_Native("Video_Quiz_Recent_Winners_Native"),
        Show_Timings_Int_OB("Show_Timings_Int_OB"),
        BG_Recent_winners_Native("BG_Recent_winners_Native"),
        Brain_Test_Start_Popup("Brain_Test_Start_Popup"),
        Brain_Test_MyContest_Live("Brain_Test_MyContest_Live"),
        Brain_Test_MyContest_Championship("Brain_Test_MyContest_Championship"),
        BG_Rank_Screen_Int_OB("BG_Rank_Screen_Int_OB"),
        Demo_Ques2_Native("Demo_Ques2_Native"),
        Wallet_History_Small_OB("Wallet_History_Small_OB"),
        Battery_Popup_OB("Battery_Popup_OB"),
        App_Exit_Native_OB("App_Exit_Native_OB"),
        Image_Quiz_Start_OB("Image_Quiz_Start_OB"),
        Hourly_Quiz_start_OB("Hourly_Quiz_start_OB"),
        Referral_Popup_Middle_OB("Referral_Popup_Middle_OB"),
        New_Sample_Ques_Native_OB("New_Sample_Ques_Native_OB"),
        New_Continue_Native_OB("New_Continue_Native_OB"),
        After_Sample_Ques_Int_OB("After_Sample_Ques_Int_OB"),
        language_selection_OB("language_selection_OB");
        /**
         * Public and final. getAdID passes it unchanged to SharedPrefController as the preference
         * key.
         */
        public final String adScreen;

        /**
         * Enum constructors are implicitly private, so each value is fixed when the enum class
         * loads.
         */
        ADScreen(String adScreen) {
            this.adScreen = adScreen;
        }
    }

    /**
     * Returns the ad unit id for the given screen
     *
     * @param adScreen
     * @return
     */
    public static String getAdID(ADScreen adScreen, Context context) {
        // Only NullPointerException is caught at this level. Any other exception thrown by a case,
        // such as Resources.NotFoundException from getString, reaches the caller. A null adScreen
        // also ends in the catch, because switching on a null enum throws NullPointerException,
        // and null is then returned.
        try {
            // Cases follow four patterns. Some return a fixed string resource. Some look up remote
            // config when FirebaseConfiguarationHelper.isShowAd is true, using a resource as the
            // default. Some flip a boolean in shared preferences on each call, and some step an
            // int counter through positions and wrap.
            switch (adScreen) {
                case APP_EXIT: {
                    // Rotates over three ids across calls and app restarts, because the position
                    // is kept in shared preferences. With a stored 0 it returns Exit_int_1 and
                    // stores 1. With a stored 1 it returns Exit_int_2 and stores 2. Any other
                    // value, such as 2 or a stray 5, returns Exit_int_3 and stores 0.
                    int app_exit = SharedPrefController.getSharedPreferencesController(context).getInt(ADScreen.APP_EXIT.adScreen);
                    String adID = "";
                    if (app_exit == 0) {
                        // The next position is written before the id is read, so a failing
                        // getString still advances the rotation.
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.APP_EXIT.adScreen, 1);
                        adID = context.getString(R.string.Exit_int_1);
                    } else if (app_exit == 1) {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.APP_EXIT.adScreen, 2);
                        adID = context.getString(R.string.Exit_int_2);
                    } else {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.APP_EXIT.adScreen, 0);
                        adID = context.getString(R.string.Exit_int_3);
                    }
                    return adID;
                }
                case APP_REGISTRATION: {
                    // A new helper is built on every call, here and in every remote-config case
                    // below. Nothing is cached between getAdID calls.
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    // Only this case calls activate before reading. activate returns a Task that
                    // is not awaited, so fetched values may become active only after the getString
                    // below has run.
                    mFirebaseRemoteConfig.activate();
                    // This key must stay equal to the one put into the defaults map below, or the
                    // resource default never applies to this lookup.
                    String Q2_0_Join_register = "Registration_1_Med";
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String Q2_0_Join_register_ob = context.getString(R.string.Registration_1_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("Registration_1_Med", Q2_0_Join_register_ob);
                        // setDefaultsAsync returns a Task that is not awaited, so the getString
                        // that follows may run before this default is in place.
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Q2_0_Join_register);
                    } else {
                        // Alternates between two ids. A stored true returns Registration_2 and
                        // stores false; a stored false returns Registration_1 and stores true.
                        // Calls then go 1, 2, 1, 2 from a stored false.
                        boolean app_regi_ad_primary = SharedPrefController.getSharedPreferencesController(context).getBooleanValue(ADScreen.APP_REGISTRATION.adScreen);
                        if (app_regi_ad_primary) {
                            SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.APP_REGISTRATION.adScreen, false);
                            return context.getString(R.string.Registration_2);
                        } else {
                            SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.APP_REGISTRATION.adScreen, true);
                            return context.getString(R.string.Registration_1);
                        }
                    }
                }
                case GAME_SHOW_TIMING: {

                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    // The condition is inverted compared with most cases here. With ads not
                    // enabled a fixed resource is returned, and only the enabled branch reads
                    // remote config.
                    if (!oTaskFirebaseHelper.isShowAd()) {
                        return context.getString(R.string.Gshow_Timing_Latest_OB);
                    } else {
                        String Gshow_Timing_Med = "Gshow_Timing_1_Med";
                        String Gshow_Timing = context.getString(R.string.Gshow_Timing_1_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("Gshow_Timing_1_Med", Gshow_Timing);
                        // The Task is not awaited before the lookup, the same ordering as in the
                        // other remote-config cases.
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Gshow_Timing_Med);
                    }
                }
                case WINNER_SCREEN: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    // The inner try gives this screen its own fallbacks. A ClassCastException
                    // reads the remote key directly. Any other exception either delegates to
                    // APP_DIALOG_RESULT or returns a fixed resource, depending on isShowAd as
                    // checked inside the handler.
                    try {
                        if (oTaskFirebaseHelper.isShowAd()) {
                            // This key uses a dot where the resource name it defaults from uses an
                            // underscore, so the two cannot be swapped for each other.
                            String remoteConfigKey = "Q2.0_Recent_winners_quiz_1_Med";
                            String defaultAdId = context.getString(R.string.Q2_0_Recent_winners_quiz_1_Med);
                            Map<String, Object> firebaseDefaultMap = new HashMap<>();
                            firebaseDefaultMap.put("Q2.0_Recent_winners_quiz_1_Med", defaultAdId);
                            mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                            return mFirebaseRemoteConfig.getString(remoteConfigKey);
                        } else {
                            // Flips the stored flag on each call. The id returned is
                            // Recent_Winners_Quiz_Latest_OB for both flag values.
                            boolean alternate_work = SharedPrefController.getSharedPreferencesController(context).getBooleanValue(ADScreen.WINNER_SCREEN.adScreen);
                            if (alternate_work) {
                                SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.WINNER_SCREEN.adScreen, false);
                                return context.getString(R.string.Recent_Winners_Quiz_Latest_OB);
                            } else {

                                SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.WINNER_SCREEN.adScreen, true);
                                return context.getString(R.string.Recent_Winners_Quiz_Latest_OB);
                            }

                        }

                    } catch (ClassCastException e) {
                        // Both branches of this handler read the same remote key, so the result
                        // here does not depend on isShowAd.
                        if (oTaskFirebaseHelper.isShowAd()) {
                            return mFirebaseRemoteConfig.getString("Q2.0_Recent_winners_quiz_1_Med");
                        } else {
                            return mFirebaseRemoteConfig.getString("Q2.0_Recent_winners_quiz_1_Med");
                        }
                    } catch (Exception e) {
                        // Reached for any failure in the block above other than
                        // ClassCastException, including one thrown by getString or by the
                        // shared-preferences calls.
                        if (oTaskFirebaseHelper.isShowAd()) {
                            // falls back to the result dialog ad id
                            return getAdID(ADScreen.APP_DIALOG_RESULT, context);
                        } else {
                            return context.getString(R.string.Q2_0_Recent_winners_quiz_1);

                        }
                    }
                }
                // Returns its resource without touching remote config or shared preferences.
                case APP_DIALOG_SET_REM:
                    return context.getString(R.string.Set_Reminder_Popup_Game);
                // Uses the key Q2.0_You_Won_Popup_Med with its resource as the default when ads
                // are enabled; otherwise a fixed resource.
                case APP_DIALOG_WINNER_RESULT: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String remoteConfigKey = "Q2.0_You_Won_Popup_Med";
                        String defaultAdId = context.getString(R.string.Q2_0_You_Won_Popup_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("Q2.0_You_Won_Popup_Med", defaultAdId);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(remoteConfigKey);
                    } else {
                        return context.getString(R.string.Q20_You_Won_Popup);
                    }
                }

                case APP_DIALOG_RESULT: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    // Reads After_game_card1_Med from remote config when ads are enabled. Only the
                    // disabled branch below keeps rotation state.
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String remoteConfigKey = "After_game_card1_Med";
                        String defaultAdId = context.getString(R.string.After_game_card1_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("After_game_card1_Med", defaultAdId);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(remoteConfigKey);
                    } else {
                        // A four-step rotation over two ids. Stored 0 gives
                        // You_Won_Popup_Latest_OB and stores 1. Stored 1 gives
                        // Mega_Quiz_Popup_Native_Latest_OB and stores 2. Stored 2 gives the You
                        // Won id and stores 3. Any other value gives the You Won id and stores 0.
                        // So one call in four returns the mega quiz id.
                        int game_end_screen = SharedPrefController.getSharedPreferencesController(context).getInt(ADScreen.APP_DIALOG_RESULT.adScreen);
                        String adID = "";
                        if (game_end_screen == 0) {
                            SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.APP_DIALOG_RESULT.adScreen, 1);
                            adID = context.getString(R.string.You_Won_Popup_Latest_OB);
                        } else if (game_end_screen == 1) {
                            SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.APP_DIALOG_RESULT.adScreen, 2);
                            adID = context.getString(R.string.Mega_Quiz_Popup_Native_Latest_OB);
                        } else if (game_end_screen == 2) {
                            SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.APP_DIALOG_RESULT.adScreen, 3);
                            adID = context.getString(R.string.You_Won_Popup_Latest_OB);
                        } else {
                            SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.APP_DIALOG_RESULT.adScreen, 0);
                            adID = context.getString(R.string.You_Won_Popup_Latest_OB);
                        }
                        return adID;
                    }
                }
                // Remote key HS_Rs10_InviteTab_Med when ads are enabled, fixed resource
                // HS_Rs10_InviteTab otherwise. No preference state is touched.
                case APP_DIALOG_REFERAL: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String Q2_0_App_Refer_Earn_primary_Med = "HS_Rs10_InviteTab_Med";
                        String Q2_0_App_Refer_Earn_Med = context.getString(R.string.HS_Rs10_InviteTab_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("HS_Rs10_InviteTab_Med", Q2_0_App_Refer_Earn_Med);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Q2_0_App_Refer_Earn_primary_Med);
                    } else {
                        return context.getString(R.string.HS_Rs10_InviteTab);
                    }
                }
                // Same two-way choice as the referral dialog, using the HS_B30K_InviteTab key and
                // resources.
                case APP_DIALOG_INVITEFRIENDS: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String Q2_0_Invite_Earn_primary_Med = "HS_B30K_InviteTab_Med";
                        String Q2_0_Invite_Earn_Med = context.getString(R.string.HS_B30K_InviteTab_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("HS_B30K_InviteTab_Med", Q2_0_Invite_Earn_Med);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Q2_0_Invite_Earn_primary_Med);
                    } else {
                        return context.getString(R.string.HS_B30K_InviteTab);
                    }
                }
                // Same two-way choice, using Alarm_Popup_Med and Alarm_Popup.
                case APP_DIALOG_ALARM: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String Q2_0_Timer_primary = "Alarm_Popup_Med";
                        String Q2_0_Timer = context.getString(R.string.Alarm_Popup_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("Alarm_Popup_Med", Q2_0_Timer);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Q2_0_Timer_primary);
                    } else {
                        return context.getString(R.string.Alarm_Popup);
                    }
                }
                // With ads disabled this returns Mega_Quiz_Popup_Native_Latest_OB, the resource
                // that the APP_DIALOG_RESULT rotation also gives out.
                case APP_DIALOG_MEGA_GAME: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String Q2_0_Win_Big_Primary = "HS_MegaQuiz_PopUp_Med";
                        String Q2_0_Win_Big_OB = context.getString(R.string.HS_MegaQuiz_PopUp_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("HS_MegaQuiz_PopUp_Med", Q2_0_Win_Big_OB);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Q2_0_Win_Big_Primary);
                    } else {
                        return context.getString(R.string.Mega_Quiz_Popup_Native_Latest_OB);
                    }
                }
                // This and the three cases after it return fixed resources and never read remote
                // config or preferences.
                case APP_MEGAQUIZ_ELIGIBILITY_CARD: {
                    return context.getString(R.string.MegaQuiz_EligibilityCard);
                }
                case APP_GAME_WALLET: {
                    return context.getString(R.string.HS_GW_Int);
                }
                case APP_REFERRAL_WALLET: {
                    return context.getString(R.string.HS_Ref_wallet_Int);
                }
                case APP_COIN_WALLET: {
                    return context.getString(R.string.HS_CoinWallet_Int);
                }
                case APP_DIALOG_COINENTRY_GAME: {
                    return context.getString(R.string.CoinEntry_GamePopUP);
                }
                // Same two-way choice, using LiveMatch_popup_Med and LiveMatch_popup.
                case APP_DIALOG_LIVE_CRICKET: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String Q2_0_LS_LiveMatch_primary = "LiveMatch_popup_Med";
                        String Q2_0_LS_LiveMatch = context.getString(R.string.LiveMatch_popup_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("LiveMatch_popup_Med", Q2_0_LS_LiveMatch);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Q2_0_LS_LiveMatch_primary);
                    } else {
                        return context.getString(R.string.LiveMatch_popup);
                    }
                }
                // The helper is built before the branch, so remote config is set up even when the
                // rotation path below is taken.
                case HISTORY_SCREEN: {

                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();

                    if (oTaskFirebaseHelper.isShowAd()) {
                        String Q2_0_History_primary_Med = "HistoryScr_1_Med";
                        String Q2_0_History_Med = context.getString(R.string.HistoryScr_1_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("HistoryScr_1_Med", Q2_0_History_Med);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Q2_0_History_primary_Med);
                    } else {
                        // A three-position rotation like APP_EXIT. Stored 0 gives HistoryScr_1,
                        // stored 1 gives HistoryScr_2, and any other value gives HistoryScr_3 and
                        // resets to 0.
                        int history = SharedPrefController.getSharedPreferencesController(context).getInt(ADScreen.HISTORY_SCREEN.adScreen);
                        String adID = "";
                        if (history == 0) {
                            SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.HISTORY_SCREEN.adScreen, 1);
                            adID = context.getString(R.string.HistoryScr_1);
                        } else if (history == 1) {
                            SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.HISTORY_SCREEN.adScreen, 2);
                            adID = context.getString(R.string.HistoryScr_2);
                        } else {
                            SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.HISTORY_SCREEN.adScreen, 0);
                            adID = context.getString(R.string.HistoryScr_3);
                        }
                        return adID;
                    }
                }
                // Runs without remote config. Its position cycles 0, 1, 2, so successive calls
                // return the first, second and third launch card ids, then start again.
                case WELCOME_POPUP: {

                    int rotationPosition = SharedPrefController.getSharedPreferencesController(context).getInt(ADScreen.WELCOME_POPUP.adScreen);
                    String adID = "";
                    if (rotationPosition == 0) {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.WELCOME_POPUP.adScreen, 1);
                        adID = context.getString(R.string.FirstLaunch_card_native_Latest_OB);
                    } else if (rotationPosition == 1) {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.WELCOME_POPUP.adScreen, 2);
                        adID = context.getString(R.string.SecondLaunch_card_native_Latest_OB);
                    } else {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.WELCOME_POPUP.adScreen, 0);
                        adID = context.getString(R.string.ThirdLaunch_card_native_Latest_OB);
                    }
                    return adID;
                }
                // Same three-step rotation under its own key, so it advances independently of
                // WELCOME_POPUP.
                case INVITE_POPUP: {

                    int rotationPosition = SharedPrefController.getSharedPreferencesController(context).getInt(ADScreen.INVITE_POPUP.adScreen);
                    String adID = "";
                    if (rotationPosition == 0) {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.INVITE_POPUP.adScreen, 1);
                        adID = context.getString(R.string.Second_Launch_card_1);
                    } else if (rotationPosition == 1) {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.INVITE_POPUP.adScreen, 2);
                        adID = context.getString(R.string.Second_Launch_card_2);
                    } else {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.INVITE_POPUP.adScreen, 0);
                        adID = context.getString(R.string.Second_Launch_card_3);
                    }
                    return adID;
                }
                // Same three-step rotation under the WATCH_EARN key, over the Third_Launch_card
                // resources.
                case WATCH_EARN: {

                    int rotationPosition = SharedPrefController.getSharedPreferencesController(context).getInt(ADScreen.WATCH_EARN.adScreen);
                    String adID = "";
                    if (rotationPosition == 0) {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.WATCH_EARN.adScreen, 1);
                        adID = context.getString(R.string.Third_Launch_card_1);
                    } else if (rotationPosition == 1) {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.WATCH_EARN.adScreen, 2);
                        adID = context.getString(R.string.Third_Launch_card_2);
                    } else {
                        SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.WATCH_EARN.adScreen, 0);
                        adID = context.getString(R.string.Third_Launch_card_3);
                    }
                    return adID;
                }
                // Delegates to HISTORY_SCREEN. When isShowAd is false, each call here also
                // advances the history rotation counter that the history screen itself reads.
                case APP_DIALOG_ALREADY_JOINED: {
                    String QUIZ_ALREADY_JOINED_MED = context.getString(R.string.already_joined_liveQuiz_PopUp);
                    // uses the history screen ad id
                    return getAdID(ADScreen.HISTORY_SCREEN, context);
                }
                // Same two-way choice, using CricStart_Prediction_Native_Med and
                // CricStart_Prediction_Native.
                case CRICKET_START_PREDICTION: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String Q2_0_CP_start_primary_Med = "CricStart_Prediction_Native_Med";
                        String Q2_0_CP_start_Med = context.getString(R.string.CricStart_Prediction_Native_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("CricStart_Prediction_Native_Med", Q2_0_CP_start_Med);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Q2_0_CP_start_primary_Med);
                    } else {
                        return context.getString(R.string.CricStart_Prediction_Native);
                    }
                }
                // Fixed resources up to the next remote-config case.
                case ANSWER_SUBMITTED_SCREEN: {
                    return context.getString(R.string.Game_AfterAll_Answer_Native);
                }
                case PERFORMANCE_SCREEN_PREDICTION: {
                    return context.getString(R.string.Historyscreen_CricketGame_Sticky);
                }
                case COINS_ADDED: {
                    return context.getString(R.string.Coins_Added_After_Video_Native_Admob);
                }
                case Image_Quiz_Start_OB: {
                    return context.getString(R.string.Image_Quiz_Start_OB);
                }
                case Hourly_Quiz_start_OB: {
                    return context.getString(R.string.Hourly_Quiz_start_OB);
                }
                // Remote key Q2.0_Recent_winners_cricket_1_Med, containing a dot, when ads are
                // enabled; otherwise a flag rotation.
                case RECENT_WINNER_CRICKET_PREDICTION: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String Q2_0_CP_Winner_1_primary_Med = "Q2.0_Recent_winners_cricket_1_Med";
                        String Q2_0_CP_Winner_1_Med = context.getString(R.string.Q2_0_Recent_winners_cricket_1_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("Q2.0_Recent_winners_cricket_1_Med", Q2_0_CP_Winner_1_Med);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Q2_0_CP_Winner_1_primary_Med);
                    } else {
                        // Flips the flag on each call. Both flag values return
                        // Prediction_Recent_winners_Latest_OB.
                        boolean other_win_prediction = SharedPrefController.getSharedPreferencesController(context).getBooleanValue(ADScreen.RECENT_WINNER_CRICKET_PREDICTION.adScreen);
                        if (other_win_prediction) {
                            SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.RECENT_WINNER_CRICKET_PREDICTION.adScreen, false);
                            return context.getString(R.string.Prediction_Recent_winners_Latest_OB);
                        } else {
                            SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.RECENT_WINNER_CRICKET_PREDICTION.adScreen, true);
                            return context.getString(R.string.Prediction_Recent_winners_Latest_OB);
                        }
                    }
                }
                // Same two-way choice, using Redemption_ErrorPopup_Med and Redemption_ErrorPopup.
                case REDEMPTION_ERROR: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        String Redemption_ErrorPopup_primary = "Redemption_ErrorPopup_Med";
                        String Redemption_ErrorPopup = context.getString(R.string.Redemption_ErrorPopup_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("Redemption_ErrorPopup_Med", Redemption_ErrorPopup);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(Redemption_ErrorPopup_primary);
                    } else {
                        return context.getString(R.string.Redemption_ErrorPopup);
                    }
                }
                // Needs no remote config. From a stored false, calls alternate
                // Exit_Int_Primary1_20thDec, Exit_Int_Primary2_20thDec, Exit_Int_Primary1_20thDec,
                // and so on.
                case FRESH_APP_EXIT: {
                    boolean other_work = SharedPrefController.getSharedPreferencesController(context).getBooleanValue(ADScreen.FRESH_APP_EXIT.adScreen);
                    if (other_work) {
                        SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.FRESH_APP_EXIT.adScreen, false);
                        return context.getString(R.string.Exit_Int_Primary2_20thDec);
                    } else {
                        SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.FRESH_APP_EXIT.adScreen, true);
                        return context.getString(R.string.Exit_Int_Primary1_20thDec);
                    }
                }
                // Gated by isShowAdMediation rather than isShowAd. When it is true, the FAN
                // resource is returned at once.
                case Q2_0_HS_Lollipop_popup_secondary_OB_FAN: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAdMediation()) {
                        return context.getString(R.string.Q2_0_HS_Lollipop_popup_secondary_OB_FAN);
                    }
                    // otherwise falls through to the secondary lollipop ad
                }
                // Entered directly or by fall-through from the case above. In the fall-through
                // path a second helper is built and initialised before the fixed id is returned.
                case Q2_0_HS_Lollipop_popup_secondary: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    return context.getString(R.string.Live_Quiz_Lollipop_Native_Latest_OB);
                }
                case APP_DIALOG_FIRST_RECHARGE_POP_UP: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        // The key contains a dot and a space, while the resource name turns both
                        // into underscores. The key must be used exactly as written here and in
                        // the defaults map.
                        String First_Recharge_POP_UP_primary = "Q2.0_Transfer_Rs 5_Primary_Med";
                        String First_Recharge_POP_UP = context.getString(R.string.Q2_0_Transfer_Rs_5_Primary_Med);
                        Map<String, Object> firebaseDefaultMap = new HashMap<>();
                        firebaseDefaultMap.put("Q2.0_Transfer_Rs 5_Primary_Med", First_Recharge_POP_UP);
                        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
                        return mFirebaseRemoteConfig.getString(First_Recharge_POP_UP_primary);
                    } else {
                        return context.getString(R.string.Q2_0_Transfer_Rs_5_Primary);
                    }
                }
                // Initialises remote config but returns the same fixed resource whatever the
                // config holds.
                case DIALOG_CONTEST_DETAILS: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    FirebaseRemoteConfig mFirebaseRemoteConfig = oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    return context.getString(R.string.Q2_0_StartBrainGame_Popup);
                }
                // isShowAd chooses between two fixed resources; no remote-config value is read.
                case BRAIN_GAME_CONTEST: {
                    FirebaseConfiguarationHelper oTaskFirebaseHelper = new FirebaseConfiguarationHelper(context);
                    oTaskFirebaseHelper.initFirebaseConfigurationSetting();
                    if (oTaskFirebaseHelper.isShowAd()) {
                        return context.getString(R.string.Wallet_History_Big_AdMob);
                    } else {
                        return context.getString(R.string.Brain_Games_MyContests_Blank_AdMob);
                    }
                }
                // From here on, each case maps one screen to one string resource with no side
                // effects.
                case Wallet_History_Big: {
                    return context.getString(R.string.Wallet_History_Big_AdMob);
                }
                case Exam_Prep_View_Performance:
                    return context.getString(R.string.Exam_Prep_View_Performance_AdMob);
                case Exam_Prep_View_Leaderboard:
                    return context.getString(R.string.Exam_Prep_View_Leaderboard_AdMob);
                case Exam_Prep_Set_Over:
                    return context.getString(R.string.Exam_Prep_Set_Over_AdMob);
                case CURRENT_AFFAIR_OVER:
                    return context.getString(R.string.Current_Affair_Over_AdMob);
                case CURRENT_AFFAIR_VIEW_PERFORMANCE:
                    return context.getString(R.string.Current_Affairs_Performance_AdMob);
                case Current_Affairs_Completed_Quiz_Native:
                    return context.getString(R.string.Current_Affairs_Completed_Quiz_Native_AdMob);
                case Current_Affairs_Winners_Screen:
                    return context.getString(R.string.Current_Affairs_Winners_Screen_AdMob);
                case Live_Quiz_Rules_Screen:
                    return context.getString(R.string.Live_Quiz_Rules_Screen_Latest_OB);
                case VS_Battle_MyBattles_Int_OB:
                    return context.getString(R.string.VS_Battle_MyBattles_Int_OB_ADMOB);
                case VS_Battle_Completed_OB:
                    return context.getString(R.string.VS_Battle_Completed_OB_ADMOB);
                // Returns the same resource as VS_Battle_Completed_OB, so changing that resource
                // affects both screens.
                case VS_Battle_Performance_OB:
                    return context.getString(R.string.VS_Battle_Completed_OB_ADMOB);
                case VS_Battle_Alternate_PlayNow_OB:
                    return context.getString(R.string.VS_Battle_Alternate_PlayNow_OB_ADMOB);
                // Returns the PlayNow resource, the same as VS_Battle_Alternate_PlayNow_OB.
                case VS_Battle_Alternate_EarnCoin_OB:
                    return context.getString(R.string.VS_Battle_Alternate_PlayNow_OB_ADMOB);
                case VS_Battle_MyBattles_Blank:
                    return context.getString(R.string.VS_Battle_MyBattles_Blank_ADMOB);
                case IPL_CompletedMatches_OB:
                    return context.getString(R.string.IPL_CompletedMatches_OB_Admob);
                // Returns the VS_Battle_MyBattles_Int_OB_ADMOB resource shared with
                // VS_Battle_MyBattles_Int_OB.
                case IPL_PointsTable_OB:
                    return context.getString(R.string.VS_Battle_MyBattles_Int_OB_ADMOB);
                case IPL_ScoreCard_OB:
                    return context.getString(R.string.IPL_ScoreCard_OB_Admob);
                case Image_Quiz_Recent_Winners:
                    return context.getString(R.string.Image_Quiz_Recent_Winners_OB_Admob);
                case Image_Quiz_Performance_OB:
                    return context.getString(R.string.Image_Quiz_Performance_OB_Admob);
                case Image_Quiz_Alternate_EarnCoin_OB:
                    return context.getString(R.string.Image_Quiz_Alternate_EarnCoin_OB_Admob);
                case Image_Quiz_Alternate_PlayNow_OB:
                    return context.getString(R.string.Image_Quiz_Alternate_PlayNow_OB_Admob);
                case Image_Quiz_Completed_OB:
                    return context.getString(R.string.Image_Quiz_Completed_OB_Admob);
                case Image_Quiz_Recent_Winners_Native:
                    return context.getString(R.string.Image_Quiz_Recent_Winners_Native_Admob);
                case Menu_Manage_Alarm_Int_OB:
                    return context.getString(R.string.Menu_Manage_Alarm_Int_OB_Admob);
                case Menu_Profile_Edit_Int_OB:
                    return context.getString(R.string.Menu_Profile_Edit_Int_OB_Admob);
                case Reminder_icon_Int_OB:
                    return context.getString(R.string.Reminder_icon_Int_OB_Admob);
                case Prediction_Rank_Breakup_Int_OB:
                    return context.getString(R.string.Prediction_Rank_Breakup_Int_OB_Admob);
                // Returns the _OB variant of the game-wallet id, separate from the HS_GW_Int id
                // used by APP_GAME_WALLET.
                case BELMEVIK_GAME_WALLET_VIEW_DETAILS:
                    return context.getString(R.string.HS_GW_Int_OB);
                case BELMEVIK_REFERRAL_WALLET_VIEW_DETAILS:
                    return context.getString(R.string.HS_Ref_wallet_Int_OB);
                case VIDEO_QUIZ_RECENT_WINNER:
                    return context.getString(R.string.Video_Quiz_Recent_Winners_OB_ADMOB);
                case VIDEO_QUIZ_COMPLETED:
                    return context.getString(R.string.Video_Quiz_Completed_OB_ADMOB);
                case VIDEO_QUIZ_PERFORMANCE:
                    return context.getString(R.string.Video_Quiz_Performance_OB_ADMOB);
                case Video_Quiz_Recent_Winners_Native:
                    return context.getString(R.string.Video_Quiz_Recent_Winners_Native_Admob);
                case BG_Recent_winners_Native:
                    return context.getString(R.string.BG_Recent_winners_Native_Latest_OB);
                case Brain_Test_Start_Popup:
                    return context.getString(R.string.Brain_Test_Start_Popup_Latest_OB);
                case Brain_Test_MyContest_Live:
                    return context.getString(R.string.Brain_Test_MyContest_Live_Latest_OB);
                case Brain_Test_MyContest_Championship:
                    return context.getString(R.string.Brain_Test_MyContest_Championship_Latest_OB);
                case Demo_Ques2_Native:
                    return context.getString(R.string.Demo_Ques2_Native_abmob);
                case Wallet_History_Small_OB:
                    return context.getString(R.string.Wallet_History_Small_OB);
                case Battery_Popup_OB:
                    return context.getString(R.string.Battery_Popup_OB);
                case New_Sample_Ques_Native_OB:
                    return context.getString(R.string.New_Sample_Ques_Native_OB);
                case New_Continue_Native_OB:
                    return context.getString(R.string.New_Continue_Native_OB);
                case After_Sample_Ques_Int_OB:
                    return context.getString(R.string.After_Sample_Ques_Int_OB);
                case Referral_Popup_Middle_OB:
                    return context.getString(R.string.Referral_Popup_Middle_OB);
                // Enum values with no case, such as GET_FREE_COINS or CRICKET_DASHBOARD, break out
                // here and the method returns null. Callers must handle a null id.
                default: {
                    break;
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        // The shared exit for the default case and for a caught NullPointerException.
        return null;
    }

    /**
     * Starts one native ad request for adpId using the instance context. The result arrives later
     * through controllerListener. On failure only a log line is written.
     */
    public void loadNativeAdvance(final AdMobControllerListener controllerListener, final String adpId) {
        listenerWeakReference = new WeakReference<>(controllerListener);
        AdLoader adLoader = new AdLoader.Builder(context, adpId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(final NativeAd nativeAppInstallAd) {
                        // The paid-event listener is attached before the ad is given to the
                        // listener, so revenue is reported for impressions the receiver causes
                        // while showing it.
                        nativeAppInstallAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                // Revenue is reported in currency units. getValueMicros is divided
                                // by 1,000,000, so 2,500,000 micros becomes 2.5 in the ad's
                                // currency code.
                                SingularAdData adData = new SingularAdData("AdMob",
                                        adValue.getCurrencyCode(),
                                        (double) adValue.getValueMicros() / (double) 1000000);
                                // The network name is the mediation adapter class name from the
                                // ad's response info, which tells which adapter served the ad.
                                adData.withAdUnitId(adpId)
                                        .withNetworkName(nativeAppInstallAd.getResponseInfo().getMediationAdapterClassName());

                                Singular.adRevenue(adData);
                                // Each paid event goes to Singular first and then to AppsFlyer
                                // with the same AdValue and ad unit id.
                                callAppsFlyerAdrevenue(adValue, adpId);
                            }

                        });
                        // Checks both the reference and what it points to. If the listener has
                        // been collected, the ad is logged and not kept anywhere.
                        if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                            Log.d(TAG, "show_ad_not_null");
                            listenerWeakReference.get().onNativeInstallAdLoaded(nativeAppInstallAd);
                            Log.d(TAG, "show_ad_one");
                        } else {
                            Log.d(TAG, "listenerWeakReference null");
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(final LoadAdError errorCode) {
                        Log.d(TAG, "show_ad_fail");
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .build()).build();
        // A plain request with no extras or request configuration.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Request a new banner ad
     * from AdLoader to display native banner ad
     *
     * @param relativeLayout
     * @param mTtestingDevice
     */
    public void loadBannerAd(final RelativeLayout relativeLayout, final ArrayList<String> mTtestingDevice, final String adpId) {
        // Built once from the instance context and captured by the load callback for inflation.
        final LayoutInflater inflater = LayoutInflater.from(context);

        AdLoader adLoader = new AdLoader.Builder(context, adpId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(final NativeAd nativeAppInstallAd) {
                        // A new view is inflated for each loaded ad from a fixed layout. Its root
                        // must be a NativeAdView, and populateAppInstallAdView expects tvTitle,
                        // tvAction and ivIcon children in it.
                        NativeAdView inAdView = (NativeAdView) inflater.inflate(R.layout.sdk_ad_banner_single_title_yel, null);
                        relativeLayout.setGravity(Gravity.CENTER);
                        // Attached before the view is filled and shown, so revenue is still
                        // reported if the filling below throws.
                        nativeAppInstallAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                SingularAdData adData = new SingularAdData("AdMob",
                                        adValue.getCurrencyCode(),
                                        (double) adValue.getValueMicros() / (double) 1000000);
                                adData.withAdUnitId(adpId)
                                        .withNetworkName(nativeAppInstallAd.getResponseInfo().getMediationAdapterClassName());

                                Singular.adRevenue(adData);
                                callAppsFlyerAdrevenue(adValue, adpId);
                            }

                        });
                        // Filling and insertion share one try block. A failure while filling
                        // leaves the container's previous contents in place, because
                        // removeAllViews is not reached.
                        try {
                            populateAppInstallAdView(nativeAppInstallAd, inAdView, adpId);
                            relativeLayout.removeAllViews();
                            relativeLayout.addView(inAdView);
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(final LoadAdError errorCode) {

                        // Failure is only logged, and the container keeps whatever it held before.
                        Log.d(TAG, "show_ad_fail");

                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Request a new banner ad
     * from AdLoader to display sticky native banner ad
     *
     * @param relativeLayout
     * @param mTtestingDevice
     */
    public void loadstickyBannerAd(final RelativeLayout relativeLayout, final ArrayList<String> mTtestingDevice, final String adpId) {
        // Same flow as loadBannerAd but with the sticky layout and no try block. An exception
        // while filling propagates out of the load callback.
        final LayoutInflater inflater = LayoutInflater.from(context);

        AdLoader adLoader = new AdLoader.Builder(context, adpId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(final NativeAd nativeAppInstallAd) {
                        // The sticky layout must also have a NativeAdView root with tvTitle,
                        // tvAction and ivIcon.
                        NativeAdView inAdView = (NativeAdView) inflater.inflate(R.layout.sdk_ad_banner_sticky, null);
                        relativeLayout.setGravity(Gravity.CENTER);
                        populateAppInstallAdView(nativeAppInstallAd, inAdView, adpId);
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(inAdView);
                        // Here the paid listener is attached after the view is shown, while
                        // loadBannerAd attaches it first.
                        nativeAppInstallAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                // Same conversion as the other loaders: micros divided by
                                // 1,000,000, so 750,000 micros is reported as 0.75.
                                SingularAdData adData = new SingularAdData("AdMob",
                                        adValue.getCurrencyCode(),
                                        (double) adValue.getValueMicros() / (double) 1000000);
                                adData.withAdUnitId(adpId)
                                        .withNetworkName(nativeAppInstallAd.getResponseInfo().getMediationAdapterClassName());

                                Singular.adRevenue(adData);
                                callAppsFlyerAdrevenue(adValue, adpId);
                            }
                        });
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(final LoadAdError errorCode) {

                        Log.d(TAG, "show_ad_fail");

                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                        .build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * PopulateAppInstallAdView to display the NativeAppInstallAd
     * on NativeAppInstallAdView
     *
     * @param nativeAppInstallAd
     * @param adView
     */
    public void populateAppInstallAdView(NativeAd nativeAppInstallAd, NativeAdView adView, String adpId) {

        // A null adView returns before anything is touched, but a null ad throws on getHeadline
        // below.
        if (adView == null) {
            return;
        }
        // Expects the compact layout ids tvTitle, tvAction and ivIcon, not the appinstall_* ids
        // used by the static fill methods.
        adView.setHeadlineView(adView.findViewById(R.id.tvTitle));
        adView.setCallToActionView(adView.findViewById(R.id.tvAction));
        adView.setIconView(adView.findViewById(R.id.ivIcon));
        // Only the headline is recoloured; the other views keep their layout colours.
        if (colorChange) {
            ((TextView) adView.getHeadlineView()).setTextColor(context.getResources().getColor(R.color.sdk_blackColor));
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        // When getIcon returns null, the NullPointerException is caught here. The icon view keeps
        // its inflated state and the rest of the binding continues.
        try {
            if (nativeAppInstallAd.getIcon().getDrawable() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
            }

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Made visible whether or not the layout starts it hidden.
        adView.getCallToActionView().setVisibility(View.VISIBLE);

        // Bound last, after all three asset views are registered and filled.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /*
    All-in-one Native Ad templates
     */
    public void displayNativeAdForOpenBidding(Context context, LinearLayout containerView,String ID) {
        // Any exception while building or issuing the request is caught and ignored.
        try {
            // MobileAds.initialize is called on every request, and the load below is issued
            // without waiting for it to finish.
            MobileAds.initialize(context);
            // No AdListener is set, so a failed load leaves the template unchanged.
            AdLoader adLoader = new AdLoader.Builder(context, ID)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            // Show the ad.
                            try {
                                // Styling for the large template: primary text size 15, tertiary
                                // text size 8, on a white background.
                                ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                                        .withPrimaryTextSize(15)
                                        .withTertiaryTextSize(8)
                                        .withMainBackgroundColor(colorDrawable)
                                        .build();
                                // containerView must contain a TemplateView with id my_template.
                                // If it is absent, the null lookup throws, the catch below drops
                                // the ad and no paid listener is attached.
                                TemplateView myTemplate = (TemplateView) containerView.findViewById(R.id.my_template);
                                // The template is made visible only once an ad has arrived.
                                myTemplate.setVisibility(View.VISIBLE);
                                myTemplate.setStyles(styles);
                                myTemplate.setNativeAd(unifiedNativeAd);
                                // Attached after the ad is bound to the template, so a failure in
                                // the styling or binding steps above means no revenue is reported
                                // for this ad.
                                unifiedNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(AdValue adValue) {
                                        SingularAdData adData = new SingularAdData("AdMob",
                                                adValue.getCurrencyCode(),
                                                (double) adValue.getValueMicros() / (double) 1000000);
                                        adData.withAdUnitId(ID)
                                                .withNetworkName(unifiedNativeAd.getResponseInfo().getMediationAdapterClassName());
                                        Singular.adRevenue(adData);

                                        callAppsFlyerAdrevenue(adValue,ID);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {

        }
    }

    /**
     * Same flow as displayNativeAdForOpenBidding, but with the small template id and a primary
     * text size of 12 instead of 15.
     */
    public void displaySmallNativeAdForOpenBidding(Context context, LinearLayout containerView, String ID) {
        try {
            MobileAds.initialize(context);
            AdLoader adLoader = new AdLoader.Builder(context, ID)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(final NativeAd unifiedNativeAd) {
                            // Here the paid listener is attached before the template lookup, so it
                            // is in place even if binding the template fails.
                            unifiedNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(AdValue adValue) {
                                    SingularAdData adData = new SingularAdData("AdMob",
                                            adValue.getCurrencyCode(),
                                            (double) adValue.getValueMicros() / (double) 1000000);
                                    adData.withAdUnitId(ID)
                                            .withNetworkName(unifiedNativeAd.getResponseInfo().getMediationAdapterClassName());

                                    Singular.adRevenue(adData);
                                    callAppsFlyerAdrevenue(adValue,ID);
                                }
                            });

                            // Show the ad.
                            try {
                                ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                                        .withPrimaryTextSize(12)
                                        .withTertiaryTextSize(8)
                                        .withMainBackgroundColor(colorDrawable)
                                        .build();
                                // containerView must contain a TemplateView with id
                                // my_template_small. A failure here is caught and ignored with no
                                // log.
                                TemplateView myTemplate = (TemplateView) containerView.findViewById(R.id.my_template_small);
                                myTemplate.setVisibility(View.VISIBLE);
                                myTemplate.setStyles(styles);
                                myTemplate.setNativeAd(unifiedNativeAd);

                            } catch (Exception e) {

                            }

                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception ex) {

        }
    }
    /**
     * Reports one paid event to AppsFlyer. The currency comes from java.util.Currency.getInstance,
     * which throws IllegalArgumentException for a code it does not know. The value is converted
     * the same way as for Singular: 1,234,567 micros becomes 1.234567.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue,String adUnitID) {
        Map<String, String> extras = new HashMap<String, String>();
        // The country extra is a fixed value, not taken from the ad or the device.
        extras.put("country", "IN");
        // The ad unit id comes from the request that loaded the ad, so revenue can be grouped per
        // unit.
        extras.put("ad_unit", adUnitID);
        AppsFlyerAdRevenue.logAdRevenue("AdMob",
                MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                adValue.getValueMicros()/1000000.0, extras);
    }
}
