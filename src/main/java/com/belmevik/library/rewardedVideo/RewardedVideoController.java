/*
 * Picks an ordered list of ad network names for a screen section and passes it to a load method on
 * the host activity, chosen by the runtime type of the Activity field and called through context.
 * The load methods start AdMob, Fan, Mobvista or IronSource helpers, each given one of the
 * listener objects held here. Those listeners dismiss the host's progress indicator, forward
 * completion and close events to the caller's RewardeVideosListener, and send backfill requests to
 * loadAdPreference, which routes the remaining list back to a host method by type string. Host
 * dispatch needs the two-argument constructor, which initializer uses.
 */
package com.belmevik.library.rewardedVideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.MainQuizRewardedVideoActivity;
import com.belmevik.library.activity.MiniQuizRewardedVideoActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.activity.earncoins.EarnCoinActivity;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.activity.wallet.CoinWalletActivity;
import com.belmevik.library.ad.AdmobRewardVideoHelper;
import com.belmevik.library.ad.FanRewardVideo;
import com.belmevik.library.ad.IronSourceRewardVideo;
import com.belmevik.library.ad.MobVistaRewardVideo;
import com.belmevik.library.ad.listener.AdmobRewardListener;
import com.belmevik.library.ad.listener.FanRewardVideoListener;
import com.belmevik.library.ad.listener.IronSourceListener;
import com.belmevik.library.ad.listener.MobvistaRewardVideoListener;
import com.belmevik.library.ad.listener.VungleListener;
import com.belmevik.library.ad.mobvista.MobvistaAppWallHelper;
import com.belmevik.library.cricketQuiz.CricketQuizInfoActivity;
import com.belmevik.library.cricketQuiz.EarnCoinCricketQuizActivity;
import com.belmevik.library.rewardedvideocasha.AdmobRewardVideoCashaHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * RewardedVideo class admob, vungle,fan and vistamob
 */

public class RewardedVideoController {

    public static String TAG = "RewardedVideoController";
    private boolean showingAd = false;
    /**
     * Latest Fan helper, replaced on each loadFanRewardAd call. fanRewardVideoListener.onAdLoaded
     * shows the ad through this field, so that callback acts on whichever helper was created last.
     */
    private FanRewardVideo fanRewardVideo;
    private AdmobRewardVideoHelper admobRewardVideoHelper;
    /**
     * Latest Mobvista helper from loadMobVistaRewardAd; its callbacks arrive on
     * mobvistaRewardVideoListener.
     */
    private MobVistaRewardVideo mobVistaRewardVideo;
    /**
     * Set only by the one-argument constructor and handed to the AdMob loaders by the
     * InstallRewardAd overloads that take no activity parameter.
     */
    Activity activity;//to load ad from tutorial activity
    ViewGroup viewGroup;
    //initializing context for callbacks
    private Context context;
    /**
     * Holds the weak reference built by listener(). Being weak, it does not keep the caller's
     * listener object reachable; get() returns null once that object has been collected.
     */
    WeakReference<RewardeVideosListener> listenerWeakReference;
    /**
     * Overwritten by the Mobvista onAdEnd callback with the reference that callback received, so
     * it holds the listener of the last completed Mobvista video.
     */
    WeakReference<RewardeVideosListener> listenerTeam;
    private RewardedAd mRewardedVideoAd;
    /**
     * Animation made by showProgress(ImageView). Keeping it in a field lets either hideProgress
     * overload cancel it later; a second showProgress call replaces it, so only the newest one can
     * be cancelled.
     */
    private RotateAnimation rotate;
    /**
     * Host activity from the two-argument constructor. Every host type test in this class checks
     * this field, while the matching call is made on context after a cast, so both must be the
     * same object for the chosen method to run.
     */
    Activity Activity;
    /**
     * Network names in order, rebuilt by each initAdPreference call and passed to the host load
     * method and, by the first InstallRewardAd overload and InstallRewardCashaAd, to the AdMob
     * helpers. Null until initAdPreference first runs.
     */
    ArrayList<String> adPreference;
    /**
     * Both set by loadMobVistaRewardAd: the Mobvista unit id for the requested type and the user
     * id passed along when showing.
     */
    String mob_AdID,userId;
    /**
     * Set by loadIronSource; the helper reports back through ironSourceListener.
     */
    IronSourceRewardVideo ironSourceRewardVideo;
    boolean showUnityAd =false;
    int count;

    /*********
     * The constructors
     * @param activity activity
     */


    public RewardedVideoController(Activity activity) {
        // Only activity is set here, so Activity and context stay null: the host type tests in
        // initAdPreference, dissmissProgress and loadAdPreference match nothing on such a
        // controller, while the AdMob loaders can still use activity.
        this.activity = activity;
    }

    public RewardedVideoController(Context context, Activity activity) {
        // Activity serves the instanceof tests and context receives the calls those tests select;
        // initializer passes its two arguments straight through.
        this.Activity = activity;
        this.context = context;
    }

    /******
     * Callback for viewgroup in case of required
     *
     * @param viewGroup viewGroup
     */
    public RewardedVideoController(ViewGroup viewGroup) {
        // Sets only viewGroup; activity, Activity and context remain null.
        this.viewGroup = viewGroup;
    }

    /*********
     * Initializes the Mobile Ads SDK and returns a controller for the given context
     * @param context context
     * @param activity activity
     */

    public RewardedVideoController initializer(Context context, Activity activity) {
        // Returns a new controller rather than configuring this one, so callers must keep the
        // returned instance; the fields of the object this is called on are untouched.
        RewardedVideoController rewardedVideoController = new RewardedVideoController(context, activity);

        // The method returns right after starting SDK initialization; the empty completion
        // listener means nothing here waits for or reacts to its result.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        return rewardedVideoController;

    }

