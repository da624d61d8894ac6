/*
 * Presenter behind the photo upload screen: it checks and uploads the user's chosen images, then
 * submits generation tasks and reports each outcome to the contract view. Uploading takes two
 * hops. uploadImg hands an UploadTask to a background thread that shrinks large images through
 * compressImages, and that task then starts the multipart upload on the UI thread, where
 * UploadCallback reports back to the view. Each task-submission method sends one request, receives
 * its result on the main thread and registers its observer with the shared composite; most
 * failures show a toast, and several of them open the VIP page on error code 52007. It also builds
 * the camera-or-gallery chooser dialog and passes the upload agreement flag through to preference
 * storage.
 */
package com.belriria.animix.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belriria.animix.App;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveUploadPhotoContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.CameraUtil;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.StorageUtil;
import com.belriria.animix.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.network.BaseObserver;
import app.network.NetException;

import app.presenter.CreateSparePresenter;

import app.base.BasePresenter2;

/**
 * 通用上传照片页面
 */
public class ActiveUploadPhotoPresenter extends BasePresenter2<ActiveUploadPhotoContract.View> implements ActiveUploadPhotoContract.Presenter {

    /**
     * Package-visible so that UploadCallback logs upload failures under the same tag as this
     * presenter.
     */
    static final String TAG = CreateSparePresenter.class.getSimpleName();

    private String title;
    private String imageUrl;
    private BannerActivityJumpData jumpData;

    public BannerActivityJumpData getJumpData() {
        return jumpData;
    }

    public void setJumpData(BannerActivityJumpData jumpData) {
        this.jumpData = jumpData;
    }

