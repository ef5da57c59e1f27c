/*
 * Runs at app start: onCreate shows a stored splash text and calls adsload, which requests one app
 * open ad and passes it straight to showAdIfAvailable once it arrives. While the ad is on screen,
 * a countdown of about 6.2 seconds runs. The dashboard opens either when the user dismisses the ad
 * or when the countdown ends, and the static isOpenAds flag keeps the first of these from being
 * repeated by the second. The ad object and the flags are static, so they are shared across
 * instances and outlive this activity. When the Home watcher reports a Home press, the whole
 * process exits.
 */
package com.belmevik.library.appOpenAd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.quizRoom.quizHelper.MediaControllerService;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.views.AppTextView;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Splash-stage activity that loads an app open ad, shows it with a countdown, then moves to
 * BelmevikDashboard. Every outcome of adsload and showAdIfAvailable ends in openActivity.
 */
public class BeforeSplashActivity extends AppCompatActivity implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    private static final String AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
    /**
     * Static; true from the moment the ad is shown until it is dismissed, and it blocks a second
     * show during that time.
     */
    private static boolean isShowingAd = false;
    private long loadTime = 0;
    boolean isServiceBound;
    TextView timer;
    HomeWatcher mHomeWatcher;
    /**
     * Set to true by the dismiss callback to tell the countdown's onFinish that the dashboard is
     * already opening; onFinish sets it back to false in either case.
     */
    public static boolean isOpenAds = false;
    /**
     * Holds the loaded ad statically; it is cleared to null only in the dismiss callback.
     */
    public static AppOpenAd _appOpenAd;
    MediaControllerService mediaControllerService;
    /**
     * Static reference to this activity, set in onCreate and used to read preferences.
     */
    static Context context;
    public static AppOpenAd.AppOpenAdLoadCallback loadCallback;


    private static AdRequest getAdRequest() {

        return new AdRequest.Builder().build();
    }


    /**
     * Only checks that an ad is held; the ad's age is not checked here.
     */
    public static boolean isAdAvailable() {

        return _appOpenAd != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_splash);
        context = this;

        mHomeWatcher = new HomeWatcher(this);

        // Falls back to an empty string when no splash text is stored, which leaves the text view
        // blank.
        String struserOb = AppPreferenceManager.get(context).getString("splashChangeableText", "");


        AppTextView pt_name = findViewById(R.id.tv_splashText);
        pt_name.setText(struserOb);
        timer = findViewById(R.id.timer);
        // Called last, so the timer view is already found before any ad callback can use it in
        // onTick.
        adsload();
    }

    /**
     * Loads an ad into _appOpenAd without showing it. It returns early while an ad is already
     * held, and a failed load leaves the field unchanged.
     */
    public void fetchAd(Context context) {
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                _appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        };
        AppOpenAd.load(
                context, AD_UNIT_ID, getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);


    }

    /**
     * Compares the time elapsed since loadTime with the limit; for example, numHours 4 gives 4 ×
     * 3600000 = 14400000 ms.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.d(LOG_TAG, "onStart");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Takes one of two paths. With an ad held and none showing, it installs the full-screen
     * callback and shows the ad; otherwise it opens the dashboard at once.
     * Belmevik.isappOpenadShow records which path was taken.
     */
    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            final FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            _appOpenAd = null;
                            isShowingAd = false;
                            // Tells the countdown's onFinish that the dashboard is already being
                            // opened here, so it is not opened a second time. When the countdown
                            // has opened it already, this screen is finishing and nothing opens.
                            if (!isFinishing()) {
                                isOpenAds = true;
                                openActivity();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            isShowingAd = true;

                            // The first tick fires right at start with about 6200 ms left, shown
                            // as 6; later ticks show 5, 4 and so on, and onFinish comes about 6.2
                            // seconds after the ad appeared.
                            new CountDownTimer(6200, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    timer.setVisibility(View.VISIBLE);
                                    timer.setText("Redirecting in " + millisUntilFinished / 1000 + " seconds..");
                                }

                                @Override
                                public void onFinish() {
                                    timer.setVisibility(View.GONE);
                                    // If the ad has not been dismissed by then, isOpenAds is still
                                    // false and the dashboard opens from here, even while the ad
                                    // may still be on screen. After a dismiss the flag is true and
                                    // is only reset.
                                    if (!isOpenAds) {
                                        isOpenAds = false;
                                        openActivity();

                                    } else {
                                        isOpenAds = false;
                                    }
                                }
                            }.start();

                            // Captured in a local variable because the dismiss callback sets
                            // _appOpenAd to null, and paid events can arrive after that.
                            final AppOpenAd shownAd = _appOpenAd;
                            shownAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(AdValue adValue) {
                                    // Micros are divided by 1E06 to give currency units; for
                                    // example, 250000 micros becomes 0.25.
                                    SingularAdData adData = new SingularAdData("AdMob", adValue.getCurrencyCode(), adValue.getValueMicros() / 1E06);
                                    adData.withAdUnitId(shownAd.getAdUnitId()).withNetworkName(shownAd.getResponseInfo().getMediationAdapterClassName());
                                    Singular.adRevenue(adData);
                                    callAppsFlyerAdrevenue(adValue, shownAd);
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A show failure skips the countdown and opens the dashboard directly;
                            // isShowingAd was never set, so it stays false.
                            super.onAdFailedToShowFullScreenContent(adError);

                            openActivity();



                        }
                    };

            Belmevik.isappOpenadShow = true;
            _appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            _appOpenAd.show(this);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            Belmevik.isappOpenadShow = false;
            openActivity();
        }
    }

    //Appsflyeradrevenue
    private void callAppsFlyerAdrevenue(AdValue adValue, AppOpenAd appOpenAd) {
        Map<String, String> additionalParams = new HashMap<>();
        additionalParams.put("country", "IN");
        additionalParams.put("ad_unit", appOpenAd.getAdUnitId());
        AppsFlyerAdRevenue.logAdRevenue("AdMob",
                MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                adValue.getValueMicros() / 1E06,
                additionalParams);
    }


    /**
     * Unlike fetchAd, this does not skip when an ad is already held, and a loaded ad is shown at
     * once. Both the success path and the failure path lead to openActivity.
     */
    private void adsload() {

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                // Stored before the call because showAdIfAvailable reads the static field, not
                // this parameter.
                _appOpenAd = ad;
                showAdIfAvailable();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                openActivity();

            }
        };

        AppOpenAd.load(
                this, AD_UNIT_ID, getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

    }


    public void openActivity() {
        Intent intent = new Intent(this, BelmevikDashboard.class);
        // What the splash meant for the dashboard (firstLaunch) goes on with it.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }

        // With NEW_TASK, CLEAR_TASK removes this splash and everything below it from the task, so
        // Back from the dashboard cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops the Home watcher started from onUserLeaveHint, so Home presses after this point no
        // longer end the process.
        mHomeWatcher.stopWatch();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        homewatecher();
    }

    /**
     * A Home press and a long press both finish this activity and then end the process with
     * System.exit(0), so the dashboard is never opened on that path.
     */
    public void homewatecher() {
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                finish();
                System.exit(0);
            }

            @Override
            public void onHomeLongPressed() {
                finish();
                System.exit(0);
            }
        });
        mHomeWatcher.startWatch();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    @Override
    public void onActivityPaused(Activity activity) {

    }
}
