/*
 * Lets the user turn wallet balance into a mobile recharge. It shows the mobile number and
 * balance, shows one of three fragments for the current recharge stage, enables the transfer
 * button once an amount is chosen, and displays a banner ad. RechargePresenter drives the screen.
 * onCreate builds it, registers this activity as its view, and calls getRechargeStatus and
 * getMasterData. The presenter then reaches back through RechargeView methods such as
 * setRedemptionsStage, onAmountSelect and showProgress. The banner tries FAN first and switches to
 * AdMob from onFanAdError.
 */
package com.belmevik.library.activity.wallet.recharge;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.attention.PulseAnimator;
import com.daimajia.androidanimations.library.attention.WobbleAnimator;
import com.daimajia.androidanimations.library.fading_entrances.FadeInAnimator;
import com.belmevik.library.BasePresenter;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.wallet.recharge.helper.RechargeRequestHelper;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.views.AppButton;
import com.belmevik.library.views.AppTextView;

import java.util.ArrayList;

public class RechargeActivity extends BelmevikActivity implements RechargeContract.RechargeView, FanNativeBannerListener, AdMobAdListener {

    private String TAG = RechargeActivity.class.getSimpleName();

    private ImageView ivMobile;
    private AppTextView tvMobileNumber;
    private AppTextView tvUserBalance;
    private AppButton tv_Game_Transfer;
    private RechargeFragementNoRedemptions rechargeFragementNoRedemptions;
    private RechargeFragementAlreadyRedeemOnce rechargeFragementAlreadyRedeemOnce;
    private RechargeFragmentMultipleRedemptions rechargeFragmentMultipleRedemptions;

    private RechargePresenter rechargePresenter;
    Context context;

    private DialogProgress dialogProgress;
    /**
     * Amount stored by onAmountSelect, 0 until then. The transfer button starts disabled in init
     * and is enabled by activeRedemptionColor, which onAmountSelect calls after storing the
     * amount.
     */
    private int amount = 0;
    LinearLayout native_ad_container;
    RelativeLayout relativeAd;

