/*
 * Lists the templates of one series. initData builds a vertical list, asks the presenter for the
 * template list and shows progress until getTemplateListResult arrives. The result fills the title
 * from the first series' name and hands that series' groups to ActiveAdapter. The screen closes on
 * back or when an ActiveEvent is delivered on the main thread, which the single-template screen
 * posts after a daily generation.
 */
package com.belriria.animix.cn.ui.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.ActiveTemplateContract;
import com.belriria.animix.cn.model.bean.res.template.TemplateListResponse;
import com.belriria.animix.cn.model.event.ActiveEvent;
import com.belriria.animix.cn.ui.active.adapter.ActiveAdapter;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.widget.recyclerview.ItemSpacingDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.ActiveTemplatePresenter;

public class ActiveTemplateActivity extends BaseActivity<ActiveTemplatePresenter> implements ActiveTemplateContract.View {
  @BindView(R.id.title_tv)
  TextView titleTv;

  @BindView(R.id.active_recycler)
  RecyclerView activeRecycler;

  private ActiveAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_active_template;
  }

  @Override
  protected ActiveTemplatePresenter createPresenter() {
    return new ActiveTemplatePresenter();
  }

  @Override
  protected void initData() {
    setupRecycler();

    presenter.init();
    presenter.getTemplateList();
    showProgress(null);
  }

  private void setupRecycler() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    activeRecycler.setLayoutManager(layoutManager);
    // View type 1 is never kept in the recycled pool, so each of its items gets a newly created
    // view.
    activeRecycler.getRecycledViewPool().setMaxRecycledViews(1, 0);

    int itemSpacing = getResources().getDimensionPixelSize(R.dimen.x24);
    // Items are spaced by the x24 dimension.
    activeRecycler.addItemDecoration(new ItemSpacingDecoration(itemSpacing));

    adapter = new ActiveAdapter(this);
    activeRecycler.setAdapter(adapter);
  }

  public static void start(Context context, Bundle bundle) {
    Intent starter = new Intent();
    starter.setClass(context, ActiveTemplateActivity.class);
    starter.putExtras(bundle);

    context.startActivity(starter);
  }

  @Override
  public void getTemplateListResult(List<TemplateListResponse> data) {
    dismissProgress();

    if (CollectionUtils.isEmpty(data)) {
      return;
    }

    if (data.size() < 1) {
      return;
    }

    TemplateListResponse templateListResponse = data.get(0);
    String seriesName = templateListResponse.getSeriesName();
    titleTv.setText(seriesName);

    adapter.setTemplateGroups(templateListResponse.getGroups());
    adapter.notifyDataSetChanged();
  }

  @OnClick({R.id.back_view})
  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.back_view:
        finish();
        break;

      default:
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ActiveEvent event) {
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
