/*
 * Shows device photos in a three-column grid grouped by folder, and lets the user pick images that
 * pass size, resolution and aspect checks, returning them to the caller as a serializable list.
 * initData reads crop, preview, limit and preselected items from PhotoSelectionConfig, builds the
 * grid and runs a loading task on TaskExecutor. The task's callback fills the grid with the first
 * folder and builds the folder popup on the UI thread. Selection state lives in the
 * PhotoSelectionManager singleton, which start clears before launching and which the confirm and
 * back paths clear before finishing.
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
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;
import picker.ImageFoldersAdapter;
import picker.ImagePickerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import picker.PickerConfigBuilder;
import picker.FolderLoadCallback;
import picker.PhotoSelectionConfig;
import picker.PhotoSelectionManager;
import picker.TaskExecutor;
import picker.PhotoFolder;
import picker.PhotoItem;
import picker.ForceVerifyTask;
import picker.LoadAllPhotosTask;
import picker.LoadFolderPhotosTask;
import picker.FolderPopupWindow;
import app.presenter.PhotoPickerPresenter;

/**
 * Describe: 图片选择，弹出toast的style
 */

public class PhotoPickerToastActivity extends BaseActivity<PhotoPickerPresenter> implements PhotoPickerContract.View, ImagePickerAdapter.OnItemClickListener, ImageFoldersAdapter.OnImageFolderChangeListener {

    private static final String TAG = "PhotoPickerToastActivity";

    @BindView(R.id.common_toolbar_title_tv)
    TextView titleText;
    @BindView(R.id.common_toolbar)
    ViewGroup mTitleLayout;
    @BindView(R.id.common_toolbar_title_right)
    TextView mRightTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Taken from the config, pushed into the selection manager as its limit, and shown in the
     * over-limit toast.
     */
    private int maxSelectCount;
    private int spanCount = 3;
    private ImagePickerAdapter imageAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Backing list shared with imageAdapter; it is changed in place and the adapter notified, so
     * it must not be reassigned after initRecyclerView.
     */
    private List<PhotoItem> imageList;
    /**
     * Null until the folder callback runs; onImageFolderChange indexes it with the popup position.
     */
    private List<PhotoFolder> folderList;
    /**
     * Stays null until folders load, so tapping the title layout before then does nothing.
     */
    private FolderPopupWindow folderPopup;
    private boolean enablePreview;
    private boolean enableCrop;

    /**
     * 返回选中的图片
     */
    private void returnSelectedItems() {
        // The selection is copied into a new list before clear() below, so the returned list keeps
        // its items.
        ArrayList<PhotoItem> selectItems = new ArrayList<>(PhotoSelectionManager.getInstance().getSelectedItems());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // putSerializable needs a Serializable value, which ArrayList is; the caller reads the
        // list under the key "selectItems".
        bundle.putSerializable("selectItems", selectItems);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        PhotoSelectionManager.getInstance().clear();
        finish();
    }

    /**
     * Same result as returnSelectedItems, used when a child activity launched with request code 1
     * returns OK.
     */
    private void returnSelectedItemsOnResult() {
        ArrayList<PhotoItem> selectItems = new ArrayList<>(PhotoSelectionManager.getInstance().getSelectedItems());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectItems", selectItems);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        PhotoSelectionManager.getInstance().clear();
        finish();
    }

    /**
     * 初始化RecyclerView
     */

    private void initRecyclerView() {
        gridLayoutManager = new GridLayoutManager(this, spanCount);// 一行几个
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Keeps up to 50 off-screen item views bound, so scrolling back to nearby cells doesn't
        // rebind them.
        mRecyclerView.setItemViewCacheSize(50);

        // Starts empty; FolderLoadListener fills it once the loading task finishes.
        imageList = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(this, imageList);
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
    }

