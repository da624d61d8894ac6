/*
 * A fragment with no behaviour of its own: it creates a NullFragmentPresenter, inflates
 * R.layout.fragment_null, and leaves its data-loading and visibility hooks empty.
 */
package com.belriria.animix.ui.fragment;

import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.NullFragmentContract;

import app.presenter.NullFragmentPresenter;

/**
 * 实际上啥也没有
 */
public class NullFragment extends BaseFragment<NullFragmentPresenter> implements NullFragmentContract.View {

    private static final String TAG = NullFragment.class.getSimpleName();

    @Override
    protected NullFragmentPresenter createPresenter() {
        return new NullFragmentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_null;
    }

    /**
     * Left empty, so showing this fragment loads nothing and becoming visible triggers nothing.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {

    }

}
