/*
 * Holds the app's shared constants (server status strings, local storage keys, cache folder names,
 * error codes, template tag ids) plus a few static getters that pick a per-build value. Each
 * getter compares BuildConfig.FLAVOR with the APP_CHANNEL_* strings using case-sensitive
 * TextUtils.equals. Some getters also read Url.isDebug on every call. The getters keep no state
 * and can be called in any order. Many constants share a literal value with a field in another
 * group, so comparing a string against either field gives the same result.
 */
package com.belriria.animix.constants;

import android.text.TextUtils;

import com.belriria.animix.BuildConfig;

import java.io.File;

public class CommonConstant {

    /**
     * ACTIVE_FIRST_JUMP_TEMPLATE has the same value, "TEMPLATE", as CASE_TYPE_TEMPLATE, but they
     * are separate fields, so editing one leaves the other unchanged.
     */
    public static final String ACTIVE_FIRST_JUMP_TEMPLATE = "TEMPLATE";//第一次跳模板
    public static final String ACTIVE_FIRST_JUMP_MODEL = "MODEL";//第一次跳训练

    private static final String AG_APPID_DEBUG = "YOUR_AG_APP_ID_DEBUG";//测试：安乖游戏appId
    private static final String AG_APPID = "YOUR_AG_APP_ID";//正式：安乖游戏appId

    /**
     * Returns the debug app id when Url.isDebug is true and the release one otherwise; there is no
     * flavor check, so every build variant gets the same pair.
     */
    public static String getAgAppId() {
        return Url.isDebug ? AG_APPID_DEBUG : AG_APPID;
    }
    public static final String CHANNEL_HUAWEI = "Android_hw";
    public static final String CHANNEL_VIVO = "Android_vivo";
    public static final String CHANNEL_OPPO = "Android_oppo";

    //Google login client_id
    public static String GOOGLE_CLIENT_ID_EN = "YOUR_GOOGLE_CLIENT_ID_EN";
    /**
     * Both client ids are non-final, so reassigning either one changes what getGoogleClientId
     * returns from then on.
     */
    public static String GOOGLE_CLIENT_ID_JP = "YOUR_GOOGLE_CLIENT_ID_JP";
    /**
     * Returns the EN id only when the flavor is exactly "Android"; "Android_JP", "Android_CN" and
     * any other flavor name all get the JP id.
     */
    public static String getGoogleClientId(){
        if (TextUtils.equals(APP_CHANNEL_ANDROID, BuildConfig.FLAVOR)){
            return GOOGLE_CLIENT_ID_EN;
        }else {
            return GOOGLE_CLIENT_ID_JP;
        }
    }

    //Google_Pay productId
    public static String GOOGLE_PAY_PRODUCT_ID = "com.belriria.animix_001";
    /**
     * Also non-final; getGooglePayProductId returns whichever value is current at call time.
     */
    public static String GOOGLE_PAY_PRODUCT_ID_JP = "com.belriria.animix.jp_002";
    /**
     * Uses the same two-way split as getGoogleClientId: flavor "Android" gets the _001 product,
     * and every other flavor, including the CN one, gets the jp_002 product.
     */
    public static String getGooglePayProductId(){
        if (TextUtils.equals(APP_CHANNEL_ANDROID, BuildConfig.FLAVOR)){
            return GOOGLE_PAY_PRODUCT_ID;
        }else {
            return GOOGLE_PAY_PRODUCT_ID_JP;
        }
    }
    /**
     * These are the flavor names the getters compare against. As compile-time constants they can
     * be used by methods declared above them. Matching is exact, so a flavor spelled "android"
     * falls into the else branches.
     */
    public static final String APP_CHANNEL_ANDROID = "Android";
    public static final String APP_CHANNEL_JP = "Android_JP";
    public static final String APP_CHANNEL_CN = "Android_CN";
    /**
     * The split here differs from the Google getters: only "Android_JP" yields ANDROID_JP, while
     * "Android" and "Android_CN" both yield ANDROID. For example, the CN build gets the JP Google
     * product id but the client type ANDROID.
     */
    public static String getClientType() {
        if (TextUtils.equals(APP_CHANNEL_JP, BuildConfig.FLAVOR)){
            return CLIENT_TYPE_ANDROID_JP;
        }else {
            return CLIENT_TYPE_ANDROID;
        }
    }

