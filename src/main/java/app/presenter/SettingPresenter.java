/*
 * Sends account cancellation and logout requests and reports the outcome to the settings view.
 * Both methods share one failure rule: dismiss the view's progress if a view is attached, then
 * show the server message as a toast unless the error code is 41004, 41005 or 41006.
 */
package app.presenter;

import com.belriria.animix.contract.SettingContract;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import app.network.BaseObserver;
import app.network.NetException;
import app.base.BasePresenter2;

public class SettingPresenter extends BasePresenter2<SettingContract.View> implements SettingContract.Presenter {

    @Override
    public void cancelAccount() {
        // The response string is not used; success only triggers cancelAccountResult.
        apiService.cancelAccount()
                .compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<String>(compositeDisposable) {
                    @Override
                    public void onSuccess(String response) {
                        view.cancelAccountResult();
                    }

                    @Override
                    public void onFailure(NetException throwable) {
                        int code = throwable.getCode();
                        if (view != null) {
                            view.dismissProgress();
                        }
                        // For these three codes the progress is still dismissed, but no message is
                        // shown.
                        if (code!=41004 && code!=41005 && code!=41006) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });

    }
@Override
    public void logout() {
        apiService.logout()
                .compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<String>(compositeDisposable) {
                    @Override
                    public void onSuccess(String response) {
                        // Unlike cancelAccount, this passes the server's response string on to the
                        // view.
                        view.logoutStatus(response);
                    }

                    @Override
                    public void onFailure(NetException throwable) {
                        if (view != null) {
                            view.dismissProgress();
                        }
                        int code = throwable.getCode();
                        if (code!=41004 && code!=41005 && code!=41006) {
                            ToastUtil.showToast(throwable.getMessage());
                        }
                    }
                });

    }
}
