/*
 * Drives the feedback form, ReportActivity, which is reached from the My tab through openReport.
 * The tests fill in the type, description and contact, add photos through
 * PhotoPickerToastActivity, and check what the backend stored. The picker is built separately with
 * Robolectric from the intent the form started, and its result is handed back by hand with
 * receiveResult. tap sends real touch events, so a submit button that is not clickable ignores it,
 * unlike performClick.
 */
package com.belriria.animix.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.fragment.MyFragment;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.spare.AlbumPhotos;
import com.belriria.animix.ui.sparemanager.PhotoPickerToastActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Send feedback. */
public class FeedbackJobTest extends JobTestCase {

    @Test
    public void aSuggestionWithTwoPhotosReachesTheBackend() throws IOException {
        // Puts two images in the device album and keeps their paths, so the uploaded bytes can
        // later be compared with these files.
        List<String> album = AlbumPhotos.fill(2);
        // Granting read access to images lets the picker list the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ReportActivity report = openReport();

        report.findViewById(R.id.suggestion_radio).performClick();
        ((EditText) report.findViewById(R.id.report_desc_edit)).setText("The share button does nothing");
        ((EditText) report.findViewById(R.id.report_contact_edit)).setText("me@example.com");

        RecyclerView photos = report.findViewById(R.id.photo_recycler);
        // The list starts with only the add tile.
        assertEquals(1, photos.getAdapter().getItemCount());
        assertTrue(photos.getChildAt(0).findViewById(R.id.add_relative).performClick());
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(PhotoPickerToastActivity.class.getName(), pick.intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the picker loads the album.
        PhotoPickerToastActivity picker = Robolectric.buildActivity(PhotoPickerToastActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // Waits for both the adapter count and the laid-out children, since the check boxes are
        // clicked through child views.
        waitUntil("the picker lists the photos", () -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertTrue(grid.getChildAt(i).findViewById(R.id.picker_iv_check).performClick());
        }
        // The right-hand toolbar title confirms the choice and finishes the picker with a result.
        click(picker, R.id.common_toolbar_title_right);
        assertTrue(picker.isFinishing());
        // Forwards the picker's result code and data to the form's activity-result handling.
        shadowOf(report).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Each chosen photo adds a tile in front of the add tile: 2 + 1 = 3.
        assertEquals("two photos and the add tile", 3, photos.getAdapter().getItemCount());

        tap(report.findViewById(R.id.submit_action_linear));
        waitUntil("the backend holds the report", () -> backend().feedback().size() == 1);
        JsonObject sent = backend().feedback().get(0);
        // The suggestion radio is sent as "ADVICE"; the failure radio in a later test is sent as
        // "BUG".
        assertEquals("ADVICE", sent.get("feedbackType").getAsString());
        assertEquals("The share button does nothing", sent.get("feedback").getAsString());
        assertEquals("me@example.com", sent.get("contact").getAsString());
        // The report carries the id of the user the backend last saw.
        assertEquals(backend().lastUserId(), sent.get("userId").getAsString());
        JsonArray urls = sent.getAsJsonArray("imageUrls");
        assertEquals(2, urls.size());
        // newest first in the picker, as in the album
        assertArrayEquals(Files.readAllBytes(Paths.get(album.get(0))), download(urls.get(0).getAsString()));
        assertArrayEquals(Files.readAllBytes(Paths.get(album.get(1))), download(urls.get(1).getAsString()));

        // the loading dialog gives way to the success dialog
        waitUntil("the success dialog", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        Dialog success = latestDialog();
        // Three seconds of looper time lets the success dialog close itself and the form finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(success.isShowing());
        assertTrue(report.isFinishing());
    }

    @Test
    public void backingOutOfThePickerKeepsTheAddTile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ReportActivity report = openReport();
        RecyclerView photos = report.findViewById(R.id.photo_recycler);
        for (int i = 0; i < 2; i++) {
            assertTrue(photos.getChildAt(0).findViewById(R.id.add_relative).performClick());
            ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
            assertEquals(PhotoPickerToastActivity.class.getName(), pick.intent.getComponent().getClassName());
            // A cancelled result with no data must leave only the add tile, and the loop checks
            // that a second cancel behaves the same.
            shadowOf(report).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("the add tile", 1, photos.getAdapter().getItemCount());
        }
    }

    @Test
    public void aBlankDescriptionCannotBeSubmitted() {
        ReportActivity report = openReport();
        report.findViewById(R.id.failure_radio).performClick();
        View submit = report.findViewById(R.id.submit_action_linear);
        EditText description = report.findViewById(R.id.report_desc_edit);

        // Both an empty and a whitespace-only description are tried with real taps, so the outcome
        // follows the button's clickable state.
        tap(submit);
        description.setText("   ");
        tap(submit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After both tries the submit view is not clickable, and nothing has reached the backend
        // even after a second of looper time.
        assertFalse(submit.isClickable());
        assertEquals(0, backend().feedback().size());

        description.setText("Crashes on start");
        // Real text makes submit clickable again.
        assertTrue(submit.isClickable());
        tap(submit);
        waitUntil("the backend holds the report", () -> backend().feedback().size() == 1);
        assertEquals("BUG", backend().feedback().get(0).get("feedbackType").getAsString());
    }

    private ReportActivity openReport() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        MainActivity main = next(MainActivity.class);
        main.findViewById(R.id.rb_main_my).performClick();
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = (MyFragment) f;
            }
        }
        assertNotNull(my);
        // Idles so the fragment's view exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(my.getView().findViewById(R.id.service_user_layout).performClick());
        return next(ReportActivity.class);
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
    private static void tap(View view) {
        // Both events share one down time; the ACTION_UP 50 ms later completes a tap at (1,1)
        // inside the view, and idling runs any click the up event posts.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] download(String url) throws IOException {
        // Fetches the URL with plain java.net, outside the app, and reads every byte.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
