/*
 * Declares the key-value settings store the app reads and writes. It covers plain values such as
 * tokens, ids, language and flags, and cached server lists and objects such as banners, channels,
 * styles and templates. Each value has a getter and a setter, though the names do not always
 * match. In PreferenceHelperImpl, setAccessToken pairs with getToken and setLineGuideStatus with
 * loadLineGuideStatus.
 */
package com.belriria.animix.cn.model.prefs;

import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.model.bean.req.ChannelModel;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.model.bean.res.UserInfo;
import com.belriria.animix.cn.model.bean.res.template.TemplateListResponse;

import java.util.List;

/**
 * SP 接口
 */
public interface PreferenceHelper {

    BannerActivityResponse getBannerActivityModel();

    List<ChannelModel> getChannelList();

    List<BannerActivityResponse> getHomeBanner();

    String getLanguage();

    List<SourceItemImages> getMainMyWorks();

    String getOAID();

    String getPushDeviceToken();

    long getReqUpdateTime();

    List<SpareModel> getSpareModels();

    List<StyleModelResponse> getStyles();

    List<TemplateListResponse> getTemplateList();

    String getToken();

    String getUsedModelId();

    String getUserId();

    UserInfo getUserInfo();

    String getWXAppID();

    boolean isFirstLaunchForLanguage();

    boolean isNotificationDenied();

    boolean isShowCustomerMask();

    boolean isShowPrivacy();

    boolean isSkipWelcomePage();

    boolean loadLineGuideStatus();

    void setAccessToken(String accessToken);

    void setBannerActivityModel(BannerActivityResponse model);

    void setChannelList(List<ChannelModel> channelList);

    void setFirstLaunchForLanguage(boolean first);

    void setHomeBanner(List<BannerActivityResponse> bannerActivityModel);

    void setLanguage(String language);

    void setLineGuideStatus(boolean status);

    void setMainMyWorks(List<SourceItemImages> works);

    void setNotificationDenied(boolean deniedStatus);

    void setOAID(String oaid);

    void setPushDeviceToken(String pushToken);

    /**
     * Takes no argument: the implementation records the time itself, and getReqUpdateTime returns
     * what was recorded.
     */
    void setReqUpdateTime();

    void setShowCustomerMask(boolean show);

    void setShowPrivacy(boolean showStatus);

    void setSkipWelcomePage(boolean status);

    void setSpareModels(List<SpareModel> spareModels);

    void setStyles(List<StyleModelResponse> styleModels);

    void setTemplateList(List<TemplateListResponse> list);

    void setUsedModelId(String id);

    void setUserId(String userId);

    void setUserInfo(UserInfo userInfo);

    void setWXAppID(String wxAppId);

    /**
     * Clears only part of the stored data; in PreferenceHelperImpl that is the template list, the
     * styles and the home banner.
     */
    void clearSPData();
}
