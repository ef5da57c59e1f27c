/*
 * Runs a sign-in screen with four ways in: Google, Facebook, guest, and a hand-off to a
 * registration screen. A login click records its way in selectLoginType. It then either starts
 * that way at once when storage permission is granted or asks for permission, and
 * onRequestPermissionsResult resumes the recorded way. Google and Facebook results come back
 * through listener callbacks that build a SocialSignupModel, while the guest path builds a
 * SignUpModel; each is serialized to JSON, encrypted and posted, and the returned User is stored
 * under "Sdk_user". A progress dialog spans the network calls and is dismissed when a call fails.
 */
package com.belmevik.library.sociallogin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.dialog.DialogPermissionNotGiven;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.SignUpModel;
import com.belmevik.library.model.User;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.AppSignatureHelper;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.PermissonHelper;
import com.belmevik.library.utils.SharedPrefController;
import com.singular.sdk.Singular;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SocialLoginActivity extends BelmevikActivity implements View.OnClickListener,
    GoogleSignInHelper.OnGoogleSignInListener,FacebookHelper.OnFbSignInListener, AdMobAdListener, FanNativeBannerListener, GoogleApiClient.OnConnectionFailedListener, DialogPermissionNotGiven.OpenSettingListener {
  public static String TAG = "SocialLoginActivity";
  /**
   * Holds the login way last picked: "google", "facebook", "guestmovieflix" or "emailandphone".
   * onRequestPermissionsResult compares it case-insensitively to resume that way once a permission
   * is granted; the empty default matches none of them.
   */
  public String selectLoginType = "";
  PermissonHelper permissonHelper;
  Context context;
  TextView tv_google, tv_facebook, tv_joinwith_email_and_mobile, tv_wellplayed, tv_correctQuestion, tv_coin, add,tv_splashText;
  String splashText;
  TextView tv_GuestLogin;
  ImageView iv_googleLogin, iv_facebookLogin;
  FacebookHelper facebookHelper;
  /**
   * correctQes and status are read in onCreate from "correct_question" and "signUpStatus", with 0
   * when absent. introCoinBonus is the bonus shown in tv_coin and sent with the welcome-bonus coin
   * updates.
   */
  int correctQes,status,introCoinBonus;
  GoogleSignInHelper googleSignInHelper;
  /**
   * Collects the UpdateCoin subscription so onDestroy can dispose it.
   */
  CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * comingfrom comes from the "COMMING_FROM" extra. gaId, androidId, deviceName and
   * deviceManfacturer are filled once in onCreate and copied into every social sign-up model.
   */
  String comingfrom = "", profileImg,gaId,androidId,deviceName,deviceManfacturer;
  /**
   * True only on the email/phone path; while it is set, UpdateCoin callbacks do not open the
   * dashboard.
   */
  boolean isRegister = false;
  /**
   * Set by the permission result once a permission still warrants a rationale or stays ungranted.
   * After that, a guest click shows the settings dialog instead of asking again.
   */
  boolean permissionDeny=false;
  /**
   * One dialog at a time; onDismissProgress nulls it so the next showProgressVideo call builds a
   * fresh one.
   */
  private DialogProgress progress;
  /**
   * Ad network names passed to the FAN banner loader; initAdPreference adds "ADMOB".
   */
  private ArrayList<String> adList = new ArrayList<>();
  DialogPermissionNotGiven dialogPermissionNotGiven;
  /**
   * Colours only the first occurrence of each keyword, from its start index to start plus length,
   * and skips keywords that indexOf does not find. For example, in "You won 100 coins" with
   * keyword "100 coins", indexOf gives 8, so the span covers 8 to 17.
   */
  public static void setColorForPath(Spannable spannable, String[] text, int color) {
    for (int i = 0; i < text.length; i++) {
      int indexOfKeyword = spannable.toString().indexOf(text[i]);
      if (indexOfKeyword != -1)
        spannable.setSpan(new ForegroundColorSpan(color), indexOfKeyword, indexOfKeyword + text[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  /**
   * Order matters here: initUI binds the views before any text is set on them, and
   * googleSignInHelper is built and connected before onStart forwards to it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_social_login);
    context = SocialLoginActivity.this;
    initUI();
    initAd();
    if (permissonHelper==null){
      permissonHelper = new PermissonHelper(context);
    }

    correctQes = AppPreferenceManager.getManager().getInt("correct_question", 0);
    status = AppPreferenceManager.getManager().getInt("signUpStatus", 0);
    introCoinBonus = AppPreferenceManager.get(context).getInt("introcoinbonus");
    Log.d(TAG, "ramonCreate: "+introCoinBonus);

    facebookHelper = new FacebookHelper(this, this);
    googleSignInHelper = new GoogleSignInHelper(this, this);
    googleSignInHelper.connect();

    gaId = AppPreferenceManager.getManager().getString("googleAdId");
    androidId = AndroidUtils.getAndroidId(this);
    deviceName = AndroidUtils.getDeviceModelName();
    deviceManfacturer = Build.MANUFACTURER;

    // With no extras, comingfrom stays "", so the score and coin texts below are shown.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      comingfrom = bundle.getString("COMMING_FROM");
    }
    // Only the "EXISTING_USER" origin hides the three score and coin views.
    if (comingfrom.equals("EXISTING_USER")) {
      tv_wellplayed.setVisibility(View.GONE);
      tv_correctQuestion.setVisibility(View.GONE);
      tv_coin.setVisibility(View.GONE);
    } else {
      // Two correct answers show good_job and one shows not_bad, both with the formatted count.
      // Any other count, 0 included, shows well_played with the count view hidden. Html.fromHtml
      // renders the markup inside the formatted string resource.
      if (correctQes == 2) {
        tv_wellplayed.setText(R.string.good_job);
        tv_correctQuestion.setText(Html.fromHtml(getString(R.string.your_got_question1, correctQes)));
      } else if (correctQes == 1) {
        tv_wellplayed.setText(R.string.not_bad);
        tv_correctQuestion.setText(Html.fromHtml(getString(R.string.your_got_question1, correctQes)));
      } else {
        tv_wellplayed.setText(R.string.well_played);
        tv_correctQuestion.setText(correctQes + "");
        tv_correctQuestion.setVisibility(View.GONE);
      }
      // The coin message is formatted with introCoinBonus and rendered from HTML. It is then read
      // back as plain text so changeTextColor can lay spans over the visible characters.
      String message = context.getString(R.string.your_coin, introCoinBonus);
      tv_coin.setText(Html.fromHtml(message));
      String message1 = tv_coin.getText().toString();
      changeTextColor(tv_coin, message1);
    }
      // Optional text from preferences; it is empty when never stored.
      splashText = AppPreferenceManager.get(context).getString("splashChangeableText","");


    tv_splashText=(TextView)findViewById(R.id.tv_splashText);
    tv_splashText.setText(splashText);
  }

  /**
   * Binds the views and makes this activity the click listener for the Google and Facebook icons
   * and labels, the email/mobile label and the guest label.
   */
  public void initUI() {
    tv_google = (TextView) findViewById(R.id.tv_google);
    tv_facebook = (TextView) findViewById(R.id.tv_facebook);
    tv_joinwith_email_and_mobile = (TextView) findViewById(R.id.tv_joinwith_email_and_mobile);
    tv_wellplayed = (TextView) findViewById(R.id.tv_wellplayed);
    tv_correctQuestion = (TextView) findViewById(R.id.tv_correctQuestion);
    tv_coin = (TextView) findViewById(R.id.tv_coin);
    tv_splashText = (TextView) findViewById(R.id.tv_splashText);


    add = (TextView) findViewById(R.id.add);
    iv_googleLogin = (ImageView) findViewById(R.id.iv_googleLogin);
    iv_facebookLogin = (ImageView) findViewById(R.id.iv_facebookLogin);

    iv_googleLogin.setOnClickListener(this);
    iv_facebookLogin.setOnClickListener(this);
    tv_google.setOnClickListener(this);
    tv_facebook.setOnClickListener(this);
    tv_joinwith_email_and_mobile.setOnClickListener(this);

    tv_GuestLogin = (TextView) findViewById(R.id.tv_GuestLogin);
    tv_GuestLogin.setOnClickListener(this);

  }

  /**
   * Dispatches by view id through separate if blocks. Google, Facebook and email/phone each record
   * their way and start when storage permission is held, or else request account permissions. The
   * guest branch asks for media permissions through checkPermission, or sends the user to settings
   * once permissionDeny is set.
   */
  @Override public void onClick(View view) {
    if (view.getId()==R.id.tv_google){
      Belmevik.getInstance().getEventLogger().logFirebaseEvent("Google_Login_Screen");
      // selectLoginType is set before any permission request so the permission result can resume
      // Google sign-in.
      isRegister=false;
      selectLoginType="google";
      if (isPermissionGiven()){
        gotoGoogleLogin();
      }else {
        permissonHelper.getRuntimeAccountPermissions();
      }
    }

    if (view.getId()==R.id.tv_facebook){
      Belmevik.getInstance().getEventLogger().logFirebaseEvent("FB_Login_Screen");
      selectLoginType="facebook";
      isRegister=false;
      if (isPermissionGiven()){
        gotoFaceBookLogin();
      }else {
        permissonHelper.getRuntimeAccountPermissions();

      }

    }
    if (view.getId()==R.id.add){
      logout();
    }

    if (view.getId()==R.id.tv_GuestLogin){
      if(isPermissionGiven()){
        isRegister=false;
        selectLoginType="guestmovieflix";
        // The guest call needs the network; when offline only a toast appears and no dialog opens.
        if (AndroidUtils.isInternetOn(context)) {
          showProgressVideo(true);
          callGestUserApi();
        } else {
          Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
      }
      else if (permissionDeny){
        permissionIsNotGiven();
      }else {
        checkPermission();
      }


    }

    if (view.getId()==R.id.tv_joinwith_email_and_mobile){
      isRegister=true;
      selectLoginType="emailandphone";
      Belmevik.getInstance().getEventLogger().logFirebaseEvent("Number_Login_Screen");
      // With sign-up status 8 and no email login yet, marks the flow as a phone registration
      // before leaving this screen.
      if (status == 8 && !Belmevik.isViaEmailLogin) {
        Belmevik.isFromPhoneRegister = true;
      }
      if (isPermissionGiven()){
        gotoRegister();
      }else {
        permissonHelper.getRuntimeAccountPermissions();
      }

    }
  }
  /**
   * Starts the guest login when storage permission is already held, as the guest click does.
   * Otherwise it requests media permissions, using the variant for Android 13 (TIRAMISU, API 33)
   * and newer where applicable.
   */
  public void checkPermission(){

    if (permissonHelper == null) {
      permissonHelper = new PermissonHelper(context);
    }

    if (isPermissionGiven()){
      isRegister=false;
      selectLoginType="guestmovieflix";
      if (AndroidUtils.isInternetOn(context)) {
        showProgressVideo(true);

        callGestUserApi();
      } else {
        Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
      }
    }else {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
        Log.e("PPPPPPppppp","************if***********");
        permissonHelper.getRuntimeMediaPermissions13();
      }
      else {
        Log.e("PPPPpppppp","************else***********");
        permissonHelper.getRuntimeMediaPermissions();

      }
    }
  }

  /**
   * Callback received when a permissions request has been completed.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
          int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Walks the requested permissions in order. One that still warrants a rationale sets
    // permissionDeny, and the loop goes on. One that neither warrants a rationale nor is granted
    // is taken as "don't ask again"; it clears allowed and stops the loop. A granted one starts
    // the recorded login, and loginStarted limits that to the first granted permission. Example:
    // with [A, B] both granted, the login starts on A, and B only logs.
    boolean allowed = true;
    boolean loginStarted = false;

    for (String p : permissions) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
        permissionDeny=true;
        Log.e("Permission: ", "User Has Denied Permission");
      }else
      if (PermissionChecker.checkCallingOrSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
        allowed = false;
        Log.e("Permission: ", "User Has Denied Permission with Don't Ask Again");
        break;
      }else { if (loginStarted) {
        // The login starts once, for the first granted permission.
      }else if (selectLoginType.equalsIgnoreCase("google")){
        gotoGoogleLogin();
      }else if (selectLoginType.equalsIgnoreCase("facebook")){
        gotoFaceBookLogin();
      }else if (selectLoginType.equalsIgnoreCase("guestmovieflix")){
        showProgressVideo(true);
        callGestUserApi();
      }else if (selectLoginType.equalsIgnoreCase("emailandphone")){
        gotoRegister();
      }

        loginStarted = true;
        Log.e("Permission: ", "User Has Allowed Permission");
      }
    }
    // A permanent denial also sets permissionDeny, so the next guest click opens the settings
    // dialog.
    if (allowed) {
      Log.e("Permission: ", "Dont'Ask False");
    } else {
      permissionDeny = true;
      Log.e("Permission: ", "Dont'Ask True");
    }
  }

  /**
   * Shows the dialog only while the activity is not finishing; setCancelable(false) keeps the back
   * key from closing it, and onOk leads to app settings.
   */
  private void permissionIsNotGiven() {
    dialogPermissionNotGiven=new DialogPermissionNotGiven(context);
    dialogPermissionNotGiven.setSettingListener(this);
    if(!isFinishing()){
      dialogPermissionNotGiven.show();
      dialogPermissionNotGiven.setCancelable(false);
    }
  }
  /**
   * Does nothing when the dialog was never created.
   */
  private void permissionIsNotGivendismiss() {
    if ( dialogPermissionNotGiven!=null){
      dialogPermissionNotGiven.dismiss();
    }
  }

  /**
   * Creates the helper on demand, then reports whether storage permission is granted; every login
   * button gates on this check.
   */
  public boolean isPermissionGiven() {
    if (permissonHelper==null){
      permissonHelper=new PermissonHelper(context);
    }
    if (permissonHelper.isStoragePermissionGranted()){
      return true;
    }else {
      return false;

    }
  }

  private void gotoFaceBookLogin() {
    facebookHelper.connect();
  }

  public void gotoGoogleLogin() {
    googleSignInHelper.signIn();
  }

  @Override protected void onStart() {
    super.onStart();
    googleSignInHelper.onStart();
  }

  /**
   * Turns the Google account into a SocialSignupModel tagged "alravo_google" with the device
   * fields cached in onCreate, and posts it only when online. A null account is ignored, and any
   * exception in between is swallowed, which leaves the screen unchanged.
   */
  @Override public void OnGSignInSuccess(GoogleSignInAccount account) {

    if (account != null) {
      try {
        String name = account.getDisplayName();
        String email = account.getEmail();
        Drawable profile = getResources().getDrawable(R.drawable.sdk_img_user_avatar);
        profileImg = String.valueOf(profile);

        SocialSignupModel socialModel = new SocialSignupModel();

        socialModel.setFirstName(name);
        socialModel.setInfo1("alravo_google");
        socialModel.setEmail(email);
        socialModel.setGaid(gaId);
        socialModel.setSerialno(androidId);
        socialModel.setDeviceid(androidId);
        socialModel.setManufacturer(deviceManfacturer);
        socialModel.setModel(deviceName);
        socialModel.setInfo3("alravo");
        if (AndroidUtils.isInternetOn(context)) {
          socialLogin(socialModel);
        } else {
          Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * Both sign-in helpers receive every activity result.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    googleSignInHelper.onActivityResult(requestCode, resultCode, data);
    facebookHelper.onActivityResult(requestCode, resultCode, data);

  }

  /**
   * With no error, reads name and email from the Graph JSON and posts a model tagged
   * "alravo_facebook". A JSONException, such as one from a missing "email" field, is only logged
   * and no login happens. A non-null error does nothing.
   */
  @Override public void OnFbSignInComplete(GraphResponse graphResponse, String error) {
    if (error == null) {

      try {
        JSONObject json = graphResponse.getJSONObject();
        if (graphResponse != null) {
          SocialSignupModel socialModel = new SocialSignupModel();
          String name = json.getString("name");
          String email = json.getString("email");
          Drawable profile = getResources().getDrawable(R.drawable.sdk_img_user_avatar);
          profileImg = String.valueOf(profile);
          socialModel.setFirstName(name);
          socialModel.setInfo1("alravo_facebook");
          socialModel.setEmail(email);
          socialModel.setGaid(gaId);
          socialModel.setSerialno(androidId);
          socialModel.setDeviceid(androidId);
          socialModel.setManufacturer(deviceManfacturer);
          socialModel.setModel(deviceName);
          socialModel.setInfo3("alravo");
          socialLogin(socialModel);
        } else {
          Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
      } catch (JSONException e) {
        Log.i("error", e.getMessage());
      }
    }
  }

  /**
   * Looks up the registration activity by class name, so it resolves only where that class is
   * packaged. On ClassNotFoundException only the stack trace is printed and this screen stays
   * open, with isViaEmailLogin already set to true.
   */
  public void gotoRegister() {
    try {
      Belmevik.isViaEmailLogin = true;
      Intent intent = new Intent(this, Class.forName("com.alravo.quiz.trivia.register.RegisterActivity"));
      intent.putExtra("sociallogin", "SocialLogin");
      startActivity(intent);
      finish();
    }catch (ClassNotFoundException e){
      e.printStackTrace();
    }

  }


  /**
   * Posts the coin credit and, unless isRegister is set, opens the dashboard on every outcome:
   * success, non-200 code, parse failure or transport error. On 200 the body is trimmed and
   * parsed, and a value of 0 or more is stored as the coin balance. Example: body " 250 " stores
   * 250, "-5" stores nothing, and "abc" throws into the catch, which still opens the dashboard.
   */
  public void UpdateCoin(final String couponCode, final int coins) {
    String userId = AndroidUtils.getUserId(context);
    String coin = String.valueOf(coins);
    ApiClient.ApiInterface api =
        ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
    String appName = getString(R.string.sdk_app_name_service);
    api.UpdateCoinOnServer(userId, coin, couponCode, appName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Response<ResponseBody>>() {
          // Registered so that onDestroy disposes the call and no later callback navigates.
          @Override public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override public void onNext(Response<ResponseBody> response) {
            try {
              if (response.code() == 200) {
                String newCoins = response.body().string();
                if (newCoins != null && Integer.parseInt(newCoins.trim()) >= 0) {
                  SharedPrefController.getSharedPreferencesController(context)
                      .setLongValue("com.belmevik.library.Coins", Long.parseLong(newCoins.trim()));
                }
                if (!isRegister) {
                  openDashBoard();
                }
              } else if (!isRegister) {
                openDashBoard();
              }
            } catch (Exception e) {
              if (!isRegister) {
                openDashBoard();
              }
            }
          }

          @Override public void onError(Throwable e) {
            if (!isRegister) {
              openDashBoard();
            }
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * Sends the same request as UpdateCoin with coupon "WELCOME_BONUS" but never navigates.
   * socialLogin opens the dashboard without waiting for it, and this call only stores the new
   * balance if a 200 with a non-negative number arrives. Errors and parse failures are ignored.
   */
  public void UpdateSocialCoin(final int coins) {
    String userId = AndroidUtils.getUserId(context);
    String coin = String.valueOf(coins);
    String couponCode = "WELCOME_BONUS";
    ApiClient.ApiInterface api =
            ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
    String appName = getString(R.string.sdk_app_name_service);
    api.UpdateCoinOnServer(userId, coin, couponCode, appName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Response<ResponseBody>>() {
              @Override public void onSubscribe(Disposable d) {
                // Not disposed with the screen: the dashboard opens at once, and the bonus must still
                // reach the server.
              }

              @Override public void onNext(Response<ResponseBody> response) {
                try {
                  if (response.code() == 200) {
                    String newCoins = response.body().string();
                    if (newCoins != null && Integer.parseInt(newCoins.trim()) >= 0) {
                      SharedPrefController.getSharedPreferencesController(context)
                              .setLongValue("com.belmevik.library.Coins", Long.parseLong(newCoins.trim()));
                    }

                  }
                } catch (Exception e) {

                }
              }

              @Override public void onError(Throwable e) {

              }

              @Override public void onComplete() {
              }
            });
  }

  /**
   * Starts the dashboard in a new task that clears every activity beneath it, with firstLaunch
   * set. It then asks AndroidUtils to start TutorialActivity and finishes this screen.
   */
  public void openDashBoard() {
    Intent intent = new Intent(this, BelmevikDashboard.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.putExtra("firstLaunch", true);
    startActivity(intent);
    AndroidUtils.startActivity(this, TutorialActivity.class);
    finish();
  }

  /**
   * With true, always builds a new dialog. With false, reuses the current dialog and builds one
   * only when none exists. Either way it is shown only if the activity is not finishing and the
   * dialog is not already showing.
   */
  public void showProgressVideo(boolean shouldShow) {
    if (shouldShow || progress == null) {
      progress = new DialogProgress(context,false);
    } else {
      progress.showSelectedText(false);
    }
    if (!isFinishing()){
      progress.setCancelable(false);
      if (!progress.isShowing()) {
        progress.show();
        progress.showSelectedText(false);
      }
    }
  }



  /**
   * Dismisses, cancels and drops the dialog; any exception raised while closing it is ignored.
   */
  public void onDismissProgress() {
    try {
      if (progress != null) {
        progress.dismiss();
        progress.cancel();
        progress = null;
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Disposing stops a pending UpdateCoin from opening the dashboard after this screen is gone; the
   * progress dialog is then closed.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    compositeDisposable.dispose();
    onDismissProgress();
  }

  /**
   * Encrypts the model's JSON and posts it. In testing mode the key comes from KeyEncryptionHelper
   * for "social_register_key"; otherwise encryptPlainText uses a fixed key. Each branch decrypts
   * the result again only for logging. If encryption throws, encrypt stays null, and that is what
   * the request carries.
   */
  public void socialLogin(final SocialSignupModel loginData) {


    // Passing false reuses a dialog already showing from an earlier step rather than stacking
    // another.
    showProgressVideo(false);

    String encrypt = null;
    try {
      if (AppConstant.IsTestingOn) {
        KeyEncryptionHelper helper = new KeyEncryptionHelper();
        String key = helper.getDynamicKey("social_register_key");

        encrypt = AESCrypto.encryptionUtil(key, new Gson().toJson(loginData));

        String s = AESCrypto.decryptUtils(key,encrypt);
        Logger.e(TAG, " decrypt robin " +encrypt);
        Logger.e(TAG, "encrypt robin" +s);

      } else {
        encrypt = AESCrypto.encryptPlainText(new Gson().toJson(loginData), "<SOCIAL_REGISTER_KEY>");
        String s = AESCrypto.decryptPlainText("<SOCIAL_REGISTER_KEY>",encrypt);
        Logger.e(TAG, "encrypt"+s);
        Logger.e(TAG, " decrypt" +encrypt );

      }


    } catch (Exception e) {
      e.printStackTrace();
    }

    // Sign-in goes to BASE_URL_V5, while both coin updates use BASE_URL.
    ApiClient.get(Belmevik.getInstance().BASE_URL_V5).create(ApiClient.ApiInterface.class).socialLogin(encrypt).enqueue(

            new Callback<User>() {
              @Override
              public void success(Response<User> response) {
                Logger.e(TAG,"response.body()"+new Gson().toJson(response.body().toString()));
                User socialdata = response.body();
                AppPreferenceManager.get(SocialLoginActivity.this).putObject("Sdk_user",socialdata);

                // Status 8 marks a phone registration and fires the welcome bonus without waiting.
                // In both branches the user tag decides what follows. FRESH_USER stores popup
                // status isFreshUserWithIntroQuestion and type 3, OLD_USER stores isOldhUser and
                // type 2, and either one opens the dashboard. Any other tag leaves the dialog up
                // and the screen in place.
                if (status==8){
                  Belmevik.isFromPhoneRegister=true;
                  UpdateSocialCoin(introCoinBonus);
                  if (socialdata.getUserTag().equalsIgnoreCase("FRESH_USER")) {
                    AppPreferenceManager.get(SocialLoginActivity.this).putInt("popupstatus", Belmevik.isFreshUserWithIntroQuestion);
                    AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 3);
                    openDashBoard();

                  } else if (socialdata.getUserTag().equalsIgnoreCase("OLD_USER")) {
                    AppPreferenceManager.get(SocialLoginActivity.this).putInt("popupstatus", Belmevik.isOldhUser);
                    AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 2);
                    openDashBoard();
                  }

                } else if (socialdata.getUserTag().equalsIgnoreCase("FRESH_USER")) {
                  AppPreferenceManager.get(SocialLoginActivity.this).putInt("popupstatus", Belmevik.isFreshUserWithIntroQuestion);
                  AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 3);
                  openDashBoard();
                } else if (socialdata.getUserTag().equalsIgnoreCase("OLD_USER")) {
                  AppPreferenceManager.get(SocialLoginActivity.this).putInt("popupstatus", Belmevik.isOldhUser);
                  AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 2);
                  openDashBoard();
                }

              }

              // Shows the HTTP code as a toast and closes the dialog so another login can be
              // tried.
              @Override
              public void failure(String errorstr, int code) {

                Logger.e(TAG,"error"+errorstr+code);
                Toast.makeText(context,code+"",Toast.LENGTH_SHORT).show();
                onDismissProgress();
              }
              @Override
              public void onNetworkFail(String error) {
                Logger.e(TAG,"network failure");
                Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
                onDismissProgress();
              }
            });
  }

  public void logout() {
    googleSignInHelper.signOut();
  }

  @Override public void OnGSignInError(String str) {
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {

  }

  /**
   * Wraps the displayed coin text and colours matching keywords with sdk_whiteColor through
   * setColorForPath. The literal "100 coins" is coloured only when the text contains exactly that
   * phrase.
   */
  public void changeTextColor(TextView text, String word) {

    SpannableString spannable = new SpannableString(word);
    String c = String.valueOf(R.string.your_coin);
    String coin = "100 coins";

    setColorForPath(spannable, new String[] { c, coin }, getResources().getColor(R.color.sdk_whiteColor));
    text.setText(spannable);
  }

  @Override protected void onResume() {
    super.onResume();
  }
  public void initAdPreference() {

        adList.add("ADMOB");

  }

  /**
   * Runs from onCreate after initUI, since the ad needs OBmainLayout bound. It registers "ADMOB"
   * in adList, starts the Firebase configuration and then loads the AdMob native ad.
   */
  private void initAd() {
    initAdPreference();
    FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
    firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
loadAdMobAd();
  }

  @Override public void onAdSuccess() {

  }

  @Override public void onAdError(ArrayList<String> errorBankList) {

  }

  @Override public void onFanAdLoadded() {

  }

  /**
   * When the FAN banner fails, falls back to an AdMob native ad.
   */
  @Override public void onFanAdError(ArrayList<String> errorBankList) {
    Logger.e(TAG,"Lang"+"---error fan");
    loadAdMobAd();
  }

  /**
   * Loads a FAN banner for the registration slot into native_ad_container, passing adList, and
   * registers this activity to receive its result.
   */
  private void loadFanAd() {
    String assignFestAdId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.APP_REGISTRATION, context);
    Logger.e(TAG,"fan ad id "+assignFestAdId);
    FanBannerAdHelper fanNativeBannerHelper = new FanBannerAdHelper(context, assignFestAdId);
    fanNativeBannerHelper.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), adList);
    fanNativeBannerHelper.setFanAdListener(this);
  }
  /**
   * Fills OBmainLayout with a native ad whose unit id comes from the New_Continue_Native_OB string
   * resource.
   */
  private  void loadAdMobAd(){

    AdMobController admobController = new AdMobController(context);
    AdMobController.getAdID(AdMobController.ADScreen.New_Continue_Native_OB, context);

    admobController.displayNativeAdForOpenBidding(context, (LinearLayout) findViewById(R.id.OBmainLayout), getResources().getString(R.string.New_Continue_Native_OB));
  }


  /**
   * Builds a guest SignUpModel named "Guest User" with info1 "guestmovieflix", device details,
   * language and advertising id. It encrypts the model the same way socialLogin does, using
   * "guest_register_key" in testing mode, and posts it to the guest endpoint.
   */
  private void callGestUserApi() {
    ArrayList<String> appSignature = new AppSignatureHelper(context).getAppSignatures();
    SignUpModel signUpData = new SignUpModel();
    String firstName = "Guest User";
    signUpData.setFirstName(firstName);
    String info1 = "guestmovieflix";
    signUpData.setInfo1(info1);
    signUpData.setInfo3("alravo");
    signUpData.setLastName("");
    if (appSignature.size() > 0) {
      String signature = appSignature.get(0);
    }

    AndroidUtils.getInstallerPackageName(context);

    String model = AndroidUtils.getDeviceModelName();
    String manufacturer = AndroidUtils.getDeviceBrandName();
    String androidId = AndroidUtils.getAndroidId(context);

    // The version is prefixed with the server app name, so version "2.1" becomes app_name_server
    // followed by "2.1". An empty version leaves the field unset.
    String versionNumber = AndroidUtils.getAppVersion(context);
    if (versionNumber.length() > 0) {
      signUpData.setAppVersion(context.getString(R.string.app_name_server) + versionNumber);
    }

    // deviceid is set only for a non-empty id, while serialno takes androidId even when it is null
    // or empty.
    if (androidId != null && androidId.length() > 0) {
      signUpData.setDeviceid(androidId);
    }
    signUpData.setSerialno(androidId);
    signUpData.setManufacturer(manufacturer);
    signUpData.setModel(model);
    signUpData.setLang(Belmevik.getInstance().getBelmevikLanguage().codeStr);
    // The advertising id is read from preferences again here instead of taken from the field
    // cached in onCreate.
    String gaId = AppPreferenceManager.getManager().getString("googleAdId");
    Logger.e(TAG, "gaId=" + gaId);
    signUpData.setGaid(gaId);

    String encrypt = null;
    try {
      if (AppConstant.IsTestingOn) {
        KeyEncryptionHelper helper = new KeyEncryptionHelper();
        String key = helper.getDynamicKey("guest_register_key");

        encrypt = AESCrypto.encryptionUtil(key, new Gson().toJson(signUpData));

        String s = AESCrypto.decryptUtils(key,encrypt);
        Logger.e(TAG, " decrypt robin " +encrypt);
        Logger.e(TAG, "encrypt robin" +s);

      } else {
        encrypt = AESCrypto.encryptPlainText(new Gson().toJson(signUpData), "<GUEST_REGISTER_KEY>");
        String s = AESCrypto.decryptPlainText("<GUEST_REGISTER_KEY>",encrypt);
        Logger.e(TAG, "encrypt"+s);
        Logger.e(TAG, " decrypt" +encrypt );

      }


    } catch (Exception e) {
      e.printStackTrace();
    }


    ApiClient.get(Belmevik.getInstance().BASE_URL_V5).create(ApiClient.ApiInterface.class).getGuestLogin(encrypt).enqueue(


            new Callback<User>() {
              @Override
              public void success(Response<User> response) {

                // Only a 200 response is acted on.
                if (response.code() == 200) {

                  Log.d("guestmovieflix",response.body().toString());

                  Belmevik.getInstance().getEventLogger().logFirebaseEvent("Continue_Guest_Screen");
                  AppPreferenceManager.get(context).putObject("Sdk_user",response.body());

                  // The guest response reports the user type through getStatus, not getUserTag.
                  // FRESH_USER and NEW_USER store type 3, OLD_USER stores type 2, and any other
                  // value stores nothing.
                  if (response.body().getStatus().equalsIgnoreCase("FRESH_USER")){
                    AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 3);
                  }else
                    if (response.body().getStatus().equalsIgnoreCase("OLD_USER")){
                      AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 2);
                    }else if(response.body().getStatus().equalsIgnoreCase("NEW_USER")) {
                      AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 3);

                    }

                  // Sends a Singular event with the Android id, or "" when it is null, an empty
                  // email and the source. getInstallerPackageName always returns the source as
                  // "OtherSource".
                  String source = getInstallerPackageName();
                  if (androidId == null) {
                    Singular.event("user_info_alravo", "ANDROID_ID", "", "EMAIL_ID", "", "INSTALLATION_SOURCE", source);
                  } else
                    Singular.event("user_info_alravo", "ANDROID_ID", androidId, "EMAIL_ID", "", "INSTALLATION_SOURCE", source);

                  // With status 8 the dashboard opens from UpdateCoin's callback after the bonus
                  // request, because isRegister is false on this path. Otherwise it opens at once.
                  if (status==8){
                    UpdateCoin("WELCOME_BONUS", introCoinBonus);
                  } else {
                    openDashBoard();
                  }

                }

              }
              @Override
              public void failure(String errorstr, int code) {
                Logger.d("tag", errorstr);
                Toast.makeText(context,code+"",Toast.LENGTH_SHORT).show();
                onDismissProgress();
              }

              @Override
              public void onNetworkFail(String error) {
                Logger.d("tag", error);
                Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
                onDismissProgress();
              }
            });
  }

  /**
   * Listener callback from DialogPermissionNotGiven; it leads to this app's settings page.
   */
  @Override
  public void onOk() {
    openSettingDialog();
  }

  /**
   * Shows the permission message, then opens this app's details page in system settings, where
   * permissions can be granted. If no activity handles that intent, it opens the general
   * application list instead.
   */
  public void openSettingDialog() {
    try {
      AndroidUtils.showToastMessages(this, 0, getString(R.string.permission_message));

      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.parse("package:" + getPackageName()));
      startActivity(intent);

    } catch (ActivityNotFoundException e) {
      startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));

    }
  }

  private String getInstallerPackageName() {
    return "OtherSource";
  }
}
