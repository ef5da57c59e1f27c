package com.belmevik.library.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.MyJobIntentService;

import com.belmevik.library.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Job-based handler of FCM data messages, used from Android 8.0 where background services are
 * restricted. It does the same as FirebaseService: the data map becomes a posted notification.
 */
public class FirebaseJobService extends MyJobIntentService {

    private static final String TAG = "BELMEVIK_FIREBASE";
    /**
     * Every unit of work for this class is enqueued under this one job id.
     */
    static int FIREBASE_JOB_ID = 88102;

    /**
     * key is the message's sender (the topic); valueMap is its data payload.
     */
    public static void enqueueWork(Context context, String key, Map<String, String> valueMap) {
        Intent intent = new Intent(context, FirebaseJobService.class);
        intent.putExtra(FirebaseService.ARG_KEY, key);
        intent.putExtra(FirebaseService.ARG_VALUE_MAP, new HashMap<>(valueMap));
        enqueueWork(context, FirebaseJobService.class, FIREBASE_JOB_ID, intent);
    }

    /**
     * Debug trace of data the quiz services received and cached.
     */
    public static void printData(String text) {
        Logger.d(TAG, text);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        FirebaseService.handleMessage(intent);
    }
}
