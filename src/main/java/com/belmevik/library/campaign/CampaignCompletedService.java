/*
 * Reports locally tracked app-install campaigns that have become completed to the server and
 * grants their rewards, one campaign at a time. When the service runs, getActiveCampaign reads the
 * campaign ids stored under "campaignInitiator", loads each saved Campaign, and passes the
 * completed ones to saveCompletedCampaignToServer. That method posts the first campaign in the
 * list. Its callback either drops a campaign the server already recorded and recurses, or hands it
 * to addCoinsToUserWallet, which sets a per-feature unlock flag or, through UpdateCoin, credits
 * coins and then recurses. The shared completedCampaigns list shrinks by one campaign per round,
 * and handled ids are also removed from the stored "campaignInitiator" list.
 */
package com.belmevik.library.campaign;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.receiver.CricketQuizMovistaNotificationReceiver;
import com.belmevik.library.model.Match;
import com.belmevik.library.model.User;
import com.belmevik.library.notification.NotificationHandler;
import com.belmevik.library.notification.NotificationModel;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CampaignCompletedService extends IntentService {
    private static String TAG= "CampaignCompletedService";
    /**
     * Obtained once per service instance; the reward and cleanup methods below use this manager to
     * read and rewrite the stored "campaignInitiator" id list.
     */
    private AppPreferenceManager appPreferenceManager = AppPreferenceManager.getManager();
    /**
     * IntentService needs a public no-argument constructor so the system can create it; the name
     * passed to super names its worker thread.
     */
    public CampaignCompletedService(){
        super("Campaign Complted service");
        Logger.e(TAG,"CampaignCompletedService");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread; the network calls started from here are
        // enqueued asynchronously, so this returns before any campaign is reported.
        getActiveCampaign(appPreferenceManager);
        Logger.e(TAG,"getActiveCampaign");
    }


    /**
     * Ids whose stored object is missing or not completed are skipped. For example, stored ids [7,
     * 9] where only campaign 9 is completed yields [9]. An empty id list still reaches
     * saveCompletedCampaignToServer, which then makes no request.
     */
    public void getActiveCampaign(AppPreferenceManager appPreferenceManager){
        ArrayList<Integer> campaignIdsList = appPreferenceManager.getListInt("campaignInitiator");
        final ArrayList<Campaign> completedCampaigns = new ArrayList<>();
        if(campaignIdsList.size()>0){
            for(int i=0;i<campaignIdsList.size();i++){
                Integer campaignId = campaignIdsList.get(i);
                // Each Campaign is saved under its id as a string key, e.g. id 7 under "7".
                Campaign campaign = (Campaign) appPreferenceManager.getObject(campaignId+"", Campaign.class);
                if(isCampaignCompleted(campaign)){
                    completedCampaigns.add(campaign);
                }
            }
        }
        saveCompletedCampaignToServer(completedCampaigns);

    }

    /**
     * A campaign with no stored object counts as not completed.
     */
    public boolean isCampaignCompleted(Campaign campaign){
        if(campaign!=null){
            return campaign.isCompleted();
        }
        return false;
    }

    /**
     * Only the head of completedCampaigns is sent per call. The callbacks remove it and call back
     * into this method, directly or via UpdateCoin, for the rest, so campaigns are reported one
     * after another rather than in parallel. With an empty list or no logged-in user it returns
     * without a request, which ends the chain.
     */
    public void saveCompletedCampaignToServer(final ArrayList<Campaign> completedCampaigns){
        final User user = AndroidUtils.getUser(this);
        if(completedCampaigns.size()>0 && user!=null){
            Logger.e(TAG,"saveCompleted ");
            final Campaign campaign = completedCampaigns.get(0);
            CompletedCampaign saveCampaign = new CompletedCampaign();
            saveCampaign.setAppUserId(user.getId());
            saveCampaign.setCampaignId(campaign.getId());
            // Initiator codes map to the server's mappedBy label, e.g. 5 becomes "CricketQuiz" and
            // 1 becomes "matchInstall"; a code outside 0 to 6 leaves mappedBy null.
            int campaignInitiator =  campaign.getCampaignInitiator();
            if(campaignInitiator == 0){
                saveCampaign.setMappedBy("earnCoinsDashboard");
            }else if(campaignInitiator == 2){
                saveCampaign.setMappedBy("brainGame");
            }else if(campaignInitiator == 1){
                saveCampaign.setMappedBy("matchInstall");//cricket
            }
            else if(campaignInitiator == 3){
                saveCampaign.setMappedBy("hourlyQuiz");
            }
            else if(campaignInitiator == 5){
                saveCampaign.setMappedBy("CricketQuiz");
            }else if(campaignInitiator == 4){
                saveCampaign.setMappedBy("ExamPrepQuiz");
            }
          else if(campaignInitiator == 6){
                saveCampaign.setMappedBy("CurrentAffair");
            }


            Logger.e(TAG,"Base url"+Belmevik.getInstance().BASE_URL);
            ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class).saveUserCampaign(saveCampaign.getAppUserId(),saveCampaign.getCampaignId(),saveCampaign.getMappedBy()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only status 200 moves the chain forward. Any other status, like onFailure,
                    // leaves the campaign in the stored list and stops this run, so it is sent
                    // again on a later run if it is still completed.
                    if(response.code() == 200){
                        // This exact text, compared ignoring case, means the completion was
                        // already recorded; the campaign is then cleared locally and skipped
                        // without a reward.
                        if(response.body()!=null && response.body().equalsIgnoreCase("Already user completed this campaign.")){
                            Logger.e(TAG,"Already user completed this campaign.");
                            sendCampaignBroadcast(campaign);
                            completedCampaigns.remove(campaign);
                            removeCampaignFromInitaitedList(campaign.getId());
                            saveCompletedCampaignToServer(completedCampaigns);
                            return;
                        }
                        // For a new completion the broadcast goes out first, and the reward step
                        // gets the list without this campaign, so a later recursion starts from
                        // the next one.
                        sendCampaignBroadcast(campaign);
                        completedCampaigns.remove(campaign);
                        addCoinsToUserWallet(completedCampaigns,campaign);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Logger.e(TAG,"call failure"+ t.getLocalizedMessage());
                }
            });




        }
    }

    /**
     * Sends the completed Campaign as an extra under TAG_CAMPAIGN_COMPLETED on the
     * TAG_CAMPAIGN_ACTION action, for any receiver registered for it.
     */
    private void sendCampaignBroadcast(Campaign campaign){
        Intent intent = new Intent(EarnCoinInstallCampaignActivity.TAG_CAMPAIGN_ACTION);
        intent.putExtra(EarnCoinInstallCampaignActivity.TAG_CAMPAIGN_COMPLETED,campaign);
        sendBroadcast(intent);
    }
    /**
     * The reward applies only if the id is still in the stored "campaignInitiator" list, and the
     * id is removed afterwards, so each stored entry is rewarded at most once. Initiators 1 to 5
     * set a SharedPrefController flag keyed by a constant plus the related id; for example,
     * initiator 2 with game contest 12 sets CONTEST_APPINSTALL_DONE followed by 12. Any other
     * initiator, such as 0 or 6, credits coins through UpdateCoin. Of these branches, only
     * UpdateCoin goes on to the remaining campaigns.
     */
    private void addCoinsToUserWallet(ArrayList<Campaign> completedCampaigns, Campaign campaign) {
        ArrayList<Integer> list = appPreferenceManager.getListInt("campaignInitiator");
        // The long id is cast to int to compare with the stored Integer values; ids outside int
        // range are truncated before the lookup.
        if (list.contains((int) campaign.getId())) {
            completedCampaigns.remove(campaign);
            if (campaign.getCampaignInitiator() == 2) {

                SharedPrefController.getSharedPreferencesController(this).setBoolean(Constants.CONTEST_APPINSTALL_DONE + campaign.getGameContestId(), true);
                Logger.e(TAG, "campaign id contest" + Constants.CONTEST_APPINSTALL_DONE + campaign.getGameContestId());
            }else   if (campaign.getCampaignInitiator() == 3) {

                SharedPrefController.getSharedPreferencesController(this).setBoolean(Constants.Hourly_APPINSTALL_DONE + campaign.getHourlyQuizId(), true);
                Logger.e(TAG, "campaign id contest" + Constants.CONTEST_APPINSTALL_DONE + campaign.getGameContestId());
            }
            else if (campaign.getCampaignInitiator() == 1) {
                SharedPrefController.getSharedPreferencesController(this).setBoolean(Constants.MATCH_APPINSTALL_DONE + campaign.getMatchId(), true);
                Logger.e(TAG, "campaign id " + Constants.MATCH_APPINSTALL_DONE + campaign.getMatchId());

                // Queues the match notification 20000 ms later on a Handler of the current thread.
                send2MinutesNotificationMatchDelay(campaign);

            }
            else  if (campaign.getCampaignInitiator() == 5) {
                SharedPrefController.getSharedPreferencesController(this).setBoolean(Constants.Cricket_APPINSTALL_DONE + campaign.getCricketQuizId(), true);
                Logger.e(TAG, "campaign id " + Constants.Cricket_APPINSTALL_DONE + campaign.getCricketQuizId());

                // The alarm time is now plus 1000 * 20 ms, i.e. 20 seconds ahead.
                setAlarmWithTime2MinutesCricket(System.currentTimeMillis() + 1000 * 20, campaign.getCricketQuizId());

            } else if(campaign.getCampaignInitiator() == 4){
                SharedPrefController.getSharedPreferencesController(this).setBoolean("EXAM_PREP_NEW_APPINSTALL_DONE" + campaign.getExamPrepId(), true);

            }
            else{
                // Also update earn coin. here
                UpdateCoin(campaign,completedCampaigns);
            }

            // Runs for every branch, including the coin branch whose server call may still be in
            // flight; UpdateCoin continues from its own completedCampaigns argument, not from this
            // stored list.
            removeCampaignFromInitaitedList(campaign.getId());
        } else {
            Logger.e(TAG, "campaign not found");
        }
    }

    /**
     * Schedules CricketQuizMovistaNotificationReceiver at timeAlarm with the quiz id as an extra.
     * The fixed request code 10203 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later
     * call updates the quiz id on it rather than creating a separate one.
     */
    private void setAlarmWithTime2MinutesCricket(long timeAlarm, long CricketQuizId) {
        Logger.d(TAG, "SETTING---" + timeAlarm);

        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(getApplicationContext(), CricketQuizMovistaNotificationReceiver.class);
        intent.putExtra(CricketQuizMovistaNotificationReceiver.Cricket_ID_TAG, CricketQuizId);
        PendingIntent pendingIntent = null;
        // From Android 12 (S) a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE on
        // that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 10203, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 10203, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Picks the scheduling API the OS level offers: alarm clock plus exact-while-idle from M,
        // exact from KitKat, and plain set below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(timeAlarm, pendingIntent);
            if (alarmManager != null) {
                alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeAlarm, pendingIntent);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeAlarm, pendingIntent);

            }

        } else {
            if (alarmManager != null) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeAlarm, pendingIntent);
            }
        }

    }



    /**
     * Contest-only reward step. For initiator 2 it sets the contest flag and queues the delayed
     * match notification; for any initiator it then removes the id from the stored list.
     */
    private void letUserPlayContest(ArrayList<Campaign> completedCampaigns, Campaign campaign){
        ArrayList<Integer> campaignIdList = appPreferenceManager.getListInt("campaignInitiator");
        if(campaignIdList.contains((int)campaign.getId())){
            completedCampaigns.remove(campaign);
            if (campaign.getCampaignInitiator() == 2) {

                SharedPrefController.getSharedPreferencesController(this).setBoolean(Constants.CONTEST_APPINSTALL_DONE + campaign.getGameContestId(), true);
                Logger.e(TAG, "campaign id contest" + Constants.CONTEST_APPINSTALL_DONE + campaign.getGameContestId());
                send2MinutesNotificationMatchDelay(campaign);
            }
            removeCampaignFromInitaitedList(campaign.getId());
        }else{
            Logger.e(TAG,"campaign not found");
        }
    }

    /**
     * Rewrites the stored id list without the first occurrence of campaignId; an absent id leaves
     * storage untouched.
     */
    private void removeCampaignFromInitaitedList(long campaignId){
        ArrayList<Integer> campaignList = appPreferenceManager.getListInt("campaignInitiator");
        if(campaignList.contains((int)campaignId)){
            // Removing by index picks remove(int), avoiding ArrayList's remove(Object) versus
            // remove(int) overload clash with Integer values.
            int position = campaignList.indexOf((int)campaignId);
            if(position>=0){
                campaignList.remove(position);
            }
            appPreferenceManager.putListInt("campaignInitiator",campaignList);
        }
    }
    /**
     * Credits campaign.getCoins() on the server with the reference "CAMPAIGN-" plus the id; for
     * example, campaign 42 worth 50 coins sends "50" and "CAMPAIGN-42", together with the
     * sdk_app_name_service string. The request runs on the io scheduler and its results arrive on
     * the main thread. Every outcome of onNext and onError calls saveCompletedCampaignToServer
     * once to move to the next campaign. With no user id, no request is made.
     */
    public void UpdateCoin(final Campaign campaign, final ArrayList<Campaign> completedCampaign){
        int coinsPlayed = campaign.getCoins();
        String userId = AndroidUtils.getUserId(this);

        if (userId != null && userId.length()>0){
            ApiClient.ApiInterface mservice = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            String gamecode = getString(R.string.sdk_app_name_service);
            mservice.UpdateCoinOnServer(userId,String.valueOf(coinsPlayed),"CAMPAIGN-"+String.valueOf(campaign.getId()),gamecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ResponseBody>>(){
                        @Override
                        public void onSubscribe(final Disposable d) {
                        }

                        @Override
                        public void onNext(final Response<ResponseBody> responseBody) {
                            try {
                                if (responseBody.code() == 200)
                                {
                                    Logger.e(TAG,"response 200");
                                    String response = responseBody.body().string();
                                    if (response != null)
                                    {
                                        // The body is the new balance as text: " 150 " is trimmed
                                        // and stored as 150. A negative value is not stored, and a
                                        // non-numeric body throws, which skips the notification
                                        // and resumes the chain from the catch block.
                                        if (Integer.parseInt(response.trim()) >= 0)
                                            SharedPrefController.getSharedPreferencesController(CampaignCompletedService.this).setLongValue("com.belmevik.library.Coins", Long.parseLong(response.trim()));
                                        // Sits outside the balance check, so it runs for any body
                                        // that parses as an int.
                                        send2MinutesNotification(campaign);
                                    }
                                    //add completed campaign to the server site
                                    saveCompletedCampaignToServer(completedCampaign);
                                } else {
                                    saveCompletedCampaignToServer(completedCampaign);
                                }

                            } catch ( Exception e) {
                                // Any exception in the success path, such as a null body or a
                                // parse error, still moves on to the next campaign.
                                e.printStackTrace();
                                saveCompletedCampaignToServer(completedCampaign);
                            }


                        }

                        @Override
                        public void onError(final Throwable e) {
                            Logger.e(TAG, "update coin failure" + e.getLocalizedMessage());
                            saveCompletedCampaignToServer(completedCampaign);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }

    }

    /**
     * Shows the coin-win notification 20000 ms (20 seconds) later. new Handler() binds to the
     * calling thread's Looper, which here is the main thread from UpdateCoin's observer.
     */
    private void send2MinutesNotification(final Campaign campaign) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sendNotificationAfterDelay(campaign);
            }
        }, 20000);
        Logger.d("Campaign name ", campaign.toString());
    }

    /**
     * Same 20000 ms delay for the match notification; the calling thread must have a Looper for
     * new Handler() to work.
     */
    private void send2MinutesNotificationMatchDelay(final Campaign campaign) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                send2MinutesNotificationMatch(campaign);
            }
        }, 20000);
        Logger.d("Campaign name ", campaign.toString());
    }

    /**
     * Delays send2MinutesNotificationMatch by 20000 ms, the same as the match variant.
     */
    private void send2MinutesNotificationContestDelay(final Campaign campaign) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                send2MinutesNotificationMatch(campaign);
            }
        }, 20000);
        Logger.d("Campaign name ", campaign.toString());
    }

    /**
     * Fills the coin-win text with the campaign's coins as a string, e.g. 50 becomes "50", and
     * hands the model to NotificationHandler.
     */
    private void sendNotificationAfterDelay(Campaign campaign) {
        NotificationModel model= new NotificationModel();
        model.setHeading(getString(R.string.sdk_notification_header));
        model.setCategory("sdkBelmevikCoinsWinner");

        model.setContent(getString(R.string.sdk_notification_body, campaign.getCoins() + ""));
        NotificationHandler.onHandleNotification(model);
    }

    /**
     * Builds the match prompt from the cached "not_yet_played" matches. A match with the
     * campaign's match id gives content of the form team A name, " vs ", team B name. If several
     * matches share the id the last one wins, and if none matches the body gets an empty string.
     */
    private void send2MinutesNotificationMatch(Campaign campaign) {

        Logger.d("Campaign name ", campaign.toString());
        NotificationModel model = new NotificationModel();
        model.setHeading(getString(R.string.sdk_notification_match_header));
        model.setCategory("sdkCricketPredictionCampaign");
        model.setMatchId(campaign.getMatchId());
        model.setImageUrl("");

        boolean isMatchFound = false;
        String teams;

        ArrayList<Match> currentMatch = (ArrayList<Match>) SharedPrefController.getSharedPreferencesController(this).getList("not_yet_played");

        for (Match match : currentMatch) {
            if (campaign.getMatchId() == match.getId()) {
                teams = match.getTeamA().getName() + " vs " + match.getTeamB().getName();
                isMatchFound = true;
                model.setContent(getString(R.string.sdk_notification_match_body, teams + ""));
            }
        }
        if (!isMatchFound) {
            model.setContent(getString(R.string.sdk_notification_match_body, ""));
        }
        NotificationHandler.onHandleNotification(model);
    }
    /**
     * Same lookup as send2MinutesNotificationMatch, except the model gets no match id.
     */
    private void send2MinutesNotificationContest(Campaign campaign)
    {

        Logger.d("Campaign name ", campaign.toString());
        NotificationModel model= new NotificationModel();
        model.setHeading(getString(R.string.sdk_notification_match_header));
        model.setCategory("sdkCricketPredictionCampaign");
        model.setImageUrl("");
        boolean isMatchFound=false;
        String teams;
        ArrayList<Match> currentMatch=(ArrayList<Match>) SharedPrefController.getSharedPreferencesController(this).getList("not_yet_played");
        for (Match match:currentMatch) {

            if (campaign.getMatchId() == match.getId()) {


                teams = match.getTeamA().getName() + " vs "+ match.getTeamB().getName();
                isMatchFound=true;

                model.setContent(getString(R.string.sdk_notification_match_body,teams+""));
            }

        }
        if(!isMatchFound) {
            model.setContent(getString(R.string.sdk_notification_match_body, ""));
        }

        NotificationHandler.onHandleNotification(model);
    }
}
