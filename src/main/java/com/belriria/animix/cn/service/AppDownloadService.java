/*
 * Downloads an app update file into the cache directory and reports its stages as AppDownloadEvent
 * objects passed to EventBus. start puts the UpdateInfo into an intent and starts the service.
 * onStartCommand stores it in updateInfo and queues an UpdateRunnable on a single-thread executor.
 * The runnable calls downloadFile, whose listener sets and clears the downloading flag and turns
 * each stage into an event tagged with updateInfo.getFromPage(). The response body is copied to
 * the file in chunks, with progress reported about every two percent.
 */
package com.belriria.animix.cn.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belriria.animix.cn.App;
import com.belriria.animix.cn.base.service.BaseService;
import com.belriria.animix.cn.model.bean.UpdateInfo;
import com.belriria.animix.cn.model.event.AppDownloadEvent;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.UrlUtils;
import com.belriria.animix.cn.util.CacheDirUtils;
import com.belriria.animix.cn.util.LogUtils;

import api.ApiManager;

import f4.a_2;

import f5.EventBus;

import download.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o3.h_2;

import okhttp3.ResponseBody;

import r3.b_2;

/**
 * 升级下载服务
 */
public class AppDownloadService extends BaseService {

   /**
    * Any exception from building the intent or starting the service is printed and dropped, so
    * callers get no signal that the download did not begin.
    */
   public static void start( UpdateInfo info) {
       try {
           Intent intent = new Intent(App.getContext(), AppDownloadService.class);
           intent.putExtra("key_update_service", info);
           App.getContext().startService(intent);
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

    /**
     * One static thread is shared by all instances, so UpdateRunnables run one after another.
     */
    private static ExecutorService downloadExecutor = Executors.newFixedThreadPool(1);


    private static final String TAG = AppDownloadService.class.getSimpleName();



    /**
     * This is overwritten on each start command. Listeners read it when they fire, so a newer
     * start changes the fromPage used for events of a download already under way.
     */
    private UpdateInfo updateInfo;

    /**
     * Set by onStart and cleared by onFinish or onFail. While it is set, a new UpdateRunnable
     * returns without downloading. It stays false when the URL is empty, because onStart is never
     * reached.
     */
    private boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, starts nothing but keeps START_STICKY. An intent
        // without update info returns START_NOT_STICKY, so the system will not restart the service
        // for it.
        if (intent != null) {
            updateInfo = (UpdateInfo) intent.getSerializableExtra("key_update_service");
            if (updateInfo == null) {
                return START_NOT_STICKY;
            }
            downloadExecutor.execute(new UpdateRunnable());
        }
        return START_STICKY;
    }




    /**
     * Returns after a toast, before onStart, when the URL is empty. The file name comes from the
     * URL, and an existing cache file with that name is overwritten by the FileOutputStream.
     */
    private void downloadFile(final DownloadListener downloadListener) {
        String url = updateInfo.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("url is empty");
            return;
        }

        String fileName = UrlUtils.getFileName(url);
        final File file = new File(CacheDirUtils.getCacheDir(context), fileName);
        LogUtils.log(TAG, "onNext-------file.getAbsolutePath()----" + file.getPath());
        if (null != downloadListener) {
            downloadListener.onStart();
        }
        ApiManager.getInstance().getApiService().downloadFile(url)
                .j(a_2.a())
                .e(a_2.b())
                .a(new h_2<ResponseBody>() {
                    @Override
                    public void d(@NonNull b_2 disposable) {
                        taskManager.a(disposable);
                    }

                    // Calls releaseTasks once the stream completes; onError does the same on
                    // failure.
                    @Override
                    public void a() {
                        LogUtils.log(TAG, "onComplete-----------");
                        releaseTasks();
                    }

                    @Override
                    public void b(@NonNull ResponseBody responseBody) {

                        InputStream is = null;
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;

                        try {
                            is = responseBody.byteStream();
                            long total = responseBody.contentLength();
                            fos = new FileOutputStream(file);
                            long sum = 0;
                            int progressPercent = 0;

                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                // With a 102400-byte body and full 1024-byte reads, each read adds
                                // one percent. At 2 the test 1 > 0 passes, so progressPercent
                                // becomes 2 and 2 is reported. At 3 the test 2 > 2 fails. At 4
                                // progressPercent becomes 4, so reports land about every two
                                // percent.
                                int progress = (int) (sum * 1.0f / total * 100);
                                if (progress - 1 > progressPercent) {
                                    progressPercent += 2;
                                    if (null != downloadListener) {
                                        downloadListener.onProgress(progress);
                                    }
                                }
                            }
                            LogUtils.log(TAG, "下载完成---ad.getFileurl()---->");
                            if (null != downloadListener) {
                                downloadListener.onFinish(file.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            LogUtils.log(TAG, "TODO 报错----->" + e.getMessage());
                            if (null != downloadListener) {
                                downloadListener.onFail(e.getMessage());
                            }
                        } finally {
                            // Each stream is closed in its own try, so a failure closing the input
                            // still lets the output be closed. Close errors are ignored.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }

                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log(TAG, "onError下载失败------>" + e.getMessage() + "---" + e.getCause());
                        if (null != downloadListener) {
                            downloadListener.onFail(e.getMessage());
                        }
                        releaseTasks();
                    }
                });
    }



    /**
     * Runs on downloadExecutor. The listener it passes maps each download stage to an
     * AppDownloadEvent with its own action string.
     */
    protected class UpdateRunnable implements Runnable {

        @Override
        public void run() {
            // Skips the request while an earlier download has started and has not yet finished or
            // failed.
            if (downloading) {
                return;
            }
            downloadFile(new DownloadListener() {
                @Override
                public void onFinish(String filePath) {
                    downloading = false;
                    EventBus.c().k(new AppDownloadEvent("appdownload_complete", filePath, updateInfo.getFromPage()));
                }

                @Override
                public void onStart() {
                    downloading = true;
                    EventBus.c().k(new AppDownloadEvent("appdownload_start", updateInfo.getFromPage()));
                }

                @Override
                public void onProgress(int progress) {
                    EventBus.c().k(new AppDownloadEvent("appdownload_progress", progress, updateInfo.getFromPage()));
                }

                @Override
                public void onFail(String message) {
                    downloading = false;
                    EventBus.c().k(new AppDownloadEvent("appdownload_error", updateInfo.getFromPage()));

                }
            });
        }
    }
}
