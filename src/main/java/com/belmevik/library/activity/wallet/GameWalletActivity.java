/*
 * Shows the game-earnings wallet: the balance, a two-tab history of earnings and transfers loaded
 * from the server, optional banner ads, and a transfer button. onCreate picks the layout from the
 * ad stage and a saved counter, then initUI fills in the balance and starts the history request.
 * Each response is appended to gameEarnningArrayList, stored in TemporaryCache and followed by a
 * rebuilt pager. A transfer tap shows a blocking dialog and asks RechargeUserRedeemStatusHelper
 * for the user's status. Its answer comes back through the listener callbacks below, and only
 * onCompleteListener moves on to RechargeActivity. The banner tries the FAN helper first and falls
 * back to AdMob through onFanAdError.
 */
package com.belmevik.library.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.activity.wallet.gameWallet.GameEarningFragment;
import com.belmevik.library.activity.wallet.gameWallet.GameTRNHistoryFragment;
import com.belmevik.library.activity.wallet.recharge.RechargeActivity;
import com.belmevik.library.activity.wallet.recharge.helper.RechargeUserRedeemStatusHelper;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogRechargeResponse;
import com.belmevik.library.helper.LauncherHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.GameEarnning;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.widget.circleindicator.WhorlView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Response;

public class GameWalletActivity extends BelmevikActivity implements RechargeUserRedeemStatusHelper.RechargeRedeemStatusHelperListener , FanNativeBannerListener , AdMobAdListener {

    private Context context;
    private TextView tv_walletAmount;
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Responses are appended to this list and never cleared, and the whole list is handed to
     * TemporaryCache after each one.
     */
    private ArrayList<GameEarnning> gameEarnningArrayList = new ArrayList<>();
    LinearLayout linearViewPager;
    LinearLayout ll_Ad;
    WhorlView whorlView;
    DialogProgress progress;
    AdMobController adMobController;
    boolean admobShown = false;
    /**
     * Set in onSubscribe of the history request so that onDestroy can cancel it.
     */
    private Disposable historyDisposable;
    private String TAG = GameWalletActivity.class.getSimpleName();
    private InterstitialAd fanInterstitialAd;
    CardView card_above;
    /**
     * Ad network order passed to both banner helpers; filled by initAdPreference.
     */
    private ArrayList<String> adList = new ArrayList<>();
    /**
     * Value of the Already_seen_ad_GameWallet preference as read in onCreate, or 0 when the ad
     * stage is below Z; the ad block at the end of onCreate reads it again.
     */
    int firstUsed = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        if (getWindow() != null) {
            // A transparent window background, together with the setLayout call below, makes the
            // screen draw as a full-width panel only as tall as its content.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        try {
            // Android accepts requestWindowFeature only before content is set, so this must stay
            // ahead of every setContentView; a refusal is caught and logged.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if(new LauncherHelper().getStageOfAd(context)>=LauncherHelper.ADSTAGE.Z.stage){
            // Only at ad stage Z or above does the stored counter choose the layout. Reading 0
            // gives the standard layout and stores 1. Reading 2 stores 0 and gives the layout with
            // an ad above transfer. Any other value, such as 1, gives the standard layout and
            // leaves the value unchanged.
            firstUsed = SharedPrefController.getSharedPreferencesController(context).getInt(Constants.Already_seen_ad_GameWallet);
            if(firstUsed == 0){
                setContentView(R.layout.activity_sdk_game_wallet);
                SharedPrefController.getSharedPreferencesController(context).setInt(Constants.Already_seen_ad_GameWallet,1);
            }else if(firstUsed == 2){
                SharedPrefController.getSharedPreferencesController(context).setInt(Constants.Already_seen_ad_GameWallet,0);
                setContentView(R.layout.activity_sdk_game_wallet_above_transfer);
            }else{
                setContentView(R.layout.activity_sdk_game_wallet);
            }
        }else{
            setContentView(R.layout.activity_sdk_game_wallet);
        }


        // Runs after setContentView: the width fills the screen and the height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adMobController = AdMobController.initializer(this);
        initUI();
        WalletIntentService.startService(true);
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Game_Earning_Screen");



        //init accoridng to lifecycle of activity
        LifeCycleHelper lifeCycleHelper = new LifeCycleHelper(this);
        // Created and registered here with this activity as its argument.
        lifeCycleHelper.registerGameReciever();