    /**
     * OS_TYPE_ANDROID has the same string as APP_CHANNEL_ANDROID ("Android"), though the two
     * belong to different groups.
     */
    public static final String OS_TYPE_ANDROID = "Android";
    public static final String OS_TYPE_HARMONY = "Harmony";

    /**
     * IMG_STATUS_ENABLED and ENABLED_STATUS are both "ENABLED". IMG_STATUS_GENERATING,
     * GENERATING_STATUS, MODEL_GENERATING and SPARE_MODEL_TASK_GENERATING are all "GENERATING", so
     * a status matched against any of them gives the same answer.
     */
    public static final String IMG_STATUS_ENABLED = "ENABLED";
    public static final String IMG_STATUS_FAILED = "GENERATE_FAILED";
    public static final String IMG_STATUS_GENERATING = "GENERATING";

    public static final String MEMBER_STATUS_NEWUSER = "NEWUSER";//非会员
    public static final String MEMBER_STATUS_MEMBER = "MEMBER";//普通会员
    public static final String MEMBER_STATUS_MEMBEREXPIRED = "MEMBEREXPIRED";//过期会员

    public static final String ENABLED_STATUS = "ENABLED";
    public static final String GENERATING_STATUS = "GENERATING";

    public static final String IMG_VERIFY_STATUS_VERIFYING = "VERIFYING";
    public static final String IMG_VERIFY_STATUS_NOT_AUDITED = "NOT_AUDITED";
    public static final String IMG_VERIFY_STATUS_COMPLIANCE = "COMPLIANCE";
    public static final String IMG_VERIFY_STATUS_NON_COMPLIANCE = "NON_COMPLIANCE";

    /**
     * These local check results are upper-case, while the two face results below are lower-case;
     * string comparison is case-sensitive, so each value must be matched with its exact casing.
     */
    public static final String IMG_LOCAL_STATUS_SIZE_NON_COMPLIANT = "SIZE_NON_COMPLIANT";//尺寸不合规
    public static final String IMG_LOCAL_STATUS_LENGTH_TOO_BIG = "LENGTH_TOO_BIG";//长度太大
    public static final String IMG_LOCAL_STATUS_LENGTH_TOO_SMALL = "LENGTH_TOO_SMALL";//长度太小

    //正面照和其他照片不是同一个人
    public static final String IMG_LOCAL_STATUS_NON_SAME_FACE = "non_same_face";
    //正面照非正脸
    public static final String IMG_LOCAL_STATUS_NON_FRONT_FACE = "non_front_face";

    public static final String SHAPE_4x3 = "SHAPE_4x3";
    public static final String SHAPE_3x4 = "SHAPE_3x4";
    public static final String SHAPE_1x1 = "SHAPE_1x1";

    /**
     * TYPE_ADD_STATUS is the int 0, unlike the string statuses around it.
     */
    public static final int TYPE_ADD_STATUS = 0;//上传照片

    /**
     * MODEL_READY and SPARE_MODEL_TASK_READY are both "READY"; MODEL_USED_LAST, SINGLE_PERSON and
     * TWO_PERSONS share no value with any other field here.
     */
    public static final String MODEL_GENERATING = "GENERATING";
    public static final String MODEL_READY = "READY";
    public static final String MODEL_USED_LAST = "MODEL_USED_LAST";
    public static final String SINGLE_PERSON = "SINGLE_PERSON";
    public static final String TWO_PERSONS = "TWO_PERSONS";

    //备用模型任务状态
    public static final String SPARE_MODEL_TASK_GENERATING = "GENERATING";
    public static final String SPARE_MODEL_TASK_READY = "READY";
    /**
     * SPARE_MODEL_TASK_FAIL is "FAILED", not IMG_STATUS_FAILED's "GENERATE_FAILED", so spare-model
     * and image failure strings are not interchangeable.
     */
    public static final String SPARE_MODEL_TASK_FAIL = "FAILED";

    public static final String ACTIVE_GENERATE_TYPE_IMAGE_TO_VIDEO = "LORA_IMAGE_TO_VIDEO";//图生视频
    public static final String ACTIVE_GENERATE_TYPE_IMAGE_TO_IMAGE = "INSTANT_ID_IMAGE_TO_IMAGE";//图生图
    public static final String ACTIVE_GENERATE_TYPE_INSTANT_ID_IMAGE_TO_VIDEO = "INSTANT_ID_IMAGE_TO_VIDEO";//instantId头像图生视频
    public static final String ACTIVE_GENERATE_TYPE_SWAP_FACE = "INSTANT_ID_SWAP_FACE";//换脸

