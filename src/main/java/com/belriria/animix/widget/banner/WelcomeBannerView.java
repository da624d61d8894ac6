/*
 * Pages through local drawable ids in a ViewPager and moves forward every 3 seconds, reporting
 * each newly shown image's list index. setData fills imageIds, which the adapter shares by
 * reference, installs a new adapter, jumps to a middle position and registers this view for page
 * changes before starting the timer. A main-looper handler runs the advance task; each page
 * selection and each finger release post it again, while other touch events cancel it. Tap and
 * selection events are passed on to the listener from setOnBannerPageAdapterListener.
 */
package com.belriria.animix.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.belriria.animix.cn.R;
import com.belriria.animix.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeBannerView extends FrameLayout implements
        ViewPager.OnPageChangeListener, WelcomeBannerPagerAdapter.BannerPageAdapterListener {

    private static final String TAG = WelcomeBannerView.class.getSimpleName();
    public Context context;

    private ViewPager viewPager;
    private LinearLayout mainLayout;
    private BannerPageAdapterListener pageListener;

    private WelcomeBannerPagerAdapter adapter;

    private Handler handler;


    /**
     * Passed by reference to the adapter, so setData refills it in place rather than replacing it.
     */
    public List<Integer> imageIds;

    public WelcomeBannerView(@NonNull Context context) {
        this(context, null);
    }

    public WelcomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelcomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    protected void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.welcome_view_banner, this);
        viewPager = view.findViewById(R.id.view_pager);
        mainLayout = view.findViewById(R.id.rl_main_layout);
        mainLayout.setVisibility(GONE);

        imageIds = new ArrayList<>();
        // Uses the main looper so page changes from the timer run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Advances by one page; with Integer.MAX_VALUE pages the step after the last image shows the
     * first again through the adapter's remainder. The next run is scheduled from onPageSelected,
     * not by the task itself.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };

    /**
     * Cancelling first leaves at most one pending advance, so each call restarts the 3000 ms wait;
     * zero or one image schedules nothing.
     */
    public void startAutoScroll() {
        stopAutoScroll();
        if (imageIds.size() <= 1) {
            return;
        }
        handler.postDelayed(autoScrollTask, 3000);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event except ACTION_UP and ACTION_CANCEL pauses scrolling; lifting the
        // finger or a cancelled gesture restarts the full delay.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (pageListener != null) {
            pageListener.onBannerItemClick(view, position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Turns the pager position into the list index, for example position 4001 with 4 images
        // gives 1.
        int index = position % imageIds.size();
        if (pageListener != null) {
            pageListener.onBannerItemSelected(index);
        }

        // Every selection, by swipe or by timer, schedules the next advance, which keeps the loop
        // running.
        startAutoScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置数据
     */
    public void setData(List<Integer> data) {
        if (data != null && data.size() > 0) {
            ViewUtils.setViewVisibility(VISIBLE, mainLayout);
            imageIds.clear();
            imageIds.addAll(data);

            adapter = new WelcomeBannerPagerAdapter(context, imageIds);
            adapter.setListener(this);
            viewPager.setAdapter(adapter);
            if (imageIds.size() > 1) {
                // Size times 1000, for example 4000 with 4 images, starts on index 0 with many
                // pages on both sides, so either direction can be swiped.
                viewPager.setCurrentItem(imageIds.size() * 1000); // 模拟左右滑动至无限大 保证在左右均能滑动
            } else {
                viewPager.setCurrentItem(0);
            }
            // The listener is added after the jump so the jump itself does not report a selection;
            // removing first avoids a second registration when setData runs again.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
            startAutoScroll();
        } else {
            // Null or empty data only hides the layout; ids, adapter and timer keep their previous
            // state.
            ViewUtils.setViewVisibility(GONE, mainLayout);
        }
    }

    public void setOnBannerPageAdapterListener(BannerPageAdapterListener listener) {
        this.pageListener = listener;
    }

    public interface BannerPageAdapterListener {
        /**
         * Receives the list index of the tapped image.
         */
        void onBannerItemClick(View view, int position);

        /**
         * Receives the list index of each newly selected page, not the raw pager position.
         */
        void onBannerItemSelected(int position);
    }
}
