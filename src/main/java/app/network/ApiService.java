/*
 * Declares the backend's HTTP endpoints as a Retrofit interface; ApiClient2 turns it into a
 * working proxy at runtime. Each method's path is resolved against that client's base URL. Nearly
 * every method returns an RxJava Observable of BaseResponse wrapping the Gson-parsed payload. The
 * call is cold: nothing is sent until subscription, and each subscription runs a fresh request.
 * Many features come in pairs: a POST submits a task, and a GET on a related path takes a taskId
 * to query it. Member and non-member variants usually post the same body type to different paths,
 * so the caller picks the endpoint. The two download methods skip BaseResponse and return the raw
 * streamed body from an absolute URL.
 */
package app.network;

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
import com.belriria.animix.model.bean.req.ShareImgModel;
import com.belriria.animix.model.bean.req.SpareModelReq;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL, including any path
 * segment the base URL ends with.
 */
public interface ApiService {

    /**
     * Logout and account cancellation share one path and differ only in the trailing segment, 0
     * here and 1 for cancelAccount. Neither sends a body or a query parameter.
     */
    @POST("api/v1/user/logout/0")
    Observable<BaseResponse<String>> logout();

    /**
     * This is the same path as logout with the final segment 1. Subscribing twice sends two
     * requests, because each subscription runs a new call.
     */
    @POST("api/v1/user/logout/1")
    Observable<BaseResponse<String>> cancelAccount();


    //匿名登录
    @GET("api/v1/user/anonymousLogin")
    Observable<BaseResponse<User>> anonymousLogin(
            @Query("uniqueId") String uniqueId,
            @Query("source") String source,
            @Query("phonetype") String phoneType,
            @Query("ostype") String osType,
            @Query("appversion") String appVersion,
            @Query("regchannel") String regChannel
    );

    /**
     * This takes no filter, while getHomeTemplateListByTag hits the same path with a tagId query.
     */
    @GET("api/v1/lora/template/home/list")
    Observable<BaseResponse<List<Template>>> getHomeTemplateList(
    );

    /**
     * templateId travels as a query parameter; if it is null, Retrofit leaves the parameter out of
     * the URL rather than sending it empty.
     */
    @GET("api/v1/lora/template/details")
    Observable<BaseResponse<Template>> templateDetails(
            @Query("templateId") String templateId
    );

    /**
     * This uses the v2 path and returns grouped NewTemplateListResponse entries, not flat Template
     * objects. A null tagId or gender drops that parameter from the URL.
     */
    @GET("api/v2/lora/tag/template/list")
    Observable<BaseResponse<List<NewTemplateListResponse>>> getTemplateStoreList(
            @Query("tagId") String tagId,
            @Query("gender") String gender
    );

    /**
     * This is the member path for template generation. nonMemberTemplateTask posts the same
     * TemplateTaskRequest type to a path containing monthly, so only the chosen method decides
     * which quota path is hit.
     */
    @POST("api/v1/lora/image/generation/template/task")
    Observable<BaseResponse<GenerationResponse>> memberTemplateTask(
            @Body TemplateTaskRequest templateRequest
    );

    /**
     * This is the non-member counterpart of createImageTask, which posts the same ImgTaskRequest
     * type to the path without monthly.
     */
    @POST("api/v1/lora/image/generation/monthly/task")
    Observable<BaseResponse<GenerationResponse>> nonMemberImgTask(
            @Body ImgTaskRequest imgRequest
    );

    /**
     * It takes the same body type as memberTemplateTask; only the path differs.
     */
    @POST("api/v1/lora/image/generation/template/monthly/task")
    Observable<BaseResponse<GenerationResponse>> nonMemberTemplateTask(
            @Body TemplateTaskRequest imgRequest
    );

    /**
     * This shares its path with getImgTask. POST creates the task and GET with a taskId queries
     * it, and both return GenerationResponse.
     */
    @POST("api/v1/lora/image/generation/task")
    Observable<BaseResponse<GenerationResponse>> createImageTask(
            @Body ImgTaskRequest request
    );

    //查询生图任务
    @GET("api/v1/lora/image/generation/task")
    Observable<BaseResponse<GenerationResponse>> getImgTask(
            @Query("taskId") String taskId
    );

    /**
     * Device and account fields go in the URL as query parameters. The captcha fields travel as a
     * ThumbCaptchaReq JSON body, the same type getCaptcha returns and checkCaptcha sends.
     */
    @POST("api/v1/user/v2/sendVerifCode")
    Observable<BaseResponse<String>> sendVerificationCode(
            @Query("phoneOrEmail") String phoneOrEmail,
            @Query("clienttype") String clientType,
            @Query("source") String source,
            @Query("phonetype") String phoneType,
            @Query("ostype") String osType,
            @Query("appversion") String appVersion,
            @Query("regchannel") String regChannel,
            @Body ThumbCaptchaReq thumbCaptcha
    );

