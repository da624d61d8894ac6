/*
 * Presenter that sends network requests for a details screen and hands results back to its view:
 * banner activities, the user profile, generation tasks submitted either by source image or by
 * model, and the list of spare models. Spare models are stored in preferences, read back, and
 * narrowed to user characters, which are cached in userCharacters; findUserSpareModel searches
 * only that cache, so it finds nothing until queryModel or restoreSpareModels has run.
 * Subscriptions are added to compositeDisposable, and the view is null-checked before every call
 * because it may be gone when a response arrives. loadImage downloads an image and reports its
 * pixel size through GetImageListener on the main thread.
 */
package com.belriria.animix.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.constants.Url;
import com.belriria.animix.contract.ActiveDetailsContract;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.MainHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import app.base.BasePresenter2;

import io.reactivex.schedulers.Schedulers;

public class ActiveDetailsPresenter extends BasePresenter2<ActiveDetailsContract.View>
        implements ActiveDetailsContract.Presenter {
    private static final String TAG = ActiveDetailsPresenter.class.getSimpleName();

    /**
     * User character models filtered from the locally stored spare models.
     */
    private List<SpareModel> userCharacters;

    private String pendingModelId;

    /**
     * Only failures reach the user: progress is dismissed and the message is toasted, and the
     * toast appears even when no view is attached. A successful list is dropped.
     */
    @Override
    public void getActivityList(Context con) {
        apiService.getBannerActivities(con)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<BannerActivityResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<BannerActivityResponse> urls) {

                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (null != view) {
                            view.dismissProgress();
                        }
                        ToastUtil.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Saves the returned profile to preferences and updates no view; a null body and any failure
     * are ignored.
     */
    @Override
    public void getUserInfo() {
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo urls) {

                        LogUtils.d(TAG, "getUserInfo--onSuccess----");
                        if (urls == null) return;
                        preferenceHelper.setUserInfo(urls);

                    }

                    @Override
                    public void onFailure(NetException e) {

                    }
                });
    }


    /**
     * Submits the task under the request's source image id. The result goes to the view together
     * with the original request, so the view can match the reply to what it sent.
     */
    @Override
    public void instantIdActiveTaskByImgForGaoda(InstantIdActiveTaskRequest req) {
        apiService.createInstantIdTasks(req.getSourceImageId(), req)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<GenerationResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<GenerationResponse> urls) {
                        if(view != null){
                            view.instantIdActiveTaskResult(req,urls);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // The toast comes before the view check, so the error still shows after
                        // the view detaches; failure code 52007 also opens the VIP pager.
                        ToastUtil.showToast(e.getMessage());
                        if (null != view) {
                            view.dismissProgress();
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as the image-based submit, except the request goes to the batch endpoint keyed by
     * the request's model id.
     */
    @Override
    public void instantIdActiveTaskByModelForGaoda(InstantIdActiveTaskRequest req) {
        apiService.submitInstantIdBatch(req.getModelId(), req)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<GenerationResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<GenerationResponse> urls) {
                        if(view != null){
                            view.instantIdActiveTaskResult(req,urls);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (null != view) {
                            view.dismissProgress();
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }
                        }
                    }
                });
    }


    /**
     * filter the user model.
     */
    public List<SpareModel> filterUserCharacters(List<SpareModel> src){
        if(CollectionUtils.isEmpty(src)) return null;

        List<SpareModel> toFill = new ArrayList<>();

        for(SpareModel item : src){
            if(TextUtils.equals(item.getModel().getModeltype(), "USER_CHARACTER")){
                toFill.add(item);
            }
        }
        return toFill;
    }

    /**
     * Decodes the bitmap only to read its width and height. The result is observed on the io
     * scheduler so decoding runs off the main thread, and each callback is posted to the main
     * handler.
     */
    public void loadImage(String url, GetImageListener callback){
        ApiClient.getInstance().getApiService().downloadFileWithReferer(url, Url.getReferer())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Adding the disposable lets the shared container cancel the download
                        // along with the other requests.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody  body) {
                        InputStream is = null;

                        try {
                            is = body.byteStream();

                            // decodeStream returns null rather than throwing for undecodable data,
                            // which is why the null case below reports its own error.
                            Bitmap bitmap = BitmapFactory.decodeStream(is);

                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if(callback != null){
                                        if(bitmap != null){
                                            callback.getImageSuccess(bitmap.getWidth(), bitmap.getHeight());
                                        }else{
                                            callback.getImageError("bitmap--->null");
                                        }
                                    }
                                }
                            });

                        } catch (Exception e) {
                            LogUtils.d(TAG, "TODO 报错----->"+e.getMessage());
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if(callback != null){
                                        callback.getImageError(e.getMessage());
                                    }
                                }
                            });
                        } finally {
                            // The stream is closed whether decoding succeeds or throws; a failure
                            // while closing is swallowed so it cannot trigger a second error
                            // callback.
                            if (null != is) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network and stream errors arrive here instead of in onNext, and are
                        // likewise posted to the main thread before the listener sees them.
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if(callback != null){
                                    callback.getImageError(t.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Successful results are written to preferences first and then read back through
     * restoreSpareModels, so the cache and the view are filled from the stored copy, not from the
     * response object. A null list and any failure leave the cache unchanged.
     */
    @Override
    public void queryModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> versionInfo) {
                        if (null != versionInfo) {
                            saveSpareModels(versionInfo);//已存入本地
                            restoreSpareModels();

                        }
                    }

                    @Override
                    public void onFailure(NetException e) {

                    }
                });
    }

    /**
     * Linear search that returns the first user character whose model id equals the argument, or
     * null. TextUtils.equals treats two nulls as equal, so a null id matches a model whose id is
     * also null.
     */
    public UserSpareModel findUserSpareModel(String midelId){
        if(CollectionUtils.isEmpty(userCharacters)) return null;

        for(int i = 0; i < userCharacters.size(); i++){
            UserSpareModel temp = userCharacters.get(i).getModel();

            if(TextUtils.equals(temp.getModelid(), midelId)){
                return temp;
            }
        }
        return null;
    }

    /**
     * Does nothing when preferences hold no list. Otherwise it replaces the cache and pushes it to
     * the view, which may receive null if the stored list is empty.
     */
    public void restoreSpareModels(){
        List<SpareModel> result = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();

        if(result != null){
            userCharacters = filterUserCharacters(result);

            if (view != null) {
                view.setQueryResult(userCharacters);
            }
        }
    }


    public void setPendingModelId(String pendingModelId) {
        this.pendingModelId = pendingModelId;
    }

    public void saveSpareModels(List<SpareModel> dictionary){
        preferenceHelper.setSpareModels(dictionary);
    }


    /**
     * Callbacks for loadImage. Exactly one of them is invoked per delivered response or error,
     * always on the main thread.
     */
    public interface GetImageListener{
        void getImageSuccess(int width, int height);
        void getImageError(String error);
    }

}
