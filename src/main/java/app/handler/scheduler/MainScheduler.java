package app.handler.scheduler;

import reactive.Scheduler;

import android.os.Handler;
import android.os.Looper;

import plugins.SchedulerPlugins;

import java.util.concurrent.Callable;

public final class MainScheduler {
    /**
     * Plugins may replace the default scheduler. The holder class delays creating the main-looper
     * Handler until this callable runs.
     */
    private static final Scheduler mainScheduler = SchedulerPlugins.initMainScheduler(new Callable<Scheduler>() {
        @Override public Scheduler call() throws Exception {
            return MainSchedulerHolder.scheduler;
        }
    });

    public static Scheduler getMainScheduler() {
        return SchedulerPlugins.onMainScheduler(mainScheduler);
    }

    /**
     * Holder idiom: the Handler is built on first access to scheduler.
     */
    private static final class MainSchedulerHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
