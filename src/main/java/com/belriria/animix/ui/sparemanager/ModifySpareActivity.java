/*
 * Screen for revising a spare model's photos: one front-face photo, up to nine multi-angle photos,
 * a grid of rejected ("poor") photos and a static grid of reference examples. Picking runs through
 * a storage-permission request, PhotoPickerActivity and onActivityResult into
 * handleSelectedPhotos, which marks good picks GENERATING and hands them to the presenter for
 * upload; uploadImgResult or uploadImgResultFail then update the beans and the confirm button. On
 * confirm, startVerify asks the presenter to check the images, and verifyImgResult polls every
 * three seconds until every audit status is final. Rejected and duplicate images then move to the
 * poor grid, and if enough remain, submitSpareTask sends the task. spareModelTaskResult opens the
 * waiting screen and closes this one. The confirm button carries shared state: selected means
 * ready to submit, disabled means work is in flight, and the tag "vip" means a tap opens the VIP
 * purchase screen.
 */
package com.belriria.animix.ui.sparemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.AngEventConstant;
import com.belriria.animix.contract.ModifySpareContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.LocalPhotoModel;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.presenter.ModifySparePresenter;
import com.belriria.animix.ui.adapter.LocalPhotoAdapter;
import com.belriria.animix.ui.adapter.TakePhotoAdapter;
import com.belriria.animix.ui.custom.ImageViewActivity;
import com.belriria.animix.ui.spare.SpareWaitingActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.StorageUtil;
import com.belriria.animix.util.StringViewUtil;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import picker.PhotoItem;
import app.config.SpareTaskManager;

/**
 * ClassName:  修改备用模特
 */
public class ModifySpareActivity extends BaseActivity<ModifySparePresenter> implements ModifySpareContract.View {

    /**
     * Hint shown only when the model has no main face image and the language is "zh"; in other
     * languages the bottom hint is shown instead, and both are hidden once a main face exists.
     */
    @BindView(R.id.tv_front_face_desc)
    TextView mFrontFaceDescTxt;

    @BindView(R.id.tv_front_face_desc_bottom)
    TextView mFrontFaceDescBottomTxt;

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;

    @BindView(R.id.recyclerview_take_photo_front)
    RecyclerView mTakePhotoFrontRecyclerView;

    /**
     * Grid of multi-angle photos. It holds at most nine entries, counting the trailing blank add
     * tile.
     */
    @BindView(R.id.tv_suppment_multi_angle_photo)
    RecyclerView mTakePhotoAngleRecyclerView;

    /**
     * Receives every image rejected by the picker, by the audit or by the duplicate check. Its
     * parent layout is made visible the first time one arrives.
     */
    @BindView(R.id.recyclerview_poor_photo)
    RecyclerView mPoorPhotoRecyclerView;

    @BindView(R.id.recyclerview_reference_photo)
    RecyclerView mReferenceRecyclerView;

    /**
     * Selected means the photo counts allow submission. Disabled while an upload or a verification
     * is running. Tagged "vip" when the modify quota is used up for a non-VIP user.
     */
    @BindView(R.id.tv_confirm_btn)
    TextView mConfirmBtn;

    /**
     * Reference image that is shown only when the app language is "zh".
     */
    @BindView(R.id.iv_refrence_img_cn)
    ImageView mRefrenceCnImg;

    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    @BindView(R.id.ll_poor_photo_layout)
    LinearLayout mPoorPhotoMainLayout;

    /**
     * Holds the single front photo, or a blank SourceItemImages that acts as the add tile when no
     * photo is present.
     */
    private TakePhotoAdapter frontPhotoAdapter;
    private TakePhotoAdapter anglePhotoAdapter;
    private TakePhotoAdapter poorPhotoAdapter;
    private LocalPhotoAdapter referencePhotoAdapter;
    /**
     * Built once, on first use in showPermissionDialog, and reused for every later denial.
     */
    private AlertDialog permissionDialog;
    /**
     * Tip shown over the system permission request. It is replaced on each request and dismissed
     * on grant, on denial and in onDestroy.
     */
    private AlertDialog storePermissionDialog;
    /**
     * Replaced on each showTipDialog call and closed by dismissTipTask 2.5 s after it is shown.
     */
    private AlertDialog tipDialog;
    /**
     * Set when the user leaves for app settings from the permission dialog, so that onResume knows
     * to check the permission again.
     */
    private boolean returnFromSettings = false;
    /**
     * Makes the first refreshConfirmButton call, the one from initData, leave the button
     * unselected whatever photos are already present.
     */
    private boolean firstRefresh = true;
    /**
     * The layout's own label, saved so that refreshConfirmButton can restore it after replacing it
     * with quota or VIP text.
     */
    private CharSequence confirmBtnText;
    /**
     * Server-side model details, including the remaining modify count and the main face id.
     * setSpareModelResult replaces it after a VIP activation.
     */
    private UserSpareModel userSpareModel;
    private SpareModel spareModel;

