/*
 * Shows a list of cricket quizzes. It reuses a cached copy while the saved timestamp is under 30
 * minutes old and otherwise asks CricketQuizHelper for a fresh one, then moves the best-paying
 * quiz to the top and merges joined-user counts before handing the list to CricketQuizAdapter. A
 * tap on a row passes time checks and then an entry gate chosen by the quiz's entry value: an
 * interstitial on some launches, a rewarded video, a coin balance, free entry or a rewarded
 * interstitial. Most paths end in joinCricketQuiz; a success callback starts CricketQuizActivity,
 * while a 208 error or a joined callback opens the quiz-over screen. The last tapped quiz sits in
 * a field that the asynchronous ad, join and coin callbacks all read, and one spinner is shown and
 * hidden across them.
 */
package com.belmevik.library.activity.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.ad.AdInterstitialPicker;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.chromecustomtab.CricketQuizResponse;
import com.belmevik.library.chromecustomtab.SharePref;
import com.belmevik.library.chromecustomtab.StripDataResponse;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.CricketQuizActivity;
import com.belmevik.library.cricketQuiz.CricketQuizInfoActivity;
import com.belmevik.library.cricketQuiz.CricketQuizOverActivity;
import com.belmevik.library.cricketQuiz.CricketQuizRecentWinnerActivity;
import com.belmevik.library.cricketQuiz.EarnCoinCricketQuizActivity;
import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.helper.CricketQuizJoinListener;
import com.belmevik.library.cricketQuiz.helper.UserCountCricketQuizHelper;
import com.belmevik.library.cricketQuiz.listener.CricketQuizDataListener;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.cricketQuiz.model.CricketQuizUserCount;
import com.belmevik.library.dialog.DialogInviteFriends;
import com.belmevik.library.dialog.DialogPlayShortQuiz;
import com.belmevik.library.dialog.DialogReferal;
import com.belmevik.library.helper.CricketQuizJoinHelper;
import com.belmevik.library.helper.LauncherHelper;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.rewardedinterstitial.RewardedInterstitialHelper;
import com.belmevik.library.rewardedinterstitial.RewardedInterstitialListener;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.views.KanitLightTextView;
import com.belmevik.library.widget.circleindicator.WhorlView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Acts as the listener for several collaborators at once: the adapter's row taps, the quiz and
 * user-count loaders, the interstitial picker used before a quiz opens, the rewarded video and
 * rewarded interstitial loaders, and the join helper. The recent-winners button uses the separate
 * adCallBackListener field instead, so its ad end does not reach openCricket.
 */