    /**
     * 滑块验证码：获取拼图
     */
    @POST("api/v1/captcha/get")
    Observable<BaseResponse<ThumbCaptchaReq>> getCaptcha(
            @Query("captchaType") String captchaType,
            @Query("clientUid") String clientUid,
            @Query("ts") String ts
    );

    /**
     * 滑块验证码：校验，token 与 pointJson 在 body 中
     */
    @POST("api/v1/captcha/check")
    Observable<BaseResponse<String>> checkCaptcha(
            @Query("captchaType") String captchaType,
            @Query("clientUid") String clientUid,
            @Query("ts") String ts,
            @Body ThumbCaptchaReq thumbCaptcha
    );

    /**
     * Although this is a POST, all eight values go in the query string and no body is sent.
     * Retrofit URL-encodes each value, and any null argument is left out.
     */
    @POST("api/v1/user/ownEmailPhoneNumberLogin")
    Observable<BaseResponse<User>> loginByEmailOrPhone(
            @Query("account") String account,
            @Query("code") String code,
            @Query("uniqueId") String uniqueId,
            @Query("source") String source,
            @Query("phonetype") String phoneType,
            @Query("ostype") String osType,
            @Query("appversion") String appVersion,
            @Query("regchannel") String regChannel
    );

    /**
     * This query uses POST with a VerifyImgModel body, so its filters travel as JSON rather than
     * in the URL.
     */
    @POST("api/v1/image/query")
    Observable<BaseResponse<List<SourceItemImages>>> queryImages(
            @Body VerifyImgModel request
    );

    /**
     * This is a PUT carrying an ImageListRequest body, not a DELETE. The images to remove are
     * described in JSON.
     */
    @PUT("api/v1/image/delete")
    Observable<BaseResponse<String>> deleteImages(
            @Body ImageListRequest request
    );

    /**
     * The server's reply is only a String payload inside BaseResponse.
     */
    @POST("api/v1/lora/model/share/image")
    Observable<BaseResponse<String>> shareImage(
            @Body ShareImgModel request
    );

    /**
     * This sends a GET with three query parameters, and a null argument is omitted from the URL.
     * The answer arrives as UpdateInfo.
     */
    @GET("api/v1/app/upgrade")
    Observable<BaseResponse<UpdateInfo>> checkUpdate(
            @Query("version") String version,
            @Query("app") String app,
            @Query("platform") String platform
    );

    //提交反馈
    @POST("api/v1/user/feedback")
    Observable<BaseResponse<String>> submitFeedBack(@Body FeedBackRequest request);

    //上传文件
    @Multipart
    @POST("api/v1/image/upload")
    Observable<BaseResponse<List<SourceItemImages>>> uploadImages(
            @Query("clientType") String clientType,
            @Part List<MultipartBody.Part> files
    );

    /**
     * 上传文件图片
     */
    @Multipart
    @POST("api/v1/feedback/image/upload")
    Observable<BaseResponse<List<String>>> submitFeedBackImage(@Part List<MultipartBody.Part> part);

    /**
     * 动图模板
     */
    @GET("api/v1/lora/video/list")
    Observable<BaseResponse<List<GifResponse>>> getGifList(

    );

    /**
     * It takes no parameters and returns VideoModule entries, the same type uploadVideo returns.
     */
    @GET("api/v1/video/recent")
    Observable<BaseResponse<List<VideoModule>>> getUploadVideos(

    );

    /**
     * Unlike most list calls, this returns one tree-shaped VideoTemplateListResponse rather than a
     * List, filtered by tagId and gender.
     */
    @GET("api/v1/f2v/video/template/list/tree")
    Observable<BaseResponse<VideoTemplateListResponse>> getVideoList(
            @Query("tagId") String tagId,
            @Query("gender") String gender
    );

    @Multipart
    @POST("api/v1/video/upload")
    Observable<BaseResponse<List<VideoModule>>> uploadVideo(
            @Part List<MultipartBody.Part> files
    );



    /**
     * 动图模板任务
     */
    @POST("api/v1/lora/video/generation/template/task")
    Observable<BaseResponse<GifGenerationResponse>> memberGifTask(
            @Body GifTaskRequest gifTaskRequest
    );

