/*
 * Runs the waiting screen shown while a spare model is created. On entry it starts the creation
 * through SpareTaskManager unless the manager is already busy. It then posts
 * EnterSpareWaitingEvent and schedules a single progress check. A pointer and a sector view are
 * driven together by four linear animators, one for each quarter of the circle. Progress values of
 * 25, 50, 75 and 100, taken from that check or from CreateSpareProgressEvent, snap the dial to the
 * matching quarter and start the next stage. onSpareTaskEvent switches to the error layout or to
 * the finished state. A notification prompt asks for permission and uses the
 * waitingForNotificationPermission flag so that onResume can pick up the result after the user
 * returns from system settings.
 */
package com.belriria.animix.ui.spare;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import app.config.SpareTaskManager;
import app.presenter.SpareWaitingPresenter;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.SpareWaitingContract;
import com.belriria.animix.model.bean.res.GlobalConfigs;
import com.belriria.animix.model.bean.res.GlobalConfigsValue;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.CreateSpareProgressEvent;
import com.belriria.animix.model.event.EnterSpareWaitingEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.widget.Gradient;
import com.belriria.animix.widget.SectorView;
import com.umeng.message.PushAgent;
import com.william.gradient.GradientTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class SpareWaitingActivity extends BaseActivity<SpareWaitingPresenter> implements
        SpareWaitingContract.View {

    private static final String TAG = SpareWaitingActivity.class.getSimpleName();

    @BindView(R.id.gradient)
    Gradient mGradient;
    @BindView(R.id.ll_btm_normal_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.ll_error_layout)
    RelativeLayout mErrorLayout;
    @BindView(R.id.rl_notify)
    RelativeLayout mMsgNotifyLayout;
    @BindView(R.id.tv_notify_txt)
    TextView mMsgNotifyTxt;

    @BindView(R.id.tv_spare_generate_tips)
    GradientTextView mSpareGenerateTips;

    @BindView(R.id.iv_ic_spare_progress_circle)
    ImageView mProgressCircle;

    @BindView(R.id.ic_spare_progress_pointer)
    ImageView mProgressPointer;

    @BindView(R.id.sector_view)
    SectorView mSectorView;

    /**
     * Each stage moves 86 degrees from a multiple of 90. The remaining 4 degrees of each quarter
     * are covered only when real progress snaps the dial to 90, 180, 270 or 360. Only the latest
     * animator of each stage is kept, and that is the one cancelAnimators can reach.
     */
    private ValueAnimator firstStageAnimator;
    private ValueAnimator secondStageAnimator;
    private ValueAnimator thirdStageAnimator;
    private ValueAnimator fourthStageAnimator;

    /**
     * Read from the intent in initData, and passed to applySpareModel on first entry and again on
     * retry.
     */
    private UserSpareModel userSpareModel;
    /**
     * Set to true whenever a permission request or the settings page is opened, and false only
     * when a grant is accepted. onResume reads it to detect notifications that were enabled while
     * the user was away.
     */
    private boolean waitingForNotificationPermission;
    private boolean modelTaskFailed = false;
    /**
     * Kept so onDestroy can remove the delayed check if it has not run yet.
     */
    private Runnable progressTask;

    private List<com.belriria.animix.model.bean.res.GenerationResponse> generationResponses = new ArrayList<>();

    @Override
    protected SpareWaitingPresenter createPresenter() {
        return new SpareWaitingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_waiting;
    }


    /**
     * The model is read back in initData with getSerializableExtra under the same key, so the two
     * key strings must match.
     */
    public static void start(Context context, UserSpareModel userSpareModel,
                             String from) {
        Intent intent = new Intent(context, SpareWaitingActivity.class);
        intent.putExtra("key_create_to_waiting", userSpareModel);
        intent.putExtra("key_waiting_page_from", from);
        context.startActivity(intent);
    }

    /**
     * Returns the URL list of the first config whose key matches the banner key. It returns null
     * for a null or empty list, a missing key, a null value or a value that cannot be parsed. The
     * search stops at the first match even when that match gives null.
     */
    private List<String> findBannerUrls(List<GlobalConfigs> allGlobalConfigs) {
        if (CollectionUtils.isEmpty(allGlobalConfigs)) {
            return null;
        }
        for (int i = 0; i < allGlobalConfigs.size(); i++) {
            GlobalConfigs globalConfigs = allGlobalConfigs.get(i);
            if (TextUtils.equals(globalConfigs.getConfigKey(), "panda.page.waiting.banner")) {
                Object value = globalConfigs.getConfigValue();
                if (value == null) return null;
                // The config value is serialized and then parsed again, which turns whatever
                // object the config holds into a GlobalConfigsValue.
                String json = JsonUtils.toJson(value);
                GlobalConfigsValue globalConfigsValue = JsonUtils.fromJson(json, GlobalConfigsValue.class);
                if (globalConfigsValue != null) {
                    return globalConfigsValue.getUrls();
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Despite the name, the task runs once, 50 ms after this call, and does not repeat. A zero or
     * negative progress starts stage one from 0 degrees. Exactly 25, 50 or 75 snaps to 90, 180 or
     * 270 degrees and starts the next stage; 100 snaps to 360. Any other positive value, such as
     * 30, changes only the tips text.
     */
    private void pollProgress() {
        progressTask = new Runnable() {
            @Override
            public void run() {
                // Set first as the default; the 50, 75 and 100 branches replace it.
                mSpareGenerateTips.setText(R.string.spare_creating_after);
                int progress = SpareTaskManager.getInstance().getCreateProgress();
                if (progress > 0) {
                    // Example: a progress of 25 sets the pointer to 90 degrees, then stage two
                    // moves it from 90 to 176 degrees over 71 seconds.
                    if (progress == 25) {
                        mProgressPointer.setRotation(90f);
                        mSectorView.setAngle(90f);
                        cancelAnimators();
                        startSecondStageAnimation();
                    } else if (progress == 50) {
                        mSpareGenerateTips.setText(R.string.spare_img_generating_after_hao);
                        mProgressPointer.setRotation(180f);
                        mSectorView.setAngle(180f);
                        cancelAnimators();
                        startThirdStageAnimation();
                    } else if (progress == 75) {
                        mSpareGenerateTips.setText(R.string.spare_img_generating_after_hao);
                        mProgressPointer.setRotation(270f);
                        mSectorView.setAngle(270f);
                        cancelAnimators();
                        startFourthStageAnimation();
                    } else if (progress == 100) {
                        mSpareGenerateTips.setText(R.string.create_complete);
                        mProgressPointer.setRotation(360f);
                        mSectorView.setAngle(360f);
                    }
                } else {
                    cancelAnimators();
                    startFirstStageAnimation();
                }
            }
        };
        MainHandler.getInstance().postDelayed(progressTask, 50L);
    }

    /**
     * 取消所有动画
     */
    private void cancelAnimators() {
        // ValueAnimator.cancel stops at the current value without jumping to the end value, so the
        // dial stays where it was until the caller sets a new angle.
        if (firstStageAnimator != null && firstStageAnimator.isRunning()) {
            firstStageAnimator.cancel();
        }
        if (secondStageAnimator != null && secondStageAnimator.isRunning()) {
            secondStageAnimator.cancel();
        }
        if (thirdStageAnimator != null && thirdStageAnimator.isRunning()) {
            thirdStageAnimator.cancel();
        }
        if (fourthStageAnimator != null && fourthStageAnimator.isRunning()) {
            fourthStageAnimator.cancel();
        }
    }

    /**
     * 0-86度耗时20s
     */
    private void startFirstStageAnimation() {
        // At 86 degrees over 20 s, the rate is about 4.3 degrees per second; at 10 s the dial
        // shows 43 degrees. It stops short of 90, so the 25% mark is reached only when real
        // progress arrives.
        firstStageAnimator = ValueAnimator.ofFloat(0f, 86f);
        firstStageAnimator.setDuration(20000); // 20秒
        firstStageAnimator.setInterpolator(new LinearInterpolator()); // 匀速

        firstStageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same angle goes to both the pointer rotation and the sector so that the two
                // stay in step; the other three stages do the same.
                float currentAngle = (float) animation.getAnimatedValue();
                mProgressPointer.setRotation(currentAngle);
                mSectorView.setAngle(currentAngle);
            }
        });
        firstStageAnimator.start();
    }

    /**
     * 90-176度耗时71s
     */
    private void startSecondStageAnimation() {
        // At 86 degrees over 71 s, the rate is about 1.21 degrees per second; halfway through, at
        // 35.5 s, the dial reads 133 degrees.
        secondStageAnimator = ValueAnimator.ofFloat(90f, 176f);
        secondStageAnimator.setDuration(71000); // 71 秒
        secondStageAnimator.setInterpolator(new LinearInterpolator()); // 匀速

        secondStageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentAngle = (float) animation.getAnimatedValue();
                mProgressPointer.setRotation(currentAngle);
                mSectorView.setAngle(currentAngle);
            }
        });
        secondStageAnimator.start();
    }

    /**
     * 180-266度耗时36s
     */
    private void startThirdStageAnimation() {
        // At 86 degrees over 36 s, the rate is about 2.39 degrees per second, so this stage ends
        // at 266 degrees.
        thirdStageAnimator = ValueAnimator.ofFloat(180f, 266f);
        thirdStageAnimator.setDuration(36000); // 36秒
        thirdStageAnimator.setInterpolator(new LinearInterpolator()); // 匀速

        thirdStageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentAngle = (float) animation.getAnimatedValue();
                mProgressPointer.setRotation(currentAngle);
                mSectorView.setAngle(currentAngle);
            }
        });
        thirdStageAnimator.start();
    }

    /**
     * 270-356度耗时20s
     */
    private void startFourthStageAnimation() {
        // The rate matches stage one, about 4.3 degrees per second, and the dial stops at 356
        // degrees to wait for completion.
        fourthStageAnimator = ValueAnimator.ofFloat(270f, 356f);
        fourthStageAnimator.setDuration(20000); // 20秒
        fourthStageAnimator.setInterpolator(new LinearInterpolator()); // 匀速

        fourthStageAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentAngle = (float) animation.getAnimatedValue();
                mProgressPointer.setRotation(currentAngle);
                mSectorView.setAngle(currentAngle);
            }
        });
        fourthStageAnimator.start();
    }

    /**
     * When true, shows the clickable prompt that invites the user to turn notifications on. When
     * false, shows the greyed "already set" style and disables the layout. A disabled view does
     * not deliver touch clicks, so onViewClicked is no longer reached from it.
     */
    public void updateNotifyLayout(boolean enable) {
        if (enable) {
            mMsgNotifyLayout.setEnabled(true);
            mMsgNotifyLayout.setBackgroundResource(R.drawable.gradient_common_green_10);
            mMsgNotifyTxt.setTextColor(ContextCompat
                    .getColor(activity, R.color.black));
            mMsgNotifyTxt.setText(R.string.create_complete_notify);
            Drawable left = ContextCompat
                    .getDrawable(activity, R.mipmap.ic_msg_notify);
            mMsgNotifyTxt
                    .setCompoundDrawablesWithIntrinsicBounds(left, null, null,
                            null);
        } else {
            mMsgNotifyLayout.setBackgroundResource(R.drawable.bg_notify_layout_unenable);
            mMsgNotifyTxt.setTextColor(ContextCompat
                    .getColor(activity, R.color.alpha_white_45));
            mMsgNotifyTxt.setText(R.string.set_notify_aleady);
            Drawable left = ContextCompat
                    .getDrawable(activity, R.mipmap.ic_msg_notify_unenable);
            mMsgNotifyTxt
                    .setCompoundDrawablesWithIntrinsicBounds(left, null, null,
                            null);
            mMsgNotifyLayout.setEnabled(false);
        }
    }

    /**
     * On API 33 and above, asks for POST_NOTIFICATIONS at runtime; a grant records the hand-open
     * state and greys out the prompt, and a denial opens the notification settings. Below API 33,
     * a grant of ACCESS_NOTIFICATION_POLICY counts only if PushAgent also reports notifications
     * enabled; if that permission is already granted, the settings page opens directly.
     */
    private void requestNotificationPermission() {
        // Set before any dialog or settings page appears so that onResume re-checks when the user
        // comes back.
        waitingForNotificationPermission = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.permission(android.Manifest.permission.POST_NOTIFICATIONS)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            LogUtils.log(TAG, "通知权限允许");
                            waitingForNotificationPermission = false;
                            presenter.setNotificationHandOpen(true);
                            updateNotifyLayout(false);
                        }

                        @Override
                        public void onDenied() {
                            // The flag stays true, so enabling notifications in settings is
                            // detected in onResume.
                            waitingForNotificationPermission = true;
                            PushAgent.getInstance(activity).openNotificationSettings();
                        }
                    }).request();

        } else {
            if (!PermissionUtils.isGranted(android.Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
                PermissionUtils.permission(android.Manifest.permission.ACCESS_NOTIFICATION_POLICY)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                LogUtils.log(TAG, "通知权限允许");
                                if (PushAgent.getInstance(activity).isNotificationEnabled()) {
                                    waitingForNotificationPermission = false;
                                    presenter.setNotificationHandOpen(true);
                                    updateNotifyLayout(false);
                                } else {
                                    waitingForNotificationPermission = true;
                                    PushAgent.getInstance(activity).openNotificationSettings();
                                }
                            }

                            @Override
                            public void onDenied() {
                                waitingForNotificationPermission = true;
                                PushAgent.getInstance(activity).openNotificationSettings();
                            }
                        }).request();
            } else {
                waitingForNotificationPermission = true;
                PushAgent.getInstance(activity).openNotificationSettings();
            }
        }
    }

    /**
     * Does not call super. It always goes to MainActivity with flag 0 and then finishes this
     * screen; the arrow button uses the same path.
     */
    @Override
    public void onBackPressed() {
        MainActivity.startWithFlag(activity, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Undoes the keep-screen-on flag added in initData.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mGradient != null) {
            List<ImageView> imgViews = mGradient.getImageViews();
            if (!CollectionUtils.isEmpty(imgViews)) {
                for (int i = 0; i < imgViews.size(); i++) {
                    ImageView imageView = imgViews.get(i);
                    imageView.clearAnimation();
                }
            }
        }
        // Stopping the animators and the pending check prevents callbacks that capture this
        // activity from touching its views after destroy.
        cancelAnimators();
        MainHandler.getInstance().removeCallbacks(progressTask);
        super.onDestroy();
    }

    /**
     * Every event first cancels all animators. A value outside 25, 50 and 75, including 100,
     * therefore leaves the dial frozen at its current angle, and the finished state comes only
     * through onSpareTaskEvent. ThreadMode.MAIN delivers the event on the main thread, which the
     * view updates need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CreateSpareProgressEvent event) {
        int progress = event.getProgress();
        cancelAnimators();
        if (progress == 25) {
            mSpareGenerateTips.setText(R.string.spare_creating_after);
            mProgressPointer.setRotation(90f);
            mSectorView.setAngle(90f);
            startSecondStageAnimation();
        } else if (progress == 50) {
            mSpareGenerateTips.setText(R.string.spare_img_generating_after_hao);
            mProgressPointer.setRotation(180f);
            mSectorView.setAngle(180f);
            startThirdStageAnimation();
        } else if (progress == 75) {
            mSpareGenerateTips.setText(R.string.spare_img_generating_after_hao);
            mProgressPointer.setRotation(270f);
            mSectorView.setAngle(270f);
            startFourthStageAnimation();
        }
    }

    /**
     * The flag is not cleared here, so each later resume while it is still true repeats this
     * update.
     */
    @Override
    protected void onResume() {
        if (waitingForNotificationPermission &&
                PushAgent.getInstance(activity).isNotificationEnabled()) {
            presenter.setNotificationHandOpen(true);
            // 通知权限打开
            ViewUtils.setVisibility(View.VISIBLE, mMsgNotifyLayout);
            updateNotifyLayout(false);
        }
        super.onResume();
    }

    /**
     * Dispatches the three views bound for clicks; any other id falls through with no action.
     */
    @OnClick({R.id.rl_notify, R.id.tv_arrow, R.id.tv_retry_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notify:
                AnalyticsUtils.onEvent(activity, "1113");
                requestNotificationPermission();
                break;
            case R.id.tv_arrow:
                onBackPressed();
                break;
            // Retry restores the main layout, restarts stage one from 0 degrees and applies the
            // model again. Unlike initData, it does not check whether the task manager is busy.
            case R.id.tv_retry_txt:
                ViewUtils.setVisibility(View.GONE, mErrorLayout);
                ViewUtils.setVisibility(View.VISIBLE, mMainLayout);
                startFirstStageAnimation();
                SpareTaskManager.getInstance().applySpareModel(userSpareModel);
                break;
        }
    }


    @Override
    protected void initData() {
        // Keeps the screen on for as long as this page shows; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        userSpareModel = (UserSpareModel) getIntent().getSerializableExtra("key_create_to_waiting");

        int width = ScreenUtils.getScreenWidth(activity);
        ViewGroup.LayoutParams params = mGradient.getLayoutParams();
        params.height = YuvUtil2.scaleDown(width, 1125, 1260);

        // There are three outcomes. Notifications enabled and already hand-opened gives a visible
        // greyed prompt. Enabled but not hand-opened hides the prompt. Notifications disabled
        // shows the clickable prompt.
        if (PushAgent.getInstance(activity).isNotificationEnabled()) {
            if (presenter.isNotificationHandOpen()) {
                // 通知权限打开
                ViewUtils.setVisibility(View.VISIBLE, mMsgNotifyLayout);
                updateNotifyLayout(false);
            } else {
                ViewUtils.setVisibility(View.GONE, mMsgNotifyLayout);
            }
        } else {
            updateNotifyLayout(true);
            ViewUtils.setVisibility(View.VISIBLE, mMsgNotifyLayout);
        }

        List<GlobalConfigs> allGlobalConfigs = presenter.getLocalGlobalConfigs();
        List<ImageView> imgViews = new ArrayList<>();
        List<String> bannerUrls = findBannerUrls(allGlobalConfigs);
        if (!CollectionUtils.isEmpty(bannerUrls)) {
            // The URLs are walked from last to first, so the image views are stored in reverse;
            // URLs a, b, c become views for c, b, a.
            for (int i = bannerUrls.size() - 1; i >= 0; i--) {
                String url = bannerUrls.get(i);
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.loadPlaceholderImageWithReferer(activity, url, imageView);
                imgViews.add(imageView);
            }
        }
        // Gets an empty list when no banner URLs are found.
        mGradient.setImageViews(imgViews);

        // A creation already in progress is left running, and this screen only watches it instead
        // of starting a second one.
        if (!SpareTaskManager.getInstance().busy) {
            SpareTaskManager.getInstance().applySpareModel(userSpareModel);
        }
        // 进入创建分身流程中
        EventBus.getDefault().post(new EnterSpareWaitingEvent());
        // Scheduled after the event is posted; its one check picks up any progress that was made
        // before this screen opened.
        pollProgress();
    }

    /**
     * A null tag or any tag other than the two handled here is ignored. A model error swaps in the
     * error layout and stops the dial. An image-ready tag stops the animators and snaps the dial
     * to 360 degrees with the completion text.
     */
    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        String tag = event.getTag();
        if (tag != null) {
            if (TextUtils.equals(tag, "model_task_error")) {
                // 模型生成失败
                ViewUtils.setVisibility(View.VISIBLE, mErrorLayout);
                ViewUtils.setVisibility(View.GONE, mMainLayout);
                modelTaskFailed = true;
                cancelAnimators();
            } else if (TextUtils.equals(tag, "img_task_ready")) {
                cancelAnimators();
                mSpareGenerateTips.setText(R.string.create_complete);
                mProgressPointer.setRotation(360f);
                mSectorView.setAngle(360f);
            }
        }
    }

}
