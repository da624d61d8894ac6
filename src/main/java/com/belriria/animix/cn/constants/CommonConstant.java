/*
 * Shared constant values: source and OS labels, status strings, file path segments, area
 * configuration JSON, string keys for stored values, numeric codes, payment types and shape names.
 * Several constants share one literal, so comparisons treat them alike. The three static getters
 * choose between release and debug identifiers by reading Url.isDebug on every call.
 */
package com.belriria.animix.cn.constants;

import java.io.File;

/**
 * 工程中的约定常量
 */
public class CommonConstant {


    /**
     * Same word in two casings; they are not equal under String.equals, so use the one the
     * comparing code uses.
     */
    public static final String SOURCE = "ANDROID";
    public static final String SOURCE_SMALL = "android";


    public static final String TWO_PERSONS = "TWO_PERSONS";
    public static final String SINGLE_PERSON = "SINGLE_PERSON";


    /**
     * MODEL_READY and MODEL_GENERATING carry the same literals as SPARE_MODEL_TASK_READY and
     * SPARE_MODEL_TASK_GENERATING, so equals treats each pair as one status.
     */
    public static final String MODEL_READY ="READY";
    public static final String MODEL_GENERATING ="GENERATING";
    public static final String MODEL_USED_LAST ="MODEL_USED_LAST";


    /**
     * Each path starts with File.separator so it can be appended to a base directory: with base
     * /sdcard/app and separator /, this gives /sdcard/app/CueVideos.
     */
    public static final String VIDEO_CACHE_PATH = File.separator + "CueVideos";

    public static final String CACHE_PATH_PICTURES = File.separator + "CuePictures";
    public static final String CACHE_PATH_APP = File.separator + "CueApp";
    public static final String CAMERA_VIDEO_TAKE_PIC_PATH = File.separator + "CueCameraTakePics";
    public static final String CAMERA_VIDEO_CACHE_PATH = File.separator + "CueCameraVideos";

    /**
     * JSON array of five areas, each with localized names, a dialing code, a pinyin letter and a
     * logName: KR +82, US +1, JP +81, SG +65, CN +86.
     */
    public static final String AREA_CONFIG ="[{\"name\":\"\\u97e9\\u56fd\",\"name_en\":\"Korea\",\"name_kr\":\"한국\",\"name_jp\":\"\\u97d3\\u56fd\",\"code\":\"+82\",\"pinyin\":\"H\",\"logName\":\"KR\"},{\"name\":\"\\u7f8e\\u56fd\",\"name_en\":\"America\",\"name_kr\":\"미국\",\"name_jp\":\"アメリカ\",\"code\":\"+1\",\"pinyin\":\"M\",\"logName\":\"US\"},{\"name\":\"\\u65e5\\u672c\",\"name_en\":\"Japan\",\"name_kr\":\"일본\",\"name_jp\":\"\\u65e5\\u672c\",\"code\":\"+81\",\"pinyin\":\"R\",\"logName\":\"JP\"},{\"name\":\"\\u65b0\\u52a0\\u5761\",\"name_en\":\"Singapore\",\"name_kr\":\"싱가포르\",\"name_jp\":\"シンガポール\",\"code\":\"+65\",\"pinyin\":\"X\",\"logName\":\"SG\"},{\"name\":\"\\u4e2d\\u56fd\",\"name_en\":\"China\",\"name_kr\":\"중국\",\"name_jp\":\"\\u4e2d\\u56fd\",\"code\":\"+86\",\"pinyin\":\"Z\",\"logName\":\"CN\"}]";
    /**
     * Same five entries, order, names and codes as AREA_CONFIG; only the pinyin letters differ,
     * for example K instead of H for Korea and A instead of M for America.
     */
    public static final String AREA_CONFIG_INTERNATIONAL ="[{\"name\":\"\\u97e9\\u56fd\",\"name_en\":\"Korea\",\"name_kr\":\"한국\",\"name_jp\":\"\\u97d3\\u56fd\",\"code\":\"+82\",\"pinyin\":\"K\",\"logName\":\"KR\"},{\"name\":\"\\u7f8e\\u56fd\",\"name_en\":\"America\",\"name_kr\":\"미국\",\"name_jp\":\"アメリカ\",\"code\":\"+1\",\"pinyin\":\"A\",\"logName\":\"US\"},{\"name\":\"\\u65e5\\u672c\",\"name_en\":\"Japan\",\"name_kr\":\"일본\",\"name_jp\":\"\\u65e5\\u672c\",\"code\":\"+81\",\"pinyin\":\"J\",\"logName\":\"JP\"},{\"name\":\"\\u65b0\\u52a0\\u5761\",\"name_en\":\"Singapore\",\"name_kr\":\"싱가포르\",\"name_jp\":\"シンガポール\",\"code\":\"+65\",\"pinyin\":\"S\",\"logName\":\"SG\"},{\"name\":\"\\u4e2d\\u56fd\",\"name_en\":\"China\",\"name_kr\":\"중국\",\"name_jp\":\"\\u4e2d\\u56fd\",\"code\":\"+86\",\"pinyin\":\"C\",\"logName\":\"CN\"}]";


