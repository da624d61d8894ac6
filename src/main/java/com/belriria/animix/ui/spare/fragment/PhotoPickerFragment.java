/*
 * Shows a three-column grid of photos taken from a serialized bundle bean, and validates each
 * photo when it is checked before adding it to the shared selection. A check reads only the image
 * bounds and the file length. It marks the item GENERATE_FAILED with a reason when a rule fails
 * and records its size. It then adds the item to the PhotoSelectionManager singleton in the way
 * PhotoSelectionConfig's mode requires. After every check the hosting SparePhotoPickerActivity
 * refreshes its selected photos; that activity may call refreshAdapter and setEmptyViewHeight
 * back.
 */
package com.belriria.animix.ui.spare.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.PhotoPickerFragmentPresenter;

import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.PhotoPickerFragmentContract;
import com.belriria.animix.model.bean.PhotoPickerBundleBean;
import picker.ImagePickerAdapter;
import com.belriria.animix.ui.spare.SparePhotoPickerActivity;
import com.belriria.animix.ui.spare.view.PhotoBtmEmptyView;
import com.belriria.animix.util.LogUtils;

import java.io.File;
import java.util.List;

import picker.PhotoItem;

import picker.PhotoSelectionConfig;
import picker.PhotoSelectionManager;

public class PhotoPickerFragment extends BaseFragment<PhotoPickerFragmentPresenter> implements PhotoPickerFragmentContract.View, ImagePickerAdapter.OnItemClickListener {
    private final static String TAG = PhotoPickerFragment.class.getSimpleName();
    @BindView(R.id.common_sub_recycler_view)
    RecyclerView mRecyclerView;
    private ImagePickerAdapter adapter;
    private GridLayoutManager layoutManager;
    private List<PhotoItem> mediaList;
    private PhotoPickerBundleBean bundleBean;
    private PhotoBtmEmptyView emptyView;

    /**
     * The bean goes into the fragment arguments under the same key initData reads, so it is
     * restored with the fragment.
     */
    public static Fragment newInstance(PhotoPickerBundleBean bundleBean) {
        Fragment fragment = new PhotoPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_photo_picker_bundle_file", bundleBean);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_common_sub;
    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            bundleBean = (PhotoPickerBundleBean) bundle.getSerializable("key_photo_picker_bundle_file");
        }
        // Without a bean nothing is built and adapter and emptyView stay null, so refreshAdapter
        // and setEmptyViewHeight do nothing.
        if(bundleBean == null){
            return;
        }
        mediaList = bundleBean.getmMediaFileList();
        layoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new ImagePickerAdapter(context, mediaList);
        emptyView = new PhotoBtmEmptyView(context);
        // The footer is a blank PhotoBtmEmptyView whose height setEmptyViewHeight can change
        // later.
        adapter.setFooterView(emptyView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected PhotoPickerFragmentPresenter createPresenter() {
        return new PhotoPickerFragmentPresenter();
    }


    @Override
    public void onMediaClick(View view, int position) {

    }

    @Override
    public void onMediaCheck(View view, int position) {
        PhotoItem photoItem = adapter.getItem(position);
        if (photoItem != null) {
            // Clearing status and reason first means an item that failed an earlier check is
            // judged afresh.
            photoItem.setStatus("");
            photoItem.setFailReason("");

            // 图片校验
            String path = photoItem.getPath();
            File file = new File(path);
            long fileLen = file.length();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
            // allocated. If the file cannot be decoded both are -1, so min is below 256 and the
            // item fails.
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(path, options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            int min = Math.min(imageWidth, imageHeight);
            int max = Math.max(imageWidth, imageHeight);
            LogUtils.debug(TAG, "imageWidth-->" + imageWidth + "--imageHeight--->" + imageHeight);
            // The rules run in order and each failure overwrites the reason, so the last failure
            // wins. For example, a 200x200 image of 5 KB ends with LENGTH_TOO_SMALL, not
            // SIZE_NON_COMPLIANT.
            if(min < 256){
                photoItem.setStatus("GENERATE_FAILED");
                photoItem.setFailReason("SIZE_NON_COMPLIANT");
            }
            float scale = (float) min / (float) max;
            LogUtils.debug(TAG, "scale-->" + scale);

            // Aspect rule: 300x1000 gives scale 0.3, below 1/3, and fails; 500x1000 gives 0.5 and
            // passes.
            if(scale < (float) 1/3){
                photoItem.setStatus("GENERATE_FAILED");
                photoItem.setFailReason("SIZE_NON_COMPLIANT");
            }
            // The file length must lie between 10240 bytes (10 KiB) and 10485760 bytes (10 MiB),
            // both ends allowed.
            if(fileLen > 10485760L){
                photoItem.setStatus("GENERATE_FAILED");
                photoItem.setFailReason("LENGTH_TOO_BIG");
            }
            if(fileLen < 10240L){
                photoItem.setStatus("GENERATE_FAILED");
                photoItem.setFailReason("LENGTH_TOO_SMALL");
            }
            // The size is stored whether or not a rule failed, and failed items still go on to the
            // selection step below.
            photoItem.setWidth(imageWidth);
            photoItem.setHeight(imageHeight);
            // Mode 0 keeps a single photo: the old selection is cleared and the whole grid is
            // redrawn so the previously selected cell updates too. Otherwise only this cell is
            // redrawn. When addItem returns false, a toast shows the configured max count instead.
            if (PhotoSelectionConfig.getInstance().getSelectionMode() == 0) {
                PhotoSelectionManager.getInstance().getSelectedItems().clear();
                PhotoSelectionManager.getInstance().addItem(photoItem);
                adapter.notifyDataSetChanged();
            } else {
                if (PhotoSelectionManager.getInstance().addItem(photoItem)) {
                    adapter.notifyItemChanged(position);
                } else {
                    Toast.makeText(context, String.format(getString(R.string.select_image_max), PhotoSelectionConfig.getInstance().getMaxCount()), Toast.LENGTH_SHORT).show();
                }
            }
        }
        ((SparePhotoPickerActivity)getActivity()).refreshSelectedPhotos();
    }

    /**
     * Does nothing until initData has built the adapter.
     */
    public void refreshAdapter(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards to the footer, which ignores heights of zero or below.
     */
    public void setEmptyViewHeight(int height){
        if(emptyView != null){
            emptyView.setLayoutHeight(height);
        }
    }
}
