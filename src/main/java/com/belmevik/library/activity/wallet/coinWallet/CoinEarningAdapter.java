/*
 * Shows coin history entries as rows of sdk_item_coin_earning held by WalletItemViewHolder,
 * filling in the amount, a formatted time and a title cut at the first hyphen. At most one row
 * carries the banner slot: position 0 when the list has one entry, and position 1 when it has two
 * or more. Binding that row stores its holder in viewHolder and calls initAd. initAd refills
 * adList, runs the configuration helper and loads an AdMob banner into that holder's relativeAd,
 * with this adapter as listener. The load methods read their containers from viewHolder, so it
 * must be set before initAd runs.
 */
package com.belmevik.library.activity.wallet.coinWallet;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.activity.wallet.gameWallet.WalletItemViewHolder;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.CoinHistory;
import com.belmevik.library.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CoinEarningAdapter extends RecyclerView.Adapter implements AdMobAdListener, FanNativeBannerListener{
    LayoutInflater inflater;
    Activity activity;
    List<CoinHistory> coinHistoryList;
    /**
     * Holder of the row that hosts the ad. It is reassigned each time that row is bound.
     */
    WalletItemViewHolder viewHolder;
    /**
     * Ordered ad network names handed to the banner helper. initAdPreference refills it before
     * each load.
     */
    private ArrayList<String> adList = new ArrayList<>();
    private static final String TAG = "CoinEarningAdapter";

    public CoinEarningAdapter(Activity activity, List<CoinHistory> coinHistoryList) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.coinHistoryList = coinHistoryList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sdk_item_coin_earning, parent, false);
        return new WalletItemViewHolder(view);
    }

    /**
     * A null entry at position i sets nothing, so a recycled row keeps the values it showed
     * before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
        WalletItemViewHolder holder = (WalletItemViewHolder) itemHolder;
        CoinHistory coinHistory = coinHistoryList.get(i);
        if (coinHistory != null) {
            Integer coins = coinHistory.getCoins();
            String activtyDetils = coinHistory.getActivityDetails();
            Date date = coinHistory.getDate();
            holder.tvAmount.setText("" + coins);
            holder.tvTime.setText("" + getTime(date));
            if(activtyDetils!=null){
                // Only the text before the first hyphen is kept, e.g. "Daily Bonus-42" becomes
                // "Daily Bonus". For a bare "-", split returns an empty array, which the length
                // check guards against, so the title stays "-".
                if (activtyDetils.contains("-")) {
                    String arr[] = activtyDetils.split("-");
                    if (arr.length > 0) {
                        activtyDetils = arr[0];
                    }
                }
            }else{
                activtyDetils = "";
            }
            holder.tvTitle.setText("" + activtyDetils);
            holder.setCoinTagText(activity.getString(R.string.sdk_coin_tag));

            // Rows are recycled, so the ad slot is hidden first. Otherwise a holder that once
            // showed the ad could keep it at another position.
            holder.ll_Ad.setVisibility(View.GONE);
            if (coinHistoryList.size() == 1) {
                if (i == 0){
                    holder.ll_Ad.setVisibility(View.VISIBLE);
                    viewHolder = holder;
                    initAd();
                }
            }

            // With two or more entries the ad sits in the second row, so the first row always
            // stays plain.
            if (coinHistoryList.size() == 2 || coinHistoryList.size() > 2) {
                if (i == 1){
                    holder.ll_Ad.setVisibility(View.VISIBLE);
                    viewHolder = holder;
                    initAd();
                }
            }
        }

    }

    @Override
    public void onAdSuccess() {
    }

    @Override
    public void onFanAdLoadded() {
    }

    /**
     * Clearing first keeps the list at exactly FANAD then ADMOB, however often the ad row is
     * rebound.
     */
    public void initAdPreference() {
        adList.clear();
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    /**
     * The preference is rebuilt before the load because loadAdMobAd passes adList to the helper.
     */
    private void initAd(){
        initAdPreference();
        new FirebaseConfiguarationHelper(activity).initFirebaseConfigurationSetting();
        loadAdMobAd();
    }

    private void loadFanAd() {
        String fanAdId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Wallet_History_Small, activity);
        Logger.e(TAG, "fan ad id "+fanAdId);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(activity, fanAdId);
        fanBannerAdHelper.loadBannerAd(viewHolder.native_ad_container, adList);
        fanBannerAdHelper.setFanAdListener(this);
    }
    /**
     * The listener is registered before loadBannerAd so that callbacks from this load reach the
     * adapter.
     */
    private void loadAdMobAd(){
        String adMobAdId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Wallet_History_Small, activity);
        Logger.e(TAG, "admob ad id "+adMobAdId);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(activity,adMobAdId);
        adMobBannerHelper.setAdMobAdListener(this);
        adMobBannerHelper.loadBannerAd(viewHolder.relativeAd,adList);
        Logger.e(TAG, "onAdError Admob"+adList.size());
    }

    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
        Logger.e(TAG, "Lang---error fan");
        loadAdMobAd();
    }

    @Override
    public void onAdError(ArrayList<String> list) {
        Logger.e(TAG, "Admob ka error");
    }

    /**
     * Returns an empty string for a null date. Otherwise it returns a 12-hour time with minutes
     * and an AM/PM marker, then a bar, then day-month-year, all in the default locale.
     */
    private String getTime(Date date) {
        String strDate = "";
        if(date!=null) {
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:a | dd-MM-yyyy");
            strDate = formatter.format(date);
            System.out.println("converted Date to String: " + strDate);
        }
        return strDate;
    }

    @Override
    public int getItemCount() {
        // Ads live inside existing rows, so the count is just the list size, and an empty list
        // binds nothing.
        return coinHistoryList.size();
    }
}
