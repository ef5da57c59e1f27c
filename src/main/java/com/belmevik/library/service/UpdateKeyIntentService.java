/*
 * Sends the stored FCM token, with the user id and selected language, to the profile-update
 * endpoint until one upload succeeds. onHandleIntent reads the fcm_updated flag and fcm_token from
 * shared preferences. Only when the flag is unset and a token exists does it build a UserKey and
 * hand it to UpdateProfile. UpdateProfile encrypts the key's JSON and posts it, and a 200 reply
 * sets fcm_updated, so later runs do nothing.
 */
package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.model.UserKey;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class UpdateKeyIntentService extends IntentService {

    public UpdateKeyIntentService() {
        super("UpdateKeyIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean is_key_updated = SharedPrefController.getSharedPreferencesController(this).getBooleanValue("fcm_updated");
        String fcm = SharedPrefController.getSharedPreferencesController(this).getStringValue("fcm_token");

        // Both conditions are needed: with no token there is nothing to send, and a set flag means
        // the server already accepted one.
        if (!is_key_updated && fcm != null) {
            String lang = AppPreferenceManager.get(this).getString("selectedLanguage");
            UserKey mUserKey = new UserKey();
            mUserKey.setFcmid(fcm);
            String id = AndroidUtils.getUserId(UpdateKeyIntentService.this);
            mUserKey.setId(id);
            mUserKey.setLang(lang);
            UpdateProfile(mUserKey);
        }
    }

    public void UpdateProfile(UserKey userKey) {
        String encryptedDataRequest = null;
        try {

            // AppConstant.IsTestingOn picks the scheme. One branch derives a key through
            // KeyEncryptionHelper; the other passes a fixed label to AESCrypto.encryptPlainText.
            // UserProfileIntentService uses the same two branches and labels for its request.
            if (AppConstant.IsTestingOn) {
                KeyEncryptionHelper helper = new KeyEncryptionHelper();
                String TAGVALUE = helper.getDynamicKey("update_profi_key");
                encryptedDataRequest = AESCrypto.encryptionUtil(TAGVALUE, new Gson().toJson(userKey));
            } else {
                encryptedDataRequest = AESCrypto.encryptPlainText((new Gson().toJson(userKey)), "update key profi");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        ApiClient.get(Belmevik.getInstance().BASE_URL_V4).create(ApiClient.ApiInterface.class)
                .updateUserDetail(encryptedDataRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        try {

                            // Only a 200 reply sets the flag; any other code or an onError leaves
                            // it unset, so the next start of this service sends the token again.
                            if (responseBodyResponse.code() == 200) {
                                SharedPrefController.getSharedPreferencesController(UpdateKeyIntentService.this).setBoolean("fcm_updated", true);
                            }
                        } catch (Exception e)

                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
