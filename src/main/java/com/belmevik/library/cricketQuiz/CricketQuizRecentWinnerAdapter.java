/*
 * Binds a mixed list of finished quiz results and ad slots, where any entry with a null cricket id
 * is an ad slot. A result row shows the winner count, up to three winner images, the quiz name
 * with its end time, and the prize as coins or money. The constructor looks up the winner-screen
 * ad id and starts a banner load through AdmobBannerCacheHelper before any row binds. Ad rows
 * later hand their containers to that same helper. Tapping a result's button opens
 * CricketQuizWinnersActivity for that quiz.
 */
package com.belmevik.library.cricketQuiz;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdmobBannerCacheHelper;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.cricketQuiz.model.CricketQuizResultPojo;
import com.belmevik.library.cricketQuiz.model.CricketQuizWinnersData;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.utils.AndroidUtils;

import java.util.List;

/**
 * Uses the raw adapter type, so onBindViewHolder picks the holder kind with instanceof checks.
 */
public class CricketQuizRecentWinnerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Activity activity;
    /**
     * Only null-checked here: result rows bind only when it is set, and getItemCount also needs
     * its result list, while the rows themselves come from tempMatches.
     */
    private  CricketQuizWinnersData cricketQuizWinnersData;
    /**
     * The display list from the fragment, holding real results and ad placeholder entries.
     */
    List<CricketQuizResultPojo> tempMatches;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    final int VIEW_RECENT_LIST = 0;
    final int VIEW_AD_RESULT = 1;
    String adId = "";
    String adBackFillId = "";
    AdmobBannerCacheHelper admobBannerCacheHelper;


    public CricketQuizRecentWinnerAdapter(Activity activity, CricketQuizWinnersData cricketQuizWinnersData, List<CricketQuizResultPojo> tempMatches) {
        this.activity = activity;
        this.cricketQuizWinnersData =cricketQuizWinnersData;
        this.tempMatches = tempMatches;
        // Must run before the helper is built, because the helper is constructed with adId.
        initAdRequest();
        admobBannerCacheHelper = new AdmobBannerCacheHelper(activity, adId);
        admobBannerCacheHelper.loadBannerAdOB();
    }

    private void initAdRequest() {
        adId = AdMobController.getAdID(AdMobController.ADScreen.WINNER_SCREEN, activity);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view ;
        // Any unknown view type falls back to the result row layout.
        switch (viewType) {
            case VIEW_RECENT_LIST:
                 view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_recent_finish_quiz, parent, false);
                return new HourlyQuizRecentWinnersViewHolder(view);
            case VIEW_AD_RESULT:
                 view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_ad_realtive, parent, false);
                return new AdViewHolder(view);
            default:
                 view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_recent_finish_quiz, parent, false);
                return new HourlyQuizRecentWinnersViewHolder(view);
        
        }
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, int position) {

        if(viewholder instanceof HourlyQuizRecentWinnersViewHolder){
            HourlyQuizRecentWinnersViewHolder hourlyQuizRecentWinnersViewHolder =(HourlyQuizRecentWinnersViewHolder) viewholder;
            // With null winners data, a result row's views keep whatever they had when inflated or
            // recycled.
            if(cricketQuizWinnersData!=null){
                CricketQuizResultPojo cricketQuizResultPojo = tempMatches.get(position);
                // Concatenating with an empty string makes setText receive text rather than a
                // number.
                hourlyQuizRecentWinnersViewHolder.tvWinnerCount.setText(""+cricketQuizResultPojo.getWinners());
                setImageUrl(cricketQuizResultPojo.getUrls(), hourlyQuizRecentWinnersViewHolder);
                // The tag carries the result, so the single shared onClick can tell which row's
                // button was tapped.
                hourlyQuizRecentWinnersViewHolder.viewWinnerBtn.setTag(cricketQuizResultPojo);
                hourlyQuizRecentWinnersViewHolder.viewWinnerBtn.setOnClickListener(this);
                hourlyQuizRecentWinnersViewHolder.tvQuizType.setText(cricketQuizResultPojo.getQuizName() + " ("+ AndroidUtils.getBrainTimeStr(cricketQuizResultPojo.getEndTime()) +")");
                // A prize of 0 shows coins instead, so 100 coins gives "100 Coins"; any other
                // amount goes into the prize-money format string.
                if(cricketQuizResultPojo.getPrizeMoney() == 0){
                    hourlyQuizRecentWinnersViewHolder.tvQuizPrizeMoney.setText(cricketQuizResultPojo.getCoins() + " Coins");
                }else{
                    hourlyQuizRecentWinnersViewHolder.tvQuizPrizeMoney.setText(activity.getString(R.string.sdk_prizeMoney,String.valueOf(cricketQuizResultPojo.getPrizeMoney())));
                }
            }
        }else if (viewholder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) viewholder;
            // Ad rows pass their banner container and back-fill container to the shared helper.
            admobBannerCacheHelper.viewHolderView(adViewHolder.relativeAdLayout, adBackFillId);
            admobBannerCacheHelper.initLinearForBackFill(adViewHolder.linearFanLayout);
        }

    }


    /**
     * Each of the three slots is handled the same way. An empty URL string gets the round logo. A
     * usable URL loads through Glide with the logo as fallback. Any exception, for example a list
     * of only two URLs reaching index 2, or a null list or entry, also sets the logo. A two-URL
     * list therefore fills two winner images and shows the logo in the third.
     */
    public void setImageUrl(List<String> imageUrl, HourlyQuizRecentWinnersViewHolder viewHolder) {
        try {
            if (imageUrl.get(0).length() == 0) {
                GlideHelper.setImageDrawable(activity, R.drawable.mlogo_round, viewHolder.iv_winnerOne);
            } else {
                GlideHelper.setImageWithURlDrawable(activity, imageUrl.get(0), viewHolder.iv_winnerOne,R.drawable.mlogo_round);
            }
        } catch (Exception e) {
            GlideHelper.setImageDrawable(activity, R.drawable.mlogo_round, viewHolder.iv_winnerOne);
        }
        try {
            if (imageUrl.get(1).length() == 0) {
                GlideHelper.setImageDrawable(activity, R.drawable.mlogo_round, viewHolder.iv_winnerTwo);
            } else {
                GlideHelper.setImageWithURlDrawable(activity, imageUrl.get(1), viewHolder.iv_winnerTwo,R.drawable.mlogo_round);
            }
        } catch (Exception e) {
            GlideHelper.setImageDrawable(activity, R.drawable.mlogo_round, viewHolder.iv_winnerTwo);
        }
        try {
            if (imageUrl.get(2).length() == 0) {
                GlideHelper.setImageDrawable(activity, R.drawable.mlogo_round, viewHolder.iv_winnerThree);
            } else {
                GlideHelper.setImageWithURlDrawable(activity, imageUrl.get(2), viewHolder.iv_winnerThree,R.drawable.mlogo_round);
            }
        } catch (Exception e) {
            GlideHelper.setImageDrawable(activity, R.drawable.mlogo_round, viewHolder.iv_winnerThree);
        }
    }

    @Override
    public int getItemCount() {
        // The count covers tempMatches, ad placeholders included, but is 0 when the winners data
        // or its result list is null.
        if(cricketQuizWinnersData!=null) {
            if (cricketQuizWinnersData.getCricketQuizResultPojos() != null) {
                return tempMatches.size();
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a result in onBindViewHolder start the winners screen.
        if(v.getTag() instanceof CricketQuizResultPojo){
            CricketQuizResultPojo cricketQuizResultPojo =(CricketQuizResultPojo) v.getTag();
            Intent intent =new Intent(activity,CricketQuizWinnersActivity.class);
            // The id is converted with Long.valueOf, so the extra under "hourlyQuizId" is stored
            // as a long.
            intent.putExtra("hourlyQuizId",Long.valueOf(cricketQuizResultPojo.getCricketId()));
            activity.startActivity(intent);
        }
    }

    public class HourlyQuizRecentWinnersViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_winnerOne;
        public ImageView iv_winnerTwo;
        public ImageView iv_winnerThree;
        public Button viewWinnerBtn;
        public TextView tvWinnerCount;
        public TextView tvQuizType;
        public TextView tvQuizPrizeMoney;
        public HourlyQuizRecentWinnersViewHolder(View itemView) {
            super(itemView);
             iv_winnerOne = (ImageView) itemView.findViewById(R.id.iv_winnerOne);
             iv_winnerTwo = (ImageView) itemView.findViewById(R.id.iv_winnerTwo);
             iv_winnerThree = (ImageView) itemView.findViewById(R.id.iv_winnerThree);
             viewWinnerBtn =(Button)itemView.findViewById(R.id.btn_viewFullList);
             tvWinnerCount =(TextView)itemView.findViewById(R.id.tv_quizWinnerCount);
             tvQuizType =(TextView)itemView.findViewById(R.id.tv_quizType);
             tvQuizPrizeMoney =(TextView)itemView.findViewById(R.id.tv_quizPrizeMoney);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholders made with the no-argument constructor have a null cricket id, so they
        // become ad rows.
        if (tempMatches.get(position).getCricketId() == null) {
            return VIEW_AD_RESULT;
        } else {
            return VIEW_RECENT_LIST;
        }
    }


    /**
     * Holds the two containers the banner helper fills for an ad slot.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeAdLayout;
        LinearLayout linearFanLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            relativeAdLayout = (RelativeLayout) itemView.findViewById(R.id.relativeAd);
            linearFanLayout = (LinearLayout) itemView.findViewById(R.id.native_ad_container);
        }
    }
}
