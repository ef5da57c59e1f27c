package com.belmevik.library.helper.threadmanager;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes BelmevikThreadManager's pool threads, named after the pool, the name last set with
 * setThreadName and a running number.
 */
public class BelmevikThreadFactory implements ThreadFactory {
    private final String poolName;
    private final AtomicInteger threadCount = new AtomicInteger();
    private volatile String threadName = "";

    public BelmevikThreadFactory(String poolName) {
        this.poolName = poolName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, poolName + "-" + threadName + "-" + threadCount.incrementAndGet());
    }
}
