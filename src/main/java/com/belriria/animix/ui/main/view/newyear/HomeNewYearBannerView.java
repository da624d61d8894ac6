/*
 * Shows a two-page home banner: a ViewPager2 holding an image fragment and a function fragment, a
 * point indicator below it, and a content layout that stays hidden until banner data arrives.
 * Construction inflates the layout, computes a collapsed and an expanded height, then builds the
 * pager. It reads the stored home banners once and keeps those flagged as pop. A page callback
 * moves the indicator and, after a short delay on the main handler, resizes the pager for the
 * selected page. setData toggles the content layout and refills bannerList, setSpareModelResult is
 * passed to the function fragment, and item clicks reach the registered listener.
 */
package com.belriria.animix.ui.main.view.newyear;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.custom.adapter.ViewPager2FragmentAdapter;
import com.belriria.animix.ui.fragment.my.HomeNewYearFuctionFragment;
import com.belriria.animix.ui.fragment.my.HomeNewYearImageFragment;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.banner.HomeBannerPagerAdapter;
import com.belriria.animix.widget.banner.LinePointViewIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeNewYearBannerView extends FrameLayout implements HomeBannerPagerAdapter.BannerPageAdapterListener {
    public Context context;
    private static final String TAG = HomeNewYearBannerView.class.getSimpleName();
    private LinearLayout contentLayout;
    private ViewPager2 viewPager;
    private ViewPager2FragmentAdapter pagerAdapter;
    private LinePointViewIndicator indicator;
    private int collapsedHeight, expandedHeight;
    private List<Integer> pageIds = new ArrayList<>();
    private HomeBannerPageAdapterListener listener;
    public List<BannerActivityResponse> bannerList, popBannerList;
    private HomeNewYearFuctionFragment functionFragment;
    private int pagerHeight;

    public HomeNewYearBannerView(@NonNull Context context) {
        this(context, null);
    }

    public HomeNewYearBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewYearBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Keeps only entries whose getPop() equals "YES", in their original order; a null or empty
     * input yields a new empty list rather than null, so later size checks on popBannerList need
     * no null guard from this path.
     */
    private List<BannerActivityResponse> filterPopBanners(List<BannerActivityResponse> list) {
        List<BannerActivityResponse> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                BannerActivityResponse bannerActResponse = list.get(i);
                if (TextUtils.equals(bannerActResponse.getPop(), "YES")) {
                    result.add(bannerActResponse);
                }
            }
        }
        return result;
    }

    /**
     * Builds the pages in fixed order: index 0 is the image page and index 1 is the function page.
     * The height logic in the page callback depends on this order. The function fragment is also
     * kept in a field so spare-model results can be forwarded to it later.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeNewYearImageFragment.newInstance());
        functionFragment = (HomeNewYearFuctionFragment) HomeNewYearFuctionFragment.newInstance();
        fragments.add(functionFragment);
        return fragments;
    }

    private void setupViewPager() {
        // Read only here, during construction, so banners stored in preferences after that are not
        // reflected in the pager height.
        popBannerList = filterPopBanners(PreferenceHelperImpl.getPreferenceHelperImpl().getHomeBanner());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Page 0 gets one expandedHeight per pop banner, so two pop banners give twice
            // expandedHeight; any other page gets the fixed collapsedHeight. The height is changed
            // on the existing params, and the requestLayout on the parent makes it take effect.
            private void updateHeight(int position) {
                if (position == 0) {
                    pagerHeight = expandedHeight * CollectionUtils.size(popBannerList);
                    viewPager.getLayoutParams().height = pagerHeight;
                } else {
                    viewPager.getLayoutParams().height = collapsedHeight;
                }
                contentLayout.requestLayout();
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    LogUtils.d(TAG, "registerOnPageChangeCallback---onPageSelected-->" + position);
                    indicator.setCurrentIndex(position);
                    MainHandler mainHandler = MainHandler.getInstance();
                    // The resize is posted rather than run inline: the delay is 20 ms when
                    // bannerList has three or fewer entries and 280 ms otherwise, so with five
                    // banners the height changes 280 ms after the swipe.
                    mainHandler.postDelayed(() -> {
                        updateHeight(position);
                    }, CollectionUtils.size(bannerList) <= 3 ? 20L : 280L);
                } catch (Exception e) {
                }
            }
        });
        List<Fragment> fragments = createFragments();
        indicator.setIndicatorViewNum(fragments.size());
        // The view must be created with a FragmentActivity context; any other context makes this
        // cast throw while the constructor is still running.
        pagerAdapter = new ViewPager2FragmentAdapter((FragmentActivity) getContext(), fragments);
        // A limit equal to the page count keeps both fragments alive, so functionFragment stays
        // attached while page 0 is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // The initial selection to page 0 is done without animation so the first layout starts on
        // the image page.
        viewPager.setCurrentItem(0, false);
    }

    public List<BannerActivityResponse> getBannerList() {
        return bannerList;
    }

    /**
     * Order matters here: bannerList and both heights are set before setupViewPager, because the
     * page callback reads them on the first selection.
     */
    protected void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_banner_new_yaer, this);
        viewPager = view.findViewById(R.id.view_pager);
        indicator = view.findViewById(R.id.view_indicator);
        contentLayout = view.findViewById(R.id.rl_main_layout);
        // Hidden until setData receives a non-empty list.
        contentLayout.setVisibility(View.GONE);
        viewPager.setUserInputEnabled(true);
        indicator.setMarginLeft(DensityUtils.dp2px(context, 3.0F));
        bannerList = new ArrayList<>();
        int pagerWidth = DisplayUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 32.0F);
        collapsedHeight = DensityUtils.dp2px(context, 246.0F);
        // The expanded height is derived from the pager width (screen width minus 32dp) through
        // YuvUtil2.scaleDown with 343 and 120, plus 12dp.
        expandedHeight = YuvUtil2.scaleDown(pagerWidth, 343, 120) + DensityUtils.dp2px(context, 12.0F);
        setupViewPager();
    }

    @Override
    public void onItemClick(BannerActivityResponse respData, int position) {
        if (listener != null) {
            listener.onBannerItemClick(respData, position);
        }
    }

    public void setBannerList(List<BannerActivityResponse> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Copies into the existing bannerList object instead of replacing it, so a list passed to
     * setBannerList is the one cleared and refilled. An empty or null argument only hides the
     * layout and leaves the previous entries in place.
     */
    public synchronized void setData(List<BannerActivityResponse> bannerList) {
        if (!CollectionUtils.isEmpty(bannerList)) {
            ViewUtils.setVisibility(View.VISIBLE, contentLayout);
            this.bannerList.clear();
            this.bannerList.addAll(bannerList);
        } else {
            ViewUtils.setVisibility(View.GONE, contentLayout);
        }
    }

    public void setOnBannerPageAdapterListener(HomeBannerPageAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Dropped silently if the function fragment has not been created; it is created during
     * construction.
     */
    public void setSpareModelResult(List<SpareModel> list) {
        if (functionFragment != null) {
            functionFragment.setSpareModelResult(list);
        }
    }

    public interface HomeBannerPageAdapterListener {

        void onBannerItemClick(BannerActivityResponse respData, int position);
    }
}
