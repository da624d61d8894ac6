/*
 * Drives the image-making flow end to end under Robolectric. openCreate starts the app and reaches
 * the create screen, then each test picks a style, prompt or shape, generates, and reads what was
 * sent and made from the private "presenter" fields. The first test goes on to the full-size view,
 * where a download must land both in the app's Pictures folder and in the Gallery provider. It
 * then opens the share screen and finally the button that leads to the VIP screen. Gallery's
 * static map is the state the provider and the test share, and later() must run between taps so
 * the app's tap guard accepts the next one.
 */
package com.belriria.animix.ui.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.vip.OpenVipCNActivity;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.PermissionHelper;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.presenter.CreatePresenter;
import app.presenter.GenerationResultPresenter;
import app.presenter.ShareImagePresenter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** An image from a style and a prompt. */
public class CreateImageJobTest extends JobTestCase {

    @Before
    public void forgetTheLastTap() {
        // ClickUtil keeps the last tap's time across tests, while each test's clock starts anew.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", -1L);
    }

    /** The device's media store, as the host gives it: keeps what the app adds to the gallery. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can read it without a handle on the provider instance. Insertion
         * order is kept, so the first value is the first item the app added, and onCreate empties
         * it each time the provider is set up.
         */
        static final Map<Uri, File> items = new LinkedHashMap<>();

