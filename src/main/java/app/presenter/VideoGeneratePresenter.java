/*
 * Loads the audio configuration and audio style lists for video generation, caches them in
 * preferences, and exposes that cache and a saved style id to the view. Both network calls go
 * through ioToMainTransformer and a BaseObserver on the shared compositeDisposable. Only
 * getAudioStyleList touches the view, and only to dismiss progress. The getLocal and setLocal
 * methods read and write preferences directly, while videoPath and sourceImages are in-memory
 * fields that setVideoImages leaves untouched.
 */
package app.presenter;

import com.belriria.animix.contract.VideoGenerateContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.res.AudioConfigResponse;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.model.prefs.UserSpareModelPreferenceImpl;
import com.belriria.animix.util.SchedulerTransformers;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import java.util.List;

public class VideoGeneratePresenter extends BasePresenter2<VideoGenerateContract.View> implements VideoGenerateContract.Presenter {
    private SourceItemImages sourceImages;
    private String videoPath;

    @Override
    public void getAudioConfig() {
        // The config is only cached, with no view callback, and a failure leaves any earlier
        // cached config in place. MyAudioListPresenter.getAudioConfig reads this value back.
        apiService.getAudioConfig()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<AudioConfigResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(AudioConfigResponse response) {
                        preferenceHelper.setLocalAudioConfig(response);
                    }

                    @Override
                    public void onFailure(NetException e) {

                    }
                });
    }

    @Override
    public void getAudioStyleList() {
        apiService.getAudioStyleList()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<AudioListResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<AudioListResponse> response) {
                        // The style list is saved before the view check, so it is cached whether
                        // or not a view is attached.
                        preferenceHelper.setAudioStyleList(response);
                        if (view == null) {
                            return;
                        }
                        view.dismissProgress();
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // A failure dismisses progress but leaves the cached style list as it was.
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }
                });
    }

    public SourceItemImages getSourceImages() {
        return this.sourceImages;
    }

    @Override
    public String getLocalAudioStyleId() {
        return preferenceHelper.getAudioStyleId();
    }

    @Override
    public List<AudioListResponse> getLocalAudioStyleList() {
        return preferenceHelper.getAudioStyleList();
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setSourceImages(SourceItemImages sourceItemImages) {
        this.sourceImages = sourceItemImages;
    }

    @Override
    public void setLocalAudioStyleId(String styleId) {
        preferenceHelper.setAudioStyleId(styleId);
    }

    @Override
    public void setLocalAudioStyleList(List<AudioListResponse> list) {
        preferenceHelper.setAudioStyleList(list);
    }

    @Override
    public void setVideoImages(String videoPath, SourceItemImages sourceItemImages) {
        // Writes through the UserSpareModelPreferenceImpl singleton rather than the inherited
        // preferenceHelper. It does not update this presenter's videoPath or sourceImages fields.
        UserSpareModelPreferenceImpl.getPreferenceHelperImpl().setVideoImages(videoPath,sourceItemImages);
    }

    public void setVideoPath(String str) {
        this.videoPath = str;
    }
}
