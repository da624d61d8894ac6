/*
 * Runs a two-step screen for creating a spare, or editing one when a model is passed in. Step one
 * shows example tips. Step two lets the user add up to 9 photos from the camera or the gallery,
 * after a camera-then-storage permission chain. Each added photo is uploaded through the presenter
 * and shown in a grid whose trailing entry without a source path is the add button. On submit the
 * statuses, photo count and name are checked, and the images are re-verified every 3 seconds until
 * every audit ends or 21 results arrive. Then a create or modify task is sent, and the result
 * picks the next screen from the user's remaining character quota.
 */
package com.belriria.animix.cn.ui.spare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.CreateSpareContract;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.User;
import com.belriria.animix.cn.model.bean.req.SpareTaskModel;
import com.belriria.animix.cn.model.bean.req.VerifyImgModel;
import com.belriria.animix.cn.model.bean.res.SpareTaskResponse;
import com.belriria.animix.cn.model.bean.res.UserInfo;
import com.belriria.animix.cn.model.bean.res.UserSpareModel;
import com.belriria.animix.cn.presenter.CreateSparePresenter;
import com.belriria.animix.cn.ui.adapter.TakePhotoAdapter;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.AppSettingsUtils;
import com.belriria.animix.cn.util.ArrayUtils;
import com.belriria.animix.cn.util.CacheDirUtils;
import com.belriria.animix.cn.util.CameraUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.PermissionHelper;
import com.belriria.animix.cn.util.ScreenUtils;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.ViewUtils;

import picker.ImageItem;

import account.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：创建我的角色activity
 */
