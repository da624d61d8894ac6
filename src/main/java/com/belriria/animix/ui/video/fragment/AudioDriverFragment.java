/*
 * Collects a line of text and a voice for a source image, then submits an audio-driven video
 * generation task through AudioDriverPresenter. The voice is either a preset style (hot tab) or
 * one of the user's cloned voices (clone tab). The chosen style id, clone id, audio module and
 * source images live in the presenter, while the entered text lives only in the mEditContent and
 * mCount views. Picker dialogs started for result (request codes 101, 105, 106, 107) and EventBus
 * events change that state and then call refreshNextButtonState. The selected flag it sets on the
 * next button gates the generate click, which may log in first and then runs submitVideoTask.
 */
package com.belriria.animix.ui.video.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.AudioDriverFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.AudioReRecordEvent;
import com.belriria.animix.model.event.ConfirmMyAudioEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.ModifyAudioEvent;
import com.belriria.animix.ui.video.AudioEditTipsDialogActivity;
import com.belriria.animix.ui.video.AudioRecordDialogActivity;
import com.belriria.animix.ui.video.MyAudioListDialogActivity;
import com.belriria.animix.ui.video.SelectAudioDialogActivity;
import com.belriria.animix.ui.video.VideoGenerationResultActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ClickUtil;

import app.presenter.AudioDriverPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is built by createPresenter and used through the inherited presenter field, which
 * holds all selection state the submit path reads back.
 */
public class AudioDriverFragment extends BaseFragment<AudioDriverPresenter> implements AudioDriverFragmentContract.View {
    private static final String TAG = AudioDriverFragment.class.getSimpleName();

