/*
 * Builds the launch popup that shows yesterday's prediction winners and prize from master data,
 * stores the time it was shown and loads a native ad. It then asks the local cache for quizzes. A
 * paid quiz the user has not joined switches the yesterday panel to an entry panel, whose Join
 * button checks the wallet balance and the connection before posting a join request. A successful
 * join takes the entry fee from the stored coin balance, marks the quiz joined, starts the wallet
 * service, writes the quiz to the database and closes the popup. The join and Oops paths cast the
 * context to Activity, so the dialog must be built with an Activity.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.model.QuizJoin;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.ad.AdMobNativeAdHelperWithFanBackFill;
import com.belmevik.library.ad.FanNativeAd;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.helper.DateUtil;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class DialogWelcome extends Dialog implements AdMobController.AdMobControllerListener {

    private static final String TAG = "DialogWelcome";
    private TextView tvHeader;
    private TextView tvTitle;
    /**
     * Used for resources, toasts, preferences and ad loading; the join flow and dialogOops cast it
     * to Activity.
     */
    private Context context;
    private LinearLayout ll_yesterdayInfo, ll_Entry;
    private TextView tvEntryCoin;
    private TextView tvQuizInfo;
    private TextView tvJoinNow;
    private DialogProgress dialogProgress;
    private AdMobController adMobController;
    /**
     * Filled only when master data has a prediction; the title and the header text then both use
     * it.
     */
    String prize;

    public DialogWelcome(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MobileAds.initialize(context);
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("AppLaunch_Popup");
        if(getWindow()!=null)
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_sdk_welcome);
        // Set after setContentView so the dialog spans the screen width and wraps its content
        // height.
        if(getWindow()!=null)getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        adMobController = AdMobController.initializer(context);
        initAd();
        initView();
        AppPreferenceManager.getManager().putLong("welcomePopUpTime", System.currentTimeMillis());
        // Runs after initView because the quiz callbacks use the views it binds and replace the
        // panel it sets by default.
        getLatestQuiz();

    }

    private void initView() {
        ll_yesterdayInfo =findViewById(R.id.ll_yesterdayInfo);
        ll_Entry =findViewById(R.id.ll_Entry);
        tvEntryCoin=findViewById(R.id.tvEntryCoin);
        tvQuizInfo=findViewById(R.id.tvQuizInfo);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvJoinNow=findViewById(R.id.tvJoinNow);
        // When master data or its prediction is null, the title and header keep their layout text.
        MasterDataHolder masterData = AndroidUtils.getMasterData(context);
        if (masterData != null){
            if (masterData.getPrediction()!=null) {
                prize = masterData.getPrediction().getYestAmount();
                tvTitle.setText(prize+" coins");
            }
           // The header is formatted from sdk_welcome_title with the winners count and the prize
           // set just above.
           if (masterData.getPrediction()!=null) {
               String winners = masterData.getPrediction().getYestWinners();
               String text = context.getString(R.string.sdk_welcome_title, winners,prize);
               tvHeader.setText(text);
           }

        }
        // Starts on the yesterday panel; a matching quiz found later by getLatestQuiz can switch
        // it.
        hideCoinLayout();
    }

    /**
     * Does nothing for a null quiz. The start time must be non-null; with the pattern "dd MMM 'at'
     * hh:mm a" it reads like "05 Mar at 07:30 PM".
     */
    private void showCoinLayout(Quiz quiz) {
        if (quiz!=null) {
            ll_yesterdayInfo.setVisibility(View.GONE);
            ll_Entry.setVisibility(View.VISIBLE);
            String im = context.getString(R.string.sdk_entry_fee);
            tvEntryCoin.setText(im+" " + quiz.getEntryAmount());
            String startTime = DateUtil.getFormattedDate(new Date(quiz.getStartTime().getTime()), "dd MMM 'at' hh:mm a");

            String gameInfo =context.getString(R.string.result_dialog_coin_entry_game_info,startTime,quiz.getPrizeMoney()+"");
            tvQuizInfo.setText(gameInfo);
            // The listener holds this quiz, so a Join tap always acts on the quiz last shown.
            tvJoinNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onJoinClick(quiz);
                }
            });
        }
    }

    private void hideCoinLayout() {
        ll_yesterdayInfo.setVisibility(View.VISIBLE);
        ll_Entry.setVisibility(View.GONE);
    }

    private void getLatestQuiz() {
        LocalCacheManager.getInstance().getQuizList(new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {
                if (quiz!=null) {
                    long startTime = quiz.getStartTime().getTime();
                    long currentTime = System.currentTimeMillis();
                    // Only a paid quiz the user has not joined shows the entry panel: entry 50 and
                    // not joined shows it, while entry 0 or an already joined quiz keeps the
                    // yesterday panel.
                    if (quiz.getEntryAmount() > 0) {
                        if (quiz.isUserJoinedThisGame()) {
                            hideCoinLayout();
                        }else {
                            showCoinLayout(quiz);

                        }
                    }else{
                        hideCoinLayout();
                    }
                }

            }

            @Override
            public void noQuiz() {

            }

            @Override
            public void onTotalPrizeMoney(Long amount) {

            }

            @Override
            public void onQuizList(List<Quiz> quizList) {
                // The first paid quiz the user has not joined, as DialogResult picks it.
                for (Quiz quiz : quizList) {
                    if (quiz.getEntryAmount() > 0 && !quiz.isUserJoinedThisGame()) {
                        // Passing the match through onQuiz checks the same conditions again and
                        // shows the entry panel; break keeps the first match. With no match the
                        // panel stays as initView left it.
                        onQuiz(quiz);
                        break;
                    }
                }
            }

            @Override
            public void onQuizInsertOrUpdate() {

            }
        });
    }


    /**
     * A null wallet ends the click silently. The balance may equal the fee: with a fee of 50, a
     * balance of 50 joins while 49 opens the Oops dialog.
     */
    private void onJoinClick(Quiz quiz) {
        if (quiz.isUserJoinedThisGame()){
            return;
        }
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if (userWallet != null) {
            if (quiz.getEntryAmount() <= userWallet.getCoinBalance()) {
                if (AndroidUtils.isInternetOn(context)) {
                    joinRequest(quiz);
                } else {
                    Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            } else {
                dialogOops(context);

            }
        }
    }

    /**
     * Builds the join body from the current user and the quiz, shows a progress dialog and posts
     * it; each of the three callbacks closes the progress.
     */
    private void joinRequest(final Quiz quiz) {

        if (quiz==null){
            return;
        }
        QuizJoin join = new QuizJoin();
        join.setUserId(Belmevik.getInstance().getUser().getId());
        join.setActive(1L);
        join.setQuizId(quiz.getId());
        join.setEntryCoins(quiz.getEntryAmount());
        join.setFirstName(Belmevik.getInstance().getUser().getFirstName());
        join.setProfileImage(Belmevik.getInstance().getUser().getProfileImage());
        // A missing app name string is only printed; the request still goes out without an app
        // version.
        try {
            join.setAppVersion(context.getString(R.string.sdk_app_name_service));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The quiz type must be non-null. MINI, matched ignoring case, is sent as unpaid (0);
        // every other type as paid (1).
        if (quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
            join.setPaid(0L);
        } else {
            join.setPaid(1L);
        }
        dialogProgress = new DialogProgress(context, false);
        // The progress shows only while the Activity is not finishing, though it is still
        // dismissed in every callback.
        if (!((Activity) context).isFinishing()){
            dialogProgress.show();
        }
        Logger.d(TAG, "DialogResult");
        // The API client is built for each request from BASE_URL with a timeout value of 15.
        QuizApiService quizApiService = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 15L).create(QuizApiService.class);
        quizApiService.join(join).enqueue(new Callback<String>() {

            @Override
            public void success(Response<String> response) {
                dialogProgress.dismiss();
                Belmevik.IsLiveQuiz400 = false;
                Toast.makeText(context, "Quiz is joined" , Toast.LENGTH_SHORT).show();

                // The stored balance is reduced locally by the fee, e.g. 200 coins minus an entry
                // of 50 stores 150.
                long coins = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue("com.belmevik.library.Coins");

                coins = coins - quiz.getEntryAmount();
                SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application)
                        .setLongValue("com.belmevik.library.Coins", coins);


                // Marking the quiz joined makes onJoinClick return early if Join is tapped again.
                quiz.setUserJoinedThisGame(true);
                WalletIntentService.startService(true);

                // Persists the joined flag before the popup closes.
                onLiveQuizJoined(quiz);

                dismiss();
            }

            @Override
            public void failure(String errorStr, int code) {
                // 208 means the server already has this join. Locally it is handled like success:
                // coins are deducted, the flag is set and the popup is dismissed. It does not
                // write the quiz to the database. A 400 only sets the global flag. Every code
                // closes the progress.
                if (code == 208) {
                    Belmevik.IsLiveQuiz400 = false;
                    Toast.makeText(context, "already joined" , Toast.LENGTH_SHORT).show();
                    dialogProgress.dismiss();
                    long coins = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue("com.belmevik.library.Coins");

                    coins = coins - quiz.getEntryAmount();
                    SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application)
                            .setLongValue("com.belmevik.library.Coins", coins);


                    quiz.setUserJoinedThisGame(true);
                    WalletIntentService.startService(true);

                    dismiss();
                } else if (code == 400) {
                    Belmevik.IsLiveQuiz400 = true;
                }
                dialogProgress.dismiss();
            }

            @Override
            public void onNetworkFail(String errorMessage) {
                // A network failure only shows a toast and closes the progress; the popup stays
                // open so Join can be tapped again.
                Toast.makeText(context, "NO internet" , Toast.LENGTH_SHORT).show();
                dialogProgress.dismiss();
            }
        });
    }

    /**
     * Sets the joined flag and updates the quiz row through the DAO on the io scheduler, observing
     * on the main thread. The observer does nothing on completion or error.
     */
    private void onLiveQuizJoined(Quiz liveQuiz) {
        liveQuiz.setUserJoinedThisGame(true);
        QuizDao quizDao = LocalCacheManager.getInstance().getAppDatabase().getQuizDao();

        Completable.fromAction(() -> {
            quizDao.updateQuiz(liveQuiz);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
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
     * Returns without showing anything while the Activity is finishing; context must be an
     * Activity for the cast.
     */
    private void dialogOops(Context context) {
        if (((Activity) context).isFinishing()) {
            // If the activity is finishing, don't attempt to show the dialog.
            return;
        }
        final DialogOopsNoEnoughCoins popUpDialog = new DialogOopsNoEnoughCoins((context));
        if(!((Activity)context).isFinishing()){
            popUpDialog.show();
        }
    }

    private void initAd() {
        // The view with id native_ad_container must be a NativeAdLayout, since the result is
        // passed as that type.
        loadAdmobNative(findViewById(R.id.native_ad_container));
    }
    /**
     * Looks up the AdMob and FAN ids for the WELCOME_POPUP screen. The helper is set up with the
     * AdMob id and then loads into the container with this dialog and the FAN id for backfill.
     */
    private void loadAdmobNative(NativeAdLayout native_ad_containe) {
        AdMobNativeAdHelperWithFanBackFill adMobNativeAdHelper = new AdMobNativeAdHelperWithFanBackFill(context);
        String Welcome_Popup=  AdMobController.getAdID(AdMobController.ADScreen.WELCOME_POPUP, context);
        String Welcome_Popup_With_FAN_BackFill=  FanNativeAd.getFANAdID(FanNativeAd.ADScreen.WELCOME_POPUP, context);
        adMobNativeAdHelper.initAd(Welcome_Popup);
        adMobNativeAdHelper.loadAd(this, native_ad_containe, Welcome_Popup_With_FAN_BackFill);
    }

    /**
     * Renders the loaded native ad into relativeAd through AdMobController.
     */
    @Override
    public void onNativeInstallAdLoaded(NativeAd nativeAppInstallAd) {
        Logger.e(TAG,"on Native load ");
        final RelativeLayout relativeAd = findViewById(R.id.relativeAd);
        AdMobController.displayBannerAd(context, nativeAppInstallAd,relativeAd);
    }
}
