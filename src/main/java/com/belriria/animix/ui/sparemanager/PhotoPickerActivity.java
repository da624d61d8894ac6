/*
 * Lets the user pick photos from device folders and returns them to the caller. start configures
 * the PickerConfigBuilder singleton and clears the shared PhotoSelectionManager. initData reads
 * the settings back through PhotoSelectionConfig, builds the grid and starts a background folder
 * load. The load's callback fills the grid and creates the folder popup. Taps on items add them to
 * the manager, and the toolbar confirm button, enabled only while something is selected, copies
 * the selection into the result. Back, confirm and the child-result path all clear the manager
 * before finishing.
 */
package com.belriria.animix.ui.sparemanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.PhotoPickerContract;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.GlideImageLoader;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import picker.FolderLoadCallback;
import picker.FolderPopupWindow;
import picker.ForceVerifyTask;
import picker.ImageFoldersAdapter;
import picker.ImagePickerAdapter;
import picker.LoadAllPhotosTask;
import picker.LoadFolderPhotosTask;
import picker.PhotoFolder;
import picker.PhotoItem;
import picker.PhotoSelectionConfig;
import picker.PhotoSelectionManager;
import picker.PickerConfigBuilder;
import picker.TaskExecutor;
import app.presenter.PhotoPickerPresenter;

/**
 * Picker screen: folders load through TaskExecutor, the selection lives in the
 * PhotoSelectionManager singleton, and the result goes back under "selectItems" (with
 * "isFrontFace" as given to start).
 */
public class PhotoPickerActivity extends BaseActivity<PhotoPickerPresenter> implements PhotoPickerContract.View, ImagePickerAdapter.OnItemClickListener, ImageFoldersAdapter.OnImageFolderChangeListener {

    @BindView(R.id.common_toolbar_title_tv)
    TextView titleText;
    @BindView(R.id.common_toolbar)
    ViewGroup mTitleLayout;
    @BindView(R.id.common_toolbar_title_right)
    TextView mRightTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    // 是否显示拍摄图片
    private boolean showCamera;
    // 是否显示视频,默认不显示
    private boolean showVideo;
    // 最大图片选择次数，int类型
    private int maxSelectCount;
    // 是否为正面照
    private boolean isFrontFace;

    private GridLayoutManager gridLayoutManager;

    // RecyclerView的列数，默认3列
    private int spanCount = 3;

    private ImagePickerAdapter imageAdapter;
    private FolderPopupWindow folderPopup;

    /**
     * This is the same list object the adapter holds. The folder callback and onImageFolderChange
     * change it in place and then notify the adapter, so the field must never be reassigned.
     */
    private List<PhotoItem> imageList;
    /**
     * Stays null until the folder load delivers. The folder-change listener is registered in that
     * same step.
     */
    private List<PhotoFolder> folderList;

    // 配置RecyclerView
    private void setupRecyclerView() {
        // Three columns by default. A fixed size and a 50-view cache keep item views around while
        // scrolling.
        gridLayoutManager = new GridLayoutManager(this, spanCount);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(50);

        // The cast holds because a fresh ArrayList is assigned to imageList in the same
        // expression.
        imageAdapter = new ImagePickerAdapter(this, (ArrayList<PhotoItem>) (imageList = new ArrayList<>()));

        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
    }

    // 设置顶部标题右侧按钮的状态
    private void setRightTitleEnabled(boolean hasSelected) {
        // Returns quietly when the view is no longer bound.
        if (mRightTitle == null) {
            return;
        }
        if (hasSelected) {
            mRightTitle.setEnabled(true);
            mRightTitle.setBackgroundResource(R.drawable.bg_go_statistics);
            mRightTitle.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            mRightTitle.setBackgroundResource(R.drawable.bg_go_statistics_unenable);
            mRightTitle.setTextColor(ContextCompat.getColor(activity, R.color.btn_unable_txt));
            mRightTitle.setEnabled(false);
        }
    }

