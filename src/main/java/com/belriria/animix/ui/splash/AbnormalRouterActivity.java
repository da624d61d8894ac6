/*
 * Gives the user a refresh button to retry startup. SplashActivity opens this screen when it
 * routes without a logged-in account. A tap shows progress and asks the presenter for home
 * banners. When they arrive, the account logs in, and on success the user goes to MainActivity, or
 * to its create_spare page unless the last model is USER_CHARACTER. A banner or login failure
 * hides the progress and shows the error message as a toast.
 */
package com.belriria.animix.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.AbnormalRouterContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;

import java.util.List;

import app.network.NetException;
import app.presenter.AbnormalRouterPresenter;

public class AbnormalRouterActivity extends BaseActivity<AbnormalRouterPresenter> implements AbnormalRouterContract.View {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AbnormalRouterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AbnormalRouterPresenter createPresenter() {
        return new AbnormalRouterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abnormal_router;
    }

    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(this);
    }

    @OnClick({R.id.tv_refresh})
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_refresh) {
            showLoading2("");
            // The banner result only triggers the next step: getHomeBannerResult never reads the
            // list and goes straight to login.
            presenter.loadHomeBanner(activity);
        }
    }

    @Override
    public void getHomeBannerResult(List<BannerActivityResponse> responseList) {
        AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
            @Override
            public void onLoginSuccess() {
                UserSpareModel userSpareModel = AccountManager.getInstance().getUserInfo().getUserLastModel();
                // Only a last model whose type is exactly USER_CHARACTER opens the main screen
                // directly; a missing model or any other type opens the create_spare page.
                if (userSpareModel != null && TextUtils.equals(userSpareModel.getModeltype(), "USER_CHARACTER")) {
                    MainActivity.start(activity);
                } else {
                    MainActivity.startFromPage(activity, "create_spare");
                }
                // Finishing is posted to the main handler, so progress is dismissed and this
                // screen closes after the MainActivity start call has returned.
                MainHandler.getInstance().post(()->{
                    finishAfterLogin();
                });
            }

            @Override
            public void onLoginError(String message) {
                dismissProgress();
                ToastUtil.showToast(message);
            }

            private void finishAfterLogin() {
                dismissProgress();
                finish();
            }
        });
    }

    /**********************  mvp result  **********************/
    @Override
    public void getHomeBannerResultError(NetException netException) {
        dismissProgress();
        ToastUtil.showToast(netException.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
