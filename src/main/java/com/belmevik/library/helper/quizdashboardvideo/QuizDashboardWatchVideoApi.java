/*
 * Acts as both the model and the listener of the dashboard video flow. addCoinToUserWallet sends a
 * fixed coin amount for the current user to the server on an io thread and observes the result on
 * the main thread, through an UpdateUserCoinHelper that holds this object as its listener.
 * coinAddedToUser shows the reward toast on the screen given to setQuizDashboard and then
 * broadcasts a coin-update intent. setQuizDashboard must therefore be called before any credit
 * succeeds.
 */
package com.belmevik.library.helper.quizdashboardvideo;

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

public class QuizDashboardWatchVideoApi implements QuizDashboardVideoContract.QuizDashboardVideoModel, QuizDashboardVideoContract.QuizDashboardVideoListener {

    /**
     * Amount sent with each credit, the same for every ad network that triggers one.
     */
    private long coin = AppConstant.COIN_MULTIPLE;

    private Context context;
    private QuizDashboardVideoContract.QuizDashboardVideo quizDashboardVideo;
    UpdateUserCoinHelper updateUserCoinHelper;


    public QuizDashboardWatchVideoApi(Context context) {
        this.context = context;
        updateUserCoinHelper = new UpdateUserCoinHelper(this.context, this);
    }

    @Override
    public String getUserId() {
        return AndroidUtils.getUserId(context);
    }

    @Override
    public void addCoinToUserWallet() {

        String appName = context.getString(R.string.sdk_app_name_service);
        String userId = getUserId();
        ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
        // Subscribing starts the request; the reason text and app name travel with the user id and
        // amount to label the credit.
        apiInterface.UpdateCoinOnServer(userId, String.valueOf(coin), "Rewarded Videos-1", appName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(updateUserCoinHelper);
    }

    @Override
    public void sendBrodCast() {
        // The tag serves as both the constructor action and setAction, so only receivers filtering
        // on that action see the coin update.
        Intent intent = new Intent(BelmevikDashboardCoinReciver.COIN_UPDATE_NOTIFICATION_TAG);
        intent.setAction(BelmevikDashboardCoinReciver.COIN_UPDATE_NOTIFICATION_TAG);
        context.sendBroadcast(intent);
    }

    @Override
    public void setQuizDashboardListener(QuizDashboardVideoContract.QuizDashboardVideoListener quizDashboardVideoListener) {

    }

    @Override
    public void setQuizDashboard(QuizDashboardVideoContract.QuizDashboardVideo quizDashboardVideo) {
        this.quizDashboardVideo = quizDashboardVideo;
    }

    @Override
    public void coinAddedToUser() {
        // Needs quizDashboardVideo to be set, which the helper does right after constructing this
        // object.
        quizDashboardVideo.showRewardToast();
        sendBrodCast();
    }

    @Override
    public void onError() {

    }
}
