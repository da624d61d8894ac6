/*
 * Implements PreferenceHelper on one private SharedPreferences file, reached through a lazily
 * created process-wide instance. Plain values are stored under fixed string keys. Lists and
 * objects go through JsonUtils: they are serialized to a JSON string on write and parsed back on
 * read. Every setter calls apply(), so the in-memory value changes at once and the disk write
 * happens in the background. Getters supply a default for a key never written, and that default
 * differs by key.
 */
package com.belriria.animix.cn.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.belriria.animix.cn.App;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.model.bean.req.ChannelModel;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.model.bean.res.UserInfo;
import com.belriria.animix.cn.model.bean.res.template.TemplateListResponse;
import com.belriria.animix.cn.util.JsonUtils;

import java.util.List;

public class PreferenceHelperImpl implements PreferenceHelper {

    /**
     * Name of the preferences file; values saved under a different name are not read.
     */
    private static final String PREF_NAME = "preference_customer_flow";
    /**
     * volatile so a thread that sees a non-null reference also sees the fully constructed object
     * in the double-checked lock below.
     */
    private static volatile PreferenceHelperImpl sPreferenceHelperImpl;
    private final SharedPreferences mPreferences;

    public static PreferenceHelperImpl getPreferenceHelperImpl() {

        // The first check, without locking, keeps the common path cheap; the second check inside
        // the lock stops two threads that both saw null from creating two instances.
        if (sPreferenceHelperImpl == null) {
            synchronized (PreferenceHelperImpl.class) {
                if (sPreferenceHelperImpl == null) {
                    sPreferenceHelperImpl = new PreferenceHelperImpl();
                }
            }
        }
        return sPreferenceHelperImpl;
    }

