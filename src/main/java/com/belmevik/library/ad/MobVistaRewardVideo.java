/*
 * Wraps a Mintegral rewarded video handler and forwards its load, show and close events to a
 * MobvistaRewardVideoListener. initRewardVideoAd supplies the handler, showMobVistaRewardVideo
 * registers this object as its listener and starts a load, and a successful load shows the video
 * straight away. Load and show failures report an error and ask the listener for a backfill. They
 * pass the Type last recorded by getAdId and the ad preference list. getAdId also maps a section
 * name to a fixed ad id string.
 */
package com.belmevik.library.ad;

import android.content.Context;
import android.util.Log;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.belmevik.library.ad.listener.MobvistaRewardVideoListener;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.rewardedVideo.RewardedVideoGameJoinController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MobVistaRewardVideo implements RewardVideoListener {
    private String TAG = "MobVistaRewardVideo";
    /**
     * Read once from the weak reference in a constructor; every callback uses this strong copy.
     */
    private MobvistaRewardVideoListener mobvistaRewardVideoListener;
    /**
     * Only the first constructor sets this field. With the game-join constructor it stays null,
     * and onAdClose passes it on as it is.
     */
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    private WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listenerGameJoin;
   private ArrayList<String> adPreference;
    private MTGRewardVideoHandler rewardedVideoAd;
    /**
     * Written only by getAdId, so a backfill reports whichever section getAdId was last asked
     * about.
     */
    private String Type = "";

    public MobVistaRewardVideo(WeakReference<MobvistaRewardVideoListener> videoListenerWeakReference,
        final WeakReference<RewardedVideoController.RewardeVideosListener> listener,ArrayList<String> adPreference) {
        this.mobvistaRewardVideoListener = videoListenerWeakReference.get();
        this.listener=listener;
        this.adPreference=adPreference;
    }


    /**
     * Stores the game-join listener. The type argument is not kept, so Type still comes only from
     * getAdId.
     */
    public MobVistaRewardVideo(WeakReference<MobvistaRewardVideoListener> videoListenerWeakReference,
        WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listener,ArrayList<String> adPreference, String typ) {
        this.mobvistaRewardVideoListener = videoListenerWeakReference.get();
        this.listenerGameJoin=listener;
        this.adPreference=adPreference;
    }

 /**
  * Must be called before showMobVistaRewardVideo or setListernerRewardListener, because both
  * dereference the stored handler.
  */
 public void initRewardVideoAd(MTGRewardVideoHandler rewardedVideoAd) {
     this.rewardedVideoAd =rewardedVideoAd;
 }
    /**
     * Registers this object before clearing the handler's video cache and loading, so the load
     * result reaches the callbacks below.
     */
    public void showMobVistaRewardVideo(String unitId, String placementId) {
        setListernerRewardListener();
     rewardedVideoAd.clearVideoCache();
        rewardedVideoAd.load();
    }

    public void setListernerRewardListener() {
       rewardedVideoAd.setRewardVideoListener(this);
    }

    /**
     * Records the type first, even when nothing matches. It then compares the type with equals
     * against each section name in order, and the first match wins. A null or unknown type returns
     * null. For example, "rewardMobvistaSection" returns "87543" and leaves Type set to that name.
     */
    public String getAdId(Context context, String type) {
         Type = type;
        if (type != null && type.equals("Watch_Video_Cricket_Quiz")) {
            return "158347";
        } else if (type != null && type.equals("dashboardCricketQuiz")) {
            return "158349";
        } else if (type != null && type.equals("Current_Affairs_Video_Entry")) {
            return "166423";
        } else if (type != null && type.equals("rewardCricketMobvistaSection")) {
            return "158369";
        } else if (type != null && type.equals("rewardMobvistaSection")) {
            return "87543";
        } else if (type != null && type.equals("rewardMobvistaHourlySection")) {
            return "113286";
        } else if (type != null && type.equals("quizrewardMobvistaSection")) {
            return "87544";
        } else if (type != null && type.equals("brainGameDashRewardSection")) {
            return "87546";
        }
        else if (type != null && type.equals("dashboardCricketQuiz")) {
            return "87545";
        }
        else if (type != null && type.equals("brainGameContestRewardSection")) {
            return "87547";
        }else if (type != null && type.equals("cricketVideoEntry")) {
            return "87549";
        }else if (type != null && type.equals("brainGameVideoEntrySection")) {
            return "87550";
        }else if (type != null && type.equals("videoMiniQuizReward")) {
            return "87551";
        }else if (type != null && type.equals("brainGameNotEnoughCoinSection")) {
            return "87548";
        }
        else if (type != null && type.equals("Q2_0_AftermainQuiz_Rewarded")) {
            return "88769";
        }
        else if (type != null && type.equals("Cricket_Not_enough_coin_video")) {
            return "89302";
        }
        else if (type != null && type.equals("Hourly_Quiz_Earn_Coin_Mob")) {
            return "113288";
        }
        else if (type != null && type.equals("rewardMobvistagGetFree")) {
            return "136973";
        }

        else if (type != null && type.equals("Word_Power_Unlock_Section")) {
            return "144643";
        }else if (type != null && type.equals("Word_Power_Unlock_NextSet")) {
            return "144649";
        }else if (type != null && type.equals("Exam_Prep_Video_Entry_MobVista")) {
            return "158361";
        }else if (type != null && type.equals("Exam_Prep_New_Dashboard_MobVista")) {
            return "158371";
        }else if (type != null && type.equals("Current_Affair_Dashboard_MobVista")) {
            return "166419";
        }else if (type != null && type.equals("Exam_Prep_New_Not_Enough_Coins_MobVista")) {
            return "158363";
        }else if (type != null && type.equals("Current_Affair_Not_Enough_Coins_MobVista")) {
            return "166431";
        }else  if(type != null && type.equals("BattleSection")){
            return "166431";
        }else  if(type != null && type.equals("BattleSection")) {
            return "166431";
        }
        else  if(type != null && type.equals("Brin_Game_Level_Up_RW_MOBVISTA")) {
            return "235123";
        }
        else {
            return null;
        }
    }

    @Override
    public void onVideoLoadSuccess(String placementId, String unitId) {
        Log.d("MobVista--->", "onVideoLoadSuccess");
        // The video is shown, and onAdLoaded called, only if the handler reports it ready.
        // Otherwise an error is reported and a backfill is requested with the recorded Type.
        if (rewardedVideoAd.isReady()) {
         rewardedVideoAd.show(unitId);
            mobvistaRewardVideoListener.onAdLoaded();
        } else {
            mobvistaRewardVideoListener.onAdLoadError();
            mobvistaRewardVideoListener.loadBackFill(Type,adPreference);
        }
    }

    @Override
    public void onLoadSuccess(String placementId, String unitId) {
        Log.d("MobVista--->", "onLoadSuccess"+unitId);
    }

    @Override
    public void onVideoLoadFail(String s) {
        Log.d("MobVista--->", "onVideoLoadFail" +" --"+s);
        mobvistaRewardVideoListener.onAdLoadError();
        mobvistaRewardVideoListener.loadBackFill(Type,adPreference);
    }

    @Override
    public void onAdShow() {
        Log.d("MobVista--->", "onAdShow");
    }

    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
        Log.d("MobVista--->", "onAdClose");
        if (isCompleteView) {
            mobvistaRewardVideoListener.onAdEnd(listener);
            mobvistaRewardVideoListener.onAdCloseClick();
        } else {
            mobvistaRewardVideoListener.onAdCloseClick();
        }
    }

    @Override
    public void onShowFail(String s) {
        // A show failure reports an error, then requests a backfill with the recorded Type.
        Log.d("MobVista--->", "onShowFail");
        mobvistaRewardVideoListener.onAdLoadError();
        mobvistaRewardVideoListener.loadBackFill(Type,adPreference);
    }

    @Override
    public void onVideoAdClicked(String placementId, String unitId) {
        Log.d("MobVista--->", "onVideoAdClicked");
    }

    @Override
    public void onEndcardShow(String placementId, String unitId) {
    }

    @Override
    public void onVideoComplete(String placementId, String unitId) {
    }
}
