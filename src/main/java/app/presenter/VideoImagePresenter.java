/*
 * Runs a two-stage polling flow for image generation tasks and keeps a list of ready spare models.
 * getImgTasks requests each task once; a Timer then checks every 8 seconds and, once imageMap
 * holds an entry for every id with non-empty images, starts verifying the collected image ids;
 * otherwise it clears the map and re-requests every task. Verification repeats on a second Timer
 * until a response has no GENERATING image. Then both timers are cancelled, state is reset, spare
 * models are re-fetched and img_task_ready is posted. taskRunning, verifying and cancelled are
 * shared between timer threads and network callbacks.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.VideoImageFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.VerifyImgModel;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.model.prefs.UserSpareModelPreferenceImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import app.base.BasePresenter2;
import org.greenrobot.eventbus.EventBus;
import app.network.BaseObserver;
import app.network.NetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VideoImagePresenter extends BasePresenter2<VideoImageFragmentContract.View> implements VideoImageFragmentContract.Presenter {
    private static final String TAG = VideoImagePresenter2.class.getSimpleName();
    private String prompt;
    private String sourceId;
    private List<SpareModel> spareModels;
    private SourceItemImages sourceImages;
    /**
     * Keyed by generation task id, with each task's returned image list or null after a failed
     * request. synchronizedMap locks on the map itself, which the polling timer also locks.
     */
    private Map<String , List<SourceItemImages>> imageMap = Collections.synchronizedMap(new HashMap<>());
    private boolean verifying = false;
    /**
     * Blocks a second getImgTasks call. It is cleared as soon as all tasks have images, before
     * verification starts, so a new round can begin while the previous round is still being
     * verified.
     */
    private boolean taskRunning = false;
    private boolean cancelled = false;
    /**
     * Each timer is created only when its field is null and nulled again on cancel, so a
     * scheduling call made while that timer is alive does nothing.
     */
    private Timer taskTimer;
    private Timer verifyTimer;

    /**
     * Submits an avatar task and passes the request back with the list of responses. A failure
     * shows a toast and dismisses progress.
     */
    @Override
    public void commitModelAvatarTask(InstantIdActiveTaskRequest request) {
        apiService.commitAvatarTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<GenerationResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<GenerationResponse> res) {
                        if(view != null){
                            view.commitModelAvatarTaskResult(request, res);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if(view != null) {
                            view.dismissProgress();
                        }
                    }
                });
    }

    @Override
    public void getImgTasks(List<String> firstImageGenTaskIds) {
        // Any call made while a round is running returns at once, without posting the start event.
        if(taskRunning){
            return;
        }
        taskRunning = true;
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
        // Clearing removes images from an earlier round, so the completeness check counts only
        // this round's ids.
        imageMap.clear();
        for(int i = 0; i <firstImageGenTaskIds.size(); i++){
            getImgTask(firstImageGenTaskIds.get(i));
        }
        // Every task is requested once right away, and the timer's first check runs 8 seconds
        // later.
        schedulePolling(firstImageGenTaskIds);
    }

    // Polls the generation tasks every 8 seconds until every task has returned its images.
    private synchronized void schedulePolling(List<String> firstImageGenTaskIds) {
        // If a timer already exists, this call is ignored, so the id list captured by the running
        // timer stays the one from the round that created it.
        if(taskTimer == null) {
            taskTimer = new Timer();
            taskTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Holding the map's own lock keeps callback puts out while the map is checked,
                    // read and cleared.
                    synchronized (imageMap) {
                        // Logging out stops polling without verification and without any event.
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            taskRunning = false;
                            cancelTaskTimer();
                            return;
                        }
                        LogUtils.debug(TAG, "executeTaskForImgTask--定时任务--imgMap.size()--》" + imageMap
                                .size() + "---firstImageGenTaskIds.size()-->" + firstImageGenTaskIds.size());
                        // size counts the distinct task ids that have answered, whether they
                        // succeeded or failed. For example, with ids a, b and c and only a and b
                        // answered, 2 >= 3 is false, so this tick does nothing and the next one
                        // checks again.
                        if (imageMap.size() >= firstImageGenTaskIds.size()) {
                            // A failed task stores null, which makes this false, so the else
                            // branch re-requests every id instead of waiting forever.
                            if (allTasksLoaded(imageMap)) {
                                taskRunning = false;
                                cancelTaskTimer();
                                List<String> taskIds = new ArrayList<>();
                                List<String> imgTaskIds = collectImageIds(imageMap);
                                if (!CollectionUtils.isEmpty(imgTaskIds)) {
                                    taskIds.addAll(imgTaskIds);
                                }
                                LogUtils.debug(TAG, "所有的图片和视频list---》" + taskIds + "--size-->" + taskIds.size());
                                LogUtils.debug(TAG, "开始图片验证---》");
                                // verifyImg sends one request now, and scheduleVerify repeats it
                                // every 8 seconds whenever no request is in flight.
                                verifyImg(taskIds);
                                scheduleVerify(taskIds);
                            } else {
                                // Some tasks returned no images yet: request all of them again.
                                imageMap.clear();
                                for(int i = 0; i < firstImageGenTaskIds.size(); i++){
                                    String imgGeneTaskId = firstImageGenTaskIds.get(i);
                                    getImgTask(imgGeneTaskId);
                                }
                            }
                        }
                    }
                }
            }, 8000L, 8000L);
        }
    }

    // Re-verifies the images every 8 seconds while no verification request is in flight.
    private synchronized void scheduleVerify(List<String> finalTaskIds) {
        // When a timer exists, this returns without change. That includes verifyImg's call while
        // images are still GENERATING, which only creates a timer after one was cancelled.
        if(verifyTimer == null) {
            verifyTimer = new Timer();
            verifyTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // Logging out cancels only the verify timer and clears taskRunning, while
                    // imageMap and verifying keep their values.
                    if (!AccountManager.getInstance().isLoggedIn()){
                        taskRunning = false;
                        cancelVerifyTimer();
                        return;
                    }
                    // The timer skips a tick while a verify request is in flight, so a slow
                    // response delays the next attempt by whole 8-second ticks instead of stacking
                    // requests.
                    if (!verifying) {
                        verifyImg(finalTaskIds);
                    }
                }
            }, 8000L, 8000L);
        }
    }

    @Override
    public void queryModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> res) {
                        if(res == null){
                            return;
                        }
                        // The full unfiltered list goes to preferences, while the field and the
                        // view get only the READY USER_CHARACTER subset, with one entry already
                        // marked selected.
                        List<SpareModel> filegModel = filterReadySpareModels(res);
                        selectUsedModel(filegModel);
                        saveSpareModels(res);
                        spareModels = filegModel;
                        // false marks a network result, while reloadSpareModels passes true for
                        // its stored-data reload.
                        view.setQueryResult(spareModels, false);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if(view != null) {
                            view.dismissProgress();
                        }
                    }
                });
    }

    /**
     * Both conditions must hold. For example, (READY, USER_CHARACTER), (GENERATING,
     * USER_CHARACTER) and (READY, other) keep only the first. Null or empty input gives null,
     * which selectUsedModel and findSpareModelById both treat as empty.
     */
    private List<SpareModel> filterReadySpareModels(List<SpareModel> spareModels){
        if(CollectionUtils.isEmpty(spareModels)){
            return null;
        }
        List<SpareModel> readySpareModels = new ArrayList<>();
        for(SpareModel spareModel : spareModels){
            UserSpareModel model = spareModel.getModel();
            if(TextUtils.equals(model.getStatus(), "READY") && TextUtils.equals(model.getModeltype(), "USER_CHARACTER")){
                readySpareModels.add(spareModel);
            }
        }
        return readySpareModels;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public SourceItemImages getSourceImages() {
        return sourceImages;
    }

    public void setSourceImages(SourceItemImages sourceImages) {
        this.sourceImages = sourceImages;
    }

    /**
     * Stores images under sourceId in UserSpareModelPreferenceImpl and leaves the sourceId and
     * sourceImages fields unchanged.
     */
    public void setVideoImages(String sourceId, SourceItemImages sourceItemImages){
        UserSpareModelPreferenceImpl.getPreferenceHelperImpl().setVideoImages(sourceId, sourceItemImages);
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Searches only the filtered ready list from the last queryModel or reloadSpareModels,
     * returning the first id match or null.
     */
    public SpareModel findSpareModelById(String modeId) {
        if (!CollectionUtils.isEmpty(spareModels)) {
            for (int i = 0; i < spareModels.size(); i++) {
                SpareModel sparemodel = spareModels.get(i);
                if(TextUtils.equals(sparemodel.getModel().getModelid(), modeId)) {
                    return sparemodel;
                }
            }
        }
        return null;
    }

    /**
     * Same filtering and selection as queryModel, but from stored data and without saving. It
     * returns early when nothing is stored.
     */
    public void reloadSpareModels(){
        List<SpareModel> readySpareModels  = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        if(readySpareModels == null){
            return;
        }
        List<SpareModel> filegModel = filterReadySpareModels(readySpareModels);
        selectUsedModel(filegModel);
        spareModels = filegModel;
        view.setQueryResult(spareModels, true);
    }
    public void saveSpareModels(List<SpareModel> spareModels){
        preferenceHelper.setSpareModels(spareModels);
    }
    // Marks the stored model as selected, falling back to the first model and storing its id.
    public synchronized void selectUsedModel(List<SpareModel> spareModels) {
        if (CollectionUtils.isEmpty(spareModels)) {
            return;
        }
        // With no stored id, the first model is selected and its id is stored. For example, stored
        // id m2 with models m1 and m2 selects m2 and stores nothing, while stored id m9 selects m1
        // and stores m1.
        String modelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        if (TextUtils.isEmpty(modelId)) {
            if (spareModels.size() > 0) {
                SpareModel use = spareModels.get(0);
                if(use == null){
                    return;
                }
                use.setSelect(true);
                UserSpareModel model = use.getModel();
                String id = model.getModelid();
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(id);
            }
            return;
        }
        boolean selected = false;
        // Null entries and entries without a model are skipped. This method only ever sets select
        // to true and never clears it on other entries.
        for (int i = 0; i < spareModels.size(); i++) {
            SpareModel sparemodel = spareModels.get(i);
            if(sparemodel== null){
                continue;
            }
            UserSpareModel model = sparemodel.getModel();
            if(model == null){
                continue;
            }
            if (modelId.equals(model.getModelid())){
                sparemodel.setSelect(true);
                selected = true;
                break;
            }
        }

        if(!selected){
            if (spareModels.size() > 0) {
                SpareModel use = spareModels.get(0);
                if(use == null){
                    return;
                }
                use.setSelect(true);
                UserSpareModel model = use.getModel();
                String id = model.getModelid();
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(id);
            }
        }
    }

    /**
     * Flattens every task's images into one id list in the map's iteration order, keeping
     * duplicates. Tasks with null or empty lists add nothing.
     */
    private List<String> collectImageIds(Map<String, List<SourceItemImages>> imageMap) {
        List<String> imgTaskIds = new ArrayList<>();
        for(Map.Entry<String, List<SourceItemImages>> entry : imageMap.entrySet()){
           List<SourceItemImages> images = entry.getValue();
           if(!CollectionUtils.isEmpty(images)){
               for(int i = 0; i < images.size(); i++){
                   SourceItemImages item = images.get(i);
                   imgTaskIds.add(item.getImageid());
               }
           }
        }
        return imgTaskIds;
    }

    /**
     * Checks only the entries present, so an empty map returns true. The caller compares sizes
     * first.
     */
    private boolean allTasksLoaded(Map<String, List<SourceItemImages>> imageMap) {
        for(Map.Entry<String, List<SourceItemImages>> entry : imageMap.entrySet()){
            List<SourceItemImages> images = entry.getValue();
            if(CollectionUtils.isEmpty(images)){
                return false;
            }
        }
        return true;
    }

    /**
     * Only the first answer per task id after a clear is kept. A failure stores null so the task
     * still counts toward the timer's size check.
     */
    private void getImgTask(String imgTaskId) {
        apiService.getImageTask(imgTaskId)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public synchronized void onSuccess(GenerationResponse res) {
                        LogUtils.debug(TAG, "获取图片任务成功--getImgTask-size()--->" + res.getGeneratedImages()
                                .size() + "--imgTaskId-->" + imgTaskId);
                        if(!imageMap.containsKey(imgTaskId)){
                            imageMap.put(imgTaskId ,res.getGeneratedImages());
                        }
                    }

                    @Override
                    public synchronized void onFailure(NetException e) {
                        LogUtils.debug(TAG, "获取图片任务失败--" + e.getMessage());
                        if(!imageMap.containsKey(imgTaskId)){
                            imageMap.put(imgTaskId ,null);
                        }
                    }
                });
    }

    private void verifyImg(List<String> imgTaskIds) {
        // Set before the request so timer ticks skip while it is in flight. Both callbacks clear
        // it.
        verifying = true;
        VerifyImgModel model = new VerifyImgModel();
        model.setImageids(imgTaskIds);
        model.setListUnsafeImage(true);
        apiService.verifyImage(model)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SourceItemImages>>(compositeDisposable) {
                    @Override
                    public synchronized void onSuccess(List<SourceItemImages> res) {
                        LogUtils.debug(TAG, "图片验证返回成功---verifyImg----" + JsonUtils.toJson(res));
                        verifying = false;
                        // Once cancelled is set, a late success is ignored apart from clearing
                        // verifying.
                        if(cancelled){
                            return;
                        }
                        // A null or empty response leaves the timers running, so a later tick
                        // verifies again.
                        if (!CollectionUtils.isEmpty(res)) {
                            boolean hasGeneratingImage = hasGeneratingImage(res);
                            LogUtils.debug(TAG, "分身任务---verifyImg--worksGenerating--->" + hasGeneratingImage);
                            if (hasGeneratingImage) {
                                // This keeps or recreates the verify timer, so verification
                                // continues with the same ids.
                                scheduleVerify(imgTaskIds);
                                return;
                            }
                            // Polling is stopped and the map cleared before queryModel refreshes
                            // the models and the ready event is posted. reset sets cancelled back
                            // to false.
                            cancelled = true;
                            cancelVerifyTimer();
                            reset();
                            queryModel();
                            EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_ready"));
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.debug(TAG, "图片验证返回失败----" + e.getMessage());
                        verifying = false;
                        cancelled = false;
                        taskRunning = false;
                    }
                });
    }
    /**
     * Stops at the first GENERATING status and calls equals directly, so each image needs a
     * non-null status.
     */
    private boolean hasGeneratingImage(List<SourceItemImages> images) {
        boolean headGenerating = false;
        for (SourceItemImages image : images) {
            if (image.getStatus().equals("GENERATING")) {
                headGenerating = true;
                break;
            }
        }
        return headGenerating;
    }

    /**
     * Cancel stops future runs, and nulling the field lets schedulePolling create a new timer.
     */
    private synchronized void cancelTaskTimer() {
        if(taskTimer != null){
            taskTimer.cancel();
            taskTimer = null;
        }
    }

    private synchronized void cancelVerifyTimer() {
        if(verifyTimer != null){
            verifyTimer.cancel();
            verifyTimer = null;
        }
    }

    /**
     * Clears the flags, both timers and the collected images, but not taskRunning or the spare
     * model fields.
     */
    public void reset(){
        verifying = false;
        cancelled = false;
        cancelVerifyTimer();
        cancelTaskTimer();
        if(imageMap != null) {
            imageMap.clear();
        }
    }
}
