/*
 * Shows templates in a two-column staggered grid, under four header views (top image, spare model
 * status, banners, title) and two sticky bars pinned above the list. setupRecyclerView first fills
 * the screen from presenter caches, then asks the presenter for fresh configs, spare models,
 * banners and templates, whose results return through the contract's View callbacks. A scroll
 * listener decides which sticky bar to show, using the spareLayoutVisible flag reported by the
 * spare header. Spare model lists pass through setSpareModelResult, which records the first model
 * not yet READY so the retry link in the fail text can resubmit it.
 */
package com.belriria.animix.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.HomeNewYearFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.ui.active.ActiveDetailsActivity;
import com.belriria.animix.ui.active.ActiveVideoDetailsActivity;
import com.belriria.animix.ui.custom.CreateActivity;
import com.belriria.animix.ui.main.adapter.TemplateStaggeredTwoColumnsNewYearAdapter;
import com.belriria.animix.ui.main.view.newyear.HomeNewYearBannerView;
import com.belriria.animix.ui.main.view.newyear.HomeTemplateNewYearTitleView;
import com.belriria.animix.ui.main.view.newyear.HomeTemplateSpareNewYearView;
import com.belriria.animix.ui.main.view.newyear.HomeTemplateTopImgaeView;
import com.belriria.animix.ui.template.ActiveDoubleTemplateActivity;
import com.belriria.animix.ui.template.SingleTemplateActivity;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.widget.banner.HomeBannerView;
import com.belriria.animix.widget.recyclerview.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import app.config.SpareTaskManager;
import app.presenter.HomeNewYearPresenter;

public class HomeNewYearFragment extends BaseFragment<HomeNewYearPresenter> implements HomeNewYearFragmentContract.View , HomeBannerView.HomeBannerPageAdapterListener {

    private static final String TAG = HomeNewYearFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /** 吸顶标题选个入口 */
    @BindView(R.id.ll_stick_template_title_layout)
    LinearLayout mStickyTitleLayout;

    /** 吸顶备用模型生成中入口 */
    @BindView(R.id.rl_spare_layout)
    LinearLayout mStickySpareLayout;
    /** 我的分身， 备用模型生成中view */
    @BindView(R.id.ll_spare_waiting_layout)
    LinearLayout mSpareWaitingLayout;

    /** 我的分神， 备用模型生成失败view*/
    @BindView(R.id.ll_spare_fail_layout)
    LinearLayout mSpareFailLayout;

    /** 没数据布局 */
    @BindView(R.id.ll_home_no_data_layout)
    LinearLayout mNoDataLayout;

    /** 生成中的文本描述 */
    @BindView(R.id.tv_generating_txt)
    TextView mGeneratingTxt;

    /** 生成失败的文本描述 */
    @BindView(R.id.tv_generat_fail)
    TextView mGeneratFailTxt;

    private TemplateStaggeredTwoColumnsNewYearAdapter adapter;

    private HomeNewYearBannerView bannerView;

    private HomeTemplateNewYearTitleView titleView;
    private HomeTemplateTopImgaeView topImageView;


    private HomeTemplateSpareNewYearView spareView;

    /**
     * These hold the two sticky bars' heights. They are re-read on each scroll state change and
     * stay zero until the first one, and onScrolled uses one of them as its probe offset.
     */
    private int stickyTitleHeight;
    private int stickySpareHeight;

    /**
     * The spare header's listener sets this. When true, onScrolled toggles the spare bar and
     * probes at its height; otherwise it toggles the title bar.
     */
    private boolean spareLayoutVisible = false;

    /**
     * The first non-empty banner list clears this flag, so the list is scrolled back to the top
     * only once.
     */
    private boolean firstLoad = true;


