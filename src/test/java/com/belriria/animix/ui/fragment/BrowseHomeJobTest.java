/*
 * Checks the home page against the fake backend's data: which banners and templates arrive and in
 * what order, and where each banner, template card and function entry leads. It also covers the
 * New Year home shown when a pop campaign exists at start, and the video entry's choice of
 * character. Taps are checked through nextStarted, which drains the main looper and pops the
 * oldest unread started intent, so each tap must be followed by its own check before the next tap.
 * fragment searches nested fragment managers, while tapItem and showPage lay out a row or pager
 * page before it is tapped.
 */
package com.belriria.animix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.active.ActiveDetailsActivity;
import com.belriria.animix.ui.active.ActiveListActivity;
import com.belriria.animix.ui.active.ActiveVideoDetailsActivity;
import com.belriria.animix.ui.custom.CreateActivity;
import com.belriria.animix.ui.fragment.my.HomeNewYearFuctionFragment;
import com.belriria.animix.ui.fragment.my.HomeNewYearImageFragment;
import com.belriria.animix.ui.gif.GifGenerateActivity;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.spare.SpareWaitingActivity;
import com.belriria.animix.ui.template.ActiveDoubleTemplateActivity;
import com.belriria.animix.ui.template.SingleTemplateActivity;
import com.belriria.animix.widget.banner.HomeBannerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Browse the home page. */
public class BrowseHomeJobTest extends JobTestCase {

    @Test
    public void homeShowsTheServersBannersAndTemplatesAndItsTapsOpenTheirScreens() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        MainActivity main = next(MainActivity.class);
        HomeFragment home = fragment(main, HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        CommonAdapter<?> adapter = (CommonAdapter<?>) list.getAdapter();
        waitUntil("the templates arrive", () -> adapter.getDataCount() > 0);
        // Header views are read by index: 0 is the banner view and 2 the function entries.
        HomeBannerView banners = (HomeBannerView) adapter.headerViews.valueAt(0);
        // Banners load separately from templates, so each needs its own wait.
        waitUntil("the banners arrive", () -> !banners.getBannerList().isEmpty());

        // the data file's campaigns with banner YES, and its templates with a homeSeq, in order
        assertEquals(List.of("New Year portrait", "Anime you", "Dance with your face", "Spring nine-grid"),
                names(banners.getBannerList()));
        List<String> templates = new ArrayList<>();
        for (Object t : adapter.getItems()) templates.add(((Template) t).getName());
        assertEquals(List.of("City portrait", "Anime hero", "Lantern festival", "Best friends"), templates);

        // a banner opens its campaign: face-swap videos on the video page, the others on the image page
        ViewPager pager = banners.findViewById(R.id.view_pager);
        // Rounds the current page down to a multiple of 4, the number of banners, so first is a
        // page showing the first banner; for example, page 402 gives 400, and first + 2 is 402,
        // the third banner.
        int first = pager.getCurrentItem() - pager.getCurrentItem() % 4;
        showPage(pager, first + 2).findViewById(R.id.iv_home_img).performClick();
        assertEquals("4970000000000000004", ((BannerActivityResponse) nextStarted(ActiveVideoDetailsActivity.class)
                .getSerializableExtra("key_to_active_details")).getActivityId());
        // A second of fake time passes between the two banner taps, so the second tap is not
        // dropped as too fast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        showPage(pager, first).findViewById(R.id.iv_home_img).performClick();
        assertEquals("4970000000000000001", ((BannerActivityResponse) nextStarted(ActiveDetailsActivity.class)
                .getSerializableExtra("key_to_active_details")).getActivityId());

        // a single and a two-person template
        View card = tapItem(list, 4);
        // Position 4 comes after the header rows: the card there is the first template, City
        // portrait, tagged as a single-person one.
        assertEquals("City portrait", ((TextView) card.findViewById(R.id.tv_template_title)).getText().toString());
        assertEquals("#Single", ((TextView) card.findViewById(R.id.tv_template_tag_guojihua)).getText().toString());
        assertEquals("TPL1001", ((Template) nextStarted(SingleTemplateActivity.class).getSerializableExtra("template")).getTemplateId());
        // Three rows further on is the two-person template TPL1005, which opens its own screen.
        tapItem(list, 7);
        assertEquals("TPL1005", ((Template) nextStarted(ActiveDoubleTemplateActivity.class).getSerializableExtra("template")).getTemplateId());

        // the function entries, with the server's campaign text
        View functions = adapter.headerViews.valueAt(2);
        // The third header shows the campaign text the server sends; each entry tap below is
        // matched by nextStarted in the same order.
        assertEquals("Make a New Year portrait of your character",
                ((TextView) functions.findViewById(R.id.tv_fun_ip_active)).getText().toString());
        functions.findViewById(R.id.ll_genarate_img_layout).performClick();
        nextStarted(CreateActivity.class);
        functions.findViewById(R.id.ll_genarate_gif_layout).performClick();
        nextStarted(GifGenerateActivity.class);
        functions.findViewById(R.id.ll_ip_active_layout).performClick();
        nextStarted(ActiveListActivity.class);
        // with no character of their own, "my characters" and video lead to making one
        functions.findViewById(R.id.ll_spare_manager_layout).performClick();
        nextStarted(CreateSpareActivity.class);
        functions.findViewById(R.id.ll_genarate_video_layout).performClick();
        nextStarted(CreateSpareActivity.class);
    }

