package com.belmevik.library.service;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.wallet.recharge.model.RechargeMasterData;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.TemporaryCache;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Fetches the redemption master data (amounts per game count for each redemption stage) in the
 * background and keeps it in TemporaryCache for the recharge screen.
 */
public class MasterDataRedemptions {

    private static final String TAG = "MasterDataRedemptions";

    /**
     * Starts the request; a successful, non-empty answer replaces the cached master data. A failed
     * request leaves the cache as it was (the recharge screen loads it again itself).
     */
    public static void getRedeemptionMasterData() {
        ApiClient.get(Belmevik.getInstance().ENCRYPTION_VERSION_FOURTH_URL)
                .create(ApiClient.ApiInterface.class)
                .getRedemptionsMasterData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Response<RechargeMasterData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<RechargeMasterData> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            TemporaryCache.getInstance().setMasterDataRedemptions(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(TAG, "onError " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
