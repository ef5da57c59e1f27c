/*
 * Shows the result screen after a cricket quiz ends, then offers the next step: viewing
 * performance or joining another quiz. The quiz id and start time come from the intent. The id
 * loads the user's score and rank through CricketQuizHelper, which calls back into
 * onUserScoreAndRankLoaded. Other quizzes come from TemporaryCache and are listed in a
 * RecyclerView, or a random prediction banner is shown when none are left to play. Viewing
 * performance goes through an interstitial ad that ends in onAdEnd. Joining goes through a
 * rewarded video whose dismissal triggers the join helper. The cricketQuiz field is set when a
 * quiz is tapped and is read by every later ad and join callback.
 */
package com.belmevik.library.cricketQuiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.dashboard.CricketQuizAdapter;
import com.belmevik.library.ad.AdInterstitialPicker;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.helper.CricketQuizJoinListener;
import com.belmevik.library.cricketQuiz.listener.CricketQuizResultListener;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.cricketQuiz.model.CricketQuizQuestions;
import com.belmevik.library.cricketQuiz.model.CricketQuizResult;
import com.belmevik.library.cricketQuiz.model.CricketQuizUserCount;
import com.belmevik.library.dialog.DialogCricketQuizRankBreakup;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogSocialLogin;
import com.belmevik.library.helper.CricketQuizJoinHelper;
import com.belmevik.library.helper.RatingHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.User;
import com.belmevik.library.model.master.Banner;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.ShareMessageToSocialMedia;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CricketQuizOverActivity extends BelmevikActivity implements CricketQuizAdapter.CricketQuizAdapterListener, View.OnClickListener, CricketQuizResultListener, AdCallBackListener, CricketQuizJoinListener, OnShowAdCompleteListener {


    private ImageView hourlyQuizSdkIconImageView;
    private TextView hourlyQuizTitleTextView;
    private TextView hourlyQuizNameTextView;
    private ImageView hourlyQuizIconImageView;
    private TextView hourlyQuizScoreTextView;
    private LinearLayout hourlyQuizBanner;
    private TextView hourlyQuizCurrentRankTextView;
    private TextView hourlyQuizWinnerAnnouncementTextView;
    private TextView hourlyQuizViewYourPerformanceTextView;
    private TextView hourlyQuizViewRankBreakUpTextView;
    private long startTime;
    private DialogProgress progress;
    private RecyclerView cricketQuizRecyclerView;
    private CricketQuizAdapter cricketQuizAdapter;
    List<CricketQuizUserCount> cricketQuizUserCountsList = new ArrayList<>();

    CricketQuiz cricketQuiz;

    private RatingHelper ratingHelper;
    /**
     * Id of the finished quiz from the "cricketQuizId" extra; stays 0 when the extra is missing,
     * and is passed on to the rank dialog, the answered-question lookup and the history screen.
     */
    private long quizId = 0;
    /**
     * Built in initViews with this activity as context; onCreate and initRecyclerView rely on it,
     * so initViews must run first.
     */
    private CricketQuizHelper cricketQuizHelper;
    /**
     * Zero until onUserScoreAndRankLoaded fills it, so the rank breakup dialog receives 0 if
     * opened before the result arrives.
     */
    private int userRank = 0;
    private String userId = "";
    private String TAG = CricketQuizOverActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hourly_quiz_over);

        Logger.e(TAG, "CricketQuizOverActivity");
        // Must come before the extras are read, because it creates cricketQuizHelper and reads
        // userId, both used in the next block.
        initViews();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("cricketQuizId")) {
            quizId = intent.getLongExtra("cricketQuizId", 0L);
            // Loads the score and rank for this user and quiz asynchronously; the text views are
            // filled later in onUserScoreAndRankLoaded or left unchanged on failure.
            cricketQuizHelper.getCricketUserScoreAndRank(userId, quizId);
            setQuizDetails(quizId);
        }
        if (intent != null && intent.hasExtra("cricketQuizStartTime_")) {
            startTime = intent.getLongExtra("cricketQuizStartTime_", 0L);
        }
        // With the "CricketQuiz" extra the list is not built here; it depends on
        // showSocialLoginForGuest setting AppConstant.isDialogClosed so that onResume builds it.
        if (intent != null && intent.hasExtra("CricketQuiz")) {

            showSocialLoginForGuest();
        } else {
            // onResume runs right after onCreate and also reads this flag, so it consumes the flag
            // and calls initRecyclerView again.
            AppConstant.isDialogClosed = true;
            initRecyclerView();
        }
    }

    /**
     * Decides from the stored user's info1 value whether the list may be built on the next
     * onResume, by setting AppConstant.isDialogClosed. A missing user or info1 sets the flag. The
     * two "alravo_" values, compared ignoring case, set the flag. "guestmovieflix", compared
     * exactly, sets it only when the activity is not finishing. Any other value leaves the flag
     * unchanged, so onResume does not build the list.
     */
    private void showSocialLoginForGuest() {
        User user = AndroidUtils.getUser(this);
        if (user != null && user.getInfo1() != null) {
            String langType = user.getInfo1().toString();
            if (langType.equals("guestmovieflix"))
                if (!isFinishing()) {
                    AppConstant.isDialogClosed = true;
                }
            if (langType.equalsIgnoreCase("alravo_google") || langType.equalsIgnoreCase("alravo_facebook")) {
                AppConstant.isDialogClosed = true;
            }
        } else {
            AppConstant.isDialogClosed = true;
        }

    }

    private void showDialogSocialLogin() {
        Intent intent = new Intent(this, DialogSocialLogin.class);
        intent.putExtra("CricketQuiz", "CricketQuiz");
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is a class-level field on AppConstant; clearing it before building means each
        // setting causes exactly one rebuild.
        if (AppConstant.isDialogClosed) {
            AppConstant.isDialogClosed = false;
            initRecyclerView();
        }
    }

    /**
     * Uses the cached quizzes that have no saved start time (not yet entered by this user) only to
     * choose between list and banner. The adapter itself is fed filterUpcomingCricketQuizByTime
     * over the whole cached list, with user counts merged in. Afterwards it may show the rate-us
     * prompt.
     */
    public void initRecyclerView() {
        List<CricketQuiz> cricketQuizData = TemporaryCache.getInstance().getCricketQuizData();
        cricketQuizUserCountsList = TemporaryCache.getInstance().getCricketQuizUserCount();
        List<CricketQuiz> cricketQuizList = new ArrayList<>();
        if (cricketQuizData != null && cricketQuizData.size() > 0) {
            for (CricketQuiz cricketQuiz : cricketQuizData) {
                long quiz_id_key = cricketQuiz.getId();
                // A non-zero value means startHourlyQuiz or onError(208) already stored a time for
                // this quiz id.
                long savedStartTime = cricketQuizHelper.getCricketQuizTime(quiz_id_key);
                if (savedStartTime == 0) {
                    cricketQuizList.add(cricketQuiz);
                }
            }
            if (cricketQuizList.size() > 0) {

                cricketQuizRecyclerView.setHasFixedSize(true);

                // use a linear layout manager
                cricketQuizRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                cricketQuizRecyclerView.setItemAnimator(new DefaultItemAnimator());
                ArrayList<CricketQuiz> cricketQuizs = new ArrayList<>(cricketQuizHelper.filterUpcomingCricketQuizByTime(cricketQuizData));
                cricketQuizs = refreshUserCount(new ArrayList<>(cricketQuizs));
                cricketQuizAdapter = new CricketQuizAdapter(this, this, cricketQuizs, true);
                cricketQuizRecyclerView.setAdapter(cricketQuizAdapter);

            } else {
                // Every cached quiz already has a saved start time, so a banner replaces the list.
                setBanner();
            }
        } else {
            setBanner();
        }

        int ratingTakenCount = TemporaryCache.getInstance().getRatingTakenCount();
        Logger.d(TAG, "ratingTakenCount " + ratingTakenCount);
        // The rate-us prompt appears at most once: only when both rating counters are 0 and the
        // play count is exactly 1. Both counters are then set to 1 so later calls skip it.
        if (ratingTakenCount == 0) {
            int hourlyQuizRatingTakenCount = TemporaryCache.getInstance().getCricketQuizRatingTakenCount();
            Logger.d(TAG, "hourlyQuizRatingTakenCount " + hourlyQuizRatingTakenCount);

            if (hourlyQuizRatingTakenCount == 0) {
                int hourlyQuizPlayCount = TemporaryCache.getInstance().getHourlyQuizPlayCount();
                Logger.d(TAG, "hourlyQuizPlayCount " + hourlyQuizPlayCount);

                if (hourlyQuizPlayCount == 1) {
                    openRateUsPopUp();
                    TemporaryCache.getInstance().setCricketQuizRatingTakenCount(1);
                    TemporaryCache.getInstance().setRatingTakenCount(1);
                }
            }
        }
    }

    public void openRateUsPopUp() {
        Logger.d(TAG, "openRateUsPopUp");
        ratingHelper = new RatingHelper(this);
        ratingHelper.showLikePopUp();
    }

    /**
     * Copies each quiz's joined-user count from cricketQuizUserCountsList, matching on quiz id.
     * The first match per quiz wins because of the break. For example, a quiz with id 7 and a
     * count entry with cricketId 7 and 250 joined gets userCount 250. Quizzes without a match keep
     * their count. Any exception, such as a null joined count, is logged and the list is returned
     * with the updates made so far.
     */
    private ArrayList<CricketQuiz> refreshUserCount(ArrayList<CricketQuiz> detailDataArrayList) {
        try {
            if (cricketQuizUserCountsList != null && detailDataArrayList != null && detailDataArrayList.size() > 0) {
                for (int i = 0; i < detailDataArrayList.size(); i++) {
                    for (int j = 0; j < cricketQuizUserCountsList.size(); j++) {
                        if (detailDataArrayList.get(i).getId() == cricketQuizUserCountsList.get(j).getCricketId()) {
                            CricketQuiz cricketQuiz = detailDataArrayList.get(i);
                            cricketQuiz.setUserCount(cricketQuizUserCountsList.get(j).getUserJoinedCount().intValue());
                            // Removing and re-inserting at the same index keeps the quiz in its
                            // original position in the list.
                            detailDataArrayList.remove(i);
                            detailDataArrayList.add(i, cricketQuiz);
                            break;
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, e.getMessage());
        }
        return detailDataArrayList;
    }

    private void openHourlyActivity(CricketQuiz cricketQuiz) {
        Intent intent = new Intent(this, CricketQuizInfoActivity.class);
        intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketQuiz);
        startActivity(intent);
        finish();
    }

    /**
     * Binds the views and wires the two text links to onClick. It must run before any other method
     * here, because it also creates cricketQuizHelper and reads userId.
     */
    public void initViews() {
        hourlyQuizIconImageView = (ImageView) findViewById(R.id.hourlyQuizIconImageView);
        hourlyQuizSdkIconImageView = (ImageView) findViewById(R.id.hourlyQuizSdkIconImageView);
        hourlyQuizNameTextView = (TextView) findViewById(R.id.hourlyQuizNameTextView);
        hourlyQuizScoreTextView = (TextView) findViewById(R.id.hourlyQuizScoreTextView);
        hourlyQuizBanner = (LinearLayout) findViewById(R.id.hourlyQuizBanner);
        hourlyQuizTitleTextView = (TextView) findViewById(R.id.hourlyQuizTitleTextView);

        hourlyQuizViewYourPerformanceTextView = (TextView) findViewById(R.id.hourlyQuizViewYourPerformanceTextView);
        hourlyQuizViewYourPerformanceTextView.setOnClickListener(this);
        hourlyQuizViewRankBreakUpTextView = (TextView) findViewById(R.id.hourlyQuizViewRankBreakUpTextView);
        hourlyQuizViewRankBreakUpTextView.setOnClickListener(this);

        hourlyQuizCurrentRankTextView = (TextView) findViewById(R.id.hourlyQuizCurrentRankTextView);
        hourlyQuizWinnerAnnouncementTextView = (TextView) findViewById(R.id.hourlyQuizWinnerAnnouncementTextView);

        cricketQuizRecyclerView = (RecyclerView) findViewById(R.id.playMoreQuizRecyclerView);

        cricketQuizHelper = new CricketQuizHelper(this);
        userId = AndroidUtils.getUserId(this);
    }

    @Override
    public void onClick(View v) {
        // The three checks are independent ifs on the view id; each action also cancels the
        // adapter's countdown timer, when an adapter exists.
        int id = v.getId();
        if (id == R.id.hourlyQuizViewYourPerformanceTextView) {
            // Performance is shown only after the interstitial flow ends in onAdEnd, which checks
            // for answered questions.
            showAd(id);
            if (cricketQuizAdapter != null)
                cricketQuizAdapter.cancelCountdownTimer();
        }
        if (id == R.id.hourlyQuizViewRankBreakUpTextView) {
            DialogCricketQuizRankBreakup rankBreakup = new DialogCricketQuizRankBreakup(this, quizId, userRank);
            rankBreakup.show();
            if (cricketQuizAdapter != null)
                cricketQuizAdapter.cancelCountdownTimer();
        } if (id == R.id.iv_banner) {
            ShareMessageToSocialMedia shareMessageToSocialMedia = new ShareMessageToSocialMedia(this);
            shareMessageToSocialMedia.shareTextUrl(ShareMessageToSocialMedia.WhatsUpPackage);
            if (cricketQuizAdapter != null)
                cricketQuizAdapter.cancelCountdownTimer();
        }
    }

    /**
     * Picks one banner at random from the master data's prediction banners and shows it. Nothing
     * is shown when there are none. Exceptions such as a null prediction object are caught and
     * printed.
     */
    private void setBanner() {
        try {
            List<Banner> banners = new ArrayList<>();
            MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(this);
            if (masterDataHolder != null) {
                if (masterDataHolder.getPrediction().getBanners() != null && masterDataHolder.getPrediction().getBanners().size() > 0) {
                    banners.addAll(masterDataHolder.getPrediction().getBanners());
                }
            }

            if (banners.size() > 0) {
                int min = 1;
                int max = banners.size();
                // nextInt(max) yields 0 to max-1, so random runs from 1 to max. With 3 banners it
                // is 1, 2 or 3, and the index used below is 0, 1 or 2.
                int random = new Random().nextInt((max - min) + 1) + min;
                Banner banner = banners.get(random - 1);
                banners.remove(banner);
                createBanner(banner);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the quiz list and title and appends a new banner view to hourlyQuizBanner; each call
     * adds another view without clearing the container. The Banner is stored as the tag of the
     * inflated root, not the image.
     */
    private void createBanner(Banner banner) {
        cricketQuizRecyclerView.setVisibility(View.GONE);
        View view = getLayoutInflater().inflate(R.layout.item_match_banner, null, false);
        hourlyQuizBanner.addView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner);
        view.setTag(banner);
        // Routes image taps to onClick, where the R.id.iv_banner branch handles them.
        imageView.setOnClickListener(this);
        GlideHelper.setImageWithURl(this, banner.getBannerUrl(), imageView);
        if (hourlyQuizTitleTextView != null)
            hourlyQuizTitleTextView.setVisibility(View.GONE);
    }


    @Override
    public void onUserScoreAndRankLoaded(List<CricketQuizResult> cricketQuizResultList) {

        Logger.d(TAG, "onUserScoreAndRankLoaded");
        // Only the first result entry is used; an empty or null list leaves the score, rank and
        // userRank unchanged.
        if (cricketQuizResultList != null && cricketQuizResultList.size() > 0) {
            userRank = cricketQuizResultList.get(0).getUserRank();
            hourlyQuizScoreTextView.setText(cricketQuizResultList.get(0).getScore() + "");
            hourlyQuizCurrentRankTextView.setText(cricketQuizResultList.get(0).getUserRank() + "");
        }
    }

    @Override
    public void onUserScoreAndRankFailedToLoad() {
        Logger.e(TAG, "onUserScoreAndRankFailedToLoad");
    }

    public void setQuizDetails(long quizId) {
        // Reads the quiz from the temporary cache; if it is absent, the name, announcement and
        // icon keep their layout defaults.
        CricketQuiz cricketQuiz = this.cricketQuizHelper.getHourlyQuizFromTemporary(quizId);
        if (cricketQuiz != null) {
            hourlyQuizNameTextView.setText(cricketQuiz.getName() + "");
            hourlyQuizWinnerAnnouncementTextView.setText(getString(R.string.sdk_hourly_quiz_winner_announcement_without_braces, AndroidUtils.getBrainTimeStr(cricketQuiz.getEndTime())));
            GlideHelper.setImageWithURlDrawable(this, cricketQuiz.getImageUrl(), hourlyQuizIconImageView, R.drawable.hourly_default_icon);
        }
    }

    @Override
    public void onAdProgressStart(int id) {
        Logger.d(TAG, "onAdProgressStart");
        showProgressCancelable();
    }

    @Override
    public void onAdEndProgress(int id) {
        Logger.d(TAG, "onAdEndProgress");
        dismissProgressDialog();
    }


    /**
     * Called for the CRIC_QUIZ_VIEW_PERFORMANCE interstitial whether or not the ad was closed.
     * With no answered questions (null or empty list) it only shows a toast. Otherwise it opens
     * the history screen with the same quiz id and start time and closes this screen.
     */
    @Override
    public void onAdEnd(AdMobController.ADScreen adScreen, boolean wasClosed) {
        Logger.d(TAG, "onAdEnd");
        dismissProgressDialog();

        ArrayList<CricketQuizQuestions> cricketQuizQuestionsList = cricketQuizHelper.getAnsweredQuestionList(quizId);
        if (cricketQuizQuestionsList == null) {
            Toast.makeText(this, "You did not answer any question for this quiz", Toast.LENGTH_LONG).show();
        } else if (cricketQuizQuestionsList != null && cricketQuizQuestionsList.size() == 0) {
            Toast.makeText(this, "You did not answer any question for this quiz", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, CricketQuizHistoryActivity.class);
            intent.putExtra("cricketQuizStartTime_", startTime);
            intent.putExtra("cricketQuizId", quizId);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Creates the progress dialog lazily and reuses it. It is made non-cancelable and shown only
     * if not already visible and the activity is not finishing.
     */
    public void showProgressCancelable() {
        if (progress == null)
            progress = new DialogProgress(this, false);
        progress.setCancelable(false);
        if (!progress.isShowing() && !isFinishing()) {
            progress.show();
        }

    }


    public void dismissProgressDialog() {
        // Skipped while finishing, so a callback arriving during shutdown does not touch the
        // dialog.
        if (progress != null && !isFinishing())
            progress.dismiss();
    }


    /**
     * This activity is passed as the picker's callback listener. Progress is shown at once and
     * dismissed in onAdEndProgress or onAdEnd.
     */
    public void showAd(int id) {
        new AdInterstitialPicker(this, id, this, AdMobController.ADScreen.CRIC_QUIZ_VIEW_PERFORMANCE);
        onAdProgressStart(id);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (cricketQuizAdapter != null)
            cricketQuizAdapter.cancelCountdownTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the countdown here keeps the adapter's timer from running while the screen is
        // not visible.
        if (cricketQuizAdapter != null)
            cricketQuizAdapter.cancelCountdownTimer();
    }


    /**
     * Joining is allowed only for a quiz that has started, has not ended and has at least two
     * minutes left. For example, a quiz ending in 90 seconds gives 90000 < 120000 and is refused.
     * Allowed joins first load a rewarded video, and its callbacks continue the flow. The tapped
     * quiz is kept in the cricketQuiz field for those callbacks.
     */
    @Override
    public void onCricketQuizClicked(Object object) {

        if (object instanceof CricketQuiz) {
            cricketQuiz = (CricketQuiz) object;
            CricketQuizHelper cricketQuizHelper = new CricketQuizHelper();
            boolean isCricketQuizEnded = cricketQuizHelper.isCricketQuizTimeEnd(cricketQuiz);
            boolean isCricketQuizStarted = cricketQuizHelper.isCricketQuizTimeStarted(cricketQuiz);
            long endTime = cricketQuiz.getEndTime().getTime();
            long currentTime = System.currentTimeMillis();
            // joining is refused in the last two minutes before the quiz ends
            boolean isCricketQuizAboutToEnd = false;
            // If the end time has already passed, isCricketQuizAboutToEnd stays false, but the
            // ended check below rejects the quiz first.
            if (endTime > currentTime) {
                long aboutToEnd = endTime - currentTime;
                if (aboutToEnd < 120000) {
                    isCricketQuizAboutToEnd = true;
                }
            }
            if (!isCricketQuizEnded) {
                if (isCricketQuizStarted) {
                    if (!isCricketQuizAboutToEnd) {
                        showProgressCancelable();
                        // Progress stays visible until onAdShowing, onShowAdError or
                        // onShowAdDismiss dismisses it.
                        RewardedVideoAd.getInstance().loadRewardedAd(this, getString(R.string.sdk_cricket_quiz_video_entry_admob), this);
                    } else {
                        Toast.makeText(this, "This quiz is about to end,You can't join it", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "This Quiz Will Start at " + AndroidUtils.getBrainTimeStr(cricketQuiz.getStartTime()), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Quiz is Ended", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void joinCricketQuiz(CricketQuiz cricketDetailData) {
        // This activity serves as both context and join listener, so the result returns through
        // onSuccessResult, onError and the other listener methods.
        CricketQuizJoinHelper cricketQuizJoinHelper = new CricketQuizJoinHelper(cricketDetailData, this, this);
        cricketQuizJoinHelper.joinHourlyQuiz();
    }

    @Override
    public void onCricketQuizJoined(Object object) {
        finish();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onSuccessResult() {
        startHourlyQuiz();
    }

    @Override
    public void onError(int ErrorCode) {
        // Code 208 stores a start time for the tapped quiz, which removes it from the unplayed set
        // in initRecyclerView, and hides progress; other codes are ignored.
        if (ErrorCode == 208) {
            Logger.e(TAG, "error code 208 open hourly quiz activity");
            CricketQuizHelper cricketQuizHelper = new CricketQuizHelper();
            cricketQuizHelper.saveCricketQuizTime(cricketQuiz.getId());
            dismissProgress();
        }
    }

    @Override
    public void onApiError(Throwable e) {

    }

    @Override
    public void onUpdateCoin(int coins) {

    }

    private void openHourlyQuizOverActivity() {
        Intent intent = new Intent(this, CricketQuizOverActivity.class);
        intent.putExtra("cricketQuizId", cricketQuiz.getId());
        intent.putExtra("cricketQuizStartTime_", cricketQuiz.getStartTime().getTime());
        startActivity(intent);
    }

    /**
     * Stores the quiz start time only the first time, so re-entering the same quiz keeps the
     * earliest saved time. It then opens CricketQuizActivity with the quiz as an extra.
     */
    private void startHourlyQuiz() {
        CricketQuizHelper cricketQuizHelper = new CricketQuizHelper(cricketQuiz);
        long savedStartTime = cricketQuizHelper.getCricketQuizTime(cricketQuiz.getId());
        if (savedStartTime == 0) {
            cricketQuizHelper.saveCricketQuizTime(cricketQuiz.getId());

        }
        Intent intent = new Intent(this, CricketQuizActivity.class);
        intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketQuiz);
        startActivity(intent);
    }


    /**
     * Runs once the rewarded video is dismissed. A preference flag keyed by
     * Constants.Cricket_WATCH_REWARD_Video_DONE plus the quiz id is set first. Then the join
     * starts, and this screen finishes right after starting it.
     */
    @Override
    public void onShowAdDismiss() {
        SharedPrefController.getSharedPreferencesController(this).setBoolean(Constants.Cricket_WATCH_REWARD_Video_DONE+ cricketQuiz.getId(), true);
        dismissProgressDialog();
        joinCricketQuiz(cricketQuiz);
        finish();

    }

    @Override
    public void onShowAdError() {
        dismissProgressDialog();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdShowing() {
        dismissProgressDialog();
    }
}
