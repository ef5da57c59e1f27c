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
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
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
import java.util.function.BooleanSupplier;

/**
 * Drives the app in Robolectric as the phone would: starts the manifest's launcher activity, lets
 * its timers and the network answers run with the main looper's clock in pace with the wall
 * clock, runs each service and job the app starts and each download it queues, fires its alarms
 * when their time comes, delivers push messages, answers runtime permission requests as a user who
 * allows them, and opens each screen the app opens (another app's screens are kept for the
 * test). The screens live as in the phone's task: one that another covers is paused and stopped,
 * the one beneath resumes when the one above it closes, a finished screen is destroyed, and the
 * intent flags and launch mode that clear a task or bring back a screen in it take effect. Bound
 * services hand their real binders through Robolectric's robolectric.bindRealServices setting
 * (pom.xml).
 */
class AppDriver {

    /** The packages of the app's own code, the app and its quiz library, whose screens the host opens. */
    private static final String[] OWN_CODE = {"com.alravo.", "com.belmevik."};
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    /** How long a wait for a screen or a state may take before the test fails. */
    private static final Duration CEILING = Duration.ofMinutes(3);
    /** The longest the looper runs messages without the phone's work in between. */
    private static final Duration SLICE = Duration.ofMillis(250);

    final List<Activity> screens = new ArrayList<>();
    /**
     * The task, bottom to top: each opened screen, and the intent of each screen started beneath
     * another, which opens when it is uncovered.
     */
    private final List<Object> task = new ArrayList<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new IdentityHashMap<>();
    private final Map<Activity, State> states = new IdentityHashMap<>();
    /** The screens of other apps that the app started, oldest first. */
    private final List<Intent> outside = new ArrayList<>();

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

    /**
     * Starts the activity that the manifest names as the launcher, as a user does who left the
     * app with Back: the screens of the earlier visit close first.
     */
    Activity launch() {
        openStarted();
        close(0);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        return open(main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the screen an intent names on top of the task, and lets it settle. As on the phone,
     * FLAG_ACTIVITY_CLEAR_TASK first closes the task's screens; a singleTask screen already in the
     * task, or one that FLAG_ACTIVITY_CLEAR_TOP names, comes back with the screens above it closed
     * (and, for a singleTask or FLAG_ACTIVITY_SINGLE_TOP one, gets the intent as a new one); and
     * a screen that finished in onCreate is neither started nor resumed.
     */
    Activity open(Intent intent) {
        Class<? extends Activity> type = type(intent.getComponent().getClassName(), Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            close(0);
        }
        int existing = indexOf(type);
        boolean singleTask = launchMode(type) == ActivityInfo.LAUNCH_SINGLE_TASK;
        if (existing >= 0 && (singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            close(existing + 1);
            if (singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                Activity again = (Activity) task.get(existing);
                pause(again);
                controllers.get(again).newIntent(intent);
                resume(again);
                return again;
            }
            close(existing);
        }
        Activity below = top();
        if (below != null) {
            pause(below);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        Activity activity = controller.get();
        controllers.put(activity, controller);
        states.put(activity, State.CREATED);
        task.add(activity);
        screens.add(activity);
        if (!activity.isFinishing()) {
            controller.start().postCreate(null);
            states.put(activity, State.PAUSED);
            resume(activity);
            controller.visible();
        }
        if (below != null && covers(activity)) {
            stop(below);
        }
        return activity;
    }

    /**
     * Runs the app for the given seconds of wall time: the main looper moves on as the wall clock
     * does, background threads (network, database) deliver their answers, and what the app starts
     * runs. For what takes its own time, such as a quiz's timetable; a test that waits for a
     * screen or a state waits for it (waitFor, next).
     */
    void run(int seconds) {
        // Timed on the wall clock, which the looper's clock keeps pace with.
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        while (System.nanoTime() < end) {
            step(() -> false);
        }
    }

    /**
     * Runs the app until the condition holds, as run does; fails, naming what did not come, when
     * it still does not hold after the ceiling.
     */
    void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + CEILING.toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("no " + what + " within " + CEILING.toMinutes() + " minutes; the task: " + task);
            }
            step(condition);
        }
    }

    /** Runs the app until a screen other than the given one is on top, and gives that screen. */
    Activity next(Activity from) {
        waitFor("screen after " + from.getClass().getSimpleName(), () -> top() != null && top() != from);
        return top();
    }

    /** Runs the app until a screen of the given kind is on top, and gives that screen. */
    <T extends Activity> T next(Class<T> kind) {
        waitFor(kind.getSimpleName(), () -> kind.isInstance(top()));
        return kind.cast(top());
    }

    /**
     * One step of the app: the looper, services and jobs, alarms, downloads, permissions, screens.
     * As on the phone, the looper's clock is the wall clock's when each message runs: a message
     * runs once the time its delay names has come, never before, and late when the thread was
     * busy. While messages keep the looper busy, what the phone does in between (a screen started
     * is opened, and the one it covers paused) is done at least every slice; the step ends early
     * once the awaited condition holds, checked between messages, so that a state which the app
     * shows for a moment is seen, and what the app started before it (a service, a screen) has
     * begun by the time the test acts on it, as it has by a user's next tap.
     */
    private void step(BooleanSupplier awaited) {
        // The clock runs on while the main thread waits, as on the phone: a message that another
        // thread posts in the meantime (a network answer) is stamped with the time it is posted.
        for (long wake = System.nanoTime() + 20_000_000L; System.nanoTime() < wake; pace()) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long between = System.nanoTime();
        while (true) {
            pace();
            Duration due = looper.getNextScheduledTaskTime();
            boolean ran = !due.isZero() && due.toMillis() <= SystemClock.uptimeMillis();
            if (ran) {
                looper.runOneTask();
            }
            boolean seen = ran && awaited.getAsBoolean();
            if (!ran || seen || System.nanoTime() - between >= SLICE.toNanos()) {
                runStarted();
                fireAlarms();
                runDownloads();
                answerPermissions();
                openStarted();
                closeFinished();
                between = System.nanoTime();
            }
            if (!ran || seen) {
                return;
            }
        }
    }

    /** Moves the main looper's clock on to the wall clock. */
    private void pace() {
        long now = System.nanoTime();
        ShadowSystemClock.advanceBy(Duration.ofNanos(now - paced));
        paced = now;
    }

    /**
     * The screen that the given one opened just now (with a tap, say), opened and settled; null
     * when it opened none.
     */
    Activity follow(Activity from) {
        openStarted();
        return top() != from ? top() : null;
    }

    /**
     * Runs the app until it has started a screen that is no screen of its own (another app's, such
     * as the store's or Google's sign-in), and gives its intent.
     */
    Intent nextOutside() {
        waitFor("other app's screen", () -> !outside.isEmpty());
        return outside.remove(0);
    }

    /**
     * Opens the screens the app started since the last step, as the phone does: the one started
     * last on top, those started before it beneath it, each opening when it is uncovered. Another
     * app's screens are kept for the test (startedOutside).
     */
    private void openStarted() {
        List<Intent> started = new ArrayList<>();
        // Robolectric hands back the started intents newest first.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, intent);
        }
        Intent newest = null;
        for (Intent intent : started) {
            if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
                // The phone's permission dialog, which answerPermissions answers.
                continue;
            }
            if (intent.getComponent() == null || !isOwn(intent.getComponent().getClassName())) {
                outside.add(intent);
                continue;
            }
            if (newest != null) {
                if ((newest.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    close(0);
                }
                task.add(newest);
            }
            newest = intent;
        }
        if (newest != null) {
            open(newest);
        }
    }

