/*
 * Shows a ranking breakdown for one quiz fetched from the server, with a banner ad below it.
 * onCreate sets up the window and close controls and starts the fetch only when the device is
 * online, then binds the headings and ad slot either way. The fetch runs on an I/O thread and
 * hands its result to the main thread through an observer that holds this dialog as its callback.
 * Results therefore arrive in loadHourlyQuizRankBreakUp or onFailedToLoadHourlyQuizRankMatrix, and
 * both hide the spinner. Ad loading starts with AdMob, and a FAN banner error also falls back to
 * AdMob.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.CricketQuizRankBreakUpAdapter;
import com.belmevik.library.cricketQuiz.helper.CricketQuizRankMatrixObserver;
import com.belmevik.library.cricketQuiz.listener.CricketQuizRankBreakUpCallback;
import com.belmevik.library.cricketQuiz.model.CricketQuizRankMatrix;
import com.belmevik.library.helper.LauncherHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.widget.circleindicator.WhorlView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class DialogCricketQuizRankBreakup extends Dialog implements CricketQuizRankBreakUpCallback, FanNativeBannerListener, AdMobAdListener {
    private RecyclerView recyclerView;
    private WhorlView progressBar;
    private Context context;
    private long cricketQuizId;
    private CricketQuizRankBreakUpAdapter adapter;
    /**
     * Handed to the adapter together with the fetched matrix.
     */
    private int userRank = 0;
    private static final String TAG = DialogCricketQuizRankBreakup.class.getSimpleName();
    TextView tv_rankBreakupHeading,tv_rankBreakupInfo;

    /**
     * Ordered ad network preference passed to the banner helpers; initAdPreference appends to it,
     * so each call adds another pair of entries.
     */
    private ArrayList<String> adList = new ArrayList<>();

    public DialogCricketQuizRankBreakup(Context context, long cricketQuizId, int userRank) {
        super(context);
        this.context = context;
        this.cricketQuizId = cricketQuizId;
        this.userRank = userRank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_brain_game_rank_breakup);
        if (getWindow() != null) {
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        progressBar = findViewById(R.id.progressbar);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.linearClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Offline, the spinner is stopped and a toast shown instead of fetching; the rest of the
        // setup, including the ad request, still runs below.
        if (AndroidUtils.isInternetOn(context)) {
            loadHourlyQuizRankBreakup();
        } else {
            dismissProgress();
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
        initUi();

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearClose);
        LauncherHelper launcherHelper=new LauncherHelper();

        // Whatever stage is returned, the linearClose bar is shown and the iv_close icon hidden;
        // stage Z only registers the same dismiss listener on the bar a second time.
        int adStage = launcherHelper.getStageOfAd(context);

        if (LauncherHelper.ADSTAGE.Z.stage == adStage) {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.iv_close).setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_close).setVisibility(View.GONE);
        }
    }

    /**
     * The observer is built with this dialog as its CricketQuizRankBreakUpCallback; subscribeOn
     * puts the network call on the I/O scheduler and observeOn delivers results on the main
     * thread, where views may be touched.
     */
    public void loadHourlyQuizRankBreakup() {
        CricketQuizRankMatrixObserver cricketQuizRankMatrixObserver = new CricketQuizRankMatrixObserver(this);
        ApiClient.get(Belmevik.getInstance().HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class)
                .getCricketQuizRankMatrix(cricketQuizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cricketQuizRankMatrixObserver);
    }

    private void initUi() {
        GlideHelper.setImageDrawable(context,R.drawable.sdk_ic_close_black,(ImageView)findViewById(R.id.iv_close));
        tv_rankBreakupHeading = (TextView)findViewById(R.id.tv_rankBreakupHeading);
        // A null typeface leaves the layout's default font in place; the same lookup is repeated
        // for the info text.
        Typeface face = AndroidUtils.setTypeFace(context, "roboto.regular");
        if(face!=null){
            tv_rankBreakupHeading.setTypeface(face);
        }

        tv_rankBreakupInfo = (TextView)findViewById(R.id.tv_rankBreakupInfo);
        Typeface face2 = AndroidUtils.setTypeFace(context, "roboto.regular");
        if(face2!=null){
            tv_rankBreakupInfo.setTypeface(face2);
        }
        // Ads are requested from here, after the heading views are bound.
        initAd();

    }

    /**
     * The RecyclerView is looked up only when data arrives, so it stays null on the offline and
     * failure paths.
     */
    private void setAdapter(CricketQuizRankMatrix cricketQuizRankMatrix) {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CricketQuizRankBreakUpAdapter(context, cricketQuizRankMatrix, userRank);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shared by the offline, success and failure paths to stop and hide the spinner.
     */
    public void dismissProgress() {
        if (progressBar != null) {
            progressBar.stop();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadHourlyQuizRankBreakUp(CricketQuizRankMatrix cricketQuizRankMatrix) {
        dismissProgress();
        // A null matrix leaves the list empty with the spinner hidden and shows no error toast.
        if (cricketQuizRankMatrix != null) {
            setAdapter(cricketQuizRankMatrix);
        }
    }

    @Override
    public void onFailedToLoadHourlyQuizRankMatrix() {
        dismissProgress();
        Toast.makeText(context, "Failed To Retrieve Rank Matrix!", Toast.LENGTH_SHORT).show();
    }

    /**
     * A FAN banner failure falls back to an AdMob banner; the backfill list passed in is not used.
     */
    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
        loadAdMobAd();
    }

    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void onAdError(ArrayList<String> backFillList) {

    }

    @Override
    public void onAdSuccess() {

    }

    /**
     * Preference order is FANAD first, then ADMOB.
     */
    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    private void initAd() {
        initAdPreference();
        // Runs the remote configuration setup before the first banner request is made.
        new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting();
        loadAdMobAd();
    }

    private void loadFanAd() {
        String fanIDBanner = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Cricket_Quiz_Rank_Breakup, context);
        Logger.e(TAG, "fan ad id " + fanIDBanner);
        FanBannerAdHelper mAdView = new FanBannerAdHelper(context, fanIDBanner);
        mAdView.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), adList);
        mAdView.setFanAdListener(this);
        Logger.e(TAG, "onAdError Fan " + adList.size());
    }
    private void loadAdMobAd() {
        String admobBanner = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Cricket_Quiz_Rank_Breakup, context);
        Logger.e(TAG, "admob ad id " + admobBanner);
        AdMobBannerHelper mAdMobView = new AdMobBannerHelper(context, admobBanner);
        mAdMobView.setAdMobAdListener(this);
        // The full preference list, still holding FANAD first, is passed along with the false
        // flag.
        mAdMobView.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), adList,false);

        Logger.e(TAG, "onAdError Admob" + adList.size());
    }
}
