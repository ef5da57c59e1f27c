package com.belmevik.library.campaign;

import android.app.IntentService;
import android.content.Intent;

/**
 * Posts one campaign click (the CampaignClick under CampaignClickTracker.CLICK_CAMPAIGN_TAG) to
 * the install tracker, on devices below Android 8.0.
 */
public class CampaignClickIntentService extends IntentService {

    public CampaignClickIntentService() {
        super("CampaignClickIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        CampaignClick campaignClick = intent.getParcelableExtra(CampaignClickTracker.CLICK_CAMPAIGN_TAG);
        if (campaignClick != null) {
            new CampaignApiController(campaignClick).campaignEventApi();
        }
    }
}
