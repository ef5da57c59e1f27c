/*
 * Shows the referral wallet: the referral balance, a two-tab history of referral earnings and
 * transfers loaded from the server, and a transfer button that opens TransferActivity. initUI sets
 * the balance once and starts the history request. Each response is appended to
 * gameEarnningArrayList, stored in TemporaryCache as referral earnings and followed by a new
 * pager. TAG_TRANSFER is the extras key that both this class and GameWalletActivity read to open
 * the transfer tab.
 */
package com.belmevik.library.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.activity.wallet.referralEarning.ReferralEarningFragment;
import com.belmevik.library.activity.wallet.referralEarning.ReferralTransferFragment;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.GameEarnning;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.widget.circleindicator.WhorlView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Response;

public class ReferralWalletActivity extends BelmevikActivity {

    /**
     * Launch-extra key: a true boolean selects the transfer history tab (index 1) once the pager
     * is built.
     */
    public static String TAG_TRANSFER = "transfer";

    AdMobController adMobController;
    Context context;
    TextView tv_walletAmount;
    private InterstitialAd fanInterstitialAd;
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Grows with each response without being cleared; the whole list goes to TemporaryCache.
     */
    private ArrayList<GameEarnning> gameEarnningArrayList = new ArrayList<>();
    LinearLayout linearViewPager;
    WhorlView whorlView;
    boolean admobShown = false;
    /**
     * Held from onSubscribe so onDestroy can cancel the history request.
     */
    private Disposable historyDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_referral_wallet);
        context = this;

        adMobController = AdMobController.initializer(this);
        initUI();
        WalletIntentService.startService(true);
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Referrral_Earning_Screen");


        //init accoridng to lifecycle of activity
        LifeCycleHelper lifeCycleHelper = new LifeCycleHelper(this);
        // Created and registered here with this activity as its argument.
        lifeCycleHelper.registerGameReciever();
    }


    private void showInterstitial() {

        if (interstitialAd != null) {
            interstitialAd.show(this);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the request keeps onNext from rebuilding the pager after the activity is
        // destroyed.
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
        if(fanInterstitialAd !=null) {
            fanInterstitialAd.destroy();
        }
    }

    private void startInterstitialAd(){



    }

    /**
     * The balance is set only here, not on resume. The pager is built only after a successful
     * response, so with no connection the screen shows a toast and no tabs.
     */
    private void initUI() {
        GlideHelper.setImageDrawable(this,R.drawable.sdk_back_arrow, (ImageView) findViewById(R.id.iv_backButton));
        GlideHelper.setImageDrawable(this,R.drawable.sdk_ic_wallet, (ImageView) findViewById(R.id.iv_walletIcon));
        whorlView = (WhorlView) findViewById(R.id.whorlView);
        linearViewPager = (LinearLayout) findViewById(R.id.linearViewPager);
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if(null != userWallet) {
            tv_walletAmount = (TextView) findViewById(R.id.tv_walletAmount);
            // Two decimals in the default locale, so 7.0 becomes "7.00", shown through the
            // sdk_rupees string.
            String amount = String.format("%.2f", userWallet.getReferralBalance());
            final String amountValue = context.getString(R.string.sdk_rupees, "" + amount);
            tv_walletAmount.setText("" + amountValue);
        }
        findViewById(R.id.tv_Referal_Transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the game wallet, no server status check comes first; the transfer screen
                // opens directly.
                onTransferWalletMoney();
            }
        });

        if (AndroidUtils.isInternetOn(context)) {
            getGameWalletHistory();
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }


    }

    private void showProgress() {
        if(null != whorlView) {
            whorlView.setVisibility(View.VISIBLE);
            linearViewPager.setVisibility(View.GONE);
            // Only whorlView is null-checked, so linearViewPager must also be in the layout.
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

    /**
     * Creates a new adapter on every call: tab 0 is referral earnings and tab 1 is referral
     * transfers. A true TAG_TRANSFER extra moves to tab 1. Both IllegalStateException and any
     * other exception are caught and printed.
     */
    private void setHistoryViewPager() {
        TabLayout tabLayout  = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        try {
            AppFragmentAdapter adapter = new AppFragmentAdapter(getSupportFragmentManager());
            adapter.addFragment(ReferralEarningFragment.newInstance(), getString(R.string.sdk_EarningHistory));
            adapter.addFragment(ReferralTransferFragment.newInstance(), getString(R.string.sdk_TransferHistory));
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            Bundle bundle = getIntent().getExtras();
            if(null != bundle && bundle.containsKey(TAG_TRANSFER)){
                boolean openTransferTab = bundle.getBoolean(TAG_TRANSFER);
                if(openTransferTab)
                    viewPager.setCurrentItem(1);
            }

        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onTransferWalletMoney() {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Transfer_Referral_Earning");
        Intent intent = new Intent(this,TransferActivity.class);
        // true marks a referral redemption, and coming_activity records which screen started the
        // transfer.
        intent.putExtra(TransferActivity.TAG_REDEEMPTION_TYPE,true);
        intent.putExtra("coming_activity",ReferralWalletActivity.class.getName());
        startActivity(intent);
    }


    @SuppressLint("CheckResult")
    private void getGameWalletHistory() {
        // The stored user id is sent as it is. Network work runs on the IO scheduler and the
        // callbacks run on the main thread.
        showProgress();
        String userId = AndroidUtils.getUserId(context);
        ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class).getReferalHistory(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ArrayList<GameEarnning>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                historyDisposable = d;
            }

            @Override
            public void onNext(Response<ArrayList<GameEarnning>> earningsResponse) {
                // A null body, as Retrofit returns for a non-2xx status, hides the spinner and
                // builds no tabs.
                dismissProgress();
                if (null != earningsResponse.body()) {
                    gameEarnningArrayList.addAll(earningsResponse.body());
                    // Stored under the referral-earning slot of TemporaryCache before the new
                    // fragments are created.
                    TemporaryCache.getInstance().setReferalEarning(gameEarnningArrayList);
                    setHistoryViewPager();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only hide the spinner, which leaves the pager area empty.
                dismissProgress();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void onBackClick(View view) {
        finish();
    }
}
