package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.template.Template;

import java.util.List;

import view.MvpView;

public interface ActiveSingleTemplateContract$View extends MvpView {

    void showLoading();

    void showNormal();

    void showErrorMsg(String error);

    void showNetWorkError();

    void reload();

    void showError();

    void dismissProgress();

    void setQueryResult(List<SpareModel> spareModelList);

    void setTemplateDetails(Template data);

    /**
     * Only the daily task has a result callback here. templateTask on the presenter has no
     * matching one in this view.
     */
    void setTemplateDailyResult(GenerationResponse data);

    void errorFinish();
}
