/*
 * Uploads source photos, checks them and submits a spare model task for the photo-taking view.
 * uploadImg sends every source image file in one multipart request. verifyImg builds a
 * SpareTaskModel from the images' server ids, with the first list item as the main face.
 * spareModelTask submits such a model. Each step reports through its own view callbacks; the
 * presenter keeps no state between the steps.
 */
package app.presenter;

import android.text.TextUtils;

import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.SpareTakePhotosContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import app.base.BasePresenter2;

public class SpareTakePhotosPresenter extends BasePresenter2<SpareTakePhotosContract.View> implements SpareTakePhotosContract.Presenter {
    private final static String logTag = "f1";
    @Override
    public synchronized void uploadImg(final List<SourceItemImages> listSourceImages, final List<SourceItemImages> listFaceImages) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < listSourceImages.size(); i++) {
            SourceItemImages image = listSourceImages.get(i);
            // Every image needs a source path to build the File; each file goes in a "files" part
            // under its own name.
            File album = new File(image.getSourcePath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),album);

            MultipartBody.Part multiPartBody = MultipartBody.Part.createFormData("files", album.getName(), requestBody);
            parts.add(multiPartBody);
        }
        apiService.uploadSourceImages(parts)
                .compose(SchedulerTransformers.<List<SourceItemImages>>ioToMainTransformer())
                .subscribe(new BaseObserver<List<com.belriria.animix.model.bean.SourceItemImages>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SourceItemImages> bannerImages) {
                        // The server's list comes first, followed by the two caller lists
                        // unchanged, so the view can pair uploaded images with local ones.
                        view.uploadImgResult(bannerImages,listSourceImages,listFaceImages);
                    }

                    @Override
                    public void onFailure(NetException error) {
                        LogUtils.d(logTag,"uploadImg---上传图片失败--->"+error.getMessage());
                        if (view != null)view.uploadImgResultFail(error.getMessage(),listSourceImages);

                    }
                });
    }

    @Override
    public void verifyImg(List<SourceItemImages> listSeClip) {
        SpareTaskModel spareTaskModel = new SpareTaskModel();
        List<String> list = new ArrayList<>();
        // Items without a server image id are left out of imageIds, and each kept id is logged
        // with its local path.
        for (SourceItemImages clip : listSeClip) {
            if (!TextUtils.isEmpty(clip.getImageid())) {
                LogUtils.d(logTag,"verifyImg----i-->"+clip.getImageid()+"--path--->"+clip.getSourcePath());
                list.add(clip.getImageid());
            }
        }
        spareTaskModel.setImageIds(list);
        // The main face comes from the first item even if its id was skipped above, so it may not
        // be in imageIds. An empty list throws IndexOutOfBoundsException already at this log line.
        LogUtils.d(logTag,"setMainFaceImageId----0-->"+listSeClip.get(0).getImageid());
        spareTaskModel.setMainFaceImageId(listSeClip.get(0).getImageid());

        apiService.checkImage(spareTaskModel)
                .compose(SchedulerTransformers.<CheckImageResponse>ioToMainTransformer())
                .subscribe(new BaseObserver<CheckImageResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(CheckImageResponse response) {
                        LogUtils.d(logTag, "图片验证返回成功---verifyImg----"+ JsonUtils.toJson(response));
                        // Response, request model and original list all go back so the view can
                        // relate the check result to the images.
                        view.verifyImgResult(response,spareTaskModel,listSeClip);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(logTag, "图片验证返回失败----"+e.getMessage());
                        // Only the error code reaches the view; the message is logged.
                        view.verifyImgResultError(e.getCode());
                    }
                });
    }

    @Override
    public void spareModelTask(SpareTaskModel spareTaskModel) {
        apiService.submitSpareTask(spareTaskModel)
                .compose(SchedulerTransformers.<SpareTaskResponse>ioToMainTransformer())
                .subscribe(new BaseObserver<SpareTaskResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(SpareTaskResponse response) {
                        LogUtils.d(logTag, "分身任务返回成功---spareModelTask----");
                        view.spareModelTaskResult(response);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(logTag, "分身任务返回失败----"+e.getMessage());
                        view.spareModelTaskResultError(e.getMessage());
                    }
                });
    }
}
