/*
 * Shows the user's works in a two-column grid, paged 20 at a time, with only ENABLED or GENERATING
 * works requested. The presenter answers each request through setQueryArtWork. A page-0 answer
 * replaces the grid, a later page is appended, and an empty first page shows the empty layout
 * instead. After a shown page, load-more is enabled only for a full page. Polling starts while any
 * shown work is not ENABLED and stops otherwise or on destroy. Tapping a work hands all loaded
 * works, the position, the total and the page index to the preview screen.
 */
package com.belriria.animix.cn.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.MyPortfolioContract;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.req.MyWorksModel;
import com.belriria.animix.cn.model.bean.res.GenerationResponse;
import com.belriria.animix.cn.model.bean.res.MyWorksResponse;
import com.belriria.animix.cn.model.event.UpdatePageEvent;
import com.belriria.animix.cn.ui.custom.adapter.GeneratedAdapter;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.widget.manager.CustomGridManager;
import com.belriria.animix.cn.widget.recyclerview.ItemSpacingDecoration;
import com.belriria.animix.cn.widget.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;

import eventbus.Subscribe;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import listener.ItemClickListener;

import presenter.MyPortfolioPresenter;

public class MyPortfolioActivity extends BaseActivity<MyPortfolioPresenter> implements
        MyPortfolioContract.View,
        XRecyclerView.LoadingListener, ItemClickListener {

    @BindView(R.id.pro_title_tv)
    TextView title;
    @BindView(R.id.pro_work_recycler_view)
    XRecyclerView workRecyclerView;
    @BindView(R.id.pro_no_works_layout)
    RelativeLayout noWorksLayout;

    /**
     * Holds the last page index requested by load-more; setQueryArtWork sets it back to 0 on every
     * non-empty page-0 answer.
     */
    private int pageIndex = 0;
    /**
     * Non-null only while polling runs; startTimer and stopTimer treat null as stopped.
     */
    private Timer timer;
    private GeneratedAdapter adapter;

    /**
     * Starts this screen with the caller's bundle as extras; this activity reads none of them.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, MyPortfolioActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns false at the first non-null item whose status is not ENABLED and skips null items,
     * so an empty list counts as all enabled and stops polling.
     */
    private boolean allEnabled(List<SourceItemImages> list) {
        for (SourceItemImages bean : list) {
            if (bean != null) {
                if (!bean.getStatus().equals("ENABLED")) {
                    return false;
                }
            }
        }
        return true;
    }

    private void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared to let startTimer
            // build a new one.
            timer.cancel();
            timer = null;
        }
    }

    private void initRecyclerView() {
        int spacing = getResources().getDimensionPixelSize(R.dimen.space_17dp);
        CustomGridManager customGridManager = new CustomGridManager(this, 2);
        workRecyclerView.setLayoutManager(customGridManager);
        // With no item animator, the item replacements from each polling reload are not animated.
        workRecyclerView.setItemAnimator(null);
        workRecyclerView.setLoadingListener(this);
        workRecyclerView.setPullRefreshEnabled(false);
        // Keeps no recycled views for view type 1, so such rows are created fresh rather than
        // reused.
        workRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
        workRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacing));
        adapter = new GeneratedAdapter(this);
        adapter.setmListener(this);
        workRecyclerView.setAdapter(adapter);
    }

    // Reloads the first page every 5 seconds while some works are still generating.
    private void startTimer() {
        // The null check keeps a single timer, so repeated answers with generating works do not
        // add more schedules.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {

                private void refreshFirstPage() {
                    LogUtils.d("TAG", "-------page------->" + 0);
                    loadPage(0);
                }

                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's own thread, so the reload is posted to
                    // the UI thread, where the presenter and views are used.
                    runOnUiThread(this::refreshFirstPage);
                }

            }, 5000L, 5000L);
        }
    }

    /**
     * Stores the index on the presenter before the request, and onItemClick forwards it. The page
     * size of 20 must match the last-page test in setQueryArtWork.
     */
    private void loadPage(int index) {
        MyWorksModel model = new MyWorksModel();
        presenter.setPageIndex(index);
        model.setPageIndex(index);
        model.setPageSize(20);
        model.setStatus(new String[]{"ENABLED", "GENERATING"});
        LogUtils.d("TAG", "------request--->" + new Gson().toJson(model));
        presenter.queryArtWork(this, model);
    }

    @Override
    public void onItemClick(SourceItemImages item, int position) {
        GenerationResponse response = new GenerationResponse();
        // The list is every loaded item across all pages, so position indexes the whole grid.
        List<SourceItemImages> list = adapter.getItems();
        if (ClickUtils.isFastClick(500L)) {
            return;
        }
        response.setGeneratedImages(list);
        Bundle bundle = new Bundle();
        bundle.putInt("list_index", position);
        // total is the value stored by the latest answer, and page_index is the last index passed
        // to loadPage, which a polling reload sets back to 0.
        bundle.putInt("total", presenter.getTotal());
        bundle.putInt("page_index", presenter.getPageIndex());
        bundle.putSerializable("model", response);
        WorkPreviewActivity.launch(this, bundle);
        AnalyticsUtils.trackEvent(activity, item.getImageid(), "1056");
    }

    @Override
    protected void initData() {
        title.setText(getString(R.string.pro_my_portfolio));
        initRecyclerView();
        // setQueryArtWork dismisses this progress when the first answer arrives.
        showProgress(null);
        loadPage(pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here keeps the timer from calling loadPage after the screen is destroyed.
        stopTimer();
    }

    @Subscribe
    @MainThread
    public void onEvent(UpdatePageEvent event) {
        // Only this tag closes the screen; events with other tags are ignored.
        if (event.getTag().equals("event_spare_tag")) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        LogUtils.d("TAG", "-------onLoadMore---");
        // pageIndex advances before the request. A reload of page 0 resets it, so load-more
        // continues after the last page shown.
        int index = ++pageIndex;
        loadPage(index);
    }

    @OnClick({R.id.pro_top_bar_back_iv, R.id.pro_top_create_btn})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.pro_top_bar_back_iv:
                finish();
                break;

            case R.id.pro_top_create_btn:
                // The create screen opens and this one finishes, so going back from it does not
                // return here.
                CustomGenerateActivity.launch(this, new Bundle());
                finish();
                break;
        }
    }

    @Override
    protected MyPortfolioPresenter createPresenter() {
        return new MyPortfolioPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_portfolio;
    }

    @Override
    public void setQueryArtWork(MyWorksResponse response) {
        // Progress is dismissed and load-more is marked complete for every answer before the list
        // is checked, so an empty later page still ends the load-more state.
        dismissProgress();
        List<SourceItemImages> list = response.getImages();
        int total = response.getTotal();
        int index = response.getPageIndex();
        presenter.setTotal(total);
        workRecyclerView.loadMoreComplete();
        LogUtils.d("TAG", "-----total------>" + total);
        if (list.size() > 0) {
            // For example, after pages 0 to 2 are loaded, a poll's page-0 answer leaves 20 items
            // shown and sets pageIndex to 0, so the next load-more asks for page 1.
            if (index == 0) {
                adapter.updateItems(list);
                pageIndex = 0;
            } else {
                adapter.appendItems(list);
            }
            ViewUtils.setVisibility(View.VISIBLE, workRecyclerView);
            ViewUtils.setVisibility(View.GONE, noWorksLayout);
        } else if (index == 0) {
            ViewUtils.setVisibility(View.VISIBLE, noWorksLayout);
            ViewUtils.setVisibility(View.GONE, workRecyclerView);
            return;
        }

        // A page under 20 items is treated as the last one. The timer is started or stopped from
        // the shown works, so a 12-item page with generating works still starts polling.
        if (list.size() == 0 || list.size() < 20) {
            workRecyclerView.setLoadingMoreEnabled(false);
        } else {
            workRecyclerView.setLoadingMoreEnabled(true);
        }
        if (allEnabled(adapter.getItems())) {
            stopTimer();
        } else {
            startTimer();
        }
    }
}
