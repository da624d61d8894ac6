/*
 * Downloads an app update file in a started service and reports its progress over EventBus.
 * start() packs the UpdateInfo into an intent, onStartCommand stores it and queues an
 * UpdateRunnable on a static single-thread executor, and that runnable calls downloadFile unless a
 * download is flagged as running. The response body is streamed to a file in the download
 * directory on an io thread. Start, progress, completion and error are posted as AppDownloadEvents
 * tagged with the UpdateInfo's source page.
 */
package com.belriria.animix.service;

import io.reactivex.Observer;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.network.ApiClient;

import com.belriria.animix.App;
import com.belriria.animix.base.service.BaseService;
import com.belriria.animix.model.bean.UpdateInfo;
import com.belriria.animix.model.event.AppDownloadEvent;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.UrlUtils;

import io.reactivex.disposables.Disposable;

import download.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class AppDownloadService extends BaseService {
    private static final String TAG = AppDownloadService.class.getSimpleName();
    /**
     * Static, so every instance of the service shares one worker and start requests run one after
     * another in arrival order.
     */
    private static ExecutorService downloadExecutor = Executors.newFixedThreadPool(1);
    /**
     * Set by the callback's onStart and cleared on completion or error. It is never set when the
     * url is empty, because downloadFile returns before calling onStart.
     */
    private boolean downloading;
    private UpdateInfo updateInfo;

    /**
     * 下载文件
     */
    private void downloadFile(DownloadCallback _downCallBack) {
        // Reads the updateInfo field when the runnable executes, so it uses whatever the latest
        // start command stored, not the value present when the runnable was queued.
        final String url = updateInfo.getUrl();
        // An empty url ends here with only a toast. No callback fires, so no AppDownloadEvent is
        // posted.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("url is empty");
            return;
        }
        String fileName = UrlUtils.getFileName(url);
        final File file = new File(FileUtils.getDownloadDir(context), fileName);
        LogUtils.d(TAG, "onNext-------file.getAbsolutePath()----" + file.getPath());
        final DownloadCallback downCallBack = _downCallBack;
        if (_downCallBack != null) {
            // onStart runs synchronously on the executor thread before subscribing, which raises
            // the downloading flag before the network call begins.
            _downCallBack.onStart();
        }
        // Subscription and observation both use the io scheduler, so the blocking read loop in
        // onNext runs off the main thread. The executor thread returns as soon as the request is
        // subscribed.
        ApiClient.getInstance().getApiService().downloadFile(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                taskRunner.add(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                InputStream is = null;
                byte[] buff = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                int progress = 0;
                int lastProgress = 0;
                long total = 0;
                long sum = 0;
                try {
                    is = responseBody.byteStream();
                    // contentLength() returns -1 when the length is unknown. Every computed
                    // progress is then negative and no progress callback fires, though completion
                    // still does.
                    total = responseBody.contentLength();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buff)) != -1) {
                        fos.write(buff, 0, len);
                        sum += len;
                        // 1.0f forces floating-point division, since long division of sum by total
                        // would stay 0 until the last byte. For example, 300 of 1000 bytes gives
                        // 30.
                        progress = (int) (1.0f * sum / total * 100);
                        // Reports roughly every 2 percent. Starting from 0, progress 2 is reported
                        // (1 > 0) and lastProgress becomes 2, progress 3 is skipped, and progress
                        // 4 is reported. lastProgress moves by only 2 per report, so after a large
                        // jump the same value can be reported on several following chunks.
                        if (progress - 1 > lastProgress) {
                            lastProgress += 2;
                            if (downCallBack != null) {
                                downCallBack.onProgress(progress);
                            }
                        }
                    }
                    LogUtils.d(TAG, "下载完成---ad.getFileurl()---->");
                    if (downCallBack != null) {
                        // Completion is signalled here in onNext once the read loop ends. The
                        // Observer's own onComplete only releases the task.
                        downCallBack.onComplete(file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    // Read and write failures are caught here and reported through the callback.
                    // They never reach the Observer's onError.
                    LogUtils.d(TAG, "TODO 报错----->" + e.getMessage());
                    if (downCallBack != null) {
                        downCallBack.onError(e.getMessage());
                    }
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e1) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e2) {
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d(TAG, "onError下载失败------>" + e.getMessage() + "---" + e.getCause());
                if (downCallBack != null) {
                    downCallBack.onError(e.getMessage());
                }
                // Network-level failures arrive here instead. Both terminal paths call
                // releaseTask.
                releaseTask();
            }

            @Override
            public void onComplete() {
                LogUtils.d(TAG, "onComplete-----------");
                releaseTask();
            }
        });
    }

    /**
     * Any exception from startService is printed and swallowed, so callers get no signal that the
     * service did not start.
     */
    public static void start(UpdateInfo updateInfo) {
        try {
            Intent intent = new Intent(App.getAppContext(), AppDownloadService.class);
            intent.putExtra("key_update_service", updateInfo);
            App.getAppContext().startService(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips the download but still returns START_STICKY. An intent without
        // UpdateInfo returns START_NOT_STICKY.
        if (intent != null) {
            updateInfo = (UpdateInfo) intent.getSerializableExtra("key_update_service");
            if (updateInfo == null) {
                return START_NOT_STICKY;
            }
            // Each accepted command queues a new UpdateRunnable. The flag check inside it decides
            // whether a download actually starts.
            downloadExecutor.execute(new UpdateRunnable());
        }
        return START_STICKY;
    }

    protected class UpdateRunnable implements Runnable {
        @Override
        public void run() {
            // downloadFile returns once the request is subscribed. A runnable queued behind a
            // running download therefore finds the flag still set by the earlier onStart and only
            // shows a toast.
            if (downloading) {
                ToastUtil.showToast("下载中");
                return;
            }
            downloadFile(new DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                    EventBus.getDefault().post(new AppDownloadEvent("appdownload_progress", progress, updateInfo.getFromPage()));
                }

                @Override
                public void onComplete(String filePath) {
                    downloading = false;
                    EventBus.getDefault().post(new AppDownloadEvent("appdownload_complete", filePath, updateInfo.getFromPage()));
                }

                @Override
                public void onError(String msg) {
                    downloading = false;
                    EventBus.getDefault().post(new AppDownloadEvent("appdownload_error", updateInfo.getFromPage()));
                }

                @Override
                public void onStart() {
                    downloading = true;
                    EventBus.getDefault().post(new AppDownloadEvent("appdownload_start", updateInfo.getFromPage()));
                }
            });
        }
    }

}
