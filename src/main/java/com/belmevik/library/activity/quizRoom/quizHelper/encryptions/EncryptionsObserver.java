package com.belmevik.library.activity.quizRoom.quizHelper.encryptions;

import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import org.json.JSONArray;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Handles the answer of the dynamicApikey request. A 200 answer with a JSON array of key entries
 * (see EncryptionModel) is stored where KeyEncryptionHelper reads the keys, together with the time
 * of the answer, which EncryptionIntentService and EncryptionJobIntentService use to refresh the
 * keys at most once an hour. The listener then hears the outcome.
 */
public class EncryptionsObserver implements Observer<Response<ResponseBody>> {

    private final EncryptionsApiListener apiListener;
    private final String TAG = EncryptionsObserver.class.getSimpleName();

    public EncryptionsObserver(EncryptionsApiListener apiListener) {
        this.apiListener = apiListener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Response<ResponseBody> response) {
        try {
            if (response.code() == 200 && response.body() != null) {
                String keys = response.body().string();
                JSONArray keyArray = new JSONArray(keys);
                AppPreferenceManager.getManager().putString("noqxcasldffcca", keys);
                AppPreferenceManager.getManager().putLong("keyEncryptionResponseTime", System.currentTimeMillis());
                if (apiListener != null) {
                    apiListener.onSuccess(keyArray);
                }
            } else if (apiListener != null) {
                apiListener.onFailure(response.code());
            }
        } catch (Exception e) {
            Logger.e(TAG, "key answer not readable " + e.getMessage());
            if (apiListener != null) {
                apiListener.onFailure(response.code());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(TAG, "key request failed " + e.getMessage());
        if (apiListener != null) {
            apiListener.onFailure(0);
        }
    }

    @Override
    public void onComplete() {

    }
}
