/*
 * Queues load tasks on one shared daemon thread, so they run one at a time in the order they were
 * submitted and do not keep the JVM alive.
 */
package picker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the photo load tasks off the main thread.
 */
public class TaskExecutor {

    private static volatile TaskExecutor instance;

    /**
     * Created together with the singleton; no method here shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "photo-picker-loader");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
