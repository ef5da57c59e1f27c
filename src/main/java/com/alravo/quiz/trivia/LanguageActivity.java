/*
 * Lets a first-time user pick a language and then at least three favourite topics, registers them
 * as a guest, credits a welcome bonus and opens the dashboard. A language tap stores the language,
 * requests media permission and swaps the language panel for the topic panel, which loads topics
 * from the server into a three-column grid. Adapter callbacks keep selectedSubject and enable
 * Continue at three picks. Continue checks storage permission, shows a progress dialog, sends an
 * encrypted guest sign-up, then a coin update, and only after that opens the dashboard. The
 * "signUpStatus" preference, set to 1 after a language pick, makes later launches skip straight to
 * topic selection.
 */
package com.alravo.quiz.trivia;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belmevik.library.Adapter.FavouriteTopicAdapter;
import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.activity.history.BrowserActivity;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.dialog.DialogPermissionNotGiven;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.helper.LocaleHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.FavouriteTopicModel;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives ad callbacks, the permission-settings dialog callback, Continue clicks, and topic
 * select and deselect events from FavouriteTopicAdapter.
 */
public class LanguageActivity extends BelmevikActivity implements AdMobAdListener, FanNativeBannerListener, DialogPermissionNotGiven.OpenSettingListener, View.OnClickListener, FavouriteTopicAdapter.FavouriteTopicListener {
    Button btncontinue;
    ImageView ivBelmevikIcon;
    boolean isLangauageSelected = false;
    int check = 1;
    private Context context;
    private String TAG = "LanguageActivity";
    private ArrayList<String> adList = new ArrayList<>();
    /**
     * Read from the "introcoinbonus" preference in onCreate and sent as the WELCOME_BONUS amount
     * after guest sign-up succeeds.
     */
    int introCoinBonus;
    int status;
    /**
     * Set once a permission request is refused. A later English or Hindi tap then opens topic
     * selection anyway, and Continue shows the settings dialog instead of asking again.
     */
    boolean permissionDeny = false;
    /**
     * Set to "guestmovieflix" just before the guest sign-up request is made.
     */
    public String selectLoginType = "";

    Button btn_telgu, btn_kannada, btn_tamil, btn_bangla;
    /**
     * Holds the Disposable of each coin-update subscription made in UpdateCoin.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    private LinearLayout ll_selectlanguage, ll_selectfavouritetopic;
    TextView tvCoin, tvUser, tv_Category, tvmadein, tvselectthree, tvLegalDescriptionnew,tv_splashText;
    private DialogProgress progress;
    private TextView tvLangPrivacyPolicy;
    private List<FavouriteTopicModel> favouriteTopicModelList = new ArrayList<>();
    /**
     * Each select appends an id and each deselect removes one matching entry, so the count of
     * three depends on the adapter pairing these calls.
     */
    ArrayList<String> selectedSubject = new ArrayList<>();
    private PermissonHelper permissonHelper;
    private RecyclerView rv_topic;
    private FavouriteTopicAdapter favouriteTopicAdapter;
    /**
     * Shown both on the splash line and, after the switch to topic selection, on tvmadein.
     */
    String splashText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during layout or view setup is printed, and the activity keeps whatever
        // was set up before it.
        try {
            setContentView(R.layout.activity_language);
            context = this;
            introCoinBonus = AppPreferenceManager.get(this).getInt("introcoinbonus");
            status = AppPreferenceManager.getManager().getInt("signUpStatus", 0);
            // Created lazily here and re-checked in every permission method, so those methods work
            // whatever order they are called in.
            if (permissonHelper == null) {
                permissonHelper = new PermissonHelper(context);
            }
            // This links the legal text on the language panel; the topic panel's copy is linked
            // later in startActivityAfterPermissionGiven.
            createPrivacyPolicySpan((TextView) findViewById(R.id.tvLegalDescription));

            // Must be read before initUi, because initUi may switch to topic selection right away
            // and that copies splashText into tvmadein.
            splashText = AppPreferenceManager.get(context).getString("splashChangeableText", "");
            tv_splashText = findViewById(R.id.tv_splashText);
            tv_splashText.setText(splashText);
            initUi();
            initAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When permission is already held this goes straight to topic selection. Otherwise it starts a
     * request, using the Android 13+ variant on TIRAMISU and later, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public void checkPermission() {
        if (permissonHelper == null) {
            permissonHelper = new PermissonHelper(context);
        }
        if (isPermissionGiven()) {
            startActivityAfterPermissionGiven();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Log.e("PPPPPPppppp", "************if***********");
                permissonHelper.getRuntimeMediaPermissions13();
            } else {
                Log.e("PPPPpppppp", "************else***********");
                permissonHelper.getRuntimeMediaPermissions();

            }
        }
    }

