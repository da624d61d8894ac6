package com.belriria.animix.cn.base.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import presenter.BasePresenter;
import view.BaseView;

/**
 * 绑定Presenter的懒加载Fragment基类
 */
public abstract class RootFragment<T extends BasePresenter> extends AbstractFragment implements BaseView {
    protected T presenter;

    protected abstract T createPresenter();

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter attaches, and viewCreated is set before initViews.
        // loadData still waits for a visible hint.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        presenter.attachView(this);
        viewCreated = true;
        initViews();

    }
}