        findViewById(R.id.tv_Game_Transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUserStatusFromServer();
            }
        });

        // Ads load only when the counter read above was 0 or 2, and card_above is shown only for
        // 2. For 1, ll_Ad keeps the visibility the layout gives it and no ad request is made.
        if(new LauncherHelper().getStageOfAd(context)>= LauncherHelper.ADSTAGE.Z.stage) {
            if (firstUsed == 0) {
                ll_Ad.setVisibility(View.VISIBLE);
                initAd();
            } else if (firstUsed == 2) {
                ll_Ad.setVisibility(View.VISIBLE);
                card_above.setVisibility(View.VISIBLE);
                initAd();
            }
        }
    }

    /**
     * Each call appends both entries again; in this class only initAd calls it, once per onCreate.
     */
    public void initAdPreference(){
        adList.add("FANAD");
        adList.add("ADMOB");
    }


    private void initAd(){
        initAdPreference();
        // AdMob is loaded only if the FAN helper reports failure through onFanAdError.
        loadFanAd();
    }


    private void loadFanAd(){
        String adId= FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Wallet_History_Small, this);
        Logger.e(TAG,"fan ad id "+adId);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(this, adId);
        // Fills native_ad_container; this activity is registered as the FAN listener right after
        // the load call.
        fanBannerAdHelper.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), adList);
        fanBannerAdHelper.setFanAdListener(this);
    }


    private void loadAdMobAd(){
        String adId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Wallet_History_Small, this);
        Logger.e(TAG,"admob ad id "+adId);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(this, adId);
        adMobBannerHelper.setAdMobAdListener(this);
        // The fallback banner goes into relativeAd, using the same adList as the FAN attempt.
        adMobBannerHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), adList);
        Logger.e(TAG, "onAdError Admob"+adList.size());
    }




    /**
     * Builds the non-cancelable-style DialogProgress once and reuses it. It returns early if the
     * dialog is already showing and never shows it while the activity is finishing. Window errors
     * are caught and printed.
     */
    private void showProgressDialog() {
        try {
            if (progress == null) {
                progress = new DialogProgress(context, false);
            }else if(progress != null && progress.isShowing() && !isFinishing()){
                return;
            }

            if(!progress.isShowing() && !isFinishing())
                progress.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void dissmissProgressDialog(){
        try {
            // Skipped while finishing, so a late helper callback does not touch a window that is
            // being torn down.
            if(progress != null && !isFinishing()){
                progress.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts the redeem-status check that leads to the transfer screen; the dialog stays up until
     * one of the helper callbacks dismisses it or onUserBlocked closes the task.
     */
    private void getUserStatusFromServer(){
        showProgressDialog();
        RechargeUserRedeemStatusHelper rechargeUserRedeemStatusHelper = new RechargeUserRedeemStatusHelper(context);
        rechargeUserRedeemStatusHelper.callRedeemStatusFromServer();
        rechargeUserRedeemStatusHelper.setRechargeRedeemStatusHelperListener(this);

    }

    private void showInterstitial() {

        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the history observer from calling back into views after the activity is
        // gone.
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
        if(fanInterstitialAd !=null) {
            fanInterstitialAd.destroy();
        }
    }

    /**
     * Views are bound before setWalletDetails and the pager setup use them. The pager is built
     * empty now so the tabs exist before any data arrives, and it is rebuilt when the response
     * lands. With no connection only a toast is shown, and the tabs stay empty.
     */
    private void initUI() {
        GlideHelper.setImageDrawable(this,R.drawable.sdk_back_arrow, (ImageView) findViewById(R.id.iv_backButton));
        GlideHelper.setImageDrawable(this,R.drawable.sdk_ic_wallet, (ImageView) findViewById(R.id.iv_walletIcon));
        whorlView = (WhorlView) findViewById(R.id.whorlView);
        linearViewPager = (LinearLayout) findViewById(R.id.linearViewPager);

        ll_Ad = (LinearLayout) findViewById(R.id.ll_Ad);
        card_above = (CardView) findViewById(R.id.card_above);

        setWalletDetails();


        setHistoryViewPager();
        if (AndroidUtils.isInternetOn(context)) {
            getGameWalletHistory();
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Formats the balance to two decimals, so 12.5 becomes "12.50", and inserts it into the
     * sdk_rupees string. String.format uses the default locale, so the decimal separator can be a
     * comma. A null wallet, a missing view or any exception leaves the text unchanged.
     */
    private void setWalletDetails() {
        try {
            UserWallet userWallet = AndroidUtils.getUserWallet(context);
            if(null != userWallet) {
                tv_walletAmount = (TextView) findViewById(R.id.tv_walletAmount);
                String amount = String.format("%.2f", userWallet.getWalletBalanec());
                final String amountValue = context.getString(R.string.sdk_rupees, "" + amount);
                if (null != tv_walletAmount) {

                    tv_walletAmount.setText("" + amountValue);
                }
            }
        }catch (Exception e){
            //Nothing to do
        }
    }

    /**
     * Passes false for TAG_REDEEMPTION_TYPE together with this class's name as coming_activity.
     * ReferralWalletActivity opens TransferActivity with true instead.
     */
    public void onTransferWalletMoney() {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Transfer_Game_Earning");
        Intent intent = new Intent(this,RechargeActivity.class);
        intent.putExtra(TransferActivity.TAG_REDEEMPTION_TYPE,false);
        intent.putExtra("coming_activity",GameWalletActivity.class.getName());
        startActivity(intent);
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Swaps the pager for the spinner. The guard checks only whorlView, so linearViewPager must
     * also exist in the layout.
     */
    private void showProgress() {
        if(null != whorlView) {
            whorlView.setVisibility(View.VISIBLE);
            linearViewPager.setVisibility(View.GONE);
            whorlView.start();
        }
    }

    private void dismissProgress() {
        if(null != whorlView) {
            whorlView.stop();
            whorlView.setVisibility(View.GONE);
            linearViewPager.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    private void getGameWalletHistory() {
        showProgress();
        String userId = AndroidUtils.getUserId(context);
        if(null == userId || userId.length() <= 0) {
            dismissProgress();
            return;
        }
        ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class).getWalletHistory(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ArrayList<GameEarnning>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                historyDisposable = d;
            }

            @Override
            public void onNext(Response<ArrayList<GameEarnning>> earningsResponse) {
                // The spinner is hidden even when the body is null. For Retrofit that happens on a
                // non-2xx status, and in that case the pager and the cache are left as they were.
                dismissProgress();
                if (null != earningsResponse.body()) {
                    gameEarnningArrayList.addAll(earningsResponse.body());
                    TemporaryCache.getInstance().setGameEarnnings(gameEarnningArrayList);
                    // Builds new fragment instances after the cache has been filled.
                    setHistoryViewPager();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures only hide the spinner. No message is shown and nothing is cached.
                dismissProgress();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refreshes the balance each time the screen returns, for example after coming back
            // from the transfer flow.
            setWalletDetails();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates a new adapter on every call: tab 0 is earning history and tab 1 is transfer history.
     * A true boolean under ReferralWalletActivity.TAG_TRANSFER in the launch extras opens tab 1.
     * Any exception is swallowed and the pager keeps its previous state.
     */
    private void setHistoryViewPager() {
        TabLayout tabLayout  = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        try {
            AppFragmentAdapter adapter = new AppFragmentAdapter(getSupportFragmentManager());
            adapter.addFragment(GameEarningFragment.newInstance(), getString(R.string.sdk_EarningHistory));
            adapter.addFragment(GameTRNHistoryFragment.newInstance(), getString(R.string.sdk_TransferHistory));
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            Bundle bundle = getIntent().getExtras();
            if(null != bundle && bundle.containsKey(ReferralWalletActivity.TAG_TRANSFER)){
                boolean openTransferTab = bundle.getBoolean(ReferralWalletActivity.TAG_TRANSFER);
                if(openTransferTab)
                    viewPager.setCurrentItem(1);
            }

        }catch (Exception  exception){}
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdError(ArrayList<String> backFillList) {

    }

    /**
     * The status check passed: the dialog is closed and the user goes on to RechargeActivity.
     */
    @Override
    public void onCompleteListener() {
        dissmissProgressDialog();
        onTransferWalletMoney();
    }

    @Override
    public void onUserBlocked() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity.
        finishAffinity();
    }

    @Override
    public void onDismissProgress() {
      dissmissProgressDialog();
    }

    /**
     * Shows a generic message in a dialog that cannot be cancelled, and only if the activity is
     * not finishing; setCancelable still applies after show.
     */
    @Override
    public void onRedeemBlocked() {
        dissmissProgressDialog();
        try {
            DialogRechargeResponse dialogRedeemHelper = new DialogRechargeResponse(this, "Something went wrong");
            if(!isFinishing()) {
                dialogRedeemHelper.show();
                dialogRedeemHelper.setCancelable(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFanAdError(ArrayList<String> adList) {
        loadAdMobAd();
    }

    @Override
    public void onFanAdLoadded() {

    }

    private void startInterstitialAd(){



    }
}