    private static boolean isOwn(String className) {
        for (String own : OWN_CODE) {
            if (className.startsWith(own)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The screen on top once those above it have closed: one that was stopped resumes, and one
     * that was started beneath is opened.
     */
    Activity uncover() {
        openStarted();
        closeFinished();
        return top();
    }

    /** The screen on top of the task, or null when it holds none. */
    private Activity top() {
        for (int i = task.size() - 1; i >= 0; i--) {
            if (task.get(i) instanceof Activity) {
                return (Activity) task.get(i);
            }
        }
        return null;
    }

    /** Destroys each screen that finished; when it was on top, the one beneath comes up. */
    private void closeFinished() {
        for (boolean closed = true; closed; ) {
            closed = false;
            for (int i = task.size() - 1; i >= 0 && !closed; i--) {
                if (task.get(i) instanceof Activity && ((Activity) task.get(i)).isFinishing()) {
                    Activity finished = (Activity) task.remove(i);
                    pause(finished);
                    if (i == task.size()) {
                        bringUp();
                    }
                    destroy(finished);
                    closed = true;
                }
            }
        }
    }

    /** Closes the task's screens from the given place up, as the phone does when it clears them. */
    private void close(int from) {
        while (task.size() > from) {
            Object closed = task.remove(task.size() - 1);
            if (closed instanceof Activity) {
                ((Activity) closed).finish();
                destroy((Activity) closed);
            }
        }
    }

    /** The screen now on top resumes; one that was only started beneath is opened. */
    private void bringUp() {
        if (task.isEmpty()) {
            return;
        }
        Object top = task.get(task.size() - 1);
        if (top instanceof Intent) {
            task.remove(task.size() - 1);
            open((Intent) top);
        } else {
            resume((Activity) top);
        }
    }

    private void resume(Activity activity) {
        State state = states.get(activity);
        if (state == State.STOPPED) {
            controllers.get(activity).restart();
        }
        if (state == State.STOPPED || state == State.PAUSED) {
            controllers.get(activity).resume().topActivityResumed(true);
            states.put(activity, State.RESUMED);
        }
    }

    private void pause(Activity activity) {
        if (states.get(activity) == State.RESUMED) {
            controllers.get(activity).topActivityResumed(false).pause();
            states.put(activity, State.PAUSED);
        }
    }

    private void stop(Activity activity) {
        pause(activity);
        if (states.get(activity) == State.PAUSED) {
            controllers.get(activity).stop();
            states.put(activity, State.STOPPED);
        }
    }

    private void destroy(Activity activity) {
        stop(activity);
        states.remove(activity);
        controllers.remove(activity).destroy();
    }

    private int indexOf(Class<? extends Activity> type) {
        for (int i = task.size() - 1; i >= 0; i--) {
            if (task.get(i).getClass() == type && !((Activity) task.get(i)).isFinishing()) {
                return i;
            }
        }
        return -1;
    }

    private int launchMode(Class<? extends Activity> type) {
        try {
            return app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the screen hides the one beneath it, which then stops: not when it floats or shows through. */
    private static boolean covers(Activity activity) {
        TypedArray window = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        try {
            return !window.getBoolean(0, false) && !window.getBoolean(1, false);
        } finally {
            window.recycle();
        }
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
        waitFor("row " + position + " in sight", () -> list.findViewHolderForAdapterPosition(position) != null);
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

    /** Where a screen is in its lifecycle. */
    private enum State { CREATED, PAUSED, RESUMED, STOPPED }

    private static <T> Class<? extends T> type(String name, Class<T> base) {
        try {
            return Class.forName(name).asSubclass(base);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
