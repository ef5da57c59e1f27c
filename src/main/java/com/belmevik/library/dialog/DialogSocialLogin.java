/*
 * Activity styled as a dialog that signs a user up through Facebook, Google sign-in, or a name,
 * mobile and email form. The form path checks input in loginclick, saves mobile and name to
 * preferences, encrypts a SignUpModel in callregisterApi and posts it; a 200 reply opens an OTP
 * screen and closes this one. The social paths build a SocialSignupModel from the provider profile
 * plus device identifiers captured in onCreate, show a progress dialog, start an image download,
 * and call socialLogin five seconds later, which stores the returned user and opens the dashboard.
 * The progress field is shared by showProgressVideo, onDismissProgress and onDestroy. A banner ad
 * is loaded into the layout when the activity is created.
 */
package com.belmevik.library.dialog;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.facebook.GraphResponse;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.AccountPicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.activity.userProfile.ImageCompressTask;
import com.belmevik.library.activity.userProfile.ProfileImageUpload;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.model.SignUpModel;
import com.belmevik.library.model.User;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.sociallogin.FacebookHelper;
import com.belmevik.library.sociallogin.GoogleSignInHelper;
import com.belmevik.library.sociallogin.SocialSignupModel;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.AppSignatureHelper;
import com.belmevik.library.utils.GetImages;
import com.belmevik.library.utils.ImageStorage;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.PermissonHelper;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.views.KanitLightTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Acts as the listener for ad callbacks, both social sign-in helpers and image compression, so
 * each result arrives back on this activity; most ad and compression callbacks have empty bodies.
 */
public class DialogSocialLogin extends AppCompatActivity implements View.OnClickListener, AdMobAdListener, FanNativeBannerListener, AdMobController.AdMobControllerListener, FacebookHelper.OnFbSignInListener, GoogleSignInHelper.OnGoogleSignInListener, ImageCompressTask.ImageCompressListener {

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdError(ArrayList<String> backFillList) {
        // Only logs; the backfill list passed in is not used.
        Logger.e("error", "admob");
    }

    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void onFanAdError(ArrayList<String> backFillList) {

    }

    @Override
    public void onNativeInstallAdLoaded(NativeAd nativeAppInstallAd) {

    }