    private PreferenceHelperImpl() {
        // Depends on App.getInstance() returning the application object, so the first call to
        // getPreferenceHelperImpl must come after that is set up.
        mPreferences = App.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public BannerActivityResponse getBannerActivityModel() {
        // A missing key hands JsonUtils an empty string, and the result then depends on JsonUtils.
        String bannerModelString = mPreferences.getString("key_sp_banner_model", "");
        return JsonUtils.fromJson(bannerModelString, BannerActivityResponse.class);
    }

    @Override
    public List<BannerActivityResponse> getHomeBanner() {
        String home = mPreferences.getString("key_sp_home_banner", "");
        // Parsed as a list of BannerActivityResponse; the single banner from
        // getBannerActivityModel lives under a separate key.
        return JsonUtils.fromJsonList(home, BannerActivityResponse.class);
    }

    @Override
    public List<ChannelModel> getChannelList() {
        String channelList = mPreferences.getString("key_sp_channel_list", "");
        return JsonUtils.fromJsonList(channelList, ChannelModel.class);
    }

    @Override
    public String getLanguage() {
        // Defaults to "zh" until setLanguage stores another value.
        return mPreferences.getString("key_sp_language", "zh");
    }

    @Override
    public List<SourceItemImages> getMainMyWorks() {
        String myWorks = mPreferences.getString("key_sp_main_my_works", "");
        return JsonUtils.fromJsonList(myWorks, SourceItemImages.class);
    }

    @Override
    public String getOAID() {
        return mPreferences.getString("key_sp_oaid", "");
    }

    @Override
    public String getPushDeviceToken() {
        return mPreferences.getString("key_sp_push_device_token", "");
    }

    @Override
    public long getReqUpdateTime() {
        // 0 means setReqUpdateTime has never run; otherwise the milliseconds since the epoch
        // stored there.
        return mPreferences.getLong("key_sp_update_time", 0);
    }

    @Override
    public List<SpareModel> getSpareModels() {
        String modelsString = mPreferences.getString("key_sp_spare_model", "");
        return JsonUtils.fromJsonList(modelsString, SpareModel.class);
    }

    @Override
    public List<StyleModelResponse> getStyles() {
        String model = mPreferences.getString("key_sp_styles", "");
        return JsonUtils.fromJsonList(model, StyleModelResponse.class);
    }

    @Override
    public List<TemplateListResponse> getTemplateList() {
        String list = mPreferences.getString("key_sp_template_list", "");
        return JsonUtils.fromJsonList(list, TemplateListResponse.class);
    }

    @Override
    public String getToken() {
        // Reads the key that setAccessToken writes; there is no setToken.
        return mPreferences.getString("key_sp_user_access_token", "");
    }

    @Override
    public String getUsedModelId() {
        // Unlike the other string getters this defaults to null, and its key does not follow the
        // key_sp_ pattern, so callers must handle null.
        return mPreferences.getString("MODEL_USED_LAST", null);
    }

    @Override
    public String getUserId() {
        return mPreferences.getString("key_sp_user_id", "");
    }

    @Override
    public UserInfo getUserInfo() {
        String user = mPreferences.getString("key_sp_user", "");
        return JsonUtils.fromJson(user, UserInfo.class);
    }

    @Override
    public String getWXAppID() {
        return mPreferences.getString("key_sp_wx_app_id", "");
    }

    @Override
    public boolean isFirstLaunchForLanguage() {
        // Defaults to true, so a fresh install counts as the first launch until
        // setFirstLaunchForLanguage(false) is stored.
        return mPreferences.getBoolean("key_sp_first_launch_for_language", true);
    }

    @Override
    public boolean isNotificationDenied() {
        return mPreferences.getBoolean("key_sp_notification_denied", false);
    }

    @Override
    public boolean isShowCustomerMask() {
        // Also defaults to true, while the other flags default to false.
        return mPreferences.getBoolean("key_sp_mask_customer",true);
    }

    @Override
    public boolean isShowPrivacy() {
        return mPreferences.getBoolean("key_sp_show_privacy", false);
    }

    @Override
    public boolean isSkipWelcomePage() {
        return mPreferences.getBoolean("key_sp_skip_welcome_status", false);
    }

    @Override
    public boolean loadLineGuideStatus() {
        return mPreferences.getBoolean("key_sp_line_guide_status", false);
    }

    @Override
    public void setAccessToken(String accessToken) {
        // Written under the same key getToken reads.
        mPreferences.edit().putString("key_sp_user_access_token", accessToken).apply();
    }

    @Override
    public void setBannerActivityModel(BannerActivityResponse model) {
        // getBannerActivityModel parses this string back with BannerActivityResponse as the target
        // type.
        String bannerModelString = JsonUtils.toJson(model);
        mPreferences.edit().putString("key_sp_banner_model", bannerModelString).apply();
    }

    @Override
    public void setChannelList(List<ChannelModel> channelList) {
        String channelListString = JsonUtils.toJson(channelList);
        mPreferences.edit().putString("key_sp_channel_list", channelListString).apply();
    }

    @Override
    public void setFirstLaunchForLanguage(boolean first) {
        mPreferences.edit().putBoolean("key_sp_first_launch_for_language", first).apply();
    }

    @Override
    public void setHomeBanner(List<BannerActivityResponse> bannerActivityModel) {
        String s = JsonUtils.toJson(bannerActivityModel);
        mPreferences.edit().putString("key_sp_home_banner", s).apply();
    }

    @Override
    public void setLanguage(String language) {
        mPreferences.edit().putString("key_sp_language", language).apply();
    }

    @Override
    public void setLineGuideStatus(boolean status) {
        mPreferences.edit().putBoolean("key_sp_line_guide_status", status).apply();
    }

    @Override
    public void setMainMyWorks(List<SourceItemImages> works) {
        String myWorks = JsonUtils.toJson(works);
        mPreferences.edit().putString("key_sp_main_my_works", myWorks).apply();
    }

    @Override
    public void setNotificationDenied(boolean deniedStatus) {
        mPreferences.edit().putBoolean("key_sp_notification_denied", deniedStatus).apply();
    }

    @Override
    public void setOAID(String oaid) {
        mPreferences.edit().putString("key_sp_oaid", oaid).apply();
    }

    @Override
    public void setPushDeviceToken(String pushToken) {
        mPreferences.edit().putString("key_sp_push_device_token", pushToken).apply();
    }

    @Override
    public void setReqUpdateTime() {
        // Stores the current wall-clock time in milliseconds; getReqUpdateTime returns 0 until
        // this has run once.
        mPreferences.edit().putLong("key_sp_update_time", System.currentTimeMillis()).apply();
    }

    @Override
    public void setShowCustomerMask(boolean show) {
        mPreferences.edit().putBoolean("key_sp_mask_customer", show).apply();
    }

    @Override
    public void setShowPrivacy(boolean showStatus) {
        mPreferences.edit().putBoolean("key_sp_show_privacy", showStatus).apply();
    }

    @Override
    public void setSkipWelcomePage(boolean status) {
        mPreferences.edit().putBoolean("key_sp_skip_welcome_status", status).apply();
    }

    @Override
    public void setSpareModels(List<SpareModel> spareModels) {
        String modelsString = JsonUtils.toJson(spareModels);
        mPreferences.edit().putString("key_sp_spare_model", modelsString).apply();
    }

    @Override
    public void setStyles(List<StyleModelResponse> styleModels) {
        String model = JsonUtils.toJson(styleModels);
        mPreferences.edit().putString("key_sp_styles", model).apply();
    }

    @Override
    public void setTemplateList(List<TemplateListResponse> list) {
        String templateList = JsonUtils.toJson(list);
        mPreferences.edit().putString("key_sp_template_list", templateList).apply();
    }

    @Override
    public void setUsedModelId(String id) {
        // This key must stay identical to the one read in getUsedModelId.
        mPreferences.edit().putString("MODEL_USED_LAST", id).apply();
    }

    @Override
    public void setUserId(String userId) {
        mPreferences.edit().putString("key_sp_user_id", userId).apply();
    }

    /**
     * save user info
     */
    @Override
    public void setUserInfo(UserInfo userInfo) {
        String user = JsonUtils.toJson(userInfo);
        mPreferences.edit().putString("key_sp_user", user).apply();
    }

    @Override
    public void setWXAppID(String wxAppId) {
        mPreferences.edit().putString("key_sp_wx_app_id", wxAppId).apply();
    }

    @Override
    public void clearSPData() {
        // Only these three cached lists are reset, while tokens, user data and flags stay. Each
        // setter opens its own editor and applies separately, so the three changes are not one
        // atomic write.
        setTemplateList(null);
        setStyles(null);
        setHomeBanner(null);
    }
}
