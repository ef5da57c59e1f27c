/*
 * Picks and starts loading an interstitial ad for one app screen. The constructor stores the
 * listener, context and screen, then calls loadAdmob, which walks a long if/else-if chain on the
 * screen value. Each matched branch gets an AdMob-side id and a FAN id, either from string
 * resources or from a Firebase Remote Config key whose default is a string resource. It wraps them
 * in an AdInterstitialHelperModel through one of three builders and hands the model to a new
 * AdCallBackHelper bound to the stored listener. Some branches start no request in one of their
 * arms, and a screen that matches no branch starts none.
 */
package com.belmevik.library.ad;

import android.content.Context;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.belmevik.library.R;
import com.belmevik.library.ad.interstitialhelper.AdCallBackHelper;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.ad.interstitialhelper.AdInterstitialHelperModel;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only what the constructor is given. Every call to loadAdmob creates new
 * FirebaseConfiguarationHelper, model and AdCallBackHelper objects, so one picker can issue
 * several requests, and nothing in this class records whether an earlier request finished.
 */
public class AdInterstitialPicker {

    /**
     * Log tag built from the simple class name. It is an instance field rather than a static
     * constant, so it is computed for each picker, and it serves both the Log.e call in the
     * constructor and the project Logger calls in loadAdmob.
     */
    private  String TAG = AdInterstitialPicker.class.getSimpleName();

    /**
     * Context used to read every string resource, to construct each FirebaseConfiguarationHelper
     * and to fill each model through setContext. Most branches call context.getString with no null
     * check, so a null context makes them throw. Only the non-remote arm of BG_Rank_Screen_Int_OB
     * tests it first.
     */
    Context context;
    /**
     * Listener supplied by the caller. This class never calls it itself; it only passes it to each
     * AdCallBackHelper, so any report back to the caller comes from that helper.
     */
    AdCallBackListener adCallBackListener;
    /**
     * View id supplied by the caller and kept as given; neither loadAdmob nor the builders take it
     * as input.
     */
    int ViewId;
    /**
     * Screen given to the constructor. loadAdmob works from its own parameter, so calling it again
     * with another screen sends that screen to the model but leaves this field unchanged.
     */
    AdMobController.ADScreen adScreen;

    /**
     * The fields are assigned before loadAdmob runs because loadAdmob reads context and
     * adCallBackListener from them. As a result the ad request starts inside the constructor, and
     * the log line after it runs only once the chosen branch has finished its synchronous steps.
     */
    public AdInterstitialPicker(AdCallBackListener adInterstitialListener, int ViewId, Context context, AdMobController.ADScreen ADScreens) {
        this.adCallBackListener = adInterstitialListener;
        this.ViewId = ViewId;
        this.context = context;
        this.adScreen = ADScreens;
        loadAdmob(ADScreens);
        Log.e(TAG, "RamAdInterstitialPicker: " + ADScreens);
    }


