/*
 * Background service that fetches the strip data for the current app language from the API and
 * stores it when a body arrives. onHandleIntent starts one asynchronous request. Its callback
 * either saves the body through SharePref and AppPreferenceManager and stops the service, or calls
 * retryStripData, which raises retryCount and requests again until the count passes three. The
 * count lives on the service instance and is shared by every attempt.
 */
package com.belmevik.library.chromecustomtab;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.campaign.UserCompletedCampaignService;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.service.CategoryCardCacheService;
import com.belmevik.library.service.MasterVideoEntryService;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class StripDataService extends IntentService {
    public static String LANGUAGE_TAG = "Language";
    /**
     * Counts failed attempts from 0, so at most four requests are made: failures raise it to 1, 2
     * and 3, each followed by a new fetch, and the fourth failure takes it to 4, which stops the
     * service.
     */
    private int retryCount = 0;
    private Context context;
    private String TAG = "StripDataService";
    SharePref sharePref;
    List<StripDataResponse> stripDataResponseList = new ArrayList<>();

    public StripDataService() {
        super("StripDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The success callback builds SharePref and AppPreferenceManager from this field, so it
        // must be set before the first fetch.
        context = this;


        if (retryCount != 3) {
            fetchStripData();

        } else {
            this.stopSelf();
        }
    }


    private void fetchStripData() {

        if (this.retryCount > 3) {
            this.stopSelf();
            return;
        }

        String language = Belmevik.getInstance().getBelmevikLanguage().codeStr;

        Logger.e(TAG, "language is " + language);

        // Bangla, Kannada, Tamil and Telugu are requested as English
        if (language.equalsIgnoreCase(Belmevik.BelmevikLanguage.BANGLA.codeStr) ||
                language.equalsIgnoreCase(Belmevik.BelmevikLanguage.KANNADA.codeStr) ||
                language.equalsIgnoreCase(Belmevik.BelmevikLanguage.TAMIL.codeStr) ||
                language.equalsIgnoreCase(Belmevik.BelmevikLanguage.TELUGU.codeStr)) {
            language = Belmevik.BelmevikLanguage.ENGLISH.codeStr;

        }

        // enqueue returns at once, so onHandleIntent finishes before any callback runs, and the
        // result and every retry arrive through these callbacks.
        ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class).getStripData(language).enqueue(
                new Callback<StripDataResponse>() {

                    @Override
                    public void success(Response<StripDataResponse> response) {
                        if (response.body() != null) {

                            StripDataResponse stripDataResponse = response.body();

                            // The same body is kept twice under the key "stripData": as JSON in
                            // the default shared preferences, and through AppPreferenceManager.
                            sharePref = new SharePref(context);
                            sharePref.saveObject(stripDataResponse);

                            AppPreferenceManager.get(context).putObject("stripData", stripDataResponse);


                            Log.d(TAG, "success: " + new Gson().toJson(response.body()));

                            stopSelf();
                        } else {
                            // A reply with no body counts as a failure and uses up one retry.
                            retryStripData();
                        }
                    }

                    @Override
                    public void failure(String errorStr, int code) {
                        Logger.e(TAG, "errorStr failure " + errorStr);
                        Logger.e(TAG, "errorStr failure " + code);
                        // A request is repeated only while the count has not passed three;
                        // retryStripData does the increment and the final stop.
                        if (StripDataService.this.retryCount <= 3) {
                            retryStripData();
                        }
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        Logger.e(TAG, "onNetworkFail failure " + errorMessage);
                        if (StripDataService.this.retryCount <= 3) {
                            retryStripData();
                        }
                    }
                }
        );
    }

    /**
     * Empties the ".belmevik_vv" folder in external storage but keeps the folder itself.
     */
    private void checkFolderExit() {
        String BELMEVIK_VIDEO_FOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/.belmevik_vv";
        File belmevikVideoFolder = new File(BELMEVIK_VIDEO_FOLDER_PATH);

        if (belmevikVideoFolder.exists()) {
            deleteDir(belmevikVideoFolder);
        }
    }

    /**
     * Works depth-first, emptying each subfolder before delete is called on it, because a folder
     * that still has contents cannot be deleted. The folder passed in is kept. listFiles returns
     * null for a non-folder or on an I/O error, and then nothing is deleted.
     */
    public void deleteDir(File file) {
        File[] contents = file.listFiles();
        if (contents != null) {
            for (File f : contents) {
                if (f.isDirectory()) {
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }

    /**
     * Each of these three helpers starts another service by its class, using an intent built on
     * the application held by the Belmevik singleton, with no extras.
     */
    private void downloadResourceVideo() {

        final Intent videoEntryIntent = new Intent(Belmevik.getInstance().application, MasterVideoEntryService.class);

        this.startService(videoEntryIntent);
    }

    private void cacheCategoryImages() {

        final Intent categoryCardServiceIntent = new Intent(Belmevik.getInstance().application, CategoryCardCacheService.class);

        this.startService(categoryCardServiceIntent);
    }

    private void getUserCampaign() {

        final Intent userCompletedCampaignServiceIntent = new Intent(Belmevik.getInstance().application, UserCompletedCampaignService.class);

        this.startService(userCompletedCampaignServiceIntent);
    }

    private void retryStripData() {
        Logger.e(TAG, "retry Count " + this.retryCount);
        this.retryCount = this.retryCount + 1;
        // The check runs after the increment, so the call that raises the count to 4 stops the
        // service instead of fetching.
        if (this.retryCount > 3) {
            this.stopSelf();
            return;
        }
        fetchStripData();
    }
}
