/*
 * Drives the app-update flow against the test backend. When a newer version is offered,
 * MainActivity shows its own update dialog, which is cancelled. About's update button then starts
 * AppDownloadService, whose progress dialog reaches 100% before the installer opens on the saved
 * APK. With no offer, About says the app is the latest and its button starts nothing. openAbout
 * covers the shared path into About and waits for About's own check; dialogWith finds a dialog by
 * a view it holds, because several dialogs appear in turn.
 */
package com.belriria.animix.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.service.AppDownloadService;
import com.belriria.animix.ui.fragment.MyFragment;
import com.belriria.animix.ui.main.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Update the app. */
public class UpdateAppJobTest extends JobTestCase {

    @Test
    public void aNewerVersionIsDownloadedFromAboutAndHandedToTheInstaller() throws Exception {
        // Offers version "1.1.0"; the APK checked later is named after it.
        backend().setUpdateOffer(2, "1.1.0", 0);
        AboutActivity about = openAbout(true);

        TextView update = about.findViewById(R.id.tv_update);
        assertTrue(update.isEnabled());
        assertEquals(about.getString(R.string.version_update), update.getText().toString());
        click(about, R.id.tv_update);

        // Robolectric only records started services, so the service is built and started by hand
        // with the recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppDownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AppDownloadService.class, started).create().startCommand(0, 1);

        // The progress dialog may not exist yet, so null is checked before the completed view's
        // visibility.
        waitUntil("the download completes", () -> dialogWith(R.id.ll_complete) != null
                && dialogWith(R.id.ll_complete).findViewById(R.id.ll_complete).getVisibility() == View.VISIBLE);
        Dialog progress = dialogWith(R.id.ll_complete);
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(about.getString(R.string.download_success),
                ((TextView) progress.findViewById(R.id.tv_tips_title)).getText().toString());

        Intent[] install = new Intent[1];
        // Skips other started activities until an ACTION_VIEW intent appears; the one-element
        // array carries it out of the lambda, which cannot assign a local.
        waitUntil("the installer opens", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && !Intent.ACTION_VIEW.equals(intent.getAction())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            install[0] = intent;
            return intent != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The installer must get read access to the content URI.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(about.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "animix-1.1.0.apk");
        // The expected URI comes from the app's FileProvider, with authority package name +
        // ".fileprovider", for animix-1.1.0.apk in the app's external downloads folder.
        assertEquals(FileProvider.getUriForFile(about, about.getPackageName() + ".fileprovider", apk), install[0].getData());
        // The saved file must match, byte for byte, the file the backend serves.
        try (InputStream served = new URL(backend().baseUrl() + "files/update/animix-1.1.0.apk").openStream()) {
            assertTrue(Arrays.equals(served.readAllBytes(), Files.readAllBytes(apk.toPath())));
        }
        // The progress dialog has closed by the time the installer is opened.
        assertFalse(progress.isShowing());
    }

    @Test
    public void withNoNewerVersionAboutSaysItIsTheLatest() {
        AboutActivity about = openAbout(false);
        TextView update = about.findViewById(R.id.tv_update);
        assertEquals(about.getString(R.string.not_update), update.getText().toString());
        assertFalse(update.isEnabled());
        // performClick runs the click listener even on a disabled view, so this also checks that
        // the handler itself starts no service.
        update.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** The latest dialog shown that holds a view of that id (it may have closed since), or null. */
    private static Dialog dialogWith(int id) {
        // ShadowDialog keeps every dialog ever shown, closed ones included; searching from the end
        // returns the newest match.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Opens About from the My tab and waits for its check; MainActivity checks at its start first. */
    private AboutActivity openAbout(boolean newer) {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        MainActivity main = next(MainActivity.class);
        if (newer) {
            // With an offer, MainActivity shows its update dialog first; it is cancelled before
            // going on to the My tab.
            waitUntil("MainActivity offers the update", () -> dialogWith(R.id.tv_dialog_title) != null);
            Dialog offered = dialogWith(R.id.tv_dialog_title);
            assertTrue(offered.isShowing());
            assertEquals(main.getString(R.string.update_title),
                    ((TextView) offered.findViewById(R.id.tv_dialog_title)).getText().toString());
            offered.findViewById(R.id.tv_cancle).performClick();
            assertFalse(offered.isShowing());
        }
        main.findViewById(R.id.rb_main_my).performClick();
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = (MyFragment) f;
            }
        }
        assertNotNull(my);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(my.getView().findViewById(R.id.about_layout).performClick());
        AboutActivity about = next(AboutActivity.class);
        // The newest dialog right after About opens is taken as About's checking dialog; once it
        // closes, tv_update shows its final text and enabled state.
        Dialog checking = latestDialog();
        waitUntil("About's check is answered", () -> !checking.isShowing());
        return about;
    }
}
