/*
 * Adapts an Android Handler to an RxJava Scheduler. Each task passes through the RxJava schedule
 * hook and is wrapped in a ScheduledRunnable, which is posted as the callback of a Message on the
 * handler's looper. Direct schedules are independent of one another. A worker tags each of its
 * messages with itself, so disposing the worker removes all of them at once. The async flag marks
 * messages asynchronous, so synchronous barriers in the looper do not hold them back.
 */
package app.handler.scheduler;

import io.reactivex.Scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    /**
     * Direct schedules carry no token, so disposing a worker never removes them; only the returned
     * disposable cancels the task.
     */
    @SuppressLint("NewApi")
    @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, decoratedRun);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }

        // The delay is cut to whole milliseconds, so 500 microseconds becomes 0 and the task runs
        // on a later pass of the looper.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    /**
     * The disposed flag is volatile, so a dispose from another thread is seen by later schedule
     * calls. Once disposed, the worker refuses new work and returns an already-disposed handle.
     */
    private static final class HandlerWorker extends Worker {
        private final Handler handler;
        private final boolean async;

        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        @SuppressLint("NewApi")
        @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // Returning early means nothing is posted after dispose. The check after sending
            // covers a dispose that lands between here and the send.
            if (disposed) {
                return Disposables.disposed();
            }

            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, decoratedRun);
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override public void dispose() {
            disposed = true;
            // Removes every pending message tagged with this worker, whichever runnable it
            // carries. A task that is already running is not interrupted.
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    /**
     * Wraps the decorated task so it can be cancelled on its own by removing it from the handler's
     * queue.
     */
    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;
        private volatile boolean disposed; // Tracked solely for isDisposed().

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override public boolean isDisposed() {
            return disposed;
        }

        @Override public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override public void run() {
            try {
                // Any Throwable goes to the RxJava global error hook instead of propagating out of
                // the handler's message dispatch.
                runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