    /**
     * 动图模板任务（非会员）
     */
    @POST("api/v1/lora/video/generation/monthly/task")
    Observable<BaseResponse<GifGenerationResponse>> nonMemberGifTask(
            @Body GifTaskRequest gifRequest
    );

    /**
     * 查询动图生成任务
     */
    @GET("api/v1/lora/video/generation/task")
    Observable<BaseResponse<GifGenerationResultResponse>> getGifTask(
            @Query("taskId") String taskId
    );

    /**
     * This combines an orderId query parameter with a PayModel body. It returns OrderResponse, the
     * same type createOrder returns.
     */
    @POST("api/v1/payment")
    Observable<BaseResponse<OrderResponse>> getGooglePayStatus(
            @Query("orderId") String orderId,
            @Body PayModel model
    );


    /**
     * The order is created from a JSON body. The payment call and getOrderStatus both take an
     * orderId, sent as a query parameter and a path segment respectively.
     */
    @POST("api/v1/order")
    Observable<BaseResponse<OrderResponse>> createOrder(
            @Body OrderRequestModel request
    );

    //查询自己的订单状态
    @GET("api/v1/order/brief/{orderId}")
    Observable<BaseResponse<OrderStatusResponse>> getOrderStatus(@Path("orderId") String orderId);


    /**
     * This sends no parameters or body, so the request carries nothing beyond what the OkHttp
     * client adds to every call.
     */
    @GET("api/v1/user/info")
    Observable<BaseResponse<UserInfo>> getUserInfo();


    //上传图片
    @Multipart
    @POST("api/v1/instantid/image/upload")
    Observable<BaseResponse<List<SourceItemImages>>> uploadInstantIdImages(
            @Query("clientType") String complete,
            @Part List<MultipartBody.Part> videos
    );

    /**
     * This is the same path as getHomeTemplateList plus a tagId query. Passing null produces
     * exactly the unfiltered request.
     */
    @GET("api/v1/lora/template/home/list")
    Observable<BaseResponse<List<Template>>> getHomeTemplateListByTag(
            @Query("tagId") String tagId
    );

    //生成换脸模板 使用图片id换脸
    @POST("api/v1/instantid/image/template/generation/task")
    Observable<BaseResponse<GenerationResponse>> generateTemplateTask(
            @Query("sourceImageId") String imgId,
            @Body InstantIdActiveTaskRequest request
    );

    //模板活动  使用图片id换脸
    @POST("api/v1/instantid/image/template/generation/task/activity/image")
    Observable<BaseResponse<List<GenerationResponse>>> generateTemplateActivityImages(
            @Query("sourceImageId") String imgId,
            @Body InstantIdActiveTaskRequest request
    );

    //模板活动  使用模型id换脸
    @POST("api/v1/instantid/image/template/generation/task/activity/model")
    Observable<BaseResponse<List<GenerationResponse>>> generateModelActivityTasks(
            @Query("modelId") String imgId,
            @Body InstantIdActiveTaskRequest request
    );

    /**
     * Unlike the instantid task calls, nothing goes in the query string; all input is in the body.
     * The result is a List of GenerationResponse.
     */
    @POST("api/v1/lora/avatar/generation/task")
    Observable<BaseResponse<List<GenerationResponse>>> commitModelAvatarTask(
            @Body InstantIdActiveTaskRequest request
    );

    /**
     * 根据任务id查询InstantID活动结果
     */
    @GET("api/v1/instantid/image/generation/task")
    Observable<BaseResponse<GenerationResponse>> getInstantIdActiveTask(
            @Query("taskId") String taskId
    );

    /**
     * Both sourceImageId and activityId go in the query alongside the request body.
     * generateSwapFaceModelByActivity is identical except that modelId replaces sourceImageId.
     */
    @POST("api/v1/instantid/image/template/swapface/task/activity/image")
    Observable<BaseResponse<GenerationResponse>> generateSwapFaceImageByActivity(
            @Query("sourceImageId") String imgId,
            @Query("activityId") String activityId,
            @Body InstantIdActiveTaskRequest instantIdActiveTaskRequest
    );

    /**
     * This mirrors generateSwapFaceImageByActivity but keys on modelId. It returns a single
     * GenerationResponse, whereas generateModelActivityTasks returns a List.
     */
    @POST("api/v1/instantid/image/template/swapface/task/activity/model")
    Observable<BaseResponse<GenerationResponse>> generateSwapFaceModelByActivity(
            @Query("modelId") String modelId,
            @Query("activityId") String activityId,
            @Body InstantIdActiveTaskRequest instantIdActiveTaskRequest
    );

