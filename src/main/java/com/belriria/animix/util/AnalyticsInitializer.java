package com.belriria.animix.util;

import android.content.Context;

import com.belriria.animix.constants.CommonConstant;
import com.belriria.animix.constants.Url;
import com.quaroria.sdk.AnalyticsClient;
import com.quaroria.sdk.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the analytics SDKs once the user has accepted the privacy policy: Umeng (app key and
 * channel, which push registration needs too) and the app's own analytics client, which sends
 * its events to the app's server under ANALYTICS_PATH.
 */
public class AnalyticsInitializer {

    public static final String ANALYTICS_PATH = "analytics/";

    public static void initAnalytics(Context context) {
        String channel = DeviceInfo.getUmengChannel(context);
        UMConfigure.init(context, CommonConstant.getUmAppkey(), channel, UMConfigure.DEVICE_TYPE_PHONE,
                CommonConstant.getUmMessageSecret());

        AnalyticsConfig config = new AnalyticsConfig.Builder(context)
                .setAppId(CommonConstant.getAgAppId())
                .setChannel(channel)
                .setServerUrl(Url.getHost() + ANALYTICS_PATH)
                .build();
        AnalyticsClient.getInstance().setConfig(config);
    }
}
