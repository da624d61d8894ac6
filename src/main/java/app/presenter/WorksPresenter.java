/*
 * Presenter for the works list. It loads the user's works by status, refreshes cached user info,
 * and sends a list of image ids through apiService.queryImageList. queryArtWork and
 * queryGeneratingWork build the same first-page request (index 0, size 20) and differ only in the
 * status filter and the view method that receives the result. refreshArtWork and getHomeBanner
 * read straight from preferenceHelper without touching the network.
 */
package app.presenter;

import android.content.Context;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.WorksFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.req.ImageListRequest;
import com.belriria.animix.model.bean.req.MyWorksModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.List;

public class WorksPresenter extends BasePresenter2<WorksFragmentContract.View> implements WorksFragmentContract.Presenter {

    private final static String LOG_TAG = WorksPresenter.class.getSimpleName();

    /**
     * Returns the cached banner list from preferenceHelper; no request is made.
     */
    @Override
    public List<BannerActivityResponse> getHomeBanner() {
        return preferenceHelper.getHomeBanner();
    }

    @Override
    public void getUserInfo() {
        // Not being logged in means no request and no callback.
        if(!(AccountManager.getInstance().isLoggedIn())){
            return;
        }
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {

                    // Failures are dropped, and the cached user info is left untouched.
                    @Override
                    public void onFailure(NetException e) {

                    }

                    @Override
                    public void onSuccess(UserInfo response) {
                        LogUtils.log("TAG", "login--onSuccess");
                        if (response == null) return;
                        preferenceHelper.setUserInfo(response);
                        view.updateUserInfo(response);
                    }

                });
    }

    /**
     * Synchronous: reads the single cached works page and hands it to the view. Call it only while
     * a view is attached, since view is used directly.
     */
    public void refreshArtWork(){
        MyWorksResponse myWorksResponse = preferenceHelper.loadOnePageWork();
        view.setQueryArtWork(myWorksResponse);
    }

    @Override
    public void queryArtWork(Context mContext) {
        // First page only: index 0, 20 items, ENABLED status; later pages are not requested here.
        MyWorksModel request = new MyWorksModel();
        request.setPageIndex(0);
        request.setPageSize(20);
        request.setStatus(new String[]{"ENABLED"});
        apiService.getMyWorks(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<MyWorksResponse>(compositeDisposable) {
                    // Failure only hides progress, with no toast.
                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onSuccess(MyWorksResponse response) {
                        LogUtils.log("TAG", "--fragment--MyWorksResponse----->");
                        if (view != null) {
                            view.setQueryArtWork(response);
                        }
                    }

                });
    }

    @Override
    public void queryGeneratingWork() {
        // Same first-page request as queryArtWork but filtered to GENERATING, with the result
        // routed to setQueryGeneratingWork instead.
        MyWorksModel request = new MyWorksModel();
        request.setPageIndex(0);
        request.setPageSize(20);
        request.setStatus(new String[]{"GENERATING"});
        apiService.getMyWorks(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<MyWorksResponse>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onSuccess(MyWorksResponse response) {
                        if (view != null) {
                            view.setQueryGeneratingWork(response);
                        }
                    }
                });
    }

    @Override
    public void requestDeleteImages(List<String> imageIds) {
        // Wraps the ids in an ImageListRequest and sends them through apiService.queryImageList.
        // The returned String is ignored, and on success the view receives
        // requestDeleteImagesSuccess.
        ImageListRequest request = new ImageListRequest();
        request.setImageids(imageIds);
        apiService.queryImageList(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable) {
                    // Failure hides progress before toasting the message.
                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.dismissProgress();
                        }
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtils.log(LOG_TAG, "requestDeleteImages--onSuccess");
                        view.requestDeleteImagesSuccess();
                    }


                });
    }
}
