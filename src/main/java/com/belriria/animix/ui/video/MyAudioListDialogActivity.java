/*
 * Presents the user's cloned voices in a bottom-anchored dialog window: it lists them, lets one be
 * picked and renamed, and returns the pick as "audioItem". The list comes from the presenter's
 * local copy, and from the network only when that copy is empty. updateAccentState then chooses
 * between the clone button and the limit-reached notice and restores the saved selection. The
 * presenter holds two ids: the selected id, which follows taps, and the local id, which confirm
 * persists. A global-layout listener lifts the content above the soft keyboard during renaming,
 * and onPause and onResume pause and resume playback in the adapter's sound manager.
 */
package com.belriria.animix.ui.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.MyAudioListDialogContract;
import com.belriria.animix.manager.MyAudioSoundManager;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.req.ConfirmAudioCloneRequest;
import com.belriria.animix.model.bean.res.AudioConfigResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.model.event.ModifyAudioEvent;
import com.belriria.animix.ui.adapter.MyAudioAdapter;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;

import app.presenter.MyAudioListPresenter;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class MyAudioListDialogActivity extends BaseActivity<MyAudioListPresenter> implements MyAudioListDialogContract.View,
        MyAudioAdapter.OnMyAudioAdapterListener {
    private static final String TAG = MyAudioListDialogActivity.class.getSimpleName();
    @BindView(R.id.root_layout)
    LinearLayout rootView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_record_count_exhausted_layout)
    RelativeLayout mCountExhaustedLayout;
    @BindView(R.id.ll_clone_audio_layout)
    RelativeLayout mCloneLayout;
    private MyAudioAdapter adapter;
    /**
     * Visible display height recorded on the first layout pass. 0 means not yet measured; later
     * heights are compared against it to detect the keyboard.
     */
    private int windowHeight;
    /**
     * Becomes true on the third open-keyboard layout pass, counted by keyboardOpenCount. While
     * false, each open pass re-applies the bottom margin.
     */
    private boolean keyboardShown = false;
    private int keyboardOpenCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_my_audio_layout;
    }

    @Override
    protected void initPresenter() {
        // Portrait is requested on every API level except 26 (Android 8.0).
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.initPresenter();
    }

    @Override
    protected MyAudioListPresenter createPresenter() {
        return new MyAudioListPresenter();
    }

    @Override
    protected void initData() {
        Window window = getWindow();
        // Anchors the window to the bottom edge at full display width and wrap-content height,
        // with a transparent window background.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(DisplayUtils.getDisplayWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        StatusBarUtil.clearDarkStatusBarIcon(this);
        List<ConfirmMyAudio> audios = presenter.getLocalMyAudioList();
        setupRecyclerView(audios);
        // The network fetch happens only when no local list exists. Its reply reaches
        // getMyAudioListResult, which refreshes this same adapter.
        if (CollectionUtils.isEmpty(audios)) {
            showLoading2("");
            presenter.getMyAudioList();
        }
        // Paired with the removal in onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener
                (globalLayoutListener);
    }

    private void setupRecyclerView(List<ConfirmMyAudio> audios) {
        updateAccentState(audios);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new MyAudioAdapter(activity, audios);
        adapter.setOnMyAudioAdapterListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap on the voice that is already selected is ignored. Otherwise every item is
                // cleared, the tapped one is marked, and its id becomes the presenter's selected
                // id, which confirm reads later.
                ConfirmMyAudio item = adapter.getItem(position);
                String accentId = item.getAccent().getAudioid();
                String selectedAccentId = presenter.getSelectedAudioId();
                if (TextUtils.equals(accentId, selectedAccentId)) {
                    return;
                }
                List<ConfirmMyAudio> audios = adapter.getItems();
                for (int i = 0; i < audios.size(); i++) {
                    audios.get(i).setSelected(false);
                }
                item.setSelected(true);
                presenter.setSelectedAudioId(item.getAccent().getAudioid());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void updateAccentState(List<ConfirmMyAudio> audios) {
        AudioConfigResponse audioConfig = presenter.getAudioConfig();
        // The limit is the configured count but never below 3: a missing config or a value of 0
        // gives 3, and a value of 5 gives 5. With 3 voices and a limit of 3, the clone button
        // hides and the exhausted notice shows.
        int maximumAccentCount = audioConfig == null ? 0 : audioConfig.getUserMaximumAccentCount();
        int userMaximumAccentCount = Math.max(3, maximumAccentCount);
        if (!CollectionUtils.isEmpty(audios)) {
            int size = audios.size();
            if (size >= userMaximumAccentCount) {
                ViewUtils.setVisibility(View.GONE, mCloneLayout);
                ViewUtils.setVisibility(View.VISIBLE, mCountExhaustedLayout);
            } else {
                ViewUtils.setVisibility(View.VISIBLE, mCloneLayout);
                ViewUtils.setVisibility(View.GONE, mCountExhaustedLayout);
            }
            // Restores the last confirmed choice. The voice whose id equals the presenter's local
            // id is marked and its id copied into the selected id, and every other voice is
            // unmarked. If none matches, the selected id keeps its previous value.
            for (int i = 0; i < size; i++) {
                ConfirmMyAudio audio = audios.get(i);
                String localMyAudioId = presenter.getLocalMyAudioId();
                String accentId = audio.getAccent().getAudioid();
                if (TextUtils.equals(localMyAudioId, accentId)) {
                    audio.setSelected(true);
                    presenter.setSelectedAudioId(audio.getAccent().getAudioid());
                } else {
                    audio.setSelected(false);
                }
            }
        } else {
            // With no voices, the clone button is shown and the limit notice hidden.
            ViewUtils.setVisibility(View.VISIBLE, mCloneLayout);
            ViewUtils.setVisibility(View.GONE, mCountExhaustedLayout);
        }
    }

    @OnClick({R.id.ll_audio_confirm_layout, R.id.ll_clone_audio_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_audio_confirm_layout: {
                // The selection is saved as the local id before the lookup, so updateAccentState
                // preselects it next time. If no listed voice has that id, the dialog stays open
                // and sets no result.
                String selectedAudioId = presenter.getSelectedAudioId();
                presenter.setLocalMyAudioId(selectedAudioId);
                ConfirmMyAudio audio = findAudioById(selectedAudioId);
                if (audio != null) {
                    Intent intent = new Intent();
                    intent.putExtra("audioItem", audio);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
            case R.id.ll_clone_audio_layout: {
                // Opens the recorder with request code 105, tagged with this screen as its origin,
                // plays the slide animation, and closes this dialog straight away.
                Intent intent = new Intent(activity, AudioRecordDialogActivity.class);
                intent.putExtra("fromPage", "MyAudioListDialogActivity");
                startActivityForResult(intent, 105);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                finish();
                break;
            }
        }
    }

    private ConfirmMyAudio findAudioById(String audioId) {
        // Linear scan on each accent's audio id; returns the first match, or null if none matches.
        List<ConfirmMyAudio> audios = adapter.getItems();
        for (int i = 0; i < audios.size(); i++) {
            ConfirmMyAudio audio = audios.get(i);
            if (TextUtils.equals(audioId, audio.getAccent().getAudioid())) {
                return audio;
            }
        }
        return null;
    }

    @Override
    public void getMyAudioListResult(List<ConfirmMyAudio> audios) {
        dismissProgress();
        // State is recomputed before the adapter receives the list, so the selection flags are
        // already set when it redraws.
        updateAccentState(audios);
        adapter.updateItems(audios);
    }

    @Override
    public void confirmAudioCloneResult(AudioModule audio, ConfirmAudioCloneRequest request, ConfirmMyAudio myAudio,
                                        TextView rightTxt) {
        dismissProgress();
        // Runs after the server accepts the rename. The new name is applied to the local
        // AudioModule, the keyboard is closed on the edited text view, and a ModifyAudioEvent is
        // posted for EventBus subscribers.
        audio.setName(request.getName());
        KeyboardUtils.hideKeyboard(activity, rightTxt);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new ModifyAudioEvent());
    }

    @Override
    public void confirmAudioCloneFail(String message) {
        dismissProgress();
        ToastUtil.showToast(message);
    }

    @Override
    public void onHideKeyboard() {

    }

    @Override
    public void onShowKeyboard() {

    }

    @Override
    public void onActionDone(AudioModule audio, TextView rightTxt, String text) {
        showLoading2("");
        ConfirmAudioCloneRequest request = new ConfirmAudioCloneRequest();
        request.setAudioId(audio.getAudioid());
        request.setName(text);
        request.setExampleText(audio.getExampletext());
        presenter.confirmAudioClone(audio, request, rightTxt);
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter's sound manager and unregisters the layout listener before
        // super.onDestroy runs.
        if (adapter != null && adapter.getSoundManager() != null) {
            adapter.getSoundManager().release();
        }
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener
                (globalLayoutListener);
        super.onDestroy();
    }

    // Lifts the dialog above the soft keyboard by adjusting the root view's bottom margin.
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            // The first pass only records the baseline height and leaves the margin alone.
            if (windowHeight == 0) {
                windowHeight = r.height();
            } else {
                // A shorter visible frame means the keyboard covers part of the window. For
                // example, a 2000 px baseline and a 1200 px visible frame give an 800 px bottom
                // margin that lifts the root layout above it.
                if (windowHeight > r.height()) {
                    LogUtils.debug(TAG, "keyboard opened----->");
                    // The margin is applied on each open pass up to the third, which sets
                    // keyboardShown. After that, open passes change nothing until a hide pass.
                    if (!keyboardShown) {
                        keyboardOpenCount++;
                        if (keyboardOpenCount >= 3) {
                            keyboardOpenCount = 0;
                            keyboardShown = true;
                        }
                        int keyboardHeight = windowHeight - r.height();
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                        layoutParams.bottomMargin = keyboardHeight;
                        rootView.requestLayout();
                    }
                } else {
                    LogUtils.debug(TAG, "keyboard hidden--->");
                    // Resets only once keyboardShown is true: the margin returns to 0, the counter
                    // restarts and the list redraws.
                    if (keyboardShown) {
                        keyboardOpenCount = 0;
                        keyboardShown = false;
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        rootView.requestLayout();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };
    /**
     * Remembers that onPause interrupted playback, so onResume restarts it once and then clears
     * the flag.
     */
    private boolean resumeAudioOnResume = false;
    private boolean paused = false;

    @Override
    protected void onResume() {
        paused = false;
        if (adapter != null && adapter.getSoundManager() != null) {
            if (resumeAudioOnResume) {
                resumeAudioOnResume = false;
                adapter.getSoundManager().resumePlayback();
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        paused = true;
        if (adapter != null) {
            MyAudioSoundManager soundManager = adapter.getSoundManager();
            if (soundManager != null) {
                // Only audio that is playing is paused and flagged; audio that was already stopped
                // is not resumed on return.
                if (soundManager.isPlayerPlaying()) {
                    soundManager.pausePlayback();
                    resumeAudioOnResume = true;
                }
            }
        }
        super.onPause();
    }
}
