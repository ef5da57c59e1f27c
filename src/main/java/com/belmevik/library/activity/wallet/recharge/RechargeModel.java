/*
 * Fetches the redemption master data from the server using Retrofit and RxJava, stores it in
 * TemporaryCache, and notifies the presenter. getMasterData starts the request on an io thread. A
 * failed or empty first response leads to exactly one more request through masterDataRedeemRetry,
 * and if that also fails, the view's progress is dismissed. Both paths call back through the
 * presenter given to setRechargePresenter, so it must be set before any response arrives.
 */
package com.belmevik.library.activity.wallet.recharge;

import android.content.Context;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.wallet.recharge.model.RechargeMasterData;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.TemporaryCache;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class RechargeModel implements RechargeContract.RechargeModel {
    private String TAG = "RechargeModel";
    /**
     * Set by setRechargePresenter. Every callback in both requests dereferences it, so it must be
     * non-null before a request completes.
     */
    private RechargePresenter rechargePresenter;




    /**
     * The context argument is not kept.
     */
    public RechargeModel(Context context) {

    }


    /**
     * Returns the constant 0; RechargePresenter works out the stage itself from the redemption
     * count.
     */
    @Override
    public int getRechargeStatus() {
        return 0;
    }


    @Override
    public void getMasterData() {
        startMasterDataRedeem();
    }



    /**
     * Returns the constant 0; RechargePresenter reads the game play count from the cached user
     * redemption state.
     */
    @Override
    public int getNumberOfGamePlay() {

        return 0;
    }

    @Override
    public void setRechargePresenter(RechargePresenter presenter) {
        this.rechargePresenter = presenter;

    }

    /**
     * Requests master data with one retry on failure. onNext is observed on the main thread, so
     * onMasterDataGet runs on the main thread.
     */
    private void startMasterDataRedeem() {
        Logger.e(TAG, "startMasterDataRedeem");
        // ENCRYPTION_VERSION_FOURTH_URL supplies the base URL passed to ApiClient; the retry
        // builds the same request in the same way.
        Observable<Response<RechargeMasterData>> observable = ApiClient.get(Belmevik.getInstance().ENCRYPTION_VERSION_FOURTH_URL)
                .create(ApiClient.ApiInterface.class)
                .getRedemptionsMasterData();
        Observer<Response<RechargeMasterData>> observer = new Observer<Response<RechargeMasterData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<RechargeMasterData> rechargeMasterDataResponse) {
                // If the response is unsuccessful or the body is null, nothing is cached and the
                // request is retried once, as on an error.
                if (rechargeMasterDataResponse.isSuccessful()) {
                    RechargeMasterData rechargeMasterData = rechargeMasterDataResponse.body();
                    if (rechargeMasterData != null) {
                        TemporaryCache.getInstance().setMasterDataRedemptions(rechargeMasterData);
                        Logger.e(TAG, "recharge Master data " + rechargeMasterData.toString());
                        rechargePresenter.onMasterDataGet();
                        return;
                    }
                }
                masterDataRedeemRetry();
            }

            @Override
            public void onError(Throwable e) {
                // Any error triggers exactly one retry.
                masterDataRedeemRetry();
            }

            @Override
            public void onComplete() {

            }
        };

        // subscribeOn(io) keeps the network call off the main thread, while observeOn moves the
        // callbacks back onto it.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Retry result fills TemporaryCache and notifies the presenter. If the retry fails too, the
     * progress is dismissed.
     */
    private void masterDataRedeemRetry() {
        Logger.e(TAG, "masterDataRedeemRetry");
        // A new Observable is built here instead of resubscribing to the first one, and no further
        // retry follows after this request.
        Observable<Response<RechargeMasterData>> observable = ApiClient.get(Belmevik.getInstance().ENCRYPTION_VERSION_FOURTH_URL)
                .create(ApiClient.ApiInterface.class)
                .getRedemptionsMasterData();
        Observer<Response<RechargeMasterData>> observer = new Observer<Response<RechargeMasterData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<RechargeMasterData> rechargeMasterDataResponse) {
                if (rechargeMasterDataResponse.isSuccessful()) {
                    RechargeMasterData rechargeMasterData = rechargeMasterDataResponse.body();
                    if (rechargeMasterData != null) {
                        TemporaryCache.getInstance().setMasterDataRedemptions(rechargeMasterData);
                        Logger.e(TAG, "recharge Master data " + rechargeMasterData.toString());
                        rechargePresenter.onMasterDataGet();
                        return;
                    }
                }
                // When the second response is unsuccessful or has no body, progress is dismissed
                // and onMasterDataGet is not called, so setRedemptionsStage is never reached.
                rechargePresenter.getRechargeView().dismissProgress();
            }

            @Override
            public void onError(Throwable e) {
                rechargePresenter.getRechargeView().dismissProgress();
            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
