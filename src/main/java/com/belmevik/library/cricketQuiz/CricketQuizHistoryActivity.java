/*
 * Shows the questions a user answered in one stored cricket quiz, and below them a card for the
 * next upcoming quiz with a countdown, or a random banner when no upcoming quiz qualifies.
 * onCreate reads the quiz id from the intent, and initUi binds views and calls
 * setHourlyQuizAdapter, which rebuilds the answered list from shared preferences, flags hattricks
 * and then calls showUpComigQuiz. Tapping the card or its play button runs timing checks and loads
 * a rewarded ad. When the ad is dismissed, joinCricketQuiz hands the quiz to
 * CricketQuizJoinHelper, whose callbacks open the quiz screen or the quiz-over screen. The
 * cricketQuiz field links these steps, so it must be set by the play click before any ad or join
 * callback reads it.
 */
package com.belmevik.library.cricketQuiz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.helper.CricketQuizJoinListener;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.cricketQuiz.model.CricketQuizQuestions;
import com.belmevik.library.cricketQuiz.model.CricketQuizUserCount;
import com.belmevik.library.helper.CricketQuizJoinHelper;
import com.belmevik.library.helper.DateUtil;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.User;
import com.belmevik.library.model.master.Banner;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.ShareMessageToSocialMedia;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.views.KanitBoldTextView;
import com.belmevik.library.views.KanitLightTextView;
import com.belmevik.library.widget.circleindicator.WhorlView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/***
 * This activity shows the user's answers for a cricket quiz and the next upcoming cricket quiz
 */

