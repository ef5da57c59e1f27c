package com.belmevik.library.campaign;

import android.content.Intent;

import androidx.core.app.MyJobIntentService;

/**
 * Job-based counterpart of CampaignClickIntentService, used from Android 8.0: posts the
 * CampaignClick under CampaignClickTracker.CLICK_CAMPAIGN_TAG to the install tracker.
 */
public class CampaignClickJobIntentService extends MyJobIntentService {

    /**
     * Every campaign click is enqueued under this one job id.
     */
    public static final int Campaign_JOB_ID = 88103;

    @Override
    protected void onHandleWork(Intent intent) {
        CampaignClick campaignClick = intent.getParcelableExtra(CampaignClickTracker.CLICK_CAMPAIGN_TAG);
        if (campaignClick != null) {
            new CampaignApiController(campaignClick).campaignEventApi();
        }
    }
}
