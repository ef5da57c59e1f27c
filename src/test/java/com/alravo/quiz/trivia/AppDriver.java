package com.alravo.quiz.trivia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Drives the app in Robolectric as the phone would: starts the manifest's launcher activity, lets
 * its timers and the network answers run with the main looper's clock in pace with the wall
 * clock, runs each service and job the app starts and each download it queues, fires its alarms
 * when their time comes, delivers push messages, answers runtime permission requests as a user who
 * allows them, and follows each screen the app itself opens. Bound services hand their real
 * binders through Robolectric's robolectric.bindRealServices setting (pom.xml).
 */
class AppDriver {

    final List<Activity> screens = new ArrayList<>();
    private final List<Intent> beneath = new ArrayList<>();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<JobInfo, Long> jobsDue = new IdentityHashMap<>();
    private final Set<ShadowActivity.PermissionsRequest> answered =
            java.util.Collections.newSetFromMap(new IdentityHashMap<>());
    /** JobIntentService work runs here, one item after another, as its processor does. */
    private final ExecutorService jobWork = Executors.newSingleThreadExecutor();
    private int startId;
    /** The wall time (System.nanoTime) up to which the main looper's clock has moved. */
    private long paced = System.nanoTime();
    /** The download manager numbers its downloads from 0; those below this are done. */
    private long downloadsDone;

    AppDriver() {
        // As on the phone, a frame is drawn when the clock reaches it; by Robolectric's default
        // each frame scheduled moves the clock on, which runs it ahead of the wall clock.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the activity that the manifest names as the launcher. */
    Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        return open(main);
    }

    /**
     * Opens the screen an intent names, and lets it settle. As on the phone, a screen that finished
     * in onCreate is neither started nor resumed.
     */
    Activity open(Intent intent) {
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type(intent.getComponent().getClassName(), Activity.class), intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
        Activity activity = controller.get();
        screens.add(activity);
        return activity;
    }

    /**
     * Runs the app for the given seconds of wall time: the main looper moves on as the wall clock
     * does, background threads (network, database) deliver their answers, and what the app starts
     * runs.
     */
    void run(int seconds) {
        // Timed on the wall clock, which the looper's clock keeps pace with.
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (System.nanoTime() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            // As on the phone, a message that runs late (the thread was busy) sees the time it
            // runs at, not the time it was due, so what it posts is not due early.
            keepPace();
            main.idle();
            runStarted();
            fireAlarms();
            runDownloads();
            answerPermissions();
        }
    }

    /** Moves the main looper's clock on by the wall time passed since it last moved. */
    private void keepPace() {
        long now = System.nanoTime();
        ShadowSystemClock.advanceBy(Duration.ofNanos(now - paced));
        paced = now;
    }

    /**
     * The screen the given one opened last, opened and settled; null when it opened none. Screens
     * it opened before that one wait beneath it, as in the phone's task.
     */
    Activity follow(Activity from) {
        // Robolectric hands back the started intents newest first.
        Intent next = shadowOf(from).getNextStartedActivity();
        List<Intent> older = new ArrayList<>();
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            older.add(0, started);
        }
        beneath.addAll(older);
        return next == null || next.getComponent() == null ? null : open(next);
    }

    /** The screen that waited beneath the one that closed, opened and settled; null when none. */
    Activity uncover() {
        return beneath.isEmpty() ? null : open(beneath.remove(beneath.size() - 1));
    }

    /**
     * Installs an app as the phone's store does: the package manager then knows it, and the
     * package-added broadcast goes out.
     */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    /** Hands a push message with this data to the app's FirebaseMessagingService, as FCM does. */
    void push(Map<String, String> data) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        ((FirebaseMessagingService) Robolectric.buildService(type(name, Service.class)).create().get())
                .onMessageReceived(new RemoteMessage.Builder(app.getPackageName() + "@fcm.googleapis.com").setData(data).build());
    }

    /** The list's row at the position, scrolled into sight as a user does. */
    View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        run(1);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Writes a PNG of the screen under target/screens. */
    void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs what the app started since the last step, in the order started: services (an
     * IntentService handles each intent on its own thread), JobIntentService work, and the
     * scheduler's jobs once their latency has passed.
     */
    private void runStarted() {
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> stopped = services.remove(intent.getComponent().getClassName());
            if (stopped != null) {
                stopped.destroy();
            }
        }
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Intent intent = started;
            if (intent.getComponent() != null) {
                services.computeIfAbsent(intent.getComponent().getClassName(),
                        name -> Robolectric.buildService(type(name, Service.class), intent).create())
                        .withIntent(intent).startCommand(0, ++startId);
            }
        }
        for (Object[] work : HostJobScheduler.takeWork()) {
            JobIntentService service = Robolectric.buildService(
                    type(((JobInfo) work[0]).getService().getClassName(), JobIntentService.class)).create().get();
            jobWork.execute(() -> handleWork(service, (Intent) work[1]));
        }
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        long now = SystemClock.uptimeMillis();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Class<? extends Service> type = type(job.getService().getClassName(), Service.class);
            if (!JobService.class.isAssignableFrom(type)) {
                continue;
            }
            long due = jobsDue.computeIfAbsent(job, j -> now
                    + (j.isPeriodic() ? j.getIntervalMillis() : j.getMinLatencyMillis()));
            if (now < due) {
                continue;
            }
            jobsDue.remove(job);
            if (!job.isPeriodic() && scheduler.getPendingJob(job.getId()) == job) {
                scheduler.cancel(job.getId());
            }
            JobService service = (JobService) Robolectric.buildService(type).create().get();
            service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(),
                    job.getTransientExtras(), null, 0, false, false, false, null, null, null));
        }
    }

    /** Fires each alarm whose time has come: wall-clock (RTC) alarms by the wall clock. */
    private void fireAlarms() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            if (alarm.getTriggerAtMs() <= (wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) {
                alarms.fireAlarm(alarm);
            }
        }
    }

    /**
     * The download manager's queued downloads, as its service does them: each file is fetched and
     * saved where the request says, then DOWNLOAD_COMPLETE is broadcast with its id.
     */
    private void runDownloads() {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        for (DownloadManager.Request request; (request = downloads.getRequest(downloadsDone)) != null; downloadsDone++) {
            ShadowDownloadManager.ShadowRequest download = shadowOf(request);
            File file = new File(download.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(download.getUri().toString()).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                download.setStatus(DownloadManager.STATUS_FAILED);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadsDone));
        }
    }

    private static void handleWork(JobIntentService service, Intent intent) {
        try {
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, intent);
        } catch (ReflectiveOperationException e) {
            // As on the phone, a failed job shows in the log; the app goes on.
            (e.getCause() != null ? e.getCause() : e).printStackTrace();
        }
    }

    /** A runtime permission request, answered as a user who allows it. */
    private void answerPermissions() {
        for (Activity screen : screens) {
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        }
    }

    private static <T> Class<? extends T> type(String name, Class<T> base) {
        try {
            return Class.forName(name).asSubclass(base);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
