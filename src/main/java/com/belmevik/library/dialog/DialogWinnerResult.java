/*
 * Shows a post-quiz winner dialog with the signed-in user's picture or a default avatar, a "you
 * won" title, a confetti burst, a share button and native ads. onCreate builds the views, then
 * wires sharing, starts the one-time confetti and sets up ads, in that order. Ads come from an
 * open-bidding native load and from a waterfall kept in adPreference. In that waterfall, each
 * failure callback hands the remaining list back to loadAd, which consumes the head entry and
 * picks the next network.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.ad.AdMobNativeAdHelperWithFanBackFill;
import com.belmevik.library.ad.FanNativeAd;
import com.belmevik.library.ad.nativeadbanner.AdmobHelperBackFill;
import com.belmevik.library.ad.nativeadbanner.FanNativeAdHelper;
import com.belmevik.library.ad.nativeadbanner.onAdMobLoadListener;
import com.belmevik.library.ad.nativeadbanner.onFanAdLoadListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.ShareMessageToSocialMedia;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class DialogWinnerResult extends Dialog implements AdMobController.AdMobControllerListener, onAdMobLoadListener, onFanAdLoadListener {

    private String TAG = DialogWinnerResult.class.getSimpleName();
    private ImageView ivHeader;
    private Context context;
    private int correctAnswers;
    private String quizType, money;
    private KonfettiView konfettiView;
    /**
     * Set by showAnimation so the confetti is streamed at most once per dialog instance.
     */
    boolean isAnimationDone;
    private TextView tvHeader;
    /**
     * Waterfall order shared with the ad helpers; loadAd removes each entry it tries, so the list
     * shrinks as networks fail.
     */
    private ArrayList<String> adPreference = new ArrayList<>();
    private com.facebook.ads.NativeAdLayout nativeAdLayout;
    private FanNativeAdHelper fanNativeAd;
    AdmobHelperBackFill admobHelperBackFill;


    public DialogWinnerResult(@NonNull Context context, String quizType, int correctAnswers, String money) {
        super(context);
        this.context = context;
        this.quizType = quizType;
        this.correctAnswers = correctAnswers;
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null && getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_sdk_winner_result);
        if (getWindow() != null) {
            // Applied after the content view so the dialog spans the screen width and takes only
            // the height its content needs.
            getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        konfettiView = findViewById(R.id.konfettiView);
        tvHeader = findViewById(R.id.tvHeader);
        // With no stored user, the header image is left as the layout defines it.
        User user = AndroidUtils.getUser(context);
        if (user != null) {
            try {
                ivHeader = findViewById(R.id.ivHeader);
                String userImage = user.getProfileImage();
                // A non-empty profile URL is loaded remotely; a null or empty one falls back to
                // the bundled avatar drawable.
                if (userImage != null && userImage.length() > 0) {
                    Logger.e(TAG, "user image " + userImage);
                    GlideHelper.setImageWithURl(context, userImage, ivHeader);
                } else {

                    Logger.e(TAG, "sdk_img_user_avatar");
                    GlideHelper.setImageDrawable(context, R.drawable.sdk_img_user_avatar, ivHeader);
                }


            } catch (Exception e) {
                // A failure while setting the image is only printed, so the rest of the dialog
                // still builds.
                e.printStackTrace();
            }
        }

        // A null quiz type leaves the header text from the layout; both branches set the same
        // sdk_you_won_ string.
        if (quizType != null) {
            if (quizType.equalsIgnoreCase(QuizType.MINI.toString())) {
                int totalMiniMoney = correctAnswers * AppConstant.COIN_MULTIPLE;
                String spanText = context.getString(R.string.sdk_you_won_);
                tvHeader.setText(spanText);
            } else {
                String headerText = context.getString(R.string.sdk_you_won_);
                tvHeader.setText(headerText);
            }
        }

        shareOnWhatsapp();
        showAnimation();
        initAd();
    }

    private void shareOnWhatsapp() {
        TextView tvShareResult = findViewById(R.id.tvShareResult);
        tvShareResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click under the preference key "clicked" before the share is
                // launched, then closes the dialog.
                AppPreferenceManager.get(context).putBoolean("clicked", true);
                ShareMessageToSocialMedia sharemessage = new ShareMessageToSocialMedia(context);
                sharemessage.shareTextUrl(ShareMessageToSocialMedia.WhatsUpPackage);
                dismiss();
            }
        });
    }

    private void showAnimation() {

        // Once the flag is set, later calls return at once, so a second call never starts a second
        // burst.
        if (isAnimationDone == true) {
            return;
        }
        isAnimationDone = true;
        try {
            // Streams rectangles and circles from a band 50 above the top edge in all directions,
            // at speed 6 to 10, fading out within 5000 ms. At 80 particles per second for 1300 ms,
            // about 104 particles are emitted. The x range is 80 to width + 200; if the view has
            // not been laid out yet its width is 0, giving 80 to 200.
            konfettiView.build()
                    .addColors(context.getResources().getColor(R.color.pink), context.getResources().getColor(R.color.greenLight), context.getResources().getColor(R.color.yellowLight), context.getResources().getColor(R.color.blueLight))
                    .setDirection(0.0, 360.0)
                    .setSpeed(6f, 10f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(5000L)
                    .addShapes(Shape.RECT, Shape.CIRCLE)
                    .addSizes(new Size(8, 5f))
                    .setPosition(80f, Float.valueOf(konfettiView.getWidth() + 200), -50f, -50f)
                    .streamFor(80, 1300L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAd() {
        // The container is looked up before the preference list is built, because loadBackFill
        // later reads this field.
        nativeAdLayout = findViewById(R.id.native_ad_container);

        initAdPerference();
    }

    /**
     * Loads an AdMob native ad with a Facebook backfill id for this screen; the helper must
     * receive the AdMob id through initAd before loadAd is called with this dialog as listener.
     */
    private void loadAdmobNative(NativeAdLayout nativeAdLayout) {
        AdMobNativeAdHelperWithFanBackFill adMobNativeAdHelperWithFanBackFill = new AdMobNativeAdHelperWithFanBackFill(context);
        String admobId = AdMobController.getAdID(AdMobController.ADScreen.APP_DIALOG_WINNER_RESULT, context);
        String adFanID = FanNativeAd.getFANAdID(FanNativeAd.ADScreen.APP_DIALOG_WINNER_RESULT, context);
        adMobNativeAdHelperWithFanBackFill.initAd(admobId);
        adMobNativeAdHelperWithFanBackFill.loadAd(this, nativeAdLayout, adFanID);
    }

    @Override
    public void onNativeInstallAdLoaded(NativeAd nativeAd) {
        Logger.e(TAG, "on Native load ");
        // Both AdMob success callbacks render into the same relativeAd container.
        RelativeLayout relativeLayout = findViewById(R.id.relativeAd);
        AdMobController.displayBannerAd(context, nativeAd, relativeLayout);
    }


    private void initAdPerference() {
        // Facebook first, then AdMob; each call appends both entries again.
        adPreference.add("FANAD");
        adPreference.add("ADMOB");
        // Only the open-bidding load starts here; the list is consumed later by loadAd and the
        // helpers.
        loadAdMobOB();
    }

    /**
     * Takes the head of the given list, removes it and dispatches by name: "FANAD" loads the
     * Facebook native ad, "ADMOB" the AdMob backfill, and any other name does nothing. The list
     * passed in is changed in place, so ["FANAD","ADMOB"] loads Facebook and leaves ["ADMOB"] for
     * the next failure.
     */
    public void loadAd(ArrayList<String> adPreference) {
        try {
            if (adPreference != null && adPreference.size() > 0) {
                String adText = adPreference.get(0);
                adPreference.remove(0);
                for (String ad : adPreference) {
                    Logger.i(TAG, ad);
                }
                switch (adText) {
                    case "FANAD":
                        loadBackFill(nativeAdLayout);
                        break;
                    case "ADMOB":
                        loadAdMob();
                        break;

                }
            } else {
                // A null or empty list means no network is left. The cast requires the context to
                // be an Activity, and any exception is caught below and only printed.
                if (context != null && !((Activity) context).isFinishing()) {
                    DialogVideoUnavailable dialogVideoUnavailable = new DialogVideoUnavailable(context, false);
                    dialogVideoUnavailable.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBackFill(NativeAdLayout category_native_ad_container) {
        // The helper receives the shared adPreference list, so its error callback can return what
        // is left to onFanAdError.
        fanNativeAd = new FanNativeAdHelper(context, category_native_ad_container);
        FanNativeAd.initializer(context);
        fanNativeAd.setOnFANAdListener(this);
        String fanAdID = FanNativeAdHelper.getFANAdID(FanNativeAd.ADScreen.APP_DIALOG_WINNER_RESULT, context);
        fanNativeAd.loadNativeAd(fanAdID, adPreference);

    }

    @Override
    public void onFanAdError(ArrayList<String> adPreferenceArrayList) {
        // Continues the waterfall only while entries remain; an empty list ends it without showing
        // the unavailable dialog.
        if (adPreferenceArrayList.size() > 0) {
            loadAd(adPreferenceArrayList);
        }
    }

    private void loadAdMob() {
        admobHelperBackFill = new AdmobHelperBackFill(context);
        String adminAdInBottomID = FanNativeAd.getFANAdID(FanNativeAd.ADScreen.Q2_0_HS_Lollipop_popup_secondary, context);
        admobHelperBackFill.initAd("ca-app-pub-0000000000000000/0000000001");

        admobHelperBackFill.onAdmonAdListener(this);
        // The shared list is passed on, so the AdMob helper can report the remaining entries
        // through onAdMobError.
        admobHelperBackFill.loadAd(adPreference);
    }

    @Override
    public void onFanAdLoad() {

    }

    @Override
    public void onAdMobLoad(NativeAd nativeAdView) {
        RelativeLayout relativeLayout = findViewById(R.id.relativeAd);
        AdMobController.displayBannerAd(context, nativeAdView, relativeLayout);
    }

    /**
     * Empty, so an AdMob failure ends the waterfall with no further fallback.
     */
    @Override
    public void onAdMobError(ArrayList<String> adPreferenceArrayList) {
    }

    /**
     * Defers to the default, which cancels the dialog when it is cancelable.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requests an open-bidding native ad straight into OBmainLayout, separate from the
     * adPreference waterfall.
     */
    private void loadAdMobOB() {

        AdMobController controller = new AdMobController(context);

        String osAdId = "ca-app-pub-0000000000000000/0000000002";
        controller.displayNativeAdForOpenBidding(context, findViewById(R.id.OBmainLayout), osAdId);
    }

    @Override
    public void onAdMobLoadOpenBidding(NativeAd nativeAd) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
    }
}
