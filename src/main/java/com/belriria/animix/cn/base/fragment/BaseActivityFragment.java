/*
 * Fragment base that caches its inflated root, binds it with ButterKnife in onCreateView, attaches
 * the presenter from createPresenter in onViewCreated and calls initView from onActivityCreated,
 * which the fragment lifecycle runs after onViewCreated, so initView sees bound views and an
 * attached presenter. The presenter is detached in onDestroyView, while the binding is released
 * only in onDestroy.
 */
package com.belriria.animix.cn.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import presenter.BasePresenter;
import view.BaseView;

/**
 * 绑定Presenter的Fragment基类
 */
public abstract class BaseActivityFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected T presenter;
    protected Context context;
    private View rootView;
    private Unbinder unbinder;

    /**
     * 返回该Fragment的布局文件id。
     *
     * @return 布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    protected abstract T createPresenter();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            // A reused root may still sit in its old container; removeAllViews clears that
            // parent's children so the view can be returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        // Runs on every onCreateView, so a reused root is bound again and the field holds the
        // newest binding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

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
        presenter = createPresenter();
        presenter.attachView(this);
    }
}
