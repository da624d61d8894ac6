/*
 * Presenter-bound fragment on RootFragment whose show, error and reload hooks are empty for
 * subclasses to override; only dismissProgress acts, closing the loading dialog held by
 * AbstractFragment.
 */
package com.belriria.animix.base.fragment;

import android.os.Bundle;
import android.view.View;

import app.base.BasePresenter2;

public abstract class BaseFragment<T extends BasePresenter2> extends RootFragment<T>  {



    public void showError() {
    }

    public void showErrorMsg(String msg) {
    }

    public void reload() {

    }

    public void showNetWorkError() {
    }

    public void showNormal() {
    }

    public void showLoading() {
    }

    public void dismissProgress() {
        // Has no effect when no loading dialog exists.
        dismissLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