    /**
     * Fills adPreference for the section named by Type, then asks the host activity to load ads
     * with it. Type must be non-null: the if-chain runs before the try block, so a null Type
     * throws to the caller. Each name tested in the first chain, and "examPrepNewSection", gives a
     * fixed list; "012" and any other name read and advance a counter in AppPreferenceManager, so
     * repeated calls can give different lists. For example, "hourlyQuizSectionWatchVideo" gives
     * ["Fan", "AdMob"].
     */
    public void initAdPreference(String Type, String dashboardType) {
        // A new list object replaces the old one, so a list handed to a host or helper by an
        // earlier call is not changed by this call.
        adPreference = new ArrayList();
        // This test heads the else-if chain below, so "ImageQuizSection" gets AdMob only and does
        // not touch the lastPatternSection counter.
        if (Type.equals("ImageQuizSection")) {
            adPreference.add("AdMob");
        } else if (Type.equals("CricketQuizSection")) {
            adPreference.add("AdMob");
        } else if (Type.equals("CurrentAffairEarnCoinSection")) {
            // Three-network sections list Fan, AdMob and Mobvista in that order; the host receives
            // them in the order added here.
            adPreference.add("Fan");
            adPreference.add("AdMob");
            adPreference.add("Mobvista");
        } else if (Type.equals("CurrentAffairSection")) {
            adPreference.add("Fan");
            adPreference.add("AdMob");
            adPreference.add("Mobvista");
        } else if (Type.equals("Current_Affair_Watch_Video_Section")) {
            adPreference.add("Fan");
            adPreference.add("AdMob");
            adPreference.add("Mobvista");
        } else if (Type.equals("CURRENT_AFFAIR_VIDEO_ENTRY")) {
            adPreference.add("Fan");
            adPreference.add("AdMob");
            adPreference.add("Mobvista");
        } else if (Type.equals("tutorialSectionWatchVideo")) {
            adPreference.add("AdMob");
        } else if (Type.equals("Exam_Prep_Video_Entry")) {
            adPreference.add("Fan");
            adPreference.add("AdMob");
            adPreference.add("Mobvista");
        } else if (Type.equals("hourlyQuizSectionWatchVideo")) {
            adPreference.add("Fan");
            adPreference.add("AdMob");
        } else if (Type.equals("Word_Power_Unlock_Section")) {
            adPreference.add("Fan");
            adPreference.add("AdMob");
            adPreference.add("Mobvista");
        } else if (Type.equals("Word_Power_Unlock_NextSet")) {
            adPreference.add("Fan");
            adPreference.add("AdMob");
            adPreference.add("Mobvista");
        } else if (Type.equals("WordPowerWatchVideoSection")) {
            adPreference.add("Fan");
            adPreference.add("AdMob");
            adPreference.add("Mobvista");
        } else if (Type.equals("hourlyQuizSection")) {
            adPreference.add("AdMob");
        } else if (Type.equals("examPrepNewEarnCoinSection")) {
            adPreference.add("Fan");
            adPreference.add("AdMob");
            adPreference.add("Mobvista");
        } else if (Type.equals("brainGameSection")) {
            adPreference.add("AdMob");

        } else if (Type.equals("afterQuizRewardVideoSection")) {
            adPreference.add("AdMob");
        } else if (Type.equals("allbrainGameCoinSection")) {
            adPreference.add("AdMob");
            Log.d("Ad", "ALLBrainGameCoinSection + AllGamesDetails ka video strip");
        } else if (Type.equals("brainGameDetailSection")) {
            adPreference.add("AdMob");
            Log.d("Ad", "BrainGameDetailSection");
        } else if (Type.equals("brainContestGameDetailSection")) {
            adPreference.add("AdMob");
            Log.d("Ad", "ContestBrainGameDetailSection + BG ki Video Entry");
        } else if (Type.equals("dashboardQuizPatternSection")) {
            adPreference.add("Fan");
            adPreference.add("AdMob");
            adPreference.add("Mobvista");
        } else if (Type.equals("iplEarnCoinSection")) {
            adPreference.add("AdMob");
            adPreference.add("Fan");
            Log.d("Ad", "iplEarnCoinSection + iplEarnCoinSection ka Video Strip");
        } else if (Type.equals("battlePatternSection")) {
            adPreference.add("AdMob");
            adPreference.add("Fan");
        } else if (Type.equals("allbrainGameSection")) {
            adPreference.add("AdMob");
            adPreference.add("Fan");
            Log.d("Ad", "ALLBrainGameSection + AllGames ka Video Strip");
        } else if (Type.equals("dashboardPatternSection")) {
            adPreference.add("AdMob");
            adPreference.add("Fan");
            Log.d("Ad", "DashboardSection");
        } else if (Type.equals("cricketSection")) {
            // cricketSection and quizSection offer Fan and Mobvista only, with no AdMob entry.
            adPreference.add("Fan");
            adPreference.add("Mobvista");
            Log.d("Ad", "CricketSection");
        } else if (Type.equals("quizSection")) {
            adPreference.add("Fan");
            adPreference.add("Mobvista");
        } else if (Type.equals("brainGameVideo")) {
            // No Fan to All Brain Game Section and Brain Game detail Section
            adPreference.add("AdMob");
        } else if (Type.equals("BattleSection")) {
            // No Fan to Battle Section
            adPreference.add("AdMob");
        } else if (Type.equals("VideoSection")) {
            // No Fan to Video Section
            adPreference.add("AdMob");
            Log.d(TAG, "initAdPreference: videosection");
        } else if (Type.equals("videowatchVideoEntry")) {
            // No Fan to Video Section
            adPreference.add("AdMob");
            Log.d(TAG, "initAdPreference: videosection"+Type);
        }
        else {
            // Runs resetRewardedVideoCode first, so on the first call of a new day the stored
            // "012" value is set to 1 before it is read. The stored value picks a slot from 1 to
            // 8, each giving Fan, AdMob, Mobvista, and is then advanced: stored 3 yields the list
            // and stores 4; stored 8 yields the list, wraps count to 0 and stores 1; any value
            // outside 1 to 8 yields an empty list and stores 1.
            if (Type.equals("012")) {
                resetRewardedVideoCode();
                // This local count shadows the count field, so the value recorded by counter() is
                // not touched here.
                int count = AppPreferenceManager.getManager().getInt("012");
                if (count == 1) {
                    adPreference.add("Fan");
                    adPreference.add("AdMob");
                    adPreference.add("Mobvista");
                } else if (count == 2) {
                    adPreference.add("Fan");
                    adPreference.add("AdMob");
                    adPreference.add("Mobvista");
                } else if (count == 3) {
                    adPreference.add("Fan");
                    adPreference.add("AdMob");
                    adPreference.add("Mobvista");
                } else if (count == 4) {
                    adPreference.add("Fan");
                    adPreference.add("AdMob");
                    adPreference.add("Mobvista");
                } else if (count == 5) {
                    adPreference.add("Fan");
                    adPreference.add("AdMob");
                    adPreference.add("Mobvista");
                } else if (count == 6) {
                    adPreference.add("Fan");
                    adPreference.add("AdMob");
                    adPreference.add("Mobvista");
                } else if (count == 7) {
                    adPreference.add("Fan");
                    adPreference.add("AdMob");
                    adPreference.add("Mobvista");
                } else if (count == 8) {
                    adPreference.add("Fan");
                    adPreference.add("AdMob");
                    adPreference.add("Mobvista");
                    // last slot, start the cycle again
                    count = 0;
                } else {
                    // Out-of-range values reset to 0 so the increment below stores 1, restarting
                    // the cycle without adding any network this time.
                    count = 0;
                }
                // The incremented value is the slot the following "012" call will read.
                count++;
                AppPreferenceManager.getManager().putInt("012", count);
            } else if (Type.equals("examPrepNewSection")) {
                adPreference.add("Fan");
                adPreference.add("AdMob");
                adPreference.add("Mobvista");
            } else {
                // Unmatched section names share the "lastPatternSection" counter. Stored 1 to 4
                // each give ["Fan"], and stored 4 wraps to 0 so 1 is stored. Any other stored
                // value adds nothing and is only incremented: 0 gives an empty list and stores 1,
                // while 5 gives an empty list and stores 6.
                int count = AppPreferenceManager.getManager().getInt("lastPatternSection");

                if (count == 1) {
                    adPreference.add("Fan");

                } else if (count == 2) {
                    adPreference.add("Fan");

                } else if (count == 3) {
                    adPreference.add("Fan");

                } else if (count == 4) {
                    adPreference.add("Fan");
                    // last slot, start the cycle again
                    count = 0;

                }
                count++;
                // Written back even when no network was added, so the next call sees the advanced
                // value.
                AppPreferenceManager.getManager().putInt("lastPatternSection", count);
            }
        }try {
            // With no dashboardType the host is picked by the runtime type of Activity, but the
            // call goes through context. Both must therefore refer to the same object, which holds
            // when initializer receives the same activity for both arguments. With a named
            // dashboardType, context is cast to BelmevikDashboard without a type check. Any other
            // name on a BelmevikDashboard host goes to loadAdQuiz, so the two checks after that one
            // are reached only for other hosts.
            if (dashboardType==null) {
                // The Tutorial/CricketQuizInfo test is its own if-chain, so the BelmevikDashboard
                // chain below is still evaluated after it.
                if (Activity instanceof TutorialActivity) {
                    ((TutorialActivity) context).loadAd(adPreference);
                } else if (Activity instanceof CricketQuizInfoActivity) {
                    ((CricketQuizInfoActivity) context).loadEntryRewardAd(adPreference);
                }
                if (Activity instanceof BelmevikDashboard) {
                    ((BelmevikDashboard) context).loadAd(adPreference);
                }
                else if (Activity instanceof EarnCoinInstallCampaignActivity) {
                    ((EarnCoinInstallCampaignActivity) context).loadAd(adPreference);
                } else if (Activity instanceof EarnCoinActivity) {
                    ((EarnCoinActivity) context).loadAd(adPreference);
                } else if (Activity instanceof MiniQuizRewardedVideoActivity) {
                    ((MiniQuizRewardedVideoActivity) context).loadAd(adPreference);
                } else if (Activity instanceof MainQuizRewardedVideoActivity) {
                    ((MainQuizRewardedVideoActivity) context).loadAd(adPreference);
                } else if (Activity instanceof CoinWalletActivity) {
                    ((CoinWalletActivity) context).loadAd(adPreference);
                } else if (Activity instanceof EarnCoinCricketQuizActivity) {
                    ((EarnCoinCricketQuizActivity) context).loadAdHourly(adPreference);
                }
            }
            else if(dashboardType.equals("Cricket_Quiz_Dashboard_section")){
                ((BelmevikDashboard) context).loadCricketRewardVideoQuiz(adPreference,dashboardType);
             }
            else if(dashboardType.equals("BrainGame")){
                ((BelmevikDashboard) context).loadAdBrainGame(adPreference,dashboardType);
            }
            else if(dashboardType.equals("ExamPrep_new_Dashboard_section")){
                ((BelmevikDashboard) context).loadExamPrepAd(adPreference,dashboardType);
            }

            else if(dashboardType.equals("CurrentAffair_Dashboard_section")){
                ((BelmevikDashboard) context).loadCurrentAffairRewardAd(adPreference,dashboardType);
            }

            else if(dashboardType.equals("AllBrainGame")){
                ((BelmevikDashboard) context).loadAdAllBrainGame(adPreference,dashboardType);
            }
            else if(dashboardType.equals("BrainGame_details")){
                ((BelmevikDashboard) context).loadAdBrainGame(adPreference,dashboardType);
            }
            else if(dashboardType.equals("BrainGame_detailsContest")){
                ((BelmevikDashboard) context).loadAdBrainContestGame(adPreference,dashboardType);

            }
            else  if(Activity instanceof BelmevikDashboard){
                ((BelmevikDashboard) context).loadAdQuiz(adPreference);
            }
            else if(dashboardType.equals("dashboardPatternSection")){
                ((BelmevikDashboard) context).loadAd(adPreference);
            }
            else if(dashboardType.equals("dashboardCricketQuiz")){
                ((BelmevikDashboard) context).loadAd(adPreference);
            }

        } catch (Exception e) {
            // Exceptions from the casts or the host load methods are only printed; adPreference
            // keeps the list built above.
            e.printStackTrace();

        }

    }