        @Override
        public boolean onCreate() {
            items.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert gets a file under cache/gallery named by the row's DISPLAY_NAME and an
            // id one past the current count, so the first item is the given URI with /1 appended.
            File dir = new File(getContext().getCacheDir(), "gallery");
            dir.mkdirs();
            Uri item = ContentUris.withAppendedId(uri, items.size() + 1);
            items.put(item, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return item;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // MODE_CREATE is added so the app can write to an item right after insert, while its
            // file does not exist yet.
            return ParcelFileDescriptor.open(items.get(uri), ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed for a known item, without storing any of the values.
            return items.containsKey(uri) ? 1 : 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Drops the mapping only; the file stays on disk.
            return items.remove(uri) != null ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Returns null, so the provider serves no rows.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Home with a ready character, for a new user with nothing made this month. */
    private CreateActivity openCreate() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        MainActivity main = next(MainActivity.class);
        backend().readyCharacter(null, "Me");
        main.findViewById(R.id.ll_genarate_img_layout).performClick();
        CreateActivity create = next(CreateActivity.class);
        RecyclerView styles = create.findViewById(R.id.model_recyclerview);
        // Waits for more than one style because the first test taps the second row.
        waitUntil("the styles show", () -> styles.getChildCount() > 1);
        return create;
    }

    /**
     * Reads the activity's private "presenter" field by reflection; the cast throws
     * ClassCastException if the field holds another type.
     */
    private static <P> P presenter(Object activity, Class<P> type) {
        return type.cast(ReflectionHelpers.getField(activity, "presenter"));
    }

    /** Lets the fast-tap window pass. */
    private void later() {
        // Advances the main looper's fake clock by 1100 ms, which also runs any tasks posted
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void aStyleAndAPickedPromptMakePicturesOneOfWhichIsSaved() {
        CreateActivity create = openCreate();
        RecyclerView styles = create.findViewById(R.id.model_recyclerview);
        // The second style row, whose id in the test data is STY02.
        styles.getChildAt(1).findViewById(R.id.item_img).performClick();
        assertEquals("STY02", presenter(create, CreatePresenter.class).getSelectedStyle().getStyleid());

        click(create, R.id.desc_assistant_linear);
        Dialog prompts = latestDialog();
        // The prompt pages load after the dialog opens, so the recycler may be missing or empty at
        // first.
        waitUntil("the prompt pages show", () -> {
            RecyclerView page = prompts.findViewById(R.id.item_prompt_recycler);
            return page != null && page.getChildCount() > 0;
        });
        RecyclerView page = prompts.findViewById(R.id.item_prompt_recycler);
        ((CheckBox) page.getChildAt(0).findViewById(R.id.tag_item_name)).performClick();
        // Checking the first tag puts its text, beach, into the prompt box.
        assertEquals("beach", ((EditText) create.findViewById(R.id.desc_edit_text)).getText().toString());

        // The style tap and the tag tap were just made, so the guard's window must pass before
        // generate is tapped.
        later();
        click(create, R.id.generate_linear);
        GenerationResultActivity result = next(GenerationResultActivity.class);
        // A response alone is not enough: the first picture's status must also be ENABLED.
        waitUntil("the pictures are made", () -> presenter(result, GenerationResultPresenter.class).getGenerationResponse() != null
                && "ENABLED".equals(presenter(result, GenerationResultPresenter.class).getGenerationResponse().getGeneratedImages().get(0).getStatus()));
        GenerationResponse response = presenter(result, GenerationResultPresenter.class).getGenerationResponse();
        assertEquals("beach", response.getGeneratedImages().get(0).getPrompts());
        assertEquals("STY02", response.getGeneratedImages().get(0).getStyleid());

        RecyclerView grid = result.findViewById(R.id.recycler_view);
        // Four tiles, one per picture made.
        waitUntil("the grid shows the pictures", () -> grid.getChildCount() == 4);
        later();
        grid.getChildAt(0).findViewById(R.id.generate_item_img).performClick();
        ResultBigImageActivity big = next(ResultBigImageActivity.class);

        // Grants the permissions returned by PermissionHelper.getVideoPermissions before the
        // download tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getVideoPermissions());
        SourceItemImages first = response.getGeneratedImages().get(0);
        // The expected copy sits in Pictures under the app's external files dir, named IMG_ plus
        // the lowercase MD5 hex of the image URL plus .png.
        File saved = new File(new File(big.getExternalFilesDir(null), Environment.DIRECTORY_PICTURES),
                "IMG_" + EncryptUtils.encryptMD5ToString(first.getImageurl()).toLowerCase(Locale.US) + ".png");
        // Registered under the real media authority before the download, so the app's insert
        // reaches Gallery; setup runs onCreate, which empties the map.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        click(big, R.id.download_linear);
        waitUntil("the picture is saved", () -> big.getString(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);
        // The gallery copy is checked by name and length against the file in Pictures.
        File inGallery = Gallery.items.values().iterator().next();
        assertEquals(saved.getName(), inGallery.getName());
        assertEquals(saved.length(), inGallery.length());

        later();
        click(big, R.id.share_linear);
        ShareImageActivity share = next(ShareImageActivity.class);
        // The share screen's presenter holds the same image URL as the first picture.
        assertEquals(first.getImageurl(), ReflectionHelpers.getField(presenter(share, ShareImagePresenter.class), "imageUrl"));

        later();
        click(big, R.id.ll_clear_text_layout);
        // This button opens the VIP screen and closes the full-size view.
        assertEquals(OpenVipCNActivity.class.getName(), shadowOf(big).getNextStartedActivity().getComponent().getClassName());
        assertTrue(big.isFinishing());
    }

    @Test
    public void anEmptyPromptIsSentAsOneEmptyPromptAndRegeneratingKeepsTheChoices() {
        CreateActivity create = openCreate();
        // Chooses the 3:4 shape; the style is left at its default, which the data makes STY01.
        click(create, R.id.scale_3_linear);
        later();
        click(create, R.id.generate_linear);

        GenerationResultActivity result = next(GenerationResultActivity.class);
        ImgTaskRequest sent = presenter(result, GenerationResultPresenter.class).getImgTaskRequest();
        // An empty prompt is still sent, as a one-element array holding an empty string, and the
        // result screen hides the prompt row.
        assertArrayEquals(new String[]{""}, sent.getPrompts());
        assertEquals(View.GONE, result.findViewById(R.id.ll_prompt_layout).getVisibility());
        waitUntil("the pictures are made", () -> presenter(result, GenerationResultPresenter.class).getGenerationResponse() != null);
        SourceItemImages made = presenter(result, GenerationResultPresenter.class).getGenerationResponse().getGeneratedImages().get(0);
        assertEquals("SHAPE_3x4", made.getTemplateshape());
        assertEquals("STY01", made.getStyleid());

        later();
        // Regenerating closes the result screen and opens a new create screen that carries the
        // earlier choices.
        click(result, R.id.ll_again_generate_layout);
        CreateActivity again = next(CreateActivity.class);
        assertTrue(result.isFinishing());
        CreatePresenter choices = presenter(again, CreatePresenter.class);
        // On the new presenter, getPromptText holds the shape, SHAPE_3x4, while the text box stays
        // empty.
        assertEquals("SHAPE_3x4", choices.getPromptText());
        // The style list loads anew, so the selected style is set only once it arrives.
        waitUntil("the styles show", () -> choices.getSelectedStyle() != null);
        assertEquals("STY01", choices.getSelectedStyle().getStyleid());
        assertEquals("", ((EditText) again.findViewById(R.id.desc_edit_text)).getText().toString());
    }
}