public class CricketDashboardFragment extends Fragment implements CricketQuizAdapter.CricketQuizAdapterListener, View.OnClickListener, BelmevikDashboard.FragmentBackPressedInterface, CricketQuizDataListener, UserCountCricketQuizHelper.UserCount, AdCallBackListener, OnShowAdCompleteListener, CricketQuizJoinListener, RewardedInterstitialListener {
    private static final String TAG = CricketDashboardFragment.class.getSimpleName();
    /**
     * Inflated view kept so initUi, setButtonDetails and onClick can look up buttons after
     * onCreateView returns.
     */
    View rootView;
    private RecyclerView cricketQuizRecyclerView;
    private Context context;
    /**
     * Points at whatever list was loaded last, from TemporaryCache or the server, and can be null
     * when the cache returns null. initRecyclerView rewrites it in place, so after the first draw
     * it holds only the filtered, reordered quizzes.
     */
    private List<CricketQuiz> cricketQuizData = new ArrayList<>();
    private CricketQuizAdapter cricketQuizAdapter;
    private TextView tvNodataFound;
    /**
     * Set for one second after the invite dialog opens; while set, taps on both the invite text
     * and the short-quiz text are ignored.
     */
    boolean isClicked;
    private WhorlView progressBar;
    private CricketQuizHelper cricketQuizHelper;
    /**
     * User-joined counts matched to quizzes by id in refreshUserCount; replaced from
     * TemporaryCache on each refresh and from onSuccess when the server replies.
     */
    List<CricketQuizUserCount> cricketQuizUserCountsList = new ArrayList<>();
    private DialogPlayShortQuiz dialogPlayShortQuiz;
    DialogInviteFriends dialogInviteFriends;
    DialogReferal dialogReferal;
    /**
     * Quiz chosen by the last tap or join callback. onAdEnd, onShowAdDismiss, onAdsLoad, onError,
     * UpdateCoin and startHourlyQuiz all read it, so they rely on openCricket or
     * onCricketQuizJoined having set it first.
     */
    private CricketQuiz cricketQuiz;
    private LauncherHelper launcherHelper;
    private KanitLightTextView tv_getUpTo;
    /**
     * HTML placed in tvNodataFound whenever no quizzes are available; tapping that view triggers a
     * reload through onClick.
     */
    private String styledText = "Oops! Something went wrong! <br> <br> " + "<u><font color='#ffb125'>Tap here</font></u> to reload this section.";
    /**
     * Banner and strip entries read from SharePref in onCreateView and written to preferences by
     * filterList.
     */
    List<CricketQuizResponse> stripDataResponseList = new ArrayList<>();

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static CricketDashboardFragment newInstance() {
        CricketDashboardFragment fragment = new CricketDashboardFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    public CricketDashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is taken from the host activity here, so every method that uses it relies on
        // onCreateView having run while the fragment was attached.
        rootView = inflater.inflate(R.layout.fragment_cricket_dashboard, container, false);
        context = getActivity();
        cricketQuizRecyclerView = rootView.findViewById(R.id.cricketQuizRecyclerView);
        tvNodataFound = rootView.findViewById(R.id.tvNodataFound);
        progressBar = rootView.findViewById(R.id.progressbar);
        tvNodataFound.setOnClickListener(this);
        cricketQuizRecyclerView.setHasFixedSize(true);
        cricketQuizRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cricketQuizRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fragment is passed as the data listener, so the server reply arrives in
        // onCricketQuizLoaded.
        cricketQuizHelper = new CricketQuizHelper(this);
        // When nothing is stored the list keeps its empty default and filterList writes nothing.
        StripDataResponse stripDataResponse = new SharePref(context).getObj();
        if (stripDataResponse != null){
            stripDataResponseList = stripDataResponse.getCricketQuiz();
        }
        // initUi must come first because setButtonDetails writes into tv_getUpTo, which initUi
        // looks up.
        initUi();
        setButtonDetails();
        filterList();
        return rootView;
    }

    private void initUi() {
        rootView.findViewById(R.id.btn_openRecentWinner).setOnClickListener(this);
        tv_getUpTo = rootView.findViewById(R.id.tv_getUpTo);
        tv_getUpTo.setOnClickListener(this);
        rootView.findViewById(R.id.tv_getPayTm).setOnClickListener(this);
    }

    /**
     * Decides between the cached list and a server fetch. The saved timestamp is compared with the
     * clock: 1800000 ms is 30 minutes, so a timestamp from 40 minutes ago gives 2400000 and forces
     * a fetch, while one from 10 minutes ago reuses TemporaryCache. An empty or null cached list
     * also forces a fetch. Cached user counts are read together with the list so the cached path
     * can show counts without a request.
     */
    private void calllingCricketQuizData() {
        long cricketQuizTimeStamp = SharedPrefController.getSharedPreferencesController(getActivity()).getLongValue(Constants.CRICKET_QUIZ_TIMESTAMP + "_");
        long differenceTime = System.currentTimeMillis() - cricketQuizTimeStamp;
        cricketQuizData = TemporaryCache.getInstance().getCricketQuizData();
        cricketQuizUserCountsList = TemporaryCache.getInstance().getCricketQuizUserCount();
        if (differenceTime > 1800000 || (cricketQuizData == null || cricketQuizData.size() == 0)) {
            Logger.d(TAG, "Loading Quiz From Server");
            if (getActivity() != null && !getActivity().isFinishing()) {
                if(AndroidUtils.isInternetOn(context)) {
                    // The reply is asynchronous and lands in onCricketQuizLoaded; nothing is drawn
                    // here. Offline, only a toast is shown and the current views stay as they
                    // were.
                    cricketQuizHelper.getHourlyQuizFromServer();
                }else{
                    Toast.makeText(context,"Please check the internet!",Toast.LENGTH_SHORT).show();
                }
            }
        } else if (cricketQuizData != null && cricketQuizData.size() > 0) {
            Logger.d(TAG, "Cricket Quiz Already Downloaded " + cricketQuizData);
            if (cricketQuizData.size() > 0) {
                cricketQuizRecyclerView.setVisibility(View.VISIBLE);
                tvNodataFound.setVisibility(View.GONE);
                initRecyclerView(cricketQuizData);
            } else {
                cricketQuizRecyclerView.setVisibility(View.GONE);
                tvNodataFound.setVisibility(View.VISIBLE);
                tvNodataFound.setText(Html.fromHtml(styledText));
            }
        }
    }

