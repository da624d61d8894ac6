/*
 * Shows the user's spare models in two grids. Models of type USER_CHARACTER go in the top list,
 * and all other models go in the defaults list. filterSpareModels splits each presenter result,
 * refills the defaultSpareModels list shared with the default adapter, and may append an empty
 * SpareModel as an add slot. The lists refresh through presenter.getSpareModel and
 * setSpareModelResult, triggered at start, on VIP activation, and on task start, error and ready
 * events. Taps go to the detail screen or the waiting screen depending on status. Adding is
 * blocked with a short tip while a generation is running.
 */
package com.belriria.animix.cn.ui.sparemanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.base.adapter.BaseAdapter;
import com.belriria.animix.cn.contract.SpareManagerContract;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.res.UserInfo;
import com.belriria.animix.cn.model.event.ActivateVIPEvent;
import com.belriria.animix.cn.model.event.SpareModelTaskEvent;
import com.belriria.animix.cn.ui.adapter.DefaultSpareManagerAdapter;
import com.belriria.animix.cn.ui.adapter.SpareManagerAdapter;
import com.belriria.animix.cn.ui.spare.CreateSpareActivity;
import com.belriria.animix.cn.ui.spare.SpareWaitingActivity;
import com.belriria.animix.cn.ui.vip.OpenVipActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import manager.LocalDataManager;
import manager.UserManager;

import presenter.SpareManagerPresenter;

public class SpareManagerActivity extends BaseActivity<SpareManagerPresenter> implements SpareManagerContract.View, SpareManagerAdapter.OnItemViewClickListener {

