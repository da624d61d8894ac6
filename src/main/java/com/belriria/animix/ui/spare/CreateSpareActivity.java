/*
 * Drives the first screens of creating a spare: an optional introduction step, then a photo step
 * where the user either picks an existing photo or takes new ones. A first-visit flag held by the
 * presenter decides which step opens. Each photo action may first pass through an agreement
 * dialog, then a chained camera-then-media permission request, then a dialog that sends the user
 * to app settings, whose result is checked again in onResume. The screen also reacts to bus
 * events: it shows an update prompt, follows a download started from that prompt through to
 * installing it, and closes when the waiting step is entered.
 */
package com.belriria.animix.ui.spare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.CreateSpareContract;
import com.belriria.animix.model.bean.UpdateInfo;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.event.AppDownloadEvent;
import com.belriria.animix.model.event.EnterSpareWaitingEvent;
import com.belriria.animix.model.event.UpdateDialogShowEvent;
import com.belriria.animix.service.AppDownloadService;
import com.belriria.animix.ui.custom.CreateActivity;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ApkInstallUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.YuvUtil2;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.CreateSparePresenter;

/**
 * Views are injected by the binding class, while the presenter holds the task request and the
 * first-visit and agreement flags that steer the flow.
 */
public class CreateSpareActivity extends BaseActivity<CreateSparePresenter> implements CreateSpareContract.View {
    private static final String TAG = CreateSpareActivity.class.getSimpleName();
    @BindView(R.id.gradient_txt_step_1)
    TextView mGrandientTxtStep1;
    @BindView(R.id.gradient_txt_step_2)
    TextView mGrandientTxtStep2;
    @BindView(R.id.gradient_txt_step_3)
    TextView mGrandientTxtStep3;
    @BindView(R.id.tv_title_1)
    TextView mTitle1;
    @BindView(R.id.tv_effect_unbetter_tips)
    TextView mEffectUnbetterTxt;
    @BindView(R.id.tv_effect_better_tips)
    TextView mEffectBetterTxt;
    @BindView(R.id.tv_next)
    TextView mNext;
    @BindView(R.id.ll_step_1_introduce_layout)
    RelativeLayout mIntroduceLayout;
    @BindView(R.id.ll_step_1_select_photo_layout)
    RelativeLayout mSelectPhotoLayout;
    @BindView(R.id.rl_img_layout)
    RelativeLayout mImgMainLayout;

