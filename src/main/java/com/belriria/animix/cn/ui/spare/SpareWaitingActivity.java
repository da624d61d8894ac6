/*
 * Shows a waiting screen with three animated frames while a spare model is generated. On opening
 * it starts generation through the shared LocalDataManager singleton, and it may prompt for
 * notification permission. It then reacts to SpareModelTaskEvent messages from EventBus: an error
 * tag swaps in the error layout, and an image-ready tag opens the first-result screen. The
 * showingError flag is shared between the event handler and the click handler, and it decides
 * whether back_txt resumes the task or leaves. System back, close, and back_txt outside the error
 * state all go through onBackPressed, which restarts MainActivity and posts BackToMainEvent.
 */
package com.belriria.animix.cn.ui.spare;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.SpareWaitingContract;
import com.belriria.animix.cn.model.bean.FirstImgListBean;
import com.belriria.animix.cn.model.bean.res.GenerationResponse;
import com.belriria.animix.cn.model.bean.res.UserSpareModel;
import com.belriria.animix.cn.model.event.BackToMainEvent;
import com.belriria.animix.cn.model.event.SpareModelTaskEvent;
import com.belriria.animix.cn.ui.main.MainActivity;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.widget.Gradient;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import manager.LocalDataManager;

import presenter.SpareWaitingPresenter;

public class SpareWaitingActivity extends BaseActivity<SpareWaitingPresenter> implements SpareWaitingContract.View {

    private static final String TAG = SpareWaitingActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_txt)
    TextView mBackTxt;
    @BindView(R.id.gradient)
    Gradient mGradient;
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;
    private boolean showingError = false;

    private UserSpareModel spareModel;
    private List<GenerationResponse> generationResponses = new ArrayList<>();

    /**
     * Builds the launch intent with two extras. The model is read back as a Serializable in
     * initData. A pageFrom of "star_card" stops initData from calling generate, while other values
     * such as "spare_manager" let it run.
     */
    public static void start(Context context, UserSpareModel spareModel, String pageFrom) {
        Intent starter = new Intent(context, SpareWaitingActivity.class);
        starter.putExtra("key_create_to_waiting", spareModel);
        starter.putExtra("key_waiting_page_from", pageFrom);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_waiting;
    }

    @Override
    protected void initData() {
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setTranslucent(this);
        String pageFrom = getIntent().getStringExtra("key_waiting_page_from");
        spareModel = (UserSpareModel) getIntent().getSerializableExtra("key_create_to_waiting");
        ImageView imageView01 = new ImageView(activity);
        imageView01.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView01.setImageResource(R.drawable.icon_generating_01);

        ImageView imageView02 = new ImageView(activity);
        imageView02.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView02.setImageResource(R.drawable.icon_generating_02);

        ImageView imageView03 = new ImageView(activity);
        imageView03.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView03.setImageResource(R.drawable.icon_generating_03);

        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(imageView01);
        imageViewList.add(imageView02);
        imageViewList.add(imageView03);
        // Gradient receives the three frames. onDestroy reads the same list back through
        // getImageViews to clear their animations.
        mGradient.setImageViews(imageViewList);
        //开始任务
        if (!LocalDataManager.getInstance().isGenerating) {
            if (!TextUtils.equals("star_card", pageFrom)) {
                LocalDataManager.getInstance().generate(spareModel);
            }
        }
        // The permission prompt runs after the generate call, so a dialog or a trip to settings
        // does not hold up starting the task.
        requestNotificationPermission();
    }

    /**
     * Returns early if push notifications are already enabled or the presenter remembers an
     * earlier denial. Otherwise it requests POST_NOTIFICATIONS on API 33 and above. Below that it
     * requests ACCESS_NOTIFICATION_POLICY, and only when that permission is not yet granted. A
     * grant is only logged.
     */
    private void requestNotificationPermission() {
        if (PushAgent.getInstance(activity).isNotificationEnabled()) {
            //已授权
            return;
        }
        if (presenter.isNotificationDenied()) {
            return;
        }
        // TIRAMISU is API 33, the first level with the POST_NOTIFICATIONS runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.permission(Manifest.permission.POST_NOTIFICATIONS)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            LogUtils.info(TAG, "通知权限允许");
                        }

                        @Override
                        public void onDenied() {
                            //通知权限拒绝
                            presenter.setNotificationDenied(true);
                            PushAgent.getInstance(activity).openNotificationSettings();
                        }
                    }).request();
        } else {
            if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_NOTIFICATION_POLICY)) {
                PermissionUtils.permission(Manifest.permission.ACCESS_NOTIFICATION_POLICY)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                LogUtils.info(TAG, "通知权限允许");
                            }

                            @Override
                            public void onDenied() {
                                //通知权限拒绝
                                presenter.setNotificationDenied(true);
                                PushAgent.getInstance(activity).openNotificationSettings();
                            }
                        }).request();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour. MainActivity is started as a new task,
        // BackToMainEvent tells listeners, and then this screen closes.
        MainActivity.startNewTask(activity);
        EventBus.getDefault().post(new BackToMainEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        //取消屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Animations on the frames are cleared before the activity is torn down. A null or empty
        // list skips the loop.
        List<ImageView> imageViews = mGradient.getImageViews();
        if (!CollectionUtils.isEmpty(imageViews)) {
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView imageView = imageViews.get(i);
                imageView.clearAnimation();
            }
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it changes views. A null tag, or any tag other than the
     * two checked here, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpareModelTaskEvent event) {
        String tag = event.getTag();
        if (tag != null) {
            if (TextUtils.equals(tag, "model_task_error")) {
                // Error state: the main layout is hidden, the error layout is shown, and back_txt
                // is relabelled. showingError makes the next back_txt tap resume the task instead
                // of leaving.
                ViewUtils.setVisibility(View.VISIBLE, mErrorLayout);
                ViewUtils.setVisibility(View.GONE, mMainLayout);
                mBackTxt.setText(R.string.hold_to_continue);
                showingError = true;
            } else if (TextUtils.equals(tag, "img_task_ready")) {
                FirstImgListBean firstImgListBean = event.getData();
                if (firstImgListBean != null) {
                    // The result screen opens on top of this one, which is not finished here. A
                    // null payload opens nothing.
                    FirstGenerateImgResultActivity.start(activity, firstImgListBean);
                }
            }
        }
    }

    @Override
    protected SpareWaitingPresenter createPresenter() {
        return new SpareWaitingPresenter();
    }

    /**
     * Close always leaves through onBackPressed. back_txt either recovers from the error state or
     * leaves, depending on showingError.
     */
    @OnClick({R.id.close, R.id.back_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close://关闭
                onBackPressed();
                break;
            case R.id.back_txt://返回主页
                if (showingError) {
                    // Undoes each change the error branch made, clears the flag, and asks the
                    // shared manager to resume. A later tap with no new error then leaves the
                    // screen.
                    ViewUtils.setVisibility(View.GONE, mErrorLayout);
                    ViewUtils.setVisibility(View.VISIBLE, mMainLayout);
                    mBackTxt.setText(R.string.generate_back_home);
                    showingError = false;
                    LocalDataManager.getInstance().resume();
                } else {
                    onBackPressed();
                }
                break;
        }
    }
}
