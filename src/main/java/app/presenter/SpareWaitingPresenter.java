/*
 * Presenter that reads and writes notification flags and reads cached global configs. Each call
 * delegates straight to preferenceHelper, with no requests and no view callbacks.
 */
package app.presenter;

import com.belriria.animix.contract.SpareWaitingContract;
import com.belriria.animix.model.bean.res.GlobalConfigs;

import java.util.List;

import app.base.BasePresenter2;

public class SpareWaitingPresenter extends BasePresenter2<SpareWaitingContract.View> implements SpareWaitingContract.Presenter {

    @Override
    public boolean isNotificationHandOpen() {
        return preferenceHelper.isNotificationHandOpen();
    }

    @Override
    public void setNotificationHandOpen(boolean notificationHandOpen) {
        preferenceHelper.setNotificationHandOpen(notificationHandOpen);
    }

    @Override
    public boolean isNotificationDenied() {
        return preferenceHelper.isNotificationDenied();
    }

    @Override
    public void setNotificationDenied(boolean notificationDenied) {
        preferenceHelper.setNotificationDenied(notificationDenied);
    }

    /**
     * No request is made here, so the list is only as current as the last write to preferences.
     */
    @Override
    public List<GlobalConfigs> getLocalGlobalConfigs() {
        return preferenceHelper.getGlobalConfigs();
    }
}
