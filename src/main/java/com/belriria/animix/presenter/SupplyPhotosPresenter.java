/*
 * Scales oversized photos into new JPEG files, hands the photo upload to a one-off background
 * executor, asks the server to check image ids against a main face image, and submits or modifies
 * a spare task. Each network call subscribes a BaseObserver built with the shared
 * compositeDisposable and reports success or failure to the view through its contract callbacks. A
 * successful modify also clears the persisted used model id when it equals the modified spare id.
 */
package com.belriria.animix.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import app.base.BasePresenter2;

import app.network.BaseObserver;
import app.network.NetException;

import app.presenter.CreateSparePresenter;

import com.belriria.animix.App;
import com.belriria.animix.contract.SupplyPhotosContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.util.CameraUtil;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SupplyPhotosPresenter extends BasePresenter2<SupplyPhotosContract.View> implements SupplyPhotosContract.Presenter {
    static final String TAG = CreateSparePresenter.class.getSimpleName();
    /**
     * Held only in this presenter's memory, unlike the used model id, which is read and written
     * through preferenceHelper and so outlives the presenter.
     */
    private String lastModelId;

    /**
     * Only images whose recorded width and height are both non-zero and whose shorter side exceeds
     * 2048 are re-encoded. The rest are left as they are, and UploadPartsTask sends the source
     * file whenever the compress path does not name an existing file. Scaling is uniform and
     * driven by the shorter side: a 3000x4000 photo gets factor 2048/3000 ≈ 0.683 and comes out
     * about 2048x2731. A failure is logged for that image and the loop moves on.
     */
    final void compressImages(List<SourceItemImages> imageList) {
        for (int i = 0; i < imageList.size(); i++) {
            SourceItemImages itemImages = imageList.get(i);
            int width = itemImages.getImageWidth();
            int height = itemImages.getImageHeight();
            if (width != 0 && height != 0) {//需要压缩的图片
                int needWidth = Math.min(width, height);
                if (needWidth > 2048) {//以最短边做为最大值进行缩放，超过2048则进行缩放
                    Matrix matrix = new Matrix();
                    float scaleWidth = 2048.0F / needWidth;
                    float scaleHeight = 2048.0F / needWidth;
                    matrix.postScale(scaleWidth, scaleHeight);
                    File compressFile = FileUtils.createImageFile(App.getAppContext());
                    String path = itemImages.getSourcePath();
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        Bitmap b = BitmapFactory.decodeFile(path, options);
                        // Rotation is appended after the scale, so the output is both shrunk and
                        // turned upright by its EXIF orientation. The recorded width and height
                        // must not exceed the decoded bitmap's size, or createBitmap throws and
                        // the catch skips the image.
                        matrix.postRotate(CameraUtil.getExifRotation(path));
                        Bitmap copyBitmap = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
                        // Quality 100 keeps JPEG loss minimal, so the size saving comes from the
                        // pixel scaling. try-with-resources closes the stream even if compress
                        // throws.
                        try (FileOutputStream bos = new FileOutputStream(compressFile)) {
                            copyBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                        }
                        b.recycle();
                        //压缩图片处理
                        itemImages.setCompressPath(compressFile.getPath());
                    } catch (Exception e) {
                        LogUtils.d(TAG, "压缩图片失败----" + e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void modifySpareModelTask(String spareId, SpareTaskModel spareTaskModel) {
        apiService.modifySpareTask(spareId, spareTaskModel).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<SpareTaskResponse>(compositeDisposable) {
            @Override
            public void onSuccess(SpareTaskResponse spareTaskResponse) {
                LogUtils.d(TAG, "修改分身任务返回成功---spareModelTask----");
                // TextUtils.equals treats two nulls as equal. The stored id is cleared before the
                // view hears of the result.
                if (TextUtils.equals(getUsedModelId(), spareId)) {//将上次使用的用户存储的数据置空
                    setUsedModelId(null);
                }
                view.spareModelTaskResult(spareTaskResponse);
            }

            @Override
            public void onFailure(NetException e) {
                LogUtils.d(TAG, "修改分身任务返回失败----" + e.getMessage());
                view.spareModelTaskResultError(e.getMessage());
            }
        });
    }

    public String getUsedModelId() {
        return preferenceHelper.getUsedModelId();
    }

    public String getLastModelId() {
        return lastModelId;
    }

    public void setUsedModelId(String usedModelId) {
        preferenceHelper.setUsedModelId(usedModelId);
    }

    public void setLastModelId(String lastModelId) {
        this.lastModelId = lastModelId;
    }

    @Override
    public void spareModelTask(SpareTaskModel spareTaskModel) {
        apiService.submitSpareTask(spareTaskModel).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<SpareTaskResponse>(compositeDisposable) {
            @Override
            public void onSuccess(SpareTaskResponse spareTaskResponse) {
                LogUtils.d(TAG, "分身任务返回成功---spareModelTask----");
                view.spareModelTaskResult(spareTaskResponse);
            }

            @Override
            public void onFailure(NetException e) {
                LogUtils.d(TAG, "分身任务返回失败----" + e.getMessage());
                view.spareModelTaskResultError(e.getMessage());
            }
        });
    }

    /**
     * 上传图片
     * step1:压缩图片
     * step2:上传
     *
     * @param activity 界面
     * @param imgList  图片
     */
    @Override
    public synchronized void uploadImg(Activity activity, List<SourceItemImages> imgList, int showIndex) {
        // A fresh single-thread executor per call runs one SupplyUploadTask off the calling
        // thread. Calling shutdown() right after execute lets that task finish and then lets the
        // thread end. synchronized only serializes this hand-off, not the uploads themselves.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SupplyUploadTask(this, imgList, activity, showIndex));
        executor.shutdown();
    }

    /**
     * 要上传的图片都需要检测
     * 端根据返回结果，决定是否通过校验
     */
    @Override
    public void verifyImg(String mainFaceId, List<SourceItemImages> sourceItemImagesList) {
        final SpareTaskModel spareTaskModel = new SpareTaskModel();
        List<String> imgIdList = new ArrayList<>();
        // Images with a null or empty id are left out of the request, so the id list can be
        // shorter than the list handed back to the view.
        for (int i = 0; i < sourceItemImagesList.size(); i++) {
            SourceItemImages itemImages = sourceItemImagesList.get(i);
            if (!TextUtils.isEmpty(itemImages.getImageid())) {
                imgIdList.add(itemImages.getImageid());
            }
        }
        spareTaskModel.setImageIds(imgIdList);
        spareTaskModel.setMainFaceImageId(mainFaceId);
        apiService.checkImage(spareTaskModel).
                compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<CheckImageResponse>(compositeDisposable) {
            @Override
            public void onSuccess(CheckImageResponse checkImageResponse) {
                LogUtils.d(TAG, "图片验证返回成功---verifyImg----" + JsonUtils.toJson(checkImageResponse));
                // The view receives the request model and the original list along with the
                // response, so it can relate the verdict to what was checked.
                view.verifyImgResult(checkImageResponse, spareTaskModel, sourceItemImagesList);
            }

            @Override
            public void onFailure(NetException e) {
                LogUtils.d(TAG, "图片验证返回失败----" + e.getMessage());
                // Only the error code reaches the view here, whereas the task calls pass the
                // message.
                view.verifyImgResultError(e.getCode());
            }
        });
    }


    /**
     * Callback for the choice between taking a picture with the camera and picking an existing
     * photo.
     */
    public interface DialogItemClickListener {
        void itemCameraClick();

        void itemPhotoClick();
    }
}