    /**
     * The draw types are 1 and 2, so an int left at 0 matches neither.
     */
    public static final int DRAW_TYPE_LINE = 1;//涂抹操作
    public static final int DRAW_TYPE_FRAME = 2;//画框操作

    /**
     * Banner jump types are told apart by exact value. "INSTANT_ID_VIDEO_TEMPLATE" is a prefix of
     * "INSTANT_ID_VIDEO_TEMPLATE_WITH_AUDIO", so a startsWith test would treat the audio variant
     * as the plain video template.
     */
    public static final String HOME_BANNNER_JUMP_TYPE_CREATE = "CREATION";
    public static final String HOME_BANNNER_JUMP_TYPE_IP_ACTIVE = "INSTANT_ID_TEMPLATE_CATEGORY_TAG";//新活动入口
    public static final String HOME_BANNNER_JUMP_TYPE_IP_ACTIVE_BAI_NIAN = "INSTANT_ID_VIDEO_TEMPLATE_WITH_AUDIO";//年活动模板
    public static final String HOME_BANNNER_JUMP_TYPE_IP_ACTIVE_VIDEO_TEMPLATE = "INSTANT_ID_VIDEO_TEMPLATE";//全部视频模板
    public static final String HOME_BANNNER_JUMP_TYPE_IP_ACTIVE_GAODA = "INSTANT_ID_ACTIVITY";//活动
    public static final String HOME_BANNNER_JUMP_TYPE_IP_9GRID_PHOTO_SERIES_LIST = "PHOTO_SERIES_LIST";//9宫格照片系列

    //weixin
    public static final String PAY_TYPE_WX = "WECHAT_ANDROID";

    //alipay
    public static final String PAY_TYPE_ALIPAY = "ALIPAY_ANDROID";
    //googlePay
    private static final String PAY_TYPE = "GOOGLE_PLAY";
    private static final String PAY_TYPE_JP = "GOOGLE_PLAY_JP";
    /**
     * Flavor "Android" gets "GOOGLE_PLAY" and every other flavor gets "GOOGLE_PLAY_JP"; both
     * strings are private, so callers can reach them only through this method.
     */
    public static String getGooglePayType() {
        if (TextUtils.equals(APP_CHANNEL_ANDROID, BuildConfig.FLAVOR)){
            return PAY_TYPE;
        }else {
            return PAY_TYPE_JP;
        }
    }

    /**
     * The works filters' server values do not follow the field names: WORKS_TYPE_IMAGE is
     * "GENERATED" and WORKS_TYPE_GIF_VIDEO is "VIDEO_COVER".
     */
    public static final String WORKS_TYPE_ALL = "ALL";
    public static final String WORKS_TYPE_IMAGE = "GENERATED";
    public static final String WORKS_TYPE_VIDEO = "GENERAL_VIDEOS";
    public static final String WORKS_TYPE_GIF_VIDEO = "VIDEO_COVER";

    public static final String WORKS_VIDEO_TYPE_DONGTU= "DONG_TU";//动图

    /**
     * Each cache path starts with File.separator and has no trailing one, so it is appended
     * directly to a base directory string. For example, a base of "/cache" plus VIDEO_CACHE_PATH
     * gives "/cache/CueVideos", while a base that already ends in a separator would produce a
     * doubled one.
     */
    public static final String VIDEO_CACHE_PATH = File.separator+"CueVideos"; //视频缓存路径
    public static final String AUDIO_CACHE_PATH = File.separator+"CueAudios"; //音频缓存路径
    public static final String CACHE_PATH_PICTURES = File.separator+"CuePictures";//上传图片的缓存文件夹名称
    public static final String CACHE_PATH_COMPRESS_PICTURES = File.separator+"CueCompressPictures";//压缩图片后的缓存文件夹名称
    public static final String CACHE_PATH_APP = File.separator+"CueApp";//安装包的缓存路径
    public static final String CAMERA_VIDEO_TAKE_PIC_PATH = File.separator + "CueCameraTakePics";//拍照文件名称
    public static final String CAMERA_VIDEO_CACHE_PATH = File.separator + "CueCameraVideos";//录像文件夹名称

