/*
 * Settings for the analytics client, created only through Builder because the constructor is
 * private. build resolves each value with fallbacks: explicit builder values first, then manifest
 * meta-data keys. For the channel, a value already persisted in PreferenceStore wins over both,
 * and a resolved value is written back. The session timeout falls back to 30000 ms for tiny
 * values, and the server URL is copied as given.
 */
package com.quaroria.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.quaroria.sdk.utils.oaid.helpers.DevicesIDsHelper;

import com.quaroria.sdk.prefs.PreferenceStore;

import com.quaroria.sdk.utils.DeviceInfo;

public class AnalyticsConfig {
    private Context context;
    private String appId;
    private String subAppId;
    private String channel;
    private boolean useHttps;
    private long sessionContinueMillis;
    private String serverUrl;

    public String getAppId2() {
        return appId;
    }

    public String getChannel2() {
        return channel;
    }

    public Context getContext() {
        return context;
    }

    public long getSessionContinueMillis2() {
        return sessionContinueMillis;
    }

    public String getSubAppId2() {
        return subAppId;
    }

    /**
     * Where events are sent, ending with '/'.
     */
    public String getServerUrl() {
        return serverUrl;
    }

    // Stores the oaid once the helper reports it, or marks it as unavailable
    private DevicesIDsHelper devicesIdsHelper = new DevicesIDsHelper(new DevicesIDsHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(String oaid) {
            // An empty or null oaid from the helper records that no oaid is available, instead of
            // storing an empty value.
            if (TextUtils.isEmpty(oaid)) {
                PreferenceStore.getInstance(getContext()).setOaidAvailable(false);
            } else {
                PreferenceStore.getInstance(getContext()).setOaid(oaid);
            }
        }
    });

    private AnalyticsConfig() {}

    public static class Builder {
        private Context context;
        private String appId;
        private String subAppId;
        private String channel;
        private boolean useHttps = true;
        private long sessionContinueMillis;
        private String serverUrl;

        /**
         * Keeps the application context, so the config never holds on to an activity. The store is
         * obtained with the passed context before any getter uses it.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
            PreferenceStore.getInstance(context);
        }

        /**
         * An empty or unset app id falls back to the ANG_APPID meta-data; the sub app id falls
         * back to ANG_SUBAPPID the same way.
         */
        private String getAppId() {
            if (TextUtils.isEmpty(appId)) {
                return DeviceInfo.getMetaData(context, "ANG_APPID");
            }
            return appId;
        }

        /**
         * Priority is the stored channel, then setChannel, then the ANG_CHANNEL meta-data. The
         * result is persisted, so once a non-empty channel is stored, later builders ignore their
         * own setChannel value.
         */
        private String getChannel() {
            String value = PreferenceStore.getInstance(context).getChannel();
            if (!TextUtils.isEmpty(value)) {
                return value;
            }

            value = this.channel;
            if (TextUtils.isEmpty(value)) {
                value = DeviceInfo.getMetaData(context, "ANG_CHANNEL");
            }

            PreferenceStore.getInstance(context).setChannel(value);
            return value;
        }

        /**
         * Values of 1 ms or less, including 0 when never set, become 30000; 2 or more is used
         * unchanged.
         */
        private long getSessionContinueMillis() {
            if (sessionContinueMillis <= 1) {
                return 30000; // Default 30000 millis
            }
            return sessionContinueMillis;
        }

        private String getSubAppId() {
            if (TextUtils.isEmpty(subAppId)) {
                return DeviceInfo.getMetaData(context, "ANG_SUBAPPID");
            }
            return subAppId;
        }

        /**
         * Each build reads the current builder state and the store. Calling it again after
         * changing a setter can therefore give a different config, except for a channel that is
         * already stored.
         */
        public AnalyticsConfig build() {
            AnalyticsConfig instance = new AnalyticsConfig();
            instance.context = this.context;
            instance.appId = this.getAppId();
            instance.subAppId = this.getSubAppId();
            instance.channel = this.getChannel();
            instance.useHttps = this.useHttps;
            instance.sessionContinueMillis = this.getSessionContinueMillis();
            instance.serverUrl = this.serverUrl;

            return instance;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setSessionContinueMillis(long sessionContinueMillis) {
            this.sessionContinueMillis = sessionContinueMillis;
            return this;
        }

        public Builder setSubAppId(String subAppId) {
            this.subAppId = subAppId;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setUseHttps(boolean https) {
            this.useHttps = https;
            return this;
        }
    }
}
