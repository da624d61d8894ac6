/*
 * Tests the Works tab against the fake backend. Works are made straight through ApiRepository
 * before launch, then the tab's ALL list is browsed, paged, previewed, saved, shared and
 * regenerated, and in manage mode its tiles are selected for deletion or download. From the counts
 * asserted, each image task yields four pictures and the GIF task one video cover: six tasks give
 * 24 works, and one task plus a GIF give 5. openWorksTab sets the main and works fields that later
 * steps click through, and later() must separate taps so the tap guards accept them. After a
 * delete, the server's state is checked by reading the works again through ApiRepository.
 */
package com.belriria.animix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.MyWorksModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.custom.CreateActivity;
import com.belriria.animix.ui.custom.ImageViewActivity;
import com.belriria.animix.ui.custom.ShareImageActivity;
import com.belriria.animix.ui.custom.WorkPreviewActivity;
import com.belriria.animix.ui.fragment.my.MyWorksFragment;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.widget.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.config.SelectedWorksManager;
import app.network.ApiRepository;

/** My works (browse, save, share, delete). */
public class MyWorksJobTest extends JobTestCase {

    /**
     * Set by openWorksTab; null until it runs.
     */
    private MainActivity main;
    private WorksFragment works;

    @Test
    public void worksArePagedPreviewedSavedAndDeletedInManageMode() {
        logInOnThisDevice();
        makeWorks(6);

        XRecyclerView list = openWorksTab();
        // Of the 24 works, only the first page of 20 shows at first.
        waitUntil("the first page is shown", () -> items(list).size() == 20);
        assertEquals("the VIP banner shows to a non-member", View.VISIBLE,
                works.getView().findViewById(R.id.my_open_vip_linear).getVisibility());

        // Scrolling to the last row makes the list fetch the next page, bringing the total to 24.
        list.smoothScrollToPosition(19);
        waitUntil("the second page is added", () -> items(list).size() == 24);

        item(list, 0).findViewById(R.id.generate_layout).performClick();
        WorkPreviewActivity preview = next(WorkPreviewActivity.class);
        // The preview pages through every loaded work, so the first of 24 reads "1 / 24".
        assertEquals("1 / 24", ((TextView) preview.findViewById(R.id.index_text)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getVideoPermissions());
        later();
        click(preview, R.id.download_linear);
        String saved = preview.getString(R.string.save_img_success);
        waitUntil("the work is saved", () -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // Back closes the preview and returns to the list.
        preview.onBackPressed();
        assertTrue(preview.isFinishing());

        later();
        // In manage mode, a tap on a tile selects it instead of opening it.
        click(main, R.id.tv_manager_txt);
        // A copy, since the adapter's list is replaced when it reloads after the delete.
        List<SourceItemImages> shown = new ArrayList<>(items(list));
        later();
        item(list, 0).findViewById(R.id.generate_layout).performClick();
        later();
        item(list, 1).findViewById(R.id.generate_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the two tapped tiles are selected.
        assertTrue(item(list, 0).findViewById(R.id.checkbox_works).isSelected());
        assertTrue(item(list, 1).findViewById(R.id.checkbox_works).isSelected());
        assertFalse(item(list, 2).findViewById(R.id.checkbox_works).isSelected());
        // the selected tiles show the check mark, the others an empty ring
        assertTrue(((ImageView) item(list, 0).findViewById(R.id.checkbox_works)).getDrawable().getCurrent() instanceof VectorDrawable);
        assertTrue(((ImageView) item(list, 2).findViewById(R.id.checkbox_works)).getDrawable().getCurrent() instanceof GradientDrawable);
        later();
        click(main, R.id.ll_delete_layout);
        Dialog confirm = latestDialog();
        assertTrue(confirm.isShowing());
        // The dialog's confirm button starts the delete.
        confirm.findViewById(R.id.subscribe_btn).performClick();

        // The two deleted works were the first two shown, so the reloaded first page must show
        // items 2 through 21 of the earlier list.
        String first = shown.get(0).getImageid();
        String second = shown.get(1).getImageid();
        // the reload shows the new first page in place of the list
        waitUntil("the list is reloaded without the two", () -> items(list).size() == 20
                && ids(items(list)).equals(ids(shown).subList(2, 22)));
        // One page of 40 returns every work left on the server: 22, which is 24 minus the two
        // deleted, and neither of them.
        List<String> left = ids(ApiRepository.getInstance().getMyWorks(enabledWorks(0, 40)).blockingFirst().getResult().getImages());
        assertEquals(22, left.size());
        assertFalse(left.contains(first));
        assertFalse(left.contains(second));
    }

    @Test
    public void aWorkIsViewedSharedAndRegeneratedAndAVideoIsSharedAsAFile() {
        logInOnThisDevice();
        makeWorks(1);
        makeGif();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getVideoPermissions());

        XRecyclerView list = openWorksTab();
        // Four pictures and one video cover; the video, made last, heads the list.
        waitUntil("the works are shown", () -> items(list).size() == 5);
        assertEquals("VIDEO_COVER", items(list).get(0).getImagetype());
        SourceItemImages image = items(list).get(1);

        item(list, 1).findViewById(R.id.generate_layout).performClick();
        WorkPreviewActivity preview = next(WorkPreviewActivity.class);
        later();
        // Tapping the picture on the preview's current page opens it full size with its URL.
        page(preview).findViewById(R.id.item_img).performClick();
        ImageViewActivity big = next(ImageViewActivity.class);
        assertEquals(image.getImageurl(), big.getIntent().getStringExtra("image_url"));

        later();
        click(preview, R.id.share_linear);
        ShareImageActivity share = next(ShareImageActivity.class);
        // Sharing passes the image id to the share screen, which can save the picture itself.
        assertEquals(image.getImageid(), share.getIntent().getStringExtra("imageId"));
        later();
        click(share, R.id.save_image_linear);
        String saved = share.getString(R.string.save_img_success);
        waitUntil("the shared picture is saved", () -> saved.equals(ShadowToast.getTextOfLatestToast()));

        later();
        // Regenerating starts the create screen with the work's raw prompt, style and character,
        // and closes the preview.
        click(preview, R.id.ll_again_generate_layout);
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(image.getRawprompts(), create.getStringExtra("prompt"));
        assertEquals(image.getStyleid(), create.getStringExtra("styleId"));
        assertEquals(image.getModelid(), create.getStringExtra("modelId"));
        assertTrue(preview.isFinishing());

        later();
        item(list, 0).findViewById(R.id.generate_layout).performClick();
        WorkPreviewActivity video = next(WorkPreviewActivity.class);
        later();
        click(video, R.id.share_linear);
        // An array so the lambda can set it. Each poll consumes one started intent and keeps it
        // only if it is a chooser, so any other starts before it are skipped.
        Intent[] chooser = new Intent[1];
        waitUntil("the video is offered to other apps", () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) chooser[0] = started;
            return chooser[0] != null;
        });
        // The chooser wraps the send intent, which carries the video as a content URI from the
        // app's FileProvider, with read access granted.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("video/*", send.getType());
        assertEquals("content", stream.getScheme());
        assertEquals(video.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // manage mode saves the picked picture and video together
        later();
        click(main, R.id.tv_manager_txt);
        later();
        item(list, 0).findViewById(R.id.generate_layout).performClick();
        later();
        item(list, 1).findViewById(R.id.generate_layout).performClick();
        later();
        click(main, R.id.ll_download_layout);
        String done = main.getString(R.string.download_success);
        waitUntil("both are saved", () -> done.equals(ShadowToast.getTextOfLatestToast()));
        // After the download, the manage bar is hidden and the shared selection is emptied.
        assertEquals(View.GONE, main.findViewById(R.id.ll_manager_bottom_layout).getVisibility());
        assertTrue(SelectedWorksManager.getInstance().getSelectedList().isEmpty());
    }

    @Test
    public void aWorkThatCannotBeFetchedIsNotReportedAsSaved() {
        logInOnThisDevice();
        makeWorks(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getVideoPermissions());

        XRecyclerView list = openWorksTab();
        waitUntil("the works are shown", () -> items(list).size() == 4);
        // its file is gone from the server
        items(list).get(0).setImageurl(backend().baseUrl() + "files/gone.png");
        later();
        click(main, R.id.tv_manager_txt);
        later();
        item(list, 0).findViewById(R.id.generate_layout).performClick();
        later();
        click(main, R.id.ll_download_layout);
        // The download must end on the failure toast, not the success one.
        String failed = main.getString(R.string.download_fail);
        waitUntil("the failure is told", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The device's account, made before the app starts so that its works are there when it opens. */
    private void logInOnThisDevice() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        // The login is made and waited for before launchApp, so the works list opens for this
        // account.
        AccountManager.getInstance().loginDefault();
        waitUntil("the device login", () -> AccountManager.getInstance().isLoggedIn());
    }

    /** Starts the app from the launcher and opens the Works tab: its list of all works. */
    private XRecyclerView openWorksTab() {
        launchApp();
        main = next(MainActivity.class);
        main.findViewById(R.id.rb_main_works).performClick();
        works = find(main.getSupportFragmentManager(), WorksFragment.class);
        // The ALL tab is the child fragment whose key_my_works_type argument is "ALL".
        MyWorksFragment all = tab(works, "ALL");
        return all.getView().findViewById(R.id.work_recyclerview);
    }

    /** Runs a GIF task of the default character as the GIF screen does, and reads it until it is done. */
    private void makeGif() {
        ApiRepository api = ApiRepository.getInstance();
        GifTaskRequest request = new GifTaskRequest();
        request.setF2vTemplateId("GIF01");
        request.setModelId("900001");
        request.setWithText("1");
        // Submitting returns a task id; the task is then read until its first video is ENABLED.
        String taskId = api.submitNonMemberGifTask(request).blockingFirst().getResult().getTask().getTaskid();
        readUntilDone(() -> api.getGifTask(taskId).blockingFirst().getResult().getGeneratedVideos());
    }

    /** Reads a task as the app's polling does until its results are done. */
    private static void readUntilDone(Supplier<List<SourceItemImages>> read) {
        // At most five reads, each a blocking call: it returns once the first result is ENABLED
        // and fails the test otherwise.
        for (int i = 0; i < 5; i++) {
            if ("ENABLED".equals(read.get().get(0).getStatus())) return;
        }
        throw new AssertionError("the task does not finish");
    }

    /** The pager's current page. */
    private static View page(WorkPreviewActivity preview) {
        ViewPager2 pager = preview.findViewById(R.id.view_pager);
        // ViewPager2 holds its pages in a RecyclerView, its only child, so the current page is
        // that recycler's holder at the pager's current item.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /** Runs image tasks of the default character as the create screen does, and reads each until it is done. */
    private void makeWorks(int tasks) {
        ApiRepository api = ApiRepository.getInstance();
        for (int i = 0; i < tasks; i++) {
            ImgTaskRequest request = new ImgTaskRequest();
            // Every task uses the same character, style and square shape; only the numbered prompt
            // differs.
            request.setModelId("900001");
            request.setStyleId("STY01");
            request.setPrompt("a walk in the park " + i);
            request.setShape("SHAPE_1x1");
            String taskId = api.submitNonMemberImageTask(request).blockingFirst().getResult().getTask().getTaskid();
            readUntilDone(() -> api.getImageTask(taskId).blockingFirst().getResult().getGeneratedImages());
        }
    }

    private static MyWorksModel enabledWorks(int page, int size) {
        MyWorksModel model = new MyWorksModel();
        model.setPageIndex(page);
        model.setPageSize(size);
        // Limits the query to works with status ENABLED.
        model.setStatus(new String[]{"ENABLED"});
        return model;
    }

    /** Lets the tap guards' windows pass. */
    private static void later() {
        // Advances the main looper's fake clock by a full second, running any tasks posted within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Looks only at the manager's own fragments, not at nested ones.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static MyWorksFragment tab(WorksFragment works, String type) {
        for (Fragment f : works.getChildFragmentManager().getFragments()) {
            // Matched by the argument the tab was made with, not by its position.
            if (f instanceof MyWorksFragment && type.equals(f.getArguments().getString("key_my_works_type"))) {
                return (MyWorksFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static List<SourceItemImages> items(RecyclerView list) {
        List<SourceItemImages> items =
                ((com.belriria.animix.ui.custom.adapter.WorksFragmentAdapter) list.getAdapter()).getItems();
        // A null list reads as empty, so waits can poll before the first page arrives.
        return items == null ? new ArrayList<>() : items;
    }

    private static List<String> ids(List<SourceItemImages> items) {
        List<String> ids = new ArrayList<>();
        for (SourceItemImages item : items) ids.add(item.getImageid());
        return ids;
    }

    private static View item(RecyclerView list, int position) {
        // Scrolls and idles so the row is laid out before its holder is read.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
