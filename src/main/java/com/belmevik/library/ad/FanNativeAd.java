/*
 * Loads Audience Network native ads and renders them into a NativeAdLayout given at construction,
 * or hands the result to a caller's own listener. loadNativeAd replaces any earlier ad. Its
 * listener toggles the layout's visibility on each result and, for the current ad only, calls
 * inflateAd to build the view from sdk_fan_nativead and register its clickable parts. setListner
 * keeps a separate ad in listenerNativeAd, which getNativeAd returns. getFANAdID maps an ADScreen
 * value to a placement id string resource.
 */
package com.belmevik.library.ad;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.belmevik.library.R;
import com.belmevik.library.admob.AdMobController;

import java.util.ArrayList;
import java.util.List;

public class FanNativeAd {
    private final String TAG = "FanNativeAd";
    private Context context;
    /**
     * The ad managed by loadNativeAd; onAdLoaded compares it by identity to drop results from an
     * ad that has since been replaced.
     */
    private NativeAd nativeAdFan;
    RelativeLayout adRelativeLayout;
    AdMobController adMobController;
    /**
     * The inflated view currently inside nativeAdLayout, kept so the next inflateAd can remove it
     * before adding a new one.
     */
    LinearLayout adView;
    View view;
    /**
     * Only the third constructor sets this, and loadNativeAd's callbacks and inflateAd use it
     * without a null check, so loadNativeAd needs an instance built with a layout.
     */
    NativeAdLayout nativeAdLayout;
    /**
     * Filled only by setListner and kept apart from nativeAdFan, so loadNativeAd never destroys
     * it.
     */
    private NativeAd listenerNativeAd;


    public FanNativeAd(Context context) {
        this.context = context;
    }

    public FanNativeAd(Context context, NativeAd nativeAdFan) {
        this.context = context;
        this.nativeAdFan = nativeAdFan;
    }

    public FanNativeAd(Context context, NativeAdLayout nativeAdLayout) {
        this.context = context;
        this.nativeAdLayout = nativeAdLayout;
    }

    /**
     * The returned instance comes from the context-only constructor, so its nativeAdLayout is
     * null.
     */
    public static FanNativeAd initializer(Context context) {
        FanNativeAd fanNativeAd;
        fanNativeAd = new FanNativeAd(context);
        // Set up native ad
        AudienceNetworkAds.initialize(context);
        return fanNativeAd;
    }

    public void initializer() {
        AudienceNetworkAds.initialize(context);
    }