    /**
     * Despite the name, this label shows remaining and total generation counts for every account
     * state, members included.
     */
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;
    @BindView(R.id.generate_next_linear)
    LinearLayout mGenerateVideoNextLayout;
    @BindView(R.id.radio_group_child)
    RadioGroup mRadioGroup;
    @BindView(R.id.ll_hot_audio_select_layout)
    LinearLayout mHotAudioSelectLayout;
    @BindView(R.id.ll_audio_clone_select_layout)
    LinearLayout mCloneAudioSelectLayout;
    @BindView(R.id.tv_audio_tag)
    TextView mAudioTag;
    @BindView(R.id.tv_audio_clone_tag)
    TextView mAudioCloneTag;
    /**
     * Holds the character count of the entered text; the string "0" doubles as the marker that
     * mEditContent is showing the placeholder hint, not user text.
     */
    @BindView(R.id.tv_edit_count)
    TextView mCount;
    /**
     * A plain TextView: clicking it opens an editing dialog (request 106), and only that dialog's
     * result writes real text here.
     */
    @BindView(R.id.desc_edit_text)
    TextView mEditContent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_driver;
    }

    @Override
    protected AudioDriverPresenter createPresenter() {
        return new AudioDriverPresenter();
    }

    /**
     * The images are stored under the same key initData reads back, so both strings must stay
     * equal.
     */
    public static Fragment newInstance(SourceItemImages images) {

        Bundle args = new Bundle();
        args.putSerializable("key_to_video_image_model_images", images);
        Fragment fragment = new AudioDriverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            SourceItemImages images = (SourceItemImages) arguments.getSerializable("key_to_video_image_model_images");
            if (images != null) {
                // With no images stored, submitVideoTask later returns silently because
                // getSourceImages yields nothing to send.
                presenter.setSourceImages(images);
            }
        }
        initRadioGroupListener();
        updateScheduleText();
        // Cached lists are rendered first so the labels are filled before the reload requests
        // below run; the reload results use the same two view callbacks.
        getAudioListResult(presenter.getLocalAudioStyleList());
        getMyAudioListResult(presenter.getLocalMyAudioList());
        presenter.getAudioStyleList();
        presenter.getMyAudioList();
    }

    /**
     * Formats use_count_text as remaining then total: members count in units of four, logged-in
     * non-members use the monthly limit, and guests get fixed values 0 and 50.
     */
    @SuppressLint("StringFormatMatches")
    private void updateScheduleText() {
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager != null) {
            UserInfo userInfo = accountManager.getUserInfo();
            if (accountManager.isVip()) {
                User user = userInfo.getUser();
                int memberTimes = user.getMemberTimes();
                int memberUse = user.getMemberUse();
                // Member counts are divided by four and rounded up, e.g. memberTimes 10 and
                // memberUse 3 give total ceil(2.5) = 3 and remaining ceil(2.5 - 0.75) = 2.
                double total = memberTimes / 4.0;
                double use = 0;
                // A memberUse of zero or below counts as nothing used, so remaining equals the
                // rounded total.
                if (memberUse > 0) {
                    use = memberUse / 4.0;
                }

                int total2Time = (int) Math.ceil(total);
                int useTime = (int) Math.ceil(total - use);

                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), useTime, total2Time));
            } else if (accountManager.isLoggedIn()) {
                int total = userInfo.getMonthlyGenerationLimit();
                int use = userInfo.getMonthlyGenerationCount();
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), total - use, total));
            } else {
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), 0, 50));
            }
        }
    }

    /**
     * The next button starts unselected, and each tab switch recomputes it because the required
     * voice id depends on which tab is checked.
     */
    private void initRadioGroupListener() {
        mGenerateVideoNextLayout.setSelected(false);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the hot tab, the clone tab included, shows the clone
                // picker.
                if (checkedId == R.id.rb_hot_audio) {
                    ViewUtils.setVisibility(View.VISIBLE, mHotAudioSelectLayout);
                    ViewUtils.setVisibility(View.GONE, mCloneAudioSelectLayout);
                } else {
                    ViewUtils.setVisibility(View.GONE, mHotAudioSelectLayout);
                    ViewUtils.setVisibility(View.VISIBLE, mCloneAudioSelectLayout);
                }
                refreshNextButtonState();
            }
        });
    }
    @Override
    public synchronized void getAudioListResult(List<AudioListResponse> audioList) {
        if (!CollectionUtils.isEmpty(audioList)) {
            AudioListResponse audioStyleResponse = findAudioStyleResponse(presenter.getLocalAudioStyleId(), audioList);
            if (audioStyleResponse != null) {
                mAudioTag.setText(audioStyleResponse.getName());
            } else {
                mAudioTag.setText(audioList.get(0).getName());
                presenter.setLocalAudioStyleId(audioList.get(0).getStyleid());
            }

        } else {
            mAudioTag.setText("");
        }
    }

    @Override
    public synchronized void getMyAudioListResult(List<ConfirmMyAudio> confirmMyAudios) {
        if (!CollectionUtils.isEmpty(confirmMyAudios)) {
            ConfirmMyAudio confirmMyAudio = findMyAudioResponse(presenter.getLocalMyAudioId(), confirmMyAudios);
            if (confirmMyAudio != null) {
                // getAccent is non-null here because findMyAudioResponse only matches entries with
                // an accent.
                mAudioCloneTag.setText(confirmMyAudio.getAccent().getName());
                mAudioCloneTag.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                AudioModule firstAccent = confirmMyAudios.get(0).getAccent();
                if (firstAccent != null) {
                    mAudioCloneTag.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mAudioCloneTag.setText(firstAccent.getName());
                    presenter.setLocalMyAudioId(firstAccent.getAudioid());
                }
            }
        } else {
            mAudioCloneTag.setText(R.string.go_to_clone);
            mAudioCloneTag.setTextColor(ContextCompat.getColor(context, R.color.common_btn_green));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the launches in onViewClick and the re-record event: 101 style
        // picker, 105 recorder, 106 text editor, 107 my-audio list. Cancelled results and results
        // without data change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101 && data != null) {
                AudioListResponse audioItem = (AudioListResponse) data.getSerializableExtra("audioItem");
                if (audioItem == null) {
                    return;
                }
                mAudioTag.setText(audioItem.getName());
                presenter.setLocalAudioStyleId(audioItem.getStyleid());
                refreshNextButtonState();
            } else if (requestCode == 106 && data != null) {
                String editContent = data.getStringExtra("edittext");

                // An empty result resets to the same placeholder state as the clear_text button,
                // with count "0".
                if (!TextUtils.isEmpty(editContent)) {
                    // The count is the raw character length, e.g. "hello there" shows 11.
                    mCount.setText(String.valueOf(editContent.length()));
                    mCount.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mEditContent.setText(editContent);
                    mEditContent.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    mCount.setText(String.valueOf(0));
                    mCount.setTextColor(ContextCompat.getColor(context, R.color.alpha_white_65));
                    mEditContent.setText(R.string.enter_you_want_to_say);
                    mEditContent.setTextColor(ContextCompat.getColor(context, R.color.alpha_white_45));
                }
                refreshNextButtonState();
            } else if (requestCode == 105 && data != null) {
                AudioModule myAudioItem = (AudioModule) data.getSerializableExtra("audioCloneItem");
                if (myAudioItem == null) {
                    return;
                }
                mAudioCloneTag.setText(myAudioItem.getName());
                mAudioCloneTag.setTextColor(ContextCompat.getColor(context, R.color.white));
                presenter.setLocalMyAudioId(myAudioItem.getAudioid());
                // Clone results also store the AudioModule in the presenter, while a style result
                // (101) stores only the id.
                presenter.setAudioModule(myAudioItem);
                refreshNextButtonState();
            } else if (requestCode == 107 && data != null) {
                ConfirmMyAudio audioItem = (ConfirmMyAudio) data.getSerializableExtra("audioItem");
                if (audioItem == null) {
                    return;
                }
                AudioModule accent = audioItem.getAccent();
                if (accent == null) {
                    return;
                }
                mAudioCloneTag.setText(accent.getName());
                mAudioCloneTag.setTextColor(ContextCompat.getColor(context, R.color.white));
                presenter.setLocalMyAudioId(accent.getAudioid());
                presenter.setAudioModule(accent);
                refreshNextButtonState();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmMyAudioEvent event) {
        if (event != null) {
            AudioModule audio = event.getAudio();
            if (audio == null) {
                return;
            }
            mAudioCloneTag.setText(audio.getName());
            mAudioCloneTag.setTextColor(ContextCompat.getColor(context, R.color.white));
            presenter.setLocalMyAudioId(audio.getAudioid());
            presenter.setAudioModule(audio);
            refreshNextButtonState();
        }
    }

    private void refreshNextButtonState() {
        // Views are nulled by the binding's unbind, so this guard makes late calls return instead
        // of failing.
        if (mEditContent == null || mRadioGroup == null) {
            return;
        }
        String text = "";
        // When the count reads "0" the hint text is on screen, so it is treated as no text.
        if (!TextUtils.equals(mCount.getText().toString(), "0")) {
            text = mEditContent.getText().toString().trim();
        }

        int selectedAudioID = mRadioGroup.getCheckedRadioButtonId();
        String mAudioId = "";
        if (selectedAudioID == R.id.rb_audio_clone) {
            mAudioId = presenter.getLocalMyAudioId();
        } else {
            mAudioId = presenter.getLocalAudioStyleId();
        }
        // Selected only when both trimmed text and the id for the checked tab are non-empty, e.g.
        // clone tab with text "hi" but no clone id stays unselected. The 10-character minimum is
        // checked only at submit time.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(mAudioId)) {
            mGenerateVideoNextLayout.setSelected(false);
        } else {
            mGenerateVideoNextLayout.setSelected(true);
        }
    }

    @OnClick({R.id.clear_text, R.id.generate_next_linear, R.id.ll_to_clone_main_layout, R.id.desc_edit_text, R.id.ll_audio_tag_layout})
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.clear_text:
                mCount.setText(String.valueOf(0));
                mCount.setTextColor(ContextCompat.getColor(context, R.color.alpha_white_65));
                mEditContent.setText(R.string.enter_you_want_to_say);
                mEditContent.setTextColor(ContextCompat.getColor(context, R.color.alpha_white_45));
                refreshNextButtonState();
                break;
            case R.id.ll_to_clone_main_layout:
                // With any saved clone voices the list picker opens (107); otherwise the recorder
                // opens directly (105).
                List<ConfirmMyAudio> localMyAudioList = presenter.getLocalMyAudioList();
                if (!CollectionUtils.isEmpty(localMyAudioList)) {
                    Intent meAudioIntent = new Intent(context, MyAudioListDialogActivity.class);
                    startActivityForResult(meAudioIntent, 107);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                } else {

                    Intent duplicateIntent = new Intent(context, AudioRecordDialogActivity.class);
                    duplicateIntent.putExtra("fromPage", "AudioDriverFragment");
                    startActivityForResult(duplicateIntent, 105);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                }

                break;
            case R.id.generate_next_linear:
                // Clicks on an unselected button are ignored, so its state must be refreshed after
                // every input change.
                if (!mGenerateVideoNextLayout.isSelected()) {
                    return;
                }
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                // A guest is logged in first, and generation continues only from the success
                // callback after the loading dialog closes.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    showLoadingDialog("");
                    AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            dismissProgress();
                            startGeneration();
                        }

                        @Override
                        public void onLoginError(String errorInfo) {
                            ToastUtil.showToast(errorInfo);
                            dismissProgress();
                        }
                    });
                } else {
                    startGeneration();
                }
                break;

            case R.id.desc_edit_text:
                String tag = mCount.getText().toString();
                Intent duplicateIntent = new Intent(context, AudioEditTipsDialogActivity.class);
                // The placeholder hint is never handed to the editor; it receives an empty string
                // instead.
                duplicateIntent.putExtra("edittext", TextUtils.equals(tag, "0") ? "" : mEditContent.getText().toString().trim());
                startActivityForResult(duplicateIntent, 106);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            case R.id.ll_audio_tag_layout:
                // The chosen style comes back through the 101 branch of onActivityResult.
                Intent duplicateIntent1 = new Intent(context, SelectAudioDialogActivity.class);
                startActivityForResult(duplicateIntent1, 101);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;

        }
    }

    /**
     * 开始生成
     */
    private void startGeneration() {
        // Generation starts only through here, from the click path or after login succeeds.
        submitVideoTask();
    }

    private void submitVideoTask() {
        // Rechecks what the button state does not cover: text shorter than 10 characters shows a
        // toast, e.g. "hello" enables the button but is rejected here. A missing image or voice id
        // returns with no message.
        AudioDriverVideoTaskRequest request = new AudioDriverVideoTaskRequest();
        String editText = "";
        if (!TextUtils.equals(mCount.getText().toString(), "0")) {
            editText = mEditContent.getText().toString().trim();
        }
        if (editText.length() < 10) {
            ToastUtil.showToast(getString(R.string.enter_least_10_words));
            return;
        }
        request.setAudioText(editText);

        SourceItemImages images = presenter.getSourceImages();
        if (images == null) {
            return;
        }
        request.setSourceImageId(images.getImageid());
        int selectedAudioID = mRadioGroup.getCheckedRadioButtonId();
        String mAudioId = "";
        // The id sent depends on the checked tab at submit time, not on which selection was made
        // last.
        if (selectedAudioID == R.id.rb_audio_clone) {
            mAudioId = presenter.getLocalMyAudioId();
            if (TextUtils.isEmpty(mAudioId)) {
                return;
            }
            request.setAudioId(mAudioId);
        } else {
            mAudioId = presenter.getLocalAudioStyleId();
            if (TextUtils.isEmpty(mAudioId)) {
                return;
            }
            request.setAudioId(mAudioId);
        }
        // The loading dialog opens before the account branch; the VIP-page branch dismisses it
        // itself, and a returned task dismisses it in videoTaskResult.
        showLoadingDialog(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                presenter.generateVideoByAudioMemberTask(request);
            } else {
                // Example: limit 5 with 5 used gives 0 remaining, so the VIP page opens instead of
                // a request.
                int total = userInfo.getMonthlyGenerationLimit();
                // This branch runs for a non-member with nothing left this month.
                if (total - userInfo.getMonthlyGenerationCount() <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(context);
                } else {
                    presenter.generateVideoByAudioNotMemberTask(request);
                }
            }
        }

    }

    private AudioListResponse findAudioStyleResponse(String id, List<AudioListResponse> audioList) {
        // Linear scan returning the first item whose style id equals the given id;
        // TextUtils.equals also treats two nulls as equal.
        for (int i = 0; i < audioList.size(); i++) {
            AudioListResponse item = audioList.get(i);
            String styleid = item.getStyleid();
            if (TextUtils.equals(styleid, id)) {
                return item;
            }
        }
        return null;
    }

    private ConfirmMyAudio findMyAudioResponse(String id, List<ConfirmMyAudio> confirmMyAudios) {
        // Entries without an accent are skipped, so they can never be matched or selected by id.
        for (int i = 0; i < confirmMyAudios.size(); i++) {
            ConfirmMyAudio audioModule = confirmMyAudios.get(i);
            AudioModule accent = audioModule.getAccent();
            if (accent != null) {
                if (TextUtils.equals(accent.getAudioid(), id)) {
                    return audioModule;
                }
            }
        }
        return null;
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(context);
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        updateScheduleText();
    }

    @Override
    public void videoTaskResult(AudioDriverVideoTaskRequest request, GifGenerationResponse response) {
        // The result screen receives the task from the response together with the request that
        // produced it.
        dismissProgress();
        GenerationTask task = response.getTask();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        bundle.putSerializable("request", request);
        VideoGenerationResultActivity.launch(context, bundle);
    }

    @Override
    protected void onVisible() {
    }


    /**
     * Summary:语音克隆重新录制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioReRecordEvent event) {
        // Uses request code 105 so the new recording is handled by the recorder branch of
        // onActivityResult.
        Intent duplicateIntent = new Intent(context, AudioRecordDialogActivity.class);
        duplicateIntent.putExtra("fromPage", "AudioDriverFragment");
        startActivityForResult(duplicateIntent, 105);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Summary: 我的音频列表更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ModifyAudioEvent event) {
        // The reloaded list reaches getMyAudioListResult, which keeps the current clone if it is
        // still present.
        presenter.getMyAudioList();
    }


    /**
     * Summary: 激活会员以后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        // Membership changes switch updateScheduleText to the four-unit member counts.
        updateScheduleText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // After login the label moves from the guest values to the monthly limit.
        updateScheduleText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent event) {
        // Asks for fresh user info after an image generation task, so the usage counts can be
        // redrawn through updateUserInfo.
        presenter.getUserInfo();
    }
}
