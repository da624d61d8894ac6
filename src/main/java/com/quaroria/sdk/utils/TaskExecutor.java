/*
 * A singleton, created on the first getInstance call through the holder class, that runs each
 * scheduled task after its delay on one shared background thread, so tasks run one at a time in
 * due order.
 */
package com.quaroria.sdk.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for the SDK's delayed work.
 */
public class TaskExecutor {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private static class SingletonHolder {
        private static final TaskExecutor instance = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return SingletonHolder.instance;
    }

    private TaskExecutor() {
    }

    public void schedule(Runnable runnable, long delayMillis) {
        // The delay is in milliseconds; zero or a negative value runs the task as soon as the
        // thread is free.
        executor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
