/*
 * Adds a four-state page display on top of RootActivity: loading, error, network error and normal
 * content. Each state is shown by switching the visibility of views found by id right after the
 * presenter is created. Every show method does nothing unless all four views exist, so a layout
 * that lacks any of them simply skips these states.
 */
package com.belriria.animix.base.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.cn.R;

import app.base.BasePresenter2;

public abstract class BaseActivity<T extends BasePresenter2> extends RootActivity<T> {
    /**
     * Filled in by initPresenter; null when the current layout has no view with the matching id.
     */
    RelativeLayout errorLayout;
    TextView errorView;
    ImageView errorImage;
    FrameLayout loadingView;
    RelativeLayout networkLayout;

    /**
     * 重试加载当前页面的数据
     */
    public void reload() {

    }

    /**
     * 关闭加载框
     */
    public void dismissProgress() {
        // Hides the loading dialog owned by AbstractActivity, not the in-page loadingView panel
        // that showLoading toggles.
        dismissLoading();
    }

    @Override
    protected void initPresenter() {
        // super runs first so that the presenter exists. The lookups succeed because
        // AbstractActivity calls initPresenter after setContentView.
        super.initPresenter();
        this.errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        this.errorView = (TextView) findViewById(R.id.errorView);
        this.errorImage = (ImageView) findViewById(R.id.error_image);
        this.loadingView = (FrameLayout) findViewById(R.id.loadingView);
        this.networkLayout = (RelativeLayout) findViewById(R.id.network_layout);
    }

    /**
     * 加载出错
     */
    public void showError() {
        // Unlike showErrorMsg, this leaves the error text unchanged, so the last message set, or
        // the layout's own text, appears again.
        if (this.loadingView == null || this.errorView == null || this.errorLayout == null || this.networkLayout == null) {
            return;
        }
        this.loadingView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.VISIBLE);
        this.networkLayout.setVisibility(View.GONE);
    }

    /**
     * 加载错误 显示错误信息
     */
    public void showErrorMsg(String errorMsg) {
        if (this.loadingView == null || this.errorView == null || this.errorLayout == null || this.networkLayout == null) {
            return;
        }
        this.loadingView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
        this.errorView.setText(errorMsg);
        this.errorView.setVisibility(View.VISIBLE);
        this.networkLayout.setVisibility(View.GONE);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        if (this.loadingView == null || this.errorView == null || this.errorLayout == null || this.networkLayout == null) {
            return;
        }
        this.loadingView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.networkLayout.setVisibility(View.GONE);
    }

    /**
     * 网络异常
     */
    public void showNetWorkError() {
        if (this.loadingView == null || this.errorView == null || this.errorLayout == null || this.networkLayout == null) {
            return;
        }
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.networkLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示正常内容
     */
    public void showNormal() {
        // Hides all four panels, leaving only the page content visible.
        if (this.loadingView == null || this.errorView == null || this.errorLayout == null || this.networkLayout == null) {
            return;
        }
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.networkLayout.setVisibility(View.GONE);
    }
}
