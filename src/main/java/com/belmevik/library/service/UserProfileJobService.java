/*
 * Sends the signed-in user's profile (name, city, pan, push id, language, app version) to the
 * server as an encrypted request, and folds the reply back into locally stored user data. Callers
 * enqueue work through one of two static entry points; onHandleWork copies any bundled values into
 * instance fields; sendUserProfile reads those fields, falls back to stored values for missing
 * ones, and posts the request. On a 200 reply the callback stamps "fcmRefershTime", updates the
 * stored user and saved profile, and every reply that reaches onNext ends in an ACTION_USER_UPDATE
 * broadcast. The stamp is what the throttled entry point checks before enqueuing again.
 */
package com.belmevik.library.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.MyJobIntentService;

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

public class UserProfileJobService extends MyJobIntentService {
    /**
     * Both enqueueWork overloads enqueue under this one id.
     */
    static int DOWNLOAD_JOB_ID = 94382;
    public static final String ACTION_USER_UPDATE = "ACTION_USER_UPDATE";
    private static final String TAG = UserProfileJobService.class.getName();
    private Context context;
    private UserProfile userProfile;
    public String userName;
    public String city;
    public String pan;
    User user;
    /**
     * Set as the action on every enqueued intent; onHandleWork matches it by its literal value, so
     * the two strings must stay equal.
     */
    public final static String Profile_DATA = "action.Profile_DATA";

