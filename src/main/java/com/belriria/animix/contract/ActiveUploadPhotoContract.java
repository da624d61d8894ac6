/*
 * Declares the View callbacks and Presenter requests of a photo upload screen. The presenter's
 * uploadImg, verifyImg and the task requests each report through View callbacks, and most of these
 * callbacks hand back the request or image list they answer. Member and non-member variants exist
 * for the GIF task and for the nine-grid series task. A view-independent flag for the upload
 * agreement dialog is read and written through the presenter. The lifecycle methods match
 * BasePresenter2's.
 */
package com.belriria.animix.contract;

import android.app.Activity;

import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesGenerationResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.model.bean.res.UserInfo;

import java.util.List;

import app.network.NetException;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveUploadPhotoContract {

    public interface View extends MvpView {

        void showLoading();

        void showNormal();

        void showErrorMsg(String error);

        void showNetWorkError();

        void reload();

        void showError();

        void dismissProgress();


        /**
         * Two image lists come back, imgList and srcImgList, along with the flag that uploadImg
         * received.
         */
        void uploadImgResult(List<SourceItemImages> imgList, List<SourceItemImages> srcImgList, int flag);

        /**
         * On failure, the images are returned with the error string, so the view still holds the
         * list it tried to upload.
         */
        void uploadImgResultFail(String error, List<SourceItemImages> images);


        /**
         * The SpareTaskModel request and the images travel with the check response.
         */
        void verifyImgResult(CheckImageResponse data, SpareTaskModel request, List<SourceItemImages> images);

        /**
         * A verify failure carries only an int code, not a message.
         */
        void verifyImgResultError(int code);


        /**
         * This callback receives a list of GenerationResponse, whereas
         * instantIdActiveTaskByImageResult receives a single one.
         */
        void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, List<GenerationResponse> data);

        void instantIdActiveTaskByImageResult(InstantIdActiveTaskRequest request, GenerationResponse data);

        /**
         * Failure keeps the request and gives the NetException rather than a string.
         */
        void instantIdActiveTaskByImageResultFail(InstantIdActiveTaskRequest request, NetException e);


        void spareModelTaskResult(SpareTaskResponse data);

        void spareModelTaskResultError(String msg);


        void setUserInfoResult(UserInfo data);

        /**
         * setUserInfoResultError takes no argument, so the view learns only that getUserInfo
         * failed.
         */
        void setUserInfoResultError();


        void openVIPPager();

        /**
         * The NineGridPhotoSeriesTaskRequest is passed back with the response. Both
         * member9GridPhotoSeriesTask and nonMember9GridPhotoSeriesTask take this request type.
         */
        void setNineGridPhotoSeriesTaskResult(NineGridPhotoSeriesTaskRequest request,
                                              NineGridPhotoSeriesGenerationResponse data);

        void instantIdActiveTaskByImgForNewYearTempleteResult(
                InstantIdActiveTaskRequest request, GenerationResponse itemImage);

        /**
         * This View method shares its name with a Presenter request but takes a response as well.
         * It has a Fail twin that receives a NetException.
         */
        void swapFaceActiveTaskByImage(InstantIdActiveTaskRequest request, GenerationResponse itemImage);

        void swapFaceActiveTaskByImageFail(InstantIdActiveTaskRequest request, NetException e);

        /**
         * The GifTaskRequest comes back with the response. memberGifTask and nonMemberGifTask both
         * take this request type.
         */
        void gifTaskResult(GifTaskRequest request, GifGenerationResponse data);
    }

    public interface Presenter extends BasePresenter {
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
         * uploadImg takes an Activity besides the images. Its flag reappears in uploadImgResult.
         */
        void uploadImg(Activity activity, List<SourceItemImages> imagesList, int flag);

        void verifyImg(List<SourceItemImages> imagesList);

        void member9GridPhotoSeriesTask(NineGridPhotoSeriesTaskRequest request);

        void swapFaceActiveTaskByImage(InstantIdActiveTaskRequest request);


        void instantIdActiveTaskByImgForNewYearTemplete(InstantIdActiveTaskRequest request);

        void memberGifTask(GifTaskRequest request);

        void nonMemberGifTask(GifTaskRequest request);

        void nonMember9GridPhotoSeriesTask(NineGridPhotoSeriesTaskRequest request);

        /**
         * This getter and setter pair keeps whether the upload agreement dialog should show on the
         * presenter side. Neither method involves the view.
         */
        boolean isShowUploadPhotoAgreeDialog();

        void setShowUploadPhotoAgreeDialog(boolean showUploadPhotoAgreeDialog);
    }
}
