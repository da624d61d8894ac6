/*
 * Sends user feedback through apiService in two calls. One uploads image parts and hands the
 * returned strings to the view; the other submits a FeedBackRequest and tells the view it
 * succeeded. Both subscribe with a BaseObserver sharing compositeDisposable, and on failure both
 * toast the message and hide progress.
 */
package app.presenter;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.ReportContract;
import com.belriria.animix.model.bean.req.FeedBackRequest;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.List;

import okhttp3.MultipartBody;

public class ReportPresenter extends BasePresenter2<ReportContract.View> implements ReportContract.Presenter {

    /**
     * Reads the stored language from preferenceHelper; no network call is made.
     */
    public String getLanguage() {
        return preferenceHelper.getLanguage();
    }

    @Override
    public void submitFeedBack(FeedBackRequest request) {
        apiService.submitFeedback(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }

                    // Success does not call dismissProgress; reportSuccess is the only view call.
                    @Override
                    public void onSuccess(String response) {
                        if (view != null) {
                            view.reportSuccess();
                        }
                    }

                });
    }

    /**
     * Uploads all parts in one request. The returned list of strings goes to setImgPathList, and
     * progress is not hidden on success.
     */
    @Override
    public void submitFeedBackImage(List<MultipartBody.Part> photos) {
        apiService.uploadFeedbackImages(photos)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<String>>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onSuccess(List<String> response) {
                        if (view != null) {
                            view.setImgPathList(response);
                        }
                    }

                });
    }
}
