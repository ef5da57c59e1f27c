package com.belmevik.library.reciever;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.belmevik.library.service.AlarmJobService;
import com.belmevik.library.utils.Logger;

import java.util.List;

/**
 * Gets the "restartservice" broadcast that AlarmIntentJobService sends when it is destroyed, and
 * keeps the quiz refresh going by making sure the periodic AlarmJobService is scheduled, which
 * starts AlarmIntentJobService again on its next run. It is scheduled only when no AlarmJobService
 * job is pending, so the running chain is not pushed back each time the refresh ends.
 */
public class ServiceRestartReciver extends BroadcastReceiver {

    private static final String TAG = ServiceRestartReciver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"restartservice".equals(intent.getAction())) {
            return;
        }
        try {
            if (!isAlarmJobPending(context)) {
                Logger.d(TAG, "scheduling AlarmJobService");
                AlarmJobService.scheduleAlarmJob(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAlarmJobPending(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return false;
        }
        ComponentName alarmJob = new ComponentName(context, AlarmJobService.class);
        List<JobInfo> pendingJobs = scheduler.getAllPendingJobs();
        for (JobInfo jobInfo : pendingJobs) {
            if (alarmJob.equals(jobInfo.getService())) {
                return true;
            }
        }
        return false;
    }
}
