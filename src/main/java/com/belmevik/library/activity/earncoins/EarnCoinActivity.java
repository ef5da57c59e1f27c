package com.belmevik.library.activity.earncoins;

/**
 * The earn-coins screen under its older name, which the rewarded-video controllers and the video
 * dialogs still test for: the same screen as EarnCoinInstallCampaignActivity, with the
 * no-argument showProgress those callers use.
 */
public class EarnCoinActivity extends EarnCoinInstallCampaignActivity {

    public void showProgress() {
        showProgress(true);
    }
}
