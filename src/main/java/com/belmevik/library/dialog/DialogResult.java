/*
 * Shows the post-game result dialog with the score, a message and an ad, and may offer the next
 * paid quiz the user has not joined. onCreate picks a layout, fills the score views and starts the
 * open-bidding native ad. It then reads the cached quiz list through getLatestQuiz, which decides
 * between the "Earn Now" button and the quiz entry card. Tapping join goes from onJoinClick
 * (wallet checks) to joinRequest (network call). A successful call updates the cached coin
 * balance, the quiz record and the wallet service, then dismisses the dialog.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.model.QuizJoin;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.ad.FanNativeAd;
import com.belmevik.library.ad.nativeadbanner.AdmobHelperBackFill;
import com.belmevik.library.ad.nativeadbanner.FanNativeAdHelper;
import com.belmevik.library.ad.nativeadbanner.onAdMobLoadListener;
import com.belmevik.library.ad.nativeadbanner.onFanAdLoadListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.helper.DateUtil;
import com.belmevik.library.helper.LauncherHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * Dialog that also receives native ad callbacks; the context passed in must be an Activity,
 * because joinRequest and dialogOops cast it to one.
 */
public class DialogResult extends Dialog implements AdMobController.AdMobControllerListener, onAdMobLoadListener,
        onFanAdLoadListener {

    private Context context;

    private long questionCount;
    private long correctQuestionCount;
    private TextView tvJoinNow;
    private TextView tvEntryCoin;
    private CardView cardViewEntry;
    private DialogProgress dialogProgress;
    private TextView tvQuizInfo;
    private Button btn_earnNow;
    /**
     * Set to true only by the Earn Now button just before dismissing, so code holding this dialog
     * can tell that close apart from other ways of closing it.
     */
    public boolean isWatchVideo;
    private String winnerText;
    AdmobHelperBackFill admobHelperBackFill;
    String entryHeader;
    private FanNativeAdHelper fanNativeAd;
    private AdMobController adMobController;
    /**
     * Persisted 0/1 value read in ad stage Z; each showing writes the opposite value back, so the
     * layout chosen flips on the next showing.
     */
    int firstUsed = 0;
    private NativeAdLayout nativeAdLayout;
    private RelativeLayout relativeOld;
    private RelativeLayout relativeLayout;
    private String TAG=DialogResult.class.getSimpleName();
    /**
     * Ad network order, filled by initAdPerference with "FANAD" and then "ADMOB".
     */
    private ArrayList<String> adPreference=new ArrayList<>();


    /**
     * The title shows correctAnswerCount/questionCount. For 7 and 10, it reads " 7/10".
     */
    public DialogResult(Context context, int correctAnswerCount, long questionCount, String winnerText) {
        super(context);

        this.winnerText = winnerText;
        this.context = context;
        this.questionCount = questionCount;
        correctQuestionCount = correctAnswerCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background is set here and again after setContentView, where the window
        // is also sized to full width and content height.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        Belmevik.getInstance().getEventLogger().logFirebaseEvent("After_Game_Card_Performance");
        // In ad stage Z the layout alternates between ad-above and regular on each showing
        if(new LauncherHelper().getStageOfAd(context)==LauncherHelper.ADSTAGE.Z.stage) {
            firstUsed = SharedPrefController.getSharedPreferencesController(context).getInt(Constants.Already_seen_ad_dialog_result);
            if (firstUsed == 0) {
                SharedPrefController.getSharedPreferencesController(context).setInt(Constants.Already_seen_ad_dialog_result, 1);
                setContentView(R.layout.dialog_sdk_result_updated_ad_above);
            }else {
                SharedPrefController.getSharedPreferencesController(context).setInt(Constants.Already_seen_ad_dialog_result, 0);
                setContentView(R.layout.dialog_sdk_result_updated);
            }
        }else {
            setContentView(R.layout.dialog_sdk_result_updated);
        }

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The views below are looked up by id, so both result layouts must contain all of them.
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_trophy, ((ImageView) findViewById(R.id.ivHeader)));
        ((TextView) findViewById(R.id.tvTitle)).setText(" " + correctQuestionCount + "/" + questionCount);
        ((TextView) findViewById(R.id.tvMessage)).setText(winnerText);

        cardViewEntry = findViewById(R.id.cardViewEntry);
        relativeOld = findViewById(R.id.relativeOld);
        tvQuizInfo = findViewById(R.id.tvQuizInfo);
        // An ad setup failure is caught here so the score, buttons and quiz lookup below still
        // run.
        try {
            initAd();
        }catch (Exception e){
            e.printStackTrace();
        }

        btn_earnNow = findViewById(R.id.btn_earnNow);
        tvJoinNow = findViewById(R.id.tvJoinNow);
        tvEntryCoin = findViewById(R.id.tvEntryCoin);
        btn_earnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("EarnNow_afterGame_Card_Performance");
                isWatchVideo = true;
                DialogResult.this.dismiss();
            }
        });
        // getLatestQuiz may call showCoinLayout from its callback; hideCoinLayout sets the default
        // state of Earn Now visible and the entry card hidden.
        getLatestQuiz();
        hideCoinLayout();


    }

    /**
     * Layout state used when no quiz is offered: only the Earn Now button is shown.
     */
    private void hideCoinLayout() {
        cardViewEntry.setVisibility(View.GONE);
        btn_earnNow.setVisibility(View.VISIBLE);
        tvJoinNow.setVisibility(View.GONE);
    }

    /**
     * Shows the entry card for liveQuiz: the entry fee text, a start time formatted like "05 Mar
     * at 07:30 PM", and the prize line, and binds Join to this quiz.
     */
    private void showCoinLayout(final Quiz liveQuiz) {
        cardViewEntry.setVisibility(View.VISIBLE);
        btn_earnNow.setVisibility(View.GONE);
        tvJoinNow.setVisibility(View.VISIBLE);
        String strEntry =context.getString(R.string.sdk_entry_fee);
        tvEntryCoin.setText(strEntry + " " + liveQuiz.getEntryAmount());

        String strStartTime = DateUtil.getFormattedDate(new Date(liveQuiz.getStartTime().getTime()), "dd MMM 'at' hh:mm a");
        // The COIN_POT type gets the string variant that states the prize in coins; every other
        // type uses the general string. Both take the start time and the prize money as text.
        if (liveQuiz.getQuizType().equals("COIN_POT")) {
            entryHeader = context.getString(R.string.result_dialog_coin_entry_game_info_Coins,strStartTime,"" + liveQuiz.getPrizeMoney());

        } else {
            entryHeader = context.getString(R.string.result_dialog_coin_entry_game_info,strStartTime,"" + liveQuiz.getPrizeMoney());
        }
        tvQuizInfo.setText(entryHeader);
        tvJoinNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onJoinClick(liveQuiz);
            }
        });
    }

    /**
     * Join is attempted only when the user has not joined, a wallet exists, the balance is
     * non-zero and the entry fits. With a balance of 80 and an entry of 100, the not-enough-coins
     * dialog opens; with 100 and 100, the join goes ahead.
     */
    private void onJoinClick(Quiz quiz) {
        if (quiz.isUserJoinedThisGame()) return;
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if (userWallet != null) {

            try {

                if (userWallet.getCoinBalance() == 0l) {
                    return;
                }
                if (quiz.getEntryAmount() <= userWallet.getCoinBalance()) {
                    // Offline, only a toast is shown and no request is sent.
                    if(AndroidUtils.isInternetOn(context))
                    joinRequest(quiz);
                    else
                        Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }else{
                    dialogOops(context);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the join payload from the current user and the quiz, shows a non-cancelable progress
     * dialog, and sends the request with a 15-second timeout adapter.
     */
    private void joinRequest(final Quiz quiz) {
        if (quiz == null) return;
        QuizJoin quizJoin = new QuizJoin();
        quizJoin.setUserId(Belmevik.getInstance().getUser().getId());
        quizJoin.setActive(1l);
        quizJoin.setQuizId(quiz.getId());
        quizJoin.setEntryCoins(quiz.getEntryAmount());
        quizJoin.setFirstName(Belmevik.getInstance().getUser().getFirstName());
        quizJoin.setProfileImage(Belmevik.getInstance().getUser().getProfileImage());
        try {
            quizJoin.setAppVersion(context.getString(R.string.sdk_app_name_service));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // MINI quizzes, matched ignoring case, are sent as unpaid (0); every other type is sent as
        // paid (1).
        if ((quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString()))) {
            quizJoin.setPaid(0l);
        } else {
            quizJoin.setPaid(1l);
        }
        dialogProgress = new DialogProgress(context, false);
        // The progress dialog is shown only while the host activity is not finishing; the
        // callbacks still call dismiss on it.
        if (!((Activity) context).isFinishing()) {
            dialogProgress.show();
        }

        Logger.d(TAG,DialogResult.class.getSimpleName());
        QuizApiService quizApiService = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 15L).create(QuizApiService.class);
        Callback<String> joinCallback = new Callback<String>() {

            @Override
            public void success(Response<String> response) {
                dialogProgress.dismiss();
                Toast.makeText(context, "Quiz is joined", Toast.LENGTH_SHORT).show();

                // A successful join clears the global 400 flag that a 400 failure sets.
                Belmevik.IsLiveQuiz400 = false;
                // Subtracts the entry from the locally cached coin count: a cached 500 with an
                // entry of 100 becomes 400. The wallet service is then started, presumably to
                // refresh the balance.
                long coin = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue("com.belmevik.library.Coins");
                SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue("com.belmevik.library.Coins", coin - quiz.getEntryAmount());

                quiz.setUserJoinedThisGame(true);
                WalletIntentService.startService(true);
                // Saves the joined flag to the local database before the dialog closes.
                onLiveQuizJoined(quiz);
                dismiss();
            }

            @Override
            public void failure(String errorStr, int code) {
                dialogProgress.dismiss();
                // Code 208 is handled like a success: the same coin deduction and wallet refresh.
                // Here the joined flag is set only on the in-memory quiz, because onLiveQuizJoined
                // is not called.
                if (code == 208) {
                    Toast.makeText(context, "already joined", Toast.LENGTH_SHORT).show();
                    Belmevik.IsLiveQuiz400 = false;
                    dialogProgress.dismiss();

                    long coin = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue("com.belmevik.library.Coins");
                    SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue("com.belmevik.library.Coins", coin - quiz.getEntryAmount());

                    quiz.setUserJoinedThisGame(true);
                    WalletIntentService.startService(true);
                    dismiss();
                } else if (code == 400) {
                    Belmevik.IsLiveQuiz400 = true;
                }
            }

            @Override
            public void onNetworkFail(String errorStr) {
                Toast.makeText(context, "NO internet", Toast.LENGTH_SHORT).show();
                dialogProgress.dismiss();
            }
        };

        quizApiService.join(quizJoin).enqueue(joinCallback);
    }

    /**
     * Writes the updated quiz through the DAO on the io scheduler and observes on the main thread;
     * the observer takes no action on completion or error.
     */
    private void onLiveQuizJoined(final Quiz liveQuiz) {
        liveQuiz.setUserJoinedThisGame(true);
        final QuizDao quizDao = LocalCacheManager.getInstance().getAppDatabase().getQuizDao();

        Completable.fromAction(new Action() {
            @Override
            public void run() {
                quizDao.updateQuiz(liveQuiz);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Opens the not-enough-coins dialog only while the host activity is still running.
     */
    private void dialogOops(Context context) {
        if(((Activity) context).isFinishing())
            return;
        DialogOopsNoEnoughCoins dialogOopsNoEnoughCoins=new DialogOopsNoEnoughCoins(context);

        if(!((Activity)context).isFinishing())
            dialogOopsNoEnoughCoins.show();
    }

    /**
     * Asks the local cache for the quiz list; only onQuizList changes the UI.
     */
    private void getLatestQuiz() {
        LocalCacheManager.getInstance().getQuizList(new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {
                Logger.e(TAG,"next quiz found");
            }

            @Override
            public void onQuizList(List<Quiz> quizList) {
                // A null list, or a list with no match, leaves the layout as onCreate set it.
                if(quizList==null) return;

                Quiz nextQuiz=null;
                // Takes the first quiz in list order that has a non-zero id, a positive entry
                // amount and is not joined yet.
                for(Quiz quiz:quizList){
                    if(quiz.getId()==0l) continue;
                    if(quiz.getEntryAmount()<=0l) continue;
                    if(quiz.isUserJoinedThisGame()) continue;

                    nextQuiz=quiz;
                    break;

                }

                if(nextQuiz!=null){
                    Date startDate = nextQuiz.getStartTime();
                    long time = startDate.getTime();
                    long currentMobileTime = AndroidUtils.getMobileTimeInMillis();
                    // An inactive quiz gets no entry card even when it passed the filter above.
                    if (!nextQuiz.isActive()) {
                        hideCoinLayout();
                        return;
                    }


                    if (nextQuiz.getEntryAmount() <= 0) {
                        hideCoinLayout();
                        return;
                    }


                    if (nextQuiz.isUserJoinedThisGame()) {
                        hideCoinLayout();
                    } else {
                        showCoinLayout(nextQuiz);
                    }



                }
            }

            @Override
            public void onTotalPrizeMoney(Long totalPrizeMoney) {

            }

            @Override
            public void noQuiz() {
                Logger.e(TAG,"no quiz found");
            }

            @Override
            public void onQuizInsertOrUpdate() {

            }
        });
    }

    /**
     * Looks up the FAN native container and then starts the ad load.
     */
    private void initAd(){
        nativeAdLayout=findViewById(R.id.native_ad_container);
        initAdPerference();
    }

    /**
     * Sets the preference order and then loads the open-bidding AdMob ad; it appends to
     * adPreference on each call.
     */
    private void initAdPerference(){
        adPreference.add("FANAD");
        adPreference.add("ADMOB");

        loadAdMobOB();
    }

    private void loadFanNative(NativeAdLayout nativeAdLayout){
        fanNativeAd=new FanNativeAdHelper(context,nativeAdLayout);
        FanNativeAd.initializer(context);
        fanNativeAd.setOnFANAdListener(this);
        String id=FanNativeAd.getFANAdID(FanNativeAd.ADScreen.APP_DIALOG_WINNER_RESULT,context);
        fanNativeAd.loadNativeAd(id,adPreference);
    }

    private void loadAdMob(){
        admobHelperBackFill=new AdmobHelperBackFill(context);
        String id=AdMobController.getAdID(AdMobController.ADScreen.APP_DIALOG_RESULT,context);
        admobHelperBackFill.initAd(id);
        admobHelperBackFill.onAdmonAdListener(this);
        admobHelperBackFill.loadAd(adPreference);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }



    @Override
    public void onNativeInstallAdLoaded(NativeAd nativeAd) {

    }

    /**
     * Renders a loaded AdMob native ad into the relativeAd holder as a banner.
     */
    @Override
    public void onAdMobLoad(NativeAd nativeAd) {
        RelativeLayout adHolder = findViewById(R.id.relativeAd);
        AdMobController.displayBannerAd(context, nativeAd, adHolder);

    }
    /**
     * Renders an open-bidding native ad into OBmainLayout.
     */
    private void loadAdMobOB(){
        AdMobController openBiddingController=new AdMobController(context);
        String id=AdMobController.getAdID(AdMobController.ADScreen.APP_DIALOG_RESULT,context);
        LinearLayout mainLayout= findViewById(R.id.OBmainLayout);
        openBiddingController.displayNativeAdForOpenBidding(context, mainLayout, id);
    }

    @Override
    public void onAdMobError(ArrayList<String> adPerferenceList) {

    }

    @Override
    public void onAdMobLoadOpenBidding(NativeAd nativeAd) {

    }

    @Override
    public void onFanAdLoad() {

    }

    @Override
    public void onFanAdError(ArrayList<String> adPerferenceList) {

    }

}
