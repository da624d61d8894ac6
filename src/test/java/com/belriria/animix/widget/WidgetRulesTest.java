package com.belriria.animix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.TestApp;
import com.belriria.animix.cn.R;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;
import com.belriria.animix.widget.drag.DragView;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;
import com.belriria.animix.widget.warp.FlowViewGroup;
import com.belriria.animix.widget.xrecyclerview.XRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.VideoPlayerRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The rules of the views that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WidgetRulesTest {

    private Activity activity;

    @Before
    public void openAScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void spacingSharesTheGapBetweenGridColumnsAndSpacesListItemsWithNoOuterEdges() {
        // 3 columns, 12 px: left|right 0|8, 4|4, 8|0, so each column keeps 100 - 8 = 92 px; no gap above the first row
        RecyclerView grid = laidOutList(new GridLayoutManager(activity, 3), 7, 300, 600);
        int[][] expected = {{0, 0, 8, 0}, {4, 0, 4, 0}, {8, 0, 0, 0}, {0, 12, 8, 0}, {4, 12, 4, 0}, {8, 12, 0, 0},
                {0, 12, 8, 0}};
        for (int position = 0; position < expected.length; position++) {
            View child = grid.getLayoutManager().findViewByPosition(position);
            assertEquals("grid item " + position, rect(expected[position]), offsets(grid, child));
            assertEquals("grid item " + position, 92, child.getWidth());
        }

        // a list: a gap above every item but the first, none at the sides
        RecyclerView list = laidOutList(new LinearLayoutManager(activity), 3, 300, 600);
        assertEquals(rect(new int[]{0, 0, 0, 0}), offsets(list, list.getLayoutManager().findViewByPosition(0)));
        assertEquals(rect(new int[]{0, 12, 0, 0}), offsets(list, list.getLayoutManager().findViewByPosition(1)));
        assertEquals(rect(new int[]{0, 12, 0, 0}), offsets(list, list.getLayoutManager().findViewByPosition(2)));
        assertEquals(112, list.getLayoutManager().findViewByPosition(1).getTop());
    }

    @Test
    public void flowWrapsChildrenIntoRowsWithinTheWidthAndGivesATooWideChildARowOfItsOwn() {
        // 100 px wide: 30 + 2 * 5 margin = 40 px a child, so two to a row; the 150 px child gets its own row
        FlowViewGroup flow = new FlowViewGroup(activity);
        int[] widths = {30, 30, 30, 150, 30};
        int[] heights = {10, 20, 10, 10, 10};
        for (int i = 0; i < widths.length; i++) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(widths[i], heights[i]);
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            flow.addView(new View(activity), lp);
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());

        // rows: [0, 1] 20 px tall (its tallest), [2] (the next is too wide to join it), [3], [4]
        int[][] leftTop = {{5, 0}, {45, 0}, {5, 20}, {5, 30}, {5, 40}};
        for (int i = 0; i < leftTop.length; i++) {
            assertEquals("child " + i + " left", leftTop[i][0], flow.getChildAt(i).getLeft());
            assertEquals("child " + i + " top", leftTop[i][1], flow.getChildAt(i).getTop());
        }
        assertEquals(50, flow.getMeasuredHeight());
    }

    @Test
    public void theRegistryPausesResumesAndReleasesAllItsPlayers() {
        List<ShadowMediaPlayer> mediaPlayers = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayers.add(shadow));
        VideoPlayerRegistry registry = new VideoPlayerRegistry();
        List<CommonRoundVideoPlayer> players = new ArrayList<>();
        for (String name : new String[]{"one.mp4", "two.mp4"}) {
            String path = TestApp.backend().baseUrl() + "files/" + name;
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(path)),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
            CommonRoundVideoPlayer player = new CommonRoundVideoPlayer(activity);
            player.setupVideo(path, registry);
            // the host's part: the texture view's surface comes up, and the player prepares and starts
            ViewGroup container = player.findViewById(R.id.fl_texture_view);
            TextureView texture = (TextureView) container.getChildAt(0);
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 320);
            players.add(player);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(players.get(0).isPlaying() && players.get(1).isPlaying());

        registry.pauseAll();
        assertFalse(players.get(0).isPlaying() || players.get(1).isPlaying() || registry.isAnyPlaying());

        registry.resumeAll();
        assertTrue(players.get(0).isPlaying() && players.get(1).isPlaying());

        registry.releaseAll();
        assertEquals(2, mediaPlayers.size());
        for (int i = 0; i < players.size(); i++) {
            assertEquals("media player " + i, ShadowMediaPlayer.State.END, mediaPlayers.get(i).getState());
            assertFalse("player " + i + " still listed", registry.isRegistered(players.get(i)));
        }
    }

    @Test
    public void theListAsksForMoreOnceAtTheEndUntilTheLoadIsComplete() {
        XRecyclerView list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Items(20));
        int[] loads = {0};
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 500));
        idle();

        scrollTo(list, 8);
        assertEquals("a stop before the end", 0, loads[0]);
        scrollTo(list, 19);
        assertEquals(1, loads[0]);
        scrollTo(list, 5);
        scrollTo(list, 19);
        assertEquals("again while the page is loading", 1, loads[0]);

        list.loadMoreComplete();
        scrollTo(list, 5);
        scrollTo(list, 19);
        assertEquals(2, loads[0]);
    }

    @Test
    public void theTextBoxesKeepToTheDragViewAndTheTextScrollsAtOneSpeed() {
        DragView drag = new DragView(activity);
        activity.setContentView(drag, new ViewGroup.LayoutParams(600, 900));
        drag.inflateDraggable(R.layout.my_self_view, 0, 0, 400, 300);
        drag.setContentTxt(String.join("\n", Collections.nCopies(60, "a line of the script")));
        idle();
        // the host draws the window; a box that is moved or resized stops at the view's edges
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        View box = drag.getChildAt(0);
        assertEquals(600, (int) ReflectionHelpers.getField(box, "parentWidth"));
        assertEquals(900, (int) ReflectionHelpers.getField(box, "parentHeight"));

        // asked twice, the text still moves 2 px every 100 ms
        drag.restartAutoScroll(true);
        drag.restartAutoScroll(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        int scrolled = ReflectionHelpers.getField(drag, "scrollOffset");
        assertTrue("scrolled " + scrolled, scrolled > 0 && scrolled <= 20);
    }

    private void scrollTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        idle();
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A list of that many items 100 px tall, spaced 12 px, laid out at that size. */
    private RecyclerView laidOutList(RecyclerView.LayoutManager layoutManager, int count, int width, int height) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new ItemSpacingDecoration(12));
        list.setAdapter(new Items(count));
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, height);
        return list;
    }

    private static Rect offsets(RecyclerView list, View child) {
        Rect rect = new Rect();
        list.getLayoutManager().calculateItemDecorationsForChild(child, rect);
        return rect;
    }

    private static Rect rect(int[] ltrb) {
        return new Rect(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
    }

    private static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Items(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
