/*
 * Declares seven view callbacks: error message, loading, dismissal, error, reload, network error
 * and normal state.
 */
package com.belriria.animix.cn.contract;

import view.BaseView;

public interface SpareWaitingContract$View extends BaseView {

    void showErrorMsg(String msg);

    void showLoading();

    void dismissProgress();

    void showError();

    void reload();

    void showNetWorkError();

    void showNormal();
}