    /**
     * Stored values are found by these string values, not by the field names, and several values
     * differ from their names: KEY_SP_USER_ID is "key_sp_new_user_id" and KEY_SP_AUDIO_STYLE_LIST
     * is "key_sp_audio_list". If a value is edited, data saved under the old string is no longer
     * found through that key.
     */
    public static final String DB_NAME = "animix.db";//数据库名称
    public static final String KEY_SP_UUID = "key_sp_uuid";//uuid
    public static final String KEY_SP_OAID = "key_sp_oaid";//oaid
    public static final String KEY_SP_USER_ID = "key_sp_new_user_id";//userId
    public static final String KEY_SP_USER_ACCESS_TOKEN = "key_sp_new_user_access_token";//accessToken
    public static final String KEY_SP_USER = "key_sp_new_user";//user数据
    public static final String KEY_SP_AUDIO_CONFIG = "key_sp_audio_config";//配乐配置
    public static final String KEY_SP_AUDIO_STYLE_ID = "key_sp_audio_style_id";//当前选中的配乐id
    public static final String KEY_SP_AUDIO_STYLE_LIST = "key_sp_audio_list";//配乐风格列表
    public static final String KEY_SP_MY_AUDIO_LIST = "key_sp_my_audio_list";//我的音乐列表
    public static final String KEY_SP_MY_AUDIO_ID = "key_sp_my_audio_id";//我的音乐id
    public static final String KEY_SP_VIDEO_LIST = "key_sp_video_list";//视频列表
    public static final String KEY_SP_HOME_BANNER = "key_sp_new_home_banner";//新版首页轮播图 json
    public static final String KEY_SP_NEW_HOME_TEMPLATE = "key_sp_new_home_template";//新版首页模板 json
    public static final String KEY_SP_NEW_HOME_NEW_YEAR_TEMPLATE = "key_sp_new_home_new_year_template";//新年模板 json
    public static final String KEY_SP_TEMPLATE_LIST = "key_sp_new_template_list";//所有模版json
    public static final String KEY_SP_TEMPLATE_STORE_LIST = "key_sp_new_template_store_list";//收藏模板列表 json
    public static final String KEY_SP_CHANNEL_LIST = "key_sp_channel_list";//首页频道列表
    public static final String KEY_SP_MASK_CUSTOMER = "key_sp_mask_customer";//蒙版图片
    public static final String KEY_SP_HOME_ACTIVE_TXT = "key_sp_home_active_txt";//首页文字缓存
    public static final String KEY_SP_SHOW_PRIVACY = "key_sp_show_privacy";//缓存隐私协议信息
    public static final String KEY_SP_SHOW_UPLOAD_PHOTO_AGREE_DIALOG = "key_sp_show_upload_photo_agree_dialog";//第一次进入创建页面提示用户授权权限
    public static final String KEY_SP_SWITCH_LANGUAGE = "key_sp_switch_language";//缓存切换语言
    public static final String KEY_SP_SKIP_WELCOME_STATUS = "key_sp_skip_welcome_status";//缓存欢迎页跳过状态（管理后台是否设置展示欢迎页）
    public static final String KEY_SP_PUSH_DEVICE_TOKEN = "key_sp_push_device_token";//推送 device_token
    public static final String KEY_SP_SPARE_MODEL = "key_sp_spare_model";//缓存备用模型信息
    public static final String KEY_SP_SHOW_CREATE_ACTIVITY_POP = "key_sp_show_create_activity_spare_pop";//缓存首页是否弹出备用模型活动框
    public static final String KEY_SP_UPDATE_TIME = "key_sp_update_time";//缓存模版接口最新的更新时间
    public static final String KEY_SP_GLOBAL_CONFIGS = "key_sp_global_configs";//缓存全局配置信息，json
    public static final String KEY_SP_NOTIFICATION_DENIED = "key_sp_notification_denied";//是否禁止通知（禁止后每次弹窗提示）
    public static final String KEY_SP_NOTIFICATION_HAND_OPEN = "key_sp_notification_hand_open";//用户手动去回调-打开后直接弹窗
    /**
     * This value lacks the "key_sp_" prefix its neighbours use, so any selection of keys by that
     * prefix leaves it out.
     */
    public static final String KEY_SP_FIRST_CREATE_SPARE = "first_create_spare";//第一次创建备用模型
    public static final String KEY_SP_MAIN_MY_WORKS = "key_sp_main_my_works";//我的备用模型

