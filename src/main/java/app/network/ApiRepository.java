/*
 * Wraps the ApiService from ApiClient2 in a lazily created singleton that forwards every backend
 * request. Most methods are one-line delegations that return the service's Observable unchanged,
 * so subscription, threading and error handling stay with the caller. Many task-submitting methods
 * first build a fresh PushDeviceInfo from CommonConstant, the stored push token and the installed
 * version name. They attach it to the caller's request object and only then call the service.
 * Login and verification-code methods instead pass the OS name, device model, OS version string, a
 * fixed version literal and the channel as separate positional arguments.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.belriria.animix.App;
import com.belriria.animix.constants.CommonConstant;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.PromptListModel;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.TemplateTaskRequest;
import com.belriria.animix.model.bean.UpdateInfo;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.model.bean.base.BaseResponse;
import com.belriria.animix.model.bean.req.ActivityModel;
import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.req.AudioTaskRequest;
import com.belriria.animix.model.bean.req.BannerActivityModel;
import com.belriria.animix.model.bean.req.ConfirmAudioCloneRequest;
import com.belriria.animix.model.bean.req.FeedBackRequest;
import com.belriria.animix.model.bean.req.ImageListRequest;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.MyWorksModel;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesRequest;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;
import com.belriria.animix.model.bean.req.OrderRequestModel;
import com.belriria.animix.model.bean.req.PayModel;
import com.belriria.animix.model.bean.req.PushDeviceInfo;
import com.belriria.animix.model.bean.req.ShareImgModel;
import com.belriria.animix.model.bean.req.SpareModelReq;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.model.bean.req.UserLoginReqBean;
import com.belriria.animix.model.bean.req.VerifyImgModel;
import com.belriria.animix.model.bean.req.VideoTaskRequest;
import com.belriria.animix.model.bean.res.AudioConfigResponse;
import com.belriria.animix.model.bean.res.AudioGenerationTaskResponse;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.GifResponse;
import com.belriria.animix.model.bean.res.GlobalConfigs;
import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesGenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesResponse;
import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.bean.res.OrderStatusResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.model.bean.res.SpareTaskV2Response;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.VideoTemplateListResponse;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.ApkInstallUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.OsUtil;

import java.util.List;

import androidx.annotation.NonNull;
import okhttp3.MultipartBody;
import io.reactivex.Observable;

public class ApiRepository {
    /**
     * Service reference captured once in the constructor and kept for the life of the singleton;
     * every public method forwards through it.
     */
    private final ApiService api;
    /**
     * Declared volatile so that the unlocked read in getInstance sees a fully constructed
     * repository that another thread published.
     */
    private static volatile ApiRepository instance;

    /**
     * Private, so getInstance is the only way to obtain a repository and the service is looked up
     * once.
     */
    private ApiRepository() {
        this.api = ApiClient2.getInstance().getApi();
    }

    /**
     * Double-checked locking: the outer null check keeps later calls lock-free. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static ApiRepository getInstance() {
        if (instance == null) {
            synchronized (ApiRepository.class) {
                if (instance == null) {
                    instance = new ApiRepository();
                }
            }
        }
        return instance;
    }

    public Observable<BaseResponse<List<StyleModelResponse>>> getStyleModels() {
        return api.getStyles();
    }

    public Observable<BaseResponse<List<GifResponse>>> getGifList() {
        return api.getGifList();
    }

    public Observable<BaseResponse<List<Template>>> getHomeTemplateList() {
        return api.getHomeTemplateList();
    }

    /**
     * The tag is passed straight through as the only filter; null or empty values are not checked
     * here.
     */
    public Observable<BaseResponse<List<Template>>> getTemplateList(String templateTag) {
        return api.getHomeTemplateListByTag(templateTag);
    }

    public Observable<BaseResponse<GenerationResponse>> getImageTask(String taskId) {
        return api.getImgTask(taskId);
    }

    public Observable<BaseResponse<GenerationResponse>> getInstantIdTask(String taskId) {
        return api.getInstantIdActiveTask(taskId);
    }

    public Observable<BaseResponse<List<ConfirmMyAudio>>> getMyAudios() {
        return api.getMyAudioList();
    }

    public Observable<BaseResponse<MyWorksResponse>> getMyWorks(MyWorksModel myWorksModel) {
        return api.queryMyWorks(myWorksModel);
    }

    public Observable<BaseResponse<OrderResponse>> createOrder(OrderRequestModel orderRequestModel) {
        return api.createOrder(orderRequestModel);
    }

    public Observable<BaseResponse<OrderStatusResponse>> getOrderStatus(String orderNumber) {
        return api.getOrderStatus(orderNumber);
    }

    public Observable<BaseResponse<PromptListModel>> getPrompts() {
        return api.getPrompts();
    }

    public Observable<BaseResponse<SpareTaskV2Response>> getSpareTask(String taskId) {
        return api.getSpareTask(taskId);
    }

    /**
     * Sort and gallery type are forwarded as given, in that order, with no defaults applied.
     */
    public Observable<BaseResponse<List<NewTemplateListResponse>>> getTemplateStoreList(String sort, String galleryType) {
        return api.getTemplateStoreList(sort, galleryType);
    }

    /**
     * The os argument is sent with two fixed literals, so only the OS value varies between calls.
     */
    public Observable<BaseResponse<UpdateInfo>> checkUpdate(String os) {
        return api.checkUpdate(os, "animix", "android");
    }

    public Observable<BaseResponse<List<VideoModule>>> getUploadVideos() {
        return api.getUploadVideos();
    }

    public Observable<BaseResponse<UserInfo>> getUserInfo() {
        return api.getUserInfo();
    }

    /**
     * Size and sort are forwarded in this order; both are strings, so any numeric page size must
     * already be formatted by the caller.
     */
    public Observable<BaseResponse<VideoTemplateListResponse>> getVideoList(String size, String sort) {
        return api.getVideoList(size, sort);
    }

    public Observable<BaseResponse<GifGenerationResultResponse>> getVideoTask(String taskId) {
        return api.getVideoTask(taskId);
    }

    /**
     * The login device fields are built inline: osName is always the literal android, even when
     * OsUtil reports HarmonyOS, and only osVersion carries that distinction.
     */
    public Observable<BaseResponse<User>> loginWithPassword(String idToken, String inviteCode, Context context) {
        String osName = "android";
        // Example: on a device where OsUtil.isHarmonyOs() is false and Build.VERSION.RELEASE is
        // "13", osVersion becomes "Android-13". On HarmonyOS the prefix is "Harmony-" followed by
        // OsUtil's platform version.
        String osVersion = OsUtil.isHarmonyOs() ? "Harmony-" + OsUtil.getPlatformVersion() : "Android-" + Build.VERSION.RELEASE;

        // Arguments are positional, so their order must match loginByGoogle's parameters. The
        // client version is a fixed literal rather than the installed version name, and the invite
        // code is forwarded without any check.
        return api.loginByGoogle(
                idToken,
                inviteCode,
                osName,
                DeviceInfo.getDeviceModel(),
                osVersion,
                "1.3.4.1",
                DeviceInfo.getUmengChannel(context),
                CommonConstant.getClientType()
        );
    }

    /**
     * Fills a new PushDeviceInfo with client type, push token, app key, installed version and the
     * request's fromActivityId, then stores it on the caller's request. The request is therefore
     * changed as soon as this method runs, even if the returned Observable is never subscribed.
     */
    public Observable<BaseResponse<GenerationResponse>> generateTemplateTask(String templateId, InstantIdActiveTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        // The version is read through the application context, so this method needs no Context
        // parameter.
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        // The activity id comes from the request itself, so callers must set fromActivityId before
        // calling if the task should be tied to an activity.
        deviceInfo.setFromActivityId(request.getFromActivityId());

        request.setDeviceInfo(deviceInfo);

        return api.generateTemplateTask(templateId,request);
    }

    /**
     * Uses the same device-info preparation as generateTemplateTask, but calls a different
     * endpoint whose result is a list of GenerationResponse.
     */
    public Observable<BaseResponse<List<GenerationResponse>>> createInstantIdTasks(String templateId, InstantIdActiveTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setFromActivityId(request.getFromActivityId());

        request.setDeviceInfo(deviceInfo);

        return api.generateTemplateActivityImages(templateId,request);
    }

    /**
     * Uses the same device info as generateTemplateTask; the first argument is a type value passed
     * to generateInstantIdModelTask instead of a template id.
     */
    public Observable<BaseResponse<GenerationResponse>> requestInstantIdGeneration(
            String type,
            InstantIdActiveTaskRequest request) {

        // 1. 设备信息封装
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setFromActivityId(request.getFromActivityId());
        request.setDeviceInfo(deviceInfo);

        // 2. 提交任务
        return api.generateInstantIdModelTask(type, request);
    }

    /**
     * Batch form of requestInstantIdGeneration: same device info, keyed by module, returning a
     * list.
     */
    public Observable<BaseResponse<List<GenerationResponse>>> submitInstantIdBatch(
            String module,
            InstantIdActiveTaskRequest request) {

        // 设备信息注入
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setFromActivityId(request.getFromActivityId());
        request.setDeviceInfo(deviceInfo);

        return api.generateModelActivityTasks(module, request);
    }

    /**
     * Only forwards the call; this method clears no local session or stored token.
     */
    public Observable<BaseResponse<String>> logout() {
        return api.logout();
    }

    /**
     * Member nine-grid submission attaches only client type, version and fromActivityId. Unlike
     * the InstantId methods, it sends no push token or app key.
     */
    public Observable<BaseResponse<NineGridPhotoSeriesGenerationResponse>> submitMemberNineGridTask(NineGridPhotoSeriesTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setFromActivityId(request.getFromActivityId());

        request.setDeviceInfo(deviceInfo);

        return api.member9GridPhotoSeriesTask(request);
    }

    /**
     * For GIF tasks the activity id is taken from the request's activityItem rather than from a
     * fromActivityId field.
     */
    public Observable<BaseResponse<GifGenerationResponse>> submitMemberGifTask(GifTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));

        BannerActivityResponse activityResponse = request.getActivityItem();
        // The id is copied only when the activity item exists and its id is neither null nor
        // empty. For example, a request with no activity item is submitted with fromActivityId
        // left unset.
        if (activityResponse != null && !TextUtils.isEmpty(activityResponse.getActivityId())) {
            deviceInfo.setFromActivityId(activityResponse.getActivityId());
        }

        request.setDeviceInfo(deviceInfo);

        return api.memberGifTask(request);
    }

    /**
     * Image submissions carry only client type and version, with no activity id, push token or app
     * key.
     */
    public Observable<BaseResponse<GenerationResponse>> submitMemberImageTask(ImgTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        request.setDeviceInfo(deviceInfo);

        return api.createImageTask(request);
    }

    /**
     * Member template submission; its device info matches submitMemberImageTask.
     */
    public Observable<BaseResponse<GenerationResponse>> submitMemberTemplateTask(TemplateTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        request.setDeviceInfo(deviceInfo);

        return api.memberTemplateTask(request);
    }

    /**
     * Token login shares the OS fields and fixed version literal with the other logins, but sends
     * no invite code or client type.
     */
    public Observable<BaseResponse<User>> loginByToken(String idToken, Context context) {
        String osName = "android";
        String osVersion = OsUtil.isHarmonyOs() ? "Harmony-" + OsUtil.getPlatformVersion() : "Android-" + Build.VERSION.RELEASE;

        return api.anonymousLogin(
                idToken,
                osName,
                DeviceInfo.getDeviceModel(),
                osVersion,
                "1.3.4.1",
                DeviceInfo.getUmengChannel(context)
        );
    }

    /**
     * Updates an existing spare-model task by id after attaching client type, version, push token
     * and app key to the model.
     */
    public Observable<BaseResponse<SpareTaskResponse>> modifySpareTask(
            String taskId,
            SpareTaskModel taskModel) {

        // 设备信息注入
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        taskModel.setDeviceInfo(deviceInfo);
        // Forces testFailure to false on every call, overriding anything the caller set on the
        // model.
        taskModel.setTestFailure(false);

        return api.modifySpareModelTask(taskId, taskModel);
    }

    public Observable<BaseResponse<String>> cancelAccount() {
        return api.cancelAccount();
    }

    /**
     * Non-member variant of submitMemberNineGridTask with identical device info; only the endpoint
     * differs.
     */
    public Observable<BaseResponse<NineGridPhotoSeriesGenerationResponse>> submitNonMemberNineGridTask(NineGridPhotoSeriesTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setFromActivityId(request.getFromActivityId());

        request.setDeviceInfo(deviceInfo);

        return api.nonMember9GridPhotoSeriesTask(request);
    }

    /**
     * Attaches push-capable device info but, unlike the other InstantId submissions, copies no
     * fromActivityId, so no activity link is added here.
     */
    public Observable<BaseResponse<List<GenerationResponse>>> commitAvatarTask(InstantIdActiveTaskRequest request) {
        //Info处理
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        request.setDeviceInfo(deviceInfo);
        return api.commitModelAvatarTask(request);
    }

    /**
     * Non-member GIF submission; the activity id follows the same null-and-empty rule as
     * submitMemberGifTask.
     */
    public Observable<BaseResponse<GifGenerationResponse>> submitNonMemberGifTask(GifTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));

        BannerActivityResponse activityResponse = request.getActivityItem();
        if (activityResponse != null && !TextUtils.isEmpty(activityResponse.getActivityId())) {
            deviceInfo.setFromActivityId(activityResponse.getActivityId());
        }

        request.setDeviceInfo(deviceInfo);

        return api.nonMemberGifTask(request);
    }

    public Observable<BaseResponse<ConfirmMyAudio>> confirmAudioClone(@NonNull ConfirmAudioCloneRequest request) {
        return api.confirmAudioClone(request);
    }

    /**
     * Non-member image submission with the same minimal device info as the member variant.
     */
    public Observable<BaseResponse<GenerationResponse>> submitNonMemberImageTask(ImgTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        request.setDeviceInfo(deviceInfo);

        return api.nonMemberImgTask(request);
    }

    /**
     * Creates a new spare-model task; the device info and the testFailure override are the same as
     * in modifySpareTask.
     */
    public Observable<BaseResponse<SpareTaskResponse>> submitSpareTask(SpareTaskModel spareTaskModel) {
        //Info处理
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        spareTaskModel.setDeviceInfo(deviceInfo);
        spareTaskModel.setTestFailure(false);
        return api.createSpareModelTask(spareTaskModel);
    }

    /**
     * Non-member template submission; its device info matches submitNonMemberImageTask.
     */
    public Observable<BaseResponse<GenerationResponse>> submitNonMemberTemplateTask(TemplateTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        request.setDeviceInfo(deviceInfo);

        return api.nonMemberTemplateTask(request);
    }

    /**
     * Sends the same device info as generateTemplateTask, but to the generateHalloweenTask
     * endpoint.
     */
    public Observable<BaseResponse<GenerationResponse>> requestInstantIdTask(String templateId, InstantIdActiveTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setFromActivityId(request.getFromActivityId());

        request.setDeviceInfo(deviceInfo);

        return api.generateHalloweenTask(templateId,request);
    }

    /**
     * Verification-code login picks one account identifier from the request: the phone if it is
     * non-empty, otherwise the email.
     */
    public Observable<BaseResponse<User>> loginByVerifyCode(UserLoginReqBean loginReqBean, Context context) {

        String osName = "android";
        String osVersion = OsUtil.isHarmonyOs() ? "Harmony-" + OsUtil.getPlatformVersion() : "Android-" + Build.VERSION.RELEASE;

        String inputName = loginReqBean.getPhone();
        // TextUtils.isEmpty treats null and "" alike. A request with phone "" and an email set
        // logs in by email; if both are empty, the email value is sent as it is.
        if (TextUtils.isEmpty(inputName)) {
            inputName = loginReqBean.getEmail();
        }

        // The verification code and uniqueId come from the request; the OS, model, version and
        // channel fields mirror loginByToken.
        return api.loginByEmailOrPhone(
                inputName,
                loginReqBean.getVerifCode(),
                loginReqBean.getUniqueId(),
                osName,
                DeviceInfo.getDeviceModel(),
                osVersion,
                "1.3.4.1",
                DeviceInfo.getUmengChannel(context)
        );
    }

    public Observable<BaseResponse<String>> queryImageList(ImageListRequest imageListRequest) {
        return api.deleteImages(imageListRequest);
    }

    public Observable<BaseResponse<List<NineGridPhotoSeriesResponse>>> queryNineGridPhotoSeries(NineGridPhotoSeriesRequest request) {
        return api.query9GridPhotoSeries(request);
    }

    /**
     * 删除已上传的视频
     * @param videoId 视频ID
     */
    public Observable<BaseResponse<String>> deleteUploadVideo(String videoId) {
        return api.deleteUploadVideo(videoId);
    }

    /**
     * Builds its own query object instead of taking one from the caller, so every call uses the
     * same filter.
     */
    public Observable<BaseResponse<List<SpareModel>>> getSpareModels() {

        SpareModelReq req = new SpareModelReq();
        // Failed models are always requested, so the returned list can include failed entries
        // alongside usable ones.
        req.setWithFailed(true); // 包含失败状态数据

        return api.querySpareModels(req);
    }


    /**
     * The face check reuses SpareTaskModel and the same device info as submitSpareTask, but leaves
     * testFailure as the caller set it.
     */
    public Observable<BaseResponse<CheckImageResponse>> checkImage(SpareTaskModel spareTaskModel) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        spareTaskModel.setDeviceInfo(deviceInfo);
        return api.checkFaceVerification(spareTaskModel);
    }

    public Observable<BaseResponse<String>> cancelTask(String taskId) {
        return api.retryTask(taskId);
    }

    /**
     * Audio-driven video for members; its device info includes push token and app key but no
     * activity id.
     */
    public Observable<BaseResponse<GifGenerationResponse>> submitAudioDriverVideoMember(AudioDriverVideoTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        request.setDeviceInfo(deviceInfo);

        return api.generateVideoByAudioMemberTask(request);
    }

    /**
     * Sends the OS and device fields the same way as the login methods. The channel is read with
     * the application context because no Context is passed in, and the request is appended after
     * the positional fields.
     */
    public Observable<BaseResponse<String>> sendCaptcha(String email,ThumbCaptchaReq request) {

        String osName = "android";
        String osVersion = OsUtil.isHarmonyOs() ? "Harmony-" + OsUtil.getPlatformVersion() : "Android-" + Build.VERSION.RELEASE;

        return api.sendVerificationCode(
                email,
                CommonConstant.getClientType(),
                osName,
                DeviceInfo.getDeviceModel(),
                osVersion,
                "1.3.4.1",
                DeviceInfo.getUmengChannel(App.getContext()),
                request
        );
    }

    /**
     * Type, clientUid and ts are forwarded unchanged; checkCaptcha takes the same triple plus a
     * ThumbCaptchaReq body.
     */
    public Observable<BaseResponse<ThumbCaptchaReq>> getCaptcha(String captchaType, String clientUid, String ts) {
        return api.getCaptcha(captchaType, clientUid, ts);
    }

    public Observable<BaseResponse<String>> checkCaptcha(String captchaType, String clientUid, String ts, ThumbCaptchaReq request) {
        return api.checkCaptcha(captchaType, clientUid, ts, request);
    }

    /**
     * Non-member audio-driven video; its device info matches submitAudioDriverVideoMember.
     */
    public Observable<BaseResponse<GifGenerationResponse>> submitAudioDriverVideoNonMember(AudioDriverVideoTaskRequest request) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        request.setDeviceInfo(deviceInfo);

        return api.generateVideoByAudioNotMemberTask(request);
    }

    /**
     * 分享图片
     * @param request 分享请求
     * @return 分享操作的结果
     */
    public Observable<BaseResponse<String>> shareImage(ShareImgModel request) {
        return api.shareImage(request);
    }

    /**
     * Member video submission with client type, push token, app key and version, but no activity
     * id.
     */
    public Observable<BaseResponse<GifGenerationResponse>> submitMemberVideoTask(VideoTaskRequest videoTaskRequest) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        videoTaskRequest.setDeviceInfo(deviceInfo);

        return api.generateVideoMemberTask(videoTaskRequest);
    }

    /**
     * Audio tasks are submitted without any device info being attached.
     */
    public Observable<BaseResponse<AudioGenerationTaskResponse>> submitAudioTask(AudioTaskRequest request) {
        return api.createAudioTask(request);
    }

    /**
     * Non-member video submission; its device info matches submitMemberVideoTask.
     */
    public Observable<BaseResponse<GifGenerationResponse>> submitNonMemberVideoTask(VideoTaskRequest videoTaskRequest) {
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        videoTaskRequest.setDeviceInfo(deviceInfo);
        return api.generateVideoNotMemberTask(videoTaskRequest);
    }

    public Observable<BaseResponse<String>> submitFeedback(FeedBackRequest request) {
        return api.submitFeedBack(request);
    }

    /**
     * Builds an ActivityModel with client type and the installed version, then sends it with the
     * activity id to the submitActivity endpoint to obtain that activity's banner data.
     */
    public Observable<BaseResponse<BannerActivityResponse>> getBannerActivity(String activityId) {
        ActivityModel activityRequest = new ActivityModel();
        activityRequest.setClientType(CommonConstant.getClientType());
        activityRequest.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        return api.submitActivity(activityId,activityRequest);
    }

    public Observable<BaseResponse<List<String>>> uploadFeedbackImages(List<MultipartBody.Part> parts) {
        return api.submitFeedBackImage(parts);
    }

    /**
     * Uses the caller's Context for the version lookup rather than App.getContext(); otherwise it
     * sends the same client type and version body as getBannerList.
     */
    public Observable<BaseResponse<List<BannerActivityResponse>>> getBannerActivities(Context context) {

        BannerActivityModel activityRequest = new BannerActivityModel();
        activityRequest.setClientType(CommonConstant.getClientType());
        activityRequest.setClientVersion(ApkInstallUtils.getVersionName(context));

        return api.queryHomeActivity(activityRequest);
    }

    /**
     * Attaches push-capable device info, then passes the request's activityId as a separate
     * argument next to the full request. The activity id must therefore be set on the request
     * before calling.
     */
    public Observable<BaseResponse<GenerationResponse>> submitActivityInstantId(String taskId, InstantIdActiveTaskRequest request) {
        //Info处理
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setFromActivityId(request.getFromActivityId());
        request.setDeviceInfo(deviceInfo);
        return api.generateSwapFaceImageByActivity(taskId,request.getActivityId(),request);
    }

    public Observable<BaseResponse<AudioConfigResponse>> getAudioConfig() {
        return api.getAudioConfig();
    }

    /**
     * Same preparation as submitActivityInstantId, but submitted to the model endpoint
     * generateSwapFaceModelByActivity.
     */
    public Observable<BaseResponse<GenerationResponse>> submitActivityTask(String taskId, InstantIdActiveTaskRequest request) {
        //Info处理
        PushDeviceInfo deviceInfo = new PushDeviceInfo();
        deviceInfo.setClientType(CommonConstant.getClientType());
        deviceInfo.setDeviceToken(PreferenceHelperImpl.getPreferenceHelperImpl().getPushDeviceToken());
        deviceInfo.setAppKey(CommonConstant.getUmAppkey());
        deviceInfo.setClientVersion(ApkInstallUtils.getVersionName(App.getContext()));
        deviceInfo.setFromActivityId(request.getFromActivityId());
        request.setDeviceInfo(deviceInfo);
        return api.generateSwapFaceModelByActivity(taskId,request.getActivityId(),request);
    }

    public Observable<BaseResponse<AudioGenerationTaskResponse>> getAudioTask(String taskId) {
        return api.getAudioGenerationTask(taskId);
    }

    public Observable<BaseResponse<Template>> getTemplateDetails(String templateId) {
        return api.templateDetails(templateId);
    }

    public Observable<BaseResponse<List<AudioListResponse>>> getAudioStyleList() {
        return api.getAudioStyleList();
    }

    /**
     * Multipart parts are forwarded as built by the caller; no client type is added, unlike the
     * image uploads.
     */
    public Observable<BaseResponse<List<AudioModule>>> uploadAudioFiles(List<MultipartBody.Part> parts) {
        return api.uploadAudio(parts);
    }

    public Observable<BaseResponse<List<BannerActivityResponse>>> getBannerList(Context context) {
        BannerActivityModel activityRequest = new BannerActivityModel();
        activityRequest.setClientType(CommonConstant.getClientType());
        activityRequest.setClientVersion(ApkInstallUtils.getVersionName(context));

        return api.queryBannerActivity(activityRequest);
    }

    /**
     * Sends the client type alongside the multipart parts; it differs from uploadSourceItemImages
     * only in the endpoint called.
     */
    public Observable<BaseResponse<List<SourceItemImages>>> uploadSourceImages(List<MultipartBody.Part> parts) {
        return api.uploadImages(CommonConstant.getClientType(),parts);
    }

    public Observable<BaseResponse<List<SourceItemImages>>> uploadSourceItemImages(List<MultipartBody.Part> parts) {
        return api.uploadInstantIdImages(CommonConstant.getClientType(),parts);
    }

    public Observable<BaseResponse<GifGenerationResultResponse>> getGifTask(String taskId) {
        return api.getGifTask(taskId);
    }

    public Observable<BaseResponse<List<VideoModule>>> uploadVideos(List<MultipartBody.Part>parts) {
        return api.uploadVideo(parts);
    }

    public Observable<BaseResponse<List<GlobalConfigs>>> getGlobalConfigs() {
        return api.getGlobalConfigs();
    }

    public Observable<BaseResponse<List<SourceItemImages>>> verifyImage(VerifyImgModel model) {
        return api.queryImages(model);
    }

    /**
     * Sends the payment data for the given order number and returns an OrderResponse rather than
     * an OrderStatusResponse.
     */
    public Observable<BaseResponse<OrderResponse>> getGooglePayStatus(String orderNumber, PayModel payModel) {
        return api.getGooglePayStatus(orderNumber,payModel);
    }

    public Observable<BaseResponse<String>> getAppVersion() {
        return api.getHomepageActivityText(CommonConstant.getClientType(),ApkInstallUtils.getVersionName(App.getContext()));
    }

}