    /**
     * Runs the quizzes through the helper's time filter, moves the one chosen by getHighestValue
     * to the front and keeps the rest in filtered order; for example filtered prizes A 100, B 500,
     * C 200 become B, A, C. The result is written back into the list passed in, then a copy gets
     * user counts merged and a new adapter is built on each call. A null or empty list only hides
     * the recycler.
     */
    private void initRecyclerView(List<CricketQuiz> cricketDetailData) {
        Logger.d(TAG, "initRecyclerView");
        if (cricketDetailData != null && cricketDetailData.size() > 0) {
            Logger.d(TAG, "" + cricketDetailData);
            ArrayList<CricketQuiz> tempList = new ArrayList<>(cricketQuizHelper.filterCricketQuizByTime(cricketDetailData));
            CricketQuiz highestValueQuiz = getHighestValue(tempList);
            // Clearing the argument rewrites the caller's list, usually cricketQuizData; quizzes
            // dropped by the time filter are gone from it afterwards.
            cricketDetailData.clear();
            if(highestValueQuiz!=null) {
                cricketDetailData.add(highestValueQuiz);
                // remove uses equals and drops only the first match, so the top quiz is not listed
                // twice.
                tempList.remove(highestValueQuiz);
            }
            cricketDetailData.addAll(tempList);
            List<CricketQuiz> detailData = new ArrayList<>(cricketDetailData);
            detailData = refreshUserCount((ArrayList<CricketQuiz>) detailData);
            cricketQuizAdapter = new CricketQuizAdapter(context, this, detailData, false);
            cricketQuizRecyclerView.setAdapter(cricketQuizAdapter);
            // The view cache is sized to the whole list, so every row view is kept rather than
            // rebound when scrolled.
            cricketQuizRecyclerView.setItemViewCacheSize(detailData.size());
            cricketQuizRecyclerView.setVisibility(View.VISIBLE);
        } else {
            cricketQuizRecyclerView.setVisibility(View.GONE);
        }
        cricketQuizRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * The first quiz decides the measure: if its prize is above zero every quiz is compared by
     * prize, else if its coin total is above zero by coin total, else the first quiz is returned.
     * Strict comparisons keep the earliest of equal values. For prizes 0 and 300 with coin totals
     * 50 and 20, the coin measure applies and the first quiz wins. An empty list returns null.
     */
    private CricketQuiz getHighestValue(ArrayList<CricketQuiz> tempList) {
        long prizeMax = 0;
        long coinMax = 0;
        CricketQuiz highest = null;
        if (tempList.size() > 0) {
            prizeMax = tempList.get(0).getPrize();
            coinMax = tempList.get(0).getTotalCoin();
            highest = tempList.get(0);
            for (int i = 0; i < tempList.size(); i++) {
                if (prizeMax > 0) {
                    if (prizeMax < tempList.get(i).getPrize()) {
                        prizeMax = tempList.get(i).getPrize();
                        highest = tempList.get(i);
                    }
                } else if (coinMax > 0) {
                    if (coinMax < tempList.get(i).getTotalCoin()) {
                        coinMax = tempList.get(i).getTotalCoin();
                        highest = tempList.get(i);
                    }
                }
            }
        }
        return highest;
    }

    /**
     * For each quiz, the first count with the same id sets its user count, and the quiz is put
     * back at the same index so order is kept. Quizzes with no matching count keep their previous
     * value. The same list object is returned; if an exception is thrown midway it is printed and
     * the partly updated list is returned.
     */
    private ArrayList<CricketQuiz> refreshUserCount(ArrayList<CricketQuiz> detailDataArrayList) {
        try {
            if (cricketQuizUserCountsList != null && detailDataArrayList != null) {
                if (detailDataArrayList.size() > 0) {
                    for (int i = 0; i < detailDataArrayList.size(); i++) {
                        for (int j = 0; j < cricketQuizUserCountsList.size(); j++) {
                            if (detailDataArrayList.get(i).getId() == cricketQuizUserCountsList.get(j).getCricketId()) {
                                CricketQuiz quiz = detailDataArrayList.get(i);
                                quiz.setUserCount(cricketQuizUserCountsList.get(j).getUserJoinedCount());
                                detailDataArrayList.remove(i);
                                detailDataArrayList.add(i,quiz);
                                break;
                            }
                        }
                    }
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return detailDataArrayList;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_openRecentWinner) {
            // The button's listener is removed for three seconds so repeated taps do not reach
            // onClick; the Handler restores it on the main thread.
            rootView.findViewById(R.id.btn_openRecentWinner).setOnClickListener(null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rootView.findViewById(R.id.btn_openRecentWinner).setOnClickListener(CricketDashboardFragment.this);
                }
            },3000);
            showProgresss();
            // The picker reports to adCallBackListener rather than to the fragment, and that
            // listener's onAdEnd opens the recent-winners screen.
            AdInterstitialPicker adinterstitialPicker = new AdInterstitialPicker(adCallBackListener, v.getId(), getActivity(), AdMobController.ADScreen.Cricket_Quiz_Recent_Winners);

        }
        if (id == R.id.tv_getUpTo) {
            if (getActivity() != null) {
                showDialogInviteFriendsOnce();
            }
        }
        if (id == R.id.tv_getPayTm) {
            if (getActivity() != null) {
                // The short-quiz dialog is built anew on every tap; isClicked only blocks it
                // during the invite dialog's one-second window.
                if (!isClicked) {
                    showDialogPlayShortQuiz();
                }
            }

        }
        if (id == R.id.tvNodataFound) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if(AndroidUtils.isInternetOn(context)) {
                    // The spinner is hidden after two seconds whatever the state of a server fetch
                    // started by the refresh, whose reply redraws the list on its own.
                    showProgresss();
                    calllingCricketQuizData();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    }, 2000);
                }else{
                    Toast.makeText(context,"Please check the internet!",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void showDialogPlayShortQuiz() {
        dialogPlayShortQuiz = new DialogPlayShortQuiz(getActivity());
        dialogPlayShortQuiz.show();
    }

    /**
     * The invite dialog is created once and reused; it is shown only when not already showing, and
     * isClicked is cleared one second later so the next tap can reopen it.
     */
    private void showDialogInviteFriendsOnce() {
        if(!isClicked) {
            if (dialogInviteFriends == null && getActivity() != null) {
                dialogInviteFriends = new DialogInviteFriends(getActivity());
            }
            if (dialogInviteFriends != null) {
                if (!dialogInviteFriends.isShowing()) {
                    isClicked = true;
                    dialogInviteFriends.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClicked = false;
                        }
                    },1000);
                }
            }
        }
    }

    /**
     * Only label texts change, and only when master data has a prediction section: tv_getUpTo gets
     * the refer text when a maximum amount exists and tv_getPayTm the earn-coin text when a
     * referral amount exists. Otherwise the layout's own texts remain.
     */
    public void setButtonDetails() {
        MasterDataHolder masterData = AndroidUtils.getMasterData(context);
        if (masterData != null && masterData.getPrediction() != null) {
            String refAmt = masterData.getPrediction().getReferralAmount();

            if (masterData.getPrediction().getMaxAmount() != null) {
                tv_getUpTo.setText(getString(R.string.sdk_refer_pay));
            }
            if (refAmt != null) {
                TextView tvEarncoinsId = rootView.findViewById(R.id.tv_getPayTm);
                tvEarncoinsId.setText(getString(R.string.earn_coin));
            }
            masterData.getQuiz();
        }
    }

    /**
     * Checks run in order: ended, not yet started, then the last two minutes. 120000 ms is two
     * minutes, so a quiz ending in 90 seconds gives 90000 and is refused with a toast, while one
     * ending in five minutes reaches openCricket. A separate helper without a listener is used
     * only for these time checks.
     */
    @Override
    public void onCricketQuizClicked(Object object) {
        if (object != null) {
            CricketQuiz cricketDetailData = (CricketQuiz) object;
            CricketQuizHelper cricketQuizHelper = new CricketQuizHelper();
            boolean timeEnded = cricketQuizHelper.isCricketQuizTimeEnd(cricketDetailData);
            boolean timeStarted = cricketQuizHelper.isCricketQuizTimeStarted(cricketDetailData);
            long endTime = cricketDetailData.getEndTime().getTime();
            long currentTime = System.currentTimeMillis();
            boolean isTimeToEnd = endTime > currentTime && (endTime-currentTime) < 120000;
            if (!timeEnded) {
                if (timeStarted) {
                    if (!isTimeToEnd) {
                        openCricket(cricketDetailData);
                    } else {
                        Toast.makeText(context, "This quiz is about to end,You can't join it", Toast.LENGTH_LONG).show();
                    }
                } else {
                    String startTime = AndroidUtils.getBrainTimeStr(cricketDetailData.getStartTime());
                    Toast.makeText(context, "This Quiz Will Start at " + startTime, Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(context, "Quiz is Ended", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onFailure() {

    }

    private void openHourlyActivity(CricketQuiz cricketDetailData) {
        CricketQuizHelper cricketQuizHelper = new CricketQuizHelper(cricketDetailData);
        long quizTime = cricketQuizHelper.getCricketQuizTime(cricketDetailData.getId());

        if (quizTime == 0) {
            cricketQuizHelper.saveCricketQuizTime(cricketDetailData.getId());
        }
        Intent intent = new Intent(context, CricketQuizActivity.class);
        intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketDetailData);
        startActivity(intent);
    }

    /**
     * Stores the quiz so later callbacks see it and opens the quiz-over screen for it.
     */
    @Override
    public void onCricketQuizJoined(Object object) {
        if (object != null) {
            cricketQuiz = (CricketQuiz) object;
            openHourlyQuizOverActivity(cricketQuiz);
        }
    }

    /**
     * Chooses the entry path from the quiz's entry value: -1 rewarded video, above 0 coins, 0
     * free, -3 rewarded interstitial; any other negative value matches no branch. The watched
     * flags are keyed by quiz id, so a set flag lets later taps skip the ad and go straight to the
     * end-time check and the join.
     */
    private void openCricket(CricketQuiz object) {
        if (object != null) {
            cricketQuiz = object;
            launcherHelper = new LauncherHelper();
            long endTime = cricketQuiz.getEndTime().getTime();
            // The launch-count check comes before every entry type. When it holds, an interstitial
            // is requested and onAdEnd comes back here; the check flips is_alternet each time, so
            // the second pass goes on to the entry type.
            if (launcherHelper.isY_LaunchesExceedsAlternet(context)) {
                AdInterstitialPicker adinterstitialPicker = new AdInterstitialPicker(this, 0, context, AdMobController.ADScreen.OPEN_HOPURLY_APP_PLAY);
                // The spinner shown here is hidden by onAdShow, onAdEndProgress or onAdEnd.
                onAdProgressStart(0);
            } else if (object.getEntry() == -1l) {
                //Rewarded video entry
                if(SharedPrefController.getSharedPreferencesController(context).getBooleanValue(Constants.Cricket_WATCH_REWARD_Video_DONE + cricketQuiz.getId())){
                    // The device clock is compared with the end time; a quiz whose end has passed
                    // is refused with a toast instead of a join request.
                    long mobileTime = AndroidUtils.getMobileTimeInMillis();
                    if (mobileTime < endTime) {
                        joinCricketQuiz(cricketQuiz);
                    } else {
                        Toast.makeText(context, R.string.hourly_quiz_ended, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // The fragment is the completion listener: onShowAdDismiss joins the quiz and
                    // onShowAdError only hides the spinner.
                    showProgresss();
                    RewardedVideoAd rewardedVideoAd = RewardedVideoAd.getInstance();
                    rewardedVideoAd.loadRewardedAd(context, context.getString(R.string.sdk_cricket_quiz_video_entry_admob), this);
                }
            } else if (object.getEntry() > 0l) {
                //Coin Entry is more than 0
                showProgresss();
                // Example: balance 40 and entry 50 sends the user to EarnCoinCricketQuizActivity
                // with 50 as the required amount, also saved under "EntryAmmount". The spinner
                // stays up on that path until onResume hides it on return.
                if (AndroidUtils.getUserWallet(context).getCoinBalance() >= cricketQuiz.getEntry()) {
                    joinCricketQuiz(cricketQuiz);
                } else {
                    SharedPrefController.getSharedPreferencesController(context).setLongValue("EntryAmmount",cricketQuiz.getEntry());
                    //open earn coin activity
                    Intent intent = new Intent(context, EarnCoinCricketQuizActivity.class);
                    intent.putExtra(CricketQuizInfoActivity.TAG_COIN_REQUIRED, cricketQuiz.getEntry());
                    intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketQuiz);
                    context.startActivity(intent);
                }

            } else if (object.getEntry() == 0) {
                //Coin Entry is 0
                showProgresss();
                // Both failure branches hide the spinner here; on the join path it is left for the
                // join callbacks to hide.
                if(AndroidUtils.isInternetOn(context)) {
                    long mobileTime = AndroidUtils.getMobileTimeInMillis();
                    if (mobileTime < endTime) {
                        joinCricketQuiz(cricketQuiz);
                    } else {
                        dismissProgresss();
                        Toast.makeText(context, R.string.hourly_quiz_ended, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    dismissProgresss();
                    Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            }
            else if (cricketQuiz.getEntry() == -3l ) {
                //Rewarded interstitial entry
                if(SharedPrefController.getSharedPreferencesController(requireContext()).getBooleanValue(Constants.Cricket_WATCH_REWARD_Interstitial_DONE + cricketQuiz.getId())){
                    // Same already-watched shortcut as the video branch, using the rewarded
                    // interstitial flag that onAdsLoad sets. requireContext throws if the fragment
                    // is detached.
                    long mobileTime = AndroidUtils.getMobileTimeInMillis();
                    if (mobileTime < endTime) {
                        joinCricketQuiz(cricketQuiz);
                    } else {
                        Toast.makeText(context, R.string.hourly_quiz_ended, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Results return through onAdsLoad and onAdsFail; no spinner is shown on this
                    // branch.
                    RewardedInterstitialHelper.getInstance().loadRewardedInterstitial(requireContext(), RewardedInterstitialHelper.getInstance().getAdsId("cricket_quiz"), this);
                }
            }
        }
    }


    /**
     * The start time travels as epoch milliseconds under "cricketQuizStartTime_" alongside the
     * quiz id.
     */
    private void openHourlyQuizOverActivity(CricketQuiz object) {
        Intent intent = new Intent(context, CricketQuizOverActivity.class);
        intent.putExtra("cricketQuizId", object.getId());
        intent.putExtra("cricketQuizStartTime_", object.getStartTime().getTime());
        startActivity(intent);
    }

    /**
     * The first start time for the quiz id is saved only when none is stored yet (0), so later
     * entries keep the original time. Reached from onSuccessResult and from a successful coin
     * deduction.
     */
    private void startHourlyQuiz() {
        CricketQuizHelper quizHelper = new CricketQuizHelper(cricketQuiz);
        long quizTime = quizHelper.getCricketQuizTime(cricketQuiz.getId());

        if (quizTime == 0) {
            quizHelper.saveCricketQuizTime(cricketQuiz.getId());
        }
        Intent intent = new Intent(context, CricketQuizActivity.class);
        intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketQuiz);
        startActivity(intent);
    }

    /**
     * playerChance is widened to long and sent as the number of coins to deduct.
     */
    @Override
    public void onUpdateCoin(int playerChance) {
        UpdateCoin(playerChance);
    }

    @Override
    public void fragmentBackPressed() {

    }

    @Override
    public void onApiError(Throwable error) {

    }

    /**
     * Arrives after onCricketQuizLoaded has already drawn the list with older counts, so the list
     * is drawn a second time with fresh counts; cricketQuizData was already filtered and
     * reordered, so initRecyclerView now works on that reduced list.
     */
    @Override
    public void onSuccess(List<CricketQuizUserCount> userCountList) {
        cricketQuizUserCountsList = userCountList;
        if (cricketQuizData.size() > 0) {
            cricketQuizRecyclerView.setVisibility(View.VISIBLE);
            tvNodataFound.setVisibility(View.GONE);
            initRecyclerView(cricketQuizData);
        } else {
            cricketQuizRecyclerView.setVisibility(View.GONE);
            tvNodataFound.setVisibility(View.VISIBLE);
            tvNodataFound.setText(Html.fromHtml(styledText));
        }
    }

    /**
     * The list is drawn at once with whatever counts are already held, and a count request is sent
     * only when there are quizzes; its reply in onSuccess redraws. A null or empty reply shows the
     * reload message.
     */
    @Override
    public void onCricketQuizLoaded(List<CricketQuiz> cricketDetailData) {
        Logger.d(TAG, "onCricketQuizLoaded");
        cricketQuizData = cricketDetailData;
        if (cricketDetailData != null && cricketDetailData.size() > 0) {
            UserCountCricketQuizHelper cricketQuizUserCount = new UserCountCricketQuizHelper(context, CricketDashboardFragment.this);
            cricketQuizUserCount.getUserCount();
        }
        if (cricketDetailData != null && cricketDetailData.size() > 0) {
            cricketQuizRecyclerView.setVisibility(View.VISIBLE);
            tvNodataFound.setVisibility(View.GONE);
            initRecyclerView(cricketDetailData);
        } else {
            cricketQuizRecyclerView.setVisibility(View.GONE);
            tvNodataFound.setVisibility(View.VISIBLE);
            tvNodataFound.setText(Html.fromHtml(styledText));
        }
    }

    @Override
    public void onCricketQuizFailedToLoad() {

    }

    /**
     * Runs on every return, for example from the earn-coin screen, hiding any spinner left from
     * before and refreshing the list; inside the 30-minute window this reuses the cache without a
     * request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (progressBar != null) {
            dismissProgresss();
        }
        calllingCricketQuizData();
    }

    @Override
    public void onError() {

    }

    /**
     * Only code 208 is handled: the start time is saved and the quiz-over screen opens for
     * cricketQuiz. Any other code leaves the screen and spinner unchanged here.
     */
    @Override
    public void onError(int ErrorCode) {
        if (ErrorCode == 208) {
            dismissProgresss();
            Logger.e(TAG, "error code 208 open hourly quiz activity");
            CricketQuizHelper quizHelper = new CricketQuizHelper();
            quizHelper.saveCricketQuizTime(cricketQuiz.getId());
            openHourlyQuizOverActivity();
            dismissProgress();
        }
    }

    private void openHourlyQuizOverActivity() {
        Intent intent = new Intent(context, CricketQuizOverActivity.class);
        intent.putExtra("cricketQuizId", cricketQuiz.getId());
        intent.putExtra("cricketQuizStartTime_", cricketQuiz.getStartTime().getTime());
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        showProgresss();
    }

    @Override
    public void dismissProgress() {
        dismissProgresss();
    }

    /**
     * A successful result hides the spinner and starts the quiz held in cricketQuiz.
     */
    @Override
    public void onSuccessResult() {
        dismissProgresss();
        startHourlyQuiz();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isResumed();
        }
    }

    /**
     * These three ad callbacks serve the interstitial requested in openCricket and only toggle the
     * spinner.
     */
    @Override
    public void onAdProgressStart(int id) {
        showProgresss();
    }

    @Override
    public void onAdShow() {
        dismissProgresss();
    }

    @Override
    public void onAdEndProgress(int id) {
        dismissProgresss();
    }

    /**
     * Listener for the recent-winners interstitial only. onAdEnd opens
     * CricketQuizRecentWinnerActivity whether or not the ad failed, and exceptions such as
     * starting an activity from a detached fragment are printed.
     */
    private AdCallBackListener adCallBackListener = new AdCallBackListener() {
        @Override
        public void onAdShow() {
            dismissProgresss();
        }

        @Override
        public void onAdProgressStart(int id) {

        }

        @Override
        public void onAdEndProgress(int id) {
            dismissProgresss();
        }

        @Override
        public void onAdEnd(AdMobController.ADScreen id, boolean onError) {
            try {
                dismissProgress();
                Intent intent = new Intent(getActivity(), CricketQuizRecentWinnerActivity.class);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Re-enters openCricket with the same quiz after the launch-gate interstitial.
     */
    @Override
    public void onAdEnd(AdMobController.ADScreen id, boolean onError) {
        dismissProgress();
        openCricket(cricketQuiz);
    }

    /**
     * Splits entries by whether the name contains "Banner", a case-sensitive match, and writes
     * each entry's fields to fixed preference keys. With several entries of one kind, each
     * overwrites the one before, so the last in the list is what stays stored; two strip entries
     * leave only the second's text.
     */
    public void filterList() {
        // Filter the stripDataResponseList to separate Banner and others
        if (stripDataResponseList != null) {
            List<CricketQuizResponse> bannerList = new ArrayList<>();
            List<CricketQuizResponse> otherList = new ArrayList<>();
            for (CricketQuizResponse response : stripDataResponseList) {
                // Entries whose name contains "Banner" hold the banner data
                if (response.getName().contains("Banner")) {
                    bannerList.add(response);
                    SharedPrefController.getSharedPreferencesController(context).setString("CricketQuizbannerImageUrl", response.getBannerImageUrl());
                    SharedPrefController.getSharedPreferencesController(context).setString("CricketQuizbannerName", response.getName());
                    SharedPrefController.getSharedPreferencesController(context).setString("CricketQuizbannerLink", response.getBannerLink());
                    SharedPrefController.getSharedPreferencesController(context).setBoolean("CricketQuizactive", response.getActive());
                } else {
                    otherList.add(response);
                    SharedPrefController.getSharedPreferencesController(context).setString("CricketQuizstripButtonText", response.getStripButtonText());
                    SharedPrefController.getSharedPreferencesController(context).setString("CricketQuizstripLink", response.getStripLink());
                    SharedPrefController.getSharedPreferencesController(context).setString("CricketQuizStripName", response.getName());
                    SharedPrefController.getSharedPreferencesController(context).setString("CricketQuizStripImageUrl", response.getStripImageUrl());
                    SharedPrefController.getSharedPreferencesController(context).setString("CricketQuizStripText", response.getStripText());
                    SharedPrefController.getSharedPreferencesController(context).setBoolean("CricketQuizStripActive", response.getActive());
                }
            }
        }
    }

    /**
     * The video ad's dismissal leads straight to a join request for cricketQuiz.
     */
    @Override
    public void onShowAdDismiss() {
        joinCricketQuiz(cricketQuiz);
        dismissProgresss();
    }

    @Override
    public void onShowAdError() {
        dismissProgresss();
    }

    @Override
    public void onAdShowing() {
        dismissProgresss();
    }

    /**
     * The fragment is passed as the helper's listener, so the join outcome returns through the
     * callbacks implemented here.
     */
    private void joinCricketQuiz(CricketQuiz cricketDetailData) {
        CricketQuizJoinHelper hourlyQuizJoinHelper = new CricketQuizJoinHelper(cricketDetailData, context, CricketDashboardFragment.this);
        hourlyQuizJoinHelper.joinHourlyQuiz();
    }

    /**
     * Decrements the user's coins on the server.
     *
     * @param coin number of coins to deduct
     */
    public void UpdateCoin(long coin) {
        // Without a user id no request is made and the spinner is left as it is.
        String userId = AndroidUtils.getUserId(context);
        if (userId != null && userId.length() > 0) {
            ApiClient.ApiInterface apiMethods = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            String sdk_app_name_service = context.getString(R.string.sdk_app_name_service);
            // The reason string carries the quiz id. Work runs on the io scheduler and results are
            // delivered on the main thread, so the callbacks may touch views.
            apiMethods.decrementCoinOnServer(userId, String.valueOf(coin), "CRICKET_QUIZ_JOINED-" + cricketQuiz.getId(), 0, sdk_app_name_service).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<ResponseBody> responseBodyResponse) {
                            try {
                                dismissProgress();
                                if (responseBodyResponse.code() == 200) {
                                    String newCoins = responseBodyResponse.body().string();
                                    // The trimmed body is parsed as an int before being stored as
                                    // a long. A non-numeric body, or one outside the int range,
                                    // throws; the catch swallows it and the quiz is not started. A
                                    // body of "150" stores 150, while "-1" leaves the balance alone
                                    // but still sets the flag and starts the quiz.
                                    if (newCoins != null && Integer.parseInt(newCoins.trim()) >= 0) {
                                        SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", Long.parseLong(newCoins.trim()));
                                    }
                                    // The flag is set on any 200 reply, keyed by quiz id, before
                                    // the quiz starts.
                                    SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.DECREMENT_COIN_HOURLY + "_" + cricketQuiz.getId(), true);
                                    startHourlyQuiz();
                                } else {
                                    // A non-200 reply only hides the spinner; the quiz is not
                                    // started.
                                    dismissProgress();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {

                        }

                    });
        }

    }

    public void showProgresss() {

        // The isCircling check keeps a second call from restarting an animation already running;
        // dismissProgresss always stops it.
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

    /**
     * A successful load marks this quiz's rewarded interstitial as watched, so later taps skip the
     * ad, and joins at once. A false result does nothing here.
     */
    @Override
    public void onAdsLoad(Boolean success) {
        if (success) {
            SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.Cricket_WATCH_REWARD_Interstitial_DONE + cricketQuiz.getId(), true);
            joinCricketQuiz(cricketQuiz);
        }
    }

    /**
     * The spinner is hidden first; both known error codes give the same retry toast, and other
     * codes show nothing.
     */
    @Override
    public void onAdsFail(Integer errorId) {
        try{
            dismissProgress();
        }catch (Exception e){
            e.printStackTrace();
        }

        if (errorId == RewardedInterstitialHelper.Ads_Not_Loaded) {
            AndroidUtils.showToastMessages(context, 0, "Video loading failed. Please try again");

        } else if (errorId == RewardedInterstitialHelper.Ads_Loaded_But_Not_Display) {
            AndroidUtils.showToastMessages(context, 0, "Video loading failed. Please try again");
        }
    }
}
