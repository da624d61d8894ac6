/*
 * Keeps every PreferenceHelper value in one private SharedPreferences file, reached through a
 * single instance that is built lazily. Each getter reads one fixed key, each setter writes the
 * same key and calls apply. Objects and lists go through JsonUtils as JSON strings, so each call
 * stores or parses the whole value. The spare-creation flag is the one value whose key is built at
 * run time: it appends the current AccountManager user id, giving each account its own flag.
 * Renaming any key string orphans whatever devices have already stored under the old name.
 */
package com.belriria.animix.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belriria.animix.App;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.DicModelResponse;
import com.belriria.animix.model.bean.PromptListModel;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.req.ChannelModel;
import com.belriria.animix.model.bean.res.AudioConfigResponse;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.model.bean.res.GifResponse;
import com.belriria.animix.model.bean.res.GlobalConfigs;
import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.util.JsonUtils;

import java.util.List;

public class PreferenceHelperImpl implements PreferenceHelper {

    /**
     * Name of the preferences file. Renaming it means values written under the old name are no
     * longer read.
     */
    private static final String PREF_NAME = "preference_customer_flow";
    /**
     * volatile is what makes the double-checked locking in getPreferenceHelperImpl publish a fully
     * constructed instance to other threads.
     */
    private static volatile PreferenceHelperImpl sPreferenceHelperImpl;
    /**
     * One handle shared by every method, so all keys here live in the same file and share one
     * namespace.
     */
    private final SharedPreferences mPreferences;

