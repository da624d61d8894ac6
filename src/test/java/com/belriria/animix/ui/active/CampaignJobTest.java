/*
 * Runs the campaign flows end to end on top of JobTestCase. Each test launches the app, waits for
 * the device login, and enters a campaign from home's list or banner. It then steps through the
 * details, template and character-picking screens and polls the result screen's presenter until
 * the generation is done. The helpers chain in order: home reaches MainActivity, openCampaign
 * opens the list and one campaign, nextStep presses the details screen's next button, and
 * pickCharacter picks the first model in the select dialog. The modelId field, set by home, links
 * the character made for the test to what pickCharacter asserts. later() advances the looper clock
 * past the fast-tap window before each tap that follows another.
 */
package com.belriria.animix.ui.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.active.audio.ActiveAudioRecordDialogActivity;
import com.belriria.animix.ui.custom.ShareImageActivity;
import com.belriria.animix.ui.fragment.HomeFragment;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.setting.ReportActivity;
import com.belriria.animix.ui.vip.OpenVipCNActivity;
import com.belriria.animix.ui.sparemanager.PhotoPickerActivity;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.widget.banner.HomeBannerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.presenter.Active4ImageGenerationResultPresenter;
import app.presenter.ActiveGenerationResultPresenter;
import app.presenter.ActiveNineGridResultPresenter;
import app.presenter.ActiveVideoGenerationResultPresenter;
import picker.PhotoItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Campaigns (themed image, video and nine-grid), from the home entry to their results. */
public class CampaignJobTest extends JobTestCase {

    /**
     * Set by home: the id of the ready character, or null without one; pickCharacter compares the
     * chosen model id against it.
     */
    private String modelId;

    @Before
    public void forgetTheLastTap() {
        // ClickUtil keeps the last tap's time across tests, while each test's clock starts anew.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", -1L);
    }

    /** Lets the fast-tap window pass. */
    private void later() {
        // Only the looper's clock moves 1100 ms, so the wait costs no real time; any posts due
        // within that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static <P> P presenter(Object activity) {
        // Reads the private field named presenter by reflection; the caller's variable type fixes
        // P, so a wrong type fails with ClassCastException at the assignment.
        return ReflectionHelpers.getField(activity, "presenter");
    }

    /**
     * From the launcher to home. The user (made by the device login) is new, with nothing used this
     * month, and with a character has a ready one, made before home loads the characters.
     */
    private MainActivity home(boolean withCharacter) {
        // Stored before launchApp, so the flag is already set when the splash screen starts.
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        // Waiting for the login first means readyCharacter runs once the device user exists and
        // before next() starts MainActivity.
        waitUntil("the device login", () -> AccountManager.getInstance().isLoggedIn());
        modelId = withCharacter ? backend().readyCharacter(null, "Me") : null;
        MainActivity main = next(MainActivity.class);
        if (withCharacter) {
            waitUntil("home knows the character", () -> {
                List<SpareModel> models = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
                // A null list, nothing cached yet, keeps the wait going; the match is on the model
                // id the backend returned.
                return models != null && models.stream().anyMatch(m -> modelId.equals(m.getModel().getModelid()));
            });
        }
        return main;
    }

    /** From the launcher through home's campaign list to the campaign at that place (by sequence), and its next step. */
    private <T extends Activity> T openCampaign(int position, boolean withCharacter, Class<T> details) {
        // home() returns MainActivity already started, so the campaign entry is clicked on it
        // directly.
        click(home(withCharacter), R.id.ll_ip_active_layout);
        ActiveListActivity list = next(ActiveListActivity.class);
        RecyclerView campaigns = list.findViewById(R.id.rl_active_list);
        // The tests rely on six campaigns in backend order; positions 0, 1, 2, 4 and 5 are opened
        // below.
        waitUntil("the campaigns show", () -> campaigns.getAdapter().getItemCount() == 6);
        // Scrolling and then idling makes the RecyclerView lay out a holder at that position;
        // findViewHolderForAdapterPosition returns null for one that is not laid out.
        campaigns.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        campaigns.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStep(details);
    }

    /** The campaign's details screen, and its next step. */
    private <T extends Activity> T nextStep(Class<T> details) {
        T opened = next(details);
        // Lets the fast-tap window from the campaign tap pass, so the next button's click is not
        // dropped.
        later();
        click(opened, R.id.tv_next_txt);
        return opened;
    }