public class CricketQuizHistoryActivity extends BelmevikActivity implements View.OnClickListener, AdMobAdListener, FanNativeBannerListener, OnShowAdCompleteListener, CricketQuizJoinListener {
    private RecyclerView rvQuestions;
    Context context;
    TextView tvScreenTitle, tvHourlyTime;
    KanitLightTextView ivWhatsapp;
    ImageView ivFb, ivBackbtn;
    private RelativeLayout matchContainerLayout;
    LinearLayout container;
    /**
     * Running count of consecutive correct answers across the whole question loop; it resets to 0
     * on a wrong answer and also right after reaching 3.
     */
    int hattrick;
    /**
     * Quiz chosen by the last play click; onShowAdDismiss, onError, startHourlyQuiz and
     * openHourlyQuizOverActivity all read it, so it must be assigned before the rewarded ad
     * finishes.
     */
    CricketQuiz cricketQuiz;
    KanitLightTextView ivMore;
    ImageView ivInsta;
    LinearLayout hourlyQuizBanner;
    RelativeLayout ad_rl;
    /**
     * Replaced from TemporaryCache in showUpComigQuiz before refreshUserCount reads it.
     */
    List<CricketQuizUserCount> hourlyQuizUserCountsList = new ArrayList<>();
    ImageView ivUserImage;
    TextView playNowTextView;
    ImageView ivClock;
    private String TAG = CricketQuizHistoryActivity.class.getSimpleName();
    /**
     * Defaults to 0 when the extra is absent; it is part of every preference key this screen
     * reads.
     */
    private long quizId = 0;
    private WhorlView progressBar;
    private ArrayList<String> adList = new ArrayList<>();
    /**
     * The pattern has no seconds, so formatting and reparsing an end time in setTimer truncates it
     * to the minute, for example 10:30:45 becomes 10:30:00.
     */
    private String DATE_FORMAT = "dd/MM/yyyy hh:mmaa";
    private long startTime;
    /**
     * Kept in a field so that onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourly_quiz_history);
        context = this;
        Intent intent = getIntent();
        // These extra keys match the ones openHourlyQuizOverActivity writes, so the same key
        // strings must be used on both sides.
        if (intent != null && intent.hasExtra("cricketQuizId"))
            quizId = intent.getLongExtra("cricketQuizId", 0);

        if (intent != null && intent.hasExtra("cricketQuizStartTime_"))
            startTime = intent.getLongExtra("cricketQuizStartTime_", 0);

        // Must run after setContentView, because every findViewById inside it depends on the
        // inflated layout.
        initUi();
    }

    private void initUi() {


        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivBackbtn = findViewById(R.id.ivBackbtn);

        ivUserImage = findViewById(R.id.ivUserImage);
        tvHourlyTime = findViewById(R.id.tvHourlyTime);
        tvScreenTitle = findViewById(R.id.tvScreenTitle);


        matchContainerLayout = findViewById(R.id.matchContainerLayout);
        matchContainerLayout.setOnClickListener(this);
        ivFb = findViewById(R.id.ivFb);
        ivInsta = findViewById(R.id.ivInsta);
        ivMore = findViewById(R.id.ivMore);
        rvQuestions = findViewById(R.id.rvQuestions);
        hourlyQuizBanner = findViewById(R.id.hourlyQuizBanner);
        progressBar = findViewById(R.id.progressbar);
        container = findViewById(R.id.matchContainer);
        container.setOnClickListener(this);
        rvQuestions = findViewById(R.id.rvQuestions);
        hourlyQuizBanner = findViewById(R.id.hourlyQuizBanner);

        ad_rl = findViewById(R.id.ad_rl);
        // Stays hidden unless onAdError makes it visible.
        ad_rl.setVisibility(View.GONE);

        CricketQuizHelper helper = new CricketQuizHelper();
        CricketQuiz cricketQuiz = helper.getHourlyQuizFromTemporary(quizId);
        // The title is set only when the quiz is in the temporary cache and has a start time;
        // otherwise the layout's own text remains.
        if (cricketQuiz != null) {
            if (cricketQuiz.getStartTime() != null) {
                tvScreenTitle.setText(cricketQuiz.getName());
            }
        }

        ivWhatsapp.setOnClickListener(this);
        ivFb.setOnClickListener(this);
        ivInsta.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        ivBackbtn.setOnClickListener(this);

        User user = AndroidUtils.getUser(this);
        // Glide loads the image only when a URL exists, and shows the round logo if loading fails.
        if (user.getProfileImage() != null)
            Glide.with(this)
                    .load(user.getProfileImage())
                    .error(R.drawable.mlogo_round)
                    .into(ivUserImage);

        // Builds both the answer list and the upcoming-quiz card, so all screen content comes from
        // this call.
        setHourlyQuizAdapter();


    }

    private void setHourlyQuizAdapter() {


        // Key is the quiz constant, an underscore and the quiz id, so quiz 42 uses the constant
        // followed by "_42".
        ArrayList<CricketQuizQuestions> list = SharedPrefController.getSharedPreferencesController(this).getCricketQuizList(Constants.CRICKET_QUIZ + "_" + quizId);

        List<CricketQuizQuestions> answerd = new ArrayList<>();
        List<CricketQuizQuestions> unAnswerd = new ArrayList<>();
        ArrayList<CricketQuizQuestions> questions = new ArrayList<>();
        if (list != null && list.size() > 0) {

            for (CricketQuizQuestions question : list) {

                // A question without an answer on the object falls back to an answer stored
                // separately under "cricket_" + question id + quiz id; question 7 of quiz 42 reads
                // "cricket_742".
                if (question.getMyAnswer() == null) {
                    String myAnswer = getAnswerById(question.getId());
                    if (myAnswer != null) {
                        // every third correct answer in a row is marked as a hattrick
                        if (question.getAnswer().equalsIgnoreCase(myAnswer)) {
                            hattrick = hattrick + 1;
                            // Example: right, right, right, right, wrong gives counts 1, 2, 3 then
                            // reset; the third question is flagged, the fourth starts again at 1
                            // and the wrong answer sets 0.
                            if (hattrick == 3) {
                                hattrick = 0;
                                question.setHattrick(true);
                            }

                        } else {
                            hattrick = 0;
                        }
                        question.setMyAnswer(myAnswer);
                        answerd.add(question);
                    } else {
                        unAnswerd.add(question);
                    }
                } else {
                    // This branch applies the same hattrick rule to answers already stored on the
                    // question object, so both paths share one running count.
                    if (question.getAnswer().equalsIgnoreCase(question.getMyAnswer())) {
                        hattrick = hattrick + 1;
                        if (hattrick == 3) {
                            hattrick = 0;
                            question.setHattrick(true);
                        }
                    } else {
                        hattrick = 0;
                    }
                    answerd.add(question);
                }
            }


        }
        // Only answered questions reach the adapter; unanswered ones are collected apart and never
        // displayed.
        questions.addAll(answerd);
        if (questions.size() > 0) {
            CricketQuizHistoryAdapter cricketQuizHistoryAdapter = new CricketQuizHistoryAdapter(this, questions, quizId);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvQuestions.setLayoutManager(linearLayoutManager);
            rvQuestions.setAdapter(cricketQuizHistoryAdapter);
            rvQuestions.setNestedScrollingEnabled(false);
        } else {
            // With nothing answered the screen closes, but finish() does not return from this
            // method, so showUpComigQuiz below still runs.
            Toast.makeText(context, "You did not answer any question for this quiz", Toast.LENGTH_LONG).show();
            finish();

        }

        showUpComigQuiz();

    }

    /**
     * Looks up the answer under a key that concatenates the prefix, the question id and the quiz
     * id with no separator.
     */
    public String getAnswerById(Long id) {
        return SharedPrefController.getSharedPreferencesController(this).getStringValue("cricket_" + id + quizId);
    }

