package com.belriria.animix.cn.ui.spare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import builder.ImagePickerBuilder;

import callback.FolderLoadCallback;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.VideoPickerContract$View;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.PickerImageLoader;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ToastUtils;
import com.xzh.imagepicker.adapter.ImageFoldersAdapter;
import com.xzh.imagepicker.adapter.ImagePickerAdapter;

import entity.ImageFolder;
import entity.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import manager.ImageLoadExecutor;
import manager.PickerOptions;
import manager.SelectedImageManager;

import popup.ImageFolderPopup;

import presenter.PhotoPickerPresenter;

import task.LoadImageTask;
import task.LoadImageVideoTask;
import task.LoadVideoTask;

/**
 * Picker screen: folders load through ImageLoadExecutor, the selection lives in the
 * SelectedImageManager singleton, and the result goes back under "selectItems".
 */
public class PhotoPickerActivity extends BaseActivity<PhotoPickerPresenter> implements VideoPickerContract$View, ImagePickerAdapter.OnItemClickListener, ImageFoldersAdapter.OnImageFolderChangeListener {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_layout)
    ViewGroup mTitleLayout;
    @BindView(R.id.right_title)
    TextView mRightTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    // 是否显示拍摄图片
    private boolean showCamera;
    // 是否显示视频,默认不显示
    private boolean showVideo;
    // 最大图片选择次数，int类型
    private int maxSelectCount;

    private GridLayoutManager gridLayoutManager;

    // RecyclerView的列数，默认3列
    private int spanCount = 3;

    private ImagePickerAdapter imageAdapter;
    private ImageFolderPopup folderPopup;

    private List<ImageItem> imageList;
    private List<ImageFolder> folderList;

    // 配置RecyclerView
    private void setupRecyclerView() {
        gridLayoutManager = new GridLayoutManager(this, spanCount);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Keeps up to 50 off-screen cells bound, so scrolling back doesn't rebind them.
        mRecyclerView.setItemViewCacheSize(50);

        // The adapter keeps this same list. Later loads and folder switches clear and refill it in
        // place, so imageList must not be reassigned.
        imageAdapter = new ImagePickerAdapter(this, (ArrayList<ImageItem>) (imageList = new ArrayList<>()));

        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
    }

    // 设置顶部标题右侧按钮的状态
    private void setRightTitleEnabled(boolean hasSelected) {
        // Bound views are null before binding and after unbind(), so a late call does nothing.
        if (mRightTitle == null) {
            return;
        }
        if (hasSelected) {
            mRightTitle.setEnabled(true);
            mRightTitle.setBackgroundResource(R.drawable.shape_rect_ff533d_16dp);
            mRightTitle.setTextColor(ContextCompat.getColor(activity, R.color.c_FFFFFF));
        } else {
            mRightTitle.setBackgroundResource(R.drawable.shape_rect_ff533d_40_16dp);
            mRightTitle.setTextColor(ContextCompat.getColor(activity, R.color.c_80FFFFFF));
            mRightTitle.setEnabled(false);
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    // 打开图片选择页面
    public static void start(Activity activity,int maxSize) {
        ImagePickerBuilder.getInstance()
                .showImage(true)
                .showVideo(false)
                .setMaxCount(maxSize)
                .setImageLoader(new PickerImageLoader());
        SelectedImageManager.getInstance().clear();
        Intent intent = new Intent();
        intent.setClass(activity, PhotoPickerActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    private void loadMediaData() {
        Runnable task = null;
        // showCamera holds PickerOptions' isShowImage flag. If both flags are false, no branch
        // matches and the image-and-video task is used.
        if (showCamera && showVideo) {
            task = new LoadImageVideoTask(this, new MediaFolderCallback());
        }
        if (!showCamera && showVideo) {
            task = new LoadVideoTask(this, new MediaFolderCallback());
        }
        if (showCamera && !showVideo) {
            task = new LoadImageTask(this, new MediaFolderCallback());
        }
        if (task == null) {
            task = new LoadImageVideoTask(this, new MediaFolderCallback());
        }
        ImageLoadExecutor.getInstance().execute(task);
    }

    class MediaFolderCallback implements FolderLoadCallback {

        @Override
        public void onFoldersLoaded(final List<ImageFolder> folders) {
            // Grid and popup work is posted to the UI thread, because the load runs on
            // ImageLoadExecutor. The null check skips it once the adapter or views are gone.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (imageAdapter == null || mRightTitle == null) {
                        return;
                    }
                    // With an empty list no popup is made, so the folder button does nothing and
                    // the grid stays empty.
                    if (!CollectionUtils.isEmpty(folders)) {
                        // At first only the first folder fills the grid; the others are reached
                        // through the popup.
                        imageList.addAll(folders.get(0).getImageList());
                        imageAdapter.notifyDataSetChanged();
                        folderList = new ArrayList<>(folders);
                        folderPopup = new ImageFolderPopup(activity, folderList);
                        folderPopup.getAdapter().setOnImageFolderChangeListener(PhotoPickerActivity.this);
                        folderPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setWindowAlpha(1.0f);
                            }
                        });
                        updateConfirmButton();
                    }
                }
            });
        }
    }

    private void updateConfirmButton() {
        // Enabled exactly when at least one item is selected, preselected ones included.
        boolean hasSelected = SelectedImageManager.getInstance().getSelectedImages().size() > 0;
        setRightTitleEnabled(hasSelected);
    }

    /**
     * 完成图片的选择
     */
    private void finishWithSelection() {
        // 添加图片执行回调
        ArrayList<ImageItem> result = new ArrayList<>(SelectedImageManager.getInstance().getSelectedImages());
        // The selection was copied above because clear() below resets the shared list. The caller
        // reads it as a Serializable ArrayList under "selectItems".
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectItems", result);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        SelectedImageManager.getInstance().clear();
        finish();
    }

    /**
     * Same result as finishWithSelection. Used when a screen launched with request code 1 returns
     * RESULT_OK.
     */
    private void returnSelectedItems() {
        // 添加图片执行回调
        ArrayList<ImageItem> selectedItems = new ArrayList<>(SelectedImageManager.getInstance().getSelectedImages());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectItems", selectedItems);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        SelectedImageManager.getInstance().clear();
        finish();
    }

    /**
     * Must run before setupRecyclerView and loadMediaData. It sets the flags that choose the load
     * task and seeds the shared selection with any preselected images.
     */
    protected void loadConfig() {
        showCamera = PickerOptions.getInstance().isShowImage();
        showVideo = PickerOptions.getInstance().isShowVideo();
        maxSelectCount = PickerOptions.getInstance().getMaxCount();
        SelectedImageManager.getInstance().setMaxSelectCount(maxSelectCount);
        ArrayList<ImageItem> selectedItems = PickerOptions.getInstance().getPreselectedImages();
        if (selectedItems != null && selectedItems.size() > 0) {
            SelectedImageManager.getInstance().addSelectedImages(selectedItems);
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
        StatusBarUtils.setupStatusBar(this);
        titleText.setText(R.string.photo_picker_all_str);
        // The confirm button starts disabled and is checked again once folders load.
        setRightTitleEnabled(false);
        loadConfig();
        setupRecyclerView();
        loadMediaData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or request code leaves this screen open.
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
        // Clears the selection and finishes without setResult, so the caller receives
        // RESULT_CANCELED.
        SelectedImageManager.getInstance().clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.folder_button, R.id.right_title})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.folder_button:
                // 点击文件夹按钮
                if (folderPopup != null) {
                    Rect rect = new Rect();
                    mTitleLayout.getGlobalVisibleRect(rect);
                    // rect.bottom is in screen coordinates, so the popup opens just under the
                    // title bar, at the left edge.
                    folderPopup.showAtLocation(mTitleLayout, Gravity.NO_GRAVITY, 0, rect.bottom);
                }
                break;
            case R.id.right_title:
                // Returns on an empty selection even though the button is disabled then.
                if (CollectionUtils.isEmpty(SelectedImageManager.getInstance().getSelectedImages())) {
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
        // folderList is set together with the popup that raises this callback, so it is not null
        // here.
        ImageFolder folder = folderList.get(position);
        String title = folder.getFolderName();
        // An unnamed folder keeps the previous title.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        // Refilled in place because the adapter holds this list.
        imageList.clear();
        imageList.addAll(folder.getImageList());
        imageAdapter.notifyDataSetChanged();
        folderPopup.dismiss();
    }

    @Override
    public void onMediaCheck(View view, final int position) {
        ImageItem imageItem = imageAdapter.c(position);
        if (imageItem != null) {

            // 判断选择的图片是否小于等于10M，不指出10M图片
            File file=new File(imageItem.getPath());
            // 10 * 1024 * 1024 = 10,485,760 bytes. File.length() returns 0 for a missing path, so
            // such an item passes this check.
            if(file.length()>10 * 1024 * 1024){
                ToastUtils.show(getString(R.string.cannot_over_10M));
                return;
            }
            // 判断最大选择状态
            if (PickerOptions.getInstance().getSelectionMode() == 0) {
                SelectedImageManager.getInstance().getSelectedImages().clear();
                SelectedImageManager.getInstance().toggleSelection(imageItem);
                imageAdapter.notifyDataSetChanged();
            } else {
                // A false result is reported with the max-count toast, formatted with
                // maxSelectCount.
                if (SelectedImageManager.getInstance().toggleSelection(imageItem)) {
                    imageAdapter.notifyItemChanged(position);
                } else {
                    Toast toast = Toast.makeText(this, String.format(getString(R.string.select_max_num),maxSelectCount), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
        // Runs even when no item was found at this position.
        updateConfirmButton();
    }

    @Override
    public void onMediaClick(View view, int position) {

    }
}