    /** Picks the first character of the select dialog that the screen shows. */
    private void pickCharacter() {
        // latestDialog is the last dialog created, so the preceding click must have opened the
        // select dialog or an older one would be read.
        Dialog select = latestDialog();
        RecyclerView models = select.findViewById(R.id.select_model_recycler);
        // Waits for laid-out rows rather than adapter items, since getChildAt reads views.
        waitUntil("the characters show", () -> models.getChildCount() > 0);
        models.getChildAt(0).findViewById(R.id.model_relative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pick is checked through the saved used-model id, which must be the character home
        // made.
        assertEquals(modelId, PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId());
    }

    /** Waits until the app asks for a screen of that class (without starting it). */
    private void startsScreen(Class<? extends Activity> type) {
        waitUntil("the app asks for " + type.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents for other classes are discarded while searching; the matching one is
            // consumed but its screen is never built.
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return intent != null;
        });
    }

    private static boolean allEnabled(List<SourceItemImages> images) {
        // False on null or empty, so a wait on it also waits for the list to arrive; true only
        // when every image's status is ENABLED.
        return images != null && !images.isEmpty() && images.stream().allMatch(i -> "ENABLED".equals(i.getStatus()));
    }

    /** A themed picture of my character: the campaign's own screen makes it. */
    @Test
    public void imageCampaignWithMyCharacter() {
        // Position 0 is the themed-image campaign; with a character, its details screen's next
        // step shows the select dialog.
        openCampaign(0, true, ActiveDetailsActivity.class);
        pickCharacter();

        ActiveGenerationResultActivity result = next(ActiveGenerationResultActivity.class);
        ActiveGenerationResultPresenter presenter = presenter(result);
        // Polls with the looper running until the presenter holds the made image.
        waitUntil("the picture is made", () -> presenter.getSourceItemImages() != null);
        SourceItemImages made = presenter.getSourceItemImages();
        assertEquals("ENABLED", made.getStatus());
        assertEquals(modelId, made.getModelid());
        assertEquals("4970000000000000001", presenter.getRequest().getActivityId());

        // save, share (through the server's share picture) and report
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getVideoPermissions());
        later();
        click(result, R.id.download_linear);
        // The success toast's text is the signal that the save finished.
        waitUntil("the picture is saved", () -> result.getString(R.string.save_img_success).equals(ShadowToast.getTextOfLatestToast()));
        later();
        click(result, R.id.share_linear);
        ShareImageActivity share = next(ShareImageActivity.class);
        // The share screen must receive the made image's id under imageId.
        assertEquals(made.getImageid(), share.getIntent().getStringExtra("imageId"));
        click(result, R.id.common_toolbar_title_right);
        assertEquals("complain", next(ReportActivity.class).getIntent().getStringExtra("type"));
    }

    /**
     * Without a character the same campaign takes an uploaded photo: one from the camera, then
     * reselected from the picker.
     */
    @Test
    public void imageCampaignFromAnUploadedPhoto() throws IOException {
        openCampaign(0, false, ActiveDetailsActivity.class);
        ActiveUploadPhotoActivity upload = next(ActiveUploadPhotoActivity.class);
        RecyclerView photos = upload.findViewById(R.id.recyclerview_take_photo);
        waitUntil("the add slot shows", () -> photos.getChildCount() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getVideoPermissions());

        // Add slot, then consent dialog (tv_agree), then source dialog (camera_linear); each
        // button is found on the dialog showing at that moment.
        photos.getChildAt(0).findViewById(R.id.add_relative).performClick();
        latestDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        latestDialog().findViewById(R.id.camera_linear).performClick();
        // Robolectric only records the camera intent, so the test writes the shot itself to the
        // uri in EXTRA_OUTPUT.
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // taken off the started screens too: it names no class, which next() reads
        assertEquals(camera, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        try (OutputStream out = upload.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // The shot is 480 wide and the picker's photo later is 300 wide, which lets the last
            // assertion tell them apart.
            picture(480, 640).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns with null data; the screen has to read the shot from the uri it passed.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        // The confirm button turning enabled is the sign that the upload finished.
        waitUntil("the shot is uploaded", () -> upload.findViewById(R.id.tv_confirm_btn).isEnabled());

        later();
        // Reselecting on the same slot replaces the camera shot with a picked photo.
        photos.getChildAt(0).findViewById(R.id.rl_reselect_photo_layout).performClick();
        latestDialog().findViewById(R.id.photo_linear).performClick();
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File file = new File(upload.getCacheDir(), "me.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture(300, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoItem item = new PhotoItem();
        item.setPath(file.getPath());
        item.setWidth(300);
        item.setHeight(400);
        ArrayList<PhotoItem> chosen = new ArrayList<>(Collections.singletonList(item));
        // The picker's choice is handed back as an ArrayList of PhotoItem under selectItems, with
        // the file's path and size.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectItems", chosen));
        waitUntil("the photo is uploaded", () -> upload.findViewById(R.id.tv_confirm_btn).isEnabled());

        later();
        click(upload, R.id.tv_confirm_btn);
        ActiveGenerationResultActivity result = next(ActiveGenerationResultActivity.class);
        ActiveGenerationResultPresenter presenter = presenter(result);
        waitUntil("the picture is made", () -> presenter.getSourceItemImages() != null);
        assertEquals("ENABLED", presenter.getSourceItemImages().getStatus());
        // A width of 300 proves the generation used the replacement photo, since the shot was 480
        // wide.
        assertEquals("the picker's photo, not the shot", 300, presenter.getSourceItemImages().getImageWidth());
    }

    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        return bitmap;
    }

    /** Template pictures: the campaign's templates of its tag, checked, then my character. */
    @Test
    public void templateImagesCampaign() {
        // Position 1 is the template-images campaign.
        openCampaign(1, true, ActiveDetailsActivity.class);
        ActiveTemplateImageGenerateActivity templates = next(ActiveTemplateImageGenerateActivity.class);
        RecyclerView list = templates.findViewById(R.id.rl_video_recycler_view);
        waitUntil("the templates show", () -> list.getChildCount() > 0);
        later();
        // The next button opens the character select dialog for the checked templates.
        click(templates, R.id.generate_next_linear);
        pickCharacter();

        Active4ImageGenerationResultActivity result = next(Active4ImageGenerationResultActivity.class);
        Active4ImageGenerationResultPresenter presenter = presenter(result);
        waitUntil("the pictures are made", () -> allEnabled(presenter.getSourceItemImages()));
        // The first made image must come from template TPL1002.
        assertEquals("TPL1002", presenter.getSourceItemImages().get(0).getTemplateid());
    }

    /** A video of my character from the campaign's video templates. */
    @Test
    public void videoCampaign() {
        openCampaign(2, true, ActiveDetailsActivity.class);
        pickCharacter();
        ActiveVideoGenerateActivity generate = next(ActiveVideoGenerateActivity.class);
        RecyclerView list = generate.findViewById(R.id.rl_video_recycler_view);
        waitUntil("the video templates show", () -> list.getChildCount() > 0);
        later();
        click(generate, R.id.generate_next_linear);

        ActiveVideoGenerationResultActivity result = next(ActiveVideoGenerationResultActivity.class);
        ActiveVideoGenerationResultPresenter presenter = presenter(result);
        waitUntil("the video is made", () -> presenter.getSourceImages() != null);
        // No template was tapped, so VID01 must be the one the screen had selected on its own.
        assertEquals("VID01", presenter.getGifTaskRequest().getF2vTemplateId());
        assertNotNull(presenter.getSourceImages().getVideoDto().getUrl());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getVideoPermissions());
        later();
        click(result, R.id.download_linear);
        waitUntil("the video is saved", () -> result.getString(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Face-swap dance videos, from home's third banner: the video details screen, the campaign's
     * two templates, my character.
     * With one free video left the server refuses the second, so the result shows one video and
     * the "not satisfied" dialog, whose button leads to the VIP page.
     */
    @Test
    public void faceSwapVideoCampaignWithTheMonthsLastVideo() {
        MainActivity main = home(true);
        Object homeFragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // bannerView is private to HomeFragment and read by reflection.
        HomeBannerView banners = ReflectionHelpers.getField(homeFragment, "bannerView");
        waitUntil("the banners show", () -> banners.getBannerList() != null && banners.getBannerList().size() == 4);
        ViewPager pager = banners.findViewById(R.id.view_pager);
        // Moving two pages past the current one, without animation, brings the third banner into
        // view.
        pager.setCurrentItem(pager.getCurrentItem() + 2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Pager children are not in page order; the one whose left edge equals the scroll offset
        // is the page on screen, and only it is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.iv_home_img).performClick();
            }
        }
        nextStep(ActiveVideoDetailsActivity.class);
        ActiveTemplateVideoGenerateActivity templates = next(ActiveTemplateVideoGenerateActivity.class);
        RecyclerView list = templates.findViewById(R.id.rl_video_recycler_view);
        waitUntil("the templates show", () -> list.getChildCount() == 2);
        // The usage is changed only now, after the templates loaded and before the request it
        // limits.
        backend().setMonthlyUsage(null, 6, 4);
        later();
        click(templates, R.id.generate_next_linear);
        pickCharacter();

        Active4ImageGenerationResultActivity result = next(Active4ImageGenerationResultActivity.class);
        // The not-satisfied dialog is already showing as the result screen starts, before the
        // video is done.
        Dialog notSatisfied = latestDialog();
        assertTrue(notSatisfied.isShowing());
        Active4ImageGenerationResultPresenter presenter = presenter(result);
        waitUntil("the video is made", () -> allEnabled(presenter.getSourceItemImages()));
        // Only one of the two requested videos was made.
        assertEquals(1, presenter.getSourceItemImages().size());
        assertEquals("TPL2001", presenter.getSourceItemImages().get(0).getTemplateid());
        assertNotNull(presenter.getSourceItemImages().get(0).getVideoDto().getUrl());

        notSatisfied.findViewById(R.id.tv_next_btn).performClick();
        // The VIP screen is only requested, not opened.
        startsScreen(OpenVipCNActivity.class);
    }

    /** A video driven by my recorded voice. */
    @Test
    public void audioDrivenVideoCampaign() {
        openCampaign(4, true, ActiveDetailsActivity.class);
        pickCharacter();
        ActiveAudioDriverVideoGenerateActivity generate = next(ActiveAudioDriverVideoGenerateActivity.class);
        RecyclerView list = generate.findViewById(R.id.rl_video_recycler_view);
        waitUntil("the video templates show", () -> list.getChildCount() > 0);

        click(generate, R.id.rl_record_audio_layout);
        Intent recordIntent = shadowOf(generate).getNextStartedActivityForResult().intent;
        ActiveAudioRecordDialogActivity record = start(ActiveAudioRecordDialogActivity.class, recordIntent);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // a microphone gives 16 kHz 16-bit mono, 32 bytes a millisecond (silence)
                try {
                    // Sleeping sizeInBytes / 32 ms paces the reads like a live microphone, for
                    // example 3200 bytes take 100 ms; the max keeps very small reads from sleeping
                    // 0 ms.
                    Thread.sleep(Math.max(1, sizeInBytes / 32));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Reports the whole request as read every time.
                return sizeInBytes;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getVideoPermissions());
        click(record, R.id.ll_start_read_layout);
        // The record screen finishing is the sign that it uploaded and set its result.
        waitUntil("the recording is uploaded", record::isFinishing);
        // Screens built by hand get no result routed between them, so the record screen's code and
        // intent are passed to the generate screen here.
        shadowOf(generate).receiveResult(recordIntent, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        // The play layout becomes visible once the generate screen has taken the recording.
        assertEquals(View.VISIBLE, generate.findViewById(R.id.rl_audio_play_layout).getVisibility());

        later();
        click(generate, R.id.generate_next_linear);
        ActiveVideoGenerationResultActivity result = next(ActiveVideoGenerationResultActivity.class);
        ActiveVideoGenerationResultPresenter presenter = presenter(result);
        waitUntil("the video is made", () -> presenter.getSourceImages() != null);
        // An audio id in the request shows the recording went into the generation.
        assertNotNull(presenter.getGifTaskRequest().getAudioId());
    }

    /** A nine-grid series of my character. */
    @Test
    public void nineGridCampaign() {
        // Position 5 is the nine-grid campaign.
        openCampaign(5, true, ActiveDetailsActivity.class);
        ActiveNineGridGenerateActivity generate = next(ActiveNineGridGenerateActivity.class);
        // The series' radio buttons appear once the series has loaded.
        waitUntil("the series shows", () -> ((android.widget.RadioGroup) generate.findViewById(R.id.radio_group)).getChildCount() > 0);
        later();
        click(generate, R.id.generate_next_linear);
        pickCharacter();

        ActiveNineGridGenerationResultActivity result = next(ActiveNineGridGenerationResultActivity.class);
        ActiveNineGridResultPresenter presenter = presenter(result);
        waitUntil("the series is made", () -> allEnabled(presenter.getResultImages()));
        // Exactly ten result images are expected, each ENABLED, as the wait above checked.
        assertEquals(10, presenter.getResultImages().size());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getVideoPermissions());
        later();
        click(result, R.id.download_linear);
        // Saving the series shows the same success toast as saving one picture.
        waitUntil("the pictures are saved", () -> result.getString(R.string.save_img_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
