package com.belriria.animix.base.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.belriria.animix.model.event.SpareModelTaskEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.BasePresenter;
import view.MvpView;

/**
 * 绑定Presenter的懒加载Fragment基类
 */
public abstract class RootFragment<T extends BasePresenter> extends AbstractFragment implements MvpView {
    protected T presenter;

    protected abstract T createPresenter();

    @Override
    public void onDestroyView() {
        // Only a view that went through onViewCreated registered with EventBus.
        if (viewCreated) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the presenter attaches, and viewCreated is set before initData.
        // onVisible still waits for a visible hint; a fragment outside a pager keeps the default
        // hint (visible) and gets onVisible right after initData.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        presenter.attachView(this);
        viewCreated = true;
        initWidget();
        initEventAndData();
        initData();
        EventBus.getDefault().register(this);
        visibleToUser = getUserVisibleHint();
        dispatchVisible();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpareModelTaskEvent event) {
        onSpareModelTask(event);
    }

    /**
     * 分身任务事件回调
     * @param event {@link SpareModelTaskEvent}
     */
    public void onSpareModelTask(SpareModelTaskEvent event) {

    }
}
