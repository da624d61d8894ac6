/*
 * Auto-scrolling banner built from a ViewPager, a ViewIndicator dot row and a placeholder layout.
 * setData copies the strings into items, builds a BannerPagerAdapter, sizes the indicator and
 * starts near the middle of the virtual page range. A main-looper Handler posts autoScrollTask
 * after 3 seconds; the task moves one page forward, which fires onPageSelected, which moves the
 * indicator and schedules the next step, so the cycle keeps itself going until a touch pauses it.
 */
package com.belriria.animix.cn.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final String tag = BannerView.class.getSimpleName();

    public Context context;
    private ViewPager viewPager;
    private ViewIndicator indicator;

    private RelativeLayout placeholderLayout;

    public List<String> items;
    private BannerPagerAdapter adapter;

    private Handler handler;
    /**
     * Advancing by one page relies on the adapter's unbounded count, so there is no last page to
     * wrap from.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };


    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    protected void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_page, this);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        indicator = (ViewIndicator) view.findViewById(R.id.indicator);
        placeholderLayout = (RelativeLayout) view.findViewById(R.id.placeholderLayout);
        placeholderLayout.setVisibility(View.GONE);

        items = new ArrayList<>();
        // Bound to the main looper so the scroll task changes the ViewPager on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public void startAutoScroll() {
        // Removing any pending task first keeps at most one scroll step queued, however often this
        // is called; with zero or one item nothing is queued.
        stopAutoScroll();
        if (items.size() <= 1) return;
        handler.postDelayed(autoScrollTask, 3000L);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch event other than finger-up or cancel pauses scrolling. Lifting the finger or
        // a cancelled gesture restarts the full 3 second delay.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // items is non-empty here because setData registers this listener only after filling it;
        // the modulo turns the virtual position into a dot index.
        int pos = position % items.size();
        indicator.setCurrentIndex(pos);
        // Rescheduling on every selection, manual swipes included, restarts the 3 second wait from
        // the new page.
        startAutoScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setData(List<String> uris) {
        if (uris != null && uris.size() > 0) {

            // Only non-empty data shows the placeholder layout; null or empty input hides it and
            // leaves the pager as it was.
            ViewUtils.setVisibility(View.VISIBLE, placeholderLayout);

            items.clear();
            items.addAll(uris);

            adapter = new BannerPagerAdapter(context, items);
            indicator.setIndicatorViewNum(items.size());
            viewPager.setAdapter(adapter);
            // Starting at size*1000 leaves many pages to swipe back through and is a multiple of
            // the size, so it maps to item 0; e.g. 4 items start at 4000, and 4000 % 4 = 0.
            if (items.size() > 1) viewPager.setCurrentItem(items.size() * 1000);  //从中间开始
            else viewPager.setCurrentItem(0);
            // Removing before adding keeps repeated setData calls from registering this listener
            // twice.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);

            startAutoScroll();
        } else {
            ViewUtils.setVisibility(View.GONE, placeholderLayout);
        }
    }

}
