/*
 * Home-screen variant of the auto-scrolling banner: a ViewPager fed by HomeBannerPagerAdapter plus
 * a placeholder layout, with no indicator. setData copies the responses into items, builds the
 * adapter with this view as its click listener, starts near the middle of the virtual range and
 * schedules the first step. A main-looper Handler posts autoScrollTask after 5 seconds; each step
 * moves one page forward and onPageSelected schedules the next, while touches pause or resume the
 * cycle. Page clicks reach the HomeBannerPageAdapterListener given to
 * setOnBannerPageAdapterListener unchanged.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends FrameLayout implements ViewPager.OnPageChangeListener, HomeBannerPagerAdapter.BannerPageAdapterListener {

    private static final String tag = HomeBannerView.class.getSimpleName();

    public Context context;
    private ViewPager viewPager;

    private LinearLayout placeholderLayout;

    public List<BannerActivityResponse> items;
    private HomeBannerPagerAdapter adapter;

    private Handler handler;
    /**
     * Moves one page forward; the adapter's unbounded count means there is no last page to stop
     * at.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };


    public HomeBannerView(@NonNull Context context) {
        this(context, null);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    protected void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_banner_page, this);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        placeholderLayout = (LinearLayout) view.findViewById(R.id.placeholderLayout);
        placeholderLayout.setVisibility(View.GONE);

        items = new ArrayList<>();
        // Main looper, so the posted task changes the pager on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public void startAutoScroll() {
        // Clearing the pending task first keeps only one step queued, and a single banner or none
        // never auto-scrolls.
        stopAutoScroll();
        if (items.size() <= 1) return;
        handler.postDelayed(autoScrollTask, 5000L);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touching pauses auto-scroll. Finger-up or a cancelled touch restarts the full 5 second countdown.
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
    public void onItemClick(BannerActivityResponse response, int pos) {
        // Relays the adapter's click with the response and its folded list index; nothing happens
        // until a listener is set.
        if (bannerPageListener != null) bannerPageListener.onBannerItemClick(response, pos);
    }

    @Override
    public void onPageSelected(int position) {
        int pos = position % items.size();
        // Every selection, including a manual swipe, restarts the 5 second wait, which keeps the
        // auto-scroll chain going.
        startAutoScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setData(List<BannerActivityResponse> uris) {
        if (uris != null && uris.size() > 0) {

            ViewUtils.setVisibility(View.VISIBLE, placeholderLayout);

            items.clear();
            items.addAll(uris);

            adapter = new HomeBannerPagerAdapter(context, items);
            // Page clicks come back to this view's onItemClick and from there to
            // bannerPageListener.
            adapter.setItemClickListener(this);
            viewPager.setAdapter(adapter);
            // Starting at size*1000 is a multiple of the size, so the first page shown is item 0
            // with about a thousand rounds to swipe back; e.g. 3 items start at 3000.
            if (items.size() > 1) viewPager.setCurrentItem(items.size() * 1000);  //从中间开始
            else viewPager.setCurrentItem(0);
            // Removing first prevents a second registration when setData runs again.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);

            startAutoScroll();
        } else {
            ViewUtils.setVisibility(View.GONE, placeholderLayout);
        }
    }


    private HomeBannerPageAdapterListener bannerPageListener;

    public interface HomeBannerPageAdapterListener {
        void onBannerItemClick(BannerActivityResponse response, int pos);
    }

    public void setOnBannerPageAdapterListener(HomeBannerPageAdapterListener listener) {
        this.bannerPageListener = listener;
    }
}