    public void initAdPreferencenew(String Type, String dashboardType) {
         ArrayList<String>   adPreference = new ArrayList();
            adPreference.add("AdMob");
           adPreference.remove(0);

    }


    /**
     * Treats the "watch_rewarded_videos_" timestamp as the start of the current day's "012" cycle.
     * Days are compared by year and day of year in the default time zone, so a time saved at 23:50
     * on day 100 and a call at 00:10 on day 101 count as different days and trigger the reset.
     * Reads the context field, so the controller needs context set.
     */
    private void resetRewardedVideoCode() {
        long savedTimeMillis = SharedPrefController.getSharedPreferencesController(context).getLongValue("watch_rewarded_videos_");
        boolean isSameDay;
        // A stored 0 is treated as a new day without any date comparison.
        if (savedTimeMillis == 0) {
            isSameDay = false;

        } else {
            Calendar currentcalendar = Calendar.getInstance();
            Calendar saveCalendar = Calendar.getInstance();
            saveCalendar.setTimeInMillis(savedTimeMillis);
            isSameDay = currentcalendar.get(Calendar.YEAR) == saveCalendar.get(Calendar.YEAR) &&
                    currentcalendar.get(Calendar.DAY_OF_YEAR) == saveCalendar.get(Calendar.DAY_OF_YEAR);
        }
        if (!isSameDay) {
            // Saving the current time makes later calls on the same calendar day skip the reset.
            SharedPrefController.getSharedPreferencesController(context).setLongValue("watch_rewarded_videos_", System.currentTimeMillis());
            // initAdPreference reads "012" right after this method returns, so the first "012"
            // request of a day uses slot 1.
            AppPreferenceManager.getManager().putInt("012", 1);
        }

    }

    /***********
     * To handle callbacks for RewardedVideo
     * @param reward reward
     */

    public WeakReference<RewardeVideosListener> listener(RewardeVideosListener reward) {
        // Stores the wrapper in listenerWeakReference and returns that same object, which callers
        // can pass as the listener argument of the InstallRewardAd and load methods.
        listenerWeakReference = new WeakReference<>(reward);
        return listenerWeakReference;
    }

    /**
     * Clears both show flags and records clickCount in the count field.
     */
    public void counter(int clickCount) {
        showUnityAd =false;
        showingAd=false;
        this.count=clickCount;
    }

    /**
     * Initializing admob Reward ad
     *
     * @param type             type
     * @param context          context
     * @param adIDShowFirst    adIDShowFirst
     * @param listener         listener
     * @param videoUnavailable videoUnavailable
     * @return always null
     */
    public RewardedAd InstallRewardAd(String type, final Context context, String adIDShowFirst, final WeakReference<RewardeVideosListener> listener, boolean videoUnavailable) {
        Logger.e(TAG, "admobType"+type);
        // this.adPreference is the list from the most recent initAdPreference call, or null if
        // none ran.
        // this.activity is set only by the one-argument constructor; on a controller from
        // initializer it is null.
        new AdmobRewardVideoHelper(context, this.adPreference, listener,this.admobRewardListener,type).loadAdMobRewardAd(adIDShowFirst, this.activity);
        // Results reach the caller through the listener and admobRewardListener callbacks, not
        // through this return value.
        return null;
    }