    private void showUpComigQuiz() {
        CricketQuizHelper helper = new CricketQuizHelper();
        List<CricketQuiz> list = TemporaryCache.getInstance().getCricketQuizData();
        hourlyQuizUserCountsList = TemporaryCache.getInstance().getCricketQuizUserCount();
        List<CricketQuiz> upComingList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (CricketQuiz cricketQuiz : list) {
                long id = cricketQuiz.getId();
                // Keeps quizzes whose end is more than 120000 ms (two minutes) ahead and that have
                // no saved join time; a quiz ending 90 seconds from now is skipped, one ending in
                // five minutes is kept.
                if (((cricketQuiz.getEndTime().getTime() - 120000) > System.currentTimeMillis()) && helper.getCricketQuizTime(id) == 0)
                    upComingList.add(cricketQuiz);
            }
            // The helper filters the list by time; only the first element of the result is shown
            // below.
            ArrayList<CricketQuiz> filteredList = new ArrayList<>(helper.filterUpcomingCricketQuizByTime(upComingList));

            // User counts are merged into a copy, so the helper's returned list is not modified.
            ArrayList<CricketQuiz> arrayList = refreshUserCount(new ArrayList<CricketQuiz>(filteredList));


            if (arrayList != null && arrayList.size() > 0) {
                container.setVisibility(View.VISIBLE);
                View itemView = null;
                // Inflated without a parent, so setMargin must supply LinearLayout params before
                // the view is added to the container.
                itemView = getLayoutInflater().inflate(R.layout.hourly_quiz_layout, null, false);
                itemView.setOnClickListener(this);
                setMargin(itemView);
                if (itemView != null) {
                    container.addView(itemView);
                    // When the upcoming-quiz card is shown, the ad placeholder and the new-banner
                    // view are both hidden.
                    findViewById(R.id.rl_Ad).setVisibility(View.GONE);
                    playNowTextView = itemView.findViewById(R.id.playNowTextView);
                    TextView amountTv = itemView.findViewById(R.id.amount_tv);
                    TextView hourlyQuizTitle = itemView.findViewById(R.id.hourlyQuizName);
                    TextView hourlyQuizLive = itemView.findViewById(R.id.hourlyQuizLive);
                    TextView tvUserPlaying = itemView.findViewById(R.id.tvUserPlaying);
                    TextView hourlyQuizEntry = itemView.findViewById(R.id.hourlyQuizEntry);
                    TextView tvWinnerAnnounceMent = itemView.findViewById(R.id.tvWinnerAnnounceMent);
                    KanitBoldTextView adsforwatch = itemView.findViewById(R.id.tvadsforwatchvideo);
                    ImageView hourlyQuizImage = itemView.findViewById(R.id.hourlyQuizImageView);
                    ImageView coinStackImageView = itemView.findViewById(R.id.coinStackImageView);
                    View llNewBanner = findViewById(R.id.llNewBanner);
                    llNewBanner.setVisibility(View.GONE);
                    ivClock = itemView.findViewById(R.id.ivClock);

                    coinStackImageView.setVisibility(View.GONE);

                    // Entry mapping: a positive value shows that number with a coin icon; -1 and
                    // -3 show the watch-video text and the ad label; -2 shows the install-app
                    // text; 0 shows the free text; any other negative value leaves the layout's
                    // default text.
                    if (arrayList.get(0).getEntry() > 0) {
                        hourlyQuizEntry.setText(String.valueOf(arrayList.get(0).getEntry()));
                        hourlyQuizEntry.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sdk_brain_coin_three, 0, 0, 0);
                    } else if (arrayList.get(0).getEntry() == -1) {
                        hourlyQuizEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        hourlyQuizEntry.setText(getResources().getString(R.string.bg_watch_video));
                        adsforwatch.setVisibility(View.VISIBLE);

                    } else if (arrayList.get(0).getEntry() == -3) {
                        hourlyQuizEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        hourlyQuizEntry.setText(getResources().getString(R.string.bg_watch_video));
                        adsforwatch.setVisibility(View.VISIBLE);

                    } else if (arrayList.get(0).getEntry() == -2) {
                        hourlyQuizEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        hourlyQuizEntry.setText(getResources().getString(R.string.bg_install_app));
                    } else if (arrayList.get(0).getEntry() == 0) {
                        hourlyQuizEntry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        hourlyQuizEntry.setText(getResources().getString(R.string.bg_free));
                    }


                    if (!helper.isCricketQuizTimeLive(arrayList.get(0))) {
                        hourlyQuizLive.setVisibility(View.GONE);
                    } else {
                        hourlyQuizLive.setVisibility(View.VISIBLE);
                    }

                    Logger.d(TAG, "Get Prize " + arrayList.get(0).getPrize());
                    // A positive prize shows as a rupee amount; otherwise the total coin count is
                    // shown with the coin stack icon.
                    if (arrayList.get(0).getPrize() > 0) {
                        coinStackImageView.setVisibility(View.GONE);
                        amountTv.setText(getString(R.string.bg_rupees, String.valueOf(arrayList.get(0).getPrize())));
                    } else {
                        amountTv.setText(String.valueOf(arrayList.get(0).getTotalCoin()));
                        coinStackImageView.setVisibility(View.VISIBLE);
                    }
                    hourlyQuizTitle.setText(String.valueOf(arrayList.get(0).getName()));

                    // Counts below 20 are shown as 20, so 7 shows "20 users playing" and 35 shows
                    // "35 users playing".
                    if (arrayList.get(0).getUserCount() < 20)
                        tvUserPlaying.setText("20 users playing");
                    else
                        tvUserPlaying.setText(String.valueOf(arrayList.get(0).getUserCount()) + " users playing");


                    GlideHelper.setImageWithURlDrawable(this, arrayList.get(0).getImageUrl(), hourlyQuizImage, R.drawable.hourly_default_icon);


                    // Starts the countdown to this quiz's end time; onFinish switches the text to
                    // the winner message.
                    setTimer(tvWinnerAnnounceMent, arrayList.get(0).getEndTime());

                    long val = helper.getCricketQuizTime(arrayList.get(0).getId());
                    // A non-zero stored join time means the user already joined, so the button
                    // shows the joined label.
                    if (val > 0) {
                        playNowTextView.setText(getString(R.string.sdk_quiz_joined));
                    }

                    // Both clickable views carry the quiz as a tag, which onClick reads back.
                    playNowTextView.setTag(arrayList.get(0));
                    matchContainerLayout.setTag(arrayList.get(0));

                    playNowTextView.setOnClickListener(this);
                }
            } else {
                // No quiz passed the filters, so a random banner is shown in its place.
                setBanner();
            }
        }else{
            // Same banner fallback when the cached quiz list is null or empty.
            setBanner();

        }
    }

    /**
     * For each quiz, finds the first count entry whose cricket id matches, copies its joined count
     * and writes the quiz back at the same index, so the list order stays the same. Any exception
     * is printed, and the list is returned as it stood at that point.
     */
    private ArrayList<CricketQuiz> refreshUserCount(ArrayList<CricketQuiz> detailDataArrayList) {
        if (hourlyQuizUserCountsList != null && detailDataArrayList != null) {
            try {
                if (detailDataArrayList.size() > 0) {
                    for (int hour_quiz_count = 0; hour_quiz_count < detailDataArrayList.size(); hour_quiz_count++) {
                        for (int hourlyquiz_user_count = 0; hourlyquiz_user_count < hourlyQuizUserCountsList.size(); hourlyquiz_user_count++) {
                            if (detailDataArrayList.get(hour_quiz_count).getId() == hourlyQuizUserCountsList.get(hourlyquiz_user_count).getCricketId()) {
                                CricketQuiz cricketQuiz = detailDataArrayList.get(hour_quiz_count);
                                cricketQuiz.setUserCount(hourlyQuizUserCountsList.get(hourlyquiz_user_count).getUserJoinedCount().intValue());
                                detailDataArrayList.remove(hour_quiz_count);
                                detailDataArrayList.add(hour_quiz_count, cricketQuiz);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return detailDataArrayList;
    }

    public void setMargin(View itemView) {
        // The card fills the width, wraps its height and gets the _5sdp margin on all four sides.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int x = (int) getResources().getDimension(R.dimen._5sdp);
        layoutParams.setMargins(x, x, x, x);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {

        // The share buttons pass a package constant; the "more" button passes an empty string.
        if (v.getId() == R.id.ivWhatsapp)
            new ShareMessageToSocialMedia(context).shareTextUrl(ShareMessageToSocialMedia.WhatsUpPackage);
        else if (v.getId() == R.id.ivInsta)
            new ShareMessageToSocialMedia(context).shareTextUrl(ShareMessageToSocialMedia.InstagramPackage);
        else if (v.getId() == R.id.ivFb)
            new ShareMessageToSocialMedia(context).shareTextUrl(ShareMessageToSocialMedia.Facebookackage);
        else if (v.getId() == R.id.ivMore)
            new ShareMessageToSocialMedia(context).shareTextUrl("");
        else if (v.getId() == R.id.ivBackbtn)
            finish();
        else if (v.getId() == R.id.matchContainerLayout) {
            System.out.println("======play now1 =====");
            // Taps are debounced: the listener is removed and the Handler restores it 3000 ms
            // later, so repeated taps within three seconds are ignored.
            if (matchContainerLayout != null)
                matchContainerLayout.setOnClickListener(null);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    matchContainerLayout.setOnClickListener(CricketQuizHistoryActivity.this);
                }
            }, 3000);
            if (v.getTag() instanceof CricketQuiz && playNowTextView != null) {
                Logger.d(TAG, "Clicked And Opening CricketQuiz");
                // The play-now handler applies the start and end checks before the ad loads.
                // Joining happens only in onShowAdDismiss. If the ad errors, only the progress is
                // hidden.
                onClick(playNowTextView);
            }
        } else if (v.getId() == R.id.playNowTextView) {

            if (playNowTextView != null)
                playNowTextView.setOnClickListener(null);

            // Same three-second debounce for the play button, restored on the main thread's
            // Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playNowTextView.setOnClickListener(CricketQuizHistoryActivity.this);
                }
            }, 3000);

            Object object = v.getTag();
            if (object instanceof CricketQuiz) {
                // Stored in the field so that the ad and join callbacks act on this quiz.
                cricketQuiz = (CricketQuiz) object;
                CricketQuizHelper helper = new CricketQuizHelper();
                boolean quizEnd = helper.isCricketQuizTimeEnd(cricketQuiz);
                boolean quizStarted = helper.isCricketQuizTimeStarted(cricketQuiz);


                long endTime = cricketQuiz.getEndTime().getTime();
                long timeNow = System.currentTimeMillis();
                // True only when the end is still ahead but less than 120000 ms away: 90 seconds
                // left gives true and a refusal toast, five minutes left gives false. A past end
                // time gives false and is handled by quizEnd instead.
                boolean finishHourlyQuiz=false;
                if(endTime>timeNow)
                {
                    if ((endTime - timeNow )< 120000) {
                        finishHourlyQuiz = true;
                    }
                }

                // Checks run in order: ended, then not yet started, then about to end. Only a
                // started quiz with at least two minutes left shows progress and loads the
                // rewarded ad, with this activity as the listener.
                if (!quizEnd) {
                    if (quizStarted) {
                        if (!finishHourlyQuiz) {
                            showProgresss();
                            RewardedVideoAd.getInstance().loadRewardedAd(this, context.getString(R.string.sdk_cricket_quiz_video_entry_admob), this);

                        } else {
                            Toast.makeText(context, "This quiz is about to end,You can't join it", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        Toast.makeText(this, "This Quiz Will Start at " + AndroidUtils.getBrainTimeStr(cricketQuiz.getStartTime()), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Quiz is Ended", Toast.LENGTH_LONG).show();
                }
            }
        }
        // A separate if, outside the else-if chain above, for the banner image built in
        // createBanner; it opens the default share.
        if (v.getId() == R.id.iv_banner) {
            new ShareMessageToSocialMedia(this).shareTextUrl(ShareMessageToSocialMedia.WhatsUpPackage);
        }
    }

    private void openHourlyActivity(CricketQuiz hourlyQuiz) {
        // Sends the quiz under the ARG_CRIC_QUIZ_EXTRA key to the info screen and closes this one.
        Intent intent = new Intent(CricketQuizHistoryActivity.this, CricketQuizInfoActivity.class);
        intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), hourlyQuiz);
        startActivity(intent);
        finish();
    }


    /**
     * Adds one banner view to hourlyQuizBanner. The outer view carries the Banner as a tag, and
     * the inner image's click goes to the iv_banner branch of onClick.
     */
    private void createBanner(Banner banner) {
        rvQuestions.setVisibility(View.VISIBLE);
        View v = getLayoutInflater().inflate(R.layout.item_match_banner, null, false);
        hourlyQuizBanner.addView(v);
        ImageView iv_banner = v.findViewById(R.id.iv_banner);
        v.setTag(banner);
        iv_banner.setOnClickListener(this);
        GlideHelper.setImageWithURl(this, banner.getBannerUrl(), iv_banner);
    }

    /**
     * These overrides have empty bodies, so the events they receive change nothing here.
     * dismissProgress (single s) differs from dismissProgresss, which stops the WhorlView.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onUpdateCoin(int coin) {

    }

    @Override
    public void onApiError(Throwable throwable) {

    }

    private void setBanner() {
        try {

            ArrayList<Banner> bannerList = new ArrayList<>();
            MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(this);
            // Only the prediction section of the master data supplies banners; an exception here,
            // such as a null prediction section, is caught below, and then no banner appears.
            if (masterDataHolder != null && masterDataHolder.getPrediction().getBanners() != null) {
                if (masterDataHolder.getPrediction().getBanners().size() > 0) {
                    bannerList.addAll(masterDataHolder.getPrediction().getBanners());
                }
            }
            if (bannerList.size() > 0) {
                int random_id = 1;

                // nextInt(size) + 1 - 1 gives an index from 0 to size-1; with 3 banners it is 0, 1
                // or 2.
                random_id = new Random().nextInt(bannerList.size()) + random_id - 1;

                createBanner(bannerList.get(random_id));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends on every call, so calling it twice duplicates the entries.
     */
    public void initAdPreference() {

        adList.add("FANAD");
        adList.add("ADMOB");

    }

    /**
     * The remote configuration picks the first banner source; if the second source fails,
     * onFanAdError falls back to loadAdMob.
     */
    private void initAd() {

        initAdPreference();
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        if (firebaseConfiguarationHelper.isShowAd()) {
            loadAdMob(adList);
        } else {
            loadFanAd(adList);
        }
    }

    private void loadAdMob(ArrayList<String> backFillList) {
        // Makes the banner container visible before the helper loads into it.
        findViewById(R.id.relativeAdd).setVisibility(View.VISIBLE);
        String sDKAdId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Cricket_Quiz_History_Sticky, context);
        AdMobBannerHelper sDKAdMobBannerHelper = new AdMobBannerHelper(context, sDKAdId);
        sDKAdMobBannerHelper.setAdMobAdListener(this);
        sDKAdMobBannerHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAdd), adList);
    }

    private void loadFanAd(ArrayList<String> adList) {
        // Makes the native container visible before the helper loads into it.
        findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);
        String banner_placement_id = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Cricket_Quiz_History_Sticky, context);
        Logger.e(TAG, "fan ad id " + banner_placement_id);
        FanBannerAdHelper sDKFanBannerAdHelper = new FanBannerAdHelper(context, banner_placement_id);
        sDKFanBannerAdHelper.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), adList);
        sDKFanBannerAdHelper.setFanAdListener(this);
        Logger.e(TAG, "FANonAdError " + adList.size());
    }

    @Override
    public void onAdShowing() {
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdError(ArrayList<String> adList) {
        // On banner failure the ad_rl area that initUi hid is made visible.
        ad_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFanAdError(ArrayList<String> adList) {
        // A failed banner from the second source falls back to the first banner path.
        loadAdMob(adList);
    }

    @Override
    public void onFanAdLoadded() {

    }


    private void setTimer(final TextView textView, Date endTime) {

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

        String endDate = DateUtil.getFormattedDate(endTime, DATE_FORMAT);

        Date userDate1 = null;
        try {
            userDate1 = sdf.parse(endDate);
            Date currentDateTime = new Date();
            // The remaining time in ms, measured from the minute-truncated end time, so the
            // countdown can end up to 59 seconds early.
            long diff = userDate1.getTime() - currentDateTime.getTime();
            countDownTimer = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long l) {

                    // Hours do not wrap at 24: 90061000 ms shows as "25:01:01".
                    String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(l),
                            TimeUnit.MILLISECONDS.toMinutes(l) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(l) % TimeUnit.MINUTES.toSeconds(1));

                    if (hms.length() > 0) {
                        textView.setText(hms);
                    }

                }

                @Override
                public void onFinish() {
                    textView.setText("Winner Declared");
                    // ivClock is assigned in showUpComigQuiz, which creates the only card that
                    // starts this timer.
                    ivClock.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onShowAdDismiss() {
        // Joining happens only after the rewarded ad is dismissed, using the quiz stored by the
        // play click.
        dismissProgresss();
        System.out.println("=======join1====");
        joinCricketQuiz(cricketQuiz);
    }

    @Override
    public void onShowAdError() {
        // An ad failure only hides the progress; the user must tap again to retry.
        dismissProgresss();
    }


    public void showProgresss() {
        // Starts only when the view is not already spinning, so a second call does not restart it.
        if (progressBar != null && !progressBar.isCircling()) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.start();
        }
    }

    public void dismissProgresss() {
        if (progressBar != null) {
            progressBar.stop();
            progressBar.setVisibility(View.GONE);
        }
    }

    private void joinCricketQuiz(CricketQuiz cricketQuiz) {
        System.out.println("=======join2====");
        // This activity is passed as the listener, so the result comes back through
        // onSuccessResult or onError.
        CricketQuizJoinHelper cricketQuizJoinHelper = new CricketQuizJoinHelper(cricketQuiz, this, this);
        cricketQuizJoinHelper.joinHourlyQuiz();
    }

    @Override
    public void onSuccessResult() {
        System.out.println("=======join3====");
        startHourlyQuiz();
    }

    @Override
    public void onError(int code) {
        System.out.println("=======join4====");
        // Only code 208 is handled: it saves a join time and opens the quiz-over screen. Other
        // codes change nothing on screen.
        if (code == 208) {
            Logger.e(TAG, "error code 208 open hourly quiz activity");
            CricketQuizHelper cricketQuizHelper = new CricketQuizHelper();
            cricketQuizHelper.saveCricketQuizTime(cricketQuiz.getId());
            openHourlyQuizOverActivity();
            dismissProgress();
        }
    }

    private void startHourlyQuiz() {
        CricketQuizHelper cricketQuizHelper = new CricketQuizHelper(cricketQuiz);
        // A join time is saved only if none exists, so an earlier join time is kept.
        if (cricketQuizHelper.getCricketQuizTime(cricketQuiz.getId()) == 0) {
            cricketQuizHelper.saveCricketQuizTime(cricketQuiz.getId());
        }
        Intent intent = new Intent(context, CricketQuizActivity.class);
        intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketQuiz);
        startActivity(intent);
        finish();
    }

    private void openHourlyQuizOverActivity() {
        Intent intent = new Intent(context, CricketQuizOverActivity.class);
        // Uses the same extra keys that onCreate reads, so the over screen receives the id and
        // start time in milliseconds.
        intent.putExtra("cricketQuizId", cricketQuiz.getId());
        intent.putExtra("cricketQuizStartTime_", cricketQuiz.getStartTime().getTime());
        startActivity(intent);
        finish();
    }

    private void showAd() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }
}
