/*
 * Background job that fetches fresh dynamic encryption keys when the stored key response time is
 * missing or more than one hour old. It acts as its own listener, and both callbacks only log.
 */
package com.belmevik.library.activity.quizRoom.quizHelper.encryptions;

import android.content.Intent;

import androidx.core.app.MyJobIntentService;

import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import org.json.JSONArray;

public class EncryptionJobIntentService extends MyJobIntentService implements EncryptionsApiListener {

    public static int Encryption_JOB_ID = 98942015;
    private String TAG = EncryptionJobIntentService.class.getSimpleName();
    @Override
    protected void onHandleWork(Intent intent) {


        long effectiveDate = AppPreferenceManager.getManager().getLong("keyEncryptionResponseTime",0);
        long ageOfKeys = System.currentTimeMillis()-effectiveDate;
        // A zero timestamp means no response time has been recorded, so a fetch always happens.
        // Otherwise keys are refetched once their age exceeds 3,600,000 ms: a stored 1,000,000
        // with a current 4,700,000 gives an age of 3,700,000, which triggers a call.
        if(effectiveDate == 0){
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
        Logger.e(TAG,"failure code");
    }

}
