/*
 * Binds wallet credit entries into rows of the sdk_item_wallet layout and places a banner ad under
 * one chosen row. onBindViewHolder fills the amount, time and title, then decides whether the row
 * shows its ad container. When it does, the holder is stored in viewHolder and initAd is called.
 * initAd refills the preference list and reads Firebase configuration to choose the first ad
 * network. Both load methods render into the stored holder's containers, and a FAN failure comes
 * back through onFanAdError, which falls back to AdMob in the same holder.
 */
package com.belmevik.library.activity.wallet.gameWallet;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.helper.LauncherHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.GameEarnning;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameEarningAdapter extends RecyclerView.Adapter implements AdMobAdListener, FanNativeBannerListener {

    private static final String TAG = GameEarningAdapter.class.getSimpleName();
    LayoutInflater inflater;
    Activity activity;
    List<GameEarnning> gameEarnningList;
    /**
     * Network names in the order they are tried. initAdPreference refills this list before each
     * load, and the same list is handed to both banner helpers.
     */
    private ArrayList<String> adList = new ArrayList<>();
    /**
     * Holds the value last read from the Already_seen_ad_GameWallet preference; only 1 triggers
     * the stage-Z banner.
     */
    int firstUsed = 0;
    /**
     * Holder chosen to carry the banner. loadFanAd and loadAdMobAd read its containers, so it must
     * be assigned before initAd runs.
     */
    WalletItemViewHolder viewHolder;

    public GameEarningAdapter(Activity activity, List<GameEarnning> gameEarnningList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.gameEarnningList = gameEarnningList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView adds the view itself, so
        // attachToRoot stays false.
        View view = inflater.inflate(R.layout.sdk_item_wallet, parent, false);
        return new WalletItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WalletItemViewHolder walletItemViewHolder = (WalletItemViewHolder) holder;
        String tittle;
        // A null entry skips the text binding but still goes through the ad placement below.
        GameEarnning gameEarnning = gameEarnningList.get(position);
        if (gameEarnning != null) {
            double amount = gameEarnning.getAmount();
            tittle = gameEarnning.getActivityDetails();
            Date date = gameEarnning.getDate();
            // The double is turned into a string before formatting, so an amount of 50 appears as
            // "50.0" inside the sdk_rupees template.
            String cashLabel = activity.getString(R.string.sdk_rupees, ""+amount);
            walletItemViewHolder.tvAmount.setText(cashLabel);
            // getTime returns an empty string for a null date, so a recycled row is blanked rather
            // than left with the previous time.
            walletItemViewHolder.tvTime.setText("" + getTime(date));

            if (tittle != null) {
                // Only the text before the first dash is kept, so "Quiz-42" is shown as "Quiz".
                if (tittle.contains("-")) {
                    String[] taggedString = tittle.split("-");
                    // A title made only of dashes splits into an empty array, and this check then
                    // keeps the original text.
                    if (taggedString.length > 0) {
                        tittle = taggedString[0];
                    }
                }
            } else {
            // A missing title becomes an empty string so a recycled row does not keep the previous
            // title.
            tittle = "";
        }
            walletItemViewHolder.tvTitle.setText("" + tittle);
            walletItemViewHolder.setCoinTagText(activity.getString(R.string.sdk_coin_tag));

        }
        // if first call then show the ad
        if (new LauncherHelper().getStageOfAd(activity) == LauncherHelper.ADSTAGE.Z.stage) {
            firstUsed = SharedPrefController.getSharedPreferencesController(activity).getInt(Constants.Already_seen_ad_GameWallet);
            if (firstUsed == 1) {
                // The flag moves to 2 before the position is checked, so the first bind in this
                // stage uses it up even when that bind is not for row 0.
                SharedPrefController.getSharedPreferencesController(activity).setInt(Constants.Already_seen_ad_GameWallet, 2);
                if (position == 0) {
                    walletItemViewHolder.ll_Ad.setVisibility(View.VISIBLE);
                    viewHolder = walletItemViewHolder;
                    initAd();
                } else {
                    walletItemViewHolder.ll_Ad.setVisibility(View.GONE);
                }
            } else if (walletItemViewHolder != viewHolder || position != 0) {
                walletItemViewHolder.ll_Ad.setVisibility(View.GONE);
            }
        } else {
            // With one entry the banner sits under row 0; with two or more it sits under row 1.
            // Each rebind of that row calls initAd again and loads a new banner.
            if (gameEarnningList.size() == 1) {
                if (position == 0) {
                    walletItemViewHolder.ll_Ad.setVisibility(View.VISIBLE);
                    viewHolder = walletItemViewHolder;
                    initAd();
                } else {
                    walletItemViewHolder.ll_Ad.setVisibility(View.GONE);
                }
            }
            if (gameEarnningList.size() == 2 || gameEarnningList.size() > 2) {
                if (position == 1) {
                    walletItemViewHolder.ll_Ad.setVisibility(View.VISIBLE);
                    viewHolder = walletItemViewHolder;
                    initAd();
                } else {
                    walletItemViewHolder.ll_Ad.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return gameEarnningList.size();
    }


    /**
     * Produces a 12-hour time with an am/pm marker, then a pipe, then day-month-year, using the
     * default locale.
     */
    private String getTime(Date date) {
        String time = "";

        String pattern = "hh:mm:a | dd-MM-yyyy";
        if (date != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            String formattedDate = simpleDateFormat.format(date);
            System.out.println("converted Date to String: " + formattedDate);
            return formattedDate;
        } else return time;
    }

    @Override
    public void onAdSuccess() {

    }

    /**
     * A FAN failure falls back to AdMob in the same stored holder; the list passed in is not used.
     */
    @Override
    public void onFanAdError(ArrayList<String> adList) {
        Logger.e(TAG, "Lang---error fan");
        loadAdMobAd();
    }

    @Override
    public void onFanAdLoadded() {

    }

    /**
     * An AdMob failure is only logged; no further network is tried.
     */
    @Override
    public void onAdError(ArrayList<String> adPreference) {
        Logger.e(TAG, "Admob ka error");
    }


    /**
     * Clearing first keeps repeated calls from growing the list.
     */
    public void initAdPreference() {
        adList.clear();
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    private void initAd() {
        initAdPreference();
        // Configuration is read again on every initAd call. When isShowAd is false the request
        // goes to FAN first; when it is true it goes straight to AdMob.
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(activity);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();

        if (!firebaseConfiguarationHelper.isShowAd()) {
            loadFanAd();
        } else {
            loadAdMobAd();
        }

    }

    private void loadFanAd() {
        // FAN renders into the holder's native_ad_container, while AdMob uses relativeAd, so the
        // two networks draw into separate views.
        String fanAdId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Wallet_History_Small, activity);
        Logger.e(TAG, "fan ad id " + fanAdId);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(activity ,fanAdId);
        fanBannerAdHelper.loadBannerAd(viewHolder.native_ad_container, adList);
        fanBannerAdHelper.setFanAdListener(this);
    }

    private void loadAdMobAd() {
        String adMobId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Wallet_History_Small, activity);
        Logger.e(TAG, "admob ad id " + adMobId);
        AdMobBannerHelper admobBannerAdHelper = new AdMobBannerHelper(activity, adMobId);
        // The listener is attached before loading so that a failure reaches onAdError.
        admobBannerAdHelper.setAdMobAdListener(this);
        admobBannerAdHelper.loadBannerAd(viewHolder.relativeAd, adList);
        Logger.e(TAG, "onAdError Admob" + adList.size());
    }

}
