package app.handler.scheduler;

import io.reactivex.Scheduler;

import android.os.Handler;
import android.os.Looper;

public final class MainScheduler {
    /**
     * The holder class delays creating the main-looper Handler until the first call.
     */
    public static Scheduler getMainScheduler() {
        return MainSchedulerHolder.scheduler;
    }

    /**
     * Holder idiom: the Handler is built on first access to scheduler.
     */
    private static final class MainSchedulerHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