    /**
     * With async true the work is always enqueued; with false it is enqueued only when more time
     * has passed since "fcmRefershTime" than UserProfileIntentService.FCM_LAST_REFRESH_INTERVAL.
     * That stamp is written only after a 200 reply, so failed updates do not hold back the next
     * attempt. Every exception is printed and swallowed, so the caller never learns whether work
     * was enqueued.
     */
    public static void enqueueWork(Context context, boolean async) {
        try {
            if(async) {
                Intent serviceintent = new Intent(Belmevik.getInstance().application,UserProfileJobService.class);
                serviceintent.setAction(Profile_DATA);
                enqueueWork(context, UserProfileJobService.class, DOWNLOAD_JOB_ID, serviceintent);
            }else {
                long lastRefresh = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue("fcmRefershTime");
                if((System.currentTimeMillis() - lastRefresh) >  UserProfileIntentService.FCM_LAST_REFRESH_INTERVAL) {
                    Intent serviceIntent = new Intent(Belmevik.getInstance().application, UserProfileJobService.class);
                    serviceIntent.setAction(Profile_DATA);
                    enqueueWork(context, UserProfileJobService.class, DOWNLOAD_JOB_ID, serviceIntent);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException Ie){
            Ie.printStackTrace();
        }catch (IllegalStateException is){
            is.printStackTrace();
        }catch (Exception eB){
            eB.printStackTrace();
        }
    }

    /**
     * Packs the three values into a bundle under one intent extra and enqueues with no throttle
     * check. A null argument is stored as null; onHandleWork then sets the field to null and
     * sendUserProfile uses its fallback for that value.
     */
    public static void enqueueWork(Context context, String username, String cityname,String Pan) {
        try {
             Intent serviceintent = new Intent(Belmevik.getInstance().application,UserProfileJobService.class);
             Bundle bundle = new Bundle();
             bundle.putString("name", username);
             Logger.e(TAG,"user name "+ username);
             bundle.putString("city",cityname);
             bundle.putString("pan",Pan);
             Logger.e(TAG,"panNumber  "+ Pan);
             // This extra key must match the one onHandleWork checks, or the bundle is ignored and
             // only stored values are sent.
             serviceintent.putExtra("priyanka",bundle);
             serviceintent.setAction(Profile_DATA);
             enqueueWork(context, UserProfileJobService.class, DOWNLOAD_JOB_ID, serviceintent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onHandleWork(Intent intent) {
        try {
            // An intent with no action, or with any action other than Profile_DATA, does nothing.
            if (intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "action.Profile_DATA":
                        try {
                            if (intent != null) {
                                Bundle bundel = null;
                                // Intents from the boolean overload carry no bundle, so the fields
                                // keep whatever they already hold. A key missing from the bundle
                                // likewise leaves its field unchanged.
                                if (intent.hasExtra("priyanka")) {
                                    bundel = intent.getBundleExtra("priyanka");
                                }
                                if (bundel != null) {
                                    if (bundel.containsKey("name")) {
                                        userName = bundel.getString("name", null);
                                    }
                                    if (bundel.containsKey("city")) {
                                        city = bundel.getString("city", null);
                                    }
                                    if (bundel.containsKey("pan")) {
                                        pan = bundel.getString("pan", null);
                                    }

                                    Logger.e(TAG,"user name "+ userName);
                                }
                            }
                            // Runs whether or not a bundle was present, so a bare intent still
                            // refreshes the push id, language and version on the server.
                            sendUserProfile(getApplicationContext());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds a UserProfile from the fields with stored fallbacks, encrypts its JSON and posts it
     * without waiting, so onHandleWork returns before the reply arrives. With no stored user it
     * returns at once: nothing is sent and no broadcast is made.
     */
    private void  sendUserProfile(final Context context){
        try {
            AppPreferenceManager preferenceManager = AppPreferenceManager.getManager();
            String lang=Belmevik.getInstance().getBelmevikLanguage().codeStr;
            String fcmid = preferenceManager.getString("userFcmId");
            final User user = AndroidUtils.getUser(context);
            if (user == null) return;

            // Four language codes go out as English; for example, a Tamil setting is sent as
            // ENGLISH.codeStr. Any other code is sent unchanged.
            if (lang.equalsIgnoreCase(Belmevik.BelmevikLanguage.BANGLA.codeStr)) {
                lang = Belmevik.BelmevikLanguage.ENGLISH.codeStr;
            } else if (lang.equalsIgnoreCase(Belmevik.BelmevikLanguage.KANNADA.codeStr)) {
                lang = Belmevik.BelmevikLanguage.ENGLISH.codeStr;
            } else if (lang.equalsIgnoreCase(Belmevik.BelmevikLanguage.TAMIL.codeStr)) {
                lang = Belmevik.BelmevikLanguage.ENGLISH.codeStr;
            }else  if (lang.equalsIgnoreCase(Belmevik.BelmevikLanguage.TELUGU.codeStr)) {
                lang = Belmevik.BelmevikLanguage.ENGLISH.codeStr;
            }

            // This local city shadows the field. It is the city passed in the bundle when given,
            // else the stored "userLocation"; it is sent and written to the local user after a 200.
            String city = this.city != null ? this.city : preferenceManager.getString("userLocation");
            String appVersion = AndroidUtils.getAppVersion(Belmevik.getInstance().application);
            userProfile = new UserProfile();
            // The name comes from the bundle when given, else from the stored user's first name;
            // if both are missing the profile has no name.
            if (userName != null) {
                userProfile.setName(userName);
            } else {
                User storedUser = AndroidUtils.getUser(Belmevik.getInstance().application);
                if (storedUser != null) {
                    userProfile.setName(storedUser.getFirstName());
                }
            }
            // The pan is taken first from the bundle, then from the saved profile; if neither has
            // one, it stays unset.
            if (pan != null){
                userProfile.setPan(pan);
            }else {
                try {
                    if(userProfile != null) {
                        // When no PAN was passed, it is taken from the profile saved after the
                        // last successful update.
                        final UserProfile savedProfile = (UserProfile) AppPreferenceManager.get(Belmevik.getInstance().application).getObject("userProfile", UserProfile.class);
                        if (savedProfile != null) {
                            if (savedProfile.getPan() != null) {
                                this.userProfile.setPan(savedProfile.getPan());
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            userProfile.setCity(city);
            userProfile.setFcmid(fcmid);
            userProfile.setId(user.getId());
            userProfile.setLang(lang);
            String appName = Belmevik.getInstance().application.getString(R.string.app_name_server);
            // Server app name and version are joined with no separator, for example "App" and
            // "3.1" give "App3.1".
            userProfile.setVersion(appName+appVersion);


            // If encryption throws, the exception is printed, request stays null, and the call
            // below is still made with it.
            String request = null;
            // The flag chooses between a dynamic key and a fixed passphrase. The reply is
            // decrypted through the same choice in onNext, so the two branches must stay paired.
            if (AppConstant.IsTestingOn) {
                try {
                    KeyEncryptionHelper keyEncryptionHelper =  new KeyEncryptionHelper();
                    String encrrptionKey=  keyEncryptionHelper.getDynamicKey("update_profi_key");
                    request = AESCrypto.encryptionUtil(encrrptionKey, new Gson().toJson(userProfile));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    request = AESCrypto.encryptPlainText(new Gson().toJson(userProfile), "update key profi");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                Logger.e(TAG, "user profile json" + userProfile.toString());
                Logger.e(TAG, "language is " + lang);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            // The callback reads these final copies, so it uses the values of this send even if
            // the fields are reassigned before the reply arrives.
            final UserProfile sentProfile = userProfile;
            final String sentName = userName;
            // The request runs on the io scheduler and all callbacks run on the main thread.
            ApiClient.get(Belmevik.getInstance().BASE_URL_V4).create(ApiClient.ApiInterface.class).updateUserProfile(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ResponseBody>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            try {
                                // Only a 200 reply moves the throttle stamp and touches local
                                // data; any other code skips straight to the broadcast.
                                if (response.code() == 200) {
                                    SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue("fcmRefershTime", System.currentTimeMillis());
                                    ///// update the neame in local data
                                    User userNew = AndroidUtils.getUser(Belmevik.getInstance().application);
                                    // An empty or null sent name leaves the stored first name
                                    // alone.
                                    if (userNew != null && sentName != null && sentName.length() > 0) {
                                        userNew.setFirstName(sentName);
                                        AndroidUtils.setUser(Belmevik.getInstance().application, userNew);
                                    }
                                    // This city is the local value built in sendUserProfile, from
                                    // the bundle or from the stored location.
                                    if (userNew != null && city != null && city.length() > 0) {
                                        userNew.setCity(city);
                                        AndroidUtils.setUser(Belmevik.getInstance().application, userNew);
                                    }

                                    try {
                                        if(response.body() != null) {
                                            String jsondata = null;

                                            if (AppConstant.IsTestingOn) {
                                                KeyEncryptionHelper keyEncryptionHelper =  new KeyEncryptionHelper();
                                                String encrrptionKey=  keyEncryptionHelper.getDynamicKey("update_profi_key");
                                                // The body is read once here as a string; a
                                                // decryption failure lands in the catch below and
                                                // skips the display-name and saved-profile steps.
                                                jsondata = AESCrypto.decryptUtils(encrrptionKey, response.body().string());

                                            } else {
                                                jsondata = AESCrypto.decryptPlainTextno("update key profi", response.body().string());
                                            }

                                            Logger.e(TAG,"userText  " + jsondata);

                                            if(jsondata != null) {
                                                 User responseUser = new Gson().fromJson(jsondata, User.class);
                                                // The display name from the decrypted reply replaces
                                                // the stored one only when it is non-empty.
                                                if (userNew != null  && responseUser != null && responseUser.getDisplayName() != null && responseUser.getDisplayName().length() > 0) {
                                                    Logger.e(TAG,responseUser.getDisplayName());
                                                    userNew.setDisplayName(responseUser.getDisplayName());
                                                    AndroidUtils.setUser(Belmevik.getInstance().application, userNew);
                                                }
                                            }

                                            // When jsondata is null, Gson returns null, so no pan
                                            // is copied from the reply.
                                            OldUser  olduser = new Gson().fromJson(jsondata, OldUser.class);

                                            if (olduser != null && olduser.getPan() != null){
                                                // A pan in the reply overrides the sent one in the
                                                // copy that is saved next.
                                                sentProfile.setPan(olduser.getPan().toString());
                                            }
                                            if(sentProfile != null) {
                                                // The saved profile is what the PAN fallback in
                                                // sendUserProfile reads on later runs.
                                                AppPreferenceManager.get(Belmevik.getInstance().application).putObject("userProfile",sentProfile);
                                            }
                                          }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                                // Sent for every reply that reaches onNext, including non-200
                                // codes. onError sends nothing, so listeners hear only of replies
                                // that arrived.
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
     * Carries a single boolean under "DATA"; the only caller in this service passes true.
     */
    void broadcastResult(boolean data) {
        Intent intent = new Intent(ACTION_USER_UPDATE);
        intent.putExtra("DATA", data);
        sendBroadcast(intent);
    }
}