    /**
     * Initializing admob Reward ad
     *
     * @param type             type
     * @param context          context
     * @param adIDShowFirst    adIDShowFirst
     * @param listener         listener
     * @param videoUnavailable videoUnavailable
     * @param activity         activity
     * @return always null
     */
    public RewardedAd InstallRewardAd(String type, final Context context, String adIDShowFirst, final WeakReference<RewardeVideosListener> listener, boolean videoUnavailable, Activity activity) {
        Logger.e(TAG, "admobType"+type);
        // Uses the activity argument instead of the activity field, so this overload also works on
        // controllers built by initializer, where that field is null; the list is still
        // this.adPreference from the last initAdPreference call.
        new AdmobRewardVideoHelper(context, this.adPreference, listener,this.admobRewardListener,type).loadAdMobRewardAd(adIDShowFirst, activity);
        Logger.e(TAG, "admob rewarded "+adIDShowFirst);

        return null;
    }


    /**
     * Initializing admob Reward ad
     *
     * @param adPreferenceStatic adPreferenceStatic
     * @param type             type
     * @param context          context
     * @param adIDShowFirst    adIDShowFirst
     * @param listener         listener
     * @param videoUnavailable videoUnavailable
     * @return always null
     */
    public RewardedAd InstallRewardAd(ArrayList<String> adPreferenceStatic, String type, final Context context, String adIDShowFirst, final WeakReference<RewardeVideosListener> listener, boolean videoUnavailable) {
        Logger.e(TAG, "====mis====admobType"+type);
        // Uses the caller's adPreferenceStatic list instead of this.adPreference, so no
        // initAdPreference call is needed first; the activity still comes from the activity field.
        new AdmobRewardVideoHelper(context, adPreferenceStatic, listener,this.admobRewardListener,type).loadAdMobRewardAd(adIDShowFirst, this.activity);
        return null;
    }

    /**
     * Initializing admob Reward ad
     *
     * @param type             type
     * @param context          context
     * @param adIDShowFirst    adIDShowFirst
     * @param listener         listener
     * @param videoUnavailable videoUnavailable
     * @return always null
     */
    public RewardedAd InstallRewardCashaAd(String type, final Context context, String adIDShowFirst, final WeakReference<RewardeVideosListener> listener, boolean videoUnavailable) {
        Logger.e(TAG, "admobType"+type);
        // Same inputs as the first InstallRewardAd overload, but loading goes through
        // AdmobRewardVideoCashaHelper.loadAdMobRewardAdCache.
        new AdmobRewardVideoCashaHelper(context, this.adPreference, listener,this.admobRewardListener,type).loadAdMobRewardAdCache(adIDShowFirst, this.activity);
        Logger.e(TAG, "admob rewarded "+adIDShowFirst);

        return null;
    }


    /**
     * Checks the host activity type; has no effect
     */
    private void getActivityContext() {
        if (Activity instanceof EarnCoinActivity) {
        } else if (Activity instanceof EarnCoinInstallCampaignActivity) {
        }
    }


    /**
     * Admob Ad listener object
     */
    private AdmobRewardListener admobRewardListener = new AdmobRewardListener() {
        @Override
        public void onAdLoaded() {
            // Passed to every AdMob helper created here. On each load the analytics event is
            // logged, then the host's progress indicator is dismissed when a host activity is
            // known.
            Logger.d(TAG,"Ad Mob onAdLoaded");
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Rewarded_video_network_Came");
            // On controllers from the one-argument constructor Activity is null, so no dismissal
            // is attempted.
            if (Activity != null) {
                dissmissProgress();
            }
        }

        @Override
        public void onAdLoadError() {
            Logger.d(TAG,"Ad Mob onAdLoadError");
        }

        @Override
        public void onAdEnd( WeakReference<RewardeVideosListener> listenerFAN) {
            Logger.d(TAG,"Ad Mob onAdEnd");

            // The end callback delivers rewardData(null), not a RewardItem, and then adMobClosed;
            // progress is dismissed below whether or not a listener was given.
            if (listenerFAN != null) {
                listenerFAN.get().rewardData(null);
                listenerFAN.get().adMobClosed();
            }
            dissmissProgress();
        }

        @Override
        public void onAdCloseClick() {
            Logger.d(TAG,"Ad Mob onAdCloseClick");

        }

        @Override
        public void onAdCloseClick(WeakReference<RewardeVideosListener> listenerFAN) {
            Logger.d(TAG,"Ad Mob onAdCloseClick");

            // This close path forwards only adMobTutorialClose; no reward call is made.
            if (listenerFAN != null) {
                listenerFAN.get().adMobTutorialClose();
            }
        }
        // Ad Mob callback
        @Override
        public void onGameJoinAdEnd(WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listenerFAN) {
            Logger.d(TAG,"Ad Mob onGameJoinAdEnd");

            // Same two calls as onAdEnd for the game-join listener type, but without dismissing
            // progress.
            if (listenerFAN != null) {
                listenerFAN.get().rewardData(null);
                listenerFAN.get().adMobClosed();
            }

        }

        @Override
        public void loadBackFill(String type, ArrayList<String> list) {


        }
    };


    /**
     * Vungle ad listener
     */

    private VungleListener vungleListener = new VungleListener() {

        @Override
        public void onAdLoaded() {
            Logger.e(TAG, "Adloaded");
            // Vungle dismisses the host's progress on both load and load error.
            dissmissProgress();
        }

        @Override
        public void onAdLoadError() {
            Logger.e(TAG, "onAdLoadError");
            dissmissProgress();
        }

        @Override
        public void onAdEnd(WeakReference<RewardeVideosListener> listenerTeam) {
            Logger.e(TAG, "onAdEnd");

            if (listenerTeam != null) {
                // Vungle order is adMobClosed first, then adVungleComplete; the game-join variant
                // below keeps the same order.
                listenerTeam.get().adMobClosed();
                listenerTeam.get().adVungleComplete();
            }
        }

        @Override
        public void onAdCloseClick() {
            Logger.e(TAG, " onAdCloseClick");

        }


        @Override
        public void loadBackFill(String type, ArrayList<String> list) {
            Logger.e(TAG, "loadBackFill");

            // The helper's remaining list and type go to loadAdPreference, which picks the host
            // method for the next network.
            loadAdPreference(list,type);
        }

        @Override
        public void onGameJoinAdEnd(WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listenerFAN) {

            if (listenerFAN != null) {
                listenerFAN.get().adMobClosed();
                listenerFAN.get().adVungleComplete();
            }
        }
    };
    /**
     * IronSource ad listener
     */

