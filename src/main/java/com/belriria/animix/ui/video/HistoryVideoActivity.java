/*
 * Shows the user's uploaded videos in a three-column grid, lets one be picked or deleted, and
 * hands the pick back to the caller as an activity result. Data flows through the presenter:
 * initData asks for the list, and the getUploadVideosResult and deleteUploadVideoResult callbacks
 * update the adapter. The presenter also holds the preset id passed in as "videoId" and the
 * currently selected video. returnResult reads that selection when the screen closes with a
 * result.
 */
package com.belriria.animix.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.HistoryVideoContract;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.ui.adapter.HistoryVideoAdapter;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import app.presenter.HistoryVideoPresenter;

import java.util.List;

public class HistoryVideoActivity extends BaseActivity<HistoryVideoPresenter> implements
        HistoryVideoContract.View, HistoryVideoAdapter.OnHistoryVideoListener, BaseAdapter.OnItemClickListener {

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.rl_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_nodata_layout)
    RelativeLayout mNoVideoLayout;
    @BindView(R.id.rl_content_layout)
    RelativeLayout mContentLayout;
    private HistoryVideoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_video;
    }

    @Override
    protected HistoryVideoPresenter createPresenter() {
        return new HistoryVideoPresenter();
    }

    @Override
    protected void initData() {
        title.setText(R.string.history_videos);
        // The optional "videoId" extra becomes the presenter's keyword. It names the video to
        // preselect and is checked again in onBackPressed.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String videoId = bundle.getString("videoId");
            presenter.setKeyword(videoId);
        }
        initRecyclerView();
        // Progress stays up until either the result callback or the error callback dismisses it.
        showLoading2("");
        presenter.getUploadVideos();
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.dp_8);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(itemSpacing));
        // Starts with no items; getUploadVideosResult fills it.
        adapter = new HistoryVideoAdapter(activity, null);
        adapter.setOnHistoryVideoListener(this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_arrow, R.id.tv_confirm_txt})
    public void onViewClick(View view) {
        // The keyboard is hidden before either action, whichever view was tapped.
        KeyboardUtils.hideKeyboardFromActivity(this);
        if (view.getId() == R.id.tv_arrow) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_confirm_txt) {
            returnResult();
        }
    }

    @Override
    public void OnHistoryVideoDelete(int position, VideoModule video) {
        showLoading2("");
        presenter.deleteUploadVideo(video.getVideoid());
    }

    @Override
    public void onItemClick(View view, int position) {
        VideoModule video = adapter.getItem(position);
        List<VideoModule> videos = adapter.getItems();
        // Single selection: every item is cleared before the tapped one is set, and the whole grid
        // is redrawn so the old highlight disappears.
        for (int j = 0; j < videos.size(); j++) {
            videos.get(j).setSelected(false);
        }
        video.setSelected(true);
        presenter.setVideo(video);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getUploadVideosResult(List<VideoModule> videos) {
        dismissProgress();
        if (!CollectionUtils.isEmpty(videos)) {
            ViewUtils.setVisibility(View.GONE, mNoVideoLayout);
            ViewUtils.setVisibility(View.VISIBLE, mContentLayout);
            // Prefers the video named by the incoming id. When no id was passed, or it is not in
            // the new list, the first video becomes the selection instead.
            VideoModule presetVideo = presenter.findVideoById(presenter.getKeyword(), videos);
            if (presetVideo != null) {
                presetVideo.setSelected(true);
                presenter.setVideo(presetVideo);
            } else {
                videos.get(0).setSelected(true);
                presenter.setVideo(videos.get(0));
            }
            adapter.updateItems(videos);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, mNoVideoLayout);
            ViewUtils.setVisibility(View.GONE, mContentLayout);
        }
    }

    @Override
    public void getUploadVideosResultError(String message) {
        ToastUtil.showToast(message);
        dismissProgress();
    }

    @Override
    public void deleteUploadVideoResult(String videoId) {
        dismissProgress();
        List<VideoModule> videos = adapter.getItems();
        VideoModule removedItem = presenter.findVideoById(videoId, videos);
        // Removes the confirmed video from the list returned by getItems. getItems is then read
        // again to choose between the grid and the empty view.
        videos.remove(removedItem);
        List<VideoModule> items = adapter.getItems();
        if (!CollectionUtils.isEmpty(items)) {
            ViewUtils.setVisibility(View.GONE, mNoVideoLayout);
            ViewUtils.setVisibility(View.VISIBLE, mContentLayout);
            VideoModule selectedVideo = presenter.getVideo();
            // Selection moves to the first remaining video only if the deleted one was selected.
            // For example, deleting the second of three while the first is selected leaves the
            // first selected.
            if (selectedVideo != null && TextUtils.equals(selectedVideo.getVideoid(), videoId)) {
                items.get(0).setSelected(true);
                presenter.setVideo(items.get(0));
            }
        } else {
            // With nothing left the selection is cleared, so returnResult would send a null video
            // together with hasData false.
            presenter.setVideo(null);
            ViewUtils.setVisibility(View.VISIBLE, mNoVideoLayout);
            ViewUtils.setVisibility(View.GONE, mContentLayout);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteUploadVideoResultError(String message) {
        ToastUtil.showToast(message);
        dismissProgress();
    }

    @Override
    public void onBackPressed() {
        // Back finishes without a result when no preset id was given or the preset video is still
        // listed. If the preset is no longer in the list, the current selection is returned
        // through returnResult instead.
        String keyId = presenter.getKeyword();
        if (!TextUtils.isEmpty(keyId)) {
            List<VideoModule> videos = adapter.getItems();
            VideoModule presetVideo = presenter.findVideoById(keyId, videos);
            if (presetVideo != null) {
                finish();
            } else {
                returnResult();
            }
        } else {
            finish();
        }
    }

    private void returnResult() {
        List<VideoModule> videos = adapter.getItems();
        Intent intent = new Intent();
        // videoItem may be null when the list is empty; hasData tells the caller whether any
        // videos remain.
        intent.putExtra("videoItem", presenter.getVideo());
        intent.putExtra("hasData", !CollectionUtils.isEmpty(videos));
        setResult(RESULT_OK, intent);
        finish();
    }
}
