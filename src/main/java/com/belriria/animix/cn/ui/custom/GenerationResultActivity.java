/*
 * Shows the progress and result of one image-generation task. initData validates the "task" extra,
 * fills the grid with placeholders and asks the presenter for models, user info and the task.
 * Presenter callbacks then drive the screen: setQueryResult toggles the create-model entry.
 * setTaskData either shows the finished images or starts a 5-second Timer that re-requests the
 * task on the UI thread until every image is ENABLED. The presenter keeps the latest response and
 * image count, and item clicks and the result button read these back. EventBus events announce
 * task start and completion, and let VIP or model changes refresh or close the screen.
 */
package com.belriria.animix.cn.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.GenerationResultContract;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.generation.GenerationTask;
import com.belriria.animix.cn.model.bean.res.GenerationResponse;
import com.belriria.animix.cn.model.event.ActivateVIPEvent;
import com.belriria.animix.cn.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.cn.model.event.UpdatePageEvent;
import com.belriria.animix.cn.ui.active.ActiveDoubleTemplateActivity;
import com.belriria.animix.cn.ui.active.ActiveSingleTemplateActivity;
import com.belriria.animix.cn.ui.custom.adapter.GeneratedAdapter;
import com.belriria.animix.cn.ui.spare.CreateSpareActivity;
import com.belriria.animix.cn.ui.vip.OpenVipActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.widget.recyclerview.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.ItemClickListener;

import account.UserManager;

import presenters.GenerationResultPresenter;

