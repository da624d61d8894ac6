/*
 * Shows the images or video covers produced by the generation tasks listed in the
 * MultiActiveTaskRequestRouter from the launch bundle, and polls until every task has returned
 * items and none of them is still generating. requestTaskResults starts a round by asking the
 * presenter about each task ID. setActiveTaskData, setGifTaskData and their error callbacks record
 * each answer in taskResults; once every task has answered, they either merge the items in task
 * order and render them through handleResults, or leave an 8-second Timer to start the next round.
 * The round flags and the timer are shared by these callbacks and the timer thread, so the methods
 * that touch them are synchronized. EventBus subscribers restart the rounds after VIP activation
 * and close the page on login or on an UpdatePageEvent tagged event_spare_tag.
 */
package com.belriria.animix.ui.active;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.Active4ImageGenerationResultContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.MultiActiveTaskRequestRouter;
import com.belriria.animix.model.bean.req.MultiActiveTaskRequestRouterList;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.event.UpdatePageEvent;
import com.belriria.animix.ui.custom.ResultBigImageActivity;
import com.belriria.animix.ui.custom.adapter.ActiveMultiImageGeneratedAdapter;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import app.presenter.Active4ImageGenerationResultPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Active4ImageGenerationResultActivity extends BaseActivity<Active4ImageGenerationResultPresenter> implements Active4ImageGenerationResultContract.View, ActiveMultiImageGeneratedAdapter.OnGeneratedListener {

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.generate_status_linear)
    LinearLayout generateStatusLinear;
    @BindView(R.id.generate_complete_linear)
    LinearLayout generateCompleteLinear;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_no_spare_upload_img)
    ImageView mNoSpareUploadImg;
    @BindView(R.id.my_open_vip_banner)
    MyVipLocalBannerView openVipBannerView;

    /**
     * Created in initRecyclerView, so it is still null if initData stopped early; onDestroy checks
     * for that.
     */
    private ActiveMultiImageGeneratedAdapter adapter;
    private AlertDialog discontentDialog;
    /**
     * Holds at most one live Timer. startPolling creates it only when this is null, and
     * cancelTimer clears it so polling can be started again later.
     */
    private Timer pollTimer;
    /**
     * isPolling means a round of requests is in flight, so timer ticks skip it. isResultHandled
     * lets handleResults render only once per round. isLoadingDone gates the no-spare-model view.
     * isVipActivated suppresses the status strip after results. needUnsubscribe asks the next
     * round to drop the presenter's earlier subscriptions first.
     */
    private boolean isPolling = false, isResultHandled = false, isLoadingDone = false, isVipActivated = false, needUnsubscribe = false;
    /**
     * Answers of the current round, keyed by task ID. A null or empty value marks a task that
     * answered without items, and the map's size counts how many tasks have answered so far.
     */
    private Map<String, List<SourceItemImages>> taskResults = new HashMap<>();


    /**
     * Timer.cancel drops any pending ticks. The field is nulled so that a later startPolling
     * builds a fresh Timer instead of reusing a cancelled one, which would throw when scheduled.
     */
    private void cancelTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * 任务未完成或出错：确保轮询已启动，所有任务都已应答时结束本轮
     */
    private void onTaskUnfinished() {
        // Example with 4 tasks: three return images and the fourth returns an empty list. Its
        // entry makes the map size 4, so isPolling is cleared and the next timer tick, 8 seconds
        // later, re-requests all four tasks.
        startPolling();
        if (taskResults.size() >= presenter.getRequestRouter().getDataList().size()) {
            isPolling = false;
        }
    }


    /**
     * 请求生成结果
     */
    private void requestTaskResults() {
        // Resetting isResultHandled here lets a later round render again, for instance the round
        // started after VIP activation.
        isPolling = true;
        isResultHandled = false;
        MultiActiveTaskRequestRouter requestRouter = presenter.getRequestRouter();
        List<MultiActiveTaskRequestRouterList> dataList = requestRouter.getDataList();
        // Each round starts from an empty map, so answers from an earlier round never count toward
        // completion.
        taskResults.clear();
        // Set only by the ActivateVIPEvent handler, so old subscriptions are dropped once before
        // the fresh round subscribes again.
        if (needUnsubscribe){
            // 取消之前的订阅
            needUnsubscribe = false;
            presenter.unSubscription();
        }
        // Only a video router of type LORA_IMAGE_TO_VIDEO uses getGifTask. Every other router,
        // video or not, goes through getInstantIdActiveTask, and the answers come back through the
        // matching setter or error callback.
        if (requestRouter.isVideo() && TextUtils.equals(requestRouter.getGenType(), "LORA_IMAGE_TO_VIDEO")) {
            // 视频
            for (int i = 0; i < dataList.size(); i++) {
                MultiActiveTaskRequestRouterList router = dataList.get(i);
                presenter.getGifTask(router.getTaskId());
            }
        }else{
            // 图片
            for (int i = 0; i < dataList.size(); i++) {
                MultiActiveTaskRequestRouterList router = dataList.get(i);
                presenter.getInstantIdActiveTask(router.getTaskId());
            }
        }
    }


    /**
     * 多任务结果合并
     * 根据taskId顺序，拼装成列表
     */
    private List<SourceItemImages> collectResults(Map<String, List<SourceItemImages>> taskResults) {
        // The outer loop follows dataList, so the output keeps task order whatever order the map
        // holds. For example, dataList [t1, t2] with map {t2: [c], t1: [a, b]} gives [a, b, c].
        // Tasks with null or empty lists add nothing.
        MultiActiveTaskRequestRouter requestRouter = presenter.getRequestRouter();
        List<MultiActiveTaskRequestRouterList> dataList = requestRouter.getDataList();
        List<SourceItemImages> collect = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            MultiActiveTaskRequestRouterList taskRequestRouter = dataList.get(i);
            for (Map.Entry<String, List<SourceItemImages>> val : taskResults.entrySet()) {
                List<SourceItemImages> images = val.getValue();
                String taskId = val.getKey();
                if (!CollectionUtils.isEmpty(images)) {
                    if (TextUtils.equals(taskId, taskRequestRouter.getTaskId())) {
                        // 相等的taskId 存入集合
                        collect.addAll(images);
                    }
                }
            }
        }
        return collect;
    }


    @Override
    protected Active4ImageGenerationResultPresenter createPresenter() {
        return new Active4ImageGenerationResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_4image_generate_result_layout;
    }


    @Override
    protected void initData() {
        title.setText(getString(R.string.generate_result_text));
        // The bundle is expected to carry a MultiActiveTaskRequestRouter under the key
        // "requestRouter", as put there by the caller of launch. Without it, the page finishes at
        // once.
        Bundle bundle = getIntent().getExtras();
        MultiActiveTaskRequestRouter requestRouter = (MultiActiveTaskRequestRouter) bundle.getSerializable("requestRouter");
        if (requestRouter == null) {
            finish();
            return;
        }

        // An empty task list stops set-up here, so no router is stored in the presenter and no
        // banner, list or polling is set up.
        if (CollectionUtils.isEmpty(requestRouter.getDataList())) {
            return;
        }

        presenter.setRequestRouter(requestRouter);

        initBanner();

        initRecyclerView();

        loadData();

        // The dialog's next button opens the VIP page. The dialog is dismissed again if VIP is
        // activated while the page is open.
        if (requestRouter.isGenerateDiscontent()) {
            showDiscontentDialog();
        }
        // Paired with the "img_task_ready" event posted by handleResults once the results are
        // shown.
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
    }

    private void initBanner() {

        List<Integer> images = new ArrayList<>();
        String currentLangCode = LanguageUtils.getLanguageCode();
        // The branch below picks banner images by this value and by the current language code;
        // each branch adds two drawable IDs.
        String versionName = "Android_CN";

        //国内版
        if (TextUtils.equals(versionName, "Android_CN")) {
            if (TextUtils.equals(currentLangCode, "zh")) {
                //中文
                images.add(R.mipmap.ic_my_vip_banner_cn_1);
                images.add(R.mipmap.ic_my_vip_banner_cn_cn_2);
            } else if (TextUtils.equals(currentLangCode, "ko")) {
                //韩文
                images.add(R.mipmap.ic_my_vip_banner_kr_1);
                images.add(R.mipmap.ic_my_vip_banner_cn_kr_2);
            } else if (TextUtils.equals(currentLangCode, "ja")) {
                //日文
                images.add(R.mipmap.ic_my_vip_banner_jp_1);
                images.add(R.mipmap.ic_my_vip_banner_cn_jp_2);
            } else {
                //英文
                images.add(R.mipmap.ic_my_vip_banner_en_1);
                images.add(R.mipmap.ic_my_vip_banner_cn_en_2);
            }
        } else if (TextUtils.equals(versionName, "Android_JP")) {
            if (TextUtils.equals(currentLangCode, "zh")) {
                //中文
                images.add(R.mipmap.ic_my_vip_banner_cn_1);
                images.add(R.mipmap.ic_my_vip_banner_jp_cn_2);
            } else if (TextUtils.equals(currentLangCode, "ko")) {
                //韩文
                images.add(R.mipmap.ic_my_vip_banner_kr_1);
                images.add(R.mipmap.ic_my_vip_banner_jp_kr_2);
            } else if (TextUtils.equals(currentLangCode, "ja")) {
                //日文
                images.add(R.mipmap.ic_my_vip_banner_jp_1);
                images.add(R.mipmap.ic_my_vip_banner_jp_jp_2);
            } else {
                //英文
                images.add(R.mipmap.ic_my_vip_banner_en_1);
                images.add(R.mipmap.ic_my_vip_banner_jp_en_2);
            }
        } else {//EN
            if (TextUtils.equals(currentLangCode, "zh")) {
                //中文
                images.add(R.mipmap.ic_my_vip_banner_cn_1);
                images.add(R.mipmap.ic_my_vip_banner_en_cn_2);
            } else if (TextUtils.equals(currentLangCode, "ko")) {
                //韩文
                images.add(R.mipmap.ic_my_vip_banner_kr_1);
                images.add(R.mipmap.ic_my_vip_banner_en_kr_2);
            } else if (TextUtils.equals(currentLangCode, "ja")) {
                //日文
                images.add(R.mipmap.ic_my_vip_banner_jp_1);
                images.add(R.mipmap.ic_my_vip_banner_en_jp_2);
            } else {
                //英文
                images.add(R.mipmap.ic_my_vip_banner_en_1);
                images.add(R.mipmap.ic_my_vip_banner_en_en_2);
            }
        }
        // Any banner page opens the VIP page; updateVipBanner and updateNoSpareView decide whether
        // the banner is visible.
        openVipBannerView.setData(images);
        openVipBannerView.setOnBannerPageAdapterListener(new MyVipLocalBannerView.BannerPageAdapterListener() {
            @Override
            public void onBannerItemClick(View view, int position) {
                OpenVipActivity.open(activity);
            }
        });
    }

    /**
     * Starts a results round and a user-info request. Also called again after VIP activation.
     */
    private void loadData() {
        requestTaskResults();
        presenter.getUserInfo();
    }

    private void updateVipBanner() {
        if (AccountManager.getInstance().isVip()) {
            ViewUtils.setVisibility(View.GONE, openVipBannerView);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, openVipBannerView);
        }
    }

    private void initRecyclerView() {
        MultiActiveTaskRequestRouter requestRouter = presenter.getRequestRouter();


        List<MultiActiveTaskRequestRouterList> dataList = requestRouter.getDataList();
        // A single task gets a one-column list; two or more tasks share a two-column grid.
        if (dataList.size() == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        } else {
            // 创建一个每行显示两列的网格布局管理器
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
        }

        adapter = new ActiveMultiImageGeneratedAdapter(this);
        adapter.setmListener(this);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_10);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(spacing));
        recyclerView.setAdapter(adapter);
        //loading布局
        List<SourceItemImages> loadingList = new ArrayList<>();
        // One placeholder per task, so the list shows as many loading cells as there will be
        // result groups until handleResults swaps in the real items.
        for (int i = 0; i < dataList.size(); i++) {
            SourceItemImages itemImages = new SourceItemImages();
            itemImages.setTemplateshape("SHAPE_3x4");
            if (requestRouter.isVideo()) {
                itemImages.setImagetype("VIDEO_COVER");
            } else {
                itemImages.setImagetype("GENERATED");
            }
            loadingList.add(itemImages);

        }
        // The type is set before the items, so the adapter already has it when it receives the
        // placeholder list.
        adapter.setTemplateType(requestRouter.getGenType());
        adapter.setImages(loadingList);
    }

    /**
     * 定时器轮询
     */
    private synchronized void startPolling() {
        // Example of the timing: the first tick runs 8000 ms after scheduling and then every 8000
        // ms, until cancelTimer or onDestroy cancels it.
        if (pollTimer == null) {
            pollTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread, so it checks that the activity is
                    // still alive and then hands the work to the UI thread.
                    if (!ActivityUtils.isActivityAlive(activity)) {
                        return;
                    }
                    runOnUiThread(() -> pollIfIdle());
                }

                private void pollIfIdle() {
                    synchronized (Active4ImageGenerationResultActivity.this) {
                        // A tick that lands while a round is still waiting for answers does
                        // nothing. The flag is cleared when every task has answered.
                        if (isPolling) {
                            return;
                        }
                        isPolling = true;
                        requestTaskResults();
                    }
                }
            };
            pollTimer.schedule(timerTask, 8000, 8000);
        }
    }

    /**
     * Returns true on the first item whose status is "GENERATING"; an empty list returns false, so
     * it counts as finished.
     */
    private boolean hasGenerating(List<SourceItemImages> images) {
        for (SourceItemImages image : images) {
            if (image.getStatus().equals("GENERATING")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Checks only the tasks already present in the map. The callers run it once the map holds as
     * many entries as there are tasks, so a null value from an error callback or an empty list
     * makes it false.
     */
    private boolean allTasksHaveResults(Map<String, List<SourceItemImages>> taskResults) {
        // 判断Map中所有任务是否都存在对应的SourceItemImages数据
        for (Map.Entry<String, List<SourceItemImages>> entry : taskResults.entrySet()) {
            if (CollectionUtils.isEmpty(entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 处理生成结果
     */
    private synchronized void handleResults(List<SourceItemImages> sourceItemImages) {
        // Reached only when every task has returned items, and it renders only when none of those
        // items is still generating.
        if (!hasGenerating(sourceItemImages)) {
            // Guards against a second render in the same round. The flag is reset by
            // requestTaskResults.
            if (isResultHandled) {
                return;
            }
            isResultHandled = true;
            // Polling stops once the finished results are shown. A later round, such as the one
            // after VIP activation, restarts the timer through onTaskUnfinished or the else
            // branch.
            cancelTimer();
            MultiActiveTaskRequestRouter requestRouter = presenter.getRequestRouter();
            String currGenType = requestRouter.getGenType();
            // Results of these two gen types are tagged as video covers carrying the gen type, for
            // the adapter and for the detail page opened from OnItemClickListener.
            if (TextUtils.equals(currGenType, "LORA_IMAGE_TO_VIDEO") || TextUtils.equals(currGenType, "INSTANT_ID_SWAP_FACE")) {
                for (int i = 0; i < sourceItemImages.size(); i++) {
                    SourceItemImages itemImages = sourceItemImages.get(i);
                    itemImages.setImagetype("VIDEO_COVER");
                    itemImages.setCusGenType(currGenType);
                }
            }
            // Keeps the merged list in the presenter, which OnItemClickListener reads when it
            // builds the detail bundle.
            presenter.setSourceItemImages(sourceItemImages);
            adapter.setImages(sourceItemImages);
            // When VIP is not activated, the complete and status strips are shown together, and
            // the status strip is hidden 2.5 s later by hideStatusRunnable.
            if (!isVipActivated) {
                ViewUtils.setVisibility(View.VISIBLE, generateCompleteLinear, generateStatusLinear);
                MainHandler.getInstance().postDelayed(hideStatusRunnable, 2500L);
            }

            //生成结束
            EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_ready"));
        } else {
            // Something is still generating, so polling continues with only the status strip
            // visible.
            startPolling();
            ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
            ViewUtils.setVisibility(View.VISIBLE, generateStatusLinear);
        }
    }

    /**
     * Posted with a delay from handleResults and removed in onDestroy. The alive check covers a
     * run that is already queued.
     */
    private final Runnable hideStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            ViewUtils.setVisibility(View.GONE, generateStatusLinear);
        }
    };

    private void showDiscontentDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_generate_discontent_layout, null);
        // The dialog is kept in a field so that the close button, the VIP event and onDestroy can
        // dismiss it.
        discontentDialog = DialogUtils.createDialog(activity, dialogView, false, false, false);
        View tvNextBtn = dialogView.findViewById(R.id.tv_next_btn);
        tvNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenVipActivity.open(activity);
            }
        });
        dialogView.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismiss(discontentDialog);
            }
        });
        DialogUtils.show(activity, discontentDialog);
    }


    private void updateNoSpareView() {
        List<SpareModel> umodel = presenter.filterUserCharacterModels(presenter.getSpareModels());
        // When the user has character models, the upload prompt hides and the VIP banner follows
        // the user's VIP state.
        if (!CollectionUtils.isEmpty(umodel)) {
            ViewUtils.setVisibility(View.GONE, mNoSpareUploadImg);
            // banner
            updateVipBanner();

        } else {
            // 加载完成,且没有备用模特，显示
            if (!isLoadingDone) {
                // Before the first load completes, an empty model list is not treated as final, so
                // the prompt stays as it is.
                return;
            }
            ViewUtils.setVisibility(View.VISIBLE, mNoSpareUploadImg);
            // banner
            ViewUtils.setVisibility(View.GONE, openVipBannerView);
        }
    }


    @OnClick({R.id.iv_no_spare_upload_img, R.id.tv_arrow})
    public void onViewClick(View view) {
        // Fast repeated taps are dropped. Both bound views route here through the view binding.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.iv_no_spare_upload_img:
                CreateSpareActivity.start(activity);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 如果是活动任务
        MultiActiveTaskRequestRouter requestRouter = presenter.getRequestRouter();
        // Without a router or an active banner item, back simply finishes the page.
        BannerActivityResponse banner4Active = null;
        if (requestRouter != null) {
            banner4Active = requestRouter.getActiveItemForMultiTask();
        }

        if (banner4Active != null) {
            String currGenType = requestRouter.getGenType();
            // These two gen types return to the video detail page; all others return to the image
            // detail page. The page finishes in both cases.
            if (TextUtils.equals(currGenType, "LORA_IMAGE_TO_VIDEO") || TextUtils.equals(currGenType, "INSTANT_ID_SWAP_FACE")) {
                ActiveVideoDetailsActivity.start(activity, banner4Active);
            } else {
                ActiveDetailsActivity.start(activity, banner4Active);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops timer ticks from starting new rounds while the page is torn down.
        cancelTimer();

        DialogUtils.dismiss(discontentDialog);

        // Removes a pending status-strip hide so that it does not run after destroy.
        MainHandler.getInstance().removeCallbacks(hideStatusRunnable);
        if (adapter != null && adapter.getPlayHelper() != null) {
            adapter.getPlayHelper().releaseAll();
        }
        super.onDestroy();
    }


    /**
     * The bundle must hold the router under "requestRouter"; see initData.
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, Active4ImageGenerationResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        // The discontent dialog prompts for VIP, so it is closed as soon as VIP is activated.
        DialogUtils.dismiss(discontentDialog);

        updateNoSpareView();
        isVipActivated = true;
        // Forces the next round to drop the old subscriptions, then re-requests every task and the
        // user info.
        needUnsubscribe = true;
        loadData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePageEvent event) {
        // Only this tag closes the page; other UpdatePageEvent tags are ignored.
        if (event.getTag().equals("event_spare_tag")) {
            finish();
        }
    }


    @Override
    public void OnItemClickListener(SourceItemImages itemImages, int index) {
        // The analytics event is sent only when the item has an image ID.
        if (!TextUtils.isEmpty(itemImages.getImageid())) {
            AnalyticsUtils.reportImageEvent(activity, itemImages.getImageid(), "1055");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("list_index", index);
        bundle.putInt("total", presenter.getSourceItemImages().size());
        // Video routers wrap the stored list as generated videos and others as generated images,
        // both under "model", with the tapped index and the total count for the detail page.
        if (presenter.getRequestRouter().isVideo()) {
            GifGenerationResultResponse response = new GifGenerationResultResponse();
            response.setGeneratedVideos(presenter.getSourceItemImages());
            bundle.putSerializable("model", response);
        } else {
            GenerationResponse genData = new GenerationResponse();
            genData.setGeneratedImages(presenter.getSourceItemImages());
            bundle.putSerializable("model", genData);
        }
        ResultBigImageActivity.start(activity, bundle);
    }


    @Override
    public synchronized void setActiveTaskData(GenerationResponse data, String taskId) {
        // A null response is ignored: the task is not counted as answered, and isPolling stays
        // set.
        if (data == null) {
            return;
        }
        List<SourceItemImages> generatedImages = data.getGeneratedImages();
        // Only the first answer for a task in a round is kept, so duplicate responses do not
        // overwrite it.
        if (!taskResults.containsKey(taskId)) {
            taskResults.put(taskId, generatedImages);
        }
        // An empty answer still counts toward the round; onTaskUnfinished keeps polling and ends
        // the round if this was the last task to answer.
        if (generatedImages == null || generatedImages.size() == 0) {
            // 任务未完成，继续轮询
            onTaskUnfinished();
            return;
        }

        MultiActiveTaskRequestRouter requestRouter = presenter.getRequestRouter();

        List<MultiActiveTaskRequestRouterList> dataList = requestRouter.getDataList();
        // Waits until every task has answered. For example, 2 of 3 answers leaves the round open
        // and isPolling set.
        if (taskResults.size() >= dataList.size()) {
            // 判断taskResults的每个元素中的list是否都存在
            if (allTasksHaveResults(taskResults)) {
                // 合并taskResults 根据顺序走
                List<SourceItemImages> itemImages = collectResults(taskResults);
                handleResults(itemImages);
            } else {
                startPolling();
            }
            // Clearing the flag after the check lets the next timer tick start a new round when
            // the results were not complete.
            isPolling = false;
        }
    }


    @Override
    public void setActiveTaskDataError(String taskId) {
        // A null entry counts the task as answered while allTasksHaveResults treats it as
        // unfinished, so an error never finishes a round.
        if (!taskResults.containsKey(taskId)) {
            taskResults.put(taskId, null);
        }
        onTaskUnfinished();
    }


    @Override
    public synchronized void onLoadingError() {

    }

    /**
     * Runs its body only once, on the first completion, so the no-spare-model view is first
     * evaluated after loading has finished.
     */
    @Override
    public synchronized void onLoadingComplete() {
        if (!isLoadingDone) {
            isLoadingDone = true;
            updateNoSpareView();
        }
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    @Override
    public void setQueryResult(List<SpareModel> models) {
        // Query results before the first load completes are ignored; onLoadingComplete does the
        // first update.
        if (!isLoadingDone) {
            return;
        }
        updateNoSpareView();
    }

    /**
     * After a spare-model task event, the models are queried again and the answer arrives through
     * setQueryResult.
     */
    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        //查询刷新一次模特
        presenter.queryModel();
    }

    /**
     * Same flow as setActiveTaskData, for answers from getGifTask.
     */
    @Override
    public synchronized void setGifTaskData(GenerationResponse data, String taskId) {
        if (data == null) {
            return;
        }
        List<SourceItemImages> generatedImages = data.getGeneratedImages();
        // The first answer per task in a round wins, as in setActiveTaskData.
        if (!taskResults.containsKey(taskId)) {
            taskResults.put(taskId, generatedImages);
        }
        if (generatedImages == null || generatedImages.size() == 0) {
            // 任务未完成，继续轮询
            onTaskUnfinished();
            return;
        }
        MultiActiveTaskRequestRouter requestRouter = presenter.getRequestRouter();

        List<MultiActiveTaskRequestRouterList> dataList = requestRouter.getDataList();
        // The round is complete only when every task has answered; unfinished items keep the timer
        // running.
        if (taskResults.size() >= dataList.size()) {
            // 判断taskResults的每个元素中的list是否都存在
            LogUtils.debug("TAG", "请求完成，然后判断是否都成功");
            if (allTasksHaveResults(taskResults)) {
                // 合并taskResults 根据顺序走
                List<SourceItemImages> itemImages = collectResults(taskResults);
                handleResults(itemImages);
            } else {
                startPolling();
            }
            isPolling = false;
        }
    }

    @Override
    public void setGifTaskDataError(String taskId) {
        // Counts the failed task as answered with no items, so the round can end and be retried on
        // the next tick.
        if (!taskResults.containsKey(taskId)) {
            taskResults.put(taskId, null);
        }
        onTaskUnfinished();

    }


}
