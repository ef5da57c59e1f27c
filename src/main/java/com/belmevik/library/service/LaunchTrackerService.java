package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import retrofit2.Response;

/**
 * Tells the server that the user opened the app (the "launch" endpoint), on a background thread.
 * Below Android 8.0 it is started directly; from 8.0 LaunchJobTrackerService does the same work.
 */
public class LaunchTrackerService extends IntentService {
    private static final String TAG = LaunchTrackerService.class.getSimpleName();

    public LaunchTrackerService() {
        super("LaunchTrackerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        trackLaunch(getApplicationContext());
    }

    /**
     * Sends one launch for the signed-in user; without a user id nothing is sent. Blocks until
     * the server answers, so it must run off the main thread.
     */
    static void trackLaunch(Context context) {
        String userId = AndroidUtils.getUserId(context);
        if (userId == null || userId.length() == 0) {
            return;
        }
        try {
            Response<String> response = ApiClient.get(Belmevik.getInstance().BASE_URL)
                    .create(ApiClient.ApiInterface.class)
                    .launchTracker(userId, context.getString(R.string.sdk_app_name_service))
                    .execute();
            Logger.d(TAG, "launch tracked " + response.code());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