    public static final String KEY_SP_BANNER_MODEL = "key_sp_banner_model";//首页bannner模型信息
    public static final String KEY_SP_LINE_GUIDE_STATUS = "key_sp_line_guide_status";//画线指导展示状态
    public static final String KEY_SHOW_GUIDE_CONFIGS = "key_show_guide_configs";//线上配置画线指导展示次数
    public static final String KEY_SP_STYLES = "key_sp_styles";//风格List
    public static final String KEY_SP_LANGUAGE = "key_sp_language";//选中的语言
    public static final String KEY_SP_FIRST_LAUNCH_FOR_LANGUAGE = "key_sp_first_launch_for_language";//第一次启动app,需要选择语言code

    public static final String KEY_PROMPT_CONFIGS = "key_prompt_configs";//提示词配置
    public static final String KEY_PROMPT_DIC_INFO = "key_prompt_dic_info";//提示词字典
    public static final String PROMPTS_LIST_KEY = "prompts_list_key";//提示词列表

    public static final String EVENT_SPARE_TAG = "event_spare_tag";
    public static final String FEEDBACK_TYPE_COMPLAIN = "complain";//投诉


    //全局配置页面
    public static final String GLOBAL_KEY_WAITING_BANNER = "panda.page.waiting.banner";//背景图
    /**
     * These dotted names are keys into global configuration data, as the heading above says,
     * rather than local storage keys.
     */
    public static final String GLOBAL_KEY_HOME_ACTIVE_NAME = "panda.homepage.instantid.halloween.activity.text";//引导词


    public static final String RECORD_VIDEO_CACHE = "recordVideoCache";

    /**
     * Errors are plain ints. 52006 is the non-member limit and 52007 the member limit, declared in
     * reverse numeric order, so match on the named field rather than on declaration position.
     */
    public static final int ERROR_CODE_LOGIN_FAIL_HAVE_LOGIN = 41005;//已经登录失败
    public static final int ERROR_CODE_LOGIN_FAIL_ACCOUNT_CANCEL = 41008;//账号已经注销，423时，登录失败
    public static final int ERROR_CODE_LOGIN_FAIL_TOKEN_FAILED = 50087;//非法token
    public static final int ERROR_CODE_LOGIN_FAIL_TOKEN_EXPIRE = 50089;//token过期
    public static final int LORA_IMAGE_GEN_MEMBER_TIMES_USED_UP = 52007;//会员已使用完次数
    public static final int LORA_IMAGE_GEN_FREE_TIMES_USED_UP = 52006;//非会员已使用完次数
    public static final int GENERATE_USED_UP_MONTHLY = 52011;//会员当月已使用完次数
    /**
     * SOURCE_SMALL is lower-case "android" and differs from OS_TYPE_ANDROID's "Android" under
     * case-sensitive comparison.
     */
    public static final String SOURCE_SMALL = "android";//上传来源

    public static final String VIDEO_TEMPLATE_TYPE_GIF = "GIF";//动图类型
    public static final String VIDEO_TEMPLATE_TYPE_VIDEO = "VIDEO";//视频类型


    public static final String GOOGLE_LOGIN_STATUS_ENABLE = "ENABLE";
    public static final String GOOGLE_LOGIN_STATUS_DISABLE = "DISABLE";
    public static final String GOOGLE_LOGIN_STATUS_LOGOUT = "LOGOUT";

    public static final String LOGIN_OAUTH_INFO_TYPE_OWN = "OWN";
    public static final String LOGIN_OAUTH_INFO_TYPE_GOOGLE = "GOOGLE";


    public static final String BIZTYPE_SERIES_POSTER = "SERIES_POSTER";//多图合成类型

