/*
 * Unwraps server responses for RxJava subscribers. A success flag sends the payload to onSuccess
 * and then the whole response to onSuccessResponse. A failure becomes a NetException for
 * onFailure, then a showMessage call, and for some codes an EventBus event. Transport errors
 * become a code-0 NetException with a localized message.
 */
package app.network;

import android.text.TextUtils;

import com.belriria.animix.model.bean.base.BaseResponse;
import com.belriria.animix.model.event.AccountCancelEvent;
import com.belriria.animix.model.event.RemoteLoginEvent;
import com.belriria.animix.model.event.TokenExpireEvent;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: BaseObserver
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    /**
     * A null container is allowed, but then the caller must dispose this observer itself.
     */
    public BaseObserver(CompositeDisposable disposables) {
        if (disposables != null) {
            disposables.add(this);
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getResult());
            onSuccessResponse(response);
        } else {
            int code = response.getCode();
            String message = response.getMessage();
            // 这些错误码不向用户展示服务器返回的信息
            if (code == 50089 || code == 50087 || code == 41004
                    || code == 41005 || code == 41006 || code == 41008) {
                // For these codes the server text is blanked, so both onFailure and showMessage
                // receive an empty string.
                message = "";
            }
            onFailure(new NetException(code, message));
            showMessage(message);
            // Events are posted only after onFailure and showMessage have run; 41004 and 41006 are
            // silenced but post nothing.
            if (code == 50089 || code == 50087) {
                EventBus.getDefault().post(new TokenExpireEvent());
            } else if (code == 41005) {
                EventBus.getDefault().post(new RemoteLoginEvent());
            } else if (code == 41008) {
                EventBus.getDefault().post(new AccountCancelEvent());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("BaseObserver", "errMsg-->" + e.getMessage());
        // The throwable is only logged, so subclasses never see the original exception.
        onFailure(new NetException(0, getNetworkErrorMessage()));
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(NetException e);

    /**
     * 弹框信息可重写此方法自行处理
     */
    protected void showMessage(String message) {

    }

    protected void onSuccessResponse(BaseResponse<T> data) {

    }

    /**
     * 按当前语言返回网络错误提示
     */
    private String getNetworkErrorMessage() {
        // Matches the language code exactly: zh, ko, ja and en each get their own text, and any
        // other value, including null, falls through to the Chinese message.
        String language = LanguageUtils.getLanguage();
        return TextUtils.equals("zh", language) ? "网络错误，请稍后重试" :
                TextUtils.equals("ko", language) ? "네트워크 오류가 발생했습니다. 나중에 다시 시도해주세요." :
                        TextUtils.equals("ja", language) ? "ネットワークエラーが発生しました。 後ほど再試行してください。" :
                                TextUtils.equals("en", language) ? "Network error, please try again later.":
                                        TextUtils.equals("Android", "Android_CN") ? "Network error, please try again later." :
                                                TextUtils.equals("Android_JP", "Android_CN") ? "ネットワークエラーが発生しました。 後ほど再試行してください。" :
                                                        "网络错误，请稍后重试";
    }
}
