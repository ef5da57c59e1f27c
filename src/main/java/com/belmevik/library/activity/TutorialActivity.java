/*
 * Runs a one-time tutorial: a ViewPager of tutorial pages with underlined Previous, Next and Skip
 * labels, chosen by whether the language code is "en". On a later launch a stored flag makes the
 * activity finish at once. On first launch it schedules a reminder alarm, cancels two others,
 * starts the wallet service, records registration status and shows the watch-video fragment.
 * Watching a rewarded ad goes through RewardedVideoController or RewardedVideoAd. Their callbacks
 * credit coins on the server with UpdateCoin and end the tutorial with saveTutorialSdkStage, which
 * stores a finish flag and closes the activity.
 */
package com.belmevik.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.tutorial.TutorialAdapter;
import com.belmevik.library.activity.tutorial.TutorialWatchVideoFragment;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogVideoUnavailable;
import com.belmevik.library.helper.quiztwominutesnotification.QuizTwoMinutesNotificationHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.notification.NotificationHandler;
import com.belmevik.library.notification.NotificationModel;
import com.belmevik.library.notification.NotificationSdkManager;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.widget.circleindicator.CircleIndicator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class TutorialActivity extends AppCompatActivity implements RewardedVideoController.RewardeVideosListener, OnShowAdCompleteListener {
    private String TAG = "TutorialActivity";
    private ViewPager viewpager;
    private TextView tvPrevious, tvNext, tvSkip;
    private RewardedAd rewardedVideoAd;
    private RewardedVideoController mRewardedVideoAd;
    /**
     * This is the weak reference returned by the controller, and it is handed to the ad loaders in
     * callFanSd and loadMobvistaAd.
     */
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    DialogProgress progress;
    private Context context;
    private AppPreferenceManager appPreferenceManager;
    private ImageView ivNext;
    /**
     * Set in onCreate before init runs, because init and the label helpers read it. Any code other
     * than "en" selects the _hi strings.
     */
    String language = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_tutorial);
        context = TutorialActivity.this;
        Belmevik belmevik = Belmevik.getInstance();
        language = belmevik.getBelmevikLanguage().codeStr;

        // The views are built and the ads set up before the first-launch check, so both happen
        // even on a launch that finishes right away.
        init();

        appPreferenceManager = AppPreferenceManager.getManager();
        appPreferenceManager.putBoolean("firstLaunchOnGames", true);
        intializeAds();

        // The first pass stores the flag and goes on. Every later launch finishes and returns,
        // which skips the alarm, service, status and fragment setup below.
        if (!appPreferenceManager.getBoolean("tutorialVisteddonotOpen")) {
            appPreferenceManager.putBoolean("tutorialVisteddonotOpen", true);
        } else {
            finish();
            return;
        }
        setAlarmReferal();
        cancelRegistrationAlarm();
        WalletIntentService.startService(true);
        saveUserStatus();
        // On first launch this shows the watch-video fragment straight away, hiding the top
        // section with the pager.
        setFragment();
    }

    private void saveUserStatus() {
        // The registration time is stored as epoch milliseconds, together with a new-user flag.
        long createdAt = System.currentTimeMillis();
        QuizTwoMinutesNotificationHelper twoMinutesNotificationHelper = new QuizTwoMinutesNotificationHelper(null);
        twoMinutesNotificationHelper.saveNewUserStatus(true);
        twoMinutesNotificationHelper.saveTimeOfRegistration(createdAt);
    }

    private void init() {

        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tvPrevious = (TextView) findViewById(R.id.tvPrevious);

        if (language.equals("en")) {
            String csTitle = getString(R.string.sdk_prev);
            SpannableString content = new SpannableString(csTitle);
            final UnderlineSpan underlineSpan = new UnderlineSpan();
            content.setSpan(underlineSpan, 0, content.length(), 0);
            tvPrevious.setText(content);
        } else {
            String cskTitle = getString(R.string.sdk_prev_hi);
            SpannableString content = new SpannableString(cskTitle);
            final UnderlineSpan underlineSpan = new UnderlineSpan();
            content.setSpan(underlineSpan, 0, content.length(), 0);
            tvPrevious.setText(content);
        }



        TutorialAdapter adapter = new TutorialAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {

                // Previous is hidden only on page 0. Pages 0 and 2 get the plain next label. Pages
                // 1 and 3 get the start label and show Skip again. Any other position leaves the
                // views as they are.
                if (position == 0) {
                    tvPrevious.setVisibility(View.GONE);
                    nextVisibility();

                } else if (position == 1) {

                    tvPrevious.setVisibility(View.VISIBLE);
                    nextGone();
                } else if (position == 2) {
                    tvPrevious.setVisibility(View.VISIBLE);
                    nextVisibility();
                } else if (position == 3) {
                    tvPrevious.setVisibility(View.VISIBLE);
                    nextGone();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tvSkip = (TextView) findViewById(R.id.tvSkip);
        if (language.equals("en")) {
            String skpt = getString(R.string.sdk_skip);
            SpannableString content = new SpannableString(skpt);
            final UnderlineSpan underlineSpan = new UnderlineSpan();
            content.setSpan(underlineSpan, 0, content.length(), 0);
            tvSkip.setText(content);
        } else {
            String cskTitle = getString(R.string.sdk_skip_hi);
            SpannableString content = new SpannableString(cskTitle);
            final UnderlineSpan underlineSpan = new UnderlineSpan();
            content.setSpan(underlineSpan, 0, content.length(), 0);
            tvSkip.setText(content);
        }


        tvNext = (TextView) findViewById(R.id.tvNext);

        // Previous starts hidden to match the pager's first page, 0.
        tvPrevious.setVisibility(View.GONE);

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                setFragment();


            }
        });


        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });

        tvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPreviousClick();
            }
        });


        CircleIndicator defaultIndicator = (CircleIndicator) findViewById(R.id.indicator);
        defaultIndicator.setViewPager(viewpager);
        // Sets the first Next label, since no page-change event has set it yet.
        nextVisibility();
    }

    private void setAlarmReferal() {
        SharedPrefController sharedPreferences = SharedPrefController.getSharedPreferencesController(this);
        long tutorialVisitTime = sharedPreferences.getLongValue("tutorialVistTime");
        // A stored value of 0 is taken as no earlier visit, so the visit time is stored and the
        // alarm set only once.
        if (tutorialVisitTime == 0) {
            long now = System.currentTimeMillis();
            sharedPreferences.setLongValue("tutorialVistTime", now);
            NotificationSdkManager notificationManager = new NotificationSdkManager(this);
            // one hour after the first tutorial visit
            Date alarmTime = new Date(now + 3600000L);
            notificationManager.setRegistrationAlarm(alarmTime, 2206);
        }
    }

    private void cancelRegistrationAlarm() {
        NotificationSdkManager notificationManager = new NotificationSdkManager(getApplicationContext());
        // Cancels the alarms with ids 2204 and 2205, whether or not they were set.
        notificationManager.cancelRegistrationAlarm(2204);
        notificationManager.cancelRegistrationAlarm(2205);
    }

    private void onNextClick() {
        // After the first Next press, Skip stays hidden until a page change to 1 or 3 shows it
        // again.
        tvSkip.setVisibility(View.GONE);
        int currentItem = viewpager.getCurrentItem();


        // From page 1 or 2, Next opens the watch-video fragment. From any other page it jumps to
        // page 1, so from page 0 it goes to 1 and from page 3 it goes back to 1.
        if (currentItem == 2) {
            setFragment();
        } else if (currentItem == 1) {
            setFragment();
        } else {
            viewpager.setCurrentItem(1);
        }
    }

    private void onPreviousClick() {

        int currentItem = viewpager.getCurrentItem();
        // Steps back one page only from pages 2 and 1; on page 0 or 3 nothing happens.
        if (currentItem == 2) {
            viewpager.setCurrentItem(1);
        } else if (currentItem == 1) {
            viewpager.setCurrentItem(0);
        }
    }

    private void nextGone() {

        // In English this shows the start label, otherwise the next label, and in both cases it
        // shows Skip.
        if (language.equals("en")) {
            String next = getString(R.string.let_start);
            SpannableString content = new SpannableString(next);
            final UnderlineSpan underlineSpan = new UnderlineSpan();
            content.setSpan(underlineSpan, 0, content.length(), 0);
            tvNext.setText(content);
            tvSkip.setVisibility(View.VISIBLE);
        } else {
            String csTitle = getString(R.string.sdk_next_hi);
            SpannableString content = new SpannableString(csTitle);
            final UnderlineSpan underlineSpan = new UnderlineSpan();
            content.setSpan(underlineSpan, 0, content.length(), 0);
            tvNext.setText(content);
            tvSkip.setVisibility(View.VISIBLE);
        }
    }

    private void nextVisibility() {
        String langTxt = "";
        if (language.equals("en")) {
            langTxt = getString(R.string.sdk_next);

        } else {
            langTxt = getString(R.string.sdk_next_hi);
        }

        SpannableString content = new SpannableString(langTxt);
        final UnderlineSpan underlineSpan = new UnderlineSpan();
        content.setSpan(underlineSpan, 0, content.length(), 0);
        tvNext.setText(content);
    }

    private void sendInvitationNotifiation() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {

            }
        };
        handler.postDelayed(runnable, 30000);

    }

    private void send2MinutesNotification() {
        try {
            NotificationModel notificaionRealmModel = new NotificationModel();
            notificaionRealmModel.setCategory("sdkBelmevikStartTwoMin");
            NotificationHandler.onHandleNotification(notificaionRealmModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFragment() {
        // Shows the bottom container and hides the top section before the fragment is placed in
        // the container.
        findViewById(R.id.relativeBottomFragment).setVisibility(View.VISIBLE);
        findViewById(R.id.relativeTop).setVisibility(View.GONE);
        fragmentcall(TutorialWatchVideoFragment.newInstance(), "TAG");
    }

    public void fragmentcall(Fragment fragment, String tag) {
        // context is this activity, so no transaction is started once it is finishing.
        if (context == null || ((TutorialActivity) context).isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The fragment replaces whatever is in the container and goes on the back stack under the
        // same tag. commitAllowingStateLoss avoids an exception if state was already saved, but
        // the change may be lost on restore.
        transaction.replace(R.id.container, fragment, tag).addToBackStack(tag);
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onBackPressed() {
        // After the default Back handling, the tutorial is always marked finished and the activity
        // closed.
        super.onBackPressed();
        saveTutorialSdkStage();
    }

    public void saveTutorialSdkStage() {
        // Calling overridePendingTransition(0, 0) on both sides of finish turns off the exit
        // animation.
        overridePendingTransition(0, 0);
        AppPreferenceManager.getManager().putBoolean("isTutorialLetsFinish", true);
        finish();
        overridePendingTransition(0, 0);
    }

    public void watchVideoClick() {
        // Loads the remote mediation setting and logs it. The ad request itself starts with
        // initAdPreference, and the progress dialog stays up until an OnShowAdCompleteListener
        // callback dismisses it.
        FirebaseConfiguarationHelper helper = new FirebaseConfiguarationHelper(context);
        helper.initFirebaseConfigurationSetting();
        Logger.e(TAG, "show Ad mediations firebase " + helper.isShowAdMediation());
        mRewardedVideoAd.initAdPreference("tutorialSectionWatchVideo", null);
        showProgress();


    }

    public void showProgress() {
        // The dialog is created lazily and reused. dismissProgress sets it to null, so the next
        // call builds a new one.
        if (progress == null) {
            progress = new DialogProgress(context, false);
        }

        // The dialog is never shown on a finishing activity, and the isShowing check keeps
        // repeated calls from showing it twice.
        if (!isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(false);
            }
        }
    }

    //dismiss progress
    public void dismissProgress() {
        // Any exception from dismiss or cancel is swallowed, and the field is then left set.
        try {
            if (progress != null) {
                progress.dismiss();
                progress.cancel();
                progress = null;
            }
        } catch (Exception ignored) {
        }
    }

    private void intializeAds() {
        // This activity is both the context and the listener. initializer runs after listener,
        // which keeps the weak reference used by the loaders.
        mRewardedVideoAd = new RewardedVideoController(this, this);
        listener = mRewardedVideoAd.listener(this);
        mRewardedVideoAd.initializer(this, this);
    }


    /**
     * Ad callbacks follow two patterns: completion credits AppConstant.COIN_MULTIPLE coins, and
     * closing ends the tutorial. This callback does both. Those below do either one, both or
     * nothing.
     */
    @Override
    public void rewardData(RewardItem reward) {
        UpdateCoin(AppConstant.COIN_MULTIPLE);
        saveTutorialSdkStage();
    }

    @Override
    public void rewardunityData(String map) {

    }

    @Override
    public void rewardinMobiData(Object map) {
        // Credits coins but leaves the activity open.
        UpdateCoin(AppConstant.COIN_MULTIPLE);
    }

    @Override
    public void adMobClosed() {
        saveTutorialSdkStage();
    }

    @Override
    public void adMobTutorialClose() {
        saveTutorialSdkStage();
    }

    @Override
    public void adinMobiClosed() {

    }

    @Override
    public void adFanCompleted() {
        // Credits only; ending the tutorial comes from the matching closed callback below.
        UpdateCoin(AppConstant.COIN_MULTIPLE);
    }

    @Override
    public void adFanClosed() {
        saveTutorialSdkStage();
    }

    @Override
    public void adUnityClosed() {
        UpdateCoin(AppConstant.COIN_MULTIPLE);
        saveTutorialSdkStage();
    }

    @Override
    public void ironSourceClosed() {

    }

    @Override
    public void adVungleComplete() {
        UpdateCoin(AppConstant.COIN_MULTIPLE);
        saveTutorialSdkStage();
    }

    @Override
    public void ironSourceComplete() {
        // Ends the tutorial without crediting coins.
        saveTutorialSdkStage();
    }

    @Override
    public void adMobVistaCompleted() {
        UpdateCoin(AppConstant.COIN_MULTIPLE);
        saveTutorialSdkStage();
    }

    @Override
    public void adPokktCompleted() {
        UpdateCoin(AppConstant.COIN_MULTIPLE);
        saveTutorialSdkStage();
    }

    private void callFanSd(ArrayList<String> arrayList) {
        // Passes the section key, the weak listener and the entries left over in loadAd.
        mRewardedVideoAd.loadFanRewardAd(context, "tutorialPatternSection", listener, arrayList);
    }

    //update coin on server
    public void UpdateCoin(int rewardCoin) {
        String userId = AndroidUtils.getUserId(TutorialActivity.this);
        // With no user id, or an empty one, no request is sent and nothing is credited.
        if (userId == null || !(userId.length() > 0)) {
            return;
        }

        ApiClient.ApiInterface apiService = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);

        String appName = getString(R.string.sdk_app_name_service);
        // call rest api
        Observable<Response<ResponseBody>> observable = apiService.UpdateCoinOnServer(userId, String.valueOf(rewardCoin), "Rewarded Videos-1", appName);

        // The request runs on the io scheduler and the result is handled on the main thread, where
        // the Toast and the broadcast happen. onError is empty, so a failed request gives no
        // feedback.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> responeBody) {
                        try {
                            // Only HTTP 200 is handled. The Toast appears before the body is
                            // parsed. For example, a body of " 150\n" trims to 150, which is
                            // stored as the coin balance, and then coinUpdateTime is broadcast. A
                            // negative number is not stored. A body that is not a number throws,
                            // so the exception is printed and the broadcast skipped.
                            if (responeBody.code() == 200) {
                                Toast.makeText(Belmevik.getInstance().application, getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
                                String newCoins = responeBody.body().string();
                                if (newCoins != null) {

                                    long coin = Long.parseLong(newCoins.trim());
                                    if (coin >= 0) {
                                        SharedPrefController sharedPref = SharedPrefController.getSharedPreferencesController(TutorialActivity.this);
                                        sharedPref.setLongValue("com.belmevik.library.Coins", Long.parseLong(newCoins.trim()));
                                    }
                                }

                                Intent intent = new Intent("coinUpdateTime");
                                context.sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    public void loadMobvistaAd(ArrayList<String> data) {
        mRewardedVideoAd.loadMobVistaRewardAd(context, "Word_Power_Unlock_Section", listener, data);
    }

    //adMob rewarded ad
    public void loadAdMobRewardedAd(ArrayList<String> data) {
        // Uses the ad unit id from a string resource and registers this activity as the
        // OnShowAdCompleteListener.
        RewardedVideoAd.getInstance().loadRewardedAd(context, getResources().getString(R.string.Welcome_Screen_RV_Latest_OB), TutorialActivity.this);
    }

    public void loadAd(ArrayList<String> arraylistAd) {
        Logger.e(TAG, "list" + arraylistAd);
        // Takes the first entry as the network to use and removes it from the caller's list, then
        // hands the rest to that loader. For example, ["AdMob", "Fan"] loads through AdMob with
        // ["Fan"] left. An unknown name, an empty list or null does nothing.
        if (arraylistAd != null && arraylistAd.size() > 0) {
            String priority = arraylistAd.get(0);

            arraylistAd.remove(0);
            for (String data : arraylistAd) {
                Logger.i(TAG, data);
            }

            switch (priority) {

                case "Fan":
                    callFanSd(arraylistAd);
                    break;

                case "Mobvista":
                    loadMobvistaAd(arraylistAd);
                    break;

                case "AdMob":
                    loadAdMobRewardedAd(arraylistAd);
                    break;

                default:
                    break;

            }
        }
    }


    public void addRunFanAd() {
        // Shows the video-unavailable dialog only while the activity is still running.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        DialogVideoUnavailable dialogVideoUnavailable = new DialogVideoUnavailable(context);
        dialogVideoUnavailable.show();
    }

    @Override
    public void onShowAdDismiss() {
        // After the ad is dismissed, the progress dialog closes, coins are credited and the
        // tutorial ends.
        dismissProgress();
        UpdateCoin(AppConstant.COIN_MULTIPLE);
        saveTutorialSdkStage();
    }

    @Override
    public void onShowAdError() {
        // On an error or when the ad appears, only the progress dialog is closed, and the tutorial
        // stays open.
        dismissProgress();
    }

    @Override
    public void onAdShowing() {
        dismissProgress();
    }
}
