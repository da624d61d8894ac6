/*
 * Lets the user collect enough face photos to create a spare model, then checks and submits them.
 * It starts from a FirstImgListBean passed in the intent and shows its images in a three-column
 * grid that ends with an empty add placeholder, next to a fixed grid of reference examples. Picked
 * photos come back from PhotoPickerActivity once storage permission is granted, and new ones are
 * uploaded through the presenter. Confirming asks the presenter to verify every image, retrying
 * while audits are unsettled, then submits a task and opens SpareWaitingActivity. The adapter's
 * image list is the single shared list that the add, delete, upload and verify callbacks all
 * change in place. The presenter's last model id, taken from the first starting image, serves as
 * the main face id.
 */
package com.belriria.animix.ui.spare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.belriria.animix.contract.SupplyPhotosContract;
import com.belriria.animix.model.bean.FirstImgListBean;
import com.belriria.animix.model.bean.LocalPhotoModel;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.TakePhotoPageDestoryEvent;
import com.belriria.animix.presenter.SupplyPhotosPresenter;
import com.belriria.animix.ui.adapter.LocalPhotoAdapter;
import com.belriria.animix.ui.adapter.TakePhotoAdapter;
import com.belriria.animix.ui.sparemanager.PhotoPickerActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.StringViewUtil;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.SpareTaskManager;
import picker.PhotoItem;
import org.greenrobot.eventbus.EventBus;

/**
 * Presenter results arrive through the SupplyPhotosContract.View methods, and grid actions arrive
 * through the TakePhotoAdapter listener methods; both change the same adapter list.
 */