    @Override
    public void verifyImg(List<SourceItemImages> images) {
        // Builds the check request from every image with a non-blank id, in list order; images
        // with a blank id are skipped.
        final SpareTaskModel spareTaskModel = new SpareTaskModel();
        List<String> imageIds = new ArrayList<>();
        for (SourceItemImages sourceItemImages : images) {
            if (TextUtils.isEmpty(sourceItemImages.getImageid())) {
                continue;
            }
            imageIds.add(sourceItemImages.getImageid());
        }
        spareTaskModel.setImageIds(imageIds);
        // The first image's id becomes the main face id even when it was skipped above, so the
        // list must be non-empty. For example, ids ["", "b"] give imageIds ["b"] but a blank main
        // face id.
        spareTaskModel.setMainFaceImageId(images.get(0).getImageid());
        apiService.checkImage(spareTaskModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<CheckImageResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(CheckImageResponse result) {
                        LogUtils.log(TAG, "图片验证返回成功---verifyImg----" + JsonUtils.toJson(result));
                        // The view gets back the same request model and image list with the
                        // result, so it can reuse them in its next step.
                        view.verifyImgResult(result, spareTaskModel, images);
                    }

                    @Override
                    public void onFailure(NetException netException) {
                        LogUtils.log(TAG, "图片验证返回失败----" + netException.getMessage());
                        // Only the error code reaches the view; the message is only logged.
                        view.verifyImgResultError(netException.getCode());
                    }
                });
    }

    @Override
    public synchronized void uploadImg(Activity activity, final List<SourceItemImages> images, int position) {
        // Each call gets a fresh single-thread executor, and the UploadTask compresses on that
        // thread rather than the UI thread. shutdown() still lets the queued task run before the
        // thread ends. The synchronized keyword only covers submission, so two calls can still
        // compress and upload at the same time on separate threads.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new UploadTask(ActiveUploadPhotoPresenter.this, images, activity, position));
        executor.shutdown();
    }

    /**
     * Writes a downscaled copy of each image whose shorter side is over 2048 pixels, rotated to
     * its EXIF orientation and saved as JPEG, and records the copy's path as the compress path. It
     * runs on the upload worker thread. An image with a zero width or height, or with a shorter
     * side of 2048 or less, is left alone, and UploadPartsRunnable then sends its source file.
     */
    final void compressImages(List<SourceItemImages> images) {
        for (int i = 0; i < images.size(); i++) {
            SourceItemImages sourceItemImages = images.get(i);
            int sourceWidth = sourceItemImages.getImageWidth();
            int sourceHeight = sourceItemImages.getImageHeight();
            if (sourceWidth != 0 && sourceHeight != 0) {
                // Holds the shorter side, so scaling it to 2048 keeps the aspect ratio. For
                // example, 4000x3000 gives 3000, a scale of 2048/3000 ≈ 0.683 and an output of
                // about 2731x2048; 3000x2000 gives 2000 and is skipped.
                int max = Math.min(sourceWidth, sourceHeight);
                if (max <= 2048) {
                    continue;
                }
                Matrix matrix = new Matrix();
                float scale = (float) 2048 / max;
                matrix.postScale(scale, scale);
                File file = StorageUtil.createImageFile(App.getContext());
                String sourcePath = sourceItemImages.getSourcePath();
                Bitmap bitmap;
                try {
                    //初始化配置
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    //和原图一样
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(sourcePath, options);
                    // The rotation is added after the scale, so the written copy holds the EXIF
                    // orientation in its pixels; the JPEG written by compress carries no EXIF tag
                    // of its own.
                    matrix.postRotate(CameraUtil.getExifRotation(sourcePath));
                    // The recorded width and height must fit inside the decoded bitmap, otherwise
                    // createBitmap throws and this image gets no compress path.
                    Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // At quality 100 the size saving comes from the pixel downscale alone.
                        b.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        bitmap.recycle();
                        fileOutputStream.close();
                    }
                    // Set only after the file has been fully written. On any exception it is not
                    // set, and the upload falls back to the source path.
                    sourceItemImages.setCompressPath(file.getPath());
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 多图片上传合成任务
     */
    @Override
    public void memberGifTask(GifTaskRequest request) {
        // Progress is dismissed on both outcomes, and a null response is dropped after that. A
        // failure shows a toast, and error code 52007 then opens the VIP page.
        apiService.submitMemberGifTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GifGenerationResponse gifGenerationResponse) {
                        if (view != null) {
                            view.dismissProgress();
                            if (gifGenerationResponse != null) {
                                view.gifTaskResult(request, gifGenerationResponse);
                            }
                        }

                    }

                    @Override
                    public void onFailure(NetException netException) {
                        ToastUtil.showToast(netException.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            int code = netException.getCode();
                            if (code == 52007) {
                                view.openVIPPager();
                            }
                        }


                    }
                });
    }

    /**
     * 多图片上传合成非会员任务
     */
    @Override
    public void nonMemberGifTask(GifTaskRequest request) {
        // Same flow as memberGifTask against the non-member endpoint, except that a failure only
        // shows a toast and dismisses progress, with no VIP redirect.
        apiService.submitNonMemberGifTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GifGenerationResponse gifGenerationResponse) {
                        if (view != null) {
                            view.dismissProgress();
                            if (gifGenerationResponse != null) {
                                view.gifTaskResult(request, gifGenerationResponse);
                            }
                        }

                    }

                    @Override
                    public void onFailure(NetException netException) {
                        ToastUtil.showToast(netException.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                        }

                    }
                });
    }


    /**
     * 九宫格系列写真生成任务
     */
    @Override
    public void nonMember9GridPhotoSeriesTask(NineGridPhotoSeriesTaskRequest task) {
        // On success the view gets the request and the response; this method dismisses progress
        // only on failure. A failure shows a toast, dismisses progress and sends code 52007 to the
        // VIP page.
        apiService.submitNonMemberNineGridTask(task)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<NineGridPhotoSeriesGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(NineGridPhotoSeriesGenerationResponse gifGenerationResponse) {
                        if (view != null) {
                            view.setNineGridPhotoSeriesTaskResult(task, gifGenerationResponse);
                        }

                    }

                    @Override
                    public void onFailure(NetException netException) {
                        ToastUtil.showToast(netException.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            int code = netException.getCode();
                            if (code == 52007) {
                                view.openVIPPager();
                            }
                        }

                    }
                });
    }

    /**
     * 九宫格系列写真生成任务
     */
    @Override
    public void member9GridPhotoSeriesTask(NineGridPhotoSeriesTaskRequest task) {
        // Member counterpart of the method above; only the endpoint differs.
        apiService.submitMemberNineGridTask(task)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<NineGridPhotoSeriesGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(NineGridPhotoSeriesGenerationResponse gifGenerationResponse) {
                        if (view != null) {
                            view.setNineGridPhotoSeriesTaskResult(task, gifGenerationResponse);
                        }

                    }

                    @Override
                    public void onFailure(NetException netException) {
                        ToastUtil.showToast(netException.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            int code = netException.getCode();
                            if (code == 52007) {
                                view.openVIPPager();
                            }
                        }

                    }
                });
    }



    /**
     * Callback for the chooser dialog; exactly one method fires per click, after the dialog has
     * been dismissed.
     */
    public interface DialogItemClickListener {
        void itemCameraClick();

        void itemPhotoClick();
    }

    /**
     * 展示使用手机摄像机或从相册选取入口
     */
    public void showCameraOrPhotoDialog(final Activity activity, final DialogItemClickListener listener) {

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_active_camera_and_photo_layout, null, false);
        LinearLayout cameraLinearLayout = dialogView.findViewById(R.id.camera_linear);
        LinearLayout photoLinearLayout = dialogView.findViewById(R.id.photo_linear);
        final AlertDialog dialog = DialogUtils.createDialog(activity, dialogView, true, true);
        // Each row dismisses the dialog before notifying, so whatever the listener opens does not
        // sit under the dialog. With a null listener a click just closes the dialog.
        cameraLinearLayout.setOnClickListener(view -> dismissAndNotifyCamera(dialog, listener, view));
        photoLinearLayout.setOnClickListener(view -> dismissAndNotifyPhoto(dialog, listener, view));
        dialog.show();

    }

    private static void dismissAndNotifyCamera(AlertDialog dialog, ActiveUploadPhotoPresenter.DialogItemClickListener listener, View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.itemCameraClick();
        }
    }

    private static void dismissAndNotifyPhoto(AlertDialog dialog, ActiveUploadPhotoPresenter.DialogItemClickListener listener, View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.itemPhotoClick();
        }
    }

    /**
     * The agreement dialog flag lives in preference storage, so it outlasts this presenter.
     */
    @Override
    public boolean isShowUploadPhotoAgreeDialog() {
        return preferenceHelper.isShowUploadPhotoAgreeDialog();
    }

    @Override
    public void setShowUploadPhotoAgreeDialog(boolean iShowUploadPhotoAgreeDialog) {
        preferenceHelper.setShowUploadPhotoAgreeDialog(iShowUploadPhotoAgreeDialog);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public void instantIdActiveTaskByImgForGaoda(InstantIdActiveTaskRequest request) {
        // The source image id is passed as its own argument as well as inside the request. This
        // endpoint returns a list of generations, which goes whole to the view.
        apiService.createInstantIdTasks(request.getSourceImageId(), request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<GenerationResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<GenerationResponse> result) {
                        if (view != null) {
                            view.instantIdActiveTaskResult(request,result);
                        }

                    }

                    @Override
                    public void onFailure(NetException netException) {
                        ToastUtil.showToast(netException.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            int code = netException.getCode();
                            if (code == 52007) {
                                view.openVIPPager();
                            }
                        }

                    }
                });
    }

    /**
     * 根据面部id创建活动instantId
     */
    @Override
    public void instantIdActiveTaskByImgForNewYearTemplete(InstantIdActiveTaskRequest request) {
        // Shares generateTemplateTask with instantIdActiveTaskByImg; only the view callback and
        // the failure handling differ. Here a failure shows a toast, dismisses progress and sends
        // code 52007 to the VIP page.
        apiService.generateTemplateTask(request.getSourceImageId(), request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GenerationResponse result) {
                        if (view != null) {
                            view.instantIdActiveTaskByImgForNewYearTempleteResult(request,result);
                        }

                    }

                    @Override
                    public void onFailure(NetException netException) {
                        ToastUtil.showToast(netException.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            int code = netException.getCode();
                            if (code == 52007) {
                                view.openVIPPager();
                            }
                        }

                    }
                });
    }

    @Override
    public void swapFaceActiveTaskByImage(InstantIdActiveTaskRequest request) {
        // Shows no toast on failure; the request and the whole exception go to the view, which
        // decides how to react.
        apiService.submitActivityInstantId(request.getSourceImageId(), request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GenerationResponse result) {
                        if (view != null) {
                            view.swapFaceActiveTaskByImage(request,result);
                        }

                    }

                    @Override
                    public void onFailure(NetException netException) {
                        if (view != null) {
                            view.swapFaceActiveTaskByImageFail(request,netException);
                        }

                    }
                });
    }


    /**
     * 根据面部id创建活动instantId
     */
    @Override
    public void instantIdActiveTaskByImg(InstantIdActiveTaskRequest request) {
        // Same endpoint as the New Year variant, but on failure the request and the exception go
        // to the view instead of a toast.
        apiService.generateTemplateTask(request.getSourceImageId(), request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GenerationResponse result) {
                        if (view != null) {
                            view.instantIdActiveTaskByImageResult(request,result);
                        }

                    }

                    @Override
                    public void onFailure(NetException netException) {
                        if (view != null) {
                            view.instantIdActiveTaskByImageResultFail(request,netException);
                        }

                    }
                });
    }

    @Override
    public void getUserInfo() {
        // Without a login no request is made, and the view receives no callback of any kind.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo result) {
                        LogUtils.log(TAG, "getUserInfo--onSuccess----");
                        if (view != null) {
                            view.dismissProgress();
                            // User info is cached only while a view is attached; if the view has
                            // detached, the response is dropped.
                            preferenceHelper.setUserInfo(result);
                            view.setUserInfoResult(result);
                        }

                    }

                    @Override
                    public void onFailure(NetException netException) {

                        if (view != null) {
                            view.dismissProgress();
                            view.setUserInfoResultError();
                        }
                    }
                });

    }


}
