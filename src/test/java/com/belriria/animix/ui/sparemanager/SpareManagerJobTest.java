/*
 * Covers managing an existing character. Before each test, the first launch creates the device
 * account and the backend marks a character named "Me" as ready. Each test then relaunches into
 * SpareManagerActivity through openManager. openModify opens the editor, and pick drives
 * PhotoPickerActivity for a result and returns the items it handed back, which pickFromAlbum
 * checks against the album. The tests read the lists, the editor and the models stored in
 * PreferenceHelperImpl to confirm resubmission, the VIP redirects once quotas are used, the
 * default model's detail and the supply screen.
 */
package com.belriria.animix.ui.sparemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.FirstImgListBean;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.adapter.TakePhotoAdapter;
import com.belriria.animix.ui.custom.ImageViewActivity;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.spare.AlbumPhotos;
import com.belriria.animix.ui.spare.SpareWaitingActivity;
import com.belriria.animix.ui.spare.SupplyPhotosActivity;
import com.belriria.animix.ui.vip.OpenVipCNActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import picker.PhotoItem;

/** Manage my characters. */
public class SpareManagerJobTest extends JobTestCase {

    private List<String> album;
    /**
     * The id the backend gave the ready character; stored models are compared against it.
     */
    private String modelId;

    @Before
    public void userWithOneCharacter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Three album photos: one to replace the front photo and two for the angles.
        album = AlbumPhotos.fill(3);
        // the first start makes the device's account; its character is trained on the server
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        next(MainActivity.class);
        // Called after the first launch, so the character is made once that launch has created the
        // device account.
        modelId = backend().readyCharacter(null, "Me");
    }

    @Test
    public void replacingTheFrontPhotoResubmitsTheCharacterAndTheListShowsItTraining() {
        SpareManagerActivity manager = openManager();
        RecyclerView mine = manager.findViewById(R.id.recyclerview_spare);
        // Before any change, the character's tile shows its ready layout, not the generating one.
        assertEquals(View.VISIBLE, mine.getChildAt(0).findViewById(R.id.rl_spare_model_layout).getVisibility());
        ModifySpareActivity modify = openModify(mine);
        RecyclerView front = modify.findViewById(R.id.recyclerview_take_photo_front);
        RecyclerView angles = modify.findViewById(R.id.tv_suppment_multi_angle_photo);

        // the front photo opens full-screen
        assertTrue(front.getChildAt(0).findViewById(R.id.file_img).performClick());
        ImageViewActivity full = next(ImageViewActivity.class);
        // The full-screen image is loaded from a URL under the backend's base, not from a local
        // path.
        assertTrue(full.getIntent().getStringExtra("image_url").startsWith(backend().baseUrl()));
        assertFalse(full.isFinishing());

        // replace the front photo and add two angle photos from the album
        assertTrue(front.getChildAt(0).findViewById(R.id.close_img).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        pickFromAlbum(modify, front, 0);
        pickFromAlbum(modify, angles, 1, 2);
        View confirm = modify.findViewById(R.id.tv_confirm_btn);
        waitUntil("the new photos are uploaded", confirm::isSelected);
        click(modify, R.id.tv_confirm_btn);
        // Confirming shows a dialog, and subscribe_btn is the button that goes on with the
        // resubmission.
        latestDialog().findViewById(R.id.subscribe_btn).performClick();

        next(SpareWaitingActivity.class);
        // The manager's list is still in use behind the waiting screen and refreshes to the
        // generating layout.
        waitUntil("the list shows the character training", () -> mine.getChildCount() > 0
                && mine.getChildAt(0).findViewById(R.id.rl_spare_model_generating_layout).getVisibility() == View.VISIBLE);
        UserSpareModel model = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels().get(0).getModel();
        assertEquals(modelId, model.getModelid());
        assertEquals("GENERATING", model.getStatus());
        // After this resubmission, 2 changes remain on the stored model.
        assertEquals(2, model.getAvailablemodifycnt());
        SourceItemImages newFront = ((TakePhotoAdapter) front.getAdapter()).getValidImages().get(0);
        assertEquals(album.get(0), newFront.getSourcePath());
        // The new front photo's image id becomes the model's main face image, and the three
        // uploaded photos become its source images.
        assertEquals(newFront.getImageid(), model.getMainfaceimageid());
        assertEquals(3, model.getSourceImgIds().size());

        // while it trains, the character opens the waiting screen
        assertTrue(mine.getChildAt(0).findViewById(R.id.item_relative_layout).performClick());
        // The waiting screen learns through this extra that the manager opened it.
        assertEquals("spare_manager", next(SpareWaitingActivity.class).getIntent().getStringExtra("key_waiting_page_from"));
    }

    @Test
    public void withTheQuotasUsedTheListAndTheEditorOpenTheVipScreen() {
        // The changes are used up before the manager opens, so both the list and the editor are
        // built with none left.
        backend().useUpModifications(modelId);
        SpareManagerActivity manager = openManager();
        RecyclerView mine = manager.findViewById(R.id.recyclerview_spare);

        // the free character is used: the list's last tile is the way to VIP
        assertTrue(mine.getChildAt(1).findViewById(R.id.rl_join_vip_layout).performClick());
        next(OpenVipCNActivity.class);

        // the character's changes are used: the editor's button leads to VIP instead of resubmitting
        ModifySpareActivity modify = openModify(mine);
        TextView confirm = modify.findViewById(R.id.tv_confirm_btn);
        assertEquals(modify.getString(R.string.to_vip_get_more_modify_count), confirm.getText().toString());
        click(modify, R.id.tv_confirm_btn);
        next(OpenVipCNActivity.class);
        // The editor stays open behind the VIP screen instead of finishing.
        assertFalse(modify.isFinishing());
    }

    @Test
    public void aDefaultModelOpensItsDetailAndTheSupplyScreenOpens() {
        SpareManagerActivity manager = openManager();
        RecyclerView defaults = manager.findViewById(R.id.recyclerview_default_spare);
        // The default models load on their own, so the grid is waited for before its first tile is
        // tapped.
        waitUntil("the default models are listed", () -> defaults.getChildCount() > 0);
        assertTrue(defaults.getChildAt(0).performClick());
        SpareManagerDetailActivity detail = next(SpareManagerDetailActivity.class);
        // The detail receives the model as a serializable extra, and the tapped default is the
        // second stored model.
        SpareModel shown = (SpareModel) detail.getIntent().getSerializableExtra("model");
        assertEquals(PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels().get(1).getModel().getModelid(),
                shown.getModel().getModelid());
        assertFalse(detail.isFinishing());

        // the supply screen (no caller in the app) opens with a character's photos and an add cell
        FirstImgListBean photos = new FirstImgListBean();
        photos.setImgs(PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels().get(0).getSourceImages());
        // Started with the manager as the context and the first stored model's source images as
        // the photos.
        SupplyPhotosActivity.start(manager, photos);
        SupplyPhotosActivity supply = next(SupplyPhotosActivity.class);
        assertFalse(supply.isFinishing());
        RecyclerView grid = supply.findViewById(R.id.recyclerview_take_photo);
        // Two cells are expected, with the add cell second.
        waitUntil("the photos are shown", () -> grid.getChildCount() == 2);
        assertNotNull(grid.getChildAt(1).findViewById(R.id.file_img_add));
    }

    @Test
    public void photosPickedFromTheAlbumComeBackToTheCallingScreen() {
        ModifySpareActivity modify = openModify(openManager().findViewById(R.id.recyclerview_spare));
        RecyclerView front = modify.findViewById(R.id.recyclerview_take_photo_front);
        RecyclerView angles = modify.findViewById(R.id.tv_suppment_multi_angle_photo);
        // Without removing the front photo, the front grid would have no add cell to open the
        // picker.
        assertTrue(front.getChildAt(0).findViewById(R.id.close_img).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        // the front picker takes one photo: a second tap moves the choice
        List<PhotoItem> picked = pick(modify, front, 0, 2);
        assertEquals(1, picked.size());
        assertEquals(album.get(2), picked.get(0).getPath());
        // 320 is the width AlbumPhotos writes for every photo.
        assertEquals(320, picked.get(0).getWidth());
        // the angle picker takes several: a second tap on a photo takes it back
        picked = pick(modify, angles, 0, 1, 1);
        assertEquals(1, picked.size());
        assertEquals(album.get(0), picked.get(0).getPath());

        List<SourceItemImages> frontPhotos = ((TakePhotoAdapter) front.getAdapter()).getValidImages();
        List<SourceItemImages> anglePhotos = ((TakePhotoAdapter) angles.getAdapter()).getValidImages();
        assertEquals(1, frontPhotos.size());
        assertEquals(album.get(2), frontPhotos.get(0).getSourcePath());
        assertEquals(1, anglePhotos.size());
        assertEquals(album.get(0), anglePhotos.get(0).getSourcePath());
        // Uploads finish after the result is handled, so the wait lasts until both photos report
        // ENABLED.
        waitUntil("the picked photos are uploaded", () -> "ENABLED".equals(frontPhotos.get(0).getStatus())
                && "ENABLED".equals(anglePhotos.get(0).getStatus()));
    }

    // ---- helpers ----

    /**
     * Launcher (a returning user with a character) -> home's character entry -> SpareManagerActivity,
     * its list loaded: the character, then the VIP tile (the free character is used).
     */
    private SpareManagerActivity openManager() {
        launchApp();
        MainActivity main = next(MainActivity.class);
        TextView entry = main.findViewById(R.id.tv_fun_spare_manager);
        // The entry's text is waited for before the tap, so the tap lands only once home shows the
        // manager entry.
        waitUntil("home offers the character manager",
                () -> main.getString(R.string.spare_manager).contentEquals(entry.getText()));
        click(main, R.id.ll_spare_manager_layout);
        SpareManagerActivity manager = next(SpareManagerActivity.class);
        RecyclerView mine = manager.findViewById(R.id.recyclerview_spare);
        // Exactly two tiles: the character and then the VIP tile.
        waitUntil("my character is listed", () -> mine.getChildCount() == 2);
        return manager;
    }

    /** Taps the character: ModifySpareActivity with its front photo and an add cell for angles. */
    private ModifySpareActivity openModify(RecyclerView mine) {
        assertTrue(mine.getChildAt(0).findViewById(R.id.item_relative_layout).performClick());
        ModifySpareActivity modify = next(ModifySpareActivity.class);
        RecyclerView front = modify.findViewById(R.id.recyclerview_take_photo_front);
        RecyclerView angles = modify.findViewById(R.id.tv_suppment_multi_angle_photo);
        // One front photo and one angle cell mean the character's photos are on screen.
        waitUntil("the photos are shown", () -> front.getChildCount() == 1 && angles.getChildCount() == 1);
        return modify;
    }

    /**
     * Taps the add cell of a grid, picks these album photos in the PhotoPickerActivity it opens,
     * and hands the picker's result back; checks that the result is those photos.
     */
    private void pickFromAlbum(Activity caller, RecyclerView grid, int... positions) {
        List<PhotoItem> picked = pick(caller, grid, positions);
        // One picked item per position, in tap order, each with the path of that album photo.
        assertEquals(positions.length, picked.size());
        for (int i = 0; i < positions.length; i++) {
            assertEquals(album.get(positions[i]), picked.get(i).getPath());
        }
    }

    /**
     * Taps the add cell of a grid, taps the album photos at these positions in the
     * PhotoPickerActivity it opens, confirms, hands the picker's result back and answers it.
     */
    private List<PhotoItem> pick(Activity caller, RecyclerView grid, int... taps) {
        // Stops at the first cell that holds an add button.
        View add = null;
        for (int i = 0; i < grid.getChildCount() && add == null; i++) {
            add = grid.getChildAt(i).findViewById(R.id.file_img_add);
        }
        assertNotNull("an add cell", add);
        assertTrue(add.performClick());
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("the picker is started for a result", request);
        assertEquals(PhotoPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The editor asks the picker for its result with request code 1.
        assertEquals(1, request.requestCode);
        PhotoPickerActivity picker = start(PhotoPickerActivity.class, request.intent);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Unlike the creation picker's list, this one must have exactly one child per album photo.
        waitUntil("the album is listed", () -> list.getChildCount() == album.size());
        for (int position : taps) {
            assertTrue(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.picker_iv_check).performClick());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The toolbar's right-hand title confirms the choice.
        click(picker, R.id.common_toolbar_title_right);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        @SuppressWarnings("unchecked")
        List<PhotoItem> picked = (List<PhotoItem>) result.getSerializableExtra("selectItems");
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return picked;
    }
}