    @BindView(R.id.top_guide_index_layout)
    LinearLayout topGuideIndexLayout;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.top_step_1_layout)
    RelativeLayout step1BtnLayout;
    @BindView(R.id.step_2_btn_layout_bottom)
    LinearLayout step2BtnBottomLayout;
    @BindView(R.id.top_step_2_layout)
    LinearLayout topStep2Layout;

    @BindView(R.id.iv_spare_correct_1)
    ImageView mCorrect1;
    @BindView(R.id.iv_spare_correct_2)
    ImageView mCorrect2;
    @BindView(R.id.iv_spare_correct_3)
    ImageView mCorrect3;
    @BindView(R.id.iv_spare_incorrect_1)
    ImageView mInCorrect1;
    @BindView(R.id.iv_spare_incorrect_2)
    ImageView mInCorrect2;
    @BindView(R.id.iv_spare_incorrect_3)
    ImageView mInCorrect3;

    private Typeface mTypeface;
    /**
     * Set when the user leaves for app settings from the authorization dialog; onResume uses it
     * with mTakePhotoAfterResume to restart the camera request once access is granted.
     */
    private boolean mAuthorizePending;
    private AlertDialog mAuthDialog;
    private AlertDialog mPermissionDialog;
    /**
     * Copy of the authorization dialog's takePhoto flag at the moment settings were opened;
     * onResume clears it after every check.
     */
    private boolean mTakePhotoAfterResume = false;
    /**
     * True between onPause and onResume; showUpdateDialog drops the prompt while it is set.
     */
    private boolean mPaused;

    /**
     * Download dialog and its parts, filled in by showDownloadDialog; they stay null until a start
     * event arrives, and the progress branch returns early while its views are null.
     */
    private AlertDialog mDownloadDialog;
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    private TextView mDownloadTitle;
    private LinearLayout mStartLayout;
    private LinearLayout mCompleteLayout;


    @Override
    protected CreateSparePresenter createPresenter() {
        return new CreateSparePresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CreateSpareActivity.class);
        context.startActivity(intent);
    }

    /**
     * Attaches the task request as a serializable extra under the key initData reads back; start()
     * leaves it out, so initData then passes null to the presenter.
     */
    public static void startWithRequest(Context context, InstantIdActiveTaskRequest request) {
        Intent intent = new Intent(context, CreateSpareActivity.class);
        intent.putExtra("key_to_create_spare_param_model", request);
        context.startActivity(intent);
    }

    /**
     * Opens the update prompt only when the event carries data, and that data must be an
     * UpdateInfo or the cast fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateDialogShowEvent event) {
        Object data = event.getData();
        if (data != null) {
            showUpdateDialog((UpdateInfo) data);
        }
    }

    /**
     * Inflates a fresh progress dialog on each call and rebinds the fields to its views, so later
     * progress events update the newest dialog.
     */
    public void showDownloadDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_downloading, null);
        mDownloadTitle = view.findViewById(R.id.tv_tips_title);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mProgressText = view.findViewById(R.id.tv_progress);
        mStartLayout = view.findViewById(R.id.ll_start);
        mCompleteLayout = view.findViewById(R.id.ll_complete);

        mDownloadDialog = DialogUtils.showCenterDialog(activity, view);
        DialogUtils.showDialogIfActive(activity, mDownloadDialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppDownloadEvent event) {
        // Only downloads tagged with page 1 belong here; showUpdateDialog sets that value before
        // starting the download, so events from other screens are ignored.
        if (event.getFromPage() != 1) {
            return;
        }
        String tag = event.getTag();
        if (TextUtils.equals("appdownload_start", tag)) {
            LogUtils.d(TAG, "开始下载");
            showDownloadDialog();
        } else if (TextUtils.equals("appdownload_progress", tag)) {
            LogUtils.d(TAG, "下载中");
            if (mProgressBar == null || mProgressText == null) {
                return;
            }
            // Progress arrives boxed as an Object and must be an Integer; a value of 42 sets the
            // bar to 42 and the text to "42%".
            int progress = (int) event.getData();
            mProgressBar.setProgress(progress);
            mProgressText.setText(progress + "%");
        } else if (TextUtils.equals("appdownload_complete", tag)) {
            LogUtils.d(TAG, "下载完成");
            if (mDownloadTitle != null) {
                mDownloadTitle.setText(R.string.download_success);
            }
            ViewUtils.setVisibility(View.VISIBLE, mCompleteLayout);
            ViewUtils.setVisibility(View.GONE, mStartLayout);
            // Installing and dismissing are posted to the main handler so they run on a later
            // pass, after the layout swap above; the event data must be the downloaded file path
            // as a String.
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ApkInstallUtils.installApk(activity, new File((String) event.getData()));
                    DialogUtils.dismissAlertDialog(mDownloadDialog);
                }
            });
        } else if (TextUtils.equals("appdownload_error", tag)) {
            LogUtils.d(TAG, "下载失败");
            // A failed download just closes the progress dialog, with no retry from this screen.
            DialogUtils.dismissAlertDialog(mDownloadDialog);
        }
    }

    private void showUpdateDialog(UpdateInfo updateInfo) {
        // While paused the prompt is dropped rather than queued, so an update event received in
        // the background shows nothing.
        if (mPaused) {
            return;
        }
        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_update, null);
        AlertDialog alertDialog = DialogUtils.showCenterDialog(this.activity, view);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        LinearLayout bottomLayout = view.findViewById(R.id.dialog_ll_bottom_layout);
        TextView tvConfirmFull = view.findViewById(R.id.tv_confirm_full);
        TextView title = view.findViewById(R.id.tv_dialog_title);

        // Policy 0 is an optional update with cancel and confirm buttons and records the prompt
        // time in the presenter; any other policy hides those buttons and offers only the
        // full-width confirm.
        if (updateInfo.getPolicy() == 0) {
            title.setText(getString(R.string.update_title));
            ViewUtils.setVisibility(View.GONE, tvConfirmFull);
            ViewUtils.setVisibility(View.VISIBLE, bottomLayout);
            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissAlertDialog(alertDialog);
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marking the info with page 1 routes the resulting download events back to
                    // this screen's handler.
                    updateInfo.setFromPage(1);
                    AppDownloadService.start(updateInfo);
                    DialogUtils.dismissAlertDialog(alertDialog);
                }
            });
            presenter.setReqUpdateTime();
        } else {
            title.setText(getString(R.string.update_force_title));
            ViewUtils.setVisibility(View.GONE, bottomLayout);
            ViewUtils.setVisibility(View.VISIBLE, tvConfirmFull);
            tvConfirmFull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateInfo.setFromPage(1);
                    AppDownloadService.start(updateInfo);
                    DialogUtils.dismissAlertDialog(alertDialog);
                }
            });
        }
        // The version name fills the format slot in the tips string for both policies.
        tvTips.setText(String.format(getString(R.string.update_tips), updateInfo.getVersionName()));
        DialogUtils.showDialogIfActive(this.activity, alertDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_introduce;
    }

    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(this);

        // Null when the screen was opened through start(); the presenter receives it unchanged and
        // later hands it to the upload screen.
        InstantIdActiveTaskRequest param = (InstantIdActiveTaskRequest) getIntent().getSerializableExtra("key_to_create_spare_param_model");
        presenter.setActiveTaskRequest(param);

        //判断是否需要直接到第二步
        if (presenter.isFirstCreateSpare()) {
            // A first visit shows the introduction and its next button, then clears the flag so
            // later visits open straight on the photo step, the same switch tv_next makes by hand.
            ViewUtils.setVisibility(View.VISIBLE, mIntroduceLayout, mNext);
            ViewUtils.setVisibility(View.GONE, mSelectPhotoLayout, step2BtnBottomLayout);
            presenter.setFirstCreateSpare(false);
        } else {
            ViewUtils.setVisibility(View.GONE, mIntroduceLayout, mNext);
            ViewUtils.setVisibility(View.VISIBLE, mSelectPhotoLayout, step2BtnBottomLayout);
        }

        // One typeface loaded from assets is shared by the step labels, the title and both tip
        // texts.
        mTypeface = Typeface.createFromAsset(getAssets(), "fonts/AlimamaShuHeiTi.otf");
        mGrandientTxtStep1.setTypeface(mTypeface);
        mGrandientTxtStep2.setTypeface(mTypeface);
        mGrandientTxtStep3.setTypeface(mTypeface);
        String isjp = LanguageUtils.getLanguage();
        // For every language except Japanese, the main image area takes its height from the screen
        // width less 70 dp, passed with the 278 by 355 ratio to scaleDown; for Japanese the layout
        // height is left as declared.
        if (!TextUtils.equals(isjp, "ja")) {
            // 原图比例： 278 * 355
            int imgWith = DisplayUtils.getDisplayWidth(activity) - DensityUtils.dp2px(activity, 70.0F);
            mImgMainLayout.getLayoutParams().height = YuvUtil2.scaleDown(imgWith, 278, 355);
        }

        // 日语和英语标题换行显示
        if (TextUtils.equals(isjp, "ja") || TextUtils.equals(isjp, "en")) {
            mTitle1.setText(getString(R.string.upload_photo) + "、" + "\n" + getString(R.string.generate_spare));
        } else {
            // All other languages join both title parts on one line, with the separator followed
            // by two spaces.
            mTitle1.setText(getString(R.string.upload_photo) + "、  " + getString(R.string.generate_spare));
        }
        mTitle1.setTypeface(mTypeface);
        mEffectUnbetterTxt.setTypeface(mTypeface);
        mEffectBetterTxt.setTypeface(mTypeface);

        // The six sample images share one height equal to a third of the screen width less 142 dp;
        // on a 1080 px screen where 142 dp is 426 px, each gets (1080 - 426) / 3 = 218 px. Only
        // the heights are changed here.
        int imgWith = (DisplayUtils.getDisplayWidth(activity) - DensityUtils.dp2px(activity, 142.0F)) / 3;
        mCorrect1.getLayoutParams().height = imgWith;
        mCorrect2.getLayoutParams().height = imgWith;
        mCorrect3.getLayoutParams().height = imgWith;
        mInCorrect1.getLayoutParams().height = imgWith;
        mInCorrect2.getLayoutParams().height = imgWith;
        mInCorrect3.getLayoutParams().height = imgWith;
    }

    @Override
    public void onPause() {
        mPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        mPaused = false;
        // Acts only after the user went to settings from the authorization dialog: if the pending
        // action was taking photos and image and camera access are now granted, the dialog closes
        // and the permission chain restarts from the camera step.
        if (mAuthorizePending) {
            if (mTakePhotoAfterResume && PermissionHelper.isImageAndCameraGranted()) {
                mAuthorizePending = false;
                DialogUtils.dismissAlertDialog(mAuthDialog);
                requestCameraPermission();
            }
            // Cleared even when access is still missing, so a later resume does not retry;
            // mAuthorizePending stays set and the dialog is not closed here.
            mTakePhotoAfterResume = false;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Closes every dialog this screen may still hold before its window goes away.
        DialogUtils.dismissAlertDialog(mAuthDialog);
        DialogUtils.dismissAlertDialog(mPermissionDialog);
        DialogUtils.dismissAlertDialog(mDownloadDialog);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnterSpareWaitingEvent event) {
        // Entering the waiting step ends this screen.
        finish();
    }

    /**
     * Second link of the chain: it asks for the media permissions. A grant with takePhoto opens
     * the photo-taking screen, while a grant without takePhoto, or any denial, leads to the
     * authorization dialog.
     */
    private void requestStoragePermission(boolean takePhoto) {
        PermissionUtils.permission(PermissionHelper.getVideoPermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissAlertDialog(mPermissionDialog);
                        if (takePhoto) {
                            // 启动拍照选片功能
                            SpareTakePhotosActivity.start(activity);
                        } else {
                            // 授权流程
                            showAuthDialog(true);
                        }
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissAlertDialog(mPermissionDialog);
                        showAuthDialog(true);
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull final Activity activity) {
                // Runs when the permission library's request activity is created; the explanation
                // dialog appears on this screen after 300 ms, or not at all if that request
                // activity has already finished or been destroyed.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // The dialog is attached to this screen's activity, not to the request
                        // activity passed in, and is kept so both callbacks can close it.
                        mPermissionDialog = DialogUtils.createPermissionAlertDialog(
                                CreateSpareActivity.this.activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                    }
                }, 300);
            }
        }).request();
    }

    /**
     * First link of the chain, started by the upload button or after returning from settings. The
     * camera result only sets the takePhoto flag for the media request, so a denied camera still
     * asks for media access and then ends at the authorization dialog.
     */
    private void requestCameraPermission() {
        PermissionUtils.permission("android.permission.CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissAlertDialog(mPermissionDialog);
                        //请求视频、图片权限
                        requestStoragePermission(true);
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissAlertDialog(mPermissionDialog);
                        //请求视频、图片权限
                        requestStoragePermission(false);
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull final Activity activity) {
                // Uses a shorter 50 ms delay than the media explanation dialog.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 删掉之前旧的权限弹框
                        //防止出现两个权限弹框
                        DialogUtils.dismissAlertDialog(mPermissionDialog);
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        mPermissionDialog = DialogUtils.createPermissionAlertDialog(
                                CreateSpareActivity.this.activity, getString(R.string.permission_camera_title), getString(R.string.permission_camera_desc));
                    }
                }, 50);
            }
        }).request();
    }

    /**
     * Builds the dialog once and reuses it; the confirm listener keeps the takePhoto value from
     * the first call, and later calls only show the same dialog again.
     */
    private void showAuthDialog(boolean takePhoto) {
        if (mAuthDialog == null) {
            View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_grant_authorization, null);
            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling drops the pending state, so onResume does nothing when the user
                    // returns.
                    mAuthorizePending = false;
                    DialogUtils.dismissAlertDialog(mAuthDialog);
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm leaves the dialog open and records what to resume before opening the
                    // settings screen.
                    mAuthorizePending = true;
                    mTakePhotoAfterResume = takePhoto;
                    PermissionSettingsUtils.openAppSettings(CreateSpareActivity.this.activity);
                }
            });
            mAuthDialog = DialogUtils.showCenterDialog(this.activity, view);
        }
        DialogUtils.showDialogIfActive(this.activity, mAuthDialog);
    }

    /**
     * One handler for the five bound views, told apart by view id.
     */
    @OnClick({R.id.tv_upload_photo, R.id.tv_arrow, R.id.tv_next, R.id.tv_select_photo, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Skip opens the create screen with backToPage set to home and closes this one.
            case R.id.tv_skip:
                Bundle bundle = new Bundle();
                bundle.putString("backToPage", "home");
                CreateActivity.start(CreateSpareActivity.this.activity, bundle);
                finish();
                break;
            case R.id.tv_arrow:
                // The back arrow logs an analytics event and closes the screen.
                AnalyticsUtils.onEvent(activity, "1035");
                finish();
                break;
            case R.id.tv_next:
                // Moves from the introduction to the photo step, matching the state a later visit
                // opens in.
                ViewUtils.setVisibility(View.GONE, mIntroduceLayout, mNext);
                ViewUtils.setVisibility(View.VISIBLE, mSelectPhotoLayout, step2BtnBottomLayout);
                break;
            case R.id.tv_select_photo:
                // Picking a photo asks for agreement first while the presenter flag is set;
                // otherwise it logs an event and opens the upload screen with the task request.
                if (TextUtils.equals("Android_CN", "Android_CN")) {
                    if (presenter.isShowUploadPhotoAgreeDialog()) {
                        showUploadPhotoTipsDialog(false);
                    } else {
                        AnalyticsUtils.onEvent(activity, "1005");
                        CreateSpareUploadPhotoActivity.open(activity, presenter.getActiveTaskRequest());
                    }
                } else {
                    AnalyticsUtils.onEvent(activity, "1005");
                    CreateSpareUploadPhotoActivity.open(activity, presenter.getActiveTaskRequest());
                }
                break;
            case R.id.tv_upload_photo:
                // Taking photos asks for agreement first while the flag is set; otherwise it
                // starts the permission chain at the camera step.
                if (TextUtils.equals("Android_CN", "Android_CN")) {
                    if (presenter.isShowUploadPhotoAgreeDialog()) {
                        showUploadPhotoTipsDialog(true);
                    } else {
                        requestCameraPermission();
                    }
                } else {
                    requestCameraPermission();
                }
                break;
        }
    }

    /**
     * Agreement prompt placed in front of both photo actions; isTakePhoto picks which action runs
     * once the user agrees.
     */
    private void showUploadPhotoTipsDialog(boolean isTakePhoto) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upload_photo_tips, null);
        AlertDialog dialog = DialogUtils.createCenterDialog(activity, view, false, true, false);
        view.findViewById(R.id.tv_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejecting only closes the dialog, so the flag stays set and the prompt returns
                // on the next tap.
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(dialog);
                // Agreeing clears the flag in the presenter before continuing, so later taps go
                // straight to the action.
                presenter.setShowUploadPhotoAgreeDialog(false);
                if (isTakePhoto) {
                    requestCameraPermission();
                } else {
                    AnalyticsUtils.onEvent(activity,"1005");
                    CreateSpareUploadPhotoActivity.open(activity, presenter.getActiveTaskRequest());
                }
            }
        });
        DialogUtils.showDialogIfActive(activity, dialog);
    }
}