    /**
     * Posted by showTipDialog and removed before each new tip and in onDestroy, so an older timer
     * cannot close a newer dialog.
     */
    private final Runnable dismissTipTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismiss(tipDialog);
        }
    };

    /**
     * Counts verifyImgResult callbacks since startVerify reset it. Once it passes 20, polling
     * stops.
     */
    private int verifyAttempts;

    /**
     * Rebuilds the front-plus-angle list from the adapters on every retry, instead of keeping the
     * list from the click, so the check follows the current grids. The front image stays first,
     * because the presenter treats the first id as the main face.
     */
    private final Runnable verifyRetryTask = new Runnable() {
        @Override
        public void run() {
            List<SourceItemImages> frontImgs = frontPhotoAdapter.getValidImages();
            List<SourceItemImages> angleImgs = anglePhotoAdapter.getValidImages();
            List<SourceItemImages> newSpareList = new ArrayList<>();
            // Depends on the front grid still holding a valid image; the confirm click only starts
            // verification when one was there.
            newSpareList.add(0, frontImgs.get(0));
            newSpareList.addAll(angleImgs);
            presenter.verifyImg(newSpareList.get(0).getImageid(), newSpareList);
        }
    };

    /**
     * Starts the audit poll for the list built at click time. The counter is reset and confirm is
     * disabled so that no second round starts while this one is pending.
     */
    private void startVerify(List<SourceItemImages> verifyList) {
        showLoading2(getString(R.string.img_checking));
        verifyAttempts = 0;
        mConfirmBtn.setEnabled(false);
        presenter.verifyImg(verifyList.get(0).getImageid(), verifyList);
    }

    /**
     * Passes the model as the Serializable extra "spare_model", which initData reads back.
     */
    public static void start(Context context, SpareModel spareModel) {
        Intent intent = new Intent(context, ModifySpareActivity.class);
        intent.putExtra("spare_model", spareModel);
        context.startActivity(intent);
    }

    @Override
    protected ModifySparePresenter createPresenter() {
        return new ModifySparePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_spare;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(this);
        spareModel = (SpareModel) getIntent().getSerializableExtra("spare_model");
        // Without a model or its inner UserSpareModel there is nothing to edit, so the screen
        // closes before any view is set up.
        if (spareModel == null) {
            finish();
            return;
        }
        userSpareModel = spareModel.getModel();
        if (userSpareModel == null) {
            finish();
            return;
        }
        title.setText(R.string.optimize_spare);
        if (TextUtils.equals(LanguageUtils.getLanguage(), "zh")) {
            mRefrenceCnImg.setVisibility(View.VISIBLE);
        } else {
            mRefrenceCnImg.setVisibility(View.GONE);
        }
        setupRecyclerViews();
        // Must run before refreshConfirmButton, which may replace the label with quota or VIP
        // text.
        confirmBtnText = mConfirmBtn.getText();
        refreshConfirmButton();
    }

    /**
     * The two final audit outcomes. Any other value, null included, makes allImagesCompliant
     * report the check as unfinished.
     */
    String[] auditStatuses = {"COMPLIANCE", "NON_COMPLIANCE"};

    /**
     * 查找模特列表
     */
    @Override
    public void setSpareModelResult(List<SpareModel> spareModels) {
        if (CollectionUtils.isEmpty(spareModels)) {
            return;
        }
        SpareModel newModel = findSpareByModelId(spareModels);
        if (newModel != null) {
            spareModel = newModel;
            userSpareModel = spareModel.getModel();
            refreshConfirmButton();
        }
    }

    /**
     * Linear scan on modelid that returns the first match, or null when none matches.
     */
    private SpareModel findSpareByModelId(List<SpareModel> spareModels) {
        for (int i = 0; i < spareModels.size(); i++) {
            SpareModel bean = spareModels.get(i);
            if (TextUtils.equals(bean.getModel().getModelid(), userSpareModel.getModelid())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Builds the four grids. All use three columns and the same 12dp spacing, and the front and
     * angle grids share click behaviour apart from the front flag and the picker limit.
     */
    private void setupRecyclerViews() {
        List<SourceItemImages> previews = new ArrayList<>();
        String mainFaceId = userSpareModel.getMainfaceimageid();

        // When a main face id is set, the front grid shows that source image and the hints are
        // hidden. Otherwise a blank add tile is shown with the hint for the current language.
        if (!TextUtils.isEmpty(mainFaceId)) {
            SourceItemImages bean = findSourceImageById(mainFaceId);
            ViewUtils.setVisibility(View.GONE, mFrontFaceDescTxt, mFrontFaceDescBottomTxt);
            previews.add(bean);
        } else {
            if (TextUtils.equals(LanguageUtils.getLanguage(), "zh")) {
                ViewUtils.setVisibility(View.VISIBLE, mFrontFaceDescTxt);
                ViewUtils.setVisibility(View.GONE, mFrontFaceDescBottomTxt);
            } else {
                ViewUtils.setVisibility(View.GONE, mFrontFaceDescTxt);
                ViewUtils.setVisibility(View.VISIBLE, mFrontFaceDescBottomTxt);
            }
            previews.add(new SourceItemImages());
        }

        mTakePhotoFrontRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mTakePhotoFrontRecyclerView.setHasFixedSize(true);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_12);
        mTakePhotoFrontRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacing));

        frontPhotoAdapter = new TakePhotoAdapter(activity, previews);
        frontPhotoAdapter.setListener(new TakePhotoAdapter.OnItemViewClickListener() {
            @Override
            public void onImageClick(SourceItemImages modelBean, int position) {
                // Images still uploading cannot be opened for preview.
                if (TextUtils.equals(modelBean.getStatus(), "GENERATING")) {
                    return;
                }
                Bundle bundle = new Bundle();
                String sourePath = modelBean.getSourcePath();
                // Prefers the local file while it still exists on disk, and falls back to the
                // remote URL.
                bundle.putString("image_url", StorageUtil.exists(sourePath) ? sourePath : modelBean.getImageurl());

                ImageViewActivity.start(activity, bundle);
            }

            @Override
            public void onItemDelete(SourceItemImages bean, int position) {
                // Removing the only front photo leaves the list empty, so a blank add tile is put
                // back to keep the slot tappable.
                List<SourceItemImages> previews = frontPhotoAdapter.getImages();
                previews.remove(bean);
                if (previews.isEmpty()) {
                    previews.add(new SourceItemImages());
                }
                frontPhotoAdapter.setImages(previews);
                refreshConfirmButton();
            }

            @Override
            public void onItemRetry(SourceItemImages bean, int position) {
                // Marks the bean as uploading and redraws its cell. Confirm stays disabled until
                // the upload callback re-enables it.
                bean.setStatus("GENERATING");
                List<SourceItemImages> list = new ArrayList<>();
                list.add(bean);
                frontPhotoAdapter.notifyItemChanged(position);
                mConfirmBtn.setEnabled(false);
                presenter.uploadImg(activity, list, position, true);

            }

            @Override
            public void onItemAddClick() {
                // Without storage permission, taps within 1600 ms of each other are ignored, as
                // are taps while the settings dialog is showing. With permission granted, the
                // picker opens at once.
                if (!PermissionHelper.isGranted()) {
                    if (ClickUtil.isFastClick(1600)) {
                        return;
                    }
                    if (DialogUtils.isShowing(permissionDialog)) {
                        return;
                    }
                }

                openPhotoPicker(true);
            }
        });

        mTakePhotoFrontRecyclerView.setAdapter(frontPhotoAdapter);

        //多角度
        mTakePhotoAngleRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mTakePhotoAngleRecyclerView.setHasFixedSize(true);
        List<SourceItemImages> anglePreviews = new ArrayList<>();
        // Starts from every source image of the model, including the main face. The main face is
        // taken out below so it does not appear in both grids.
        anglePreviews.addAll(spareModel.getSourceImages());

        //脱掉主面部图
        if (!CollectionUtils.isEmpty(previews)) {
            SourceItemImages sourceItemImages = previews.get(0);
            if (sourceItemImages != null) {
                if (!TextUtils.isEmpty(sourceItemImages.getImageid())) {
                    // The bean comes from the same source-image list that was just copied, so
                    // remove finds that very object.
                    anglePreviews.remove(sourceItemImages);
                }
            }
        }

        // Appends the add tile while there are fewer than nine entries. For example, eight
        // existing images plus the tile make nine entries.
        if (!isAngleFull(anglePreviews)) {
            anglePreviews.add(new SourceItemImages());
        }

        mTakePhotoAngleRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacing));

        anglePhotoAdapter = new TakePhotoAdapter(activity, anglePreviews);
        anglePhotoAdapter.setListener(new TakePhotoAdapter.OnItemViewClickListener() {
            @Override
            public void onImageClick(SourceItemImages modelBean, int position) {
                if (TextUtils.equals(modelBean.getStatus(), "GENERATING")) {
                    return;
                }
                Bundle bundle = new Bundle();
                String sourePath = modelBean.getSourcePath();
                bundle.putString("image_url", StorageUtil.exists(sourePath) ? sourePath : modelBean.getImageurl());
                ImageViewActivity.start(activity, bundle);
            }

            @Override
            public void onItemDelete(SourceItemImages bean, int position) {
                List<SourceItemImages> previews = anglePhotoAdapter.getImages();
                previews.remove(bean);
                // After a delete, an add tile is appended only if the last entry is not already
                // blank. For example, deleting one of nine real images leaves eight, and a tile is
                // added to make nine again.
                if (previews.size() < 9) {
                    SourceItemImages addBean = previews.get(previews.size() - 1);
                    if (TextUtils.isEmpty(addBean.getSourcePath()) && TextUtils.isEmpty(addBean.getImageurl())) {
                        //最后一个是替换
                    } else {
                        previews.add(new SourceItemImages());
                    }
                }
                anglePhotoAdapter.setImages(previews);
                refreshConfirmButton();
            }

            @Override
            public void onItemRetry(SourceItemImages bean, int position) {
                bean.setStatus("GENERATING");
                List<SourceItemImages> list = new ArrayList<>();
                list.add(bean);
                anglePhotoAdapter.notifyItemChanged(position);
                mConfirmBtn.setEnabled(false);
                // false tells the presenter and the upload callbacks that the bean belongs to the
                // angle grid.
                presenter.uploadImg(activity, list, position, false);
            }

            @Override
            public void onItemAddClick() {
                if (!PermissionHelper.isGranted()) {
                    if (ClickUtil.isFastClick(1600)) {
                        return;
                    }
                    if (DialogUtils.isShowing(permissionDialog)) {
                        return;
                    }
                }

                openPhotoPicker(false);
            }
        });
        mTakePhotoAngleRecyclerView.setAdapter(anglePhotoAdapter);

        //差照片
        mPoorPhotoRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        mPoorPhotoRecyclerView.setHasFixedSize(true);
        mPoorPhotoRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacing));

        // Starts with no list and in edit mode. It is filled through appendImages after
        // verification and addImages after picking.
        poorPhotoAdapter = new TakePhotoAdapter(activity, null);
        poorPhotoAdapter.setEditMode(true);
        mPoorPhotoRecyclerView.setAdapter(poorPhotoAdapter);

        //修图参考图
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        mReferenceRecyclerView.setLayoutManager(gridLayoutManager);
        mReferenceRecyclerView.setHasFixedSize(true);
        mReferenceRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacing));

        // Six fixed example images with captions that show the user what good photos look like.
        referencePhotoAdapter = new LocalPhotoAdapter(activity, buildCorrectionPhotos());
        mReferenceRecyclerView.setAdapter(referencePhotoAdapter);
    }

    /**
     * Counts the add tile as an entry, so nine or more entries means full. Null or empty counts as
     * not full.
     */
    private boolean isAngleFull(List<SourceItemImages> angleList) {
        if (CollectionUtils.isEmpty(angleList)) {
            return false;
        }
        return angleList.size() >= 9;
    }

    /**
     * Returns true once each returned image has both its safety and content audit at a final
     * value. Because NON_COMPLIANCE counts as final, true means the audit has finished, not that
     * it passed. An empty image list returns true.
     */
    private boolean allImagesCompliant(CheckImageResponse response) {
        List<SourceItemImages> imageList = response.getImages();
        for (int i = 0; i < imageList.size(); i++) {
            SourceItemImages bean = imageList.get(i);
            String auditStatus0 = bean.getSafeauditstatus();
            String auditStatus1 = bean.getAuditstatus();

            if (!StringViewUtil.contains(auditStatus0, auditStatuses) || !StringViewUtil.contains(auditStatus1, auditStatuses)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the storage permissions through PermissionUtils. On grant, the picker allows one
     * photo for the front slot, or nine minus the valid angle images; for example, with three
     * valid angle images the picker allows six.
     */
    private void openPhotoPicker(final boolean isFrontPhoto) {
        if (DialogUtils.isShowing(permissionDialog)) {
            return;
        }

        final String[] permissions = PermissionHelper.getStoragePermissions();

        PermissionUtils builder = PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                //权限回调
                DialogUtils.dismiss(storePermissionDialog);
                if (isFrontPhoto) {
                    PhotoPickerActivity.start(activity, 1, isFrontPhoto);
                } else {
                    PhotoPickerActivity.start(activity, 9 - anglePhotoAdapter.countValidImages(), isFrontPhoto);
                }
            }

            @Override
            public void onDenied() {
                DialogUtils.dismiss(storePermissionDialog);
                showPermissionDialog();
            }
        });
        // Runs when PermissionUtils creates the activity that hosts the request. The tip is shown
        // 50 ms later, and skipped if that activity is already finishing or destroyed.
        builder.theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull final Activity activity) {
                //权限回调
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismiss(storePermissionDialog);
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // The callback parameter named activity hides this screen's field, so the
                        // outer field is named explicitly to show the tip on this screen.
                        storePermissionDialog = DialogUtils.showPermissionTip(ModifySpareActivity.this.activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                    }
                }, 50);
            }
        });
        builder.request();
    }

    /**
     * Cancel clears returnFromSettings and closes the dialog. Confirm sets returnFromSettings and
     * opens app settings, leaving the dialog up so that onResume can close it once the permission
     * is granted.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnFromSettings = false;
                    DialogUtils.dismiss(permissionDialog);
                }
            });

            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnFromSettings = true;
                    PermissionSettingsUtils.openAppSettings(activity);
                }
            });

            permissionDialog = DialogUtils.createDialog(activity, view, false, false, true);
        }

        DialogUtils.show(activity, permissionDialog);
    }

    /**
     * Before handing the model to the waiting screen, fills in a missing task id from the
     * response's task and missing source image ids from the response's images. It then closes this
     * screen.
     */
    @Override
    public void spareModelTaskResult(SpareTaskResponse response) {
        mConfirmBtn.setEnabled(true);
        // Local variable that hides the field; only the model from the response is edited here.
        UserSpareModel userSpareModel = response.getModel();
        if (TextUtils.isEmpty(userSpareModel.getTaskid())) {
            userSpareModel.setTaskid(response.getTask().getTaskid());
        }

        if (CollectionUtils.isEmpty(userSpareModel.getSourceImgIds())) {
            List<SourceItemImages> imagesList = response.getImages();
            List<String> imgIds = new ArrayList<>();
            for (SourceItemImages ids : imagesList) {
                imgIds.add(ids.getImageid());
            }
            userSpareModel.setSourceImgIds(imgIds);
        }

        dismissProgress();
        //跳转到备用等待界面等待审核结果
        SpareWaitingActivity.start(activity, response.getModel(), "create_spare");
        finish();
    }


    /**
     * Submission failed: closes the progress indicator, re-enables confirm and shows the server
     * message.
     */
    @Override
    public void spareModelTaskResultError(String msg) {
        mConfirmBtn.setEnabled(true);
        dismissProgress();
        ToastUtil.show(msg);
    }

    /**
     * Returns the model source image whose id matches, or null when none does.
     */
    private SourceItemImages findSourceImageById(String mainFaceId) {
        List<SourceItemImages> list = spareModel.getSourceImages();
        for (int i = 0; i < list.size(); i++) {
            SourceItemImages sourceItemImages = list.get(i);
            if (TextUtils.equals(sourceItemImages.getImageid(), mainFaceId)) {
                return sourceItemImages;
            }
        }
        return null;
    }

    /**
     * Sets the button's selected state, label and tag. While modify count remains, or while no
     * main face exists yet, it is selected only with exactly one usable front image and at least
     * two usable angle images. Otherwise the quota is used up: VIP users see a "no count" label,
     * and non-VIP users get an enabled button tagged "vip". For example, a count of 0 with a main
     * face set and no VIP gives the purchase label.
     */
    private synchronized void refreshConfirmButton() {
        if (userSpareModel == null) {
            mConfirmBtn.setSelected(false);
            return;
        }

        // Clears the tag and restores the label first, so that a VIP state from an earlier call
        // does not remain after the quota changes.
        mConfirmBtn.setTag(null);
        mConfirmBtn.setText(confirmBtnText);
        if (userSpareModel.getAvailablemodifycnt() > 0) {
            List<SourceItemImages> selectList0 = filterUsableImages(frontPhotoAdapter.getValidImages());
            List<SourceItemImages> selectList1 = filterUsableImages(anglePhotoAdapter.getValidImages());
            if (!CollectionUtils.isEmpty(selectList0) && selectList0.size() == 1 && !CollectionUtils.isEmpty(selectList1) && selectList1.size() >= 2) {
                mConfirmBtn.setSelected(true);
            } else {
                mConfirmBtn.setSelected(false);
            }
        } else if (TextUtils.isEmpty(userSpareModel.getMainfaceimageid())) {
            List<SourceItemImages> selectList0 = filterUsableImages(frontPhotoAdapter.getValidImages());
            List<SourceItemImages> selectList1 = filterUsableImages(anglePhotoAdapter.getValidImages());

            if (!CollectionUtils.isEmpty(selectList0) && selectList0.size() == 1 && !CollectionUtils.isEmpty(selectList1) && selectList1.size() >= 2) {
                mConfirmBtn.setSelected(true);
            } else {
                mConfirmBtn.setSelected(false);
            }
        } else {
            //次数不足

            mConfirmBtn.setSelected(false);
            if (AccountManager.getInstance().isVip()) {
                mConfirmBtn.setText(R.string.optimize_count_not_has);
            } else {
                mConfirmBtn.setEnabled(true);
                mConfirmBtn.setTag("vip");
                mConfirmBtn.setText(R.string.to_vip_get_more_modify_count);
            }
        }

        if (firstRefresh) {
            firstRefresh = false;
            mConfirmBtn.setSelected(false);
        }
    }

    /**
     * Keeps images whose status is ENABLED, whose safety and content audits are not
     * NON_COMPLIANCE, and that are not flagged as duplicates. Null or empty input gives an empty
     * list, never null.
     */
    private List<SourceItemImages> filterUsableImages(List<SourceItemImages> sourceList) {
        List<SourceItemImages> list = new ArrayList<>();

        if (!CollectionUtils.isEmpty(sourceList)) {
            for (int i = 0; i < sourceList.size(); i++) {
                SourceItemImages sourceItemImages = sourceList.get(i);
                if (TextUtils.equals(sourceItemImages.getStatus(), "ENABLED") && !TextUtils.equals("NON_COMPLIANCE", sourceItemImages.getSafeauditstatus()) &&
                        !TextUtils.equals("NON_COMPLIANCE", sourceItemImages.getAuditstatus()) && !sourceItemImages.isSame()) {
                    list.add(sourceItemImages);
                }
            }
        }
        return list;
    }

    /**
     * Builds a new dialog on each call. Cancel only closes it; confirm closes it and starts
     * verification with the list captured at click time.
     */
    private void showConfirmDialog(List<SourceItemImages> verifyList) {
        View view = LayoutInflater.from(activity).inflate(R.layout.use_up_dialog_window_layout, null);
        TextView textview = (TextView) view.findViewById(R.id.tv_title);
        textview.setText(R.string.dialog_modify_confir_tips);

        TextView textView = (TextView) view.findViewById(R.id.tv_next_txt);
        textView.setText(R.string.confirm_modify);

        final AlertDialog dialog = DialogUtils.createDialog(activity, view, false, false, false);
        view.findViewById(R.id.look_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismiss(dialog);
            }
        });

        view.findViewById(R.id.subscribe_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismiss(dialog);
                startVerify(verifyList);
            }
        });
        DialogUtils.show(activity, dialog);
    }

    /**
     * Each callback counts an attempt and cancels any pending retry. If audits are still
     * unfinished, a retry is posted in 3 s; the 21st unfinished result stops the poll, after about
     * one minute of waiting. Once finished, rejected, non-frontal, mismatched-face and duplicate
     * images are moved to the poor grid. If one front image and at least two angle images remain,
     * the task is submitted straight away.
     */
    @Override
    public synchronized void verifyImgResult(CheckImageResponse checkResponse, SpareTaskModel spareTaskModel, List<SourceItemImages> verifyBeans) {
        verifyAttempts++;
        MainHandler.getInstance().remove(verifyRetryTask);
        if (allImagesCompliant(checkResponse)) {
            Map<String, List<SourceItemImages>> map = new HashMap<>();
            List<SourceItemImages> creatNewList = new ArrayList<>();

            List<SourceItemImages> sourceImages = checkResponse.getImages();

            SourceItemImages selectFirstBean = verifyBeans.get(0);

            //把主人脸照片放到list第一位
            if (!TextUtils.equals(selectFirstBean.getImageid(), sourceImages.get(0).getImageid())) {
                SourceItemImages findBean = findImageInList(selectFirstBean.getImageid(), sourceImages);
                if (findBean != null) {
                    sourceImages.remove(findBean);
                    sourceImages.add(0, findBean);
                }
            }
            // Compliant images are classified as follows. The main face becomes failed with
            // non_front_face if the server rejects it as the main face. An image listed as
            // face-incorrect becomes non_same_face. Otherwise images are grouped by content MD5:
            // the first of each MD5 is kept, and later ones are marked as duplicates.
            List<String> faceIncorrectIdList = checkResponse.getFaceIncorrectImageIds();
            for (int i = 0; i < sourceImages.size(); i++) {
                SourceItemImages bean = sourceImages.get(i);
                //排除不合规的
                if (!TextUtils.equals("NON_COMPLIANCE", bean.getSafeauditstatus()) && !TextUtils.equals("NON_COMPLIANCE", bean.getAuditstatus())) {
                    if (TextUtils.equals(selectFirstBean.getImageid(), bean.getImageid()) && !checkResponse.isMainFaceImageIdOk()) {
                        bean.setStatus("GENERATE_FAILED");
                        bean.setLocalStatus("non_front_face");
                    } else if (!CollectionUtils.isEmpty(faceIncorrectIdList) && faceIncorrectIdList.contains(bean.getImageid())) {
                        bean.setStatus("GENERATE_FAILED");
                        bean.setLocalStatus("non_same_face");
                    } else {
                        // The main face is never marked as a duplicate. For example, for angle
                        // images A and B with equal MD5, A is kept and B is flagged same.
                        if (map.containsKey(bean.getContentmd5()) && !TextUtils.equals(selectFirstBean.getImageid(), bean.getImageid())) {
                            bean.setSame(true);
                            List<SourceItemImages> haveList = map.get(bean.getContentmd5());
                            if (haveList != null) {
                                haveList.add(bean);
                            }
                        } else {
                            List<SourceItemImages> newList = new ArrayList<>();
                            bean.setSame(false);
                            newList.add(bean);
                            creatNewList.add(bean);
                            map.put(bean.getContentmd5(), newList);
                        }
                    }
                }
            }

            // Copies the server verdict onto the front grid's bean with the matching id, and
            // collects any bean that is now rejected, failed or a duplicate.
            List<SourceItemImages> checkSourceList0 = new ArrayList<>();
            List<SourceItemImages> selectList0 = frontPhotoAdapter.getImages();

            for (int i = 0; i < selectList0.size(); i++) {
                SourceItemImages sourceItemImages = selectList0.get(i);
                if (sourceItemImages != null) {
                    for (int j = 0; j < sourceImages.size(); j++) {
                        SourceItemImages item = sourceImages.get(j);
                        if (TextUtils.equals(sourceItemImages.getImageid(), item.getImageid())) {
                            sourceItemImages.setImageid(item.getImageid());
                            sourceItemImages.setStatus(item.getStatus());
                            sourceItemImages.setSafeauditstatus(item.getSafeauditstatus());
                            sourceItemImages.setAuditstatus(item.getAuditstatus());
                            sourceItemImages.setSame(item.isSame());
                            if (!TextUtils.isEmpty(item.getLocalStatus())) {
                                sourceItemImages.setLocalStatus(item.getLocalStatus());
                            }
                            if (TextUtils.equals("NON_COMPLIANCE", sourceItemImages.getSafeauditstatus()) ||
                                    TextUtils.equals("NON_COMPLIANCE", sourceItemImages.getAuditstatus()) || TextUtils.equals(sourceItemImages.getStatus(), "GENERATE_FAILED")
                                    || sourceItemImages.isSame()) {
                                checkSourceList0.add(sourceItemImages);
                            }
                        }
                    }
                }
            }

            // Same copy-and-collect step for the angle grid.
            List<SourceItemImages> checkSourceList1 = new ArrayList<>();
            List<SourceItemImages> selectList1 = anglePhotoAdapter.getImages();
            for (int i = 0; i < selectList1.size(); i++) {
                SourceItemImages sourceItemImages = selectList1.get(i);
                if (sourceItemImages != null) {
                    for (int j = 0; j < sourceImages.size(); j++) {
                        SourceItemImages item = sourceImages.get(j);
                        if (TextUtils.equals(sourceItemImages.getImageid(), item.getImageid())) {
                            sourceItemImages.setImageid(item.getImageid());
                            sourceItemImages.setStatus(item.getStatus());
                            sourceItemImages.setSafeauditstatus(item.getSafeauditstatus());
                            sourceItemImages.setAuditstatus(item.getAuditstatus());
                            sourceItemImages.setSame(item.isSame());
                            if (!TextUtils.isEmpty(item.getLocalStatus())) {
                                sourceItemImages.setLocalStatus(item.getLocalStatus());
                            }

                            if (TextUtils.equals("NON_COMPLIANCE", sourceItemImages.getSafeauditstatus()) ||
                                    TextUtils.equals("NON_COMPLIANCE", sourceItemImages.getAuditstatus()) || TextUtils.equals(sourceItemImages.getStatus(), "GENERATE_FAILED")
                                    || sourceItemImages.isSame()) {
                                checkSourceList1.add(sourceItemImages);
                            }

                        }
                    }
                }
            }

            // Rejected beans go to the poor grid and are removed from the grid they came from.
            if (!CollectionUtils.isEmpty(checkSourceList0)) {
                ViewUtils.setVisibility(View.VISIBLE, mPoorPhotoMainLayout);
                poorPhotoAdapter.appendImages(checkSourceList0);
                frontPhotoAdapter.getImages().removeAll(checkSourceList0);
            }

            if (!CollectionUtils.isEmpty(checkSourceList1)) {
                ViewUtils.setVisibility(View.VISIBLE, mPoorPhotoMainLayout);
                poorPhotoAdapter.appendImages(checkSourceList1);
                anglePhotoAdapter.getImages().removeAll(checkSourceList1);
            }

            // Rebuilds both grids from their valid images, then adds an add tile under the same
            // rules used on delete: always for an empty front slot, and for the angle grid when it
            // has fewer than nine entries and its last entry is not already blank.
            List<SourceItemImages> newsSpareList0 = frontPhotoAdapter.getValidImages();
            List<SourceItemImages> newsSpareList1 = anglePhotoAdapter.getValidImages();

            if (newsSpareList0.isEmpty()) {
                newsSpareList0.add(new SourceItemImages());
            }

            if (newsSpareList1.size() < 9) {
                if (!CollectionUtils.isEmpty(newsSpareList1)) {
                    SourceItemImages bean = newsSpareList1.get(newsSpareList1.size() - 1);
                    if (TextUtils.isEmpty(bean.getSourcePath()) && TextUtils.isEmpty(bean.getImageurl())) {
                        //最后一个是替换
                    } else {
                        newsSpareList1.add(new SourceItemImages());
                    }
                } else {
                    newsSpareList1.add(new SourceItemImages());
                }
            }

            frontPhotoAdapter.setImages(newsSpareList0);
            anglePhotoAdapter.setImages(newsSpareList1);
            poorPhotoAdapter.notifyDataSetChanged();
            mConfirmBtn.setEnabled(true);

            List<SourceItemImages> checkList0 = frontPhotoAdapter.getValidImages();
            List<SourceItemImages> checkList1 = anglePhotoAdapter.getValidImages();

            // If the counts still qualify, the front image is put first and submitted without
            // another confirmation. Otherwise loading ends and the button is recomputed so the
            // user can replace the removed photos.
            if (!CollectionUtils.isEmpty(checkList0) && checkList0.size() == 1 && !CollectionUtils.isEmpty(checkList1) && checkList1.size() >= 2) {
                mConfirmBtn.setSelected(true);

                List<SourceItemImages> checkImages = new ArrayList<>();
                checkImages.add(0, checkList0.get(0));
                checkImages.addAll(checkList1);
                //提交备用修改
                submitSpareTask(checkImages);
            } else {
                dismissProgress();
                refreshConfirmButton();
            }
        } else {
            if (verifyAttempts > 20) {
                dismissProgress();
                ToastUtil.show(getString(R.string.verify_fial_retry));
                mConfirmBtn.setEnabled(true);
            } else {
                MainHandler.getInstance().postDelayed(verifyRetryTask, 3000);
            }
        }
    }

    /**
     * Returns the bean with the matching id, or null.
     */
    private SourceItemImages findImageInList(String imageId, List<SourceItemImages> sourceImages) {
        for (int j = 0; j < sourceImages.size(); j++) {
            SourceItemImages sour = sourceImages.get(j);
            if (TextUtils.equals(sour.getImageid(), imageId)) {
                return sour;
            }
        }
        return null;
    }

    /**
     * A failed verification request ends the poll without retrying and re-enables confirm.
     */
    @Override
    public void verifyImgResultError(int code) {
        dismissProgress();
        ToastUtil.show(getString(R.string.verify_fial_retry));
        mConfirmBtn.setEnabled(true);
    }


    /**
     * The first image becomes the main face id, and the id list also includes it. For example, [F,
     * A1, A2] sends mainFaceImageId F and imageIds [F, A1, A2]. Nothing is sent when no model is
     * loaded.
     */
    private void submitSpareTask(List<SourceItemImages> spareList) {
        if (userSpareModel != null) {
            SpareTaskModel spareTaskModel = new SpareTaskModel();
            spareTaskModel.setMainFaceImageId(spareList.get(0).getImageid());
            List<String> imageIds = new ArrayList<>();
            for (int i = 0; i < spareList.size(); i++) {
                SourceItemImages sour = spareList.get(i);
                imageIds.add(sour.getImageid());
            }
            spareTaskModel.setImageIds(imageIds);

            presenter.modifySpareModelTask(userSpareModel.getModelid(), spareTaskModel);
        }
    }

    /**
     * Pairs each verifyBeans entry with the netBeans entry at the same index, so netBeans must be
     * at least as long. The first takes the source path from the second, and the second takes the
     * id and statuses from the first. An analytics event is logged for each image before the
     * affected grid and the button are refreshed.
     */
    @Override
    public synchronized void uploadImgResult(List<SourceItemImages> verifyBeans, List<SourceItemImages> netBeans, int pos, boolean isFrontPhoto) {
        mConfirmBtn.setEnabled(true);
        for (int i = 0; i < verifyBeans.size(); i++) {
            SourceItemImages sourceItemImages = verifyBeans.get(i);
            SourceItemImages netBean = netBeans.get(i);
            sourceItemImages.setSourcePath(netBean.getSourcePath());
            netBean.setAuditstatus(sourceItemImages.getAuditstatus());
            netBean.setImageid(sourceItemImages.getImageid());
            netBean.setStatus(sourceItemImages.getStatus());
            netBean.setSafeauditstatus(sourceItemImages.getSafeauditstatus());

            AnalyticsUtils.setContext(activity);
            AnalyticsUtils.logEvent(AngEventConstant.Event_102, sourceItemImages.getImageid());
        }

        if (isFrontPhoto) {
            frontPhotoAdapter.notifyDataSetChanged();
        } else {
            anglePhotoAdapter.notifyDataSetChanged();
        }

        refreshConfirmButton();
    }

    /**
     * Marks each bean GENERATE_FAILED, a status that filterUsableImages excludes and that
     * verifyImgResult treats as rejected.
     */
    @Override
    public void uploadImgResultFail(String msg, List<SourceItemImages> beans, boolean isFrontPhoto) {
        mConfirmBtn.setEnabled(true);
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setStatus("GENERATE_FAILED");
        }

        if (isFrontPhoto) {
            frontPhotoAdapter.notifyDataSetChanged();
        } else {
            anglePhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks run in this order: a pending spare task shows a tip; the "vip" tag opens purchase; an
     * unselected button does nothing; no network shows a toast; too few photos returns; any photo
     * still uploading shows a tip; otherwise the confirm dialog opens.
     */
    @OnClick({R.id.tv_arrow, R.id.tv_confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                finish();
                break;
            case R.id.tv_confirm_btn:
                if (SpareTaskManager.getInstance().busy) {
                    showTipDialog(getString(R.string.sapre_model_not_complete_waiting));
                    return;
                }

                Object tag = mConfirmBtn.getTag();
                // Must come before the isSelected check, because the VIP state leaves the button
                // unselected.
                if (tag != null && TextUtils.equals("vip", (String) tag)) {
                    //VIP 跳转到购买
                    OpenVipActivity.open(activity);
                    return;
                }

                if (!mConfirmBtn.isSelected()) {
                    return;
                }

                AnalyticsUtils.onEvent(activity, "1095");

                if (!NetworkUtils.isConnected(activity)) {
                    ToastUtil.show(getResources().getString(R.string.network_error));
                    return;
                }

                List<SourceItemImages> spareList0 = frontPhotoAdapter.getValidImages();
                List<SourceItemImages> spareList1 = anglePhotoAdapter.getValidImages();

                if (CollectionUtils.isEmpty(spareList0)) {
                    return;
                }

                if (CollectionUtils.isEmpty(spareList1) || spareList1.size() < 2) {
                    return;
                }

                List<SourceItemImages> checkSpareList = new ArrayList<>();
                // The front image goes first, since verification and submission treat the first
                // entry as the main face.
                checkSpareList.add(0, spareList0.get(0));
                checkSpareList.addAll(spareList1);

                // Any image still uploading blocks the submission until its upload callback
                // arrives.
                int count = 0;
                for (int i = 0; i < checkSpareList.size(); i++) {
                    SourceItemImages sour = checkSpareList.get(i);
                    if (TextUtils.equals("GENERATING", sour.getStatus())) {
                        count++;
                    }
                }

                if (count > 0) {
                    showTipDialog(getString(R.string.toast_spare_wating));
                    return;
                }
                showConfirmDialog(checkSpareList);
                break;
        }
    }

    /**
     * 展示等待提示
     */
    private void showTipDialog(String content) {
        MainHandler.getInstance().remove(dismissTipTask);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView txt = (TextView) view.findViewById(R.id.tv_dialog_title);
        txt.setText(content);
        tipDialog = DialogUtils.createDialog(activity, view, true, true, false);
        DialogUtils.show(activity, tipDialog);
        MainHandler.getInstance().postDelayed(dismissTipTask, 2500);
    }

    /**
     * Reloads the model list after VIP activation so that setSpareModelResult can apply the new
     * quota.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        //刷新
        presenter.getSpareModel();
    }

    /**
     * When returning from app settings with storage permission now granted, closes the permission
     * dialog and clears the flag. If the permission is still missing, the dialog stays open.
     */
    @Override
    public void onResume() {
        if (returnFromSettings && PermissionHelper.hasStoragePermission()) {
            returnFromSettings = false;
            DialogUtils.dismiss(permissionDialog);

        }
        super.onResume();
    }

    /**
     * Closes open dialogs and removes posted runnables so that none of them runs against a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismiss(permissionDialog);
        DialogUtils.dismiss(tipDialog);
        DialogUtils.dismiss(storePermissionDialog);

        MainHandler.getInstance().remove(verifyRetryTask);
        MainHandler.getInstance().remove(dismissTipTask);
        super.onDestroy();
    }

    /**
     * Six fixed example images, each paired with its caption string.
     */
    private List<LocalPhotoModel> buildCorrectionPhotos() {
        List<LocalPhotoModel> list = new ArrayList<>();
        list.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_1, getString(R.string.qingxi_zhenglian_txt)));
        list.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_2, getString(R.string.beijing_ganjing_txt)));
        list.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_3, getString(R.string.duo_jiao_du_txt)));
        list.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_4, getString(R.string.different_costumes)));
        list.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_5, getString(R.string.generat_emote)));
        list.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_6, getString(R.string.shidang_meihua_txt)));
        return list;
    }

    /**
     * Only successful results with request code 1 are handled, read from the "selectItems" and
     * "isFrontFace" extras. An empty selection changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            Bundle bundle = data.getExtras();
            ArrayList<PhotoItem> photoItems = (ArrayList<PhotoItem>) bundle.getSerializable("selectItems");
            boolean isFrontPhoto = bundle.getBoolean("isFrontFace");

            if (CollectionUtils.isEmpty(photoItems)) {
                return;
            }

            handleSelectedPhotos(photoItems, isFrontPhoto);
        }

    }

    /**
     * Removes the trailing add tile and turns each picked item into a bean. Items without a local
     * status are marked GENERATING and uploaded; items with one go to the poor grid. An add tile
     * is added back while the grid is below its cap of one front or nine angle photos. For
     * example, four angle images plus the tile, with three good picks and one flagged pick, gives
     * seven images plus a tile, three uploads and one poor photo.
     */
    private void handleSelectedPhotos(ArrayList<PhotoItem> photoItems, boolean isFrontPhoto) {
        TakePhotoAdapter adapter = isFrontPhoto ? frontPhotoAdapter : anglePhotoAdapter;
        List<SourceItemImages> imagesList = adapter.getImages();
        SourceItemImages lastBean = imagesList.get(imagesList.size() - 1);
        if (lastBean.getSourcePath() == null && TextUtils.isEmpty(lastBean.getImageurl())) {
            imagesList.remove(lastBean);
        }

        List<SourceItemImages> normalList = new ArrayList<>();
        List<SourceItemImages> removeList = new ArrayList<>();

        for (PhotoItem info : photoItems) {
            String localStatus = info.getLocalStatus();

            String url = info.getPath();
            SourceItemImages bean = new SourceItemImages();
            bean.setSourcePath(url);
            bean.setImageWidth(info.getWidth());
            bean.setImageHeight(info.getHeight());
            // The picker's status is kept only for flagged items; good items are overwritten with
            // GENERATING just below.
            bean.setStatus((info.getStatus()));
            bean.setLocalStatus(localStatus);
            if (TextUtils.isEmpty(localStatus)) { //正常图片
                bean.setStatus("GENERATING");
            } else {
                removeList.add(bean);//异常图片
            }
            normalList.add(bean);
        }

        // Adding everything and then removing the flagged beans leaves only the good picks in the
        // grid, in their original order.
        imagesList.addAll(normalList);
        imagesList.removeAll(removeList);//移除异常图片
        int maxCount = isFrontPhoto ? 1 : 9;
        if (imagesList.size() < maxCount) {
            imagesList.add(new SourceItemImages());
        }

        if (isFrontPhoto) {
            frontPhotoAdapter.setImages(imagesList);
        } else {
            anglePhotoAdapter.setImages(imagesList);
        }

        normalList.removeAll(removeList);
        if (!CollectionUtils.isEmpty(removeList)) {
            ViewUtils.setVisibility(View.VISIBLE, mPoorPhotoMainLayout);
            poorPhotoAdapter.addImages(removeList);
        }

        if (!CollectionUtils.isEmpty(normalList)) {
            //直接提交，上传图片
            mConfirmBtn.setEnabled(false);
            presenter.uploadImg(activity, normalList, -1, isFrontPhoto);
        }
    }

}
