/*
 * Drives creation of a spare model and its first images through chained server polls.
 * createSpareModel submits or modifies a task, and applySpareModel polls it every 10 s until
 * READY. READY starts fetches of each image-generation task, and an 8 s timer waits until every
 * task has answered with images. A 5 s verify loop then repeats until no image is GENERATING and
 * posts the sorted list. A separate 6 s timer polls progress. The busy, verifying and verifyDone
 * flags, the image map and one disposable container are shared by all steps, and reset clears
 * them.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.network.ApiRepository;
import app.network.BaseObserver;
import app.network.NetException;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.FirstImgListBean;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.req.VerifyImgModel;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.SpareTaskModelDetails;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.model.bean.res.SpareTaskV2Response;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.CreateSpareProgressEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelper;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A single instance per process, created lazily by the holder idiom; every timer and flag below
 * belongs to it.
 */
public class SpareTaskManager {

    private static final String TAG = "a";

    /**
     * Each timer field is non-null only while that timer runs. The synchronized start methods
     * either check for null or cancel first, so at most one timer of each kind runs.
     */
    private Timer pollTimer;
    private Timer verifyTimer;
    private Timer imageTimer;
    private Timer progressTimer;
    private UserSpareModel spareModel;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps each image-generation task id to the images its fetch returned, or to null when the
     * fetch failed. Each id is written only once until the map is cleared, and access is guarded
     * by the instance monitor.
     */
    private Map<String, List<SourceItemImages>> imageListMap = new HashMap<>();

    private static class SpareTaskManagerHolder {
        private static final SpareTaskManager INSTANCE = new SpareTaskManager();
    }

    public static SpareTaskManager getInstance() {
        return SpareTaskManagerHolder.INSTANCE;
    }

    private SpareTaskManager() {

    }

