/*
 * Declares one store for small settings and cached server data. Each value is read and written
 * through a matching getter and setter pair. Flags, ids and tokens are plain booleans, strings or
 * a long. Lists and response objects are passed in whole, and PreferenceHelperImpl keeps them as
 * JSON text, so a reader sees only what the last setter wrote. clearSPData resets the cached
 * server content but keeps login, device and onboarding values.
 */
package com.belriria.animix.model.prefs;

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

import java.util.List;

public interface PreferenceHelper {

    /**
     * Resets only the cached lists, the four work pages and the chosen audio style id. The token,
     * user id, user info and every boolean flag stay in place, so this is not a logout.
     */
    void clearSPData();

    void setSkipWelcomePage(boolean isSkip);

    boolean isSkipWelcomePage();

    void setAccessToken(String accessToken);

    String getToken();

    void setUserId(String userId);

    String getUserId();

    void setOAID(String aaid);

    String getOAID();

    void setUserInfo(UserInfo uInfo);

    UserInfo getUserInfo();

    void setStyles(List<StyleModelResponse> styles);

    List<StyleModelResponse> getStyles();

    void setOnePagerWork(MyWorksResponse onePagerWork);

    /**
     * There are four work-page pairs: general, image, gif-video and video. Each pair uses its own
     * key, so saving one never changes the others, and clearSPData resets all four.
     */
    MyWorksResponse loadOnePageWork();

    void setImageOnePagerWork(MyWorksResponse onePagerWork);

    MyWorksResponse loadImageOnePageWork();

    void setGifVideoOnePagerWork(MyWorksResponse onePagerWork);

    MyWorksResponse loadGifVideoOnePageWork();

    void setVideoOnePagerWork(MyWorksResponse onePagerWork);

    MyWorksResponse loadVideoOnePageWork();

    void setUsedModelId(String modelId);

    /**
     * Returns null, not an empty string, when nothing has been saved. Every other string getter
     * here returns an empty string instead, so callers of this one must check for null.
     */
    String getUsedModelId();

    void setSwitchLanguage(boolean isSwitch);

    boolean isSwitchLanguage();

    void setLanguage(String language);

    String getLanguage();

    /**
     * Takes no argument because the implementation stamps the current wall-clock time in
     * milliseconds itself.
     */
    void setReqUpdateTime();

    /**
     * Returns 0 when setReqUpdateTime has never run. Any elapsed time worked out as now minus this
     * value is then as large as the epoch time itself.
     */
    long getReqUpdateTime();

    void setGlobalConfigs(List<GlobalConfigs> globalConfigs);

    List<GlobalConfigs> getGlobalConfigs();

    /**
     * 获取 音频风格id
     */
    String getAudioStyleId();

    /**
     * 设置 音频风格id
     */
    void setAudioStyleId(String styleId);

    /**
     * 设置 音频风格配置列表
     */
    void setAudioStyleList(List<AudioListResponse> list);

    List<AudioListResponse> getAudioStyleList();

    List<Template> getHomeTemplateList();

    void setHomeTemplateList(List<Template> info);

    List<Template> getHomeNewYearTemplateList();

    void setHomeNewYearTemplateList(List<Template> info);

    void setSpareModels(List<SpareModel> list);

    List<SpareModel> getSpareModels();

    /**
     * The flag is stored per logged-in user. With nobody logged in the answer is always true, and
     * setFirstCreateSpare does nothing, so a value set while logged out is lost.
     */
    boolean isFirstCreateSpare();

    void setFirstCreateSpare(boolean b);

    List<BannerActivityResponse> getHomeBanner();

    void setHomeBanner(List<BannerActivityResponse> homeBanner);

    List<ChannelModel> getChannelList();

    void setChannelList(List<ChannelModel> list);

    void setShowCustomerMask(boolean isShow);

    /**
     * Returns true when no value has been stored yet.
     */
    boolean isShowCustomerMask();

    void setMyAudioList(List<ConfirmMyAudio> list);

    List<ConfirmMyAudio> getMyAudioList();

    String getMyAudioId();

    void setMyAudioId(String myAudioId);

    void setShowGuideLayout(boolean isShowLayout);

    boolean isShowGuideLayout();

    void setGifList(List<GifResponse> list);

    List<GifResponse> getGifList();

    PromptListModel getPrompts();

    void setPrompts(PromptListModel promptModels);

    BannerActivityResponse getBannerActivityModel();

    void setBannerActivityModel(BannerActivityResponse bannerActivityModel);

    void setPushDeviceToken(String pushDeviceToken);

    String getPushDeviceToken();

    void setFirstLaunchForLanguage(boolean firstLaunch);

    boolean isFirstLaunchForLanguage();

    void setNotificationDenied(boolean mNotificationDenied);

    boolean isNotificationDenied();

    void setNotificationHandOpen(boolean isNotificationOpen);

    boolean isNotificationHandOpen();

    void setTemplateStoreList(List<NewTemplateListResponse> list);

    List<NewTemplateListResponse> getTemplateStoreList();

    void setHomeActiveTxt(String homeActiveTxt);

    String getHomeActiveTxt();

    boolean isShowAIResultTipLayout();

    void setShowAIResultTipLayout(boolean isShow);

    void setDicInfoByPrompt(List<DicModelResponse> dicInfoByPrompt);

    List<DicModelResponse> getDicInfoByPrompt();

    void setShowPrivacy(boolean isShow);

    boolean isShowPrivacy();

    void setLineGuideStatus(boolean isShow);

    boolean loadLineGuideStatus();

    void setLocalAudioConfig(AudioConfigResponse conf);

    AudioConfigResponse getLocalAudioConfig();

    /**
     * Writes the same key that isShowCreateActivitySparePop reads, even though the names differ.
     * When unset, that getter returns true.
     */
    void setShowFirstCreateActivitySparePop(boolean isShow);

    boolean isShowCreateActivitySparePop();

    void setShowUploadPhotoAgreeDialog(boolean isShow);

    boolean isShowUploadPhotoAgreeDialog();

    void setMainMyWorks(List<SourceItemImages> images);

    List<SourceItemImages> getMainMyWorks();
}
