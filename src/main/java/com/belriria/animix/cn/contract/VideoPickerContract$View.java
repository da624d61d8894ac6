/*
 * Declares the seven shared view callbacks covering messages, loading, errors, network failure,
 * reload and the normal state.
 */
package com.belriria.animix.cn.contract;

import view.BaseView;

public interface VideoPickerContract$View extends BaseView {

    void showErrorMsg(String msg);

    void showLoading();

    void dismissProgress();

    void showError();

    void reload();

    void showNetWorkError();

    void showNormal();
}
