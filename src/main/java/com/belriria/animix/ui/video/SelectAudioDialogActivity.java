/*
 * Shows a bottom dialog that lists audio styles, plays previews through the adapter's
 * AudioSoundManager and returns the chosen style. initData shows the locally stored list at once;
 * when that list is empty it shows a loader and asks the presenter to fetch, and the result comes
 * back through getAudioListResult. Tapping an item changes only the presenter's current style id.
 * The confirm button copies that id to the local id and returns the matching item as the
 * "audioItem" extra. Lifecycle callbacks pause, resume and release the adapter's player.
 */
package com.belriria.animix.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.SelectAudioDialogContract;
import com.belriria.animix.manager.AudioSoundManager;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.ui.adapter.SelectAudioStyleAdapter;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.StatusBarUtil;

import java.util.List;

import app.presenter.SelectAudioDialogPresenter;

public class SelectAudioDialogActivity extends BaseActivity<SelectAudioDialogPresenter> implements SelectAudioDialogContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecyclerView during initData; getAudioListResult and findAudioByStyleId both
     * assume it already exists.
     */
    private SelectAudioStyleAdapter styleAdapter;
    /**
     * Set only when onPause actually stopped playing audio, so onResume does not start a preview
     * that was not playing.
     */
    private boolean resumePlaybackPending = false;
    private boolean paused = false;

    /**
     * Linear search over the adapter's items that returns the first item whose style id matches,
     * or null. TextUtils.equals treats two nulls as equal.
     */
    private AudioListResponse findAudioByStyleId(final String str) {
        List<AudioListResponse> items = this.styleAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            AudioListResponse response = items.get(i);
            if (TextUtils.equals(str, response.getStyleid())) {
                return response;
            }
        }
        return null;
    }

    // Marks the locally stored style as selected and moves it to the top of the list.
    private void markSelectedStyle(List<AudioListResponse> items) {
        // Removing the match and reinserting it at index 0 keeps the index walk correct. For
        // [A,B,C] with B matching at i=1, the list becomes [B,A,C], and i=2 then reaches C. A was
        // already visited and cleared. When several items match, the last one visited ends up on
        // top.
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                AudioListResponse response = items.get(i);
                if (TextUtils.equals(presenter.getLocalAudioStyleId(), response.getStyleid())) {
                    response.setSelected(true);
                    presenter.setAudioStyleId(response.getStyleid());
                    items.remove(response);
                    items.add(0, response);
                } else {
                    response.setSelected(false);
                }
            }
        }
    }

    private void initRecyclerView(final List<AudioListResponse> items) {
        markSelectedStyle(items);
        // The list height is fixed at half the screen height using integer division; for example,
        // a 2400 px screen gives 1200 px.
        final int recyclerViewHeight = ScreenUtils.getScreenHeight(context) * 1 / 2;
        mRecyclerView.getLayoutParams().height = recyclerViewHeight;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // The height was fixed above, so the RecyclerView can skip re-measuring itself when items
        // change.
        mRecyclerView.setHasFixedSize( true );
        styleAdapter = new SelectAudioStyleAdapter(context, items);
        mRecyclerView.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                final AudioListResponse response = (AudioListResponse) styleAdapter.getItem(position);
                // Tapping the style that is already current does nothing and does not redraw the
                // list.
                if (TextUtils.equals(response.getStyleid(), presenter.getAudioStyleId())) {
                    return;
                }

                // Clears every item first so that exactly one row shows as selected after the
                // redraw. The new id stays in the presenter and is saved as the local id only on
                // confirm.
                List<AudioListResponse> adapterItems = styleAdapter.getItems();
                for (int i = 0; i < adapterItems.size(); i++) {
                    adapterItems.get(i).setSelected(false);
                }

                response.setSelected(true);
                presenter.setAudioStyleId(response.getStyleid());
                styleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected SelectAudioDialogPresenter createPresenter() {
        return new SelectAudioDialogPresenter();
    }

    /**
     * Called by the presenter after getAudioStyleList. It hides the loader that initData showed
     * and applies the stored selection before it replaces the adapter's items.
     */
    @Override
    public synchronized void getAudioListResult(final List<AudioListResponse> items) {
        dismissProgress();
        markSelectedStyle(items);
        styleAdapter.updateItems(items);
    }

    @Override
    protected void onDestroy() {
        // The adapter owns the player, so it is released here before the activity is torn down.
        if (styleAdapter != null && styleAdapter.getAudioSoundManager() != null) {
            styleAdapter.getAudioSoundManager().release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        paused = true;
        if (styleAdapter != null) {
            AudioSoundManager audioSoundManager = styleAdapter.getAudioSoundManager();
            // Only playing audio is paused, and the flag records that onResume should restart it.
            if (audioSoundManager != null && audioSoundManager.isMediaPlayerPlaying()) {
                audioSoundManager.pause();
                resumePlaybackPending = true;
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        paused = false;
        // Resumes only what onPause paused, then clears the flag so a later resume does nothing.
        if (styleAdapter != null && styleAdapter.getAudioSoundManager() != null && resumePlaybackPending) {
            resumePlaybackPending = false;
            styleAdapter.getAudioSoundManager().resume();
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_audio_layout;
    }

    @Override
    protected void initPresenter() {
        // Locks the screen to portrait, except on Android 8.0 (API 26), where the orientation is
        // left unset.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.initPresenter();
    }

    @Override
    protected void initData() {
        // Turns the window into a full-width panel anchored at the bottom with a transparent
        // background.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(DisplayUtils.getDisplayWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        StatusBarUtil.clearDarkStatusBarIcon(SelectAudioDialogActivity.this);

        // Stored styles appear at once. The network fetch happens only when none are stored, and
        // its reply arrives in getAudioListResult.
        List<AudioListResponse> items = presenter.getLocalAudioStyleList();
        initRecyclerView(items);
        if (CollectionUtils.isEmpty(items)) {
            showLoading2("");
            presenter.getAudioStyleList();
        }
    }

    @OnClick({R.id.ll_select_audio_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_audio_layout:
                // The current id is saved as the local id before the lookup. When no item matches,
                // that id is still saved but the dialog stays open and returns no result.
                final String currentAudioStyleId = presenter.getAudioStyleId();
                presenter.setLocalAudioStyleId(currentAudioStyleId);
                final AudioListResponse selectedAudio = findAudioByStyleId(currentAudioStyleId);
                if (selectedAudio != null) {
                    Intent intent = new Intent();
                    intent.putExtra("audioItem", selectedAudio);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
