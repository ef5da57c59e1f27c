/*
 * Shows the user's game and referral wallet balances with their total, picks one of three layouts
 * from two flags in the master data, and turns taps into referral dialogs or into wallet,
 * recent-winner and free-coin screens. onCreate sets the layout, then init binds views, fills the
 * headline texts, shows balances and starts a banner ad. Navigation to other screens runs through
 * AdInterstitialPicker: a tap shows a progress dialog, and a listener's onAdEnd dismisses it and
 * starts the activity chosen by the ADScreen value. Boolean flags, reset by delayed Handler posts,
 * stop quick repeat taps from opening a dialog or ad twice. The banner tries AdMob or FAN first,
 * as the configuration helper says, and falls back through a shared list.
 */
package com.belmevik.library.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.attention.PulseAnimator;
import com.daimajia.androidanimations.library.attention.ShakeAnimator;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.activity.wallet.GameWalletActivity;
import com.belmevik.library.activity.wallet.ReferralWalletActivity;
import com.belmevik.library.activity.winner.QuizResultListActivity;
import com.belmevik.library.ad.AdInterstitialPicker;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.dialog.DialogInviteFriends;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogReferal;
import com.belmevik.library.helper.LauncherHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;

/**
 * Implements AdCallBackListener itself only for the free-coin interstitial; the wallet and
 * recent-winner interstitials report to the separate adCallBackListener field, so the two onAdEnd
 * methods route different screens.
 */
