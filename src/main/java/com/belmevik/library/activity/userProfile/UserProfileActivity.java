/*
 * Shows the signed-in user's profile (name, mobile, email, city, PAN, photo) and sends edits to
 * the server. onCreate loads the user from AndroidUtils.getUser and fills the screen, or finishes
 * if there is none. Edit icons unlock single fields. A picked photo goes through crop and
 * ImageCompressTask into captureImageFile. The Update button uploads that photo when one was
 * picked, then posts an encrypted UserProfile JSON. The fields username, city, panNumber and
 * captureImageFile carry state between these steps. A successful reply updates the cached user and
 * the "userProfile" preference object, which the next getUserDetails reads back.
 */
package com.belmevik.library.activity.userProfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.launchQuizGame.GameStartReciever;
import com.belmevik.library.model.OldUser;
import com.belmevik.library.model.User;
import com.belmevik.library.model.UserProfile;
import com.belmevik.library.service.UserProfileJobService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.PermissonHelper;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.views.KanitLightTextView;
import com.belmevik.library.widget.circleindicator.WhorlView;
import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Response;

public class UserProfileActivity extends BelmevikActivity implements View.OnClickListener, ImageCompressTask.ImageCompressListener {
    /**
     * Preference key under which updateProfileData's success path stores
     * System.currentTimeMillis() through SharedPrefController.
     */
    public static final String FCM_LAST_REFRESH_TIME = "fcmRefershTime";
    /**
     * Result of onImageCompressCompleted; uploadUserImageApi sends nothing while this is still
     * null.
     */
    File captureImageFile ;
    ImageView ivEditName, ivEditPan, btn_backPress , ivEditCity;
    ImageView ivUserImage;
    RelativeLayout rlUserImage;
    KanitLightTextView btnUpdate;
    /**
     * Raw PAN text copied from etPan by validatePan, whether or not it matched the pattern;
     * updateProfileData sends it when it is non-empty.
     */
    String panNumber;
    UserProfile userProfile;
    EditText etCity;
    private String TAG = UserProfileActivity.class.getSimpleName();
    EditText etPan;
    EditText etEmail;
    EditText etMobile;
    EditText etName;
    /**
     * Set on any tap on the photo area, even before permission is granted; the Update button then
     * calls uploadUserImageApi, which still needs captureImageFile.
     */
    boolean isCameraUsed;
    WhorlView progressBar;
    User user;
    /**
     * Name sent by updateProfileData; seeded from the cached user and refreshed from etName by
     * userName().
     */
    String username;
    Context context;
    AppPreferenceManager appPreferenceManager;
    String city;
    PermissonHelper permissonHelper;
    public String userCity;
    private GameStartReciever gameStartReciever;
    boolean isChangeUserAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_user_profile);
        this.context = this;
        appPreferenceManager = AppPreferenceManager.get(UserProfileActivity.this);
        EasyImage.configuration(this).setImagesFolderName("Belmevik");
        user = AndroidUtils.getUser(this);
        if (user == null) {
            // With no cached user there is nothing to show; initUi is skipped, though the receiver
            // below is still registered.
            finish();
        } else {
            initUi();
        }

        LifeCycleHelper lifeCycleHelper = new LifeCycleHelper(this);
        lifeCycleHelper.registerGameReciever();
    }

    /**
     * Binds views, attaches the PAN input watcher and click listeners, then fills the fields; this
     * must run after setContentView, since findViewById needs the inflated layout.
     */
    private void initUi() {
        progressBar = findViewById(R.id.progressbar);
        etName = (EditText) findViewById(R.id.etName);
        etMobile = (EditText) findViewById(R.id.etMobile);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etCity = findViewById(R.id.etCity);
        etPan = (EditText) findViewById(R.id.etPan);
        etPan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Switches the keyboard to match the PAN layout of five letters, four digits and one
            // letter. After the 5th character (length 5) a number keyboard is used for characters
            // 6 to 9. At length 9 text with caps is restored for the final letter.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 4 && s.length() < 9)
                    etPan.setInputType(InputType.TYPE_CLASS_NUMBER);
                else
                    etPan.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

                if (s.length() == 9)
                    etPan.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            }

            @Override
            public void afterTextChanged(Editable input) {
                // Setting the upper-cased text fires this watcher again; the second pass finds the
                // text already upper case, so it does not loop. The cursor is moved back to the
                // end because setText resets it.
                String mString = input.toString();
                if (!mString.equals(mString.toUpperCase())) {
                    mString = mString.toUpperCase();
                    etPan.setText(mString);
                    etPan.setSelection(etPan.getText().length());
                }

                // Ten characters is a full PAN, so the keyboard is dismissed.
                if (mString.length() == 10)
                    hideSoftKeyboard();
            }

        });
        btn_backPress = (ImageView) findViewById(R.id.btn_backPress);
        ivEditName = (ImageView) findViewById(R.id.ivEditName);
        ivEditCity = findViewById(R.id.ivEditCity);
        ivEditPan = (ImageView) findViewById(R.id.ivEditPan);
        btnUpdate = (KanitLightTextView) findViewById(R.id.btnUpdate);
        rlUserImage = findViewById(R.id.rlUserImage);
        ivUserImage = findViewById(R.id.ivUserImage);

        ivEditName.setOnClickListener(this);
        ivEditCity.setOnClickListener(this);
        ivEditPan.setOnClickListener(this);
        btn_backPress.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        rlUserImage.setOnClickListener(this);

        getUserDetails();
    }

    /**
     * Returns true only when etPan holds exactly ten characters matching the pattern, for example
     * "ABCDE1234F". Both length branches store the raw text in panNumber, so a rejected value is
     * still kept. Returns false when etPan is null.
     */
    private boolean validatePan() {
        Logger.e(TAG, "validate Pan");
        if (etPan != null) {
            Logger.e(TAG, "etPan != null");
            if (etPan.getText().toString().length() == 10) {
                Logger.e(TAG, "etPan.getText().toString().length()");
                panNumber = etPan.getText().toString();
                Logger.e(TAG, "panNumber" + panNumber);
                String panPatern = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
                if (Pattern.compile(panPatern).matcher(panNumber).matches()) {
                    etPan.setText(panNumber);
                    return true;
                } else {
                    return false;
                }
            } else {
                panNumber = etPan.getText().toString();
                return false;
            }

        }
        return false;
    }

    /**
     * Fills the screen from the cached user and seeds username and city. The PAN is not in User;
     * it comes from the UserProfile object that updateProfileData stores under "userProfile".
     */
    private void getUserDetails() {

        if (user != null) {
            AndroidUtils.setText(this, R.id.etName, user.getFirstName());
            AndroidUtils.setText(this, R.id.etMobile, user.getMobileno());
            AndroidUtils.setText(this, R.id.etEmail, user.getEmail());
            if (user.getFirstName() != null) {
                username = user.getFirstName();
            }

            if(user.getCity() != null){
                city = user.getCity();
            }

            // Glide shows the round logo if the stored image URL fails to load.
            if (user.getProfileImage() != null)
                Glide.with(this).load(user.getProfileImage()).error(R.drawable.mlogo_round).into(ivUserImage);

            userProfile = (UserProfile) appPreferenceManager.getObject("userProfile", UserProfile.class);

            if (userProfile != null) {
                panNumber = userProfile.getPan();
                if(panNumber != null) {
                    etPan.setText(panNumber);
                }
            }
        }
    }

    /**
     * Prepares username and panNumber before a save. A non-empty name always gives true;
     * validatePan is then run only to copy the PAN, and its result is ignored. With an empty name
     * the result is whether the PAN is valid.
     */
    private boolean checkUserProfile() {
        boolean check = false;

        String userName = etName.getText().toString();

        if (userName.length() > 0) {
            Logger.e(TAG, "user name " + userName);
            try {
                userName();
                validatePan();
            } catch (Exception e) {
                e.printStackTrace();
            }
            check = true;
        } else {
            check = validatePan();
        }
        return check;
    }

    private void userName() {
        username = etName.getText().toString();
        etName.setText(username);
    }

    /**
     * Runs on every resume. It reloads the city field from the "userLocation" preference and
     * writes a non-empty value back under the same key.
     */
    private void userCity() {
        appPreferenceManager = AppPreferenceManager.get(this);

        city = appPreferenceManager.getString("userLocation");
        if(!(city.length() == 0)){
            setNewCity(city);
        }
    }

    private void setNewCity(String city) {
        appPreferenceManager.putString("userLocation", city);
    }

    /**
     * Sets Belmevik.isGameStart before leaving for the picker; both callbacks of
     * uploadUserImageApi set it back to false. On HUAWEI devices the cropper library's own picker
     * is used; on others EasyImage offers camera or gallery.
     */
    public void openImagePicker() {

        Belmevik.isGameStart = true;
        if (AndroidUtils.isHUAWEI()) {
            CropImage.startPickImageActivity(this);
        } else {
            EasyImage.openChooserWithGallery(this, "Select Source", 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri uri = CropImage.getPickImageResultUri(this, data);
                CropImage.activity(uri)
                        .setAspectRatio(100, 100)
                        .start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked, but it is only used on RESULT_OK; a
            // cancelled crop leaves captureImageFile unchanged.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                onCropCompleted(result.getUri());
            }
        } else {
            EasyImage.handleActivityResult(requestCode, resultCode, data, this,
                    new DefaultCallback() {
                        @Override
                        public void onImagePicked(File file, EasyImage.ImageSource imageSource, int i) {
                            CropImage.activity(Uri.fromFile(file))
                                    .setAspectRatio(100, 100)
                                    .start(UserProfileActivity.this);
                        }
                    });
        }
    }

    /**
     * Compression runs asynchronously and reports back through onImageCompressCompleted or
     * onImageCompressFailed on this activity.
     */
    private void onCropCompleted(Uri croppedUri) {
        new ImageCompressTask(croppedUri, this).execute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlUserImage) {
            // The helper is created lazily and kept, because onRequestPermissionsResult needs the
            // same instance to read the camera result.
            if (permissonHelper == null) {
                permissonHelper = new PermissonHelper(this);
            }
            if (permissonHelper.isCameraPermissionGiven()) {
                openImagePicker();
                isChangeUserAction = true;
                isCameraUsed = true;
            } else {
                permissonHelper.requestCameraPermission();
                isCameraUsed = true;
            }
        } else if (id == R.id.btn_backPress) {
            finish();
            hideKeyboardNow(UserProfileActivity.this);
        } else if (id == R.id.ivEditName) {
            etName.setEnabled(true);
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
            etName.setCursorVisible(true);
            etName.setSelection(etName.getText().length());
            etName.requestFocus();
            showKeyboard();
            isChangeUserAction = true;
        } else if (id == R.id.ivEditCity) {
            isChangeUserAction = true;
            hideSoftKeyboard();
        } else if (id == R.id.ivEditPan) {
            etPan.setEnabled(true);
            etPan.setFocusable(true);
            etPan.setFocusableInTouchMode(true);
            etPan.setCursorVisible(true);
            etPan.setSelection(etPan.getText().length());
            etPan.requestFocus();
            showKeyboard();
            isChangeUserAction = true;
            // Validates whatever PAN is already shown, so panNumber holds the current text even if
            // the user leaves without typing.
            validatePan();
        } else if (id == R.id.btnUpdate) {
            if (AndroidUtils.isInternetOn(this)) {
                if (isCameraUsed) {
                    uploadUserImageApi();
                }
                checkUserProfile();
                updateProfileData();
                isChangeUserAction = true;
            } else {
                Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Shows the keyboard for the focused view, leaving an open keyboard open. Errors from
            // the input service are ignored.
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
        }
    }

    /**
     * Static so any activity can use it. When nothing has focus a new View stands in, so
     * getWindowToken is not called on null.
     */
    public static void hideKeyboardNow(Activity activity) {
        InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);

        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null)
            currentFocusedView = new View(activity);

        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    /**
     * Does nothing, and shows no progress, unless both a user id and a compressed image exist. The
     * file goes as a multipart "file" part with its own name, and the user id as a separate body.
     */
    private void uploadUserImageApi() {
        String userId = null;

        if (user != null) {
            userId = user.getId();
        }

        if (userId != null && captureImageFile != null) {
            showProgress();
            ApiClient.ApiInterface apiInterface = ApiClient.get("https://admin.example/api/v2/").create(ApiClient.ApiInterface.class);
            RequestBody userIDs = RequestBody.create(MediaType.parse("multipart/json"), userId);
            MultipartBody.Part field = MultipartBody.Part.createFormData("file", captureImageFile.getName(), RequestBody.create(MediaType.parse("image/*"), captureImageFile));      // MultipartBody.Part is used to send also the actual file name
            apiInterface.getImageUpload(field, userIDs)              // API call
                    .subscribeOn(Schedulers.io())                                          // Run on background
                    .observeOn(AndroidSchedulers.mainThread())                             // notify on Main Thread
                    .subscribe(new Observer<Response<User>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<User> response) {
                            // The progress bar and the game flag are reset before the status is
                            // checked, so they are cleared on any response.
                            Log.d("status", "200");
                            dismissProgress();
                            Belmevik.isGameStart = false;
                            if (response != null && response.code() == 200) {
                                if (response.body() != null) {
                                    User mUser = response.body();
                                    if (mUser != null && mUser.getProfileImage() != null) {
                                        // A fresh copy of the cached user is read so that only the
                                        // new profile image URL is merged and saved.
                                        User user = AndroidUtils.getUser(context);
                                        if (user != null) {
                                            user.setProfileImage(mUser.getProfileImage());
                                            AndroidUtils.setUser(context, user);
                                            Toast.makeText(context, "Image Uploaded!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(context, "Couldn't upload. Try again!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Belmevik.isGameStart = false;
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Needs a network connection and a passing checkUserProfile. On Android O and later the
     * profile is queued with UserProfileJobService; on earlier versions updateProfileData is
     * called directly, and only when a profile and user are loaded. The image upload step is also
     * called again afterwards whenever captureImageFile is set.
     */
    private void startUserUpdateProfile() {
        if (!AndroidUtils.isInternetOn(this)) {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (checkUserProfile()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                uploadUserImageApi();
                UserProfileJobService.enqueueWork(context, username, city, panNumber);
                Toast.makeText(this, "Profile Updated!", Toast.LENGTH_SHORT).show();
            }else {
                if (userProfile != null && user != null) {
                    if (AndroidUtils.isInternetOn(context)) {
                        updateProfileData();
                        uploadUserImageApi();
                    }else {
                        Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        if (AndroidUtils.isInternetOn(this)) {
            if(captureImageFile != null) {
                uploadUserImageApi();
            }
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new UserProfile each call, replacing the field. It encrypts the JSON and posts it
     * to BASE_URL_V4. On a 200 reply it updates the cached user and stores the profile. Returns
     * early, without a request, if no user is cached.
     */
    private void updateProfileData() {
        try {

            String dataToSend = null;
            AppPreferenceManager appPreferenceManager = AppPreferenceManager.getManager();

            String language = Belmevik.getInstance().getBelmevikLanguage().codeStr;
            String firebaseToken = appPreferenceManager.getString("userFcmId");
            Logger.e(TAG,"fcmID--->"+ (firebaseToken != null ? "present" : "null"));
            User user = AndroidUtils.getUser(context);
            if (user == null)
                return;

            // City comes from the "userLocation" preference, not from the city field or etCity.
            String userCity = appPreferenceManager.getString("userLocation");
            String appVersion = AndroidUtils.getAppVersion(context);
            userProfile = new UserProfile();

            // Falls back to the cached first name when no name was captured, so the request always
            // carries a name if the user has one.
            if (username != null) {
                Logger.e("UserProfileActivity", "name changed and set" + username);
                userProfile.setName(username);
            } else {
                User cachedUser = AndroidUtils.getUser(context);
                if (cachedUser != null)
                    userProfile.setName(cachedUser.getFirstName());
            }

            if(userProfile != null){
                // An empty panNumber does not clear the server's PAN; the PAN from the previously
                // stored profile object is reused instead.
                if(panNumber != null && panNumber.length()>0){
                    userProfile.setPan(panNumber);
                }else{
                    Belmevik belmevik = Belmevik.getInstance();
                    AppPreferenceManager appPre = AppPreferenceManager.get(belmevik.application);
                    UserProfile userProfile = (UserProfile) appPre.getObject("userProfile",UserProfile.class);
                    if(userProfile != null && userProfile.getPan() != null){
                        this.userProfile.setPan(userProfile.getPan());
                    }
                }
            }
            userProfile.setCity(userCity);
            userProfile.setFcmid(firebaseToken);
            userProfile.setId(user.getId());
            userProfile.setLang(language);
            String appName = context.getString(R.string.app_name_server);
            // The version sent is the server app name joined directly to the app version string,
            // with no separator.
            userProfile.setVersion(appName + appVersion);
            Logger.e("UserProfileActivity", "language is " + language);

            try {
                // The testing flag picks the key source. In testing a key from KeyEncryptionHelper
                // is used with encryptionUtil; otherwise a fixed key is used with
                // encryptPlainText. The response is decrypted later with the matching pair.
                if (AppConstant.IsTestingOn) {
                    KeyEncryptionHelper encryptionHelper = new KeyEncryptionHelper();
                    String key = encryptionHelper.getDynamicKey("update_profi_key");
                    dataToSend = new Gson().toJson(userProfile);
                    dataToSend = AESCrypto.encryptionUtil(key, dataToSend);
                } else {
                    dataToSend = new Gson().toJson(userProfile);
                    dataToSend = AESCrypto.encryptPlainText(dataToSend, "<PROFILE_ENCRYPTION_KEY>");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            Logger.e(TAG,  "user profile" + userProfile);
            showProgress();
            ApiClient.get(Belmevik.getInstance().BASE_URL_V4).create(ApiClient.ApiInterface.class)
                    .updateUserProfile(dataToSend)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<okhttp3.ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<okhttp3.ResponseBody> networkResponse) {
                            dismissProgress();
                            try {
                                if (networkResponse != null && networkResponse.code() == 200) {
                                    if (networkResponse.body() != null) {
                                        Toast.makeText(UserProfileActivity.this, "Profile Updated!", Toast.LENGTH_SHORT).show();
                                        // The current time is recorded under FCM_LAST_REFRESH_TIME
                                        // only on a 200 reply with a body.
                                        SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue(FCM_LAST_REFRESH_TIME, System.currentTimeMillis());
                                        // The name and city are saved into the cached user only
                                        // when non-empty, so blank values never overwrite stored
                                        // ones.
                                        User user = AndroidUtils.getUser(context);
                                        if (user != null && username != null && username.length() > 0) {
                                            user.setFirstName(username);
                                            AndroidUtils.setUser(context, user);
                                        }

                                        if(user != null && userCity!= null && userCity.length()>0){
                                            user.setCity(userCity);
                                            AndroidUtils.setUser(context, user);
                                        }

                                        // The body is read with string() once in each branch; an
                                        // OkHttp response body can only be consumed once.
                                        try {
                                            String response = null;
                                            if (networkResponse.body() != null) {
                                                if (AppConstant.IsTestingOn) {
                                                    KeyEncryptionHelper encryptionHelper = new KeyEncryptionHelper();
                                                    String key = encryptionHelper.getDynamicKey("update_profi_key");
                                                    response = AESCrypto.decryptUtils(key, networkResponse.body().string());
                                                } else {
                                                    response = AESCrypto.decryptPlainTextno("<PROFILE_ENCRYPTION_KEY>", networkResponse.body().string());
                                                }
                                            }
                                            if(response == null){
                                                Logger.e(TAG,"user text is null");
                                            }
                                            if (response != null) {
                                                // Only a non-empty displayName from the server is
                                                // copied into the cached user.
                                                User responseUser = new Gson().fromJson(response, User.class);
                                                if (user != null && responseUser != null && responseUser.getDisplayName()  != null  && responseUser.getDisplayName().length()>0) {
                                                    Logger.e(TAG, responseUser.getDisplayName());
                                                    user.setDisplayName(responseUser.getDisplayName());
                                                    AndroidUtils.setUser(context, user);
                                                }
                                            }

                                            // The same decrypted JSON is parsed again as OldUser
                                            // to read the server's PAN. Gson returns null for a
                                            // null string, so this step is skipped when decryption
                                            // produced nothing.
                                            OldUser olduser = new Gson().fromJson(response, OldUser.class);

                                            if( olduser != null && userProfile != null && olduser.getPan() != null){
                                                userProfile.setPan(olduser.getPan().toString());
                                            }

                                            if(userProfile != null) {
                                                // Saved under "userProfile" so getUserDetails can
                                                // show the PAN on the next start, and
                                                // updateProfileData can fall back to it.
                                                AppPreferenceManager.get(context).putObject("userProfile", userProfile);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } else {
                                    Toast.makeText(context, "Couldn't upload. Try again!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both progress helpers check for null so they are harmless if initUi never ran.
     */
    private void dismissProgress() {
        if (progressBar != null) {
            progressBar.stop();
            progressBar.setVisibility(View.GONE);

        }
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.start();
        }
    }

    @Override
    public void onImageCompressCompleted(File formatedImageFile) {
        captureImageFile = formatedImageFile;
        Glide.with(this).load(formatedImageFile).into((ImageView) findViewById(R.id.ivUserImage));
    }

    @Override
    public void onImageCompressFailed() {
        Toast.makeText(this, "Unable to load image", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboardNow(UserProfileActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the city on every resume.
        userCity();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Unlike hideKeyboardNow, this does nothing when no view has focus.
     */
    public void hideSoftKeyboard() {
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted = false;
        if (permissonHelper != null) {
            isGranted = permissonHelper.permissionResultForCamera(requestCode, permissions, grantResults);
        }
        if (isGranted) {
            openImagePicker();
        } else {
            AndroidUtils.showToastMessages(context, 0, "Please provide camera permission");
        }
    }
}