    private IronSourceListener ironSourceListener = new IronSourceListener() {
        @Override
        public void onAdLoaded() {
            // IronSource dismisses progress on load only; its error callback below does not call
            // dissmissProgress.
            Logger.e(TAG, "Adloaded");
            dissmissProgress();
        }

        @Override
        public void onAdLoadError() {
            Logger.e(TAG, "onAdLoadError");
        }

        @Override
        public void onAdEnd(WeakReference<RewardeVideosListener> listenerTeam) {
            Logger.e(TAG, "onAdEnd");
            if (listenerTeam != null) {
                // Completion forwards ironSourceComplete alone; closing is reported separately
                // through onAdCloseClick as ironSourceClosed.
                listenerTeam.get().ironSourceComplete();
            }
        }

        @Override
        public void onAdCloseClick(WeakReference<RewardeVideosListener> listenerFAN) {
            Logger.e(TAG, " onAdCloseClick");
            if (listenerFAN != null) {
                listenerFAN.get().ironSourceClosed();
            }
        }


        @Override
        public void loadBackFill(String type, ArrayList<String> adPreference) {
            Logger.e(TAG, "loadBackFill");

            // Same backfill routing as the other networks.
            loadAdPreference(adPreference,type);
        }


        @Override
        public void onGameJoinAdEnd(WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listenerFAN) {
            if (listenerFAN != null) {
                // Game-join completion and close mirror the regular callbacks, but on the
                // RewardedVideoGameJoinController listener type.
                listenerFAN.get().ironSourceComplete();
            }


        }

        @Override
        public void onGameAdCloseClick(WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listenerFAN) {
            if (listenerFAN != null) {
                listenerFAN.get().ironSourceClosed();
            }
        }
    };

    /**
     * Callback from mobVista
     */

    private MobvistaRewardVideoListener mobvistaRewardVideoListener = new MobvistaRewardVideoListener() {
        @Override
        public void onAdLoaded() {
            // Mobvista dismisses progress on load, on load error and on end.
            dissmissProgress();

        }

        @Override
        public void onAdLoadError() {
            Logger.e(TAG, "MOBIVistaAdloaded");
            dissmissProgress();
        }

        @Override
        public void onAdEnd( WeakReference<RewardeVideosListener> listenerTeam) {
            dissmissProgress();
            if (listenerTeam != null && listenerTeam.get() != null) {
                // RewardedVideoController.this is needed because the parameter shadows the field;
                // the stored reference is the one whose video just completed.
                RewardedVideoController.this.listenerTeam = listenerTeam;
                listenerTeam.get().adMobVistaCompleted();
            }
        }

        @Override
        public void onAdCloseClick() {

        }

        @Override
        public void loadBackFill(String type, ArrayList<String> list) {
            // Backfill uses the same loadAdPreference routing as the other networks.
            loadAdPreference(list,type);
        }
    };


    /**
     * FAN ad listener
     */
    private FanRewardVideoListener fanRewardVideoListener = new FanRewardVideoListener() {
        @Override
        public void onAdLoaded() {
            //to kill progress dialog
            dissmissProgress();
            getActivityContext();
            try {
                // The Fan video is shown as soon as it loads; any exception while showing is
                // ignored, so no error reaches the host from this point.
                fanRewardVideo.showFanRewardVideo();
            } catch (Exception e) {
            }
        }

        @Override
        public void onAdLoadError() {
            Logger.d("onAdLoadErrorFAN","onAdLoadError");
        }

        @Override
        public void onAdEnd( final WeakReference<RewardeVideosListener> listenerFAN) {
            try {
                dissmissProgress();
                getActivityContext();

            if (listenerFAN != null && listenerFAN.get() != null) {
                // Fan order is adFanCompleted first, then adMobClosed; both are skipped if the
                // listener has been collected.
                listenerFAN.get().adFanCompleted();
                listenerFAN.get().adMobClosed();

            }
            }catch (Exception e){e.printStackTrace();}


        }

        @Override
        public void onAdCloseClick( WeakReference<RewardeVideosListener> listenerFAN) {
            // A close click reports only adFanClosed, without a completion call.
            if (listenerFAN != null && listenerFAN.get() != null) {
                listenerFAN.get().adFanClosed();
            }
        }



        @Override
        public void loadBackFill(String type, ArrayList<String> list) {
            Logger.d("onAdLoadErrorloadBackFill","loadBackFill");

            Logger.e(TAG, "type "+type);
            // Routes the helper's remaining list by type through loadAdPreference.
            loadAdPreference(list,type);

        }
        @Override
        public void onGameJoinAdEnd(WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listenerFAN) {

        }

    };


    public RewardedAd getRewardedVideoAd() {
        return mRewardedVideoAd;
    }

    /**
     * Each constant carries the string stored in adScreen, which getAdID also uses as a
     * shared-preference key for the screens that keep state.
     */
    public enum ADScreen {
        APP_AdMOBREWARDED1("APP_REWARDED1"),
        APP_REWARDED_INMOBI("APP_REWARDED_INMOBI"),
        PREMATCH_JOIN("PREMATCHJOIN"),
        EXEM_PREP_ROOM("EXEM_PREP_ROOM"),
        CRICKET_QUIZ_ROOM("CRICKET_QUIZ_ROOM"),
        Word_Power_Unlock_Section_Unlock("Word_Power_Unlock_Section_Unlock"),
        EARN_COIN_CRICKET_ID("EARN_COIN_CRICKET_ID"),
        APP_AdMOBREWARDED_MINIQUIZ("APP_AdMOBREWARDED_MINIQUIZ"),
        APP_AdMOBREWARDED_MAINQUIZ("APP_AdMOBREWARDED_MAINQUIZ"),
        HOURLY_QUIZ_EARNCOIN("HOURLY_QUIZ_EARNCOIN"),
        Q2_0_livequizdashboard_ticker("Q2_0_livequizdashboard_ticker"),
        Q2_0_livequizdashboard_ticker_OB("Q2_0_livequizdashboard_ticker_OB"),
        Belmevik2_0_Dashboard_Rewarded("Belmevik2_0_Dashboard_Rewarded"),
        Watch_Video_WordPower("Watch_Video_WordPower"),
        Word_Power_Unlock_NextSet("Word_Power_Unlock_NextSet"),
        Watch_Video_Tutorial("Watch_Video_Tutorial"),
        Word_Power_Unlock_Section("Word_Power_Unlock_Section"),
        ExamPrep_Watch_Video("ExamPrep_Watch_Video"),
        CurrentAffair_Earn_Coin_Watch_Video("CurrentAffair_Earn_Coin_Watch_Video"),
        VS_Battle_Video_Strip_Category_OB_Admob("VS_Battle_Video_Strip_Category_OB_Admob"),
        IPL_Watch_Video_Strip_OB("IPL_Watch_Video_Strip_OB");

        ADScreen(String adScreen) {
            this.adScreen = adScreen;
        }
        public final String adScreen;
    }