    /**
     * Passed to startActivityForResult in pickUserAccount and matched in onActivityResult to
     * recognise the account picker's result. It is public, static and not final, so other code can
     * change the value both of them use.
     */
    public static int REQUEST_CODE_PICK_ACCOUNT = 392;
    ImageView iv_close, iv_closeWhite, iv_warning;
    RelativeLayout iv_facebook, iv_google;
    KanitLightTextView btn_guestSubmit;
    LinearLayout ll_mobileEmailLogin;
    TextInputLayout input_layout_email;
    boolean isNeedVerifyOtp = true;
    String Name = "";
    int lengthOfName = 0;
    int lengthOfdesiredName = 0;
    String desiredName = "";
    /**
     * One model reused across submissions: callregisterApi overwrites its fields and the success
     * callback serializes it into the OTP intent. Deviceid is only set when a device key exists,
     * so a value from an earlier attempt can remain.
     */
    SignUpModel signUp = new SignUpModel();
    /**
     * Holds the subscription created in UpdateCoin.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    Context context;
    FacebookHelper facebookHelper;
    GoogleSignInHelper googleSignInHelper;
    /**
     * Filled by loginclick from the trimmed fields and read by callregisterApi, so loginclick must
     * run first.
     */
    String mobileno, email, name;
    private AppCompatEditText etEmail, etMobile, etName;
    private String TAG = "DialogSocialLogin";
    private int SignUpStatus = 0;
    TextView tvHeaderJoinMob, tv_coinValue;
    RelativeLayout rl_coinDetails;
    /**
     * Captured once in onCreate and copied into every SocialSignupModel built by the sign-in
     * callbacks.
     */
    String androidId, deviceName, deviceManfacturer;
    /**
     * The single progress dialog; null whenever none has been created or after onDismissProgress.
     */
    private DialogProgress progress;
    /**
     * First app signature returned in callregisterApi; stays null if none is found. Sent as the
     * SMS hash and passed to the OTP screen.
     */
    String signature;
    MasterDataHolder masterDataHolder;
    /**
     * Wallet coin balance from onCreate, truncated to int; 0 when no wallet is stored. socialLogin
     * saves it for FRESH_USER replies.
     */
    int coint;
    Intent intent;
    /**
     * Set in both social sign-in callbacks; a non-null value makes socialLogin schedule the
     * profile image upload.
     */
    String profileImg;
    String gaId;
    /**
     * Assigned only by downloadImage when an image for the provider already exists, and handed to
     * the upload in socialLogin.
     */
    File file;
    private PermissonHelper permissonHelper;
    private List<String> primaryEmail = new ArrayList<>();
    private AppPreferenceManager appPreferenceManager;
    TextView tv_registerStatusMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this
        // precedes super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        context = DialogSocialLogin.this;
        // Touches outside the dialog-styled window do not close the activity; only the close
        // buttons or a finished flow do.
        this.setFinishOnTouchOutside(false);
        if (getWindow() != null) {
            // A transparent window background lets only the layout's own shape show; it is applied
            // both before and after the content is set.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.dialog_social_login);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        // The SPECIFIC_COINS branch below dereferences this holder and its prediction data, so
        // both must be non-null whenever that extra is present.
        masterDataHolder = AndroidUtils.getMasterData(context);


        // initUi must run before the SPECIFIC_COINS block, which uses the views it binds.
        initUi();
        initAd();
        intent = getIntent();
        // With SPECIFIC_COINS the coin panel shows the popup coin count and the white close button
        // replaces the normal one; registerViaPhoneEmail reverses this swap.
        if (intent != null && intent.hasExtra("SPECIFIC_COINS")) {
            rl_coinDetails.setVisibility(View.VISIBLE);
            tv_coinValue.setText(masterDataHolder.getPrediction().getPopupcoins() + "");
            iv_close.setVisibility(View.GONE);
            iv_closeWhite.setVisibility(View.VISIBLE);
            iv_closeWhite.setOnClickListener(this);



        }
        appPreferenceManager = AppPreferenceManager.get(context);
        String deviceBrandName = AndroidUtils.getDeviceBrandName();
        Logger.e(TAG, deviceBrandName + "Manufacture");
        // Each helper takes this activity as host and listener; both also get every
        // onActivityResult, and the Google helper is connected here and told of onStart.
        facebookHelper = new FacebookHelper(this, this);
        googleSignInHelper = new GoogleSignInHelper(this, this);
        googleSignInHelper.connect();
        // Read through the shared manager and later copied into social sign-up models;
        // callregisterApi reads the same key with an empty default.
        gaId = AppPreferenceManager.getManager().getString("googleAdId");
        androidId = AndroidUtils.getAndroidId(DialogSocialLogin.this);
        Logger.e("iddddddddddddddddddddd-----", androidId);
        deviceName = AndroidUtils.getDeviceModelName();
        deviceManfacturer = Build.MANUFACTURER;

        // Stays null when no wallet is stored, leaving coint at 0.
        UserWallet userWallet = null;
        userWallet = AndroidUtils.getUserWallet(context);

        if (userWallet != null) {
            coint = (int) userWallet.getCoinBalance();
        }


        // Created lazily; checkPermission, isPermissionGiven and permissionResult repeat the null
        // check so each works on its own.
        if (permissonHelper == null) {
            permissonHelper = new PermissonHelper(context);
        }


    }

    @Override
    protected void onStart() {

        super.onStart();
        googleSignInHelper.onStart();
        // Prefill values saved by loginclick on the last valid submission.
        String info = AppPreferenceManager.get(context).getString("mobile");
        String name = AppPreferenceManager.get(context).getString("signup");
        if (name != null && !name.equals("")) {
            etName.setText(name);
        }
        if (info.length() > 0) {
            // A number already in the field, for example typed before leaving the screen, is not
            // overwritten; the name field is always replaced when a saved name exists.
            if (etMobile.getText().length() <= 0) {
                etMobile.setText(info);
            }
        }
        // AppConstant.isOtpVerified is a one-shot flag: when set it is cleared and the form is
        // shown directly. This runs on every start, so without the flag the form is hidden again
        // each time the activity returns to the foreground.
        if (AppConstant.isOtpVerified) {
            AppConstant.isOtpVerified = false;
            tvHeaderJoinMob.setVisibility(View.GONE);
            ll_mobileEmailLogin.setVisibility(View.VISIBLE);
        } else {
            tvHeaderJoinMob.setVisibility(View.VISIBLE);
            ll_mobileEmailLogin.setVisibility(View.GONE);
        }

    }