    /**
     * Private, so the only instance comes from getPreferenceHelperImpl. It depends on
     * App.getContext() returning a usable context the first time it is called.
     */
    private PreferenceHelperImpl() {
        mPreferences = App.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first check skips the lock once the instance exists. The second check, made under the
     * class lock, covers a thread that waited while another one built the instance. Without it, a
     * second instance could replace the first.
     */
    public static PreferenceHelperImpl getPreferenceHelperImpl() {
        if (sPreferenceHelperImpl == null) {
            synchronized (PreferenceHelperImpl.class) {
                if (sPreferenceHelperImpl == null) {
                    sPreferenceHelperImpl = new PreferenceHelperImpl();
                }
            }
        }
        return sPreferenceHelperImpl;
    }


    /**
     * 清空缓存数据
     */
    @Override
    public void clearSPData() {
        // Each reset goes through the normal setter, so the key is overwritten with whatever
        // JsonUtils.toJson(null) produces rather than removed.
        setHomeTemplateList(null);
        setHomeNewYearTemplateList(null);
        setStyles(null);
        setHomeBanner(null);
        setTemplateStoreList(null);
        setOnePagerWork(null);
        setImageOnePagerWork(null);
        setGifVideoOnePagerWork(null);
        setVideoOnePagerWork(null);

        // Set to an empty string, the same default getAudioStyleId returns when nothing is stored,
        // so after clearing it reads as unset.
        setAudioStyleId("");
    }

    @Override
    public void setSkipWelcomePage(boolean isSkip) {
        // apply updates the in-memory values at once and writes to disk in the background. A get
        // that follows on this instance already sees the new value, but a crash before the write
        // finishes can lose it.
        mPreferences.edit().putBoolean("key_sp_skip_welcome_status", isSkip).apply();
    }

    @Override
    public boolean isSkipWelcomePage() {
        // Returns false until a skip has been stored.
        return mPreferences.getBoolean("key_sp_skip_welcome_status", false);
    }

    @Override
    public void setAccessToken(String accessToken) {
        mPreferences.edit().putString("key_sp_new_user_access_token", accessToken).apply();
    }

    @Override
    public String getToken() {
        // Returns an empty string, not null, when no token is stored, so an emptiness test is
        // enough to detect a missing token.
        return mPreferences.getString("key_sp_new_user_access_token", "");
    }

    @Override
    public void setUserId(String userId) {
        mPreferences.edit().putString("key_sp_new_user_id", userId).apply();
    }

    @Override
    public String getUserId() {
        return mPreferences.getString("key_sp_new_user_id", "");
    }

    @Override
    public void setOAID(String aaid) {
        mPreferences.edit().putString("key_sp_oaid", aaid).apply();
    }

    @Override
    public String getOAID() {
        return mPreferences.getString("key_sp_oaid", "");
    }

    @Override
    public void setUserInfo(UserInfo uInfo) {
        // The whole UserInfo is stored as one JSON string. Edits to an object returned by
        // getUserInfo are kept only after it is passed back here.
        mPreferences.edit().putString("key_sp_new_user", JsonUtils.toJson(uInfo)).apply();
    }

    @Override
    public UserInfo getUserInfo() {
        // Parses on every call. When nothing is stored, the empty default string is what gets
        // handed to JsonUtils.fromJson.
        return JsonUtils.fromJson(mPreferences.getString("key_sp_new_user", ""), UserInfo.class);
    }

    @Override
    public void setStyles(List<StyleModelResponse> styles) {
        mPreferences.edit().putString("key_sp_styles", JsonUtils.toJson(styles)).apply();

    }

    @Override
    public List<StyleModelResponse> getStyles() {
        // The list getters pass the element class to fromJsonList because generic type arguments
        // are erased at run time. Without it, the list type alone could not say what each element
        // should be parsed into.
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_styles", ""), StyleModelResponse.class);
    }


    @Override
    public void setOnePagerWork(MyWorksResponse onePagerWork) {
        // The four work-page setters differ only in key, and each replaces that slot's whole
        // serialized response.
        String jsonWorks = JsonUtils.toJson(onePagerWork);
        mPreferences.edit().putString("key_one_page_works", jsonWorks).apply();
    }

    @Override
    public MyWorksResponse loadOnePageWork() {
        return JsonUtils.fromJson(mPreferences.getString("key_one_page_works", ""), MyWorksResponse.class);
    }

    @Override
    public void setImageOnePagerWork(MyWorksResponse onePagerWork) {
        String jsonWorks = JsonUtils.toJson(onePagerWork);
        mPreferences.edit().putString("key_one_page_works_imgs", jsonWorks).apply();
    }

    @Override
    public MyWorksResponse loadImageOnePageWork() {
        return JsonUtils.fromJson(mPreferences.getString("key_one_page_works_imgs", ""), MyWorksResponse.class);
    }

    @Override
    public void setGifVideoOnePagerWork(MyWorksResponse onePagerWork) {
        String jsonWorks = JsonUtils.toJson(onePagerWork);
        // The gif-video slot uses the key ending "_videos" and the video slot uses "_real_videos".
        // Both pairs must keep their own distinct key, or they will overwrite each other.
        mPreferences.edit().putString("key_one_page_works_videos", jsonWorks).apply();
    }

    @Override
    public MyWorksResponse loadGifVideoOnePageWork() {
        return JsonUtils.fromJson(mPreferences.getString("key_one_page_works_videos", ""), MyWorksResponse.class);
    }

    @Override
    public void setVideoOnePagerWork(MyWorksResponse onePagerWork) {
        String jsonWorks = JsonUtils.toJson(onePagerWork);
        mPreferences.edit().putString("key_one_page_works_real_videos", jsonWorks).apply();
    }

    @Override
    public MyWorksResponse loadVideoOnePageWork() {
        return JsonUtils.fromJson(mPreferences.getString("key_one_page_works_real_videos", ""), MyWorksResponse.class);
    }

    @Override
    public void setUsedModelId(String modelId) {
        mPreferences.edit().putString("MODEL_USED_LAST", modelId).apply();
    }

    @Override
    public String getUsedModelId() {
        // A null default tells "never saved" apart from an empty id.
        return mPreferences.getString("MODEL_USED_LAST", null);
    }

    @Override
    public void setSwitchLanguage(boolean isSwitch) {
        mPreferences.edit().putBoolean("key_sp_switch_language", isSwitch).apply();
    }

    @Override
    public boolean isSwitchLanguage() {
        return mPreferences.getBoolean("key_sp_switch_language", false);
    }

    @Override
    public void setLanguage(String language) {
        mPreferences.edit().putString("key_sp_language", language).apply();
    }

    @Override
    public String getLanguage() {
        return mPreferences.getString("key_sp_language", "");
    }

    /**
     * 设置 更新检测、数据与缓存更新检测 更新检测间隔对比时间
     */
    @Override
    public void setReqUpdateTime() {
        // Stores epoch milliseconds from the device clock. If the clock is later set back, now
        // minus this value can come out negative.
        mPreferences.edit().putLong("key_sp_update_time", System.currentTimeMillis()).apply();
    }

    @Override
    public long getReqUpdateTime() {
        // 0 means the stamp has never been written.
        return mPreferences.getLong("key_sp_update_time", 0);
    }

    @Override
    public void setGlobalConfigs(List<GlobalConfigs> globalConfigs) {
        mPreferences.edit().putString("key_sp_global_configs", JsonUtils.toJson(globalConfigs)).apply();

    }

    @Override
    public List<GlobalConfigs> getGlobalConfigs() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_global_configs", ""), GlobalConfigs.class);
    }

