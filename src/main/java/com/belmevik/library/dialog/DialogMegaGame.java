/*
 * Dialog that presents the mega quiz from the master data: a list of rows in a RecyclerView, the
 * prize amount, the date and a success message. When there is no quiz data, it falls back to three
 * default rows. Next switches from the details panel to the available panel. Only then does it
 * register a dismiss listener that shows the rating like-popup. On creation it initializes
 * MobileAds and loads a small open-bidding native ad. FAN and AdMob banner helpers report back
 * through the listener methods, and a FAN error falls back to an AdMob banner.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.dialog.adapter.AdapterMegaQuiz;
import com.belmevik.library.helper.RatingHelper;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogMegaGame extends Dialog implements View.OnClickListener, AdMobAdListener, DialogInterface.OnDismissListener, FanNativeBannerListener, AdMobController.AdMobControllerListener {

    private Context context;
    private RelativeLayout relativeGameAvailable, relativeGameDetails;
    private TextView tvDate;
    private RecyclerView rvPoints;
    private AdapterMegaQuiz adapterMegaQuiz;
    private RatingHelper ratingHelper;
    /**
     * These rows are used as adapter data only when the master data or its quiz is missing.
     */
    String[] defaultText = new String[]{"Dont be late, game starts at 2:30PM & 8:30PM", "Answer 10 questions correctly to win the prize money", "Dont be late, game starts at 2:30PM & 8:30PM"};

    private String TAG = "DialogMegaGame";
    /**
     * This list holds the network order, FANAD then ADMOB, and it is passed to the AdMob banner
     * helper as its backfill list.
     */
    private ArrayList<String> adList = new ArrayList<>();

    public DialogMegaGame(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sdk_mega_quiz);
        // setLayout runs after setContentView so the dialog spans the full width with height
        // fitting its content.
        this.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        ratingHelper = new RatingHelper(context);

        // The ads SDK is initialized before initAd starts any ad load.
        MobileAds.initialize(context);
        init();
        initAd();
    }


    private void init() {
        relativeGameAvailable = findViewById(R.id.relativeGameAvailable);
        relativeGameDetails = findViewById(R.id.relativeGameDetails);
        rvPoints = findViewById(R.id.rvPoints);

        TextView btnNext = findViewById(R.id.btnNext);

        btnNext.setOnClickListener(this);

        MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(context);

        if (masterDataHolder != null && masterDataHolder.getQuiz() != null) {

            List<String> megaQuizList = masterDataHolder.getQuiz().getMegaQuizArray();

            if (megaQuizList == null)
                megaQuizList = new ArrayList<>();
            // An empty entry is inserted at index 0 and the real rows shift down, so ["A","B"]
            // becomes ["","A","B"].
            megaQuizList.add(0, "");

            adapterMegaQuiz = new AdapterMegaQuiz(context, megaQuizList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvPoints.setLayoutManager(linearLayoutManager);
            rvPoints.setAdapter(adapterMegaQuiz);

            TextView tvMegaGameAmount = findViewById(R.id.tvMegaGameAmount);
            // The amount is prefixed with the Indian rupee sign.
            tvMegaGameAmount.setText("\u20B9" + masterDataHolder.getQuiz().getMegaQuizAmount());

            tvDate = findViewById(R.id.tvDate);
            String sdk_on = context.getString(R.string.sdk_on);
            tvDate.setText(sdk_on + " " + AndroidUtils.getTimeStr(masterDataHolder.getQuiz().getMegaQuizDate()));


            TextView tvSuccessfull = findViewById(R.id.tvSuccessfull);
            // The format string receives the day and the time, both derived from the same mega
            // quiz date.
            tvSuccessfull.setText(context.getString(R.string.sdk_your_mega_el,
                    AndroidUtils.getDayStr(masterDataHolder.getQuiz().getMegaQuizDate()), AndroidUtils.getTime(masterDataHolder.getQuiz().getMegaQuizDate())));
        } else {
            // The fallback list is fixed-size and backed by defaultText, and unlike the data
            // branch it gets no leading empty entry.
            adapterMegaQuiz = new AdapterMegaQuiz(context, Arrays.asList(defaultText));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvPoints.setLayoutManager(linearLayoutManager);
            rvPoints.setAdapter(adapterMegaQuiz);
        }
    }


    @Override
    public void onClick(View v) {
        // The dismiss listener is set only after Next, so closing the dialog before tapping Next
        // does not trigger the rating popup.
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Check_your_eligibility");
        hideGameDetails();
        setOnDismissListener(this);
    }

    private void hideGameDetails() {
        relativeGameDetails.setVisibility(View.GONE);
        relativeGameAvailable.setVisibility(View.VISIBLE);

        AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.APP_DIALOG_MEGA_GAME, context);
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdError(ArrayList<String> backFillId) {
        Logger.e(TAG, "onError ");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {

            // Any exception from the rating popup is printed, so dismissing the dialog cannot
            // crash because of it.
            if (ratingHelper != null)

                ratingHelper.showLikePopUp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call appends again, so calling it twice would repeat both entries.
     */
    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    private void initAd() {
        initAdPreference();
        loadAdMobOB();
    }

    /**
     * The FAN banner goes into native_ad_container with the given backfill list, and its failure
     * arrives at onFanAdError.
     */
    private void loadFanAd(ArrayList<String> backFillList) {
        String id = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.APP_DIALOG_MEGA_GAME, context);
        Logger.e(TAG, "fan ad id " + id);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, id);
        fanBannerAdHelper.loadBannerAd(findViewById(R.id.native_ad_container), backFillList);
        fanBannerAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + backFillList.size());
    }

    private void loadAdmobAd() {
        String id = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.APP_DIALOG_MEGA_GAME, context);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, id);
        adMobBannerHelper.setAdMobAdListener(this);
        // The banner goes into relativeAd, the same container that onNativeInstallAdLoaded renders
        // into.
        adMobBannerHelper.loadBannerAd(findViewById(R.id.relativeAd), adList);
    }

    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
        Logger.e(TAG, "error fan");
        // The FAN failure falls back to an AdMob banner, and the FAN backfill list is not passed
        // on.
        loadAdmobAd();
    }

    @Override
    public void onNativeInstallAdLoaded(NativeAd nativeContentAd) {
        Logger.e(TAG, "on Native load ");
        AdMobController.displayBannerAd(context, nativeContentAd, findViewById(R.id.relativeAd));
    }

    /**
     * This open-bidding native ad in OBSmaillmainLayout is the only ad load that initAd starts.
     */
    private void loadAdMobOB() {

        AdMobController adMobController = new AdMobController(context);

        String id = AdMobController.getAdID(AdMobController.ADScreen.APP_DIALOG_MEGA_GAME, context);
        adMobController.displaySmallNativeAdForOpenBidding(
                context, findViewById(R.id.OBSmaillmainLayout), id
        );
    }
}