    /**
     * Binds views and registers click listeners. iv_closeWhite gets its listener only in
     * onCreate's SPECIFIC_COINS branch; etEmail gets one so a tap opens the account picker.
     */
    private void initUi() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_facebook = (RelativeLayout) findViewById(R.id.iv_facebook);
        iv_google = (RelativeLayout) findViewById(R.id.iv_google);
        tvHeaderJoinMob = (TextView) findViewById(R.id.tvHeaderJoinMob);
        ll_mobileEmailLogin = findViewById(R.id.ll_mobileEmailLogin);
        btn_guestSubmit = findViewById(R.id.btn_guestSubmit);
        iv_facebook.setOnClickListener(this);
        iv_google.setOnClickListener(this);
        tvHeaderJoinMob.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        btn_guestSubmit.setOnClickListener(this);
        etEmail = (AppCompatEditText) findViewById(R.id.etEmail);
        etEmail.setOnClickListener(this);
        etName = (AppCompatEditText) findViewById(R.id.etName);
        etMobile = (AppCompatEditText) findViewById(R.id.etMobile);
        etName.requestFocus();
        tv_registerStatusMessage = (TextView) findViewById(R.id.tv_registerStatusMessage);
        iv_warning = (ImageView) findViewById(R.id.iv_warning);

