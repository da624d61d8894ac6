/*
 * Hosts a photo picker that loads the device's photos in a background task, shows one tab and page
 * per folder, and mirrors the current selection in a horizontal strip at the bottom. Selection
 * state lives in the PhotoSelectionManager singleton, so it is cleared on entry and again before
 * every exit. Pressing Next returns the selected items to the caller as the activity result.
 * Presenter callbacks run a second path: upload results feed a verification poll, and once every
 * audit status is final the compliant, de-duplicated images are submitted as a spare task and the
 * waiting screen is opened.
 */
package com.belriria.animix.ui.spare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.AngEventConstant;
import com.belriria.animix.contract.SparePhotoPickerContract;
import com.belriria.animix.model.bean.PhotoPickerBundleBean;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.Halloween24Gens;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.req.VerifyImgModel;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.ui.adapter.PickerPhotoHorAdapter;
import com.belriria.animix.ui.custom.adapter.ViewPager2FragmentAdapter;
import com.belriria.animix.ui.spare.fragment.PhotoPickerFragment;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.GlideImageLoader;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.StringViewUtil;
import com.belriria.animix.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import picker.FolderLoadCallback;
import picker.ForceVerifyTask;
import picker.LoadAllPhotosTask;
import picker.LoadFolderPhotosTask;
import picker.PhotoFolder;
import picker.PhotoItem;
import picker.PhotoSelectionConfig;
import picker.PhotoSelectionManager;
import picker.TaskExecutor;
import picker.PickerConfigBuilder;

import app.presenter.SparePhotoPickerPresenter;

/**
 * Implements the contract's view callbacks for upload, verify and task results, and the bottom
 * strip's delete callback.
 */
public class SparePhotoPickerActivity extends BaseActivity<SparePhotoPickerPresenter> implements SparePhotoPickerContract.View, PickerPhotoHorAdapter.OnBtmPhotoDeleteListener {
    private static final String TAG = "SparePhotoPickerActivity";

