/*
 * Collects shared string keys, integer request codes and source tags as public static final
 * constants. Marker comments split them into a key section, which holds both the string keys and
 * the request codes, and a separate source section.
 */
package com.belriria.animix.constants;

/**
 * Holds only static constants and has no instance state, so every member is read through the class
 * name.
 */
public class ActivityConstant {


    //KEY_CONSTANT_FINAL_START------
    public static final String KEY_LOGIN = "key_login";
    /**
     * Every string value in the key section is its constant's name in lower case; for example,
     * KEY_WEB_URL holds "key_web_url". All values are distinct, so no two keys compare equal.
     */
    public static final String KEY_CREATE_TO_STAR_CARD = "key_create_to_star_card";
    public static final String KEY_CREATE_TO_WAITING = "key_create_to_waiting";
    public static final String KEY_WAITING_TO_FIRST_RESULT = "key_waiting_to_first_result";
    public static final String KEY_TEMPLATE_TO_FRAGMENT_COMMON = "key_template_to_fragment_common";
    public static final String KEY_TEMPLATE_TO_FRAGMENT_COMMON_SUB = "key_template_to_fragment_common_sub";
    public static final String KEY_TEMPLATE_TO_FRAGMENT_RECOMMEND = "key_template_to_fragment_recommend";
    public static final String KEY_TEMPLATE_TO_FRAGMENT_GROUP = "key_template_to_fragment_group";
    public static final String KEY_PHOTO_PICKER_BUNDLE_FILE = "key_photo_picker_bundle_file";
    public static final String KEY_TO_CREATE_SPARE_PAGE_SOURCE = "key_to_create_spare_page_source";
    public static final String KEY_UPDATE_SERVICE = "key_update_service";
    public static final String KEY_TO_ACTIVE_DETAILS = "key_to_active_details";
    public static final String KEY_WEB_URL = "key_web_url";
    public static final String KEY_WEB_TITLE = "key_web_title";
    public static final String KEY_TO_SPARE_PICKER_TYPE = "key_to_spare_picker_type";
    /**
     * Its value begins with the whole value of KEY_TO_SPARE_PICKER_TYPE, but the two strings
     * differ, so an equality check still tells them apart.
     */
    public static final String KEY_TO_SPARE_PICKER_TYPE_MAX_COUNT = "key_to_spare_picker_type_max_count";
    public static final String KEY_TO_SPARE_COMPLETE_BEAN = "key_to_spare_complete_bean";
    public static final String KEY_WAITING_PAGE_FROM = "key_waiting_page_from";
    public static final String KEY_ADDRESS_NAME = "key_address_name";
    public static final String KEY_MY_WORKS_TYPE = "key_my_works_type";
    public static final String KEY_TO_ACTIVE_UPLOAD_PHOTO_PARAM = "key_to_active_upload_photo_param";
    public static final String KEY_TO_CREATE_SPARE_PARAM_MODEL = "key_to_create_spare_param_model";
    /**
     * These two keys share the prefix key_to_video_image_model_ and differ only in the suffix,
     * images versus id.
     */
    public static final String KEY_TO_VIDEO_IMAGE_MODEL_IMAGES = "key_to_video_image_model_images";
    public static final String KEY_TO_VIDEO_IMAGE_MODEL_ID = "key_to_video_image_model_id";

    /**
     * Request codes run from 100 to 108 with no gaps and no repeats. A new code that must stay
     * distinct takes an unused value such as 109.
     */
    public static final int REQ_CODE_GET_LOCATION = 100;
    public static final int REQ_CODE_GET_AUDIO_ITEM = 101;
    public static final int REQ_CODE_GET_VIDEO_SUBTITLE_PROMPT = 102;
    public static final int REQ_CODE_VIDEO_GENERATE_TO_CAMERA = 103;
    public static final int REQ_CODE_VIDEO_DRIVER_TO_HISTORY = 104;
    public static final int REQ_CODE_AUDIO_DRIVER_TO_RECORD = 105;
    public static final int REQ_CODE_AUDIO_DRIVER_TO_TIPS_EDIT_DIALOG = 106;
    public static final int REQ_CODE_AUDIO_DRIVER_TO_MY_AUDIO_DIALOG = 107;
    public static final int REQ_CODE_ACTIVE_AUDIO_RECORD = 108;
    //KEY_CONSTANT_FINAL_END------

    //SOURCE_CONSTANT_FINAL_START-----

    public static final String SOURCE_PREVIEW_MY_FRAGMENT = "source_preview_my_fragment";
    /**
     * Source values follow the same lower-case-name pattern as the keys, and each begins with
     * source_.
     */
    public static final String SOURCE_PREVIEW_SPARE_COMPLETE = "source_preview_spare_complete";
    public static final String SOURCE_PREVIEW_RESULT = "source_preview_result";
    public static final String SOURCE_CREATE_SPARE_ACTIVE_GENERATE = "source_create_spare_active_generate";
    //SOURCE_CONSTANT_FINAL_END-----




}
