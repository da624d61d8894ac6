/*
 * Drives the app under Robolectric as a start command, not as a check. It starts a BackendServer
 * on a free port, points the app at it through the animix.host system property, and then loops
 * over started activities. Each pass builds and sets up the activity named by the current intent,
 * advances the main looper five seconds, and saves its window as a PNG. It also saves the latest
 * dialog if that dialog is new and showing, then takes the next intent the app asked for. The loop
 * ends when the app has asked for no further activity, and the server is then stopped.
 */
package com.belriria.animix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * The start command (README), not a test: it does the host's part. It starts the backend stand-in,
 * launches the manifest's launcher activity, lets the main looper run, starts each activity that the
 * app asks for, and saves a picture of each screen and dialog that comes up in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int pictures;

    @Test
    public void start() throws IOException {
        // Port 0 lets the server take any free port; baseUrl() reports the one it got.
        BackendServer backend = BackendServer.start(0);
        // Set before any activity is built, so the address is already in place when the launch
        // activity starts.
        System.setProperty("animix.host", backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Dialog shown = null;
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    classOf(intent.getComponent().getClassName()), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Comparing with the last saved dialog keeps one that stays showing across several
            // screens from being saved again; a dismissed dialog is skipped.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                save(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
            }
            // Null once the app has asked for no more activities, which ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void save(View view, String name) throws IOException {
        // createBitmap throws on a zero width or height, which a view that was never laid out
        // reports, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // ++pictures numbers the files in capture order; the first save of SplashActivity writes
        // 01-SplashActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++pictures, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
