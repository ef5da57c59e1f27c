/*
 * RecyclerView adapter for recently finished quizzes that mixes quiz cards with banner-ad rows. A
 * list entry whose quiz id is 0 becomes an ad row. Every other entry shows a winner count, prize
 * text chosen by quiz type, up to three winner avatars, and a button that opens WinnerActivity.
 * Binding an ad row stores that row's two ad containers in shared fields and loads an AdMob banner
 * into the RelativeLayout. A FAN banner error also leads back to loadAdMobAd. Both banner helpers
 * receive adList, which names the networks in order.
 */
package com.belmevik.library.activity.winner.fragment;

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

import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.activity.winner.WinnerActivity;
import com.belmevik.library.activity.winner.models.FinishedQuiz;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.AdmobBannerCacheHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.utils.AppConstant;

import java.util.ArrayList;
import java.util.List;

public class RecentFinishQuizAdapter extends RecyclerView.Adapter implements View.OnClickListener
        ,AdMobAdListener, FanNativeBannerListener {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    final int VIEW_RECENT_LIST = 0;
    final int VIEW_AD_RESULT = 1;
    private final List<FinishedQuiz> finishedQuizList;
    private final Activity activity;

    private String TAG = "RecentFinishQuizAdapter";

    /**
     * Overwritten on every bind of an ad row, so the ad loaders always target the most recently
     * bound ad row.
     */
    RelativeLayout relativeLayout;
    LinearLayout linearLayout;
    AdmobBannerCacheHelper admobBannerCacheHelper;
    String adId = "";
    String adBackFillId = "";
    /**
     * The constructor fills this list through initAdRequest. Each later call to initAdPreference
     * appends both names again, so one extra call leaves four entries.
     */
    private ArrayList<String> adList = new ArrayList<>();

    public RecentFinishQuizAdapter(Activity activity, List<FinishedQuiz> finishedQuizs) {
        this.finishedQuizList = finishedQuizs;
        this.activity = activity;
        initAdRequest();
    }

    private void initAdRequest() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        // An unknown view type falls back to the quiz-card layout.
        switch (viewType){
            case VIEW_RECENT_LIST: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_recent_finish_quiz, parent, false);
                viewHolder =  new RecentQuizFinishViewHolder(v);
                break;
            }
            case VIEW_AD_RESULT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_ad_realtive, parent, false);
                viewHolder = new AdViewHolder(v);
                break;
            default:

                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_recent_finish_quiz, parent, false);
                viewHolder =  new RecentQuizFinishViewHolder(v);
                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecentQuizFinishViewHolder) {
            RecentQuizFinishViewHolder recentQuizFinishViewHolder = (RecentQuizFinishViewHolder)holder;
            // Positions index straight into finishedQuizList, because ad rows are placeholder
            // entries in the same list rather than extra positions.
            FinishedQuiz finishedQuiz = finishedQuizList.get(position);

            if (finishedQuiz != null) {

                recentQuizFinishViewHolder.tvWinnerCount.setText(finishedQuiz.getWinners() + "");

                // With a null quiz type, the prize views keep whatever state the recycled holder
                // had.
                if (finishedQuiz.getQuizType() != null) {
                    // MINI quizzes show coins computed as question count times
                    // AppConstant.COIN_MULTIPLE. MINI is matched ignoring case, but COIN_POT below
                    // is matched exactly.
                    if (finishedQuiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
                        recentQuizFinishViewHolder.ll_potAmount.setVisibility(View.GONE);
                        recentQuizFinishViewHolder.tvQuizPrizeMoney.setVisibility(View.VISIBLE);
                        recentQuizFinishViewHolder.tvQuizPrizeMoney.setText(activity.getString(R.string.sdk_coins, finishedQuiz.getQuestions() * AppConstant.COIN_MULTIPLE + ""));
                    } else if(finishedQuiz.getQuizType().equals("COIN_POT")) {
                        recentQuizFinishViewHolder.tvQuizPrizeMoney.setVisibility(View.GONE);
                        recentQuizFinishViewHolder.ll_potAmount.setVisibility(View.VISIBLE);
                        recentQuizFinishViewHolder.tv_quizPrizeMoneyText.setVisibility(View.VISIBLE);
                        recentQuizFinishViewHolder.tv_quizPrizeMoneyAmount.setVisibility(View.VISIBLE);
                        recentQuizFinishViewHolder.tv_quizPrizeMoneyAmount.setText(finishedQuiz.getPrizeMoney() + "");
                        recentQuizFinishViewHolder.iv_coinStack.setVisibility(View.VISIBLE);
                    } else {
                        recentQuizFinishViewHolder.ll_potAmount.setVisibility(View.GONE);
                        recentQuizFinishViewHolder.tvQuizPrizeMoney.setVisibility(View.VISIBLE);
                        recentQuizFinishViewHolder.tvQuizPrizeMoney.setText(activity.getString(R.string.sdk_prizeMoney,finishedQuiz.getPrizeMoney() + ""));
                    }
                }

                // Chooses the card's type label. Coin games get a literal label instead of a
                // string resource.
                if (finishedQuiz.getQuizType() != null) {
                    if (finishedQuiz.getQuizType().equalsIgnoreCase(QuizType.MEGA.toString())) {
                        recentQuizFinishViewHolder.tvQuizType.setText(activity.getString(R.string.sdk_mega_games));
                    } else if (finishedQuiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
                        recentQuizFinishViewHolder.tvQuizType.setText(activity.getString(R.string.sdk_life_game));
                    } else if (finishedQuiz.getQuizType().equals("COIN_POT")) {
                        recentQuizFinishViewHolder.tvQuizType.setText("Coin Games");

                    }else {
                        recentQuizFinishViewHolder.tvQuizType.setText(activity.getString(R.string.sdk_money_games));
                    }
                }
                recentQuizFinishViewHolder.tvWinnerCount.setText(finishedQuiz.getWinners()+"");
                setImageUrl(finishedQuiz.getUrls(),recentQuizFinishViewHolder);
                // The quiz is stored as the button's tag, so the single shared onClick can tell
                // which card was tapped.
                recentQuizFinishViewHolder.viewWinnerBtn.setTag(finishedQuiz);
                recentQuizFinishViewHolder.viewWinnerBtn.setOnClickListener(this);
            }
        }else if(holder instanceof AdViewHolder){
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            relativeLayout = adViewHolder.relativeAdLayout;
            linearLayout = adViewHolder.linearFanLayout;
            // Each bind of an ad row, including a rebind after scrolling, starts a new banner
            // load.
            loadAdMobAd();
        }
    }


    /**
     * Each of the three avatar slots is handled on its own. An empty URL gives the default avatar,
     * and a missing index or a null list throws, and the catch also sets the default. For example,
     * a list with one URL loads it into the first slot and puts the default avatar in the other
     * two.
     */
    public void setImageUrl(List<String> url , RecentQuizFinishViewHolder viewHolder) {
        try {
            if (url.get(0).length() == 0) {
                GlideHelper.setImageDrawable(activity,R.drawable.sdk_img_user_avatar,viewHolder.iv_winnerOne);
            }else {
                GlideHelper.setImageWithURl(activity,url.get(0),viewHolder.iv_winnerOne);
            }
        } catch (Exception e) {
            GlideHelper.setImageDrawable(activity,R.drawable.sdk_img_user_avatar,viewHolder.iv_winnerOne);
        }

        try {
            if (url.get(1).length() == 0) {
                GlideHelper.setImageDrawable(activity,R.drawable.sdk_img_user_avatar,viewHolder.iv_winnerTwo);
            }else {
                GlideHelper.setImageWithURl(activity,url.get(1),viewHolder.iv_winnerTwo);
            }
        } catch (Exception e) {
            GlideHelper.setImageDrawable(activity,R.drawable.sdk_img_user_avatar,viewHolder.iv_winnerTwo);
        }

        try {
            if (url.get(2).length() == 0) {
                GlideHelper.setImageDrawable(activity,R.drawable.sdk_img_user_avatar,viewHolder.iv_winnerThree);
            }else {
                GlideHelper.setImageWithURl(activity,url.get(2),viewHolder.iv_winnerThree);
            }
        } catch (Exception e) {
            GlideHelper.setImageDrawable(activity,R.drawable.sdk_img_user_avatar,viewHolder.iv_winnerThree);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (finishedQuizList != null){
            return finishedQuizList.size();
        }else {
            return  0;
        }
    }

    @Override
    public void onClick(View v) {
        // The event is logged on every click, before the tag is checked.
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("View_recent_winners");
        FinishedQuiz finishedQuiz = (FinishedQuiz) v.getTag();
        if(finishedQuiz != null) {
            Intent intent = new Intent(activity, WinnerActivity.class);
            intent.putExtra("from_quiz_room", false);
            intent.putExtra("QuizID", finishedQuiz.getQuizId());
            intent.putExtra("quizType", finishedQuiz.getQuizType());
            // A null start time would throw here, after the event has been logged.
            intent.putExtra("quiz_time", finishedQuiz.getStartTime().getTime());
            intent.putExtra("TAG_QUIZ_QUE_COUNT", finishedQuiz.getQuestions());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onFanAdError(ArrayList<String> adPreferance) {
        // A FAN banner error falls back to an AdMob banner in the last bound ad row.
        loadAdMobAd();
    }

    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void onAdError(ArrayList<String> adPreferance) {

    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public int getItemViewType(int position) {
        // A quiz id of 0 marks a placeholder entry that is rendered as an ad row.
        if(finishedQuizList.get(position).getQuizId() == 0){
            return VIEW_AD_RESULT;
        }
        return VIEW_RECENT_LIST;
    }

    public class RecentQuizFinishViewHolder extends RecyclerView.ViewHolder  {

        public ImageView iv_winnerOne, iv_winnerTwo, iv_winnerThree,iv_coinStack;
        public Button viewWinnerBtn;
        public LinearLayout ll_potAmount;
        public TextView tvWinnerCount, tvQuizType, tvQuizPrizeMoney,tv_quizPrizeMoneyText;
        public RecentQuizFinishViewHolder(View itemView) {
            super(itemView);
            iv_winnerOne = itemView.findViewById(R.id.iv_winnerOne);
            iv_winnerTwo = itemView.findViewById(R.id.iv_winnerTwo);
            iv_winnerThree = itemView.findViewById(R.id.iv_winnerThree);

            viewWinnerBtn = itemView.findViewById(R.id.btn_viewFullList);

            tvWinnerCount = itemView.findViewById(R.id.tv_quizWinnerCount);
            tvQuizType = itemView.findViewById(R.id.tv_quizType);
            tvQuizPrizeMoney = itemView.findViewById(R.id.tv_quizPrizeMoney);
            ll_potAmount = itemView.findViewById(R.id.ll_potAmount);
            tv_quizPrizeMoneyText = itemView.findViewById(R.id.tv_quizPrizeMoneyText);
            iv_coinStack = itemView.findViewById(R.id.iv_coinStack);
            tv_quizPrizeMoneyAmount = itemView.findViewById(R.id.tv_quizPrizeMoneyAmount);


        }

        public TextView tv_quizPrizeMoneyAmount;

    }
    public void initAdPreference(){
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    /**
     * Shows the FAN container and hides the AdMob one in the shared ad row, then loads the banner
     * into it. The listener is set after loadBannerAd is called.
     */
    private void loadFanAd() {
        linearLayout.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
        String adID = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.WINNER_SCREEN, activity);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(activity,adID);
        fanBannerAdHelper.loadBannerAd(linearLayout,adList); // must pass LinearLayout and adPreference array list as argument
        fanBannerAdHelper.setFanAdListener(this);
    }

    /**
     * The reverse of loadFanAd: the AdMob container is shown, and the listener is attached before
     * the load starts.
     */
    private void loadAdMobAd() {
        relativeLayout.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        String adID = AdMobController.getAdID(AdMobController.ADScreen.WINNER_SCREEN, activity);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(activity,adID);
        adMobBannerHelper.setAdMobAdListener(this);
        adMobBannerHelper.loadBannerAd(relativeLayout,adList,false); // must pass RelativeLayout and adPreference array list as argument
    }

    /**
     * Holds both ad containers from the ad-row layout, so either network can fill the row.
     */
    class AdViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout relativeAdLayout;
        LinearLayout linearFanLayout;
        public AdViewHolder(View itemView) {
            super(itemView);
            relativeAdLayout = itemView.findViewById(R.id.relativeAd);
            linearFanLayout = itemView.findViewById(R.id.native_ad_container);
        }
    }
}
