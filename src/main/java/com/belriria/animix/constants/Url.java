/*
 * Builds the server base address and the web page addresses under it. getHost prefers the system
 * property and otherwise reads the api_host string resource through App.getContext().
 */
package com.belriria.animix.constants;

import android.text.TextUtils;

import com.belriria.animix.App;
import com.belriria.animix.cn.R;

public class Url {

    public static final boolean isDebug = false;

    /**
     * These two constants are computed once, when the class loads, and App must have set its
     * instance by then if the property is absent. Later property changes reach only the getters,
     * which recompute on each call.
     */
    public static final String WEB_PRIVACY_POLICY = getWebPrivacyPolicy();

    public static final String WEB_USEER_AGREEMENT = getWebUserAgreement();

    /**
     * 服务器地址：系统属性 animix.host，没有时取资源 api_host，以 '/' 结尾
     */
    public static String getHost() {
        String host = System.getProperty("animix.host");
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        return App.getContext().getString(R.string.api_host);
    }

    /**
     * The referer is the same string as the host.
     */
    public static String getReferer() {
        return getHost();
    }

    // 隐私政策
    public static String getWebPrivacyPolicy() {
        return getHost() + "web/privacy_policy.html";
    }

    // 用户协议
    public static String getWebUserAgreement() {
        return getHost() + "web/user_agreement.html";
    }

    // 使用攻略
    public static String getWebUseStrategy() {
        return getHost() + "web/use_strategy.html";
    }

    // 会员服务协议
    public static String getMembershipPrivacyUrl() {
        return getHost() + "web/membership_agreement.html";
    }
}
