/*
 * Turns activity lifecycle calls, made on one shared instance, into analytics events and stored
 * timestamps. On resume it tries to send launch event 999 once per process: at once if the app is
 * in the foreground, otherwise through up to three delayed retries. The store's reported flag
 * skips this step entirely. On start it compares the stored session start with the report interval
 * and, once that interval has passed, sends events 997 and 998 and moves the session start
 * forward.
 */
package com.quaroria.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.quaroria.sdk.prefs.PreferenceStore;
import com.quaroria.sdk.utils.DeviceInfo;
import com.quaroria.sdk.utils.TaskExecutor;

class ActivityTracker {
    /**
     * Goes up on every resume and down on every pause, so it holds resumes minus pauses.
     */
    private AtomicInteger activityCount = new AtomicInteger(0);//resumed
    /**
     * Shared across the process and counts retry rounds. It starts at 1, so the third round is the
     * one that forces the launch.
     */
    private static int retryCount = 1;
    /**
     * Static and never reset here, so the launch check runs at most once per process.
     */
    private static boolean started = false;

    static void launch(Context context) {
        reportLaunch(context);
    }

    private long getReportInterval(Activity activity) {
        return PreferenceStore.getInstance(activity.getApplicationContext()).getInterval();
    }

    private static void scheduleRetry(final Context context) {
        // Each round waits 10000 ms. If the app is in the foreground, it launches at once.
        // Otherwise retryCount goes from 1 to 2 and reschedules, then from 2 to 3 and reschedules,
        // and the third round launches anyway, about 30 seconds after the first schedule.
        TaskExecutor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (DeviceInfo.isForeground(context)) {
                    launch(context);
                } else {
                    if (retryCount > 3) {//超过3次，不再检测
                        return;
                    }
                    if (retryCount == 3) {//前面两次10s 检测一次，第三次强制启动上报
                        launch(context);
                    } else {
                        retryCount++;
                        scheduleRetry(context);
                    }
                }
            }
        }, 10000L);
    }


    private static void reportLaunch(Context context) {
        PreferenceStore.getInstance(context).markLaunched();
        AnalyticsClient.getInstance().track(999);
    }

    private static void reportSessionStart(long start, long end) {
        ArrayList<String> ts = new ArrayList<>();
        ts.add(DeviceInfo.formatTime(start));
        ts.add(DeviceInfo.formatTime(end));
        AnalyticsClient.getInstance().trackWithValues(997, null, ts);
    }

    private static void checkAndLaunch(Context context) {
        if (PreferenceStore.getInstance(context).isReported()) {
            return;
        }
        // Both guards come before started is set, so an already reported launch leaves started
        // false.
        if (started) {
            return;
        }
        // Set before the foreground check, so resumes during the retry window don't start a second
        // retry chain.
        started = true;
        boolean inForeground = DeviceInfo.isForeground(context);
        if (inForeground) {
            reportLaunch(context);
        } else {
            scheduleRetry(context);
        }
    }

    private static void reportSessionEnd(long start, long end) {
        ArrayList<String> ts = new ArrayList<>();
        ts.add(DeviceInfo.formatTime(start));
        ts.add(DeviceInfo.formatTime(end));
        AnalyticsClient.getInstance().trackWithValues(998, null, ts);

        // Every 998 event is followed by a user identity request.
        AnalyticsClient.getInstance().requestUserIdentity();
    }

    static ActivityTracker getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * Created when getInstance first loads the holder class; class initialization runs only
         * once, even under concurrent calls.
         */
        private static ActivityTracker instance = new ActivityTracker();
    }

    private ActivityTracker() {
    }

    void onResumed(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activityCount.addAndGet(1);
            // Passes the application context, which the retry runnable keeps for its delayed
            // checks.
            checkAndLaunch(activity.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onPaused(Activity activity) {

        try {
            activityCount.addAndGet(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onStopped(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            PreferenceStore.getInstance(activity).setLastStopTime(DeviceInfo.currentTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onStarted(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            long timeout = getReportInterval(activity);
            // A stored value of 0 or less means there is no session start yet: it records now and
            // sends 998 with now as both times.
            if (PreferenceStore.getInstance(activity).getSessionStart() <= 0) {
                PreferenceStore.getInstance(activity).setSessionStart(DeviceInfo.currentTime());
                reportSessionEnd(DeviceInfo.currentTime(), DeviceInfo.currentTime());
            }
            // Example: interval 600, stored start 1000, now 1700. The elapsed 700 is at least 600,
            // so 997 goes out with (1000, 1700), then 998 with (1700, 1700), and 1700 becomes the
            // new start. A timeout of 0 or less turns this check off.
            if (timeout > 0 && DeviceInfo.currentTime() - PreferenceStore.getInstance(activity).getSessionStart() >= timeout) {
                long current = DeviceInfo.currentTime();
                reportSessionStart(PreferenceStore.getInstance(activity).getSessionStart(), current);
                reportSessionEnd(current, current);
                PreferenceStore.getInstance(activity).setSessionStart(current);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