public class EarningWalletActivity extends BelmevikActivity implements View.OnClickListener, AdMobAdListener, FanNativeBannerListener, AdCallBackListener{
    private static final String TAG = EarningWalletActivity.class.getSimpleName();
    /**
     * Set in onCreate to this activity; init, the ad loaders and setWalletDetails all read it, so
     * it has to be assigned before init runs.
     */
    Context context;
    /**
     * Current progress dialog; dismissProgress sets it back to null, which makes the next
     * showProgressCancelable build a fresh one.
     */
    DialogProgress progress;
    private View view;
    /**
     * Banner network order, filled by initAdPreference and shortened from the front by each
     * loader; loadAdMob and loadFanAd both call remove(0), so the list must hold at least one
     * entry when either runs.
     */
    private ArrayList<String> adList = new ArrayList<>();
    TextView tv_wallet_amnt,game_amount_tv,referral_amount_tv;
    ImageView gameWalletImageView;
    DialogInviteFriends dialogInviteFriends;
    TextView referral_view_detail_tv,game_view_detail_tv;
    ImageView referral_wallet_View;
    DialogReferal dialogReferal;
    CardView cv_allGames,cv_gameWallet;
    TextView invite_tv;
    /**
     * isClicked guards both the invite-friends dialog and the tv_getPayTm dialog, so a tap on
     * either blocks the other for one second. showGameWallet starts false and showReferalWallet
     * true, so without prediction data only the referral layout is used. isEarnCoinClick is armed
     * in onResume.
     */
    boolean isClicked,isEarnCoinClick,showGameWallet,isClickGameWallet=false,isReferalWalletClick=false,isInviteClick=false,showReferalWallet =true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both flags keep their defaults when the master data or its prediction block is null.
        MasterDataHolder masterData = AndroidUtils.getMasterData(this);
        if (masterData != null && masterData.getPrediction() != null) {
            showGameWallet = masterData.getPrediction().getGameWalletEnabled();
            showReferalWallet = masterData.getPrediction().getReffWalletEnabled();
        }
        try
        {
            // Both flags true gives the combined layout; game-only and referral-only each get
            // their own layout.
            if(showReferalWallet && showGameWallet){
                setContentView(R.layout.activity_earning_wallet);
                context =EarningWalletActivity.this;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if(showGameWallet){
                setContentView(R.layout.activity_game_earning_wallet);
                context =EarningWalletActivity.this;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if(showReferalWallet){
                setContentView(R.layout.activity_referal_earning_wallet);
                context =EarningWalletActivity.this;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                // With both wallets disabled, the referral layout is reused and its two game cards
                // are hidden.
                setContentView(R.layout.activity_referal_earning_wallet);
                context =EarningWalletActivity.this;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                cv_allGames = (CardView) findViewById(R.id.cv_allGames);
                cv_gameWallet = (CardView) findViewById(R.id.cv_gameWallet);
                cv_allGames.setVisibility(View.GONE);
                cv_gameWallet.setVisibility(View.GONE);
            }
        }
        catch (Exception mE)
        {

        }
        // init runs after the try whatever happened inside it, and it looks up views in whichever
        // layout was set.
        init();
    }



    /**
     * Closes this activity; the View parameter gives it the signature a layout onClick handler
     * needs.
     */
    public void onBackClick(View view) {
        EarningWalletActivity.this.finish();
    }



    /**
     * Binds views from the layout chosen in onCreate, wires click listeners, fills texts, then
     * shows balances before loading the banner; the lookups must come first because
     * setWalletDetails writes into these views.
     */
    private void init() {
        game_amount_tv=(TextView)findViewById(R.id.game_amount_tv);
        referral_amount_tv=(TextView)findViewById(R.id.referral_amount_tv);
        game_view_detail_tv=(TextView)findViewById(R.id.game_view_detail_tv);
        referral_view_detail_tv=(TextView)findViewById(R.id.referral_view_detail_tv);
        gameWalletImageView=(ImageView)findViewById(R.id.gameWalletImageView);
        referral_wallet_View=(ImageView)findViewById(R.id.referral_wallet_View);
        tv_wallet_amnt=(TextView)findViewById(R.id.tv_wallet_amnt);
        invite_tv=(TextView)findViewById(R.id.invite_tv);
        cv_allGames = (CardView) findViewById(R.id.cv_allGames);
        cv_gameWallet = (CardView) findViewById(R.id.cv_gameWallet);

        game_view_detail_tv.setOnClickListener(this);
        referral_view_detail_tv.setOnClickListener(this);
        invite_tv.setOnClickListener(this);
        findViewById(R.id.btn_openRecentWinner).setOnClickListener(this);
        findViewById(R.id.tv_getUpTo).setOnClickListener(this);
        findViewById(R.id.tv_getPayTm).setOnClickListener(this);

        GlideHelper.setImageDrawable(this,R.drawable.sdk_ic_coin_stack,(ImageView)findViewById(R.id.iv_coinStackTop));
        GlideHelper.setImageDrawable(this,R.drawable.sdk_back_arrow,(ImageView)findViewById(R.id.iv_backButton));
        // Each headline is set only when its amount is non-null, otherwise the layout text stays;
        // an amount such as 500 is passed as the format argument of sdk_getUpTo.
        MasterDataHolder masterData = AndroidUtils.getMasterData(context);
        if (masterData != null && masterData.getPrediction() != null) {
            String referralAmount = masterData.getPrediction().getReferralAmount();
            String topWinningAmount = masterData.getPrediction().getMaxAmount();
            if (topWinningAmount!=null)
                ((TextView)findViewById(R.id.tv_getUpTo)).setText(getString(R.string.sdk_getUpTo, topWinningAmount));
            if (referralAmount!=null)
                ((TextView)findViewById(R.id.tv_getPayTm)).setText(getString(R.string.sdk_getPayTM, referralAmount));
        }

        setWalletDetails();
        // Starts the banner only after the balances are on screen; see initAd for the network
        // order.
        initAd();

    }

    @Override
    public void onClick(final View pView)
    {

        // Dispatches by view id; the wallet and invite taps go to handlers with their own guards,
        // while the other branches log an analytics event first.
        final int id = pView.getId();
        if (id == R.id.game_view_detail_tv) {
            onGameWalletClick(pView);
        } else if (id == R.id.referral_view_detail_tv) {

            onReferralWalletClick(pView);
        } else if (id == R.id.invite_tv) {
            onInviteClick(pView);
        } else if (id == R.id.btn_openRecentWinner) {

            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Recentwinners_Live_Quiz_Home");

            // Detaches this button's listener and restores it after 3 seconds, so repeated taps
            // cannot start several interstitial pickers.
            findViewById(R.id.btn_openRecentWinner).setOnClickListener(null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.btn_openRecentWinner).setOnClickListener(EarningWalletActivity.this);
                }
            }, 3 * 1000);

