/*
 * Builds the home screen: a two-column staggered list whose first four adapter entries are header
 * views (banner, spare status, function buttons, template title), followed by template items. On
 * init it first renders the presenter's cached banner, template, spare and text data, then asks
 * the presenter for fresh copies, which come back through the contract's View callbacks. A scroll
 * listener shows either the sticky spare overlay or the sticky title overlay, depending on the
 * adapter position under the overlay and on the spareLayoutVisible flag reported by the spare
 * header. Spare data is refetched on resume, on visibility, on login and on background task
 * events, and each result updates the overlay, the spare header and the function buttons together.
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
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.HomeFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.active.ActiveDetailsActivity;
import com.belriria.animix.ui.active.ActiveListActivity;
import com.belriria.animix.ui.active.ActiveVideoDetailsActivity;
import com.belriria.animix.ui.custom.CreateActivity;
import com.belriria.animix.ui.gif.GifGenerateActivity;
import com.belriria.animix.ui.main.adapter.TemplateStaggeredTwoColumnsAdapter;
import com.belriria.animix.ui.main.view.HomeTemplateFunctionView;
import com.belriria.animix.ui.main.view.HomeTemplateSpareView;
import com.belriria.animix.ui.main.view.HomeTemplateTitleView;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.spare.SpareWaitingActivity;
import com.belriria.animix.ui.sparemanager.SpareManagerActivity;
import com.belriria.animix.ui.template.ActiveDoubleTemplateActivity;
import com.belriria.animix.ui.template.SingleTemplateActivity;
import com.belriria.animix.ui.video.VideoGenerateActivity;
import com.belriria.animix.ui.video.VideoImageActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.banner.HomeBannerView;
import com.belriria.animix.widget.recyclerview.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.SpareTaskManager;

import app.presenter.HomeFragmentPresenter;

public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements
        HomeFragmentContract.View, HomeBannerView.HomeBannerPageAdapterListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;//主页模板列表
    @BindView(R.id.ll_stick_template_title_layout)
    LinearLayout mStickyTitleLayout;//吸附在上面的模板列表title布局
    @BindView(R.id.rl_spare_layout)
    LinearLayout mStickySpareLayout;//吸附在上面的分身布局
    @BindView(R.id.ll_home_no_data_layout)
    LinearLayout mNoDataLayout;//home模板列表无数据布局
    @BindView(R.id.ll_spare_waiting_layout)
    LinearLayout mSpareWaitingLayout;//分身生成中布局
    @BindView(R.id.tv_generating_txt)
    TextView mGeneratingTxt;//分身生成中文案
    @BindView(R.id.ll_spare_fail_layout)
    LinearLayout mSpareFailLayout;//分身生成失败布局
    @BindView(R.id.tv_generat_fail)
    TextView mGeneratFailTxt;//分身生成失败文案
    private TemplateStaggeredTwoColumnsAdapter adapter;
    /**
     * Height of the sticky title overlay, used as the probe y in onScrolled; it stays 0 until the
     * first scroll-state change, when the scroll listener reads it.
     */
    private int stickyTitleHeight;
    /**
     * Height of the sticky spare overlay, read at the same time as stickyTitleHeight and used as
     * the probe y while spareLayoutVisible is true.
     */
    private int stickySpareHeight;
    private HomeBannerView bannerView;
    private HomeTemplateTitleView titleView;
    private HomeTemplateSpareView spareView;
    private HomeTemplateFunctionView functionView;
    /**
     * Set by updateSpareLayout to the first model whose status is not READY; the retry span in
     * setupFailTips resubmits this model.
     */
    private SpareModel currentSpareModel;//当前未训练好的分身实体类
    /**
     * Written by the spare header's listener; it picks which overlay, probe height and position
     * threshold the scroll listener uses.
     */
    private boolean spareLayoutVisible = false;
    /**
     * Cleared by the first non-empty banner result, which also scrolls the list back to the top
     * once; later banner updates leave the scroll position alone.
     */
    private boolean firstLoad = true;//首次加载标识

    /**
     * Creates the fragment with an empty arguments bundle; no argument keys are read.
     */
    public static Fragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 过滤出用户训练模型数据
     */
    private List<SpareModel> filterUserSpareModels(List<SpareModel> spareModels) {
        // Keeps only models whose modeltype is "USER_CHARACTER", in their original order; the list
        // must be non-null, and updateSpareLayout calls this only after its empty check.
        List<SpareModel> userSpareModels = new ArrayList<>();
        for (SpareModel spareModel : spareModels) {
            if (TextUtils.equals("USER_CHARACTER", spareModel.getModel().getModeltype())) {
                userSpareModels.add(spareModel);
            }
        }
        return userSpareModels;
    }

    /**
     * Returns the first model whose status is not "READY", or null for a null or empty list or
     * when all are ready. Example: statuses [READY, GENERATING, FAILED] return the GENERATING
     * model.
     */
    private SpareModel findNotReadySpareModel(List<SpareModel> spareModels) {
        SpareModel notReadySpareModel = null;
        int size = 0;
        if (CollectionUtils.isEmpty(spareModels)) {
            return notReadySpareModel;
        }
        size = spareModels.size();
        for (int i = 0; i < size; i++) {
            SpareModel spareModel = spareModels.get(i);
            if (!TextUtils.equals(spareModel.getModel().getStatus(), "READY")) {
                notReadySpareModel = spareModel;
                break;
            }
        }
        return notReadySpareModel;
    }

    /**
     * 分身失败提示文案
     */
    private void setupFailTips() {
        //不设置点击效果
        mGeneratFailTxt.setHighlightColor(context.getColor(android.R.color.transparent));
        // Wraps the text the layout already put in the TextView, so the highlight and retry
        // substrings must both appear in it; their positions come from indexOf below.
        SpannableString spannableString = new
                SpannableString(mGeneratFailTxt.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文字颜色
                ds.setColor(context.getColor(R.color.home_generat_fail_txt));
                ds.clearShadowLayer();
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // Retrying works only once updateSpareLayout has stored a model. The waiting
                // layout is shown and the fail layout hidden at once, before the task finishes;
                // later task events refresh the real state through onSpareModelTask.
                if (currentSpareModel != null) {
                    //请求后修改分身生成状态
                    ViewUtils.setVisibility(View.VISIBLE, mStickySpareLayout, mSpareWaitingLayout);
                    ViewUtils.setVisibility(View.GONE, mSpareFailLayout);
                    SpareTaskManager.getInstance().createSpareModel(currentSpareModel);
                }
            }
        };
        String failTxt = mGeneratFailTxt.getText().toString();
        String highlightTxt = context.getString(R.string.spare_generate_fail_txt_red_highlight);
        String clickTxt = context.getString(R.string.spare_generate_fail_retry_txt);
        int clickStart = failTxt.indexOf(clickTxt);
        int highlightStart = failTxt.indexOf(highlightTxt);

        //设置部分文字的前景色
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.spare_fail_tips)),
                highlightStart, highlightStart + highlightTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a span outside that span.
        spannableString.setSpan(clickableSpan, clickStart, clickStart + clickTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGeneratFailTxt.setText(spannableString);
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpan; without it, retry
        // would not respond.
        mGeneratFailTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 分身生成中提示文案
     */
    private void setupGeneratingTips() {
        //不设置点击效果
        mGeneratingTxt.setHighlightColor(context.getColor(android.R.color.transparent));
        // Relies on initData having set the text to the generating string followed by the 12-image
        // string. Example: text = A + B with A the generating string, so indexOf(A) is 0 and the
        // span covers characters 0 up to A.length().
        SpannableString spannableString = new
                SpannableString(mGeneratingTxt.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文字颜色
                ds.setColor(context.getColor(R.color.home_generating_txt));
                // 去掉下划线
                ds.clearShadowLayer();
                // This span colors the generating prefix without an underline; tapping it does
                // nothing.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        };
        String generatingTxt = mGeneratingTxt.getText().toString();
        String highlightTxt = context.getString(R.string.spare_model_generating);
        int highlightStart = generatingTxt.indexOf(highlightTxt);
        spannableString.setSpan(clickableSpan, highlightStart, highlightStart + highlightTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGeneratingTxt.setText(spannableString);
        mGeneratingTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected HomeFragmentPresenter createPresenter() {
        return new HomeFragmentPresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        //初始化隐藏布局
        mStickyTitleLayout.setVisibility(View.INVISIBLE);
        mStickySpareLayout.setVisibility(View.INVISIBLE);
        // The text must be set before setupGeneratingTips, because that method builds its span
        // from the current text.
        mGeneratingTxt.setText(context.getString(R.string.spare_model_generating)
                + context.getString(R.string.complate_obtain_12_img));
        setupGeneratingTips();//分身生成中提示文案
        setupFailTips();//分身生成失败提示文案
        initViews();//初始化页面控件
    }

    private void initViews() {
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items between
        // columns to fill gaps, and with no item animator, updates redraw without change
        // animations.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(null);

        //初始化模板适配器
        adapter = new TemplateStaggeredTwoColumnsAdapter(context, null);
        //初始化Banner布局
        bannerView = new HomeBannerView(context);
        // One full-width, wrap-content LayoutParams instance is shared by all four header views.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerView.setLayoutParams(lp);
        //初始化模板title布局
        titleView = new HomeTemplateTitleView(context);
        titleView.setLayoutParams(lp);
        //初始化分身布局
        spareView = new HomeTemplateSpareView(context);
        spareView.setLayoutParams(lp);
        spareView.setHomeTemplateSpareViewListener(new HomeTemplateSpareView.HomeTemplateSpareViewListener() {
            @Override
            public void spareLayoutVisible(boolean visible) {
                spareLayoutVisible = visible;
            }
        });
        //初始化功能按钮布局
        functionView = new HomeTemplateFunctionView(context);
        functionView.setLayoutParams(lp);
        functionView.setFunctionViewClickListener(new HomeTemplateFunctionView.FunctionViewClickListener() {
            @Override
            public void generateImage() {
                AnalyticsUtils.onEvent(context, "1007");
                Bundle bundle = new Bundle();
                CreateActivity.start(context, bundle);
            }

            @Override
            public void generateVideo() {
                //判断是否是华为渠道
                if (TextUtils.equals(DeviceInfo.getUmengChannel(context), "Android_hw")) {
                    //判断同时是否是谷歌账号登录
                    if (AccountManager.getInstance().checkGoogleBinding((Activity) context)) {
                        return;
                    }
                }
                // Reads spare models from preferences rather than from the last
                // setSpareModelResult, then keeps the user character models through the presenter.
                List<SpareModel> spareModels = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
                List<SpareModel> userSpareModels = presenter.filterUserCharacterModels(spareModels);
                if (!CollectionUtils.isEmpty(userSpareModels)) {
                    //读取本地最后一次生成视频的分身modelId
                    String localModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
                    // With a stored model id, the branch depends on that model's status.
                    // GENERATING opens the waiting page with that model. READY resumes
                    // with the cached images, or opens image selection if none are cached. Any
                    // other status navigates nowhere.
                    if (!TextUtils.isEmpty(localModelId)) {

                        // A stored id that matches a user model takes the status branches below; a
                        // stored id with no match falls through to the same ready-model check used
                        // when no id is stored.
                        UserSpareModel userSpareModel = presenter.findUserSpareModelById(localModelId, userSpareModels);
                        if (userSpareModel != null) {
                            if (TextUtils.equals(userSpareModel.getStatus(), "GENERATING")) {
                                //分身训练中，跳转到分身等待页面
                                SpareWaitingActivity.start(context, userSpareModel,
                                        "home_fragment");
                            } else if (TextUtils.equals(userSpareModel.getStatus(), "READY")) {
                                //如果最后一次生成视频的分身已经训练好，读取本地ItemImages数据
                                SourceItemImages mItemImages = presenter.getLocalVideoImages(localModelId);
                                if (mItemImages != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("modelId", localModelId);
                                    bundle.putSerializable("itemImages", mItemImages);
                                    VideoGenerateActivity.start(context, bundle);
                                } else {
                                    //如果本地存储的最后一次生成视频分身图片数据为空，直接跳到图片选择页面
                                    VideoImageActivity.start(context, new Bundle());
                                }
                            }
                        } else {

                            // Example: two user models, both GENERATING, and a stored id matching
                            // neither, so the ready list is empty and the waiting page opens with
                            // the first user model.
                            List<SpareModel> readyUserSpareModels = presenter.filterReadyUserCharacterModels(userSpareModels);
                            if (CollectionUtils.isEmpty(readyUserSpareModels)) {
                                //没有训练好的分身，跳转到分身等待页面
                                SpareWaitingActivity.start(context, userSpareModels.get(0).getModel(),
                                        "home_fragment");
                            } else {
                                //有训练好的分身，直接到图片选择界面
                                VideoImageActivity.start(context, new Bundle());
                            }
                        }
                    } else {
                        List<SpareModel> readyUserSpareModels = presenter.filterReadyUserCharacterModels(userSpareModels);
                        if (CollectionUtils.isEmpty(readyUserSpareModels)) {
                            //没有训练好的分身，跳转到分身等待页面
                            SpareWaitingActivity.start(context, userSpareModels.get(0).getModel(),
                                    "home_fragment");
                        } else {
                            //有训练好的分身，直接到图片选择界面
                            VideoImageActivity.start(context, new Bundle());
                        }
                    }
                } else {
                    //如果一个分身都没有，直接去创建分身
                    CreateSpareActivity.start(context);
                }

            }

            @Override
            public void generateGif() {
                AnalyticsUtils.onEvent(context, "1114");
                GifGenerateActivity.start(context, new Bundle());
            }

            @Override
            public void ipActive() {
                AnalyticsUtils.onEvent(context, "1120");
                ActiveListActivity.start(context);
            }

            @Override
            public void spareManager(List<SpareModel> spareModels) {
                AnalyticsUtils.onEvent(context, "1119");
                if (!CollectionUtils.isEmpty(spareModels)) {
                    SpareManagerActivity.start(context);
                } else {
                    CreateSpareActivity.start(context);
                }
            }
        });
        // Header order fixes adapter positions: banner 0, spare 1, function 2, title 3, templates
        // from 4. The scroll listener's thresholds of 2 and 4 depend on this order.
        adapter.addHeaderView(bannerView);
        adapter.addHeaderView(spareView);
        adapter.addHeaderView(functionView);
        adapter.addHeaderView(titleView);
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(context, 16));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Overlay heights are re-read on each scroll-state change, so onScrolled uses the
                // size they had at the last state change.
                stickyTitleHeight = mStickyTitleLayout.getHeight();
                stickySpareHeight = mStickySpareLayout.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs only once the layout manager has at least one attached child.
                if (layoutManager.getChildAt(0) != null) {
                    // Finds the list child just below the active overlay's bottom edge, at x 0.
                    View view = recyclerView.findChildViewUnder(0, spareLayoutVisible ? stickySpareHeight : stickyTitleHeight);
                    if (view != null) {
                        view.getTop();
                        RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
                        // Stays -1 when no holder is found, which leads to the hide branches
                        // below.
                        int position = -1;
                        if (viewHolder != null) {
                            position = viewHolder.getBindingAdapterPosition();
                        }
                        if (spareLayoutVisible) {
                            // Example: with the spare overlay active and the function header
                            // (position 2) under it, the spare header has scrolled past, so the
                            // spare overlay is shown; at position 0 or 1 it is hidden.
                            if (position >= 2) {
                                ViewUtils.setVisibility(View.VISIBLE, mStickySpareLayout);
                                ViewUtils.setVisibility(View.INVISIBLE, mStickyTitleLayout);
                            } else {
                                ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
                            }
                        } else {
                            // Example: with the title overlay active and the first template
                            // (position 4) under it, the title header has scrolled past, so the
                            // title overlay is shown; positions 0 to 3 hide it.
                            if (position >= 4) {
                                ViewUtils.setVisibility(View.VISIBLE, mStickyTitleLayout);
                                ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
                            } else {
                                ViewUtils.setVisibility(View.INVISIBLE, mStickyTitleLayout);
                            }
                        }
                    } else {
                        // No child under the probe point shows the active overlay and hides the
                        // other one.
                        if (spareLayoutVisible) {
                            ViewUtils.setVisibility(View.VISIBLE, mStickySpareLayout);
                            ViewUtils.setVisibility(View.INVISIBLE, mStickyTitleLayout);
                        } else {
                            ViewUtils.setVisibility(View.VISIBLE, mStickyTitleLayout);
                            ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
                        }
                    }
                }
            }
        });
        // The adapter is attached after its headers, decoration and scroll listener are in place.
        mRecyclerView.setAdapter(adapter);
        bannerView.setOnBannerPageAdapterListener(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Template template = (Template) adapter.getItem(position);
                onTemplateClick(template);
            }
        });
        //渲染首页banner数据
        setBannerData(presenter.getHomeBanner());
        //设置模板列表的默认数据
        getHomeTemplateListResult(presenter.getLocalHomeTemplateList());
        //设置分身数据
        setSpareModelResult(presenter.getLocalSpareModels());
        //渲染首页主播文案
        getHomeActiveTxtResult(presenter.getLocalHomeActiveTxt());
        // A loading dialog appears only when no cached templates exist.
        if (CollectionUtils.isEmpty(presenter.getLocalHomeTemplateList())) {
            //适合第一次数据全部为空的情况
            showLoadingDialog("");
        }
        //拉取全局Config
        presenter.getGlobalConfigs();
        //拉取主播文案
        presenter.getHomeActiveTxt();
        //拉取用户分身数据
        presenter.getSpareModel();
        //拉取首页活动内容
        presenter.getBannerActivity(context);
        //拉取模板列表数据
        presenter.getHomeTemplateList();
        //拉取模板商店未生成/已生成页面数据
        presenter.getTemplateStoreList();
    }

    @Override
    public void showHomeBannerResult(List<BannerActivityResponse> bannerActivityResponses) {
        // Results arriving after the host activity is gone are dropped.
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        String jsonBanners = JsonUtils.toJson(bannerActivityResponses);
        String jsonLocalBanners = JsonUtils.toJson(presenter.getHomeBanner());
        // Compares the JSON of the new list with the presenter's cached banners; if they match and
        // the banner already holds items, it is not set again.
        if (TextUtils.equals(jsonBanners, jsonLocalBanners) && !CollectionUtils.isEmpty(bannerView.getBannerList())) {
            return;
        }
        bannerView.setData(bannerActivityResponses);
        if (firstLoad && !CollectionUtils.isEmpty(bannerActivityResponses)) {
            firstLoad = false;
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 刷新分身及获取用户信息
     */
    private void refreshSpareAndUser() {
        //不论是否登录都需要拉取分身数据
        presenter.getSpareModel();
        if (AccountManager.getInstance().isLoggedIn()) {
            presenter.getUserInfo((Activity) context);
        } else {
            //兜底情况，拉取完分身之后再检测用户是否登录
            AccountManager.getInstance().loginDefault();
        }
    }

    /**
     * 判断是否有正在训练的分身并展示分身刷新布局
     *
     * @param userSpareModels 分身集合
     * @param notReadyModel   第一个未训练好的分身
     */
    public synchronized void updateSpareLayout(List<SpareModel> userSpareModels, SpareModel notReadyModel) {
        if (CollectionUtils.isEmpty(userSpareModels) || notReadyModel == null) {
            ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
            return;
        }
        // Stored before the status checks so the retry span can resubmit this model.
        this.currentSpareModel = notReadyModel;
        String modelStatus = currentSpareModel.getModel().getStatus();
        int userSpareSize = filterUserSpareModels(userSpareModels).size();
        if (userSpareSize > 0) {//有自定义分身
            if (TextUtils.equals(modelStatus, "GENERATING")) {
                //生成中
                ViewUtils.setVisibility(View.VISIBLE, mSpareWaitingLayout);
                ViewUtils.setVisibility(View.GONE, mSpareFailLayout);
            } else if (TextUtils.equals(modelStatus, "FAILED")) {
                //生成失败
                ViewUtils.setVisibility(View.GONE, mSpareWaitingLayout);
                ViewUtils.setVisibility(View.VISIBLE, mSpareFailLayout);
            } else {
                //其他状态不展示分身布局
                ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
            }
        } else {
            ViewUtils.setVisibility(View.INVISIBLE, mStickySpareLayout);
        }
    }

    /**
     * Used for the cached render in initViews; unlike showHomeBannerResult it sets the data
     * without comparing against the cache.
     */
    public void setBannerData(List<BannerActivityResponse> bannerActivityResponses) {
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        bannerView.setData(bannerActivityResponses);
        if (firstLoad && !CollectionUtils.isEmpty(bannerActivityResponses)) {
            firstLoad = false;
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void onVisible() {
        LogUtils.d(TAG, "HomeFragment----visibleLazyLoad");
        //拉取首页活动数据
        presenter.getBannerActivity(context);
        if (CollectionUtils.isEmpty(presenter.getLocalHomeTemplateList())) {
            //本地模板数据为空时重新拉取
            presenter.getHomeTemplateList();
        }
        refreshSpareAndUser();
    }

    //主要接收后台操作分身生成失败或成功事件
    @Override
    public void onSpareModelTask(SpareModelTaskEvent spareModelTaskEvent) {
        String tag = spareModelTaskEvent.getTag();
        LogUtils.d(TAG, "HomeFragment接收到分身事件--tag--->" + tag);
        // Only the start, error and ready task tags trigger a refresh; a null tag or any other tag
        // is ignored.
        if (tag != null && (TextUtils.equals(tag, "model_task_start")
                || TextUtils.equals(tag, "model_task_error")
                || TextUtils.equals(tag, "model_task_ready"))) {
            refreshSpareAndUser();
        }
    }

    // 首页Banner点击
    @Override
    public void onBannerItemClick(BannerActivityResponse bannerActivityResponse, int position) {
        // Taps that come too soon after the previous one are ignored.
        if (ClickUtil.isFastClick()) {
            return;
        }

        // activityData holds JSON for BannerActivityJumpData. Missing or unparsable data, or a
        // jump type other than the four handled, does nothing.
        String activityData = bannerActivityResponse.getActivityData();
        if (!TextUtils.isEmpty(activityData)) {
            BannerActivityJumpData bannerActivityJumpData = JsonUtils.fromJson(activityData, BannerActivityJumpData.class);
            if (bannerActivityJumpData != null) {
                String jumpType = bannerActivityJumpData.getJumpType();
                // CREATION passes the jump data as the styleId for the creation page.
                if (TextUtils.equals(jumpType, "CREATION")) {
                    AnalyticsUtils.onActivityEvent(context, bannerActivityResponse.getActivityId(), "1091");
                    //通过styleId跳转到相应的制作页面
                    String createStyleId = bannerActivityJumpData.getJumpData();
                    Bundle bundle = new Bundle();
                    bundle.putString("styleId", createStyleId);
                    CreateActivity.start(context, bundle);
                } else if (TextUtils.equals(jumpType, "INSTANT_ID_TEMPLATE_CATEGORY_TAG")
                        || TextUtils.equals(jumpType, "INSTANT_ID_ACTIVITY")
                        || TextUtils.equals(jumpType, "INSTANT_ID_VIDEO_TEMPLATE")) {
                    String genType = bannerActivityJumpData.getGenType();
                    AnalyticsUtils.onActivityEvent(context, bannerActivityResponse.getActivityId(), "1121");
                    // Of the three instant-id jump types, the two video generation types open the
                    // video details page; any other genType opens the regular details page.
                    if (TextUtils.equals(genType, "LORA_IMAGE_TO_VIDEO")
                            || TextUtils.equals(genType, "INSTANT_ID_SWAP_FACE")) {
                        ActiveVideoDetailsActivity.start(context, bannerActivityResponse);
                    } else {
                        ActiveDetailsActivity.start(context, bannerActivityResponse);
                    }
                }
            }
        }
    }


    /**
     * 模板item点击事件
     */
    private void onTemplateClick(Template template) {
        // The type must be non-null. TWO_PERSONS is checked first, so a type containing both
        // markers opens the two-person page; a type containing neither opens nothing.
        String templateType = template.getType();
        Bundle bundle = new Bundle();
        bundle.putSerializable("template", template);
        if (templateType.contains("TWO_PERSONS")) {
            //双人模板
            AnalyticsUtils.onTemplateEvent(context, template.getTemplateId(), template.getStyleId(), "1080");
            ActiveDoubleTemplateActivity.launch(context, bundle);
        } else if (templateType.contains("SINGLE_PERSON")) {
            //单人模板
            AnalyticsUtils.onTemplateEvent(context, template.getTemplateId(), template.getStyleId(), "1079");
            SingleTemplateActivity.start(context, bundle);
        }
    }

    @Override
    public void getHomeActiveTxtResult(String txtData) {
        // Does nothing until the function view exists; empty text falls back to the default
        // ip_active string.
        if (functionView != null) {
            if (!TextUtils.isEmpty(txtData)) {
                functionView.setIpActiveText(txtData);
            } else {
                functionView.setIpActiveText(getString(R.string.ip_active));
            }
        }
    }

    @Override
    public void getHomeTemplateListResult(List<Template> templates) {
        // Any template result hides the no-data layout and replaces the adapter's items.
        ViewUtils.setVisibility(View.GONE, mNoDataLayout);
        adapter.updateItems(templates);
    }

    @Override
    public void getHomeTemplateListResultFail() {
        // A failed fetch shows the no-data layout only when no cached templates exist.
        if (CollectionUtils.isEmpty(presenter.getLocalHomeTemplateList())) {
            //如果首页模板数据为空，应该显示无数据布局
            ViewUtils.setVisibility(View.VISIBLE, mNoDataLayout);
        } else {
            ViewUtils.setVisibility(View.GONE, mNoDataLayout);
        }
    }

    @OnClick({R.id.tv_click_retry})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_click_retry) {
            // Retry shows the loading dialog, refetches the active text and template store, then
            // runs the same fetches as becoming visible.
            showLoadingDialog("");
            presenter.getHomeActiveTxt();
            presenter.getTemplateStoreList();
            onVisible();
        }
    }

    /**
     * Delivered on the main thread, so the spare result can update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        presenter.getSpareModel();
    }

    @Override
    public void onResume() {
        //拉取用户分身
        presenter.getSpareModel();
        super.onResume();
    }

    @Override
    public void setSpareModelResult(List<SpareModel> spareModels) {
        //获取第一个未生成好的分身
        SpareModel firstNotReadySpareModel = findNotReadySpareModel(spareModels);
        // The same list and model go to the overlay, the spare header and the function view, so
        // all three reflect one snapshot.
        updateSpareLayout(spareModels, firstNotReadySpareModel);
        if (spareView != null) {
            spareView.updateStatus(spareModels, firstNotReadySpareModel);
        }
        if (functionView != null) {
            functionView.setSpareModelResult(spareModels);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }
}