    private static final String TAG = SpareManagerActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.default_recycler_view)
    RecyclerView mDefaultSpareRecyclerView;
    private SpareManagerAdapter spareAdapter;
    private AlertDialog loadingDialog;
    /**
     * The default adapter is built with this same list instance. filterSpareModels clears and
     * refills it in place, and the adapter shows the new contents once notified.
     */
    private List<SpareModel> defaultSpareModels = new ArrayList<>();
    /**
     * Kept as one field so removeCallbacks can cancel a pending dismissal before a new tip is
     * shown or the activity is destroyed.
     */
    private final Runnable dismissDialogTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(loadingDialog);
        }
    };
    private DefaultSpareManagerAdapter defaultSpareAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, SpareManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_manager;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setTranslucent(this);
        title.setText(R.string.personal_center_19);
        initRecyclerViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(loadingDialog);
        HandlerUtils.getInstance().removeCallbacks(dismissDialogTask);
        super.onDestroy();
    }

    private void initRecyclerViews() {
        GridLayoutManager layoutManager01 = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(layoutManager01);
        mRecyclerView.setHasFixedSize(true);
        List<SpareModel> spareModels = presenter.getSpareModels();
        // filterSpareModels runs before the default adapter is created, so defaultSpareModels is
        // already filled when that adapter receives it.
        spareAdapter = new SpareManagerAdapter(activity, filterSpareModels(spareModels));
        spareAdapter.setListener(this);
        mRecyclerView.setAdapter(spareAdapter);

        GridLayoutManager layoutManager02 = new GridLayoutManager(activity, 2);
        mDefaultSpareRecyclerView.setLayoutManager(layoutManager02);
        mDefaultSpareRecyclerView.setHasFixedSize(true);
        defaultSpareAdapter = new DefaultSpareManagerAdapter(activity, defaultSpareModels);
        defaultSpareAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Default items are not routed by status, unlike onItemClick. Every tap opens the
                // detail screen with the model under the "model" key.
                SpareModel model = (SpareModel) defaultSpareAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", model);
                SpareManagerDetailActivity.start(activity, bundle);
            }
        });
        mDefaultSpareRecyclerView.setAdapter(defaultSpareAdapter);
    }

    private void loadData() {
        // The spare list arrives asynchronously through setSpareModelResult. The grids built in
        // initRecyclerViews are replaced when it does.
        presenter.getUserInfo(activity);
        presenter.getSpareModel();
    }

    @Override
    protected SpareManagerPresenter createPresenter() {
        return new SpareManagerPresenter();
    }

    @Override
    public void onItemClick(SpareModel spareModel, int position) {
        // Only READY and GENERATING lead anywhere; any other status does nothing here. A failed
        // item is retried through onItemFailRetry instead.
        String tag = spareModel.getModel().getStatus();
        if (TextUtils.equals(tag, "READY")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", spareModel);
            SpareManagerDetailActivity.start(activity, bundle);
        } else if (TextUtils.equals(tag, "GENERATING")) {
            // "spare_manager" is not "star_card". The waiting screen therefore calls generate
            // itself unless the manager reports a task already running.
            SpareWaitingActivity.start(activity, spareModel.getModel(), "spare_manager");
        }
    }

    @Override
    public void onItemFailRetry(SpareModel spareModel, int position) {
        LocalDataManager.getInstance().retry(spareModel);
    }

    @Override
    public void onItemVipAdd(int position) {
        // Only one generation may run at a time. The tip auto-dismisses, and nothing opens.
        if (LocalDataManager.getInstance().isGenerating) {
            showTipDialog(getString(R.string.is_generating_is_music));
            return;
        }
        CreateSpareActivity.start(activity);
    }

    @Override
    public void onItemJoinVip(int position) {
        OpenVipActivity.start(SpareManagerActivity.this);
        AnalyticsUtils.trackEvent(activity, "1009");
    }

    @Override
    public void setSpareModelResult(List<SpareModel> spareModels) {
        // Filtering also rebuilds defaultSpareModels. The default adapter only needs
        // notifyDataSetChanged after setItems is given the same list.
        List<SpareModel> filterSpareModels = filterSpareModels(spareModels);
        spareAdapter.setData(filterSpareModels);
        defaultSpareAdapter.setItems(defaultSpareModels);
        defaultSpareAdapter.notifyDataSetChanged();
    }

    /**
     * Example: a non-VIP user has one USER_CHARACTER model and two other models. The result holds
     * one item and defaults hold two. Since the size is at most 1, a placeholder is added, giving
     * two cells. A VIP with a usercharactercnt of 0 gets no placeholder.
     */
    private List<SpareModel> filterSpareModels(List<SpareModel> spareModels) {
        List<SpareModel> filterSpareModels = new ArrayList<>();
        defaultSpareModels.clear();
        for (SpareModel model : spareModels) {
            if (TextUtils.equals("USER_CHARACTER", model.getModel().getModeltype())) {
                filterSpareModels.add(model);
            } else {
                defaultSpareModels.add(model);
            }
        }
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (UserManager.getInstance().isVip()) {
            if (userInfo.getUser().getUsercharactercnt() > 0) {
                filterSpareModels.add(new SpareModel());
            }
        } else {
            if (filterSpareModels.size() <= 1) {
                filterSpareModels.add(new SpareModel());
            }
        }
        return filterSpareModels;
    }

    @Override
    public void setUserInfoResult(UserInfo userInfo) {

    }

    /**
     * VIP status changes the placeholder rule in filterSpareModels, so both requests are repeated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpareModelTaskEvent event) {
        String tag = event.getTag();
        if (tag != null) {
            LogUtils.info(TAG, "SpareManagerActivity接收到分身事件--tag--->" + tag);
            // Only these three tags change item statuses, so they trigger a refresh.
            // img_task_ready and any other tag are only logged.
            if (TextUtils.equals(tag, "model_task_start")
                    || TextUtils.equals(tag, "model_task_error")
                    || TextUtils.equals(tag, "model_task_ready")) {
                //刷新
                presenter.getSpareModel();
            }
        }
    }

    private void showTipDialog(String msg) {
        // Cancels any earlier pending dismissal before showing a new tip. Each tip then gets its
        // own 2.5-second auto-dismiss.
        HandlerUtils.getInstance().removeCallbacks(dismissDialogTask);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_hint, null);
        TextView msgTxt = view.findViewById(R.id.msg);
        msgTxt.setText(msg);
        loadingDialog = DialogUtils.createCenterDialog(activity, view, true, true, false);
        DialogUtils.showAlertDialog(activity, loadingDialog);
        HandlerUtils.getInstance().postDelayed(dismissDialogTask, 2500L);
    }

    /**
     * Close just finishes the activity. Unlike the waiting screen, it does not restart the main
     * task.
     */
    @OnClick(R.id.close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
        }
    }
}