    /**
     * Links each dialing code to a language code and logName for the same five areas, listed with
     * US first.
     */
    public static final String DEFAULT_AREA_CONFIG ="[{\"code\":\"+1\",\"language\":\"en\",\"logName\":\"US\"},{\"code\":\"+82\",\"language\":\"ko\",\"logName\":\"KR\"},{\"code\":\"+81\",\"language\":\"ja\",\"logName\":\"JP\"},{\"code\":\"+65\",\"language\":\"sg\",\"logName\":\"SG\"},{\"code\":\"+86\",\"language\":\"zh\",\"logName\":\"CN\"}]";

    /**
     * String keys for stored values; renaming one means values saved under the old key are no
     * longer found.
     */
    public static final String KEY_SP_CHANNEL_LIST = "key_sp_channel_list";
    public static final String KEY_SP_TEMPLATE_LIST = "key_sp_template_list";

    public static final String KEY_SP_USER = "key_sp_user";
    public static final String KEY_SP_USER_ID = "key_sp_user_id";
    public static final String KEY_SP_USER_ACCESS_TOKEN = "key_sp_user_access_token";
    public static final String KEY_SP_LINE_GUIDE_STATUS = "key_sp_line_guide_status";
    public static final String KEY_SP_SKIP_WELCOME_STATUS = "key_sp_skip_welcome_status";
    public static final String KEY_SP_STYLES = "key_sp_styles";
    public static final String KEY_SP_UPDATE_TIME ="key_sp_update_time" ;
    /**
     * Draw types are plain ints; 1 and 2 are the only two defined.
     */
    public static final int DRAW_TYPE_LINE = 1;
    public static final int DRAW_TYPE_FRAME = 2;
    public static final String KEY_SP_SPARE_MODEL = "key_sp_spare_model";
    /**
     * GENERATING_STATUS and ENABLED_STATUS repeat the literals of IMG_STATUS_GENERATING and
     * IMG_STATUS_ENABLED.
     */
    public static final String GENERATING_STATUS = "GENERATING";
    public static final String ENABLED_STATUS = "ENABLED";
    public static final String EVENT_SPARE_TAG = "event_spare_tag";
    public static final String KEY_SP_UUID = "key_sp_uuid";
    public static final String OS_TYPE_ANDROID = "Android";
    public static final String OS_TYPE_HARMONY = "Harmony";
    public static final String KEY_SP_OAID = "key_sp_oaid";
    public static final String KEY_SP_BANNER_MODEL = "key_sp_banner_model";
    public static final String KEY_SP_MAIN_MY_WORKS = "key_sp_main_my_works";
    public static final String KEY_SP_HOME_BANNER = "key_sp_home_banner";
    public static final String KEY_SP_WX_APP_ID = "key_sp_wx_app_id";
    public static final String KEY_SP_FIRST_LAUNCH_FOR_LANGUAGE = "key_sp_first_launch_for_language";
    public static final String DB_NAME = "animix.db";
    public static final String KEY_SP_MASK_CUSTOMER = "key_sp_mask_customer";
    public static final String KEY_SP_PUSH_DEVICE_TOKEN = "key_sp_push_device_token";
    public static final String KEY_SP_NOTIFICATION_DENIED = "key_sp_notification_denied";
    public static final String KEY_SP_LANGUAGE = "key_sp_language";
    public static final String KEY_SP_SHOW_PRIVACY = "key_sp_show_privacy";
    public static final int ERROR_CODE_LOGIN_FAIL_TOKEN_EXPIRE = 50089;
    public static final int ERROR_CODE_LOGIN_FAIL_HAVE_LOGIN = 41005;

