package com.belmevik.library.activity.wallet.recharge;

import com.alravo.quiz.trivia.BaseView;
import com.belmevik.library.BasePresenter;
import com.belmevik.library.activity.wallet.recharge.model.First;
import com.belmevik.library.activity.wallet.recharge.model.RechargeMasterData;
import com.belmevik.library.activity.wallet.recharge.model.Second;
import com.belmevik.library.activity.wallet.recharge.model.UserRedeemptionState;
import com.belmevik.library.service.MasterDataRedemptions;

import java.util.HashMap;
import java.util.List;

/**
 * Contract of the recharge (wallet redemption) screen: the activity, its three stage fragments,
 * the presenter and the model that loads the redemption master data.
 */
public class RechargeContract {

    /**
     * The recharge activity: balance, mobile number, progress and the fragment of the user's
     * redemption stage.
     */
    public interface RechargeView extends BaseView<BasePresenter> {

        void init();

        void showMobileNumber();

        void showBalance();

        void showProgress();

        void dismissProgress();

        void showFragmentFirstRecharge();

        void showFragmentSecondRecharge();

        void showFragmentFinalRecharge();

        void activeRedemptionColor();

        void onAmountSelect(int amountSelect);

        void setRedemptionsStage();

        void showMobileAnimation();

        void showMobileNumberAnimation();
    }

    /**
     * Fragment of a user who has not redeemed yet: three rows of amounts unlocked by games played.
     */
    public interface RechargeViewFragmentFirst extends BaseView<BasePresenter> {

        void init();

        void setTextViewColorOfInactiveStage();

        void activeCaseA();

        void activeCaseB();

        void activeCaseC();

        void onMoneySelected(String value);
    }

    /**
     * Fragment of a user who has redeemed once.
     */
    public interface RechargeViewFragmentSecond extends BaseView<BasePresenter> {

        void init();

        void activeCaseA();

        void activeCaseB();

        void activeCaseC();

        void onMoneySelected(String amount);
    }

    /**
     * Fragment of a user who has redeemed more than once.
     */
    public interface RechargeViewFragmentThird extends BaseView<BasePresenter> {

        void init();

        void showMoneyOptions();

        void onMoneySelected(String value);
    }

    /**
     * Works out the redemption stage, amounts and thresholds from the cached user state and
     * master data.
     */
    public interface RechargePresenter extends BasePresenter {

        HashMap<Long, Integer> getGameCount();

        boolean isMasterDataExits();

        MasterDataRedemptions getMasterDataFromCache();

        RechargeMasterData getRechargeMasterData();

        List<First> getFirstRedeemStage();

        List<Second> getSecondRedeemStage();

        String getMobileNumber();

        double getWalletBalance();

        int getRechargeStatus();

        int getNumberofRedemptions();

        boolean isEligibleForRedemptions();

        long getNumberOfGamePlay();

        UserRedeemptionState getUserRedeemStateFromCache();

        void getMasterData();

        void callMasterDataFromServer();

        void onMasterDataGet();

        RechargeModel getRechargeModelInstance();

        void createRechargeModelInstance();
    }

    /**
     * Loads the redemption master data and reports to the presenter.
     */
    public interface RechargeModel {

        int getRechargeStatus();

        void getMasterData();

        int getNumberOfGamePlay();

        void setRechargePresenter(com.belmevik.library.activity.wallet.recharge.RechargePresenter presenter);
    }
}
