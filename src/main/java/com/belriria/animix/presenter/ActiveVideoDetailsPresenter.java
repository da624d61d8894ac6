/*
 * Presenter for the activity video details screen: it refreshes spare models and user info into
 * preference storage and measures the size of a remote image. The two API calls use the shared
 * main-thread transformer and composite, cache only non-null results and ignore failures, so the
 * view hears nothing from either. downloadImage builds its own observer instead, keeps the
 * download and the decoding on IO threads, and posts the outcome to the listener on the main
 * thread through MainHandler.
 */
package com.belriria.animix.presenter;

import io.reactivex.Observer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.belriria.animix.constants.Url;
import com.belriria.animix.contract.ActiveVideoDetailsContract;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.MainHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

import app.base.BasePresenter2;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import app.network.ApiClient;
import app.network.BaseObserver;
import app.network.NetException;

public class ActiveVideoDetailsPresenter extends BasePresenter2<ActiveVideoDetailsContract.View> implements ActiveVideoDetailsContract.Presenter {

    private static final String TAG = ActiveVideoDetailsPresenter.class.getSimpleName();



    @Override
    public void queryModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> result) {
                        if (result != null) {
                            cacheSpareModels(result);
                        }
                    }

                    @Override
                    public void onFailure(NetException netException) {

                    }
                });
    }

    public void cacheSpareModels(List<SpareModel> modelList) {
        preferenceHelper.setSpareModels(modelList);
    }

    @Override
    public void getUserInfo(){
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo result) {
                        LogUtils.log(TAG,"getUserInfo--onSuccess----");
                        // A null body is skipped, so the cached user info is never replaced with
                        // null.
                        if(result == null){
                            return;
                        }

                        preferenceHelper.setUserInfo(result);
                    }

                    @Override
                    public void onFailure(NetException netException) {

                    }
                });

    }

    /**
     * Receives only the decoded pixel size, never the bitmap itself.
     */
    public interface GetImageListener {
        void getImageSuccess(int width,int height);

        void getImageError(String msg);
    }

    public void downloadImage(String url, GetImageListener imageListener) {
        // Uses ApiClient's service with Url.getReferer() rather than the presenter's apiService.
        // Both subscribeOn and observeOn use IO threads, so the decoding in onNext stays off the
        // main thread.
        ApiClient.getInstance().getApiService().downloadFileWithReferer(url, Url.getReferer())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Adding the subscription to the presenter's composite lets a download
                        // that is still running be disposed with the presenter's other calls.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody body) {
                        InputStream inputStream = null;
                        try {
                            inputStream = body.byteStream();
                            // The whole image is decoded just to read its width and height.
                            // decodeStream returns null for data it cannot decode, and that case
                            // is reported as the "bitmap--->null" error.
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            // Posted through MainHandler so the listener runs on the main thread
                            // rather than the IO thread.
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (imageListener != null){
                                        if (bitmap != null) {
                                            imageListener.getImageSuccess(bitmap.getWidth(),bitmap.getHeight());
                                        } else {
                                            imageListener.getImageError("bitmap--->null");
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            LogUtils.log(TAG, "TODO 报错----->" + e.getMessage());
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (imageListener != null){
                                        imageListener.getImageError(e.getMessage());
                                    }
                                }
                            });
                        } finally {
                            // The stream is closed whether or not decoding worked, and a failure
                            // to close is ignored because the outcome has already been posted.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures arrive here before any body is read and reach the
                        // listener the same way decode errors do.
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (imageListener != null){
                                    imageListener.getImageError(e.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