public class SupplyPhotosActivity extends BaseActivity<SupplyPhotosPresenter> implements SupplyPhotosContract.View, TakePhotoAdapter.OnItemViewClickListener {

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.recyclerview_take_photo)
    RecyclerView mTakePhotoRecyclerView;

    @BindView(R.id.tv_confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.tv_title_top_txt)
    TextView mTopTitle;
    @BindView(R.id.recyclerview_reference_photo)
    RecyclerView mReferenceRecyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.iv_refrence_img_cn)
    ImageView mRefrenceCnImg;
    /**
     * Read from the "FirstImgListBean" extra in initData, which finishes the screen when it is
     * null; refreshConfirmButton also checks it before touching the adapter.
     */
    private FirstImgListBean firstImgBean;
    private TakePhotoAdapter takePhotoAdapter;
    private LocalPhotoAdapter localPhotoAdapter;

    /**
     * Posted 2.5 s after each showTips call and removed before a new tip, so an older pending task
     * cannot close a newer tip early.
     */
    private final Runnable dismissTipsTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipsDialog);
        }
    };

    /**
     * Built once by showGrantDialog and reused; its showing state blocks checkPermissionAndPick
     * and onItemAddClick.
     */
    private AlertDialog grantDialog;
    /**
     * True only after the user chose to open app settings from the grant dialog; onResume uses it
     * to open the picker automatically once storage permission is present.
     */
    private boolean awaitingGrantReturn;
    /**
     * Counts verify responses since startVerification reset it to 0. The 21st unsettled response
     * stops the retries, so at most 20 retries run per confirm.
     */
    private int verifyCount;

    /**
     * Re-verifies 3 s after an unsettled response, reading the adapter's current valid images
     * rather than the list first sent.
     */
    private final Runnable verifyRetryTask = new Runnable() {
        @Override
        public void run() {
            presenter.verifyImg(presenter.getLastModelId(), takePhotoAdapter.getValidImages());
        }
    };

    private AlertDialog tipsDialog;

    private AlertDialog storageDialog;

    /**
     * Audit values treated as settled results by allImagesCompliant; an image whose status is not
     * matched by StringViewUtil.containsString keeps the response unsettled.
     */
    String[] complianceStatuses = {
            "COMPLIANCE",
            "NON_COMPLIANCE",
    };

    // 提交创建规格任务
    private void submitSpareModel(List<SourceItemImages> validImages) {
        // The main face id comes from the presenter, and image ids keep the order of validImages;
        // the outcome returns through spareModelTaskResult or spareModelTaskResultError.
        SpareTaskModel spareTaskModel = new SpareTaskModel();
        spareTaskModel.setMainFaceImageId(presenter.getLastModelId());
        List<String> imageIds = new ArrayList<>();
        for (int i = 0; i < validImages.size(); i++) {
            SourceItemImages imgIdItems = validImages.get(i);
            imageIds.add(imgIdItems.getImageid());
        }
        spareTaskModel.setImageIds(imageIds);
        presenter.spareModelTask(spareTaskModel);
    }

    /**
     * Keeps only ENABLED images that neither audit marks NON_COMPLIANCE and that are not flagged
     * as duplicates; uploading, failed and duplicate images are dropped. Uses the same rule as the
     * confirm click loop, and returns an empty list for empty input.
     */
    private List<SourceItemImages> filterSubmittableImages(List<SourceItemImages> uploadImages) {
        List<SourceItemImages> validImages = new ArrayList<>();

        if (!CollectionUtils.isEmpty(uploadImages)) {
            for (int i = 0; i < uploadImages.size(); i++) {
                SourceItemImages images = uploadImages.get(i);
                String status = images.getStatus();
                if (TextUtils.equals(status, "ENABLED")
                        && !TextUtils.equals("NON_COMPLIANCE", images.getSafeauditstatus())
                        && !TextUtils.equals("NON_COMPLIANCE", images.getAuditstatus())
                        && !images.isSame()) {
                    validImages.add(images);
                }
            }
        }
        return validImages;
    }

    /**
     * Six example images with captions for the reference grid, shown in this order.
     */
    private List<LocalPhotoModel> buildReferenceItems() {
        List<LocalPhotoModel> referenceItems = new ArrayList<>();
        referenceItems.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_1, getString(R.string.qingxi_zhenglian_txt)));
        referenceItems.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_2, getString(R.string.beijing_ganjing_txt)));
        referenceItems.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_3, getString(R.string.duo_jiao_du_txt)));
        referenceItems.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_4, getString(R.string.different_costumes)));
        referenceItems.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_5, getString(R.string.generat_emote)));
        referenceItems.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_6, getString(R.string.shidang_meihua_txt)));
        return referenceItems;
    }

    /**
     * Resetting verifyCount gives each confirm a fresh retry budget. Disabling the button stops a
     * second verification from starting; the result and error callbacks enable it again.
     */
    private void startVerification(List<SourceItemImages> imageItems) {
        showLoading2(getString(R.string.img_checking));
        verifyCount = 0;
        mConfirmBtn.setEnabled(false);
        presenter.verifyImg(presenter.getLastModelId(), imageItems);
    }

    /**
     * Both grids use three columns and the same dp_12 spacing.
     */
    private void initRecyclerViews() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
        mTakePhotoRecyclerView.setLayoutManager(mLayoutManager);
        mTakePhotoRecyclerView.setHasFixedSize(true);
        List<SourceItemImages> imageItems = new ArrayList<>();

        // The first starting image becomes the main face id that both verification and submission
        // send.
        List<SourceItemImages> items = firstImgBean.getImgs();
        if (!CollectionUtils.isEmpty(items)) {
            presenter.setLastModelId(items.get(0).getImageid());
            for (SourceItemImages imageItem : items) {
                imageItem.setDeleted(false);
            }
        }

        imageItems.addAll(items);
        // An empty item is the add placeholder; other code recognises it by a null source path and
        // an empty image url.
        imageItems.add(new SourceItemImages());
        int spacingPx = getResources().getDimensionPixelSize(R.dimen.dp_12);
        mTakePhotoRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacingPx));
        takePhotoAdapter = new TakePhotoAdapter(activity, imageItems);
        takePhotoAdapter.setListener(this);
        mTakePhotoRecyclerView.setAdapter(takePhotoAdapter);

        GridLayoutManager mReferenceLayoutManager = new GridLayoutManager(activity, 3);
        mReferenceRecyclerView.setLayoutManager(mReferenceLayoutManager);
        mReferenceRecyclerView.setHasFixedSize(true);

        mReferenceRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacingPx));
        localPhotoAdapter = new LocalPhotoAdapter(activity, buildReferenceItems());
        mReferenceRecyclerView.setAdapter(localPhotoAdapter);
    }

    /**
     * <p>设置标题字体，并突出显示标题中的部分文本
     */
    private void applyTitleStyle() {
        // The font is loaded from the app assets on every call.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/AlimamaShuHeiTi.otf");
        mTopTitle.setTypeface(typeFace);

        // 创建 SpannableString
        SpannableString spannableString = new SpannableString(mTopTitle.getText());

        // 找到部分文本的起始位置
        String fullText = mTopTitle.getText().toString();
        String partialText = activity.getString(R.string.supply_photos_count_hight);
        // The highlighted substring is located by its first occurrence. For example, a match at
        // index 7 with length 5 puts both spans on characters 7 to 11, since the end index 12 is
        // exclusive.
        int startIndex = fullText.indexOf(partialText);

        // 设置部分文本为更大的字号
        spannableString.setSpan(new RelativeSizeSpan(1.4f), startIndex, startIndex + partialText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置部分文本的颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_btn_green)), startIndex, startIndex + partialText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置到 TextView
        mTopTitle.setText(spannableString);

        // 使链接可点击
        mTopTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected SupplyPhotosPresenter createPresenter() {
        return new SupplyPhotosPresenter();
    }

    /**
     * Returns true only when every returned image has both audit statuses settled, and stops at
     * the first unsettled one. NON_COMPLIANCE counts as settled, so true means the audits are
     * finished, not that the images pass. An empty image list returns true.
     */
    private boolean allImagesCompliant(CheckImageResponse resp) {
        boolean isVerifySuccess = true;
        List<SourceItemImages> images = resp.getImages();
        for (int i = 0; i < images.size(); i++) {
            SourceItemImages responseImages = images.get(i);
            String safeAuditStatus = responseImages.getSafeauditstatus();
            String auditstatus = responseImages.getAuditstatus();
            if (!StringViewUtil.containsString(safeAuditStatus, complianceStatuses)
                || !StringViewUtil.containsString(auditstatus, complianceStatuses)) {
                isVerifySuccess = false;
                break;
            }
        }
        return isVerifySuccess;
    }

    /**
     * Does nothing while the grant dialog is up. If granted, the picker opens with the free slots,
     * 9 minus the valid images: 4 valid allows 5 more. If denied, the grant dialog opens. The
     * storage explanation dialog closes in both cases.
     */
    private void checkPermissionAndPick() {
        if (DialogUtils.isDialogShowing(grantDialog)) {
            return;
        }
        PermissionUtils.permission(PermissionHelper.getStoragePermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissAlertDialog(storageDialog);
                PhotoPickerActivity.start(activity, 9 - takePhotoAdapter.countValidImages());
            }

            @Override
            public void onDenied() {
                DialogUtils.dismissAlertDialog(storageDialog);
                showGrantDialog();
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull final Activity activity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissAlertDialog(storageDialog);
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            storageDialog = DialogUtils.createPermissionAlertDialog(
                                    SupplyPhotosActivity.this.activity,
                                    SupplyPhotosActivity.this.getString(R.string.permission_store_title),
                                    SupplyPhotosActivity.this.getString(R.string.permission_store_desc)
                            );
                        }
                    }
                }, 50L);
            }
        }).request();
    }

    /**
     * Cancel clears the settings-return flag and closes the dialog. Confirm sets the flag and
     * opens app settings without closing the dialog; onResume closes it once permission exists.
     */
    private void showGrantDialog() {
        if (this.grantDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    awaitingGrantReturn = false;
                    DialogUtils.dismissAlertDialog(grantDialog);
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    awaitingGrantReturn = true;
                    PermissionSettingsUtils.openAppSettings(activity);
                }
            });
            this.grantDialog = DialogUtils.createCenterDialog(activity, view, false, false, true);
        }
        DialogUtils.showDialogIfActive(activity, this.grantDialog);
    }

    /**
     * Sets the selected state that onViewClicked requires before submitting. It counts the
     * adapter's valid images minus those that are ENABLED but non-compliant or duplicated, and
     * those GENERATE_FAILED or GENERATING. Example: 7 valid with one uploading and one duplicate
     * leaves 5, which reaches the threshold of 3 + 2 and shows the create text. A count of 3
     * instead shows "remaining 2", and an empty list shows 5 remaining.
     */
    private synchronized void refreshConfirmButton() {
        if (firstImgBean == null) {
            mConfirmBtn.setSelected(false);
            return;
        }
        mConfirmBtn.setTag(null);
        List<SourceItemImages> validImages = takePhotoAdapter.getValidImages();
        if (CollectionUtils.isEmpty(validImages)){
            mConfirmBtn.setSelected(false);
            mConfirmBtn.setText(String.format(getString(R.string.remaining_photo_count), 3 + 2));
        } else {
            List<SourceItemImages> invalidImages = new ArrayList<>();
            for (int i = 0; i < validImages.size(); i++) {
                SourceItemImages images = validImages.get(i);
                String status = images.getStatus();
                if (TextUtils.equals(status, "ENABLED")) {
                    if (TextUtils.equals("NON_COMPLIANCE", images.getSafeauditstatus())|| TextUtils.equals("NON_COMPLIANCE", images.getAuditstatus())) {
                        invalidImages.add(images);
                    } else if (images.isSame()) {
                        invalidImages.add(images);
                    }
                } else if (TextUtils.equals(status, "GENERATE_FAILED") || TextUtils.equals(status, "GENERATING")) {
                    invalidImages.add(images);
                }
            }
            int count = validImages.size() - invalidImages.size();
            boolean isEnabled = count >= 3 + 2;
            mConfirmBtn.setSelected(isEnabled);
            if (isEnabled) {
                mConfirmBtn.setText(R.string.create_sapre);
            } else {
                mConfirmBtn.setText(String.format(getString(R.string.remaining_photo_count), 3 + 2 - count));
            }
        }
    }

    private void showTips(String txt) {
        // Each call inflates a new dialog into tipsDialog, so the pending dismiss must be
        // cancelled first to give the new tip its full 2.5 s.
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(txt);
        this.tipsDialog = DialogUtils.createCenterDialog(activity, view, true, true, false);
        DialogUtils.showDialogIfActive(activity, this.tipsDialog);
        MainHandler.getInstance().postDelayed(dismissTipsTask, 2500L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_photos;
    }

    @Override
    protected void initData() {
        // Returning right after finish keeps the later steps from using a missing bean.
        StatusBarUtil.setStatusBar(this);
        firstImgBean = (FirstImgListBean) getIntent().getSerializableExtra("FirstImgListBean");
        if (firstImgBean == null) {
            finish();
            return;
        }

        // The extra Chinese reference image is shown only when the app language is "zh".
        if (TextUtils.equals(LanguageUtils.getLanguage(), "zh")) {
            mRefrenceCnImg.setVisibility(View.VISIBLE);
        } else {
            mRefrenceCnImg.setVisibility(View.GONE);
        }

        // Order matters: initRecyclerViews creates the adapter that refreshConfirmButton reads.
        applyTitleStyle();

        initRecyclerViews();

        refreshConfirmButton();
    }

    /**
     * The extra key must match the one initData reads.
     */
    public static void start(Context context, FirstImgListBean firstImgListBean) {
        Intent intent = new Intent(context, SupplyPhotosActivity.class);
        intent.putExtra("FirstImgListBean", firstImgListBean);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; an empty selection leaves the grid unchanged.
        if (resultCode == -1 && requestCode == 1) {
            ArrayList<PhotoItem> selectItems = (ArrayList<PhotoItem>) data.getExtras().getSerializable("selectItems");
            if (!CollectionUtils.isEmpty(selectItems)) {
                handleSelectedPhotos(selectItems);
            }
        }
    }

    /**
     * Edits the adapter's own list: it removes the trailing placeholder, appends the picks, and
     * adds a placeholder again while there are fewer than 9 items. Example: 4 photos plus
     * placeholder, with 3 picked, becomes 7 photos plus placeholder.
     */
    private void handleSelectedPhotos(ArrayList<PhotoItem> modelList) {
        List<SourceItemImages> validImages = takePhotoAdapter.getImages();
        SourceItemImages sourceItemImages = validImages.get(validImages.size() - 1);
        // 移除末尾的添加占位项
        if (sourceItemImages.getSourcePath() == null && TextUtils.isEmpty(sourceItemImages.getImageurl())) {
            validImages.remove(sourceItemImages);
        }
        List<SourceItemImages> uploadItems = new ArrayList<>();
        List<SourceItemImages> temp = new ArrayList<>();
        for (PhotoItem photoItem : modelList) {
            String status = photoItem.getLocalStatus();
            String path = photoItem.getPath();
            SourceItemImages itemImages = new SourceItemImages();
            itemImages.setSourcePath(path);
            itemImages.setImageWidth(photoItem.getWidth());
            itemImages.setImageHeight(photoItem.getHeight());
            itemImages.setStatus(photoItem.getStatus());
            itemImages.setLocalStatus(status);
            // A pick without a local status is marked GENERATING and uploaded. A pick with a local
            // status is shown but kept out of the upload list through temp.
            if (TextUtils.isEmpty(status)) {
                itemImages.setStatus("GENERATING");
            } else {
                temp.add(itemImages);
            }
            uploadItems.add(itemImages);
        }
        validImages.addAll(uploadItems);
        if (validImages.size() < 9) {
            SourceItemImages sourceItemImages1 = new SourceItemImages();
            validImages.add(sourceItemImages1);
        }
        takePhotoAdapter.setImages(validImages);
        // Runs before the upload starts, so the new GENERATING items are not yet counted toward
        // the threshold.
        refreshConfirmButton();
        uploadItems.removeAll(temp);
        if (!CollectionUtils.isEmpty(uploadItems)) {
            mConfirmBtn.setEnabled(false);
            // Position -1 marks a batch upload rather than a single retry. The button stays
            // disabled until uploadImgResult or uploadImgResultFail enables it again.
            presenter.uploadImg(activity, uploadItems, -1);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes every dialog and cancels pending handler tasks, so a queued retry or tip
        // dismissal cannot run after the screen is gone.
        DialogUtils.dismissAlertDialog(grantDialog);
        DialogUtils.dismissAlertDialog(tipsDialog);
        DialogUtils.dismissAlertDialog(storageDialog);
        MainHandler.getInstance().removeCallbacks(verifyRetryTask);
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        super.onDestroy();
    }

    @Override
    public void onItemAddClick() {
        // Throttling and the dialog check apply only while some permission is missing; with every
        // permission granted, each tap goes straight to the permission and picker flow.
        if (!PermissionHelper.hasAllPermissions()) {
            if (ClickUtil.isFastClickWithin(1600L)) {
                return;
            }
            if (DialogUtils.isDialogShowing(this.grantDialog)) {
                return;
            }
        }
        checkPermissionAndPick();
    }

    @Override
    public void onItemDelete(SourceItemImages imgIdItems, int position) {
        List<SourceItemImages> imageItems = takePhotoAdapter.getImages();
        imageItems.remove(imgIdItems);
        if (imageItems.size() < 9) {
            SourceItemImages sourceItemImages = imageItems.get(imageItems.size() - 1);
            if (!TextUtils.isEmpty(sourceItemImages.getSourcePath()) || !TextUtils.isEmpty(sourceItemImages.getImageurl())) {
                SourceItemImages sourceItemImages1 = new SourceItemImages();
                imageItems.add(sourceItemImages1);
            }
        }
        takePhotoAdapter.setImages(imageItems);
        refreshConfirmButton();
        AnalyticsUtils.trackImageEvent(activity, imgIdItems.getImageid(), "1052");
    }

    @Override
    public void onImageClick(SourceItemImages imgIdItems, int position) {
    }

    @Override
    public void onItemRetry(SourceItemImages imgIdItems, int position) {
        // GENERATING excludes the item from the button count and blocks confirm until the upload
        // answers. Passing the position lets the result refer back to this single cell.
        imgIdItems.setStatus("GENERATING");
        List<SourceItemImages> uploadItems = new ArrayList<>();
        uploadItems.add(imgIdItems);
        takePhotoAdapter.notifyItemChanged(position);
        // Disable the button when uploading an image
        mConfirmBtn.setEnabled(false);
        presenter.uploadImg(activity, uploadItems, position);
    }

    @Override
    public void onResume() {
        // Runs once per return from settings: the flag is cleared only when storage permission is
        // present. Otherwise the grant dialog stays open.
        if (awaitingGrantReturn
                && PermissionHelper.hasStoragePermission()) {
            awaitingGrantReturn = false;
            DialogUtils.dismissAlertDialog(grantDialog);
            PhotoPickerActivity.start(activity, 9 - takePhotoAdapter.countValidImages());
        }
        super.onResume();
    }

    /**
     * The confirm path checks in this order: a busy task manager, the selected gate, any images at
     * all, images still uploading, the network, and at least 5 submittable images. It then
     * verifies all of the adapter's valid images, not only the filtered ones.
     */
    @OnClick({R.id.tv_arrow, R.id.tv_confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow: // 返回
            {
                finish();
            }
            break;
            case R.id.tv_confirm_btn: // 生成规格
            {
                // Checked before the selected state, so the busy tip shows even when the button is
                // not selected.
                if (SpareTaskManager.getInstance().busy) {
                    showTips(getString(R.string.sapre_model_not_complete_waiting));
                    return;
                }

                if (!mConfirmBtn.isSelected()) {
                    return;
                }

                AnalyticsUtils.trackClick(activity, "1095");

                List<SourceItemImages> allImages = takePhotoAdapter.getValidImages();
                if (CollectionUtils.isEmpty(allImages)) {
                    showTips(getString(R.string.toast_spare_limit));
                    return;
                }

                // 统计可提交的图片，并检查是否还有上传中的图片
                boolean isNonUpload = false;
                List<SourceItemImages> validImages = new ArrayList<>();
                for (int i = 0; i < allImages.size(); i++) {
                    SourceItemImages images = allImages.get(i);
                    String status = images.getStatus();
                    if (TextUtils.equals(status, "ENABLED")
                            && !TextUtils.equals("NON_COMPLIANCE", images.getSafeauditstatus())
                            && !TextUtils.equals("NON_COMPLIANCE", images.getAuditstatus())
                            && !images.isSame()) {
                        validImages.add(images);
                    }
                    // One image that is still uploading blocks the whole confirm until its upload
                    // result arrives.
                    if (TextUtils.equals("GENERATING", status)) {
                        isNonUpload = true;
                    }
                }

                if (isNonUpload) {
                    showTips(getString(R.string.toast_spare_wating));
                    return;
                }

                if (!NetworkUtils.isConnected(activity)) {
                    ToastUtil.show(getResources().getString(R.string.network_error));
                    return;
                }

                if (validImages.size() < 3 + 2) {
                    ToastUtil.show(getString(R.string.img_non_compliance_delete_tip));
                    return;
                }

                startVerification(allImages);
            }
            break;
        }
    }

    @Override
    public synchronized void uploadImgResult(List<SourceItemImages> imgIdItems, List<SourceItemImages> uploadItems, int position) {
        mConfirmBtn.setEnabled(true);
        for (int i = 0; i < imgIdItems.size(); i++) {
            SourceItemImages imageItem = imgIdItems.get(i);
            SourceItemImages sourceItemImages = uploadItems.get(i);
            imageItem.setSourcePath(sourceItemImages.getSourcePath());
            sourceItemImages.setAuditstatus(imageItem.getAuditstatus());
            sourceItemImages.setImageid(imageItem.getImageid());
            sourceItemImages.setStatus(imageItem.getStatus());
            sourceItemImages.setSafeauditstatus(imageItem.getSafeauditstatus());
            AnalyticsUtils.trackUpload(activity);
            AnalyticsUtils.trackEvent(AngEventConstant.Event_102, imageItem.getImageid());
        }
        takePhotoAdapter.notifyDataSetChanged();
        refreshConfirmButton();
    }

    @Override
    public void uploadImgResultFail(String msg, List<SourceItemImages> imgIdItems) {
        mConfirmBtn.setEnabled(true);
        for (int i = 0; i < imgIdItems.size(); i++) {
            SourceItemImages items = imgIdItems.get(i);
            items.setStatus("GENERATE_FAILED");
        }
        takePhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public synchronized void verifyImgResult(CheckImageResponse responseIds, SpareTaskModel spareTaskModel, List<SourceItemImages> imgIdItems) {
        verifyCount++;
        // 取消尚未执行的重试
        MainHandler.getInstance().removeCallbacks(verifyRetryTask);
        boolean isVerifySuccess = allImagesCompliant(responseIds);
        if (isVerifySuccess) { // 校验图片状态成功
            Map<String, List<SourceItemImages>> m = new HashMap<>();
            List<SourceItemImages> nonNonSamePhoto = new ArrayList<>(); // 去相似图片之后的列表
            List<SourceItemImages> responseImages = responseIds.getImages();// 服务器返回的图片列表

            List<String> nonFaceIds = responseIds.getFaceIncorrectImageIds();
            for (int i = 0; i < responseImages.size(); i++) {
                SourceItemImages responseImages1 = responseImages.get(i);
                if (!TextUtils.equals("NON_COMPLIANCE", responseImages1.getSafeauditstatus()) // 不合规的图片不做处理
                        && !TextUtils.equals("NON_COMPLIANCE", responseImages1.getAuditstatus())) {

                    if (TextUtils.equals(presenter.getLastModelId(), responseImages1.getImageid()) && !responseIds.isMainFaceImageIdOk()) { // 是否选择的是正面照
                        responseImages1.setStatus("GENERATE_FAILED");
                        responseImages1.setLocalStatus("non_front_face");
                    } else if (!CollectionUtils.isEmpty(nonFaceIds) && nonFaceIds.contains(responseImages1.getImageid())) { // 是否选择的是不是同一个人
                        responseImages1.setStatus("GENERATE_FAILED");
                        responseImages1.setLocalStatus("non_same_face");
                    } else if (m.containsKey(responseImages1.getContentmd5())) { // 是否是重复传
                        responseImages1.setSame(true);
                        List<SourceItemImages> m2 = m.get(responseImages1.getContentmd5());
                        if (m2 != null) {
                            m2.add(responseImages1);
                        }
                    } else {
                        List<SourceItemImages> m2 = new ArrayList<>(); // 相同图片的组集合
                        responseImages1.setSame(false);

                        m2.add(responseImages1);
                        nonNonSamePhoto.add(responseImages1);
                        m.put(responseImages1.getContentmd5(), m2);
                    }
                }
            }

            // 更新显示
            List<SourceItemImages> allImgIdList = takePhotoAdapter.getImages();
            for (int i = 0; i < allImgIdList.size(); i++) {
                SourceItemImages sourceItemImages = allImgIdList.get(i);
                if (sourceItemImages != null) {
                    for (int j = 0; j < responseImages.size(); j++) {
                        SourceItemImages imgIdItems3 = responseImages.get(j);
                        if (TextUtils.equals(sourceItemImages.getImageid(), imgIdItems3.getImageid())) {
                            sourceItemImages.setImageid(imgIdItems3.getImageid());
                            sourceItemImages.setStatus(imgIdItems3.getStatus());
                            sourceItemImages.setSafeauditstatus(imgIdItems3.getSafeauditstatus());
                            sourceItemImages.setAuditstatus(imgIdItems3.getAuditstatus());
                            sourceItemImages.setSame(imgIdItems3.isSame());
                            if (!TextUtils.isEmpty(imgIdItems3.getLocalStatus())) {
                                sourceItemImages.setLocalStatus(imgIdItems3.getLocalStatus());
                            }
                        }
                    }
                }
            }
            takePhotoAdapter.notifyDataSetChanged();
            // 去重后的合规图片不少于5张时才提交
            if (nonNonSamePhoto.size() >= 3 + 2) {
                // Failed face images are no longer ENABLED, so the filter drops them along with
                // duplicates. The loading indicator stays up until the task result callback.
                List<SourceItemImages> validImages = filterSubmittableImages(allImgIdList);
                submitSpareModel(validImages);
            } else {
                // 提示
                mConfirmBtn.setEnabled(true);
                dismissProgress();
                ToastUtil.show(getString(R.string.img_non_compliance_delete_tip));
                refreshConfirmButton();
            }
        } else {
            // Unsettled audits are polled every 3 s until verifyCount passes 20.
            if (verifyCount > 20) {
                dismissProgress();
                ToastUtil.show(getString(R.string.verify_fial_retry));
                mConfirmBtn.setEnabled(true);
            } else {  // 再请求一次
                MainHandler.getInstance().postDelayed(verifyRetryTask, 3000L);
            }
        }
    }

    @Override
    public void verifyImgResultError(int code) {
        dismissProgress();
        ToastUtil.show(getString(R.string.verify_fial_retry));
        mConfirmBtn.setEnabled(true);
    }

    @Override
    public void spareModelTaskResult(SpareTaskResponse responseModelId) {
        mConfirmBtn.setEnabled(true);
        if (responseModelId == null) {
            dismissProgress();
            return;
        }
        UserSpareModel model = responseModelId.getModel();
        AnalyticsUtils.trackEvent(AngEventConstant.Event_103, model.getModelid());
        // 模型没有taskid时，使用返回任务的taskid
        if (TextUtils.isEmpty(model.getTaskid())) {
            model.setTaskid(responseModelId.getTask().getTaskid());
        }
        if (CollectionUtils.isEmpty(model.getSourceImgIds())) {
            List<SourceItemImages> imageItems = responseModelId.getImages();
            List<String> imgIds = new ArrayList<>();
            for (SourceItemImages imageItem : imageItems) {
                imgIds.add(imageItem.getImageid());
            }
            model.setSourceImgIds(imgIds);
        }
        // 通知拍照页面关闭
        EventBus.getDefault().post(new TakePhotoPageDestoryEvent());
        dismissProgress();
        SpareWaitingActivity.start(activity, responseModelId.getModel(), "create_spare");
        finish();
    }

    @Override
    public void spareModelTaskResultError(String msg) {
        mConfirmBtn.setEnabled(true);
        dismissProgress();
        ToastUtil.show(msg);
    }
}
