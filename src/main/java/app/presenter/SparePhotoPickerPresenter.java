/*
 * Verifies picked photos and creates or changes spare model tasks for the photo picker view.
 * verifyImg gathers image ids from the picked items and sends them for verification.
 * spareModelTask creates a task, and modifySpareModelTask updates one by model id. Both task
 * methods report through the same two view callbacks. getGlobalConfigs only refreshes the cached
 * configs. activeTaskRequest is held for the view through its getter and setter, and none of the
 * network methods read it.
 */
package app.presenter;

import android.text.TextUtils;

import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.SparePhotoPickerContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.req.VerifyImgModel;
import com.belriria.animix.model.bean.res.GlobalConfigs;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;
import picker.PhotoItem;

public class SparePhotoPickerPresenter extends BasePresenter2<SparePhotoPickerContract.View> implements SparePhotoPickerContract.Presenter {
    private final static String logTag = "e1";
    /**
     * Set and read only by callers; this class never uses it itself.
     */
    private InstantIdActiveTaskRequest activeTaskRequest;
    @Override
    public void verifyImg(List<PhotoItem> listSeClip) {
        VerifyImgModel verifyImgModel = new VerifyImgModel();
        List<String> list = new ArrayList<>();
        for (PhotoItem clip : listSeClip) {
            // Items without an image id are skipped, so three picked items of which one lacks an
            // id yield a two-id request. If no item has an id, the request still goes out with an
            // empty list.
            if (!TextUtils.isEmpty(clip.getImageId()))
                list.add(clip.getImageId());
        }
        verifyImgModel.setImageids(list);
        verifyImgModel.setListUnsafeImage(true);

        apiService.verifyImage(verifyImgModel)
                .compose(SchedulerTransformers.<List<SourceItemImages>>ioToMainTransformer())
                .subscribe(new BaseObserver<List<SourceItemImages>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SourceItemImages> response) {
                        LogUtils.d(logTag, "图片验证审核返回成功---verifyImg----");
                        // The request model goes back with the response so the view sees which ids
                        // were checked.
                        view.verifyImgResult(response,verifyImgModel);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(logTag, "图片验证返回失败----"+e.getMessage());
                        // Only the error code reaches the view; the message is only logged.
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
    @Override
    public void modifySpareModelTask(String modelId,SpareTaskModel spareTaskModel) {

        apiService.modifySpareTask(modelId,spareTaskModel)
                .compose(SchedulerTransformers.<SpareTaskResponse>ioToMainTransformer())
                .subscribe(new BaseObserver<SpareTaskResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(SpareTaskResponse response) {
                        LogUtils.d(logTag, "修改分身任务返回成功---spareModelTask----");
                        view.spareModelTaskResult(response);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(logTag, "修改分身任务返回失败----"+e.getMessage());
                        view.spareModelTaskResultError(e.getMessage());
                    }
                });
    }
    @Override
    public void getGlobalConfigs() {
        apiService
                .getGlobalConfigs()
                .compose(SchedulerTransformers.<List<GlobalConfigs>>ioToMainTransformer())
                .subscribe(new BaseObserver<List<GlobalConfigs>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<GlobalConfigs> response) {
                        if (response != null) {
                            preferenceHelper.setGlobalConfigs(response);
                        }
                    }
                    @Override
                    public void onFailure(NetException e) {
                    }
                });
    }

    public InstantIdActiveTaskRequest getActiveTaskRequest() {
        return activeTaskRequest;
    }

    public void setActiveTaskRequest(InstantIdActiveTaskRequest activeTaskRequest) {
        this.activeTaskRequest = activeTaskRequest;
    }
}
