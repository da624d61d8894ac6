package com.quaroria.sdk.utils.oaid.helpers;

/**
 * Holds the listener that the OAID is reported to. On this build the OAID arrives through the
 * app (OaidManager -> AnalyticsClient.setOaid), so nothing here fetches one.
 */
public class DevicesIDsHelper {
    private final AppIdsUpdater appIdsUpdater;

    public DevicesIDsHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