    /**
     * Changes the opacity of the whole window. In this class, only the popup's dismiss listener
     * calls it, to restore 1.0.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    // 打开图片选择页面
    public static void start(Activity activity,int maxSize) {
        start(activity, maxSize, false);
    }

    // isFrontFace is handed back unchanged in the result, so the caller knows which grid the
    // photos are for.
    public static void start(Activity activity, int maxSize, boolean isFrontFace) {
        // The settings go into the builder singleton before launch. initData later reads the
        // configuration back through PhotoSelectionConfig.
        PickerConfigBuilder.getInstance()
                .setCropEnabled(true)
                .setPreviewEnabled(false)
                .setMaxCount(maxSize)
                .setImageLoader(new GlideImageLoader());
        // Drops any selection left over from an earlier picker session, before loadConfig adds
        // preselected items.
        PhotoSelectionManager.getInstance().clear();
        Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerActivity.class);
        intent.putExtra("key_to_spare_picker_type", isFrontFace);
        // The caller receives the result under request code 1.
        activity.startActivityForResult(intent, 1);
    }

    private void loadMediaData() {
        Runnable task = null;
        // showCamera holds PhotoSelectionConfig's isCropEnabled flag. If both flags are false, no
        // branch matches and the all-photos task is used.
        if (showCamera && showVideo) {
            task = new LoadAllPhotosTask(this, new MediaFolderCallback());
        }
        if (!showCamera && showVideo) {
            task = new LoadFolderPhotosTask(this, new MediaFolderCallback());
        }
        if (showCamera && !showVideo) {
            task = new ForceVerifyTask(this, new MediaFolderCallback());
        }
        if (task == null) {
            task = new LoadAllPhotosTask(this, new MediaFolderCallback());
        }
        // The task runs on the shared executor, and its folders come back through
        // MediaFolderCallback.
        TaskExecutor.getInstance().execute(task);
    }

    class MediaFolderCallback implements FolderLoadCallback {

        @Override
        public void onFoldersLoaded(final List<PhotoFolder> folders) {
            // Grid and popup work is posted to the UI thread, because the load runs on
            // TaskExecutor. The null check skips it once the adapter or views are gone.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (imageAdapter == null || mRightTitle == null) {
                        return;
                    }
                    if (!CollectionUtils.isEmpty(folders)) {
                        // Only the first folder's photos appear until the user picks another
                        // folder from the popup.
                        imageList.addAll(folders.get(0).getPhotoItems());
                        imageAdapter.notifyDataSetChanged();
                        folderList = new ArrayList<>(folders);
                        // The popup is created only when folders are present. With no folders,
                        // tapping the title does nothing because folderPopup stays null.
                        folderPopup = new FolderPopupWindow(activity, folderList);
                        folderPopup.getFolderAdapter().setOnImageFolderChangeListener(PhotoPickerActivity.this);
                        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setWindowAlpha(1.0f);
                            }
                        });
                        // Rechecks the button because loadConfig may already have added
                        // preselected items.
                        updateConfirmButton();
                    }
                }
            });
        }
    }

    private void updateConfirmButton() {
        // For example, one selected item gives a size of 1, which enables the button, and a size
        // of 0 disables it.
        boolean hasSelected = PhotoSelectionManager.getInstance().getSelectedItems().size() > 0;
        setRightTitleEnabled(hasSelected);
    }

    /**
     * 完成图片的选择
     */
    private void finishWithSelection() {
        // 添加图片执行回调
        ArrayList<PhotoItem> result = new ArrayList<>(PhotoSelectionManager.getInstance().getSelectedItems());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectItems", result);
        bundle.putBoolean("isFrontFace", isFrontFace);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        // Clearing after the copy makes the next picker start with no selection.
        PhotoSelectionManager.getInstance().clear();
        finish();
    }

    private void returnSelectedItems() {
        // 添加图片执行回调
        ArrayList<PhotoItem> selectedItems = new ArrayList<>(PhotoSelectionManager.getInstance().getSelectedItems());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectItems", selectedItems);
        bundle.putBoolean("isFrontFace", isFrontFace);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        PhotoSelectionManager.getInstance().clear();
        finish();
    }

