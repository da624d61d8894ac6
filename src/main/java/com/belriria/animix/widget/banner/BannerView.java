/*
 * Combines a ViewPager, a BannerPagerAdapter and a ViewIndicator into an auto-scrolling image
 * carousel. setData copies the URLs, builds a new adapter, jumps far into the virtual page range
 * and starts a 3-second timer. Each time the timer advances the pager, onPageSelected updates the
 * indicator and reschedules the timer, which keeps the loop going. Touches pause the timer, and
 * the layout stays hidden until a non-empty list arrives.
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
import com.belriria.animix.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final String TAG = BannerView.class.getSimpleName();
    public Context context;
    private ViewPager viewPager;
    private ViewIndicator indicator;

    private BannerPagerAdapter adapter;

    public List<String> imageUrls;

    private Handler handler;
    private RelativeLayout mainLayout;

    /**
     * Only advances one page. The next run is scheduled by onPageSelected, not here.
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

    protected void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_banner, this);
        viewPager = rootView.findViewById(R.id.view_pager);
        indicator = rootView.findViewById(R.id.view_indicator);
        mainLayout = rootView.findViewById(R.id.rl_main_layout);
        mainLayout.setVisibility(GONE);
        imageUrls = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public void startAutoScroll() {
        // Removing any pending task first keeps at most one scroll queued, however often this is
        // called.
        stopAutoScroll();
        if (imageUrls.size() <= 1) {
            return;
        }
        handler.postDelayed(autoScrollTask, 3000);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch pauses auto-scroll; lifting the finger or a cancelled gesture restarts the full 3-second delay.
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
        // Maps the virtual page back to an image index. For example, page 4001 with 4 images is
        // index 1.
        int currentIndex = position % imageUrls.size();
        indicator.setCurrentIndex(currentIndex);
        startAutoScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setData(List<String> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            ViewUtils.setVisibility(VISIBLE, mainLayout);
            this.imageUrls.clear();
            this.imageUrls.addAll(imageUrls);
            adapter = new BannerPagerAdapter(context, this.imageUrls);
            indicator.setIndicatorViewNum(this.imageUrls.size());
            viewPager.setAdapter(adapter);
            if (this.imageUrls.size() > 1) {
                // Starting at size * 1000, which is index 0 after the modulo, lets the user swipe
                // backwards from the first image. For example, 4 images start at page 4000.
                viewPager.setCurrentItem(this.imageUrls.size() * 1000);
            } else {
                viewPager.setCurrentItem(0);
            }
            // Removed before being added, so repeated setData calls do not register this listener
            // twice.
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
            // Started explicitly because the initial jump happened before the listener was
            // attached.
            startAutoScroll();
        } else {
            ViewUtils.setVisibility(GONE, mainLayout);
        }
    }


    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


}