    public static final String AREA_CONFIG = "[{\"name\":\"\\u97e9\\u56fd\",\"name_en\":\"Korea\",\"name_kr\":\"한국\",\"name_jp\":\"\\u97d3\\u56fd\",\"code\":\"+82\",\"pinyin\":\"H\",\"logName\":\"KR\"},{\"name\":\"\\u7f8e\\u56fd\",\"name_en\":\"America\",\"name_kr\":\"미국\",\"name_jp\":\"アメリカ\",\"code\":\"+1\",\"pinyin\":\"M\",\"logName\":\"US\"},{\"name\":\"\\u65e5\\u672c\",\"name_en\":\"Japan\",\"name_kr\":\"일본\",\"name_jp\":\"\\u65e5\\u672c\",\"code\":\"+81\",\"pinyin\":\"R\",\"logName\":\"JP\"},{\"name\":\"\\u65b0\\u52a0\\u5761\",\"name_en\":\"Singapore\",\"name_kr\":\"싱가포르\",\"name_jp\":\"シンガポール\",\"code\":\"+65\",\"pinyin\":\"X\",\"logName\":\"SG\"},{\"name\":\"\\u4e2d\\u56fd\",\"name_en\":\"China\",\"name_kr\":\"중국\",\"name_jp\":\"\\u4e2d\\u56fd\",\"code\":\"+86\",\"pinyin\":\"Z\",\"logName\":\"CN\"}]";
    /**
     * Same five regions, names and dial codes as AREA_CONFIG; only the pinyin letters differ. Here
     * each letter is the initial of name_en (Korea K, America A, Japan J, Singapore S, China C),
     * so any list sorted by that field comes out in a different order.
     */
    public static final String AREA_CONFIG_INTERNATIONAL = "[{\"name\":\"\\u97e9\\u56fd\",\"name_en\":\"Korea\",\"name_kr\":\"한국\",\"name_jp\":\"\\u97d3\\u56fd\",\"code\":\"+82\",\"pinyin\":\"K\",\"logName\":\"KR\"},{\"name\":\"\\u7f8e\\u56fd\",\"name_en\":\"America\",\"name_kr\":\"미국\",\"name_jp\":\"アメリカ\",\"code\":\"+1\",\"pinyin\":\"A\",\"logName\":\"US\"},{\"name\":\"\\u65e5\\u672c\",\"name_en\":\"Japan\",\"name_kr\":\"일본\",\"name_jp\":\"\\u65e5\\u672c\",\"code\":\"+81\",\"pinyin\":\"J\",\"logName\":\"JP\"},{\"name\":\"\\u65b0\\u52a0\\u5761\",\"name_en\":\"Singapore\",\"name_kr\":\"싱가포르\",\"name_jp\":\"シンガポール\",\"code\":\"+65\",\"pinyin\":\"S\",\"logName\":\"SG\"},{\"name\":\"\\u4e2d\\u56fd\",\"name_en\":\"China\",\"name_kr\":\"중국\",\"name_jp\":\"\\u4e2d\\u56fd\",\"code\":\"+86\",\"pinyin\":\"C\",\"logName\":\"CN\"}]";

    /**
     * Five entries mapping a dial code to a language code and logName; this list starts with +1,
     * while the two area lists start with +82.
     */
    public static final String DEFAULT_AREA_CONFIG = "[{\"code\":\"+1\",\"language\":\"en\",\"logName\":\"US\"},{\"code\":\"+82\",\"language\":\"ko\",\"logName\":\"KR\"},{\"code\":\"+81\",\"language\":\"ja\",\"logName\":\"JP\"},{\"code\":\"+65\",\"language\":\"sg\",\"logName\":\"SG\"},{\"code\":\"+86\",\"language\":\"zh\",\"logName\":\"CN\"}]";

    /**
     * getClientType returns one of the two CLIENT_TYPE values below; the feedback sources are not
     * chosen by any getter here.
     */
    public static final String FEED_BACK_SOURCE_EN = "ANIMIX_ANDROID_EN";//英文版
    public static final String FEED_BACK_SOURCE_ZH = "ANIMIX_ANDROID_ZH";//中文版
    public static final String CLIENT_TYPE_ANDROID = "ANDROID";//国内正式版
    public static final String CLIENT_TYPE_ANDROID_JP = "ANDROID_JP";//日韩新加坡版

    /**
     * KEY_ONE_PAGE_WORKS_VIDEOS stores under "key_one_page_works_real_videos", while the GIF key
     * holds the plain "key_one_page_works_videos" string, so the values do not line up with the
     * field names.
     */
    public static final String KEY_ONE_PAGE_WORKS = "key_one_page_works";//首页作品
    public static final String KEY_ONE_PAGE_WORKS_IMGS = "key_one_page_works_imgs";//首页作品照片
    public static final String KEY_ONE_PAGE_WORKS_VIDEOS = "key_one_page_works_real_videos";//首页作品视频
    public static final String KEY_ONE_PAGE_WORKS_GIF_VIDEOS = "key_one_page_works_videos";//首页作品动图
    public static final String KEY_IS_SHOW_RESULT_TIP_LAYOUT = "key_is_show_result_tip_layout";//首页结果页面动图tip控制

