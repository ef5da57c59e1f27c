/*
 * Decides at app launch whether to show an AdMob interstitial. It asks the local cache for the
 * live quiz. Inside the quiz window it skips the ad and tells the callback listener that the
 * splash ad step has ended. Otherwise lauchApplication uses a stored alternating flag, or the
 * force flag, to choose between showing and skipping. A shown ad goes to AdmobIntersitialLaunch
 * with the same listener, and destroyAd releases the launcher objects this helper holds.
 */
package com.belmevik.library.ad;

import android.content.Context;

import com.belmevik.library.R;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.util.List;

public class LaunchIntersititialHelper {
    private Context context;
    private String TAG = LaunchIntersititialHelper.class.getSimpleName();
    private FanInterstitialLaunch fanInterstitialLaunch;
    private AdmobIntersitialLaunch admobIntersitialLaunch;
    private AdCallBackListener adCallBackListener;
    /**
     * With this constructor adCallBackListener stays null, so the skip paths notify no one.
     */
    public LaunchIntersititialHelper(Context context) {
        this.context = context;
    }
    public LaunchIntersititialHelper(Context context,AdCallBackListener adCallBackListener) {
        this.context = context;
        this.adCallBackListener=adCallBackListener;
    }
    public void showIntersititialOnQuizNotComing(final boolean  isForceToShow) {
        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {
                // The start bound moves 2 minutes (120000 ms) earlier. For a quiz from 10:00 to 10:15,
                // no ad is shown between 9:58 and 10:15. After 10:15 the launch check runs.
                long  mStartQuizTIme= (quiz.getStartTime().getTime())-120000L;
                long cuurentTime =System.currentTimeMillis() ;
                long  mEndQuizTime= (quiz.getEndTime().getTime());
                // Only a time strictly after the moved start and strictly before the end skips the
                // ad. Times before the window and times after it both fall through to the launch
                // check.
                if(cuurentTime>mStartQuizTIme){
                    if(cuurentTime<mEndQuizTime){
                        Logger.e(TAG,"quiz time ");
                        if (adCallBackListener != null) {
                            adCallBackListener.onAdEnd(AdMobController.ADScreen.SPLASH_DUMMY_SCREEN,false);
                        }
                    }else {
                        lauchApplication(isForceToShow);
                        Logger.e(TAG,"interstitial time no quiz"+ isForceToShow);
                    }
                }else {
                    lauchApplication(isForceToShow);
                    Logger.e(TAG,"interstitial time no quiz"+ isForceToShow);
                }
            }

            @Override
            public void onQuizList(List<Quiz> quizList) {

            }

            @Override
            public void noQuiz() {
                lauchApplication(isForceToShow);
            }

            @Override
            public void onQuizInsertOrUpdate() {

            }

            @Override
            public void onTotalPrizeMoney(Long totalPrizeMoney) {

            }
        });
    }
    /**
     * Without force, the stored flag makes launches alternate. A call that reads false skips the
     * ad and stores true; the next call reads true, shows the ad and stores false. A forced call
     * always shows the ad and also stores false, which restarts the cycle.
     */
    public void lauchApplication(boolean isForceToShow){
        AppPreferenceManager mAppPreferenceManager = AppPreferenceManager.getManager();
        boolean  lauchIntersititialStatus=mAppPreferenceManager.getBoolean("lauchIntersititialStatus");
                if(isForceToShow||lauchIntersititialStatus){
                    Logger.e(TAG,"show interstitial "+ "true");
                    showIntersitial( context);
                    mAppPreferenceManager.putBoolean("lauchIntersititialStatus",false);
                }
                else {
                    if (adCallBackListener != null) {
                        adCallBackListener.onAdEnd(AdMobController.ADScreen.SPLASH_DUMMY_SCREEN,false);
                    }
                    mAppPreferenceManager.putBoolean("lauchIntersititialStatus",true);
                }
    }
    /**
     * Shows the AdMob launch interstitial.
     * @param context
     */
    private void showIntersitial(final Context context){
        Logger.e(TAG,"admob ad ");
        // The remote configuration decides which of the two launch ad unit ids from resources is
        // used.
        boolean isUmpShowAd = new FirebaseConfiguarationHelper(context).isShowAd();
        String launchInterstitialAdId = context.getString(R.string.admob_SDK_Launch_int_1);
        if(isUmpShowAd) {
            launchInterstitialAdId = context.getString(R.string.Launch_Int_19thDec_Med);
        }
            admobIntersitialLaunch=new AdmobIntersitialLaunch(context,adCallBackListener);
            admobIntersitialLaunch.startInterstitialAd(launchInterstitialAdId);
    }
    /**
     * Each launcher is released only if it was created.
     */
    public void destroyAd(){
        if(fanInterstitialLaunch !=null){
            fanInterstitialLaunch.onDestroyIntersititial();
         }
        if (admobIntersitialLaunch !=null){
           admobIntersitialLaunch.destroyAd();
        }
    }
}