    private void setRightTitleEnabled(boolean enabled) {
        // Returns quietly when the view isn't bound.
        if (mRightTitle == null) {
            return;
        }

        if (enabled) {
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
     * Sets the whole window's opacity; the folder popup's dismiss listener restores 1.0.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public static void start(Activity activity, int maxSelectCount) {
        // Launches with request code 1, so the caller's onActivityResult receives the
        // "selectItems" list.
        PickerConfigBuilder.getInstance().setCropEnabled(true).setPreviewEnabled(false).setMaxCount(maxSelectCount).setImageLoader(new GlideImageLoader());
        PhotoSelectionManager.getInstance().clear();
        Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerToastActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setDarkStatusBarIcon(this);
        titleText.setText(R.string.all_photo);
        setRightTitleEnabled(false);
        // Order matters: loadImages reads enableCrop and enablePreview set by loadPickerConfig,
        // and its callback appends to imageList, created in initRecyclerView.
        loadPickerConfig();
        initRecyclerView();
        loadImages();
    }

    /**
     * View and adapter work is posted with runOnUiThread, and the null checks skip it when the
     * views or adapter are gone.
     */
    class FolderLoadListener implements FolderLoadCallback {
        @Override
        public void onFoldersLoaded(List<PhotoFolder> imageFolders) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (imageAdapter == null || mRightTitle == null || CollectionUtils.isEmpty(imageFolders)) {
                        return;
                    }
                    // The grid starts with the first folder's items.
                    imageList.addAll(imageFolders.get(0).getPhotoItems());
                    imageAdapter.notifyDataSetChanged();
                    // Copied so popup positions index a list this activity owns.
                    folderList = new ArrayList<PhotoFolder>(imageFolders);
                    folderPopup = new FolderPopupWindow(activity, folderList);
                    folderPopup.getFolderAdapter().setOnImageFolderChangeListener(PhotoPickerToastActivity.this);
                    folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1.0f);
                        }
                    });
                    // Preselected items from the config may already make the confirm button
                    // enabled.
                    updateRightTitle();
                }
            });
        }
    }

    protected void loadPickerConfig() {
        enableCrop = PhotoSelectionConfig.getInstance().isCropEnabled();
        enablePreview = PhotoSelectionConfig.getInstance().isPreviewEnabled();
        maxSelectCount = PhotoSelectionConfig.getInstance().getMaxCount();
        PhotoSelectionManager.getInstance().setMaxCount(maxSelectCount);
        ArrayList<PhotoItem> selectItems = PhotoSelectionConfig.getInstance().getPreselectedItems();
        // Preselected items join the shared selection, so they count toward the limit and the
        // confirm state.
        if (selectItems != null && selectItems.size() > 0) {
            PhotoSelectionManager.getInstance().addItems(selectItems);
        }
    }

    @Override
    protected PhotoPickerPresenter createPresenter() {
        return new PhotoPickerPresenter();
    }

    private void loadImages() {
        Runnable runnable = null;
        // The three checks are mutually exclusive: crop and preview give LoadAllPhotosTask,
        // preview only gives LoadFolderPhotosTask, crop only gives ForceVerifyTask; neither falls
        // through to LoadAllPhotosTask below.
        if (enableCrop && enablePreview) {
            runnable = new LoadAllPhotosTask(this, new FolderLoadListener());

        }
        if (!enableCrop && enablePreview) {
            runnable = new LoadFolderPhotosTask(this, new FolderLoadListener());

        }
        if (enableCrop && !enablePreview) {
            runnable = new ForceVerifyTask(this, new FolderLoadListener());

        }
        if (runnable == null) {
            runnable = new LoadAllPhotosTask(this, new FolderLoadListener());
        }
        TaskExecutor.getInstance().execute(runnable);
    }

    private void updateRightTitle() {
        // Enabled only while at least one item is selected.
        setRightTitleEnabled(PhotoSelectionManager.getInstance().getSelectedItems().size() > 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one start uses; a child finishing OK ends this picker with
        // the current selection.
        if (resultCode == RESULT_OK && requestCode == 1) {
            returnSelectedItemsOnResult();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult, so the caller gets the default RESULT_CANCELED and an
        // emptied selection.
        PhotoSelectionManager.getInstance().clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reload() {

    }

    @OnClick({R.id.tv_arrow, R.id.common_toolbar_title_right, R.id.ll_title_layout})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.common_toolbar_title_right:
                // Guards the confirm path even though the button is disabled when the selection is
                // empty.
                if (CollectionUtils.isEmpty(PhotoSelectionManager.getInstance().getSelectedItems())) {
                    return;
                }
                returnSelectedItems();
                break;
            case R.id.ll_title_layout:
                if (null != folderPopup) {
                    Rect rect = new Rect();
                    // rect.bottom is the toolbar's bottom edge in screen coordinates, so the popup
                    // opens just below it.
                    mTitleLayout.getGlobalVisibleRect(rect);
                    folderPopup.showAtLocation(mTitleLayout, Gravity.NO_GRAVITY, 0, rect.bottom);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMediaClick(View view, int position) {

    }

    /**
     * 图片选中操作
     */

    @Override
    public void onMediaCheck(View view, int position) {
        // A null item skips all checks, but updateRightTitle still runs at the end.
        PhotoItem photoItem = imageAdapter.getItem(position);
        if (null != photoItem) {
            String imgPath = photoItem.getPath();
            File imgFile = new File(imgPath);
            // 图片大小不得大于10M
            long imgSize = imgFile.length();
            // Accepted sizes run from 10240 bytes (10 KiB) to 10485760 bytes (10 MiB), both
            // inclusive.
            if (imgSize > (1024 * 1024 * 10)) {
                ToastUtil.showToast(getString(R.string.img_too_big));
                return;
            }
            if (imgSize < (1024 * 10)) {
                ToastUtil.showToast(getString(R.string.img_too_small));
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads width and height without allocating pixels; if the header
            // can't be read they are -1, which fails the 256 check.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            int min = Math.min(imageWidth, imageHeight);
            int max = Math.max(imageWidth, imageHeight);
            LogUtils.d(TAG, "imageWidth-->" + imageWidth + "--imageHeight--->" + imageHeight);
            // 图片短边不得小于256
            if (min < 256) {
                ToastUtil.showToast(getString(R.string.change_next_page));
                return;
            }
            // min/max is the aspect ratio, at most 1; 300 x 1000 gives 0.3 and is rejected, while
            // 400 x 1000 gives 0.4 and passes.
            float scale = (float) min / max;
            LogUtils.d(TAG, "scale-->" + scale);
            if (scale < 1f / 3) {
                ToastUtil.showToast(getString(R.string.change_next_page));
                return;
            }
            // Stores the measured size on the item so it travels with the result.
            photoItem.setWidth(imageWidth);
            photoItem.setHeight(imageHeight);
            // Selection mode 0 keeps one item: it clears the list returned by getSelectedItems in
            // place, then adds. A full refresh unmarks the previously checked cell.
            if (PhotoSelectionConfig.getInstance().getSelectionMode() == 0) {
                PhotoSelectionManager.getInstance().getSelectedItems().clear();
                PhotoSelectionManager.getInstance().addItem(photoItem);
                imageAdapter.notifyDataSetChanged();
            } else {
                // addItem returning false is treated as the limit being reached, and
                // maxSelectCount fills the toast format.
                if (PhotoSelectionManager.getInstance().addItem(photoItem)) {
                    imageAdapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(PhotoPickerToastActivity.this, String.format(getString(R.string.select_image_max), maxSelectCount), Toast.LENGTH_SHORT).show();
                }
            }
        }
        updateRightTitle();
    }

    @Override
    public void onImageFolderChange(View view, int position) {
        // Reached only from the popup, which exists only after folderList is set.
        PhotoFolder imageFolder = folderList.get(position);
        String folderName = imageFolder.getFolderName();
        // An empty folder name leaves the previous title in place.
        if (!TextUtils.isEmpty(folderName)) {
            titleText.setText(folderName);
        }
        // Swaps the grid contents in place; the dismiss below also restores window opacity through
        // the popup's listener.
        imageList.clear();
        imageList.addAll(imageFolder.getPhotoItems());
        imageAdapter.notifyDataSetChanged();
        folderPopup.dismiss();
    }
}
