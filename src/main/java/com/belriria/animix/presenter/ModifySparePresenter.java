/*
 * Runs the photo step of editing an existing spare model: images are shrunk and uploaded off the
 * UI thread, their IDs are checked, and the change is sent as a modify request for one model ID,
 * with each result reaching the ModifySpareContract View. uploadImg starts
 * ModifySpareImageUploadTask, which runs compressImages and then posts
 * ModifySpareUploadRequestTask to the UI thread, where ModifySpareUploadResultCallback handles the
 * reply. The compress paths written into the shared SourceItemImages list decide which file each
 * image sends. The in-use model ID lives in preferenceHelper and is cleared after a successful
 * modify of that same model.
 */
package com.belriria.animix.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.belriria.animix.App;
import com.belriria.animix.contract.ModifySpareContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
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

import app.base.BasePresenter2;

import app.presenter.CreateSparePresenter;

import app.network.BaseObserver;
import app.network.NetException;

public class ModifySparePresenter extends BasePresenter2<ModifySpareContract.View> implements ModifySpareContract.Presenter {
    /**
     * This presenter and ModifySpareUploadResultCallback both log under this tag.
     */
    static final String TAG = CreateSparePresenter.class.getSimpleName();

    /**
     * Read from preferenceHelper on every call, so it returns whatever was last stored there; this
     * presenter keeps no copy.
     */
    public String getUsedModelId() {
        return preferenceHelper.getUsedModelId();
    }

    public void setUsedModelId(String id) {
        preferenceHelper.setUsedModelId(id);
    }

    @Override
    public synchronized void uploadImg(Activity activity, List<SourceItemImages> images, int position, boolean isSpareScene) {
        // A new single-thread executor is made for each batch. shutdown after execute still lets
        // the queued task finish; it only blocks later submissions, and the worker thread then
        // exits.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new ModifySpareImageUploadTask(this, images, activity, position, isSpareScene));
        executorService.shutdown();
    }

    /**
     * Runs on the worker thread started by uploadImg. Any image whose shorter side is over 2048 px
     * is decoded, scaled, rotated by its EXIF angle and written as a JPEG to a temp file, and that
     * path is stored as the compress path. Images at or under the limit keep no new path and are
     * uploaded from their source.
     */
    final void compressImages(List<SourceItemImages> images) {
        for (int i = 0; i < images.size(); i++) {
            final SourceItemImages image = images.get(i);
            int sourceWidth = image.getImageWidth();
            int sourceHeight = image.getImageHeight();
            // Unknown dimensions, reported as zero, skip the image entirely.
            if (sourceWidth == 0 || sourceHeight == 0) {
                continue;
            }
            // Scaling on the shorter side caps that side at 2048. For example, 2448x3264 has a
            // shorter side of 2448, which gives a factor of 2048/2448 ≈ 0.837 and an output of
            // about 2048x2731.
            int sourceSize = Math.min(sourceWidth, sourceHeight);
            if (sourceSize > 2048) {
                // 缩放图片并压缩
                Matrix matrix = new Matrix();
                matrix.postScale(2048.0f / sourceSize, 2048.0f / sourceSize);

                File compressFile = FileUtils.createTempImageFile(App.getContext());
                String imageSourcePath = image.getSourcePath();
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = false;
                    Bitmap bitmap = BitmapFactory.decodeFile(imageSourcePath, opts);
                    int angle = CameraUtil.getExifRotation(imageSourcePath);
                    // The EXIF angle is applied after the scale in the same matrix, so a single
                    // createBitmap both resizes and uprights the image.
                    matrix.postRotate(angle);

                    Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
                    FileOutputStream fos = null;
                    fos = new FileOutputStream(compressFile); // 输出流
                    try {
                        bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    bitmap.recycle(); // 原图片及时回收
                    // Reached only after the JPEG is written and the stream is closed, so a partly
                    // written file is never recorded.
                    image.setCompressPath(compressFile.getPath());
                } catch (Exception e) {
                    // The failure is logged with the source path and the loop moves on to the next
                    // image; this image's compress path stays as it was.
                    LogUtils.debug(TAG, "图片压缩失败----" + imageSourcePath + "----" + e.getMessage());
                }
            }
        }
    }

    @Override
    public void verifyImg(String s, List<SourceItemImages> images) {
        SpareTaskModel model = new SpareTaskModel();
        List<String> itemImages = new ArrayList<>();
        for (SourceItemImages itemImage : images) {
            if (!TextUtils.isEmpty(itemImage.getImageid())) {
                itemImages.add(itemImage.getImageid());
            }
        }
        model.setImageIds(itemImages);
        model.setMainFaceImageId(s);
        this.apiService.checkImage(model)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<CheckImageResponse>(this.compositeDisposable) {
            @Override
            public void onSuccess(CheckImageResponse res) {
                LogUtils.debug(TAG, "图片验证返回成功---verifyImg----" + JsonUtils.toJson(res));
                view.verifyImgResult(res, model, images);
            }

            @Override
            public void onFailure(NetException ex) {
                LogUtils.debug(TAG, "图片验证返回失败----" + ex.getMessage());
                view.verifyImgResultError(ex.getCode());
            }
        });
    }

    @Override
    public void modifySpareModelTask(final String spareModelId, SpareTaskModel taskModel) {
        this.apiService.modifySpareTask(spareModelId, taskModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<SpareTaskResponse>(compositeDisposable) {
            @Override
            public void onSuccess(SpareTaskResponse res) {
                LogUtils.debug(TAG, "修改分身任务返回成功---spareModelTask----");
                // If the edited model is the one recorded as in use, the stored ID is cleared by
                // writing null. With "m1" stored, editing "m1" clears it and editing "m2" leaves
                // it. TextUtils.equals treats two nulls as equal, so a null model ID also clears
                // when nothing is stored.
                if (TextUtils.equals(ModifySparePresenter.this.getUsedModelId(), spareModelId)) {
                    ModifySparePresenter.this.setUsedModelId(null);
                }
                view.spareModelTaskResult(res);
            }

            @Override
            public void onFailure(NetException ex) {
                LogUtils.debug(TAG, "修改分身任务返回失败----" + ex.getMessage());
                // The view gets the message text here, while verifyImg passes an error code.
                view.spareModelTaskResultError(ex.getMessage());
            }
        });
    }

    /**
     * Callbacks for a two-choice dialog: one for the camera item and one for the photo item.
     */
    public interface DialogItemClickListener {
        void itemCameraClick();

        void itemPhotoClick();
    }

    @Override
    public void getSpareModel() {
        this.apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
            @Override
            public void onSuccess(List<SpareModel> spareModels) {
                if (spareModels == null) {
                    return;
                }
                preferenceHelper.setSpareModels(spareModels);
                view.setSpareModelResult(spareModels);
            }

            @Override
            public void onFailure(NetException ex) {
            }
        });
    }
}
