/*
 * Walks home templates through to generated images in Robolectric against the fake backend.
 * openTemplate starts the app with consent stored and lets the backend hold either a ready
 * character or none. It then pauses and resumes home so that home reloads the characters, and taps
 * a row of the home list. From there, each test follows a single template, a face-swap template of
 * another group picked in the tab pager, or a two-person template. Each test checks the request
 * the result presenter sent and the fields of the generated pictures. Presenters and nested
 * fragments are reached by reflection and a fragment-tree search, and later() advances the looper
 * before each guarded click.
 */
package com.belriria.animix.ui.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.TemplateTaskModels;
import com.belriria.animix.model.bean.TemplateTaskRequest;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.active.ActiveGenerationResultActivity;
import com.belriria.animix.ui.active.ActiveUploadPhotoActivity;
import com.belriria.animix.ui.custom.CreateActivity;
import com.belriria.animix.ui.custom.GenerationResultActivity;
import com.belriria.animix.ui.fragment.HomeFragment;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.util.ClickUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.SpareTaskManager;
import app.presenter.GenerationResultPresenter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** An image from a home template (single and two-person). */
public class TemplateImageJobTest extends JobTestCase {

    @Before
    public void forgetTheLastTap() {
        // ClickUtil keeps the last tap's time across tests, while each test's clock starts anew.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", -1L);
    }

    /**
     * Id of the character the backend made ready in openTemplate; it stays null in tests opened
     * without a character, and the generated images' model ids are compared with it.
     */
    private String myCharacter;

    /**
     * Home, whose new user has (unless not) a ready character and nothing made this month; home
     * comes back to the front (as after making the character), then the template row is tapped.
     */
    private void openTemplate(boolean withCharacter, int row) {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        // The controller is kept, not just the activity, because home has to be paused and resumed
        // after the character exists.
        ActivityController<MainActivity> home = nextController(MainActivity.class);
        // The character is created only after home is up, so it is the reload on resume that makes
        // home see it.
        if (withCharacter) myCharacter = backend().readyCharacter(null, "Me");
        home.pause().resume();
        // Three spare models are expected with a ready character and two without, so the count
        // shows whether the new character has been taken in.
        waitUntil("home knows the characters", () -> PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels() != null
                && PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels().size() == (withCharacter ? 3 : 2));
        // HomeFragment may sit inside another fragment, hence the tree search in fragment().
        RecyclerView list = fragment(home.get(), HomeFragment.class).getView().findViewById(R.id.recycler_view);
        tapRow(list, row);
    }

