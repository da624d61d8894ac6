/*
 * Shows the user's spare models in two grids. The first holds self-created models plus "add" and
 * "vip" placeholder cards, and the second holds every other model type, where a click opens a
 * detail screen. initData builds both grids from the presenter's local models, shows a loading
 * indicator, and then requests user info and fresh models. setSpareModelResult re-splits the
 * result and refreshes both adapters. splitSpareModels refills the shared mDefaultSpareModels list
 * as a side effect. VIP activation events and spare task events trigger reloads, and item clicks
 * branch on the model's status.
 */
package com.belriria.animix.ui.sparemanager;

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

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.SpareManagerContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.ui.adapter.DefaultSpareManagerAdapter;
import com.belriria.animix.ui.adapter.SpareManagerAdapter;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.spare.SpareWaitingActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import app.config.SpareTaskManager;
import app.presenter.SpareManagerPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpareManagerActivity extends BaseActivity<SpareManagerPresenter> implements SpareManagerContract.View, SpareManagerAdapter.OnItemViewClickListener {
    private static final String TAG = SpareManagerActivity.class.getSimpleName();

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.recyclerview_spare)
    RecyclerView mMyRecyclerView;
    @BindView(R.id.recyclerview_default_spare)
    RecyclerView mDefaultSpareRecyclerView;

    private SpareManagerAdapter mSpareAdapter;
    private DefaultSpareManagerAdapter mDefaultSpareAdapter;
    /**
     * This is the same list instance given to the default adapter, and splitSpareModels clears and
     * refills it on each split of non-empty input.
     */
    private List<SpareModel> mDefaultSpareModels = new ArrayList<>();
    /**
     * Holds the latest waiting toast, which is dismissed by mDismissToastRunnable or in onDestroy.
     */
    private AlertDialog mToastDialog;
    /**
     * Cleared on the first model result, so the upload prompt is checked once and not on later
     * refreshes caused by events.
     */
    private boolean mIsFirstLoad = true;

    private final Runnable mDismissToastRunnable = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(mToastDialog);
        }
    };


    /**
     * Returns the user-created models followed by placeholder cards chosen by VIP state and by how
     * many models are READY or GENERATING. When CollectionUtils.isEmpty reports the input empty,
     * it returns null and leaves mDefaultSpareModels unchanged. For example, a non-VIP user with
     * one READY and one FAILED model gets a "vip" card but no "add" card, and with no such models
     * gets "vip" then "add".
     */
    private List<SpareModel> splitSpareModels(List<SpareModel> models) {
        if (CollectionUtils.isEmpty(models)) {
            return null;
        }
        List<SpareModel> userSpareModel = new ArrayList<>();
        List<SpareModel> normalModels = new ArrayList<>();
        mDefaultSpareModels.clear();
        for (SpareModel spareModel : models) {
            if (TextUtils.equals("USER_CHARACTER", spareModel.getModel().getModeltype())) {
                userSpareModel.add(spareModel);
                String status = spareModel.getModel().getStatus();
                // Only READY and GENERATING models count toward the limit of two, so FAILED ones
                // still appear in the grid without counting.
                if (TextUtils.equals(status, "READY") || TextUtils.equals(status, "GENERATING")) {
                    normalModels.add(spareModel);
                }
            } else {
                mDefaultSpareModels.add(spareModel);
            }
        }

        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // A VIP gets an "add" card only while usercharactercnt is above zero and fewer than two
        // models count. A count of 1 with one READY model gives one card, while a count of 0 gives
        // none.
        if (AccountManager.getInstance().isVip()) {
            if (userInfo.getUser().getUsercharactercnt() > 0 && normalModels.size() < 2) {
                //添加分身模型
                SpareModel spareModel = new SpareModel();
                spareModel.setItemType("add");
                userSpareModel.add(spareModel);
            }
        } else {
            LogUtils.debug(TAG, "normalModels.size()--->" + normalModels.size());
            if (normalModels.size() < 2) {
                SpareModel spareModel = new SpareModel();
                spareModel.setItemType("vip");
                userSpareModel.add(spareModel);
                if (normalModels.size() < 1) {
                    SpareModel spareModel1 = new SpareModel();
                    spareModel1.setItemType("add");
                    userSpareModel.add(spareModel1);
                }
            }
        }
        return userSpareModel;
    }

    /**
     * Keeps READY USER_CHARACTER models that have no main face image id, which are the ones the
     * upload prompt offers. Returns null on empty input and an empty list when nothing matches.
     */
    private List<SpareModel> filterUploadableModels(List<SpareModel> models) {
        if (CollectionUtils.isEmpty(models)) {
            return null;
        }
        List<SpareModel> filteredModels = new ArrayList<>();
        for (SpareModel model : models) {
            UserSpareModel userModel = model.getModel();
            if (TextUtils.equals(userModel.getStatus(), "READY")
                    && TextUtils.equals(userModel.getModeltype(), "USER_CHARACTER")
                    && TextUtils.isEmpty(userModel.getMainfaceimageid())) {
                filteredModels.add(model);
            }
        }
        return filteredModels;
    }

    /**
     * Both grids use two columns and the same dp_24 spacing. The first grid is seeded from
     * presenter.getLocalSpareModels, so it has content before setSpareModelResult arrives.
     */
    private void initRecyclerViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        mMyRecyclerView.setLayoutManager(layoutManager);
        mMyRecyclerView.setHasFixedSize(true);

        List<SpareModel> modelList = presenter.getLocalSpareModels();
        // The split runs before the default adapter is built below, so mDefaultSpareModels already
        // holds the non-user models when that adapter receives it.
        mSpareAdapter = new SpareManagerAdapter(activity, splitSpareModels(modelList));

        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_24);
        mMyRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacing));
        mSpareAdapter.setListener(SpareManagerActivity.this);
        mMyRecyclerView.setAdapter(mSpareAdapter);

        GridLayoutManager layoutManager1 = new GridLayoutManager(activity, 2);
        mDefaultSpareRecyclerView.setLayoutManager(layoutManager1);
        mDefaultSpareRecyclerView.setHasFixedSize(true);
        mDefaultSpareRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacing));
        mDefaultSpareAdapter = new DefaultSpareManagerAdapter(activity, mDefaultSpareModels);
        // Passes the clicked item as the Serializable "model" extra that
        // SpareManagerDetailActivity.initData reads.
        mDefaultSpareAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                SpareModel spareModel = (SpareModel) mDefaultSpareAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", spareModel);
                SpareManagerDetailActivity.start(activity, bundle);
            }
        });
        mDefaultSpareRecyclerView.setAdapter(mDefaultSpareAdapter);
    }

    /**
     * Skips the prompt while SpareTaskManager is busy. Otherwise it checks the presenter's local
     * models, not the list just passed to setSpareModelResult.
     */
    private void checkShowUploadDialog() {
        if (SpareTaskManager.getInstance().busy) {
            return;
        }
        //未上传正面照的分身模型
        List<SpareModel> modelList = presenter.getLocalSpareModels();
        List<SpareModel> filteredModels = filterUploadableModels(modelList);
        if (!CollectionUtils.isEmpty(filteredModels)) {
            showUploadFrontFaceDialog(filteredModels);
        }
    }

    /**
     * Sends both requests, and the model result comes back through setSpareModelResult.
     */
    private void loadData() {
        presenter.getUserInfo(activity);
        presenter.getSpareModel();
    }

    /**
     * The upload button closes the dialog and opens ModifySpareActivity for the first model only,
     * even when several models lack a face image.
     */
    private void showUploadFrontFaceDialog(final List<SpareModel> models) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_btm_upload_front_face, null);
        AlertDialog alertDialog = DialogUtils.showBottomDialog(activity, dialogView, true, true);
        dialogView.findViewById(R.id.tv_to_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(alertDialog);
                ModifySpareActivity.start(activity, models.get(0));
            }
        });
        DialogUtils.showDialogIfActive(activity, alertDialog);
    }

    /**
     * Cancels any pending auto-dismiss before replacing mToastDialog and then schedules a new one.
     * This restarts the 2500 ms countdown on every call and aims it at the newest dialog.
     */
    private void showWaitingToast(String msg) {
        MainHandler.getInstance().removeCallbacks(mDismissToastRunnable);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView textView = dialogView.findViewById(R.id.tv_dialog_title);
        textView.setText(msg);
        mToastDialog = DialogUtils.createCenterDialog(activity, dialogView, true, true, false);
        DialogUtils.showDialogIfActive(activity, mToastDialog);

        MainHandler.getInstance().postDelayed(mDismissToastRunnable, 2500L);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SpareManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_manager;
    }

    @Override
    protected SpareManagerPresenter createPresenter() {
        return new SpareManagerPresenter();
    }

    /**
     * Removing the runnable stops a delayed dismiss from running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(mToastDialog);
        MainHandler.getInstance().removeCallbacks(mDismissToastRunnable);
        super.onDestroy();
    }

    /**
     * Routes by status. READY records an analytics event and opens editing, GENERATING opens the
     * waiting screen with a "spare_manager" source, FAILED asks SpareTaskManager to create the
     * model again, and any other status is ignored.
     */
    @Override
    public void onItemClick(SpareModel spareModel, final int index) {
        String status = spareModel.getModel().getStatus();
        if (TextUtils.equals(status, "READY")) {
            AnalyticsUtils.trackEvent(activity,"1094");
            ModifySpareActivity.start(activity, spareModel);
        } else if (TextUtils.equals(status, "GENERATING")) {
            UserSpareModel spareModel1 = spareModel.getModel();
            SpareWaitingActivity.start(activity, spareModel1,"spare_manager");
        } else if (TextUtils.equals(status, "FAILED")) {
            SpareTaskManager.getInstance().createSpareModel(spareModel);
        }
    }

    @Override
    public void onItemJoinVip(int itemPos) {
        AnalyticsUtils.trackEvent(activity, "1009");
        OpenVipActivity.open(SpareManagerActivity.this);
    }

    @Override
    public void onItemVipAdd(int itemPos) {
        // While a creation task is busy, this shows a 2.5 second toast instead of opening the
        // create screen.
        if (SpareTaskManager.getInstance().busy) {
            showWaitingToast(getString(R.string.wait_new_spare));
        } else {
            CreateSpareActivity.start(activity);
        }
    }

    /**
     * Reloads on the main thread after VIP activation, because VIP state decides which placeholder
     * cards splitSpareModels appends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        loadData();
    }

    @OnClick({R.id.tv_arrow})
    public void onViewClicked(View view) {
        // Only the back arrow is bound here, and it closes the screen.
        switch (view.getId()) {
            case R.id.tv_arrow:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(this);

        title.setText(R.string.spare_manager);

        // The grids are set up before loadData, so setSpareModelResult always finds both adapters.
        initRecyclerViews();

        showLoading2("");
        loadData();
    }

    @Override
    public void setSpareModelResult(List<SpareModel> models) {
        // Dismisses the loading indicator shown in initData and then re-splits. The default
        // adapter is handed mDefaultSpareModels, now refilled by that split, and is then told to
        // redraw.
        dismissProgress();
        List<SpareModel> spareModels = splitSpareModels(models);
        mSpareAdapter.updateSpareModels(spareModels);

        mDefaultSpareAdapter.setItems(mDefaultSpareModels);

        mDefaultSpareAdapter.notifyDataSetChanged();

        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            checkShowUploadDialog();
        }
    }

    @Override
    public void setUserInfoResult(UserInfo info) {
        
    }

    //监听生成分身任务
    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent taskEvent) {
        // Events without a tag are ignored. The start, error and ready tags refetch only the spare
        // models, so the cards follow task progress without reloading user info.
        String tag = taskEvent.getTag();
        if (tag != null) {
            LogUtils.debug(TAG, "SpareManagerActivity接收到分身事件--tag--->" + tag);
            if (TextUtils.equals(tag, "model_task_start")
                    || TextUtils.equals(tag, "model_task_error")
                    || TextUtils.equals(tag, "model_task_ready")) {
                //重新获取
                presenter.getSpareModel();
            }
        }
    }
}
