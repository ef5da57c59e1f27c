/*
 * Turns a campaign id and an integer screen code into a CampaignClick for the current user, then
 * hands it to a background service through an Intent extra. On API 26 and above it enqueues the
 * work on a JobIntentService, and on older versions it starts an IntentService directly. Nothing
 * is sent when the user id is null or empty.
 */
package com.belmevik.library.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.belmevik.library.Belmevik;
import com.belmevik.library.utils.AndroidUtils;

public class CampaignClickTracker {

    /**
     * This is the Intent extra key that carries the parcelled CampaignClick; both branches of
     * startCampaignClickIntentService use it.
     */
    public static String CLICK_CAMPAIGN_TAG = "ClickedCampaign";
    /**
     * The context comes from the Belmevik singleton at construction, so that singleton must
     * already hold the application.
     */
    private Context context = Belmevik.getInstance().application;

    /**
     * The method returns silently, with no error, when there is no stored user id, whether null or
     * empty.
     */
    public void trackClickOfCampaign (long campaignId, int initiator){

        String userId = AndroidUtils.getUserId(context);
        if (userId == null){
            return;
        } else if (userId.length() == 0){
            return;
        }

        CampaignClick campaignClick = new CampaignClick();
        campaignClick.setAppUser(userId);
        campaignClick.setCampaign(campaignId);

        campaignClick.setAction(CampaignClick.Action.InstallAction.value);
        campaignClick.setEvent(CampaignClick.Event.ClickCampaign.value);

        // The integer code selects the wire string; for example, initiator 3 gives
        // "hourlyQuizInstallQuiz" and 5 gives "CircketQuizHourly". Any other value, such as 6 or
        // -1, leaves type null, and the click is still sent.
        if (initiator == 0){
            campaignClick.setType(CampaignClick.EventInitiator.EarnCoinScreen.value);
        } else if (initiator == 1){
            campaignClick.setType(CampaignClick.EventInitiator.MatchEntryInstallScreen.value);
        } else if (initiator == 2){
            campaignClick.setType(CampaignClick.EventInitiator.BrainGamesEntryInstallScreen.value);
        } else if (initiator == 3){
            campaignClick.setType(CampaignClick.EventInitiator.HourlyQuizInstallQuiz.value);
        }else if(initiator ==5){
            campaignClick.setType(CampaignClick.EventInitiator.CircketQuizHourly.value);
        }else if(initiator ==4){
            campaignClick.setType(CampaignClick.EventInitiator.ExamPrepQuiz.value);
        }

        startCampaignClickIntentService(campaignClick);


    }

    public void startCampaignClickIntentService(CampaignClick model) {
        // Every failure to start the service is caught and only printed, so the click is dropped
        // and the caller gets no signal.
        try {
            // From API 26, a background app calling startService throws IllegalStateException, so
            // enqueueWork is used instead to schedule the work. Every enqueue for that service
            // class must use the same job id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent campaignClickIntentService = new Intent(context, CampaignClickJobIntentService.class);
                campaignClickIntentService.putExtra(CLICK_CAMPAIGN_TAG, model);
                CampaignClickJobIntentService.enqueueWork(context,
                        CampaignClickJobIntentService.class,
                        CampaignClickJobIntentService.Campaign_JOB_ID,
                        campaignClickIntentService);

            } else {
                // Below API 26, startService is allowed from the background, so the IntentService
                // is started directly with the same extra.
                Intent intent = new Intent(context, CampaignClickIntentService.class);
                intent.putExtra(CLICK_CAMPAIGN_TAG, model);
                context.startService(intent);
            }

        }catch(SecurityException e){
            e.printStackTrace();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


}
