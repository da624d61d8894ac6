/*
 * Lets the user pick one front-face photo and up to eight multi-angle photos, uploads each through
 * the presenter, and moves rejected ones into a separate "poor photo" grid. On confirm, the screen
 * asks the presenter to verify the selection and keeps polling until every image's audits have
 * settled. It then either drops failing images or submits the task and opens the waiting screen.
 * The adapters' image lists are shared mutable state, changed in place by picking, deleting,
 * upload callbacks and verification, and a trailing empty SourceItemImages marks a free slot. The
 * button's enabled flag tracks in-flight requests, while its selected flag tracks whether the
 * photo set is ready.
 */
package com.belriria.animix.ui.spare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.belriria.animix.contract.CreateSpareUploadPhotoContract;
import com.belriria.animix.model.bean.LocalPhotoModel;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.Halloween24Gens;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.presenter.CreateSpareUploadPhotoPresenter;
import com.belriria.animix.ui.adapter.LocalPhotoAdapter;
import com.belriria.animix.ui.adapter.TakePhotoAdapter;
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
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import app.config.SpareTaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import picker.PhotoItem;

/**
 * Implements the view callbacks that the presenter calls after uploads, image verification and
 * task creation.
 */
public class CreateSpareUploadPhotoActivity extends BaseActivity<CreateSpareUploadPhotoPresenter> implements CreateSpareUploadPhotoContract.View {
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.tv_confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.gradient_txt_step_1)
    TextView mGrandientTxtStep1;
    @BindView(R.id.gradient_txt_step_2)
    TextView mGrandientTxtStep2;
    @BindView(R.id.gradient_txt_step_3)
    TextView mGrandientTxtStep3;

    @BindView(R.id.tv_upload_1_front_face_photo)
    TextView mFrontPhotoTitle;
    @BindView(R.id.tv_suppment_multi_angle_photo)
    TextView mMultiAnglePhotoTitle;
    @BindView(R.id.recyclerview_take_photo_front)
    RecyclerView mTakePhotoFrontRecyclerView;
    @BindView(R.id.recyclerview_take_photo_multi_angle)
    RecyclerView mTakePhotoAngleRecyclerView;

    @BindView(R.id.ll_poor_photo_layout)
    LinearLayout mPoorPhotoMainLayout;
    @BindView(R.id.recyclerview_poor_photo)
    RecyclerView mPoorPhotoRecyclerView;

    @BindView(R.id.recyclerview_reference_photo)
    RecyclerView mReferenceRecyclerView;

    @BindView(R.id.iv_refrence_img_cn)
    ImageView mRefrenceCnImg;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;


    /**
     * frontAdapter holds at most one real image, and angleAdapter at most eight; both keep a
     * trailing empty placeholder while there is room.
     */
    private TakePhotoAdapter frontAdapter;
    private TakePhotoAdapter angleAdapter;
    /**
     * poorAdapter only collects rejected images, and referenceAdapter shows fixed example
     * pictures.
     */
    private TakePhotoAdapter poorAdapter;
    private LocalPhotoAdapter referenceAdapter;

    /**
     * grantDialog is built once after a permission denial and reused; pendingGrant is true while
     * the user has been sent to the app settings from it.
     */
    private AlertDialog grantDialog;
    private boolean pendingGrant;
    /**
     * Each showTipsDialog call creates a new dialog, and dismissTipsTask closes it 2500 ms later.
     */
    private AlertDialog tipsDialog;

    /**
     * Explanation dialog shown over the system permission screen; closed on grant or denial.
     */
    private AlertDialog permissionDialog;

    private final Runnable dismissTipsTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipsDialog);
        }
    };

    /**
     * Reset to 0 by verifyImages and incremented by each verifyImgResult call; once it passes 20
     * while audits are still unsettled, polling stops.
     */
    private int verifyCount;


    /**
     * Polling step posted 3 s after an unsettled verification result. It rebuilds the request from
     * the adapters' current contents, so deletions made meanwhile are respected. If no front image
     * is left, it ends the check and restores the button instead.
     */
    private final Runnable verifyTask = new Runnable() {
        @Override
        public void run() {
            List<SourceItemImages> images = frontAdapter.getValidImages();
            List<SourceItemImages> subImages = angleAdapter.getValidImages();
            if (CollectionUtils.isEmpty(images)) {
                dismissProgress();
                mConfirmBtn.setEnabled(true);
                updateConfirmButton();
                return;
            }
            List<SourceItemImages> verifyImages = new ArrayList<>();

            // The front image goes first because its id is passed as the first argument, and
            // verifyImgResult treats images.get(0) as the main image.
            verifyImages.add(0, images.get(0));
            verifyImages.addAll(subImages);
            presenter.verifyImg(verifyImages.get(0).getImageid(), verifyImages);
        }
    };


    /**
     * 合规校验
     */
    String[] complianceStates = new String[]{"COMPLIANCE", "NON_COMPLIANCE"};


    /**
     * initData reads the request back with getSerializableExtra under the same key, so both places
     * must use the same key string.
     */
    public static void open(Context context, InstantIdActiveTaskRequest instantIdActiveTaskRequest){
        Intent intent = new Intent(context, CreateSpareUploadPhotoActivity.class);
        intent.putExtra("key_to_create_spare_param_model", instantIdActiveTaskRequest);
        context.startActivity(intent);
    }


    /**
     * The first image becomes the main face id and also stays first in imageIds, so the main image
     * is sent twice.
     */
    private void submitSpareTask(List<SourceItemImages> pickedImages) {
        SpareTaskModel taskModel = new SpareTaskModel();
        taskModel.setMainFaceImageId(pickedImages.get(0).getImageid());
        List<String> imageIds = new ArrayList<>();
        for (int i = 0; i < pickedImages.size(); i++) {
            imageIds.add(pickedImages.get(i).getImageid());
        }
        taskModel.setImageIds(imageIds);


        // The gens list is copied onto the task only when the launch request carries a non-empty
        // one.
        InstantIdActiveTaskRequest request = presenter.getInstantIdActiveTaskRequest();
        if (request != null) {
            List<Halloween24Gens> gens = request.getCusHalloween24Gens();
            if (!CollectionUtils.isEmpty(gens)) {
                taskModel.setHalloween24Gens(gens);
            }
        }

        presenter.spareModelTask(taskModel);
        AnalyticsUtils.logPoint(activity, "1006");
    }


    /**
     * Order matters: the presenter gets the launch request before anything can submit, and the
     * adapters exist before updateConfirmButton reads them.
     */
    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(CreateSpareUploadPhotoActivity.this);

        Intent intent = getIntent();
        InstantIdActiveTaskRequest request = (InstantIdActiveTaskRequest) intent.getSerializableExtra("key_to_create_spare_param_model");
        presenter.setInstantIdActiveTaskRequest(request);

        // Applies a bundled asset font to the step labels and section titles.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/AlimamaShuHeiTi.otf");
        mGrandientTxtStep1.setTypeface(typeface);
        mGrandientTxtStep2.setTypeface(typeface);
        mGrandientTxtStep3.setTypeface(typeface);
        mFrontPhotoTitle.setTypeface(typeface);
        mMultiAnglePhotoTitle.setTypeface(typeface);

        String  language = LanguageUtils.getLanguage();
        // The extra reference image is shown only when LanguageUtils reports "zh".
        if (TextUtils.equals(language, "zh")){
            mRefrenceCnImg.setVisibility(View.VISIBLE);
        }else {
            mRefrenceCnImg.setVisibility(View.GONE);
        }


        styleFrontPhotoTitle();
        styleMultiAnglePhotoTitle();

        initRecyclerViews();

        updateConfirmButton();
    }

    /**
     * Enlarges the matching resource substring by 1.4x and colours it green. The title text must
     * contain that substring, because the span range comes from indexOf.
     */
    private void styleFrontPhotoTitle() {
        SpannableString sps = new SpannableString(mFrontPhotoTitle.getText());
        String text = mFrontPhotoTitle.getText().toString();
        String flag = activity.getString(R.string.upload_1_front_face_1);
        int index = text.indexOf(flag);
        sps.setSpan(new RelativeSizeSpan(1.4f), index, index + flag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sps.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_btn_green)), index, index + flag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFrontPhotoTitle.setText(sps);
        mFrontPhotoTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same styling as styleFrontPhotoTitle, applied to the multi-angle title and its own
     * highlighted resource string.
     */
    private void styleMultiAnglePhotoTitle() {
        SpannableString sps = new SpannableString(mMultiAnglePhotoTitle.getText());
        String text = mMultiAnglePhotoTitle.getText().toString();
        String flag = activity.getString(R.string.supplement_duojiaodu_photo_2_8);
        int index = text.indexOf(flag);
        sps.setSpan(new RelativeSizeSpan(1.4f), index, index + flag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sps.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_btn_green)), index, index + flag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMultiAnglePhotoTitle.setText(sps);
        mMultiAnglePhotoTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * All four grids use three columns and dp_12 spacing. Front and angle lists start with one
     * empty item as the add slot.
     */
    private void initRecyclerViews() {
        GridLayoutManager mainLayoutManager = new GridLayoutManager(activity, 3);
        mTakePhotoFrontRecyclerView.setLayoutManager(mainLayoutManager);
        mTakePhotoFrontRecyclerView.setHasFixedSize(true);

        List<SourceItemImages> mainImages = new ArrayList<>();
        mainImages.add(new SourceItemImages());
        int size = getResources().getDimensionPixelSize(R.dimen.dp_12);
        mTakePhotoFrontRecyclerView.addItemDecoration(new ItemSpacingDecoration(size));

        frontAdapter = new TakePhotoAdapter(activity, mainImages);
        frontAdapter.setListener(new TakePhotoAdapter.OnItemViewClickListener() {
            @Override
            public void onItemDelete(SourceItemImages images, int position) {
                // Edits the adapter's own list, then sets it back. A placeholder is re-added so
                // the front grid is never left empty.
                List<SourceItemImages> list = frontAdapter.getImages();
                list.remove(images);
                if (list.isEmpty()) {
                    list.add(new SourceItemImages());
                }
                frontAdapter.setImages(list);
                updateConfirmButton();
            }

            @Override
            public void onItemRetry(SourceItemImages images, int position) {
                // Marking the image GENERATING makes confirm show the wait tip. The button stays
                // disabled until uploadImgResult or uploadImgResultFail re-enables it.
                images.setStatus("GENERATING");

                List<SourceItemImages> list = new ArrayList<>();
                list.add(images);
                frontAdapter.notifyItemChanged(position);

                mConfirmBtn.setEnabled(false);
                presenter.uploadImg(activity, list, position, true);
            }

            @Override
            public void onItemAddClick() {
                // Throttling applies only when permissions are missing: clicks within 1600 ms, or
                // while the grant dialog is open, are ignored. Otherwise the request runs at once.
                if (!PermissionHelper.isImageAndCameraGranted()) {
                    if (ClickUtil.isFastClickWithin(1600)) {
                        return;
                    }
                    if (DialogUtils.isDialogShowing(grantDialog)) {
                        return;
                    }
                }
                requestPhotoPermission(true);
            }

            @Override
            public void onImageClick(SourceItemImages images, int position) {
            }
        });
        mTakePhotoFrontRecyclerView.setAdapter(frontAdapter);


        GridLayoutManager angleLayoutManager = new GridLayoutManager(activity, 3);
        mTakePhotoAngleRecyclerView.setLayoutManager(angleLayoutManager);
        mTakePhotoAngleRecyclerView.setHasFixedSize(true);

        mTakePhotoAngleRecyclerView.addItemDecoration(new ItemSpacingDecoration(size));

        List<SourceItemImages> subImages = new ArrayList<>();
        subImages.add(new SourceItemImages());

        angleAdapter = new TakePhotoAdapter(activity, subImages);
        angleAdapter.setListener(new TakePhotoAdapter.OnItemViewClickListener() {
            @Override
            public void onItemDelete(SourceItemImages images, int position) {
                // A placeholder is appended only if fewer than 8 items remain and the last item is
                // a real photo. For example, 8 real photos minus 1 gives 7 real photos plus a
                // slot, while 6 real photos plus a slot gains no second slot.
                List<SourceItemImages> list = angleAdapter.getImages();
                list.remove(images);
                if (list.size() < 8) {
                    SourceItemImages lastImage = list.get(list.size() - 1);
                    if (!TextUtils.isEmpty(lastImage.getSourcePath()) || !TextUtils.isEmpty(lastImage.getImageurl())) {
                        list.add(new SourceItemImages());
                    }
                }
                angleAdapter.setImages(list);
                updateConfirmButton();
            }

            @Override
            public void onItemRetry(SourceItemImages images, int position) {
                // Same retry path as the front grid, but the upload is tagged isFront=false so the
                // result refreshes the angle grid.
                images.setStatus("GENERATING");

                List<SourceItemImages> list = new ArrayList<>();
                list.add(images);
                angleAdapter.notifyItemChanged(position);

                mConfirmBtn.setEnabled(false);
                presenter.uploadImg(activity, list, position, false);
            }

            @Override
            public void onItemAddClick() {
                if (!PermissionHelper.isImageAndCameraGranted()) {
                    if (ClickUtil.isFastClickWithin(1600)) {
                        return;
                    }
                    if (DialogUtils.isDialogShowing(grantDialog)) {
                        return;
                    }
                }
                requestPhotoPermission(false);
            }

            @Override
            public void onImageClick(SourceItemImages images, int position) {
            }
        });

        mTakePhotoAngleRecyclerView.setAdapter(angleAdapter);


        GridLayoutManager poorLayoutManager = new GridLayoutManager(activity, 3);
        mPoorPhotoRecyclerView.setLayoutManager(poorLayoutManager);
        mPoorPhotoRecyclerView.setHasFixedSize(true);
        mPoorPhotoRecyclerView.addItemDecoration(new ItemSpacingDecoration(size));
        // Starts with a null list in edit mode and is filled later by addImages and appendImages.
        poorAdapter = new TakePhotoAdapter(activity, null);
        poorAdapter.setEditMode(true);
        mPoorPhotoRecyclerView.setAdapter(poorAdapter);


        GridLayoutManager referenceLayoutManager = new GridLayoutManager(activity, 3);
        mReferenceRecyclerView.setLayoutManager(referenceLayoutManager);
        mReferenceRecyclerView.setHasFixedSize(true);
        mReferenceRecyclerView.addItemDecoration(new ItemSpacingDecoration(size));
        List<LocalPhotoModel> list = buildReferenceItems();
        referenceAdapter = new LocalPhotoAdapter(activity, list);
        mReferenceRecyclerView.setAdapter(referenceAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_spare_upload_photo;
    }

    @Override
    protected CreateSpareUploadPhotoPresenter createPresenter() {
        return new CreateSpareUploadPhotoPresenter();
    }

    /**
     * Only request code 1 with RESULT_OK is handled. The picker's bundle carries the chosen items
     * under "selectItems" and the target grid under "isFrontFace".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Bundle bundle = data.getExtras();
                ArrayList<PhotoItem> items = (ArrayList<PhotoItem>) bundle.getSerializable("selectItems");
                boolean isFront = bundle.getBoolean("isFrontFace");
                if (!CollectionUtils.isEmpty(items)) {
                    addPickedPhotos(items, isFront);
                }
            }
        }
    }

    /**
     * Removes the trailing placeholder, converts each picked photo, and re-adds a slot if the grid
     * is below its cap (1 front, 8 angle). Photos with an empty localStatus become GENERATING and
     * are uploaded; the rest go to the poor grid without upload. Example: 3 angle photos plus a
     * slot, pick 4 with one flagged: 3+4=7, minus the flagged one gives 6, plus a slot gives 7
     * entries, and 3 uploads run with position -1.
     */
    private void addPickedPhotos(ArrayList<PhotoItem> pickedPhotos, boolean isFront) {
        TakePhotoAdapter adapter = isFront ? frontAdapter : angleAdapter;
        List<SourceItemImages> list = adapter.getImages();
        SourceItemImages lastImage = list.get(list.size() - 1);
        // Only a last item with a null source path and an empty url counts as the placeholder and
        // is dropped here.
        if (lastImage.getSourcePath() != null || !TextUtils.isEmpty(lastImage.getImageurl())) {
        } else {
            list.remove(lastImage);
        }

        List<SourceItemImages> pickedList = new ArrayList<>();
        List<SourceItemImages> poorList = new ArrayList<>();

        for (PhotoItem item : pickedPhotos) {
            String localStatus = item.getLocalStatus();
            String path = item.getPath();
            SourceItemImages image = new SourceItemImages();
            image.setSourcePath(path);
            image.setImageWidth(item.getWidth());
            image.setImageHeight(item.getHeight());
            image.setStatus(item.getStatus());
            image.setLocalStatus(localStatus);
            if (TextUtils.isEmpty(localStatus)) {
                image.setStatus("GENERATING");
            } else {
                poorList.add(image);
            }
            pickedList.add(image);
        }

        list.addAll(pickedList);

        // Poor photos were added to pickedList so all picks keep their order, then are taken back
        // out of the grid list here.
        list.removeAll(poorList);
        if (list.size() < (isFront ? 1 : 8)) {
            list.add(new SourceItemImages());
        }

        if (isFront) {
            frontAdapter.setImages(list);
        } else {
            angleAdapter.setImages(list);
        }

        // After this removal pickedList holds only the photos that still need uploading.
        pickedList.removeAll(poorList);
        if (!CollectionUtils.isEmpty(poorList)) {
            ViewUtils.setVisibility(View.VISIBLE, mPoorPhotoMainLayout);
            poorAdapter.addImages(poorList);
        }

        if (!CollectionUtils.isEmpty(pickedList)) {
            // Disabled until the upload callback re-enables it, so confirm cannot run mid-upload.
            mConfirmBtn.setEnabled(false);
            presenter.uploadImg(activity, pickedList, -1, isFront);
        }
    }

    /**
     * Removing the queued runnables stops verifyTask or dismissTipsTask from touching adapters or
     * dialogs after destruction.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(grantDialog);
        DialogUtils.dismissAlertDialog(tipsDialog);
        DialogUtils.dismissAlertDialog(permissionDialog);
        MainHandler.getInstance().removeCallbacks(verifyTask);
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent linkEvent) {
        // The presenter reports the reloaded models through setSpareModelResult.
        presenter.getSpareModel();
    }

    @Override
    public void onResume() {
        // After returning from the settings screen, the grant dialog closes only if image
        // permission is now granted.
        if (pendingGrant && PermissionHelper.isImageGranted()) {
            pendingGrant = false;
            DialogUtils.dismissAlertDialog(grantDialog);
        }
        super.onResume();
    }

    @OnClick({R.id.tv_arrow, R.id.tv_confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                finish();
                break;
            case R.id.tv_confirm_btn:

                // Checks run in this order: a running task elsewhere shows a tip; a button not
                // selected by updateConfirmButton is ignored; offline shows a toast. After that
                // come count checks and a wait on uploads.
                if (SpareTaskManager.getInstance().busy) {
                    showTipsDialog(getString(R.string.sapre_model_not_complete_waiting));
                    return;
                }

                if (!mConfirmBtn.isSelected()) {
                    return;
                }
                if (!NetworkUtils.isConnected(activity)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                List<SourceItemImages> images = frontAdapter.getValidImages();
                List<SourceItemImages> subImages = angleAdapter.getValidImages();

                if (CollectionUtils.isEmpty(images)) {
                    return;
                }
                // One front image and at least two angle images are required, matching the rule in
                // updateConfirmButton.
                if (CollectionUtils.isEmpty(subImages) || subImages.size() < 2) {
                    return;
                }

                List<SourceItemImages> pickedImages = new ArrayList<>();
                pickedImages.add(0, images.get(0));
                pickedImages.addAll(subImages);

                // Any image still uploading (GENERATING) blocks verification and shows the wait
                // tip instead.
                int count = 0;
                for (int i = 0; i < pickedImages.size(); i++) {
                    SourceItemImages img = pickedImages.get(i);
                    if (TextUtils.equals("GENERATING", img.getStatus())) {
                        count++;
                    }
                }

                if (count > 0) {
                    showTipsDialog(getString(R.string.toast_spare_wating));
                    return;
                }

                verifyImages(pickedImages);

                break;
        }
    }

    /**
     * Starts a fresh verification round. The button stays disabled until verifyImgResult or
     * verifyImgResultError re-enables it.
     */
    private void verifyImages(List<SourceItemImages> pickedImages) {
        showLoading2(getString(R.string.img_checking));
        verifyCount = 0;

        mConfirmBtn.setEnabled(false);
        presenter.verifyImg(pickedImages.get(0).getImageid(), pickedImages);
    }

    private List<LocalPhotoModel> buildReferenceItems() {
        List<LocalPhotoModel> data = new ArrayList<>();
        data.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_1, getString(R.string.qingxi_zhenglian_txt)));
        data.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_2, getString(R.string.beijing_ganjing_txt)));
        data.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_3, getString(R.string.duo_jiao_du_txt)));
        data.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_4, getString(R.string.different_costumes)));
        data.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_5, getString(R.string.generat_emote)));
        data.add(new LocalPhotoModel(R.mipmap.ic_spare_correct_6, getString(R.string.shidang_meihua_txt)));
        return data;
    }

    /**
     * Does nothing while the grant dialog is open. On grant, the picker limit is 1 for the front
     * grid or 8 minus valid angle images, so 3 valid angle photos allow 5 more.
     */
    private void requestPhotoPermission(boolean isFront) {
        if (DialogUtils.isDialogShowing(grantDialog)) {
            return;
        }

        PermissionUtils.permission(PermissionHelper.getVideoPermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        if (isFront) {
                            SparePhotoPickerActivity.start(activity, 1, isFront);
                        } else {
                            int number = 8 - angleAdapter.countValidImages();
                            SparePhotoPickerActivity.start(activity, number, isFront);
                        }
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        showPermissionDialog();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(@NonNull Activity activity) {
                        // The 50 ms delay lets the permission activity appear before the
                        // explanation dialog is created on this screen. The finishing and
                        // destroyed checks apply to the permission activity passed in.
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissAlertDialog(permissionDialog);
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    permissionDialog = DialogUtils.createPermissionAlertDialog(
                                            CreateSpareUploadPhotoActivity.this.activity, getString(R.string.permission_store_title),
                                            getString(R.string.permission_store_desc));
                                }
                            }
                        }, 50);
                    }
                })
                .request();

    }

    /**
     * Built lazily once and reused. Cancel clears pendingGrant; confirm sets it and opens app
     * settings, leaving the dialog up so onResume can close it after a grant.
     */
    private void showPermissionDialog() {
        if (grantDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pendingGrant = false;
                    DialogUtils.dismissAlertDialog(grantDialog);
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pendingGrant = true;
                    PermissionSettingsUtils.openAppSettings(activity);
                }
            });
            grantDialog = DialogUtils.createCenterDialog(activity, view, false, false, true);
        }
        DialogUtils.showDialogIfActive(activity, grantDialog);
    }

    /**
     * Selected only when filterUsableImages keeps exactly one front image and at least two angle
     * images. Example: 1 front plus 1 angle gives unselected; 1 front plus 2 angle gives selected.
     * It synchronizes on the activity, the same lock as the upload and verify callbacks.
     */
    private synchronized void updateConfirmButton() {
        List<SourceItemImages> validList = filterUsableImages(frontAdapter.getValidImages());
        List<SourceItemImages> subList = filterUsableImages(angleAdapter.getValidImages());
        if (CollectionUtils.isEmpty(validList) || validList.size() != 1 || CollectionUtils.isEmpty(subList)) {
            mConfirmBtn.setSelected(false);
        } else if (subList.size() < 2) {
            mConfirmBtn.setSelected(false);
        } else {
            mConfirmBtn.setSelected(true);
        }
    }

    /**
     * Keeps images whose status is ENABLED, whose audit fields are not NON_COMPLIANCE, and which
     * are not marked same. A null or empty input gives an empty list.
     */
    private List<SourceItemImages> filterUsableImages(List<SourceItemImages> images) {
        List<SourceItemImages> validImages = new ArrayList<>();
        if (!CollectionUtils.isEmpty(images)) {
            for (int i = 0; i < images.size(); i++) {
                SourceItemImages image = images.get(i);
                if (TextUtils.equals(image.getStatus(), "ENABLED")
                        && !TextUtils.equals("NON_COMPLIANCE", image.getSafeauditstatus())
                        && !TextUtils.equals("NON_COMPLIANCE", image.getAuditstatus())
                        && !image.isSame()) {
                    validImages.add(image);
                }
            }
        }
        return validImages;
    }

    /**
     * Cancels the previous auto-dismiss timer so an older timer cannot close the new dialog early.
     */
    private void showTipsDialog(String delete) {
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView tipsTv = view.findViewById(R.id.tv_dialog_title);
        tipsTv.setText(delete);
        tipsDialog = DialogUtils.createCenterDialog(activity, view, true, true, false);
        DialogUtils.showDialogIfActive(activity, tipsDialog);
        MainHandler.getInstance().postDelayed(dismissTipsTask, 2500);
    }

    @Override
    public void verifyImgResult(CheckImageResponse response, SpareTaskModel spareTaskModel, List<SourceItemImages> images) {
        // Holds the activity lock so this rebuild of the adapter lists cannot interleave with
        // upload callbacks or updateConfirmButton.
        synchronized (this) {
            verifyCount++;
            // Drops any queued poll so at most one verification request is pending.
            MainHandler.getInstance().removeCallbacks(verifyTask);
            if (allAuditsCompliant(response)) {
                HashMap<String, List<SourceItemImages>> hashMap = new HashMap<>();
                List<SourceItemImages> duplicateImages = new ArrayList<>();

                List<SourceItemImages> respImages = response.getImages();
                SourceItemImages mainImage = images.get(0);


                // Moves the main image to index 0 so it claims its contentmd5 entry before any
                // other image with the same content.
                if (!TextUtils.equals(mainImage.getImageid(), respImages.get(0).getImageid())) {
                    SourceItemImages mainImageCopy = findImageById(mainImage.getImageid(), respImages);
                    if (mainImageCopy != null) {
                        respImages.remove(mainImageCopy);
                        respImages.add(0, mainImageCopy);
                    }
                }

                List<String> faceIncorrectImageIds = response.getFaceIncorrectImageIds();

                // Per image: non-compliant images are skipped here and rejected later by their
                // audit fields. A main image that fails the front-face check gets non_front_face,
                // and ids in faceIncorrectImageIds get non_same_face. Among the rest, the first
                // image for each contentmd5 is kept and later ones are marked same.
                for (int i = 0; i < respImages.size(); i++) {
                    SourceItemImages item = respImages.get(i);
                    if (TextUtils.equals("NON_COMPLIANCE", item.getSafeauditstatus())
                            || TextUtils.equals("NON_COMPLIANCE", item.getAuditstatus())) {
                        continue;
                    }

                    if (TextUtils.equals(mainImage.getImageid(), item.getImageid()) && !response.isMainFaceImageIdOk()) {
                        item.setStatus("GENERATE_FAILED");
                        item.setLocalStatus("non_front_face");
                        continue;
                    }

                    if (!CollectionUtils.isEmpty(faceIncorrectImageIds) && faceIncorrectImageIds.contains(item.getImageid())) {
                        item.setStatus("GENERATE_FAILED");
                        item.setLocalStatus("non_same_face");
                        continue;
                    }

                    // Example: main A has md5 x, angle B has x, angle C has y. A stores x; B finds
                    // x and is not the main image, so it is marked same; C stores y.
                    if (hashMap.containsKey(item.getContentmd5()) && !TextUtils.equals(mainImage.getImageid(), item.getImageid())) {
                        item.setSame(true);
                        List<SourceItemImages> items = hashMap.get(item.getContentmd5());
                        if (items != null) {
                            items.add(item);
                        }
                    } else {
                        List<SourceItemImages> items = new ArrayList<>();
                        item.setSame(false);
                        items.add(item);
                        duplicateImages.add(item);
                        hashMap.put(item.getContentmd5(), items);
                    }
                }

                // Copies the server's id, status, audits, same flag and any localStatus onto the
                // matching front-grid items by id, and collects those that must be rejected.
                List<SourceItemImages> mainPoorImages = new ArrayList<>();
                List<SourceItemImages> mainImages = frontAdapter.getImages();
                for (int i = 0; i < mainImages.size(); i++) {
                    SourceItemImages sourceItem = mainImages.get(i);
                    if (sourceItem == null) {
                        continue;
                    }
                    for (int j = 0; j < respImages.size(); j++) {
                        SourceItemImages destiItem = respImages.get(j);
                        if (TextUtils.equals(sourceItem.getImageid(), destiItem.getImageid())) {
                            sourceItem.setImageid(destiItem.getImageid());
                            sourceItem.setStatus(destiItem.getStatus());
                            sourceItem.setSafeauditstatus(destiItem.getSafeauditstatus());
                            sourceItem.setAuditstatus(destiItem.getAuditstatus());
                            sourceItem.setSame(destiItem.isSame());
                            if (!TextUtils.isEmpty(destiItem.getLocalStatus())) {
                                sourceItem.setLocalStatus(destiItem.getLocalStatus());
                            }

                            if (TextUtils.equals("NON_COMPLIANCE", sourceItem.getSafeauditstatus())
                                    || TextUtils.equals("NON_COMPLIANCE", sourceItem.getAuditstatus())
                                    || TextUtils.equals(sourceItem.getStatus(), "GENERATE_FAILED")
                                    || sourceItem.isSame()) {
                                mainPoorImages.add(sourceItem);
                            }
                        }
                    }
                }

                // Same copy-and-reject pass for the angle grid.
                List<SourceItemImages> angelPoorImages = new ArrayList<>();
                List<SourceItemImages> angelImages = angleAdapter.getImages();
                for (int i = 0; i < angelImages.size(); i++) {
                    SourceItemImages sourceItem = angelImages.get(i);
                    if (sourceItem == null) {
                        continue;
                    }
                    for (int j = 0; j < respImages.size(); j++) {
                        SourceItemImages destiItem = respImages.get(j);
                        if (TextUtils.equals(sourceItem.getImageid(), destiItem.getImageid())) {
                            sourceItem.setImageid(destiItem.getImageid());
                            sourceItem.setStatus(destiItem.getStatus());
                            sourceItem.setSafeauditstatus(destiItem.getSafeauditstatus());
                            sourceItem.setAuditstatus(destiItem.getAuditstatus());
                            sourceItem.setSame(destiItem.isSame());
                            if (!TextUtils.isEmpty(destiItem.getLocalStatus())) {
                                sourceItem.setLocalStatus(destiItem.getLocalStatus());
                            }

                            if (TextUtils.equals("NON_COMPLIANCE", sourceItem.getSafeauditstatus())
                                    || TextUtils.equals("NON_COMPLIANCE", sourceItem.getAuditstatus())
                                    || TextUtils.equals(sourceItem.getStatus(), "GENERATE_FAILED")
                                    || sourceItem.isSame()) {
                                angelPoorImages.add(sourceItem);
                            }
                        }
                    }
                }


                // Rejected images move to the poor grid and are removed from their source lists
                // before the lists are rebuilt below.
                if (!CollectionUtils.isEmpty(mainPoorImages)) {
                    ViewUtils.setVisibility(View.VISIBLE, mPoorPhotoMainLayout);
                    poorAdapter.appendImages(mainPoorImages);
                    frontAdapter.getImages().removeAll(mainPoorImages);
                }

                if (!CollectionUtils.isEmpty(angelPoorImages)) {
                    ViewUtils.setVisibility(View.VISIBLE, mPoorPhotoMainLayout);
                    poorAdapter.appendImages(angelPoorImages);
                    angleAdapter.getImages().removeAll(angelPoorImages);
                }


                // Rebuilds both grids from the remaining valid images and restores the
                // placeholders: front gets one if empty, and angle gets one if it has fewer than 8
                // items and its last item is a real photo, or if it is empty.
                List<SourceItemImages> filterMainImages = frontAdapter.getValidImages();
                List<SourceItemImages> filterAngelImages = angleAdapter.getValidImages();

                if (filterMainImages.isEmpty()) {
                    filterMainImages.add(new SourceItemImages());
                }
                if (filterAngelImages.size() < 8) {
                    if (!CollectionUtils.isEmpty(filterAngelImages)) {
                        SourceItemImages lastAngelImg = filterAngelImages.get(filterAngelImages.size() - 1);
                        if (!TextUtils.isEmpty(lastAngelImg.getSourcePath()) || !TextUtils.isEmpty(lastAngelImg.getImageurl())) {
                            filterAngelImages.add(new SourceItemImages());
                        }
                    } else {
                        filterAngelImages.add(new  SourceItemImages());
                    }
                }

                frontAdapter.setImages(filterMainImages);
                angleAdapter.setImages(filterAngelImages);
                poorAdapter.notifyDataSetChanged();

                // If the set still holds one front image and at least two angle images, the task
                // is submitted right away; otherwise loading ends and the button's selected state
                // is recomputed.
                mConfirmBtn.setEnabled(true);
                List<SourceItemImages> validList = frontAdapter.getValidImages();
                List<SourceItemImages> subList = angleAdapter.getValidImages();
                if (CollectionUtils.isEmpty(validList) || validList.size() != 1) {
                    dismissProgress();
                    updateConfirmButton();
                    return;
                }

                if (CollectionUtils.isEmpty(subList) || subList.size() < 2) {
                    dismissProgress();
                    updateConfirmButton();
                    return;
                }

                mConfirmBtn.setSelected(true);
                List<SourceItemImages> pickedImages = new ArrayList<>();
                pickedImages.add(0, validList.get(0));
                pickedImages.addAll(subList);

                submitSpareTask(pickedImages);

            } else {
                // Audits are still unsettled. The check gives up on the 21st such response;
                // otherwise verifyTask polls again in 3 s.
                if (verifyCount > 20) {
                    dismissProgress();
                    ToastUtil.showToast(getString(R.string.verify_fial_retry));
                    mConfirmBtn.setEnabled(true);
                    return;
                }
                MainHandler.getInstance().postDelayed(verifyTask, 3 * 1000);
            }
        }
    }

    /**
     * Returns false at the first image whose two audit fields are not both matched against
     * complianceStates. An empty image list returns true.
     */
    private boolean allAuditsCompliant(CheckImageResponse response) {
        List<SourceItemImages> items = response.getImages();
        for (int i = 0; i < items.size(); i++) {
            SourceItemImages item = items.get(i);
            String safeAuditStatus = item.getSafeauditstatus();
            String auditStatus = item.getAuditstatus();
            if (StringViewUtil.containsString(safeAuditStatus, complianceStates)
                    && StringViewUtil.containsString(auditStatus, complianceStates)) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Linear search returning the first image with this id, or null if none matches.
     */
    private SourceItemImages findImageById(String id, List<SourceItemImages> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            SourceItemImages item = dataList.get(i);
            if (TextUtils.equals(item.getImageid(), id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void verifyImgResultError(int verifyCount) {
        // Ends the check and re-enables the button. The verifyCount field is left for the next
        // verifyImages call to reset.
        dismissProgress();
        ToastUtil.showToast(getString(R.string.verify_fial_retry));
        mConfirmBtn.setEnabled(true);
    }

    /**
     * 上传图片 返回
     *
     * @param arrayList
     * @param imageEntityList
     */
    @Override
    public synchronized void uploadImgResult(final List<SourceItemImages> arrayList,
                                             final List<SourceItemImages> imageEntityList,
                                             int pos, boolean isFront) {
        // The two lists are paired by index. The source path is copied from imageEntityList into
        // arrayList, and id, status and audit fields go the other way. An analytics upload event
        // is logged per image before the grid is refreshed and readiness recomputed.
        mConfirmBtn.setEnabled(true);
        for (int i = 0; i < arrayList.size(); i++) {
            SourceItemImages sourceItem = arrayList.get(i);
            SourceItemImages destiItem = imageEntityList.get(i);
            sourceItem.setSourcePath(destiItem.getSourcePath());
            destiItem.setAuditstatus(sourceItem.getAuditstatus());
            destiItem.setImageid(sourceItem.getImageid());
            destiItem.setStatus(sourceItem.getStatus());
            destiItem.setSafeauditstatus(sourceItem.getSafeauditstatus());
            AnalyticsUtils.logImageUpload(activity);
            AnalyticsUtils.logEvent(AngEventConstant.Event_102, sourceItem.getImageid());
        }
        if (isFront) {
            frontAdapter.notifyDataSetChanged();
        } else {
            angleAdapter.notifyDataSetChanged();
        }

        updateConfirmButton();
    }

    @Override
    public void uploadImgResultFail(String message,
                                    final List<SourceItemImages> imageEntityList,
                                    boolean isFront) {
        // Marking each image GENERATE_FAILED stops it from blocking confirm and keeps it out of
        // filterUsableImages until it is retried.
        mConfirmBtn.setEnabled(true);
        for (int i = 0; i < imageEntityList.size(); i++) {
            SourceItemImages sourceItem = imageEntityList.get(i);
            sourceItem.setStatus("GENERATE_FAILED");
        }
        if (isFront) {
            frontAdapter.notifyDataSetChanged();
        } else {
            angleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSpareModelResult(List<SpareModel> data) {

    }

    @Override
    public void spareModelTaskResult(SpareTaskResponse response) {
        // Re-enabled first so the button recovers on both the null and success paths.
        mConfirmBtn.setEnabled(true);
        if (response == null) {
            dismissProgress();
            return;
        }

        UserSpareModel spareModel = response.getModel();
        AnalyticsUtils.logEvent(AngEventConstant.Event_103, spareModel.getModelid());
        // Fills a missing task id from the response's task, and missing source image ids from the
        // response's images, before handing the model to the waiting screen.
        if (TextUtils.isEmpty(spareModel.getTaskid())) {
            spareModel.setTaskid(response.getTask().getTaskid());
        }
        if (CollectionUtils.isEmpty(spareModel.getSourceImgIds())) {
            List<SourceItemImages> items = response.getImages();
            List<String> imageIds = new ArrayList<>();
            for (SourceItemImages item : items) {
                imageIds.add(item.getImageid());
            }
            spareModel.setSourceImgIds(imageIds);
        }

        dismissProgress();
        SpareWaitingActivity.start(activity, response.getModel(), "create_spare");
        finish();

    }

    @Override
    public void spareModelTaskResultError(String message) {
        // Re-enables the button and shows the presenter's message so the user can try again.
        mConfirmBtn.setEnabled(true);
        dismissProgress();
        ToastUtil.showToast(message);
    }
}