    /**
     * 生成instantID模型换脸任务
     */
    @POST("api/v1/instantid/image/template/generation/task/model")
    Observable<BaseResponse<GenerationResponse>> generateInstantIdModelTask(
            @Query("modelId") String modelId,
            @Body InstantIdActiveTaskRequest instantIdActiveTaskRequest
    );

    /**
     * banner活动  查询活动列表
     */
    @POST("api/v1/activity/getBannerActivity")
    Observable<BaseResponse<List<BannerActivityResponse>>> queryBannerActivity(
            @Body BannerActivityModel activityModel
    );

    //banner活动 提交接口
    @POST("api/v1/activity/{activityId}")
    Observable<BaseResponse<BannerActivityResponse>> submitActivity(
            @Path("activityId") String activityId,
            @Body ActivityModel activityModel
    );

    //首页活动  查询活动列表
    @POST("api/v1/activity/getHomeActivity")
    Observable<BaseResponse<List<BannerActivityResponse>>> queryHomeActivity(
            @Body BannerActivityModel activityModel
    );

    /**
     * @param taskId 上传视频id
     */
    @DELETE("api/v1/video/delete")
    Observable<BaseResponse<String>> deleteUploadVideo(
            @Query("videoId") String taskId
    );

    /**
     * This is the member path for audio-driven video. The monthly path below takes the same
     * AudioDriverVideoTaskRequest, and both return GifGenerationResponse like the GIF template
     * tasks.
     */
    @POST("api/v1/video/generation/emoticon/member/audio_driven/task")
    Observable<BaseResponse<GifGenerationResponse>> generateVideoByAudioMemberTask(
            @Body AudioDriverVideoTaskRequest generationTaskRequest
    );

    /**
     * This is the non-member counterpart of generateVideoByAudioMemberTask: same body and response
     * type, different path.
     */
    @POST("api/v1/video/generation/emoticon/monthly/audio_driven/task")
    Observable<BaseResponse<GifGenerationResponse>> generateVideoByAudioNotMemberTask(
            @Body AudioDriverVideoTaskRequest generationTaskRequest
    );

    /**
     * This is the member path for video generation without audio, taking a VideoTaskRequest body.
     */
    @POST("api/v1/video/generation/emoticon/member/task")
    Observable<BaseResponse<GifGenerationResponse>> generateVideoMemberTask(
            @Body VideoTaskRequest generationTaskRequest
    );

    /**
     * This is the non-member counterpart of generateVideoMemberTask, using the monthly path with
     * the same body type.
     */
    @POST("api/v1/video/generation/emoticon/monthly/task")
    Observable<BaseResponse<GifGenerationResponse>> generateVideoNotMemberTask(
            @Body VideoTaskRequest generationTaskRequest
    );

    /**
     * 声音
     */
    @GET("api/v1/audio/accent/list")
    Observable<BaseResponse<List<ConfirmMyAudio>>> getMyAudioList(

    );

    /**
     * It shares GifGenerationResultResponse with getGifTask but queries the emoticon path used by
     * the four video submit methods above.
     */
    @GET("api/v1/video/generation/emoticon/task")
    Observable<BaseResponse<GifGenerationResultResponse>> getVideoTask(
            @Query("taskId") String taskId
    );

    @Multipart
    @POST("api/v1/audio/upload")
    Observable<BaseResponse<List<AudioModule>>> uploadAudio(
            @Part List<MultipartBody.Part> file
    );

    /**
     * It takes no parameters and returns the available styles as a List of AudioListResponse.
     */
    @GET("api/v1/audio/tone/style/list")
    Observable<BaseResponse<List<AudioListResponse>>> getAudioStyleList(

    );

    /**
     * 获取口音配置
     */
    @GET("api/v1/audio/accent/config")
    Observable<BaseResponse<AudioConfigResponse>> getAudioConfig(

    );

    /**
     * This shares its path with getAudioGenerationTask. POST submits an AudioTaskRequest, GET with
     * a taskId queries it, and both return AudioGenerationTaskResponse.
     */
    @POST("api/v1/audio/accent/generation")
    Observable<BaseResponse<AudioGenerationTaskResponse>> createAudioTask(
            @Body AudioTaskRequest request
    );

    /**
     * The taskId goes in the query string; a null value drops it from the URL.
     */
    @GET("api/v1/audio/accent/generation")
    Observable<BaseResponse<AudioGenerationTaskResponse>> getAudioGenerationTask(
            @Query("taskId") String taskId
    );

