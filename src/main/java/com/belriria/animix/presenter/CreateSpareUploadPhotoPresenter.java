/*
 * Drives the photo step of creating a spare model: picked images are shrunk and uploaded, the
 * uploaded image IDs are checked by the server, and a task is submitted, with each network result
 * handed to the contract's View. uploadImg hands the list to SpareImageUploadTask on a new worker
 * thread, which runs compressImages there and then posts UploadRequestTask to the UI thread;
 * UploadResultCallback reports the upload reply. compressImages writes new file paths into the
 * same SourceItemImages objects the upload later reads, so that list is state shared across those
 * steps. getSpareModel also stores the fetched models in preferences.
 */
package com.belriria.animix.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.belriria.animix.App;
import com.belriria.animix.contract.CreateSpareUploadPhotoContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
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

public class CreateSpareUploadPhotoPresenter extends BasePresenter2<CreateSpareUploadPhotoContract.View> implements CreateSpareUploadPhotoContract.Presenter {
    /**
     * UploadResultCallback logs under this same tag, so upload failures and this presenter's logs
     * share one name.
     */
    static final String TAG = CreateSparePresenter.class.getSimpleName();

    /**
     * Holds whatever request a caller stored through the setter; the getter returns that same
     * reference.
     */
    private InstantIdActiveTaskRequest instantIdActiveTaskRequest;

    public InstantIdActiveTaskRequest getInstantIdActiveTaskRequest() {
        return instantIdActiveTaskRequest;
    }

    public void setInstantIdActiveTaskRequest(InstantIdActiveTaskRequest request) {
        this.instantIdActiveTaskRequest = request;
    }

    @Override
    public synchronized void uploadImg(Activity activity, List<SourceItemImages> images, int position, boolean isSpareScene) {
        // Each call creates its own single-thread executor, so every upload batch gets a separate
        // worker thread. Calling shutdown right after execute lets the submitted task run to the
        // end but accepts no further work, and the thread ends once the task is done.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new SpareImageUploadTask(this, images, activity, position, isSpareScene));
        executorService.shutdown();
    }

    /**
     * Called on the worker thread by SpareImageUploadTask, before the upload is built. For each
     * image whose shorter side is over 2048 px it decodes the source, scales it, rotates it by the
     * EXIF angle, writes a JPEG to a temp file and records that file as the compress path. Smaller
     * images, and images whose work throws, are left as they were, so the upload falls back to the
     * source file.
     */
    final void compressImages(List<SourceItemImages> images) {
        for (int i = 0; i < images.size(); i++) {
            final SourceItemImages image = images.get(i);
            int sourceWidth = image.getImageWidth();
            int sourceHeight = image.getImageHeight();
            // A zero width or height means the size is unknown, so the image is skipped and goes
            // up as the original.
            if (sourceWidth == 0 || sourceHeight == 0) {
                continue;
            }
            // The factor comes from the shorter side so that side ends at 2048. A 4000x3000 photo
            // gets 2048/3000 ≈ 0.683 and comes out about 2731x2048. A 3000x2000 photo has a
            // shorter side of 2000 and is not resized.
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
                    // The rotation is concatenated after the scale, so the output is both resized
                    // and turned upright.
                    matrix.postRotate(angle);

                    Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
                    FileOutputStream fos = null;
                    fos = new FileOutputStream(compressFile); // 输出流
                    try {
                        // Quality 100 keeps JPEG quality at its maximum; any size saving comes
                        // only from the scaling above.
                        bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    bitmap.recycle(); // 原图片及时回收
                    // The path is set only after the file has been written and closed, so a
                    // failure at any earlier step leaves the image's compress path unchanged.
                    image.setCompressPath(compressFile.getPath());
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void getSpareModel() {
        this.apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
            @Override
            public void onSuccess(List<SpareModel> spareModels) {
                // A null list is ignored, so neither the preference cache nor the view changes.
                if (spareModels == null) {
                    return;
                }
                preferenceHelper.setSpareModels(spareModels);
                view.setSpareModelResult(spareModels);
            }

            // A failed fetch sends nothing to the view.
            @Override
            public void onFailure(NetException ex) {
            }
        });
    }

    @Override
    public void verifyImg(final String mainFaceImageId, final List<SourceItemImages> images) {
        final SpareTaskModel spareTaskModel = new SpareTaskModel();
        final List<String> imageIds = new ArrayList<>();
        for (SourceItemImages image : images) {
            if (!TextUtils.isEmpty(image.getImageid())) {
                imageIds.add(image.getImageid());
            }
        }
        spareTaskModel.setImageIds(imageIds);
        spareTaskModel.setMainFaceImageId(mainFaceImageId);
        this.apiService.checkImage(spareTaskModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<CheckImageResponse>(this.compositeDisposable) {
            @Override
            public void onSuccess(CheckImageResponse res) {
                LogUtils.debug(TAG, "图片验证返回成功---verifyImg----" + JsonUtils.toJson(res));
                view.verifyImgResult(res, spareTaskModel, images);
            }

            @Override
            public void onFailure(NetException ex) {
                LogUtils.debug(TAG, "图片验证返回失败----" + ex.getMessage());
                // The view receives only the error code, not the message.
                view.verifyImgResultError(ex.getCode());
            }
        });
    }

    @Override
    public void spareModelTask(SpareTaskModel taskModel) {
        this.apiService.submitSpareTask(taskModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<SpareTaskResponse>(compositeDisposable) {
            @Override
            public void onSuccess(SpareTaskResponse res) {
                LogUtils.debug(TAG, "分身任务返回成功---spareModelTask----");
                view.spareModelTaskResult(res);
            }

            @Override
            public void onFailure(NetException ex) {
                LogUtils.debug(TAG, "分身任务返回失败----" + ex.getMessage());
                view.spareModelTaskResultError(ex.getMessage());
            }
        });
    }

    /**
     * Listener with one action for a camera item and one for a photo item.
     */
    public interface DialogItemClickListener {
        void itemCameraClick();

        void itemPhotoClick();
    }
}
