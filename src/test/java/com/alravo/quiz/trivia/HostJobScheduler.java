package com.alravo.quiz.trivia;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's job scheduler: one for the whole app, whichever of its contexts asks for it
 * (Robolectric's own keeps the jobs of each context apart, so a job scheduled through an
 * activity's localized context was never run), keeping the pending jobs by id and the work that
 * JobIntentService enqueues (Robolectric's own drops the work item), so that AppDriver can run
 * that work in the order enqueued. Named in robolectric.properties.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class HostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Object[]> work = new ArrayList<>();
    private static final Map<Integer, JobInfo> jobs = new LinkedHashMap<>();
    /** The app the jobs belong to; each test has its own. */
    private static Application owner;

    @Implementation
    @Override
    public int schedule(JobInfo job) {
        synchronized (jobs) {
            jobs().put(job.getId(), job);
        }
        return JobScheduler.RESULT_SUCCESS;
    }

    @Implementation
    @Override
    public void cancel(int jobId) {
        synchronized (jobs) {
            jobs().remove(jobId);
        }
    }

    @Implementation
    @Override
    public void cancelAll() {
        synchronized (jobs) {
            jobs().clear();
        }
    }

    @Implementation
    @Override
    public List<JobInfo> getAllPendingJobs() {
        synchronized (jobs) {
            return new ArrayList<>(jobs().values());
        }
    }

    @Implementation
    @Override
    public JobInfo getPendingJob(int jobId) {
        synchronized (jobs) {
            return jobs().get(jobId);
        }
    }

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        synchronized (work) {
            work.add(new Object[] {job, item.getIntent()});
        }
        return schedule(job);
    }

    /** The work enqueued since the last call, oldest first: each a JobInfo and its Intent. */
    static List<Object[]> takeWork() {
        synchronized (work) {
            List<Object[]> taken = new ArrayList<>(work);
            work.clear();
            return taken;
        }
    }

    private static Map<Integer, JobInfo> jobs() {
        if (owner != RuntimeEnvironment.getApplication()) {
            owner = RuntimeEnvironment.getApplication();
            jobs.clear();
        }
        return jobs;
    }

    @Resetter
    public static void reset() {
        synchronized (work) {
            work.clear();
        }
        synchronized (jobs) {
            jobs.clear();
        }
    }
}