    /**
     * It returns a single ConfirmMyAudio, the same element type that getMyAudioList returns as a
     * List.
     */
    @POST("api/v1/audio/clone/confirm")
    Observable<BaseResponse<ConfirmMyAudio>> confirmAudioClone(
            @Body ConfirmAudioCloneRequest request
    );

    /**
     * 获取全局配置
     */
    @GET("api/v1/lora/globalConfigs")
    Observable<BaseResponse<List<GlobalConfigs>>> getGlobalConfigs(

    );

    /**
     * Like the other login calls, this is a POST whose eight values all go in the query string,
     * with no body.
     */
    @POST("api/v1/user/googleLogin")
    Observable<BaseResponse<User>> loginByGoogle(
            @Query("credential") String credential,
            @Query("uniqueId") String uniqueId,
            @Query("source") String source,
            @Query("phonetype") String phoneType,
            @Query("ostype") String osType,
            @Query("appversion") String appVersion,
            @Query("regchannel") String regChannel,
            @Query("clienttype") String clientType
    );

    /**
     * 准备生成模型训练任务
     */
    @POST("api/v1/lora/model/generation/task")
    Observable<BaseResponse<SpareTaskResponse>> createSpareModelTask(
            @Body SpareTaskModel request
    );

    /**
     * 重新编辑模型
     */
    @POST("api/v1/lora/model/generation/task/modify")
    Observable<BaseResponse<SpareTaskResponse>> modifySpareModelTask(
            @Query("modelId") String modelId,
            @Body SpareTaskModel request
    );

    /**
     * 查询模型状态
     */
    @POST("api/v2/model/query")
    Observable<BaseResponse<List<SpareModel>>> querySpareModels(
            @Body SpareModelReq spareModelReq
    );

    /**
     * 查询任务状态
     */
    @GET("api/v2/lora/model/generation/task")
    Observable<BaseResponse<SpareTaskV2Response>> getSpareTask(
            @Query("taskId") String taskId
    );

    /**
     * 获取风格信息
     */
    @GET("api/v1/lora/styles")
    Observable<BaseResponse<List<StyleModelResponse>>> getStyles(

    );

    /**
     * 检查图像是否合格
     */
    @POST("api/v1/image/face/verification")
    Observable<BaseResponse<CheckImageResponse>> checkFaceVerification(
            @Body SpareTaskModel request
    );

    /**
     * 任务重试接口
     */
    @POST("api/v1/task/retry")
    Observable<BaseResponse<String>> retryTask(
            @Query("taskId") String taskId
    );

    /**
     * 查询我的作品
     */
    @POST("api/v1/my/artworks/query")
    Observable<BaseResponse<MyWorksResponse>> queryMyWorks(
            @Body MyWorksModel request
    );

    /**
     * 获取首页活动文案
     *
     * @param clientType    设备类型
     * @param clientVersion 应用版本
     */
    @GET("api/v1/homepage/activity/text")
    Observable<BaseResponse<String>> getHomepageActivityText(
            @Query("clientType") String clientType,
            @Query("clientVersion") String clientVersion
    );

    /**
     * 查询九宫格活动列表
     */
    @POST("api/v1/photo/series/query")
    Observable<BaseResponse<List<NineGridPhotoSeriesResponse>>> query9GridPhotoSeries(
            @Body NineGridPhotoSeriesRequest nineGridPhotoSeriesRequest
    );

    /**
     * 九宫格活动  会员
     */
    @POST("api/v1/photo/series/task/member/submit")
    Observable<BaseResponse<NineGridPhotoSeriesGenerationResponse>> member9GridPhotoSeriesTask(
            @Body NineGridPhotoSeriesTaskRequest request
    );

    /**
     * 九宫格活动  非会员
     */
    @POST("api/v1/photo/series/task/free/submit")
    Observable<BaseResponse<NineGridPhotoSeriesGenerationResponse>> nonMember9GridPhotoSeriesTask(
            @Body NineGridPhotoSeriesTaskRequest request
    );

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String downloadUrl);

    /**
     * This is the same as downloadFile but adds a Referer header; if referer is null, Retrofit
     * leaves the header out.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFileWithReferer(@Url String downloadUrl, @Header("Referer") String referer);

    /**
     * 提示词
     */
    @GET("api/v2/lora/prompts")
    Observable<BaseResponse<PromptListModel>> getPrompts(

    );

    /**
     * 生图
     */
    @POST("api/v1/lora/image/generation/halloween24/task")
    Observable<BaseResponse<GenerationResponse>> generateHalloweenTask(
            @Query("modelId") String modelId,
            @Body InstantIdActiveTaskRequest instantIdActiveTaskRequest
    );
}
