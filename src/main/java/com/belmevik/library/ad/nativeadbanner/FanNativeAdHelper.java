/*
 * Loads one Audience Network native ad at a time into a NativeAdLayout and tells an
 * onFanAdLoadListener whether it loaded. The layout comes only from the NativeAdLayout constructor
 * and the listener from setOnFANAdListener. Both are used inside the load callbacks, so they must
 * be set before loadNativeAd. Each load destroys the previous ad, and on success inflateAd builds
 * the ad view from R.layout.sdk_fan_nativead and registers it for clicks. The static helpers
 * initialize the SDK and map a screen to its ad id string resource.
 */
package com.belmevik.library.ad.nativeadbanner;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.belmevik.library.ad.FanNativeAd;

import java.util.ArrayList;
import java.util.List;

public class FanNativeAdHelper {
    public static final String FanBannerType = "FANAD";
    private final String TAG = "FanNativeAd";
    private Context context;
    private NativeAd nativeAdFan;
    NativeAdLayout nativeAdLayout;
    View view;
    LinearLayout adView;
    private onFanAdLoadListener onFanAdLoadListener;

    public FanNativeAdHelper(Context context) {
        this.context = context;
    }

    public FanNativeAdHelper(Context context, NativeAd nativeAdFan) {
        this.context = context;
        this.nativeAdFan = nativeAdFan;
    }

    public FanNativeAdHelper(Context context, NativeAdLayout nativeAdLayout) {
        this.context = context;
        this.nativeAdLayout = nativeAdLayout;
    }

    /**
     * Initializes the Audience Network SDK with the given context and returns a new FanNativeAd
     * built on the same context.
     */
    public static FanNativeAd initializer(Context mContext) {
        FanNativeAd fanNativeAd = new FanNativeAd(mContext);
        AudienceNetworkAds.initialize(mContext);
        return fanNativeAd;
    }

    /**
     * Each constant stores its own name as its adScreen string.
     */
    public enum ADScreen {
        APP_DIALOG_WINNER_RESULT("APP_DIALOG_WINNER_RESULT"),
        BRAIN_GAME_CONTEST("BRAIN_GAME_CONTEST"),
        Q2_0_HS_Lollipop_popup_secondary("Q2_0_HS_Lollipop_popup_secondary");
        String adScreen;

        ADScreen(String adScreen) {
            this.adScreen = adScreen;
        }
    }


    public void loadNativeAd(String adID, final ArrayList<String> backfill) {
        // Once nativeAdFan points to the new ad, any late callback from the old one fails the
        // identity check in onAdLoaded.
        if (this.nativeAdFan != null) {
            this.nativeAdFan.destroy();
        }
        this.nativeAdFan = new NativeAd(context, adID);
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
                // On failure the layout is hidden and the caller's backfill list is handed back
                // unchanged.
                nativeAdLayout.setVisibility(View.GONE);
                onFanAdLoadListener.onFanAdError(backfill);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                nativeAdLayout.setVisibility(View.VISIBLE);
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Compares by reference, so only the ad created by the latest loadNativeAd call is
                // reported and inflated.
                if (nativeAdFan == null || nativeAdFan != ad) {
                    // Only the currently requested ad is shown
                    return;
                }
                onFanAdLoadListener.onFanAdLoad();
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

        // Clears any earlier registration so the ad can be registered again against the freshly
        // inflated views.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false applies the layout's parameters without attaching, so
        // the view is added explicitly after the old content is removed.
        adView = (LinearLayout) inflater.inflate(R.layout.sdk_fan_nativead, nativeAdLayout, false);
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view goes into a cleared container, so repeated inflations do not stack
        // copies.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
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
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Maps a screen to its Audience Network ad id from string resources. Screens without a case
     * get null, so callers must handle a missing id.
     */
    public static String getFANAdID(FanNativeAd.ADScreen adScreen, Context context) {
        switch (adScreen) {
            case VS_Battle_MyBattles_Blank:
                return context.getString(R.string.VS_Battle_MyBattles_Blank_FAN);
            case BRAIN_GAME_CONTEST:
                return context.getString(R.string.Brain_Games_MyContests_Blank_FAN);
            case Q2_0_HS_Lollipop_popup_secondary:
                return context.getString(R.string.Lollypop_FAN);
            case APP_DIALOG_WINNER_RESULT:
                return context.getString(R.string.Q2_You_Won_Popup_Fan);
            case Live_Quiz_Rules_Screen:
                return context.getString(R.string.Live_Quiz_Rules_Screen_Fan);
            default:
                return null;
        }
    }

    /**
     * Stores the listener that the callbacks in loadNativeAd report to, replacing any earlier one.
     */
    public void setOnFANAdListener(onFanAdLoadListener onFANAdListener) {

        this.onFanAdLoadListener = onFANAdListener;
    }
}
