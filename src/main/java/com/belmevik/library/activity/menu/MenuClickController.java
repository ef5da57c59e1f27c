/*
 * Turns menu item ids into actions: each entry logs an analytics event, then opens a screen, a
 * dialog or an external page, or starts an ad flow. onClickHandle dispatches on fixed ids. The
 * rules and policy entries all open MenuHelperActivity with different extras. The free-coins entry
 * shows a blocking progress dialog and requests a rewarded ad with this object as its listener,
 * and the manage-alarm entry shows progress and starts an interstitial picker. The ad callbacks
 * return here: when the rewarded ad is dismissed, the reward amount is read from preferences and
 * passed to UpdateCoin, which posts it to the server and stores the returned total. One lazily
 * created DialogProgress is shared by all these flows.
 */
package com.belmevik.library.activity.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.dashboard.QuizDashboardHelper;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.ad.AdInterstitialPicker;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.dialog.DialogNeverMissGame;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.helper.DialogHelper;
import com.belmevik.library.imagequizwatchvideo.GetFreeCoinWatchVideoHelperRv;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Registered as the listener for ad loading and display callbacks. The dashboard listener methods
 * below are empty.
 */
public class MenuClickController implements QuizDashboardHelper.Listener, AdCallBackListener,
    OnShowAdCompleteListener {
  private QuizDashboardHelper helper;

  private String TAG = "MenuClickController";

  private Context context;

  /**
   * context is used to start activities and show toasts, and it is cast to Activity in
   * openLanguage and showProgress, so it must be an Activity. The free-coin helper is built and
   * its ad preferences are set up at construction.
   */
  public MenuClickController(Context context) {
    this.context = context;
    getFreeCoinWatchVideoHelperRv = new GetFreeCoinWatchVideoHelperRv(context);
    getFreeCoinWatchVideoHelperRv.initAdPreference();
  }

  /**
   * Ids are multiples of ten. An id with no case, such as 20 or 170, does nothing. Cases 160 and
   * 190 log no event.
   */
  public void onClickHandle(int clickId) {
    switch (clickId) {
      case 10: // show timings
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Showtimings_menu");
        loadUpcomingQuizList();
        break;

      case 30: // contest
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Contest_menu");
        openInviteEarnContest();
        break;

      case 40: // invite and earn
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("invite_earn_menu");
        Logger.e(TAG, "INVITEEARN");
        new DialogHelper().openClickDialog(context, 12);
        break;

      case 50: // language
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Change_Language_menu");
        openLanguage();
        break;
      case 60: // feedback
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Feedback_menu");
        openFeedback();
        break;
      case 70: // twitter
        Logger.e(TAG, "TWITTER");
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Twitter_menu");
        openTwitterFlikkPage();

        break;
      case 80: // facebook
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Facebook_menu");
        Logger.e(TAG, "FACEBOOK");
        openFacebookFlikkPage();
        break;
      case 90: // free coins via rewarded video
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("GetFreeCoins_menu");
        // The progress dialog blocks the menu while the ad loads. It is dismissed by
        // onShowAdError, onAdShowing or onShowAdDismiss.
        showProgress();
        RewardedVideoAd.getInstance()
            .loadRewardedAd(context, "YOUR_REWARDED_AD_UNIT_ID",
                MenuClickController.this);
        break;

      case 100: // live quiz rules
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("LiveQuizRules_menu");
        openLiveQuiz();
        break;
      case 110: // cricket prediction rules
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Cricketpredictionrules_menu");
        openCricketRules();
        break;

      case 120: // cricket prediction point system
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Cricketpointsystem_menu");
        openPointSystem();
        break;

      case 130: // instagram
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Instagram_menu");
        openInstagram();
        break;
      case 140: // youtube
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Youtube_menu");
        openYoutubeChannels();
        break;
      case 150: // manage alarm
        showProgressCancelable();

        // The picker reports back through onAdEnd, which dismisses the progress dialog and opens
        // the never-miss-game dialog.
        new AdInterstitialPicker(MenuClickController.this, 0, context,
            AdMobController.ADScreen.Menu_Manage_Alarm_Int_OB);
        onAdProgressStart(0);
        break;
      case 160: // hourly quiz rules
        openHourlyQuizRules();
        break;

      case 180: // security measures
        Logger.e(TAG, "SECURITYMEASURE");
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("SecurityMeasure_menu");
        openSecurityMasure();
        break;

      case 190: // terms and conditions
        termsConditions();
        break;
    }
  }

  private void openUpdatedWatchIntall() {
    Intent intent = new Intent(context, EarnCoinInstallCampaignActivity.class);
    context.startActivity(intent);
  }

  private void loadUpcomingQuizList() {
    // Only noQuiz acts here, showing a toast. The other callbacks are empty, so when quizzes exist
    // nothing visible happens from this class.
    LocalCacheManager.getInstance().getQuizList(new QuizCallback() {
      @Override public void onQuizInsertOrUpdate() {

      }

      @Override public void onQuiz(Quiz quiz) {

      }

      @Override public void onQuizList(List<Quiz> list) {

      }

      @Override public void noQuiz() {
        Toast.makeText(context,"No Timing Found Today",Toast.LENGTH_SHORT).show();
      }

      @Override public void onTotalPrizeMoney(Long totalPrizeMoney) {

      }
    });

  }

  private void openYoutubeChannels() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("https://www.youtube.com/channel/ExampleChannelId"));
    context.startActivity(intent);
  }

  public void openInstagram() {
    Uri uri = Uri.parse("https://www.instagram.com/exampleapp/");
    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
    // setPackage targets the installed app. If that app is missing, startActivity throws
    // ActivityNotFoundException, and the same page is opened with an untargeted intent so any
    // browser can handle it.
    likeIng.setPackage("com.instagram.android");
    try {
      context.startActivity(likeIng);
    } catch (ActivityNotFoundException  e) {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleapp/")));
    }
  }

  public void openFacebookFlikkPage() {
    try {
      // getPackageInfo throws when the app is not installed. The broad catch also covers a failure
      // to start the app link, and both cases fall back to the web page, or to a toast if no
      // browser can open it.
      context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("fb://profile/000000000000000"));
      context.startActivity(intent);
    } catch (Exception e) {
      try {
        context.startActivity(
            new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/people/ExampleApp/000000000000000")));
      } catch (ActivityNotFoundException ex) {
        Toast.makeText(context, " You don't have any browser to open web page",
            Toast.LENGTH_LONG).show();
      }
    }
  }

  public void openTwitterFlikkPage() {
    try {
      Intent intent;
      // The package check only decides which branch runs; both branches open the same web address.
      context.getPackageManager().getPackageInfo("com.twitter.android", 0);
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleApp"));
      context.startActivity(intent);
    } catch (Exception e) {
      context.startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleApp")));
    }
  }

  private void openEarnCoin() {
    Logger.e(TAG, "EARNCOINS");
    Intent intent = new Intent(context, EarnCoinInstallCampaignActivity.class);
    context.startActivity(intent);
  }

  private void openInviteEarnContest() {
    Logger.e(TAG, "CONTESTWINEXTRAA");

    AndroidUtils.getMasterData(context);
    Intent intent = new Intent(context, MenuHelperActivity.class);
    // The image layout type with an image URL makes MenuHelperActivity show a single image instead
    // of a fragment.
    intent.putExtra(MenuHelperActivity.LAYOUT_TYPE_TAG, MenuHelperActivity.IMAGEVIEWTYPE);
    intent.putExtra(MenuHelperActivity.IMAGE_URL_TAG, "https://gamesite.example/assets/img/refer.png");
    context.startActivity(intent);

  }

  private void openLanguage() {
    Logger.e(TAG, "language");
    Intent intent = new Intent(context, ChangeLanguageActivity.class);
    context.startActivity(intent);
    ((Activity) context).finish();
  }

  private void openFeedback() {
    Logger.e(TAG, "FEEDBACK");
    new DialogHelper().openClickDialog(context, 19);
  }

  private void openCricketRules() {
    Logger.e(TAG, "CRICKETPREDICTIONRULES");
    Intent intent = new Intent(context, MenuHelperActivity.class);
    // All rules screens use FRAGMENTTYPE, and the extras choose the page. Cricket uses QUIZ_TYPE
    // false and hourly false, live quiz uses true and false, hourly uses true and true, security
    // adds SECURITY true, and terms adds SECURITY false with TermsConditions true.
    intent.putExtra(MenuHelperActivity.LAYOUT_TYPE_TAG, MenuHelperActivity.FRAGMENTTYPE);
    intent.putExtra(MenuHelperActivity.QUIZ_TYPE, false);
    intent.putExtra("hourlyQuiz", false);
    context.startActivity(intent);
  }

  private void openPointSystem() {
    Logger.e(TAG, "CRICKETPREDICTIONPOINTSYSTEM");
    new DialogHelper().openClickDialog(context, 22);
  }

  private void openLiveQuiz() {
    Logger.e(TAG, "LIVEQUIZRULES");
    Intent intent = new Intent(context, MenuHelperActivity.class);
    intent.putExtra(MenuHelperActivity.LAYOUT_TYPE_TAG, MenuHelperActivity.FRAGMENTTYPE);
    intent.putExtra(MenuHelperActivity.QUIZ_TYPE, true);
    intent.putExtra("hourlyQuiz", false);
    context.startActivity(intent);
  }

  private void openSecurityMasure() {
    Logger.e(TAG, "SECURITYMEASURE");
    Intent intent = new Intent(context, MenuHelperActivity.class);
    intent.putExtra(MenuHelperActivity.LAYOUT_TYPE_TAG, MenuHelperActivity.FRAGMENTTYPE);
    intent.putExtra(MenuHelperActivity.QUIZ_TYPE, false);
    intent.putExtra("hourlyQuiz", false);
    intent.putExtra(MenuHelperActivity.SECURITY,true);
    context.startActivity(intent);
  }

  private void openHourlyQuizRules() {
    Logger.e(TAG, "HOURLYQUIZRULES");
    Intent intent = new Intent(context, MenuHelperActivity.class);
    intent.putExtra(MenuHelperActivity.LAYOUT_TYPE_TAG, MenuHelperActivity.FRAGMENTTYPE);
    intent.putExtra(MenuHelperActivity.QUIZ_TYPE, true);
    intent.putExtra("hourlyQuiz", true);
    context.startActivity(intent);
  }

  private void termsConditions() {
    Logger.e(TAG, "SECURITYMEASURE");
    Intent intent = new Intent(context, MenuHelperActivity.class);
    intent.putExtra(MenuHelperActivity.LAYOUT_TYPE_TAG, MenuHelperActivity.FRAGMENTTYPE);
    intent.putExtra(MenuHelperActivity.QUIZ_TYPE, false);
    intent.putExtra("hourlyQuiz", false);
    intent.putExtra(MenuHelperActivity.SECURITY,false);
    intent.putExtra(MenuHelperActivity.TermsConditions,true);
    context.startActivity(intent);
  }

  @Override public void onLiveQuizAdded(Quiz quiz) {

  }

  @Override public void noInternet() {

  }

  @Override public void onLoadingStarted() {

  }

  @Override public void stillLoading() {

  }

  @Override public void onQuizListLoaded(List<Quiz> list) {

  }

  @Override public void totalPrizeMoney(String prizeMoney) {

  }

  /**
   * Runs the same way whether or not the ad ended with an error.
   */
  @Override public void onAdEnd(AdMobController.ADScreen id, boolean onError) {
    dismissProgress();
    new DialogNeverMissGame(context).show();
  }

  @Override public void onShowAdDismiss() {
    dismissProgress();

    // The stored reward must be a decimal integer string, for example "25"; otherwise parseInt
    // throws here and no update is sent.
    int coins=Integer.parseInt(AppPreferenceManager.get(context).getString("rewardscoin"));
    UpdateCoin(coins);
  }

  @Override public void onShowAdError() {
    dismissProgress();
  }

  @Override public void onAdShowing() {
    dismissProgress();
  }

  @Override public void onAdProgressStart(int Id) {

  }

  @Override public void onAdEndProgress(int Id) {

  }

  @Override public void onAdShow() {

  }
  GetFreeCoinWatchVideoHelperRv getFreeCoinWatchVideoHelperRv;
  DialogProgress progress;
  /**
   * The first call creates the dialog; later calls reuse it and only refresh its text. Showing a
   * dialog over a finishing activity can fail, so that case is skipped. The dialog is
   * non-cancelable, so back cannot close it while the ad loads.
   */
  public void showProgress() {
    if (progress == null) {
      progress = new DialogProgress(context, true);
    } else {
      progress.showSelectedText(true);
    }
    if (!((Activity) context).isFinishing()) {
      progress.setCancelable(false);
      if (!progress.isShowing()) {
        progress.show();
        progress.showSelectedText(true);
      }
    }
  }

  /**
   * Does nothing until a dialog has been created.
   */
  public void dismissProgress() {
    if (progress != null) {
      progress.dismiss();
    }
  }
  /**
   * Creates the dialog with the false flag only when none exists yet; otherwise it reuses the one
   * from showProgress. The dialog is still set non-cancelable, and an IllegalArgumentException
   * from show is ignored.
   */
  public void showProgressCancelable() {
    if (progress == null) {
      progress = new DialogProgress(context, false);
    }
    try {
      progress.setCancelable(false);
      if (!progress.isShowing()) {
        progress.show();
      }
    } catch (IllegalArgumentException e) {
    }
  }
  // Sends the rewarded coins to the server and stores the returned total locally.
  public void UpdateCoin(int coins) {
    String userId = AndroidUtils.getUserId(context);
    // With a null or empty user id, no request is sent and nothing else happens.
    if (userId != null){
      if (userId.length() > 0) {
        ApiClient.ApiInterface service =
            ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
        String appName = context.getString(R.string.sdk_app_name_service);
        // Sends the user id, the coin count as text, a fixed source label and the app name. Work
        // runs on the io scheduler and the result is observed on the main thread, so the toast and
        // preference writes happen on the UI thread.
        service.UpdateCoinOnServer(userId, String.valueOf(coins), "Rewarded Videos-1", appName)
            .subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(Response<ResponseBody> response) {
            try {
              // Only a 200 response counts. The toast is shown before the body is parsed, so it
              // appears even if parsing then fails.
              if (response.code() == 200) {
                Toast.makeText(context, context.getResources().getString(R.string.sdk_added_coin),
                    Toast.LENGTH_LONG).show();
                // The body is read once as plain text holding the new total; for example " 150\n"
                // trims to 150.
                String coin = response.body().string();
                if (coin != null) {
                  int totalCoins = Integer.parseInt(coin.trim());
                  // A negative total is not stored. Otherwise the total is saved as a long and the
                  // "coinUpdateTime" broadcast tells receivers to refresh. A non-numeric body
                  // throws, and the catch below just dismisses the progress dialog.
                  if (totalCoins >= 0) {
                    SharedPrefController.getSharedPreferencesController(context)
                        .setLongValue("com.belmevik.library.Coins", Long.parseLong(coin.trim()));
                    Intent intent = new Intent("coinUpdateTime");
                    context.sendBroadcast(intent);

                  }
                }
              }
              dismissProgress();
            } catch (Exception e) {
              e.printStackTrace();
              dismissProgress();
            }
          }

          // A network or stream error only closes the progress dialog, with no message to the
          // user.
          @Override public void onError(Throwable e) {
            dismissProgress();
          }

          @Override public void onComplete() {
          }
        });
      }
    }
  }

}
