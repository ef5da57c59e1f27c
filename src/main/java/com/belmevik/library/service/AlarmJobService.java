/*
 * Keeps a self-renewing JobScheduler job that starts the quiz alarm refresh and related checks
 * about every fifteen minutes. scheduleAlarmJob replaces any pending job with id 165, and each run
 * of onStartJob schedules the next run before anything else. It then starts the alarm service that
 * fits the API level, and the cricket one when the master data's dynamic tab list holds
 * "prediction". It also checks for a forced update and, below Android 8.0, starts
 * BellowOeroService.
 */
package com.belmevik.library.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.belmevik.library.helper.ForceUpdateHelper;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmJobService extends JobService {
    private static final int JOB_ID = 165;
    /**
     * 900,000 ms is 15 minutes; the deadline adds a twentieth (45,000 ms), giving 945,000 ms.
     */
    private static final int PERIOD_TIME = 900000;
    public int counter = 0;
    /**
     * Static, so one run's tab list stays for the next run; it starts out empty.
     */
    public static List<String> dynamicserverList= new ArrayList<>();

    public static void scheduleAlarmJob(Context context) {
        JobScheduler scheduler1 = (JobScheduler) context.getApplicationContext().getSystemService(JOB_SCHEDULER_SERVICE);
        // Cancelling first leaves at most one pending job with this id.
        scheduler1.cancel(JOB_ID);

        ComponentName componentName = new ComponentName(context, AlarmJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, componentName)
                .setMinimumLatency(PERIOD_TIME)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setOverrideDeadline(PERIOD_TIME + (PERIOD_TIME / 20));
        // On Android 7.0 and later this sets the same latency and network type again, so the job
        // is unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            builder.setMinimumLatency(PERIOD_TIME).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }

        builder.setRequiresDeviceIdle(false);
        JobScheduler scheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        scheduler.schedule(builder.build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        try {

            // Rescheduling first keeps the chain going even when the work below throws.
            scheduleAlarmJob(getApplicationContext());
            MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(this);
            // When master data or its prediction section is null, the list from the previous run is kept.
            if (masterDataHolder!=null && masterDataHolder.getPrediction()!=null){
                dynamicserverList = masterDataHolder.getPrediction().getDynamicTab();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AlarmIntentJobService.startService();
                if (dynamicserverList!=null&&dynamicserverList.size()>0&&checkPrediction()){
                    CricketAlarmIntentJobService.startService();
                }
            }else {
                AlarmIntentService.startService();
                if (dynamicserverList!=null&&dynamicserverList.size()>0&&checkPrediction()){
                    CricketAlarmIntentService.startService();
                }
            }
            ForceUpdateHelper forceUpdateHelper= new ForceUpdateHelper(this);
            forceUpdateHelper.checkForceUpdateFromServer();
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.O) {
                bellowOeroService();
            }
        } catch (Exception e) {
            Log.e("AlarmJobService", "Alarm job failed", e);
        }
        // False reports the job as done at once; the services started above carry on by
        // themselves.
        return false;
    }

    private void bellowOeroService(){
        Intent serviceIntent = new Intent(this, BellowOeroService.class);
        startService(serviceIntent);
    }


    private boolean checkPrediction() {
        boolean prediction = false;


        // Case-insensitive match: ["Live", "PREDICTION"] gives true, and an empty list gives
        // false.
        for (int i = 0; i < dynamicserverList.size(); i++) {
            if ("prediction".equalsIgnoreCase(dynamicserverList.get(i))) {
                prediction = true;
                break;
            }
        }
        return prediction;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks for a reschedule when the system stops the job while it is still running.
        return true;
    }


}