    @Override
    public String getAudioStyleId() {
        return mPreferences.getString("key_sp_audio_style_id", "");
    }

    @Override
    public void setAudioStyleId(String styleId) {
        // clearSPData resets this value to an empty string.
        mPreferences.edit().putString("key_sp_audio_style_id", styleId).apply();
    }

    @Override
    public void setAudioStyleList(List<AudioListResponse> list) {
        String res = JsonUtils.toJson(list);
        mPreferences.edit().putString("key_sp_audio_list", res).apply();
    }

    @Override
    public List<AudioListResponse> getAudioStyleList() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_audio_list", ""), AudioListResponse.class);
    }

    @Override
    public List<Template> getHomeTemplateList() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_new_home_template", ""), Template.class);
    }

    @Override
    public void setHomeTemplateList(List<Template> info) {
        mPreferences.edit().putString("key_sp_new_home_template", JsonUtils.toJson(info)).apply();
    }

    @Override
    public List<Template> getHomeNewYearTemplateList() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_new_home_new_year_template", ""), Template.class);
    }

    @Override
    public void setHomeNewYearTemplateList(List<Template> info) {
        mPreferences.edit().putString("key_sp_new_home_new_year_template", JsonUtils.toJson(info)).apply();
    }

    @Override
    public void setSpareModels(List<SpareModel> list) {
        mPreferences.edit().putString("key_sp_spare_model", JsonUtils.toJson(list)).apply();
    }

    @Override
    public List<SpareModel> getSpareModels() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_spare_model", ""), SpareModel.class);
    }

    @Override
    public boolean isFirstCreateSpare() {
        if (AccountManager.getInstance().isLoggedIn()) {
            // The key is the fixed prefix with the user id appended. For example, user id 42 gives
            // "first_create_spare42", so each account keeps its own flag, and it reads true until
            // set false.
            return mPreferences.getBoolean("first_create_spare" + AccountManager.getInstance().getUserId(), true);
        }
        // Logged-out callers always get true, because there is no user id to build the key from.
        return true;

    }

    @Override
    public void setFirstCreateSpare(boolean b) {
        // When nobody is logged in nothing is written, which keeps the flag from landing under a
        // key with no user.
        if (AccountManager.getInstance().isLoggedIn()) {
            mPreferences.edit().putBoolean("first_create_spare" + AccountManager.getInstance().getUserId(), b).apply();
        }
    }

    @Override
    public List<BannerActivityResponse> getHomeBanner() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_new_home_banner", ""), BannerActivityResponse.class);
    }

    @Override
    public void setHomeBanner(List<BannerActivityResponse> homeBanner) {
        mPreferences.edit().putString("key_sp_new_home_banner", JsonUtils.toJson(homeBanner)).apply();
    }

    @Override
    public List<ChannelModel> getChannelList() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_channel_list", ""), ChannelModel.class);
    }

    @Override
    public void setChannelList(List<ChannelModel> list) {
        mPreferences.edit().putString("key_sp_channel_list", JsonUtils.toJson(list)).apply();
    }

    @Override
    public void setShowCustomerMask(boolean isShow) {
        mPreferences.edit().putBoolean("key_sp_mask_customer", isShow).apply();
    }

    @Override
    public boolean isShowCustomerMask() {
        // Returns true when no value has been stored yet.
        return mPreferences.getBoolean("key_sp_mask_customer", true);
    }

    @Override
    public void setMyAudioList(List<ConfirmMyAudio> list) {
        mPreferences.edit().putString("key_sp_my_audio_list", JsonUtils.toJson(list)).apply();
    }

    @Override
    public List<ConfirmMyAudio> getMyAudioList() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_my_audio_list", ""), ConfirmMyAudio.class);
    }

    @Override
    public String getMyAudioId() {
        return mPreferences.getString("key_sp_my_audio_id", "");
    }

    @Override
    public void setMyAudioId(String myAudioId) {
        mPreferences.edit().putString("key_sp_my_audio_id", myAudioId).apply();
    }

    @Override
    public void setShowGuideLayout(boolean isShowLayout) {
        mPreferences.edit().putBoolean("key_show_guide_configs", isShowLayout).apply();
    }

    @Override
    public boolean isShowGuideLayout() {
        return mPreferences.getBoolean("key_show_guide_configs", false);
    }

    @Override
    public void setGifList(List<GifResponse> list) {
        // The GIF list is stored under key_sp_video_list. setGifList and getGifList must keep
        // using this same key.
        mPreferences.edit().putString("key_sp_video_list", JsonUtils.toJson(list)).apply();
    }

    @Override
    public List<GifResponse> getGifList() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_video_list", ""), GifResponse.class);
    }

    @Override
    public PromptListModel getPrompts() {
        return JsonUtils.fromJson(mPreferences.getString("key_prompt_configs", ""), PromptListModel.class);
    }

    @Override
    public void setPrompts(PromptListModel promptModels) {
        mPreferences.edit().putString("key_prompt_configs", JsonUtils.toJson(promptModels)).apply();
    }

    @Override
    public BannerActivityResponse getBannerActivityModel() {
        return JsonUtils.fromJson(mPreferences.getString("key_sp_banner_model", ""), BannerActivityResponse.class);
    }

    @Override
    public void setBannerActivityModel(BannerActivityResponse bannerActivityModel) {
        mPreferences.edit().putString("key_sp_banner_model", JsonUtils.toJson(bannerActivityModel)).apply();
    }

    @Override
    public void setPushDeviceToken(String pushDeviceToken) {
        mPreferences.edit().putString("key_sp_push_device_token", pushDeviceToken).apply();
    }

    @Override
    public String getPushDeviceToken() {
        return mPreferences.getString("key_sp_push_device_token", "");
    }

    @Override
    public void setFirstLaunchForLanguage(boolean firstLaunch) {
        mPreferences.edit().putBoolean("key_sp_first_launch_for_language", firstLaunch).apply();
    }

    @Override
    public boolean isFirstLaunchForLanguage() {
        // Returns true when no value has been stored yet.
        return mPreferences.getBoolean("key_sp_first_launch_for_language", true);
    }

    @Override
    public void setNotificationDenied(boolean mNotificationDenied) {
        mPreferences.edit().putBoolean("key_sp_notification_denied", mNotificationDenied).apply();
    }

    @Override
    public boolean isNotificationDenied() {
        // Returns false until a denial has been recorded.
        return mPreferences.getBoolean("key_sp_notification_denied", false);
    }

    @Override
    public void setNotificationHandOpen(boolean isNotificationOpen) {
        mPreferences.edit().putBoolean("key_sp_notification_hand_open", isNotificationOpen).apply();
    }

    @Override
    public boolean isNotificationHandOpen() {
        return mPreferences.getBoolean("key_sp_notification_hand_open", false);
    }

    @Override
    public void setTemplateStoreList(List<NewTemplateListResponse> list) {
        mPreferences.edit().putString("key_sp_new_template_store_list", JsonUtils.toJson(list)).apply();
    }

    @Override
    public List<NewTemplateListResponse> getTemplateStoreList() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_new_template_store_list", ""), NewTemplateListResponse.class);
    }

    @Override
    public void setHomeActiveTxt(String homeActiveTxt) {
        mPreferences.edit().putString("key_sp_home_active_txt", homeActiveTxt).apply();
    }

    @Override
    public String getHomeActiveTxt() {
        return mPreferences.getString("key_sp_home_active_txt", "");
    }

    @Override
    public boolean isShowAIResultTipLayout() {
        // Returns false when no value has been stored yet.
        return mPreferences.getBoolean("key_is_show_result_tip_layout", false);
    }

    @Override
    public void setShowAIResultTipLayout(boolean isShow) {
        mPreferences.edit().putBoolean("key_is_show_result_tip_layout", isShow).apply();
    }

    @Override
    public void setDicInfoByPrompt(List<DicModelResponse> dicInfoByPrompt) {
        mPreferences.edit().putString("key_prompt_dic_info", JsonUtils.toJson(dicInfoByPrompt)).apply();
    }

    @Override
    public List<DicModelResponse> getDicInfoByPrompt() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_prompt_dic_info", ""), DicModelResponse.class);
    }

    @Override
    public void setShowPrivacy(boolean isShow) {
        mPreferences.edit().putBoolean("key_sp_show_privacy", isShow).apply();
    }

    @Override
    public boolean isShowPrivacy() {
        return mPreferences.getBoolean("key_sp_show_privacy", false);
    }

    @Override
    public void setLineGuideStatus(boolean isShow) {
        mPreferences.edit().putBoolean("key_sp_line_guide_status", isShow).apply();
    }

    @Override
    public boolean loadLineGuideStatus() {
        return mPreferences.getBoolean("key_sp_line_guide_status", false);
    }

    @Override
    public void setLocalAudioConfig(AudioConfigResponse localAudioConfig) {
        mPreferences.edit().putString("key_sp_audio_config", JsonUtils.toJson(localAudioConfig)).apply();
    }

    @Override
    public AudioConfigResponse getLocalAudioConfig() {
        return JsonUtils.fromJson(mPreferences.getString("key_sp_audio_config", ""), AudioConfigResponse.class);
    }

    @Override
    public void setShowFirstCreateActivitySparePop(boolean isShow) {
        // Shares its key with isShowCreateActivitySparePop, so this setter and that getter work as
        // one pair despite the different names.
        mPreferences.edit().putBoolean("key_sp_show_create_activity_spare_pop", isShow).apply();
    }

    @Override
    public boolean isShowCreateActivitySparePop() {
        // Returns true when no value has been stored yet.
        return mPreferences.getBoolean("key_sp_show_create_activity_spare_pop", true);
    }

    @Override
    public void setShowUploadPhotoAgreeDialog(boolean isShow) {
        mPreferences.edit().putBoolean("key_sp_show_upload_photo_agree_dialog", isShow).apply();
    }

    @Override
    public boolean isShowUploadPhotoAgreeDialog() {
        // Returns true when no value has been stored yet.
        return mPreferences.getBoolean("key_sp_show_upload_photo_agree_dialog", true);
    }

    @Override
    public void setMainMyWorks(List<SourceItemImages> images) {
        // clearSPData does not reset this list, so it outlives a content reset.
        mPreferences.edit().putString("key_sp_main_my_works", JsonUtils.toJson(images)).apply();
    }

    @Override
    public List<SourceItemImages> getMainMyWorks() {
        return JsonUtils.fromJsonList(mPreferences.getString("key_sp_main_my_works", ""), SourceItemImages.class);
    }

}
