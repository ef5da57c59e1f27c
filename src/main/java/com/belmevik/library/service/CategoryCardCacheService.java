package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.belmevik.library.model.master.Category;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import java.util.concurrent.ExecutionException;

/**
 * Downloads the image of each question category in the master data into Glide's disk cache, so
 * the quiz room's question-count card shows the category image without waiting for the network.
 */
public class CategoryCardCacheService extends IntentService {

    private static final String TAG = "CategoryCardCacheService";

    public CategoryCardCacheService() {
        super("CategoryCardCacheService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(this);
        if (masterDataHolder == null || masterDataHolder.getCategories() == null) {
            return;
        }
        for (Category category : masterDataHolder.getCategories()) {
            if (category == null || category.getImage() == null) {
                continue;
            }
            try {
                // Blocks this worker thread until the image is on disk.
                Glide.with(getApplicationContext()).load(category.getImage())
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            } catch (ExecutionException | RuntimeException e) {
                Logger.e(TAG, "category image not cached " + category.getImage() + " " + e.getMessage());
            }
        }
    }
}
