package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.belmevik.library.notification.NotificationHandler;
import com.belmevik.library.notification.NotificationModel;
import com.belmevik.library.utils.Logger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * IntentService counterpart of FirebaseJobService for devices below Android 8.0. It takes the
 * data map of an FCM message, reads it as a NotificationModel (the data keys are the model's JSON
 * names: category, heading, content, imageUrl, matchId...) and posts it through
 * NotificationHandler, off the main thread because an image notification waits for its bitmap.
 */
public class FirebaseService extends IntentService {

    private static final String TAG = "BELMEVIK_FIREBASE";
    static final String ARG_KEY = "ARG_KEY";
    static final String ARG_VALUE_MAP = "ARG_VALUE_MAP";

    public FirebaseService() {
        super("FirebaseService");
    }

    /**
     * key is the message's sender (the topic); valueMap is its data payload.
     */
    public static void handleFirebaseMessage(Context context, String key, Map<String, String> valueMap) {
        Intent intent = new Intent(context, FirebaseService.class);
        intent.putExtra(ARG_KEY, key);
        intent.putExtra(ARG_VALUE_MAP, new HashMap<>(valueMap));
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        handleMessage(intent);
    }

    /**
     * Shared by both services. A message without a category is only logged.
     */
    @SuppressWarnings("unchecked")
    static void handleMessage(Intent intent) {
        try {
            if (intent == null) {
                return;
            }
            String key = intent.getStringExtra(ARG_KEY);
            Map<String, String> valueMap = (Map<String, String>) intent.getSerializableExtra(ARG_VALUE_MAP);
            Logger.d(TAG, "message from " + key + ": " + valueMap);
            if (valueMap == null || valueMap.get("category") == null) {
                return;
            }
            Gson gson = new Gson();
            NotificationModel notificationModel = gson.fromJson(gson.toJsonTree(valueMap), NotificationModel.class);
            NotificationHandler.onHandleNotification(notificationModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
