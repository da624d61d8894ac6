/*
 * Declares the seven shared state callbacks plus result callbacks. These deliver a shared file, an
 * invite-activity status, a list of SpareModel entries and a works response.
 */
package com.belriria.animix.cn.contract;

import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.req.ShareImgModel;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.model.bean.res.MyWorksResponse;

import java.util.List;

import view.BaseView;

public interface WorkPreviewContract$View extends BaseView {

    void showErrorMsg(String msg);

    void showLoading();

    void dismissProgress();

    void showError();

    void reload();

    /**
     * Receives a file path together with a ShareImgModel, the type the presenter's shareImage call
     * also takes.
     */
    void shareImage(String filePath, ShareImgModel model);

    void showNetWorkError();

    void showNormal();

    void showInviteActivityStatus(BannerActivityResponse result);

    void setQueryResult(List<SpareModel> result);

    void setQueryArtWork(MyWorksResponse result);
}
