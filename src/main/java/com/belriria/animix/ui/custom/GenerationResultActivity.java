/*
 * Shows the outcome of a generation task started from an image, two-model template or GIF request,
 * and keeps querying the presenter until no item is still generating. initData reads the request,
 * task and style from the launching bundle, stores the request in the presenter, builds a grid of
 * four placeholders and asks for the result. setTaskData or setGifTaskData then either fills the
 * grid or starts a six-second Timer that re-queries on the UI thread. The isRequesting and
 * isResultShown flags, guarded by the activity's monitor, stop timer ticks from overlapping an
 * outstanding query and stop a finished GIF result from being applied twice. EventBus events about
 * login, VIP activation and spare models refresh or close the screen.
 */
package com.belriria.animix.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.GenerationResultContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.TemplateTaskModels;
import com.belriria.animix.model.bean.TemplateTaskRequest;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.event.UpdatePageEvent;
import com.belriria.animix.ui.custom.adapter.GeneratedAdapter;
import com.belriria.animix.ui.gif.GifGenerateActivity;
import com.belriria.animix.ui.setting.ReportActivity;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.template.ActiveDoubleTemplateActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;
import com.belriria.animix.widget.textview.ExpandableTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.presenter.GenerationResultPresenter;

/**
 * 生成结果
 */