            // No progress dialog is shown for this screen; adCallBackListener.onAdEnd opens
            // QuizResultListActivity for QUIZDASHBOARD_FRGAMENT whether or not the ad loaded,
            // because only the two wallet screens return early on failure.
            new AdInterstitialPicker(adCallBackListener,pView.getId(),this, AdMobController.ADScreen.QUIZDASHBOARD_FRGAMENT);
        } else if (id == R.id.tv_getUpTo) {
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Get_upto_Rs_Referral_Home");
            showDialogInviteFriendsOnce();
        } else if (id == R.id.tv_getPayTm) {
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Get_Rs10_Home");
            // Shares isClicked with showDialogInviteFriendsOnce; the dialog is built once and kept
            // for reuse, and the flag is cleared one second after it is shown.
            if (!isClicked) {
                if (dialogReferal == null)
                    dialogReferal = new DialogReferal(this);
                if (dialogReferal != null && !dialogReferal.isShowing()) {
                    isClicked = true;
                    dialogReferal.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClicked = false;
                        }
                    }, 1000);

                }
            }
        }

    }

    /**
     * Shows the invite-friends dialog at most once per second: isClicked is set before show and
     * cleared by a 1000 ms delayed post, and a dialog already on screen is not shown again.
     */
    private void showDialogInviteFriendsOnce() {
        if (!isClicked) {
            if (dialogInviteFriends == null)
                dialogInviteFriends = new DialogInviteFriends(this);
            if (dialogInviteFriends != null && !dialogInviteFriends.isShowing()) {
                isClicked = true;
                dialogInviteFriends.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                    }
                }, 1000);

            }
        }
    }


    /**
     * Shows the same DialogReferal instance as the tv_getPayTm tap but guarded by its own flag,
     * held for 2 seconds, so the two taps do not block each other.
     */
    private void onInviteClick(View view) {
        this.view = view;

        if (!isInviteClick) {
            if (dialogReferal == null)
                dialogReferal = new DialogReferal(this);
            if (dialogReferal != null && !dialogReferal.isShowing()) {
                isInviteClick = true;
                dialogReferal.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isInviteClick = false;
                    }
                }, 2 * 1000);
            }
        }

    }


    /**
     * The guard is set before the 500 ms pulse starts and cleared 2 seconds after it ends, so
     * further taps are ignored for about 2.5 seconds. When the pulse ends, the event is logged,
     * the picker is created for the game-wallet screen and progress is shown;
     * adCallBackListener.onAdEnd later dismisses it and opens GameWalletActivity.
     */
    public void onGameWalletClick(final View view)
    {
        this.view = view;
        if(!isClickGameWallet)
        {
            isClickGameWallet = true;
            YoYo.with(new PulseAnimator()).duration(500).onEnd(new YoYo.AnimatorCallback() {
                @Override
                public void call(Animator animator)
                {
                    Belmevik.getInstance().getEventLogger().logFirebaseEvent("Game_Wallet_Home");
                    new AdInterstitialPicker(adCallBackListener, view.getId(), EarningWalletActivity.this, AdMobController.ADScreen.BELMEVIK_GAME_WALLET_VIEW_DETAILS);
                    // Progress comes up right after the picker is created and stays until
                    // onAdEndProgress or onAdEnd dismisses it.
                    adCallBackListener.onAdProgressStart(view.getId());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClickGameWallet = false;
                        }
                    }, 2 * 1000);

                }
            }).playOn(view);
        }
    }

    /**
     * Same sequence as onGameWalletClick, with its own flag and the referral-wallet screen, ending
     * in ReferralWalletActivity.
     */
    public void onReferralWalletClick(final View view)
    {
        this.view = view;

        if(!isReferalWalletClick)
        {
            isReferalWalletClick = true;
            YoYo.with(new PulseAnimator()).duration(500).onEnd(new YoYo.AnimatorCallback() {
                @Override
                public void call(Animator animator) {
                    Belmevik.getInstance().getEventLogger().logFirebaseEvent("Referral_Wallet_Home");
                    new AdInterstitialPicker(adCallBackListener,view.getId(),EarningWalletActivity.this,AdMobController.ADScreen.BELMEVIK_REFERRAL_WALLET_VIEW_DETAILS);
                    adCallBackListener.onAdProgressStart(view.getId());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            isReferalWalletClick = false;
                        }
                    }, 2 * 1000);
                }
            }).playOn(view);
        }

    }


    /**
     * Receives results for the wallet and recent-winner interstitials; the free-coin interstitial
     * uses the activity's own callbacks instead.
     */
    private AdCallBackListener adCallBackListener = new AdCallBackListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdProgressStart(int pViewId)
        {
            // Passing true always builds a new dialog; see showProgressCancelable.
            showProgressCancelable(true);
        }

        @Override
        public void onAdEndProgress(int pViewId) {
            dismissProgress();
        }

        @Override
        public void onAdEnd(AdMobController.ADScreen pADScreen, boolean issFailToLoadAd) {
            // Progress is dismissed before any navigation, on success and failure alike.
            dismissProgress();
            // On a failed load only the two wallet screens are handled here and return; any other
            // screen falls through to the chain below and navigates the same way as after a shown
            // ad.
            if(issFailToLoadAd)
            {
                if (pADScreen == AdMobController.ADScreen.BELMEVIK_GAME_WALLET_VIEW_DETAILS) {
                    Intent intent = new Intent(EarningWalletActivity.this, GameWalletActivity.class);
                    startActivity(intent);
                    return;
                } else if (pADScreen == AdMobController.ADScreen.BELMEVIK_REFERRAL_WALLET_VIEW_DETAILS) {
                    Intent intent = new Intent(EarningWalletActivity.this, ReferralWalletActivity.class);
                    startActivity(intent);
                    return;
                }
            }
            // After a shown ad, the backfill screen also leads to the game wallet, and the
            // recent-winner one opens the recent quizzes.
            if (pADScreen == AdMobController.ADScreen.BELMEVIK_GAME_WALLET_VIEW_DETAILS) {
                Intent intent = new Intent(EarningWalletActivity.this, GameWalletActivity.class);
                startActivity(intent);

            }else if (pADScreen == AdMobController.ADScreen.BELMEVIK_DASHBOARD_GAME_WALLET_OB_BACKFILL) {
                Intent intent = new Intent(EarningWalletActivity.this, GameWalletActivity.class);
                startActivity(intent);

            } else if (pADScreen == AdMobController.ADScreen.BELMEVIK_REFERRAL_WALLET_VIEW_DETAILS) {
                Intent intent = new Intent(EarningWalletActivity.this, ReferralWalletActivity.class);
                startActivity(intent);
            } else if (pADScreen == AdMobController.ADScreen.QUIZDASHBOARD_FRGAMENT) {
                Intent intent = new Intent(EarningWalletActivity.this, QuizResultListActivity.class);
                startActivity(intent);
            }

        }
    };

    private void initAd()
    {
        // Worked order: the list starts as FANAD, ADMOB. If isShowAd is true, loadAdMob drops
        // FANAD and passes ADMOB as backfill; otherwise loadFanAd drops FANAD and gives the FAN
        // helper the one-entry list ADMOB.
        initAdPreference();
        FirebaseConfiguarationHelper helper = new FirebaseConfiguarationHelper(context);
        // Settings are initialised before isShowAd is read.
        helper.initFirebaseConfigurationSetting();
        if(helper.isShowAd()) {
            loadAdMob(adList);
        }else {
            loadFanAd(adList);
        }
    }

    /**
     * Appends and never clears, so each call adds two more entries; initAd calls it once, from
     * init.
     */
    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");

    }
    /**
     * Removes the first entry and hands the rest to the AdMob helper as backfill; from initAd this
     * drops FANAD and leaves ADMOB, and from onFanAdError with one entry it leaves an empty list.
     */
    private void loadAdMob(ArrayList<String> backFillList) {
        backFillList.remove(0);
        //***************************For ADMOB******************************
        String string = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.EARNING_WALLET_SCREEN, context);
        AdMobBannerHelper helper = new AdMobBannerHelper(context,string);
        helper.setAdMobAdListener(this);
        RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.relativeAd);
        helper.loadBannerAd(bannerContainer, backFillList);
    }

    /**
     * Also removes index 0 before loading, then registers this activity so onFanAdError can carry
     * the fallback on.
     */
    private void loadFanAd(ArrayList<String> fanList) {
        fanList.remove(0);
        //***************************For FAN******************************
        String adId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.EARNING_WALLET_SCREEN, context);

        Logger.d(TAG, "loadFanAd - " + adId);

        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, adId);
        LinearLayout mAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        fanBannerAdHelper.loadBannerAd(mAdContainer,fanList);
        fanBannerAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + fanList.size());
    }
    @Override
    public void onFanAdLoadded(){
    }
    /**
     * Exactly one entry left switches to AdMob, which removes it and loads with empty backfill; a
     * longer list retries FAN with its first entry removed.
     */
    @Override
    public void onFanAdError(ArrayList<String> list) {

        if (list.size() == 1)
        {
            loadAdMob(list);
        } else {
            loadFanAd(list);
        }
    }
    /**
     * AdMob errors end the chain; nothing further is loaded.
     */
    @Override
    public void onAdError(ArrayList<String> arrayList)
    {
    }


    /**
     * Reads the stored wallet; when it is null all three amounts keep their layout text. Each
     * balance goes through %.2f with the default locale, so 12.5 shows as 12.50, before being
     * placed into sdk_rupees; the total is summed from the unrounded doubles.
     */
    private void setWalletDetails() {
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if(userWallet!=null) {
            double walletBalanec = userWallet.getWalletBalanec();
            double referralBalanec = userWallet.getReferralBalance();
            String gameBalance=String.format("%.2f",walletBalanec);
            String referalBalnce=String.format("%.2f",referralBalanec);

            String g_sdk_rupees = context.getString(R.string.sdk_rupees, ""+gameBalance);
            String r_sdk_rupees = context.getString(R.string.sdk_rupees, ""+referalBalnce);

            game_amount_tv.setText(""+g_sdk_rupees);
            referral_amount_tv.setText(""+r_sdk_rupees);
            // A failure is swallowed and the total keeps its layout text.
            try {
                // Worked number: 12.50 and 3.25 give 15.75, and 10.00 and 5.00 show as 15.00.
                double total =walletBalanec + referralBalanec ;
                String totalText = context.getString(R.string.sdk_rupees, ""+String.format("%.2f",total));
                tv_wallet_amnt.setText(""+totalText);

            } catch (Exception e) {

            }

        }

    }
    /**
     * True or a missing dialog both build a new non-cancelable DialogProgress; only false with an
     * existing dialog reuses it and hides its selected text. The dialog is shown only while the
     * activity is not finishing and it is not already visible.
     */
    public void showProgressCancelable(boolean isShow) {

        if(isShow||progress==null) {
            progress = new DialogProgress(context, false);
        } else {
            progress.showSelectedText(false);
        }

        if (!isFinishing()) {
            progress.setCancelable(false);
            if(!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(false);
            }
        }

    }

    /**
     * Hide progress dialog
     */
    public void dismissProgress() {
        // Dismisses and cancels, then clears the reference so the next show creates a new dialog;
        // any exception here is swallowed.
        try {
            if(progress!=null)
            {
                progress.dismiss();
                progress.cancel();
                progress=null;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Shakes the tapped view for one second and logs the bell event only when the animation ends.
     */
    public void onBellPress(View view)
    {
        YoYo.with(new ShakeAnimator()).duration(1000).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("Alarm_homescreen");
            }
        }).playOn(view);
    }
    /**
     * Runs only while isEarnCoinClick is true; onResume arms it and it is cleared as soon as the
     * pulse starts, so one tap is handled per resume. After the one-second pulse,
     * isY_LaunchesExceeds picks the interstitial path or opens the campaign screen directly, and
     * both paths log the same event.
     */
    public void onGetFreeCoinClick(final View view)
    {
        final LauncherHelper launcherHelper = new LauncherHelper();
        if(isEarnCoinClick) {
            YoYo.with(new PulseAnimator()).duration(1000).onEnd(new YoYo.AnimatorCallback() {
                @Override
                public void call(Animator animator) {
                    if (launcherHelper.isY_LaunchesExceeds(context)) {
                        openAdIntersitialGetFree(view);
                    } else {
                        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Get_Free_Coins_TopRight");
                        Intent intent = new Intent(EarningWalletActivity.this, EarnCoinInstallCampaignActivity.class);
                        startActivity(intent);
                    }
                }
            }).playOn(view);
            isEarnCoinClick = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the free-coin tap each time the screen comes back to the foreground.
        isEarnCoinClick = true;
    }

    /**
     * Passes this activity as the listener, so its own onAdEnd opens the campaign screen; the 0
     * given to onAdProgressStart is not read there.
     */
    public void openAdIntersitialGetFree(View view)
    {
        new AdInterstitialPicker(this,view.getId(),context, AdMobController.ADScreen.GET_FREE_COINS);
        onAdProgressStart(0);
    }

    @Override
    public void onAdProgressStart(int pViewId) {
        showProgressCancelable(true);
    }

    /**
     * Leaves the progress dialog up; onAdEnd dismisses it.
     */
    @Override
    public void onAdEndProgress(int pViewId) {

    }
    /**
     * Opens EarnCoinInstallCampaignActivity for any screen and whether or not the ad failed; the
     * free-coin picker is the one created with this activity as listener.
     */
    @Override
    public void onAdEnd(AdMobController.ADScreen pADScreen, boolean issFailToLoadAd) {
        dismissProgress();
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Get_Free_Coins_TopRight");
        Intent intent = new Intent(EarningWalletActivity.this,EarnCoinInstallCampaignActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAdSuccess() {
    }
    @Override
    public void onAdShow() {
    }
}
