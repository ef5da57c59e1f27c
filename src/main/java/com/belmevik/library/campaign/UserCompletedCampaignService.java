/*
 * Downloads the campaigns the logged-in user has already completed and stores their app ids under
 * "campaignCompltedList", the list CampaignUtils uses to hide those campaigns. The request is
 * enqueued asynchronously from the worker thread, so onHandleIntent returns before the result
 * arrives.
 */
package com.belmevik.library.campaign;

import android.app.IntentService;
import android.content.Intent;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCompletedCampaignService extends IntentService {
    public static  String TAG = UserCompletedCampaignService.class.getSimpleName();
    public UserCompletedCampaignService(){
        super("UserCompletedCampaignService");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        getCampaginList();
    }

    private void getCampaginList(){
        String userId = AndroidUtils.getUserId(this);
        // No request is made when no user id is stored.
        if (userId != null && userId.length()>0){
            ApiClient.ApiInterface mservice = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            mservice.getUserCampaign(userId).enqueue(new Callback<ArrayList<Campaign>>() {
                @Override
                public void onResponse(Call<ArrayList<Campaign>> call, Response<ArrayList<Campaign>> response) {
                    // A null or empty result keeps the previously stored list; a non-empty one
                    // replaces it entirely rather than merging with it.
                    if (response != null && response.body()!= null && response.body().size()>0){
                        Logger.e(TAG,"jordan "+String.valueOf(response.body()));
                        ArrayList<String> appList = new ArrayList<>();
                        ArrayList<Campaign> campaignArrayList = response.body();
                        for(Campaign campaign:campaignArrayList){
                            // Only app ids are kept, one per campaign in server order, duplicates
                            // included.
                            appList.add(campaign.getAppId());
                        }
                        AppPreferenceManager preferenceManager = AppPreferenceManager.getManager();
                        preferenceManager.putListString("campaignCompltedList",appList);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Campaign>> call, Throwable t) {
                    // Failures are only logged, leaving the stored list as it was.
                    Logger.e(TAG,""+t.getLocalizedMessage());
                }
            });
        }

    }
}
