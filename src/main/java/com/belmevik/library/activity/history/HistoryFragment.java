/*
 * Shows a finished quiz's per-question results, with share buttons, an ad, and either a card for
 * the next unjoined match or a promotional banner. onCreateView builds the header from the host
 * activity's quiz timestamp, starts the AdMob banner, and fills the upcoming-match area from a
 * list kept in shared preferences. The host later calls showPerformances with database rows to
 * fill the RecyclerView. Clicks on the share icons, the banner image and the match card all go
 * through the single onClick. The countdown timer started for the match card is kept in a field
 * and cancelled in onDestroyView.
 */
package com.belmevik.library.activity.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.database.entity.QuizAnswerStat;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.dialog.DialogRankBreakup;
import com.belmevik.library.helper.DateUtil;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.Match;
import com.belmevik.library.model.QuestionSet;
import com.belmevik.library.model.RankMatrix;
import com.belmevik.library.model.User;
import com.belmevik.library.model.master.Banner;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.ShareMessageToSocialMedia;
import com.belmevik.library.utils.SharedPrefController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HistoryFragment extends Fragment implements View.OnClickListener, AdMobAdListener, FanNativeBannerListener {
    private RecyclerView rvQuestions;
    private SharedPreferences preferences;
    private View rootView;
    Context context;
    private boolean isWinner;
    boolean isNextScreenStarted;
    /**
     * Bundle key under which newInstance stores the winner flag and onCreate reads it back.
     */
    public static String ARG_Winner = "isUserWinner";
    LinearLayout containerLinear, matchBanner;
    /**
     * Matches read from the "not_yet_played" preference list; it is replaced on each
     * setUpComingMatch call.
     */
    List<Match> upComingMatch = new ArrayList<>();
    private String TAG = HistoryFragment.class.getSimpleName();
    /**
     * Ad source names passed to the banner helpers; initAdPreference appends "FANAD" and "ADMOB"
     * to it.
     */
    private ArrayList<String> adList = new ArrayList<>();
    /**
     * Only one timer is held, the one for the single match card; onDestroyView cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Use this factory rather than the constructor so the winner flag survives fragment recreation
     * through the arguments bundle.
     */
    public static HistoryFragment newInstance(boolean isWinner) {
        Bundle args = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        args.putBoolean(ARG_Winner, isWinner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, isWinner keeps its default of false.
        Bundle arguments = getArguments();
        if (null != arguments) {
            isWinner = arguments.getBoolean(ARG_Winner);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sdk_game_history, container, false);
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("History_Screen_Live_Quiz");
        rvQuestions = rootView.findViewById(R.id.rvQuestions);

        context = getActivity();
        // The cast means this fragment only works inside UserQuizPerformanceActivity, which sets
        // quizTimeStamp in its onCreate before posting the fragment transaction.
        long matchTimeStamp = ((UserQuizPerformanceActivity) getActivity()).quizTimeStamp;
        TextView tvGameTime = (TextView) rootView.findViewById(R.id.tvGameTime);
        // The timestamp is shown as hour, minute and AM/PM only, for example 14:05 becomes "02:05
        // PM".
        tvGameTime.setText(getString(R.string.your_performance_in__game, DateUtil.getFormattedDate(new Date(matchTimeStamp), "hh:mm a")));

        // The ad starts loading before the view is returned, so it needs rootView already inflated
        // for its container lookup.
        initAd();

        rootView.findViewById(R.id.ivWhatsapp).setOnClickListener(this);
        rootView.findViewById(R.id.ivInsta).setOnClickListener(this);
        rootView.findViewById(R.id.ivFb).setOnClickListener(this);
        rootView.findViewById(R.id.ivMore).setOnClickListener(this);
        containerLinear = rootView.findViewById(R.id.matchContainer);
        // Any exception from building the match card or banner is only printed, so the rest of the
        // screen still appears.
        try {
            setUpComingMatch();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }


    /**
     * Receives the quiz questions the user took part in and shows them
     *
     * @param userProgressList : List of Quiz question this current user participated in
     */
    public void showPerformances(List<UserProgress> userProgressList, List<QuizAnswerStat> quizAnswerStatList) {
        // Called by the activity once both database queries have finished; every exception here,
        // including a failed list cast or a missing user, is swallowed and leaves the list empty.
        try {
            setAdapterUserPerformance(userProgressList, quizAnswerStatList);
            User user = AndroidUtils.getUser(getActivity());
            // A null or empty profile image URL falls back to the bundled avatar drawable.
            if (null == user.getProfileImage() || user.getProfileImage().length() == 0) {
                GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_img_user_avatar, (ImageView) rootView.findViewById(R.id.ivUserImage));
            } else {
                GlideHelper.setImageWithURl(getActivity(), user.getProfileImage(), (ImageView) rootView.findViewById(R.id.ivUserImage));
            }
        } catch (Exception e) {
        }
    }


    /**
     * Show user performances on screen
     *
     * @param userProgressList : List of Quiz question this current user participated in
     */
    private void setAdapterUserPerformance(List<UserProgress> userProgressList, List<QuizAnswerStat> quizAnswerStatList) {
        // The cast requires the caller's list to be an ArrayList at runtime; another List type
        // throws and is caught in showPerformances.
        HistoryAdapter historyAdapter = new HistoryAdapter(getActivity(), (ArrayList<UserProgress>) userProgressList, quizAnswerStatList, isWinner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvQuestions.setLayoutManager(layoutManager);
        rvQuestions.setAdapter(historyAdapter);
        // Nested scrolling is turned off so the list scrolls together with its parent layout
        // instead of on its own.
        rvQuestions.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivWhatsapp) {
            new ShareMessageToSocialMedia(context).shareTextUrl(ShareMessageToSocialMedia.WhatsUpPackage);
        } else if (id == R.id.ivInsta) {
            new ShareMessageToSocialMedia(context).shareTextUrl(ShareMessageToSocialMedia.InstagramPackage);
        } else if (id == R.id.ivFb) {
            new ShareMessageToSocialMedia(context).shareTextUrl(ShareMessageToSocialMedia.Facebookackage);
        } else if (id == R.id.ivMore) {
            // An empty package name is passed for the generic "more" share option.
            new ShareMessageToSocialMedia(context).shareTextUrl("");
        } else if (id == R.id.iv_banner) {
            Logger.e(TAG, "iv banner");
            Logger.e(TAG, "Banner");
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Invite_Historyscreen_Live_Quiz");
            new ShareMessageToSocialMedia(getActivity()).shareTextUrl(ShareMessageToSocialMedia.WhatsUpPackage);
            Logger.e(TAG, "ShareMessageToSocialMedia ");
        } else if (id == R.id.tvJoinNowBtm) {
            // The match card sets the Match as this view's tag in setUpComingMatch.
            Match matchJoinNow = (Match) v.getTag();
        } else if (id == R.id.tvRankBreakup) {
            Match matchBreakup = (Match) v.getTag();
            ArrayList<RankMatrix> rankMatrixArrayList = new ArrayList<>();
            // The dialog gets the tagged match and a new empty rank list, and is shown only while
            // the activity is still alive.
            DialogRankBreakup dialogRankBreakup = new DialogRankBreakup(context, matchBreakup, rankMatrixArrayList);
            if (getActivity() != null && !getActivity().isFinishing())
                dialogRankBreakup.show();
        }
    }


    private void setUpComingMatch() {
        // Each stored match is first passed through addMatchJoinOrPending, and only those still
        // not joined are candidates for the card.
        upComingMatch= SharedPrefController.getSharedPreferencesController(getActivity()).getList("not_yet_played");
        matchBanner = rootView.findViewById(R.id.match_banner);

        List<Match> upComingMatches = new ArrayList<>();
        if (upComingMatch != null && upComingMatch.size() > 0) {
            for (int i = 0; i < upComingMatch.size(); i++) {
                Match match = upComingMatch.get(i);
                addMatchJoinOrPending(match);
                if (!match.isJoined) {
                    upComingMatches.add(match);
                }
            }
        }
        // Only the first unjoined match gets a card; when none remain, the card area is hidden and
        // a random banner is shown instead.
        if (upComingMatches.size() > 0) {
            containerLinear.setVisibility(View.VISIBLE);
            // The card is inflated without a parent and then added to containerLinear by hand.
            View matchLayout = getLayoutInflater().inflate(R.layout.sdk_card_match_details, null, false);
            if (matchLayout != null) {
                containerLinear.addView(matchLayout);
                matchLayout.findViewById(R.id.tvLive).setVisibility(View.GONE);
                matchLayout.findViewById(R.id.tvJoinNowBtm).setOnClickListener(this);
                matchLayout.findViewById(R.id.tvRankBreakup).setOnClickListener(this);
                matchLayout.findViewById(R.id.llNewBanner).setVisibility(View.GONE);
                Match match = upComingMatches.get(0);
                matchLayout.findViewById(R.id.tvJoinNowBtm).setTag(match);
                matchLayout.findViewById(R.id.tvRankBreakup).setTag(match);
                matchBanner.setVisibility(View.GONE);
                // A single-team match hides the two-team block and shows team A's flag as the
                // poster, with the SDK icon as placeholder.
                if (!match.isSingleTeam()) {
                    matchLayout.findViewById(R.id.rl_teamSingle).setVisibility(View.GONE);
                    matchLayout.findViewById(R.id.rl_teamDouble).setVisibility(View.VISIBLE);
                } else {
                    matchLayout.findViewById(R.id.rl_teamSingle).setVisibility(View.VISIBLE);
                    matchLayout.findViewById(R.id.rl_teamDouble).setVisibility(View.GONE);
                    GlideHelper.setImageWithURlDrawable(context, match.getTeamA().getFlagUrl(), (ImageView) matchLayout.findViewById(R.id.iv_predictionPoster), R.drawable.sdk_icon);
                }
                setUpComingData(match, matchLayout);
            }
        } else {
            containerLinear.setVisibility(View.GONE);
            matchBanner.setVisibility(View.VISIBLE);
            setBanner(null);
        }


    }


    /**
     * Picks one banner at random from the master data's prediction banners and hands it to
     * createBanner; with three banners, nextInt(3) yields an index from 0 to 2.
     */
    private void setBanner(View rootview) {

        List<Banner> bannerList = new ArrayList<>();
        MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(getActivity());
        if (masterDataHolder != null && masterDataHolder.getPrediction().getBanners().size() > 0)
            bannerList.addAll(masterDataHolder.getPrediction().getBanners());


        // An empty banner list makes nextInt throw here, and the exception is caught in
        // onCreateView.
        Banner lastTestBanner =bannerList.get(new Random().nextInt(bannerList.size()));
        bannerList.remove(lastTestBanner);


        createBanner(lastTestBanner, rootview);
    }

    /**
     * Adds one banner view to matchBanner; the banner object is stored as the layout's tag and its
     * image click goes to onClick.
     */
    private void createBanner(Banner lastTestBanner, View rootview) {
        try {
            Logger.e(TAG, "create banner");
            View lastTestLayout = getLayoutInflater().inflate(R.layout.item_match_banner, null, false);
            if (matchBanner != null) {
                matchBanner.addView(lastTestLayout);
                ImageView ivBanner = lastTestLayout.findViewById(R.id.iv_banner);
                lastTestLayout.setTag(lastTestBanner);
                ivBanner.setOnClickListener(this);
                GlideHelper.setImageWithURl(getActivity(), lastTestBanner.getBannerUrl(), ivBanner);
            }
            if (rootView != null) {
                // Once a banner is shown, the tvMessage view on the fragment's root is hidden.
                rootView.findViewById(R.id.tvMessage).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one match card: team flags and names only when present, series label, prize, entry
     * fee, join state, player count and a countdown to the start.
     */
    private void setUpComingData(Match match, View matchLayout) {
        if ((match.getTeamA() != null && match.getTeamA().getFlagUrl() != null)) {
            GlideHelper.setImageWithURl(context, match.getTeamA().getFlagUrl(), (ImageView) matchLayout.findViewById(R.id.ivTeamA));
        }

        if ((match.getTeamB() != null && match.getTeamB().getFlagUrl() != null)) {
            GlideHelper.setImageWithURl(context, match.getTeamB().getFlagUrl(), (ImageView) matchLayout.findViewById(R.id.ivTeamB));
        }

        if ((match.getTeamA() != null && match.getTeamA().getName() != null)) {
            ((TextView) matchLayout.findViewById(R.id.tvTeamA)).setText(match.getTeamA().getName());
        }

        if ((match.getTeamB() != null && match.getTeamB().getName() != null)) {
            ((TextView) matchLayout.findViewById(R.id.tvTeamB)).setText(match.getTeamB().getName());
        }
        if ((match.getMatchType() != null)) {
            ((TextView) matchLayout.findViewById(R.id.tvSeriesType)).setText(match.getMatchType() + " SERIES");
        }
        // A non-zero cash prize is shown with the currency string and hides the coin icon;
        // otherwise a non-zero coin prize shows the coin icon; if both are zero the prize text
        // stays as inflated.
        if (match.getPriceMoney() != 0) {
            ((TextView) matchLayout.findViewById(R.id.tvPriceAmount)).setText("" + context.getText(R.string.sdk_Rs) + match.getPriceMoney());
            matchLayout.findViewById(R.id.ivCoinCric).setVisibility(View.GONE);
        } else if (match.getCoins() != null && match.getCoins() != 0) {
            ((TextView) matchLayout.findViewById(R.id.tvPriceAmount)).setText("" + match.getCoins());
            matchLayout.findViewById(R.id.ivCoinCric).setVisibility(View.VISIBLE);
        }

        // Entry amounts -1 and -3 both show the watch-video text, -2 shows the install-app text, 0
        // shows free, and any other value is shown as the number with the coin icon left visible.
        if (match.getEntryAmount() == -1) {
            String str = context.getString(R.string.sdk_watch_video);
            ((TextView) matchLayout.findViewById(R.id.tvEntryFee)).setText(str);
            matchLayout.findViewById(R.id.ivCoin).setVisibility(View.GONE);
        } else if (match.getEntryAmount() == -2) {
            String str = context.getString(R.string.sdk_install_app);
            ((TextView) matchLayout.findViewById(R.id.tvEntryFee)).setText(str);
            matchLayout.findViewById(R.id.ivCoin).setVisibility(View.GONE);
        } else if (match.getEntryAmount() == -3) {
            String str = context.getString(R.string.sdk_watch_video);
            ((TextView) matchLayout.findViewById(R.id.tvEntryFee)).setText(str);
            matchLayout.findViewById(R.id.ivCoin).setVisibility(View.GONE);
        } else if (match.getEntryAmount() == 0) {
            String str = context.getString(R.string.sdk_free);
            ((TextView) matchLayout.findViewById(R.id.tvEntryFee)).setText(str);
            matchLayout.findViewById(R.id.ivCoin).setVisibility(View.GONE);
        } else {
            ((TextView) matchLayout.findViewById(R.id.tvEntryFee)).setText("" + match.getEntryAmount());
        }

        // Flags are recomputed here; they depend only on the match's question sets, so they match
        // the values from setUpComingMatch.
        addMatchJoinOrPending(match);

        if (matchLayout.findViewById(R.id.tvJoinNowBtm) != null) {
            // Joined takes precedence over pending; if neither is set, the button keeps its
            // inflated text.
            if (match.isJoined) {
                ((TextView) matchLayout.findViewById(R.id.tvJoinNowBtm)).setText("Joined");
            } else if (match.isPending) {
                ((TextView) matchLayout.findViewById(R.id.tvJoinNowBtm)).setText("Pending");
            }
        }
        // Counts of 20 or less show "20+"; for example 15 shows " 20+ players", while 35 shows "
        // 35 players".
        if (match.getUserCount() > 20) {
            ((TextView) matchLayout.findViewById(R.id.tvUserUpcoming)).setText(" " + match.getUserCount() + " " + context.getString(R.string.sdk_players_online));
        } else {
            ((TextView) matchLayout.findViewById(R.id.tvUserUpcoming)).setText(" 20+ " + context.getString(R.string.sdk_players_online));
        }
        setTimer(match.getStartDate(), matchLayout);

    }

    /**
     * Resets both flags, then marks the match joined only when its pre-match question set is
     * empty; isPending is never set true here.
     */
    public void addMatchJoinOrPending(Match match) {
        try {
            match.isJoined = false;
            match.isPending = false;

            // A pre-match question set without questions counts as joined
            if (getQuestionSet(match).getQuestions().size() == 0) {
                match.isJoined = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns the first question set flagged as pre-match, or null when there is none.
     */
    public QuestionSet getQuestionSet(Match match) {
        for (QuestionSet questionSet : match.getQuestionSets()) {
            if (questionSet.getIsPreMatch()) {
                return questionSet;
            }
        }
        return null;
    }

    /**
     * Opens the question preferences on first use and looks up the answer stored under the ID as a
     * string key; returns null when nothing is stored.
     */
    public String getAnswerById(Long id) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(Constants.QuePref, Context.MODE_PRIVATE);
        }
        return preferences.getString(id + "", null);
    }

    private void setTimer(Date startDate, final View viewTop) {

        if (startDate == null)
            return;
        // A start date already in the past gives a zero or negative difference, so no timer is
        // created and the header keeps its inflated text.
        long timpdiff = startDate.getTime() - System.currentTimeMillis();

        if (timpdiff > 0) {
            // Ticks once per second until the match start.
            countDownTimer = new CountDownTimer(timpdiff, 1000) {

                public void onTick(long millisUntilFinished) {

                    // Hours are not wrapped, so long waits show more than 24 hours; for 3,725,000
                    // ms the text is "01:02:05" (1 hour, 62 % 60 = 2 minutes, 3725 % 60 = 5
                    // seconds).
                    String remaingTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    if (remaingTime != null && remaingTime.length() > 0)
                        ((TextView) viewTop.findViewById(R.id.tvTimerHeader)).setText("" + remaingTime);

                }

                public void onFinish() {
                }
            }.start();
        }
    }

    /**
     * The AdMob banner is loaded directly; FAN is loaded only if something calls loadFanAd.
     */
    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
        loadAdmobAd();

    }


    private void initAd() {
        initAdPreference();
    }

    private void loadFanAd() {
        String bannerId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.HISTORY_SCREEN, context);
        FanBannerAdHelper bannerHelperFan = new FanBannerAdHelper(context, bannerId);
        bannerHelperFan.loadBannerAd((LinearLayout) rootView.findViewById(R.id.native_ad_container), adList);
        bannerHelperFan.setFanAdListener(this);
    }

    /**
     * The listener is attached before loading so success or error callbacks reach this fragment.
     */
    private void loadAdmobAd() {
        String bannerId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.HISTORY_SCREEN, context);
        AdMobBannerHelper bannerHelperAdmob = new AdMobBannerHelper(context, bannerId);
        bannerHelperAdmob.setAdMobAdListener(this);
        bannerHelperAdmob.loadBannerAd((RelativeLayout) rootView.findViewById(R.id.relativeAd), adList);
    }


    @Override
    public void onDestroyView() {
        // Cancelling stops onTick from writing into the card's views after they are destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onFanAdLoadded() {

    }

    /**
     * When the FAN banner fails, the AdMob banner is loaded in its place.
     */
    @Override
    public void onFanAdError(ArrayList<String> referenceList) {
        loadAdmobAd();
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdError(ArrayList<String> referenceList) {

    }


}
