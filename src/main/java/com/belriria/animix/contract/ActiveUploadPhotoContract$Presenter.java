package com.belriria.animix.contract;

import android.app.Activity;

import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

public interface ActiveUploadPhotoContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();

    void getUserInfo();

    void instantIdActiveTaskByImg(InstantIdActiveTaskRequest request);

    void instantIdActiveTaskByImgForGaoda(InstantIdActiveTaskRequest request);

    /**
     * uploadImg needs an Activity as well as the images. The view's uploadImgResult also receives
     * an int flag along with the result lists.
     */
    void uploadImg(Activity activity, List<SourceItemImages> imagesList, int flag);

    void verifyImg(List<SourceItemImages> imagesList);

    /**
     * Nine-grid and GIF tasks each come in member and non-member forms that take the same request
     * type. The caller picks which form to invoke.
     */
    void member9GridPhotoSeriesTask(NineGridPhotoSeriesTaskRequest request);

    void swapFaceActiveTaskByImage(InstantIdActiveTaskRequest request);


    void instantIdActiveTaskByImgForNewYearTemplete(InstantIdActiveTaskRequest request);

    void memberGifTask(GifTaskRequest request);

    void nonMemberGifTask(GifTaskRequest request);

    void nonMember9GridPhotoSeriesTask(NineGridPhotoSeriesTaskRequest request);

    boolean isShowUploadPhotoAgreeDialog();

    void setShowUploadPhotoAgreeDialog(boolean showUploadPhotoAgreeDialog);
}