    /**
     * Returns the string resource holding the ad unit id for adScreen, or null for PREMATCH_JOIN,
     * the only constant with no case. Some cases also write to shared preferences, so a call can
     * change state even when its result is discarded.
     */
    public String getAdID(ADScreen adScreen, Context context) {
        String adID = null;

        switch (adScreen) {
            // Rotates through three ids with a stored counter: 0 returns RW_life_3 and stores 1, 1
            // returns RW_life_2 and stores 2, any other value returns RW_life_1 and stores 0, so
            // successive calls cycle 3, 2, 1, 3.
            case APP_AdMOBREWARDED1: {
                int interstitialScreen = SharedPrefController.getSharedPreferencesController(context).getInt(ADScreen.APP_AdMOBREWARDED1.adScreen);
                if (interstitialScreen == 0) {
                    adID = context.getString(R.string.RW_life_3);
                    SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.APP_AdMOBREWARDED1.adScreen, 1);

                } else if (interstitialScreen == 1) {
                    adID = context.getString(R.string.RW_life_2);
                    SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.APP_AdMOBREWARDED1.adScreen, 2);

                } else {
                    adID = context.getString(R.string.RW_life_1);

                    SharedPrefController.getSharedPreferencesController(context).setInt(ADScreen.APP_AdMOBREWARDED1.adScreen, 0);

                }

                break;
            }
            case APP_REWARDED_INMOBI: {
                // The returned id does not depend on the stored flag; the flag is set to true on
                // each call.
                boolean interstitialScreen = SharedPrefController.getSharedPreferencesController(context).getBooleanValue(ADScreen.APP_REWARDED_INMOBI.adScreen);
                adID = context.getString(R.string.AppRewarded_inmobi_Int1);
                SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.APP_REWARDED_INMOBI.adScreen, true);