    @BindView(R.id.stv_scroll_tabview)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.common_toolbar_title_tv)
    TextView titleText;
    @BindView(R.id.tv_add_photo_tips)
    TextView mPickPhotoTips;
    @BindView(R.id.tv_next)
    TextView mNext;
    @BindView(R.id.rl_btm)
    RecyclerView mPickerRecyclerView;
    @BindView(R.id.select_bottom_layout)
    LinearLayout selectBottomLayout;

    private boolean allowMultiSelect;
    private boolean needVerify;

    private PickerPhotoHorAdapter bottomAdapter;
    private int maxPhotoCount;

    private AlertDialog tipsDialog;
    /**
     * Counts verifyImgResult calls over the activity's life and caps the re-verify polling; it is
     * not reset in this class.
     */
    private int verifyRetryCount = 0;

    ViewPager2FragmentAdapter pagerAdapter;

    /**
     * Height of the bottom selection bar plus bottomExtraPx; 0 until the first layout pass
     * measures it.
     */
    private int selectBottomHeight;
    private int bottomExtraPx;
    private boolean isFrontFace;//是否为正面照
    /**
     * Statuses that count as a finished audit, whether it passed or failed; allAuditPassed checks
     * both audit fields against these.
     */
    String[] complianceStates = {"COMPLIANCE", "NON_COMPLIANCE"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_photo_picker;
    }

    /**
     * Sends one spare-task request built from the ids of the de-duplicated images, in list order.
     */
    private void submitSpareTask(List<SourceItemImages> uniqueImages) {
        SpareTaskModel spareTaskModel = new SpareTaskModel();
        List<String> aliImgId = new ArrayList<>();
        for (int i = 0; i < uniqueImages.size(); i++) {
            SourceItemImages sourceItemImages = uniqueImages.get(i);
            aliImgId.add(sourceItemImages.getImageid());
        }
        spareTaskModel.setImageIds(aliImgId);
        InstantIdActiveTaskRequest instantIdActiveTaskRequest = presenter.getActiveTaskRequest();
        // Custom Halloween24Gens from the launching request are attached only when present and
        // non-empty; otherwise the model keeps its default.
        if(instantIdActiveTaskRequest!=null){
            List<Halloween24Gens> cusHalloween24Gens = instantIdActiveTaskRequest.getCusHalloween24Gens();
            if(!CollectionUtils.isEmpty(cusHalloween24Gens)){
                spareTaskModel.setHalloween24Gens(cusHalloween24Gens);
            }
        }

        presenter.spareModelTask(spareTaskModel);
        AnalyticsUtils.onEvent(context, "1006");
    }

    @OnClick({R.id.tv_arrow, R.id.tv_next, R.id.iv_tip_img})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.iv_tip_img:
                showPhotoTipsDialog();
                break;
            case R.id.tv_next: {
                // Next is "selected" only when the bottom strip holds at least one photo (see
                // updateNextButtonState), so taps without a selection do nothing.
                if (!mNext.isSelected()) {
                    return;
                }
                ArrayList<PhotoItem> selectItems = (ArrayList<PhotoItem>) bottomAdapter.getItems();
                if (CollectionUtils.isEmpty(selectItems)) {
                    return;
                }
                // Returns the chosen photos and the front-face flag to the caller that started
                // this screen for a result.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectItems", selectItems);
                bundle.putBoolean("isFrontFace", isFrontFace);
                intent.putExtras(bundle);
                // 设置结果码和Intent
                // 关闭当前Activity并返回结果数据
                setResult(RESULT_OK, intent);
                // The selection singleton outlives this activity, so it is emptied before
                // finishing or the next picker would start with stale picks.
                PhotoSelectionManager.getInstance().clear();
                finish();
                break;
            }
        }
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(context);
    }

    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(this);
        // The active-task request is kept by the presenter so submitSpareTask can read its custom
        // generation list later.
        InstantIdActiveTaskRequest instantIdActiveTaskRequest = (InstantIdActiveTaskRequest) getIntent().getSerializableExtra("key_to_create_spare_param_model");
        presenter.setActiveTaskRequest(instantIdActiveTaskRequest);

        isFrontFace = getIntent().getBooleanExtra("key_to_spare_picker_type", false);
        // Defaults to 2 when the caller passes no maximum.
        int maxConut = getIntent().getIntExtra("key_to_spare_picker_type_max_count", 2);

        titleText.setText(R.string.all_photo);
        mViewPager.setUserInputEnabled(false);
        mPickPhotoTips.setText(isFrontFace ? getString(R.string.upload_1_front_face_wuzhedang) : getSameFaceTipText(maxConut));
        bottomExtraPx = DensityUtils.dp2px(context, 12f);
        setupBottomRecycler();
        loadPickerSettings();
        // Clearing happens before updateNextButtonState, so Next starts unselected.
        PhotoSelectionManager.getInstance().clear();
        updateNextButtonState();
        // Starts the photo load last, after the strip and settings exist, because its callback
        // populates the tabs and pages.
        postStartupTask();

        presenter.getGlobalConfigs();
    }

    private String getSameFaceTipText(int maxCount) {
        // Example: maxCount 8 gives 2; maxCount 2 gives min(1, 6) = 1; maxCount 1 skips formatting
        // and uses the fixed one-photo text.
        int assignedCount = maxCount == 8 ? 2 : Math.min(1, 8 - maxCount);
        if(maxCount>1){
            return String.format(getString(R.string.supplement_duojiaodu_photo_same_person), assignedCount, maxCount);
        }else {
            return getString(R.string.supplement_duojiaodu_photo_same_person_guding1);
        }
    }

    @Override
    public void spareModelTaskResult(SpareTaskResponse result) {
        // Re-enables Next on every outcome so the user can try again.
        mNext.setEnabled(true);
        if (result == null) {
            dismissProgress();
            return;
        }
        UserSpareModel model = result.getModel();
        AnalyticsUtils.onEventValue(AngEventConstant.Event_103, model.getModelid());

        // The server may leave the model's task id or source image ids empty; both are filled from
        // the response's task and image list before the waiting screen receives the model.
        if (TextUtils.isEmpty(model.getTaskid())) {
            model.setTaskid(result.getTask().getTaskid());
        }
        if (CollectionUtils.isEmpty(model.getSourceImgIds())) {
            List<SourceItemImages> images = result.getImages();
            List<String> sourceImgIds = new ArrayList<>();
            for (SourceItemImages image : images) {
                sourceImgIds.add(image.getImageid());
            }
            model.setSourceImgIds(sourceImgIds);
        }
        dismissProgress();
        SpareWaitingActivity.start(context, result.getModel(), "create_spare");
        finish();
    }

    @Override
    public void spareModelTaskResultError(String message) {
        mNext.setEnabled(true);
        dismissProgress();
        ToastUtil.showToast(message);
    }

    @Override
    public synchronized void uploadImgResult(List<SourceItemImages> result, List<PhotoItem> returnSelects, List<PhotoItem> uploadItems) {
        LogUtils.debug(TAG, "图片上传成功-uploadImgResult");
        for (int i = 0; i < result.size(); i++) {
            SourceItemImages aliyunImages = result.get(i);
            PhotoItem localItem = returnSelects.get(i);
            localItem.setAuditStatus(aliyunImages.getAuditstatus());
            localItem.setImageId(aliyunImages.getImageid());
            localItem.setStatus(aliyunImages.getStatus());
            localItem.setSafeAuditStatus(aliyunImages.getSafeauditstatus());
            AnalyticsUtils.onUploadSuccess(context);
            AnalyticsUtils.onEventValue(AngEventConstant.Event_102, aliyunImages.getImageid());
        }
        bottomAdapter.notifyDataSetChanged();
        ((SparePhotoPickerPresenter) presenter).verifyImg(uploadItems);
    }

    @Override
    public void uploadImgResultFail(String message, List<PhotoItem> uploadItems) {
        dismissProgress();
        mNext.setEnabled(true);
        ToastUtil.showToast(message);
        // Marks every item of the failed batch as failed so the strip can show it.
        for (int i = 0; i < uploadItems.size(); i++) {
            PhotoItem aliyunImages = uploadItems.get(i);
            aliyunImages.setStatus("GENERATE_FAILED");
        }
        bottomAdapter.notifyDataSetChanged();
    }

    @Override
    public void verifyImgResult(List<SourceItemImages> result, VerifyImgModel uploadItems) {
        // Any pending re-verify is cancelled first, so at most one poll is ever queued.
        verifyRetryCount++;
        MainHandler.getInstance().removeCallbacks(reverifyTask);
        // When every audit has finished, images flagged NON_COMPLIANCE in either field are dropped
        // and the rest are grouped by content MD5. The first image of each hash goes into
        // uniqueImages with same=false, and later ones get same=true. Example: A, B, C with A and
        // C sharing a hash gives uniqueImages [A, B], with C marked same.
        if (allAuditPassed(result)) {
            Map<String, List<SourceItemImages>> contentMap = new HashMap<>();
            List<SourceItemImages> uniqueImages = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                SourceItemImages verifyImage = result.get(i);
                if (!TextUtils.equals("NON_COMPLIANCE", verifyImage.getSafeauditstatus()) && !TextUtils.equals("NON_COMPLIANCE", verifyImage.getAuditstatus())) {
                    if (contentMap.containsKey(verifyImage.getContentmd5())) {
                        verifyImage.setSame(true);
                        List<SourceItemImages> images = contentMap.get(verifyImage.getContentmd5());
                        if (images != null) {
                            images.add(verifyImage);
                        }
                    } else {
                        List<SourceItemImages> images = new ArrayList<>();
                        verifyImage.setSame(false);
                        images.add(verifyImage);
                        uniqueImages.add(verifyImage);
                        contentMap.put(verifyImage.getContentmd5(), images);

                    }
                }
            }
            // Copies the verified statuses and the same flag back onto the bottom items by
            // matching image id, so the strip can show which photos were rejected or duplicated.
            List<PhotoItem> bottomItems = bottomAdapter.getItems();
            for (int i = 0; i < bottomItems.size(); i++) {
                PhotoItem localImage = bottomItems.get(i);
                for (int j = 0; j < result.size(); j++) {
                    SourceItemImages uploaded = result.get(j);
                    if (TextUtils.equals(localImage.getImageId(), uploaded.getImageid())) {
                        localImage.setImageId(uploaded.getImageid());
                        localImage.setStatus(uploaded.getStatus());
                        localImage.setSafeAuditStatus(uploaded.getSafeauditstatus());
                        localImage.setAuditStatus(uploaded.getAuditstatus());
                        localImage.setSame(uploaded.isSame());
                    }
                }
            }
            mNext.setEnabled(true);
            bottomAdapter.notifyDataSetChanged();
            int requiredCount = 1;
            // With no compliant unique image, the user is told to delete the rejected photos and
            // no task is sent.
            if (uniqueImages.size() >= requiredCount) {
                submitSpareTask(uniqueImages);
            } else {
                dismissProgress();
                ToastUtil.showToast(getString(R.string.img_non_compliance_delete_tip));
                updateNextButtonState();
            }
        } else {
            // A pending result polls again in 3 s. The check runs after the increment, so the 21st
            // unfinished result (count 21) stops polling, giving at most 20 retries.
            if (verifyRetryCount > 20) {
                dismissProgress();
                ToastUtil.showToast(getString(R.string.verify_fial_retry));
                mNext.setEnabled(true);
                return;
            }
            MainHandler.getInstance().postDelayed(reverifyTask, 3000);
        }

    }

    /**
     * Returns false as soon as any image has a status outside complianceStates, which means the
     * audit is still running. An empty list returns true.
     */
    private boolean allAuditPassed(List<SourceItemImages> result) {
        for (int i = 0; i < result.size(); i++) {
            SourceItemImages uploaded = result.get(i);
            String safeauditstatus = uploaded.getSafeauditstatus();
            String auditstatus = uploaded.getAuditstatus();
            if (!StringViewUtil.containsString(safeauditstatus, complianceStates) || !StringViewUtil.containsString(auditstatus, complianceStates)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void verifyImgResultError(int errorCode) {
        dismissProgress();
        ToastUtil.showToast(getString(R.string.verify_fial_retry));
        mNext.setEnabled(true);
    }

    private final Runnable dismissTipsTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipsDialog);
        }
    };

    /**
     * Re-verifies every item currently in the bottom strip, not only the last upload batch.
     */
    private final Runnable reverifyTask = new Runnable() {
        @Override
        public void run() {
            ((SparePhotoPickerPresenter) presenter).verifyImg(bottomAdapter.getItems());
        }
    };

    @Override
    public void onItemRetry(PhotoItem item, int position) {

    }

    @Override
    public void reload() {

    }

    /**
     * Receives the folder list from the background load task and builds the tabs and pages on the
     * UI thread. An empty or null list leaves the pager empty.
     */
    class TaskListener implements FolderLoadCallback {
        @Override
        public void onFoldersLoaded(List<PhotoFolder> photoGroups) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (CollectionUtils.isEmpty(photoGroups)) {
                        return;
                    }
                    String[] titles = getTitles(photoGroups);
                    List<Fragment> fragments = buildPhotoFragments(photoGroups);
                    pagerAdapter = new ViewPager2FragmentAdapter(SparePhotoPickerActivity.this, fragments);
                    // Keeps every other page alive: 4 folders give a limit of 3, and a single
                    // folder gives 1, because the limit must be at least 1.
                    mViewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
                    mViewPager.setAdapter(pagerAdapter);
                    mViewPager.setCurrentItem(0);
                    // The listener is added before attach, so the first tab selected during attach
                    // is styled too. The casts rely on the mediator below giving each tab a
                    // TextView custom view.
                    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            TextView customView = (TextView) tab.getCustomView();
                            customView.setTextColor(getColor(R.color.tab_photo_select));
                            customView.setBackgroundResource(R.drawable.bg_photo_tab_select);
                            int position = tab.getPosition();
                            titleText.setText(titles[position]);
                            // The selection is shared across pages, so the newly shown page's
                            // fragment is refreshed to reflect picks made on other pages.
                            Fragment fragment = pagerAdapter.createFragment(position);
                            if (fragment instanceof PhotoPickerFragment) {
                                ((PhotoPickerFragment) fragment).refreshAdapter();
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            TextView customView = (TextView) tab.getCustomView();
                            customView.setTextColor(getColor(R.color.white));
                            customView.setBackgroundResource(R.drawable.bg_photo_tab_normal);
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    // Tab custom views are built here, with text from the folder titles at the
                    // same index as each page.
                    new TabLayoutMediator(mTabLayout, mViewPager, true, false, (tab, position) -> {
                        TextView customView = new TextView(SparePhotoPickerActivity.this);
                        customView.setGravity(Gravity.CENTER);
                        customView.setText(titles[position]);
                        customView.setTextColor(getColor(R.color.white));
                        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        customView.setBackgroundResource(R.drawable.bg_photo_tab_normal);
                        tab.setCustomView(customView);
                    }).attach();
                    // Runs on every layout pass but only acts when the bar's measured height
                    // changes, then pushes the new height to each page so its spacer matches the
                    // bar.
                    selectBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            synchronized (this) {
                                if (selectBottomLayout != null) {
                                    int actualHeight = selectBottomLayout.getHeight() + bottomExtraPx;
                                    if (selectBottomHeight != actualHeight) {
                                        selectBottomHeight = actualHeight;
                                        LogUtils.debug(TAG, "selectBottomLayout.getHeight()---->" + selectBottomHeight);
                                        refreshFragmentBottomPadding();
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The titles array is indexed like the folder list and the fragments, so tab position n always
     * names page n.
     */
    private String[] getTitles(List<PhotoFolder> folders) {
        String[] titles = new String[folders.size()];
        for (int i = 0; i < folders.size(); i++) {
            PhotoFolder photoFolder = folders.get(i);
            titles[i] = photoFolder.getFolderName();
        }
        return titles;
    }

    /**
     * Builds one PhotoPickerFragment per folder, in folder order, each given that folder's photos.
     */
    private List<Fragment> buildPhotoFragments(List<PhotoFolder> photoGroups) {
        List<Fragment> fragments = new ArrayList<>();
        if (CollectionUtils.isEmpty(photoGroups)) {
            return fragments;
        }
        for (int i = 0; i < photoGroups.size(); i++) {
            PhotoFolder photoFolder = photoGroups.get(i);
            PhotoPickerBundleBean pickerBundleBean = new PhotoPickerBundleBean(photoFolder.getPhotoItems());
            PhotoPickerFragment fragment = (PhotoPickerFragment) PhotoPickerFragment.newInstance(pickerBundleBean);
            fragments.add(fragment);
        }
        return fragments;
    }

    private void setupBottomRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPickerRecyclerView.setLayoutManager(layoutManager);
        mPickerRecyclerView.setHasFixedSize(true);
        bottomAdapter = new PickerPhotoHorAdapter(context, null);
        mPickerRecyclerView.setAdapter(bottomAdapter);
        bottomAdapter.setOnBtmPhotoDeleteListener(this);
    }

    /**
     * The config flags feed postStartupTask's choice of load task, and the maximum count is pushed
     * into the selection manager to cap picks.
     */
    protected void loadPickerSettings() {
        allowMultiSelect = PhotoSelectionConfig.getInstance().isCropEnabled();
        needVerify = PhotoSelectionConfig.getInstance().isPreviewEnabled();
        maxPhotoCount = PhotoSelectionConfig.getInstance().getMaxCount();
        PhotoSelectionManager.getInstance().setMaxCount(maxPhotoCount);
    }

    /**
     * Flag pairs map as follows: both true gives LoadAllPhotosTask, only needVerify gives
     * LoadFolderPhotosTask, only allowMultiSelect gives ForceVerifyTask, and both false falls back
     * to LoadAllPhotosTask. The task runs on TaskExecutor, and its TaskListener hops back to the
     * UI thread.
     */
    private void postStartupTask() {
        Runnable startupTask = null;
        if (allowMultiSelect && needVerify) {
            startupTask = new LoadAllPhotosTask(this, new TaskListener());
        }
        if (!allowMultiSelect && needVerify) {
            startupTask = new LoadFolderPhotosTask(this, new TaskListener());
        }
        if (allowMultiSelect && !needVerify) {
            startupTask = new ForceVerifyTask(this, new TaskListener());
        }
        if (startupTask == null) {
            startupTask = new LoadAllPhotosTask(this, new TaskListener());
        }
        TaskExecutor.getInstance().execute(startupTask);
    }

    @Override
    protected SparePhotoPickerPresenter createPresenter() {
        return new SparePhotoPickerPresenter();
    }

    public static void start(Activity activity, int maxCount, boolean isFrontFace) {
        // Writes the picker configuration (crop on, preview off, the maximum count, Glide loader)
        // before launching. The result comes back to the caller with request code 1.
        PickerConfigBuilder.getInstance().setCropEnabled(true).setPreviewEnabled(false).setMaxCount(maxCount).setImageLoader(new GlideImageLoader());
        Intent intent = new Intent();
        intent.setClass(activity, SparePhotoPickerActivity.class);
        intent.putExtra("key_to_spare_picker_type", isFrontFace);
        intent.putExtra("key_to_spare_picker_type_max_count", maxCount);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Copies the manager's current selection into a new list for the bottom strip, then updates
     * Next's selected state.
     */
    public void refreshSelectedPhotos() {
        List<PhotoItem> selectedItems = PhotoSelectionManager.getInstance().getSelectedItems();
        selectedItems.size();
        if (bottomAdapter != null) {
            List<PhotoItem> items = new ArrayList<>();
            items.addAll(selectedItems);
            bottomAdapter.updateItems(items);
            updateNextButtonState();
        }
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(tipsDialog);
        // Removes queued re-verify and dismiss callbacks so none run on the destroyed activity.
        MainHandler.getInstance().removeCallbacks(reverifyTask);
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        super.onDestroy();
    }

    @Override
    public void onBtmPhotoDelete(int position, PhotoItem item) {
        // Deletes are ignored while Next is disabled; the upload and verify callbacks re-enable it
        // once a round finishes.
        if (!mNext.isEnabled()) {
            return;
        }
        PhotoSelectionManager.getInstance().removeItem(item);
        refreshSelectedPhotos();
        // Refreshes the visible page so the removed photo loses its selected mark there as well.
        Fragment fragment = pagerAdapter.createFragment(mViewPager.getCurrentItem());
        if (fragment instanceof PhotoPickerFragment) {
            ((PhotoPickerFragment) fragment).refreshAdapter();
        }
        String imgId = item.getImageId();
        if (!TextUtils.isEmpty(imgId)) {
            AnalyticsUtils.onImageEvent(context, imgId, "1052");
        }
    }

    @Override
    public void onBackPressed() {
        PhotoSelectionManager.getInstance().clear();
        finish();
    }

    /**
     * Next is selected exactly when the strip holds one or more items. A missing adapter or an
     * empty list leaves it unselected.
     */
    private synchronized void updateNextButtonState() {
        if (bottomAdapter == null) {
            mNext.setSelected(false);
            return;
        }
        List<PhotoItem> bottomItems = bottomAdapter.getItems();
        if (CollectionUtils.isEmpty(bottomItems)) {
            mNext.setSelected(false);
            return;
        }
        int size = bottomItems.size();
        mNext.setSelected(size >= 1);
    }

    private void showPhotoTipsDialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_picker_photo_tips, null);
        AlertDialog dialog = DialogUtils.createCenterDialog(context, inflate, true, false, false);
        // Kept in a field so onDestroy can dismiss it if it is still showing.
        tipsDialog = dialog;
        inflate.findViewById(R.id.iv_dialog_close).setVisibility(View.VISIBLE);
        inflate.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        DialogUtils.showDialogIfActive(context, dialog);
    }

    private synchronized void refreshFragmentBottomPadding() {
        // Does nothing until the bar has been measured and the pages exist. The cast holds because
        // buildPhotoFragments only creates PhotoPickerFragment pages.
        if (selectBottomHeight > 0 && pagerAdapter != null) {
            List<Fragment> fragments = pagerAdapter.getFragments();
            if (CollectionUtils.isEmpty(fragments)) {
                return;
            }
            for (int index = 0; index < fragments.size(); index++) {
                PhotoPickerFragment fragment = (PhotoPickerFragment) fragments.get(index);
                fragment.setEmptyViewHeight(selectBottomHeight);
            }
        }
    }
}
