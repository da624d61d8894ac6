/*
 * Presenter for the video generation result screen. It holds the task, request, source image and
 * GIF result objects that the screen sets and reads back. It submits either an audio-driven or a
 * regular video task, each through a member or a non-member endpoint that the caller picks. It
 * also polls a video task by id and refreshes user info and the model list. All four submit
 * methods share the same failure handling: the exception message is shown as a toast, progress is
 * dismissed on a live view, and code 52007 also opens the VIP page. Calls go through apiService
 * with the shared scheduler transformer and are tracked by compositeDisposable.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.VideoGenerationResultContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.req.VideoTaskRequest;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import java.util.ArrayList;
import java.util.List;

public class VideoGenerationResultPresenter extends BasePresenter2<VideoGenerationResultContract.View>
        implements VideoGenerationResultContract.Presenter {
    /**
     * Plain holder set and read only through its setter and getter; this class never fills it
     * itself.
     */
    private GenerationTask generationTask;//生成视频的任务model
    private VideoTaskRequest videoTaskRequest;//视频任务的参数
    private AudioDriverVideoTaskRequest audioDriverTaskRequest;//音频任务需要请求参数

    /**
     * Set via setSourceItemImages and returned as-is by getSourceItemImages.
     */
    private SourceItemImages sourceItemImages;

    private GifGenerationResultResponse gifResultResponse;//gif查询生成结果的响应值
    private int type;//当前页面请求的类型

    /**
     * Keeps entries whose model type equals "USER_CHARACTER", in order. For example, types [A,
     * USER_CHARACTER] give a one-element list. Null or empty input returns null, but input with no
     * match returns an empty list.
     */
    public List<SpareModel> filterUserCharacterModels(List<SpareModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return  null;
        }
        List<SpareModel> userCharacterModels = new ArrayList<>();
        for (SpareModel sparemodel:list){
            if (TextUtils.equals(sparemodel.getModel().getModeltype(),"USER_CHARACTER")){//todo 判断类型
                userCharacterModels.add(sparemodel);
            }
        }
        return userCharacterModels;
    }

    public AudioDriverVideoTaskRequest getAudioDriverTaskRequest() {
        return audioDriverTaskRequest;
    }

    public GifGenerationResultResponse getGifResultResponse() {
        return gifResultResponse;
    }

    public SourceItemImages getSourceItemImages() {
        return sourceItemImages;
    }

    public VideoTaskRequest getVideoTaskRequest() {
        return videoTaskRequest;
    }

    public GenerationTask getGenerationTask() {
        return generationTask;
    }


    /**
     * Reads the model list directly from the PreferenceHelperImpl singleton instead of the
     * inherited preferenceHelper.
     */
    public List<SpareModel> getSpareModels2() {
        return PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
    }


    /**
     *设置语音生成视频任务的请求数据
     */
    public void setAudioDriverTaskRequest(AudioDriverVideoTaskRequest audioDriverTaskRequest) {
        this.audioDriverTaskRequest = audioDriverTaskRequest;
    }

    /**
     * 设置gif的查询结果的响应值
     */
    public void setGifResultResponse(GifGenerationResultResponse gifResultResponse) {
        this.gifResultResponse = gifResultResponse;
    }

    public void setSourceItemImages(SourceItemImages sourceItemImages) {
        this.sourceItemImages = sourceItemImages;
    }



    public void setVideoTaskRequest(VideoTaskRequest videoTaskRequest) {
        this.videoTaskRequest = videoTaskRequest;
    }

    public void setGenerationTask(GenerationTask generationTask) {
        this.generationTask = generationTask;
    }

    /**
     * 设置当前页面请求的类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 通过音频生成视频的接口
     */
    public void generateVideoByAudioMemberTask(AudioDriverVideoTaskRequest tokenModels) {
        // Member endpoint for audio-driven video. On success the view receives the original
        // request together with the response, so it can pair the new task with the parameters that
        // created it.
        apiService.submitAudioDriverVideoMember(tokenModels)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GifGenerationResponse data) {
                        if (view != null) {
                            view.videoTaskResultByAudio(tokenModels,data);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {

                        // The toast is shown before the view check, so it appears even when the
                        // view is gone. Only on a live view is progress dismissed and, for code
                        // 52007, the VIP page opened.
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }
                        }

                    }

                });
    }

    /**
     * 通过音频生成视频的接口
     */
    public void generateVideoByAudioNotMemberTask(AudioDriverVideoTaskRequest tokenModels) {
        // Non-member counterpart of the audio submit. Its callbacks match the member version
        // exactly; only the endpoint differs, and the caller chooses which one to use.
        apiService.submitAudioDriverVideoNonMember(tokenModels)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GifGenerationResponse data) {
                        if (view != null) {
                            view.videoTaskResultByAudio(tokenModels,data);
                        }
                    }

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

                });
    }

    /**
     * 生成视频
     */
    @Override
    public void generateVideoMemberTask(VideoTaskRequest videoTaskRequest) {
        // Member endpoint for a regular video task. Success goes to videoTaskResult rather than
        // the audio callback, and it passes back the request argument, not the stored
        // videoTaskRequest field.
        apiService.submitMemberVideoTask(videoTaskRequest)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GifGenerationResponse data) {
                        if (view != null) {
                            view.videoTaskResult(videoTaskRequest,data);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {

                        // Same failure sequence as the audio submits: the toast always shows, then
                        // progress is dismissed and code 52007 opens the VIP page on a live view.
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }
                        }

                    }

                });
    }

    /**
     * 生成视频
     */
    @Override
    public void generateVideoNotMemberTask(VideoTaskRequest videoTaskRequest) {
        // Non-member endpoint for a regular video task, with callbacks identical to
        // generateVideoMemberTask.
        apiService.submitNonMemberVideoTask(videoTaskRequest)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GifGenerationResponse data) {
                        if (view != null) {
                            view.videoTaskResult(videoTaskRequest,data);
                        }
                    }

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

                });

    }


    @Override
    public void getUserInfo() {
        // Only the cache is updated; the view is not told. A null body and any failure leave the
        // cache unchanged.
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo data) {
                        if (data == null) {
                            return;
                        }
                        preferenceHelper.setUserInfo(data);
                    }

                    @Override
                    public void onFailure(NetException e) {

                    }

                });
    }

    @Override
    public void getVideoTask(String taskId) {
        // Polls one video task. Success passes the response and the task id to the view, while
        // failure only signals an error, with no message or id.
        apiService.getVideoTask(taskId)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResultResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GifGenerationResultResponse data) {
                        if (view != null) {
                            view.setVideoTaskData(data, taskId);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (view != null)
                            view.setVideoTaskDataError();

                    }

                });
    }



    @Override
    public void queryModel() {
        // Saves the list to preferenceHelper before notifying the view. A null list or a failure
        // changes neither the cache nor the view.
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> spareModels) {

                        if (spareModels != null) {
                            preferenceHelper.setSpareModels(spareModels);
                            if (view != null){
                                view.setQueryResult(spareModels);
                            }
                        }

                    }

                    @Override
                    public void onFailure(NetException e) {
                    }

                });
    }
}