    /**
     * Ad network names, in order, given to both banner helpers. Unlike the adapter,
     * initAdPreference appends without clearing, and onCreate runs it once.
     */
    private ArrayList<String> adList = new ArrayList<> ();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_recharge);
        context = this;
        rechargePresenter = new RechargePresenter(this);
        rechargePresenter.setRechargeView(this);
        rechargePresenter.setRechargePresenter(rechargePresenter);

        this.setRechargePresenter(rechargePresenter);
        rechargePresenter.getRechargeStatus();
        rechargePresenter.getMasterData();

        findViewById(R.id.iv_backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // init must come before initAd. It caches native_ad_container and relativeAd, which
        // onFanAdError later reads when FAN fails.
        init();
        initAd();
    }

    private void initAd() {
        initAdPreference();
        loadFanAd();
    }

    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    /**
     * Loads a FAN banner with the GAME_WALLET_TRANSFER id into native_ad_container. This activity
     * is registered as the listener so a failure can switch to AdMob.
     */
    private void loadFanAd() {
        String adId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.GAME_WALLET_TRANSFER , context);
        Logger.e(TAG, "fan ad id " + adId);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, adId);
        LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        fanBannerAdHelper.loadBannerAd(nativeAdContainer, adList);
        fanBannerAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError Fan " + adList.size());
    }

    @Override
    public void init() {

        ivMobile = (ImageView) findViewById(R.id.ivMobile);
        tvMobileNumber = (AppTextView) findViewById(R.id.tvMobileNumber);
        tvUserBalance = (AppTextView) findViewById(R.id.tvUserBalance);
        showMobileNumber();
        showBalance();
        tv_Game_Transfer = (AppButton) findViewById(R.id.tv_Game_Transfer);
        tv_Game_Transfer.setEnabled(false);

        tv_Game_Transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeRequestHelper rechargeRequestHelper = new RechargeRequestHelper(
                        RechargeActivity.this);
                // Each click creates a new RechargeRequestHelper and sends the amount that is
                // current at that moment.
                rechargeRequestHelper.onTransferProceed(amount);

            }
        });
        native_ad_container = (LinearLayout) findViewById(R.id.native_ad_container);
        relativeAd = (RelativeLayout) findViewById(R.id.relativeAd);
    }

    @Override
    public void showMobileNumber() {

        String mobileNumber = rechargePresenter.getMobileNumber();
        // When the presenter has no number, the text view keeps whatever the layout set.
        if (mobileNumber != null) {
            tvMobileNumber.setText(mobileNumber);
        }
    }

    @Override
    public void showBalance() {
        // The label is the sdk_Rs string followed directly by the formatUserWallet output, with no
        // separator.
        String rs= getString(R.string.sdk_Rs);
        String walletBalance = AndroidUtils.formatUserWallet(rechargePresenter.getWalletBalance());
        tvUserBalance.setText(rs + walletBalance);
        showMobileAnimation();
        showMobileNumberAnimation();
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused. It is not shown again while already showing or
        // while the activity is finishing.
        if (dialogProgress == null) {
            dialogProgress = new DialogProgress(this, false);
        }

        if (!dialogProgress.isShowing() && !isFinishing()) {
            dialogProgress.show();
        }
    }

    @Override
    public void dismissProgress() {

        // Dismisses only a dialog that was actually created, and skips it once the activity is
        // finishing.
        if (dialogProgress != null && !isFinishing()) {
            dialogProgress.dismiss();
        }
    }

    @Override
    public void showFragmentFirstRecharge() {

        // The stage code and game-play count are passed to the fragment. The fragment is added
        // with a fade into frame_fragment_container. Using add, not replace, means repeated calls
        // stack fragments. commitAllowingStateLoss allows the commit after state is saved, and
        // nothing is committed while finishing.
        long numberOfGamePlay = rechargePresenter.getNumberOfGamePlay();

        rechargeFragementNoRedemptions = RechargeFragementNoRedemptions.newInstance(rechargePresenter.getRechargeStatus(), numberOfGamePlay);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        if (!isFinishing())
            fragmentTransaction.add(R.id.frame_fragment_container, rechargeFragementNoRedemptions).commitAllowingStateLoss();
    }

    @Override
    public void showFragmentSecondRecharge() {

        long numberOfGamePlay = rechargePresenter.getNumberOfGamePlay();

        // Same flow as showFragmentFirstRecharge, with the fragment for a user who has redeemed
        // once.
        rechargeFragementAlreadyRedeemOnce = RechargeFragementAlreadyRedeemOnce.newInstance(rechargePresenter.getRechargeStatus(), numberOfGamePlay);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        if (!isFinishing())
            fragmentTransaction.add(R.id.frame_fragment_container, rechargeFragementAlreadyRedeemOnce).commitAllowingStateLoss();

    }

    @Override
    public void showFragmentFinalRecharge() {
        long numberOfGamePlay = rechargePresenter.getNumberOfGamePlay();

        // Same flow again, with the fragment for multiple redemptions.
        rechargeFragmentMultipleRedemptions = RechargeFragmentMultipleRedemptions.newInstance(rechargePresenter.getRechargeStatus(), numberOfGamePlay);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        if (!isFinishing())
            fragmentTransaction.add(R.id.frame_fragment_container, rechargeFragmentMultipleRedemptions).commitAllowingStateLoss();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void activeRedemptionColor() {
        // Enables the button and pulses it for 2000 ms. The enabled background drawable is applied
        // when the animation starts.
        tv_Game_Transfer.setEnabled(true);
        YoYo.with(new PulseAnimator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                        findViewById(R.id.tv_Game_Transfer).setBackground(getResources().getDrawable(R.drawable.sdk_btn_background));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .duration(2000)
                .playOn(findViewById(R.id.tv_Game_Transfer));
    }

    @Override
    public void onAmountSelect(int amountSelect) {
        // The amount is stored before the button is enabled, so a click right away already sends
        // the new value.
        this.amount = amountSelect;
        activeRedemptionColor();
    }

    @Override
    public void setRedemptionsStage() {
        // Maps the stage code to a fragment: redeemed once shows the second fragment, no
        // redemption shows the first, and multiple redemptions shows the final one. Any other code
        // adds no fragment.
        if (rechargePresenter.getRechargeStatus() == RechargePresenter.RechargeStage.RechargeStageAlreadyRedemedOnce.stageCode) {
            showFragmentSecondRecharge();
        } else if (rechargePresenter.getRechargeStatus() == RechargePresenter.RechargeStage.RechargeStageNoRedemption.stageCode) {
            showFragmentFirstRecharge();
        } else if (rechargePresenter.getRechargeStatus() == RechargePresenter.RechargeStage.RechargeStageRedeemMultiple.stageCode) {
            showFragmentFinalRecharge();
        }
    }

    public RechargePresenter getRechargePresenter() {
        return rechargePresenter;
    }

    public void setRechargePresenter(RechargePresenter rechargePresenter) {
        this.rechargePresenter = rechargePresenter;
    }

    @Override
    public void showMobileAnimation() {
        // Wobbles the phone icon with repeat(1) and a duration of 2000 ms.
        YoYo.with(new WobbleAnimator())
                .repeat(1)
                .duration(2000)
                .playOn(ivMobile);
    }

    @Override
    public void showMobileNumberAnimation() {
        // Fades the mobile number in over 2000 ms.
        YoYo.with(new FadeInAnimator())
                .duration(2000)
                .playOn(tvMobileNumber);
    }

    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
        // On a FAN failure, relativeAd is shown and the FAN container is hidden before AdMob
        // loads. This relies on init having set both fields.
        Logger.e(TAG, "error fan");
        relativeAd.setVisibility(View.VISIBLE);
        native_ad_container.setVisibility(View.GONE);
        loadAdMobAd();
    }

    private void loadAdMobAd() {
        // Uses the same GAME_WALLET_TRANSFER slot as the FAN load and passes the same adList. This
        // activity listens for the AdMob result.
        String adId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.GAME_WALLET_TRANSFER , context);
        Logger.e(TAG, "admob ad id " + adId);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, adId);
        adMobBannerHelper.setAdMobAdListener(this);
        adMobBannerHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), adList, false);
        Logger.e(TAG, "onAdError Admob" + adList.size());
    }

    /**
     * An AdMob failure is ignored, so relativeAd stays visible with no ad and nothing else is
     * tried.
     */
    @Override
    public void onAdError(ArrayList<String> backFillList) {

    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onFanAdLoadded() {

    }
}