public class GenerationResultActivity extends BaseActivity<GenerationResultPresenter>
        implements GenerationResultContract.View, GeneratedAdapter.OnGeneratedListener {

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_spare_head_1)
    ImageView mSpareHead1;
    @BindView(R.id.iv_spare_head_2)
    ImageView mSpareHead2;
    @BindView(R.id.tv_spare_title)
    TextView mSpareTitle;
    @BindView(R.id.iv_spare_head_layout_2)
    RelativeLayout mSpareHead2Layout;
    @BindView(R.id.ll_again_generate_layout)
    TextView mAgainGenerateTxt;
    @BindView(R.id.iv_no_spare_upload_img)
    ImageView mNoSpareUploadImg;
    @BindView(R.id.common_toolbar_title_right)
    TextView mRightTitle;
    @BindView(R.id.style_text)
    TextView styleText;
    @BindView(R.id.rl_gif_template_img)
    ImageView mGifTemplateImg;
    @BindView(R.id.ll_gif_template_layout)
    LinearLayout mGifTemplateLayout;
    @BindView(R.id.ll_prompt_layout)
    LinearLayout mPromptLayout;
    @BindView(R.id.ll_style_layout)
    LinearLayout mStyleLayout;
    @BindView(R.id.generate_status_linear)
    LinearLayout generateStatusLinear;
    @BindView(R.id.generate_complete_linear)
    LinearLayout generateCompleteLinear;
    private GeneratedAdapter generatedAdapter;
    @BindView(R.id.my_open_vip_banner)
    MyVipLocalBannerView openVipBannerView;
    @BindView(R.id.prompt_text)
    ExpandableTextView promptText;
    @BindView(R.id.prompt_title_text)
    TextView promptTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Background timer that drives result polling; null means no polling is active, which lets
     * startPolling create a single timer and cancelTimer reset it.
     */
    private Timer pollTimer;
    /**
     * True while a task query is outstanding; set before each presenter query and cleared by every
     * result or error callback, so timer ticks are skipped instead of stacking requests.
     */
    private boolean isRequesting = false;
    /**
     * Set once a finished GIF result has been put into the grid so later identical replies are
     * ignored; requestTaskResult and both error callbacks clear it.
     */
    private boolean isResultShown = false;
    /**
     * Becomes true on the first onLoadingComplete; until then spare-model results and VIP
     * activation events leave the upload prompt and banner alone.
     */
    private boolean isLoaded = false;
    /**
     * Set by a VIP activation event; from then on the completion and status rows are not flashed
     * when results finish.
     */
    private boolean isActivated = false;

    /**
     * Stops polling and clears the reference so a later startPolling can schedule a fresh timer,
     * since a cancelled java.util.Timer cannot take new tasks.
     */
    private void cancelTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Launch helper; initData expects a GenerationTask under "task" and may read a request under
     * "request" and a StyleModelResponse under "styleModel".
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, GenerationResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected GenerationResultPresenter createPresenter() {
        return new GenerationResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_generate_result_layout;
    }

    @Override
    protected void initData() {
        title.setText(getString(R.string.generate_result_text));
        if (!TextUtils.equals("Android_CN", "Android_CN")) {
            mRightTitle.setText(R.string.report_text);
        }
        Bundle bundle = getIntent().getExtras();
        Serializable objTag = bundle.getSerializable("request");
        GenerationTask task = (GenerationTask) bundle.getSerializable("task");
        StyleModelResponse styleModel = (StyleModelResponse) bundle.getSerializable("styleModel");
        // Without a task id there is nothing to query, so the screen closes at once.
        if (task == null || TextUtils.isEmpty(task.getTaskid())) {
            finish();
            return;
        }
        // The request type decides which header images and labels appear and which presenter slot
        // is filled; setupResultGrid and requestTaskResult read those slots later, so this block
        // must run first.
        String prompt = null;
        if (objTag instanceof ImgTaskRequest) {
            ImgTaskRequest request = (ImgTaskRequest) objTag;
            presenter.setImgTaskRequest(request);
            prompt = request.getPrompt();
            mSpareTitle.setText(R.string.spare_txt);
            // 8 and 0 are View.GONE and View.VISIBLE: a plain image request shows one model head
            // and hides the second head and the GIF template row.
            ViewUtils.setVisibility(8, mSpareHead2Layout, mGifTemplateLayout);
            String modelUrl = request.getcModelUrl();
            ImageLoader.loadImageWithRefererRetry(activity, modelUrl, mSpareHead1,1);
        } else if (objTag instanceof TemplateTaskRequest) {
            TemplateTaskRequest request = (TemplateTaskRequest) objTag;
            presenter.setTemplateTaskRequest(request);
            mSpareTitle.setText(R.string.spare_txt);
            prompt = request.getPrompt();
            ViewUtils.setVisibility(8, mGifTemplateLayout);
            ViewUtils.setVisibility(0, mSpareHead2Layout);
            List<TemplateTaskModels> models = request.getModels();
            // Model heads are loaded only when the template lists at least two models; otherwise
            // nothing is loaded into either head.
            if (!CollectionUtils.isEmpty(models) && models.size() > 1) {
                ImageLoader.loadImageWithRefererRetry(activity, models.get(0).getcModelUrl(), mSpareHead1,1);
                ImageLoader.loadImageWithRefererRetry(activity, models.get(1).getcModelUrl(), mSpareHead2,1);
            }
        } else if (objTag instanceof GifTaskRequest) {
            GifTaskRequest gifTaskRequest = (GifTaskRequest) objTag;
            presenter.setGifTaskRequest(gifTaskRequest);
            mSpareTitle.setText(R.string.spare_template_txt);
            mAgainGenerateTxt.setText(R.string.agin_generate_unuse_teshushiyong);
            ViewUtils.setVisibility(8, mSpareHead2Layout);
            ViewUtils.setVisibility(0, mGifTemplateLayout);
            ImageLoader.loadImageWithRefererRetry(activity, gifTaskRequest.getcModelUrl(), mSpareHead1,1);
            ImageLoader.loadImageWithRefererRetry(activity, gifTaskRequest.getcTemplateUrl(), mGifTemplateImg,1);
        }
        // The style row is shown only for a non-empty style name; for GIF tasks setGifTaskData can
        // fill it later from the first generated video.
        if (styleModel != null) {
            String stylename = styleModel.getStylename();
            if (!TextUtils.isEmpty(stylename)) {
                styleText.setText(stylename);
                ViewUtils.setVisibility(0, mStyleLayout);
            } else {
                styleText.setText("");
            }
        } else {
            styleText.setText("");
        }
        // An empty or null prompt hides the whole prompt row.
        if (!TextUtils.isEmpty(prompt)) {
            ViewUtils.setVisibility(0, mPromptLayout);
            showPrompt(prompt);
        } else {
            ViewUtils.setVisibility(8, mPromptLayout);
        }
        // Order matters: the grid reads the stored request for shape and item type, and the task
        // is stored before the first query so an ActivateVIPEvent can query it again.
        setupVipBanner();
        setupResultGrid();
        presenter.setGenerationTask(task);
        requestTaskResult(task);
        // Announces that a generation task has started; img_task_ready is posted once results
        // finish.
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
    }

    /**
     * Builds a pair of local banner drawables keyed on the channel string and the device language
     * code; any language other than zh, ko and ja gets the English pair. Tapping any page opens
     * the VIP purchase screen.
     */
    private void setupVipBanner() {
        List<Integer> imgUrls = new ArrayList<>();
        String languageCode = LanguageUtils.getLanguageCode();
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            if (TextUtils.equals(languageCode, "zh")) {
                imgUrls.add(R.mipmap.ic_my_vip_banner_cn_1);
                imgUrls.add(R.mipmap.ic_my_vip_banner_cn_cn_2);
            } else if (TextUtils.equals(languageCode, "ko")) {
                imgUrls.add(R.mipmap.ic_my_vip_banner_kr_1);
                imgUrls.add(R.mipmap.ic_my_vip_banner_cn_kr_2);
            } else if (TextUtils.equals(languageCode, "ja")) {
                imgUrls.add(R.mipmap.ic_my_vip_banner_jp_1);
                imgUrls.add(R.mipmap.ic_my_vip_banner_cn_jp_2);
            } else {
                imgUrls.add(R.mipmap.ic_my_vip_banner_en_1);
                imgUrls.add(R.mipmap.ic_my_vip_banner_cn_en_2);
            }
        } else {
            if (TextUtils.equals("Android_CN", "Android_JP")) {
                if (TextUtils.equals(languageCode, "zh")) {
                    imgUrls.add(R.mipmap.ic_my_vip_banner_cn_1);
                    imgUrls.add(R.mipmap.ic_my_vip_banner_jp_cn_2);
                } else if (TextUtils.equals(languageCode, "ko")) {
                    imgUrls.add(R.mipmap.ic_my_vip_banner_kr_1);
                    imgUrls.add(R.mipmap.ic_my_vip_banner_jp_kr_2);
                } else if (TextUtils.equals(languageCode, "ja")) {
                    imgUrls.add(R.mipmap.ic_my_vip_banner_jp_1);
                    imgUrls.add(R.mipmap.ic_my_vip_banner_jp_jp_2);
                } else {
                    imgUrls.add(R.mipmap.ic_my_vip_banner_en_1);
                    imgUrls.add(R.mipmap.ic_my_vip_banner_jp_en_2);
                }
            } else {
                if (TextUtils.equals(languageCode, "zh")) {
                    imgUrls.add(R.mipmap.ic_my_vip_banner_cn_1);
                    imgUrls.add(R.mipmap.ic_my_vip_banner_en_cn_2);
                } else if (TextUtils.equals(languageCode, "ko")) {
                    imgUrls.add(R.mipmap.ic_my_vip_banner_kr_1);
                    imgUrls.add(R.mipmap.ic_my_vip_banner_en_kr_2);
                } else if (TextUtils.equals(languageCode, "ja")) {
                    imgUrls.add(R.mipmap.ic_my_vip_banner_jp_1);
                    imgUrls.add(R.mipmap.ic_my_vip_banner_en_jp_2);
                } else {
                    imgUrls.add(R.mipmap.ic_my_vip_banner_en_1);
                    imgUrls.add(R.mipmap.ic_my_vip_banner_en_en_2);
                }
            }
        }
        openVipBannerView.setData(imgUrls);
        openVipBannerView.setOnBannerPageAdapterListener(new MyVipLocalBannerView.BannerPageAdapterListener() {
            @Override
            public void onBannerItemClick(View view, int position) {
                OpenVipActivity.open(activity);
            }
        });
    }

    /**
     * Defers configuring the expandable prompt until the title has been laid out; the listener
     * removes itself first so the setup runs only once.
     */
    private void showPrompt(String prompt) {
        promptTitle.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        promptTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 获取TextView在窗口中的位置
                        int[] location = new int[2];
                        promptTitle.getLocationInWindow(location); // 获取TextView的X和Y位置
                        // Collapses the prompt to four lines with coloured expand and collapse
                        // suffixes; the text itself is handed over last, after these settings.
                        promptText.setMaxLines(4);
                        promptText.setHasAnimation(false);
                        promptText.setCloseInNewLine(false);
                        promptText.setOpenSuffixColor(getResources().getColor(R.color.model_bg_select_color));
                        promptText.setCloseSuffixColor(getResources().getColor(R.color.model_bg_select_color));
                        promptText.setOriginalText(prompt);
                    }
                });
    }

    @OnClick({R.id.common_toolbar_title_right, R.id.ll_again_generate_layout, R.id.iv_no_spare_upload_img, R.id.tv_arrow})
    public void onViewClick(View view) {
        // Repeated fast taps are dropped.
        if (ClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_arrow:
                finish();
                break;
            case R.id.common_toolbar_title_right:
                Bundle bundle = new Bundle();
                bundle.putString("type", "complain");
                ReportActivity.start(this, bundle);
                break;
            // Regenerate returns to the matching input screen with the old parameters and closes
            // this one; a template request is checked before an image request, which is checked
            // before a GIF request, though initData fills only one of them.
            case R.id.ll_again_generate_layout:
                ImgTaskRequest request = presenter.getImgTaskRequest();
                GifTaskRequest gifTaskRequest = presenter.getGifTaskRequest();
                TemplateTaskRequest templateTaskRequest = presenter.getTemplateTaskRequest();
                Bundle re = new Bundle();
                if (templateTaskRequest != null) {
                    AnalyticsUtils.logEvent(activity, "1048");
                    re.putString("templateid", templateTaskRequest.getTemplateId());
                    ActiveDoubleTemplateActivity.launch(activity, re);
                    finish();
                } else if (request != null) {
                    AnalyticsUtils.logEvent(activity, "1048");
                    String shape = request.getShape();
                    String modelId = request.getModelId();
                    String prompt = request.getPrompt();
                    String styleId = request.getStyleId();
                    re.putString("modelId", modelId);
                    re.putString("templateShape", shape);
                    re.putString("prompt", prompt);
                    re.putString("styleId", styleId);
                    CreateActivity.start(this, re);
                    finish();
                } else if (gifTaskRequest != null) {
                    AnalyticsUtils.logEvent(activity, "1118");
                    re.putString("modelId", gifTaskRequest.getModelId());
                    re.putString("templateId", gifTaskRequest.getF2vTemplateId());
                    re.putString("withText",gifTaskRequest.getWithText());
                    GifGenerateActivity.start(activity, re);
                    finish();
                }
                break;
            case R.id.iv_no_spare_upload_img:
                CreateSpareActivity.start(activity);
                break;
        }
    }

    /**
     * Refreshes user info, marks a query as outstanding and clears isResultShown so the next
     * completed result can be displayed. The GIF endpoint is used whenever a GIF request is
     * stored, otherwise the image endpoint; a null task only refreshes user info.
     */
    private void requestTaskResult(GenerationTask task) {
        presenter.getUserInfo();
        if (task != null) {
            isRequesting = true;
            isResultShown = false;
            if (presenter.getGifTaskRequest() != null) {
                presenter.getGifTask(task.getTaskid());
            } else {
                presenter.getImgTask(task.getTaskid());
            }
        }
    }

    /**
     * Runs updateUploadState the first time only, under the activity lock, and opens the gate for
     * setQueryResult and VIP activation events.
     */
    @Override
    public void onLoadingComplete() {
        synchronized (this) {
            if (!isLoaded) {
                isLoaded = true;
                updateUploadState();
            }
        }
    }

    /**
     * Shows a two-column grid with dp_10 spacing and four placeholders until results arrive. Shape
     * comes from the image request, else the template request, else SHAPE_1x1; for example a GIF
     * request leaves shape empty, giving four SHAPE_1x1 items of type VIDEO_COVER.
     */
    private void setupResultGrid() {
        String shape = "";
        ImgTaskRequest request = presenter.getImgTaskRequest();
        if (request == null) {
            TemplateTaskRequest templateTaskRequest = presenter.getTemplateTaskRequest();
            if (templateTaskRequest != null) {
                shape = templateTaskRequest.getShape();
            }
        } else {
            shape = request.getShape();
        }
        if (TextUtils.isEmpty(shape)) {
            shape = "SHAPE_1x1";
        }

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        generatedAdapter = new GeneratedAdapter(this);
        generatedAdapter.setmListener(this);

        int size = getResources().getDimensionPixelSize(R.dimen.dp_10);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(size));
        recyclerView.setAdapter(generatedAdapter);

        List<SourceItemImages> images = new ArrayList<>();
        GifTaskRequest gifTaskRequest = presenter.getGifTaskRequest();
        for (int i = 0; i < 4; i++) {
            SourceItemImages itemImages = new SourceItemImages();
            itemImages.setTemplateshape(shape);
            if (gifTaskRequest != null) {
                itemImages.setImagetype("VIDEO_COVER");
            } else {
                itemImages.setImagetype("GENERATED");
            }
            images.add(itemImages);
        }

        generatedAdapter.setImages(images);
        scrollView.invalidate();
    }

    /**
     * True if any item still reports GENERATING; a single such item keeps polling alive even when
     * the others are done.
     */
    private boolean hasGeneratingItems(List<SourceItemImages> images) {
        for (SourceItemImages item : images) {
            if (item.getStatus().equals("GENERATING")) return true;
        }
        return false;
    }

    /**
     * Hides the status row 2500 ms after a finished result; does nothing if the activity is no
     * longer alive, and onDestroy removes any pending run.
     */
    private final Runnable hideStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ActivityUtils.isActivityAlive(activity)) return;
            ViewUtils.setVisibility(View.GONE, generateStatusLinear);
        }
    };

    /**
     * Handles a newly submitted GIF task: announces the start, resets the grid to four square
     * video-cover placeholders, stores the new task and starts querying it.
     */
    @Override
    public void gifTaskResult(GifTaskRequest request, GifGenerationResponse response) {
        dismissProgress();
        if (response == null) return;
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
        generatedAdapter.clearItemsSilently();
        List<SourceItemImages> images = new ArrayList<>();
        String shape = "SHAPE_1x1";
        for (int i = 0; i < 4; i++) {
            SourceItemImages item = new SourceItemImages();
            item.setTemplateshape(shape);
            item.setImagetype("VIDEO_COVER");
            images.add(item);
        }
        generatedAdapter.setImages(images);
        GenerationTask task = response.getTask();
        presenter.setGenerationTask(task);
        requestTaskResult(task);
    }

    /**
     * Result callback for GIF queries, synchronized with the timer's queryTask so isRequesting
     * updates do not interleave. Null or empty replies only clear isRequesting, leaving a running
     * timer to ask again.
     */
    @Override
    public synchronized void setGifTaskData(GifGenerationResultResponse response, String task) {
        dismissProgress();
        isRequesting = false;
        if (response == null) return;
        List<SourceItemImages> images = response.getGeneratedVideos();
        if (images == null || images.size() == 0) return;
        // The style row takes the first video's style name, replacing any style set in initData.
        String styleName = images.get(0).getStyleName();
        if (!TextUtils.isEmpty(styleName)) {
            styleText.setText(styleName);
            ViewUtils.setVisibility(0, mStyleLayout);
        } else {
            styleText.setText("");
        }
        presenter.setGifGenerationResultResponse(response);
        // selectedIndex holds the item count, which OnItemClickListener passes as the total to the
        // full-screen viewer; four videos give a total of 4.
        presenter.setSelectedIndex(images.size());

        // When all items are done, the first such reply stops the timer, shows the videos and,
        // unless VIP was activated, shows the completion and status rows for 2500 ms. While any
        // item is still generating, polling is ensured and only the status row shows.
        if (!hasGeneratingItems(images)) {
            if (isResultShown) return;
            isResultShown = true;
            cancelTimer();
            generatedAdapter.setImages(images);
            if (!isActivated) {
                ViewUtils.setVisibility(0, generateCompleteLinear, generateStatusLinear);
                MainHandler.getInstance().postDelayed(hideStatusRunnable, 2500);
            }
            EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_ready"));
        } else {
            startPolling(task);
            ViewUtils.setVisibility(8, generateCompleteLinear);
            ViewUtils.setVisibility(0, generateStatusLinear);
        }
    }

    /**
     * Clears both flags so the next timer tick retries and a later success can still be shown.
     */
    @Override
    public void setGifTaskDataError() {
        dismissProgress();
        isRequesting = false;
        isResultShown = false;
    }

    @Override
    public synchronized void onLoadingError() {

    }

    /**
     * Ignored until the first load completes; the list argument is not read, since
     * updateUploadState fetches models from the presenter.
     */
    @Override
    public void setQueryResult(List<SpareModel> res) {
        if (!isLoaded) return;
        updateUploadState();
    }

    /**
     * If no user characters remain after filtering the presenter's spare models, the upload prompt
     * replaces the VIP banner; otherwise the prompt hides and the banner follows VIP status.
     */
    private void updateUploadState() {
        if (CollectionUtils.isEmpty(presenter.filterUserCharacters(presenter.getSpareModels()))) {
            ViewUtils.setVisibility(View.VISIBLE, mNoSpareUploadImg);
            ViewUtils.setVisibility(View.GONE, openVipBannerView);
        } else {
            ViewUtils.setVisibility(View.GONE, mNoSpareUploadImg);
            updateVipBannerVisibility();
        }
    }

    private void updateVipBannerVisibility() {
        if (AccountManager.getInstance().isVip()) {
            ViewUtils.setVisibility(View.GONE, openVipBannerView);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, openVipBannerView);
        }
    }

    /**
     * Creates the timer only when none exists, so repeated still-generating replies add no timers.
     * The first tick comes after 6 seconds, then every 6 seconds, on the Timer's own thread.
     */
    private synchronized void startPolling(String taskId) {
        if (pollTimer == null) {
            pollTimer = new Timer();

            pollTimer.schedule(new TimerTask() {
                // Runs on the UI thread under the activity lock; a tick is skipped while an
                // earlier query is still outstanding.
                private void queryTask(String taskId) {
                    synchronized (GenerationResultActivity.this) {
                        if (isRequesting) {
                            return;
                        }
                        isRequesting = true;
                        if (presenter.getGifTaskRequest() != null) {
                            presenter.getGifTask(taskId);
                        } else {
                            presenter.getImgTask(taskId);
                        }
                    }
                }

                @Override
                public void run() {
                    // Ticks after the activity dies are dropped; onDestroy also cancels the timer.
                    if (!ActivityUtils.isActivityAlive(activity)) {
                        return;
                    }
                    runOnUiThread(() -> queryTask(taskId));
                }
            }, 6000L, 6000L);
        }
    }

    /**
     * Result callback for image and template queries. When every image is finished the grid is
     * replaced, the timer stops and img_task_ready is posted; this runs on each such reply,
     * including one fetched again after VIP activation.
     */
    @Override
    public synchronized void setTaskData(GenerationResponse response, String task) {
        dismissProgress();
        isRequesting = false;
        if (response == null) return;
        List<SourceItemImages> images = response.getGeneratedImages();
        if (images == null || images.size() == 0) return;
        presenter.setGenerationResponse(response);
        presenter.setSelectedIndex(images.size());

        if (!hasGeneratingItems(images)) {
            generatedAdapter.setImages(images);
            cancelTimer();
            EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_ready"));
            if (!isActivated) {
                ViewUtils.setVisibility(0, generateCompleteLinear, generateStatusLinear);
                MainHandler.getInstance().postDelayed(hideStatusRunnable, 2500);
            }
        } else {
            startPolling(task);
            ViewUtils.setVisibility(8, generateCompleteLinear);
            ViewUtils.setVisibility(0, generateStatusLinear);
        }
    }

    /**
     * Clears both flags so the next timer tick retries.
     */
    @Override
    public void setTaskDataError() {
        dismissProgress();
        isRequesting = false;
        isResultShown = false;
    }

    /**
     * Template resubmission: announces the start, clears the grid, shows four GENERATED
     * placeholders in the template's shape, stores the new task and queries it.
     */
    @Override
    public void setTemplateDailyResult(TemplateTaskRequest request, GenerationResponse response) {
        dismissProgress();
        if (response == null) return;
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
        generatedAdapter.clearItems();
        List<SourceItemImages> images = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            SourceItemImages item = new SourceItemImages();
            item.setTemplateshape(request.getShape());
            item.setImagetype("GENERATED");
            images.add(item);
        }
        generatedAdapter.setImages(images);
        scrollView.invalidate();
        GenerationTask task = response.getTask();
        presenter.setGenerationTask(task);
        requestTaskResult(task);
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    /**
     * New image task submitted: announces the start, clears the grid, shows four GENERATED
     * placeholders in the request's shape, stores the task and queries it, which leads back to
     * setTaskData.
     */
    @Override
    public void taskResult(ImgTaskRequest request, GenerationResponse response) {
        dismissProgress();
        if (response == null) return;
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
        generatedAdapter.clearItems();
        List<SourceItemImages> images = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            SourceItemImages item = new SourceItemImages();
            item.setTemplateshape(request.getShape());
            item.setImagetype("GENERATED");
            images.add(item);
        }
        generatedAdapter.setImages(images);
        scrollView.invalidate();
        GenerationTask task = response.getTask();
        presenter.setGenerationTask(task);
        requestTaskResult(task);
    }

    /**
     * Logs the image id when present, then opens the full-screen viewer with the tapped position,
     * the item count and the whole response for the active task type.
     */
    @Override
    public void OnItemClickListener(SourceItemImages sourceItemImages, int position) {
        if (!TextUtils.isEmpty(sourceItemImages.getImageid())) {
            AnalyticsUtils.logEventWithValue(activity, sourceItemImages.getImageid(), "1055");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("list_index", position);
        bundle.putInt("total", presenter.getSelectedIndex());
        if (presenter.getGifTaskRequest() != null) {
            bundle.putSerializable("model", presenter.getGifGenerationResultResponse());
        } else {
            bundle.putSerializable("model", presenter.getGenerationResponse());
        }
        ResultBigImageActivity.start(activity, bundle);
    }

    /**
     * A spare-model task event triggers a fresh model query through the presenter.
     */
    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }

    /**
     * Any LoginEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    /**
     * Only the event_spare_tag tag closes the screen; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePageEvent event) {
        String tag = event.getTag();
        if (tag.equals("event_spare_tag")) {
            finish();
        }
    }

    /**
     * After the first load, refreshes the prompt and banner, turns off the completion flash and
     * queries the stored task again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        if (!isLoaded) return;
        updateUploadState();
        isActivated = true;
        requestTaskResult(presenter.getGenerationTask());
    }

    /**
     * Stops polling, drops the pending hide runnable and releases the adapter's players before the
     * base class tears down.
     */
    @Override
    protected void onDestroy() {
        cancelTimer();
        MainHandler.getInstance().removeCallbacks(hideStatusRunnable);
        if (generatedAdapter != null) {
            if (generatedAdapter.getPlayHelper() != null) {
                generatedAdapter.getPlayHelper().releaseAll();
            }
        }
        super.onDestroy();
    }

}