    /**
     * 同步分身模型
     */
    private void syncSpareModels() {
        // Refreshes the cached model list after a task becomes READY. A null list or a failure
        // leaves the cached list unchanged.
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(disposables) {
                    @Override
                    public void onFailure(NetException e) {

                    }

                    @Override
                    public void onSuccess(List<SpareModel> modelList) {
                        if (modelList != null) {
                            preferences.setSpareModels(modelList);
                        }
                    }
                });

    }

    /**
     * True from createSpareModel or applySpareModel until one of these happens: the task fails,
     * its details come back null, READY arrives with image tasks, or reset runs. createSpareModel
     * refuses new work while it is set, and READY handling relies on it to act only once.
     */
    public boolean busy = false;
    /**
     * True while a verify request is outstanding, so the verify timer does not send overlapping
     * requests.
     */
    private boolean verifying = false;
    /**
     * Set once a verify response shows no GENERATING image, so later responses are ignored.
     * Cleared again on failure or reset.
     */
    private boolean verifyDone = false;
    /**
     * Last progress value reported by the server. Events post only when it changes, and it goes
     * back to 0 on start, failure, reset or on reaching 100.
     */
    private int createProgress = 0;

    protected CompositeDisposable disposables = new CompositeDisposable();
    protected ApiRepository apiService = ApiRepository.getInstance();
    protected PreferenceHelper preferences = PreferenceHelperImpl.getPreferenceHelperImpl();

    /**
     * Returns false if any task maps to null or an empty list. An empty map yields true, which is
     * why the image timer first compares the map size with the task count.
     */
    private boolean allImagesLoaded(Map<String, List<SourceItemImages>> imageMap) {
        for (Map.Entry<String, List<SourceItemImages>> entry : imageMap.entrySet()) {
            List<SourceItemImages> imageList = entry.getValue();
            if (CollectionUtils.isEmpty(imageList)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as one image reports GENERATING, the only status treated as unfinished.
     */
    private boolean hasGenerating(List<SourceItemImages> imageList) {
        for (SourceItemImages imageModel : imageList) {
            String status = imageModel.getStatus();
            if (status.equals("GENERATING")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the server to check the given images, with unsafe images listed, and decides whether
     * verification is finished. A failure clears both flags, so the next verify-timer tick sends
     * the request again.
     */
    private void verifyImages(List<String> imgIds) {
        verifying = true;
        VerifyImgModel verifyModel = new VerifyImgModel();
        verifyModel.setImageids(imgIds);
        verifyModel.setListUnsafeImage(true);
        apiService.verifyImage(verifyModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SourceItemImages>>(disposables) {

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(TAG, "图片验证返回失败----" + e.getMessage());
                        verifying = false;
                        verifyDone = false;
                    }

                    @Override
                    public void onSuccess(List<SourceItemImages> verifyRsp) {
                        synchronized (SpareTaskManager.this) {
                            LogUtils.d(TAG, "图片验证返回成功---verifyImg----" +
                                    JsonUtils.toJson(verifyRsp));
                            verifying = false;
                            // Drops a response that arrives after another one already completed
                            // verification, so img_task_ready is posted once per verification.
                            if (verifyDone) {
                                return;
                            }
                            // An empty response changes nothing, and a running verify timer simply
                            // tries again on its next tick.
                            if (!CollectionUtils.isEmpty(verifyRsp)) {
                                boolean worksGenerating = hasGenerating(verifyRsp);
                                LogUtils.d(TAG, "分身任务---verifyImg--worksGenerating--->" + worksGenerating);
                                if (worksGenerating) {
                                    // startVerifyTimer does nothing when the timer already runs;
                                    // otherwise it starts the 5 s retry loop.
                                    startVerifyTimer(imgIds);
                                } else {
                                    verifyDone = true;
                                    cancelVerifyTimer();
                                    // reset() also clears the disposables, so pending fetches are
                                    // dropped before the event is posted. A newer task that is
                                    // already running is left alone.
                                    if (busy) {
                                        verifyDone = false;
                                    } else {
                                        reset();
                                    }
                                    // newest image ids first
                                    Collections.sort(verifyRsp, new Comparator<SourceItemImages>() {
                                        @Override
                                        public int compare(SourceItemImages o1, SourceItemImages o2) {
                                            // Ids are compared as long numbers, not strings, so
                                            // ids "9" and "12" end up ordered "12", "9".
                                            return Long.compare(Long.parseLong(o2.getImageid()), Long.parseLong(o1.getImageid()));
                                        }
                                    });
                                    FirstImgListBean imgBean = new FirstImgListBean();
                                    imgBean.setImgs(verifyRsp);
                                    LogUtils.d(TAG, "分身任务---verifyImg--图片任务全部成功--->" + verifyRsp + "--size-->" + verifyRsp.size());
                                    EventBus.getDefault().post(new SpareModelTaskEvent("img_task_ready", imgBean));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Flattens the ids of all non-empty lists into one list in the map's iteration order, which a
     * HashMap does not define.
     */
    private List<String> collectImageIds(Map<String, List<SourceItemImages>> imageMap) {
        List<String> imgIds = new ArrayList<>();
        for (Map.Entry<String, List<SourceItemImages>> entry : imageMap.entrySet()) {
            List<SourceItemImages> imageList = entry.getValue();
            if (!CollectionUtils.isEmpty(imageList)) {
                for (int i = 0; i < imageList.size(); i++) {
                    SourceItemImages imageModel = imageList.get(i);
                    imgIds.add(imageModel.getImageid());
                }
            }
        }
        return imgIds;
    }

    /**
     * Polls the task every 10 s, with the first tick after 10 s, because applySpareModel has
     * already polled once. If a timer already exists the call does nothing, so the running timer
     * keeps the task id it started with.
     */
    private synchronized void startPollTimer(String stid) {
        if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Logging out stops polling and clears busy and progress, so a later
                    // createSpareModel is not refused.
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        busy = false;
                        createProgress = 0;
                        cancelPollTimer();
                        return;
                    }

                    // When busy was cleared elsewhere, such as by a response without model
                    // details, the timer stops itself here on its next tick.
                    if (!busy) {
                        cancelPollTimer();
                        return;
                    }

                    pollSpareTask(stid);
                }
            }, 10 * 1000, 10 * 1000);
        }
    }

    /**
     * Replaces any running progress timer with one for this task id, polling every 6 s starting 6
     * s from now. pollProgress cancels it once progress reaches 100.
     */
    private synchronized void startProgressTimer(String stid) {
        cancelProgressTimer();
        if (progressTimer == null) {
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        createProgress = 0;
                        cancelProgressTimer();
                        return;
                    }
                    pollProgress(stid);
                }
            }, 6 * 1000, 6 * 1000);
        }
    }

    /**
     * Every 8 s, first after 8 s, checks whether every image-generation task has answered. With
     * three task ids: two map entries means wait for the next tick. Three entries with one null or
     * empty list means clear the map and refetch all three. Three non-empty lists means stop this
     * timer and start verification.
     */
    private synchronized void startImageTimer(List<String> imageGenTaskIds, List<String> videoCiverImgIds) {
        cancelImageTimer();
        if (imageTimer == null) {
            imageTimer = new Timer();
            imageTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Holds the same monitor as the fetchImageTask callbacks, so the map cannot
                    // change between the size check, the completeness check and the clear.
                    synchronized (SpareTaskManager.this) {
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            cancelImageTimer();
                            return;
                        }

                        LogUtils.d(TAG, "executeTaskForImgTask--定时任务--imgMap.size()--》" + imageListMap.size() + "---firstImageGenTaskIds.size()-->" + imageGenTaskIds.size());

                        if (imageListMap.size() >= imageGenTaskIds.size()) {
                            if (allImagesLoaded(imageListMap)) {
                                cancelImageTimer();
                                List<String> imgIds = new ArrayList<>();
                                List<String> imgList = collectImageIds(imageListMap);
                                if (!CollectionUtils.isEmpty(imgList)) {
                                    imgIds.addAll(imgList);
                                }
                                // Video cover image ids from the task details are verified
                                // together with the generated images.
                                if (!CollectionUtils.isEmpty(videoCiverImgIds)) {
                                    imgIds.addAll(videoCiverImgIds);
                                }

                                LogUtils.d(TAG, "所有的图片和视频list---》" + imgIds + "--size-->" + imgIds.size());
                                LogUtils.d(TAG, "开始图片验证---》");
                                // Sends one verify request now, and the verify timer repeats it
                                // every 5 s, skipping ticks while a request is outstanding.
                                verifyImages(imgIds);

                                startVerifyTimer(imgIds);
                            } else {
                                // The clear is needed because fetchImageTask writes only ids
                                // missing from the map; otherwise failed entries would never be
                                // replaced.
                                imageListMap.clear();
                                for (int i = 0; i < imageGenTaskIds.size(); i++) {
                                    String imgId = imageGenTaskIds.get(i);
                                    fetchImageTask(imgId);
                                }
                            }
                        }
                    }
                }
            }, 8000L, 8000L);
        }
    }

    /**
     * Re-sends the verify request every 5 s, first after 5 s, skipping ticks while one is
     * outstanding. It is cancelled when verifyImages finds no GENERATING image, on logout, or by
     * reset. A call while the timer exists does nothing, so the first id list is kept.
     */
    private synchronized void startVerifyTimer(List<String> finalImageIds) {
        if (verifyTimer == null) {
            verifyTimer = new Timer();
            verifyTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        cancelVerifyTimer();
                        return;
                    }
                    if (!verifying) {
                        verifyImages(finalImageIds);
                    }
                }
            }, 5 * 1000, 5 * 1000);
        }
    }

    /**
     * The cancel methods share the start methods' lock and null the field, so a later start
     * creates a fresh Timer, because a cancelled Timer cannot be scheduled again. Called from a
     * timer's own task, cancel lets that run finish and stops later runs.
     */
    private synchronized void cancelImageTimer() {
        if (imageTimer != null) {
            imageTimer.cancel();
            imageTimer = null;
        }
    }

    private synchronized void cancelVerifyTimer() {
        if (verifyTimer != null) {
            verifyTimer.cancel();
            verifyTimer = null;
        }
    }

    private synchronized void cancelPollTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    private synchronized void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Returns the last value stored by pollSpareTask or pollProgress. It is 0 after a start,
     * failure or reset, or once it reaches 100.
     */
    public int getCreateProgress() {
        return createProgress;
    }

    /**
     * Records the outcome of one image-generation task in imageListMap under its task id. The
     * image timer reads the map to decide whether all tasks have answered.
     */
    public void fetchImageTask(String imgTaskId) {
        apiService.getImageTask(imgTaskId)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(disposables) {

                    @Override
                    public void onFailure(NetException e) {
                        synchronized (SpareTaskManager.this) {
                            LogUtils.d(TAG, "获取图片任务失败--" + e.getMessage());
                            // A failure still adds an entry, mapped to null. The map size then
                            // counts answered tasks, and allImagesLoaded reports the set as
                            // incomplete, which triggers a refetch.
                            if (!imageListMap.containsKey(imgTaskId)) {
                                imageListMap.put(imgTaskId, null);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(GenerationResponse imgTaskRsp) {
                        synchronized (SpareTaskManager.this) {
                            LogUtils.d(TAG, "获取图片任务成功--getImgTask-size()--->" + imgTaskRsp.getGeneratedImages().size() + "--imgTaskId-->" + imgTaskId);
                            // Only the first answer per id is kept until the image timer or a new
                            // READY clears the map.
                            if (!imageListMap.containsKey(imgTaskId)) {
                                imageListMap.put(imgTaskId, imgTaskRsp.getGeneratedImages());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the task state once. applySpareModel calls it directly, and the poll timer calls it
     * afterwards.
     */
    public void pollSpareTask(String stid) {
        apiService.getSpareTask(stid)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<SpareTaskV2Response>(disposables) {

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(TAG, "获取分身任务返回失败----" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(SpareTaskV2Response stRsp) {
                        SpareTaskModelDetails modelData = stRsp.getModelDetails();
                        // Without model details the task is treated as ended: busy is cleared, and
                        // the poll timer cancels itself on its next tick.
                        if (modelData == null) {
                            busy = false;
                            return;
                        }
                        UserSpareModel model = modelData.getModel();
                        String status = model.getStatus();
                        int progress = model.getCreateprogress();
                        // Progress events fire only on change; for example, 40 followed by 40
                        // again posts a single event.
                        if (createProgress != progress) {
                            EventBus.getDefault().post(new CreateSpareProgressEvent(progress));
                        }
                        createProgress = progress;

                        LogUtils.d(TAG, "获取分身任务返回成功---getSpareTask---modelStatus--->" + status);

                        // FAILED stops the poll and progress timers at once and tells listeners
                        // through model_task_error.
                        if (TextUtils.equals("FAILED", status)) {
                            busy = false;
                            createProgress = 0;
                            cancelPollTimer();
                            cancelProgressTimer();
                            EventBus.getDefault().post(new SpareModelTaskEvent("model_task_error"));
                            return;
                        } else if (TextUtils.equals("READY", status)) {
                            synchronized (SpareTaskManager.this) {
                                // The immediate poll and a timer poll can both see READY.
                                // Whichever handles it first clears busy, so the other returns
                                // here and the images are fetched only once.
                                if (!busy) {
                                    return;
                                }
                                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(model.getModelid());
                                syncSpareModels();
                                List<String> firstImageGenTaskIds = modelData.getFirstImageGenTaskIds();
                                // READY without image task ids or a head image URL is not final.
                                // busy stays set and the next poll checks again, although the
                                // model id and model list have already been saved.
                                if (CollectionUtils.isEmpty(firstImageGenTaskIds) || TextUtils.isEmpty(model.getHeadImageUrl()))

                                {
                                    return;
                                }

                                busy = false;
                                LogUtils.d(TAG, "分身生成了，图片任务idList--->" + firstImageGenTaskIds);
                                cancelPollTimer();

                                EventBus.getDefault().post(new SpareModelTaskEvent("model_task_ready", model));

                                // The map is cleared before the fetches start, so entries from an
                                // earlier task cannot count toward this one.
                                imageListMap.clear();
                                for (int i = 0; i < firstImageGenTaskIds.size(); i++) {
                                    String imgId = firstImageGenTaskIds.get(i);
                                    fetchImageTask(imgId);
                                }

                                startImageTimer(firstImageGenTaskIds, modelData.getFirstVideoGenCoverImageIds());

                                // From here on, the 6 s progress timer tracks progress, because
                                // the poll timer has been cancelled.
                                startProgressTimer(stid);

                                EventBus.getDefault().post(new SpareModelTaskEvent("img_task_start"));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request as pollSpareTask but uses only the progress. At 100 the value resets
     * to 0 and this timer stops. Missing details leave state untouched, and failures are only
     * logged, so the timer keeps polling.
     */
    public void pollProgress(String stid) {
        apiService.getSpareTask(stid)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<SpareTaskV2Response>(disposables) {

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(TAG, "获取分身任务返回失败----" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(SpareTaskV2Response stRsp) {
                        SpareTaskModelDetails modelData = stRsp.getModelDetails();
                        if (modelData == null) {
                            return;
                        }

                        int progress = modelData.getModel().getCreateprogress();
                        if (createProgress != progress) {
                            EventBus.getDefault().post(new CreateSpareProgressEvent(progress));
                        }
                        createProgress = progress;

                        if (progress == 100) {
                            createProgress = 0;
                            cancelProgressTimer();
                        }
                    }
                });
    }

    /**
     * Sends changes for an existing task id. On failure it clears busy and progress and shows the
     * server message; on success it hands the returned model to applySpareModel.
     */
    public void modifySpareTask(String stid, SpareTaskModel stModel) {
        apiService.modifySpareTask(stid, stModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<SpareTaskResponse>(disposables) {
                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(TAG, "修改分身任务返回失败----" + e.getMessage());
                        busy = false;
                        createProgress = 0;
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(SpareTaskResponse spareModelTask) {
                        LogUtils.d(TAG, "修改分身任务返回成功---spareModelTask----");
                        if (spareModelTask != null) {
                            applySpareModel(spareModelTask.getModel());
                        }
                    }
                });
    }

    /**
     * 创建/更改模型
     */
    public void createSpareModel(SpareModel model) {
        if (model == null) {
            return;
        }

        // busy is the single-task guard: a second call while a task is in flight is ignored
        // silently.
        if (busy) {
            return;
        }

        busy = true;
        createProgress = 0;
        SpareTaskModel stModel = new SpareTaskModel();
        UserSpareModel userSpareModel = model.getModel();
        stModel.setName(userSpareModel.getModelname());
        stModel.setImageIds(userSpareModel.getSourceImgIds());

        // A non-empty source model id modifies that task; otherwise a new task is submitted.
        if (!TextUtils.isEmpty(userSpareModel.getSourcemodelid())) {
            modifySpareTask(userSpareModel.getSourcemodelid(), stModel);
        } else {
            submitSpareTask(stModel);
        }
    }

    /**
     * Starts tracking a task returned by submit or modify. A null model clears busy. Otherwise the
     * model id is saved, model_task_start is posted, one poll runs at once, and the 10 s poll
     * timer follows.
     */
    public void applySpareModel(UserSpareModel model) {
        if (model == null) {
            busy = false;
            return;
        }
        createProgress = 0;
        busy = true;
        spareModel = model;
        PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(model.getModelid());
        EventBus.getDefault().post(new SpareModelTaskEvent("model_task_start"));
        pollSpareTask(model.getTaskid());
        startPollTimer(model.getTaskid());
    }

    /**
     * Returns the manager to idle: flags go to their initial values, handler callbacks are
     * removed, all four timers are cancelled, the image map is emptied and pending requests are
     * disposed. verifyImages also calls it when verification finishes and no newer task is busy.
     */
    public void reset() {
        createProgress = 0;
        busy = false;
        verifying = false;
        verifyDone = false;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        cancelVerifyTimer();
        cancelPollTimer();
        cancelImageTimer();
        cancelProgressTimer();

        if (imageListMap != null) {
            imageListMap.clear();
        }

        disposeAll();
    }

    /**
     * CompositeDisposable.clear disposes the pending requests but keeps the container usable for
     * later observers. dispose, by contrast, would immediately dispose anything added afterwards.
     */
    public void disposeAll() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Creates a new task from the name and source image ids, with the same failure and success
     * handling as modifySpareTask.
     */
    public void submitSpareTask(SpareTaskModel stModel) {
        apiService.submitSpareTask(stModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<SpareTaskResponse>(disposables) {
                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(TAG, "分身任务返回失败----" + e.getMessage());
                        busy = false;
                        createProgress = 0;
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(SpareTaskResponse spareModelTask) {
                        LogUtils.d(TAG, "分身任务返回成功---spareModelTask----");
                        if (spareModelTask != null) {
                            applySpareModel(spareModelTask.getModel());
                        }
                    }
                });
    }
}
