/*
 * Loads the list of audio styles from the server and keeps both the list and a chosen style id in
 * preferenceHelper; audioStyleId holds a separate in-memory choice. getAudioStyleList caches the
 * fetched list before it notifies the view, so getLocalAudioStyleList can return it later. The
 * local setters write the same preference entries directly.
 */
package app.presenter;

import com.belriria.animix.contract.SelectAudioDialogContract;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.util.SchedulerTransformers;

import app.network.BaseObserver;
import app.network.NetException;
import app.base.BasePresenter2;

import java.util.List;

public class SelectAudioDialogPresenter extends BasePresenter2<SelectAudioDialogContract.View> implements SelectAudioDialogContract.Presenter {

    /**
     * Lives only in this presenter; it is never read from or written to preferences, which
     * getLocalAudioStyleId and setLocalAudioStyleId handle instead.
     */
    private String audioStyleId = "";

    public String getAudioStyleId() {
        return audioStyleId;
    }

    public void setAudioStyleId(String audioStyleId) {
        this.audioStyleId = audioStyleId;
    }

    @Override
    public void getAudioStyleList() {
        apiService.getAudioStyleList()
                .compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<AudioListResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<AudioListResponse> list) {
                        // The fetched list is cached whether or not a view is attached.
                        // setLocalAudioStyleList writes the same cache directly.
                        preferenceHelper.setAudioStyleList(list);
                        if (view != null) {
                            view.getAudioListResult(list);
                        }
                    }

                    // Failures are dropped: the view gets no callback and the cached list stays as
                    // it was.
                    @Override
                    public void onFailure(NetException throwable) {

                    }
                });
    }

    @Override
    public String getLocalAudioStyleId() {
        return preferenceHelper.getAudioStyleId();
    }

    @Override
    public List<AudioListResponse> getLocalAudioStyleList() {
        return preferenceHelper.getAudioStyleList();
    }

    @Override
    public void setLocalAudioStyleId(String id) {
        preferenceHelper.setAudioStyleId(id);
    }

    @Override
    public void setLocalAudioStyleList(List<AudioListResponse> list) {
        preferenceHelper.setAudioStyleList(list);
    }
}