    protected void loadConfig() {
        showCamera = PhotoSelectionConfig.getInstance().isCropEnabled();
        showVideo = PhotoSelectionConfig.getInstance().isPreviewEnabled();
        // maxSelectCount also supplies the number shown in the over-limit toast in onMediaCheck.
        maxSelectCount = PhotoSelectionConfig.getInstance().getMaxCount();
        PhotoSelectionManager.getInstance().setMaxCount(maxSelectCount);
        ArrayList<PhotoItem> selectedItems = PhotoSelectionConfig.getInstance().getPreselectedItems();
        if (selectedItems != null && selectedItems.size() > 0) {
            PhotoSelectionManager.getInstance().addItems(selectedItems);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected PhotoPickerPresenter createPresenter() {
        return new PhotoPickerPresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setDarkStatusBarIcon(this);
        // Defaults to false when the two-argument start was used, because that overload passes
        // false.
        isFrontFace = getIntent().getBooleanExtra("key_to_spare_picker_type", false);
        titleText.setText(R.string.all_photo);
        setRightTitleEnabled(false);
        // loadConfig must run before loadMediaData, since it sets the showCamera and showVideo
        // flags that choose the loader task.
        loadConfig();
        setupRecyclerView();
        loadMediaData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK with request code 1 ends the picker with the current selection, the same
        // result the confirm button gives.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    returnSelectedItems();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back discards the selection and never calls setResult, so the caller gets
        // RESULT_CANCELED.
        PhotoSelectionManager.getInstance().clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_arrow, R.id.ll_title_layout, R.id.common_toolbar_title_right})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.ll_title_layout:
                // 点击文件夹按钮
                if (folderPopup != null) {
                    Rect rect = new Rect();
                    // Places the popup's top edge at the toolbar's bottom edge in screen
                    // coordinates.
                    mTitleLayout.getGlobalVisibleRect(rect);
                    folderPopup.showAtLocation(mTitleLayout, Gravity.NO_GRAVITY, 0, rect.bottom);
                }
                break;
            case R.id.common_toolbar_title_right:
                // The button is already disabled while nothing is selected; this check also stops
                // an empty result from being returned.
                if (CollectionUtils.isEmpty(PhotoSelectionManager.getInstance().getSelectedItems())) {
                    return;
                }
                finishWithSelection();
                break;
        }
    }


    @Override
    public void reload() {

    }

    @Override
    public void onImageFolderChange(View view, int position) {
        // position indexes folderList, the same list given to the popup.
        PhotoFolder folder = folderList.get(position);
        String title = folder.getFolderName();
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        imageList.clear();
        imageList.addAll(folder.getPhotoItems());
        imageAdapter.notifyDataSetChanged();
        folderPopup.dismiss();
    }

    @Override
    public void onMediaCheck(View view, final int position) {
        PhotoItem imageItem = imageAdapter.getItem(position);
        if (imageItem != null) {

            // 判断选择的图片是否小于等于10M，不指出10M图片
            File file=new File(imageItem.getPath());
            // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A larger file shows a toast and
            // returns before updateConfirmButton runs. File.length() returns 0 for a missing file,
            // so such an item passes this check.
            if(file.length()>10 * 1024 * 1024){
                ToastUtil.showToast(getString(R.string.img_too_big));
                return;
            }
            // Only the bounds are decoded; the caller reads the size from the picked item.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageItem.getPath(), options);
            imageItem.setWidth(options.outWidth);
            imageItem.setHeight(options.outHeight);
            // 判断最大选择状态
            if (PhotoSelectionConfig.getInstance().getSelectionMode() == 0) {
                PhotoSelectionManager.getInstance().getSelectedItems().clear();
                PhotoSelectionManager.getInstance().addItem(imageItem);
                imageAdapter.notifyDataSetChanged();
            } else {
                // addItem returns false when it rejects the item. Only then does the toast appear,
                // with maxSelectCount filled into the string.
                if (PhotoSelectionManager.getInstance().addItem(imageItem)) {
                    imageAdapter.notifyItemChanged(position);
                } else {
                    Toast toast = Toast.makeText(this, String.format(getString(R.string.select_image_max),maxSelectCount), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
        // Also runs when the item is null, so the button always matches the manager's current
        // selection.
        updateConfirmButton();
    }

    @Override
    public void onMediaClick(View view, int position) {

    }
}
