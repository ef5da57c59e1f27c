/*
 * Presenter for the recharge screen. It reads the user redemption state and master data from
 * TemporaryCache, maps the user's redemption count to a RechargeStage, and builds the
 * game-count-to-denomination map for that stage. Master data is fetched through a lazily created
 * RechargeModel, which reports back through onMasterDataGet, and that method then updates the
 * view. The view and a presenter reference for the model are set from outside.
 * setRechargePresenter must run before the model is first created, because the model receives that
 * field and not this object.
 */
package com.belmevik.library.activity.wallet.recharge;

import android.content.Context;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.wallet.recharge.model.First;
import com.belmevik.library.activity.wallet.recharge.model.Other;
import com.belmevik.library.activity.wallet.recharge.model.RechargeMasterData;
import com.belmevik.library.activity.wallet.recharge.model.Second;
import com.belmevik.library.activity.wallet.recharge.model.UserRedeemptionState;
import com.belmevik.library.model.User;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.service.MasterDataRedemptions;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.TemporaryCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargePresenter implements RechargeContract.RechargePresenter {
    private String TAG = "RechargePresenter";

    private RechargeContract.RechargeView rechargeView;
    /**
     * Handed to RechargeModel when the model is created; the model makes all its callbacks on this
     * reference.
     */
    private RechargePresenter rechargePresenter;
    private RechargeModel rechargeModel;
    private Context context;
    /**
     * Filled from TemporaryCache on the first non-null read in getUserRedeemStateFromCache and not
     * replaced afterwards.
     */
    private UserRedeemptionState userRedeemptionState;
    public RechargePresenter(Context context) {

        this.context = context;


    }

    @Override
    public void start() {

    }

    @Override
    public HashMap<Long, Integer> getGameCount() {
        // Keys are game counts and values are denominations; entries that share a game count keep
        // the last denomination. Stage code 0 reads getFirst, code 1 reads getSecond, and any
        // other code reads getOther. With no master data, the map is empty.
        HashMap<Long, Integer> gameValueMap = new HashMap<>();
        int stage = getRechargeStatus();
        RechargeMasterData rechargeMasterData = getRechargeMasterData();
        if (rechargeMasterData == null)
            return gameValueMap;
        if (stage == RechargeStage.RechargeStageNoRedemption.getStageCode()) {
            List<First> firstList = rechargeMasterData.getFirst();
            if (firstList != null) {
                for (First first : firstList) {
                    gameValueMap.put(first.getGameCount(), first.getDenomination());
                }
            }
            return gameValueMap;
        } else if (stage == RechargeStage.RechargeStageAlreadyRedemedOnce.getStageCode()) {
            List<Second> secondList = rechargeMasterData.getSecond();

            if (secondList != null) {
                for (Second second : secondList) {
                    gameValueMap.put(second.getGameCount(), second.getDenomination());
                }
            }
            return gameValueMap;
        } else {
            List<Other> otherList = rechargeMasterData.getOther();
            if (otherList != null) {
                for (Other other : otherList) {
                    gameValueMap.put(other.getGameCount(), other.getDenomination());
                }
            }
            return gameValueMap;
        }
    }

    @Override
    public boolean isMasterDataExits() {
        return false;
    }

    @Override
    public MasterDataRedemptions getMasterDataFromCache() {
        return null;
    }

    @Override
    public RechargeMasterData getRechargeMasterData() {
        return TemporaryCache.getInstance().getMasterDataRedemptions();
    }

    @Override
    public List<First> getFirstRedeemStage() {
        // An empty list stands in when the master data or its first list is missing, so callers
        // can iterate without checking for null.
        RechargeMasterData rechargeMasterData = getRechargeMasterData();
        List<First> firstList;
        if (rechargeMasterData != null && (firstList = rechargeMasterData.getFirst()) != null) {
            return firstList;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public List<Second> getSecondRedeemStage() {
        RechargeMasterData rechargeMasterData = getRechargeMasterData();
        List<Second> secondList;
        if (rechargeMasterData != null && (secondList = rechargeMasterData.getSecond()) != null) {
            return secondList;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public String getMobileNumber() {
        // Returns null when no user is stored.
        User user = AndroidUtils.getUser(Belmevik.getInstance().application);
        if (user != null) {
            return user.getMobileno();
        }
        return null;
    }

    @Override
    public double getWalletBalance() {
        // Returns 0 when no wallet is stored.
        UserWallet userWallet = AndroidUtils.getUserWallet(Belmevik.getInstance().application);
        if (userWallet != null) {
            return userWallet.getWalletBalanec();
        }
        return 0;
    }

    @Override
    public int getRechargeStatus() {
        // For example, 0 redemptions give code 0, 1 gives code 1, and any other count gives code
        // 2.
        long redemptionCount = getNumberofRedemptions();
        if (redemptionCount == 0) {
            return RechargeStage.RechargeStageNoRedemption.stageCode;
        } else if (redemptionCount == 1) {
            return RechargeStage.RechargeStageAlreadyRedemedOnce.stageCode;
        } else
            return RechargeStage.RechargeStageRedeemMultiple.stageCode;

    }

    @Override
    public int getNumberofRedemptions() {
        // Loads the cached state into the field first. With nothing cached it returns 0; otherwise
        // the long total is cast to int.
        getUserRedeemStateFromCache();
        if (userRedeemptionState != null){

            return (int) userRedeemptionState.getTotalRedemptions().longValue();
        }
         else
            return 0;
    }

    @Override
    public boolean isEligibleForRedemptions() {
        // The user is eligible only when both blocked flags are present and false; a missing flag
        // counts as blocked. If no state is loaded yet, the method returns true. It does not read
        // the cache itself, so it depends on an earlier call that filled userRedeemptionState.
        if (userRedeemptionState != null ) {
            if ( userRedeemptionState.getBlocked() == null){
                return false;
            }
            if ( userRedeemptionState.getBlocked() != null && userRedeemptionState.getBlocked() == true){
                return false;
            }
            if (userRedeemptionState.getRedemptionBlocked() == null){
                return false;
            }
            if (userRedeemptionState.getRedemptionBlocked() != null && userRedeemptionState.getRedemptionBlocked() == true){
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public long getNumberOfGamePlay() {
        // Returns 0 when there is no state or when its game count is null.
        getUserRedeemStateFromCache();
        if (userRedeemptionState != null && userRedeemptionState.getGameCount() != null){
            return userRedeemptionState.getGameCount();
        }
        return 0;
    }

    @Override
    public UserRedeemptionState getUserRedeemStateFromCache() {
        // Once the field is set, later values in TemporaryCache are ignored by this presenter.
        UserRedeemptionState userRedeemptionState = TemporaryCache.getInstance().getUserRedeemptionState();
        if (userRedeemptionState != null && this.userRedeemptionState == null){
            this.userRedeemptionState = userRedeemptionState;

        }
        return this.userRedeemptionState;
    }
    @Override
    public void getMasterData() {

        callMasterDataFromServer();
    }

    /**
     * The request is asynchronous, so the progress indicator is shown after it starts. It is
     * dismissed in onMasterDataGet, or by RechargeModel when the retry fails too.
     */
    @Override
    public void callMasterDataFromServer() {
        getRechargeModelInstance().getMasterData();
        rechargeView.showProgress();
    }

    @Override
    public void onMasterDataGet() {
        // Runs on the main thread, where RechargeModel observes responses. Progress is dismissed
        // before the view applies the redemption stage.
        rechargeView.dismissProgress();
        rechargeView.setRedemptionsStage();
    }



    @Override
    public RechargeModel getRechargeModelInstance() {

        // The model is created on first use. createRechargeModelInstance also checks for null, so
        // calling it directly never replaces an existing model.
        if (rechargeModel == null) {
            createRechargeModelInstance();
        }
        return rechargeModel;
    }

    @Override
    public void createRechargeModelInstance() {
        if (rechargeModel == null) {
            rechargeModel = new RechargeModel(context);
            // Passes the rechargePresenter field, which is null unless setRechargePresenter ran
            // before this point.
            rechargeModel.setRechargePresenter(rechargePresenter);
        }
    }

    public RechargeContract.RechargeView getRechargeView() {

        return rechargeView;
    }

    public void setRechargeView(RechargeContract.RechargeView payTmActivity) {
        this.rechargeView = payTmActivity;
    }


    public RechargePresenter getRechargePresenter() {
        return rechargePresenter;
    }

    public void setRechargePresenter(RechargePresenter rechargePresenter) {
        this.rechargePresenter = rechargePresenter;
    }


    /**
     * Named game play thresholds; GAME_PLAY_TEWENTY and GAME_PLAY_TWENTY_ABOVE both hold 20.
     */
    public static enum RechargeGamePlay {
        GAME_PLAY_TEN(10),
        GAME_PLAY_TEWENTY(20),
        GAME_PLAY_TWENTY_ABOVE(20);

        int gamePlayCount;

        RechargeGamePlay(int gameCount) {
            this.gamePlayCount = gameCount;
        }

        public int getGamePlayCount() {
            return gamePlayCount;
        }
    }

    /**
     * Codes match getRechargeStatus: 0 redemptions give code 0, 1 gives code 1, and any other
     * count gives code 2.
     */
    public static enum RechargeStage {
        RechargeStageNoRedemption(0),
        RechargeStageAlreadyRedemedOnce(1),
        RechargeStageRedeemMultiple(2);
        int stageCode;

        RechargeStage(int code) {
            this.stageCode = code;

        }

        public int getStageCode() {
            return this.stageCode;
        }

        /**
         * This is an instance method, so it is called on any constant. Codes other than 0, 1 or 2
         * fall back to RechargeStageNoRedemption.
         */
        public RechargeStage getStage(int stage) {
            if (stage == 0) {
                return RechargeStageNoRedemption;
            } else if (stage == 1) {
                return RechargeStageAlreadyRedemedOnce;
            } else if (stage == 2) {
                return RechargeStageRedeemMultiple;
            }
            return RechargeStageNoRedemption;
        }
    }
}
