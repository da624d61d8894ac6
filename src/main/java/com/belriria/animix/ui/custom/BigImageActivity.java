/*
 * Shows a list of image URLs full screen in a swipeable ViewPager2, opening at the index passed in
 * by the caller. initData reads that index and a serialized request holding the URLs from the
 * intent extras, then setupViewPager builds the adapter and jumps to the index. A page callback
 * keeps the presenter's index and image path in step with the visible page. Taps on an image or on
 * the root layout close the screen through onBackPressed.
 */
package com.belriria.animix.ui.custom;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.BigImageContract;
import com.belriria.animix.model.bean.req.CommonBigImgRequest;
import com.belriria.animix.ui.adapter.BigImageAdapter;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ToastUtil;

import java.util.List;

import app.presenter.BigImagePresenter;

/**
 * 大图查看类
 */
public class BigImageActivity extends BaseActivity<BigImagePresenter> implements BigImageContract.View,
        BigImageAdapter.OnItemViewClickListener {

    private static final String TAG = "BigImageActivity";

    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    /**
     * Built in setupViewPager, and the page callback reads the URL list back from it, so it stays
     * null if initData returns early.
     */
    private BigImageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected BigImagePresenter createPresenter() {
        return new BigImagePresenter();
    }

    /**
     * Finishes directly and swaps the exit transition for a fade, and the image tap and the root
     * layout tap reuse this path.
     */
    @Override
    public synchronized void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onImageClick(String url, int position) {
        onBackPressed();
    }

    // 从上个页面传入参数
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // The index is 0 when the extra is absent, and it must lie within the URL list, because
        // urls.get uses it directly below.
        int listIndex = extras.getInt("list_index");
        presenter.setIndex(listIndex);
        CommonBigImgRequest commonBigImgRequest = (CommonBigImgRequest) extras.getSerializable("model");
        // Without a request the screen stays open with only a toast and an empty pager, while an
        // empty or null URL list closes the screen at once.
        if (commonBigImgRequest == null) {
            ToastUtil.show(getResources().getString(R.string.network_error));
            return;
        }

        List<String> urls = commonBigImgRequest.getUrls();
        if (CollectionUtils.isEmpty(urls)) {
            finish();
            return;
        }

        String imagePath = urls.get(listIndex);
        presenter.setImagePath(imagePath);
        setupViewPager(urls);
    }

    private void setupViewPager(List<String> urls) {
        if (urls == null) {
            return;
        }
        adapter = new BigImageAdapter(activity, urls);
        adapter.setOnItemViewClickListener(this);
        int index = presenter.getIndex();
        String imagePath = urls.get(index);
        presenter.setImagePath(imagePath);

        viewPager.setAdapter(adapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.d(TAG, "onPageSelected---position--->" + position);
                List items = adapter.getItems();
                if (items == null) {
                    return;
                }
                // Maps the pager position into the list range: with 3 URLs, position 4 gives index
                // 1, and the presenter gets both that index and the URL in that slot.
                int adapterPosition = position % items.size();
                String s = (String) items.get(adapterPosition);
                presenter.setImagePath(s);
                presenter.setIndex(adapterPosition);
            }
        });

        // Passing false places the pager on the starting page without a scroll animation.
        viewPager.setCurrentItem(index, false);
    }

    @OnClick({R.id.rl_main_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_main_layout:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