    public boolean isPermissionGiven() {
        if (permissonHelper == null) {
            permissonHelper = new PermissonHelper(context);
        }
        return permissonHelper.isPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionResult(requestCode, permissions, grantResults)) {
            startActivityAfterPermissionGiven();
        } else {
            permissionIsNotGiven();
            permissionDeny = true;
        }
    }


    public boolean permissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissonHelper == null) {
            permissonHelper = new PermissonHelper(context);
        }
        return permissonHelper.permissionResult(requestCode, permissions, grantResults);
    }

    /**
     * The dialog is made non-cancelable so the user must answer it. It is skipped while the
     * activity is finishing, because showing a window then would fail.
     */
    private void permissionIsNotGiven() {
        DialogPermissionNotGiven dialogPermissionNotGiven = new DialogPermissionNotGiven(this);
        dialogPermissionNotGiven.setSettingListener(this);
        if (!isFinishing()) {
            dialogPermissionNotGiven.show();
            dialogPermissionNotGiven.setCancelable(false);
        }
    }

    @Override
    public void onOk() {

    }


    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void onFanAdError(ArrayList<String> arrayList) {
        Logger.e(TAG, "Lang---error fan");
        loadAdMobAd();
    }

    /**
     * Binds the views and hides the four regional-language buttons. Continue stays disabled until
     * three topics are picked, the three counter animations start, and a user who already chose a
     * language skips straight to topics.
     */
    public void initUi() {
        ivBelmevikIcon = (ImageView) findViewById(R.id.ivBelmevikIcon);
        GlideHelper.setImageDrawable(context, R.drawable.mlogo_round, (ImageView) findViewById(R.id.ivBelmevikIcon));
        btn_telgu = (Button) findViewById(R.id.btn_telgu);
        btn_kannada = (Button) findViewById(R.id.btn_kannada);
        btn_tamil = (Button) findViewById(R.id.btn_tamil);
        btn_bangla = (Button) findViewById(R.id.btn_bangla);
        tvCoin = findViewById(R.id.tvCoin);
        tvUser = findViewById(R.id.tvUser);
        tv_Category = findViewById(R.id.tv_Category);
        ll_selectlanguage = findViewById(R.id.ll_selectlanguage);
        ll_selectfavouritetopic = findViewById(R.id.ll_selectfavouritetopic);
        btncontinue = findViewById(R.id.btncontinue);
        tvselectthree = findViewById(R.id.tvselect);
        tvmadein = findViewById(R.id.tvmadein);
        tvLegalDescriptionnew = findViewById(R.id.tvLegalDescriptionnew);

        // Only the English and Hindi ids have their own cases in onLanguageSelected; any other id
        // falls to the English default.
        btn_telgu.setVisibility(View.GONE);
        btn_kannada.setVisibility(View.GONE);
        btn_tamil.setVisibility(View.GONE);
        btn_bangla.setVisibility(View.GONE);

        btncontinue.setOnClickListener(this);
        // Stays disabled until onTopicselect reaches three selections and is disabled again when
        // onTopicDeselect drops below three.
        btncontinue.setEnabled(false);

        startCategoryCountAnimation();
        startuserCountAnimation();
        startcoinCountAnimation();

        // A language was already chosen earlier: go straight to topic selection
        if (AppPreferenceManager.get(context).getInt("signUpStatus", 0) == Integer.valueOf(1)) {
            startActivityAfterPermissionGiven();
        }

    }

    private void createPrivacyPolicySpan(TextView textView) {
        try {
            String text = getString(R.string.tcPp_new);
            SpannableString spannableString = new SpannableString(text);

            final ClickableSpan policy = new ClickableSpan() {
                public void onClick(View widget) {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra(BrowserActivity.URL_TAG, "https://trivia-app.example/privacy.html");
                    startActivity(intent);
                }
            };

            final ClickableSpan terms = new ClickableSpan() {
                public void onClick(View widget) {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra(BrowserActivity.URL_TAG, "https://trivia-app.example/terms.html");
                    startActivity(intent);
                }
            };

            int color = ContextCompat.getColor(this, R.color.whiteColor);

            String privacy = getString(R.string.privacy_policy);
            int pp = text.indexOf(privacy);
            spannableString.setSpan(policy, pp, pp + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), pp, pp + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String terms1 = getString(R.string.termsCondition_new);
            int tp = text.indexOf(terms1);
            spannableString.setSpan(terms, tp, tp + terms1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(color), tp, tp + terms1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
            // Without LinkMovementMethod, taps on the text never reach the ClickableSpans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps on the language buttons. startSignUp already moves to topics when permission is
     * held. The permissionDeny branch lets a user who refused before reach topics while the
     * request is shown again. Afterwards the choice is saved and master data loading starts.
     */
    public void onLanguageSelected(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_english:
                startSignUp(Belmevik.BelmevikLanguage.ENGLISH.codeStr, Belmevik.BelmevikLanguage.ENGLISH);
                if (permissionDeny) {
                    startActivityAfterPermissionGiven();
                }
                break;

            case R.id.btn_hindi:
                startSignUp(Belmevik.BelmevikLanguage.HINDI.codeStr, Belmevik.BelmevikLanguage.HINDI);
                if (permissionDeny) {
                    startActivityAfterPermissionGiven();
                }
                break;

            // Any other id is treated as English, without the permissionDeny shortcut.
            default:
                startSignUp(Belmevik.BelmevikLanguage.ENGLISH.codeStr, Belmevik.BelmevikLanguage.ENGLISH);
                break;
        }
        isLangauageSelected = true;
        // The next onCreate reads this value in initUi and skips the language panel.
        AppPreferenceManager.getManager().putInt("signUpStatus", 1);

        AndroidUtils.startMasterData();

    }

    private void startSignUp(String languageKey, Belmevik.BelmevikLanguage belmevikLanguage) {
        ///////// Store selected language key in preference ///////
        PreferenceController.getSharedPreferencesController(this).setString(PreferenceConstant.KEY_SELECTED_LANGUAGE, languageKey);
        // Must be written before checkPermission, because loadFavouritTopic reads
        // "selectedLanguage" to ask for topics in this language.
        AppPreferenceManager.get(this).putString("selectedLanguage", belmevikLanguage.codeStr);
        BelmevikApplication.getApplication().setLanguage();
        // Re-applies the locale to this activity so resources loaded later use the new language.
        LocaleHelper.onAttach(this);
        checkPermission();
    }

    /**
     * Stays in this activity: it hides the language panel, shows the topic panel, re-links the
     * legal text there and requests topics. It can run more than once, for example from initUi and
     * again after a permission result, and each run fetches the topics again.
     */
    private void startActivityAfterPermissionGiven() {

        ll_selectlanguage.setVisibility(View.GONE);
        ll_selectfavouritetopic.setVisibility(View.VISIBLE);
        tvmadein.setText(splashText);
        createPrivacyPolicySpan(tvLegalDescriptionnew);
        loadFavouritTopic();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdError(ArrayList<String> arrayList) {

    }

    /**
     * Called once from initAd; each call would append both entries again.
     */
    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    /**
     * Applies the remote configuration settings first, then requests the first native ad.
     */
    private void initAd() {
        initAdPreference();
        new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting();
        loadAdMobAd();
    }

    /**
     * A new controller is built on each call; this runs at startup and again whenever the FAN ad
     * reports an error.
     */
    private void loadAdMobAd() {
        AdMobController adMobController = new AdMobController(context);
        adMobController.displayNativeAdForOpenBidding(context, ((LinearLayout) findViewById(R.id.OBmainLayout)), "ca-app-pub-0000000000000000/0000000000");

    }

    private void startCategoryCountAnimation() {
        // Counts 0 to 20 over 3000 ms, writing each frame's value with a "+" so it ends on "20+".
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 20);
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tv_Category.setText(animation.getAnimatedValue().toString() + "+");
            }
        });
        valueAnimator.start();
    }

    private void startuserCountAnimation() {
        // Counts 0 to 20 over 2500 ms with an "M+" suffix, ending on "20M+".
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 20);
        valueAnimator.setDuration(2500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvUser.setText(animation.getAnimatedValue().toString() + "M+");
            }
        });
        valueAnimator.start();
    }

    private void startcoinCountAnimation() {
        // Counts 0 to 5 over 3300 ms with an "L+" suffix, ending on "5L+".
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 5);
        valueAnimator.setDuration(3300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvCoin.setText(animation.getAnimatedValue().toString() + "L+");
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btncontinue:

                // Checks storage permission, a separate check from the one used for topic
                // selection. With it, sign-up starts when online; after an earlier refusal the
                // settings dialog appears; otherwise checkPermissionContinue asks for permission.
                if (isPermissionGivenContinue()) {
                    selectLoginType = "guestmovieflix";
                    if (AndroidUtils.isInternetOn(context)) {
                        showProgressVideo(true);
                        callGestUserApi();
                    } else {
                        Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                    }
                } else if (permissionDeny) {
                    permissionIsNotGiven();
                } else {
                    checkPermissionContinue();
                }
                break;
            default:
                break;
        }
    }

    /**
     * With showLoader true a new dialog always replaces the current reference. With false an
     * existing dialog is reused with its selected text hidden. The dialog is shown only if the
     * activity is not finishing and it is not already visible.
     */
    public void showProgressVideo(boolean showLoader) {
        if (showLoader || progress == null) {
            progress = new DialogProgress(this.context, false);
        } else {
            progress.showSelectedText(false);
        }

        if (!isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(false);
            }
        }

    }

    /**
     * Builds a guest SignUpModel from device data, serialises it with Gson and encrypts it, then
     * posts it to the guest-login endpoint on BASE_URL_V5. On a 200 reply it stores the user,
     * records the user type and a Singular event, and chains UpdateCoin, which opens the
     * dashboard. Failure and network errors show a toast and close the progress dialog.
     */
    private void callGestUserApi() {
        ArrayList<String> appSignatures = new AppSignatureHelper(context).getAppSignatures();
        SignUpModel signUpModel = new SignUpModel();
        signUpModel.setFirstName("Guest User");
        signUpModel.setInfo1("guestmovieflix");
        signUpModel.setInfo3("alravo");
        signUpModel.setLastName("");

        String appSignature = "";
        if (appSignatures.size() > 0) {
            appSignature = appSignatures.get(0);
        }
        String app_launced = AndroidUtils.getInstallerPackageName(context);
        String deviceModel = AndroidUtils.getDeviceModelName();
        String deviceName = AndroidUtils.getDeviceBrandName();
        String androidId = AndroidUtils.getAndroidId(context);
        String appVersion = AndroidUtils.getAppVersion(context);
        // An empty version string leaves the field unset; otherwise the server app-name string is
        // put in front of it.
        if (appVersion.length() > 0) {
            signUpModel.setAppVersion(getString(R.string.app_name_server) + appVersion);
        }
        // The device id is set only when non-empty, but the serial number always receives
        // androidId, even when it is null.
        if (androidId != null && androidId.length() > 0) {
            signUpModel.setDeviceid(androidId);
        }
        signUpModel.setSerialno(androidId);
        signUpModel.setManufacturer(deviceName);
        signUpModel.setModel(deviceModel);
        String gaId = "";
        signUpModel.setLang(Belmevik.getInstance().getBelmevikLanguage().codeStr);
        /* Add Google advertising ID in sign up request */
        gaId = AppPreferenceManager.getManager().getString("googleAdId");

        Logger.e(TAG, "gaId=" + gaId);
        signUpModel.setGaid(gaId);
        // If encryption throws, the trace is printed and the request below is still sent with
        // null.
        String encryptedData = null;
        try {
            // IsTestingOn picks how the key is obtained. In both paths the decrypt round trip only
            // feeds the log output.
            if (AppConstant.IsTestingOn) {
                KeyEncryptionHelper keyEncryptionHelper = new KeyEncryptionHelper();
                String key = keyEncryptionHelper.getDynamicKey("guest_register_key");
                encryptedData = AESCrypto.encryptionUtil(key, new Gson().toJson(signUpModel));
                String decryptedData = AESCrypto.decryptUtils(key, encryptedData);
                Logger.e(TAG, " decrypt alex " + encryptedData);
                Logger.e(TAG, "encrypt alex" + decryptedData);
            } else {
                encryptedData = AESCrypto.encryptPlainText(new Gson().toJson(signUpModel), "GUEST_REGISTER_KEY_PLACEHOLDER");
                String decryptData = AESCrypto.decryptPlainText("GUEST_REGISTER_KEY_PLACEHOLDER", encryptedData);
                Logger.e(TAG, "encrypt" + decryptData);
                Logger.e(TAG, " decrypt" + encryptedData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient.get(Belmevik.getInstance().BASE_URL_V5).create(ApiClient.ApiInterface.class).getGuestLogin(encryptedData).enqueue(new Callback<User>() {
            @Override
            public void success(Response<User> result) {
                if (result.code() == 200) {
                    Log.d("guestmovieflix", result.body().toString());
                    Belmevik.getInstance().getEventLogger().logFirebaseEvent("Continue_Guest_Screen");
                    AppPreferenceManager.get(context).putObject("Sdk_user", result.body());
                    // FRESH_USER and NEW_USER both map to 3 and OLD_USER to 2; any other status
                    // leaves the stored value as it was.
                    if (result.body().getStatus().equalsIgnoreCase("FRESH_USER")) {
                        AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 3);
                    } else if (result.body().getStatus().equalsIgnoreCase("OLD_USER")) {
                        AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 2);
                    } else if (result.body().getStatus().equalsIgnoreCase("NEW_USER")) {
                        AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 3);

                    }
                    String install_source = getInstallerPackageName();
                    // androidId is captured from the enclosing method, so the Singular event gets
                    // an empty string when it is null.
                    if (androidId == null) {
                        Singular.event("user_info_alravo", "ANDROID_ID", "", "EMAIL_ID", "", "INSTALLATION_SOURCE", install_source);

                    } else {
                        Singular.event("user_info_alravo", "ANDROID_ID", androidId, "EMAIL_ID", "", "INSTALLATION_SOURCE", install_source);
                    }
                    // The dashboard opens only from the coin update's success path, so a failed
                    // bonus call keeps the user on this screen.
                    UpdateCoin("WELCOME_BONUS", introCoinBonus);
                }
            }

            @Override
            public void failure(String message, int errorCode) {
                Logger.d("tag", message);
                Toast.makeText(context, errorCode + "", Toast.LENGTH_SHORT).show();
                onDismissProgress();
            }

            @Override
            public void onNetworkFail(String result) {
                Logger.d("tag", result);
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                onDismissProgress();


            }

        });
    }

    /**
     * The response body is the new coin balance as plain integer text. It is stored only when it
     * is non-negative. Any non-200 code, parse error or network error closes the progress, and
     * the dashboard does not open.
     */
    public void UpdateCoin(String coinType, int coin) {
        String srno;
        // The user id read here is the one saved with the sign-up response just before this call.
        srno = AndroidUtils.getUserId(context);
        ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
        String app_name_service = getString(R.string.sdk_app_name_service);
        // The request runs on the IO scheduler, and results come back on the main thread so the
        // dialog and activity calls in onNext are made there.
        apiInterface.UpdateCoinOnServer(srno, String.valueOf(coin), coinType, app_name_service).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in compositeDisposable so the subscription can be disposed together with
                // any others.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                try {
                    if (responseBodyResponse.code() == 200) {
                        String coin = responseBodyResponse.body().string();
                        // For a body of " 150\n", trim and parseInt give 150, which is stored as a
                        // long. A negative value is not stored, but the dashboard still opens. A
                        // value above Integer.MAX_VALUE makes parseInt throw, which takes the
                        // catch path.
                        if (coin != null && Integer.parseInt(coin.trim()) >= 0) {
                            SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", Long.parseLong(coin.trim()));
                        }
                        openDashBoard();


                    } else {
                        onDismissProgress();
                    }
                } catch (Exception e) {
                    onDismissProgress();
                }

            }

            @Override
            public void onError(Throwable e) {
                onDismissProgress();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The cleared task removes this activity and any below it. The dashboard starts with
     * firstLaunch set, the tutorial is started on top of it, and finish closes this activity.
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
     * Setting the field to null makes the next showProgressVideo create a fresh dialog.
     * Exceptions, for example when the window is already gone, are ignored.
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
     * Same flow as checkPermission, except that a granted permission starts guest sign-up instead
     * of topic selection. Results of the request still go to onRequestPermissionsResult.
     */
    public void checkPermissionContinue() {
        if (permissonHelper == null) {
            permissonHelper = new PermissonHelper(context);
        }
        if (isPermissionGivenContinue()) {
            selectLoginType = "guestmovieflix";
            if (AndroidUtils.isInternetOn(context)) {
                showProgressVideo(true);
                callGestUserApi();
            } else {
                Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Log.e("PPPPPPppppp", "************if***********");
                permissonHelper.getRuntimeMediaPermissions13();
            } else {
                Log.e("PPPPpppppp", "************else***********");
                permissonHelper.getRuntimeMediaPermissions();

            }
        }
    }

    /**
     * Checks storage permission, unlike isPermissionGiven, which asks the helper's general
     * permission check.
     */
    public boolean isPermissionGivenContinue() {
        if (permissonHelper == null) {
            permissonHelper = new PermissonHelper(context);
        }
        return permissonHelper.isStoragePermissionGranted();
    }

    /**
     * Fetches the topic list for the stored language under the "AlraVo" key. Retrofit delivers the
     * callbacks on the main thread, so the adapter is set there. A failed or empty reply is only
     * logged, and the grid stays empty.
     */
    private void loadFavouritTopic() {
        String language = AppPreferenceManager.getManager().getString("selectedLanguage");

        ApiClient.get(Belmevik.getInstance().HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class).getFavouriteTopic("AlraVo", language).enqueue(new retrofit2.Callback<List<FavouriteTopicModel>>() {
            @Override
            public void onResponse(Call<List<FavouriteTopicModel>> call, Response<List<FavouriteTopicModel>> response) {

                if (response.isSuccessful() && response.body() != null) {
                    favouriteTopicModelList = response.body();
                    setAdapter(favouriteTopicModelList);
                }


            }

            @Override
            public void onFailure(Call<List<FavouriteTopicModel>> call, Throwable t) {
                Logger.d("Loading", t.getMessage());
            }
        });
    }

    /**
     * On API 24+ the list is sorted in place by ascending priority, so priorities 3, 1, 2 show as
     * 1, 2, 3; older devices keep the server order. The adapter receives this activity as its
     * select and deselect listener.
     */
    private void setAdapter(List<FavouriteTopicModel> favouriteTopicModelList) {
        rv_topic = findViewById(R.id.rv_topic);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Collections.sort(favouriteTopicModelList,
                    Comparator.comparing(FavouriteTopicModel::getPriority));
        }

        rv_topic.setLayoutManager(new GridLayoutManager(this, 3));
        favouriteTopicAdapter = new FavouriteTopicAdapter(this, favouriteTopicModelList, this);
        rv_topic.setAdapter(favouriteTopicAdapter);
    }

    @Override
    public void onTopicselect(String id, int pos) {
        // For example, the third pick makes the size 3, which enables Continue, hides the "select
        // three" hint and applies the enabled style. A fourth pick applies the same again.
        selectedSubject.add(id);
        if (selectedSubject.size() >= 3) {
            selectedButton();
            tvselectthree.setVisibility(View.GONE);
            btncontinue.setEnabled(true);

        } else {
            tvselectthree.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onTopicDeselect(String id, int pos) {
        // Removes the first matching id, so a drop from 3 to 2 disables Continue and shows the
        // hint again. Deselects that leave three or more change nothing.
        selectedSubject.remove(id);

        if (selectedSubject.size() < 3) {
            btncontinue.setEnabled(false);
            tvselectthree.setVisibility(View.VISIBLE);
            unselectedButton();
        }
    }

    private void selectedButton() {
        btncontinue.setBackgroundResource(R.drawable.sdk_img_button_grey);
        btncontinue.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
    }

    /**
     * Only the background is reset; the white text colour set by selectedButton stays.
     */
    private void unselectedButton() {
        btncontinue.setBackgroundResource(R.drawable.rectangle_grey_bg);

    }

    /**
     * Always returns "OtherSource", and this value is what the Singular event sends as
     * INSTALLATION_SOURCE.
     */
    private String getInstallerPackageName() {
        return "OtherSource";

    }
}
