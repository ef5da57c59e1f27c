/*
 * Uploads the user's profile to the server as an encrypted request: name, city, pan, FCM id,
 * language and app version. It then merges the reply into the locally stored user and profile.
 * startService starts the service at once when forced, otherwise only when more than twenty
 * minutes have passed since the last successful upload. onHandleIntent copies an optional name,
 * city and pan from a user_bundle extra into fields, and sendUserProfile fills each gap from
 * stored data, encrypts the JSON and posts it. On a 200 reply the callback stores the refresh time
 * and updates the saved User and UserProfile. Every reply that reaches onNext without an exception
 * ends in an ACTION_USER_UPDATE broadcast.
 */
package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.model.OldUser;
import com.belmevik.library.model.User;
import com.belmevik.library.model.UserProfile;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class UserProfileIntentService extends IntentService {
    public static final String ACTION_USER_UPDATE = "ACTION_USER_UPDATE";
    public static final String FCM_LAST_REFRESH_TIME = "fcmRefershTime";
    /**
     * Twenty minutes in milliseconds, 1200000; startService(false) compares the time since the
     * last upload against it.
     */
    public static long FCM_LAST_REFRESH_INTERVAL = 20 * 60 * 1000;// 20min
    private static String TAG = UserProfileIntentService.class.getSimpleName();
    /**
     * Set from the user_bundle extra; a null value tells sendUserProfile to use stored data
     * instead.
     */
    public String userName, city, pan;
    private Context context;
    private UserProfile userProfile;
    User user;

    public UserProfileIntentService() {
        super(TAG);
    }

    public static void startService(boolean forceNow) {
        if (forceNow) {
            Intent work = new Intent(Belmevik.getInstance().application, UserProfileIntentService.class);
            Belmevik.getInstance().application.startService(work);
        } else {
            // The time is written only after a 200 upload. With a last time of 1000000 and now
            // 2000000, the gap of 1000000 is under 1200000, so nothing starts.
            long lastTime = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue(FCM_LAST_REFRESH_TIME);
            if (System.currentTimeMillis() - lastTime > FCM_LAST_REFRESH_INTERVAL) {

                Intent work = new Intent(Belmevik.getInstance().application, UserProfileIntentService.class);
                Belmevik.getInstance().application.startService(work);
            }
        }

    }

    @Override
    protected void onHandleIntent( Intent intent) {

        context = this;

        if (intent != null) {
            // Name, city and pan are each optional inside the bundle; getString returns null for a
            // missing key, which sendUserProfile treats as not given.
            Bundle bundleExtra = intent.getBundleExtra("user_bundle");
            if (bundleExtra != null) {
                userName = bundleExtra.getString("name");
                city = bundleExtra.getString("city");
                pan = bundleExtra.getString("pan");
                Logger.e(TAG, "user name " + userName);
            }
        }
        sendUserProfile(context);

    }

    private void sendUserProfile(final Context context) {
        try {
            AppPreferenceManager preferenceManager = AppPreferenceManager.getManager();
            String language = Belmevik.getInstance().getBelmevikLanguage().codeStr;
            String userFcmId = preferenceManager.getString("userFcmId");
            User user = AndroidUtils.getUser(context);
            // Without a stored user there is no id to send, so nothing is uploaded and no
            // broadcast is sent.
            if (user == null) {
                return;
            }
            // Bangla, Kannada, Tamil and Telugu are sent to the server as English; any other
            // language code is sent as it is.
            if (language.equalsIgnoreCase(Belmevik.BelmevikLanguage.BANGLA.codeStr) ||
                    language.equalsIgnoreCase(Belmevik.BelmevikLanguage.KANNADA.codeStr) ||
                    language.equalsIgnoreCase(Belmevik.BelmevikLanguage.TAMIL.codeStr) ||
                    language.equalsIgnoreCase(Belmevik.BelmevikLanguage.TELUGU.codeStr)) {
                language = Belmevik.BelmevikLanguage.ENGLISH.codeStr;
            }
            // A city from the bundle wins over the stored userLocation; the chosen value is also
            // what a 200 reply writes into the saved User.
            String userLocation = city != null ? city : preferenceManager.getString("userLocation");
            String appVersion = AndroidUtils.getAppVersion(context);
            userProfile = new UserProfile();
            if (userName != null) {
                userProfile.setName(userName);
            } else {
                User user1 = AndroidUtils.getUser(context);
                if (user1 != null)
                    userProfile.setName(user1.getFirstName());
            }
            if (pan != null) {
                userProfile.setPan(pan);
            } else {
                // When no saved profile exists or it cannot be read, the exception is printed and
                // the pan stays unset in the request.
                try {
                    UserProfile savedProfile = (UserProfile) AppPreferenceManager.get(context).getObject("userProfile", UserProfile.class);
                    userProfile.setPan(savedProfile.getPan());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            userProfile.setCity(userLocation);
            userProfile.setFcmid(userFcmId);
            userProfile.setId(user.getId());
            userProfile.setLang(language);
            // The version is the app_name_server string followed directly by the app version, with
            // no separator.
            userProfile.setVersion(context.getString(R.string.app_name_server) + appVersion);

            String encryptedDataRequest = null;
            try {

                // The same IsTestingOn branch later picks how the reply is decrypted, so the
                // request and the reply use the same scheme.
                if (AppConstant.IsTestingOn) {
                    KeyEncryptionHelper helper = new KeyEncryptionHelper();
                    String TAGVALUE = helper.getDynamicKey("update_profi_key");
                    encryptedDataRequest = AESCrypto.encryptionUtil(TAGVALUE, new Gson().toJson(userProfile));
                } else {
                    encryptedDataRequest = AESCrypto.encryptPlainText((new Gson().toJson(userProfile)), "update key profi");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            Logger.e(TAG, "language is " + language);
            // The callback runs on the main thread after onHandleIntent returns. It uses the name
            // and profile captured when the request was built.
            final String sentName = userName;
            final UserProfile sentProfile = userProfile;
            ApiClient.get(Belmevik.getInstance().BASE_URL_V4).create(ApiClient.ApiInterface.class)
                    .updateUserProfile(encryptedDataRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<ResponseBody> responseBodyResponse) {
                            try {
                                // Only a 200 reply records FCM_LAST_REFRESH_TIME and updates
                                // stored data; other codes go straight to the broadcast.
                                if (responseBodyResponse.code() == 200) {
                                    SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue(FCM_LAST_REFRESH_TIME, System.currentTimeMillis());
                                    // The user is read again here, and each changed field is saved
                                    // with its own setUser call, name first and then city.
                                    User user = AndroidUtils.getUser(context);
                                    if (user != null)
                                        if (sentName != null && sentName.length() > 0) {
                                            user.setFirstName(sentName);
                                            AndroidUtils.setUser(context, user);
                                        }
                                    if (user != null)
                                        if (userLocation != null && userLocation.length() > 0) {
                                            user.setCity(userLocation);
                                            AndroidUtils.setUser(context, user);
                                        }

                                    try {
                                        if (responseBodyResponse.body() != null) {
                                            String decryptedValue = null;

                                            // Decryption mirrors the request: the derived key when
                                            // IsTestingOn, the fixed label otherwise.
                                            // body().string() consumes the body, so each branch
                                            // reads it only once.
                                            if (AppConstant.IsTestingOn) {
                                                KeyEncryptionHelper helper = new KeyEncryptionHelper();
                                                String TAGVALUE = helper.getDynamicKey("update_profi_key");
                                                decryptedValue = AESCrypto.decryptUtils(TAGVALUE, responseBodyResponse.body().string());
                                            } else {
                                                decryptedValue = AESCrypto.decryptPlainTextno("update key profi", responseBodyResponse.body().string());
                                            }
                                            if (decryptedValue != null) {
                                                // Only a non-empty display name from the reply is
                                                // copied onto the saved user; no other field of the
                                                // decrypted user is copied.
                                                User responseUser = new Gson().fromJson(decryptedValue, User.class);
                                                if (user != null && responseUser != null) {
                                                    if (responseUser.getDisplayName() != null && responseUser.getDisplayName().length() > 0) {
                                                        Logger.e(TAG, responseUser.getDisplayName());
                                                        user.setDisplayName(responseUser.getDisplayName());
                                                        AndroidUtils.setUser(context, user);
                                                    }
                                                }
                                            }


                                            // A null pan in the response keeps the pan that was
                                            // sent.
                                            OldUser oldresponse = new Gson().fromJson(decryptedValue, OldUser.class);
                                            if (oldresponse != null && oldresponse.getPan() != null) {
                                                String panUpdate = oldresponse.getPan().toString();
                                                sentProfile.setPan(panUpdate);
                                            }
                                            // The profile saved under userProfile is what a later
                                            // run reads back for its pan when the bundle carries
                                            // none.
                                            if (sentProfile != null) {
                                                AppPreferenceManager.get(context).putObject("userProfile", sentProfile);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Sent for every reply that reaches this point, 200 or not, and
                                // always with true; an onError or an exception thrown earlier in
                                // the outer try sends nothing.
                                broadcastResult(true);
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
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
     * Broadcasts ACTION_USER_UPDATE with the boolean under DATA; the only caller passes true.
     */
    void broadcastResult(boolean result) {
        Intent intent = new Intent(ACTION_USER_UPDATE);
        intent.putExtra("DATA", result);
        sendBroadcast(intent);
    }
}
