/*
 * Robolectric tests for the util helpers: image and video downloads, permission sets per SDK
 * level, payment results, the APK install intent, file locations and analytics. Each test gets a
 * fresh local HttpServer on a free port. It logs every request URI into requests and chooses a
 * response by path suffix. Downloads report through a DownloadCallback recorder whose calls await
 * collects while idling the main looper. The payment test registers the test instance on EventBus
 * to receive PayEvent, and stopServer unregisters it after each test.
 */
package com.belriria.animix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.belriria.animix.constants.Url;
import com.belriria.animix.constants.PayConstants;
import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.event.PayEvent;
import com.blankj.utilcode.util.EncryptUtils;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import callback.DownloadCallback;

@RunWith(RobolectricTestRunner.class)
public class DownloadPermissionPaymentTest {
    /**
     * Body served for .png paths, compared byte for byte with the saved file.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    /**
     * Body served for .mp4 paths, compared in the same way.
     */
    private static final byte[] VIDEO = {0, 0, 0, 0x18, 'f', 't', 'y', 'p'};

    private HttpServer server;
    private String base;
    /**
     * Each request's path plus query, in arrival order. The analytics test reads it.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Filled by onPayEvent from whichever thread posts the event.
     */
    private final BlockingQueue<PayEvent> payEvents = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, while Robolectric gives
        // every test new directories.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestURI().toString());
            // Bodies are chosen by suffix: a .png path gets IMAGE, a .mp4 path gets VIDEO, and
            // anything else gets no body.
            byte[] body = path.endsWith(".png") ? IMAGE : path.endsWith(".mp4") ? VIDEO : new byte[0];
            // Any body, or a path under /analytics/, gives 200. Every other path gets 404, so
            // "/gone" fails as the failure test expects.
            int status = body.length > 0 || path.startsWith("/analytics/") ? 200 : 404;
            // A length of -1 tells HttpExchange that no body follows. A length of 0 would mean a
            // chunked body.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            // Closing ends the exchange even when no body stream was opened.
            exchange.close();
        });
        server.start();
        // base ends with "/", so tests append relative paths such as "videos/clip.mp4".
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Records callback names in the order they arrive. The file is volatile because it is set on
     * the callback thread and read on the test thread.
     */
    private static class Result implements DownloadCallback {
        final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        volatile File file;

        @Override
        public void onDownloadSuccess(File file) {
            this.file = file;
            calls.add("downloadSuccess");
        }

        @Override
        public void onDownloadFailed(File file) {
            calls.add("downloadFailed");
        }

        @Override
        public void onSaveSuccess(File file) {
            calls.add("saveSuccess");
        }

        @Override
        public void onSaveFailed(File file) {
            calls.add("saveFailed");
        }
    }

    /**
     * Lets the download thread finish and the main looper deliver the callback.
     */
    private static List<String> await(Result result, int count) throws InterruptedException {
        List<String> calls = new ArrayList<>();
        // The deadline is ten wall-clock seconds. If it expires, fewer than count calls are
        // returned, so the list comparison shows what did arrive.
        long end = System.currentTimeMillis() + 10000;
        while (calls.size() < count && System.currentTimeMillis() < end) {
            // Idling first runs any callback posted to the main looper. Each poll then waits at
            // most 20 ms for it.
            shadowOf(Looper.getMainLooper()).idle();
            String call = result.calls.poll(20, TimeUnit.MILLISECONDS);
            if (call != null) {
                calls.add(call);
            }
        }
        return calls;
    }

    @Test
    public void anImageIsDownloadedIntoTheAppsPicturesUnderTheMd5OfItsUrlAndCanBeShared() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The query string is part of the name: the whole URL, including "?size=big", goes into
        // the MD5, and the extension still comes out as .png.
        String url = base + "works/result.png?size=big";
        Result result = new Result();

        ImageDownloader.downloadImage(activity, url, result);

        assertEquals(Arrays.asList("downloadSuccess", "saveSuccess"), await(result, 2));
        File dir = new File(activity.getExternalFilesDir(null), Environment.DIRECTORY_PICTURES);
        // The expected name is "IMG_" plus the lower-case hex MD5 of the full URL plus ".png",
        // inside the app's external Pictures directory.
        String name = "IMG_" + EncryptUtils.encryptMD5ToString(url).toLowerCase(Locale.US) + ".png";
        assertEquals(new File(dir, name), result.file);
        assertArrayEquals(IMAGE, Files.readAllBytes(result.file.toPath()));
        // No ".part" file may remain beside the finished image.
        assertFalse(new File(result.file.getPath() + ".part").exists());

        // The file must resolve under the package's ".fileprovider" authority, which shows that
        // its directory is one of the provider's roots.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", result.file);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
    }

    @Test
    public void aVideoForSharingGoesToTheAppsMoviesAsMp4() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = base + "videos/clip.mp4";
        Result result = new Result();

        VideoDownloader.downloadVideo(activity, url, false, result);

        assertEquals(Arrays.asList("downloadSuccess", "saveSuccess"), await(result, 2));
        File dir = new File(activity.getExternalFilesDir(null), Environment.DIRECTORY_MOVIES);
        // Videos follow the same rule with "VID_", the Movies directory and ".mp4".
        assertEquals(new File(dir, "VID_" + EncryptUtils.encryptMD5ToString(url).toLowerCase(Locale.US) + ".mp4"), result.file);
        assertArrayEquals(VIDEO, Files.readAllBytes(result.file.toPath()));
    }

    @Test
    public void aMissingFileIsReportedAsFailedAndLeavesNothingBehind() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result result = new Result();

        // The server answers 404 for "gone".
        VideoDownloader.downloadVideo(activity, base + "gone", true, result);

        assertEquals(Arrays.asList("downloadFailed", "saveFailed"), await(result, 2));
        File dir = new File(activity.getExternalFilesDir(null), Environment.DIRECTORY_MOVIES);
        String[] left = dir.list();
        // The Movies directory must be missing or empty, so a failed download keeps no partial
        // file.
        assertTrue(left == null || left.length == 0);
    }

    @Test
    public void thePermissionSetFollowsTheSdkLevel() {
        // The real SDK level is restored in finally so that later tests in the same JVM are
        // unaffected.
        int sdk = Build.VERSION.SDK_INT;
        try {
            // At level 33, video needs both media permissions, image needs only READ_MEDIA_IMAGES,
            // and the storage set equals the image set.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
            assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO},
                    PermissionHelper.getVideoPermissions());
            assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PermissionHelper.getImagePermissions());
            assertArrayEquals(PermissionHelper.getImagePermissions(), PermissionHelper.getStoragePermissions());

            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
            // At level 29 video needs only read storage. Write storage is added for images at
            // level 28.
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionHelper.getVideoPermissions());

            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PermissionHelper.getImagePermissions());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void imageAndCameraAreGrantedOnlyTogether() {
        Application application = RuntimeEnvironment.getApplication();
        // Granting only the image set is enough for isImageGranted but not for the camera check.
        shadowOf(application).grantPermissions(PermissionHelper.getImagePermissions());
        assertTrue(PermissionHelper.isImageGranted());
        assertFalse(PermissionHelper.isImageAndCameraGranted());

        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionHelper.isImageAndCameraGranted());
        // Even with image and camera granted, the all-media check stays false.
        assertFalse(PermissionHelper.isAllMediaGranted());
    }

    @Subscribe
    public void onPayEvent(PayEvent event) {
        payEvents.add(event);
    }

    @Test
    public void anAlipayPaymentAnswersUnpaid() throws Exception {
        // Registered here rather than in @Before because only this test consumes PayEvent.
        // stopServer unregisters after every test.
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderResponse order = new com.google.gson.Gson().fromJson(
                "{\"orderId\":\"o-1\",\"payment\":{\"data\":\"signed-order\"}}", OrderResponse.class);

        // No PayTask result is set here, so the payment answers with PAY_CANCEL and carries the
        // same order as its data.
        PaymentUtils.getInstance().pay(activity, order);

        // The event may be posted on another thread, so the test waits up to ten seconds on the
        // queue.
        PayEvent event = payEvents.poll(10, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals(PayConstants.PAY_CANCEL, event.getTag());
        assertEquals(order, event.getData());
        assertEquals(PayConstants.PAY_SUCCEED, PaymentUtils.getPayState("9000"));
        // getPayState turns the SDK's status strings into the app's constants: "9000" gives
        // PAY_SUCCEED and "4000" gives PAY_FAIL.
        assertEquals(PayConstants.PAY_FAIL, PaymentUtils.getPayState("4000"));
    }

    @Test
    public void theUpdateIsInstalledThroughTheAppsFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(FileUtils.getDownloadDir(activity), "app.apk");
        // createNewFile returns false when the file already exists, so either outcome is accepted.
        assertTrue(apk.createNewFile() || apk.exists());

        ApkInstallUtils.installApk(activity, apk);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(activity.getPackageName() + ".fileprovider", intent.getData().getAuthority());
        // The read grant lets the installer open the content URI from the file provider.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void recordingsAndPhotosHaveTheirPlaces() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File record = new File(FileUtils.getRecordDirPath(activity));
        // Recording files take the id plus ".pcm" or ".wav" inside the record directory.
        assertEquals(new File(record, "r1.pcm").getPath(), FileUtils.getPcmFilePath(activity, "r1"));
        assertEquals(new File(record, "r1.wav").getPath(), FileUtils.getWavFilePath(activity, "r1"));
        assertEquals(new File(new File(activity.getExternalFilesDir(null), Environment.DIRECTORY_PICTURES), "123.jpg"),
                FileUtils.createPhotoFile(activity, "123"));
        // Two calls must create different files.
        assertFalse(FileUtils.createImageFile(activity).equals(FileUtils.createImageFile(activity)));
        // An http URL and null are both treated as not local, while the record directory counts as
        // local.
        assertFalse(FileUtils.isLocalFile(base + "a.png"));
        assertFalse(FileUtils.isLocalFile(null));
        assertTrue(FileUtils.isLocalFile(record.getPath()));
    }

    @Test
    public void analyticsEventsGoToTheAppsHostOnly() throws Exception {
        String appHost = Url.getHost();
        // The host property points at the local server only while initAnalytics runs and is then
        // restored. The event below still reaches the server, so the host is read at
        // initialisation.
        System.setProperty("animix.host", base);
        try {
            AnalyticsInitializer.initAnalytics(RuntimeEnvironment.getApplication());
        } finally {
            System.setProperty("animix.host", appHost);
        }

        AnalyticsUtils.trackEvent(RuntimeEnvironment.getApplication(), "1001");

        String request = null;
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper between short polls, as await does, until the first request
        // arrives or ten seconds pass.
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            request = requests.poll(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
        // The logged request is a path plus query: it must start with "/" + ANALYTICS_PATH +
        // "mtker.gif?" and carry the event id as atsev=1001.
        assertTrue(request, request.startsWith("/" + AnalyticsInitializer.ANALYTICS_PATH + "mtker.gif?"));
        assertTrue(request, request.contains("atsev=1001"));
    }
}
