/*
 * Binds referral transfer entries into wallet rows and embeds one banner ad slot among them. Each
 * row shows the amount through the rupees string resource, a formatted time and the detail text up
 * to its first dash. When the ad row is bound, its holder is stored in viewHolder and initAd
 * starts a banner load. initAd chooses AdMob or FAN from a FirebaseConfiguarationHelper flag, and
 * a FAN error falls back to AdMob in the same stored holder. AdMob errors are only logged.
 */
package com.belmevik.library.activity.wallet.referralEarning;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.activity.wallet.gameWallet.WalletItemViewHolder;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.GameEarnning;
import com.belmevik.library.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReferralTransferAdapter extends RecyclerView.Adapter implements AdMobAdListener, FanNativeBannerListener {

    private static final String TAG = ReferralTransferAdapter.class.getSimpleName();
    Activity activity;
    LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so it is the same list the fragment built.
     */
    List<GameEarnning> gameEarnningList;
    /**
     * Preference list given to the banner helpers; replaced with a fresh list by initAdPreference
     * before each load.
     */
    private ArrayList<String> adList = new ArrayList<>();
    /**
     * Last holder chosen for the ad slot; loadFanAd and loadAdMobAd take their containers from it,
     * so initAd must only run after it is assigned.
     */
    WalletItemViewHolder viewHolder;

    public ReferralTransferAdapter(Activity activity, List<GameEarnning> gameEarnningList) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.gameEarnningList = gameEarnningList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one item layout; viewType is not used.
        View view = inflater.inflate(R.layout.sdk_item_wallet, parent, false);
        return new WalletItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only WalletItemViewHolder instances come from onCreateViewHolder, so this cast matches.
        WalletItemViewHolder viewHolder = (WalletItemViewHolder) holder;
        GameEarnning gameEarnning = gameEarnningList.get(position);
        // Nothing is set on the holder when the entry is null.
        if (gameEarnning != null) {

            double amount = gameEarnning.getAmount();
            String activityDetail = gameEarnning.getActivityDetails();
            Date date = gameEarnning.getDate();

            // Double.toString gives "12.5" for 12.5 and "50.0" for 50, and that text is inserted
            // into the rupees string.
            String value = activity.getString(R.string.sdk_rupees, ""+ amount);
            viewHolder.tvAmount.setText(value);
            // A null date yields an empty string from getTime.
            viewHolder.tvTime.setText(""+getTime(date));
            // Only the part before the first "-" is shown as the title
            if (activityDetail != null) {
                if (activityDetail.contains("-")) {
                    // "Transfer-out-3" splits into three parts and shows "Transfer". A detail
                    // consisting only of dashes gives an empty array, so the guard keeps the
                    // original text.
                    String[] split = activityDetail.split("-");
                    if (split.length > 0) {
                        activityDetail = split[0];
                    }
                }
            } else {
                activityDetail = "";
            }
            viewHolder.tvTitle.setText(""+activityDetail);
            viewHolder.setCoinTagText(activity.getString(R.string.sdk_coin_tag));
            // The ad slot goes in the first row of a single-item list, otherwise in the second row
            if (gameEarnningList.size() == 1) {
                if (position == 0) {
                    viewHolder.ll_Ad.setVisibility(View.VISIBLE);
                    this.viewHolder = viewHolder;
                    // Called on every bind of this position, so each time the row is rebound a new
                    // ad load starts.
                    initAd();
                } else {
                    // The slot is hidden on other rows because a reused holder can still show it
                    // from a previous position.
                    viewHolder.ll_Ad.setVisibility(View.GONE);
                }
            }

            // The condition means size() >= 2, which excludes the single-item case handled above.
            if (gameEarnningList.size() == 2 || gameEarnningList.size() > 2) {
                if (position == 1) {
                    viewHolder.ll_Ad.setVisibility(View.VISIBLE);
                    this.viewHolder = viewHolder;
                    initAd();
                } else {
                    viewHolder.ll_Ad.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Assigns a new list each time instead of clearing, so lists handed to helpers by earlier
     * loads stay separate objects from the refilled field.
     */
    public void initAdPreference() {
        adList = new ArrayList<>();
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    /**
     * Builds and initialises a configuration helper per call. isShowAd true sends an AdMob banner
     * to relativeAd; false sends a FAN banner to native_ad_container.
     */
    private void initAd() {
        initAdPreference();
        FirebaseConfiguarationHelper configuarationHelper = new FirebaseConfiguarationHelper(activity);
        configuarationHelper.initFirebaseConfigurationSetting();
        if (configuarationHelper.isShowAd()) {
            loadAdMobAd();
        }
        else {
            loadFanAd();
        }
    }

    private void loadFanAd() {
        // The Wallet_History_Small id is used for both networks.
        String adID = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Wallet_History_Small, activity);
        Logger.e(TAG,"fan ad id "+adID);
        FanBannerAdHelper builderFan = new FanBannerAdHelper(activity, adID);
        builderFan.loadBannerAd(viewHolder.native_ad_container,adList);
        builderFan.setFanAdListener(this);
    }

    /**
     * Runs from initAd or after a FAN error via onFanAdError, in both cases into relativeAd of the
     * stored holder.
     */
    private void loadAdMobAd() {
        String adID = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Wallet_History_Small, activity);
        Logger.e(TAG,"admob ad id "+adID);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(activity, adID);
        adMobBannerHelper.setAdMobAdListener(this);
        adMobBannerHelper.loadBannerAd(viewHolder.relativeAd, adList);
        // Logs how many preference entries remain right after requesting the banner.
        Logger.e(TAG, "onAdError Admob" + adList.size());
    }

    /**
     * Nothing further is needed after a FAN banner loads.
     */
    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void onFanAdError(ArrayList<String> list) {
        Logger.e(TAG,"Lang---error fan");
        loadAdMobAd();
    }

    @Override
    public void onAdSuccess() {

    }

    /**
     * AdMob is the final option, so its error is logged and nothing else is tried.
     */
    @Override
    public void onAdError(ArrayList<String> list) {
        Logger.e(TAG,"Admob ka error");
    }

    /**
     * Creates a SimpleDateFormat per call, using the default locale and time zone. The output
     * reads as hours:minutes:AM/PM marker, then " | " and day-month-year. Null gives an empty
     * string.
     */
    private String getTime(Date date) {
        String dateString = "";
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:a | dd-MM-yyyy");
            dateString = sdf.format(date);
            System.out.println("converted Date to String: " + dateString);
        }
        return dateString;
    }

    @Override
    public int getItemCount() {
        // Item count tracks the shared list's current size.
        return gameEarnningList.size();
    }
}
