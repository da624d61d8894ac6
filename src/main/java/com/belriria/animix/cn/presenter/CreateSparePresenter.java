/*
 * Presenter for the spare-creation screen: each contract method builds a request, sends it through
 * apiService with RxSchedulers.applySchedulers(), and reports the result to the view from an
 * ApiObserver's onSuccess or onFailure. uploadImg sends local image files as multipart parts.
 * verifyImg sends the ids of the images it is given. spareModelTask creates a spare task, and
 * modifySpareModelTask changes one after attaching push device details, with both using the same
 * view callbacks. showPickDialog is a separate helper that shows a camera, album or cancel bottom
 * dialog and forwards the choice to a listener.
 */
package com.belriria.animix.cn.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.constants.CommonConstant;
import com.belriria.animix.cn.contract.CreateSpareContract$Presenter;
import com.belriria.animix.cn.contract.CreateSpareContract$View;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.req.PushDeviceInfo;
import com.belriria.animix.cn.model.bean.req.SpareTaskModel;
import com.belriria.animix.cn.model.bean.req.VerifyImgModel;
import com.belriria.animix.cn.model.bean.res.SpareTaskResponse;
import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.RxSchedulers;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.JsonUtils;
import com.belriria.animix.cn.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import mvp.BaseSubPresenter;

import api.ApiObserver;
import api.ApiError;

/**
 * Uses apiService, context, view and baseView from BaseSubPresenter; most callbacks cast baseView
 * to the contract view on each call.
 */
public class CreateSparePresenter extends BaseSubPresenter<CreateSpareContract$View> implements CreateSpareContract$Presenter {

    private static final String TAG = CreateSparePresenter.class.getSimpleName();


    /**
     * Fetches the spare model list. A null list on success is dropped, so the view gets no call in
     * that case.
     */
    @Override
    public void getSpareModel() {
        apiService.getSpareModels()
                .c(RxSchedulers.applySchedulers())
                .a(new ApiObserver<List<SpareModel>>(context) {
                    @Override
                    public void onSuccess(List<SpareModel> spareModels) {
                        if (null != spareModels) {
                            view.setSpareModels(spareModels);
                        }
                    }

                    // The server message is logged and shown as a toast, and the view itself is
                    // not called.
                    @Override
                    public void onFailure(ApiError apiError) {
                        LogUtils.log(TAG, "getSpareModel----" + apiError.getMsg());
                        ToastUtils.show(apiError.getMsg());
                    }
                });
    }


    /**
     * Sends all images in one request, one multipart part per image. The lock on this presenter
     * covers only building the parts and subscribing. The response arrives later, outside the
     * lock, so two calls can still have uploads in flight together.
     */
    @Override
    public void uploadImg(final List<SourceItemImages> sourceItemImagesList) {
        synchronized (CreateSparePresenter.this) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            // Parts keep the order of sourceItemImagesList. An empty list leads to uploadImages
            // being called with an empty parts list.
            for (int i = 0; i < sourceItemImagesList.size(); i++) {
                SourceItemImages sourceItemImages = sourceItemImagesList.get(i);
                File file = new File(sourceItemImages.getSourcePath());
                //构造一个 RequestBody，存有文件的重要信息
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                //本质上 MultipartBody.Part 就是 RequestBody 的包装版，增加了请求头部信息，用于表单请求
                MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestFile);

                parts.add(part);
            }

