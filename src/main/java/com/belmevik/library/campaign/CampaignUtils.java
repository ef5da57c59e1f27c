/*
 * Filters a campaign list down to apps the user can still complete. Campaigns whose app is already
 * installed on the device, or whose app id appears in the stored "campaignCompltedList" (filled
 * from the server's list of the user's completed campaigns), are dropped. The result is null
 * rather than empty when nothing remains.
 */
package com.belmevik.library.campaign;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belmevik.library.Belmevik;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SuspiciousApplications;

import java.util.ArrayList;

public class CampaignUtils{
    private ArrayList<Campaign> campaign;
    private String TAG = CampaignUtils.class.getSimpleName();
    private Context context;
    private AppPreferenceManager appPreferenceManager;
    public CampaignUtils(ArrayList<Campaign> campaign, Context context) {
        this.campaign = campaign;
        this.appPreferenceManager = AppPreferenceManager.getManager();
        // The context comes from Belmevik's application object and only supplies the
        // PackageManager for install checks.
        this.context = Belmevik.getInstance().application;
    }

    public ArrayList<Campaign> getCampaign(){
        // Filters on every call, so install state and the completed list are read again each time.
        return filterCampaignList(campaign);
    }

    /*
    It removes the already installed or already completed applications from the campaign list
     */
    private ArrayList<Campaign> filterCampaignList(ArrayList<Campaign> campaignList){

        try {
            // Removals go to a copy so the loop over campaignList is not disturbed.
            ArrayList<Campaign> filteredList = new ArrayList<>(campaignList);
            final PackageManager pm = context.getPackageManager();
            ArrayList<String> completedAppList = appPreferenceManager.getListString("campaignCompltedList");
            for (Campaign temp : campaignList) {
                try {
                    boolean appInstalled = SuspiciousApplications.isAppInstalled(temp.getAppId(), pm);
                    if (appInstalled) {
                        filteredList.remove(temp);
                    }
                }catch (Exception e){
                    // A failing install check is only logged; the campaign stays unless the
                    // completed list matches it.
                    e.printStackTrace();
                }
                for(int i=0;i<completedAppList.size();i++){
                    // The comparison ignores case; a campaign with a null app id throws here, and
                    // the outer catch returns null for the whole list.
                    if(temp.getAppId().equalsIgnoreCase(completedAppList.get(i))){
                        filteredList.remove(temp);
                    }
                }

            }
            if (filteredList.size() > 0) {
                return filteredList;
            }
            Logger.i(TAG,"All campaign are installed by you");
            return null;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
