package com.alravo.quiz.trivia;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's job scheduler as Robolectric keeps it, plus the work that JobIntentService
 * enqueues (Robolectric's own drops the work item), so that AppDriver can run that work in the
 * order enqueued. Named in robolectric.properties.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class HostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Object[]> work = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        synchronized (work) {
            work.add(new Object[] {job, item.getIntent()});
        }
        return super.enqueue(job, item);
    }

    /** The work enqueued since the last call, oldest first: each a JobInfo and its Intent. */
    static List<Object[]> takeWork() {
        synchronized (work) {
            List<Object[]> taken = new ArrayList<>(work);
            work.clear();
            return taken;
        }
    }

    @Resetter
    public static void reset() {
        synchronized (work) {
            work.clear();
        }
    }
}
