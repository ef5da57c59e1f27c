/*
 * Full-screen dialog that lists numbered rules for one ruleParentId in the current Belmevik
 * language. On each start it first queries the local RulesDao. If nothing is found, it fetches
 * from QuizApiService, tags each rule with the response id, caches the rules, then displays them.
 * All subscriptions live in one CompositeDisposable that onStop clears. onCreate also requests an
 * AdMob open-bidding native ad. A second path walks an ordered network list (FAN, then AdMob)
 * through loadAd, which is public and is also reached from onFanAdError.
 */
package com.belmevik.library.activity.quizRoom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.ad.FanNativeAd;
import com.belmevik.library.ad.nativeadbanner.AdmobHelperBackFill;
import com.belmevik.library.ad.nativeadbanner.FanNativeAdHelper;
import com.belmevik.library.ad.nativeadbanner.onAdMobLoadListener;
import com.belmevik.library.ad.nativeadbanner.onFanAdLoadListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.MDisposableSingleObserver;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.client.RxApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.dao.RulesDao;
import com.belmevik.library.database.entity.Rule;
import com.belmevik.library.dialog.DialogVideoUnavailable;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.QuizRule;
import com.belmevik.library.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DialogQuizRule extends Dialog implements View.OnClickListener ,AdMobController.AdMobControllerListener,onFanAdLoadListener,onAdMobLoadListener {

    private static final String TAG = DialogQuizRule.class.getSimpleName();
    TextView textView;
    /**
     * The same id keys both the local rules query and the server request, and it is stamped onto
     * fetched rules so the cache can find them later.
     */
    private final long ruleParentId;
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    NativeAdLayout nativeAdLayout;
    private FanNativeAdHelper fanNativeAd;
    /**
     * Ordered network names. loadAd removes entries from the front of whatever list it receives.
     */
    ArrayList<String>adPreference=new ArrayList<>();

    AdmobHelperBackFill admobHelperBackFill;
    Context context;


    public DialogQuizRule(@NonNull Context context, long ruleParentId) {
        super(context);
        this.context=context;

        this.ruleParentId = ruleParentId;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // Color 0 is fully transparent, so only the layout's own views are drawn and not the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.dialog_sdk_quiz_rule);
        textView = findViewById(R.id.tv_quizRule);
        nativeAdLayout = findViewById(R.id.native_ad_container);

        findViewById(R.id.rl_rule_back).setOnClickListener(this);
        GlideHelper.setImageDrawable(context,R.drawable.sdk_ic_quiz_rules,(ImageView)findViewById(R.id.iv_quizRules));
        initAd();
    }

    private void initAd() {
        initAdPerference();
        loadAdMobOB();

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Window size is applied on each start so the dialog covers the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Loading here pairs with clear() in onStop: stopping cancels pending work, and the next
        // start queries again.
        loadLocallyQuizRule();
    }

    private void loadLocallyQuizRule() {
        RulesDao rulesDao = LocalCacheManager.getInstance().getAppDatabase().getRulesDao();

        compositeDisposable.add(rulesDao.getRules(ruleParentId, Belmevik.getInstance().getBelmevikLanguage().codeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Rule>>() {
                    @Override
                    public void accept(List<Rule> ruleList) {
                        // A null or empty cache result falls through to the network. Any non-empty
                        // list is shown as is, without contacting the server.
                        if (ruleList == null || ruleList.size() == 0) {
                            loadRulesFromServer();
                        } else {
                            showQuizRule(ruleList);
                        }
                    }
                }));
    }

    private void loadRulesFromServer() {
        // The request runs on the io scheduler. The mapping step, which stamps ids and writes
        // rules to the cache, runs on computation, off the main thread. Only the final result
        // reaches the main thread. The cache insert comes before display, so the next open is
        // served locally.
        compositeDisposable.add(RxApiClient.getClient(context).create(QuizApiService.class)
                .getQuizRulesById(ruleParentId, Belmevik.getInstance().getBelmevikLanguage().codeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<QuizRule, QuizRule>() {
                    @Override
                    public QuizRule apply(QuizRule quizRule) {
                        // Rules are stamped with the id returned by the server, not with the local
                        // ruleParentId.
                        if (quizRule != null && quizRule.getRules().size() > 0) {
                            for (Rule rule : quizRule.getRules()) {
                                rule.setRuleParentId(quizRule.getId());
                            }
                        }
                        LocalCacheManager.getInstance().insertAllRules(quizRule.getRules());
                        return quizRule;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new MDisposableSingleObserver<QuizRule>() {
                    @Override
                    public void success(QuizRule quizRule) {
                        showQuizRule(quizRule.getRules());
                    }

                    @Override
                    public void failure(String errorStr, int code) {
                        // Both error paths show the same toast, and the rules text keeps its
                        // layout default.
                        Toast.makeText(context, "Unable to load rule", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        Toast.makeText(context, "Unable to load rule", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() disposes the current subscriptions but keeps the container usable, which the
        // next onStart needs for its add calls.
        compositeDisposable.clear();
    }

    /**
     * Rules are numbered from 1, with a blank line after each. Rules "A" and "B" become
     * "1.A\n\n2.B\n\n".
     */
    private void showQuizRule(List<Rule> ruleList) {

        StringBuilder ruleBuilder = new StringBuilder();
        int index = 1;
        for (Rule rule : ruleList) {
            ruleBuilder.append(index).append(".")
                    .append(rule.getRule()).append("\n\n");
            index++;
        }
        textView.setText(ruleBuilder);
    }

    @Override
    public void onClick(View v) {
        // Only rl_rule_back is registered, so its click is the only one that dismisses here.
        this.dismiss();
    }

    public void initAdPerference(){
        adPreference.add("FANAD");
        adPreference.add("ADMOB");
    }

    /**
     * Takes the first network name, removes it from the caller's list and dispatches on it. With
     * [FANAD, ADMOB], FAN is loaded and the list becomes [ADMOB]. Unknown names match no case and
     * do nothing. A null or empty list opens DialogVideoUnavailable instead. That step casts
     * context to Activity, and a failed cast ends up in the catch below.
     */
    public void loadAd(ArrayList<String> remainingQueue){
        try {
            if(remainingQueue!=null&&remainingQueue.size()>0) {
                String network = remainingQueue.get(0);
                remainingQueue.remove(0);
                for (String name : remainingQueue) {
                    Logger.i(TAG,name);
                }
                switch (network) {
                    case "FANAD":
                        //load fan placedad
                        loadBackFill(nativeAdLayout);
                        break;
                    case "ADMOB":
                        loadAdMob();
                        break;
                }
            }else{



                if(context!=null) {
                    if (!((Activity) context).isFinishing()) {

                        DialogVideoUnavailable dialogVideoUnavailable = new DialogVideoUnavailable(context, false);
                        dialogVideoUnavailable.show();
                    }
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Builds a new FAN helper each call and registers this dialog for its callbacks, so a FAN
     * failure comes back through onFanAdError. The helper receives the full adPreference list.
     */
    private void loadBackFill(NativeAdLayout nativeAdLayout) {
        fanNativeAd = new FanNativeAdHelper(context,nativeAdLayout);
        FanNativeAd.initializer(context);
        fanNativeAd.setOnFANAdListener(this);
        String FAN_AD_ID = FanNativeAdHelper.getFANAdID(FanNativeAd.ADScreen.Live_Quiz_Rules_Screen, context);
        fanNativeAd.loadNativeAd(FAN_AD_ID,adPreference);
    }

    /**
     * Loads an AdMob native ad through the backfill helper, and registers this dialog so the
     * loaded ad arrives in onAdMobLoad.
     */
    private void loadAdMob(){

        admobHelperBackFill=new AdmobHelperBackFill(context);

        String ADMOB_AD_ID = AdMobController.getAdID(AdMobController.ADScreen.Live_Quiz_Rules_Screen, context);
        FanNativeAd.getFANAdID(FanNativeAd.ADScreen.Live_Quiz_Rules_Screen, context);

        admobHelperBackFill.initAd(ADMOB_AD_ID);
        admobHelperBackFill.onAdmonAdListener(this);
        admobHelperBackFill.loadAd(adPreference);
    }

    @Override
    public void onFanAdError(ArrayList<String> backFill) {
        // Advances the waterfall only when the helper returns remaining networks. An empty list
        // stops here, without the unavailable dialog that loadAd would show.
        if(backFill.size()>0)
            loadAd(backFill);
    }

    @Override
    public void onFanAdLoad() {

    }

    @Override
    public void onAdMobLoad(NativeAd nativeAppInstallAd) {
        // The loaded native ad is rendered into the relativeAd container.
        AdMobController.displayBannerAd(context, nativeAppInstallAd, (RelativeLayout) findViewById(R.id.relativeAd));
    }

    @Override
    public void onAdMobError(ArrayList<String> backFill) {
    }



    @Override
    public void onNativeInstallAdLoaded(NativeAd nativeAppInstallAd) {
        Logger.e(TAG, "on Native load ");
        // Renders into the same relativeAd container as onAdMobLoad.
        AdMobController.displayBannerAd(context, nativeAppInstallAd, (RelativeLayout) findViewById(R.id.relativeAd));
    }

    @Override
    public void onAdMobLoadOpenBidding(NativeAd unifiedNativeAdView) {

    }

    /**
     * Open-bidding native ad, placed in OBmainLayout. This is the only ad request that onCreate
     * starts directly.
     */
    private void loadAdMobOB() {
        AdMobController adMobController = new AdMobController(context);
        String ADMOB_AD_ID = AdMobController.getAdID(AdMobController.ADScreen.Live_Quiz_Rules_Screen, context);
        adMobController.displayNativeAdForOpenBidding(context, (LinearLayout) findViewById(R.id.OBmainLayout), ADMOB_AD_ID);
    }
}
