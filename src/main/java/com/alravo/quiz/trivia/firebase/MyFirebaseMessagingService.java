/*
 * Receives FCM messages and token refreshes. Messages with a data payload go to Belmevik with
 * their sender. A new token is handed to the application, stored under "fcm_token" with
 * "fcm_updated" reset to false, and copied to "userFcmId". Once a registered user exists and the
 * token is unsynced, a profile update is queued. The queue uses a job service on Android O and
 * later, and an intent service on earlier versions.
 */
package com.alravo.quiz.trivia.firebase;

import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alravo.quiz.trivia.BelmevikApplication;
import com.belmevik.library.Belmevik;
import com.belmevik.library.model.User;
import com.belmevik.library.service.UserProfileIntentService;
import com.belmevik.library.service.UserProfileJobService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

/**
 * Receives FCM data messages and token refreshes, and passes both to the Belmevik library.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.e(TAG, ("FCM IS RECIEVED"));
        try {
            if (remoteMessage == null) {
                Logger.e(TAG, ("FCM IS RECIEVED remote data is null"));
                return;
            }
            String from = remoteMessage.getFrom();
            // Messages that have no data entries, such as notification-only ones, are logged and
            // not passed to Belmevik.
            if (remoteMessage.getData().size() > 0) {
                Belmevik.getInstance().handleFirebaseMessage(from, remoteMessage.getData());
            } else {
                Logger.e(TAG, ("FCM IS RECIEVED remote data is size "));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String deviceToken) {
        super.onNewToken(deviceToken);
        // storeRegIdInPref ends by calling sendRegistrationToServer, so the next line runs that
        // method again for the same token.
        storeRegIdInPref(deviceToken);
        sendRegistrationToServer();
    }

    private void sendRegistrationToServer() {
        // sending gcm token to server
        User user = AndroidUtils.getUser(this);
        // Without a stored user, or with an empty user id, nothing is queued. The token remains
        // saved with "fcm_updated" false.
        if (user == null) return;

        if (user.getId() == null || user.getId().length() == 0) {
            //if user not registered, wait till user is registered
            return;
        }
        boolean isTokenSynced = SharedPrefController.getSharedPreferencesController(MyFirebaseMessagingService.this).getBooleanValue("fcm_updated");
        String token = SharedPrefController.getSharedPreferencesController(MyFirebaseMessagingService.this).getStringValue("fcm_token");
        // "userFcmId" is refreshed from "fcm_token" even when the sync step below is skipped.
        AppPreferenceManager.getManager().
                putString("userFcmId", token);

        // Returns when the token is already marked synced or none is stored, so no profile update
        // is queued.
        if (isTokenSynced || token == null) return;
        // check the version of the Build
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Use JobScheduler.
            // Launch job service.
            UserProfileJobService.enqueueWork(MyFirebaseMessagingService.this, true);

        } else {
            // Start Service
            UserProfileIntentService.startService(true);
        }
    }

    /**
     * The reset of "fcm_updated" to false must happen before sendRegistrationToServer runs.
     * Otherwise a token from an earlier sync would make that method skip queuing the update.
     */
    private void storeRegIdInPref(String token) {
        BelmevikApplication.getApplication().onFirebaseToken(token);
        SharedPrefController.getSharedPreferencesController(MyFirebaseMessagingService.this).setString("fcm_token", token);
        SharedPrefController.getSharedPreferencesController(MyFirebaseMessagingService.this).setBoolean("fcm_updated", false);
        AppPreferenceManager.getManager().
                putString("userFcmId", token);
        sendRegistrationToServer();
    }
}
