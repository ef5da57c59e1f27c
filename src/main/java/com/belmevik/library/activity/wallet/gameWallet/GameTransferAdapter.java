/*
 * Turns a list of GameEarnning records into wallet-history rows and puts one banner ad inside a
 * single row. onCreateViewHolder inflates each row into a WalletItemViewHolder. onBindViewHolder
 * fills in the amount, time and title. When it reaches the row chosen for the ad, it stores that
 * holder in the shared viewHolder field and calls initAd. initAd picks AdMob or FAN from a
 * Firebase config flag, and a FAN failure falls back to AdMob through onFanAdError. Both loaders
 * draw into the holder stored last, so the field must be set before initAd runs.
 */
package com.belmevik.library.activity.wallet.gameWallet;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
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

public class GameTransferAdapter extends RecyclerView.Adapter implements AdMobAdListener,
        FanNativeBannerListener {
    
    private final static String TAG = GameTransferAdapter.class.getSimpleName ();
    Activity activity;
    List<GameEarnning> gameEarnningList;
    LayoutInflater inflater;
    /**
     * Holder of the row most recently chosen for the ad. loadFanAd and loadAdMobAd take their
     * containers from it, and so does the later onFanAdError callback.
     */
    WalletItemViewHolder viewHolder;

    /**
     * Ad network names, in order, passed to both banner helpers. initAdPreference rebuilds the
     * list before every load.
     */
    private ArrayList<String> adList = new ArrayList<> ();

    public GameTransferAdapter(Activity activity, List<GameEarnning> gameEarnningList) {
        this.activity = activity;
        inflater = LayoutInflater.from (activity);
        this.gameEarnningList = gameEarnningList;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
       View view = inflater.inflate (R.layout.sdk_item_wallet,viewGroup,false);
       return new WalletItemViewHolder (view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        WalletItemViewHolder holder = (WalletItemViewHolder) viewHolder;
        GameEarnning gameEarnning = gameEarnningList.get (position);
        if (gameEarnning != null) {
            double amount = gameEarnning.getAmount ();
            String activityDetails = gameEarnning.getActivityDetails ();
            Date date = gameEarnning.getDate ();

            // The double is joined to a string as it is, so an amount of 50 shows as "50.0" inside
            // the sdk_rupees format.
            String amountText = activity.getString (R.string.sdk_rupees, "" + amount);
            holder.tvAmount.setText (amountText);
            holder.tvTime.setText ("" + getTime (date));

            // Keeps only the text before the first hyphen, so "Quiz-Level 3" becomes "Quiz", and
            // null becomes an empty title. The length check matters because "-".split("-") drops
            // its trailing empty strings and returns an empty array, in which case "-" stays as
            // the title.
            if (activityDetails != null) {
                if (activityDetails.contains ("-")) {
                    String [] split = activityDetails.split ("-");
                    if (split.length > 0) {
                        activityDetails = split [ 0 ];
                    }
                }
            }
            else {
                activityDetails = "";
            }
         
            holder.tvTitle.setText ("" + activityDetails);
            holder.setCoinTagText (activity.getString (R.string.sdk_coin_tag));

            // Picks the ad row: with one item the ad goes in row 0, and with two or more it goes
            // in row 1. Every other row sets ll_Ad to GONE, so a recycled holder that once showed
            // the ad hides it again.
            if ( gameEarnningList.size() == 1) {
                if (position == 0) {
                    holder.ll_Ad.setVisibility (View.VISIBLE);
                    this.viewHolder = holder;
                    initAd();
                } else {
                    holder.ll_Ad.setVisibility (View.GONE);
                }
            }

            // Same as size >= 2.
            if ( gameEarnningList.size() == 2 || gameEarnningList.size() > 2 )  {
                if (position == 1) {
                    holder.ll_Ad.setVisibility (View.VISIBLE);
                    this.viewHolder = holder;
                    initAd ();
                } else {
                    holder.ll_Ad.setVisibility (View.GONE);
                }
            }
        }
    }


    /**
     * Builds a new list instead of appending, so binding the ad row again does not pile up
     * duplicate entries. FANAD comes before ADMOB.
     */
    public void initAdPreference() {
        adList = new ArrayList<> ();
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    /**
     * Runs every time the ad row is bound, creating a new config helper and a new banner helper
     * each time.
     */
    private void initAd() {
        initAdPreference();
        FirebaseConfiguarationHelper configHelper = new FirebaseConfiguarationHelper (activity);
        configHelper.initFirebaseConfigurationSetting();
        // If isShowAd is true, AdMob loads directly. If it is false, FAN loads first, with AdMob
        // as the fallback when FAN fails.
        if (configHelper.isShowAd()) {
            loadAdMobAd();
        } else {
            loadFanAd();
        }

    }

    private void loadFanAd() {
       String adId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Wallet_History_Small , activity);
        Logger.e(TAG, "fan ad id " + adId);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(activity, adId);
        fanBannerAdHelper.loadBannerAd(viewHolder.native_ad_container, adList);
        fanBannerAdHelper.setFanAdListener(this);
    }

    private void loadAdMobAd() {
        String adId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Wallet_History_Small ,  activity);
        Logger.e(TAG, "admob ad id " + adId);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(activity, adId);
        adMobBannerHelper.setAdMobAdListener(this);
        adMobBannerHelper.loadBannerAd(viewHolder.relativeAd, adList);
        Logger.e(TAG, "onAdError Admob" + adList.size());
    }


    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
        Logger.e(TAG, "Lang---error fan");
        loadAdMobAd();
    }

    @Override
    public void onAdError(ArrayList<String> backFillList) {
        Logger.e(TAG, "Admob ka error");
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onFanAdLoadded() {

    }

    /**
     * The pattern gives 12-hour time, minutes and the AM/PM marker, then a bar and day-month-year,
     * in the default locale. For example, hour 15 and minute 5 give "03:05:PM" before the bar. A
     * null date gives "".
     */
    private String getTime(Date date) {
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:a |dd-MM-yyyy");
            String formattedDate = dateFormat.format(date);
            System.out.println("converted Date to String: " + formattedDate);
            return formattedDate;
        }
        return "";
    }


    /**
     * The ad lives inside an existing row's ll_Ad, so the count is just the number of records.
     */
    @Override
    public int getItemCount() {
        return gameEarnningList.size ();
    }
}
