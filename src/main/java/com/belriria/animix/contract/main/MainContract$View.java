package com.belriria.animix.contract.main;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.UpdateInfo;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.template.Template;

import java.util.List;

import view.MvpView;

import app.network.NetException;

/**
 * View side of the main screen contract. The MainContract$Presenter calls these methods with
 * results, errors and loading states.
 */
public interface MainContract$View extends MvpView {

    void showNetWorkError();

    void reload();

    void setSpareModelResult(List<SpareModel> spareModel);

    /**
     * Error counterpart of setSpareModelResult. It carries the network exception instead of a
     * list.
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
