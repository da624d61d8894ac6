package com.belriria.animix.util;

import com.belriria.animix.model.bean.base.BaseResponse;

import app.handler.scheduler.MainScheduler;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformers {

    /**
     * For the API's responses: subscribes on the io scheduler and delivers on the main thread. T
     * is the response's data type.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> ioToMainTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.getMainScheduler());
    }
}
