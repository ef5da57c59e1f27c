/*
 * Hosts HistoryFragment for one quiz and feeds it data read from the local database. onCreate
 * reads the quiz ID, winner flag and timestamp from the intent, posts the fragment transaction,
 * then starts loading answer statistics on an IO thread. Back on the main thread the statistics
 * are stored in a field and user progress is loaded, whose result goes to the fragment or closes
 * the screen when empty. The fragment reads quizTimeStamp directly from this activity during its
 * view creation.
 */
package com.belmevik.library.activity.history;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.InterstitialAd;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.ad.AdMobInterstitialHelper;
import com.belmevik.library.ad.FanInterstitialHelper;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.UserProgressCallback;
import com.belmevik.library.database.dao.QuizAnswerStatDao;
import com.belmevik.library.database.entity.QuizAnswerStat;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * ActivityClass : This class show users quiz stats only
 */
public class UserQuizPerformanceActivity extends BelmevikActivity {

    private String TAG = UserQuizPerformanceActivity.class.getSimpleName();
    /**
     * Intent extra key for the quiz ID; quizID stays 0 when it is absent.
     */
    public static String TAG_QUIZ_ID = "User Performances";
    public static String ARG_WINNER = "WinnerTAG";
    public static String ARG_QUIZ_TIME_STAMP = "ARG_QUIZ_TIME_STAMP";

    /* ID of the quiz whose stats are shown */
    long quizID = 0;
    private boolean isWinner;
    HistoryFragment historyFragment;
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private InterstitialAd fanInterstitialAd;
    /**
     * Set on the main thread by loadStatsForQuiz and passed to the fragment with the user
     * progress.
     */
    List<QuizAnswerStat> quizAnswerStats;
    /**
     * Read by HistoryFragment.onCreateView; set in onCreate before the posted fragment transaction
     * can run.
     */
    long quizTimeStamp;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_helper);
        context=this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey(TAG_QUIZ_ID)) {
                quizID = bundle.getLong(TAG_QUIZ_ID);
            }

            if (bundle.containsKey(ARG_WINNER)) {
                isWinner = bundle.getBoolean(ARG_WINNER);
            }

        }
         // With no timestamp extra, the current time is shown as the game time.
         quizTimeStamp = getIntent().getLongExtra(ARG_QUIZ_TIME_STAMP, System.currentTimeMillis());

        // The fragment is added through a posted runnable, while stats load in the background. The
        // main-thread result of loadStatsForQuiz is queued after that post, so historyFragment
        // is assigned before loadUserProgress starts.
        addFragment();
        loadStatsForQuiz();
        findViewById(R.id.ivBackbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LifeCycleHelper myLifecycleHandler = new LifeCycleHelper(this);
        myLifecycleHandler.registerGameReciever();
    }



    /**
     * Builds a FAN interstitial and an AdMob helper from string-resource IDs, hands the AdMob ID
     * and helper to the FAN helper, then loads the FAN ad.
     */
    private void startInterstitialAd() {
        String fanID = context.getString(R.string.Fan_History);
        String admobId = context.getString(R.string.History);
        InterstitialAd fanAd = new InterstitialAd(this, fanID);
        AdMobInterstitialHelper adMobInterstitialHelper = new AdMobInterstitialHelper(interstitialAd, this);
        FanInterstitialHelper fanInterstitialHelper = new FanInterstitialHelper(fanAd);

        fanInterstitialHelper.startFanInterstitialAd(admobId, true, adMobInterstitialHelper);
        fanInterstitialHelper.loadFanAd("QuizHistory Parent");
    }
    /**
     * This method loads user answer statistics for particular quiz
     */
    public void loadStatsForQuiz() {
        // The DAO query runs on an IO thread; a null result or any exception becomes an empty
        // list, so onNext always receives a list.
        Observable.fromCallable(new Callable<List<QuizAnswerStat>>() {
            @Override
            public List<QuizAnswerStat> call() {
                QuizAnswerStatDao quizAnswerStatDao = LocalCacheManager.getInstance().getAppDatabase().getQuizAnswerStatDao();
                try {
                    List<QuizAnswerStat> quizAnswerStatsList;
                    quizAnswerStatsList = quizAnswerStatDao.getAnswerStatsByQuizId(quizID);
                    if (quizAnswerStatsList == null) {
                        return new ArrayList<>();
                    }
                    return quizAnswerStatsList;
                } catch (Exception e) {
                }
                return new ArrayList<>();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<List<QuizAnswerStat>>() {
            @Override
            public void onNext(List<QuizAnswerStat> quizAnswerStats) {
                // Stored before loadUserProgress so the list is available when the progress
                // callback reaches the fragment.
                UserQuizPerformanceActivity.this.quizAnswerStats = quizAnswerStats;
                loadUserProgress();
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * This method loads user answer to every questions in a quiz
     */
    public void loadUserProgress() {
        LocalCacheManager.getInstance().getUserProgressListByQuizId(quizID, new UserProgressCallback() {
            @Override
            public void onUserProgress(UserProgress userProgress) {
            }
            @Override
            public void onDisposable(Disposable disposable) {
            }
            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {
                Logger.e(TAG, "" + userProgressList.size());
                // No recorded answers means the user did not play this quiz, so a toast is shown
                // and the screen closes instead of showing an empty list.
                if (userProgressList.size() == 0) {
                    Toast.makeText(UserQuizPerformanceActivity.this, R.string.sdk_you_missed_quiz, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
               historyFragment.showPerformances(userProgressList, quizAnswerStats);
            }

            @Override
            public void onUserProgressInserted() {
            }
            @Override
            public void onError() {
                Logger.e(TAG, "onError");
            }
        });
    }


    /**
     * add fragment on activity
     */
    private void addFragment() {
        // Posting delays the transaction until after onCreate returns. historyFragment stays
        // null until this runnable runs.
        new Handler().post(new Runnable() {
            // Creates the fragment with the winner flag read in onCreate and replaces whatever is
            // in fragmentContainer; a failed commit is only printed.
            @Override
            public void run() {
                try {
                    historyFragment = HistoryFragment.newInstance(isWinner);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragmentContainer, historyFragment);
                    transaction.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
