/*
 * Replays queued exposure ids to analytics once a visibility signal arrives. A process-wide
 * singleton records the visibility flag, and only the first call to onVisibilityChanged starts a
 * background thread. That thread walks the id list, pausing between items, and stops when the
 * given context's activity is no longer alive.
 */
package app.config;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ExposureUploader {

    private static final String TAG = "d";

    private boolean visible = false;

    /**
     * Cleared by the first visibility change, so onVisibilityChanged uploads the queued ids at
     * most once.
     */
    private boolean notInitialized = true;

    private List<String> notVisibleIds = new ArrayList<>();

    private static class ExposureUploaderHolder {
        private static final ExposureUploader INSTANCE = new ExposureUploader();
    }

    public static ExposureUploader getInstance(){
        return ExposureUploaderHolder.INSTANCE;
    }

    private ExposureUploader(){

    }

    public synchronized void onVisibilityChanged(Context context, boolean visible) {
        this.visible = visible;
        if (notInitialized) {
            notInitialized = false;
            uploadNotVisibleIds(context);
        }
    }

    public void uploadNotVisibleIds(Context context) {
        if (!CollectionUtils.isEmpty(notVisibleIds)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < notVisibleIds.size(); i++) {
                        try {
                            String imasId = notVisibleIds.get(i);
                            LogUtils.d(TAG, "uploadNotVisibleExposureIds----imasId-->" + imasId);
                            // The 120 ms pause spaces out the tracking calls. An exception from
                            // any step is swallowed, and the loop moves on to the next id.
                            Thread.sleep(120);
                            // Ends the whole upload, not just this item, once the activity is
                            // gone.
                            if (!ActivityUtils.isActivityAlive(context)) {
                                return;
                            }
                            AnalyticsUtils.trackExposure(context, imasId, "1089");
                        } catch (Exception e) {

                        }
                    }
                }
            }).start();
        }
    }
}