    public static final String PAY_TYPE_WX = "WECHAT_ANDROID";
    public static final String PAY_TYPE_ALIPAY = "ALIPAY_ANDROID";

    public static final String SHAPE_1x1 = "SHAPE_1x1";
    public static final String SHAPE_3x4 = "SHAPE_3x4";
    public static final String SHAPE_4x3 = "SHAPE_4x3";

    /**
     * Release identifiers; the getters below return these unless Url.isDebug is true, when they
     * swap in the _DEBUG values. AG_APPID is private, so getAgAppId is its only access.
     */
    public static final String UM_APPKEY = "UM_APPKEY_PLACEHOLDER";
    public static final String MESSAGE_SECRET = "MESSAGE_SECRET_PLACEHOLDER";
    private static final String AG_APPID = "AG_APPID_PLACEHOLDER";
    public static final String ICP_CODE = "";
    public static final String WX_APPID = "";

    public static final String SPARE_MODEL_TASK_GENERATING = "GENERATING";
    public static final String SPARE_MODEL_TASK_READY = "READY";
    /**
     * FAILED differs from IMG_STATUS_FAILED (GENERATE_FAILED), so a model task failure and an
     * image failure never match the same string.
     */
    public static final String SPARE_MODEL_TASK_FAIL = "FAILED";
    
    public static final String MEMBER_STATUS_MEMBER = "MEMBER";
    public static final String MEMBER_STATUS_NEWUSER = "NEWUSER";
    public static final String MEMBER_STATUS_MEMBEREXPIRED = "MEMBEREXPIRED";

    public static final String IMG_STATUS_GENERATING = "GENERATING";
    public static final String IMG_STATUS_ENABLED = "ENABLED";
    public static final String IMG_STATUS_FAILED = "GENERATE_FAILED";

    /**
     * Image check states, kept apart from the generation states above; because NON_COMPLIANCE
     * contains COMPLIANCE, a contains or suffix test on COMPLIANCE would also match
     * NON_COMPLIANCE, while equals keeps them apart.
     */
    public static final String IMG_VERIFY_STATUS_VERIFYING = "VERIFYING";
    public static final String IMG_VERIFY_STATUS_COMPLIANCE = "COMPLIANCE";
    public static final String IMG_VERIFY_STATUS_NON_COMPLIANCE = "NON_COMPLIANCE";
    public static final String IMG_VERIFY_STATUS_NOT_AUDITED = "NOT_AUDITED";
    public static final int TYPE_ADD_STATUS = 0;

    public static final String UM_APPKEY_DEBUG = "UM_APPKEY_DEBUG_PLACEHOLDER";
    public static final String MESSAGE_SECRET_DEBUG = "MESSAGE_SECRET_DEBUG_PLACEHOLDER";
    private static final String AG_APPID_DEBUG = "AG_APPID_DEBUG_PLACEHOLDER";

    /**
     * Reads Url.isDebug at call time, so the result follows the flag's current value; the same
     * holds for the two getters below.
     */
    public static String getAgAppId() {
        return Url.isDebug?AG_APPID_DEBUG:AG_APPID;
    }
    public static String getUmAppkey() {
        return Url.isDebug?UM_APPKEY_DEBUG:UM_APPKEY;
    }
    public static String getUmMessageSecret() {
        return Url.isDebug?MESSAGE_SECRET_DEBUG:MESSAGE_SECRET;
    }
}