            apiService.uploadImages(parts)
                    .c(RxSchedulers.applySchedulers())
                    .a(new ApiObserver<List<SourceItemImages>>(context) {
                        // The local list is passed along with the server's list, so the view
                        // receives both the local items and the server result.
                        @Override
                        public void onSuccess(List<SourceItemImages> sourceItemImages) {
                            ((CreateSpareContract$View) baseView).uploadImgResult(sourceItemImages, sourceItemImagesList);
                        }

                        // Unlike onSuccess, this checks baseView for null before calling it, and
                        // hands the same local list back with the error message.
                        @Override
                        public void onFailure(ApiError apiError) {
                            LogUtils.log(TAG, "uploadImg---上传图片失败--->" + apiError.getMsg());
                            if (null != baseView) {
                                ((CreateSpareContract$View) baseView).uploadImgResultFail(apiError.getMsg(), sourceItemImagesList);
                            }
                        }
                    });
        }
    }

    /**
     * Builds a VerifyImgModel from the image ids with setListUnsafeImage(true) and asks the server
     * to check them. On success the view gets the server list, this request model and the original
     * list. On failure it gets a toast and the error code through verifyImgResultError.
     */
    @Override
    public void verifyImg(List<SourceItemImages> sourceItemImagesList) {
        VerifyImgModel verifyImgModel = new VerifyImgModel();
        List<String> ids = new ArrayList<>();
        // An item whose getImageid is null still adds a null entry, so ids keeps the same length
        // and order as the list.
        for (SourceItemImages sourceItemImages : sourceItemImagesList) {
            ids.add(sourceItemImages.getImageid());
        }
        verifyImgModel.setImageids(ids);
        verifyImgModel.setListUnsafeImage(true);
        apiService.verifyImages(verifyImgModel)
                .c(RxSchedulers.applySchedulers())
                .a(new ApiObserver<List<SourceItemImages>>(context) {
                    @Override
                    public void onFailure(ApiError apiError) {
                        LogUtils.log(TAG, "图片验证返回失败----" + apiError.getMsg());
                        ToastUtils.show(apiError.getMsg());
                        ((CreateSpareContract$View) baseView).verifyImgResultError(apiError.getCode());
                    }

                    @Override
                    public void onSuccess(List<SourceItemImages> sourceItemImages) {
                        LogUtils.log(TAG, "图片验证返回成功---verifyImg----" + JsonUtils.toJson(sourceItemImages));
                        ((CreateSpareContract$View) baseView).verifyImgResult(sourceItemImages, verifyImgModel, sourceItemImagesList);

                    }
                });
    }

    /**
     * Sends the model as given and attaches no device info, unlike modifySpareModelTask. Both
     * methods report through spareModelTaskResult and spareModelTaskResultError, so the view
     * receives the same callbacks from either call.
     */
    @Override
    public void spareModelTask(SpareTaskModel spareTaskModel) {
        apiService.createSpareTask(spareTaskModel)
                .c(RxSchedulers.applySchedulers())
                .a(new ApiObserver<SpareTaskResponse>(context) {
                    // Only the error message reaches the view, and no toast is shown here, unlike
                    // getSpareModel.
                    @Override
                    public void onFailure(ApiError apiError) {

                        LogUtils.log(TAG, "分身任务返回失败----" + apiError.getMsg());
                        ((CreateSpareContract$View) baseView).spareModelTaskResultError(apiError.getMsg());
                    }

                    @Override
                    public void onSuccess(SpareTaskResponse spareTaskResponse) {
                        LogUtils.log(TAG, "分身任务返回成功---spareModelTask----");
                        ((CreateSpareContract$View) baseView).spareModelTaskResult(spareTaskResponse);
                    }
                });

    }

    /**
     * Fills in push details before sending: client type ANDROID, the saved push device token and
     * the app key from CommonConstant. The caller's spareTaskModel is changed in place, so its
     * device info stays set after this returns.
     */
    @Override
    public void modifySpareModelTask(String taskId, SpareTaskModel spareTaskModel) {
        PushDeviceInfo pushDeviceInfo = new PushDeviceInfo();
        pushDeviceInfo.setClientType("ANDROID");
        pushDeviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        pushDeviceInfo.setAppKey(CommonConstant.getUmAppkey());
        spareTaskModel.setDeviceInfo(pushDeviceInfo);
        apiService.modifySpareTask(taskId, spareTaskModel)
                .c(RxSchedulers.applySchedulers())
                .a(new ApiObserver<SpareTaskResponse>(context) {
                    @Override
                    public void onFailure(ApiError apiError) {

                        LogUtils.log(TAG, "修改分身任务返回失败----" + apiError.getMsg());
                        ((CreateSpareContract$View) baseView).spareModelTaskResultError(apiError.getMsg());
                    }

                    @Override
                    public void onSuccess(SpareTaskResponse spareTaskResponse) {
                        LogUtils.log(TAG, "修改分身任务返回成功---spareModelTask----");
                        ((CreateSpareContract$View) baseView).spareModelTaskResult(spareTaskResponse);
                    }
                });

    }


    /**
     * Lets the caller react to the two picker choices. Cancel has no callback.
     */
    public interface DialogItemClickListener {
        void itemCameraClick();

        void itemPhotoClick();
    }

    /**
     * 弹出拾取框
     */

    public void showPickDialog(Activity activity, final DialogItemClickListener clickListener) {

        // Builds a bottom dialog from dialog_pickpic with camera, album and cancel rows. Each
        // choice dismisses the dialog before notifying the listener. clickListener may be null,
        // and then a choice only closes the dialog.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_pickpic, null, false);
        LinearLayout llCamera = contentView.findViewById(R.id.ll_camera);
        LinearLayout llAlbum = contentView.findViewById(R.id.ll_album);
        LinearLayout llCacnel = contentView.findViewById(R.id.ll_cancel);
        AlertDialog dialog = DialogUtils.createBottomDialog(activity, contentView, true, false);

        llCamera.setOnClickListener((v) -> dismissAndCameraClick(dialog, clickListener, v));
        llAlbum.setOnClickListener((v) -> dismissAndPhotoClick(dialog, clickListener, v));
        llCacnel.setOnClickListener((v) -> dismissDialog(dialog, v));
        dialog.show();

    }

    /**
     * Dismissal comes first, so the dialog is already closed even if itemCameraClick throws.
     */
    private static void dismissAndCameraClick(AlertDialog dialog, DialogItemClickListener clickListener, View v) {
        dialog.dismiss();
        if (null != clickListener) {
            clickListener.itemCameraClick();
        }
    }

    private static void dismissAndPhotoClick(AlertDialog dialog, DialogItemClickListener clickListener, View v) {
        dialog.dismiss();
        if (null != clickListener) {
            clickListener.itemPhotoClick();
        }
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

}
