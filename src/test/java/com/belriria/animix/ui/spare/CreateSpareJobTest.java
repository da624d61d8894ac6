/*
 * Runs the character-creation flows. From a fresh launch, the new user lands in
 * CreateSpareActivity and goes on to the upload screen or the camera. Photos come from the album
 * that grantAndFillAlbum writes before each test. pickFromAlbum builds each picker from its
 * recorded intent and delivers its result by hand. startedActivity drains the application's
 * started-intent queue until it finds the wanted class, and nextWithin repeats that in wall-clock
 * time for screens that real-time timers start.
 */
package com.belriria.animix.ui.spare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.adapter.TakePhotoAdapter;
import com.belriria.animix.ui.main.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** Create my AI character ("spare") from photos. */
public class CreateSpareJobTest extends JobTestCase {

    /**
     * The paths AlbumPhotos.fill returned, newest first, in the same order the media store lists
     * them. album.get(0) is therefore the picker's first photo.
     */
    private List<String> album;

    @Before
    public void grantAndFillAlbum() {
        // Granted before each test, so neither the camera nor the album pickers stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Three photos: one for the front grid and two for the angle grid.
        album = AlbumPhotos.fill(3);
    }

    @Test
    public void albumPhotosTrainACharacterWhoseFirstImagesOpenTheCompleteScreen() {
        // Notifications are off but the post permission is granted, so the waiting screen shows
        // its prompt and one tap can turn them on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .setNotificationsEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CreateSpareUploadPhotoActivity upload = openUploadScreen();

        // One front photo and two angle photos; confirm becomes selected only once all three are
        // uploaded.
        pickFromAlbum(upload, R.id.recyclerview_take_photo_front, 0);
        pickFromAlbum(upload, R.id.recyclerview_take_photo_multi_angle, 1, 2);
        View confirm = upload.findViewById(R.id.tv_confirm_btn);
        waitUntil("the three photos are uploaded", confirm::isSelected);
        click(upload, R.id.tv_confirm_btn);

        SpareWaitingActivity waiting = next(SpareWaitingActivity.class);
        // notifications are off: the prompt asks for them, and once allowed shows that they are set
        View notify = waiting.findViewById(R.id.rl_notify);
        assertEquals(View.VISIBLE, notify.getVisibility());
        click(waiting, R.id.rl_notify);
        // After the tap the prompt is disabled, so it cannot be tapped a second time.
        assertFalse(notify.isEnabled());
        assertEquals(waiting.getString(R.string.set_notify_aleady),
                waiting.<TextView>findViewById(R.id.tv_notify_txt).getText().toString());
        // Allows up to 60 s of wall-clock time for the character to reach READY.
        SpareCompleteActivity complete = nextWithin(SpareCompleteActivity.class, 60);

        // The waiting screen has finished by the time the complete screen opens.
        assertTrue(waiting.isFinishing());
        RecyclerView images = complete.findViewById(R.id.rl_spare_img);
        // The image list fills asynchronously, so its count is waited for; the gif list is then
        // checked directly.
        waitUntil("the first images are listed", () -> images.getAdapter() != null && images.getAdapter().getItemCount() == 4);
        assertEquals(1, complete.<RecyclerView>findViewById(R.id.rl_spare_gif).getAdapter().getItemCount());
        // The new character is the first stored model, and its id has become the used model id.
        assertEquals(PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId(),
                PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels().get(0).getModel().getModelid());
        assertEquals("READY", PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels().get(0).getModel().getStatus());
    }