                break;
            }

            case EXEM_PREP_ROOM: {

                adID = context.getString(R.string.watch_video_examprep_look);
                break;
            }
            case CRICKET_QUIZ_ROOM: {

                adID = context.getString(R.string.Cricket_Quiz_Video_Strip_dashboard);
                break;
            }
            case Word_Power_Unlock_Section_Unlock: {

                adID = context.getString(R.string.Word_Power_Watch_Video_next_set);
                break;
            }

            case EARN_COIN_CRICKET_ID: {

                adID = context.getString(R.string.Cricket_Quiz_Earn_Coin_Latest_OB);
                break;
            }
            case APP_AdMOBREWARDED_MINIQUIZ: {

                adID = context.getString(R.string.Rewarded_Video_After_MiniQuiz_Latest_OB);
                break;
            }
            case APP_AdMOBREWARDED_MAINQUIZ: {

                adID = context.getString(R.string.AftermainQuiz_Rewarded_Latest_OB);
                break;
            }
            case HOURLY_QUIZ_EARNCOIN: {

                adID = context.getString(R.string.Hourly_Quiz_Earn_Coin_Latest_OB);
                break;
            }

            case Q2_0_livequizdashboard_ticker: {
                // Records that this screen requested an id by setting its flag; the id itself is
                // fixed.
                SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.Q2_0_livequizdashboard_ticker.adScreen, true);
                adID = context.getString(R.string.Q2_0_livequizdashboard_ticker_AdMob);
                break;
            }case Q2_0_livequizdashboard_ticker_OB: {
                adID = context.getString(R.string.Q2_0_livequizdashboard_ticker_OB);
                break;
            }
            case Belmevik2_0_Dashboard_Rewarded:{

                SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.Belmevik2_0_Dashboard_Rewarded.adScreen, true);
                adID = context.getString(R.string.Belmevik2_0_Dashboard_Rewarded_AdMob);
                break;
            }
            case Watch_Video_WordPower:{

                // Returns the same resource as Word_Power_Unlock_Section, but only this case sets
                // a flag.
                SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.Watch_Video_WordPower.adScreen, true);
                adID = context.getString(R.string.Word_Power_Unlock_Section_AdMob);
                break;
            }
            case Word_Power_Unlock_NextSet:{

                adID = context.getString(R.string.Word_Power_Unlock_NextSet);
                break;
            }
            case Word_Power_Unlock_Section:{

                adID = context.getString(R.string.Word_Power_Unlock_Section_AdMob);
                break;
            }
            case ExamPrep_Watch_Video:{

                adID = context.getString(R.string.watch_video_not_enough_coins_admob);
                break;
            }
            case CurrentAffair_Earn_Coin_Watch_Video:{

                adID = context.getString(R.string.Current_affair_earn_coin_Section_AdMob);
                break;
            }
            case VS_Battle_Video_Strip_Category_OB_Admob:{

                adID = context.getString(R.string.VS_Battle_Video_Strip_Category_dashboard_OB_Admob);
                break;
            }
            case IPL_Watch_Video_Strip_OB:{

                adID = context.getString(R.string.IPL_Watch_Video_Strip_OB_Admob);
                break;
            }
            case Watch_Video_Tutorial:{

                adID = context.getString(R.string.Welcome_Screen_RV_Latest_OB);
                break;
            }

        }
        return adID;
    }


    /**
     * Spins imageView about its centre: each 3000 ms cycle turns 0 to 180 degrees at constant
     * speed and repeats without end, jumping back to 0 each cycle under the default restart mode.
     * The new animation replaces the rotate field, so hideProgress cancels only the newest one.
     */
    public void showProgress(ImageView imageView) {
        try {
            rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(3000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            imageView.startAnimation(rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the current animation, then hides the container with GONE so it takes no layout
     * space; exceptions such as one from a null linearLayout are printed, not thrown.
     */
    public void hideProgress(LinearLayout linearLayout) {
        try {
            if (rotate != null) {
                rotate.cancel();
            }
            linearLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the animation but leaves view visibility unchanged.
     */
    public void hideProgress() {
        try {
            if (rotate != null) {
                rotate.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates a Fan helper tied to fanRewardVideoListener through a weak reference, asks it for
     * the unit id for fanType, builds a RewardedVideoAd for that id, hands it to the helper and
     * calls show right away. onAdLoaded calls show again on the field, so the show request is made
     * both here and after loading.
     */
    public void loadFanRewardAd(final Context context, String fanType, final WeakReference<RewardeVideosListener> listener, ArrayList<String> adPreference) {
        Logger.e(TAG, "fanType"+fanType);
        fanRewardVideo = new FanRewardVideo(new WeakReference<FanRewardVideoListener>(fanRewardVideoListener), listener, adPreference);
        String fan_ad_id = fanRewardVideo.getAdId(context, fanType);
        Logger.e(TAG, "fan rewarded "+fan_ad_id);


        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context, fan_ad_id);
        this.fanRewardVideo.initRewardVideoAd(rewardedVideoAd);
        this. fanRewardVideo.showFanRewardVideo();
    }

    public void loadMobVistaRewardAd(final Context context, String mobistaType, final WeakReference<RewardeVideosListener> listener, ArrayList<String> adPreference) {
        mobVistaRewardVideo = new MobVistaRewardVideo(new WeakReference<MobvistaRewardVideoListener>(mobvistaRewardVideoListener), listener, adPreference);
        // The Mobvista SDK is initialized on each call, before the handler is built.
        MobvistaAppWallHelper.initMobvistaSdk();
        Logger.e(TAG, "mobistaType"+mobistaType);
         mob_AdID = mobVistaRewardVideo.getAdId(context, mobistaType);
        Logger.e(TAG, mob_AdID+"movista rewarded");


        // context must be an Activity here because of this cast; the handler is built for the unit
        // id just looked up.
        MTGRewardVideoHandler mtgRewardVideoHandler = new MTGRewardVideoHandler(((Activity) context), "", mob_AdID);
        mobVistaRewardVideo.initRewardVideoAd(mtgRewardVideoHandler);
        // The user id from AndroidUtils goes with the unit id into the show call.
        userId = AndroidUtils.getUserId(context);
        mobVistaRewardVideo.showMobVistaRewardVideo(mob_AdID,userId);
    }

    public void loadIronSource(String Type, ArrayList<String> adPreference,final WeakReference<RewardeVideosListener> listener) {
        // Unlike the Fan and Mobvista loaders, this one uses the context field, not an argument,
        // so the controller needs context set; the helper reports through ironSourceListener.
        ironSourceRewardVideo = new IronSourceRewardVideo(context, new WeakReference<IronSourceListener>(ironSourceListener), listener,adPreference,Type);
        ironSourceRewardVideo.initRewardVideoAd();

    }

        /**
         * Dismiss the progress indicator of the host activity
         */
        private void dissmissProgress(){
            // Chooses the host's dismiss method by the runtime type of Activity and calls it
            // through context. Hosts of other types, such as MainQuizRewardedVideoActivity or
            // TutorialActivity, get no call; CricketQuizInfoActivity and CoinWalletActivity use
            // their own method names. Cast failures and other exceptions are printed only.
            try {
                if (Activity instanceof CricketQuizInfoActivity) {
                    ((CricketQuizInfoActivity) context).dismissProgressDialog();
                } else if (Activity instanceof BelmevikDashboard) {
                    ((BelmevikDashboard) context).dismissProgress();
                }

                else if (Activity instanceof EarnCoinInstallCampaignActivity) {
                    ((EarnCoinInstallCampaignActivity) context).dismissProgress();
                }  else if (Activity instanceof EarnCoinActivity) {
                    ((EarnCoinActivity) context).dismissProgress();
                } else if (Activity instanceof MiniQuizRewardedVideoActivity) {
                    ((MiniQuizRewardedVideoActivity) context).dismissProgress();
                }
                else if (Activity instanceof CoinWalletActivity) {
                    ((CoinWalletActivity) context).dismissProgressAd();
                }

            }catch (ClassCastException e ){
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    public void InstallRewardUnityAd(final Context context, String unityType, final WeakReference<RewardeVideosListener> listener, boolean adshownSequence, final boolean videoUnavailable,final ArrayList<String> adPreference) {

    }

    public void loadPokktRewardAd(final Context context, String pokktType, final WeakReference<RewardeVideosListener> listener, ArrayList<String> adPreference) {
    }
    /**
     * Callbacks from the controller to the screen that requested an ad. The listeners in this
     * class call rewardData, adMobClosed, adMobTutorialClose, adVungleComplete,
     * ironSourceComplete, ironSourceClosed, adMobVistaCompleted, adFanCompleted and adFanClosed.
     */
    public interface RewardeVideosListener {
        /**
         * AdMob end callbacks pass null here, not a RewardItem.
         */
        void rewardData(RewardItem rewardItem);

        void rewardunityData(String rewardItem);

        void rewardinMobiData(Object rewardItem);


        void adUnityClosed();

        void adinMobiClosed();

        /**
         * Follows rewardData(null) on AdMob end, comes before adVungleComplete on Vungle end, and
         * follows adFanCompleted on Fan end.
         */
        void adMobClosed();
        //Tutorial for close call
        void adMobTutorialClose();

        void adVungleComplete();

        void ironSourceComplete();
        void ironSourceClosed();

        void adMobVistaCompleted();

        void adFanCompleted();

        void adFanClosed();

        void adPokktCompleted();


    }
    private void showProgress(){
        // Shows the host's progress indicator by the same type dispatch as dissmissProgress;
        // EarnCoinInstallCampaignActivity is passed true, CoinWalletActivity uses showProgressAd,
        // and other host types get no call.
        if (Activity instanceof BelmevikDashboard){
            ((BelmevikDashboard)context).showProgress();
        }else if (Activity instanceof EarnCoinInstallCampaignActivity){
            ((EarnCoinInstallCampaignActivity)context).showProgress(true);
        }else if (Activity instanceof EarnCoinActivity) {
            ((EarnCoinActivity) context).showProgress();
        }else if (Activity instanceof MiniQuizRewardedVideoActivity){
            ((MiniQuizRewardedVideoActivity)context).showProgress();
        }
        else if (Activity instanceof CoinWalletActivity){
            ((CoinWalletActivity)context).showProgressAd();
        }
    }

    /**
     * To load ad when the current network failed
     * @param adPreference ad preference
     */
    private void loadAdPreference(ArrayList<String> adPreference, String type){
            // Routes a backfill request: the type string picks a host method, and the list passed
            // on is the one the helper sent, so the host continues with the networks left in it.
            try {Log.d(TAG, "loadAdPreference: "+type);
                    // Either field being non-null lets routing proceed, though the arms test
                    // Activity and call through context.
                    if (Activity != null || context!=null){
                        // The host-type fallback at the end is the else branch of this test, so it
                        // runs only when type is null; a non-null type that matches no arm below
                        // loads nothing.
                        if (type!=null) {
                            // Passes a new empty list to loadAdQuiz instead of the helper's list.
                            if(type.equals("rewardAdMobSectionOB")){
                                Logger.e(TAG, "ExamPrep_new_Dashboard_section");
                                ((BelmevikDashboard)context).loadAdQuiz(new ArrayList<String>());
                            }
                            // This type only removes the first network from the received list
                            // object, in place; nothing is loaded.
                            if(type.equals("Brin_Game_Level_Up_RW_Fan")){
                                try {
                                    adPreference.remove(0);
                                }catch (Exception e){e.printStackTrace();}

                            }
                            if(type.equals("Exam_Prep_Dashboard_Entry_Fan")){
                                Logger.e(TAG, "ExamPrep_new_Dashboard_section");
                                ((BelmevikDashboard)context).loadExamPrepAd(adPreference,type);
                            }
                            // These cricket types pass the list on only when Activity is of the
                            // expected host type.
                            if(type.equals("Watch_Video_Cricket_Quiz") && Activity instanceof CricketQuizInfoActivity){
                                ((CricketQuizInfoActivity)context).loadEntryRewardAd(adPreference);
                            }
                            if(type.equals("CricketQuizSectionQuiz") && Activity instanceof EarnCoinCricketQuizActivity){
                                ((EarnCoinCricketQuizActivity)context).loadAdHourly(adPreference);
                            }
                            if(type.equals("earnCoinCricketQuiz") && Activity instanceof EarnCoinCricketQuizActivity){
                                ((EarnCoinCricketQuizActivity)context).loadAdHourly(adPreference);
                            }
                            if(type.equals("BattelSection")){
                            }
                            if(type.equals("BatteldeshboardSection")){
                            }
                            if(type.equals("watchvideoentryearncoin")){
                            }
                            if(type.equals("watchvideoentry")){
                            }
                            if(type.equals("Current_Affair_Dashboard_Entry_Fan")) {
                                // Casts context, not Activity, before the type test, unlike the
                                // arms around it.
                                if (((Activity) context) instanceof BelmevikDashboard) {
                                    ((BelmevikDashboard) context).loadCurrentAffairRewardAd(adPreference, type);
                                }
                            }
                            if(type.equals("dashboardCricketQuiz") && Activity instanceof BelmevikDashboard){
                                ((BelmevikDashboard) context).loadCricketRewardVideoQuiz(adPreference, type);
                            }
                            // These arms restart the host's Fan ad through addRunFanAd instead of
                            // passing the list on.
                            if(type.equals("rewardedVideoGetFreeCoin") && Activity instanceof EarnCoinInstallCampaignActivity){
                                ((EarnCoinInstallCampaignActivity) context).addRunFanAd();
                            }
                            if(type.equals("rewardedVideoTutorial") && Activity instanceof TutorialActivity){
                                ((TutorialActivity) context).addRunFanAd();
                            }
                            if(type.equals("rewardedVideoCricketQuiz") && Activity instanceof BelmevikDashboard){
                                ((BelmevikDashboard) context).addRunFanAd();
                            }
                            if(type.equals("rewardedVideoVsbattle") && Activity instanceof BelmevikDashboard){
                                ((BelmevikDashboard) context).addRunFanAd();
                            }
                            if(type.equals("allbrainGameSection") && Activity instanceof BelmevikDashboard){
                                ((BelmevikDashboard) context).addRunFanAd();
                            }
                            if(type.equals("brainGameDetailSection") && Activity instanceof BelmevikDashboard){
                                ((BelmevikDashboard) context).addRunFanAd();
                            }
                            if(type.equals("rewardedVideoipl") && Activity instanceof BelmevikDashboard){
                                ((BelmevikDashboard) context).addRunFanAd();
                            }
                            if(type.equals("rewardedVideoprediction") && Activity instanceof BelmevikDashboard){
                                ((BelmevikDashboard) context).addRunFanAd();
                            }
                            if(type.equals("rewardedVideoCurrentAffairQuiz") && Activity instanceof BelmevikDashboard){
                                ((BelmevikDashboard) context).addRunFanAd();
                            }
                            if(type.equals("rewardMobvistaHourlySection") && Activity instanceof CricketQuizInfoActivity) {
                                ((CricketQuizInfoActivity) context).loadEntryRewardAd(adPreference);
                            }
                            if(type.equals("tutorialRewardAdMobSection") && Activity instanceof TutorialActivity) {
                                ((TutorialActivity) context).loadAd(adPreference);
                            }
                            if(type.equals("tutorialPatternSection") && Activity instanceof TutorialActivity) {
                                ((TutorialActivity) context).loadAd(adPreference);
                            }
                            if(type.equals("All_Brain_PatternQuiz") && Activity instanceof BelmevikDashboard) {
                                ((BelmevikDashboard) context).loadAdAllBrainGame(adPreference,type);
                            }
                            // From here the tests form one else-if chain, so at most one of these
                            // arms runs, after any of the independent tests above. Arms without an
                            // instanceof check cast context directly, and a mismatched host type
                            // ends in the catch below.
                            if(type.equals("dashboardPatternQuiz")) {
                                if (Activity instanceof BelmevikDashboard) {
                                    ((BelmevikDashboard) context).loadAdQuiz(adPreference);
                                }
                            }
                            else if(type.equals("dashboardPatternGame")) {
                                if (Activity instanceof BelmevikDashboard) {
                                    ((BelmevikDashboard) context).loadAdBrainGame(adPreference,"BrainGame");
                                }
                            }
                            else if(type.equals("dashboardPatternContest")) {
                                ((BelmevikDashboard) context).loadAdBrainContestGame(adPreference,"BrainGame_detailsContest");
                            }
                            else if(type.equals("Dashboard_Section_Detail_Contest")) {
                                ((BelmevikDashboard) context).loadAdBrainContestGame(adPreference,"BrainGame_detailsContest");
                            }
                            else if(type.equals("videoMiniQuizReward")||type.equals("miniQuizSection")||type.equals("miniQuizFanSection")) {
                                ((MiniQuizRewardedVideoActivity) context).loadAd(adPreference);
                            }
                            else if(type.equals("Q2_0_AftermainQuiz_Rewarded_Section")||(type.equals("Q2_0_AftermainQuiz_Rewarded"))) {
                                ((MainQuizRewardedVideoActivity) context).loadAd(adPreference);
                            }
                            else if(type.equals("brainGameDashRewardSection")){
                                ((BelmevikDashboard) context).loadAdAllBrainGame(adPreference,type);
                            }
                            else if(type.equals("quizrewardMobvistaSection")) {
                                ((BelmevikDashboard) context).loadAdQuiz(adPreference);
                            }
                            else if(type.equals("dashboardCricketQuiz")) {
                                ((EarnCoinCricketQuizActivity) context).loadAd(adPreference);
                            }
                            else if(type.equals("rewardAdMobSection")) {
                                ((BelmevikDashboard) context).loadAdQuiz(adPreference);
                            }
                            else if(type.equals("rewardFanSection")) {
                                ((EarnCoinInstallCampaignActivity) context).loadAd(adPreference);

                            }else if(type.equals("rewardedAdmobGetCoins")) {
                                ((EarnCoinInstallCampaignActivity) context).loadAd(adPreference);
                            }else if(type.equals("dashboardPatternSection")) {
                                ((BelmevikDashboard) context).loadAd(adPreference);
                            }

                        }


                    else if(Activity instanceof EarnCoinCricketQuizActivity){
                        ((EarnCoinCricketQuizActivity)context).loadAd(adPreference);
                    }
                    else if(Activity instanceof BelmevikDashboard){
                        ((BelmevikDashboard)context).loadAd(adPreference);
                    }
                    else if(Activity instanceof EarnCoinInstallCampaignActivity){
                        ((EarnCoinInstallCampaignActivity)context).loadAd(adPreference);
                    }
                    else if(Activity instanceof EarnCoinActivity){
                        ((EarnCoinActivity)context).loadAd(adPreference);
                    }
                    else if(Activity instanceof MiniQuizRewardedVideoActivity){


                        ((MiniQuizRewardedVideoActivity)context).loadAd(adPreference);
                    }
                        else if(Activity instanceof MainQuizRewardedVideoActivity){
                        // Main-quiz hosts reached through the type-null fallback log before
                        // loading.
                        Logger.e(TAG, "load ad main is called activity");
                        ((MainQuizRewardedVideoActivity)context).loadAd(adPreference);
                    }
                    else if(Activity instanceof CoinWalletActivity){
                        ((CoinWalletActivity)context).loadAd(adPreference);
                    }

            }

        } catch (Exception ex) {
            // A failed cast or host call stops the routing here with only a printed stack trace.
            ex.printStackTrace();
        }
    }


}