        rl_coinDetails = (RelativeLayout) findViewById(R.id.rl_coinDetails);
        tv_coinValue = (TextView) findViewById(R.id.tv_coinValue);
        iv_closeWhite = (ImageView) findViewById(R.id.iv_closeWhite);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed are ignored.
        int id = view.getId();
        if (id == R.id.iv_close) {
            // For the listed quiz extras the static AppConstant.isDialogClosed flag is set before
            // finishing; the white close button finishes without setting it.
            if (intent != null && (intent.hasExtra("HourlyQuiz") || intent.hasExtra("CricketQuiz") || intent.hasExtra("ExamPrepNew") || intent.hasExtra("ImageQuiz") || intent.hasExtra("VideoQuiz")))
                AppConstant.isDialogClosed = true;
            finish();
        } else if (id == R.id.iv_closeWhite) {
            finish();
        } else if (id == R.id.iv_facebook) {
            openFacebookLogin();
        } else if (id == R.id.iv_google) {
            openGoogleLogin();
        } else if (id == R.id.tvHeaderJoinMob) {
            // The join header shows the form only after the account permission check.
            checkPermission();
        } else if (id == R.id.btn_guestSubmit) {
            // When offline only a toast is shown and no field validation runs.
            if (AndroidUtils.isInternetOn(context)) {
                loginclick();
            } else {
                Toast toast = Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT);
                toast.show();
            }
        } else if (id == R.id.etEmail) {
            // Both branches open the picker, but only the first catches exceptions such as
            // ActivityNotFoundException when no picker can handle the intent; the second lets them
            // propagate.
            if (primaryEmail.size() == 0) {
                try {
                    pickUserAccount();
                } catch (ActivityNotFoundException ex) {
                    // cant do anything about it..
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pickUserAccount();
            }
        }
    }

    /**
     * With the accounts permission already granted the form is shown at once; otherwise the helper
     * requests it. onRequestPermissionsResult does not show the form, so the header must be tapped
     * again after granting.
     */
    public void checkPermission() {

        if (permissonHelper == null) {
            permissonHelper = new PermissonHelper(context);
        }
        if (isPermissionGiven()) {
            registerViaPhoneEmail();
        } else {
            permissonHelper.getRuntimeAccountPermissions();

        }

    }

    /**
     * Undoes the coin-panel swap from onCreate, re-registers iv_close, then swaps the header for
     * the form.
     */
    public void registerViaPhoneEmail() {
        if (intent != null && intent.hasExtra("SPECIFIC_COINS")) {
            rl_coinDetails.setVisibility(View.GONE);
            iv_closeWhite.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
            iv_close.setOnClickListener(this);
        }
        tvHeaderJoinMob.setVisibility(View.GONE);
        ll_mobileEmailLogin.setVisibility(View.VISIBLE);

    }

    /**
     * Returns the helper's account-permission status, creating the helper first if needed.
     */
    public boolean isPermissionGiven() {
        if (permissonHelper == null) {
            permissonHelper = new PermissonHelper(context);
        }
        if (!permissonHelper.isAccountsPermissionGranted()) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * Delegates the result arrays to the helper and returns its answer.
     */
    public boolean permissionResult(int permCode, String[] permission, int[] grantResults) {
        if (permissonHelper == null) {
            permissonHelper = new PermissonHelper(context);
        }
        return permissonHelper.permissionResult(permCode, permission, grantResults);

    }


    /**
     * Shows a non-cancelable notice unless the activity is finishing; the cast holds because
     * context is set to this activity in onCreate.
     */
    private void permissionIsNotGiven() {
        DialogPermissionNotGiven dialogPermissionNotGiven = new DialogPermissionNotGiven(context);
        if (!((DialogSocialLogin) context).isFinishing()) {
            dialogPermissionNotGiven.show();
            dialogPermissionNotGiven.setCancelable(false);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // deny becomes true only for a permission that is both not granted and has no rationale to
        // show, which is how the platform reports a "don't ask again" denial; the loop stops at
        // the first such permission.
        boolean deny = false, dontAskAgain;
        for (String permission : permissions) {
            // shouldShowRequestPermissionRationale is false both for granted permissions and for
            // permanently denied ones, which is why the false case is checked against the granted
            // state below. Example: a granted permission gives false, the check finds it granted,
            // and only a log line results; a first-time denial gives true and only logs.
            dontAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale
                    (DialogSocialLogin.this, permission);

            if (!dontAskAgain) {
                Log.e("Permission: ", "User Has Denied Permission");
            } else {
                int permissionCheck = PermissionChecker.checkCallingOrSelfPermission(DialogSocialLogin.this, permission);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission: ", "User Has Allowed Permission");
                } else {
                    Log.e("Permission: ", "User Has Denied Permission with Don't Ask Again");
                    deny = true;
                    break;
                }
            }
        }

        if (!deny) {
            Log.e("Permission: ", "Dont'Ask False");
        } else {
            Log.e("Permission: ", "Dont'Ask True");
            Toast.makeText(context, "AlraVo need some of important permissions from you. Please allow the same", Toast.LENGTH_LONG).show();
            // Opens the system details page for this package so the permission can be granted by
            // hand.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }

    }


    /**
     * Results arrive through onActivityResult and the OnGSignInSuccess or OnGSignInError
     * callbacks.
     */
    private void openGoogleLogin() {
        googleSignInHelper.signIn();
    }


    /**
     * Results arrive through onActivityResult and OnFbSignInComplete.
     */
    private void openFacebookLogin() {
        facebookHelper.connect();
    }

    /**
     * Null filters let the picker list every account type, and false does not force the prompt;
     * the result comes back under REQUEST_CODE_PICK_ACCOUNT.
     */
    public void pickUserAccount() {
        Intent intent = AccountPicker.newChooseAccountIntent(null, null,
                null, false, null, null, null, null);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PICK_ACCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Each helper receives every result, whatever its request code. All steps share one
            // try, so an exception from either helper skips the picker handling below.
            googleSignInHelper.onActivityResult(requestCode, resultCode, data);
            facebookHelper.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE_PICK_ACCOUNT) {
                // Receiving a result from the AccountPicker
                if (resultCode == Activity.RESULT_OK) {

                    // Only a successful pick carrying an account name fills the email field; a
                    // cancelled pick leaves it unchanged.
                    if (data != null && data.hasExtra(AccountManager.KEY_ACCOUNT_NAME)) {
                        String mail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                        if (mail != null) {
                            etEmail.setText(mail);
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order name, email, empty mobile, short mobile, and only the first failure is
     * shown. The email branch fires for one exact string only; any other email text, empty
     * included, passes on. Example: name "x" with mobile "98765" fails the length check (5 < 10);
     * a 10-digit mobile saves both values and calls callregisterApi.
     */
    public void loginclick() {
        name = etName.getText().toString().trim();
        mobileno = etMobile.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        if (name.equals("")) {
            tv_registerStatusMessage.setVisibility(View.GONE);
            etName.requestFocus();
            etName.setError("please enter name");

        } else if (email.equals("please enter email")) {
            //email
            etEmail.requestFocus();
            etEmail.setError("");
            tv_registerStatusMessage.setVisibility(View.VISIBLE);
            tv_registerStatusMessage.setText(context.getResources().getString(R.string.truecaller_register_proceed));
            btn_guestSubmit.setText("PROCEED");
        } else if (mobileno.equals("")) {
            //mobile
            tv_registerStatusMessage.setVisibility(View.GONE);
            etMobile.requestFocus();
            etMobile.setError("please enter mobile number");
        } else if (mobileno.length() < 10) {
            //MOBILE
            tv_registerStatusMessage.setVisibility(View.GONE);
            etMobile.requestFocus();
            etMobile.setError("please enter mobile number");
        } else {
            tv_registerStatusMessage.setVisibility(View.GONE);
            // Saved before the request, so onStart prefills them even when registration fails.
            AppPreferenceManager.get(context).putString("mobile", mobileno);
            AppPreferenceManager.get(context).putString("signup", name);
            callregisterApi();
        }
    }

    public void callregisterApi() {
        AppSignatureHelper appSignature = new AppSignatureHelper(context);
        ArrayList<String> signature_help = appSignature.getAppSignatures();
        // With no signatures, signature keeps whatever value it already had.
        if (signature_help.size() > 0) {
            signature = signature_help.get(0);
        }

        String deviceKey = AndroidUtils.getAndroidId(context);
        String googleAdId = AppPreferenceManager.get(context).getString("googleAdId", "");


        // Only runs of exactly that many spaces are collapsed; shorter runs stay inside the name
        // before trimming.
        signUp.setFirstName(name.replaceAll("       ", " ").trim());
        signUp.setEmail(email);
        signUp.setMobileNo(mobileno);
        signUp.setLastName("");
        if (deviceKey != null && deviceKey.length() > 0) {
            signUp.setDeviceid(deviceKey);
        }
        // Serialno is set even when the device key is null or empty, unlike deviceid above.
        signUp.setSerialno(deviceKey);
        signUp.setManufacturer(AndroidUtils.getDeviceBrandName());
        signUp.setModel(AndroidUtils.getDeviceModelName());
        signUp.setGaid(googleAdId);
        signUp.setSmsHash(signature);
        signUp.setInfo3("alravo");

        String encryptedJSON = null;
        try {

            // IsTestingOn selects the key: a dynamic key from KeyEncryptionHelper, or a fixed key
            // string with the plain-text helpers. Each branch decrypts its own output only for
            // logging. If encryption throws, the exception is printed and encryptedJSON keeps
            // null, which the request then carries.
            if (AppConstant.IsTestingOn) {

                String key = new KeyEncryptionHelper().getDynamicKey("register_key");
                encryptedJSON = AESCrypto.encryptionUtil(key, new Gson().toJson(signUp));
                String decrypctedJson = AESCrypto.decryptUtils(key, encryptedJSON);
                Logger.e(TAG, " decrypt json " + encryptedJSON);
                Logger.e(TAG, "encrypt json" + decrypctedJson);
            } else {
                encryptedJSON = AESCrypto.encryptPlainText(new Gson().toJson(signUp), "register api key");
                String decrypctedJson = AESCrypto.decryptPlainText("register api key", encryptedJSON);
                Logger.e(TAG, "encrypt" + decrypctedJson);
                Logger.e(TAG, " decrypt" + encryptedJSON);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = Belmevik.getInstance().BASE_URL_V5;
        // Asynchronous call; the Callback wrapper splits results into success, failure and
        // onNetworkFail.
        ApiClient.get(url).create(ApiClient.ApiInterface.class).signUpUser(encryptedJSON).enqueue(new Callback<String>() {
            @Override
            public void success(Response<String> response) {
                // Logged for every success callback, before the body or status is checked.
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("Number_Login_Popup");
                if (response.body() != null) {
                    Logger.e(TAG, "response.body()" + response.body());
                    String strJson = response.body();
                    int statusCode = response.code();
                    // Only a 200 reply with a non-null body moves on; any other success leaves the
                    // form on screen with no message.
                    if (statusCode == 200) {
                        if (btn_guestSubmit != null) {
                            btn_guestSubmit.setVisibility(View.VISIBLE);

                            try {
                                // The OTP screen is looked up by class name at runtime. If the
                                // class is absent, the exception is printed and nothing opens, but
                                // the mobile number is still saved and the screen still finishes.
                                Intent i = new Intent(DialogSocialLogin.this, Class.forName("com.alravo.quiz.trivia.validateotp.VerifyOtpActivity"));
                                Gson gson = new Gson();
                                String signUpModelJon = gson.toJson(signUp);
                                // Passes the serialized sign-up model, the signature hash and a
                                // marker extra naming the source of the registration.
                                i.putExtra("user_Info", signUpModelJon);
                                i.putExtra("keyHash", signature);
                                i.putExtra("registerFromMobEmail", "registerFromMobEmail");
                                startActivity(i);

                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }


                            AppPreferenceManager.get(context).putString("mobileNumber", signUp.getMobileNo());

                        }
                        // Runs after any 200 reply, even when btn_guestSubmit is null.
                        finish();


                    }
                }

            }

            @Override
            public void failure(String errorStr, int errorCode) {
                Logger.e(TAG, "error" + errorStr);
                // Shows the server's error text; the null check keeps the toast from running once
                // views are gone.
                if (btn_guestSubmit != null) {
                    btn_guestSubmit.setVisibility(View.VISIBLE);
                    Toast.makeText(context, errorStr, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNetworkFail(String errorMessage) {
                Logger.e(TAG, "network failure");
                if (btn_guestSubmit != null) {
                    btn_guestSubmit.setVisibility(View.VISIBLE);
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void OnFbSignInComplete(GraphResponse response, String error) {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("FB_Login_Popup");
        // A non-null error ends the callback with no message. name and email are read with
        // getString, so a missing field throws JSONException, which is only logged.
        if (error == null) {
            try {
                JSONObject responseData = response.getJSONObject();
                if (response != null) {
                    // A local SocialSignupModel that shadows the signUp field used by the form
                    // path.
                    SocialSignupModel signUp = new SocialSignupModel();
                    String name = responseData.getString("name");
                    String email = responseData.getString("email");
                    Drawable dw = getResources().getDrawable(R.drawable.sdk_img_user_avatar);
                    profileImg = String.valueOf(dw);

                    signUp.setFirstName(name);
                    signUp.setInfo1("alravo_facebook");
                    signUp.setEmail(email);
                    signUp.setGaid(gaId);
                    signUp.setSerialno(androidId);
                    signUp.setDeviceid(androidId);
                    signUp.setManufacturer(deviceManfacturer);
                    signUp.setModel(deviceName);
                    signUp.setInfo3("alravo");
                    // false reuses an existing progress dialog or creates one; the dialog stays up
                    // until socialLogin fails or the activity is destroyed.
                    showProgressVideo(false);
                    // The download runs on its own while the handler below waits five seconds on
                    // this thread's looper before calling socialLogin, so their order depends on
                    // timing.
                    downloadImage(profileImg, "facebook");
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            socialLogin(signUp, "facebook");
                        }
                    };
                    handler.postDelayed(runnable, 5000);


                } else {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                Log.i("error", e.getMessage());
            }

        }

    }

    /**
     * This is the same encryption scheme as callregisterApi but with the social key. Only
     * FRESH_USER and OLD_USER responses store the user and open the dashboard. Any other tag only
     * logs; a failure logs and closes the progress.
     */
    public void socialLogin(SocialSignupModel signUp, String type) {
        String encryptedJSON = null;
        try {
            if (AppConstant.IsTestingOn) {
                String key = new KeyEncryptionHelper().getDynamicKey("social_register_key");
                encryptedJSON = AESCrypto.encryptionUtil(key, new Gson().toJson(signUp));
                String decrypctedJson = AESCrypto.decryptUtils(key, encryptedJSON);
                Logger.e(TAG, " decrypt" + encryptedJSON);
                Logger.e(TAG, "encrypt" + decrypctedJson);
            } else {
                encryptedJSON = AESCrypto.encryptPlainText(new Gson().toJson(signUp), "SOCIAL_REGISTER_KEY_PLACEHOLDER");
                String decrypctedJson = AESCrypto.decryptPlainText("SOCIAL_REGISTER_KEY_PLACEHOLDER", encryptedJSON);
                Logger.e(TAG, "encrypt" + decrypctedJson);
                Logger.e(TAG, " decrypt" + encryptedJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = Belmevik.getInstance().BASE_URL_V5;
        ApiClient.get(url).create(ApiClient.ApiInterface.class).socialLogin(encryptedJSON).enqueue(new Callback<User>() {
            @Override
            public void success(Response<User> response) {
                // Drops the cached wallet and starts WalletIntentService so balances are reloaded
                // for the signed-in user.
                AppPreferenceManager mgr = AppPreferenceManager.get(context);
                mgr.removeFromSharedPreferences("userWallet");
                Logger.e(TAG, "response.body()" + (new Gson().toJson(response.body().toString())));
                WalletIntentService.startService(true);
                User userInfoData = response.body();

                // The upload is scheduled five seconds later with the returned id, the file field
                // and the provider type; file is only set when downloadImage found an earlier
                // image.
                if (profileImg != null) {
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            ProfileImageUpload profileImageUpload = new ProfileImageUpload(context);
                            profileImageUpload.uploadUserImageApi(userInfoData.getId(), file, type);
                        }
                    };
                    handler.postDelayed(runnable, 5000);
                }
                // Both accepted tags store the user under "Sdk_user"; only FRESH_USER also stores
                // the balance read in onCreate. The progress dialog is not dismissed here because
                // openDashBoard finishes the activity and onDestroy dismisses it.
                if (userInfoData.getUserTag().equals("FRESH_USER")) {
                    AppPreferenceManager.get(DialogSocialLogin.this).putInt("coinwalletBallance", coint);
                    AppPreferenceManager.get(DialogSocialLogin.this).putObject("Sdk_user", userInfoData);
                    openDashBoard();
                } else if (userInfoData.getUserTag().equals("OLD_USER")) {
                    AppPreferenceManager.get(DialogSocialLogin.this).putObject("Sdk_user", userInfoData);
                    openDashBoard();

                }

            }

            @Override
            public void failure(String errorStr, int errorCode) {
                Logger.e(TAG, "error" + errorStr + errorCode);
                // On failure only the progress closes; the dialog remains open for another
                // attempt.
                onDismissProgress();
            }

            @Override
            public void onNetworkFail(String errorMessage) {
                Logger.e(TAG, "network failure");
                onDismissProgress();
            }
        });

    }

    /**
     * CLEAR_TASK with NEW_TASK starts the dashboard as the only activity of a fresh task, dropping
     * the back stack; the marker extra tells it where registration came from, and this activity
     * also finishes.
     */
    private void openDashBoard() {
        Intent intent = new Intent(DialogSocialLogin.this, BelmevikDashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("registerFromSocialDialog", "registerFromSocialDialog");
        startActivity(intent);
        DialogSocialLogin.this.finish();
    }

    @Override
    public void OnGSignInSuccess(GoogleSignInAccount acct) {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Google_Login_Popup");

        // Mirrors the Facebook path with the Google account's name and email; a null account does
        // nothing, and any exception is swallowed with no message or progress change.
        if (acct != null) {
            try {
                Drawable dw = getResources().getDrawable(R.drawable.sdk_img_user_avatar);
                profileImg = String.valueOf(dw);
                String personName = acct.getDisplayName();
                Log.d(TAG, "OnGSignInSuccess: " + personName);
                String personEmail = acct.getEmail();
                SocialSignupModel signUp = new SocialSignupModel();

                signUp.setFirstName(personName);
                signUp.setInfo1("alravo_google");
                signUp.setEmail(personEmail);
                signUp.setGaid(gaId);
                signUp.setSerialno(androidId);
                signUp.setDeviceid(androidId);
                signUp.setManufacturer(deviceManfacturer);
                signUp.setModel(deviceName);
                signUp.setInfo3("alravo");

                showProgressVideo(false);
                downloadImage(profileImg, "google");
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        socialLogin(signUp, "google");
                    }
                };
                handler.postDelayed(runnable, 5000);


            } catch (Exception ex) {

            }

        }

    }

    @Override
    public void OnGSignInError(String error) {
        // Concatenating with "" turns a null error into the text "null" instead of throwing.
        Toast.makeText(context, "" + error, Toast.LENGTH_SHORT).show();

    }

    /**
     * Reports the coin amount with reason "JOINING" and the app name; the request runs on the IO
     * scheduler and results arrive on the main thread.
     */
    public void UpdateCoin(final int coin) {
        // true always creates a new progress dialog.
        showProgressVideo(true);
        String userId = AndroidUtils.getUserId(context);
        ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
        String appName = getString(R.string.sdk_app_name_service);
        apiInterface.UpdateCoinOnServer(userId, String.valueOf(coin), "JOINING", appName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull Response<ResponseBody> response) {
                // The progress closes first, whatever the status or body.
                onDismissProgress();
                try {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        // The body must be an integer, surrounding whitespace aside. For example,
                        // "150" stores 150. A negative value parses but is not stored.
                        String jsonString = response.body().string();
                        if (jsonString != null) {
                            // parseInt doubles as a range check before Long.parseLong stores the
                            // same text. Example: "3000000000" fits a long but overflows int, so
                            // parseInt throws, the empty catch swallows it, and nothing is stored.
                            final int _coins = Integer.parseInt(jsonString.trim());
                            if (_coins >= 0) {
                                SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", Long.parseLong(jsonString.trim()));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors only close the progress; the stored coin value is untouched.
                onDismissProgress();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * With false and an existing dialog, that dialog is reused; otherwise a new one replaces the
     * reference. It is shown as non-cancelable only when the activity is not finishing and it is
     * not already visible.
     */
    public void showProgressVideo(boolean isHide) {

        if (!isHide && progress != null) {

            progress.showSelectedText(false);

        } else {
            progress = new DialogProgress(context, false);
        }
        if (!((DialogSocialLogin) context).isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(false);
            }
        }

    }

    /**
     * Dismisses, cancels and clears the field; further calls do nothing, and exceptions such as a
     * detached window are ignored.
     */
    public void onDismissProgress() {
        try {
            if (progress != null) {
                progress.dismiss();
                progress.cancel();
                progress = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the progress dialog from outliving this activity's window.
        onDismissProgress();
    }

    /**
     * Preferred ad order handed to the banner helper; initAdPreference appends on each call, and
     * initAd calls it once from onCreate, so it holds one entry.
     */
    private ArrayList<String> adList = new ArrayList<>();

    public void initAdPreference() {
        adList.add("FANAD");
    }

    private void initAd() {
        initAdPreference();
        loadFanAd(adList);

    }

    private void loadFanAd(ArrayList<String> adList) {
        // The ad id comes from the banner helper for this popup's slot, and the banner is loaded
        // into native_ad_container with this activity as listener.
        String fanAd = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Join_Belmevik_Milestones_Popup, context);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, fanAd);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        fanBannerAdHelper.loadBannerAd(adContainer, adList);
        fanBannerAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + adList.size());

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs only; the form state is restored in onStart instead.
        Log.e("belmevik", "*****");
    }


    @Override
    public void onImageCompressCompleted(File compressImage) {

    }

    @Override
    public void onImageCompressFailed() {

    }

    public void downloadImage(String profileImg, String type) {
        // An earlier image for the provider is deleted before a new download starts; file keeps
        // pointing at that path, and socialLogin later uploads from it.
        if (ImageStorage.checkifImageExists(type)) {
             file = ImageStorage.getImage("/" + type + ".jpg");
            file.delete();
        }
        // GetImages is started with the image source and provider type and runs on its own;
        // nothing here waits for it.
        new GetImages(profileImg, type).execute();

    }
}
