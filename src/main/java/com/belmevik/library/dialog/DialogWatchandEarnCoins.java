/*
 * Offers coins for watching a rewarded video. onCreate sets up the window, wires the close button
 * and four views that start the video, loads images, and requests a native ad with an AdMob ID and
 * a FAN backfill ID. Tapping a watch view shows a progress dialog and asks RewardedVideoAd to load
 * and show an ad, with this dialog as the listener. Each of the three callbacks hides the progress
 * and this dialog. Only onShowAdDismiss then credits AppConstant.COIN_MULTIPLE coins on the server
 * and saves the returned balance in shared preferences.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.ad.AdMobNativeAdHelperWithFanBackFill;
import com.belmevik.library.ad.FanNativeAd;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DialogWatchandEarnCoins extends Dialog implements AdMobController.AdMobControllerListener , OnShowAdCompleteListener {

    private AdMobController adMobController;

    private String TAG =DialogWatchandEarnCoins.class.getSimpleName();
    Context context;
    /**
     * Null when no spinner exists; created lazily by showProgress and reset to null by
     * dismissProgress.
     */
    DialogProgress progress;

    public DialogWatchandEarnCoins(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Initialises the Mobile Ads SDK before the native ad request in initAd.
        MobileAds.initialize(context);
        setContentView(R.layout.dialog_sdk_watch_and_earn_coins);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        // All four setup calls look up views, so they must follow setContentView.
        closePopUp();
        onWatchVideo();
        initUi();
        initAd();
        // Both events are logged on every creation of the dialog, before any tap.
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("WatchVideo_Rewarded_launch_Popup");
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("RV_Click");
    }

    private void closePopUp() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
             }
        });
    }

    private void initUi() {
        try {
            // The cast requires an Activity context. Any exception is printed and swallowed, so a
            // failed image load leaves the dialog usable.
            if(context!=null&&!((Activity) context).isFinishing()) {
                GlideHelper.setImageDrawable(context, R.drawable.ic_sdk_watch_videeo, (ImageView) findViewById(R.id.iv_video));
                GlideHelper.setImageDrawable(context, R.drawable.ic_cancle, (ImageView) findViewById(R.id.iv_close));
                GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_coin_stack, (ImageView) findViewById(R.id.iv_coin));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onWatchVideo() {
        // Four views start the same ad flow; only btn_watchVideo and ll_watchAndEarn log the
        // launch event first.
        findViewById(R.id.btn_watchVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("RewardeVideo_Launch_popup");
                showRewardedAds();
            }
        });
         ((LinearLayout) findViewById(R.id.ll_watchAndEarn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("RewardeVideo_Launch_popup");
                showRewardedAds();
            }
        });
         ((ImageView) findViewById(R.id.iv_BelmevikCircle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardedAds();
             }
        });
         ((ImageView) findViewById(R.id.iv_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardedAds();
            }
        });

    }

    private void initAd(){
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        loadAdmobNative(nativeAdLayout);
    }

    private void loadAdmobNative(NativeAdLayout nativeAdLayout) {
        // The helper is given the AdMob ID through initAd and then the FAN ID as backfill. This
        // dialog receives the result via onNativeInstallAdLoaded.
        AdMobNativeAdHelperWithFanBackFill admobBackfill = new AdMobNativeAdHelperWithFanBackFill(context);
        String admobAdId = AdMobController.getAdID(AdMobController.ADScreen.WATCH_EARN, context);
        String FanAdId = FanNativeAd.getFANAdID(FanNativeAd.ADScreen.WATCH_EARN, context);
        admobBackfill.initAd(admobAdId);
        admobBackfill.loadAd(this, nativeAdLayout, FanAdId);
    }

    @Override
    public void onNativeInstallAdLoaded(NativeAd ad) {
        Logger.e(TAG,"on Native load ");
        // The loaded AdMob native ad is rendered into relativeAd through AdMobController.
        AdMobController.displayBannerAd(context, ad, (RelativeLayout) findViewById(R.id.relativeAd));
    }

    private void showRewardedAds() {
        // The spinner is shown before the load starts and is hidden by whichever of the three
        // completion callbacks arrives.
        showProgress();
        RewardedVideoAd.getInstance().loadRewardedAd(context,context.getString(R.string.watch_video_dialog), this);
    }

    @Override
    public void onShowAdDismiss() {
        dismissProgress();
        dismiss();
        // This dialog is dismissed before the credit request, but the stored context keeps the
        // toast and broadcast in UpdateCoin working.
        UpdateCoin(AppConstant.COIN_MULTIPLE);

    }

    @Override
    public void onShowAdError() {
        dismissProgress();
        dismiss();
    }

    @Override
    public void onAdShowing() {
        dismissProgress();
        dismiss();
    }

    public void showProgress() {
        // A first call creates the spinner; later calls reuse the existing one and re-enable its
        // selected text.
        if (progress == null) {
            progress = new DialogProgress(context, false);
        } else {
            progress.showSelectedText(true);
        }
        // Requires an Activity context; the spinner is shown only once, and only while that
        // Activity is not finishing.
        if (!((Activity) context).isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(true);
            }
        }
    }

    public void dismissProgress() {
        try {
            if (progress != null) {
                progress.dismiss();
                // Setting progress to null makes the next showProgress build a fresh spinner.
                // Exceptions, such as a window that is already gone, are ignored.
                progress.cancel();
                progress = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts a coin credit for the current user and, on HTTP 200, stores the new balance returned
     * by the server.
     */
    public void UpdateCoin(int coinAmount) {
        String userId = AndroidUtils.getUserId(context);
      // The request is skipped when there is no user id or it is empty.
      if (userId != null && userId.length() > 0) {
            ApiClient.ApiInterface ai = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            String sdkServiceCharge = context.getString(R.string.sdk_app_name_service);
            // Sends the amount as a string, the fixed source label "Rewarded Videos-1" and the
            // service name read from resources.
            ai.UpdateCoinOnServer(userId,String.valueOf(coinAmount), "Rewarded Videos-1",sdkServiceCharge)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<ResponseBody> responseBodyResponse) {
                            try {
                                // Only a 200 response is handled; other codes and onError produce
                                // no message.
                                if (responseBodyResponse.code() == 200) {
                                    Toast.makeText(context, context.getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
                                    String json = responseBodyResponse.body().string();
                                    // The trimmed body must parse as a non-negative int, and it is
                                    // then stored as a long; for example, " 250\n" stores 250. A
                                    // non-numeric body, or one beyond int range, throws and is
                                    // caught below, so the toast appears but nothing is stored.
                                    if (json != null && Integer.parseInt(json.trim()) >= 0) {
                                        SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", Long.parseLong(json.trim()));
                                        // The "coinUpdateTime" broadcast tells receivers the
                                        // stored balance has changed.
                                        Intent sendCoinUpdateTime = new Intent("coinUpdateTime");
                                        context.sendBroadcast(sendCoinUpdateTime);
                                    }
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
    }


}