public class GenerationResultActivity extends BaseActivity<GenerationResultPresenter> implements GenerationResultContract.View, ItemClickListener {
    /**
     * Created in initRecyclerView. setTaskData uses it, so initRecyclerView has to run before any
     * task result arrives.
     */
    private GeneratedAdapter adapter;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.create_model_linear)
    RelativeLayout createModelLinear;
    @BindView(R.id.generate_status_linear)
    LinearLayout generateStatusLinear;
    @BindView(R.id.generate_ing_linear)
    LinearLayout generateIngLinear;
    @BindView(R.id.generate_text)
    TextView generateText;
    @BindView(R.id.generate_complete_linear)
    LinearLayout generateCompleteLinear;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.open_vip_linear_only_gift)
    LinearLayout openVipLinear;


    /**
     * The bundle must carry a Serializable GenerationTask under "task" with a non-empty task id;
     * otherwise initData closes the activity at once.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, GenerationResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Null while no polling runs. startPolling creates it only when null, and cancelTimer resets
     * it.
     */
    private Timer timer;

    /**
     * 是不是所有的图片都是启用的状态了 ENABLED
     */
    private boolean isAllEnabled(List<SourceItemImages> list) {
        // An empty list counts as all enabled, but setTaskData never passes one. Status is
        // compared as exact text, so any other value, such as "GENERATING", means not finished.
        for (SourceItemImages item : list) {
            if (!item.getStatus().equals("ENABLED")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(SourceItemImages item, int position) {
        Bundle bundle = new Bundle();
        // Passes the position together with the saved total and whole response, so the preview can
        // page through every image rather than only the clicked one.
        bundle.putInt("list_index", position);
        bundle.putInt("total", this.presenter.getTotal());
        bundle.putSerializable("model", this.presenter.getResponse());
        WorkPreviewActivity.start(this, bundle);
        AnalyticsUtils.reportImageEvent(activity, item.getImageid(), "1055");
    }

    @Override
    protected GenerationResultPresenter createPresenter() {
        return new GenerationResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return 2131492900;
    }

    @Override
    protected void initData() {
        this.title.setText(getString(2131689585));

        //查询模型
        this.presenter.queryModel();
        //初始化
        initRecyclerView();
        //更新VIP信息
        updateVipView();

        // The model query, grid setup and VIP check above run even when the task proves invalid.
        // The task is checked only here, before any task-specific request is sent.
        Bundle bundle = getIntent().getExtras();
        GenerationTask task = (GenerationTask) bundle.getSerializable("task");
        boolean invalid = task == null || TextUtils.isEmpty(task.getTaskid());
        if (invalid) {
            finish();
            return;
        }

        //更新用户信息
        this.presenter.getUserInfo();

        //获取任务
        this.presenter.getImgTask(task.getTaskid());

        // Posted only after the first task request has gone out.
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));//开始任务
    }

    /**
     * 更新VIP信息
     */
    private void updateVipView() {
        UserManager userManager = UserManager.getInstance();
        boolean login = false;//是否登录
        // With no logged-in user the banner keeps whatever visibility the layout gave it. Only a
        // logged-in user gets it hidden or shown by VIP status.
        if (userManager != null && userManager.getUser() != null) {
            login = true;
        }

        if (login) {
            boolean member = userManager.isVip();//是否是会员
            if (member) {
                //隐藏
                ViewUtils.setVisibility(View.GONE, this.openVipLinear);
            } else {
                //展示
                ViewUtils.setVisibility(View.VISIBLE, this.openVipLinear);
            }
        }
    }

    /**
     * Posted with a 2.5 s delay once all images are ready. It hides the whole status container,
     * which holds both the in-progress row and the complete row.
     */
    private final Runnable hideStatusRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils.setVisibility(View.GONE, GenerationResultActivity.this.generateStatusLinear);
        }
    };

    /**
     * 设置自定义模型
     */
    @Override
    public void setQueryResult(List<SpareModel> list) {
        //过滤掉不是自定义模型的部分
        List<SpareModel> userCharacters = filterUserCharacters(list);
        // One user model is enough to hide the create-model entry. For example, three models with
        // one USER_CHARACTER hide it, while an empty list or a list with none shows it.
        if (userCharacters.size() >= 1) {
            ViewUtils.setVisibility(View.GONE, this.createModelLinear);
            return;
        }
        ViewUtils.setVisibility(View.VISIBLE, this.createModelLinear);
    }

    /**
     * 过滤得到 USER_CHARACTER
     */
    private List<SpareModel> filterUserCharacters(List<SpareModel> list) {
        // Matching models keep their original order.
        List<SpareModel> userCharacters = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            SpareModel spare = list.get(i);
            if (spare.getModel().getModeltype().equals("USER_CHARACTER")) {
                userCharacters.add(spare);
            }
        }
        return userCharacters;
    }

    /**
     * 任务数据回调返回
     */
    @Override
    public void setTaskData(GenerationResponse response, String taskId) {
        List<SourceItemImages> items = response.getGeneratedImages();
        // Returns before saving or polling. An empty result keeps the placeholders, leaves the
        // previously saved response untouched and schedules no poll from this call.
        if (items == null || items.size() == 0) {
            return;
        }
        // Saved before branching, so onItemClick and the result button see the latest response
        // even while images are still generating.
        this.presenter.setResponse(response);//保存Response，后续进行详情展示
        this.presenter.setTotal(items.size());

        boolean isAll = this.isAllEnabled(items);
        if (isAll) {
            //完成，将图呈现出来
            this.adapter.setItems(items);
            //隐藏状态、显示完成
            this.cancelTimer();
            // The timer is cancelled first, so no further poll follows the ready event.
            EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_ready"));//完成的任务

            ViewUtils.setVisibility(View.GONE, this.generateIngLinear);
            ViewUtils.setVisibility(View.VISIBLE, this.generateCompleteLinear, this.generateStatusLinear);
            // After 2500 ms the runnable hides the status container, so the "complete" row is only
            // briefly visible.
            HandlerUtils.getInstance().postDelayed(hideStatusRunnable, 2500L);//2.5s隐藏状态页面
        } else {
            //没有完成，展示生成中的UI，并启动计时器，每间隔5s去请求接口获取状态
            this.startPolling(taskId);
            // startPolling does nothing while a timer already exists. Repeated unfinished
            // responses therefore keep a single 5-second schedule while the estimated time is
            // refreshed each round.
            String estimatedTime = response.getEstimatedTime();
            this.generateText.setText(estimatedTime);

            ViewUtils.setVisibility(View.GONE, this.generateCompleteLinear);
            ViewUtils.setVisibility(View.VISIBLE, this.generateIngLinear, this.generateStatusLinear);
        }
    }

    /**
     * 是否存在 状态是否是 GENERATING
     */
    private boolean hasGenerating(List<SourceItemImages> list) {
        // True as soon as one image is GENERATING. Other states that are not ENABLED do not count
        // here.
        for (SourceItemImages item : list) {
            if (item.getStatus().equals("GENERATING")) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.back_btn, R.id.vip_button, R.id.open_vip_linear_only_gift, R.id.create_model_linear,
            R.id.result_button, R.id.my_portfolio})
    public void onViewClick(View view) {
        //防止抖动
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Bound views are told apart by id. vip_button and the open-VIP banner share the same
        // action.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.vip_button:
            case R.id.open_vip_linear_only_gift:
                //打开VIP界面
                OpenVipActivity.start(this);
                break;
            case R.id.create_model_linear: {
                //跳转到创建模型界面
                CreateSpareActivity.start(this);
                break;
            }
            case R.id.result_button: {
                //跳转
                GenerationResponse response = this.presenter.getResponse();
                Bundle bundle = new Bundle();

                // This is the response from the last setTaskData call that had images.
                List<SourceItemImages> list = response.getGeneratedImages();
                boolean hasGenerating = this.hasGenerating(list);
                // Reported before the generating check, so the event is counted even when the
                // toast blocks navigation.
                AnalyticsUtils.reportEvent(activity, "1048");
                if (hasGenerating) {
                    ToastUtils.show(this.getString(2131689589));
                    return;
                }

                // An empty image list does nothing and keeps this screen open.
                if (list.size() > 0) {
                    // Only the first image decides the target. An empty template id means a custom
                    // prompt; otherwise it is a template.
                    SourceItemImages item = list.get(0);
                    String templateId = item.getTemplateid();
                    String grouptype = item.getGrouptype();
                    if (TextUtils.isEmpty(templateId)) {
                        //自定义模型
                        String prompt = item.getRawprompts();
                        String styleId = item.getStyleid();
                        bundle.putString("prompt", prompt);
                        bundle.putString("styleId", styleId);
                        CustomGenerateActivity.launch(this, bundle);
                    } else {
                        //模板
                        bundle.putString("templateid", templateId);
                        // A grouptype other than SINGLE_PERSON or TWO_PERSONS opens nothing, yet
                        // the activity still finishes below.
                        boolean single = "SINGLE_PERSON".equals(grouptype); //单人模板
                        if (single) {
                            ActiveSingleTemplateActivity.start(this, bundle);
                        } else {
                            boolean two = "TWO_PERSONS".equals(grouptype);//双人模板
                            if (two) {
                                ActiveDoubleTemplateActivity.start(this, bundle);
                            }
                        }
                    }
                    // Runs for any non-empty list that has no generating image, so this screen
                    // closes after the launch.
                    finish();
                }
                break;
            }
            case R.id.my_portfolio:
                //跳转到作品集页面
                MyPortfolioActivity.start(this, new Bundle());
                AnalyticsUtils.reportEvent(activity, "1047");
                break;
        }
    }


    private void initRecyclerView() {

        // The grid has two columns, with spacing taken from a dimension resource.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        this.adapter = new GeneratedAdapter(this);
        adapter.setmListener(this);
        int space = getResources().getDimensionPixelSize(2131165346);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(space));
        recyclerView.setAdapter(adapter);

        //默认填充4个占位数据
        List<SourceItemImages> items = new ArrayList<>();
        // Four blank items keep the grid laid out until setTaskData replaces them with the real
        // images once all are ENABLED.
        for (int i = 0; i < 4; i++) {
            SourceItemImages item = new SourceItemImages();
            items.add(item);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        //通知NestedScrollView刷新刷新数据
        this.scrollView.invalidate();
    }

    /**
     * 计时器
     */
    private void startPolling(String taskId) {
        // Only one timer is started. A later call, even with another task id, is ignored while it
        // exists, so polling keeps the first id.
        if (this.timer == null) {
            this.timer = new Timer();
            // The first request fires 5000 ms after start and then every 5000 ms.
            this.timer.schedule(new TimerTask() {
                private void fetchTask(String taskId) {
                    GenerationResultActivity.this.presenter.getImgTask(taskId);//请求
                }

                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the request is posted to
                    // the UI thread before the presenter is called.
                    GenerationResultActivity.this.runOnUiThread(() -> fetchTask(taskId));
                }
            }, 5000L, 5000L);//5s
        }
    }

    /**
     * 移除定时器
     */
    private void cancelTimer() {
        if (timer != null) {
            // A cancelled java.util.Timer cannot schedule again, so the field is nulled to let
            // startPolling build a fresh one.
            timer.cancel();
            this.timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops polling, so no further request is posted by the timer once the activity is
        // destroyed.
        super.onDestroy();
        //移除
        this.cancelTimer();
    }

    @Subscribe
    @MainThread
    public void onEvent(UpdatePageEvent updatePageEvent) {
        // Only the "event_spare_tag" tag closes the screen; every other tag is ignored.
        if (updatePageEvent.getTag().equals("event_spare_tag")) {
            //关闭当前去
            finish();
        }
    }

    /**
     * Delivered on the main thread, so updateVipView may change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        //更新VIP信息
        updateVipView();
    }
}
