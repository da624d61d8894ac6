/*
 * Presenter for an audio-driven video screen. It submits audio-driven video tasks through member
 * or non-member endpoints, fetches the audio style list and the user's own audio list, refreshes
 * user info, and exposes cached selections. Fetched lists are written into preferenceHelper as
 * they arrive, and the getLocal/setLocal pairs read and write the matching preferenceHelper
 * entries for style id, style list, my-audio id and my-audio list. Results go back to the view,
 * and submit failures toast the message and hide progress.
 */
package app.presenter;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.AudioDriverFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.List;

public class AudioDriverPresenter extends BasePresenter2<AudioDriverFragmentContract.View>
        implements AudioDriverFragmentContract.Presenter {


    private final static String LOG_TAG = VideoImagePresenter2.class.getSimpleName();

    /**
     * Set and read by the screen; no request built here uses it.
     */
    private SourceItemImages sourceImages;
    private AudioModule audioModule;


    /**
     * Submits through the member endpoint. On failure it toasts, hides progress and, for code
     * 52007, opens the VIP pager. On success the request and response go to the view and progress
     * is not hidden here.
     */
    @Override
    public void generateVideoByAudioMemberTask(AudioDriverVideoTaskRequest request) {
        apiService.submitAudioDriverVideoMember(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(GifGenerationResponse response) {
                        if (view != null) {
                            view.videoTaskResult(request, response);
                        }
                    }

                });
    }


    /**
     * Non-member variant with the same failure handling, including the 52007 VIP pager, and the
     * same success path.
     */
    @Override
    public void generateVideoByAudioNotMemberTask(AudioDriverVideoTaskRequest request) {
        apiService.submitAudioDriverVideoNonMember(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(GifGenerationResponse response) {
                        if (view != null) {
                            view.videoTaskResult(request, response);
                        }
                    }

                });
    }

    @Override
    public void getAudioStyleList() {
        apiService.getAudioStyleList()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<AudioListResponse>>(compositeDisposable) {

                    // Failures are dropped; the cached list and the view stay as they were.
                    @Override
                    public void onFailure(NetException e) {

                    }

                    @Override
                    public void onSuccess(List<AudioListResponse> response) {
                        // The list is cached whether or not a view is attached.
                        preferenceHelper.setAudioStyleList(response);
                        if (view != null) {
                            view.getAudioListResult(response);
                        }
                    }

                });
    }

    /**
     * The getLocal methods read synchronously from preferenceHelper and make no network call.
     */
    @Override
    public String getLocalAudioStyleId() {
        return preferenceHelper.getAudioStyleId();
    }

    @Override
    public List<AudioListResponse> getLocalAudioStyleList() {
        return preferenceHelper.getAudioStyleList();
    }

    @Override
    public String getLocalMyAudioId() {
        return preferenceHelper.getMyAudioId();
    }

    @Override
    public List<ConfirmMyAudio> getLocalMyAudioList() {
        return preferenceHelper.getMyAudioList();
    }

    @Override
    public void getMyAudioList() {
        apiService.getMyAudios()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<ConfirmMyAudio>>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {

                    }

                    // Here the list is cached only when a view is attached, so a reply that
                    // arrives with no view is discarded entirely, unlike getAudioStyleList.
                    @Override
                    public void onSuccess(List<ConfirmMyAudio> response) {
                        if (view != null) {
                            preferenceHelper.setMyAudioList(response);
                            view.getMyAudioListResult(response);
                        }
                    }

                });
    }


    @Override
    public void getUserInfo() {
        // When not logged in no request is sent. On success non-null info is cached and then the
        // view is updated; on failure progress is hidden.
        if(!(AccountManager.getInstance().isLoggedIn())){
            return;
        }
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        view.dismissProgress();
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
     * The setLocal methods write straight through to preferenceHelper; the list setters overwrite
     * what the fetch methods cache.
     */
    @Override
    public void setLocalAudioStyleId(String styleId) {
        preferenceHelper.setAudioStyleId(styleId);
    }

    @Override
    public void setLocalAudioStyleList(List<AudioListResponse> list) {
        preferenceHelper.setAudioStyleList(list);
    }

    @Override
    public void setLocalMyAudioId(String myAudioId) {
        preferenceHelper.setMyAudioId(myAudioId);
    }

    @Override
    public void setLocalMyAudioList(List<ConfirmMyAudio> list) {
        preferenceHelper.setMyAudioList(list);
    }

    public SourceItemImages getSourceImages() {
        return sourceImages;
    }

    public void setAudioModule(AudioModule audioModule) {
        this.audioModule = audioModule;
    }

    public void setSourceImages(SourceItemImages sourceImages) {
        this.sourceImages = sourceImages;
    }
}