    /**
     * Dispatches on screens with ==, which is exact for enum constants. The first matching branch
     * runs and the rest are skipped; a null or unmatched value falls through every test and
     * nothing happens. Each path that starts a request ends the same way: build a model, wrap
     * adCallBackListener in a new AdCallBackHelper, then call onInitAd(model). Branches differ in
     * where the ids come from, which helper flag gates them and which builder they use, and
     * nothing else in this class maps a screen to its ids.
     */
    public void loadAdmob(final AdMobController.ADScreen screens) {

        if (screens == AdMobController.ADScreen.EARN_COIN_INFO) {
            //ADMOB

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            // Fixed-id branch. The fetch on the line above is started, but no Remote Config value
            // is read afterwards, so both ids come straight from resources. makeRequestModelNew is
            // the builder, so the model ends with initAdFirstADMOB. Many later branches repeat
            // this shape with other resources.
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Earn_Coin_Alternate_Int_OB_AdMob), context.getString(R.string.Earn_Coin_Alternate_Int_OB_FAN), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.EARN_COIN_Celeb_Quiz) {
            //ADMOB

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            // Uses the Celeb_Quiz_recent_winners pair. Celeb_Quiz_Recent_Winners,
            // user_quits_Celeb_Quiz and the non-mediation arm of Celeb_Quiz_Check_your_performance
            // read the same two resources, but they pass them to makeRequestModel. So the same ids
            // lead to a differently initialised model depending on the screen.
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB), context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB_FAN), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.BELMEVIK_DASHBOARD_COIN_WALLET) {
            //ADMOB

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            // Only an AdMob-side id is given; the FAN slot gets an empty string. The branches
            // below that pass a single resource, such as lollipop, wallets, free coins, show
            // timings and video quiz, use the same single-id shape through makeRequestModelNew.
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.HS_CoinWallet_Int_OB),  "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.LOLLIPOP_SCREEN) {

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            // Single-id request with the Live_Quiz_Lollipop AdMob resource, built the same way as
            // the coin wallet branch above.
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Live_Quiz_Lollipop_Int_OB_AdMob),  "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        } else if (screens == AdMobController.ADScreen.BELMEVIK_DASHBOARD_REFERRAL_WALLET_OB_BACKFILL) {

            //Ob Backfill
            AdInterstitialHelperModel model = makeRequestModel("", context.getString(R.string.HS_Ref_wallet_Int_OB_BackFill), screens);
            // Backfill branch. Unlike its neighbours it starts no Remote Config fetch. The model
            // built on the line above has an empty AdMob-side id and carries only the
            // HS_Ref_wallet backfill resource in the FAN slot, built through makeRequestModel.
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.BELMEVIK_DASHBOARD_REFERRAL_WALLET) {

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            // The referral wallet, game wallet and earning wallet branches all pass the same
            // Earnings_wallet_Int_OB_AdMob resource with an empty FAN id. Editing that one
            // resource therefore changes the ad for all three screens.
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Earnings_wallet_Int_OB_AdMob), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.BELMEVIK_DASHBOARD_GAME_WALLET_OB_BACKFILL) {
            // Same backfill shape as the referral wallet backfill: no fetch, empty AdMob-side id,
            // and the HS_GW FAN backfill resource in the FAN slot.
            AdInterstitialHelperModel model = makeRequestModel("", context.getString(R.string.HS_GW_Int_OB_Fan_BackFill), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        } else if (screens == AdMobController.ADScreen.BELMEVIK_DASHBOARD_GAME_WALLET) {
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Earnings_wallet_Int_OB_AdMob), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        } else if (screens == AdMobController.ADScreen.BELMEVIK_DASHBOARD_EARNING_WALLET) {
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Earnings_wallet_Int_OB_AdMob), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        } else if (screens == AdMobController.ADScreen.WINNER_COMPAT_ACTIVITY) {
            // The helper is kept in a local here, unlike in the fixed-id branches, because its
            // isShowAdMediation flag picks the arm below. The FirebaseRemoteConfig returned by
            // initFirebaseConfigurationSetting is the same object that is later given defaults and
            // read.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            // fetchAndActivate returns a Task that this code does not wait on. The flag check and
            // getString below therefore run against whatever values are active at this moment, and
            // values brought by this fetch show up once its activation completes.
            firebaseRemoteConfig.fetchAndActivate();
            // With mediation on, the AdMob-side id is read from the remote key and the FAN id is
            // empty. With it off, the History and Fan_History resources supply both ids with no
            // Remote Config read. Both arms build through makeRequestModel.
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                final String BELMEVIK_GAME_VIEW_RESULT = "Belmevik2.0_History_Med";
                // Registers the Belmevik2_0_History_OB resource as the default for the key.
                // getString falls back to this default when no remote value is active for the key.
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(BELMEVIK_GAME_VIEW_RESULT, context.getString(R.string.Belmevik2_0_History_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                // The string read for the key goes into the model unchanged as the AdMob-side id.
                // If a value for this key is configured remotely and active, it replaces the
                // resource default.
                model = makeRequestModel(firebaseRemoteConfig.getString(BELMEVIK_GAME_VIEW_RESULT), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Fan_History);
                String admobAdId = context.getString(R.string.History);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.WINNER_FRAGMENT){
            // Repeats the WINNER_COMPAT_ACTIVITY branch step for step, including the History and
            // Fan_History resources in the non-mediation arm. The two screens therefore request
            // identical ids whichever way the flag is set.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            // Same key and default as WINNER_COMPAT_ACTIVITY, so a remote value for
            // Belmevik2.0_History_Med changes both screens together.
            if (firebaseConfiguarationHelper.isShowAdMediation()){
                final String BELMEVIK_GAME_VIEW_RESULT = "Belmevik2.0_History_Med";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(BELMEVIK_GAME_VIEW_RESULT, context.getString(R.string.Belmevik2_0_History_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(BELMEVIK_GAME_VIEW_RESULT), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }else {
                String fanAdId = context.getString(R.string.Fan_History);
                String admobAdId = context.getString(R.string.History);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }

        } else if (screens == AdMobController.ADScreen.QUIZDASHBOARD_FRGAMENT) {
            // Same mediation-gated shape as the two winner branches. Only the key, its default and
            // the fixed resources differ, and both arms build through makeRequestModel.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                // Remote-config key for the quiz dashboard. Its default is
                // Belmevik2_0_Recent_Winners_OB, and the else path uses the Recent_Winners resources
                // for both networks.
                final String BELMEVIK_GAME_VIEW_RESULT = "Belmevik2.0_Recent_Winners_Med";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(BELMEVIK_GAME_VIEW_RESULT, context.getString(R.string.Belmevik2_0_Recent_Winners_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(BELMEVIK_GAME_VIEW_RESULT), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Fan_Recent_Winners);
                String admobAdId = context.getString(R.string.Recent_Winners);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }

        } else if (screens == AdMobController.ADScreen.CRICKET_PREDICTION_RECENT_WINNER) {
            // From here on, several branches gate on isShowAd instead of isShowAdMediation. So the
            // same screen type can follow a different helper flag from the winner and quiz
            // dashboard branches above.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            // With isShowAd true, the remote key is read into makeRequestModel with an empty FAN
            // id. With it false, the same Q2_0_Recentwinner_Cr_Interstitial_OB resource becomes
            // the AdMob-side id, but it is paired with Fan_Recent_Winners_sports and built by
            // makeRequestModelNew. So if no remote value is set, the flag changes the builder and
            // the FAN id, not the AdMob-side id.
            if (firebaseConfiguarationHelper.isShowAd()) {
                final String BELMEVIK_GAME_VIEW_RESULT = "Q2.0_Recentwinner_Cr_Interstitial_Med";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(BELMEVIK_GAME_VIEW_RESULT, context.getString(R.string.Q2_0_Recentwinner_Cr_Interstitial_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(BELMEVIK_GAME_VIEW_RESULT), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Fan_Recent_Winners_sports);
                String admobAdId = context.getString(R.string.Q2_0_Recentwinner_Cr_Interstitial_OB);
                model = makeRequestModelNew(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.BRAINGAMES_RECENTWINNER){
            // The key Q2_0_Brain_recent_winners_Interstitial_OB defaults to the _Admob resource
            // that the false arm also uses. Unless a remote value is active, the two arms differ
            // only in the FAN id and the builder.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                final String BELMEVIK_GAME_VIEW_RESULT = "Q2_0_Brain_recent_winners_Interstitial_OB";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(BELMEVIK_GAME_VIEW_RESULT, context.getString(R.string.Q2_0_Brain_recent_winners_Interstitial_OB_Admob));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(BELMEVIK_GAME_VIEW_RESULT), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Q2_0_Brain_recent_winners_Interstitial_OB_Fan);
                String admobAdId = context.getString(R.string.Q2_0_Brain_recent_winners_Interstitial_OB_Admob);
                model = makeRequestModelNew(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if(screens == AdMobController.ADScreen.BG_Rank_Screen_Int_OB){
            // Follows the brain-games pattern: an isShowAd gate, the BG_Rank_Screen_Int_OB key
            // with the _Admob resource as default, and a fixed _FAN and _Admob pair through
            // makeRequestModelNew in the other arm.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                final String BELMEVIK_GAME_VIEW_RESULT = "BG_Rank_Screen_Int_OB";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(BELMEVIK_GAME_VIEW_RESULT, context.getString(R.string.BG_Rank_Screen_Int_OB_Admob));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(BELMEVIK_GAME_VIEW_RESULT), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                // When context is null this arm builds no model and creates no helper, so the
                // listener receives nothing from this class for this screen.
                if (context != null) {
                    String fanAdId = context.getString(R.string.BG_Rank_Screen_Int_OB_FAN);
                    String admobAdId = context.getString(R.string.BG_Rank_Screen_Int_OB_Admob);
                    model = makeRequestModelNew(admobAdId, fanAdId, screens);
                    AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                    helper.onInitAd(model);
                }
            }
        }  else if (screens == AdMobController.ADScreen.CRICKET_PREDIC_PERFORMANCE_WINNER) {

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            // Both ids are literal strings written in code rather than resources or remote keys,
            // so the fetch above has no effect on them and changing them needs a code edit.
            AdInterstitialHelperModel model = makeRequestModel("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_1", "YOUR_FAN_PLACEMENT_ID_1", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.PRE_GAME_FINISHED_FRAGMENT) {


            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            // Mixed sources: the AdMob-side id is the Game_AfterAll_Answer_Int_OB resource, the
            // FAN id is a literal string, and the model is built through makeRequestModel.
            AdInterstitialHelperModel model = makeRequestModel(context.getString(R.string.Game_AfterAll_Answer_Int_OB), "YOUR_FAN_PLACEMENT_ID_2", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);


        }else if (screens == AdMobController.ADScreen.RANK_BREAK_UP_BACK) {
            // isShowAd-gated pattern with the key Q2_0_Backbutton_BrainG_Interstitial_OB,
            // defaulting to the _Admob resource. The false arm pairs that same resource with the
            // _FAN one through makeRequestModelNew.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                final String BELMEVIK_GAME_VIEW_RESULT = "Q2_0_Backbutton_BrainG_Interstitial_OB";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(BELMEVIK_GAME_VIEW_RESULT, context.getString(R.string.Q2_0_Backbutton_BrainG_Interstitial_OB_Admob));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(BELMEVIK_GAME_VIEW_RESULT), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Q2_0_Backbutton_BrainG_Interstitial_OB_FAN);
                String admobAdId = context.getString(R.string.Q2_0_Backbutton_BrainG_Interstitial_OB_Admob);
                model = makeRequestModelNew(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.BRAINGAMES_MYGAMES) {
            // Same pattern for the Brain_Games_MyContests_OB key. The default and the false arm's
            // AdMob-side id are the same _Admob resource, so only the FAN id and the builder
            // differ unless a remote value is active.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                final String BELMEVIK_GAME_VIEW_RESULT = "Brain_Games_MyContests_OB";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(BELMEVIK_GAME_VIEW_RESULT, context.getString(R.string.Brain_Games_MyContests_OB_Admob));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(BELMEVIK_GAME_VIEW_RESULT), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Brain_Games_MyContests_OB_FAN);
                String admobAdId = context.getString(R.string.Brain_Games_MyContests_OB_Admob);
                model = makeRequestModelNew(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.HOURLY_QUIZ_OVER) {
            // The key Hourly_Quiz_Performance_M is also read by Celeb_Quiz_Check_your_performance,
            // EXAM_PREP_OVER, CURRENT_AFFAIR_OVER, HOURLY_QUIZ_OVER_START, Word_Power_Completed,
            // WORD_POWER_PERFORMANCE and Image_Quiz_Performance_OB, and each registers its own
            // default. Once a remote value for the key is active, every arm that reads it gets
            // that same AdMob-side id; only the fallbacks differ.
            Logger.d(TAG, "HOURLY_QUIZ_OVER");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            // Mediation arm: the default is Hourly_Quiz_Performance_OB. The other arm uses the
            // separate Hourly_Quiz_Performance_FAN and _AdMob resources. Both arms build with
            // makeRequestModel.
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                Logger.d(TAG, "HOURLY_QUIZ_OVER Med");
                String adMedID = "Hourly_Quiz_Performance_M";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Hourly_Quiz_Performance_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "HOURLY_QUIZ_OVER Normal");
                String fanAdId = context.getString(R.string.Hourly_Quiz_Performance_FAN);
                String admobAdId = context.getString(R.string.Hourly_Quiz_Performance_AdMob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.Celeb_Quiz_Check_your_performance) {
            // The mediation arm reads the shared hourly key with Celeb_Quiz_recent_winners_Int_OB
            // as its default, which is also the other arm's AdMob-side id. With no remote value,
            // both arms request the same AdMob-side id and differ only in whether the Celeb FAN id
            // is passed.
            Logger.d(TAG, "Celeb_Quiz_Check_your_performance");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                Logger.d(TAG, "HOURLY_QUIZ_OVER Med");
                String adMedID = "Hourly_Quiz_Performance_M";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "Celeb_Quiz_Check_your_performance Normal");
                String fanAdId = context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB_FAN);
                String admobAdId = context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.EXAM_PREP_OVER){
            // The check is negated: a request is built only when isShowAd is false. It reads the
            // shared hourly key with NEW_Exam_Prep_View_Performance_OB as default, through
            // makeRequestModelNew and with an empty FAN id. When isShowAd is true, no model or
            // helper is created.
            Logger.d(TAG, "EXAM_PREP_OVER");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (!firebaseConfiguarationHelper.isShowAd()) {
                String adMedID = "Hourly_Quiz_Performance_M";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.NEW_Exam_Prep_View_Performance_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModelNew(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.CURRENT_AFFAIR_OVER) {
            // Mediation arm registers a literal string, not a resource, as the shared hourly key's
            // default. The other arm reads the Current_Affair_Over _FAN and _AdMob resources
            // through makeRequestModel.
            Logger.d(TAG, "CURRENT_AFFAIR_OVER");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                Logger.d(TAG, "CURRENT_AFFAIR_OVER Med");
                String adMedID = "Hourly_Quiz_Performance_M";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_2");
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "CURRENT_AFFAIR_OVER Normal");
                String fanAdId = context.getString(R.string.Current_Affair_Over_FAN);
                String admobAdId = context.getString(R.string.Current_Affair_Over_AdMob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.GET_FREE_COINS) {
            // No gate: the fetch is started, and then the Get_Free_Coins AdMob resource is
            // requested with an empty FAN id through makeRequestModelNew.
            Logger.d(TAG, "GET_FREE_COINS Normal");


            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Get_Free_Coins_Int_OB_AdMob), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        }else if(screens == AdMobController.ADScreen.OPEN_HOPURLY_APP_PLAY){
            // When isShowAd is true, this branch only registers an empty default map and builds no
            // model, so no AdCallBackHelper is created and the listener hears nothing from this
            // class. When it is false, the Play_Now_Alternate AdMob-side id is requested with an
            // empty FAN id through makeRequestModelNew.
            Logger.d(TAG, "HOURLY_QUIZ_OVER_START");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "HOURLY_QUIZ_OVER_START Med");
                Map<String, Object> defaultMap = new HashMap<>();
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
            } else {
                String admobAdId = context.getString(R.string.Play_Now_Alternate_Int_OB_AdMob);
                String fanAdId = context.getString(R.string.Play_Now_Alternate_Int_OB_FAN);
                model = makeRequestModelNew(admobAdId, "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.CELEB_Play_Now) {
            // Same shape as OPEN_HOPURLY_APP_PLAY. The false arm requests the
            // Celeb_Quiz_recent_winners_Int_OB AdMob-side id with an empty FAN id; the true arm
            // requests nothing.
            Logger.d(TAG, "CELEB_Play_Now");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "CELEB_Play_Now Med");
                Map<String, Object> defaultMap = new HashMap<>();
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
            } else {
                String admobAdId = context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB);
                String fanAdId = context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB_FAN);
                model = makeRequestModelNew(admobAdId, "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.HOURLY_QUIZ_OVER_START) {
            // Unlike HOURLY_QUIZ_OVER, this branch gates on isShowAd. Its default for the shared
            // key comes from a resource named Hourly_Quiz_Performance_M, and its false arm uses
            // makeRequestModelNew with the Hourly_Quiz_Performance_OVER and _AdMobOVER resources.
            Logger.d(TAG, "HOURLY_QUIZ_OVER_START");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "HOURLY_QUIZ_OVER_START Med");
                String adMedID = "Hourly_Quiz_Performance_M";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Hourly_Quiz_Performance_M));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "HOURLY_QUIZ_OVER_START Normal");
                String fanAdId = context.getString(R.string.Hourly_Quiz_Performance_OVER);
                String admobAdId = context.getString(R.string.Hourly_Quiz_Performance_AdMobOVER);
                model = makeRequestModelNew(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.EXAM_PREP_NEW_OVER_START) {
            // Negated gate like EXAM_PREP_OVER: the request happens only when isShowAd is false.
            // It uses the Exam_Prep_Set_Over _FAN and _AdMob pair through makeRequestModelNew, the
            // same call the non-mediation arm of Exam_Prep_Set_Over makes.
            Logger.d(TAG, "EXAM_PREP_NEW_OVER_START");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (!firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "EXAM_PREP_NEW_OVER_START Normal");
                String fanAdId = context.getString(R.string.Exam_Prep_Set_Over_FAN);
                String admobAdId = context.getString(R.string.Exam_Prep_Set_Over_AdMob);
                model = makeRequestModelNew(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.Word_Power_Completed) {
            // The model is declared inside each arm instead of before the if, but the flow matches
            // the other mediation-gated branches: the shared hourly key defaults to
            // Word_Power_Completed_OB, and the other arm uses the Word_Power_Completed FAN and
            // ADMOB resources.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                String adMedID = "Hourly_Quiz_Performance_M";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Word_Power_Completed_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                AdInterstitialHelperModel  model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Word_Power_Completed_FAN);
                String admobAdId = context.getString(R.string.Word_Power_Completed_ADMOB);
                AdInterstitialHelperModel model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if(screens == AdMobController.ADScreen.WORD_POWER_PERFORMANCE){
            // Same as Word_Power_Completed with the Word_Power_Performance resources. The shared
            // hourly key defaults to Word_Power_Performance_OB here.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                String adMedID = "Hourly_Quiz_Performance_M";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Word_Power_Performance_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                AdInterstitialHelperModel  model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Word_Power_Performance_FAN);
                String admobAdId = context.getString(R.string.Word_Power_Performance_AdMob);
                AdInterstitialHelperModel model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.GAME_OVER_MINI_QUIZ) {
            // Mediation arm reads the key MINI_QUIZ_INTERSITIAL with LiveQuiz_AfterMiniQuiz_Int_OB
            // as default. The other arm uses the AfterMiniQuiz _FAN and _AdMob resources, and both
            // build with makeRequestModel.
            Logger.d(TAG, "GAME_OVER_MINI_QUIZ");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                String adMedID = "MINI_QUIZ_INTERSITIAL";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.LiveQuiz_AfterMiniQuiz_Int_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "GAME_OVER_MINI_QUIZ_normal");
                String fanAdId = context.getString(R.string.LiveQuiz_AfterMiniQuiz_Int_FAN);
                String admobAdId = context.getString(R.string.LiveQuiz_AfterMiniQuiz_Int_AdMob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.GAME_OVER_MINI_QUIZ_BACK_FILL_OB) {
            // No fetch and no gate. The AdMob-side id is empty and the FAN id is the
            // LiveQuiz_AfterMainQuiz_Int_FAN_OB resource, built through makeRequestModel; the log
            // line prints that FAN id.
            Logger.d(TAG, "GAME_OVER_MINI_QUIZ_BACK_FILL_OB");
            AdInterstitialHelperModel model;
            String fanAdId = context.getString(R.string.LiveQuiz_AfterMainQuiz_Int_FAN_OB);
            Logger.d(TAG, fanAdId + "---------------------" + "");
            model = makeRequestModel("", fanAdId, screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        }else if(screens == AdMobController.ADScreen.GAME_OVER_MAIN_QUIZ){
            // The key MAIN_QUIZ_INTERSITIAL defaults to LiveQuiz_AfterMainQuiz_Int_OB_AdMob, the
            // same resource the other arm uses. With no remote value, the arms differ only in
            // whether the LiveQuiz_AfterMainQuiz_Int_FAN id is passed.
            Logger.d(TAG, "GAME_OVER_MAIN_QUIZ");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                String adMedID = "MAIN_QUIZ_INTERSITIAL";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.LiveQuiz_AfterMainQuiz_Int_OB_AdMob));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "GAME_OVER_MAIN_QUIZ_normal");
                String fanAdId = context.getString(R.string.LiveQuiz_AfterMainQuiz_Int_FAN);
                String admobAdId = context.getString(R.string.LiveQuiz_AfterMainQuiz_Int_OB_AdMob);
                Logger.d(TAG, fanAdId + "---------------------" + admobAdId);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.Exam_Prep_View_Performance) {
            // Both arms of the isShowAd check run identical steps, so the flag does not change the
            // outcome. The key Exam_Prep_View_Performance, with the _OB resource as default, is
            // read and requested through makeRequestModel with an empty FAN id.
            Logger.d(TAG, "Exam_Prep_View_Performance");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                String adMedID = "Exam_Prep_View_Performance";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Exam_Prep_View_Performance_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String adMedID = "Exam_Prep_View_Performance";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Exam_Prep_View_Performance_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
               model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.Exam_Prep_View_Leaderboard) {
            // Negated gate: the Exam_Prep_View_Leaderboard _FAN and _AdMob pair is requested
            // through makeRequestModel only when isShowAd is false. Otherwise the branch ends with
            // no model and no helper.
            Logger.d(TAG, "Exam_Prep_View_Leaderboard");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (!firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "Exam_Prep_View_Leaderboard");
                String fanAdId = context.getString(R.string.Exam_Prep_View_Leaderboard_FAN);
                String admobAdId = context.getString(R.string.Exam_Prep_View_Leaderboard_AdMob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.Exam_Prep_Set_Over) {
            // Mediation arm uses the key Exam_Prep_Set_Over_OB with makeRequestModel. The other
            // arm uses makeRequestModelNew, so isShowAdMediation flips both the source of the ids
            // and the builder.
            Logger.d(TAG, "Exam_Prep_Set_Over");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                String adMedID = "Exam_Prep_Set_Over_OB";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Exam_Prep_Set_Over_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "Exam_Prep_Set_Over");
                String fanAdId = context.getString(R.string.Exam_Prep_Set_Over_FAN);
                String admobAdId = context.getString(R.string.Exam_Prep_Set_Over_AdMob);
                model = makeRequestModelNew(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.Exam_Prep_View_Leaderboard_Dash) {
            // The key Exam_Prep_View_Leaderboard_Dash defaults to the _OB resource. The other arm
            // passes the _Dash _FAN and _AdMob pair, and both arms build with makeRequestModel.
            Logger.d(TAG, "Exam_Prep_View_Leaderboard_Dash");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                String adMedID = "Exam_Prep_View_Leaderboard_Dash";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Exam_Prep_View_Leaderboard_Dash_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "Exam_Prep_View_Leaderboard_Dash");
                String fanAdId = context.getString(R.string.Exam_Prep_View_Leaderboard_Dash_FAN);
                String admobAdId = context.getString(R.string.Exam_Prep_View_Leaderboard_Dash_AdMob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.CRIC_QUIZ_VIEW_PERFORMANCE) {
            // The key CRIC_QUIZ_VIEW_PERFORMANCE defaults to Cricket_Quiz_Performance_OB. The
            // other arm passes the Cricket_Quiz_Performance _FAN and _AdMob pair, and both build
            // with makeRequestModel.
            Logger.d(TAG, "CRIC_QUIZ");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                Logger.d(TAG, "CRIC_QUIZ Med");
                String adMedID = "CRIC_QUIZ_VIEW_PERFORMANCE";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Cricket_Quiz_Performance_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "CRIC_QUIZ Normal");
                String fanAdId = context.getString(R.string.Cricket_Quiz_Performance_FAN);
                String admobAdId = context.getString(R.string.Cricket_Quiz_Performance_AdMob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.Cricket_Quiz_Recent_Winners) {
            // isShowAd gate. The key Cricket_Quiz_Recent_Winners defaults to
            // Cricket_Quiz_Recent_Winners_OB_New, the same resource the false arm uses as its
            // AdMob-side id. The false arm adds the _FAN id and builds with makeRequestModelNew
            // instead of makeRequestModel.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                String adMedID = "Cricket_Quiz_Recent_Winners";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Cricket_Quiz_Recent_Winners_OB_New));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Cricket_Quiz_Recent_Winners_FAN);
                String admobAdId = context.getString(R.string.Cricket_Quiz_Recent_Winners_OB_New);
                model = makeRequestModelNew(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.Celeb_Quiz_Recent_Winners) {

            // Starts a fetch but has no flag check, so the Celeb_Quiz_recent_winners pair is
            // requested through makeRequestModel whatever either helper flag returns.
            Logger.d(TAG, "CRIC_QUIZ_RECENT_WINNERS");
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            Logger.d(TAG, "CRIC_QUIZ_RECENT_WINNER_Normal");
            String fanAdId = context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB_FAN);
            String admobAdId = context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB);
            AdInterstitialHelperModel model = makeRequestModel(admobAdId, fanAdId, screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.Cricket_Quiz_Completed) {
            // Same shape as Cricket_Quiz_Recent_Winners. The key Cricket_Quiz_Completed and the
            // false arm both resolve to Cricket_Quiz_Completed_OB unless a remote value is active,
            // and the false arm adds the _FAN id.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                String adMedID = "Cricket_Quiz_Completed";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Cricket_Quiz_Completed_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Cricket_Quiz_Completed_FAN);
                String admobAdId = context.getString(R.string.Cricket_Quiz_Completed_OB);
                model = makeRequestModelNew(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.user_quits_Celeb_Quiz) {
            // Has its own key, user_quits_Celeb_Quiz, but its default and the other arm's ids are
            // the same Celeb_Quiz_recent_winners resources used by the other celeb screens. With
            // no remote value, the arms differ only in the FAN id.
            Logger.d(TAG, "user_quits_Celeb_Quiz");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                Logger.d(TAG, "CRIC_QUIZ Med");
                String adMedID = "user_quits_Celeb_Quiz";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "user_quits_Celeb_Quiz");
                String fanAdId = context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB_FAN);
                String admobAdId = context.getString(R.string.Celeb_Quiz_recent_winners_Int_OB);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.Current_Affairs_End_Info_Screen) {
            Logger.d(TAG, "Current_Affairs_End_Info_Screen");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                Logger.d(TAG, "CRIC_QUIZ Med");
                String adMedID = "Current_Affairs_End_Info_Screen";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Current_Affairs_End_Info_Screen_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                // The key is written out again here instead of using adMedID. The two strings are
                // equal, so the default registered just above is the one that applies.
                model = makeRequestModel(firebaseRemoteConfig.getString("Current_Affairs_End_Info_Screen"), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "Current_Affairs_End_Info_Screen_Normal");
                String fanAdId = context.getString(R.string.Current_Affairs_End_Info_Screen_Fan);
                String admobAdId = context.getString(R.string.Current_Affairs_End_Info_Screen_AdMob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.Current_Affairs_Recent_Winners) {
            Logger.d(TAG, "Current_Affairs_Recent_Winners");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                Logger.d(TAG, "CRIC_QUIZ Med");
                String adMedID = "Current_Affairs_Recent_Winners";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Current_Affairs_Recent_Winners_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                // As in the end-info branch, the literal key equals adMedID, so a missing remote
                // value falls back to Current_Affairs_Recent_Winners_OB.
                model = makeRequestModel(firebaseRemoteConfig.getString("Current_Affairs_Recent_Winners"), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "Current_Affairs_Recent_Winners_Normal");
                String fanAdId = context.getString(R.string.Current_Affairs_Recent_Winners_Fan);
                String admobAdId = context.getString(R.string.Current_Affairs_Recent_Winners_AdMob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.CURRENT_AFFAIR_VIEW_PERFORMANCE) {
            Logger.d(TAG, "CURRENT_AFFAIR_VIEW_PERFORMANCE");
            // The key CURRENT_AFFAIR_VIEW_PERFORMANCE defaults to Current_Affairs_Performance_OB.
            // The other arm passes the Current_Affairs_Performance _Fan and _AdMob pair, and both
            // build with makeRequestModel.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                Logger.d(TAG, "CRIC_QUIZ Med");
                String adMedID = "CURRENT_AFFAIR_VIEW_PERFORMANCE";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Current_Affairs_Performance_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "CURRENT_AFFAIR_VIEW_PERFORMANCE_Normal");
                String fanAdId = context.getString(R.string.Current_Affairs_Performance_Fan);
                String admobAdId = context.getString(R.string.Current_Affairs_Performance_AdMob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.CURRENT_AFFAIR_VIEW_PERFORMANCE) {
            Logger.d(TAG, "CURRENT_AFFAIR_VIEW_PERFORMANCE");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                Logger.d(TAG, "CRIC_QUIZ Med");
                String adMedID = "CURRENT_AFFAIR_VIEW_PERFORMANCE";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Current_Affairs_Performance_OB));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "CURRENT_AFFAIR_VIEW_PERFORMANCE_Normal");
                String fanAdId = context.getString(R.string.Current_Affairs_Performance_Fan);
                String admobAdId = context.getString(R.string.Current_Affairs_Performance_AdMob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.VS_Battle_MyBattles_Int_OB) {
            Logger.d(TAG, "VS_Battle_MyBattles_Int_OB");

            // The VS_Battle branches and the IPL branches after them all follow one fixed shape.
            // Each starts a fetch and then requests its own AdMob-side and FAN resource pair
            // through makeRequestModelNew, with no flag consulted.
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            Logger.d(TAG, "VS_Battle_MyBattles_Int_OB");
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.VS_Battle_MyBattles_Int_OB_ADMOB), context.getString(R.string.VS_Battle_MyBattles_Int_OB_FAN), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.VS_Battle_Completed_OB) {
            Logger.d(TAG, "VS_Battle_Completed_OB_ADMOB");

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            Logger.d(TAG, "VS_Battle_Completed_OB_ADMOB");
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.VS_Battle_Completed_OB_ADMOB), context.getString(R.string.VS_Battle_Completed_OB_FAN), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.VS_Battle_Performance_OB) {
            Logger.d(TAG, "VS_Battle_Completed_OB_ADMOB");

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            Logger.d(TAG, "VS_Battle_Completed_OB_ADMOB");
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.VS_Battle_Performance_OB_ADMOB), context.getString(R.string.VS_Battle_Performance_OB_FAN), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.VS_Battle_Check_Winner_OB) {

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.VS_Battle_Check_Winner_OB_ADMOB), context.getString(R.string.VS_Battle_Check_Winner_OB_FAN), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.VS_Battle_Alternate_PlayNow_OB) {
            Logger.d(TAG, "VS_Battle_Alternate_PlayNow_OB");

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            Logger.d(TAG, "VS_Battle_Alternate_PlayNow_OB");
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.VS_Battle_Alternate_PlayNow_OB_ADMOB), context.getString(R.string.VS_Battle_Alternate_PlayNow_OB_FAN), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.VS_Battle_Alternate_EarnCoin_OB) {
            Logger.d(TAG, "VS_Battle_Alternate_PlayNow_OB");

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            Logger.d(TAG, "VS_Battle_Alternate_PlayNow_OB");
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.VS_Battle_Alternate_EarnCoin_OB_ADMOB), context.getString(R.string.VS_Battle_Alternate_EarnCoin_OB_FAN), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        }else if (screens == AdMobController.ADScreen.IPL_CompletedMatches_OB) {
            Logger.d(TAG, "IPL_CompletedMatches_OB");
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            Logger.d(TAG, "IPL_CompletedMatches_OB");
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.IPL_CompletedMatches_OB_Admob), context.getString(R.string.IPL_CompletedMatches_OB_Fan), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        } else if (screens == AdMobController.ADScreen.IPL_PointsTable_OB) {
            Logger.d(TAG, "IPL_PointsTable_OB_Admob");
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            Logger.d(TAG, "IPL_PointsTable_OB_Admob");
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.IPL_PointsTable_OB_Admob), context.getString(R.string.IPL_PointsTable_OB_Fan), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        } else if (screens == AdMobController.ADScreen.IPL_ScoreCard_OB) {
            Logger.d(TAG, "IPL_ScoreCard_OB_Fan");
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            Logger.d(TAG, "IPL_ScoreCard_OB_Fan");
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.IPL_ScoreCard_OB_Admob), context.getString(R.string.IPL_ScoreCard_OB_Fan), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        }else if (screens == AdMobController.ADScreen.Image_Quiz_Recent_Winners) {
            // The builder choice is the reverse of most mediation-gated branches: the remote-key
            // arm uses makeRequestModelNew and passes an empty FAN id, while the fixed-resource
            // arm uses makeRequestModel.
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                String adMedID = "Image_Quiz_Recent_Winners";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Image_Quiz_Recent_Winners_OB_Admob));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModelNew(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                String fanAdId = context.getString(R.string.Image_Quiz_Recent_Winners_OB_Fan);
                String admobAdId = context.getString(R.string.Image_Quiz_Recent_Winners_OB_Admob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.Image_Quiz_Performance_OB) {
            // Reads the shared hourly key with Image_Quiz_Performance_OB_Admob as default, the
            // same resource the other arm uses. With no remote value, the arms differ only in the
            // Image_Quiz_Performance FAN id.
            Logger.d(TAG, "Image_Quiz_Performance_OB");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAdMediation()) {
                Logger.d(TAG, "HOURLY_QUIZ_OVER Med");
                String adMedID = "Hourly_Quiz_Performance_M";
                Map<String, Object> defaultMap = new HashMap<>();
                defaultMap.put(adMedID, context.getString(R.string.Image_Quiz_Performance_OB_Admob));
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
                model = makeRequestModel(firebaseRemoteConfig.getString(adMedID), "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            } else {
                Logger.d(TAG, "Image_Quiz_Performance_OB Normal");
                String fanAdId = context.getString(R.string.Image_Quiz_Performance_OB_Fan);
                String admobAdId = context.getString(R.string.Image_Quiz_Performance_OB_Admob);
                model = makeRequestModel(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.Image_Quiz_Alternate_EarnCoin_OB) {
            // Fixed pair with no gate: the Image_Quiz_Alternate_EarnCoin AdMob and FAN resources
            // go through makeRequestModelNew.
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Image_Quiz_Alternate_EarnCoin_OB_Admob), context.getString(R.string.Image_Quiz_Alternate_EarnCoin_OB_Fan), screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        }  else if (screens == AdMobController.ADScreen.Image_Quiz_Alternate_PlayNow_OB) {
            // When isShowAd is true, only an empty default map is registered and nothing is
            // requested. When false, the Image_Quiz_Alternate_PlayNow AdMob-side id is requested
            // with an empty FAN id.
            Logger.d(TAG, "Image_Quiz_Alternate_PlayNow_OB");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "Image_Play_Now Med");
                Map<String, Object> defaultMap = new HashMap<>();
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
            } else {
                String admobAdId = context.getString(R.string.Image_Quiz_Alternate_PlayNow_OB_Admob);
                String fanAdId = context.getString(R.string.Image_Quiz_Alternate_PlayNow_OB_Fan);
                model = makeRequestModelNew(admobAdId, "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.Image_Quiz_Completed_OB) {
            // Same as the image-quiz play-now branch: the true arm requests nothing, and the false
            // arm requests the Image_Quiz_Completed AdMob-side id with an empty FAN id through
            // makeRequestModelNew.
            Logger.d(TAG, "Image_Quiz_Completed_OB");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "Image_Quiz_Completed_OB Med");
                Map<String, Object> defaultMap = new HashMap<>();
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
            } else {
                String admobAdId = context.getString(R.string.Image_Quiz_Completed_OB_Admob);
                String fanAdId = context.getString(R.string.Image_Quiz_Completed_OB_Fan);
                model = makeRequestModelNew(admobAdId, "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.Menu_Manage_Alarm_Int_OB) {
            // Same shape, used for the alarm, profile-edit and reminder-icon menu screens. The
            // true arm only sets an empty default map; the false arm requests the screen's
            // AdMob-side id alone through makeRequestModelNew.
            Logger.d(TAG, "Menu_Manage_Alarm_Int_OB");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "Menu_Manage_Alarm_Int_OB");
                Map<String, Object> defaultMap = new HashMap<>();
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
            } else {
                String admobAdId = context.getString(R.string.Menu_Manage_Alarm_Int_OB_Admob);
                String fanAdId = context.getString(R.string.Menu_Manage_Alarm_Int_OB_Fan);
                model = makeRequestModelNew(admobAdId, "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.Menu_Profile_Edit_Int_OB) {
            Logger.d(TAG, "Menu_Profile_Edit_Int_OB");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "Menu_Profile_Edit_Int_OB");
                Map<String, Object> defaultMap = new HashMap<>();
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
            } else {
                String admobAdId = context.getString(R.string.Menu_Profile_Edit_Int_OB_Admob);
                String fanAdId = context.getString(R.string.Menu_Profile_Edit_Int_OB_Fan);
                model = makeRequestModelNew(admobAdId, "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        } else if (screens == AdMobController.ADScreen.Show_Timings_Int_OB) {
            Logger.d(TAG, "Show_Timings_Int_OB");
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            // Single-id request: the Show_Timings_Int_OB resource with an empty FAN id.
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Show_Timings_Int_OB), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        }else if (screens == AdMobController.ADScreen.Reminder_icon_Int_OB) {
            Logger.d(TAG, "Reminder_icon_Int_OB");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "Reminder_icon_Int_OB");
                Map<String, Object> defaultMap = new HashMap<>();
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
            } else {
                String admobAdId = context.getString(R.string.Reminder_icon_Int_OB_Admob);
                String fanAdId = context.getString(R.string.Reminder_icon_Int_OB_Fan);
                model = makeRequestModelNew(admobAdId, "", screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.Prediction_Rank_Breakup_Int_OB) {
            // Same gate as the menu branches, but the false arm passes both the
            // Prediction_Rank_Breakup FAN and Admob ids to makeRequestModelNew.
            Logger.d(TAG, "Prediction_Rank_Breakup_Int_OB");
            FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
            final FirebaseRemoteConfig firebaseRemoteConfig = firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
            AdInterstitialHelperModel model = null;
            firebaseRemoteConfig.fetchAndActivate();
            if (firebaseConfiguarationHelper.isShowAd()) {
                Logger.d(TAG, "Prediction_Rank_Breakup_Int_OB");
                Map<String, Object> defaultMap = new HashMap<>();
                firebaseRemoteConfig.setDefaultsAsync(defaultMap);
            } else {
                String fanAdId = context.getString(R.string.Prediction_Rank_Breakup_Int_OB_Fan);
                String admobAdId = context.getString(R.string.Prediction_Rank_Breakup_Int_OB_Admob);
                model = makeRequestModelNew(admobAdId, fanAdId, screens);
                AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
                helper.onInitAd(model);
            }
        }else if (screens == AdMobController.ADScreen.BELMEVIK_GAME_WALLET_VIEW_DETAILS) {
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            // The backfill branches above put HS_GW and HS_Ref_wallet backfill resources in the
            // FAN slot with an empty AdMob-side id. These view-details branches do the opposite:
            // HS_GW_Int_OB or HS_Ref_wallet_Int_OB goes in the AdMob-side slot and the FAN id is
            // empty.
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.HS_GW_Int_OB), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        } else if (screens == AdMobController.ADScreen.BELMEVIK_REFERRAL_WALLET_VIEW_DETAILS) {
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.HS_Ref_wallet_Int_OB), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        }else if (screens == AdMobController.ADScreen.VIDEO_QUIZ_RECENT_WINNER) {

            // These video-quiz branches log through Logger.e with the screen name as the tag
            // instead of TAG. Each one then requests a single Video_Quiz AdMob-side resource with
            // an empty FAN id.
            Logger.e("VIDEO_QUIZ_RECENT_WINNER", "VIDEO_QUIZ_RECENT_WINNER");

            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Video_Quiz_Recent_Winners_OB_ADMOB), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.VIDEO_QUIZ_COMPLETED) {

            Logger.e("VIDEO_QUIZ_COMPLETED", "VIDEO_QUIZ_COMPLETED");


            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Video_Quiz_Completed_OB_ADMOB), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        } else if (screens == AdMobController.ADScreen.VIDEO_QUIZ_PERFORMANCE) {

            Logger.e("VIDEO_QUIZ_PERFORMANCE", "VIDEO_QUIZ_PERFORMANCE");
            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.Video_Quiz_Performance_OB_ADMOB), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);
        } else if (screens == AdMobController.ADScreen.After_Sample_Ques_Int_OB) {

            Logger.e("After_Sample_Ques_Int_OB", "After_Sample_Ques_Int_OB");


            new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting().fetchAndActivate();
            // Last branch in the chain. Any screen not matched by this point starts no request and
            // leaves the listener uncalled.
            AdInterstitialHelperModel model = makeRequestModelNew(context.getString(R.string.After_Sample_Ques_Int_OB), "", screens);
            AdCallBackHelper helper = new AdCallBackHelper(adCallBackListener);
            helper.onInitAd(model);

        }
    }

    /**
     * Builds a model the same way as the two builders below, setting context, both ids and the
     * screen, but finishes with initAdmobOnly. The three builders differ only in that final init
     * call, so identical inputs give differently initialised models depending on which builder a
     * branch calls.
     */
    private AdInterstitialHelperModel makeObRequestModel(String addId, String fanId, AdMobController.ADScreen screenName) {
        AdInterstitialHelperModel model = new AdInterstitialHelperModel();
        model.setContext(context);
        model.setAdMObAdId(addId);
        model.setFanAdId(fanId);
        model.setScreenName(screenName);
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        // The init call runs after all four setters, so it finds the context, ids and screen
        // already set on the model.
        model.initAdmobOnly();
        return model;
    }

    /**
     * Ends with initAdFirst. Most remote-key arms and many fixed-resource arms use this builder,
     * including those that pass an empty AdMob-side id for backfill.
     */
    private AdInterstitialHelperModel makeRequestModel(String addId, String fanId, AdMobController.ADScreen screenName) {
        AdInterstitialHelperModel model = new AdInterstitialHelperModel();
        model.setContext(context);
        model.setAdMObAdId(addId);
        model.setFanAdId(fanId);
        model.setScreenName(screenName);
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        model.initAdFirst();
        return model;
    }

    /**
     * Ends with initAdFirstADMOB. The fixed VS_Battle, IPL, wallet and video branches use it, as
     * do several arms taken when isShowAd is false.
     */
    private AdInterstitialHelperModel makeRequestModelNew(String addId, String fanId, AdMobController.ADScreen screenName) {
        AdInterstitialHelperModel model = new AdInterstitialHelperModel();
        model.setContext(context);
        model.setAdMObAdId(addId);
        model.setFanAdId(fanId);
        model.setScreenName(screenName);
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        model.initAdFirstADMOB();
        return model;
    }

}