    @Test
    public void aFrontPhotoRefusedInVerificationMovesToThePoorPhotosAndNothingIsSubmitted() {
        CreateSpareUploadPhotoActivity upload = openUploadScreen();
        // Exactly one upload is refused, the first one, which is the front photo picked next.
        backend().refuseNextUploads(1);

        pickFromAlbum(upload, R.id.recyclerview_take_photo_front, 0);
        pickFromAlbum(upload, R.id.recyclerview_take_photo_multi_angle, 1, 2);
        View confirm = upload.findViewById(R.id.tv_confirm_btn);
        waitUntil("the three photos are uploaded", confirm::isSelected);
        click(upload, R.id.tv_confirm_btn);

        RecyclerView poor = upload.findViewById(R.id.recyclerview_poor_photo);
        // After confirm, verification moves the refused photo out of the front grid into the
        // poor-photos list.
        waitUntil("the refused photo is listed as poor", () -> poor.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.ll_poor_photo_layout).getVisibility());
        SourceItemImages refused = ((TakePhotoAdapter) poor.getAdapter()).getImages().get(0);
        assertEquals("NON_COMPLIANCE", refused.getAuditstatus());
        assertEquals(album.get(0), refused.getSourcePath());
        // The front grid is left with no valid image, so confirm loses its selected state but
        // stays enabled for another try.
        assertTrue(((TakePhotoAdapter) upload.<RecyclerView>findViewById(R.id.recyclerview_take_photo_front)
                .getAdapter()).getValidImages().isEmpty());
        assertFalse(confirm.isSelected());
        assertTrue(confirm.isEnabled());
        // No intent for the waiting screen is in the started queue: nothing was submitted.
        assertNull(startedActivity(SpareWaitingActivity.class));
    }

    @Test
    public void theCameraScreenOpensTheFrontCameraAndAnEmptyPictureIsNotSaved() {
        // The back camera is registered at id 0 and the front camera at id 1 with orientation 270,
        // so an opened id of 1 proves the front camera was chosen.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        CreateSpareActivity create = openCreateSpare();

        click(create, R.id.tv_upload_photo);
        latestDialog().findViewById(R.id.tv_agree).performClick();
        SpareTakePhotosActivity camera = next(SpareTakePhotosActivity.class);
        SurfaceView surface = camera.findViewById(R.id.surfaceView);
        // The fake holder does not report the surface by itself, so each registered callback is
        // given surfaceCreated, and the camera is opened from there.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_take_photo_btn).getVisibility());

        // the shutter works only while the preview runs, and the preview starts again after each picture
        int toasts = ShadowToast.shownToastCount();
        click(camera, R.id.iv_take_photo_btn);
        // The second tap yields a toast only if the preview restarted after the first, so two
        // toasts mean two shots were taken.
        click(camera, R.id.iv_take_photo_btn);

        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // Each shot ends in the save-failed toast for the empty picture, and the bottom complete
        // bar stays hidden.
        assertEquals(camera.getString(R.string.save_img_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.iv_take_photo_btn).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.ll_btm_complete_layout).getVisibility());
    }

    // ---- helpers ----

    /** Launcher -> MainActivity (create_spare for a new user) -> CreateSpareActivity. */
    private CreateSpareActivity openCreateSpare() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        next(MainActivity.class);
        CreateSpareActivity create = next(CreateSpareActivity.class);
        // The introduction step shows first; tv_next replaces it with the photo-source step.
        assertEquals(View.VISIBLE, create.findViewById(R.id.ll_step_1_introduce_layout).getVisibility());
        click(create, R.id.tv_next);
        assertEquals(View.VISIBLE, create.findViewById(R.id.ll_step_1_select_photo_layout).getVisibility());
        return create;
    }

    private CreateSpareUploadPhotoActivity openUploadScreen() {
        CreateSpareActivity create = openCreateSpare();
        // The select-photo button shows an agreement dialog, and its agree button leads on to the
        // upload screen.
        click(create, R.id.tv_select_photo);
        latestDialog().findViewById(R.id.tv_agree).performClick();
        return next(CreateSpareUploadPhotoActivity.class);
    }

    /**
     * Taps the add cell of a grid of the upload screen, picks the album photos at these positions in
     * the picker it opens, and hands the picker's result back.
     */
    private void pickFromAlbum(Activity caller, int gridId, int... positions) {
        RecyclerView grid = caller.findViewById(gridId);
        // Cells exist only after layout, so the add cell is searched for once the grid has
        // children.
        waitUntil("the grid is laid out", () -> grid.getChildCount() > 0);
        View add = null;
        // The loop stops at the first cell that holds an add button, wherever it sits among the
        // filled cells.
        for (int i = 0; i < grid.getChildCount() && add == null; i++) {
            add = grid.getChildAt(i).findViewById(R.id.file_img_add);
        }
        assertNotNull("an add cell", add);
        assertTrue(add.performClick());
        shadowOf(Looper.getMainLooper()).idle();

        // The add cell starts the picker for a result. Robolectric only records the request, so
        // the picker is built from that intent.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("the picker is started for a result", request);
        assertEquals(SparePhotoPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        SparePhotoPickerActivity picker = start(SparePhotoPickerActivity.class, request.intent);
        waitUntil("the album is listed", () -> {
            RecyclerView list = picker.findViewById(R.id.common_sub_recycler_view);
            // More than album.size() - 1 children means at least one row per photo is laid out
            // before any position is tapped.
            return list != null && list.getChildCount() > album.size() - 1;
        });
        RecyclerView list = picker.findViewById(R.id.common_sub_recycler_view);
        for (int position : positions) {
            // Rows are found by adapter position, so position n is album.get(n).
            View check = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.picker_iv_check);
            assertTrue(check.performClick());
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(picker, R.id.tv_next);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The result goes back with the request's own intent, so the caller treats it as the
        // answer to that request.
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like next(type), waiting up to the given seconds (the task manager's timers run in real time). */
    private <T extends Activity> T nextWithin(Class<T> type, int seconds) {
        // The deadline is in wall-clock milliseconds; seconds is widened to long before the
        // multiplication.
        long end = System.currentTimeMillis() + seconds * 1000L;
        Intent intent;
        while ((intent = startedActivity(type)) == null) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + type.getSimpleName());
            }
            // Each round advances the looper by 100 ms and sleeps 5 ms of real time, so both
            // posted work and real-time timers move forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        T activity = start(type, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next started activity of that class (others are passed over), or null. */
    private static Intent startedActivity(Class<? extends Activity> type) {
        // Each call removes one intent from the application's queue, so intents that don't match
        // are consumed and are not seen by later calls.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }
}
