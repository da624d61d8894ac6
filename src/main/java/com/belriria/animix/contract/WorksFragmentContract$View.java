package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.model.bean.res.UserInfo;

import view.MvpView;

public interface WorksFragmentContract$View extends MvpView {

    public void showLoading();

    public void reload();

    public void dismissProgress();

    public void showErrorMsg(String msg);

    public void showError();

    public void showNormal();

    public void showNetWorkError();

    void setQueryArtWork(MyWorksResponse data);

    void setQueryGeneratingWork(MyWorksResponse data);

    /**
     * Takes no ids, so the view cannot tell from this call which deletes succeeded.
     */
    void requestDeleteImagesSuccess();

    void updateUserInfo(UserInfo user);
}
