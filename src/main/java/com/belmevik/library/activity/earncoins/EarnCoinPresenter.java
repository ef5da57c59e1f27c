/*
 * Backs the earn-coins view. start() asks the server for install campaigns, and on a 200 response
 * with a body, CampaignUtils filters the list before it goes to the view's showCampaign. The coin
 * balance is read straight from the preferences, with no server call.
 */
package com.belmevik.library.activity.earncoins;

import android.content.Context;

import com.belmevik.library.BasePresenter;
import com.belmevik.library.Belmevik;
import com.belmevik.library.campaign.Campaign;
import com.belmevik.library.campaign.CampaignUtils;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Presenter of the earn-coins screen: loads the install campaigns from the server, leaves out
 * the apps already installed or completed (CampaignUtils) and gives the rest to the view, and
 * reads the user's stored coin balance.
 */
public class EarnCoinPresenter implements BasePresenter {
    private static final String TAG = "EarnCoinPresenter";
    private final Context context;
    private final EarnCoinContract.EarnCoinView earnCoinView;
    /**
     * Set only through setEarnCoinPresenter, which also hands that presenter to the view.
     */
    private EarnCoinPresenter earnCoinPresenter;

    public EarnCoinPresenter(Context context, EarnCoinContract.EarnCoinView earnCoinView) {
        this.context = context;
        this.earnCoinView = earnCoinView;
    }

    @Override
    public void start() {
        getAllCampaigns();
    }

    public void setEarnCoinPresenter(EarnCoinPresenter earnCoinPresenter) {
        this.earnCoinPresenter = earnCoinPresenter;
        earnCoinView.setPresenter(earnCoinPresenter);
    }

    /**
     * The coin balance the server last returned, as stored under COIN_WALLET_KEY.
     */
    public long getUserCoin() {
        // The same key BelmevikDashboardCoinReciver reads for the dashboard's coin text.
        return SharedPrefController.getSharedPreferencesController(context).getLongValue(SharedPrefController.COIN_WALLET_KEY);
    }

    public void getAllCampaigns() {
        ApiClient.get(Belmevik.getInstance().BASE_URL)
                .create(ApiClient.ApiInterface.class)
                .getCampaignForInstall()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ArrayList<Campaign>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ArrayList<Campaign>> response) {
                        // A non-200 code or an empty body leaves the view's list as it was.
                        if (response.code() == 200 && response.body() != null) {
                            ArrayList<Campaign> campaigns = new CampaignUtils(response.body(), context).getCampaign();
                            // A null result from CampaignUtils is shown as an empty list.
                            earnCoinView.showCampaign(campaigns != null ? campaigns : new ArrayList<Campaign>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is only logged; the view is not told.
                        Logger.e(TAG, "campaigns not loaded " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
