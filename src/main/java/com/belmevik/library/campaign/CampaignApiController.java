/*
 * Sends one campaign-click event to the server and only logs the result. campaignEventApi builds a
 * Retrofit interface, posts the stored CampaignClick through installAppTracker, runs the request
 * on RxJava's io scheduler, and delivers the outcome on the Android main thread. Nothing is
 * returned to the caller, and there is no retry.
 */
package com.belmevik.library.campaign;

import android.content.Context;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Sends one CampaignClick to the install tracker endpoint. The client is built from Belmevik's
 * BASE_URL each time the call runs.
 */
public class CampaignApiController {

    public static final String TAG = "CampaignApiController";
    CampaignClick campaignModel;
    /**
     * The application context is read from the Belmevik singleton while the object is being built,
     * so that singleton must exist before any controller is constructed.
     */
    private Context context = Belmevik.getInstance().application;

    public CampaignApiController(CampaignClick campaignModel){
        this.campaignModel = campaignModel;
    }

    /**
     * The call is fire-and-forget: it subscribes at once and returns before the request finishes.
     * Calling it twice sends two separate requests carrying the same model.
     */
    protected void campaignEventApi(){
        ApiClient.get(Belmevik.getInstance().BASE_URL)
                .create(ApiClient.ApiInterface.class)
                .installAppTracker(campaignModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    // The Disposable is not kept, so the request cannot be cancelled once it
                    // starts.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> value) {

                        try {
                            // The stream type is Response<ResponseBody>, so non-2xx replies such
                            // as 404 or 500 also arrive here rather than in onError. Only a code
                            // of 200 is logged, and every other code is ignored without a message.
                            if (value.code() == 200) {
                                Logger.d(TAG, "Success!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures, such as no network or a timeout, end up here and are
                        // only logged.
                        Logger.e(TAG, "Error" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