public class CreateSpareActivity extends BaseActivity<CreateSparePresenter> implements CreateSpareContract.View,
        TakePhotoAdapter.OnItemViewClickListener {

    private static final String TAG = "CreateSpareActivity";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.mTakePhotoRecyclerView)
    RecyclerView mTakePhotoRecyclerView;
    @BindView(R.id.editText)
    EditText mEditText;
    @BindView(R.id.mNameEditLayout)
    LinearLayout mNameEditLayout;
    @BindView(R.id.mConditionTipLayout)
    LinearLayout mConditionTipLayout;
    @BindView(R.id.mFirstTipsImg)
    ImageView mFirstTipsImg;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    /**
     * The correct and incorrect example images are resized by adjustImageHeights so each row fits
     * the screen width.
     */
    @BindView(R.id.mSpareCorrectImg1)
    ImageView mSpareCorrectImg1;
    @BindView(R.id.mSpareCorrectImg2)
    ImageView mSpareCorrectImg2;
    @BindView(R.id.mSpareCorrectImg3)
    ImageView mSpareCorrectImg3;
    @BindView(R.id.mSpareIncorrectImg1)
    ImageView mSpareIncorrectImg1;
    @BindView(R.id.mSpareIncorrectImg2)
    ImageView mSpareIncorrectImg2;
    @BindView(R.id.mSpareIncorrectImg3)
    ImageView mSpareIncorrectImg3;
    @BindView(R.id.mSpareIncorrectImg4)
    ImageView mSpareIncorrectImg4;

    /**
     * Owns the grid list shared by every handler below; an entry whose source path is null or
     * empty stands for the add button and is kept at the end.
     */
    private TakePhotoAdapter adapter;

    /**
     * Set just before the camera is launched with request code 4, and read back in
     * onActivityResult to add the captured file.
     */
    private String photoPath;

    /**
     * Read from the "spare_model" extra; non-null means the final task modifies this model's id
     * instead of creating a new spare.
     */
    private UserSpareModel spareModel;

    /**
     * Only ever moves from 1 to 2, on the first tap of next.
     */
    private int step = 1; // 1为条件提示第一步，2为照片上传和名字输入第二步

    private AlertDialog pickDialog;
    private Dialog storagePermissionDialog;
    private Dialog cameraPermissionDialog;
    private AlertDialog loadingDialog;
    /**
     * True while the user has left for the app settings from pickDialog; onResume uses it to
     * reopen the photo source chooser once storage permission is granted.
     */
    private boolean returningFromSettings;

    /**
     * Posted 2500 ms after an error or retry dialog is shown, and removed before each new one so
     * an older timer cannot close the new dialog early.
     */
    private final Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(loadingDialog);
        }
    };

    /**
     * Reset to 0 on submit and incremented on every verification result, so polling stops after
     * the 21st result that is still unaudited.
     */
    private int verifyCount; // 轮训查询的次数

    /**
     * Re-queries verification with the grid's current photos rather than the list captured at
     * submit time.
     */
    private final Runnable verifyTask = new Runnable() {
        @Override
        public void run() {
            presenter.verifyImg(adapter.getImagesWithSourcePath());
        }
    };

    /**
     * Worked example: on a 1080 px wide screen at density 3, 58 dp is 174 px, so each correct
     * image is (1080-174)/3 = 302 px high; 62 dp is 186 px, so each incorrect image is
     * (1080-186)/4 = 223 px after integer division.
     */
    private void adjustImageHeights() {
        int correctHeight = (ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 58.0F)) / 3;
        int incorrectHeight = (ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 62.0F)) / 4;

        mSpareCorrectImg1.getLayoutParams().height = correctHeight;
        mSpareCorrectImg2.getLayoutParams().height = correctHeight;
        mSpareCorrectImg3.getLayoutParams().height = correctHeight;
        mSpareIncorrectImg1.getLayoutParams().height = incorrectHeight;
        mSpareIncorrectImg2.getLayoutParams().height = incorrectHeight;
        mSpareIncorrectImg3.getLayoutParams().height = incorrectHeight;
        mSpareIncorrectImg4.getLayoutParams().height = incorrectHeight;
    }

    /**
     * Step 1 shows the condition tips with the "add photos" button text; any other step shows the
     * photo grid and name input with "done".
     */
    private void updateStepUi() {
        if (step == 1) {
            title.setText(R.string.add_reference_schematic);
            mNext.setText(R.string.add_photos);
            ViewUtils.setVisibility(View.VISIBLE, mConditionTipLayout, mFirstTipsImg);
            ViewUtils.setVisibility(View.GONE, mTakePhotoRecyclerView, mNameEditLayout);
        } else {
            title.setText(R.string.create_my_spare);
            mNext.setText(R.string.done);
            ViewUtils.setVisibility(View.GONE, mConditionTipLayout, mFirstTipsImg);
            ViewUtils.setVisibility(View.VISIBLE, mTakePhotoRecyclerView, mNameEditLayout);
        }
    }

    private void initRecyclerView() {
        // Three columns, so the 9-photo limit fills at most three rows.
        mTakePhotoRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mTakePhotoRecyclerView.setHasFixedSize(true);

        // The grid starts with a single empty entry, which acts as the add button.
        SourceItemImages data = new SourceItemImages();
        List<SourceItemImages> list = new ArrayList<>();
        list.add(data);
        adapter = new TakePhotoAdapter(activity, list);
        adapter.setListener(this);
        mTakePhotoRecyclerView.setAdapter(adapter);
    }

    /**
     * The two final audit outcomes; any status outside this pair means the audit is still running.
     */
    String[] auditStatuses = new String[] {"COMPLIANCE", "NON_COMPLIANCE"};
    /**
     * Returns true only if both the safety and the regular audit status of every image have
     * reached a final outcome; an empty list returns true.
     */
    private boolean allImagesAudited(List<SourceItemImages> images) {
        for (int i = 0; i < images.size(); i++) {
            SourceItemImages image = images.get(i);
            String safeauditstatus = image.getSafeauditstatus();
            String auditstatus = image.getAuditstatus();
            if (!ArrayUtils.contains(safeauditstatus, auditStatuses) ||
                    !ArrayUtils.contains(auditstatus, auditStatuses)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Camera grant or denial both move on to the storage request, carrying the camera outcome as a
     * flag; the storage step decides what is shown.
     */
    private void requestCameraPermission() {
        PermissionUtils.permission("android.permission.CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissDialog(cameraPermissionDialog);
                        requestStoragePermission(true);
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissDialog(cameraPermissionDialog);
                        requestStoragePermission(false);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(@NonNull final Activity hostActivity) {
                        // The explanation dialog is created 300 ms after the permission host
                        // opens, skipped if that host is already closing, and kept in a field so
                        // both callbacks can dismiss it.
                        HandlerUtils.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                                    return;
                                }
                                cameraPermissionDialog = DialogUtils.createMessageDialog(
                                        activity,
                                        getString(R.string.camera_permission_dialog_title),
                                        getString(R.string.camera_permission_dialog_message)
                                );
                            }
                        }, 300);
                    }
                })
                .request();
    }

    /**
     * Granted with camera leads to the camera-or-gallery chooser; granted without camera, or
     * denied, leads to pickDialog, which offers the app settings.
     */
    private void requestStoragePermission(final boolean cameraChosen) {
        PermissionUtils.permission(PermissionHelper.getStoragePermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissDialog(storagePermissionDialog);
                        if (cameraChosen) {
                            showCameraOrPhotoDialog();
                        } else {
                            showPickDialog();
                        }
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissDialog(storagePermissionDialog);
                        showPickDialog();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(@NonNull final Activity activity) {
                        HandlerUtils.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }
                                // The callback parameter named activity shadows the field, so the
                                // outer activity is named explicitly here.
                                storagePermissionDialog = DialogUtils.createMessageDialog(
                                        CreateSpareActivity.this.activity,
                                        getString(R.string.storage_permission_dialog_title),
                                        getString(R.string.storage_permission_dialog_message)
                                );
                            }
                        }, 300);
                    }
                })
                .request();
    }

    private void addCapturedPhoto(String photoPath) {
        // An empty path means no capture path was recorded, so nothing is added.
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }

        appendPhoto(photoPath);
    }

    private void appendPhoto(String photoPath) {
        // Wraps the single captured path as an ImageItem so camera and gallery results share
        // appendImages.
        ImageItem imageItem = new ImageItem();
        imageItem.setPath(photoPath);
        ArrayList<ImageItem> selectItems = new ArrayList<>();
        selectItems.add(imageItem);
        appendImages(selectItems);
    }

    /**
     * description：权限被拒绝时的确认弹窗，确定后跳转到应用设置
     */
    private void showPickDialog() {
        // inflate message layout
        if (pickDialog == null) {
            // Built on first use and reused afterwards, so the listeners below are attached only
            // once.
            View messageLayout = LayoutInflater.from(activity).inflate(R.layout.layout_basic_confirm_dialog, null);
            messageLayout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returningFromSettings = false;
                    DialogUtils.dismissAlertDialog(pickDialog);
                }
            });
            messageLayout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open while the user is in settings; onResume closes it if
                    // storage permission was granted there.
                    returningFromSettings = true;
                    AppSettingsUtils.openAppSettings(activity);
                }
            });
            pickDialog = DialogUtils.createSimpleDialog(activity, messageLayout);
        }
        DialogUtils.showAlertDialog(activity, pickDialog);
    }

    private void showCameraOrPhotoDialog() {
        // The camera item creates a cache file, records its path, and starts the camera with
        // request code 4, which onActivityResult matches; a failure is only logged and no photo is
        // added.
        presenter.showPickDialog(activity, new CreateSparePresenter.DialogItemClickListener() {
            @Override
            public void itemCameraClick() {
                try {
                    File file = CacheDirUtils.createImageFile(activity);
                    CreateSpareActivity.this.photoPath = file.getPath();
                    CameraUtils.takePhoto(activity, 4, file);
                } catch (Exception e) {
                    LogUtils.e(TAG, "拍照失败--->" + e.getMessage());
                }
            }

            // The gallery is limited to the free slots, for example 4 existing photos allow 9 - 4
            // = 5 more; its result is handled under request code 1.
            @Override
            public void itemPhotoClick() {
                // 相册进入相册页面
                PhotoPickerActivity.start(activity, 9 - adapter.countImagesWithSourcePath());
            }
        });
    }

    /**
     * description：条件提示弹窗
     */
    private void showErrorDialog(String msg) {
        // The message dialog replaces loadingDialog and is closed automatically after 2500 ms.
        HandlerUtils.getInstance().removeCallbacks(hideLoadingTask);
        // inflate message layout
        View messageLayout = LayoutInflater.from(activity).inflate(R.layout.layout_condition_loading_dialog, null);
        ((TextView) messageLayout.findViewById(R.id.tv_msg)).setText(msg);
        // create alert dialog
        loadingDialog = DialogUtils.createCenterDialog(activity, messageLayout, true, true, false);
        DialogUtils.showAlertDialog(activity, loadingDialog);
        HandlerUtils.getInstance().postDelayed(hideLoadingTask, 2500);
    }

    /**
     * description：照片生成失败或不合规，显示弹窗
     */
    private void showRetryDialog() {
        // Same timing as showErrorDialog, with the fixed retry layout and no message text.
        HandlerUtils.getInstance().removeCallbacks(hideLoadingTask);
        // inflate message layout
        View messageLayout = LayoutInflater.from(activity).inflate(R.layout.layout_retry_dialog, null);
        // create alert dialog
        loadingDialog = DialogUtils.createCenterDialog(activity, messageLayout, true, true, false);
        DialogUtils.showAlertDialog(activity, loadingDialog);
        HandlerUtils.getInstance().postDelayed(hideLoadingTask, 2500);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, CreateSpareActivity.class);
        context.startActivity(starter);
    }

    /**
     * The model travels as a Serializable extra and is read back in initData.
     */
    public static void start(Context context, UserSpareModel spareModel) {
        Intent starter = new Intent(context, CreateSpareActivity.class);
        starter.putExtra("spare_model", spareModel);
        context.startActivity(starter);
    }

    // 移除末尾的添加按钮，追加新图片并上传，未满9张时补回添加按钮
    private void appendImages(ArrayList<ImageItem> selectItems) {
        // Worked example: with [A, B, add] and two new photos, the add entry is removed, C and D
        // are appended as GENERATING, giving 4 entries, and since 4 < 9 the add entry returns.
        // Only C and D are uploaded. With 8 photos and 1 new one, the list ends at 9 entries and
        // no add entry is restored.
        List<SourceItemImages> items = adapter.getItems();
        SourceItemImages last = items.get(items.size() - 1);
        if (last.getSourcePath() == null) {
            items.remove(last);
        }
        List<SourceItemImages> uploadItems = new ArrayList<>();
        for (ImageItem imageItem : selectItems) {
            SourceItemImages data = new SourceItemImages();
            data.setSourcePath(imageItem.getPath());
            data.setStatus("GENERATING");
            uploadItems.add(data);
        }
        items.addAll(uploadItems);
        if (items.size() < 9) {
            items.add(new SourceItemImages());
        }
        adapter.setItems(items);
        presenter.uploadImg(uploadItems);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_spare;
    }

    @Override
    protected CreateSparePresenter createPresenter() {
        return new CreateSparePresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtils.setup(this);
        // Null when started through start(Context), which selects the create path at submit.
        spareModel = (UserSpareModel) getIntent().getSerializableExtra("spare_model");
        updateStepUi();
        initRecyclerView();
        adjustImageHeights();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are used, so a cancelled capture leaves the grid unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // 相册获取到的图片
                ArrayList<ImageItem> selectItems = (ArrayList<ImageItem>) data.getExtras().getSerializable("selectItems");
                // An empty gallery selection adds nothing and triggers no upload.
                if (!CollectionUtils.isEmpty(selectItems)) {
                    appendImages(selectItems);
                }
            } else if (requestCode == 4) {
                // 拍摄的照片
                addCapturedPhoto(photoPath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed and both runnables removed so no delayed verify call or dialog
        // dismissal runs after the screen is gone.
        DialogUtils.dismissAlertDialog(pickDialog);
        DialogUtils.dismissAlertDialog(loadingDialog);
        DialogUtils.dismissDialog(storagePermissionDialog);
        DialogUtils.dismissDialog(cameraPermissionDialog);
        HandlerUtils.getInstance().removeCallbacks(verifyTask);
        HandlerUtils.getInstance().removeCallbacks(hideLoadingTask);
        super.onDestroy();
    }

    @Override
    public void onItemAddClick() {
        // Every tap on the add entry starts the whole camera-then-storage permission chain again.
        requestCameraPermission();
        AnalyticsUtils.onEvent(activity, "1005");
    }

    /**
     * Worked example: deleting one of 9 photos leaves 8 with a photo last, so an add entry is
     * appended; deleting one of 5 photos plus the add entry leaves the add entry last, so nothing
     * is appended.
     */
    @Override
    public void onItemDelete(SourceItemImages data, int position) {
        List<SourceItemImages> list = adapter.getItems();
        list.remove(data);
        // 未达到最大数量且末尾没有添加按钮时，补回添加按钮
        if (list.size() < 9 && !TextUtils.isEmpty(list.get(list.size() - 1).getSourcePath())) {
            list.add(new SourceItemImages());
        }
        adapter.setItems(list);
        AnalyticsUtils.onImageEvent(activity, data.getImageid(), "1052");
    }

    /**
     * The item is marked GENERATING and re-uploaded alone; uploadImgResult later swaps it for the
     * returned entry.
     */
    @Override
    public void onItemRetry(SourceItemImages data, int position) {
        data.setStatus("GENERATING");
        List<SourceItemImages> list = new ArrayList<>();
        list.add(data);
        adapter.notifyDataSetChanged();
        presenter.uploadImg(list);
    }

    @Override
    public void onResume() {
        // Runs only after a return from settings through pickDialog, and only if storage
        // permission is now held.
        if (returningFromSettings && PermissionHelper.hasStoragePermission()) {
            returningFromSettings = false;
            DialogUtils.dismissAlertDialog(pickDialog);
            showCameraOrPhotoDialog();
        }
        super.onResume();
    }

    @OnClick({R.id.close, R.id.back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.close:
                // 关闭上传页面
                AnalyticsUtils.onEvent(activity, "1035");
                finish();
                break;

            case R.id.next:
                // The first tap switches to the photo step and starts the permission chain right
                // away, so the user can add a photo at once.
                if (step == 1) {
                    // 去添加参考图页面
                    step = 2;
                    updateStepUi();
                    requestCameraPermission();
                    AnalyticsUtils.onEvent(activity, "1034");
                } else {
                    if (spareModel != null) {
                        AnalyticsUtils.onEvent(activity, "1018");
                    } else {
                        AnalyticsUtils.onEvent(activity, "1006");
                    }

                    // Only real photos are checked; the add entry is excluded.
                    List<SourceItemImages> images = adapter.getImagesWithSourcePath();

                    if (CollectionUtils.isEmpty(images)) {
                        showErrorDialog(getString(R.string.photo7));
                        return;
                    }

                    // compliantCount counts photos whose status is still GENERATING, which means
                    // they are still uploading.
                    int compliantCount = 0;
                    int nonCompliantCount = 0;
                    int generateFailedCount = 0;
                    for (int i = 0; i < images.size(); i++) {
                        SourceItemImages image = images.get(i);
                        if (TextUtils.equals("NON_COMPLIANCE", image.getSafeauditstatus()) ||
                                TextUtils.equals("NON_COMPLIANCE", image.getAuditstatus())) {
                            nonCompliantCount++;
                        }
                        String status = image.getStatus();
                        if (TextUtils.equals("GENERATING", status)) {
                            compliantCount++;
                        }
                        if (TextUtils.equals("GENERATE_FAILED", status)) {
                            generateFailedCount++;
                        }
                    }

                    // Checks run in order: uploading first, then non-compliant or failed photos,
                    // then fewer than 5 photos, then an empty name. For example, 6 photos with one
                    // GENERATE_FAILED and none uploading shows the retry dialog.
                    if (compliantCount > 0) {
                        showErrorDialog(getString(R.string.photo8));
                        return;
                    } else if (nonCompliantCount > 0) {
                        showRetryDialog();
                        return;
                    } else if (generateFailedCount > 0) {
                        showRetryDialog();
                        return;
                    }

                    if (images.size() < 5) {
                        showErrorDialog(getString(R.string.photo7));
                        return;
                    }
                    if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                        showErrorDialog(getString(R.string.tips4));
                        return;
                    }

                    showProgress(getString(R.string.please_wait));

                    verifyCount = 0;
                    // The button stays disabled until a task result, a task error, a verify error,
                    // a non-compliant outcome or the polling limit re-enables it, which blocks a
                    // second submit in between.
                    mNext.setEnabled(false);
                    presenter.verifyImg(images);
                }

                break;
        }
    }

    /**
     * The task id and the source image ids are filled in from the response if the model lacks
     * them, taking the ids in response order. The next screen then depends on quota: for example,
     * a limit of 3 with 3 used leaves 0, which opens the star card screen, while no user info goes
     * straight to the waiting screen. The screen always finishes afterwards.
     */
    @Override
    public void spareModelTaskResult(SpareTaskResponse result) {
        mNext.setEnabled(true);
        dismissProgress();

        UserSpareModel model = result.getModel();
        if (TextUtils.isEmpty(model.getTaskid())) {
            model.setTaskid(result.getTask().getTaskid());
        }
        if (CollectionUtils.isEmpty(model.getSourceImgIds())) {
            List<SourceItemImages> images = result.getImages();
            List<String> imageIds = new ArrayList<>();
            for (SourceItemImages imgItem : images) {
                imageIds.add(imgItem.getImageid());
            }
            model.setSourceImgIds(imageIds);
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            User user = userInfo.getUser();
            int availableCount = user.getUsercharacterlimit() - user.getUsercharactercnt();
            if (availableCount > 0) {
                SpareWaitingActivity.start(activity, result.getModel(), "create_spare");
            } else {
                SendStarSpareCardActivity.start(activity, result.getModel());
            }
        } else {
            SpareWaitingActivity.start(activity, result.getModel(), "create_spare");
        }
        finish();
    }

    /**
     * Ends the submit: the button is re-enabled, the progress closes and the error text is shown.
     */
    @Override
    public void spareModelTaskResultError(String error) {
        mNext.setEnabled(true);
        dismissProgress();
        ToastUtils.show(error);
    }

    /**
     * upLoadImg and disPlayImg are paired by index, so disPlayImg needs at least as many entries
     * as upLoadImg. Each returned entry takes the local path and replaces its local counterpart,
     * being re-added at the end. A counterpart already deleted is not found and its returned entry
     * is dropped. Example: [A, B, add] becomes [A', B', add]. Synchronized with verifyImgResult so
     * the two don't edit the list at once.
     */
    @Override
    public synchronized void uploadImgResult(List<SourceItemImages> upLoadImg, List<SourceItemImages> disPlayImg) {
        for (int i = 0; i < upLoadImg.size(); i++) {
            upLoadImg.get(i).setSourcePath(disPlayImg.get(i).getSourcePath());
        }
        List<SourceItemImages> list = adapter.getItems();
        SourceItemImages data = list.get(list.size() - 1);
        if (data.getSourcePath() == null) {
            list.remove(data);
        }
        for (int i = 0; i < upLoadImg.size(); i++) {
            if (adapter.getItems().remove(disPlayImg.get(i))) {
                adapter.getItems().add(upLoadImg.get(i));
            }
        }
        if (list.size() < 9) {
            list.add(new SourceItemImages());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the given items GENERATE_FAILED, so a later submit routes to the retry dialog and the
     * item can be retried.
     */
    @Override
    public void uploadImgResultFail(String msg, List<SourceItemImages> items) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus("GENERATE_FAILED");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes any pending poll first so only one is ever queued. When all audits are final, the
     * statuses are copied onto grid items matched by image id. Any non-compliant image shows the
     * retry dialog; otherwise the trimmed name and the verified ids are sent as a modify or create
     * task, and the progress stays until that task answers. While audits are pending, a poll is
     * re-queued every 3000 ms until verifyCount exceeds 20, which is about 60 seconds of retries.
     */
    @Override
    public synchronized void verifyImgResult(List<SourceItemImages> allImages, VerifyImgModel verifyImgModel,
                                             List<SourceItemImages> images) {
        verifyCount++;
        HandlerUtils.getInstance().removeCallbacks(verifyTask);

        if (allImagesAudited(allImages)) {
            int nonCompliantCount = 0;
            for (int i = 0; i < allImages.size(); i++) {
                SourceItemImages image = allImages.get(i);
                if (TextUtils.equals("NON_COMPLIANCE", image.getSafeauditstatus()) ||
                        TextUtils.equals("NON_COMPLIANCE", image.getAuditstatus())) {
                    nonCompliantCount++;
                }
            }

            List<SourceItemImages> items = adapter.getItems();

            for (int i = 0; i < items.size(); i++) {
                SourceItemImages item = items.get(i);
                for (int j = 0; j < allImages.size(); j++) {
                    SourceItemImages sourceItemImages = allImages.get(j);
                    if (TextUtils.equals(item.getImageid(), sourceItemImages.getImageid())) {
                        item.setImageid(sourceItemImages.getImageid());
                        item.setStatus(sourceItemImages.getStatus());
                        item.setSafeauditstatus(sourceItemImages.getSafeauditstatus());
                        item.setAuditstatus(sourceItemImages.getAuditstatus());
                    }
                }
            }

            // 同时满足全部审查全部结束，且全部合规
            if (nonCompliantCount > 0) {
                mNext.setEnabled(true);
                adapter.notifyDataSetChanged();
                dismissProgress();
                showRetryDialog();
            } else {
                SpareTaskModel taskModel = new SpareTaskModel();
                taskModel.setName(mEditText.getText().toString().trim());
                taskModel.setImageIds(verifyImgModel.getImageids());
                if (spareModel != null) {
                    presenter.modifySpareModelTask(spareModel.getModelid(), taskModel);
                } else {
                    presenter.spareModelTask(taskModel);
                }
            }
        } else {
            if (verifyCount > 20) {
                dismissProgress();
                ToastUtils.show(getString(R.string.photo9));
                mNext.setEnabled(true);
            } else {
                HandlerUtils.getInstance().postDelayed(verifyTask, 3000);
            }
        }
    }

    /**
     * A verify failure ends the submit with no further polling.
     */
    @Override
    public void verifyImgResultError(int errorCode) {
        dismissProgress();
        ToastUtils.show(getString(R.string.photo9));
        mNext.setEnabled(true);
    }

}
