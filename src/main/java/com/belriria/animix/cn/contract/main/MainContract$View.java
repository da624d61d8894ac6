/*
 * Declares view callbacks. They cover the seven shared states, a login error carrying an int code,
 * and an update dialog fed with UpdateInfo. Result callbacks deliver models, styles, banners,
 * templates and works lists.
 */
package com.belriria.animix.cn.contract.main;

import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.model.bean.UpdateInfo;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.model.bean.res.template.TemplateListResponse;

import java.util.List;

import view.BaseView;

import network.ApiError;

public interface MainContract$View extends BaseView {

    void showErrorMsg(String msg);

    void showLoading();

    void dismissProgress();

    void showError();

    void reload();

    void showNetWorkError();

    void showNormal();

    /**
     * Receives an int code rather than a message string.
     */
    void loginError(int code);

    void showUpdateDialog(UpdateInfo response);

    void setSpareModelResult(List<SpareModel> result);

    /**
     * Failure counterpart of setSpareModelResult, receiving an ApiError instead of a list.
     */
    void setSpareModelResultError(ApiError error);

    void setStyles(List<StyleModelResponse> styles);

    /**
     * Although named like a getter, it returns void and receives the banner list, as do the two
     * callbacks after it.
     */
    void getHomeBannerResult(List<BannerActivityResponse> result);

    void getTemplateListResult(List<TemplateListResponse> result);

    /**
     * Receives SourceItemImages records rather than a dedicated works type.
     */
    void getMyWorksResponse(List<SourceItemImages> result);
}