    @Test
    public void aPopBannerCachedAtStartOpensTheNewYearHome() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        // Set before launch, so the campaign is known when the app starts and home opens as
        // HomeNewYearFragment instead of HomeFragment.
        backend().popCampaign("4970000000000000001");
        launchApp();
        MainActivity main = next(MainActivity.class);
        HomeNewYearFragment home = fragment(main, HomeNewYearFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        CommonAdapter<?> adapter = (CommonAdapter<?>) list.getAdapter();
        waitUntil("the New Year templates arrive", () -> adapter.getDataCount() > 0);
        List<String> templates = new ArrayList<>();
        for (Object t : adapter.getItems()) templates.add(((Template) t).getName());
        assertEquals(List.of("Lantern festival", "New Year greeting"), templates);

        // the banner pager: the pop banners, then the function entries
        HomeNewYearImageFragment images = fragment(main, HomeNewYearImageFragment.class);
        RecyclerView popList = images.getView().findViewById(R.id.recycler_view);
        // One pop campaign gives one row in the image pager.
        assertEquals(1, popList.getAdapter().getItemCount());
        tapItem(popList, 0);
        assertEquals("4970000000000000001", ((BannerActivityResponse) nextStarted(ActiveDetailsActivity.class)
                .getSerializableExtra("key_to_active_details")).getActivityId());

        HomeNewYearFuctionFragment functions = fragment(main, HomeNewYearFuctionFragment.class);
        functions.getView().findViewById(R.id.ll_genarate_gif_layout).performClick();
        nextStarted(GifGenerateActivity.class);

        tapItem(list, 5);
        assertEquals("TPL1004", ((Template) nextStarted(SingleTemplateActivity.class).getSerializableExtra("template")).getTemplateId());
    }

    @Test
    public void theVideoEntryWaitsOnTheCharacterLastUsedWhileItTrains() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        MainActivity main = next(MainActivity.class);
        // The member status and both characters are made after home opens: the training one first,
        // then the ready one.
        backend().makeVip(null);
        String training = backend().newCharacter(null, "Second");
        String ready = backend().readyCharacter(null, "First");
        // The last used character is set to the one still training.
        PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(training);
        // what the app hears when a character has finished training
        EventBus.getDefault().post(new SpareModelTaskEvent("model_task_ready"));
        // Home has reloaded once the stored list's first character is the ready one.
        waitUntil("home knows both characters", () -> PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels() != null
                && PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels().get(0).getModel().getModelid().equals(ready));

        // Although a ready character exists, the video entry follows the last used one and opens
        // the waiting screen for it.
        main.findViewById(R.id.ll_genarate_video_layout).performClick();
        UserSpareModel waiting = (UserSpareModel) nextStarted(SpareWaitingActivity.class).getSerializableExtra("key_create_to_waiting");
        assertEquals(training, waiting.getModelid());
    }

    /**
     * Collects banner names in list order, for comparison with an expected list.
     */
    private static List<String> names(List<BannerActivityResponse> banners) {
        List<String> out = new ArrayList<>();
        for (BannerActivityResponse b : banners) out.add(b.getActivityName());
        return out;
    }

    /**
     * Searches breadth first: the list grows as each fragment's children are appended, so the loop
     * reaches every level and returns the first match in that order. The error message lists every
     * fragment seen.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) return type.cast(f);
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName() + " among " + all);
    }

    /** Scrolls the list to the adapter position and taps its row; returns the row. */
    private static View tapItem(RecyclerView list, int position) {
        // Scrolls, then idles the looper so the row is laid out before its holder is looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        // performClick is true only when a click listener ran, so a row without one fails here.
        assertTrue(holder.itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return holder.itemView;
    }

    /** Brings the pager's page on show (laid out) and returns it. */
    private static View showPage(ViewPager pager, int item) {
        // Jumps without animation; the short idle lets the pager lay out its pages.
        pager.setCurrentItem(item, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // ViewPager lays its pages side by side and scrolls to the current one, so the page on
        // show is the child whose left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) return child;
        }
        throw new AssertionError("no page on show");
    }

    /** The next activity the app started, which must be of this class. */
    private static Intent nextStarted(Class<? extends Activity> type) {
        // Idling first runs any start the tap posted to the looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes the oldest start not yet read, so two taps in a row need two calls in
        // the same order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
