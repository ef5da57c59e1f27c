/*
 * Screen that shows the user's coin balance and earning and spending history, and lets them watch
 * rewarded video ads to earn coins. On creation it reads the stored wallet, fetches the coin
 * history from the server into a two-tab pager, and sets up the rewarded ad controller. A tap on
 * the watch-video views checks a daily quota and a cooldown kept in shared preferences before
 * loading an ad. Each completion callback then raises the day's count, pushes the cooldown forward
 * and asks the server to credit coins. The admobShown flag, set by a successful credit, links that
 * server reply to the delayed toast shown by the close callbacks.
 */
package com.belmevik.library.activity.wallet;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.tabs.TabLayout;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.activity.wallet.coinWallet.CoinEarningFragment;
import com.belmevik.library.activity.wallet.coinWallet.CoinUseFragment;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.dialog.DialogComingVideo;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogWatchedAllVideos;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.CoinHistory;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.ShimmerLayout;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.widget.circleindicator.WhorlView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Acts as the click listener for both watch-video views, as the listener for the rewarded video
 * controller's many ad-network callbacks, and as the show-complete listener for the single
 * RewardedVideoAd load path.
 */
public class CoinWalletActivity extends BelmevikActivity implements View.OnClickListener, RewardedVideoController.RewardeVideosListener, OnShowAdCompleteListener {

    private String TAG = CoinWalletActivity.class.getSimpleName();
    private Context context;
    private WhorlView progressBar;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Filled once from the history response and handed to TemporaryCache before the tabs are
     * built. Entries are appended, not replaced.
     */
    private ArrayList<CoinHistory> coinHistories = new ArrayList<>();
    AdMobController adMobController;
    private RewardedVideoController mRewardedVideoAd;