    /** Scrolls the list to the adapter position and taps its row. */
    private void tapRow(RecyclerView list, int position) {
        // Waits until the adapter has more items than the position; for example, row 4 needs at
        // least five items.
        waitUntil("the list has row " + position, () -> list.getAdapter().getItemCount() > position);
        // Scrolling first gets the row bound, and idling the looper lets the layout pass run
        // before the holder is looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        // performClick returns false when the row has no click listener, so a row that ignores
        // taps fails here.
        assertTrue(holder.itemView.performClick());
        // Runs whatever the click posted to the main thread before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As next(type), keeping the activity's controller. */
    private <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        // One-slot array so the lambda can hand the matched intent out of waitUntil.
        Intent[] started = new Intent[1];
        waitUntil("the app starts " + type.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Started intents that name other activities are taken off the queue and dropped until
            // one names the wanted class, so they cannot be found afterwards.
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        // setup() takes the activity through create, start and resume with the intent the app
        // started it with, so its extras are in place.
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void aSingleTemplateMakesPicturesWithItsStyleShapeAndPrompt() {
        openTemplate(true, 4);
        SingleTemplateActivity single = next(SingleTemplateActivity.class);
        assertEquals("City portrait", ((TextView) single.findViewById(R.id.tv_template_title)).getText().toString());

        // later() comes before each guarded click, so that the click does not fall inside the
        // fast-tap window of the previous tap.
        later();
        click(single, R.id.tv_generate_same);
        CreateActivity create = next(CreateActivity.class);
        // Waits until the style list has child views, so that a style is on screen before generate
        // is tapped.
        waitUntil("the styles show", () -> ((RecyclerView) create.findViewById(R.id.model_recyclerview)).getChildCount() > 0);
        later();
        click(create, R.id.generate_linear);

        GenerationResultActivity result = next(GenerationResultActivity.class);
        GenerationResultPresenter p = presenter(result, GenerationResultPresenter.class);
        // The request is read back from the presenter that sent it; it must carry the template's
        // case id and the TEMPLATE case type.
        ImgTaskRequest sent = p.getImgTaskRequest();
        assertEquals("TPL1001", sent.getCaseId());
        assertEquals("TEMPLATE", sent.getCaseType());
        // get(3) needs at least four generated images, and the wait ends only when that fourth
        // image reports ENABLED.
        waitUntil("the pictures are made", () -> p.getGenerationResponse() != null
                && "ENABLED".equals(p.getGenerationResponse().getGeneratedImages().get(3).getStatus()));
        // The first image's fields are compared with the template's shape, style and prompt, and
        // with the character made in openTemplate.
        SourceItemImages made = p.getGenerationResponse().getGeneratedImages().get(0);
        assertEquals("SHAPE_3x4", made.getTemplateshape());
        assertEquals("STY01", made.getStyleid());
        assertEquals("portrait in the city at dusk", made.getPrompts());
        assertEquals(myCharacter, made.getModelid());
    }

    @Test
    public void aFaceSwapTemplateOfAnotherGroupIsMadeWithTheCharacterPickedInTheSheet() {
        openTemplate(true, 4);
        SingleTemplateActivity single = next(SingleTemplateActivity.class);
        TabLayoutHolder tabs = new TabLayoutHolder(single);
        // Three tabs means all the template groups have loaded; the first tab's custom view reads
        // Single.
        waitUntil("the template groups show", () -> tabs.count() == 3);
        assertEquals("Single", tabs.title(0));
        // Selecting tab 2 builds that group's page, which pageList finds by its f2 fragment tag.
        tabs.select(2);
        tapRow(pageList(single, 2), 0);
        // Tapping a template in the page changes the template shown on the same screen instead of
        // starting another one.
        assertEquals("Lantern festival", ((TextView) single.findViewById(R.id.tv_template_title)).getText().toString());

        later();
        click(single, R.id.tv_generate_same);
        // With a character on hand, generate opens the character sheet as a dialog.
        Dialog sheet = latestDialog();
        RecyclerView characters = sheet.findViewById(R.id.select_model_recycler);
        waitUntil("the sheet shows my character", () -> characters.getChildCount() > 0);
        // The add-character entry is hidden here; in the VIP test it shows while a character is
        // still being made.
        assertEquals(View.GONE, sheet.findViewById(R.id.add_linear).getVisibility());
        characters.getChildAt(0).findViewById(R.id.model_relative).performClick();

        ActiveGenerationResultActivity result = next(ActiveGenerationResultActivity.class);
        // Picking a character both starts the result screen and finishes the template screen.
        assertTrue(single.isFinishing());
        waitUntil("the picture is made", () -> {
            // The presenter and its response are private, so both are read by field name; the
            // response stays null until the backend answers.
            GenerationResponse r = ReflectionHelpers.getField(ReflectionHelpers.getField(result, "presenter"), "generationResponse");
            return r != null && "ENABLED".equals(r.getGeneratedImages().get(0).getStatus());
        });
        GenerationResponse r = ReflectionHelpers.getField(ReflectionHelpers.getField(result, "presenter"), "generationResponse");
        assertEquals("TPL1003", r.getGeneratedImages().get(0).getTemplateid());
        assertEquals(myCharacter, r.getGeneratedImages().get(0).getModelid());
    }

    @Test
    public void whileAVipsFirstCharacterIsBeingMadeTheSheetsNewEntryAsksToWait() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        next(MainActivity.class);
        // The user is made VIP and given a character still being made after the first launch, so
        // the second launch finds both.
        backend().makeVip(null);
        backend().newCharacter(null, "Me");
        // the app is opened again while the character is being made
        launchApp();
        MainActivity main = next(MainActivity.class);
        // The busy flag on SpareTaskManager shows that the app is tracking the unfinished
        // character before the template is opened.
        waitUntil("the app follows the character being made", () -> SpareTaskManager.getInstance().busy);
        tapRow(fragment(main, HomeFragment.class).getView().findViewById(R.id.recycler_view), 4);
        SingleTemplateActivity single = next(SingleTemplateActivity.class);
        TabLayoutHolder tabs = new TabLayoutHolder(single);
        waitUntil("the template groups show", () -> tabs.count() == 3);
        tabs.select(2);
        tapRow(pageList(single, 2), 0);

        later();
        click(single, R.id.tv_generate_same);
        Dialog sheet = latestDialog();
        RecyclerView characters = sheet.findViewById(R.id.select_model_recycler);
        waitUntil("the sheet shows the character being made", () -> characters.getChildCount() > 0);
        // The unfinished character shows its status text in the sheet.
        assertEquals(View.VISIBLE, characters.getChildAt(0).findViewById(R.id.generate_status_text).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.add_linear).getVisibility());
        later();
        // Tapping the add entry while a character is unfinished shows a tip, as the asserts below
        // expect, instead of starting the create screen.
        sheet.findViewById(R.id.add_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog tip = latestDialog();
        assertTrue(tip.isShowing());
        assertEquals(single.getString(R.string.wait_new_spare), ((TextView) tip.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertFalse(sheet.isShowing());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Passes when nothing was started, or when the started activity's class name does not end
        // in CreateSpareActivity.
        assertTrue(started == null || !started.getComponent().getClassName().endsWith("CreateSpareActivity"));
    }

    @Test
    public void withoutACharacterAFaceSwapTemplateAsksForAPhoto() {
        // Without a character, the spare model list holds two entries, and generate on the chosen
        // face-swap template goes to the photo upload screen.
        openTemplate(false, 4);
        SingleTemplateActivity single = next(SingleTemplateActivity.class);
        TabLayoutHolder tabs = new TabLayoutHolder(single);
        waitUntil("the template groups show", () -> tabs.count() == 3);
        tabs.select(2);
        tapRow(pageList(single, 2), 1);

        later();
        click(single, R.id.tv_generate_same);
        ActiveUploadPhotoActivity upload = next(ActiveUploadPhotoActivity.class);
        // The upload screen gets the template request as a Serializable extra under this key; the
        // cast fails if another type is sent.
        InstantIdActiveTaskRequest asked = (InstantIdActiveTaskRequest) upload.getIntent()
                .getSerializableExtra("key_to_active_upload_photo_param");
        assertEquals("TPL1004", asked.getTemplateId());
        // The request's activity data is a string that must contain the template's tag.
        assertTrue(asked.getActivityItem().getActivityData().contains("TAG20250122142001"));
    }

    @Test
    public void aTwoPersonTemplateNeedsTwoCharactersAndMakesPicturesOfThePose() {
        openTemplate(true, 7);
        ActiveDoubleTemplateActivity two = next(ActiveDoubleTemplateActivity.class);
        RecyclerView poses = two.findViewById(R.id.scene_recycler);
        // Exactly two poses are expected; the second one is picked, and it reaches the request as
        // POSE02.
        waitUntil("the poses show", () -> poses.getChildCount() == 2);
        poses.getChildAt(1).performClick();

        later();
        click(two, R.id.generate_linear);
        // Generating with no characters picked only shows this toast, and the test goes on with
        // the same screen.
        assertEquals(two.getString(R.string.select_space_model_text), ShadowToast.getTextOfLatestToast());

        click(two, R.id.object_a_add);
        // Slot A and slot B each open the character sheet, and picking positions 0 and 1 fills
        // them with two different characters.
        pickInSheet(0);
        click(two, R.id.object_b_add);
        pickInSheet(1);
        assertEquals(View.VISIBLE, two.findViewById(R.id.object_a_show).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.object_b_show).getVisibility());

        later();
        click(two, R.id.generate_linear);
        GenerationResultActivity result = next(GenerationResultActivity.class);
        GenerationResultPresenter p = presenter(result, GenerationResultPresenter.class);
        TemplateTaskRequest sent = p.getTemplateTaskRequest();
        assertEquals("TPL1005", sent.getTemplateId());
        assertEquals("POSE02", sent.getPoseId());
        List<String> models = new ArrayList<>();
        for (TemplateTaskModels m : sent.getModels()) models.add(m.getModelNo() + ":" + m.getModelId());
        // Sorted so the comparison holds whatever order the models were sent in; each entry joins
        // the model number and the model id with a colon.
        models.sort(null);
        assertEquals(List.of("001:" + myCharacter, "002:900001"), models);
        waitUntil("the pictures are made", () -> p.getGenerationResponse() != null
                && "ENABLED".equals(p.getGenerationResponse().getGeneratedImages().get(0).getStatus()));
        assertEquals("TWO_PERSONS", p.getGenerationResponse().getGeneratedImages().get(0).getGrouptype());

        // again: the template comes back from the server, the characters are to be picked anew
        later();
        click(result, R.id.ll_again_generate_layout);
        ActiveDoubleTemplateActivity again = next(ActiveDoubleTemplateActivity.class);
        // The toolbar title turns into the template name only once the reloaded template arrives,
        // so the wait follows the reload.
        waitUntil("the template is loaded", () -> "Best friends".equals(
                ((TextView) again.findViewById(R.id.common_toolbar_title_tv)).getText().toString()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.object_a_add).getVisibility());
    }

    /** Taps the character at the position in the open character sheet. */
    private void pickInSheet(int position) {
        Dialog sheet = latestDialog();
        RecyclerView characters = sheet.findViewById(R.id.select_model_recycler);
        // Waits for more children than the position; for example, position 1 needs two characters
        // shown.
        waitUntil("the sheet shows the characters", () -> characters.getChildCount() > position);
        characters.getChildAt(position).findViewById(R.id.model_relative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A pick closes the sheet, so the next pickInSheet call gets the sheet opened by the next
        // add tap through latestDialog().
        assertTrue(!sheet.isShowing());
    }

    private static final class TabLayoutHolder {
        final com.google.android.material.tabs.TabLayout tabs;

        TabLayoutHolder(SingleTemplateActivity single) {
            tabs = single.findViewById(R.id.stv_scroll_tabview);
        }

        int count() {
            return tabs.getTabCount();
        }

        String title(int i) {
            // Each tab's custom view is cast to TextView, so a tab without one fails here.
            return ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString();
        }

        void select(int i) {
            tabs.getTabAt(i).select();
            // Idling lets the pager build the selected page before pageList looks for it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The template list of the group page at the position. */
    private static RecyclerView pageList(SingleTemplateActivity single, int position) {
        List<Fragment> pages = single.getSupportFragmentManager().getFragments();
        for (Fragment f : pages) {
            // Only pages already created are found; the tag is f followed by the position, for
            // example f2 for the third group.
            if (("f" + position).equals(f.getTag())) return f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no page " + position + " among " + pages);
    }

    private static <P> P presenter(Object activity, Class<P> type) {
        // Reads the private presenter field and casts it, throwing ClassCastException if the
        // screen holds a presenter of another type.
        return type.cast(ReflectionHelpers.getField(activity, "presenter"));
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Copied because the loop appends each fragment's children, which makes the search
        // breadth-first over the fragment tree without touching the manager's own list.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) return type.cast(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName() + " among " + all);
    }

    /** Lets the fast-tap window pass. */
    private void later() {
        // Advances the main looper clock by 1100 ms, running every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