    /**
     * 获取友盟AppKey
     */
    public static String getUmAppkey(){
        // This is a three-way split: exact "Android", exact "Android_JP", and every other flavor
        // (including "Android_CN" and unknown names), which falls to the CN keys. Within each
        // branch, Url.isDebug picks the debug or release key.
        if (TextUtils.equals(APP_CHANNEL_ANDROID, BuildConfig.FLAVOR)){
            return Url.isDebug ? UM_APPKEY_DEBUG:UM_APPKEY;
        }else if (TextUtils.equals(APP_CHANNEL_JP, BuildConfig.FLAVOR)){
            return Url.isDebug ? UM_APPKEY_DEBUG_JP:UM_APPKEY_JP;
        }else {
            return Url.isDebug ? UM_APPKEY_DEBUG_CN:UM_APPKEY_CN;
        }

    }

    /**
     * 获取友盟messageSecret
     */
    public static String getUmMessageSecret(){
        // Uses the same branches and debug test as getUmAppkey, so for any flavor and debug flag
        // the key and the secret come from the same suffix group (none, _JP or _CN).
        if (TextUtils.equals(APP_CHANNEL_ANDROID, BuildConfig.FLAVOR)){
            return Url.isDebug ? MESSAGE_SECRET_DEBUG:MESSAGE_SECRET;
        }else if (TextUtils.equals(APP_CHANNEL_JP, BuildConfig.FLAVOR)){
            return Url.isDebug ? MESSAGE_SECRET_DEBUG_JP:MESSAGE_SECRET_JP;
        }else {
            return Url.isDebug ? MESSAGE_SECRET_DEBUG_CN:MESSAGE_SECRET_CN;
        }
    }
    /**
     * These are declared after the getters that read them; being compile-time constants, they are
     * resolved regardless of position.
     */
    public static final String UM_APPKEY_DEBUG_CN = "YOUR_UM_APPKEY_DEBUG_CN";
    public static final String UM_APPKEY_CN = "YOUR_UM_APPKEY_CN";
    public static final String UM_APPKEY_DEBUG_JP = "YOUR_UM_APPKEY_DEBUG_JP";
    public static final String UM_APPKEY_JP = "YOUR_UM_APPKEY_JP";
    public static final String UM_APPKEY = "YOUR_UM_APPKEY";
    public static final String UM_APPKEY_DEBUG = "YOUR_UM_APPKEY_DEBUG";
    public static final String MESSAGE_SECRET_DEBUG_CN = "YOUR_UM_MESSAGE_SECRET_DEBUG_CN";
    public static final String MESSAGE_SECRET_CN = "YOUR_UM_MESSAGE_SECRET_CN";
    public static final String MESSAGE_SECRET_DEBUG_JP = "YOUR_UM_MESSAGE_SECRET_DEBUG_JP";
    public static final String MESSAGE_SECRET_JP = "YOUR_UM_MESSAGE_SECRET_JP";
    public static final String MESSAGE_SECRET_DEBUG = "YOUR_UM_MESSAGE_SECRET_DEBUG";
    public static final String MESSAGE_SECRET = "YOUR_UM_MESSAGE_SECRET";



    //模板标签id
    public static final String TEMPLATE_TAG_ID_ACG = "TAG20240312150208";//动漫卡通模板
    public static final String TEMPLATE_TAG_ID_SHE_YEAR = "TAG20250122142001";//蛇年模板
    public static final String TEMPLATE_TAG_ID_SINGLE = "TAG20240312150209";
    public static final String TEMPLATE_TAG_ID_GROUP = "TAG20240312150210";//情侣亲子好友
    public static final String TEMPLATE_TAG_ID_RECOMMEND = "TAG20240312150001";//推荐
    /**
     * Reuses TEMPLATE_TAG_ID_ACG's value, so both fields select the same tag and changing the ACG
     * id changes this one too.
     */
    public static final String TEMPLATE_TAG_ID_DONGMAN_KATONG = TEMPLATE_TAG_ID_ACG;//动漫卡通模板

    public static final String CASE_TYPE_TEMPLATE = "TEMPLATE";//使用模板

}
