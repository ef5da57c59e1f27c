package com.belmevik.library.activity.earncoins;

import com.alravo.quiz.trivia.BaseView;
import com.belmevik.library.BasePresenter;
import com.belmevik.library.campaign.Campaign;

import java.util.ArrayList;

/**
 * Contract of the earn-coins screen (EarnCoinInstallCampaignActivity) and its EarnCoinPresenter.
 */
public class EarnCoinContract {

    /**
     * The earn-coins screen: its views, its progress dialog and the install campaigns it lists.
     */
    public interface EarnCoinView extends BaseView<BasePresenter> {

        void init();

        void showProgress(boolean isShowCoin);

        void dismissProgress();

        void getCampagins();

        void showCampaign(ArrayList<Campaign> campaign);
    }
}
