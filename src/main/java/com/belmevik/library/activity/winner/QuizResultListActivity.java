/*
 * Presents two winner lists, recently finished quizzes and all-time winners, as the two pages of a
 * ViewPager that is kept in step with a two-button RadioGroup. onCreate inflates the layout, lets
 * initUI wire the group and pager, and then registers the lifecycle receiver. The flags
 * isFromRadioButton and isFromViewpagerDrag stop the two listeners from echoing each other:
 * whichever listener moves the other widget sets its flag first, so the callback that follows
 * returns early and clears it. A separate method builds FAN and AdMob interstitial helpers from
 * slot ids kept in string resources.
 */
package com.belmevik.library.activity.winner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.activity.wallet.AppFragmentAdapter;
import com.belmevik.library.activity.winner.fragment.AllTimeWinnerFragment;
import com.belmevik.library.activity.winner.fragment.RecentFinishQuizListFragment;
import com.belmevik.library.ad.AdMobInterstitialHelper;
import com.belmevik.library.ad.FanInterstitialHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;

/**
 * Shows the recent and the all time winners in two tabs.
 */
public class QuizResultListActivity  extends BelmevikActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    Context context;
    /**
     * Set just before a radio tap calls setCurrentItem, so the onPageSelected call this causes
     * returns early instead of re-checking a button.
     */
    boolean isFromRadioButton;
    private InterstitialAd fanInterstitialAd;
    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    /**
     * Set just before a swipe checks a radio button, so the onCheckedChanged call this causes
     * returns early instead of moving the pager again.
     */
    boolean isFromViewpagerDrag;
    boolean admobShown = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so startInterstitialAd can read the ad slot ids from resources.
        context=this;
        setContentView(R.layout.activity_sdk_quiz_result_list);
        
        initUI();
        // line for lifecyle call back
        new LifeCycleHelper(this).registerGameReciever();
    }

    /**
     * Reads both slot ids from resources and wraps a new FAN ad and the AdMob interstitial field
     * in their helpers.
     */
    private void startInterstitialAd(){
        String fanSlotId = context.getString(R.string.Fan_Recent_Winners);
        String admobSlotId=context.getString(R.string.Recent_Winners);
        InterstitialAd fanAd = new InterstitialAd(this, fanSlotId);
        FanInterstitialHelper fanInterstitialHelper;
        AdMobInterstitialHelper adMobInterstitialHelper = new AdMobInterstitialHelper(interstitialAd,this);
        fanInterstitialHelper = new FanInterstitialHelper(fanAd);

        // The FAN helper gets the AdMob slot id and the AdMob helper before loadFanAd is called
        // with its label string.
        fanInterstitialHelper.startFanInterstitialAd(admobSlotId, true,adMobInterstitialHelper);
        fanInterstitialHelper.loadFanAd("QuizRecentWinner Parent");
    }


    /**
     * Page order is fixed: index 0 is recent winners and index 1 is all-time winners, matching the
     * indexes used in onCheckedChanged and onPageSelected.
     */
    private void initUI() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        //get Back Button And set Drawable
        GlideHelper.setImageDrawable(this, R.drawable.sdk_back_arrow, ((ImageView) findViewById(R.id.iv_backButton)));

        //get viewPager
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        //get Fragment ADapter
        AppFragmentAdapter appFragmentAdapter = new AppFragmentAdapter(getSupportFragmentManager());
        //add Recent Winner Screen
        appFragmentAdapter.addFragment(RecentFinishQuizListFragment.getInstance(), "RecentFinishQuizListFragment");
        //add All Time Winner Screen
        appFragmentAdapter.addFragment(AllTimeWinnerFragment.getInstance(), "AllTimeWinnerFragment");
        //add adapter to the ViewPager
        viewPager.setAdapter(appFragmentAdapter);
        //set page change listener on view pager
        viewPager.setOnPageChangeListener(this);

    }


    public void onBackClick(View view) {
        finish();
    }

    /**
     * A check that a swipe caused only clears the flag; a check the user made sets
     * isFromRadioButton and moves to page 0 or 1.
     */
    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (isFromViewpagerDrag) {
            isFromViewpagerDrag = false;
            return;
        }
        if (checkedId == R.id.rbtn_recent) {
            isFromRadioButton = true;
            viewPager.setCurrentItem(0);
        } else if (checkedId == R.id.rbtn_allTime) {
            isFromRadioButton = true;
            viewPager.setCurrentItem(1);
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A selection that a radio tap caused only clears the flag. For a swipe, position 0 checks the
     * recent button and any other position checks the all-time button.
     */
    @Override public void onPageSelected(int position) {
        if (isFromRadioButton) {
            isFromRadioButton = false;
            return;
        }
        isFromViewpagerDrag = true;
        switch (position) {
            case 0:
                ((RadioButton) findViewById(R.id.rbtn_recent)).setChecked(true);
                break;
            default:
                ((RadioButton) findViewById(R.id.rbtn_allTime)).setChecked(true);
                break;
        }
        // Logged only for swipe-driven page changes, whichever page is reached, because
        // radio-driven changes return early above.
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Alltime_winners_recent");
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
