/*
 * Model and listener side of the contest reward-video flow. ContestGameWatchVideoHelper creates
 * it, passes itself in through setAllBrainGame and forwards the contest and game ids. After an ad
 * pays out, the helper calls addCoinToUserWallet, which sets the contest's done flag in shared
 * preferences. The ContestJoinGameUpdateUserCoinHelper built here gets this object as its
 * listener, so a successful coin response reaches coinAddedToUser, which shows the toast and
 * broadcasts a coin update.
 */
package com.belmevik.library.helper.contestjoinhelper;

import android.content.Context;
import android.content.Intent;

import com.belmevik.library.R;
import com.belmevik.library.activity.dashboard.BelmevikDashboardCoinReciver;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.SharedPrefController;

@SuppressWarnings({"ALL", "deprecation"})
public class ContestGameWatchVideoApi implements ContestGameVideoContract.ContestGameVideoModel, ContestGameVideoContract.ContestGameVideoListener {


    private ContestGameVideoContract.AllBrainGameVideo quizDashboardVideo;
    private ContestJoinGameUpdateUserCoinHelper contestJoinGameUpdateUserCoinHelper;
    private Context context;
    private long coin = AppConstant.COIN_MULTIPLE;
    Integer ContestId;
    Long GameId;
    public ContestGameWatchVideoApi(Context context) {
        this.context = context;
        contestJoinGameUpdateUserCoinHelper = new ContestJoinGameUpdateUserCoinHelper(context, this);

    }



    // Must run before addCoinToUserWallet, whose preference key is built from ContestId.
    public void setContestId(Integer id, Long GameId) {
        this.ContestId =  id;
        this.GameId  = GameId;
    }

    @Override
    public void addCoinToUserWallet() {

         String orgCode = context.getString(R.string.sdk_app_name_service);
        String userId = getUserId();

        // Marks the contest's app install reward as done
        SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.CONTEST_APPINSTALL_DONE + ContestId,true);

    }

    @Override
    public void sendBrodCast() {
        Intent intent = new Intent(BelmevikDashboardCoinReciver.COIN_UPDATE_NOTIFICATION_TAG);
        intent.setAction(BelmevikDashboardCoinReciver.COIN_UPDATE_NOTIFICATION_TAG);
        // Any receiver registered for this action learns that the wallet changed.
        context.sendBroadcast(intent);
    }

    @Override
    public void coinAddedToUser() {
        // quizDashboardVideo is null until setAllBrainGame runs, so a call before that throws
        // NullPointerException.
        quizDashboardVideo.showRewardToast();
        sendBrodCast();
    }



    @Override
    public void setAllBrainGame(ContestGameVideoContract.AllBrainGameVideo quizDashboard) {
        quizDashboardVideo = quizDashboard;
    }

    @Override
    public String getUserId() {
        return AndroidUtils.getUserId(context);
    }

    @Override
    public void setAllBrainGameListener(ContestGameVideoContract.ContestGameVideoListener quizDashboardVideoListener) {


    }





    @Override
    public void onError() {

    }

}
