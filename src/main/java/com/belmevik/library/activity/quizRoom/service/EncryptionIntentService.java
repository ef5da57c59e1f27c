/*
 * IntentService counterpart of the job-based key refresher. For each intent it fetches dynamic
 * encryption keys when the stored response time is zero or more than one hour old. Its success
 * callback only logs, and failure is ignored.
 */
package com.belmevik.library.activity.quizRoom.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.EncryptionApiHelper;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.EncryptionsApiListener;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import org.json.JSONArray;

public class EncryptionIntentService extends IntentService implements EncryptionsApiListener {

    private String TAG = EncryptionIntentService.class.getSimpleName();

    public EncryptionIntentService() {
        super("EncryptionIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        long effectiveDate = AppPreferenceManager.getManager().getLong("keyEncryptionResponseTime",0);
        long ageOfKeys = System.currentTimeMillis()-effectiveDate;
        // Uses the same rule as the job version: 60*60*1000 = 3,600,000 ms, and a zero timestamp
        // forces a fetch whatever the age.
        if(effectiveDate == 0){
            // The request is asynchronous, so onHandleIntent returns before the reply arrives.
            new EncryptionApiHelper(this,this).callEncryptionApiFromServer();
        }else if(ageOfKeys > (60*60*1000)){
            new EncryptionApiHelper(this, this).callEncryptionApiFromServer();
        }

    }

    @Override
    public void onSuccess(JSONArray userEncryptionModels) {
        Logger.e(TAG, "json array "+userEncryptionModels);
    }

    @Override
    public void onFailure(int code) {

    }
}