    /**
     * Holds the first non-READY spare model passed to updateSpareState, which the fail text's
     * retry span resubmits. It starts as null.
     */
    private SpareModel spareModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_new_year;
    }


    @Override
    protected HomeNewYearPresenter createPresenter() {
        return new HomeNewYearPresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // INVISIBLE rather than GONE keeps both bars measured, so getHeight in the scroll listener
        // returns their real size.
        mStickyTitleLayout.setVisibility(View.INVISIBLE);
        mStickySpareLayout.setVisibility(View.INVISIBLE);

        // The text starts with the generating word, so setupGeneratingText finds it at index 0.
        // That method must run after this line.
        mGeneratingTxt.setText(context.getString(R.string.spare_model_generating) + context.getString(R.string.complate_obtain_12_img));

        setupGeneratingText();
        setupGeneratFailText();

        setupRecyclerView();
    }

    private void setupGeneratingText() {
        // A transparent highlight keeps the span from drawing a tap background.
        mGeneratingTxt.setHighlightColor(context.getColor(android.R.color.transparent));

        // 启用超链接
        SpannableString spannableString = new SpannableString(mGeneratingTxt.getText());

        String tips = mGeneratingTxt.getText().toString();
        String word = context.getString(R.string.spare_model_generating);

        // 设置颜色, 无下划线, 无点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getColor(R.color.home_generating_txt));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };

        // ********************************* 设置需要高亮的字段的部分属性 ***********************************
        spannableString.setSpan(clickableSpan1,
                tips.indexOf(word),
                tips.indexOf(word) + word.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 重新设置内容
        mGeneratingTxt.setText(spannableString);

        // 获得文本的焦点才能响应点击事件
        mGeneratingTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupRecyclerView() {
        // 使用流式布局
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, the manager no longer moves items between the two columns to
        // close gaps after scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // With no item animator, updateItems replaces content without change animations.
        mRecyclerView.setItemAnimator(null);

        // 设置适配器
        adapter = new TemplateStaggeredTwoColumnsNewYearAdapter(context, null);

        // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. One params object
        // is shared by all four headers.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1,-2);
        bannerView = new HomeNewYearBannerView(context);
        bannerView.setLayoutParams(params);
        titleView = new HomeTemplateNewYearTitleView(context);
        titleView.setLayoutParams(params);
        topImageView = new HomeTemplateTopImgaeView(context);
        topImageView.setLayoutParams(params);
        spareView = new HomeTemplateSpareNewYearView(context);
        spareView.setLayoutParams(params);
        spareView.setHomeTemplateSpareViewListener(new HomeTemplateSpareNewYearView.HomeTemplateSpareViewListener() {
            @Override
            public void spareLayoutVisible(boolean spareLayoutVisible) {
                // Only the spare header decides this value; the fragment just stores it for
                // onScrolled.
                HomeNewYearFragment.this.spareLayoutVisible = spareLayoutVisible;
            }
        });

        // 给adapter添加头部视图
        adapter.addHeaderView(topImageView);
        adapter.addHeaderView(spareView);
        adapter.addHeaderView(bannerView);
        adapter.addHeaderView(titleView);

        // 装饰者
        StaggeredDividerItemDecoration decoration = new StaggeredDividerItemDecoration(context, 16);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The heights are refreshed whenever the scroll state changes, so a bar whose size
                // changed is picked up on the next drag.
                stickyTitleHeight = mStickyTitleLayout.getHeight();
                stickySpareHeight = mStickySpareLayout.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no child laid out, there is nothing to probe.
                if (layoutManager.getChildAt(0) == null) {
                    return;
                }
                // 找到传递坐标 (0, offset)  处的child view
                int checkYOffset = spareLayoutVisible ? stickySpareHeight : stickyTitleHeight;

                // This probes the child at x = 0 that lies under the bottom edge of the active
                // sticky bar.
                View view = recyclerView.findChildViewUnder(0, checkYOffset);
                if (view != null) {
                    int position = view.getTop();

                    RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
                    // 获取当前viewholder position
                    int currentPosition = -1;
                    if (viewHolder != null) {
                        currentPosition = viewHolder.getBindingAdapterPosition();
                    }

                    // Example: the spare bar is active with height 120, and the child under y =
                    // 120 has position 3. Since 3 >= 2, the spare bar is shown and the title bar
                    // hidden; at position 1 only the spare bar is hidden.
                    if (spareLayoutVisible){
                        if (currentPosition >= 2){
                            // 展示备用模型+吸顶
                            ViewUtils.setVisibility(View.VISIBLE, mStickySpareLayout);
                            ViewUtils.setVisibility(View.INVISIBLE, mStickyTitleLayout);

                        }else {
                            ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
                        }

                    }else {
                        // The title bar needs position 4 or higher under the probe. Below that it
                        // is hidden and the spare bar is left as it was.
                        if (currentPosition >= 4){
                            // 展示选枚标题+吸顶
                            ViewUtils.setVisibility(View.VISIBLE, mStickyTitleLayout);
                            ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
                        }else {
                            ViewUtils.setVisibility(View.INVISIBLE, mStickyTitleLayout);
                        }
                    }
                } else {
                    // When no child sits under the probe, such as over a decoration gap, the code
                    // acts as if the headers are scrolled past and shows the active bar.
                    if (spareLayoutVisible){
                        // 展示备用模型+吸顶
                        ViewUtils.setVisibility(View.VISIBLE, mStickySpareLayout);
                        ViewUtils.setVisibility(View.INVISIBLE, mStickyTitleLayout);
                    }else {
                        // 展示选枚标题+吸顶
                        ViewUtils.setVisibility(View.VISIBLE, mStickyTitleLayout);
                        ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
                    }
                }
            }
        });

        mRecyclerView.setAdapter(adapter);

        // 设置Item点击事件
        adapter.setOnItemClickListener((view, position) -> {
            onItemClick(view, position);
        });

        // 先展示缓存数据
        setBanners(presenter.getHomeBanner());

        getHomeTemplateListResult(presenter.getCachedHomeNewYearTemplateList());

        setSpareModelResult(presenter.getLocalSpareModels());

        getHomeActiveTxtResult(presenter.getCachedHomeActiveTxt());

        List<Template> cachedList = presenter.getCachedHomeNewYearTemplateList();
        // The loading dialog appears only when the template cache is empty. With a cache, the old
        // list stays visible while it refreshes.
        if (CollectionUtils.isEmpty(cachedList)) {
            // 无缓存数据, 展示 loading
            showLoadingDialog("");
        }
        // Fresh requests go out next; results arrive through callbacks such as
        // showHomeBannerResult, getHomeTemplateListResult and setSpareModelResult.
        presenter.getGlobalConfigs();

        presenter.getSpareModel();

        presenter.getBannerActivity(context);

        presenter.getHomeTemplateList();

        presenter.getTemplateStoreList();
    }

    private void onItemClick(View view, int position) {
        // The adapter's position maps to a Template, whose type must be non-null because
        // jumpToTemplate calls contains on it.
        Template template = adapter.getItem(position);
        jumpToTemplate(template);
    }

    /**
     * The argument bundle is empty and nothing here reads it.
     */
    public static Fragment newInstance() {
        Fragment fragment = new HomeNewYearFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getHomeActiveTxtResult(String activeTxt) {

    }

    @Override
    public void getHomeTemplateListResult(List<Template> list) {
        // The no-data view is hidden on every result, including the cached list passed during
        // setup.
        ViewUtils.setVisibility(View.GONE, mNoDataLayout);
        adapter.updateItems(list);
    }
    @Override
    public void getHomeTemplateListResultFail() {
        // 如果当前没有任何数据
        List<Template> cachedList = presenter.getCachedHomeNewYearTemplateList();
        // The fallback view appears only when the cache is also empty, so a failed refresh over
        // cached data keeps the old list showing.
        if (CollectionUtils.isEmpty(cachedList)) {
            ViewUtils.setVisibility(View.VISIBLE, mNoDataLayout);
        }else {
            ViewUtils.setVisibility(View.GONE, mNoDataLayout);
        }
    }



    @Override
    protected void onVisible() {
        // Banners are re-requested on every call, templates only when the cache is empty, and
        // spare models and account data always.
        LogUtils.log(TAG, "HomeFragment----visibleLazyLoad");
        // 获取轮播图
        presenter.getBannerActivity(context);

        // 没有模板列表缓存,开始网络请求
        List<Template> cachedList = presenter.getCachedHomeNewYearTemplateList();
        if (CollectionUtils.isEmpty(cachedList)) {
            presenter.getHomeTemplateList();
        }

        // 获取分身列表及个人信息
        refreshSpareModel();
    }

    private void refreshSpareModel(){
        // 获取分身列表
        presenter.getSpareModel();

        // When logged in, user info is fetched with context cast to Activity, so the host must be
        // an Activity. Otherwise a default login starts, and onMessageEvent refetches spare models
        // on the LoginEvent it receives.
        if (AccountManager.getInstance().isLoggedIn()) {
            presenter.getUserInfo((Activity) context);
        } else {
            AccountManager.getInstance().loginDefault();
        }
    }

    /**
     * 分身任务事件
     */
    @Override
    public void onSpareModelTask(SpareModelTaskEvent taskEvent) {
        String tag = taskEvent.getTag();
        LogUtils.log(TAG, "HomeFragment接收到分身事件--tag--->" + tag);
        // Only the start, error and ready tags trigger a refresh; a null or any other tag is
        // ignored.
        if (tag != null && (TextUtils.equals(tag, "model_task_start") || TextUtils.equals(tag, "model_task_error") || TextUtils.equals(tag, "model_task_ready"))) {
            // 开始、失败、成功时刷新
            refreshSpareModel();
        }
    }


    /**
     * 轮播图点击
     */
    @Override
    public void onBannerItemClick(BannerActivityResponse activity,int position) {
        // Taps that ClickUtil reports as too fast are dropped before any parsing.
        if (ClickUtil.isFastClick()) return;

        String activityData = activity.getActivityData();
        // Empty activityData, or JSON that parses to null, ends the click with no effect.
        if (!TextUtils.isEmpty(activityData)) {
            BannerActivityJumpData data = JsonUtils.fromJson(activityData, BannerActivityJumpData.class);

            if (null != data) {
                String jumpType = data.getJumpType();
                // 创作
                if (TextUtils.equals(jumpType, "CREATION")) {
                    // For CREATION, the jump data is passed on as styleId to CreateActivity.
                    AnalyticsUtils.reportActivityEvent(context, activity.getActivityId(), "1091");
                    Bundle bundle = new Bundle();
                    bundle.putString("styleId", data.getJumpData());
                    CreateActivity.start(context, bundle);
                } else if (TextUtils.equals(jumpType, "INSTANT_ID_TEMPLATE_CATEGORY_TAG")
                        || TextUtils.equals(jumpType, "INSTANT_ID_ACTIVITY")
                        || TextUtils.equals(jumpType, "INSTANT_ID_VIDEO_TEMPLATE")) {
                    String genType = data.getGenType();
                    AnalyticsUtils.reportActivityEvent(context, activity.getActivityId(), "1121");

                    // These two genType values open the video detail screen, and any other
                    // genType, including null, opens the image one. Jump types not matched above
                    // do nothing.
                    if (TextUtils.equals(genType, "LORA_IMAGE_TO_VIDEO") || TextUtils.equals(genType, "INSTANT_ID_SWAP_FACE")) {
                        ActiveVideoDetailsActivity.start(context, activity);
                    } else {
                        ActiveDetailsActivity.start(context, activity);
                    }
                }


            }
        }
    }

    @OnClick(R.id.tv_click_retry)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_click_retry) {
            // Retry shows the loading dialog and re-requests the active text and store list.
            // onVisible then adds banners, templates (only when uncached) and spare models.
            showLoadingDialog("");
            presenter.getHomeActiveTxt();
            presenter.getTemplateStoreList();
            onVisible();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // 登录成功, 获取备用模型列表
        presenter.getSpareModel();
    }

    @Override
    public void onResume() {
        // 获取模型列表
        presenter.getSpareModel();
        super.onResume();
    }

    @Override
    public void setSpareModelResult(List<SpareModel> list) {
        // The first unready model drives the sticky bar here, and both headers also receive the
        // full list.
        SpareModel unreadySpare = findUnreadySpare(list);
        updateSpareState(list, unreadySpare);

        // The spare and banner headers are null until setupRecyclerView builds them, so a result
        // that arrives earlier only updates the sticky bar.
        if (spareView != null){
            spareView.updateStatus(list, unreadySpare);
        }

        if (bannerView != null){
            bannerView.setSpareModelResult(list);
        }


    }

    /**
     * 返回第一个未就绪的备用模型  (如果存在)
     */
    private SpareModel findUnreadySpare(List<SpareModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (SpareModel spareModel : list) {
            // Example: statuses READY, GENERATING, FAILED return the second entry, while all READY
            // returns null. Each entry's getModel() must be non-null.
            if (!TextUtils.equals(spareModel.getModel().getStatus(), "READY")) {
                return spareModel;
            }
        }
        return null;
    }

    /**
     * 我的分身中部的状态
     */
    private void setupGeneratFailText() {
        // One phrase is coloured and another becomes a retry link within the text the layout gives
        // this view, and both spans keep a transparent tap highlight.
        mGeneratFailTxt.setHighlightColor(context.getColor(android.R.color.transparent));

        // 启用超链接
        SpannableString spannableString = new SpannableString(mGeneratFailTxt.getText());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // With a recorded model, the retry click shows the sticky spare bar and waiting
                // view, hides the fail view and resubmits the model. With none recorded, it does
                // nothing.
                if (spareModel != null) {
                    ViewUtils.setVisibility(View.VISIBLE, mStickySpareLayout, mSpareWaitingLayout);
                    ViewUtils.setVisibility(View.GONE, mSpareFailLayout);
                    SpareTaskManager.getInstance().createSpareModel(spareModel);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(context.getColor(R.color.home_generat_fail_txt));
                ds.clearShadowLayer();
                // This link is underlined, unlike the generating word's span.
                ds.setUnderlineText(true);
            }
        };

        String tips = mGeneratFailTxt.getText().toString();
        String word = context.getString(R.string.spare_generate_fail_txt_red_highlight);
        String word1 = context.getString(R.string.spare_generate_fail_retry_txt);

        // ********************************* 设置需要高亮的字段的部分属性 ***********************************
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.spare_fail_tips));
        // Each span finds its phrase with indexOf on the same text, so the colour and the link can
        // cover different ranges.
        spannableString.setSpan(colorSpan, tips.indexOf(word),
                tips.indexOf(word) + word.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(clickableSpan,
                        tips.indexOf(word1),
                        tips.indexOf(word1) + word1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 重新设置内容
        mGeneratFailTxt.setText(spannableString);

        // 获得文本的焦点才能响应点击事件
        mGeneratFailTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The method is synchronized on the fragment instance, so two calls never interleave their
     * visibility changes.
     */
    public synchronized void updateSpareState(List<SpareModel> spareModelList, SpareModel processSpareModel) {
        // An empty list or no unready model hides the spare bar and returns early, leaving
        // spareModel as it was.
        if (CollectionUtils.isEmpty(spareModelList) || null == processSpareModel) {
            ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
            return;
        }
        // 记录当前第一个未生成完成的spare model
        this.spareModel = processSpareModel;
        // The status comes from the first unready model, not from the filtered list below.
        String status = processSpareModel.getModel().getStatus();

        // 筛选用户生成的备用模型, 即USER_CHARACTER类型
        List<SpareModel> userSpareModelList = filterUserCharacters(spareModelList);

        // Example: one READY model of type USER_CHARACTER plus a GENERATING model of another type.
        // The filtered list is non-empty and the status is GENERATING, so the waiting view shows.
        if (userSpareModelList.size() > 0) {
            if (TextUtils.equals(status, "GENERATING")) {
                // 备用模型生成中
                ViewUtils.setVisibility(View.VISIBLE, mSpareWaitingLayout);
                ViewUtils.setVisibility(View.GONE, mSpareFailLayout);
            } else if (TextUtils.equals(status, "FAILED")) {
                // 生成失败
                ViewUtils.setVisibility(View.GONE, mSpareWaitingLayout);
                ViewUtils.setVisibility(View.VISIBLE, mSpareFailLayout);
            } else {
                // 其他状态隐藏吸顶备用模型
                ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
            }
        } else {
            // 筛选后为空, 隐藏备用模型页面
            ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
        }


    }

    public void setBanners(List<BannerActivityResponse> list) {
        // When the host activity is not alive, the banners are dropped without touching any views.
        if (!ActivityUtils.isActivityAlive(context)){
            return;
        }
        bannerView.setData(list);

        // Example: the first call with an empty list keeps firstLoad true. The first call with
        // items scrolls to position 0 and clears it, and later calls never scroll.
        if (firstLoad && !CollectionUtils.isEmpty(list)){
            firstLoad = false;
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 过滤出用户生成的备用模型
     */
    private List<SpareModel> filterUserCharacters(List<SpareModel> spareModelList) {
        // Returns a new list in input order. The input must be non-null, which updateSpareState
        // guarantees by checking it first.
        List<SpareModel> userSpareModelList = new ArrayList<>();
        for (SpareModel spareModel : spareModelList) {
            if (TextUtils.equals("USER_CHARACTER", spareModel.getModel().getModeltype())) {
                userSpareModelList.add(spareModel);
            }
        }
        return userSpareModelList;
    }

    private void jumpToTemplate(Template template) {
        String templateType = template.getType();
        Bundle bundle = new Bundle();
        bundle.putSerializable("template", template);
        // The check uses contains, so any type string that includes TWO_PERSONS opens the double
        // screen. Each branch reports its own event code first.
        if (templateType.contains("TWO_PERSONS")) {
            // 情侣
            AnalyticsUtils.reportTemplateEvent(context, template.getTemplateId(), template.getStyleId(), "1080");
            ActiveDoubleTemplateActivity.launch(context, bundle);
        } else {
            // 普通样式单人物合成
            AnalyticsUtils.reportTemplateEvent(context, template.getTemplateId(), template.getStyleId(), "1079");
            SingleTemplateActivity.start(context, bundle);
        }
    }

    @Override
    public void showHomeBannerResult(List<BannerActivityResponse> list) {
        if (!ActivityUtils.isActivityAlive(context)){
            // 防空指针
            return;
        }
        // The incoming list and presenter.getHomeBanner() are compared by their JSON forms.
        String targetJosn = JsonUtils.toJson(list);
        String oldJosn = JsonUtils.toJson(presenter.getHomeBanner());

        // Identical content is skipped only when the banner view already holds items. An empty
        // banner view still receives identical data.
        if (TextUtils.equals(targetJosn, oldJosn) && !CollectionUtils.isEmpty(bannerView.getBannerList())) {
            return;
        }
        bannerView.setData(list);

        // This scroll happens only once, sharing the firstLoad flag with setBanners.
        if (firstLoad && !CollectionUtils.isEmpty(list)){
            firstLoad = false;
            mRecyclerView.scrollToPosition(0);
        }
    }

}