    WhorlView whorlView;
    LinearLayout linearViewPager;
    /**
     * Kept so onDestroy can cancel an in-flight history request before its callbacks touch views
     * of a destroyed screen.
     */
    private Disposable historyDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_coin_wallet);
        adMobController = AdMobController.initializer(this);
        // Cleared on every creation so a coin toast from an earlier instance's state cannot fire
        // here.
        admobShown = false;
        initUI();
        shimmerEffect();
        intializeAds();
        resetVideoCounter();
        WalletIntentService.startService(true);
        showRewardedVideosCoin();
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Coin_Earning_Screen");
        LifeCycleHelper lifeCycleHelper = new LifeCycleHelper(this);
        lifeCycleHelper.registerGameReciever();
    }

    private void shimmerEffect() {
        // The shimmer is started once here and is not stopped by any code in this class.
        ShimmerLayout shimmerLayout = findViewById(R.id.sl_coinWallet);
        shimmerLayout.setShimmerColor(getResources().getColor(R.color.sdk_whiteColor));
        shimmerLayout.startShimmerAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The history request is the only subscription disposed here. The coin-update request in
        // UpdateCoin keeps no Disposable.
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
        if (fanInterstitialAd != null) {
            fanInterstitialAd.destroy();
        }
    }

    private void initUI() {
        // This must run first, because the getUserWallet, isInternetOn and getUserId calls below,
        // and the progress dialog, all use this field.
        this.context = this;
        GlideHelper.setImageDrawable(this, R.drawable.sdk_back_arrow, (ImageView) findViewById(R.id.iv_backButton));
        GlideHelper.setImageDrawable(this, R.drawable.sdk_ic_coin_stack, (ImageView) findViewById(R.id.iv_walletIcon));
        GlideHelper.setImageDrawable(this, R.drawable.sdk_wallet_watch_video, (ImageView) findViewById(R.id.iv_walletWatchVideo));
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        whorlView = findViewById(R.id.whorlView);
        linearViewPager = findViewById(R.id.linearViewPager);
        findViewById(R.id.iv_walletWatchVideo).setOnClickListener(this);
        findViewById(R.id.watch_video_rl).setOnClickListener(this);

        // The balance text view is looked up and filled only when a wallet is stored. UpdateCoin
        // looks the view up again by id, so it does not rely on this field.
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if (userWallet != null) {
            tv_walletAmount = findViewById(R.id.tv_walletAmount);
            long balance = userWallet.getCoinBalance();
            tv_walletAmount.setText(balance + "");
        }
        // Without a connection no request is made, so the tabs are never built and only the toast
        // appears.
        if (AndroidUtils.isInternetOn(context))
            getCoinEarnHistory();
        else
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
    }

    public void onBackClick(View v) {
        finish();
    }


    private void showProgress() {
        // The isCircling check stops a second call from restarting the animation. This variant
        // swaps the pager out for the spinner, whereas showProgressAd leaves the pager visible.
        if (whorlView != null && !whorlView.isCircling()) {
            whorlView.setVisibility(View.VISIBLE);
            linearViewPager.setVisibility(View.GONE);
            whorlView.start();
        }
    }

    /**
     * Called from every path out of getCoinEarnHistory, including a missing user id and a network
     * error, so the pager is always made visible again.
     */
    public void dismissProgress() {
        if (whorlView != null) {
            whorlView.stop();
            whorlView.setVisibility(View.GONE);
            linearViewPager.setVisibility(View.VISIBLE);
        }
    }

    public void showProgressAd() {
        if (whorlView != null && !whorlView.isCircling()) {
            // Removing the listener blocks repeated taps on the watch-video area while the spinner
            // runs. dismissProgressAd puts it back.
            findViewById(R.id.watch_video_rl).setOnClickListener(null);
            whorlView.setVisibility(View.VISIBLE);
            whorlView.start();
        }
    }

    public void dismissProgressAd() {
        if (whorlView != null) {
            whorlView.stop();
            // This restores the same listener that showProgressAd removed. Because onResume calls
            // this method, the area becomes tappable again after an ad activity returns.
            findViewById(R.id.watch_video_rl).setOnClickListener(this);
            whorlView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the ad spinner and click state each time the screen comes back to the foreground.
        dismissProgressAd();
    }

    /**
     * Called only after the history list has been cached, so both fragments are created once data
     * exists. The first tab title is lowercased and the second is used as written. Any exception
     * while attaching the adapter is printed and the pager is left empty.
     */
    private void setCoinViewPager() {
        try {
            AppFragmentAdapter adapter = new AppFragmentAdapter(getSupportFragmentManager());
            adapter.addFragment(CoinEarningFragment.newInstance(), getString(R.string.sdk_EarningHistory).toLowerCase());
            adapter.addFragment(CoinUseFragment.newInstance(), getString(R.string.sdk_coinUsedHistory));
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);

        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The progress spinner is shown before the user id check so that both outcomes can end with
     * dismissProgress. The request runs on the io scheduler and delivers on the main thread, which
     * lets the callbacks change views directly.
     */
    private void getCoinEarnHistory() {
        showProgress();
        String userId = AndroidUtils.getUserId(context);
        if (userId != null && userId.length() > 0) {
            ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class)
                    .getCoinHistory(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ArrayList<CoinHistory>>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            historyDisposable = d;
                        }

                        @Override
                        public void onNext(Response<ArrayList<CoinHistory>> coinHistoryResponse) {
                            dismissProgress();
                            // When the body is null, for example on a non-success HTTP response,
                            // only the spinner is hidden and no tabs are created.
                            if (coinHistoryResponse.body() != null) {
                                Logger.e(TAG, coinHistoryResponse.body().toString());
                                coinHistories.addAll(coinHistoryResponse.body());
                                // The cache is set before setCoinViewPager runs, so the fragments
                                // created there are built after the history has been stored.
                                TemporaryCache.getInstance().setCoinHistories(coinHistories);
                                setCoinViewPager();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            dismissProgress();
        }
    }


    /**
     * Both the watch-video icon and the surrounding layout register this listener, so any tap on
     * either starts the same quota and cooldown check.
     */
    @Override
    public void onClick(View view) {
        watchVideos();
    }

    private void loadRewardedVideo() {
        // The blocking progress dialog stays up until one of onShowAdDismiss, onShowAdError or
        // onAdShowing dismisses it.
        showProgressRewards();
        RewardedVideoAd.getInstance().loadRewardedAd(CoinWalletActivity.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", this);
    }

    private void watchVideos() {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Watch_Video_Coin_Earning_Screen");
        // The tap time is recorded before the quota check, even when no video follows.
        // showRewardedVideosCoin compares this date with today to decide whether to reset the
        // daily count.
        SharedPrefController.getSharedPreferencesController(CoinWalletActivity.this).setLongValue("watch_rewarded_videos_time", System.currentTimeMillis());
        MasterDataHolder masterData = AndroidUtils.getMasterData(context);
        // If master data or its quiz part is absent, maxVideos keeps its previous value. As an int
        // field it starts at 0, so until a quota arrives no stored count of zero or more passes
        // the check below.
        if (masterData != null && masterData.getQuiz() != null)
            maxVideos = masterData.getQuiz().getMaxVideos();

        // "MaxVideos" holds the number of videos rewarded today, despite its name. For example,
        // with a quota of 5 and a stored count of 5, the all-watched dialog is shown instead of an
        // ad.
        if (SharedPrefController.getSharedPreferencesController(CoinWalletActivity.this).getInt("MaxVideos") < maxVideos) {
            changeAd();
        } else {
            if (!this.isFinishing()) {
                DialogWatchedAllVideos dialogWatchedAllVideos = new DialogWatchedAllVideos(CoinWalletActivity.this);
                dialogWatchedAllVideos.show();
            }
        }
    }

    /**
     * The "watchedVideosCoinWallet" flag flips on every load: false becomes true, and true becomes
     * false. Both branches load only once the "AdWatchtimer" deadline is in the past, and
     * otherwise they show DialogComingVideo with the configured wait time. In the first branch the
     * finishing check also guards the load itself.
     */
    private void changeAd() {
        if (SharedPrefController.getSharedPreferencesController(context).getBooleanValue("watchedVideosCoinWallet")) {
            if (!this.isFinishing()) {
                if (SharedPrefController.getSharedPreferencesController(CoinWalletActivity.this).getLongValue("AdWatchtimer") < System.currentTimeMillis()) {
                    loadRewardedVideo();
                    SharedPrefController.getSharedPreferencesController(context).setBoolean("watchedVideosCoinWallet", false);
                } else {
                    int i = AndroidUtils.getVideoTime(CoinWalletActivity.this);
                    if (!this.isFinishing()) {
                        DialogComingVideo dialogComingVideo = new DialogComingVideo(CoinWalletActivity.this, i);
                        dialogComingVideo.show();
                    }
                }
            }
        } else {
            if (SharedPrefController.getSharedPreferencesController(CoinWalletActivity.this).getLongValue("AdWatchtimer") < System.currentTimeMillis()) {
                loadRewardedVideo();
                SharedPrefController.getSharedPreferencesController(context).setBoolean("watchedVideosCoinWallet", true);
            } else {
                int i = AndroidUtils.getVideoTime(CoinWalletActivity.this);
                if (!this.isFinishing()) {
                    DialogComingVideo dialogComingVideo = new DialogComingVideo(CoinWalletActivity.this, i);
                    dialogComingVideo.show();
                }
            }
        }
    }

    int maxVideos;
    private TextView tv_walletAmount;
    private InterstitialAd fanInterstitialAd;
    boolean admobShown = false;
    /**
     * The interstitial ad.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private RewardedAd rewardedVideoAd;

    /**
     * The first entry names the ad source to use and is removed from the caller's list. The
     * shortened list is then passed to the chosen loader. A null list, an empty list or an unknown
     * name does nothing. The loop only logs the remaining names.
     */
    public void loadAd(ArrayList<String> list) {
        Logger.e(TAG, "list" + list);
        if (list != null && list.size() > 0) {
            String ads = list.get(0);
            list.remove(0);
            for (String ad : list) {
                Logger.i(TAG, ad);


            }
            switch (ads) {
                case "Fan":
                    callFanSd(list);
                    break;
                case "IronSource":
                    loadIronSource(list);
                    break;
                default:
                    break;
            }

        }
    }
    private void intializeAds() {
        // The controller gets this activity as its listener. The weak reference it returns is kept
        // in the listener field and passed to every load call below.
        mRewardedVideoAd = new RewardedVideoController(this, this);
        listener = mRewardedVideoAd.listener(this);
        mRewardedVideoAd.initializer(CoinWalletActivity.this, this);
    }
    WeakReference<RewardedVideoController.RewardeVideosListener> listener;

    private void loadIronSource(ArrayList<String> list) {

        // The same shared listener reference is used here and in the other loaders, so all their
        // callbacks reach this activity.
        mRewardedVideoAd.loadIronSource("rewardIronSourceSection", list, listener);
    }

    private void callUnity(ArrayList<String> list) {
        mRewardedVideoAd.InstallRewardUnityAd(this, "coinWalletSection", listener, true, true, list);
    }
    private void callFanSd(ArrayList<String> list) {

        mRewardedVideoAd.loadFanRewardAd(this, "cricketFanPredictionSection", listener, list);
    }

    private void callAdMob() {
        // The returned ad object is kept in rewardedVideoAd. The ad unit id comes from the
        // controller for the given screen key rather than being written here.
        rewardedVideoAd = mRewardedVideoAd.InstallRewardAd("rewardAdMobSection", this, mRewardedVideoAd.getAdID(
                RewardedVideoController.ADScreen.APP_AdMOBREWARDED1, this), listener, true);
    }

    private void startInterstitialAd() {
    }

    /**
     * Although it logs "RV_Click", this method only resets the daily video count. Days are
     * compared by year and day of year in the device's default time zone. For example, a last tap
     * on December 31 and a launch on January 1 differ in year, so the count resets. A stored time
     * of 0, meaning no tap yet, also resets it.
     */
    private void showRewardedVideosCoin() {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("RV_Click");
        // The video counter is reset unless the last video was watched today
        boolean isSameDay = false;
        long milis = SharedPrefController.getSharedPreferencesController(this).getLongValue("watch_rewarded_videos_time");
        if (milis != 0) {
            Calendar today = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milis);
            if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                isSameDay = true;
            } else {
                isSameDay = false;
            }
        }

        if (!isSameDay) {
            SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", 0);
        }
    }

    @Override
    public void rewardData(RewardItem map) {
        int maxViews = SharedPrefController.getSharedPreferencesController(this).getInt("MaxVideos");
        SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", maxViews + 1);
        SharedPrefController.getSharedPreferencesController(this).
                setLongValue("AdWatchtimer", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));

        if (AndroidUtils.isInternetOn(context))
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        else
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();

    }

    @Override
    public void rewardinMobiData(Object map) {

    }

    @Override
    public void rewardunityData(String map) {
        // This follows the same count, cooldown and credit sequence as rewardData.
        int maxViews = SharedPrefController.getSharedPreferencesController(this).getInt("MaxVideos");
        SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", maxViews + 1);
        SharedPrefController.getSharedPreferencesController(this).
                setLongValue("AdWatchtimer", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));

        if (AndroidUtils.isInternetOn(context)){
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void ironSourceClosed() {

        // The 1200 ms delay lets a coin-credit reply that arrives shortly after the ad closes set
        // admobShown in time. The toast appears only if that flag is set and the screen is still
        // alive, and clearing the flag means it appears once per credit.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CoinWalletActivity.this.isFinishing() && admobShown) {
                    admobShown = false;
                    Toast.makeText(CoinWalletActivity.this, getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
                }
            }
        }, 1200);
    }

    @Override
    public void adinMobiClosed() {
    }

    @Override
    public void adMobTutorialClose() {
    }

    @Override
    public void adMobClosed() {
        // This uses the same delayed, flag-gated toast as ironSourceClosed.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CoinWalletActivity.this.isFinishing() && admobShown) {
                    admobShown = false;
                    Toast.makeText(CoinWalletActivity.this, getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
                }
            }
        }, 1200);
    }

    @Override
    public void adFanClosed() {

    }

    @Override
    public void adFanCompleted() {
        // This matches rewardData's bookkeeping. Each completion path adds exactly one to the
        // count, so the quota in watchVideos is counted per finished video.
        int maxViews = SharedPrefController.getSharedPreferencesController(this).getInt("MaxVideos");
        SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", maxViews + 1);
        SharedPrefController.getSharedPreferencesController(this).
                setLongValue("AdWatchtimer", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));

        if (AndroidUtils.isInternetOn(this)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        }
        else
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void adPokktCompleted() {

    }

    @Override
    public void adMobVistaCompleted() {

    }

    @Override
    public void adUnityClosed() {
        // This uses the same delayed, flag-gated toast as the other close callbacks.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CoinWalletActivity.this.isFinishing() && admobShown) {
                    admobShown = false;
                    Toast.makeText(CoinWalletActivity.this, getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
                }
            }
        }, 1200);
    }

    @Override
    public void adVungleComplete() {
        // Here the cooldown is written before the count. Neither step reads the other's key, so
        // the order has no effect.
        SharedPrefController.getSharedPreferencesController(this).
                setLongValue("AdWatchtimer", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        int maxViews = SharedPrefController.getSharedPreferencesController(this).getInt("MaxVideos");
        SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", maxViews + 1);
        if (AndroidUtils.isInternetOn(this))
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        else
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void ironSourceComplete() {
        // This follows the same cooldown, count and credit sequence as adVungleComplete.
        SharedPrefController.getSharedPreferencesController(this).
                setLongValue("AdWatchtimer", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        int maxViews = SharedPrefController.getSharedPreferencesController(this).getInt("MaxVideos");
        SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", maxViews + 1);
        if (AndroidUtils.isInternetOn(this))
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        else
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
    }

    /**
     * With no stored user id this method does nothing. On HTTP 200 it shows the reward toast and
     * reads the body once as the new balance. It sets admobShown before parsing, so a body that is
     * not a number is swallowed by the catch but still leaves the flag set for the close toast. A
     * parsed balance of zero or more is stored and shown, while a negative one is ignored.
     */
    public void UpdateCoin(final int coins) {
        String userId = AndroidUtils.getUserId(this);
        if (userId != null && userId.length() > 0) {
            ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            String appId = getString(R.string.sdk_app_name_service);
            // The amount is sent as text, together with a fixed source label and the app id from
            // resources.
            apiInterface.UpdateCoinOnServer(userId, String.valueOf(coins), "Rewarded Videos-1", appId).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<ResponseBody> responseBodyResponse) {
                            try {
                                if (responseBodyResponse.code() == 200) {
                                    Toast.makeText(
                                            CoinWalletActivity.this,
                                            CoinWalletActivity.this
                                                    .getResources()
                                                    .getString(
                                                            R.string.extra_coins_added_for_watching_the_Rewarded_Video),
                                            Toast.LENGTH_LONG).show();
                                    // ResponseBody.string() consumes the stream, so the body can
                                    // be read only once. A null body throws here, and the empty
                                    // catch below handles it.
                                    String coin = responseBodyResponse.body().string();
                                    if (coin != null) {

                                        admobShown = true;
                                        if (Long.parseLong(coin.trim()) >= 0) {
                                            SharedPrefController.getSharedPreferencesController(CoinWalletActivity.this).
                                                    setLongValue("com.belmevik.library.Coins", Long.parseLong(coin.trim()));
                                            ((TextView) findViewById(R.id.tv_walletAmount)).setText(coin);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing the flag on a failed request stops the delayed close
                            // callbacks from showing the coin toast.
                            admobShown = false;
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * If the cooldown deadline has passed, or was never set, the flip flag is cleared so the next
     * allowed load takes changeAd's false branch. The delta value is computed but never read.
     */
    private void resetVideoCounter() {
        Long delta;
        Long milis = SharedPrefController.getSharedPreferencesController(this).getLongValue("AdWatchtimer");
        delta = milis - System.currentTimeMillis();
        if (milis < System.currentTimeMillis()) {
            SharedPrefController.getSharedPreferencesController(this).setBoolean("watchedVideosCoinWallet", false);
        }
    }

    @Override
    public void onShowAdDismiss() {
        dismissProgressRewards();
        int maxViews = SharedPrefController.getSharedPreferencesController(this).getInt("MaxVideos");
        SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", maxViews + 1);
        SharedPrefController.getSharedPreferencesController(this).
                setLongValue("AdWatchtimer", System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        UpdateCoin(AppConstant.COIN_MULTIPLE);
    }

    @Override
    public void onShowAdError() {
        dismissProgressRewards();
    }

    @Override
    public void onAdShowing() {
        // The dialog is removed once the ad is on screen, so it does not sit behind the ad.
        dismissProgressRewards();
    }

    /**
     * This is created lazily and set back to null after each dismissal, so each load gets a fresh
     * dialog.
     */
    DialogProgress progress;
    public void showProgressRewards() {
        // The dialog is built with the context field, so this requires initUI to have run.
        if (progress == null) {
            progress = new DialogProgress(context,true);
        }

        // Showing a dialog on a finishing activity can throw, so the dialog is only shown while
        // the activity is alive. The isShowing check prevents showing it twice when loads overlap.
        if(!isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(true);
            }
        }
    }
    public void dismissProgressRewards(){
        // Exceptions from dismissing, for example when the window is already gone, are swallowed.
        // Because of this, the field may stay non-null if dismiss throws.
        try {
            if (progress != null) {
                progress.dismiss();
                progress.cancel();
                progress = null;
            }
        }catch (Exception e){
        }
    }

}
