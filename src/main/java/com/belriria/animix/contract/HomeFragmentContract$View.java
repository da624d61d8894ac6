package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.template.Template;

import java.util.List;

import view.MvpView;

/**
 * Declares the same callbacks as HomeNewYearFragmentContract$View.
 */
public interface HomeFragmentContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);

    /**
     * The result arrives as a plain String.
     */
    void getHomeActiveTxtResult(String message);

    void showHomeBannerResult(List<BannerActivityResponse> bannerActivityResponses);

    void getHomeTemplateListResult(List<Template> list);

    /**
     * The failure callback takes no arguments, so no reason reaches the screen.
     */
    void getHomeTemplateListResultFail();

    void setSpareModelResult(List<SpareModel> spareModelList);

}
