/*
 * Supports a work preview view: it loads the activity a source item came from, queries the user's
 * works, fetches and stores spare models, and requests share links for images. Each request runs
 * on an IO scheduler with results on the main thread, is tracked by compositeDisposable and passes
 * its result to the view. Most failures toast the server message and dismiss progress. Page index,
 * total, work id, source item and retry count are held for the view to set and read. The presenter
 * itself changes only retryCount, which each failed works query lowers.
 */
package app.presenter;

import android.content.Context;

import com.belriria.animix.contract.WorkPreviewContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.MyWorksModel;
import com.belriria.animix.model.bean.req.ShareImgModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import java.util.List;

public class WorkPreviewPresenter extends BasePresenter2<WorkPreviewContract.View> implements WorkPreviewContract.Presenter {
    private int total;
    private int pageIndex;
    private SourceItemImages sourceItem;
    private String workId;
    private int retryCount;

    @Override
    public void getActivityDetail(SourceItemImages sourceItem) {
        // The activity is looked up by the item's fromActivityId, and the same item is passed back
        // with the result so the view can pair them.
        apiService.getBannerActivity(sourceItem.getFromActivityId())
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<BannerActivityResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(BannerActivityResponse response) {
                        view.getActivityDetailResult(response, sourceItem);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // Progress is dismissed only with a view attached, but the toast below is
                        // shown either way.
                        if (view != null) {
                            view.dismissProgress();
                        }
                        ToastUtil.showToast(e.getMessage());
                    }
                });

    }

    public SourceItemImages getSourceItem() {
        return sourceItem;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * A null response body is dropped without any view call, so progress is not dismissed on that
     * path.
     */
    public void queryArtWork(Context context, MyWorksModel worksModel) {
        apiService.getMyWorks(worksModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<MyWorksResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(MyWorksResponse myWorksResponse) {
                        if (myWorksResponse != null) {
                            if (view != null) {
                                view.setQueryArtWork(myWorksResponse);
                            }
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // Each failure uses up one retry but never takes the count below zero: 2
                        // becomes 1, then 0, and it stays 0 after later failures. Nothing here
                        // starts another attempt.
                        if (getRetryCount() > 0) {
                            setRetryCount(getRetryCount() - 1);
                        }
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }
                });
    }

    @Override
    public void queryModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> models) {
                        if (models != null) {
                            // Unlike refreshModels, this stores the full list in preferences
                            // before handing it to the view unfiltered.
                            preferenceHelper.setSpareModels(models);
                            view.setQueryResult(models);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }
                });
    }

    public String getWorkId() {
        return workId;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public void shareImage(ShareImgModel shareImgModel) {
        // Progress is dismissed on both outcomes. A null link dismisses it without calling
        // shareImage on the view; otherwise the request model is passed back with the link.
        apiService.shareImage(shareImgModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable) {
                    @Override
                    public void onSuccess(String shareLink) {
                        view.dismissProgress();
                        if (shareLink != null) {
                            view.shareImage(shareLink,shareImgModel);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        view.dismissProgress();
                    }
                });
    }

    public void refreshModels() {
        // Re-sends the stored models to the view without a network request, so it shows whatever
        // was last saved.
        List<SpareModel> models = preferenceHelper.getSpareModels();
        if (view != null) {
            view.setQueryResult(models);
        }
    }

    public void setSourceItem(SourceItemImages sourceItem) {
        this.sourceItem = sourceItem;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * The failure path of queryArtWork also calls this to decrement the count.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
