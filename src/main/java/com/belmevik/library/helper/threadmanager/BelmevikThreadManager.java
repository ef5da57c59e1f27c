/*
 * Provides one process-wide thread pool, created eagerly as a static singleton, that runs
 * BelmevikRunnable tasks off the main thread. executed() names the factory's next thread and wraps
 * each task so the worker carries the given name only while that task runs.
 */
package com.belmevik.library.helper.threadmanager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BelmevikThreadManager {
    private static final int KEEP_ALIVE_TIME = 5;
    //Keep Alive time Unit
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    private static final BelmevikThreadManager belmevikThreadManager = new BelmevikThreadManager();
    //number of available cores in device
    public int ProcessorCount = Runtime.getRuntime().availableProcessors();
    /**
     * The cap is the core count minus one, clamped to 2..4: 8 cores give 4, 4 cores give 3, and 2
     * cores give 2.
     */
    public int maxThreadAllowed = Math.max(2, Math.min(ProcessorCount - 1, 4));
    public final BlockingQueue<Runnable> workingQueue = new LinkedBlockingDeque<Runnable>();
    public String TAG = "BelmevikPool";
    private Handler belmevikUiHandler;
    private BelmevikThreadFactory belmevikThreadFactory;
    private ThreadPoolExecutor poolExecutor;

    private BelmevikThreadManager() {
        belmevikUiHandler = new Handler(Looper.getMainLooper());
        belmevikThreadFactory = new BelmevikThreadFactory(TAG);
        // core pool size must not exceed the maximum pool size
        poolExecutor = new ThreadPoolExecutor(Math.min(ProcessorCount, maxThreadAllowed), maxThreadAllowed, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, workingQueue, belmevikThreadFactory);
    }


    public Future<?> executed(BelmevikRunnable belmevikRunnable, String threadName) {
        belmevikThreadFactory.setThreadName(threadName);
        final BelmevikRunnable task = belmevikRunnable;
        final String taskThreadName = threadName;
        return getBelmevikThreadManager().poolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Thread current = Thread.currentThread();
                String previousName = current.getName();
                current.setName(taskThreadName);
                try {
                    task.run();
                } finally {
                    // Pool threads are reused, so the name is restored even if the task throws;
                    // that exception then surfaces through the returned Future.
                    current.setName(previousName);
                }
            }
        });
    }

    /**
     * @return the shared thread manager instance
     */
    public static BelmevikThreadManager getBelmevikThreadManager() {
        return belmevikThreadManager;
    }
}
