/*
 * Base fragment that inflates its layout once, returns that same root view on later onCreateView
 * calls, and turns user-visible-hint changes into onVisible and onInvisible callbacks after a
 * subclass marks the view created. RootFragment sets viewCreated and unbinder in onViewCreated and
 * then calls dispatchVisible, so a hint that arrived before the view existed is acted on there. It
 * also tracks resumed state, builds one loading dialog on demand and releases the ButterKnife
 * binding in onDestroy.
 */
package com.belriria.animix.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.belriria.animix.util.LoadingDialog;

/**
 * 所有application Fragment基类，它拥有延迟加载数据的能力。
 */
public abstract class AbstractFragment extends Fragment {
    protected Context context;
    protected Activity activity;

    /**
     * Set only by subclasses once views are bound; until then neither dispatch method calls its
     * hook.
     */
    protected boolean viewCreated;
    protected Unbinder unbinder;
    protected boolean visibleToUser;
    private LoadingDialog loadingDialog;
    private boolean lazyEnabled = true;
    /**
     * True from onResume until onPause.
     */
    protected boolean resumed = false;

    /**
     * 返回该Fragment的布局文件id。
     *
     * @return 布局文件id
     */
    protected abstract int getLayoutId();

    /**
     * 数据操作
     */
    protected void initData() {
    }

    protected void initWidget() {
    }

    protected void initEventAndData() {
    }

    private View rootView;

    /**
     * 在懒加载模式下，fragment真正可见的时候触发
     */
    protected void onVisible() {
    }

    /**
     * 在该fragment不可见时执行的动作
     */
    protected void onInvisible() {

    }

    /**
     * 分发fragmnet可见事件
     */
    protected void dispatchVisible() {
        // Loads only when the view exists and the hint is visible. Each later switch back to
        // visible calls onVisible again.
        if (viewCreated && visibleToUser) {
            onVisible();
        }
    }

    /**
     * 分发fragmnet不可见事件
     */
    private void dispatchInvisible() {
        if (!viewCreated) {
            return;
        }
        onInvisible();
    }

    public void dismissLoading() {
        // Does nothing when no loading dialog has been shown.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    public void showLoadingDialog(String text) {
        if (loadingDialog == null) {
            // Built from the activity captured in onAttach, so the first call must come after
            // attach; later calls reuse this dialog.
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show(text);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // rootView is never cleared, so after onDestroyView the next onCreateView returns the
            // same view object.
            rootView = inflater.inflate(getLayoutId(), container, false);
        } else {
            // A reused view may still be attached to its old container, and a view with a parent
            // cannot be added to another; removeAllViews clears every child of that parent, not
            // only this view.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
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
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.visibleToUser = true;
            dispatchVisible();
        } else {
            this.visibleToUser = false;
            dispatchInvisible();
        }
    }

}
