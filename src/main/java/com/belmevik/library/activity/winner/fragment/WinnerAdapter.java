/*
 * Adapter for winner rows in which a null entry marks an ad slot. Every row inflates the same
 * layout, which holds both a winner area and an ad area, and onBindViewHolder shows one and hides
 * the other. A winner row gets an avatar, a rank, a name, a city and a prize, and the prize text
 * depends on quizType. Binding the null row stores its ad view in adRootView and runs initAd,
 * which builds the ad preference list, applies the Firebase configuration and loads an AdMob
 * banner into that view. A FAN error callback also loads AdMob.
 */
package com.belmevik.library.activity.winner.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.activity.winner.WinnerActivity;
import com.belmevik.library.activity.winner.WinnerViewHolder;
import com.belmevik.library.activity.winner.models.User;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;

public class WinnerAdapter extends RecyclerView.Adapter implements FanNativeBannerListener, AdMobAdListener {

    User user;
    /**
     * The constructor copies the caller's entries into this list, so later changes to the caller's
     * list reach the adapter only through setChange.
     */
    private ArrayList<Winner> winners = new ArrayList<>();
    private final Activity activity;
    /**
     * Holds the ad layout of the ad row bound most recently; the ad loading methods read it, so it
     * must be set before initAd runs.
     */
    private View adRootView;
    private String TAG = "WinnerAdapter";
    private final String quizType;
    private ArrayList<String> adList = new ArrayList<>();


    public WinnerAdapter(Activity activity, ArrayList<Winner> winners, String quizType) {
        this.quizType = quizType;
        this.activity = activity;
        this.winners.addAll(winners);

    }


    /**
     * Replaces all rows and redraws the whole list with notifyDataSetChanged.
     */
    public void setChange(ArrayList<Winner> winnerss) {
        if (winners != null) {
            winners.clear();
            winners.addAll(winnerss);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_winner, parent, false);
        return new WinnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;
        Winner winner = winners.get(position);
        // Holders are recycled, so each bind first resets the layout to the winner state; a holder
        // that showed an ad may next show a winner.
        winnerViewHolder.winnerBaseRelativeLayout.setVisibility(View.VISIBLE);
        winnerViewHolder.adRelativeLayout.setVisibility(View.GONE);


        if (winner != null) {
            // A null or empty image URL falls back to the bundled default avatar.
            if (winner.getUser().getProfileImage() != null && winner.getUser().getProfileImage().length() != 0) {
                GlideHelper.setImageWithURl(activity, winner.getUser().getProfileImage(), winnerViewHolder.ivWinnerAvatar);
            } else {
                GlideHelper.setImageDrawable(activity, R.drawable.sdk_img_user_avatar, winnerViewHolder.ivWinnerAvatar);
            }

            // the ad row sits at index 2, so later rows are shifted by one
            if (position > 2) {
                // For example, position 3 holds the third winner and shows 3, and position 1 shows
                // 2.
                winnerViewHolder.tvSerialNumber.setText("" + position);
            } else {
                winnerViewHolder.tvSerialNumber.setText("" + (position + 1));
            }
            winnerViewHolder.tvWinnerName.setText(winner.getUser().getFirstName());

            if (winner.getUser().getCity() != null) {
                winnerViewHolder.tvWinnerCity.setText(winner.getUser().getCity());
            }


            // The prize branch is chosen by quizType. A null type shows formatted money and MINI
            // (any case) shows a coin amount. COIN_POT (exact case) shows the winner's own coins
            // with the coin stack icon, and any other type shows formatted money. The money
            // branches parse getMoney() as a double.
            if (quizType == null) {
                winnerViewHolder.iv_coinStack.setVisibility(View.GONE);
                AndroidUtils.formatDoubleData(Double.parseDouble(winner.getMoney()));
                winnerViewHolder.tvWinnerMoney.setText(activity.getString(R.string.sdk_price, AndroidUtils.formatDoubleData(Double.parseDouble(winner.getMoney()))));
            } else if (quizType.equalsIgnoreCase(QuizType.MINI.toString())) {
                winnerViewHolder.iv_coinStack.setVisibility(View.GONE);
                // The amount comes from the host activity's queCount times COIN_MULTIPLE, so it is
                // the same for every row and needs the activity to be a WinnerActivity.
                winnerViewHolder.tvWinnerMoney.setText(activity.getString(R.string.sdk_coins, "" + (((WinnerActivity) activity).queCount * AppConstant.COIN_MULTIPLE)));
            } else if (quizType.equals("COIN_POT")) {
                winnerViewHolder.tvWinnerMoney.setText(winner.getCoins() + "");
                winnerViewHolder.iv_coinStack.setVisibility(View.VISIBLE);
            } else {
                winnerViewHolder.iv_coinStack.setVisibility(View.GONE);
                String price = "" + (AndroidUtils.formatDoubleData(Double.parseDouble(winner.getMoney())));
                winnerViewHolder.tvWinnerMoney.setText(activity.getString(R.string.sdk_price, price));
            }
        } else if (winner == null) {
            Logger.d(TAG, "------------------------------------------------------");
            // Keeps this row's ad container so that the ad loaders and the FAN fallback can fill
            // it.
            adRootView = winnerViewHolder.adLayout;

            winnerViewHolder.winnerBaseRelativeLayout.setVisibility(View.GONE);
            winnerViewHolder.adRelativeLayout.setVisibility(View.VISIBLE);
            initAd();
        }

    }

