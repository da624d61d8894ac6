/*
 * Covers the main screen's view–presenter pair. The presenter fetches spare models, user info, the
 * gif list, styles and update info. The view receives model lists or their errors, styles,
 * templates, banners, login error codes and an update dialog.
 */
package com.belriria.animix.contract.main;

import android.app.Activity;
import android.content.Context;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.UpdateInfo;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.template.Template;

import java.util.List;

import app.network.NetException;

import presenter.BasePresenter;

import view.MvpView;

public interface MainContract {

    public interface View extends MvpView {

        void showNetWorkError();

        void reload();

        void setSpareModelResult(List<SpareModel> spareModel);

        /**
         * Model loading failures carry the whole NetException rather than a message string, unlike
         * showErrorMsg.
         */
        void setSpareModelResultError(NetException exception);



        void loginError(int code);

        void dismissProgress();

        void setStyles(List<StyleModelResponse> styleModel);

        void showError();

        void showLoading();

        void showNormal();

        void showUpdateDialog(UpdateInfo version);

        void showErrorMsg(String errorMsg);

        void getTemplateListResult(List<Template> templates);

        void getHomeBannerResult(List<BannerActivityResponse> bannerActivityResponse);

    }

    public interface Presenter extends BasePresenter {

        void getSpareModel();

        void getUserInfo(Activity activity);

        void getGifList();

        void getStyles();

        void getUpdate(Context activity);

        /**
         * setReqUpdateTime and isReqUpdate are a setter and a query over presenter state. The
         * switch-language flag below is kept the same way, through a setter and a getter.
         */
        void setReqUpdateTime();

        boolean isReqUpdate();

        boolean isSwitchLanguage();

        void setSwitchLanguage(boolean isSwitchLanguage);

        //取消订阅
        @Override
        void unSubscription();

        //绑定view
        @Override
        void attachView(MvpView mvpView);

        //解绑view
        @Override
        void detachView();

        //判断view是否被绑定
        boolean isViewAttach();



    }
}