    public void loadNativeAd(String adkey) {
        // After the reassignment below, any late callback from the old ad fails the identity check
        // in onAdLoaded.
        if (nativeAdFan != null) {
            nativeAdFan.destroy();
        }
        nativeAdFan = new NativeAd(context, adkey);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                // GONE removes the container from the layout entirely when no ad could be loaded.
                nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdLayout.setVisibility(View.VISIBLE);
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only inflate the ad that is currently requested
                if (nativeAdFan == null || nativeAdFan != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAdFan);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAdFan.loadAd(nativeAdFan.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private void inflateAd(NativeAd nativeAd) {
        // Clears any earlier registration on this ad before its views are registered again at the
        // end of this method.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        if (adView != null) {
            // Without this removal each successful load would add one more ad view to the layout.
            nativeAdLayout.removeView(adView);
        }
        // Inflated with attachToRoot false so layout params come from nativeAdLayout, while the
        // view is added explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.sdk_fan_nativead, nativeAdLayout, false);
        nativeAdLayout.addView(adView);


        // Add the AdChoices icon
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Clears whatever the inflated layout placed in the container so the AdOptionsView is its
        // only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button are clickable; the media and icon views go to
        // the SDK as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon, clickableViews);
    }

    /**
     * Returns the ad created by setListner, not the one from loadNativeAd; null until setListner
     * has run.
     */
    public NativeAd getNativeAd() {
        return listenerNativeAd;
    }

    /**
     * Each constant carries a string label, but getFANAdID switches on the constant itself and
     * never reads the label.
     */
    public enum ADScreen {

        Q2_0_HS_Lollipop_popup_secondary("Q2_0_HS_Lollipop_popup_secondary"),
        WELCOME_POPUP("WELCOME_POPUP"),
        APP_DIALOG_RESULT("APP_DIALOG_RESULT"),
        INVITE_POPUP("INVITE_POPUP"),
        APP_DIALOG_FIRST_RECHARGE_POP_UP("first_Recharge_POP_UP"),
        APP_DIALOG_WINNER_RESULT("APP_DIALOG_WINNER_RESULT"),
        WATCH_EARN("WATCH_EARN"),
        APP_DIALOG_SET_REM("APP_DIALOG_SET_REM"),
        APP_DIALOG_ALREADY_JOINED("APP_DIALOG_SET_REM"),
        DIALOG_CONTEST_DETAILS("DIALOG_CONTEST_DETAILS"),
        DIALOG_CONTEST_DETAILS_BACKFILL("DIALOG_CONTEST_DETAILS_BACKFILL"),
        RANK_BREAKUP_TABLE("RANK_BREAKUP_TABLE"),
        BRAIN_GAME_CONTEST("BRAIN_GAME_CONTEST"),
        Wallet_History_Big("Wallet_History_Big"),
        Live_Quiz_Rules_Screen("Live_Quiz_Rules_Screen"),
        COINS_ADDED("COINS_ADDED"),
        VS_Battle_MyBattles_Blank("VS_Battle_MyBattles_Blank"),
        Demo_Ques2_Native("Demo_Ques2_Native"),
        Brain_Test_Start_Popup("Brain_Test_Start_Popup");


        String adScreen;

        ADScreen(String adScreen) {
            this.adScreen = adScreen;
        }

    }

    /**
     * Resolves a placement id from string resources. RANK_BREAKUP_TABLE has no case and yields
     * null, and WATCH_EARN and APP_DIALOG_RESULT map to the same resource. A null adScreen throws
     * NullPointerException at the switch.
     */
    public static String getFANAdID(ADScreen adScreen, Context context) {
        String adId = null;
        switch (adScreen) {
            case DIALOG_CONTEST_DETAILS_BACKFILL:
                adId = context.getString(R.string.Q2_0_StartBrainGame_Popup_OB_Backfill);
                break;
            case DIALOG_CONTEST_DETAILS:
                adId = context.getString(R.string.Q2_0_StartBrainGame_Popup_OB_Fan);
                break;
            case APP_DIALOG_FIRST_RECHARGE_POP_UP:
                adId = context.getString(R.string.Q2_0_Transfer_5_backfill);
                break;
            case Q2_0_HS_Lollipop_popup_secondary:
                adId = context.getString(R.string.Lollypop_FAN);
                break;
            case WELCOME_POPUP:
                adId = context.getString(R.string.Q2_Yesterday_winners_popup_backfill);
                break;
            case INVITE_POPUP:
                adId = context.getString(R.string.Q2_Invite_card_popup_backfill);
                break;
            case WATCH_EARN:
                adId = context.getString(R.string.Q2_Watch_video_popup_backfill);
                break;
            case APP_DIALOG_RESULT:
                adId = context.getString(R.string.Q2_Watch_video_popup_backfill);
                break;
            case APP_DIALOG_SET_REM:
                adId = context.getString(R.string.Q2_Set_Reminder_Popup_backfill);
                break;
            case APP_DIALOG_ALREADY_JOINED:
                adId = context.getString(R.string.Q2_Already_joined_Quiz_popup_backfill);
                break;
            case APP_DIALOG_WINNER_RESULT:
                adId = context.getString(R.string.Q2_You_Won_Popup_Fan);
                break;
            case BRAIN_GAME_CONTEST:
                adId = context.getString(R.string.Brain_Games_MyContests_Blank_FAN);
                break;
            case Wallet_History_Big:
                adId = context.getString(R.string.Wallet_History_Big_FAN);
                break;
            case Live_Quiz_Rules_Screen:
                adId = context.getString(R.string.Live_Quiz_Rules_Screen_Fan);
                break;
            case COINS_ADDED:
                adId = context.getString(R.string.Coins_Added_After_Video_Native_Fan);
                break;
            case VS_Battle_MyBattles_Blank:
                adId = context.getString(R.string.VS_Battle_MyBattles_Blank_FAN);
                break;
            case Brain_Test_Start_Popup:
                adId = context.getString(R.string.Brain_Test_Start_Popup_FAN);
                break;
            case Demo_Ques2_Native:
                adId = context.getString(R.string.Demo_Ques2_Native);
                break;
        }
        return adId;
    }

    /**
     * The second argument is used as the placement id. Each call replaces listenerNativeAd. Nothing is
     * inflated; the given listener handles every result.
     */
    public void setListner(NativeAdListener nativeAdListener, String placementId) {
        listenerNativeAd = new NativeAd(context, placementId);
        // Request an ad
        listenerNativeAd.loadAd(listenerNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    public void loadNativeAd2(String adkey) {

    }


}
