/*
 * Loads and confirms the user's cloned audios through the API, and keeps the selection state the
 * audio list dialog works with. The audio list is cached in preferences when it arrives. The
 * getLocal and setLocal methods read and write that cache and the saved audio id with no network
 * call. The selected audio id lives only in this presenter's field, while the local audio id goes
 * through preferenceHelper.
 */
package app.presenter;

import android.widget.TextView;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.MyAudioListDialogContract;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.req.ConfirmAudioCloneRequest;
import com.belriria.animix.model.bean.res.AudioConfigResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.util.List;

public class MyAudioListPresenter extends BasePresenter2<MyAudioListDialogContract.View> implements MyAudioListDialogContract.Presenter {

    /**
     * Held only in memory and starts as an empty string, so a new presenter instance starts with
     * no selection.
     */
    private String selectedAudioId = "";
    private static final String logTag = "l0";

    @Override
    public void getMyAudioList() {
        apiService.getMyAudios()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<ConfirmMyAudio>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<ConfirmMyAudio> audioList) {
                        // With no view attached, the list is neither cached nor shown, because
                        // this return comes before the cache write.
                        if (view == null) {
                            return;
                        }
                        preferenceHelper.setMyAudioList(audioList);
                        view.getMyAudioListResult(audioList);
                    }

                    @Override
                    public void onFailure(NetException e) {
                    }
                });
    }

    /**
     * The audio module, request and cancel TextView are handed back unchanged to
     * confirmAudioCloneResult together with the response. Only the request is sent to the server.
     * On failure, only the error message reaches the view, through confirmAudioCloneFail.
     */
    public void confirmAudioClone(AudioModule audioModule, ConfirmAudioCloneRequest request, TextView cancelTv) {

        apiService.confirmAudioClone(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<ConfirmMyAudio>(compositeDisposable) {
                    @Override
                    public void onSuccess(ConfirmMyAudio response) {
                        if (view == null) {
                            return;
                        }

                        view.confirmAudioCloneResult(audioModule, request, response, cancelTv);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.log(logTag, "submitAudioGenerateTask---失败-->" + e.getMessage());
                        if (view != null) {
                            view.confirmAudioCloneFail(e.getMessage());
                        }
                    }
                });
    }

    public String getSelectedAudioId() {
        return this.selectedAudioId;
    }

    @Override
    public String getLocalMyAudioId() {
        return preferenceHelper.getMyAudioId();
    }

    @Override
    public List<ConfirmMyAudio> getLocalMyAudioList() {
        return preferenceHelper.getMyAudioList();
    }

    /**
     * Reads the config from preferences without a request. VideoGeneratePresenter.getAudioConfig
     * is the shown code that stores it.
     */
    public AudioConfigResponse getAudioConfig() {
        return preferenceHelper.getLocalAudioConfig();
    }

    public void setSelectedAudioId(String str) {
        this.selectedAudioId = str;
    }

    @Override
    public void setLocalMyAudioId(String myAudioId) {
        preferenceHelper.setMyAudioId(myAudioId);
    }

    @Override
    public void setLocalMyAudioList(List<ConfirmMyAudio> list) {
        preferenceHelper.setMyAudioList(list);
    }
}
