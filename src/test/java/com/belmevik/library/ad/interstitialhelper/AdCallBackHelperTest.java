package com.belmevik.library.ad.interstitialhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.belmevik.library.admob.AdMobController.ADScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The interstitial waterfall: networks tried in the model's order, one answer per round, and the
 * round ended when the list runs out or nothing answers within five seconds. An empty ad unit id
 * makes a network's load fail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCallBackHelperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    private final AdCallBackListener listener = new AdCallBackListener() {
        @Override
        public void onAdShow() {
            heard.add("show");
        }

        @Override
        public void onAdProgressStart(int viewId) {
        }

        @Override
        public void onAdEndProgress(int viewId) {
        }

        @Override
        public void onAdEnd(ADScreen adScreen, boolean onError) {
            heard.add("end " + adScreen + (onError ? " no ad" : ""));
        }
    };

    /** A round that tries Audience Network first, then AdMob, as AdInterstitialPicker builds it. */
    private AdInterstitialHelperModel fanThenAdMob(String fanId, String adMobId, ADScreen screen) {
        AdInterstitialHelperModel model = new AdInterstitialHelperModel();
        model.setContext(activity);
        model.setFanAdId(fanId);
        model.setAdMObAdId(adMobId);
        model.setScreenName(screen);
        model.initAdFirst();
        return model;
    }

    private static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void failedNetworkHandsOverToTheNextAndClosingTheAdEndsTheRound() {
        new AdCallBackHelper(listener).onInitAd(fanThenAdMob("", "admob-unit", ADScreen.WINNER_FRAGMENT));
        runFor(0);
        assertEquals(Arrays.asList("show"), heard);

        ShadowDialog.getLatestDialog().dismiss();
        runFor(6000);
        assertEquals(Arrays.asList("show", "end WINNER_FRAGMENT"), heard);
    }

    @Test
    public void roundEndsOnceWhenEveryNetworkFails() {
        new AdCallBackHelper(listener).onInitAd(fanThenAdMob("", "", ADScreen.WINNER_FRAGMENT));
        runFor(6000);
        assertEquals(Arrays.asList("end WINNER_FRAGMENT no ad"), heard);
    }

    @Test
    public void roundEndsAfterFiveSecondsWhenTheNextNetworkGivesNoAnswer() {
        AdInterstitialHelperModel model = fanThenAdMob("", "admob-unit", ADScreen.WINNER_FRAGMENT);
        // A name the helper has no network for gives no answer, like a network still loading.
        model.setAdList(new ArrayList<>(Arrays.asList("Fan", "Unity")));
        new AdCallBackHelper(listener).onInitAd(model);
        runFor(4900);
        assertEquals(Arrays.asList(), heard);
        runFor(200);
        assertEquals(Arrays.asList("end WINNER_FRAGMENT no ad"), heard);
    }

    @Test
    public void anEndedRoundsTimerLeavesTheNextRoundAlone() {
        // The next screen asks for its ad just as the first round's five-second timer comes due.
        new Handler(Looper.getMainLooper()).postDelayed(() -> new AdCallBackHelper(listener)
                .onInitAd(fanThenAdMob("", "", ADScreen.QUIZDASHBOARD_FRGAMENT)), 5000);
        new AdCallBackHelper(listener).onInitAd(fanThenAdMob("", "", ADScreen.WINNER_FRAGMENT));
        runFor(12000);
        assertEquals(Arrays.asList("end WINNER_FRAGMENT no ad", "end QUIZDASHBOARD_FRGAMENT no ad"), heard);
    }
}
