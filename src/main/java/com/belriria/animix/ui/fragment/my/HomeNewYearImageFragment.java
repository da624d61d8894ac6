/*
 * Lists the home banners whose pop flag is YES and opens a detail screen when one is tapped.
 * initEventAndData builds the list once: it takes banners from the presenter, filters them and
 * hands the filtered list to HomeNewYearImageAdapter. A tap parses the banner's activity data as
 * JSON and picks the video detail screen for two generation types, the general detail screen for
 * any other.
 */
package com.belriria.animix.ui.fragment.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.HomeNewYearImageFragmentContract;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.ui.active.ActiveDetailsActivity;
import com.belriria.animix.ui.active.ActiveVideoDetailsActivity;
import com.belriria.animix.ui.adapter.HomeNewYearImageAdapter;
import com.belriria.animix.ui.template.fragment.SingleTemplateFragment;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import app.presenter.HomeNewYearImagePresenter;

public class HomeNewYearImageFragment extends BaseFragment<HomeNewYearImagePresenter> implements HomeNewYearImageFragmentContract.View{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private static final String TAG = SingleTemplateFragment.class.getSimpleName();
    private HomeNewYearImageAdapter adapter;

    /**
     * Null or empty input gives an empty list, never null, and order is kept. For pops [YES, NO,
     * null, YES] the first and fourth banners remain; the match is exact, so a lower-case yes is
     * dropped.
     */
    private List<BannerActivityResponse> filterPopBanners(List<BannerActivityResponse> homeBanner) {
        List<BannerActivityResponse> filterList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(homeBanner)) {
            for (int i = 0; i < homeBanner.size(); i++) {
                BannerActivityResponse banner = homeBanner.get(i);
                String pop = banner.getPop();
                if (TextUtils.equals(pop, "YES")) {
                    filterList.add(banner);
                }
            }
        }
        return filterList;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setHasFixedSize(true);
        List<BannerActivityResponse> homeBanner = presenter.getHomeBanner();
        List<BannerActivityResponse> filterList = filterPopBanners(homeBanner);
        // The adapter receives the filtered list, so positions in click callbacks refer to the
        // filtered banners.
        adapter = new HomeNewYearImageAdapter(activity, filterList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // When isFastClickWithin(500L) reports a fast click, the tap ends with no screen
                // opened.
                if (ClickUtil.isFastClickWithin(500L)) {
                    return;
                }
                BannerActivityResponse banner = (BannerActivityResponse) adapter.getItem(position);
                // When fromJson returns null the tap does nothing.
                BannerActivityJumpData jumpData = JsonUtils.fromJson(banner.getActivityData(), BannerActivityJumpData.class);
                if (jumpData == null) {
                    return;
                }
                String genType = jumpData.getGenType();
                // LORA_IMAGE_TO_VIDEO and INSTANT_ID_SWAP_FACE open the video detail screen; any
                // other type, including null, opens ActiveDetailsActivity.
                if (TextUtils.equals(genType, "LORA_IMAGE_TO_VIDEO")
                        || TextUtils.equals(genType, "INSTANT_ID_SWAP_FACE")) {
                    ActiveVideoDetailsActivity.start(activity, banner);
                } else {
                    ActiveDetailsActivity.start(activity, banner);
                }

            }
        });
    }

    public HomeNewYearImageFragment() {
    }

    /**
     * create the fragment object
     * @return HomeNewYearImageFragment
     */
    public static Fragment newInstance() {
        HomeNewYearImageFragment fragment = new HomeNewYearImageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new_year_image;
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void initEventAndData() {
        initRecyclerView();
    }

    @Override
    protected HomeNewYearImagePresenter createPresenter() {
        return new HomeNewYearImagePresenter();
    }



}