    @Override
    public int getItemCount() {
        try {
            if (winners != null) {
                return winners.size();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * The order matters, since the preference list must exist before loadAdMobAd passes it to the
     * banner helper.
     */
    public void initAd() {
        initAdPreference();
        new FirebaseConfiguarationHelper(activity).initFirebaseConfigurationSetting();
        loadAdMobAd();
    }

    private void loadFanAd() {

        adRootView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
        adRootView.findViewById(R.id.relativeAd).setVisibility(View.GONE);

        String adPlaceMentID = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.QUIZ_WINNER_SCREEN, activity);
        Logger.e(TAG, "fan ad id " + adPlaceMentID);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(activity, adPlaceMentID);
        LinearLayout linearLayout = adRootView.findViewById(R.id.native_ad_container);
        fanBannerAdHelper.loadBannerAd(linearLayout, adList);
        fanBannerAdHelper.setFanAdListener(this);
    }

    private void loadAdMobAd() {
        // Only one container is visible at a time: the AdMob container is shown and the native ad
        // container is hidden.
        adRootView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
        adRootView.findViewById(R.id.relativeAd).setVisibility(View.VISIBLE);


        String adPlaceMentID = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.QUIZ_WINNER_SCREEN, activity);
        Logger.e(TAG, "admob ad id " + adPlaceMentID);
        AdMobBannerHelper mobBannerHelper = new AdMobBannerHelper(activity, adPlaceMentID);
        // The listener is registered before loading, so callbacks from this load reach the
        // adapter.
        mobBannerHelper.setAdMobAdListener(this);

        RelativeLayout adMobContainer = adRootView.findViewById(R.id.relativeAd);
        mobBannerHelper.loadBannerAd(adMobContainer, adList, false);
    }


    public void initAdPreference() {
        // A new list is built on every call instead of being added to, so binding several ad rows
        // never makes it grow.
        adList = new ArrayList<>();
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    @Override
    public void onFanAdError(ArrayList<String> adList) {
        // After a FAN failure, an AdMob banner is loaded into the same ad row.
        loadAdMobAd();
    }

    @Override
    public void onFanAdLoadded() {
        // fan ad loaded properly
    }

    @Override
    public void onAdSuccess() {
        //  admob ad load successfully
    }

    @Override
    public void onAdError(ArrayList<String> adList) {
    }
}
