/*
 * Home-page carousel of banner records: a ViewPager fed by HomeBannerPagerAdapter, a
 * LinePointViewIndicator, and a 5-second auto-advance timer that onPageSelected reschedules after
 * each page change. Each banner index is sent to analytics once, the first time it is selected.
 * Clicks on a page pass from the adapter through this view to an outer listener. Nothing is shown
 * or scrolled until setData receives a non-empty list and installs the adapter.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends FrameLayout implements ViewPager.OnPageChangeListener, HomeBannerPagerAdapter.BannerPageAdapterListener {

    private static final String TAG = HomeBannerView.class.getSimpleName();
    public Context context;
    private ViewPager viewPager;
    private LinePointViewIndicator indicator;

    private HomeBannerPagerAdapter adapter;

    public List<BannerActivityResponse> banners;

    private Handler handler;
    private RelativeLayout mainLayout;

    /**
     * Indices already reported. The list is never cleared, so each index is reported at most once
     * for the life of this view, even across setData calls.
     */
    private List<Integer> exposedPositions=new ArrayList<>();

    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    };

    public HomeBannerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * position is a real list index, not a virtual page. The index is recorded before the null
     * check, so a null entry is not retried either.
     */
    private synchronized void reportExposure(int position){
        if (exposedPositions.contains(position)==false){
            exposedPositions.add(position);
            BannerActivityResponse banner= banners.get(position);
            if (banner!=null){
                AnalyticsUtils.trackEvent(context,banner.getActivityId(), "1090");
            }
        }
    }

    protected void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_home_banner, this);
        viewPager = rootView.findViewById(R.id.view_pager);
        indicator = rootView.findViewById(R.id.view_indicator);
        mainLayout = rootView.findViewById(R.id.rl_main_layout);
        mainLayout.setVisibility(GONE);
        banners = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public void startAutoScroll() {
        stopAutoScroll();
        if (banners.size() <= 1) {
            return;
        }
        handler.postDelayed(autoScrollTask, 5000);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same pause-on-touch rule as the plain banner, but the restart waits the full 5 seconds.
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

    public List<BannerActivityResponse> getBannerList() {
        return banners;
    }

    @Override
    public void onPageSelected(int position) {
        try {
            if (CollectionUtils.isEmpty(banners)) {
                return;
            }
            // With 3 banners, page 3002 is index 2. Any exception from these steps, including the
            // one declared by setCurrentIndex, is swallowed by the empty catch, and the remaining
            // steps for this page are skipped.
            int currentIndex = position % banners.size();
            indicator.setCurrentIndex(currentIndex);
            startAutoScroll();
            reportExposure(currentIndex);
        }catch (Exception e){

        }

    }

    public void setBannerList(List<BannerActivityResponse> bannerActivity) {
        // Only swaps the list reference. The adapter built by setData keeps its own list, while
        // auto-scroll and page mapping then use the new list's size.
        this.banners = bannerActivity;
    }

    public synchronized void setData(List<BannerActivityResponse> banners) {
        if (!CollectionUtils.isEmpty(banners)) {
            ViewUtils.setVisibility(VISIBLE, mainLayout);
            this.banners.clear();
            this.banners.addAll(banners);
            // The adapter reads this.banners, the copy filled above, not the caller's list.
            adapter = new HomeBannerPagerAdapter(context, this.banners);
            // The margin is set before the dots are built, because setIndicatorViewNum applies it
            // only to the dots it creates.
            indicator.setMarginLeft(DensityUtils.dpToPx(context,3));
            indicator.setIndicatorViewNum(this.banners.size());
            adapter.setListener(this);
            viewPager.setAdapter(adapter);
            // Attached before the jump, so a selection callback from the jump reaches
            // onPageSelected, which marks the indicator and reports exposure.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
            if (this.banners.size() > 1) {
                viewPager.setCurrentItem(this.banners.size() * 1000);
            } else {
                viewPager.setCurrentItem(0);
                // A single banner has one page and is never swiped to, so its exposure is reported
                // here directly.
                reportExposure(0);
            }
            startAutoScroll();
        } else {
            ViewUtils.setVisibility(GONE, mainLayout);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onItemClick(BannerActivityResponse banner, int position) {
        if (listener != null) {
            listener.onBannerItemClick(banner, position);
        }
    }
    private HomeBannerPageAdapterListener listener;

    public void setOnBannerPageAdapterListener(HomeBannerPageAdapterListener listener) {
        this.listener = listener;
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    public interface HomeBannerPageAdapterListener {
        void onBannerItemClick(BannerActivityResponse banner,int position);
    }

}
