/*
 * Holds the state of a full-screen result image viewer: the source images, current position,
 * count, whether the original is shown, and a source path. It also sends share requests.
 * shareImage posts the model through apiService. On success it hands the returned string and the
 * model to the view; on failure it shows the error as a toast and dismisses the view's progress
 * indicator.
 */
package app.presenter;

import com.belriria.animix.contract.ResultBigImageContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.ShareImgModel;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import app.network.BaseObserver;
import app.network.NetException;
import app.base.BasePresenter2;

public class ResultBigImagePresenter extends BasePresenter2<ResultBigImageContract.View> implements ResultBigImageContract.Presenter {
    private SourceItemImages sourceImages;
    private int position;
    private int count;
    /**
     * getShowOriginal reports false until setShowOriginal changes it.
     */
    private boolean showOriginal = false;
    private String sourcePath;


    public SourceItemImages getSourceImages() {
        return sourceImages;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }

    public boolean getShowOriginal() {
        return showOriginal;
    }

    public void setSourceImages(SourceItemImages sourceImages) {
        this.sourceImages = sourceImages;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void shareImage(ShareImgModel model) {
        apiService.shareImage(model)
                .compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<String>(compositeDisposable) {
                    @Override
                    public void onSuccess(String str) {
                        if (view != null) {
                            // The request model is returned together with the server string, so
                            // the view has the share details next to the result.
                            view.shareImageResult(str, model);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // The toast appears even after the view detaches; only dismissing the
                        // progress depends on an attached view.
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                        }

                    }
                });
    }

}
