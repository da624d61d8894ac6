package com.belriria.animix.util;

import android.content.Context;

import com.belriria.animix.constants.CommonConstant;
import com.belriria.animix.constants.Url;
import com.quaroria.sdk.AnalyticsClient;
import com.quaroria.sdk.AnalyticsConfig;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * Starts the analytics SDKs once the user has accepted the privacy policy: Umeng (app key and
 * channel, which push registration needs too) and the app's own analytics client, which sends
 * its events to the app's server under ANALYTICS_PATH. Push registers then and stores the device
 * token that requests send.
 */
public class AnalyticsInitializer {

    public static final String ANALYTICS_PATH = "analytics/";

    public static void initAnalytics(Context context) {
        String channel = DeviceInfo.getUmengChannel(context);
        UMConfigure.init(context, CommonConstant.getUmAppkey(), channel, UMConfigure.DEVICE_TYPE_PHONE,
                CommonConstant.getUmMessageSecret());
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                PreferenceHelperImpl.getPreferenceHelperImpl().setPushDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtils.error("AnalyticsInitializer", "push register failed: " + code + " " + message);
            }
        });

        AnalyticsConfig config = new AnalyticsConfig.Builder(context)
                .setAppId(CommonConstant.getAgAppId())
                .setChannel(channel)
                .setServerUrl(Url.getHost() + ANALYTICS_PATH)
                .build();
        AnalyticsClient.getInstance().setConfig(config);
    }
}
