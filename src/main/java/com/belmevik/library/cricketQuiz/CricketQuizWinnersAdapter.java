/*
 * Binds a WinnerData winner list to sdk_item_winner rows. Each row has a winner section and an ad
 * section. The row at position 1 also carries a banner ad, and binding it stores its ad layout in
 * adRootView and runs initAd. initAd adds an ADMOB preference entry, runs the Firebase
 * configuration helper, and loads an AdMob banner into that layout. A FAN error callback switches
 * to the AdMob loader as well.
 */
package com.belmevik.library.cricketQuiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.activity.winner.models.Winner;
import com.belmevik.library.activity.winner.models.WinnerData;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.widget.circleindicator.CircleImageView;

import java.util.ArrayList;

public class CricketQuizWinnersAdapter extends RecyclerView.Adapter<CricketQuizWinnersAdapter.HourlyQuizWinnersViewHolder> implements AdMobAdListener,
        FanNativeBannerListener {

    private String TAG = "CricketQuizWinnersAdapter";

    /**
     * Preference list handed to both banner loaders. initAd appends "ADMOB" on each call, so
     * binding position 1 three times leaves three entries.
     */
    private ArrayList<String> adList = new ArrayList<>();
    private WinnerData winnerData;
    private Context context;
    /**
     * Ad layout of the most recently bound row at position 1. Both loaders look up
     * native_ad_container and relativeAd inside it.
     */
    private View adRootView;


    public CricketQuizWinnersAdapter(Context context, WinnerData winnerData) {
        this.context = context;
        this.winnerData = winnerData;
    }

    @Override
    public HourlyQuizWinnersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_winner, parent, false);
        return new HourlyQuizWinnersViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final HourlyQuizWinnersViewHolder holder, final int position) {
        // Reads the winner list directly. onBindViewHolder is only reached when getItemCount is
        // above zero, which requires a non-null list.
        Winner winner = winnerData.getWinners().get(position);

        // Rows are recycled, so visibility is reset on every bind. Without this, a row reused from
        // position 1 would keep its ad section showing.
        holder.winnerBaseRelativeLayout.setVisibility(View.VISIBLE);
        holder.adRelativeLayout.setVisibility(View.GONE);

        if (winner != null) {
            // A null or empty image URL falls back to the app's round logo.
            if (winner.getUser().getProfileImage() != null && winner.getUser().getProfileImage().length() != 0) {
                GlideHelper.setImageWithURl(context, winner.getUser().getProfileImage(), holder.ivWinnerAvatar);
            } else {
                GlideHelper.setImageDrawable(context, R.drawable.mlogo_round, holder.ivWinnerAvatar);
            }

            if (position > 2) {
                holder.tvSerialNumber.setText("" + (position + 1));
            } else {
                holder.tvSerialNumber.setText("" + (position + 1));
            }

            holder.tvWinnerName.setText(winner.getUser().getFirstName());
            if (winner.getUser().getCity() != null) {
                holder.tvWinnerCity.setText(winner.getUser().getCity());
            } else {
                holder.tvWinnerCity.setText("");
            }
            // The money string is parsed on each bind. Positive money is formatted through
            // sdk_price; otherwise coins show, e.g. "50 Coins", also for a missing or non-numeric
            // money string.
            double money = 0;
            // A null money string throws NullPointerException inside Double.valueOf, so it is
            // caught here along with a non-numeric value and money stays 0.
            try {
                money = Double.valueOf(winner.getMoney());
            } catch (NullPointerException | NumberFormatException e) {
                Logger.d(TAG, "money Is Not A Number");
            }
            if (money > 0) {
                holder.tvWinnerMoney.setText(context.getString(R.string.sdk_price, (AndroidUtils.formatDoubleData(money))));
            } else {
                holder.tvWinnerMoney.setText(winner.getCoins() + " Coins");
            }

            // The second row shows both its winner and the ad. initAd runs on every rebind of this
            // position, which starts a new banner load each time.
            if (position == 1) {
                holder.adRelativeLayout.setVisibility(View.VISIBLE);
                holder.winnerBaseRelativeLayout.setVisibility(View.VISIBLE);
                adRootView = holder.adLayout;
                initAd();
            }

        } else {
            // For a null entry in a list of two or more, the winner section is hidden. At position
            // 1 the ad is loaded there instead. With fewer than two entries, the row keeps the
            // visibility that was reset above.
            if (winnerData.getWinners().size() == 2 || (winnerData.getWinners().size() > 2)) {
                if (position == 1) {
                    holder.adRelativeLayout.setVisibility(View.VISIBLE);
                    holder.winnerBaseRelativeLayout.setVisibility(View.GONE);
                    adRootView = holder.adLayout;
                    initAd();
                } else {
                    holder.adRelativeLayout.setVisibility(View.VISIBLE);
                }

                holder.winnerBaseRelativeLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null winner list counts as zero rows.
        if (winnerData.getWinners() != null) {
            return winnerData.getWinners().size();
        }
        return 0;
    }


    /**
     * Caches the row's views once at creation so binding does not repeat the findViewById lookups.
     */
    public class HourlyQuizWinnersViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSerialNumber;
        public TextView tvWinnerName;
        public TextView tvWinnerCity;
        public TextView tvWinnerMoney;
        public CircleImageView ivWinnerAvatar;
        public RelativeLayout adRelativeLayout;
        public RelativeLayout winnerBaseRelativeLayout;
        public RelativeLayout adLayout;

        public HourlyQuizWinnersViewHolder(View itemView) {
            super(itemView);
            tvSerialNumber = itemView.findViewById(R.id.tv_winnerSerialNumber);
            tvWinnerName = itemView.findViewById(R.id.tv_winnerName);
            tvWinnerCity = itemView.findViewById(R.id.tv_winnerCity);
            tvWinnerMoney = itemView.findViewById(R.id.tv_winnerMoney);
            ivWinnerAvatar = itemView.findViewById(R.id.iv_winnerAvatar);
            adRelativeLayout = itemView.findViewById(R.id.adRelativeLayout);
            winnerBaseRelativeLayout = itemView.findViewById(R.id.winnerBaseRelativeLayout);
            adLayout = itemView.findViewById(R.id.adLayout);
        }
    }

    /**
     * The order matters: the preference entry is added first, the Firebase configuration runs
     * next, and the AdMob load comes last. This requires adRootView to have been set by a bind at
     * position 1.
     */
    private void initAd() {
        initAdPreference();
        new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting();
        loadAdMobAd();
    }

    /**
     * Shows the native container and hides relativeAd, which is the reverse of the AdMob layout.
     * Its listener is attached after loadBannerAd is called.
     */
    private void loadFanAd() {
        adRootView.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
        adRootView.findViewById(R.id.relativeAd).setVisibility(View.GONE);

        String fanAdId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Cricket_Quiz_Winners_Screen, context);
        Logger.e(TAG, "fan ad id " + fanAdId);

        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, fanAdId);
        fanBannerAdHelper.loadBannerAd((LinearLayout) adRootView.findViewById(R.id.native_ad_container), adList);
        fanBannerAdHelper.setFanAdListener(this);
    }

    /**
     * Hides the native container and shows relativeAd, then loads the AdMob banner there. The
     * listener is attached before the load starts.
     */
    private void loadAdMobAd() {
        adRootView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
        adRootView.findViewById(R.id.relativeAd).setVisibility(View.VISIBLE);

        String adId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Cricket_Quiz_Winners_Screen, context);
        Logger.e(TAG, "admob ad id " + adId);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, adId);
        adMobBannerHelper.setAdMobAdListener(this);
        adMobBannerHelper.loadBannerAd((RelativeLayout) adRootView.findViewById(R.id.relativeAd),
                adList, true);
    }

    public void initAdPreference() {
        adList.add("ADMOB");
    }

    @Override
    public void onAdError(ArrayList<String> backFillList) {
        Logger.e(TAG, "onAdError");
    }

    @Override
    public void onAdSuccess() {
        Logger.e(TAG, "onAdSuccess");
    }

    @Override
    public void onFanAdLoadded() {
        Logger.e(TAG, "onFanAdLoadded");
    }

    /**
     * A FAN failure falls back to AdMob in the same adRootView.
     */
    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
        Logger.e(TAG, "onFanAdError");
        loadAdMobAd();
    }

    /**
     * Reloads the ad into whichever row last set adRootView, so a position-1 row must have been
     * bound first.
     */
    public void showNativeAd() {
        Logger.e(TAG, "showNativeAd");
        initAd();
    }

}
