/*
 * Shows up to four candidate avatar images for one model in a two-column grid and lets the user
 * pick one, regenerate the set, or open VideoGenerateActivity with the pick. initData copies the
 * arguments into the presenter, builds the grid and asks the presenter to reload models, and the
 * presenter answers through setQueryResult and commitModelAvatarTaskResult. The presenter holds
 * the shared state: the source id, the prompt value, which this class sets to the chosen image's
 * id, and the chosen SourceItemImages. The Next text stays disabled whenever placeholders are
 * shown and is enabled only once finished images are on screen.
 */
package com.belriria.animix.ui.video.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.VideoImageFragmentContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.ui.adapter.VideoImageSelectAdapter;
import com.belriria.animix.ui.video.VideoGenerateActivity;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.presenter.VideoImagePresenter;

public class VideoImageFragment extends BaseFragment<VideoImagePresenter> implements VideoImageFragmentContract.View, VideoImageSelectAdapter.OnGeneratedListener {
    private final static String TAG = VideoImageFragment.class.getSimpleName();
    @BindView(R.id.rl_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_tips_layout)
    RelativeLayout mTipsLayout;
    @BindView(R.id.ll_change)
    LinearLayout mChangeLayout;
    @BindView(R.id.tv_use_up)
    TextView mCountUseUp;
    @BindView(R.id.tv_next_txt)
    TextView mNextTxt;
    /**
     * Created in setupRecyclerView, so it is null until initData gets past its model-id check,
     * which is why updateSelectedImages tests it.
     */
    private VideoImageSelectAdapter adapter;

