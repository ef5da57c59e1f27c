package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Intent;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.model.master.Prediction;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.io.IOException;

import retrofit2.Response;

/**
 * Fetches the app's master data (master_data, in the SDK language) and keeps it in preferences
 * under "masterData", where AndroidUtils.getMasterData reads it, with the welcome bonus and the
 * splash line under the names the sign-up screens read. A failed request is retried up to three
 * times. After a successful save the master videos are entered for download
 * (MasterVideoEntryService) and the category images are cached (CategoryCardCacheService), since
 * both come from the master data.
 */
public class MasterDataService extends IntentService {

    private static final String TAG = "MasterDataService";
    /**
     * The first request plus three retries.
     */
    private static final int MAX_ATTEMPTS = 4;

    public MasterDataService() {
        super("MasterDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // codeStr is already "en" for the regional languages the server does not serve.
        String language = Belmevik.getInstance().getBelmevikLanguage().codeStr;
        for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
            try {
                Response<MasterDataHolder> response = ApiClient.get(Belmevik.getInstance().BASE_URL)
                        .create(ApiClient.ApiInterface.class).getMaster(language).execute();
                if (response.code() == 200 && response.body() != null) {
                    AppPreferenceManager.get(this).putObject("masterData", response.body());
                    Prediction prediction = response.body().getPrediction();
                    if (prediction != null) {
                        // The welcome bonus and the splash line that the sign-up screens show.
                        AppPreferenceManager.get(this).putInt("introcoinbonus", prediction.getIntrocoinbonus());
                        AppPreferenceManager.get(this).putString("splashChangeableText", prediction.getSplashDynamicText());
                    }
                    Logger.d(TAG, "master data saved");
                    downloadResourceVideo();
                    cacheCategoryImages();
                    return;
                }
                Logger.e(TAG, "master data failed, code " + response.code());
            } catch (IOException | RuntimeException e) {
                Logger.e(TAG, "master data failed " + e.getMessage());
            }
        }
    }

    private void downloadResourceVideo() {
        startService(new Intent(getApplicationContext(), MasterVideoEntryService.class));
    }

    private void cacheCategoryImages() {
        startService(new Intent(getApplicationContext(), CategoryCardCacheService.class));
    }
}
