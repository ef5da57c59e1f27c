/*
 * Server side of the reward flow. addCoinToUserWallet posts a fixed coin amount via Retrofit,
 * running the call on the io scheduler and delivering the result on the main thread. The reply
 * goes to an AllBrainGameUpdateUserCoinHelper, which calls coinAddedToUser here. That method then
 * shows the toast through the registered AllBrainGameVideo and broadcasts a coin-update intent.
 * setAllBrainGame must be called before any successful reply arrives, because coinAddedToUser uses
 * that reference.
 */
package com.belmevik.library.helper.allgamevideoappwall;

import android.content.Context;
import android.content.Intent;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.dashboard.BelmevikDashboardCoinReciver;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AllBrainGameWatchVideoApi implements AllBrainGameVideoContract.AllBrainGameVideoModel, AllBrainGameVideoContract.AllBrainGameVideoListener {

    private AllBrainGameVideoContract.AllBrainGameVideo quizDashboardVideo;
    private Context context;
    /**
     * Every reward sends this same amount, whichever ad network delivered the video.
     */
    private long coin = AppConstant.COIN_MULTIPLE;
    private AllBrainGameUpdateUserCoinHelper allBrainGameUpdateUserCoinHelper;

    public AllBrainGameWatchVideoApi(Context context) {
        this.context = context;
        // A single observer is reused for every request, and it reports back to this object as its
        // listener.
        allBrainGameUpdateUserCoinHelper = new AllBrainGameUpdateUserCoinHelper(context, this);
    }

    @Override // add the watched-video coins to the user's wallet on the server
    public void addCoinToUserWallet() {
        String appName = context.getString(R.string.sdk_app_name_service);
        String userID = getUserId();
        ApiClient.get(Belmevik.getInstance().BASE_URL)
                .create(ApiClient.ApiInterface.class)
                .UpdateCoinOnServer(userID,
                        String.valueOf(coin),
                        "Rewarded Videos-1",
                        appName)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(allBrainGameUpdateUserCoinHelper);
    }

    /**
     * The argument is ignored, because this class is itself the listener its observer reports to.
     */
    @Override
    public void setAllBrainGameListener(AllBrainGameVideoContract.AllBrainGameVideoListener quizDashboardVideoListener) {

    }


    //Send coin update broadcast
    @Override
    public void sendBrodCast() {
        // The tag is used as both the constructor action and the explicit action, so receivers
        // registered for COIN_UPDATE_NOTIFICATION_TAG get it.
        Intent quiz_dashboard_coin = new Intent(BelmevikDashboardCoinReciver.COIN_UPDATE_NOTIFICATION_TAG);
        quiz_dashboard_coin.setAction(BelmevikDashboardCoinReciver.COIN_UPDATE_NOTIFICATION_TAG);
        context.sendBroadcast(quiz_dashboard_coin);
    }


    @Override
    public void coinAddedToUser() {
        // quizDashboardVideo is the helper registered via setAllBrainGame.
        quizDashboardVideo.showRewardToast();
        sendBrodCast();
    }

    @Override
    public void setAllBrainGame(AllBrainGameVideoContract.AllBrainGameVideo quizDashboard) {
        this.quizDashboardVideo = quizDashboard;
    }


    @Override
    public String getUserId() {
        return AndroidUtils.getUserId(context);
    }

    @Override
    public void onError() {

    }
}
