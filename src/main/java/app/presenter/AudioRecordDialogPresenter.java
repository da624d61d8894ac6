/*
 * Backs an audio recording dialog: it uploads recorded audio files, submits and polls audio
 * generation tasks, confirms voice clones, and loads the user's saved audio list and the audio
 * config. Each network method builds an RxJava chain with io-to-main scheduling and passes the
 * shared compositeDisposable to BaseObserver. The result or error goes to the view only while view
 * is non-null. On success the audio list and the audio config are also written to
 * preferenceHelper, so getLocalMyAudioList and getLocalAudioConfig return the last values fetched.
 * Plain fields hold the dialog's current audio id, selected module, task and index between calls.
 */
package app.presenter;

import com.belriria.animix.contract.AudioRecordDialogContract;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.req.AudioTaskRequest;
import com.belriria.animix.model.bean.req.ConfirmAudioCloneRequest;
import com.belriria.animix.model.bean.res.AudioConfigResponse;
import com.belriria.animix.model.bean.res.AudioGenerationTaskResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import app.network.BaseObserver;
import app.network.NetException;
import app.base.BasePresenter2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AudioRecordDialogPresenter extends BasePresenter2<AudioRecordDialogContract.View> implements AudioRecordDialogContract.Presenter {

    /**
     * Tag that the failure handlers below pass to LogUtils.logError.
     */
    private static final String TAG = "u";
    private int index;
    private String audioId;
    private AudioGenerationTaskResponse generationTask;
    private AudioModule selectedModule;

    public String getAudioId() {
        return audioId;
    }

    public AudioModule getSelectedModule() {
        return selectedModule;
    }

    /**
     * Reads the config that getAudioConfig's success path stored; before any successful fetch it
     * returns whatever preferenceHelper already holds.
     */
    public AudioConfigResponse getLocalAudioConfig() {
        return preferenceHelper.getLocalAudioConfig();
    }

    /**
     * Fetches the user's saved audios. The audio argument is not sent to the server; it is handed
     * back unchanged with the list in getMyAudioListResult.
     */
    public void fetchMyAudioList(ConfirmMyAudio audio) {
        apiService.getMyAudios()
                .compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<ConfirmMyAudio>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<ConfirmMyAudio> list) {
                        // The list is cached only while a view is attached, so a response that
                        // arrives after detach updates neither the view nor the data behind
                        // getLocalMyAudioList.
                        if (view != null) {
                            preferenceHelper.setMyAudioList(list);
                            view.getMyAudioListResult(audio,list);
                        }
                    }

                    @Override
                    public void onFailure(NetException throwable) {
                        if (view != null) {
                            view.getMyAudioListResultFail(throwable.getMessage());
                        }
                    }
                });
    }
    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }
    public void setSelectedModule(AudioModule selectedModule) {
        this.selectedModule = selectedModule;
    }

    public void setGenerationTask(AudioGenerationTaskResponse generationTask) {
        this.generationTask = generationTask;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Submits a generation task and passes the server's task response to the view; this method
     * does not store the response in generationTask.
     */
    public void submitAudioGenerateTask(AudioTaskRequest request) {
        apiService.submitAudioTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<AudioGenerationTaskResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(AudioGenerationTaskResponse response) {
                        if (view != null) {
                            view.submitAudioGenerateTaskResult(response);
                        }
                    }

                    @Override
                    public void onFailure(NetException throwable) {
                        LogUtils.logError(TAG, "submitAudioGenerateTask---失败-->" + throwable.getMessage());
                        if (view != null) {
                            view.submitAudioGenerateTaskResultFail(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds one multipart part per path, all under the form field name files, each with the
     * file's own name as its filename; an empty list sends a request with no parts. synchronized
     * covers only building the parts and subscribing, not the callbacks that run later.
     */
    public synchronized void uploadAudioFiles(List<String> imagesPath, final int type) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // 创建 MultipartBody.Part 对象
        for (int i = 0; i < imagesPath.size(); i++) {
            File file = new File(imagesPath.get(i));
            // With a File, RequestBody.create reads the file when OkHttp writes the body, so a
            // missing path shows up during the request rather than as an exception from this line.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            parts.add(part);
        }
        apiService.uploadAudioFiles(parts)
                .compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<AudioModule>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<AudioModule> response) {
                        if (view != null) {
                            // The original paths and type are passed back along with the returned
                            // modules, and on failure the paths are passed back as well.
                            view.uploadAudioResult(response, imagesPath, type);
                        }
                    }

                    @Override
                    public void onFailure(NetException throwable) {
                        LogUtils.logError(TAG, "uploadImg---上传图片失败--->" + throwable.getMessage());
                        if (view != null) {
                            view.uploadAudioResultFail(throwable.getMessage(), imagesPath);
                        }
                    }
                });
    }

    /**
     * Fetches the audio config. As with the audio list, it is cached only while a view is
     * attached, and a failure reaches neither the log nor the view.
     */
    @Override
    public void getAudioConfig() {
        apiService.getAudioConfig()
                .compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<AudioConfigResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(AudioConfigResponse response) {
                        if (view != null) {
                            preferenceHelper.setLocalAudioConfig(response);
                            view.getAudioConfigResult(response);
                        }
                    }

                    @Override
                    public void onFailure(NetException throwable) {

                    }
                });
    }

    public List<ConfirmMyAudio> getLocalMyAudioList() {
        return preferenceHelper.getMyAudioList();
    }

    /**
     * Confirms a voice clone and returns the resulting ConfirmMyAudio to the view; the cached
     * audio list is not changed here, only fetchMyAudioList writes it.
     */
    public void confirmAudioClone(ConfirmAudioCloneRequest request) {
        apiService.confirmAudioClone(request)
                .compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<ConfirmMyAudio>(compositeDisposable) {
                    @Override
                    public void onSuccess(ConfirmMyAudio response) {
                        if (view != null) {
                            view.confirmAudioCloneResult(response);
                        }
                    }

                    @Override
                    public void onFailure(NetException throwable) {
                        LogUtils.logError(TAG, "submitAudioGenerateTask---失败-->" + throwable.getMessage());
                        if (view != null) {
                            view.confirmAudioCloneFail(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Queries one generation task by id; the id is passed back with the response to identify which
     * query the result answers.
     */
    public void queryAudioGenerationTask(String id) {
        apiService.getAudioTask(id)
                .compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<AudioGenerationTaskResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(AudioGenerationTaskResponse response) {
                        if (view != null) {
                            view.setAudioGenerationTaskResult(response,id);
                        }
                    }

                    @Override
                    public void onFailure(NetException throwable) {
                        if (view != null) {
                            view.setAudioGenerationTaskResultFail(throwable.getMessage());
                        }
                    }
                });
    }

}