    private void setupRecyclerView() {
        // The second argument sets two columns, so the four images form a 2×2 grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_16);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacingInPixels));
        adapter = new VideoImageSelectAdapter(context, null);
        adapter.setmListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clicks on the image that is already chosen, or on one whose status is
                // GENERATE_FAILED, change nothing. Any other click clears every item's flag, marks
                // this one and stores its id and item in the presenter. For example, with A
                // chosen, tapping B sets A false, B true and prompt to B's id, then the whole grid
                // is redrawn.
                SourceItemImages itemImages = adapter.getItem(position);
                if (TextUtils.equals(itemImages.getImageid(), presenter.getPrompt())) {
                    return;
                }
                if (TextUtils.equals(itemImages.getStatus(), "GENERATE_FAILED")) {
                    return;
                }
                List<SourceItemImages> items = adapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(false);
                }
                itemImages.setSelected(true);
                presenter.setPrompt(itemImages.getImageid());
                presenter.setSourceImages(itemImages);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns true at the first item whose status is GENERATING and false for an empty list, so a
     * single generating image makes the caller treat the whole set as unfinished.
     */
    private boolean hasGeneratingImage(List<SourceItemImages> list) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getStatus(), "GENERATING")) {
                return true;
            }
        }
        return false;
    }

    public static Fragment newInstance(final String modelId, final SourceItemImages images) {
        final Fragment fragment = new VideoImageFragment();
        final Bundle bundle = new Bundle();
        // These keys must match the ones read back in initData.
        bundle.putString("key_to_video_image_model_id", modelId);
        bundle.putSerializable("key_to_video_image_model_images", images);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String modelId = bundle.getString("key_to_video_image_model_id");
            // A missing or empty id returns before setupRecyclerView and reloadSpareModels, so no
            // adapter is attached and no models are requested.
            if (TextUtils.isEmpty(modelId)) {
                return;
            }
            presenter.setSourceId(modelId);
            SourceItemImages images = (SourceItemImages) bundle.getSerializable("key_to_video_image_model_images");
            // An image passed in becomes the initial choice, and updateSelectedImages later marks
            // it if its id is among the loaded images.
            if (images != null) {
                presenter.setSourceImages(images);
                presenter.setPrompt(images.getImageid());
            }
        }
        mNextTxt.setSelected(false);
        mNextTxt.setEnabled(false);
        setupRecyclerView();
        presenter.reloadSpareModels();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_image;
    }

    @Override
    protected VideoImagePresenter createPresenter() {
        return new VideoImagePresenter();
    }

    @Override
    public synchronized void setQueryResult(List<SpareModel> spareModels, boolean isSyncData) {
        dismissProgress();
        String sourceId = presenter.getSourceId();
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }
        SpareModel spareModel = presenter.findSpareModelById(sourceId);
        if (spareModel == null) {
            return;
        }
        List<String> avatarImageGenTaskIds = spareModel.getAvatarImageGenTaskIds();
        List<SourceItemImages> avatarImages = spareModel.getAvatarImages();
        // Caps the shown set at four: six images give the first four, while two give both.
        int maxNum = Math.min(4, avatarImages.size());
        List<SourceItemImages> list = avatarImages.stream().
                limit(maxNum).
                collect(Collectors.toList());
        if (CollectionUtils.isEmpty(avatarImageGenTaskIds)) {  // 无数据，直接请求生成
            // Four blank items stand in while images are generated. Clearing the stored video
            // images and selection stops Next from passing a stale image.
            List<SourceItemImages> images = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                images.add(new SourceItemImages());
            }
            adapter.updateItems(images);  // 模拟填充4张图片
            ViewUtils.setVisibility(View.GONE, mTipsLayout, mCountUseUp);
            mNextTxt.setSelected(false);
            mNextTxt.setEnabled(false);
            presenter.setVideoImages(presenter.getSourceId(), null);
            presenter.setSourceImages(null);
            InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
            request.setModelId(sourceId);
            presenter.commitModelAvatarTask(request);
        } else {
            if (!CollectionUtils.isEmpty(list)) {
                if (!hasGeneratingImage(list)) {
                    updateSelectedImages(list);
                    UserSpareModel userSpareModel = spareModel.getModel();
                    // Returning here leaves the images shown but Next still disabled and the tips
                    // hidden.
                    if (userSpareModel == null) {
                        return;
                    }
                    // A positive remaining-change count shows the change button, and zero or less
                    // shows the used-up text instead. For example, 1 shows ll_change and 0 shows
                    // tv_use_up.
                    if (userSpareModel.getAvailableavatarmodifycnt() > 0) {
                        ViewUtils.setVisibility(View.VISIBLE, mChangeLayout);
                        ViewUtils.setVisibility(View.GONE, mCountUseUp);
                    } else {
                        ViewUtils.setVisibility(View.GONE, mChangeLayout);
                        ViewUtils.setVisibility(View.VISIBLE, mCountUseUp);
                    }
                    ViewUtils.setVisibility(View.VISIBLE, mTipsLayout);
                    mNextTxt.setEnabled(true);
                    mNextTxt.setSelected(true);
                    return;
                }
            }
            // Reached when the capped list is empty or still holds a GENERATING image:
            // placeholders replace it and the existing task ids are fetched again.
            List<SourceItemImages> images = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                images.add(new SourceItemImages());
            }
            adapter.updateItems(images);  // 模拟填充4张图片
            ViewUtils.setVisibility(View.GONE, mTipsLayout, mCountUseUp);
            mNextTxt.setSelected(false);
            mNextTxt.setEnabled(false);
            presenter.getImgTasks(avatarImageGenTaskIds);
        }
    }

    @Override
    public void commitModelAvatarTaskResult(InstantIdActiveTaskRequest request, List<GenerationResponse> responseList) {
        dismissProgress();
        if (CollectionUtils.isEmpty(responseList)) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < responseList.size(); i++) {
            GenerationResponse response = responseList.get(i);
            list.add(response.getTask().getTaskid());
        }
        presenter.getImgTasks(list);
    }

    @Override
    protected void onVisible() {
        LogUtils.log(TAG, "------MyWorksFragment---visibleLazyLoad--->");
    }

    @Override
    public void onDestroy() {
        // The null check lets destruction proceed even when no presenter was set.
        if (presenter != null) {
            presenter.reset();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_change, R.id.tv_next_txt})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_change) {
            ViewUtils.setVisibility(View.GONE, mTipsLayout, mCountUseUp);
            mNextTxt.setSelected(false);
            mNextTxt.setEnabled(false);
            List<SourceItemImages> images = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                images.add(new SourceItemImages());
            }
            adapter.updateItems(images);  // 模拟填充4张图片
            presenter.setVideoImages(presenter.getSourceId(), null);
            presenter.setSourceImages(null);
            InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
            request.setModelId(presenter.getSourceId());
            presenter.commitModelAvatarTask(request);
        } else if (id == R.id.tv_next_txt) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (!NetworkUtils.isConnected(context)) {
                ToastUtil.show(getResources().getString(R.string.network_error));
                return;
            }
            String sourceId = presenter.getSourceId();
            if (TextUtils.isEmpty(sourceId)) {
                return;
            }
            SpareModel spareModel = presenter.findSpareModelById(sourceId);
            if (spareModel == null) {
                return;
            }
            SourceItemImages images = presenter.getSourceImages();
            if (images == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("modelId", sourceId);
            bundle.putSerializable("itemImages", images);
            // VideoGenerateActivity receives the model id and the chosen image under the keys
            // modelId and itemImages.
            VideoGenerateActivity.start(context, bundle);
        }
    }

    @Override
    public void onLoadingComplete() {

    }

    @Override
    public void onLoadingError() {

    }

    /**
     * Marks each item whose id equals the prompt value, and if none matches, selects the first
     * item and stores it in the presenter. For example, with prompt x and ids a, b, item a becomes
     * selected and prompt becomes a. A null or empty list changes no selection but is still handed
     * to the adapter.
     */
    public void updateSelectedImages(List<SourceItemImages> list) {
        if (adapter != null) {
            boolean imageSelectedStatus = false;
            if (!CollectionUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    SourceItemImages images = list.get(i);
                    if (TextUtils.equals(images.getImageid(), presenter.getPrompt())) {
                        images.setSelected(true);
                        imageSelectedStatus = true;
                    } else {
                        images.setSelected(false);
                    }
                }
                if (!imageSelectedStatus) {
                    SourceItemImages images = list.get(0);
                    images.setSelected(true);
                    presenter.setPrompt(images.getImageid());
                    presenter.setSourceImages(images);
                }
            }
            adapter.updateItems(list);
        }
    }

}
