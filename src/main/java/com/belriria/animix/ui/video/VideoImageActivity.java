/*
 * Shows a horizontal strip of models and one pager page per model for a source image passed in the
 * launch bundle, keeping the page in step with the model id stored in preferences. initData stores
 * the incoming model id, hands the image to the presenter, sets up the strip and asks the
 * presenter for local and then queried models. Results come back through setQueryResult: local
 * ones refresh only the strip, while a non-empty queried list rebuilds the pages and modelIds.
 * getSelectedModelIndex scans modelIds to turn the stored id into a page index. Selecting a model
 * updates the preference and moves the pager, and retrying one hands it to the task manager and
 * queries again.
 */
package com.belriria.animix.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.VideoImageContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.ui.video.fragment.VideoImageFragment;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.widget.viewpager.NoScrollViewPager;
import com.belriria.animix.widget.viewpager.TabFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import listener.ModelActionListener;
import listener.ModelSelectListener;

import app.config.SpareTaskManager;

import app.presenter.VideoImagePresenter2;

public class VideoImageActivity extends BaseActivity<VideoImagePresenter2> implements VideoImageContract.View, ModelSelectListener, ModelActionListener {
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.select_model_recycler)
    RecyclerView selectModeRecycler;
    @BindView(R.id.space_linear)
    LinearLayout spaceLinear;
    @BindView(R.id.space_text_linear)
    TextView spaceLinearText;

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    private TabFragmentPagerAdapter tabPagerAdapter;
    private ModelSelectAdapter modelAdapter;

    // record the model ids in display order to calculate the Pager's current index
    private List<String> modelIds = new LinkedList<>();

    /**
     * Must run before the presenter calls in initData, since setQueryResult writes into
     * modelAdapter; the activity passes itself as both the select and the action listener.
     */
    private void initModelRecycler() {
        modelAdapter = new ModelSelectAdapter(context, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        selectModeRecycler.setLayoutManager(layoutManager);
        selectModeRecycler.setHasFixedSize(true);
        selectModeRecycler.setAdapter(modelAdapter);
    }

    /**
     * The bundle is copied into the intent, and initData reads its "modelId" string and
     * "itemImages" serializable from there.
     */
    public static void start(Context context, Bundle args) {
        Intent intent = new Intent();
        intent.setClass(context, VideoImageActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_arrow})
    public void onViewClick(View view) {
        KeyboardUtils.hideKeyboardFromActivity(this);
        if (view.getId()==R.id.tv_arrow) {
            onBackPressed();
        }
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String modelId = extras.getString("modelId");
            // An empty or missing id leaves the stored model id unchanged, so the page chosen
            // later falls back to whichever id was stored before.
            if (!TextUtils.isEmpty(modelId)) {
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
            }
            SourceItemImages sourceItemImages = (SourceItemImages) extras.getSerializable("itemImages");
            if (sourceItemImages != null) {
                presenter.setSourceItem(sourceItemImages);
                // The image id also serves as the presenter's query key.
                presenter.setQueryKey(sourceItemImages.getImageid());
            }
        }
        // Pager scrolling is switched off with setScroll(false) before any adapter is set.
        mViewPager.setScroll(false);
        initModelRecycler();
        presenter.loadLocalModels();
        // Every call to setQueryResult dismisses this progress first, including local and empty
        // results.
        showLoading2(null);
        presenter.queryModel();
    }

    @Override
    public synchronized void setQueryResult(List<SpareModel> result, boolean fromLocal) {
        dismissProgress();
        // A null or empty list stops here, leaving the strip, the pages and modelIds as they were.
        if (CollectionUtils.isEmpty(result)) {
            return;
        }
        modelAdapter.setModels(result);

        if (fromLocal) {
            // local results only refresh the model list, the pages are built from the queried ones
            return;
        }
        // modelIds is rebuilt in the same order as the fragments, so index i in both refers to the
        // same model.
        modelIds.clear();

        List<Fragment> modelFragments = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            String id = result.get(i).getModel().getModelid();
            modelIds.add(id);
            modelFragments.add(VideoImageFragment.newInstance(id, presenter.getSourceItem()));
        }

        tabPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), modelFragments);
        // One less than the page count keeps every page alive; with three models the limit is 2,
        // so no fragment is released while moving between them.
        mViewPager.setOffscreenPageLimit(modelFragments.size() - 1);
        mViewPager.setPageMargin(0);
        mViewPager.setAdapter(tabPagerAdapter);

        // Applied after setAdapter so the index refers to the new pages.
        mViewPager.setCurrentItem(getSelectedModelIndex());
    }

    @Override
    public void onGenerating(SpareModel model) {
    }

    @Override
    public void onItemBound(View view, int position) {
        // don't do anything
    }

    @Override
    public void onModelSelected(String modelId) {
        PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
        // Passing false jumps without a scroll animation; before the first queried result modelIds
        // is empty and the index is 0.
        mViewPager.setCurrentItem(getSelectedModelIndex(), false);
    }

    @Override
    public void onRetry(SpareModel spareModel) {
        SpareTaskManager.getInstance().createSpareModel(spareModel);
        // Querying again sends a fresh list through setQueryResult, which rebuilds the pages when
        // that list is non-empty.
        presenter.queryModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_image;
    }


    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.
        finish();
    }

    @Override
    protected VideoImagePresenter2 createPresenter() {
        return new VideoImagePresenter2();
    }


    private int getSelectedModelIndex() {
        // Linear scan in display order: a stored id that is not in the list, or an empty list,
        // yields 0. With modelIds [a, b, c] and stored id c, the result is 2.
        String currentModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        for (int i = 0; i < modelIds.size(); i++) {
            String id = modelIds.get(i);
            if (TextUtils.equals(id, currentModelId)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        // clear presenter
        if (presenter != null) {
            presenter.reset();
        }
        super.onDestroy();
    }
}
